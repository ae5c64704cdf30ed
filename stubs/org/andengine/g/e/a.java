/* Stand-in for the engine's Debug: logs through android.util.Log. */
package org.andengine.g.e;

public class a {
	private static final String TAG = "AndEngine";

	/** e(Throwable) */
	public static void a(Throwable throwable) {
		android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
	}

	/** d(String) */
	public static void b(String message) {
		android.util.Log.d(TAG, message);
	}
}
