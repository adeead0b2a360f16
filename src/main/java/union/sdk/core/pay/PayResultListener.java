package union.sdk.core.pay;

/**
 * Told when the paid-game check chain has run through, or stopped with a code.
 */
public interface PayResultListener {
    void onComplete();

    void onResult(int code);
}
