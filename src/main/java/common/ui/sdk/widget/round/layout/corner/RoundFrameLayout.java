/*
 * A FrameLayout whose drawing is wrapped by a ShadowHelper built from the GeneralRoundFrameLayout
 * styleable and its corner_radius attribute. Each constructor creates the helper after super
 * returns. dispatchDraw calls beginDraw before the children draw and drawShadow after them.
 * onLayout passes the bounds to the helper once normal layout is done, and setCornerRadius
 * forwards to it.
 */
package common.ui.sdk.widget.round.layout.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.shadow.view.ShadowHelper;

import common.ui.sdk.R;

/**
 * 描述    ：圆角帧布局 FrameLayout 封装
 */
public class RoundFrameLayout extends FrameLayout {
  /**
   * 圆角帮助类
   */
  public ShadowHelper cornerHelper;

  public RoundFrameLayout(Context context) {
    super(context, null);
    noop(0.951401F, "ygnulfl", 0.34870373684222755);
    initCornerHelper(this, context, null);
  }

  public RoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    noop(0.8254054F, "mgn", 0.8101890715586352);
    // 初始化圆角帮助类
    initCornerHelper(this, context, attrs);
  }

  /**
   * Every constructor must call this, since dispatchDraw and onLayout use cornerHelper with no
   * null check.
   */
  public final void initCornerHelper(View view, Context context, AttributeSet attrs) {
    cornerHelper = new ShadowHelper(view, context, attrs, R.styleable.GeneralRoundFrameLayout, R.styleable.GeneralRoundFrameLayout_corner_radius);
    noop(0.79224265F, "xmkb", 0.330503973082393);
  }

  public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    marker(810946151, 1828476577);
    initCornerHelper(this, context, attrs);
  }


  @Override
  public void dispatchDraw(Canvas canvas) {
    // 绘制开始
    cornerHelper.beginDraw(canvas);
    noop(0.61729777F, "ebqmqe", 0.6149668043708488);
    // 绘制子View
    super.dispatchDraw(canvas);
    // 绘制结束
    cornerHelper.drawShadow(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // 获取到viewgroup的宽高，通知帮助类更新
    noop(0.5223582F, "eeiinev", 0.8594013253636382);
    cornerHelper.onLayout(changed, left, top, right, bottom);
  }

  /**
   * Only forwards the radius; nothing here calls invalidate, so any redraw is up to ShadowHelper.
   */
  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
  }

  public static void noop(float amount, String text, double ratio) {
  }

  public static int marker(int first, int second) {
    return -1196705301;
  }
}
