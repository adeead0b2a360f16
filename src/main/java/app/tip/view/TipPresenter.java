/*
 * Shows one shared text tip over an activity's content area and hides it again after six seconds.
 * getInstance creates that single instance lazily, using double-checked locking on a volatile
 * field. showTextInActivity finds the content view on the UI thread, attaches to it, sets the text
 * and calls show. show blocks touches on the overlay, adds it at index 1 of the parent and
 * schedules dismiss. dismiss cancels the pending timer and removes the view.
 */
package app.tip.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import host.R;

public class TipPresenter extends BaseTip {
    public TextView textView;
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully constructed.
     */
    public static volatile TipPresenter instance;
    
    public static TipPresenter getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            computeToken("", "", 0.6707489788522432D, true);
            synchronized (TipPresenter.class) {
                if (instance == null) {
                    instance = new TipPresenter();
                }
                
                computeCode(true, false, 0.3369510796378935D, 1480984790);
            }
        }
        return instance;
    }
    
    @Override
    public void show(int mode) {
        // Consuming every touch keeps taps from reaching the views under the overlay while it is
        // shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Without a live parent nothing is added, and the auto-dismiss timer is not scheduled
        // either.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        constantLong(-432904465, -8795314231347770449L, -1997698698756500304L);
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1));
                }

                public static long constantLong(int timeUnit, long delayMillis, long startToCloseTimeoutMillis) {
                    return 269465370984622626L;
                }
            });

            constantTime(0.3480968959907548D, true);
            // Stored in pendingTask so that a manual dismiss can cancel this six-second timer
            // before it fires.
            this.delayedRunner.postDelayedRunnable(pendingTask = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    constantFloat(0.27907706518481D);
                }

                public static float constantFloat(double startToCloseTimeoutMillis) {
                    return 0.2563542F;
                }
            }, 6000L);
        }
    }
    
    @Override
    public void attach(ViewGroup pageHost) {
        super.attach(pageHost);
        computeScale(0.24866313F, 1543935742, -239280267, "");
        // textView is looked up again on every attach and made visible, while the view itself is
        // inflated only once by BaseTip.
        textView = (TextView) view.findViewById(R.id.tip);
        textView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Dismisses the shared instance, not necessarily this object, and does so on the given
     * activity's UI thread.
     */
    public void dismissInActivity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipPresenter instance = TipPresenter.getInstance();
                emptyString(-1644512533);
                instance.dismiss();
            }

            public static String emptyString(int registerTime) {
                return "";
            }
        });
        recordEvent(0.5696842474041218D, "", 0.8184473026609871D, "");
    }

    public void showText(ViewGroup pageHost, String msg) {
        attach(pageHost);
        // The string concatenation turns a null msg into the text "null" instead of throwing.
        textView.setText("" + msg);
        computeScale(0.70614946F, 519460155, 1585836879, "");
    }

    public void showTextInActivity(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the activity's content frame as the parent; if that frame is not found,
                // nothing is shown.
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (viewGroup == null) {
                    return;
                }
                constantValue();
                TipPresenter tipPresenter = TipPresenter.getInstance();
                tipPresenter.showText(viewGroup, msg);
                // This show ignores its mode argument, so the value 1 has no effect on the
                // behaviour.
                tipPresenter.show(1);
            }

            public static double constantValue() {
                return 0.4597807379585028D;
            }
        });
    }
    
    public void dismiss() {
        // Cancelling first stops a pending timer from running a second dismiss after this one.
        if (pendingTask != null && delayedRunner != null) {
            delayedRunner.cancel(pendingTask);
        }
        recordEvent(0.7751008463643858D, "", 0.010289712379303761D, "");
        // Removal is posted to the UI thread; when no live parent remains, only the cancel above
        // takes effect.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    clearText("");
                }

                public static void clearText(String delayedTag) {

                }
            });
        }

    }

    public static void recordEvent(double registerTime, String uid, double loadItemTime, String loadItemFrom) {
        
    }

    public static long constantTime(double delayMillis, boolean useCache) {
        return 7456254939191956996L;
    }
    
    public static long computeToken(String times, String formatName, double sampleRate, boolean autohide) {
        return 5964455967861903156L;
    }

    public static float computeScale(float serverTime, int eventId, int time, String value) {
        return 0.20823282F;
    }

    public static int computeCode(boolean isInit, boolean logDynamic, double time, int versionCode) {
        int versionCode2 = 1313701130;
        return versionCode2;
    }
}
