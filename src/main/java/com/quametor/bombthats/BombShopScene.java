/*
 * Builds and runs an in-game shop overlay with two modes, SHOP and ITEMS, each showing one page of
 * item buttons inside a shelf area under centerBar. The constructor lays out the tabs, panels and
 * shelves. switchMode then picks a mode, attaches the scene to the current scene or to its w(),
 * and during a level moves the level's bomb counter group into the overlay. Tapping an item calls
 * showItemDetail, which puts a detail view in place of the page and shows the buy controls; BUY
 * applies selectedItem, and prev reopens the current mode's page. The paths share mode,
 * selectedItem, selectedItemView and the two page indexes, and close undoes what switchMode set
 * up.
 */
package com.quametor.bombthats;

import java.util.ArrayList;
import java.util.List;

/**
 * Satisfies LevelScene.Dismissable through close(), which reverses the attachment and
 * counter-group move done by switchMode.
 */
public class BombShopScene extends org.andengine.c.d.a_2 implements LevelScene.Dismissable {

	/**
	 * Declaration order sets the grid slot in initShopPages: the first four values go in the row
	 * at y 50, the rest in the row at y 150. A name change must be matched in both region switches
	 * and in FuseBomb.BombKind or TimedItem.ItemType.
	 */
	public static enum ShopItem {
		BOMBRED, BOMBPOISON, BAT, BANDAGE, GLASSES3D, WINGS, LATERN, HEALTH

	}
	
	/**
	 * NULL is the starting mode, so the first showShop or showItems call never skips its body.
	 * refreshShelfTints leaves tint unchanged in NULL.
	 */
	public static enum ShopMode {
		NULL, ITEMS, SHOP

	}
	
	org.andengine.c.f.d centerBar, youHavePanel, bundlePanelX1000, bundlePanelX20, getMorePanel;
	org.andengine.c.g.b_2 label1000, label20;
	org.andengine.c.f.d tray, leftShelf;

	org.andengine.c.a_2 tiles = new org.andengine.c.a_2();
	org.andengine.c.a_2 borders = new org.andengine.c.a_2();
	/**
	 * Holds either the current page or selectedItemView; prevButton compares its first child with
	 * selectedItemView to tell which one is up.
	 */
	org.andengine.c.a_2 itemList = new org.andengine.c.a_2();
	
	org.andengine.c.a_2 shelves = new org.andengine.c.a_2();

	/**
	 * Positioned at y 350; receives the level's bomb counter group from switchMode while the shop
	 * is open.
	 */
	org.andengine.c.a_2 overlay = new org.andengine.c.a_2(0.0F, 350.0F);
	org.andengine.c.a_2 selectedItemView = null;
	/**
	 * One shared object, changed in place by refreshShelfTints and used as the target of each new
	 * shelf effect.
	 */
	org.andengine.g.d.a tint = new org.andengine.g.d.a(1.0F, 1.0F, 1.0F);
	org.andengine.c.a.b tintEffect = new org.andengine.c.a.b(1.0F, tint, tint);

	/**
	 * In the shown code only initShopPages adds to shopPages; shopPageIndex and itemPageIndex pick
	 * which entry goes into itemList.
	 */
	List<org.andengine.c.a_2> shopPages = new ArrayList<org.andengine.c.a_2>(),
			itemPages = new ArrayList<org.andengine.c.a_2>();

	org.andengine.c.f.d shopTab, itemsTab, buyButton, prevButton, nextButton,
			shopModeIcon, itemsModeIcon, itemsButton, shopButton;

