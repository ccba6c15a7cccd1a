/* Stand-in for the auto-scrolling vertical parallax background (no rendering): its parallax value moves by a change per second. */
package org.andengine.entity.scene.background;

public class AutoVerticalParallaxBackground extends VerticalParallaxBackground {

	private float mParallaxChangePerSecond;

	public AutoVerticalParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(final float pParallaxChangePerSecond) {
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
	}
}
