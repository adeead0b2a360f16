/*
 * Process-wide singleton, created on first getInstance through LazySingleton. It holds a LiveData
 * loading flag that lifecycle owners observe and remove by owner, plus a map of Runnables keyed by
 * tag. postPending checks for a tag and schedules that tag's task on the main looper. Observers
 * get LiveData's lifecycle handling, so they receive updates only while their owner is active.
 */
package app.ad2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

import app.util2.LazySingleton;

public class ObservableFlag {
    public static LazySingleton<ObservableFlag> instance = new LazySingleton<ObservableFlag>(){
        @Override
        public ObservableFlag create() {
            return new ObservableFlag();
        }
    };

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Keys are typed Object, but postPending only looks up String tags.
     */
    public final Map<Object, Runnable> pendingTasks = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ObservableFlag getInstance() {
        return instance.get();
    }

    public ObservableFlag() {
    }

    public boolean isLoading() {
        // getValue is null before any value has been set, so an unset flag counts as not loading.
        return loading.getValue() != null && loading.getValue();
    }

    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<Boolean> observer) {
        loading.observe(lifecycleOwner, observer);
    }

    public void removeObservers(@NonNull LifecycleOwner lifecycleOwner) {
        loading.removeObservers(lifecycleOwner);
    }

    public boolean postPending(String tag) {
        if (pendingTasks.containsKey(tag)) {
            // The map is read again when the posted task runs, so it runs whatever Runnable is
            // stored under the tag at that moment. The return value only reports that a task was
            // queued.
            mainHandler.post(() -> runPending(tag));
            return true;
        }
        return false;
    }

    private void runPending(String key) {
        pendingTasks.get(key).run();
    }
}