	/**
	 * Uses the same two 1.0 steps as itemPulseLoop with the ranges swapped: this one goes -1 to 1
	 * and back, the other 1 to -1 and back, so the two tabs run in opposite phase.
	 */
	org.andengine.c.a.h shopPulseLoop = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(1.0F,
			-1.0F, 1.0F, org.andengine.g.i.a.j.a()), new org.andengine.c.a.m(1.0F, 1.0F, -1.0F, 
			org.andengine.g.i.a.j.a())));

	org.andengine.c.a.h itemPulseLoop = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(1.0F,
			1.0F, -1.0F, org.andengine.g.i.a.j.a()), new org.andengine.c.a.m(1.0F, -1.0F, 1.0F, 
			org.andengine.g.i.a.j.a())));

	/**
	 * Gates showShop and showItems: each returns without change when already in its mode, unless
	 * force is true.
	 */
	ShopMode mode = ShopMode.NULL;
	int shopPageIndex = 0, itemPageIndex = 0;
	/**
	 * Non-null only after the Runnable in switchMode has run during a level; close uses it to
	 * decide whether to hand the counter group back.
	 */
	org.andengine.c.a_2 activeHud = null;
	/**
	 * Set by showItemDetail and read by the BUY handler; returning to a page does not clear it.
	 */
	ShopItem selectedItem = null; 
	

	/**
	 * Order matters here: initShelves creates tray, which prevButton and nextButton read for their
	 * positions, and shopTab and itemsTab exist before the buttons and panels whose y values use
	 * their an(). The super call and the init methods read GameResources' camera, while itemsTab
	 * and centerBar use the camera argument.
	 */
	public BombShopScene(org.andengine.b.a.b camera) {
		super(GameResources.getInstance().camera);
		g(false);

		initTiles();
		initBorders();
		initShelves();
		initShopPages();

		itemsModeIcon = new org.andengine.c.f.d(-30.0F, -50.0F,
				GameResources.getInstance().buttonRegion8,
				GameResources.getInstance().vertexBufferObjectManager);
		itemsModeIcon.m(0.7F);
		
		shopModeIcon = new org.andengine.c.f.d(-30.0F, -50.0F,
				GameResources.getInstance().buttonRegion17,
				GameResources.getInstance().vertexBufferObjectManager);
		shopModeIcon.m(0.7F);
		
		shopTab = new org.andengine.c.f.d(75.0F, -50.0F,
				GameResources.getInstance().gameDecalsRegion14,
				GameResources.getInstance().vertexBufferObjectManager);
		shopTab.b(new org.andengine.c.f.d(0.0F, shopTab.an()-3, GameResources.getInstance().gameDecalsFrame, GameResources.getInstance().vertexBufferObjectManager));
		shopTab.e(10.0F, 0.0F);
		// x is camera.g() minus 75 minus the region's f(), the same 75 margin shopTab uses from
		// the other side; with g() 800 and f() 200 it is 525.
		itemsTab = new org.andengine.c.f.d(
				camera.g() - 75.0F
						- GameResources.getInstance().gameDecalsRegion14
								.f(), -50.0F,
				GameResources.getInstance().gameDecalsRegion14,
				GameResources.getInstance().vertexBufferObjectManager);
		itemsTab.b(new org.andengine.c.f.d(0.0F, itemsTab.an()-3, GameResources.getInstance().gameDecalsFrame, GameResources.getInstance().vertexBufferObjectManager));
		itemsTab.e(10.0F, 0.0F);
		
		// Half of camera.g() minus half of the region's f(); with g() 800 and f() 200, x = 400 -
		// 100 = 300.
		centerBar = new org.andengine
				.c.f.d(camera.g()
				/ 2.0F - GameResources.getInstance().gameDecalsRegion14.f()
				/ 2.0F, -5.0F, GameResources.getInstance().gameDecalsRegion14,
				GameResources.getInstance().vertexBufferObjectManager);
		centerBar.e(10.0F, 0.0F);

		itemsButton = new org.andengine.c.f.d(10.0F
				- GameResources.getInstance().buttonRegion8.f() / 2.0F,
				100.0F + shopTab.an(),
				GameResources.getInstance().buttonRegion8,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(
					org.andengine.e.b.a_2 touchEvent,
					float localX, float localY) {
				// Acts only when e() is 0 and the mode is not already ITEMS. The switch is passed
				// to activity.a as a Runnable, and the super result is returned in every case.
				if(touchEvent.e() == 0 && mode != ShopMode.ITEMS) {
					GameResources.getInstance().buttonSound.e();
					GameResources.getInstance().activity.a(new Runnable() {
						public void run() {
							showItems(false);		
						}
					});
				}
				return super.a(touchEvent, localX, localY);
			}
		};

		shopButton = new org.andengine.c.f.d(10.0F
				- GameResources.getInstance().buttonRegion17.f() / 2.0F, shopTab.an() - 50,
				GameResources.getInstance().buttonRegion17,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(
					org.andengine.e.b.a_2 touchEvent,
					float localX, float localY) {
				// Same pattern as itemsButton, guarded by SHOP and calling showShop.
				if(touchEvent.e() == 0 && mode != ShopMode.SHOP) {
					GameResources.getInstance().buttonSound.e();
					GameResources.getInstance().activity.a(new Runnable() {
						public void run() {
							showShop(false);		
						}
					});
				}
				return super.a(touchEvent, localX, localY);
			}
		};

		// The three panels on itemsTab stack by offsets from itemsTab.an(): youHave at minus 80,
		// x1000 at minus 20, getMore at plus 50.
		youHavePanel = new org.andengine.c.f.d(10.0F
				- GameResources.getInstance().buttonRegion1.f() / 2.0F,
				itemsTab.an() - 80,
				GameResources.getInstance().buttonRegion1,
				GameResources.getInstance().vertexBufferObjectManager);

		org.andengine.c.g.b_2 youHaveLabel = new org.andengine.c.g.b_2(
				-16.0F,
				15.0F,
				GameResources.getInstance().erwinStrokedFont40, "YOU HAVE", 8,
				GameResources.getInstance().activity.n());
		youHaveLabel.m(0.65F);
		youHavePanel.b(youHaveLabel);
		youHavePanel.k(2.0F);

		bundlePanelX1000 = new org.andengine.c.f.d(
				10.0F - GameResources.getInstance().buttonRegion1.f() / 2.0F,
				itemsTab.an() - 20,
				GameResources.getInstance().buttonRegion1,
				GameResources.getInstance().vertexBufferObjectManager);
		
		org.andengine.c.f.d x1000Icon = new org.andengine.c.f.d(10.0F, 4.0F, GameResources.getInstance().strokeSmallRegion7, GameResources.getInstance().vertexBufferObjectManager);
		x1000Icon.m(0.8F);
		bundlePanelX1000.b(x1000Icon);
		label1000 = new org.andengine.c.g.b_2(60.0F,
				10.0F,
				GameResources.getInstance().erwinStrokedFont40, "x1000", 7,
				GameResources.getInstance().activity.n());
		label1000.g(0.0F, label1000.an());
		label1000.m(0.75F);
		bundlePanelX1000.k(2.0F);
		bundlePanelX1000.b(label1000);
		
		// Unlike the x1000 panel, this one has a fixed y of 40 and is hung on centerBar only by
		// showBuyButton, which adds it with the buy button; hideBuyOverlay removes both.
		bundlePanelX20 = new org.andengine.c.f.d(
				10.0F - GameResources.getInstance().buttonRegion2.f() / 2.0F,
				40,
				GameResources.getInstance().buttonRegion2,
				GameResources.getInstance().vertexBufferObjectManager);

		org.andengine.c.f.d x20Icon = new org.andengine.c.f.d(10.0F, 4.0F, GameResources.getInstance().strokeSmallRegion7, GameResources.getInstance().vertexBufferObjectManager);
		x20Icon.m(0.8F);
		label20 = new org.andengine.c.g.b_2(
				70.0F,
				10.0F,
				GameResources.getInstance().erwinStrokedFont40, "x20", 7,
				GameResources.getInstance().activity.n());
		label20.g(0.0F, label1000.an());
		label20.m(0.75F);
		bundlePanelX20.m(0.9F);
		bundlePanelX20.b(x20Icon);
		bundlePanelX20.b(label20);

		getMorePanel = new org.andengine.c.f.d(
				10.0F - GameResources.getInstance().buttonRegion15.f() / 2.0F,
				itemsTab.an() + 50,
				GameResources.getInstance().buttonRegion15,
				GameResources.getInstance().vertexBufferObjectManager);
		
		getMorePanel.k(-1.5F);
		
		org.andengine.c.g.b_2 getMoreLabel = new org.andengine.c.g.b_2(
				-25.0F,
				13.0F,
				GameResources.getInstance().erwinStrokedFont40, "GET MORE!", 10,
				GameResources.getInstance().activity.n());
		getMoreLabel.m(0.6F);
		getMorePanel.b(getMoreLabel);
		// pulsing scale loop; each pulse also tilts the label to a random angle
		getMoreLabel.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.2F, 0.6F, 0.4F) {

					@Override
					protected void b(Object pItem) {
						// Casts the item and forwards to a(b_2) below, so the tilt is added before
						// super.b runs.
						a((org.andengine.c.b_2)pItem);
					}
					protected void a(org.andengine.c.b_2 pEntity) {
						// The angle is nextInt(80)/10 minus 4, ranging from -4.0 to 3.9 in 0.1
						// steps; e.g. 25 gives 2.5 - 4 = -1.5. The effect starts from the label's
						// current R().
						getMoreLabel.a(new org.andengine.c.a.m(0.2F, getMoreLabel.R(), (GameResources.getInstance().random.nextInt(80)/10.0F)-4.0f));
						super.b(pEntity);
					};

				}, new org.andengine.c.a.o(0.2F, 0.4F, 0.6F))));

		buyButton = new org.andengine.c.f.d(
				10.0F - GameResources.getInstance().buttonRegion7.f() / 2.0F,
				340, GameResources.getInstance().buttonRegion7,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(
					org.andengine.e.b.a_2 touchEvent,
					float localX, float localY) {
				// Every touch event with e() 0 applies one purchase. For example, BOMBRED contains
				// BOMB and goes to FuseBomb.BombKind.BOMBRED, while WINGS goes to
				// TimedItem.ItemType.WINGS with 60 as the second argument.
				if(touchEvent.e() == 0) {
					GameResources.getInstance().buttonSound.e();
					// Health adds to the kept health and, during a level, to the player. Other
					// items route by enum name: a ShopItem whose name contains "BOMB" must also
					// exist by the same name in FuseBomb.BombKind, every other one in
					// TimedItem.ItemType, or valueOf throws IllegalArgumentException on the tap.
					if(selectedItem == ShopItem.HEALTH) {
						GameResources.getInstance().gameState.playerHealth++;
						if(SceneManager.getInstance().levelScene != null)
							LevelScene.player.addHealth(1);
					} else if(selectedItem.toString().contains("BOMB")) {
						LevelScene.mainScene.addItem(FuseBomb.BombKind.valueOf(selectedItem.toString()));
					} else {
						LevelScene.mainScene.addItem(TimedItem.ItemType.valueOf(selectedItem.toString()), 60);
					}
				}
				return super.a(touchEvent, localX, localY);
			}
		};
		org.andengine.c.g.b_2 buyLabel = new org.andengine.c.g.b_2(
				0.0F,
				12.0F,
				GameResources.getInstance().erwinStrokedFont40, "BUY", 3,
				new org.andengine.c.g.c(
				org.andengine.c.g.a_2.WORDS, buyButton.ao(), org.andengine.g.b_2.CENTER), 
				GameResources.getInstance().activity.n());
		buyButton.b(buyLabel);
		buyButton.m(0.9F);

		prevButton = new org.andengine.c.f.d(
				5.0F,
				tray.an() - 20,
				GameResources.getInstance().buttonRegion1,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			public boolean a(
					org.andengine.e.b.a_2 touchEvent,
					float localX, float localY) {
				if(touchEvent.e() == 0) {
					GameResources.getInstance().buttonSound.e();

					// Acts only while the detail view is itemList's first child, so a tap on a
					// page does nothing. It reopens the current mode with force true, because mode
					// is unchanged and showShop or showItems would otherwise return early.
					if(itemList.Z() > 0 &&
							itemList.f(0) == selectedItemView) {
						if(mode == ShopMode.SHOP) {
							prevButton.e_();
							showShop(true);
						} else if(mode == ShopMode.ITEMS) {
							showItems(true);
						}
					}
					
				}
				return super.a(touchEvent, localX, localY);
			}

			

		};
		
		prevButton.b(new org.andengine.c.f.d(35f, 12.0f, GameResources.getInstance().gameDecalsRegion1, GameResources.getInstance().vertexBufferObjectManager));
		prevButton.m(0.8F);
		
		// Mirrors prevButton's margin of 5 from the tray's other side: tray.am() minus 5 minus the
		// region's f(); with am() 600 and f() 100, x is 495.
		nextButton = new org.andengine.c.f.d(
				-5.0F
						+ tray.am()
						- GameResources.getInstance().buttonRegion1.f(),
				tray.an() - 20,
				GameResources.getInstance().buttonRegion1,
				GameResources.getInstance().vertexBufferObjectManager);
		
		org.andengine.c.f.d nextIcon = new org.andengine.c.f.d(35f, 12.0f, GameResources.getInstance().gameDecalsRegion1, GameResources.getInstance().vertexBufferObjectManager);
		nextIcon.b(true);
		nextButton.b(nextIcon);
		nextButton.m(0.8F);

		b(tiles);
		
		b((org.andengine.c.b_2)centerBar);
		
		b((org.andengine.c.b_2)shopTab);
		shopTab.b(itemsButton);
		shopTab.b(shopButton);
		shopTab.a(shopPulseLoop);
		
		itemsTab.b(youHavePanel);
		itemsTab.b(bundlePanelX1000);
		itemsTab.b(getMorePanel);
		itemsTab.a(itemPulseLoop);
		b((org.andengine.c.b_2)itemsTab);
		
		// shelves sits under centerBar and itemList under shelves, so pages and the detail view
		// are placed relative to the shelf group. tray is added after shelves.
		centerBar.b(shelves);
		shelves.b(itemList);
		centerBar.b(tray);
		b(borders);
		b(overlay);

		// This is the same call the shop page makes for its children in f_. buyButton gets it only
		// later, in showBuyButton.
		a((org.andengine.c.d.d)shopButton);
		a((org.andengine.c.d.d)itemsButton);
		a((org.andengine.c.d.d)prevButton);
		a((org.andengine.c.d.d)nextButton);

	}
	
	/**
	 * Entry point for opening the shop. shopItemsPacker.c() runs first; close pairs it with d() in
	 * the branch where the current scene's w() is a BombShopScene. With NULL, mode and pages stay
	 * as they were, but the scene is still attached.
	 */
	void switchMode(ShopMode pMode) {
		
		GameResources.getInstance().shopItemsPacker.c();
		
		switch(pMode) {
		case ITEMS:
			showItems(false);
			break;
		case SHOP:
			showShop(false);
			break;
		case NULL:
		default:
			break;
		}
		
		// With no w() the shop goes onto the current scene itself, otherwise onto w(). close tests
		// the same w() to decide which scene gets x().
		if(SceneManager.getInstance().getCurrentScene().w() == null) {
			SceneManager.getInstance().getCurrentScene().a(
					this, false, true, true);
		} else {
			SceneManager.getInstance().getCurrentScene().w().a(
					this, false, true, true);
		}
		
		// The level's bomb counter group is moved into the overlay only when a level scene exists.
		// close() later hands the group back to the level scene.
		if(SceneManager.getInstance().levelScene != null) {
			GameResources.getInstance().activity.a(
					new Runnable() {
						public void run() {
							LevelScene.mainScene.bombCounterGroup.e_();
							activeHud = LevelScene.mainScene.bombCounterGroup;
							overlay.b(activeHud);
						}
					});
		}
	}
	
	/**
	 * Rebuilds the shelf for SHOP. Nav and buy controls are taken down through deferred Runnables,
	 * the shop icon is added to tray when its L() is false, and the page at shopPageIndex goes
	 * into itemList. Nav buttons are re-added only when there is more than one page.
	 */
	void showShop(boolean force) {
		if(mode != ShopMode.SHOP || force) {
			
			detachNavButtons();
			hideBuyOverlay();
			if(!shopModeIcon.L()) {
				tray.b(shopModeIcon);
			}
			itemsModeIcon.e_();
			itemList.Z();
			itemList.ab();
			
			// An empty list leaves itemList without a page. shopPageIndex must stay below
			// shopPages.size(), or get throws IndexOutOfBoundsException.
			if(shopPages.size() > 0) {
				itemList.ab();
				itemList.b(shopPages.get(shopPageIndex));
			}
			
			if(shopPages.size() > 1) {
				showNavButtons(true, true);
			}
			
			// The mode is set first, so the shelf tints follow the new one.
			mode = ShopMode.SHOP;
			refreshShelfTints();
			// Entering the shop resets itemPageIndex, while the page shown above is chosen by
			// shopPageIndex.
			itemPageIndex = 0;
		}
	}
	
	/**
	 * Mirrors showShop for ITEMS, but the page swap is passed to activity.a as a Runnable and
	 * reads itemPageIndex only when that Runnable runs, while mode and tints change inline.
	 * itemsModeIcon is not added to tray here.
	 */
	void showItems(boolean force) {
		if(mode != ShopMode.ITEMS || force) {
			
			detachNavButtons();
			hideBuyOverlay();
			shopModeIcon.e_();
			itemList.Z();
			itemList.ab();
			
			if(itemPages.size() > 0) {
				GameResources.getInstance().activity.a(new Runnable() {
					public void run() {
						itemList.ab();
						itemList.b(itemPages.get(itemPageIndex));
					}
				});
			}
			
			if(itemPages.size() > 1) {
				showNavButtons(true, true);
			}
			
			mode = ShopMode.ITEMS;
			refreshShelfTints();
			// Entering items resets shopPageIndex, while the page shown above is chosen by itemPageIndex.
			shopPageIndex = 0;
		}
	}
	
	/**
	 * A button is added to tray only when its flag is true and its L() is false. Passing false
	 * never takes a button away.
	 */
	void showNavButtons(boolean showPrev, boolean showNext) {
		if(showPrev && !prevButton.L()) {
			tray.b(prevButton);
		}
		
		if(showNext && !nextButton.L()) {
			tray.b(nextButton);
		}
	}
	
	/**
	 * Deferred through activity.a, unlike showNavButtons, which adds its buttons inline.
	 */
	void detachNavButtons() {
		GameResources.getInstance().activity.a(new Runnable() {
			public void run() {
				prevButton.e_();
				nextButton.e_();
			}
		});
	}
	
	/**
	 * Runs af() on every shelf, sets tint from mode, then gives each shelf a new 0.2 effect from
	 * its Y() toward tint. Call it after mode is assigned.
	 */
	void refreshShelfTints() {
		for(int i = 0; i < shelves.Z(); i ++) {
			shelves.f(i).af();
		}
		switch(mode) {
		case ITEMS:
			tint.a(0.627451F, 1.0F, 0.8627451F);
			break;
		case SHOP:
			tint.a(0.627451F, 0.8627451F, 1.0F);
			break;
		case NULL:
		default:
			break;
		}
		for(int i = 0; i < shelves.Z(); i ++) {
			shelves.f(i).a(new org.andengine.c.a.b(
					0.2f, shelves.f(i).Y(), tint));
		}
	}


	/**
	 * Builds four shelves from gameDecals2Region0. The upper pair sits at leftShelf's Q() and the
	 * lower pair at Q() plus an(). The right ones sit at leftShelf.P() plus am() and get b(true);
	 * with am() 200, their x is -200 + 200 = 0. The lower pair uses a region rebuilt from the same
	 * c(), d(), e() and f() with 66 as the last argument. tray sits 13 back from leftShelf on both
	 * axes.
	 */
	void initShelves() {
		
		leftShelf = new org.andengine.c.f.d(-200.0F, 75.0F,
				GameResources.getInstance().gameDecals2Region0,
				GameResources.getInstance().vertexBufferObjectManager);

		org.andengine.c.f.d rightShelf = new org.andengine.c.f.d(leftShelf.P()
				+ leftShelf.am(), leftShelf.Q(),
				GameResources.getInstance().gameDecals2Region0,
				GameResources.getInstance().vertexBufferObjectManager);
		rightShelf.b(true);

		org.andengine.opengl.c.d.d shelfRegion = new org.andengine.opengl.c.d.d(
				GameResources.getInstance().gameDecals2Region0.c(),
				GameResources.getInstance().gameDecals2Region0.d(),
				GameResources.getInstance().gameDecals2Region0.e(),
				GameResources.getInstance().gameDecals2Region0.f(), 66.0F);

		org.andengine.c.f.d leftLowerShelf = new org.andengine.c.f.d(-200.0F,
				leftShelf.Q() + leftShelf.an(),
				shelfRegion,
				GameResources.getInstance().vertexBufferObjectManager);

		org.andengine.c.f.d rightLowerShelf = new org.andengine.c.f.d(leftShelf.P()
				+ leftShelf.am(), leftShelf.Q() + leftShelf.an(),
				shelfRegion,
				GameResources.getInstance().vertexBufferObjectManager);
		rightLowerShelf.b(true);
		
		shelves.b(leftShelf);
		shelves.b(rightShelf);
		shelves.b(leftLowerShelf);
		shelves.b(rightLowerShelf);
		
		// All four shelves start with this value until refreshShelfTints gives them effects toward
		// tint.
		org.andengine.g.d.a shelfColor = new org.andengine.g.d.a(0.5882353F, 1.0F, 0.9019608F);
		leftShelf.a(shelfColor);
		rightShelf.a(shelfColor);
		leftLowerShelf.a(shelfColor);
		rightLowerShelf.a(shelfColor);
		
		tray = new org.andengine.c.f.d(leftShelf.P() - 13,
				leftShelf.Q() - 13, GameResources.getInstance().gameDecals3Region0,
				GameResources.getInstance().vertexBufferObjectManager);
	}

	/**
	 * Fills a grid in 200 steps, with columns while i is below g()/200 and rows while j is below
	 * h()/200, so a partial last step still gets a tile; e.g. g() 850 gives i from 0 to 4. Columns
	 * with odd i get b(true).
	 */
	void initTiles() {

		for (int i = 0; i < GameResources.getInstance().camera.g() / 200.0F; i++) {

			for (int j = 0; j < GameResources.getInstance().camera.h() / 200.0F; j++) {
				org.andengine.c.f.d tile = new org.andengine.c.f.d(
						0 + i * 200, j * 200,
						GameResources.getInstance().gameDecals2Region0,
						GameResources.getInstance().vertexBufferObjectManager);
				tile.a(0.3529412F, 0.39215687F, 0.23529412F);

				if (i % 2 == 1) {
					tile.b(true);
				}

				tiles.b(tile);

			}
		}
	}

	/**
	 * Two bars from overlayRegion0, the left at -1 and the right at leftBar.P() + am() - 1. Each
	 * b(...) gets half of camera.g() and camera.h() + 4, the right one 4 more in its first value.
	 * Both override the two GL-state hooks to call pGLState.d() after super.a_ and pGLState.e()
	 * before super.b.
	 */
	void initBorders() {
		org.andengine.c.f.d leftBar = new org.andengine.c.f.d(-1.0F, -1.0F,
				GameResources.getInstance().overlayRegion0,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			protected void a_(final org.andengine.opengl.d.d pGLState,
					final org.andengine.b.a.b pCamera) {
				super.a_(pGLState, pCamera);
				pGLState.d();
			}

			@Override
			protected void b(final org.andengine.opengl.d.d pGLState,
					final org.andengine.b.a.b pCamera) {
				pGLState.e();
				super.b(pGLState, pCamera);
			}
			
			
		};
		leftBar.b(GameResources.getInstance().camera.g() / 2.0F, GameResources.getInstance().camera.h() + 4.0F);

		org.andengine.c.f.d rightBar = new org.andengine.c.f.d(leftBar.P()
				+ leftBar.am() - 1.0F, -1.0F,
				GameResources.getInstance().overlayRegion0,
				GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			protected void a_(final org.andengine.opengl.d.d pGLState,
					final org.andengine.b.a.b pCamera) {
				super.a_(pGLState, pCamera);
				pGLState.d();
			}

			@Override
			protected void b(final org.andengine.opengl.d.d pGLState,
					final org.andengine.b.a.b pCamera) {
				pGLState.e();
				super.b(pGLState, pCamera);
			}
		};

		rightBar.b(GameResources.getInstance().camera.g() / 2.0F + 4.0F,
				GameResources.getInstance().camera.h() + 4.0F);
		rightBar.b(true);
		rightBar.a(new org.andengine.g.d.a(0, 0, 0));
		leftBar.a(new org.andengine.g.d.a(0, 0, 0));
		rightBar.b_(0.7F);
		leftBar.b_(0.7F);
		borders.b(rightBar);
		borders.b(leftBar);
	}

	/**
	 * Builds the single shop page with one button and icon per ShopItem, in two rows of four. x is
	 * 40 plus slot times (25 plus the region's f()); e.g. with f() 80, WINGS (index 5) is slot 1
	 * of row two, so x = 145 and y = 150. The page is then moved to -190, 75 and added to
	 * shopPages.
	 */
	void initShopPages() {
		// the page registers its children as touch areas while attached
		org.andengine.c.a_2 shopPage = new org.andengine.c.a_2() {
			@Override
			public void f_() {
				// Each child is cast to d, so anything added to this page must be of that type.
				for(int i = 0; i < Z(); i ++) {
					BombShopScene.this.a((org.andengine.c.d.d)f(i));
				}
				super.f_();
			}

			@Override
			public void d_() {
				for(int i = 0; i < Z(); i ++) {
					BombShopScene.this.b((org.andengine.c.d.d)f(i));
				}
				super.d_();
			}
		};

		for (int i = 0; i < 8; i++) {
			if (i < ShopItem.values().length) {
				// Copies i for this button; the tap Runnable looks it up again in
				// ShopItem.values() and passes it to showItemDetail.
				int index = i;
				final org.andengine.c.f.d itemButton = new org.andengine.c.f.d(0.0F, 0.0F,
						GameResources.getInstance().gameDecalsRegion11,
						GameResources.getInstance().vertexBufferObjectManager) {
					@Override
					public boolean a(
							org.andengine.e.b.a_2 touchEvent,
							float localX, float localY) {
						if(touchEvent.e() == 0) {
							GameResources.getInstance().activity.a(new Runnable() {
								public void run() {
									GameResources.getInstance().buttonSound.e();
									showItemDetail(ShopItem.values()[index]);
								}
							});
							
						}
						return super.a(touchEvent, localX, localY);
					}
				};
				org.andengine.c.f.d itemIcon = new org.andengine.c.f.d(0.0F, 0.0F, getItemIcon(ShopItem.values()[i]), GameResources.getInstance().vertexBufferObjectManager);
				
				
				
				if(i < 4) {
					itemButton.d(i * (25) + 40 + i * GameResources.getInstance().gameDecalsRegion11.f(), 50);
				} else {
					itemButton.d((i - 4) * (25) + 40 + (i - 4) * GameResources.getInstance().gameDecalsRegion11.f(), 150);
				}
				itemIcon.d(itemButton.am()/2.0f - itemIcon.am()/2.0f, (itemButton.an()/2.0f - itemButton.an()/2.0f)+4.0f);
				itemIcon.m(0.8f);
				itemButton.b(itemIcon);
				shopPage.b(itemButton);
			}
			
		}
		shopPage.d(-190, 75);
		shopPages.add(shopPage);
	}
		
	/**
	 * Adds the buy controls to centerBar inline and gives buyButton the a(...) call that
	 * hideBuyOverlay undoes with b(...). As in showNavButtons, each add is gated by L().
	 */
	void showBuyButton() {
		if(!buyButton.L()) {

			centerBar.b(buyButton);
			a((org.andengine.c.d.d)buyButton);
		}
		if(!bundlePanelX20.L()) {

			centerBar.b(bundlePanelX20);
		}
	}

	/**
	 * Deferred through activity.a. It reverses showBuyButton for both buyButton and
	 * bundlePanelX20.
	 */
	void hideBuyOverlay() {
		
		GameResources.getInstance().activity.a(new Runnable() {
			public void run() {
				b((org.andengine.c.d.d)buyButton);
				buyButton.e_();
				bundlePanelX20.e_();
			}
		});
		
	}
	
	/**
	 * Runs on an item tap, inside the Runnable from initShopPages. It records selectedItem and
	 * creates selectedItemView once, calling ab() on it for later taps. It builds a panel from the
	 * item's icon and label regions and puts the view into itemList in place of the page, then
	 * offers only prev plus the buy controls.
	 */
	void showItemDetail(ShopItem pItem) {
		org.andengine.g.e.a.b("SHOP ITEM CLICKED: " + pItem.toString());
		selectedItem = pItem;
		if(selectedItemView == null) {
			selectedItemView = new org.andengine.c.a_2();
		} else {
			selectedItemView.ab();
		}

		org.andengine.opengl.c.d.b icon = getItemIcon(pItem);
		org.andengine.opengl.c.d.b label = getItemLabel(pItem);
		
		org.andengine.c.f.d detailPanel = new org.andengine.c.f.d(
				10.0F - GameResources.getInstance().gameDecalsRegion9.f() / 2.0F,
				100.0f,
				GameResources.getInstance().gameDecalsRegion9,
				GameResources.getInstance().vertexBufferObjectManager);
		
		// Placed at half the panel's am() and an() minus half the icon's f() and g(), with a
		// further 8 taken off y. It loops a 0.3 effect between 1.0 and 0.8 and back.
		org.andengine.c.f.d iconPanel = new org.andengine.c.f.d(
				detailPanel.am()/2.0f-icon.f()/2.0f,
				detailPanel.an()/2.0f-icon.g()/2.0f-8.0f,
				icon,
				GameResources.getInstance().vertexBufferObjectManager);
		iconPanel.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
				new org.andengine.c.a.o(0.3F, 1.0F, 0.8F), new org.andengine.c.a.o(0.3F, 0.8F, 1.0F))));
		
		org.andengine.c.f.d labelPanel = new org.andengine.c.f.d(
				detailPanel.am()/2.0f-label.f()/2.0f,
				detailPanel.an(),
				label,
				GameResources.getInstance().vertexBufferObjectManager);
		
		labelPanel.m(0.9f);
		detailPanel.b(labelPanel);
		detailPanel.b(iconPanel);
		selectedItemView.b(detailPanel);
		itemList.ab();
		itemList.b(selectedItemView);
		showNavButtons(true, false);
		showBuyButton();
	}

	/**
	 * Each of the eight ShopItem values has a case, so the null default is reached only by a value
	 * without one; showItemDetail reads f() and g() from the result.
	 */
	static org.andengine.opengl.c.d.b getItemIcon(ShopItem pItem) {
		org.andengine.opengl.c.d.b iconRegion = null;
		switch(pItem) {
		case BAT:
			iconRegion = GameResources.getInstance().strokeSmallRegion2;
			break;
		case BANDAGE:
			iconRegion = GameResources.getInstance().strokeSmallRegion1;
			break;
		case BOMBPOISON:
			iconRegion = GameResources.getInstance().strokeSmallRegion13;
			break;
		case BOMBRED:
			iconRegion = GameResources.getInstance().strokeSmallRegion5;
			break;
		case GLASSES3D:
			iconRegion = GameResources.getInstance().strokeSmallRegion0;
			break;
		case HEALTH:
			iconRegion = GameResources.getInstance().strokeSmallRegion8;
			break;
		case LATERN:
			iconRegion = GameResources.getInstance().strokeSmallRegion10;
			break;
		case WINGS:
			iconRegion = GameResources.getInstance().strokeSmallRegion14;
			break;
		default:
			break;
		}
		return iconRegion;
	}
	
	/**
	 * Same mapping pattern with shopItemRegion entries; showItemDetail reads f() from the result,
	 * so every item needs a case here too.
	 */
	static org.andengine.opengl.c.d.b getItemLabel(ShopItem pItem) {
		org.andengine.opengl.c.d.b labelRegion = null;
		switch(pItem) {
		case BAT:
			labelRegion = GameResources.getInstance().shopItemRegion1;
			break;
		case BANDAGE:
			labelRegion = GameResources.getInstance().shopItemRegion0;
			break;
		case BOMBPOISON:
			labelRegion = GameResources.getInstance().shopItemRegion5;
			break;
		case BOMBRED:
			labelRegion = GameResources.getInstance().shopItemRegion6;
			break;
		case GLASSES3D:
			labelRegion = GameResources.getInstance().shopItemRegion2;
			break;
		case HEALTH:
			labelRegion = GameResources.getInstance().shopItemRegion3;
			break;
		case LATERN:
			labelRegion = GameResources.getInstance().shopItemRegion4;
			break;
		case WINGS:
			labelRegion = GameResources.getInstance().shopItemRegion7;
			break;
		default:
			break;
		}
		return labelRegion;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
	}
	
	/**
	 * Reverses switchMode. If activeHud was set, a Runnable calls activeHud.e_() and passes
	 * bombCounterGroup back to LevelScene.mainScene. A second Runnable calls x() on the current
	 * scene and shopItemsPacker.d() when that scene's w() is a BombShopScene, and otherwise calls
	 * x() on w().
	 */
	@Override
	public void close() {
		if(activeHud != null) {
			
			GameResources.getInstance().activity.a(new Runnable() {
				public void run() {
					activeHud.e_();
					LevelScene.mainScene.b((org.andengine.c.b_2)LevelScene.mainScene.bombCounterGroup);
				}
			});
		}
		GameResources.getInstance().activity.a(new Runnable() {
			public void run() {
				if(BombShopScene.class.isInstance(SceneManager.getInstance().getCurrentScene().w())) {
					SceneManager.getInstance().getCurrentScene().x();
					GameResources.getInstance().shopItemsPacker.d();
				} else {
					SceneManager.getInstance().getCurrentScene().w().x();
				}
			}
		});
	}

}
