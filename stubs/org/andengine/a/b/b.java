/* Stand-in for the engine's MusicFactory: music from an audio asset, played by a MediaPlayer. */
package org.andengine.a.b;

import java.io.IOException;

public class b {
	private b() {
	}

	/** Music from the asset at the path (which must be stored uncompressed); throws when the asset is missing or cannot be played. */
	public static a_2 a(c musicManager, android.content.Context context, String assetPath) throws IOException {
		android.media.MediaPlayer mediaPlayer = new android.media.MediaPlayer();
		// The path is used as given. The engine's factory puts its asset base path in front.
		try (android.content.res.AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath)) {
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			mediaPlayer.prepare();
		}
		return new a_2(musicManager, mediaPlayer);
	}
}
