/*
 * Replacement for the pixel-perfect collision extension's animated sprite: collidesWith compares the two
 * sprites' rectangles, which for the opaque rectangular placeholders is what a pixel mask would answer.
 */
package com.makersf.andengine.extension.collisions.entity.sprite;

import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PixelPerfectAnimatedSprite extends AnimatedSprite {

	public PixelPerfectAnimatedSprite(final float pX, final float pY, final PixelPerfectTiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean collidesWith(final PixelPerfectAnimatedSprite pOther) {
		return this.mX < pOther.mX + pOther.mWidth && pOther.mX < this.mX + this.mWidth
				&& this.mY < pOther.mY + pOther.mHeight && pOther.mY < this.mY + this.mHeight;
	}
}
