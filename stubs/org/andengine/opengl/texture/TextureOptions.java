/* Stand-in for AndEngine's TextureOptions: nothing is drawn, so the options only name themselves. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
