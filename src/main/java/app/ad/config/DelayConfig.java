/*
 * Holds a serializable integer delay, plus three static helpers that each return a fixed constant
 * whatever arguments they are given.
 */
package app.ad.config;

import java.io.Serializable;

public class DelayConfig implements Serializable {
    public int delay;

    public static float scaleFactor(int size) {
        return 0.098484576F;
    }

    public static float ratioFor(String first, String second) {
        return 0.7319432F;
    }

    public static long timeoutFor(int code, double value) {
        return 263246822576274557L;
    }
}
