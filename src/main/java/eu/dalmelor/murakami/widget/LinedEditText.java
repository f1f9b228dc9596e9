/*
 * Draws a light grey rule one pixel below each text line's baseline, then lets EditText paint its
 * text and cursor over the rules.
 */
package eu.dalmelor.murakami.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that rules a line under each line of its text.
 */
public class LinedEditText extends EditText {
	/**
	 * Kept as fields and reused on every draw instead of being allocated each frame.
	 */
	private Rect rect = new Rect();
	private Paint paint = new Paint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < getLineCount(); i++) {
			// getLineBounds fills rect with the line's left and right edges and returns the line's
			// baseline y.
			int baseline = getLineBounds(i, rect);
			canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
		}
		super.onDraw(canvas);
	}
}
