package app.union.sdk.api;

/**
 * The outcome of one payment, as the cashier or the service reports it. Built with
 * {@link PayResultBuilder}.
 */
public class PayResult {
    public String cpOrderNumber;
    public String orderNumber;
    public String orderAmount;
    public String cpAgreementNo;
    public String agreementNo;
    public String notifyUrl;
    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public static class PayResultBuilder {
        private final PayResult result = new PayResult();

        public PayResultBuilder() {
        }

        /** transNo is the vendor's order number. */
        public PayResultBuilder(String cpOrderNumber, String transNo, String orderAmount) {
            result.cpOrderNumber = cpOrderNumber;
            result.orderNumber = transNo;
            result.orderAmount = orderAmount;
        }

        public PayResultBuilder setCpOrderNumber(String cpOrderNumber) {
            result.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public PayResultBuilder setOrderNumber(String orderNumber) {
            result.orderNumber = orderNumber;
            return this;
        }

        public PayResultBuilder setAmount(String orderAmount) {
            result.orderAmount = orderAmount;
            return this;
        }

        public PayResultBuilder setCpAgreementNo(String cpAgreementNo) {
            result.cpAgreementNo = cpAgreementNo;
            return this;
        }

        public PayResultBuilder setAgreementNo(String agreementNo) {
            result.agreementNo = agreementNo;
            return this;
        }

        public PayResultBuilder setNotifyUrl(String notifyUrl) {
            result.notifyUrl = notifyUrl;
            return this;
        }

        public PayResultBuilder setResultCode(int resultCode) {
            result.resultCode = resultCode;
            return this;
        }

        public PayResult build() {
            return result;
        }
    }
}
