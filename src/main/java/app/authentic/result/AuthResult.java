/*
 * Response model for amount, result code and message, and status and status message, each with a
 * public field, a setter and a getter. setAmountScale and setNonce have no backing field, so those
 * values cannot be read back.
 */
package app.authentic.result;

import app.union.sdk.net.BaseResponse;

public class AuthResult extends BaseResponse {
    /**
     * Public, so callers can write it directly as well as through setAmount.
     */
    public int amount;
    public int resultCode;
    public String resultMessage;
    /**
     * status and resultCode are separate ints, and nothing here links one to the other.
     */
    public int status;
    public String statusMessage;

    public int getAmount() {
        return this.amount;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    /**
     * Stores the value as given, with no range check, so zero or negative amounts are kept.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        padVoid(-307675945482923750L);
    }

    // Accepts a value without storing it.
    public void setAmountScale(int i) {
        padLong(0.22118306F);
    }

    // Accepts a value without storing it.
    public void setNonce(String s) {
        padFloat(-222814270, 9066477411241815729L, "obdms");
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
        padInt(false);
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        padInt(true);
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        padLong(0.07468289F);
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
        padLong(0.64440656F);
    }

    // Filler helpers: return fixed values, no side effects.
    public static long padLong(float f) {
        return -3367647265891242246L;
    }

    public static void padVoid(long l) {
    }

    public static float padFloat(int i, long l, String s) {
        return 0.10209167F;
    }

    public static int padInt(boolean z) {
        return 584319497;
    }
}
