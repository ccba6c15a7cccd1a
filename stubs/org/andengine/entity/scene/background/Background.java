/* Stand-in for AndEngine's Background (no rendering): updated with its scene. */
package org.andengine.entity.scene.background;

public class Background {

	public void onUpdate(final float pSecondsElapsed) {
	}
}
