/*
 * Builds collectible items for a level and runs their pickup sequence. createPowerUp picks a
 * texture region from GameResources and an anonymous subclass whose collect applies the item's
 * effect, then calls the base collect. On each update while the game runs and the player lives, an
 * uncollected item calls collect when LevelScene.player.sprite.a(this) is true. collect sets
 * collected, then hands a(...) a sequence of two 0.2f parts whose end callback sets finished. Once
 * finished is true, the update posts a Runnable through the activity that calls e_() on the label
 * and on the item.
 */
package com.quametor.bombthats;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.d.b;

public class PowerUp extends org.andengine.c.f.d
{
	/**
	 * Each constant needs a case in createPowerUp, getDisplayName and getDescriptionLines. A
	 * constant with no case makes them return null, null and an empty array.
	 */
	public enum GameItemType
	{
		MAXBOMBS,
		SPEED,
		RANGE,
		HEALTH,
		BOMBRED,
		BOMBPOISON,
		
		BAT,
		BANDAGE,
		COINS,
		GLASSES3D,
		WINGS,
		KEY,
		LATERN
	}
	/**
	 * collected is set at the start of collect, so the update check never collects twice. finished
	 * is set by collect's end callback or by finish(), and it starts the deferred e_() calls.
	 */
	public boolean finished =false;
	public boolean collected = false;
	public PowerUp(float pX, float pY, b pTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		m(0.7f);
		createLabel();
	
	}
	@Override
	protected void a(float pSecondsElapsed)
	{
		// Nothing is collected after game over or once the player is dead, but the finished step
		// below still runs.
		if(!LevelScene.isGameOver && !LevelScene.player.dead)
		{
			if(!collected && LevelScene.player.sprite.a(this))
			{
				collect(LevelScene.player);
			}
		}
	
		if(finished)
		{
			// A new Runnable is posted on each update that sees finished true, and the e_() calls
			// run inside it, not in this update.
			GameResources.getInstance().activity.a(new Runnable()
			{
				public void run() 
				{
					label.e_();
					e_();
				}	
			});	
		}
				
		super.a(pSecondsElapsed);
	}
	org.andengine.c.f.d label;
	private void createLabel()
	{
		// x is half of am() minus the region's f(), so values of 50 and 30 give 10. y is fixed at
		// 45.
		label = new org.andengine.c.f.d((am() - GameResources.getInstance().powerUpLabelRegion.f()) /2 , 45,
				GameResources.getInstance().powerUpLabelRegion, GameResources.getInstance().vertexBufferObjectManager);
		
		label.e(-1);
		b(label);
		ac();

	}
	public void collect(BombThat player)
	{
		collected = true;
		
		// isAssignableFrom(Player.class) is true when the argument's runtime class is Player or a
		// supertype of it, so a subclass of Player fails the test. The pickup goes to
		// LevelScene.player, not to the argument.
		if(player.getClass().isAssignableFrom(Player.class))
			LevelScene.player.onPickup(0.8f);

		// Both parts last 0.2f, and the first is given this item's and the player's P() and Q()
		// values. The overridden a callback calls super first and then sets finished.
		a(new org.andengine.c.a.l(
		new org.andengine.c.a.i(0.2f, P(), player.P(), Q(), player.Q()),
		new org.andengine.c.a.o(0.2f,1,0))
		{
			@Override
			protected void a(org.andengine.c.b_2 pModifier)
			{
				super.a(pModifier);
				finished = true;
			}
			
		});

		
	}
	/**
	 * Lets outside code trigger removal without collecting. The key subclass overrides this with
	 * an empty body.
	 */
	public void finish()
	{
		finished = true;
	}
	/**
	 * Adds half of am() to P(), truncates to int, then divides by 50. For example, P()=120 and
	 * am()=40 give 140/50 = 2. Integer division truncates toward zero, so any sum above -50 and
	 * below 50 gives 0.
	 */
	public int getTileX()
	{
		return ((int)(P() + am()/2)) /50;
	}
	/**
	 * Uses the same arithmetic as getTileX, with Q() and an().
	 */
	public int getTileY()
	{
		return ((int)(Q() + an()/2))/50;
	}
	/**
	 * Every constant has a case, so a non-null type always yields a PowerUp, while a null type
	 * throws NullPointerException at the switch. Each effect runs before super.collect, so
	 * collected is still false while it applies.
	 */
	public static PowerUp createPowerUp(float x, float y, GameItemType type)
	{
		PowerUp result = null;
		switch(type)
		{
		case RANGE:
 			result = new PowerUp(x, y, GameResources.getInstance().rangeRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
	
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.increaseBombRange(1);
					super.collect(player);
				}
			};
			
			break;
		case MAXBOMBS: 
 			result = new PowerUp(x, y, GameResources.getInstance().maxBombsRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						((Player) player).addMaxBombs(1);
					super.collect(player);
				}
			};
			break;
			
