/*
 * Checks the launch path: the splash is still current after 6 seconds, the menu has replaced it by
 * 7, the engine shows that same scene, and the menu theme plays above zero volume.
 */
package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashPlaysThenTheMenuShowsWithItsMusic() {
		GameDriver game = new GameDriver();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, game.sceneType());
		game.idle(6);
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, game.sceneType());
		game.idle(1);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.sceneType());
		assertSame(SceneManager.getInstance().getCurrentScene(), game.activity.getEngine().getScene());
		org.andengine.a.b.a_2 music = GameResources.getInstance().menuThemeMusic;
		assertTrue(music.k());
		assertTrue(music.getEffectiveVolume() > 0);
	}
}
