/*
 * Sprite for a timed item with a countdown label. create picks the texture region for each
 * ItemType, and the constructor attaches a text child and applies the same blend function and
 * b_(0.7f) to both. addSeconds and subtractSeconds change secondsLeft and rewrite the label as
 * minutes and seconds.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

import org.andengine.opengl.c.d.b;

public class TimedItem extends org.andengine.c.f.d  {

	public enum ItemType {
		BAT, BANDAGE, GLASSES3D, WINGS, LATERN
	}
	
	org.andengine.c.g.b_2 timerText;
	
	org.andengine.c.a.o popScale = new org.andengine.c.a.o(1, 1, 1, org.andengine.g.i.a.d.a());
	org.andengine.c.a.o steadyScale = new org.andengine.c.a.o(1, 1, 1);
	org.andengine.c.a.p scaleSequence = new org.andengine.c.a.p(popScale, steadyScale);
	
	float secondsLeft;
	ItemType type;
	
	public TimedItem(ItemType type, int time, float pX, float pY, b pTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.secondsLeft = time;
		this.type = type;
		// The first text is the plain whole-second count, such as "90" for 90 seconds; the mm:ss
		// form appears only after the first addSeconds or subtractSeconds call.
		timerText = new org.andengine.c.g.b_2( 
				// position
				0, 40, GameResources.getInstance().erwinStrokedFont25, 
				// string to display
				String.valueOf((int)secondsLeft),
				// max-text
				5,
				// options
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, ao(), org.andengine.g.b_2.CENTER),
				GameResources.getInstance().activity.n());
		timerText.m(0.85f);
		this.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		timerText.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		b_(0.7f);
		timerText.b_(0.7f);
		b(timerText);
	}
	
	public void addSeconds(int secondsToAdd) {
		secondsLeft += secondsToAdd;
		updateText();
	}
	
	public void subtractSeconds(float secondsToSubtract) {
		secondsLeft -= secondsToSubtract;
		updateText();
	}
	
	void updateText() {
		// Truncation happens before the split, so 125.7 seconds gives min 2 and sec 5, shown as
		// "02:05". A negative value such as -3.5 gives 0 and -3, which formats as "00:-3".
		int min = (int) secondsLeft / 60;
		int sec = (int) secondsLeft % 60;
		timerText.a(String.format("%02d:%02d", min, sec));
	}
	
	/**
	 * The switch covers all five constants, so a non-null type always yields an item. A null type
	 * makes the switch throw NullPointerException.
	 */
	public static TimedItem create(ItemType type, int duration) {
		TimedItem item = null;
		switch (type) {
		case BAT:
			item = new TimedItem(type, duration, 0, 0, GameResources.getInstance().passiveRegion5, GameResources.getInstance().vertexBufferObjectManager);		
			break;
		case BANDAGE:
			item = new TimedItem(type, duration, 0, 0, GameResources.getInstance().passiveRegion3, GameResources.getInstance().vertexBufferObjectManager);
			break;
		case GLASSES3D:
			item = new TimedItem(type, duration, 0, 0, GameResources.getInstance().passiveRegion1, GameResources.getInstance().vertexBufferObjectManager);
			break;
		case WINGS:
			item = new TimedItem(type, duration, 0, 0, GameResources.getInstance().passiveRegion8, GameResources.getInstance().vertexBufferObjectManager);
			break;
		case LATERN:
			item = new TimedItem(type, duration, 0, 0, GameResources.getInstance().passiveRegion7, GameResources.getInstance().vertexBufferObjectManager);
			break;
		default:
			break;
		}
		return item;
	}
}
