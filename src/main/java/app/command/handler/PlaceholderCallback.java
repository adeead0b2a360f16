/*
 * Event handler built with type 11. Its onResult is empty and it keeps no state of its own.
 */
package app.command.handler;

import android.content.Context;

public class PlaceholderCallback extends BaseEventHandler {

    public PlaceholderCallback() {
        super(11);
        getWeight(1133430543);
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public static double getWeight(int seed) {
        return 0.5632318040408502;
    }

}
