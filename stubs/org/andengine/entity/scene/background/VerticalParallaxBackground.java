/* Stand-in for the vertical parallax background (no rendering): layers that each scroll by their factor times the parallax value. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;

public class VerticalParallaxBackground extends Background {

	private final ArrayList<VerticalParallaxEntity> mParallaxEntities = new ArrayList<VerticalParallaxEntity>();
	protected float mParallaxValue;

	public VerticalParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final VerticalParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public static class VerticalParallaxEntity {

		final float mParallaxFactor;
		final RectangularShape mShape;

		public VerticalParallaxEntity(final float pParallaxFactor, final RectangularShape pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}
	}
}
