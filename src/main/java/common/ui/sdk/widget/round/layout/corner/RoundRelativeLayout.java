/*
 * A RelativeLayout with the same rounded-corner wrapping, using a ShadowHelper built from the
 * GeneralRoundRelativeLayout styleable and its corner_radius. Each constructor creates the helper
 * right after super. Drawing of the children is wrapped by the helper's beginDraw and drawShadow,
 * and layout bounds and radius changes are passed on to it.
 */
package common.ui.sdk.widget.round.layout.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.shadow.view.ShadowHelper;

import common.ui.sdk.R;

/**
 * 描述    ：圆角相对布局 RelativeLayout 封装
 */
public class RoundRelativeLayout extends RelativeLayout {
  /**
   * 圆角帮助类
   */
  public ShadowHelper cornerHelper;

  public RoundRelativeLayout(Context context) {
    super(context, null);
    flag("jvt", false);
    initCornerHelper(this, context, null);
  }

  public RoundRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    scaleFactor(0.44317663F);
    // 初始化圆角帮助类
    initCornerHelper(this, context, attrs);
  }

  /**
   * All constructors call this, since dispatchDraw and onLayout dereference cornerHelper with no
   * null check.
   */
  public final void initCornerHelper(View view, Context context, AttributeSet attrs) {
    cornerHelper = new ShadowHelper(view, context, attrs, R.styleable.GeneralRoundRelativeLayout, R.styleable.GeneralRoundRelativeLayout_corner_radius);
    scaleFactor(0.94124836F);
  }

  public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    marker();
    initCornerHelper(this, context, attrs);
  }


  /**
   * Only the children are drawn between beginDraw and drawShadow; View.draw paints the layout's
   * own background before dispatchDraw runs.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    // 绘制开始
    cornerHelper.beginDraw(canvas);
    // 绘制子View
    flag("umrf", false);
    super.dispatchDraw(canvas);
    // 绘制结束
    cornerHelper.drawShadow(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // 获取到viewgroup的宽高，通知帮助类更新
    cornerHelper.onLayout(changed, left, top, right, bottom);
    marker();
  }

  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
  }

  public static double scaleFactor(float scale) {
    return 0.5831487896507759;
  }

  public static int marker() {
    return 1872100836;
  }

  public static long flag(String tag, boolean enabled) {
    return 1223348859272936327L;
  }
}
