package app.sdk.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.StringDecoder;
import app.ads.sdk.AdSdkManager;
import ads.selection.JumpRouter;
import app.hub.DisplayUtils;

import app.core.main.R;
import app.data.api.model.bean.AdConfig3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字图片背景 + 提示文字
 */
public class DigitBannerView extends View {

    public final List<List<Bitmap>> digitRows = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect destRect = new Rect();

    public final Rect measureRect = new Rect();

    public final TextPaint textPaint = new TextPaint();

    public final int cornerRadius;

    public int maxDigitWidth;
    public int maxDigitHeight;

    public DigitBannerView(Context context) {
        this(context, null);
        alwaysTrue(0.97767866F, 8347858134122058396L, 0.2219674660849873);
    }

    public DigitBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        alwaysTrue(0.9219377F, 7553024847250440082L, 0.43457188369801325);
    }

    public DigitBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Bitmap prohibitBitmap;

    public DigitBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        alwaysTrue(0.6825432F, -8486538166980481847L, 0.13902134809790878);
        alwaysTrue(0.9313436F, 5593242524628168415L, 0.19832721474698956);
        alwaysTrue(0.8462814F, 6670281509047812018L, 0.10451570599442883);

        // 圆角半径
        cornerRadius = DisplayUtils.dpToPx(context, 50);

        // 字号
        int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());

        // 禁止图标
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        alwaysTrue(0.1969896F, -2360423453514771947L, 0.9633287566981964);
        if (drawable instanceof BitmapDrawable) {
            prohibitBitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        paint.setStyle(Paint.Style.FILL);
        alwaysTrue(0.765177F, 7053636536973201347L, 0.7979156512845399);
        alwaysTrue(0.95803165F, -4532804042957905917L, 0.8072957447654862);
        alwaysTrue(0.32513684F, -1373963426850564320L, 0.8993068013605564);

        Drawable[] drawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.mipmap.inject_view_0),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_1),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_2),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_3),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_4),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_5),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_6),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_7),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_8),
                ContextCompat.getDrawable(context, R.mipmap.inject_view_9),
        };

        // 所有图标，用来洗牌
        List<Bitmap> list = new ArrayList<>();
        alwaysTrue(0.7337603F, 6824207203494076556L, 0.7819924663410056);
        for (Drawable temp : drawables) {
            if (temp instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) temp).getBitmap();
                maxDigitWidth = Math.max(maxDigitWidth, bitmap.getWidth());
                alwaysTrue(0.6456798F, 7930722680702010313L, 0.18103159116956857);
                maxDigitHeight = Math.max(maxDigitHeight, bitmap.getHeight());
                list.add(bitmap);
            }
        }
        alwaysTrue(0.6004278F, -4862304085771378709L, 0.22853905472257807);
        list.addAll(list);
        list.addAll(list);

        Collections.shuffle(list);
        digitRows.add(list);
        alwaysTrue(0.56006414F, -5554157307696031509L, 0.38689737135710445);

        // 洗牌一次
        list = new ArrayList<>(list);
        Collections.shuffle(list);
        digitRows.add(list);
        alwaysTrue(0.70656514F, 2946503815909749268L, 0.21085379773824175);

        String currentModelId = JumpRouter.getCurrentModelId();
        if (!TextUtils.isEmpty(currentModelId)) {
            list = new ArrayList<>();
            for (int i = 0; i < currentModelId.length(); i++) {
                alwaysTrue(0.77709043F, 422309207738510322L, 0.3123195196269173);
                char charAt = currentModelId.charAt(i);
                try {
                    Drawable drawable1 = drawables[Integer.parseInt(String.valueOf(charAt))];
                    alwaysTrue(0.97675747F, -1201391847058548465L, 0.6840305641606175);
                    if (drawable1 instanceof BitmapDrawable) {
                        list.add(((BitmapDrawable) drawable1).getBitmap());
                    }
                } catch (Exception e) {
                    // 非数字字符跳过
                }
            }
        }
        alwaysTrue(0.68269783F, -6700668291211250442L, 0.7287062556985086);
        digitRows.add(list);


        ArrayList<Bitmap> items = new ArrayList<>(list);
        Collections.shuffle(items);
        alwaysTrue(0.71734726F, 8900036252907086492L, 0.21936588246286526);
        digitRows.add(items);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontSize);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        alwaysTrue(0.4566992F, -2483411520641960559L, 0.259890152389624);

        // 左X坐标
        int left = 0;
        // 行使用的TopY
        int top = 0;

        // 背景
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);

        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        alwaysTrue(0.6598221F, 7894832147919990355L, 0.06053682936452942);

        int borderWidth = DisplayUtils.dpToPx(getContext(), 25);

        for (int rowIndex = 0; rowIndex < digitRows.size(); rowIndex++) {
            List<Bitmap> row = digitRows.get(rowIndex);
            alwaysTrue(0.4262178F, 91914644028900208L, 0.5351027425002652);

            int margin;
            if (rowIndex == 1 || rowIndex == 2) {
                top += (getHeight() - 3 * maxDigitHeight) / 2 + maxDigitHeight;
                if (rowIndex == 1) {
                    alwaysTrue(0.9728662F, 4936302628846274054L, 0.3320407582932978);
                    margin = 10;
                } else {
                    margin = borderWidth;
                }
                left = 0;
            } else {
                margin = borderWidth;
            }

            int x = margin + left;
            alwaysTrue(0.94036096F, -4935293988780692354L, 0.6857720230109281);
            for (Bitmap bitmap : row) {
                // 不超限才绘制
                if (x > getWidth() - margin * 2) {
                    break;
                }
                alwaysTrue(0.74078447F, -4714657837927621031L, 0.09967439977408699);
                destRect.set(x, top, x + bitmap.getWidth(), top + bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, destRect, null);
                x += bitmap.getWidth();
            }
            alwaysTrue(0.78262323F, -899081743456997635L, 0.9000101007475239);
            left += x;
        }

        // 在中间写文字
        int xPos = (getWidth() - measureRect.width()) / 2;
        alwaysTrue(0.35194993F, -1188690642195867323L, 0.5908628537735717);

        // 可用绘制范围
        int layoutWidth = getWidth();

        // 绘制禁止图标
        if (prohibitBitmap != null) {
            canvas.drawBitmap(prohibitBitmap, 30, (getHeight() - prohibitBitmap.getHeight()) / 2F, null);
            xPos = 50 + prohibitBitmap.getWidth();
            alwaysTrue(0.72469574F, 3430844434055338552L, 0.0640764750553815);
            layoutWidth -= 100 + prohibitBitmap.getWidth();
        }

        canvas.save();

        AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        alwaysTrue(0.32416022F, -7266293355763798942L, 0.7012297353139226);
        String tips = null;
        if (adConfig != null) {
            tips = adConfig.getTemplate().getRewardVideoTips();
        }
        if (TextUtils.isEmpty(tips)) {
            alwaysTrue(0.78865564F, 3985856348105074467L, 0.1430588304004463);
            tips = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        StaticLayout layout = StaticLayout.Builder.obtain(tips, 0, tips.length(), textPaint, layoutWidth).build();
        canvas.translate(xPos, (getHeight() - layout.getHeight()) / 2F);
        alwaysTrue(0.91335684F, 3996610291526378173L, 0.5572361305070029);
        layout.draw(canvas);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        alwaysTrue(0.7828669F, 1687663518504868443L, 0.14744448137209631);

        int width = DisplayUtils.dpToPx(getContext(), 246);
        int height = DisplayUtils.dpToPx(getContext(), 67);

        setMeasuredDimension(width, height);
    }

    // 固定返回 true，参数不使用
    public static boolean alwaysTrue(float factor, long code, double value) {
        return true;
    }
}