		case SPEED: 
 			result = new PowerUp(x, y, GameResources.getInstance().speedRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.increaseSpeed(5f);
					super.collect(player);
				}
			};
			break;
			
		case HEALTH: 
 			result = new PowerUp(x, y, GameResources.getInstance().healthRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.addHealth(1);
					super.collect(player);
				}
			};
			break;
		case BOMBRED: 
 			result = new PowerUp(x, y, GameResources.getInstance().bombRedRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.addBomb(FuseBomb.BombKind.BOMBRED);
					super.collect(player);
				}
			};
			break;
		case BOMBPOISON: 
 			result = new PowerUp(x, y, GameResources.getInstance().bombPoisonRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.addBomb(FuseBomb.BombKind.BOMBPOISON);
					super.collect(player);
				}
			};
			break;
			
		//timed items
		case BAT: 
 			result = new PowerUp(x, y, GameResources.getInstance().batRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.mainScene.addTimedItem(TimedItem.ItemType.BAT,180);
					super.collect(player);
				}
			};
			break;
			
		case BANDAGE: 
 			result = new PowerUp(x, y, GameResources.getInstance().bandageRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.mainScene.addTimedItem(TimedItem.ItemType.BANDAGE,180);
					super.collect(player);
				}
			};
			break;
			
		case COINS: 
 			result = new PowerUp(x, y, GameResources.getInstance().coinsRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					// Coins add no effect here; only the base pickup runs.
					super.collect(player);
				}
			};
			break;
			
		case GLASSES3D: 
 			result = new PowerUp(x, y, GameResources.getInstance().glasses3dRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.mainScene.addTimedItem(TimedItem.ItemType.GLASSES3D,180);
					super.collect(player);
				}
			};
			break;
			
		case WINGS: 
 			result = new PowerUp(x, y, GameResources.getInstance().wingsRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.mainScene.addTimedItem(TimedItem.ItemType.WINGS,180);
					super.collect(player);
				}
			};
			break;
			
		case KEY: 
 			result = new PowerUp(x, y, GameResources.getInstance().keyRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				// Only outside calls to finish() are ignored. collect's end callback writes
				// finished directly, so a collected key still reaches the e_() step.
				@Override
				public void finish() {} // a key ignores finish()
				
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.player.pickUpKey();
					super.collect(player);
				}
			};
			break;
			
		case LATERN: 
 			result = new PowerUp(x, y, GameResources.getInstance().lanternRegion, GameResources.getInstance().vertexBufferObjectManager)
			{
				@Override
				public void collect(BombThat player)
				{
					if(player.getClass().isAssignableFrom(Player.class))
						LevelScene.mainScene.addTimedItem(TimedItem.ItemType.LATERN,180);
					super.collect(player);
				}
			};
			break;
		}
		
		return result;
	}
	/**
	 * Every constant has a name, and some differ from the constant: MAXBOMBS gives "BOMB" and
	 * SPEED gives "BOOT". A null type throws NullPointerException.
	 */
	public static String getDisplayName(GameItemType type)
	{
		String s = null; 
		switch(type)
		{
		case BAT:
			s = "BASEBALL BAT";
			break;
		case BANDAGE:
			s="BANDAGE";
			break;
		case BOMBPOISON:
			s="POISON BOMB !";
			break;
		case COINS:
			s="COINS";
			break;
		case BOMBRED:
			s = "RED BOMB !";
			break;
		case GLASSES3D:
			s="3D GLASSES";
			break;
		case HEALTH:
			s = "HEALTH";
			break;
		case MAXBOMBS:
			s="BOMB";
			break;
		case RANGE:
			s="EXPLOSIVE RANGE";
			break;
		case SPEED:
			s="BOOT";
			break;
		case WINGS:
			s="WINGS";
			break;
		case KEY:
			s="KEY";
			break;
		case LATERN:
			s="LANTERN";
			break;
			
		}
		return s;
	}
	/**
	 * Most types give two lines, the second one empty. WINGS has text on both lines, and COINS
	 * gives an empty array.
	 */
	public static String[] getDescriptionLines(GameItemType type)
	{
		 List<String> result = new ArrayList<String>();

		switch(type)
		{
		case BAT:
			result.add("Kicks bombs away!");
			result.add("");
			break;
		case BANDAGE:
			result.add("Protects you from poison cloud");
			result.add("");
			break;
		case BOMBPOISON:
			result.add("Makes poison clouds");
			result.add("");
			break;
		case COINS:
			break;
		case BOMBRED:
			result.add("Makes continuous explosions");
			result.add("");
			break;
		case GLASSES3D:
			result.add("\u041carks not empty boxes");
			result.add("");
			break;
		case HEALTH:
			result.add("Gives you extra life :)");
			result.add("");
			break;
		case MAXBOMBS:
			result.add("Gives you extra bomb");
			result.add("");
			break;
		case RANGE:
			result.add("Increase explosion range");
			result.add("");
			break;
		case SPEED:
			result.add("Increase speed");
			result.add("");
			break;
		case WINGS:
			result.add("Gives you ability to fly");
			result.add("through boxes");
			break;
		case KEY:
			result.add("Key from next level");
			result.add("");
			break;
		case LATERN:
			result.add("Let there be light!");
			result.add("");
			break;
			
		}
		// The array is sized exactly to the list, so its length is the line count.
		String[] array = new String[result.size()];
		result.toArray(array);
		return array;
	}

}
