/*
 * Draws a crop-guide overlay that dims everything outside a centred box, then paints corner marks
 * or a rounded border, hint text and a title above the box, and optional bitmaps and a looping
 * Lottie animation on top. The ratio setters size the box (width, height) from the screen size.
 * Each onDraw rebuilds the four surrounding rectangles in makeSureBg and then draws the layers in
 * a fixed order. The rectangle and crop getters read those rectangles, so they are only usable
 * after the first onDraw. RectData and HintBox are Gson-mapped holders for the same settings.
 */
package com.dalveren.bke.lib.media.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.media.imagepicker.widget.IRectViewProxy;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 整个View有扩展的效果
 */
public class ExpandedRectView extends RectView {
    /**
     * 框框的颜色，默认绿色
     */
    private int cornerColor = 0xFF00FF00;
    /**
     * 4个蒙层的颜色，默认半透明黑色
     */
    private int bgColor = 0x77000000;
    /**
     * 裁剪框线条的颜色，默认白色
     */
    private int rectLineColor = Color.WHITE;
    /**
     * 文字颜色，默认白色
     */
    private int textColor = Color.WHITE;
    /**
     * topOffset 为外部传入固定值，表示传入view整体向下偏移
     * Rect 范围距离上部的偏移值，裁剪框整体的偏移值，默认0
     */
    private int topOffset = 0;
    /**
     * 文字
     */
    private String hintText = "";
    /**
     * 文字大小
     */
    private int hintTextSize = 30;
    /**
     * 文字参数
     */
    private TextPaint textPaint;
    /**
     * 默认展示角落线条
     */
    private boolean showCornerLine = true;
    /**
     * Colour actually used for the hint text; textColor is applied only once, in init.
     */
    private int hintTextColor = Color.WHITE;
    //文字区域title
    private String hintTitle = "";
    //文字区域标题大小
    private int hintTitleSize = 36;
    private int hintTitleColor = Color.WHITE;
    //显示回旋动画
    private boolean showTurnBackAni = false;

    /**
     * One radius serves both the mask hole and the rounded border, so the two stay aligned.
     */
    private float rectRadius = DensityUtils.dp2px(5);//圆角半径
    private float rectBorderWidth = DensityUtils.dp2px(2);

    /**
     * Switches the mask hole and the border between a plain rectangle with L-shaped corner marks
     * and a rounded rectangle.
     */
    private boolean isUseRoundRect;

    /**
     * Decides whether the rounded border stroke sits outside (OUTLINE) or inside (INLINE) the hole
     * edge; see drawRoundRectCorner.
     */
    private int rectBorderMode = OUTLINE;

    private static final int DEFAULT_RECT_CORNER_COLOR = Color.WHITE;

    /**
     * Created lazily by showTurnBackAni and never cleared; once it exists, drawText paints it only
     * while showTurnBackAni is true.
     */
    private LottieDrawable drawable;

    private Bitmap backArrowBitmap;

    /**
     * 画笔相关参数
     */
    private Paint bgPaint;

    private Paint cornerPaint;

    private Paint rectPaint;

    /**
     * 百分比，裁剪框占屏幕的宽度
     */
    private float percent;

    /**
     * 填充距离
     */
    private int margin;

    /**
     * 宽度比例和高度比例
     */
    private int ratioWidth;

    /**
     * ratioWidth and ratioHeight are stored only by setRatioAndMarginToScreen, and the header
     * setters scale by them.
     */
    private int ratioHeight;
    /**
     * 实际的高度，为控制框的高度，为0时使用View的高度
     */
    private int realRectHeight;
    /**
     * 实际的四个框，认为屏幕内的裁剪框四个角坐标分别为(left,top),(left,bottom),(right,
     * top)和(right,bottom)，那么Rect为bottom以上的矩形，同理
     */
    private RectF topRect;

    private RectF bottomRect;

    private RectF leftRect;

    private RectF rightRect;

    /**
     * 裁剪框背景的矩形
     */
    private RectF bgRect;

    /**
     * 裁剪框fullrect
     */
    private RectF fgRect;

    /**
     * 宽度、高度
     */
    private int width;

