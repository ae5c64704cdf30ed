/* Stand-in for the engine's SoundManager: the SoundPool and master volume of the sounds made through it. */
package org.andengine.a.c;

public class c {
	private float masterVolume = 1f;
	private final int maxSimultaneousStreams;
	private android.media.SoundPool soundPool;
	private final java.util.List<a_2> sounds = new java.util.ArrayList<a_2>();

	public c(int maxSimultaneousStreams) {
		this.maxSimultaneousStreams = maxSimultaneousStreams;
	}

	public void a(float volume) {
		masterVolume = volume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	/** Stops every sound of this manager that is playing. */
	public void b() {
		for (a_2 sound : sounds) {
			sound.stop();
		}
	}

	/** The pool that plays this manager's sounds, made when the first sound is loaded. */
	android.media.SoundPool getSoundPool() {
		if (soundPool == null) {
			soundPool = new android.media.SoundPool.Builder().setMaxStreams(maxSimultaneousStreams).build();
		}
		return soundPool;
	}

	void add(a_2 sound) {
		sounds.add(sound);
	}
}
