/* Stand-in for AndEngine's SoundManager (no audio device). */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager {
}
