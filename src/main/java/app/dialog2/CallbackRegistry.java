package app.dialog2;

import android.os.Bundle;

import app.dialog2.callback.CallbackItem;
import app.dialog2.callback.ListenerItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an extras bundle and four maps of registered items, each keyed by the item's key.
 */
public class CallbackRegistry {
    /**
     * This stays null until setExtras is called. getExtras returns it unchecked.
     */
    public Bundle extras;
    public Map itemsByKey;
    public Map pendingItems;
    public Map secondaryItems;
    public Map fragmentItems;

    /**
     * All four maps start empty and are never null. The raw Map types give callers no type checks
     * on reads.
     */
    public CallbackRegistry() {
        itemsByKey = new HashMap<>();
        pendingItems = new HashMap<>();
        secondaryItems = new HashMap<>();
        fragmentItems = new HashMap<>();
    }

    /**
     * Get the extras bundle.
     *
     * @return the extras bundle
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Return pending items.
     *
     * @return pending items map
     */
    public Map getPendingItems() {
        // This returns the live map, not a copy, so callers' changes affect the registry. The
        // other getters behave the same.
        return pendingItems;
    }

    /**
     * Register a pending item; null is ignored.
     *
     * @param item item to add
     */
    public void putPending(CallbackItem item) {
        if (item == null) {
            return;
        }
        // A later item with an equal key replaces the earlier one. Items whose getKey returns null
        // share a single HashMap entry.
        pendingItems.put(item.getKey(), item);
    }

    /**
     * Register a fragment item; null is ignored.
     *
     * @param item item to add
     */
    public void putFragment(ListenerItem item) {
        if (item == null) {
            return;
        }
        // The fragment and secondary maps take ListenerItem. The pending and keyed maps take
        // CallbackItem.
        fragmentItems.put(item.getKey(), item);
    }

    /**
     * Return secondary items.
     *
     * @return secondary items map
     */
    public Map getSecondaryItems() {
        return secondaryItems;
    }

    public Map getFragmentItems() {
        return fragmentItems;
    }

    /**
     * Return items keyed by their key.
     *
     * @return indexed map
     */
    public Map getItemsByKey() {
        return itemsByKey;
    }

    /**
     * Set the extras bundle.
     *
     * @param b the extras
     */
    public void setExtras(Bundle b) {
        extras = b;
    }

    /**
     * Register an item by its key; null is ignored.
     *
     * @param item item to add
     */
    public void putItem(CallbackItem item) {
        if (item == null) {
            return;
        }
        // This follows the same replace-on-equal-key rule as putPending.
        itemsByKey.put(item.getKey(), item);
    }

    /**
     * Register a secondary item; null is ignored.
     *
     * @param item item to add
     */
    public void putSecondary(ListenerItem item) {
        if (item == null) {
            return;
        }
        secondaryItems.put(item.getKey(), item);
    }
}
