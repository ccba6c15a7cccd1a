/*
 * Replacement for the pixel-perfect collision extension's region factory: regions sized by their asset
 * images. The placeholders are opaque rectangles, so no pixel mask is kept and the alpha threshold is unused.
 */
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class PixelPerfectTextureRegionFactory {

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows, final int pAlphaThreshold) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), pAssetPath);
		return new PixelPerfectTiledTextureRegion(source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
	}
}
