/* Stand-in for AndEngine's Rectangle (no rendering): a sized shape with a colour. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {

	private float mAlpha = 1;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Only alpha is kept; AndEngine's Rectangle also stores red, green and blue.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public float getAlpha() {
		return this.mAlpha;
	}
}
