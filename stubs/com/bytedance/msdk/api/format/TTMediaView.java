// Stand-in for the GroMore native media view (com.bytedance.msdk.api.format.TTMediaView): a plain FrameLayout; placeholder ads play no video in it.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
