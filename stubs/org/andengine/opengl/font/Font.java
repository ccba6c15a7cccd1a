/* Stand-in for AndEngine's Font (no rendering): a typeface and size that measure text. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/**
	 * Empty in this stub, unlike AndEngine, whose load sends the font's texture to the GPU.
	 */
	public void load() {
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}

	public float measureText(final CharSequence pText) {
		return this.mPaint.measureText(pText, 0, pText.length());
	}
}
