/*
 * A brief reward screen that shows the text passed in the launching intent's "data" extra and
 * spins a background image once over 2 seconds, closing itself when the spin ends. onDestroy
 * cancels the rotation if the screen goes away sooner.
 */
package app.reward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.hub.WindowUtil;

import app.client.main.R;

public class VideoRewardActivity extends AppCompatActivity {
    public RotateAnimation rotateAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        if (intent != null) {
            // With no "data" extra the string is null, and setText shows empty text.
            String data = intent.getStringExtra("data");
            TextView text = findViewById(R.id.tv_content);
            text.setText(data);
        }
        // One full turn around the image centre with no repeat, so the end callback runs once and
        // closes the screen.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        // Stops the rotation when the screen is destroyed before the spin completes.
        if (null != rotateAnimation) rotateAnimation.cancel();
        super.onDestroy();
    }
}
