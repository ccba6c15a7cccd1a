/* Stand-in for AndEngine's AnimatedSprite (no rendering): steps through its tiles on updates, looping or once. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	private boolean mAnimationRunning;
	private boolean mLoop;
	private float mFrameSeconds;
	private float mSecondsInFrame;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mSecondsInFrame = 0;
		this.setCurrentTileIndex(0);
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mSecondsInFrame += pSecondsElapsed;
		while (this.mAnimationRunning && this.mSecondsInFrame >= this.mFrameSeconds) {
			this.mSecondsInFrame -= this.mFrameSeconds;
			final int next = this.getCurrentTileIndex() + 1;
			if (next < this.getTileCount()) {
				this.setCurrentTileIndex(next);
			} else if (this.mLoop) {
				this.setCurrentTileIndex(0);
			} else {
				this.mAnimationRunning = false;
			}
		}
	}
}
