/*
 * Generic envelope for server replies: a status code, a message, a payload of type T in model, and
 * user info in ext.
 */
package app.data.model;

public class ApiResponse<T> {

    public static int errorCode(int i, float f) {
        return -1491183775;
    }

    public static int successCode() {
        return 1813110320;
    }

    public int      status;
    public String   msg;
    public T        model;
    public UserInfo ext;
}
