package app.permission.dialog;

import app.crypto.util.AppUtils;

import java.util.HashMap;

/**
 * What a union deep link asks for: the screen type (j_type) and the link's query values.
 */
public class FakeParams {
    public final HashMap params;

    public FakeParams(HashMap params) {
        this.params = params;
    }

    /** -1 when the link names no type. */
    public int getFakeType() {
        return AppUtils.parseInt((String) params.get("j_type"), -1);
    }

    public HashMap getParams() {
        return params;
    }
}
