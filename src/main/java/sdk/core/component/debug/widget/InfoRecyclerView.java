/*
 * Shows a JSON object as a two-column list filling the view's width, backed by the items list and
 * an anonymous adapter made in the constructor. setJson parses text and passes the object to
 * setData, which replaces all rows and refreshes the adapter. setTextSize refreshes the same
 * adapter so the rows on screen are bound again with the new size.
 */
package sdk.core.component.debug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.component.debug.widget.model.InfoItem;

/**
 * Key/value list of a JSON object for the debug page: one row per top-level key, nested values
 * shown as their JSON text. A tap on a row hands its item to the value-click listener.
 */
public class InfoRecyclerView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(InfoItem item);
    }

    /**
     * Read by the adapter and rewritten by setData; any change to it has to be followed by
     * notifyDataSetChanged, as setData does.
     */
    private final List<InfoItem> items = new ArrayList<>();
    /**
     * In sp, applied to both columns of each row when it is bound, not when it is created.
     */
    private int textSize = 14;
    private OnValueClickListener onValueClickListener;

    public InfoRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public InfoRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // Weights 1 and 2 give the key a third of the row's width and the value two
                // thirds.
                row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
                // ViewHolder is abstract, hence the empty subclass; the two TextViews are not
                // stored but found again by child index when binding.
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                InfoItem item = items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                // Child 0 is the key column and child 1 the value column, in the order
                // onCreateViewHolder added them.
                for (int i = 0; i < 2; i++) {
                    TextView tv = (TextView) row.getChildAt(i);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    tv.setText(i == 0 ? item.getLeftText() : item.getRightText());
                }
                // The listener field is read at tap time, so one set after binding still gets the
                // click.
                row.setOnClickListener(v -> {
                    if (onValueClickListener != null) {
                        onValueClickListener.onValueClick(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setTextSize(int sp) {
        textSize = sp;
        // The adapter set in the constructor is always present here.
        getAdapter().notifyDataSetChanged();
    }

    /** A text that is not a JSON object leaves the list as it was. */
    public void setJson(String json) {
        try {
            // Parsing fails before setData runs, which is why a bad text never reaches the
            // items.clear call.
            setData(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(JSONObject data) {
        // Old rows are dropped first, so an empty object leaves an empty list.
        items.clear();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt gives nested objects and arrays, which String.valueOf turns into their JSON
            // text; a JSON null shows as the text null.
            items.add(new InfoItem(key, String.valueOf(data.opt(key))));
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        onValueClickListener = listener;
    }
}
