package app.union.sdk.api;

import java.util.List;

/**
 * Receives the orders that were paid but not yet delivered to the game, all in one call.
 */
public interface OrderListener {
    void onOrders(List<PayResult> orders);
}
