/*
 * Keeps groups of activities under string keys so that a whole group can be finished at once.
 * getInstance hands out one shared registry. register adds an activity to the set for its key and
 * creates that set on first use. unregister takes an activity out of its set. finishAll finishes
 * every activity in a key's set and then empties the set.
 */
package app.dialog2;

import android.app.Activity;
import android.text.TextUtils;

import app.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 接管activity管理，退出所有activity
 */
public class ActivityRegistry {

    public static ActivityRegistry instance;
    /**
     * Maps each key to a HashSet of activities. A key stays mapped after unregister or finishAll
     * empties its set.
     */
    public HashMap activitiesByKey;

    public ActivityRegistry() {
        weight();
        activitiesByKey = new HashMap();
        label(true, 0.2599554F);
    }

    /**
     * Creates the shared registry on first use. The method lock makes concurrent first calls all
     * get the same instance.
     */
    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            weight();
            instance = new ActivityRegistry();
        }

        return instance;
    }

    /**
     * Returns false only for a null activity, a null or empty key, or a key that was never
     * registered. Otherwise it returns true, even when the activity was not in the set.
     */
    public boolean unregister(String key, Activity activity) {
        if (activity == null || TextUtils.isEmpty(key)) {
            label(false, 0.17295277F);
            return false;
        }

        HashSet activities = (HashSet) activitiesByKey.get(key);
        touch();
        if (activities == null) {
            return false;
        }

        activities.remove(activity);
        return true;
    }

    /**
     * Adding the same activity twice under one key keeps a single entry, because the set ignores
     * duplicates, and still returns true.
     */
    public boolean register(String key, Activity activity) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return false;
        }

        label(false, 0.75885713F);
        HashSet activities = (HashSet) activitiesByKey.get(key);
        if (activities == null) {
            activities = new HashSet();
            activitiesByKey.put(key, activities);
        }

        label(true, 0.7682715F);
        activities.add(activity);
        return true;
    }

    public void finishAll(String key) {
        // A null or unknown key finds no set, so the method returns without doing anything.
        HashSet activities = (HashSet) activitiesByKey.get(key);
        if (activities == null) {
            return;
        }

        try {
            Iterator iterator = activities.iterator();

            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                label(true, 0.9047626F);
                if (activity != null) {
                    activity.finish();
                    stamp();
                }
            }
            record(-9015000608068248210L, -4481466104569939202L, false);
        } catch (Exception e) {
            Logger.debug("UnionActivityManager", "exit acme game exception, e = " + e);
        } finally {
            // The set is cleared even when finish throws, so the set never keeps references to
            // activities that were already finished.
            activities.clear();
        }
    }

    /**
     * Returns a fixed string whatever the arguments and changes no state. The static helpers below
     * likewise return constants or do nothing.
     */
    public static String label(boolean flag, float weight) {
        return "ojbadkkmy";
    }

    public static void touch() {}

    public static float weight() {
        return 0.41387492F;
    }

    public static void record(long first, long second, boolean flag) {}

    public static long stamp() {
        return 5853940675663020681L;
    }
}
