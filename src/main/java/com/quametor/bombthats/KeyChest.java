/*
 * A chest sprite with two halves. Its fuseTimer handler, registered in the constructor, decides
 * when to call e_(). The overridden d_() does the payoff: it plays the explode sound, adds a
 * BoxExplosion offset by 8 to explosionLayer, puts the target power-up on decorLayer with a
 * bobbing sequence, and spawns a creature of dropType at the chest's position.
 */
package com.quametor.bombthats;

import org.andengine.b.b.c.b;

import com.quametor.bombthats.BombThat.CharacterType;
import com.quametor.bombthats.effect.BoxExplosion;

/**
 * The chest under a box that holds the level's key. It waits until no creatures are left and its
 * cell is free, then detaches itself; detaching sets off the explosion.
 */
public class KeyChest extends org.andengine.c.f.d {

	PowerUp target = null;
	CharacterType dropType = null;
	
	public KeyChest(float pX, float pY) {
		super(pX, pY, GameResources.getInstance().mapRegion12, GameResources.getInstance().vertexBufferObjectManager );
		a(fuseTimer);
	}
	
	public void setTarget(PowerUp target) {
		this.target = target;
	}
	
	b fuseTimer = new b(1f, true, new org.andengine.b.b.c.a() {
		@Override
		public void a(b pTimerHandler) {
			// The cell index is the pixel position divided by 50, so P()=125 and Q()=260 check
			// boxes[2][5]. Field initializers run before the constructor body, so fuseTimer is
			// already built when the constructor passes it to a.
			if (LevelScene.creatureLayer.Z() <= 0 && !LevelScene.levelMap.boxes[(int) (P() / 50)][(int) Q() / 50]) {
				e_();
			}
		}
	});
	
	@Override
	public void d_() {
		
		GameResources.getInstance().bombExplodeSound.e();
		
		// add the explosion
		BoxExplosion boum = new BoxExplosion(P()-8, Q()-8, GameResources.getInstance().boxExplosionAnimation, GameResources.getInstance().vertexBufferObjectManager );	
		LevelScene.explosionLayer.b(boum);
		boum.a(80L);
		
		if (target != null) {
			// The power-up's Q moves to 10 less and back, 0.5 seconds each way, while its label
			// moves to 10 more and back.
			target.a(new org.andengine.c.a.h(
					new org.andengine.c.a.p(
							new org.andengine.c.a.k(0.5f, target.Q(), target.Q() - 10), 
							new org.andengine.c.a.k(0.5f, target.Q() - 10, target.Q()))));
			target.label.a(new org.andengine.c.a.h(
					new org.andengine.c.a.p(
							new org.andengine.c.a.k(0.5f, target.label.Q(), target.label.Q() + 10), 
							new org.andengine.c.a.k(0.5f, target.label.Q() + 10, target.label.Q()))));
			LevelScene.decorLayer.b(target);
		}
		if (dropType!=null) {
			BombThat creature = BombThat.create(P(), Q(), dropType, null);
			LevelScene.creatureLayer.b(creature);
		}
		
		super.d_();
	}
}
