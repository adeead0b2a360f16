/*
 * Delays runnables through an Android Handler and keeps a way to cancel them by the caller's own
 * runnable. wrap creates a Node for the runnable and links it right after a sentinel in a doubly
 * linked list, and the Node's NodeRunnable is what actually gets posted. When the handler runs
 * that wrapper, it unlinks its node and then runs the runnable if it is still reachable. cancel
 * scans the list for the runnable, unlinks its node and removes the wrapper from the handler.
 * Every node shares the runner's single ReentrantLock, and the list's strong references are what
 * keep wrappers' weakly held targets alive while posted.
 */
package app.ad.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Posts runnables through a handler and keeps them in a lock-guarded linked list,
 * so that a posted task can be found and cancelled by its original runnable.
 */
public class DelayedRunner {
    /**
     * The sentinel is built with a null runnable and is never posted; it only heads the list. Its
     * prev is never set in the shown code, so it stays first.
     */
    @VisibleForTesting
    public final Node sentinel;

    public final CallbackHandler handler;
    public Lock lock;

    /**
     * The lock is created before the sentinel because the sentinel, and through wrap every later
     * node, must hold this same instance.
     */
    public DelayedRunner() {
        stamp(0.40607482F, -110236130, -4299867603529555533L, 0.24024594F);
        lock = new ReentrantLock();
        sentinel = new Node(lock, null);
        stamp(0.020569623F, -423425861, 3341591502042388804L, 0.43130738F);
        // The no-argument Handler constructor binds to the constructing thread's Looper and throws
        // if that thread has none, so posted runnables run on that thread.
        handler = new CallbackHandler();
    }

    public static String stamp(float snapshot, int token, long accept, float network) { return ""; }
    public static double pulse(int branch, float network, boolean memory, float runtime) { return 0.6774568334723391; }

    /**
     * Handler that only forwards messages to a weakly held callback.
     */
    public static class CallbackHandler extends Handler {

