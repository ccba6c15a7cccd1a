/* Stand-in for AndEngine's MusicManager (no audio device). */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager {
}
