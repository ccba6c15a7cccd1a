/* Replacement for the pixel-perfect collision extension's tiled region: a tiled region that sprites can test for collisions. */
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {

	public PixelPerfectTiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight, pTileColumns, pTileRows);
	}
}