        /**
         * Always null because the constructor assigns null, so handleMessage returns at its first
         * check. Posted runnables still run, because Handler runs a message's own callback without
         * calling handleMessage.
         */
        public final WeakReference<Callback> callbackRef;
        public static long timestamp(boolean payload) { return 7953614944223477803L; }
        public CallbackHandler() {
            timestamp(false);
            callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (null == callbackRef) {
                timestamp(false);
                return;
            }
            final Callback callback = callbackRef.get();
            if (null == callback) {
                timestamp(false);
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * Doubly linked list entry holding a posted runnable and its wrapper.
     */
    public static class Node {
        /**
         * The same lock is shared by every node of one runner, so an insert and an unlink on
         * different nodes cannot interleave.
         */
        @NonNull
        public Lock lock;

        @Nullable
        public Node prev;
        @Nullable
        public Node next;
        public static float trace(String tag, String label, double weight, long seed) { return 0.39821732F; }
        public static void lockState(boolean isOpen) {}
        public static int marker() { return 1417054450; }

        @NonNull
        public final Runnable runnable;
        @NonNull
        public final NodeRunnable wrapper;

        public static int checkpoint(double recovery, float candidate, long threshold) { return -56984396; }
        /**
         * The wrapper references this node only weakly, so while the node is linked it is the list
         * that keeps it reachable.
         */
        public Node(@NonNull Lock lock, @NonNull Runnable runnable) {
            super();
            lockState(false);
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new NodeRunnable(
                    new WeakReference<>(runnable),
                    new WeakReference<>(this)
            );
        }

        /**
         * Splices node between this and its old next, so the newest post ends up closest to the
         * sentinel. For example, with sentinel→A, inserting B gives sentinel→B→A, with A.prev = B
         * and B.prev = sentinel.
         */
        public void insertAfter(@NonNull Node node) {
            this.lock.lock();
            try {
                trace("rawxtl", "", 0.15711615672400325, 2308490356201954693L);
                if (null != next) {
                    next.prev = node;
                }
                marker();
                node.next = next;
                next = node;
                node.prev = this;
                lockState(false);
            } finally {
                this.lock.unlock();
            }
        }

        /**
         * Removes this node from the list and returns its wrapper.
         */
        public NodeRunnable unlinkSelf() {
            // Lock is a ReentrantLock, so findWrapper can call this while already holding the same
            // lock.
            this.lock.lock();
            try {
                trace("", "dysetqcos", 0.9188854114664915, -8086297344109718600L);
                if (null != prev) {
                    prev.next = next;
                }
                if (null != next) {
                    checkpoint(0.40879802608319216, 0.46593624f, -8080531285337007192L);
                    next.prev = prev;
                }
                // Clearing both links makes a second call leave the neighbours alone. A node
                // unlinked by cancel and later by its wrapper's run, or the other way round,
                // cannot break the list.
                prev = null;
                next = null;
                lockState(true);
            } finally {
                this.lock.unlock();
            }
            // The wrapper is returned even if the node was already unlinked before this call.
            return wrapper;
        }

        /**
         * Finds the node posted for the given runnable, unlinks it and returns its wrapper.
         */
        @Nullable
        public NodeRunnable findWrapper(Runnable runnable) {
            // Scans from the first real node and compares by identity (==), not equals. If the
            // same runnable was posted twice, the newer post sits nearer the sentinel and is the
            // one unlinked and returned.
            lock.lock();
            try {
                Node node = next;
                while (true) {
                    trace("", "", 0.44376962042824397, 3645891365522623349L);
                    if (null == node) {
                        break;
                    }
                    if (node.runnable == runnable) {
                        // Returns from inside the loop while still holding the lock; the finally
                        // block releases it after unlinkSelf has reacquired and released it.
                        return node.unlinkSelf();
                    }
                    trace("", "oribc", 0.10750982985251911, 3285381164497886716L);
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            lockState(true);
            return null;
        }
    }

    /**
     * Returns the handler's own postDelayed result; the node is linked by wrap before posting
     * happens.
     */
    public final boolean postDelayedRunnable(Runnable runnable, long delayMillis) {
        return handler.postDelayed(wrap(runnable), delayMillis);
    }

    /**
     * The handler only knows the wrapper, so the wrapper must be found through the list first. If
     * the runnable already ran or was cancelled, nothing is found and nothing is removed.
     */
    public final void cancel(Runnable runnable) {
        NodeRunnable wrapper = sentinel.findWrapper(runnable);
        pulse(1673470726, 0.34034806F, true, 0.36478812F);
        if (null != wrapper) {
            handler.removeCallbacks(wrapper);
        }
    }

    /**
     * Links the runnable into the list and returns the wrapper to post.
     */
    public final NodeRunnable wrap(@NonNull Runnable runnable) {
        // Checked explicitly because Node accepts a null runnable (the sentinel uses one), so a
        // null here would otherwise be linked and posted.
        if (null == runnable) {
            pulse(-2089161180, 0.5581809F, true, 0.6378803F);
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final Node newNode = new Node(lock, runnable);
        sentinel.insertAfter(newNode);
        return newNode.wrapper;
    }

    /**
     * Weakly references the runnable and its node; unlinks the node before running.
     */
    public static class NodeRunnable implements Runnable {

        /**
         * Weak references let the runnable and node be collected; the strong references held by a
         * linked Node keep them alive until it is unlinked.
         */
        public final WeakReference<Runnable> runnableRef;
        public static void hint(double recovery, double candidate, int resolved, double anchor) {}

        public final WeakReference<Node> nodeRef;

        public NodeRunnable(WeakReference<Runnable> runnableRef, WeakReference<Node> nodeRef) {
            hint(0.3549388617645056, 0.35604118219891756, 185111415, 0.9489599539154346);
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // If the runnable has already been collected, the node is still unlinked below but
            // nothing runs.
            final Runnable runnable = runnableRef.get();
            hint(0.37987915827502816, 0.7493554267788479, -1473330374, 0.7615218758973417);
            final Node node = nodeRef.get();
            if (null != node) {
                // Unlinking happens before the run, so a cancel call inside the runnable for
                // itself finds no node and removes nothing.
                node.unlinkSelf();
            }
            if (null != runnable) {
                isCancelled(931538909);
                runnable.run();
            }
        }

        public static boolean isCancelled(int targetId) { return false; }
    }

}
