/*
 * Overlay with a background rectangle and a panel holding toggles for music, sound and vibration.
 * On ACTION_DOWN each toggle flips its flag in GameResources.gameState and swaps which of its two
 * child sprites gets c(true). animateIn and animateOut run modifiers on the background and panel.
 * When the panel's exit modifier finishes, a Runnable calls x() on the scene that hosts the
 * overlay. close() either animates out or passes the request down to a nested Dismissable.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.quametor.bombthats.LevelScene.Dismissable;
import com.quametor.bombthats.SceneManager.SceneType;

// options overlay with toggles for music, sound and vibration
public class OptionsScene extends org.andengine.c.d.a_2 implements Dismissable {
	
	
	public org.andengine.c.c.b background;		// a rectangle, which fills the background
	org.andengine.c.f.d panel;		// panel holding the toggles
	
	public org.andengine.c.f.d logo;
	public org.andengine.c.f.d vibrationToggle;
	public org.andengine.c.f.d soundToggle;
	public org.andengine.c.f.d musicToggle;
	
	public OptionsScene(org.andengine.b.a.b camera) {
		super(camera);
        g(false);
        
        // create the background rectangle
		background = new org.andengine.c.c.b(0, 0, camera.g(), camera.h(), GameResources.getInstance().vertexBufferObjectManager);
		background.a(org.andengine.g.d.a.b_3);
		background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.b_(0);
        
     // add the panel containing all our widgets
		panel = new org.andengine.c.f.d(camera.g()/2-5, -GameResources.getInstance().buttonRegion9.g()-5, GameResources.getInstance().buttonRegion9, GameResources.getInstance().vertexBufferObjectManager);
		org.andengine.c.f.d panelshadow = new org.andengine.c.f.d(0, panel.an()-3, GameResources.getInstance().buttonRegion9, GameResources.getInstance().vertexBufferObjectManager);
		panel.b(panelshadow);
		
		
		// Each toggle's x is half of its region's f() to the left, plus 5, so an f() of 200 gives
		// -95.
		musicToggle = new org.andengine.c.f.d(-GameResources.getInstance().buttonRegion18.f()/2+5, 40, GameResources.getInstance().buttonRegion18, GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN flips the flag, so the later events of the same touch still
				// reach super.a without toggling it back.
				if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
					if (GameResources.getInstance().gameState.musicOn) {
						GameResources.getInstance().gameState.musicOn = false;
						SceneManager.getInstance().getCurrentScene().disableMusic();						
                        // The off branch calls c(false) on f(0) and c(true) on f(1), and the on
                        // branch does the reverse, matching the initial state set after the
                        // children are added.
                        musicToggle.f(0).c(false);
                        musicToggle.f(1).c(true);
                        
					} else {
						GameResources.getInstance().gameState.musicOn = true;
						SceneManager.getInstance().getCurrentScene().enableMusic();
                        musicToggle.f(0).c(true);
                        musicToggle.f(1).c(false);
                        
					}
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		musicToggle.k(2);
		musicToggle.m(0.8f);
		
		musicToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion14, GameResources.getInstance().vertexBufferObjectManager));
		musicToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion21, GameResources.getInstance().vertexBufferObjectManager));
		
		// Only the child that does not match the current flag gets c(false); the other keeps the
		// state it was created with.
		if (GameResources.getInstance().gameState.musicOn) {
			musicToggle.f(1).c(false);
		} else {
			musicToggle.f(0).c(false);
		}
		
		
		// The y is 60 more than the toggle above's Q(), so a Q() of 40 puts this toggle at 100.
		soundToggle = new org.andengine.c.f.d(-GameResources.getInstance().buttonRegion12.f()/2+5, 60+musicToggle.Q(), GameResources.getInstance().buttonRegion12, GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
					if (GameResources.getInstance().gameState.soundOn) {
						GameResources.getInstance().gameState.soundOn = false;
						SceneManager.getInstance().getCurrentScene().disableSound();
                        soundToggle.f(0).c(false);
                        soundToggle.f(1).c(true);
                        
					} else {
						GameResources.getInstance().gameState.soundOn = true;
						SceneManager.getInstance().getCurrentScene().enableSound();
                        soundToggle.f(0).c(true);
                        soundToggle.f(1).c(false);
                        
					}
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		soundToggle.k(-2);
		soundToggle.m(0.8f);
		
		soundToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion14, GameResources.getInstance().vertexBufferObjectManager));
		soundToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion21, GameResources.getInstance().vertexBufferObjectManager));
		
		if (GameResources.getInstance().gameState.soundOn) {
			soundToggle.f(1).c(false);
		} else {
			soundToggle.f(0).c(false);
		}
		
		vibrationToggle = new org.andengine.c.f.d(-GameResources.getInstance().vibrationRegion.f()/2+10, 60+soundToggle.Q(), GameResources.getInstance().vibrationRegion, GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
					if (GameResources.getInstance().gameState.vibrateOn) {
						GameResources.getInstance().gameState.vibrateOn = false;
                        vibrationToggle.f(0).c(false);
                        vibrationToggle.f(1).c(true);
                        
					} else {
						GameResources.getInstance().gameState.vibrateOn = true;
						// Only switching vibration on calls engine.a with the six-value pattern.
						// Neither branch notifies the current scene, unlike the music and sound
						// toggles.
						GameResources.getInstance().engine.a(new long[] { 0, 200, 100, 100, 50, 50 }, -1);
						vibrationToggle.f(0).c(true);
                        vibrationToggle.f(1).c(false);
                        
					}
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		vibrationToggle.k(4);
		vibrationToggle.m(0.8f);
		
		vibrationToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion14, GameResources.getInstance().vertexBufferObjectManager));
		vibrationToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().buttonRegion21, GameResources.getInstance().vertexBufferObjectManager));
		
		if (GameResources.getInstance().gameState.vibrateOn) {
			vibrationToggle.f(1).c(false);
		} else {
			vibrationToggle.f(0).c(false);
		}
		
		logo = new org.andengine.c.f.d(-GameResources.getInstance().logoRegion.f()/2+10, 60+vibrationToggle.Q(), GameResources.getInstance().logoRegion, GameResources.getInstance().vertexBufferObjectManager);
		logo.m(0.8f);
		
		panel.b(soundToggle);
		panel.b(musicToggle);
		panel.b(vibrationToggle);
		
		b((org.andengine.c.b_2)background);
		b((org.andengine.c.b_2)panel);
		a((org.andengine.c.d.d)soundToggle);
		a((org.andengine.c.d.d)musicToggle);
		a((org.andengine.c.d.d)vibrationToggle);
	}
	
	public void animateIn(org.andengine.c.d.e callback) {
		// callback.a runs right after the modifiers are attached, so it does not wait for the
		// one-second animations to end.
		background.a(new org.andengine.c.a.a(1, 0, 0.9f));
		// The panel starts from the same y the constructor gave it, -buttonRegion9.g()-5, and
		// moves to -5.
		panel.a(new org.andengine.c.a.k(1, -GameResources.getInstance().buttonRegion9.g()-5, -5, org.andengine.g.i.a.k.a()));
		callback.a(this, false, false, true);
	}
	
	public void animateOut() {
		
		// af() runs on both entities before the new modifiers are attached. The fade starts from
		// background.X() instead of a fixed 0.9, so closing during animateIn continues from
		// wherever the fade-in stopped.
		panel.af();
		background.af();
		background.a(new org.andengine.c.a.a(0.3f, background.X(), 0));
		// The panel takes 0.5 seconds, longer than the background's 0.3, so its finish callback
		// comes after both modifiers have run.
		panel.a(new org.andengine.c.a.k(0.5f, panel.Q(), -500, org.andengine.g.i.a.j.a()) {
			@Override
			protected void a(org.andengine.c.b_2 pEntity) {
				// For SCENE_MENU, x() is called on the current scene; for SCENE_GAME, it is called
				// on the current scene's w(). For any other scene type, nothing is called.
				GameResources.getInstance().activity.a(new Runnable() {
					@Override
					public void run() {
						if (SceneManager.getInstance().getSceneType() == SceneType.SCENE_MENU) {
							SceneManager.getInstance().getCurrentScene().x();	
						} else if (SceneManager.getInstance().getSceneType() == SceneType.SCENE_GAME) {
							SceneManager.getInstance().getCurrentScene().w().x();
						}
					}
				});
				super.a(pEntity);
			}
		});
	}
	@Override
	public void close() {
		// A null w() means no overlay sits above this one, so it animates out itself. Otherwise
		// the request goes to the child, which must implement Dismissable or the cast throws
		// ClassCastException.
		if (w() == null) {
			animateOut();
		} else {
			((Dismissable) w()).close();
		}
	}
}
