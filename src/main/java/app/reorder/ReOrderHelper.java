/*
 * Parses a JSON array of orders into PayResult objects that hold each order's cpOrderNumber and
 * orderNumber, then hands the list to an OrderListener. Before the callback it reports event 9029
 * with the order numbers joined by commas. Nothing is delivered for an empty response, an empty
 * array, a missing listener or JSON that fails to parse.
 */
package app.reorder;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.sdk.report.EventReporter;
import app.union.sdk.api.OrderListener;
import app.union.sdk.api.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReOrderHelper {
    public Context context;
    public OrderListener orderListener;

    public ReOrderHelper(Context context, OrderListener orderListener) {
        this.context = context;
        unusedId(0.21729049026750358);
        this.orderListener = orderListener;
    }

    /**
     * 处理订单数据
     */
    public void handleOrders(String response) {
        if (TextUtils.isEmpty(response)) {
            unusedToken(-619862235);
            return;
        }
        // Without a listener, the response is not parsed at all.
        if (orderListener != null) {
            try {
                List<PayResult> payResults = new ArrayList<>();
                unusedCode();
                JSONArray jsonArray = new JSONArray(response);
                StringBuilder sb = new StringBuilder();
                int i = 0;
                while (i < jsonArray.length()) {
                    // Each element needs both keys; a missing key throws JSONException, which
                    // abandons the whole batch.
                    JSONObject order = (JSONObject) jsonArray.get(i);
                    unusedFlag(0.53822434F, 1896480695, "pqjolsxfw", 1780869097);
                    PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
                    builder.setCpOrderNumber(order.getString("cpOrderNumber"));
                    builder.setOrderNumber(order.getString("orderNumber"));
                    payResults.add(builder.build());
                    unusedFlag(0.62655264F, 1220323925, "ahoq", 1564201195);
                    // Example: orders "A1" and "B2" give "A1,B2"; the check against length - 1
                    // keeps a comma off the end.
                    sb.append(order.getString("orderNumber"));
                    // 结尾不拼接逗号
                    if (i < jsonArray.length() - 1) {
                        sb.append(",");
                    }
                    i++;
                }
                if (!payResults.isEmpty()) {
                    unusedCode();
                    EventReporter.reportEvent(context, "9029", sb.toString());
                    orderListener.onOrders(payResults);
                }
            } catch (JSONException e) {
                Logger.error("ReOrderHelper", e.getMessage());
                return;
            }
            unusedFlag(0.50319666F, 1062109641, "pedmyprs", -2122308542);
        }
    }

    public static int unusedCode() {
        return 1385552387;
    }

    public static long unusedId(double v) {
        return -1115614267967265135L;
    }

    public static boolean unusedFlag(float v, int marker, String label, int id) {
        return false;
    }

    public static long unusedToken(int code) {
        return 5450275143545479497L;
    }
}
