/* Stand-in for the engine's Camera: the visible rectangle of the world, with a HUD on top and an entity it may follow. */
package org.andengine.b.a;

public class b {
	private final float initialCenterX, initialCenterY;
	protected float centerX, centerY;
	private final float width, height;
	private org.andengine.b.a.a.a_2 hud;
	private org.andengine.c.b_2 chaseEntity;

	public b(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		centerX = initialCenterX = x + width / 2f;
		centerY = initialCenterY = y + height / 2f;
	}

	/** getWidth */
	public float g() {
		return width;
	}

	/** getHeight */
	public float h() {
		return height;
	}

	/** getCenterX */
	public float k() {
		return centerX;
	}

	/** getCenterY */
	public float l() {
		return centerY;
	}

	public float getXMin() {
		return centerX - width / 2f;
	}

	public float getXMax() {
		return centerX + width / 2f;
	}

	public float getYMin() {
		return centerY - height / 2f;
	}

	public float getYMax() {
		return centerY + height / 2f;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	/** reset: back to where the camera started */
	public void p() {
		centerX = initialCenterX;
		centerY = initialCenterY;
	}

	/** setHUD */
	public void a(org.andengine.b.a.a.a_2 hud) {
		this.hud = hud;
		if (hud != null) {
			hud.setCamera(this);
		}
	}

	public org.andengine.b.a.a.a_2 getHUD() {
		return hud;
	}

	/** setChaseEntity */
	public void a(org.andengine.c.b_2 chaseEntity) {
		this.chaseEntity = chaseEntity;
	}

	public org.andengine.c.b_2 getChaseEntity() {
		return chaseEntity;
	}

	/** Once a frame: the HUD updates and the camera centres on the chased entity. */
	public void updateCamera(float secondsElapsed) {
		if (hud != null) {
			hud.runUpdate(secondsElapsed);
		}
		if (chaseEntity != null) {
			float[] center = chaseEntity instanceof org.andengine.c.e.d
					? ((org.andengine.c.e.d) chaseEntity).convertLocalToScene(((org.andengine.c.e.d) chaseEntity).am() / 2f, ((org.andengine.c.e.d) chaseEntity).an() / 2f)
					: ((org.andengine.c.a_2) chaseEntity).convertLocalToScene(0, 0);
			setCenter(center[0], center[1]);
		}
	}
}
