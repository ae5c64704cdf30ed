package com.quametor.bombthats;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera HUD of a level: the on-screen control (attached by LevelScene), the three bomb
 * counters, the bomb button, the score, the FPS label and the timed items counting down.
 */
public class TouchScene extends org.andengine.b.a.a.a_2 {

	// Timed items bought outside a level, shown on the next level's HUD.
	static List<TimedItem.ItemType> pendingItems = new ArrayList<TimedItem.ItemType>();
	/**
	 * Kept parallel to pendingItems, index for index; both are emptied together once a TouchScene
	 * is built.
	 */
	static List<Integer> pendingSeconds = new ArrayList<Integer>();

	public org.andengine.c.g.b_2 fpsText;
	// The score; the complete dialog counts it up and SaveData keeps it as the level's stars.
	public org.andengine.c.g.b_2 counterText;
	// One slot per bomb kind, each holding its BombCounter while bombs of that kind are left.
	public org.andengine.c.c.b leftBombs, centerBombs, rightBombs;
	public org.andengine.c.f.d bombButton;
	// The counters' group; the shop borrows it while it is open over a level.
	public org.andengine.c.a_2 bombCounterGroup = new org.andengine.c.a_2();
	List<TimedItem> timedItems = new ArrayList<TimedItem>();
	FuseBomb.BombKind selected = FuseBomb.BombKind.BOMB;
	int score = 0;
	// Bombs placed in this level, kept as the level's bomb record.
	int bombCount = 0;