    /**
     * Size of the crop box in px, not of the view (that is getWidth()/getHeight()); stays 0, so
     * nothing is drawn, until a ratio setter runs.
     */
    private int height;

    /**
     * 画文字的区域
     */
    private RectF textRectf;

    /**
     * cornerDefaultLength  默认为20dp
     */
    private int defaultCorner;

    /**
     * 是否为预览
     */
    private boolean isPreview;

    /**
     * 预览图
     */
    private Bitmap previewBitmap;

    /**
     * 静态框素材
     */
    private Bitmap frameBitmap;
    /**
     * Target size the frame bitmap is stretched to, computed in setFrameAndMarginToScreen.
     */
    private int frameWith;
    private int frameHeight;

    /**
     * 静态框中，top头像框
     */
    private Bitmap headerBitmap;
    /**
     * Header size and offsets in px, converted from ratio units by
     * setHeaderRatioAndTopRightMargin.
     */
    private int headerWidth;
    private int headerHeight;

    private int headerMarginTop;

    private int headerMarinRight;

    /**
     * Every constructor finishes with init, which builds the paints that the setters and drawing
     * need.
     */
    public ExpandedRectView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandedRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Rounds half up, e.g. 100dp at density 2.75 gives 275 + 0.5, truncated to 275.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        //dp的单位 转成为 px(像素)
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Centres the arrow on the screen width, 20dp above textRectf; textRectf is set by drawText in
     * the same frame, so this must run after it, and nothing is drawn when no text was drawn.
     */
    private void drawBackArrow(Canvas canvas) {
        int topMargin = DensityUtils.dip2px(getContext(), 20);
        if (textRectf == null || backArrowBitmap == null) {
            return;
        }
        int left = (ScreenUtils.getScreenWidth(getContext()) / 2) - (backArrowBitmap.getWidth() / 2);
        int top = (int) (textRectf.top - topMargin - backArrowBitmap.getHeight());
        RectF rectF = new RectF(left, top, left + backArrowBitmap.getWidth(), top + backArrowBitmap.getHeight());
        canvas.drawBitmap(backArrowBitmap, null, rectF, bgPaint);
    }

    /**
     * Clipping with DIFFERENCE removes the hole, so filling bgRect darkens only the area around
     * it; save/restore keeps the clip from affecting the later layers.
     */
    private void drawBgWithoutRect(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        if (isUseRoundRect) {
            path.addRoundRect(fgRect, rectRadius, rectRadius, Path.Direction.CW);
        } else {
            path.addRect(fgRect, Path.Direction.CW);
        }
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(bgRect, bgPaint);
        canvas.restore();
    }

    /**
     * Each mark starts defaultCorner px along a horizontal edge of the hole, runs to the corner,
     * then defaultCorner px along the vertical edge; the hole edges are leftRect.right,
     * rightRect.left and leftRect.top/bottom.
     */
    private void drawCorner(Canvas canvas) {
        if (isUseRoundRect) {
            drawRoundRectCorner(canvas);
            return;
        }
        Path leftBottomPath = new Path();
        leftBottomPath.moveTo(leftRect.right + defaultCorner, leftRect.top);
        leftBottomPath.lineTo(leftRect.right, leftRect.top);
        leftBottomPath.lineTo(leftRect.right, leftRect.top + defaultCorner);
        canvas.drawPath(leftBottomPath, cornerPaint);

        Path rightBottomPath = new Path();
        rightBottomPath.moveTo(rightRect.left - defaultCorner, rightRect.top);
        rightBottomPath.lineTo(rightRect.left, rightRect.top);
        rightBottomPath.lineTo(rightRect.left, rightRect.top + defaultCorner);
        canvas.drawPath(rightBottomPath, cornerPaint);

        Path leftTopPath = new Path();
        leftTopPath.moveTo(leftRect.right + defaultCorner, leftRect.bottom);
        leftTopPath.lineTo(leftRect.right, leftRect.bottom);
        leftTopPath.lineTo(leftRect.right, leftRect.bottom - defaultCorner);
        canvas.drawPath(leftTopPath, cornerPaint);

        Path rightTopPath = new Path();
        rightTopPath.moveTo(rightRect.left - defaultCorner, rightRect.bottom);
        rightTopPath.lineTo(rightRect.left, rightRect.bottom);
        rightTopPath.lineTo(rightRect.left, rightRect.bottom - defaultCorner);
        canvas.drawPath(rightTopPath, cornerPaint);
    }

