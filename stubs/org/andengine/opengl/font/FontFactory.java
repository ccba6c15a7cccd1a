/* Stand-in for AndEngine's FontFactory: a font from a TTF in the assets (a missing one throws). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
	}
}