	public TouchScene() {
		GameResources game = GameResources.getInstance();
		float width = game.camera.g();
		float height = game.camera.h();

		fpsText = new org.andengine.c.g.b_2(10, 5, game.erwinFont25, "FPS: 00.00", 15, game.vertexBufferObjectManager);
		counterText = new org.andengine.c.g.b_2(width - 150, 5, game.erwinStrokedFont40, "0123456789", 10, game.vertexBufferObjectManager);
		counterText.a("0");

		bombButton = new org.andengine.c.f.d(0, 0, game.bombButtonRegion, game.vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts on the touch going down (action 0), so one press places one bomb.
				if (pSceneTouchEvent.e() == 0) {
					dropSelected();
					return true;
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// The button sits 20 pixels in from the camera's bottom-right corner.
		bombButton.d(width - bombButton.am() - 20, height - bombButton.an() - 20);

		// The slots stand in a row left of the bomb button: plain, red, poison.
		leftBombs = createSlot(FuseBomb.BombKind.BOMB, bombButton.P() - 210, height - 90);
		centerBombs = createSlot(FuseBomb.BombKind.BOMBRED, bombButton.P() - 140, height - 90);
		rightBombs = createSlot(FuseBomb.BombKind.BOMBPOISON, bombButton.P() - 70, height - 90);

		Player player = LevelScene.player;
		for (int i = 0; i < player.maxBombs; i++)
			addToCounter(FuseBomb.BombKind.BOMB);
		for (int i = 0; i < player.redBombs; i++)
			addToCounter(FuseBomb.BombKind.BOMBRED);
		for (int i = 0; i < player.poisonBombs; i++)
			addToCounter(FuseBomb.BombKind.BOMBPOISON);
		// Plain bombs are the chosen kind at the start of every level.
		choose(FuseBomb.BombKind.BOMB);

		b((org.andengine.c.b_2) fpsText);
		b((org.andengine.c.b_2) counterText);
		b(bombCounterGroup);
		b((org.andengine.c.b_2) bombButton);
		// The button is registered as a touch area as well as attached, so it receives touches.
		a((org.andengine.c.d.d) bombButton);

		// Items bought between levels appear now in purchase order; a type bought twice adds up
		// its seconds.
		for (int i = 0; i < pendingItems.size(); i++)
			addTimedItem(pendingItems.get(i), pendingSeconds.get(i));
		pendingItems.clear();
		pendingSeconds.clear();
	}

	org.andengine.c.c.b createSlot(final FuseBomb.BombKind kind, float pX, float pY) {
		org.andengine.c.c.b slot = new org.andengine.c.c.b(pX, pY, 60, 70, GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touching a counter chooses its kind for the bomb button.
				if (pSceneTouchEvent.e() == 0 && Z() > 0) {
					choose(kind);
					return true;
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Only the counter on the slot shows; the slot itself is the touch area.
		slot.b_(0);
		bombCounterGroup.b(slot);
		a((org.andengine.c.d.d) slot);
		return slot;
	}

	org.andengine.c.c.b slotOf(FuseBomb.BombKind kind) {
		switch (kind) {
		case BOMBRED:
			return centerBombs;
		case BOMBPOISON:
			return rightBombs;
		default:
			return leftBombs;
		}
	}

	void addToCounter(FuseBomb.BombKind kind) {
		org.andengine.c.c.b slot = slotOf(kind);
		// A slot holds at most one counter; further bombs of its kind add to it.
		if (slot.Z() > 0) {
			((BombCounter) slot.f(0)).add(1);
			return;
		}
		GameResources game = GameResources.getInstance();
		org.andengine.opengl.c.d.b region = game.bombRegion1;
		if (kind == FuseBomb.BombKind.BOMBRED)
			region = game.bombRegion3;
		else if (kind == FuseBomb.BombKind.BOMBPOISON)
			region = game.bombRegion2;
		slot.b(new BombCounter(kind, 5, 10, region, game.vertexBufferObjectManager));
	}

	/**
	 * The chosen kind is shown at full size, the others smaller and faded.
	 */
	void choose(FuseBomb.BombKind kind) {
		selected = kind;
		// Unchosen plain bombs stay at 0.85 alpha, brighter than the special kinds at 0.65.
		dimLeft(0.8f, 0.85f);
		dimCenter(0.8f, 0.65f);
		dimRight(0.8f, 0.65f);
		// Set last, so the chosen slot is shown at full size over the dimming above.
		dim(slotOf(kind), 1, 1);
	}

	void dim(org.andengine.c.c.b slot, float scale, float alpha) {
		slot.m(scale);
		// Only the counters fade; the slot itself stays at alpha 0.
		for (int i = 0; i < slot.Z(); i++)
			((org.andengine.c.f.d) slot.f(i)).b_(alpha);
	}

	public void dimLeft(float scale, float alpha) {
		dim(leftBombs, scale, alpha);
	}

	public void dimCenter(float scale, float alpha) {
		dim(centerBombs, scale, alpha);
	}

	public void dimRight(float scale, float alpha) {
		dim(rightBombs, scale, alpha);
	}

	/**
	 * The bomb button places the chosen kind in the player's cell while its counter has any left.
	 */
	void dropSelected() {
		Player player = LevelScene.player;
		// An empty counter for the chosen kind places nothing.
		if (player.dead || LevelScene.isGameOver || slotOf(selected).Z() == 0)
			return;
		switch (selected) {
		case BOMBRED:
			player.dropRedBomb();
			break;
		case BOMBPOISON:
			player.dropPoisonBomb();
			break;
		default:
			player.dropBomb();
			break;
		}
	}

	/**
	 * A bomb of the kind was placed: its counter goes down, and once a special kind runs out the
	 * plain bomb is chosen again.
	 */
	public void pressBomb(FuseBomb.BombKind kind) {
		bombCount++;
		if (kind == FuseBomb.BombKind.BOMBRED)
			LevelScene.player.redBombs--;
		else if (kind == FuseBomb.BombKind.BOMBPOISON)
			LevelScene.player.poisonBombs--;
		org.andengine.c.c.b slot = slotOf(kind);
		if (slot.Z() > 0)
			((BombCounter) slot.f(0)).subtract(1);
		// The slot is read again after subtracting, since the counter may be gone from it by then;
		// the plain kind stays chosen even when empty.
		if (slot.Z() == 0 && kind != FuseBomb.BombKind.BOMB)
			choose(FuseBomb.BombKind.BOMB);
	}

	/**
	 * One more bomb of the kind is on its counter, and that kind is chosen.
	 */
	public void selectBomb(FuseBomb.BombKind kind) {
		addToCounter(kind);
		choose(kind);
	}

	/**
	 * The points rise from where the creature died and fade out, and the score goes up.
	 */
	public void addScore(int points, float pX, float pY) {
		score += points;
		counterText.a(String.valueOf(score));
		final org.andengine.c.g.b_2 label = new org.andengine.c.g.b_2(pX, pY,
				GameResources.getInstance().erwinFont25, "+" + points, 5, GameResources.getInstance().vertexBufferObjectManager);
		// The label rises 40 pixels while fading to nothing over one second.
		label.a(new org.andengine.c.a.l(new org.andengine.c.a.k(1, pY, pY - 40), new org.andengine.c.a.a(1, 1, 0)) {
			@Override
			protected void a(org.andengine.c.b_2 pItem) {
				// The label is detached on the update thread, so the overlay layer is not changed
				// while it updates.
				GameResources.getInstance().activity.a(new Runnable() {
					@Override
					public void run() {
						label.e_();
					}
				});
				super.a(pItem);
			}
		});
		LevelScene.overlayLayer.b(label);
	}

	/**
	 * A timed item shows along the top of the HUD and counts down; taking one already shown adds to
	 * its time.
	 */
	public void addTimedItem(TimedItem.ItemType type, int seconds) {
		for (TimedItem item : timedItems) {
			if (item.type == type) {
				// One item per type: taking it again adds its seconds to the one shown.
				item.addSeconds(seconds);
				return;
			}
		}
		TimedItem item = TimedItem.create(type, seconds);
		// Each new item goes 60 pixels right of the last: the third starts at X 130.
		item.d(10 + timedItems.size() * 60, 40);
		timedItems.add(item);
		b((org.andengine.c.b_2) item);
	}

	/**
	 * True while a timed item of the type counts down on the HUD, that is while it acts.
	 */
	public boolean hasTimedItem(TimedItem.ItemType type) {
		for (TimedItem item : timedItems)
			if (item.type == type)
				return true;
		return false;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		// Items count down only while the level is played, and go when their time is up.
		if (!LevelScene.isGameOver) {
			for (int i = 0; i < timedItems.size(); i++) {
				TimedItem item = timedItems.get(i);
				item.subtractSeconds(pSecondsElapsed);
				if (item.secondsLeft <= 0) {
					item.e_();
					timedItems.remove(i);
					// Stepping back after a removal keeps the next item from being skipped.
					i--;
				}
			}
		}
		// A lantern lights a bonus level: its dark frame is hidden while the lantern lasts.
		if (GameResources.getInstance().gameState.bonusLevels.contains(LevelScene.levelIndex))
			LevelScene.leftShade.c(!hasTimedItem(TimedItem.ItemType.LATERN));
		super.a(pSecondsElapsed);
	}

	/**
	 * A red or poison bomb from the shop is kept in the saved state and, during a level, given to
	 * the player and its counter.
	 */
	public static void addItem(FuseBomb.BombKind kind) {
		SaveData state = GameResources.getInstance().gameState;
		if (kind == FuseBomb.BombKind.BOMBRED)
			state.playerBombsRed++;
		else if (kind == FuseBomb.BombKind.BOMBPOISON)
			state.playerBombsPoison++;
		// Outside a level only the saved count grows, and the next Player reads it when created.
		if (SceneManager.getInstance().levelScene != null)
			LevelScene.player.addBomb(kind);
	}

	/**
	 * A timed item from the shop goes on the level's HUD, or waits for the next level.
	 */
	public static void addItem(TimedItem.ItemType type, int seconds) {
		if (SceneManager.getInstance().levelScene != null) {
			LevelScene.mainScene.addTimedItem(type, seconds);
		} else {
			pendingItems.add(type);
			pendingSeconds.add(seconds);
		}
	}
}
