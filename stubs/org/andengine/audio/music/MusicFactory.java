/* Stand-in for AndEngine's MusicFactory: opens the asset (a missing one throws) and makes a Music. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
