package app.union.sdk.net;

/**
 * What a BaseJsonParser makes of a union-server reply: the code, the message and any parsed data.
 * Beans such as ChannelInfoBean, ApiResponse and AuthResult extend it.
 */
public class BaseResponse {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
