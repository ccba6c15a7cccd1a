/* Stand-in for AndEngine's Sound (no audio device): counts how often it was played. */
package org.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
