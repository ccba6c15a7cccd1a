/* Stand-in for AndEngine's Debug: logs under the tag "AndEngine". */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}
}
