/* Stand-in for the engine's Music: one tune played by an android.media.MediaPlayer. */
package org.andengine.a.b;

public class a_2 {
	private final c musicManager;
	private final android.media.MediaPlayer mediaPlayer;
	private float volume = 1f;

	public a_2(c musicManager, android.media.MediaPlayer mediaPlayer) {
		this.musicManager = musicManager;
		this.mediaPlayer = mediaPlayer;
		musicManager.add(this);
		applyVolume();
	}

	public void a(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	/** Sets this tune's own volume, from 0 to 1; it plays at that times the manager's master volume. */
	public void a(float volume) {
		this.volume = volume;
		applyVolume();
	}

	/** Moves to the given position in milliseconds. */
	public void a(int milliseconds) {
		mediaPlayer.seekTo(milliseconds);
	}

	/** Plays, from where it was paused. */
	public void e() {
		mediaPlayer.start();
	}

	/** Pauses, if it is playing. */
	public void f() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean k() {
		return mediaPlayer.isPlaying();
	}

	public android.media.MediaPlayer l() {
		return mediaPlayer;
	}

	/** The volume it plays at: its own times the manager's master volume. */
	public float getEffectiveVolume() {
		return volume * musicManager.getMasterVolume();
	}

	void applyVolume() {
		float effective = getEffectiveVolume();
		mediaPlayer.setVolume(effective, effective);
	}
}
