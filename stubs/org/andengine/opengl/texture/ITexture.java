/* Stand-in for AndEngine's ITexture (no rendering). */
package org.andengine.opengl.texture;

public interface ITexture {

	void load();
}
