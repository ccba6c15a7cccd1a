/* Stand-in for AndEngine's Music (no audio device): keeps whether it plays, loops and where it is, in milliseconds. */
package org.andengine.audio.music;

import android.os.SystemClock;

public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private long mPosition;
	private long mPlayStartMillis;

	public void play() {
		if (!this.mPlaying) {
			this.mPlaying = true;
			this.mPlayStartMillis = SystemClock.uptimeMillis();
		}
	}

	public void pause() {
		this.mPosition = this.getPosition();
		this.mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
		this.mPlayStartMillis = SystemClock.uptimeMillis();
	}

	public long getPosition() {
		return this.mPlaying ? this.mPosition + SystemClock.uptimeMillis() - this.mPlayStartMillis : this.mPosition;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
