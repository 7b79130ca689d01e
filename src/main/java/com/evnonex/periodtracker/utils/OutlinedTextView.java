/*
 * Text view that draws its text twice per frame, giving it a black outline.
 */
package com.evnonex.periodtracker.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;

public class OutlinedTextView extends AppCompatTextView {
	
	public OutlinedTextView(Context context) {
		super(context);
	}
	 @Override
    public void onDraw(Canvas canvas) {
        // Draws a black outline first, then the text in its own color on top
        int textColor = getTextColors().getDefaultColor();
        setTextColor(Color.BLACK);
        getPaint().setStrokeWidth(10);
        getPaint().setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
        setTextColor(textColor);
        getPaint().setStrokeWidth(0);
        getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
