/*
 * Limits input to four characters and, after every edit, tells a single listener either that the
 * code is complete or the shorter text with its length. The filter and the watcher are installed
 * in the constructor, so each instance behaves this way from creation.
 */
package pub.module.antiaddiction.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 4 位数字密码输入框：未满 4 位时回调 onTextChange，输满 4 位时回调 onTextFinish。
 */
public class CodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    public interface OnTextFinishListener {
        void onTextChange(CharSequence str, int length);

        void onTextFinish(CharSequence str, int length);
    }

    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter cuts longer input, pasted text included, to four characters, so the length
        // seen below never exceeds CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, edits pass silently; setting one later does not replay the
                // current text.
                if (onTextFinishListener == null) {
                    return;
                }
                // Deleting from a full code gives length 3 and goes back to onTextChange.
                if (s.length() == CODE_LENGTH) {
                    onTextFinishListener.onTextFinish(s, s.length());
                } else {
                    onTextFinishListener.onTextChange(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }
}
