/*
 * Keeps the player's settings and progress in memory and moves them to and from two private
 * SharedPreferences files, "settings" and "data". The constructor fills levelStars with levelCount
 * zeros, then load reads both files, so GameResources' activity must already be set. save can
 * first copy stats and bomb counts from LevelScene.player, then writes both files with commit. The
 * ringer mode is checked on load and on save: it forces sound flags off in memory, and save skips
 * writing the flags that mode forces.
 */
package com.quametor.bombthats;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

public class SaveData
{

	/**
	 * firstLaunch is read with a default of true, and every save writes false, so it stays true
	 * only until the first save.
	 */
	public boolean firstLaunch=false;
	public boolean firstSeenTutorial=true;
	public boolean facebookLiked=false;
	// launches so far, this one included
	public int launchCount=0;
	
	public int levelUnlocked=0;
	/**
	 * levelCount sets the size of levelStars and how many _stars keys are read and written.
	 */
	public int levelCount=60;
	public int hiddenLevelCount=44;
	
	/**
	 * currentLevel, maxScore, totalStars, playerCoins, speedMultiplier, score, volume and
	 * hiddenLevelCount keep their initial values here, since neither load nor save touches them.
	 */
	public int currentLevel=0;
	
	public boolean soundOn=false;
	public boolean musicOn=false;
	public boolean vibrateOn=false;
	
	public int playerHealth=0;
	public int playerMaxBombs=0;
	public int playerBombRange=0;
	public int playerSpeed=0;
	public int maxScore=1000;
	public int playerBombsRed=0;
	public int playerBombsPoison=0;
	public int totalStars=0;
	public int playerCoins=0;
	

	public float speedMultiplier=1.25f;
	
	public int score=0;
	public float volume=0;
	
	/**
	 * Indexed by level; it must hold levelCount entries before load, which calls set(i).
	 */
	List<Integer> levelStars = new ArrayList<Integer>();
	// Best time in seconds and fewest bombs per level, as points of level index and value.
	public List<GridPoint> bestTimes = new ArrayList<GridPoint>();
	public List<GridPoint> bestBombCounts = new ArrayList<GridPoint>();
	// The level's clock, and the player's values when the level started.
	public boolean timerRunning = false;
	public float elapsedTime = 0;
	public int startMaxBombs, startSpeed, startRange, startHealth;
	/**
	 * bonusLevels and the two spawn lists are filled only in the constructor and are never saved.
	 */
	public List<Integer> bonusLevels = new ArrayList<Integer>();
    List<GridPoint> enemySpawns = new ArrayList<GridPoint>();
    List<GridPoint> itemSpawns = new ArrayList<GridPoint>();


	public SaveData()
	{
		super();
		// The zeros must exist before load, since List.set on an empty list throws
		// IndexOutOfBoundsException.
		for(int i=0; i< levelCount ; i++)
		{
			levelStars.add(0);
		}
		
		load();
				
		bonusLevels.add(4);
		bonusLevels.add(7);
		bonusLevels.add(12);
		bonusLevels.add(18);
		bonusLevels.add(22);
		bonusLevels.add(24);
		bonusLevels.add(28);
		bonusLevels.add(34);
		bonusLevels.add(39);
		bonusLevels.add(43);
		

  
		itemSpawns.add(new GridPoint(41,213));
		enemySpawns.add(new GridPoint(42,25));
		
		itemSpawns.add(new GridPoint(44,167));
		enemySpawns.add(new GridPoint(44,44));
	}
	
