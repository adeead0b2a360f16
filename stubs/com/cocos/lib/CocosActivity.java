// Stand-in for the Cocos engine's CocosActivity (engine not rebuilt): a plain activity whose content
// is one plain view standing where the game's surface would be.
package com.cocos.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {

    private View surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new View(this);
        surfaceView.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /** The view the game would draw on; work posted to it runs on the main thread. */
    public View getSurfaceView() {
        return surfaceView;
    }
}
