/* Stand-in for the engine's SoundFactory: a sound from an audio asset, loaded in the manager's SoundPool. */
package org.andengine.a.c;

import java.io.IOException;

public class b {
	private b() {
	}

	/** A sound from the asset at the path (which must be stored uncompressed); throws when the asset is missing. */
	public static a_2 a(c soundManager, android.content.Context context, String assetPath) throws IOException {
		// The path is used as given, with no asset base path in front.
		try (android.content.res.AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath)) {
			return new a_2(soundManager, soundManager.getSoundPool().load(descriptor, 1));
		}
	}
}
