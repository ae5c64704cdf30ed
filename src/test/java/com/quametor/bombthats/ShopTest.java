/*
 * Opens the shop overlay over the menu and checks its first page, mode tabs, item detail, buying
 * and closing. open() sets the game field that the rest of each test taps through, so it must run
 * first, and slot() finds an item's button on the first page. Purchases are followed into a level
 * to show that the bought goods reach the player. The shop's texture pack is checked to be loaded
 * while the overlay is open and unloaded after it closes.
 */
package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Set by open() and null until then; each test gets its own instance, so the field is not
	 * shared across tests.
	 */
	GameDriver game;

	/** Launches, waits for the menu and opens the overlay with the menu's items or shop button. */
	BombShopScene open(boolean items) {
		game = GameDriver.toMenu();
		game.tap(items ? MenuTest.menu().itemsButton : MenuTest.menu().shopButton);
		return SceneManager.getInstance().shopScene;
	}

	/** The button of an item on the shop's page. */
	static org.andengine.c.f.d slot(BombShopScene shop, BombShopScene.ShopItem item) {
		// The item's ordinal is the index used here, so the page's order must match the ShopItem
		// declaration order.
		return (org.andengine.c.f.d) shop.shopPages.get(0).f(item.ordinal());
	}

	static boolean texturePackLoaded() {
		return ((org.andengine.opengl.c.a.a.a_2) GameResources.getInstance().shopItemsPacker.a()).isLoaded();
	}

	/**
	 * Opening in SHOP mode puts the first page in the item list, makes its item buttons touchable,
	 * shows only the shop tab icon and loads the pack.
	 */
	@Test
	public void itOpensOverTheMenuOnTheChosenPage() {
		BombShopScene shop = open(false);
		assertSame(shop, MenuTest.menu().w());
		assertEquals(BombShopScene.ShopMode.SHOP, shop.mode);
		assertSame(shop.shopPages.get(0), shop.itemList.f(0));
		assertTrue(shop.getTouchAreas().contains(slot(shop, BombShopScene.ShopItem.WINGS)));
		assertTrue(shop.shopModeIcon.L());
		assertFalse(shop.itemsModeIcon.L());
		assertTrue(texturePackLoaded());
	}

	/**
	 * Each mode tints the first shelf its own way; switching back to SHOP also puts the first page
	 * back in the item list.
	 */
	@Test
	public void itsTabsSwitchTheModeAndTheShelfTint() {
		BombShopScene shop = open(false);
		game.tap(shop.itemsButton);
		game.idle(0.3f);
		assertEquals(BombShopScene.ShopMode.ITEMS, shop.mode);
		assertEquals(1.0f, ((org.andengine.c.a_2) shop.shelves.f(0)).Y().getGreen(), 0.01f);
		assertEquals(0, shop.itemList.Z());
		game.tap(shop.shopButton);
		game.idle(0.3f);
		assertEquals(BombShopScene.ShopMode.SHOP, shop.mode);
		assertEquals(1.0f, ((org.andengine.c.a_2) shop.shelves.f(0)).Y().getBlue(), 0.01f);
		assertEquals(0.8627451f, ((org.andengine.c.a_2) shop.shelves.f(0)).Y().getGreen(), 0.01f);
		assertSame(shop.shopPages.get(0), shop.itemList.f(0));
	}

	/**
	 * Tapping an item swaps the page for its detail view with the item and stroke regions. It also
	 * shows the buy button and bundle panel and registers buy as a touch area. Prev restores the
	 * page and unregisters buy, so a later tap on that spot does nothing.
	 */
	@Test
	public void anItemShowsItsDetailAndPrevGoesBackToThePage() {
		BombShopScene shop = open(false);
		game.tap(slot(shop, BombShopScene.ShopItem.BOMBRED));
		assertSame(BombShopScene.ShopItem.BOMBRED, shop.selectedItem);
		assertSame(shop.selectedItemView, shop.itemList.f(0));
		org.andengine.c.f.d detail = (org.andengine.c.f.d) shop.selectedItemView.f(0);
		assertSame(GameResources.getInstance().shopItemRegion6, ((org.andengine.c.f.d) detail.f(0)).au());
		assertSame(GameResources.getInstance().strokeSmallRegion5, ((org.andengine.c.f.d) detail.f(1)).au());
		assertTrue(shop.buyButton.L());
		assertTrue(shop.bundlePanelX20.L());
		assertTrue(shop.getTouchAreas().contains(shop.buyButton));

		game.tap(shop.prevButton);
		assertSame(shop.shopPages.get(0), shop.itemList.f(0));
		assertFalse(shop.buyButton.L());
		assertFalse(shop.getTouchAreas().contains(shop.buyButton));
	}

	/**
	 * Red bombs and health go into the saved state at once, while a bat is queued in
	 * TouchScene.pendingItems. Entering level 0 hands all three to the player and empties the
	 * queue.
	 */
	@Test
	public void buyingFromTheMenuAddsToWhatThePlayerHasInTheNextLevel() {
		LevelSelectTest.saved(0, true);
		BombShopScene shop = open(false);
		SaveData state = GameResources.getInstance().gameState;
		int health = state.playerHealth;
		game.tap(slot(shop, BombShopScene.ShopItem.BOMBRED));
		game.tap(shop.buyButton);
		assertEquals(1, state.playerBombsRed);
		game.tap(shop.prevButton);
		game.tap(slot(shop, BombShopScene.ShopItem.HEALTH));
		game.tap(shop.buyButton);
		assertEquals(health + 1, state.playerHealth);
		game.tap(shop.prevButton);
		game.tap(slot(shop, BombShopScene.ShopItem.BAT));
		game.tap(shop.buyButton);
		assertEquals(TimedItem.ItemType.BAT, TouchScene.pendingItems.get(TouchScene.pendingItems.size() - 1));

		game.back();
		game.tap(LevelSelectTest.levelButton(LevelSelectTest.toLevelSelect(game), 0));
		game.idle(1.1f);
		game.touch(400, 240);
		game.idle(0.5f);
		assertEquals(1, LevelScene.player.redBombs);
		assertEquals(1, ((BombCounter) LevelScene.mainScene.centerBombs.f(0)).count);
		assertEquals(health + 1, LevelScene.player.health);
		assertTrue(TouchScene.pendingItems.isEmpty());
	}

	/**
	 * Back closes the overlay, unloads the shop pack and leaves the menu's play button working.
	 */
	@Test
	public void backClosesItAndGivesTheMenuBack() {
		BombShopScene shop = open(true);
		assertEquals(BombShopScene.ShopMode.ITEMS, shop.mode);
		game.back();
		game.idle(0.1f);
		assertNull(MenuTest.menu().w());
		assertFalse(texturePackLoaded());
		game.tap(MenuTest.menu().playMenuButton);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
	}
}
