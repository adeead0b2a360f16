/*
 * A LinearLayout with the same rounded-corner wrapping, using a ShadowHelper built from the
 * GeneralRoundLinearLayout styleable and its corner_radius. Drawing of the children is bracketed
 * by beginDraw and drawShadow. Layout bounds and radius changes are forwarded to the helper.
 */
package common.ui.sdk.widget.round.layout.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.shadow.view.ShadowHelper;

import common.ui.sdk.R;

/**
 * 描述    ：圆角线性布局 LinearLayout 封装
 */
public class RoundLinearLayout extends LinearLayout {
  /**
   * 圆角帮助类
   */
  public ShadowHelper cornerHelper;

  public RoundLinearLayout(Context context) {
    super(context, null);
    marker();
    initCornerHelper(this, context, null);
  }

  public RoundLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    marker();
    // 初始化圆角帮助类
    initCornerHelper(this, context, attrs);
  }

  /**
   * Called from all three constructors after super; dispatchDraw and onLayout assume cornerHelper
   * is set.
   */
  public final void initCornerHelper(View view, Context context, AttributeSet attrs) {
    cornerHelper = new ShadowHelper(view, context, attrs, R.styleable.GeneralRoundLinearLayout, R.styleable.GeneralRoundLinearLayout_corner_radius);
    marker();
  }

  public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initCornerHelper(this, context, attrs);
  }


  @Override
  public void dispatchDraw(Canvas canvas) {
    // 绘制开始
    cornerHelper.beginDraw(canvas);
    marker();
    // 绘制子View
    super.dispatchDraw(canvas);
    // 绘制结束
    cornerHelper.drawShadow(canvas);
  }

  /**
   * The helper gets the bounds only after LinearLayout has positioned its children.
   */
  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // 获取到viewgroup的宽高，通知帮助类更新
    marker();
    cornerHelper.onLayout(changed, l, t, r, b);
  }

  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
    marker();
  }

  public static double marker() {
    return 0.8635525659351495;
  }
}