	public void load()
	{
		settingsPrefs = GameResources.getInstance().activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		dataPrefs = GameResources.getInstance().activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		
		// Missing keys fall back to defaults. Sound, music, vibrate and firstlaunch default to
		// true, so a fresh install starts with them on.
		soundOn = settingsPrefs.getBoolean("sound", true); 
		musicOn = settingsPrefs.getBoolean("music", true);
		vibrateOn = settingsPrefs.getBoolean("vibrate", true);
		firstLaunch = settingsPrefs.getBoolean("firstlaunch", true);
		firstSeenTutorial =  settingsPrefs.getBoolean("firstseentutorial", true);
	
		facebookLiked = settingsPrefs.getBoolean("facebookLiked", false);
		// Every load is a launch, so the count is kept at once.
		launchCount = settingsPrefs.getInt("launchcount", 0) + 1;
		settingsPrefs.edit().putInt("launchcount", launchCount).commit();
		
		levelUnlocked = dataPrefs.getInt("levelunlocked", 0);
		
		// A fresh install starts with range 1, health 3, one bomb, speed 80 and no red or poison
		// bombs.
		playerBombRange = dataPrefs.getInt("player_bombrange", 1);
		playerHealth = dataPrefs.getInt("player_health", 3);
		playerMaxBombs = dataPrefs.getInt("player_maxbombs", 1);
		playerSpeed = dataPrefs.getInt("player_speed", 80);
		playerBombsRed = dataPrefs.getInt("player_bombsred", 0);
		playerBombsPoison = dataPrefs.getInt("player_bombspoison", 0);
		for(int i=0; i < levelCount; i++)
		{
			int stars = dataPrefs.getInt(String.valueOf(i) + "_stars", 0);
			levelStars.set(i, stars);
			// Time and bomb entries are added only when their key exists. They are appended to the
			// lists, not replacing earlier points.
			if (dataPrefs.contains(i + "_time"))
				bestTimes.add(new GridPoint(i, dataPrefs.getInt(i + "_time", 0)));
			if (dataPrefs.contains(i + "_bombs"))
				bestBombCounts.add(new GridPoint(i, dataPrefs.getInt(i + "_bombs", 0)));
		}
		// Silent mode forces all three flags off, and vibrate mode forces music and sound off.
		// Only the fields change here; the stored preferences keep their values.
		switch (((AudioManager) GameResources.getInstance().activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode())
        {
                case AudioManager.RINGER_MODE_SILENT:
                        musicOn=false;
    				soundOn=false;
    				vibrateOn=false;			
                        break;
                case AudioManager.RINGER_MODE_VIBRATE:
    				musicOn=false;
    				soundOn=false;
                        break;
                case AudioManager.RINGER_MODE_NORMAL:
                        break;
        }
		
	}
	
	SharedPreferences settingsPrefs;
	SharedPreferences dataPrefs;
	/**
	 * Each sync runs only while LevelScene.player exists, so saving with no player writes the
	 * values already held.
	 */
	public void save(boolean syncStats, boolean syncBombs)
	{
		if( syncStats&& LevelScene.player!=null)
			syncFromGame();
		if( syncBombs && LevelScene.player!=null)
			syncBombsFromGame();

		
		settingsPrefs = GameResources.getInstance().activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsPrefs.edit();
		
		// Flags that load forces off in the current mode are not written. Normal mode writes all
		// three, vibrate mode writes only vibrate, and silent mode writes none, so a forced false
		// never replaces the stored choice.
		switch (((AudioManager) GameResources.getInstance().activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode())
        {
                case AudioManager.RINGER_MODE_NORMAL:
                	editor.putBoolean("sound", soundOn);
            		editor.putBoolean("music", musicOn);
            		editor.putBoolean("vibrate", vibrateOn);
                        break;
                case AudioManager.RINGER_MODE_VIBRATE:
                	editor.putBoolean("vibrate", vibrateOn);
                        break;
                case AudioManager.RINGER_MODE_SILENT:
                        break;
        }
		editor.putBoolean("firstlaunch", false);
		editor.putBoolean("firstseentutorial", firstSeenTutorial);
		editor.putBoolean("facebookLiked", facebookLiked);

 
		
		editor.commit();
		
	
		dataPrefs = GameResources.getInstance().activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor dataEditor = dataPrefs.edit();
		dataEditor.putInt("levelunlocked", levelUnlocked);
	
		dataEditor.putInt("player_bombrange", playerBombRange);
		dataEditor.putInt("player_health", playerHealth);
		dataEditor.putInt("player_maxbombs", playerMaxBombs);
		dataEditor.putInt("player_speed", playerSpeed);
		dataEditor.putInt("player_bombspoison", playerBombsPoison);
		dataEditor.putInt("player_bombsred", playerBombsRed);
		for(int i=0; i < levelCount; i++)
		{
			dataEditor.putInt(String.valueOf(i) + "_stars", levelStars.get(i));
		}
		// Written last to first, so the first point of a level, the one read back, is kept.
		for (int i = bestTimes.size() - 1; i >= 0; i--)
			dataEditor.putInt(bestTimes.get(i).column + "_time", bestTimes.get(i).row);
		for (int i = bestBombCounts.size() - 1; i >= 0; i--)
			dataEditor.putInt(bestBombCounts.get(i).column + "_bombs", bestBombCounts.get(i).row);
		dataEditor.commit();
		
	}

	public void syncFromGame()
	{
		playerHealth = LevelScene.player.health;
		playerBombRange= LevelScene.player.bombRange;
		playerMaxBombs=LevelScene.player.maxBombs;
		// baseSpeed is truncated, so 82.9 is stored as 82.
		playerSpeed=(int)LevelScene.player.baseSpeed;

		
		if(LevelScene.mainScene!=null)
		{
			// The star count is parsed from the HUD's score text and throws NumberFormatException
			// if that text is not an integer; the stored value is only raised, never lowered.
			int iStarsEarned = Integer.valueOf(LevelScene.mainScene.counterText.g().toString()).intValue();
			// LevelScene.levelIndex must lie in 0..levelCount-1, or get throws
			// IndexOutOfBoundsException. For example, a stored 1 with counter text "3" becomes 3,
			// while a stored 3 with "2" stays 3.
			if( iStarsEarned > levelStars.get(LevelScene.levelIndex))
			{
				levelStars.set(LevelScene.levelIndex, Integer.valueOf(LevelScene.mainScene.counterText.g().toString()));
			}
		}

	}
	/**
	 * Copies only the counts into fields; nothing reaches storage until save commits.
	 */
	public void syncBombsFromGame()
	{
		playerBombsPoison=LevelScene.player.poisonBombs;
		playerBombsRed=LevelScene.player.redBombs;
	}
	/**
	 * Writes only the facebookLiked key and leaves the other settings keys as stored. Unlike save,
	 * it does no ringer mode check.
	 */
	public void saveFacebookLiked()
	{
		settingsPrefs = GameResources.getInstance().activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsPrefs.edit();
		
		editor.putBoolean("facebookLiked", facebookLiked);
		
		editor.commit();
	}
}
