/* Stand-in for AndEngine's BaseAudioManager: the master volume of its sounds or music (no audio device). */
package org.andengine.audio;

public class BaseAudioManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
