/* Stand-in for the engine's MusicManager: a master volume for the music made through it. */
package org.andengine.a.b;

public class c {
	private float masterVolume = 1f;
	private final java.util.List<a_2> musics = new java.util.ArrayList<a_2>();

	/** Sets the master volume; music already made, even playing, takes it at once. */
	public void a(float volume) {
		masterVolume = volume;
		for (a_2 music : musics) {
			music.applyVolume();
		}
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	void add(a_2 music) {
		musics.add(music);
	}
}