    /**
     * Centres the frame inside the hole, e.g. a 900px-wide hole and an 800px frame give left =
     * leftRect.right + 50.
     */
    private void drawFrame(Canvas canvas) {
        if (frameBitmap == null || frameWith <= 0 || frameHeight <= 0) {
            return;
        }
        int left = (int) (((rightRect.left - leftRect.right) - frameWith) / 2 + leftRect.right);
        int top = (int) (((bottomRect.top - topRect.bottom) - frameHeight) / 2 + topRect.bottom);
        RectF rectF = new RectF(left, top, left + frameWith, top + frameHeight);
        canvas.drawBitmap(frameBitmap, null, rectF, bgPaint);

    }

    /**
     * Skipped whenever a preview is shown; otherwise places the header headerMarinRight left of
     * the hole's right edge and headerMarginTop below its top.
     */
    private void drawHeaderFrame(Canvas canvas) {
        if (previewBitmap != null || isPreview || headerBitmap == null
                || headerWidth <= 0 || headerHeight <= 0) {
            return;
        }
        int left = (int) (rightRect.left - headerMarinRight - headerWidth);
        int top = (int) (topRect.bottom + headerMarginTop);
        RectF rectF = new RectF(left, top, left + headerWidth, top + headerHeight);
        canvas.drawBitmap(headerBitmap, null, rectF, bgPaint);
    }

    /**
     * Stretches the preview to the box size, anchored at the hole's top-left corner.
     */
    private void drawPreview(Canvas canvas) {
        if (previewBitmap != null && width > 0 && height > 0) {
            int left = (int)leftRect.right;
            int top = (int)topRect.bottom;
            RectF rectF = new RectF(left, top, left + width, top + height);
            canvas.drawBitmap(previewBitmap, null, rectF, null);
        }
    }

