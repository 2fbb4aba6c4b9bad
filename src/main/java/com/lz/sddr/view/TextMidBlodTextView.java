/*
 * TextView that draws its text thicker by stroking the glyph outlines on top of the fill.
 */
package com.lz.sddr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 适配 字体高度 细中粗 TextView
 */
public class TextMidBlodTextView extends FitSizeTextView {

    public TextMidBlodTextView(Context context) {
        super(context);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //加粗字体
        TextPaint paint = getPaint();
        // Set on every draw, before super runs, since the paint belongs to the view. A 1.3 px
        // stroke around the filled glyphs widens each stroke of the text.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1.3f);

        super.onDraw(canvas);
    }

}
