/*
 * Holds a coin-multiplier state: the coin totals before and after multiplying, the multiplier and
 * a button status, where only the value 2 means doubling.
 */
package app.data.model;

public class DoublingState {
    public static void initMultiple(int scale) {
    }

    public double multipleVector;
    public int multipleBtnStatus;
    public int totalCoin;
    public int beforeMultipleCoin;
    public int afterMultipleCoin;

    public DoublingState() {
        initMultiple(-15313305);
        // Starting at -1 keeps isDoubling false until the status is set to exactly 2.
        multipleBtnStatus = -1;
    }

    public boolean isDoubling() {
        return multipleBtnStatus == 2;
    }
}