    /**
     * A stroke is centred on its path, so moving the rectangle by half the stroke width puts the
     * whole stroke outside (OUTLINE) or inside (INLINE) the hole. The radius changes by the same
     * amount to stay concentric, e.g. width 6 and radius 15 give radius 18 outside or 12 inside.
     */
    private void drawRoundRectCorner(Canvas canvas) {
        Path leftPath = new Path();
        float space = rectBorderWidth / 2;
        if (INLINE == rectBorderMode) {
            space = -space;
        }
        float cornerRadius = rectRadius + space;
        RectF cornerRect = new RectF(leftRect.right - space, topRect.bottom - space, rightRect.left + space, bottomRect.top + space);
        leftPath.addRoundRect(cornerRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(leftPath, cornerPaint);
    }

    /**
     * Resets textRectf each frame; it ends up as the topmost text block drawn (title over hint),
     * which the animation and back arrow are positioned from.
     */
    private void drawText(Canvas canvas) {
        textRectf = null;
        if (!TextUtils.isEmpty(hintText)) {
            int botMargin = DensityUtils.dip2px(getContext(), 40);
            int leftRightMargin = DensityUtils.dip2px(getContext(), 45);
            // The rectangle spans from 45dp to the screen width minus 45dp, while the layout wraps
            // at the screen width minus 90dp.
            int width = ScreenUtils.getScreenWidth(getContext()) - leftRightMargin;
            int lineSpaceExtra = DensityUtils.dip2px(getContext(), 4);
            textPaint.setTextSize(hintTextSize);
            textPaint.setColor(hintTextColor);
            StaticLayout layout = new StaticLayout(hintText, textPaint, width - leftRightMargin, Layout.Alignment.ALIGN_NORMAL, 1f, lineSpaceExtra, true);
            int lineCount = layout.getLineCount();
            // Estimated block height: one line of text size plus (text size + 10) for each extra
            // line, e.g. size 30 and 3 lines give 30 + 2 × 40 = 110px.
            int yPos = (hintTextSize) + (lineCount - 1) * (10 + hintTextSize);
            RectF trectf = new RectF(leftRightMargin, topRect.bottom - botMargin - yPos, width, topRect.bottom - botMargin);
            // The proxy may move or resize the block before it is drawn and stored.
            if (rectViewProxy != null) {
                rectViewProxy.modifyTextRect(trectf);
            }
            canvas.save();
            // textPaint is centre-aligned, so translating to the block's horizontal middle centres
            // the lines; vertically, half of the leftover height (block minus font height × lines)
            // is added as top padding.
            canvas.translate(trectf.left + trectf.width() / 2, trectf.top + (trectf.height() - getFontHeight(textPaint) * lineCount) / 2);
            layout.draw(canvas);
            canvas.restore();
            textRectf = trectf;
        }

        // The title is placed only when hint text exists, 24dp above it, across the full screen
        // width.
        if (!TextUtils.isEmpty(hintTitle) && textRectf != null) {
            int topMargin = DensityUtils.dip2px(getContext(), 24);
            int lineSpaceExtra = DensityUtils.dip2px(getContext(), 4);
            textPaint.setTextSize(hintTitleSize);
            textPaint.setColor(hintTitleColor);
            StaticLayout layout = new StaticLayout(hintTitle, textPaint, ScreenUtils.getScreenWidth(getContext()), Layout.Alignment.ALIGN_NORMAL, 1f, lineSpaceExtra, true);
            int lineCount = layout.getLineCount();
            int yPos = (hintTitleSize) + (lineCount - 1) * (10 + hintTitleSize);
            RectF trectf = new RectF(0, textRectf.top - topMargin - yPos, ScreenUtils.getScreenWidth(getContext()), textRectf.top - topMargin);
            canvas.save();
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.translate(trectf.left + trectf.width() / 2, trectf.top + (trectf.height() - getFontHeight(textPaint) * lineCount) / 2);
            layout.draw(canvas);
            canvas.restore();
            textRectf = trectf;
        }
        // When the animation exists but is switched off, drawing stops here; when it was never
        // created, the next check also fails.
        if (drawable != null && !showTurnBackAni) {
            return;
        }

        if (drawable != null && textRectf != null) {
            canvas.save();

            // The 100dp value is both the gap above the text and the target width; scaling by
            // 100dp over the intrinsic width and shifting by (screen − 100dp)/2 centres a
            // 100dp-wide animation whose top sits 100dp above textRectf.
            int topMargin = DensityUtils.dip2px(getContext(), 100);
            float ty = textRectf.top - topMargin;

            canvas.translate((ScreenUtils.getScreenWidth(getContext()) - topMargin) / 2, ty);
            if (drawable.getIntrinsicWidth() != 0) {
                float s = (float) DensityUtils.dp2px(100) / (float) drawable.getIntrinsicWidth();
                canvas.scale(s, s);
            }
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Full glyph extent (top to bottom), including space beyond ascent and descent.
     */
    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * 初始化一些配置
     * bgPaint：用来画非裁剪区域的矩形
     * cornerPaint:用来画裁剪框的拐角
     * rectPaint：画裁剪框的线
     */
    private void init(Context context, AttributeSet attrs) {
        // The 3.8dp stroke here is the same width that useRoundRectAndBackArrow(false) restores
        // for the L-shaped corners.
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(DensityUtils.dp2px(3.8f));
        cornerPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(hintTextSize);
        textPaint.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        // drawText relies on this centre alignment when it translates to each block's middle.
        textPaint.setTextAlign(Paint.Align.CENTER);

        rectPaint = new Paint();
        rectPaint.setColor(rectLineColor);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(2);

        bgPaint.setAntiAlias(true);

        defaultCorner = DensityUtils.dp2px(20);
    }

    /**
     * Counts wrapped lines recursively: each call measures how many characters fit in width and
     * recurses on the rest, e.g. text needing two breaks, called with lines = 1, returns 2.
     */
    private int lineFeed(String text, int width, int startX, int lines, int lineHeight) {
        int subPositions = textPaint.breakText(text, 0, text.length(), true, width, null);
        String newStr = text.substring(subPositions);
        int lineSpaceBetween = DensityUtils.dip2px(getContext(), 4);
        if (newStr.length() > 0) {
            return lineFeed(newStr, width, (startX + lineHeight + lineSpaceBetween), lines + 1, lineHeight);
        }
        return lines;
    }

    /**
     * 默认的布局是左右边框确定，上下矩形由中间确定
     * <p>
     * realRectHeight为0时使用getHeight()，只能在onLayout之后调用
     */
    private void makeSureBg() {
        // The local copy falls back to the view height when no explicit height was set, without
        // changing the field.
        int realRectHeight = this.realRectHeight == 0 ? getHeight() : this.realRectHeight;

        // Centres the box horizontally in the view and vertically inside the area shifted down by
        // topOffset, e.g. view 1080×2000 with a 1000×1000 box and offset 0 gives left 40, right
        // 1040, top 500, bottom 1500.
        int rectTop = (int) (topOffset + (realRectHeight - height) / 2f),
                rectLeft = (int) ((getWidth() - width) / 2f),
                rectRight = (int) ((getWidth() + width) / 2f),
                rectBottom = (int) (topOffset + (realRectHeight + height) / 2f);

        // The top, left and right strips plus bottomRect surround the hole, and bgRect covers them
        // all; bottomRect and bgRect end at realRectHeight without adding topOffset.
        topRect = new RectF(0, topOffset, getWidth(), rectTop);
        leftRect = new RectF(0, rectTop, rectLeft, rectBottom);
        rightRect = new RectF(rectRight, rectTop, getWidth(), rectBottom);
        bottomRect = new RectF(0, rectBottom, getWidth(), realRectHeight);
        bgRect = new RectF(0, topOffset, getWidth(), realRectHeight);
        fgRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);

    }

    /**
     * The getters return the objects built in the last makeSureBg; each onDraw replaces them, and
     * they are null before the first draw.
     */
    @Override
    public RectF getBottomRect() {
        return bottomRect;
    }

    /**
     * The crop is a square one screen width wide, starting at x = 0.
     */
    @Override
    public int getCropHeight() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public int getCropLeft() {
        return 0;
    }

    /**
     * Centres the square vertically on the hole, e.g. screen 1080, hole height 800 and hole top
     * 500 give 500 − 140 = 360; with hole height 1200 it gives 500 + 60 = 560.
     */
    @Override
    public int getCropTop() {
        //开放出去的方法，在RectView上裁剪框之外的裁剪，
        // (bottomRect.top - topRect.bottom)是裁剪框的高度
        // 屏幕比裁剪框长的时候，需要在裁剪框裁剪之后继续裁剪屏幕以外的部分
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        float diff = bottomRect.top - topRect.bottom;
        return (int) (screenWidth > diff ? topRect.bottom - (screenWidth - diff) / 2 : topRect.bottom + (diff - screenWidth) / 2);
    }

    @Override
    public int getCropWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public RectF getLeftRect() {
        return leftRect;
    }

    /**
     * The preview crop values are the hole's own position and size.
     */
    @Override
    public int getPreviewCropLeft() {
        return (int) (leftRect.right);
    }

    @Override
    public int getPreviewCropTop() {
        return (int) (topRect.bottom);
    }

    @Override
    public int getPreviewHeight() {
        return (int) (bottomRect.top - topRect.bottom);
    }

    @Override
    public int getPreviewWidth() {
        return (int) (rightRect.left - leftRect.right);
    }

    @Override
    public RectF getRightRect() {
        return rightRect;
    }

    @Override
    public RectF getTopRect() {
        return topRect;
    }

    /**
     * Layer order matters: the mask comes first, the proxy's custom drawing comes after the
     * built-in layers, and the back arrow comes last because it needs textRectf from drawText.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (width <= 0) {
            return;
        }
        makeSureBg();
        drawBgWithoutRect(canvas);
        drawPreview(canvas);
        if (showCornerLine) {
            drawCorner(canvas);
        }
        drawText(canvas);
        drawFrame(canvas);
        drawHeaderFrame(canvas);
        if (rectViewProxy != null) {
            rectViewProxy.customerDraw(canvas);
        }
        drawBackArrow(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * Redraws at once so the arrow appears on the next frame.
     */
    public void setBackArrowBitmap(Bitmap backArrowBitmap) {
        this.backArrowBitmap = backArrowBitmap;
        this.invalidate();
    }

    /**
     * 设置框框的颜色
     */
    @Override
    public void setCornerColor(int color) {
        rectLineColor = color;
        rectPaint.setColor(color);
        cornerPaint.setColor(color);
    }

    /**
     * 资源frame比例和也面大小比
     *
     * @param widthRatio  宽的比例
     * @param heightRatio 高的比例
     */
    @Override
    public void setFrameAndMarginToScreen(int resId, int widthRatio, int heightRatio, int margin) {
        // Sizes the frame from the screen width when width ≥ height ratio (e.g. screen 1080,
        // margin 40, 4:3 gives 1000×750), otherwise from the screen height minus 100dp.
        frameBitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (widthRatio >= heightRatio) {//屏幕较短的像素宽度
            frameWith = ScreenUtils.getScreenWidth(getContext()) - margin * 2;
            frameHeight = frameWith * heightRatio / widthRatio;
        } else {
            frameHeight = com.dalveren.bke.lib.toolkit.util.ScreenUtils.getScreenHeight() - dp2px(100) - margin * 2;
            frameWith = frameHeight * widthRatio / heightRatio;
        }
        invalidate();
    }

    /**
     * Converts a left margin into a right margin in ratio units, e.g. ratio width 300, header
     * width 60 and left margin 20 give right margin 220.
     */
    public void setHeaderRatioAndTopLeftMargin(int resId, int width, int height, int topMargin,
                                               int leftMargin) {
        setHeaderRatioAndTopRightMargin(resId, width, height, topMargin, ratioWidth - width - leftMargin);
    }

    /**
     * 带头像的静态获取照片
     */
    @Override
    public void setHeaderRatioAndTopRightMargin(int resId, int width, int height, int topMargin, int rightMargin) {
        // Does nothing until setRatioAndMarginToScreen has stored a ratio;
        // setRatioAndPercentOfScreen does not store one.
        if (ratioWidth <= 0) {
            return;
        }
        headerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Ratio units become px by multiplying before dividing, e.g. box width 1000, ratio width
        // 300 and header width 60 give 200px.
        this.headerWidth = (width * this.width / ratioWidth);
        this.headerHeight = height * this.height / ratioHeight;
        this.headerMarinRight = this.width * rightMargin / ratioWidth;
        this.headerMarginTop = this.height * topMargin / ratioHeight;
        invalidate();
    }

    /**
     * 设置文字
     */
    @Override
    public void setHintTextAndTextSize(String text, int textSize, int textColor) {
        // Neither text setter invalidates; the change shows on the next redraw.
        hintText = text;
        hintTextSize = textSize;
        hintTextColor = textColor;

    }

    public void setHintTitleAndTextSize(String text, int size, int color) {
        hintTitle = text;
        hintTitleSize = size;
        hintTitleColor = color;

    }

    /**
     * 设置裁剪框是否为预览图
     */
    @Override
    public void setIsPreView(boolean preview) {
        this.isPreview = preview;
        invalidate();
    }

    /**
     * 设置mask颜色
     */
    @Override
    public void setMaskColor(int color) {
        // Changes the paint in place without invalidating.
        bgColor = color;
        bgPaint.setColor(color);
    }

    @Override
    public void setPreview(Bitmap bitmap) {
    }

    @Override
    public void setRatioAndMarginToScreen(int widthRatio, int heightRatio, int margin) {
        this.margin = margin;
        ratioWidth = widthRatio;
        ratioHeight = heightRatio;
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dip2px(getContext(), 100);
        float wr = (float) widthRatio / (float) heightRatio;
        float sr = (float) screenWidth / (float) (screenHeight);
        if (wr > sr) {//屏幕较短的像素宽度
            width = screenWidth - margin * 2;
            height = width * heightRatio / widthRatio;
        } else {
            height = screenHeight - margin * 2;
            width = height * widthRatio / heightRatio;
        }
        invalidate();
    }

    /**
     * Chooses the branch by comparing the two ratio values, not by comparing against the screen
     * shape, e.g. 0.8 of a 1080 screen at 4:3 gives 864×648.
     */
    @Override
    public void setRatioAndPercentOfScreen(int widthRatio, int heightRatio, float percent) {
        this.percent = percent;
        if (widthRatio >= heightRatio) {//屏幕较短的像素宽度
            width = (int) (ScreenUtils.getScreenWidth(getContext()) * percent);
            height = width * heightRatio / widthRatio;
        } else {
            int screenHeight =  com.dalveren.bke.lib.toolkit.util.ScreenUtils.getScreenHeight() - dp2px(100);
            height = (int) (screenHeight * percent);
            width = height * widthRatio / heightRatio;
        }
        invalidate();
    }

    /**
     * A value of 0 makes makeSureBg use the view's own height.
     */
    @Override
    public void setRealRectHeight(int height) {
        realRectHeight = height;
        invalidate();
    }

    @Override
    public void setRectViewProxy(IRectViewProxy rectViewProxy) {
        this.rectViewProxy = rectViewProxy;
    }

    @Override
    public void setShowError(boolean showError) {

    }

    /**
     * Takes effect on the next redraw; there is no invalidate here.
     */
    @Override
    public void setTopOffset(int offset) {
        topOffset = offset;
    }

    /**
     * Keeps the current width and recomputes only the height; a widthRatio of 0 throws
     * ArithmeticException.
     */
    @Override
    public void updateRatio(int widthRatio, int heightRatio) {
        height = width * heightRatio / widthRatio;
        invalidate();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RectBorderMode {
    }

    /**
     * Only INLINE is checked when drawing, so any other mode value behaves like OUTLINE.
     */
    public static final int OUTLINE = 0;
    public static final int INLINE = 1;

    public void setRectBorderMode(@RectBorderMode int mode) {
        rectBorderMode = mode;
    }

    /**
     * 裁剪框边框宽度
     */
    public void setRectBorderWidth(float width) {
        rectBorderWidth = width;
        if (isUseRoundRect) {
            cornerPaint.setStrokeWidth(width);
        }
    }

    public void setRectRadius(float radius) {
        rectRadius = radius;
    }

    public void setShowCornerLine(boolean showCorner) {
        showCornerLine = showCorner;
    }

    /**
     * 使用圆角矩形
     */
    public void useRoundRectAndBackArrow(boolean enable) {
        if (enable) {
            cornerPaint.setStrokeWidth(rectBorderWidth);
        } else {
            cornerPaint.setStrokeWidth(DensityUtils.dp2px(3.8f));
        }
        isUseRoundRect = enable;
    }

    public static class RectData {
        @SerializedName("ratioWidth")
        public int ratioWidth;
        @SerializedName("ratioHeight")
        public int ratioHeight;
        @SerializedName("marginDp")
        public int marginDp;

        @SerializedName("rectRadiusDp")
        public int rectRadiusDp;
        @SerializedName("rectBorderWidthDp")
        public int rectBorderWidthDp;
        @SerializedName("rectBorderMode")
        public int rectBorderMode;

        @SerializedName("hintBox")
        public HintBox hintBox;

        @SerializedName("hintText")
        public String hintText;
        @SerializedName("hintTitle")
        public String hintTitle;
    }

    /**
     * The constructor allows building a header box in code; Gson fills the same fields from JSON
     * keys.
     */
    public static class HintBox {

        public HintBox(int width, int height, int leftMargin, int topMargin, int resId) {
            this.width = width;
            this.height = height;
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.resId = resId;
        }

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("topMargin")
        public int topMargin;

        @SerializedName("leftMargin")
        public int leftMargin;

        @SerializedName("resId")
        public int resId;
    }

    /**
     * The first call with true builds the animation once: it loads the asset synchronously, loops
     * it forever, and has each frame invalidate the view. Turning the animation off later leaves
     * it running, but drawText stops painting it.
     */
    public void showTurnBackAni(boolean isShow) {
        showTurnBackAni = isShow;

        if (showTurnBackAni && drawable == null) {
            drawable = new LottieDrawable();
            drawable.enableMergePathsForKitKatAndAbove(true);
            drawable.setCallback(this);
            LottieResult<LottieComposition> composition =
                    LottieCompositionFactory.fromAssetSync(getContext().getApplicationContext(), "bke_turn_back_anim.json");
            drawable.setComposition(composition.getValue());
            drawable.setRepeatCount(ValueAnimator.INFINITE);
            drawable.addAnimatorUpdateListener(animation -> invalidate());
            drawable.start();
        }
        invalidate();
    }
}
