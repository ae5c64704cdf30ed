/* Stand-in for the engine's Sound: a short sound loaded in its SoundManager's SoundPool. */
package org.andengine.a.c;

public class a_2 {
	private final c soundManager;
	private final int soundId;
	private float volume = 1f;
	private int streamId;
	private int playCount;
	private float lastPlayedVolume;

	public a_2(c soundManager, int soundId) {
		this.soundManager = soundManager;
		this.soundId = soundId;
		soundManager.add(this);
	}

	/** Sets this sound's own volume, from 0 to 1; it plays at that times the manager's master volume. */
	public void a(float volume) {
		this.volume = volume;
	}

	/** Plays the sound once, unless its effective volume is 0. */
	public void e() {
		float effective = volume * soundManager.getMasterVolume();
		// The engine's Sound plays even at zero volume. Here nothing plays and the play count
		// stays unchanged.
		if (effective <= 0f) {
			return;
		}
		streamId = soundManager.getSoundPool().play(soundId, effective, effective, 1, 0, 1f);
		playCount++;
		lastPlayedVolume = effective;
	}

	void stop() {
		if (streamId != 0) {
			soundManager.getSoundPool().stop(streamId);
			streamId = 0;
		}
	}

	/** How often it has played. */
	public int getPlayCount() {
		return playCount;
	}

	/** The effective volume of its last play. */
	public float getLastPlayedVolume() {
		return lastPlayedVolume;
	}
}
