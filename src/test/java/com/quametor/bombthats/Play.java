package com.quametor.bombthats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the game on the Robolectric host and prints each scene it
 * shows while its frame loop runs. Not part of the test suite (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		GameDriver game = new GameDriver();
		SceneManager.SceneType shown = null;
		// Ten seconds in steps of a tenth, enough to pass the splash and reach the menu.
		for (int tenth = 0; tenth <= 100; tenth++) {
			// A scene is printed only when it changes, with the time it first showed.
			if (game.sceneType() != shown) {
				shown = game.sceneType();
				System.out.printf("%5.1f s  %s%n", tenth / 10f, shown);
			}
			game.idle(0.1f);
		}
		System.out.println("menu music playing: " + GameResources.getInstance().menuThemeMusic.k());
	}
}
