/* Stand-in for the engine's BaseOnScreenControl: a base sprite with a knob; a touch on the base moves the knob and tells the listener the knob's values. */
package org.andengine.b.a.a.a;

public abstract class b extends org.andengine.b.a.a.a_2 {
	/** IOnScreenControlListener */
	public interface a {
		void a(b control, float valueX, float valueY);
	}

	private final org.andengine.c.f.d controlBase;
	private final org.andengine.c.f.d controlKnob;
	private final float timeBetweenUpdates;
	private final a listener;
	private org.andengine.c.d.e touchScene;
	private boolean touching;
	private float valueX, valueY;
	private float sinceLastUpdate;

	public b(float x, float y, org.andengine.b.a.b camera, org.andengine.opengl.c.d.b baseRegion, org.andengine.opengl.c.d.b knobRegion, float timeBetweenUpdates, org.andengine.opengl.e.e vertexBufferObjectManager, a listener) {
		setCamera(camera);
		this.timeBetweenUpdates = timeBetweenUpdates;
		this.listener = listener;
		controlBase = new org.andengine.c.f.d(x, y, baseRegion, vertexBufferObjectManager) {
			@Override
			public boolean a_(float sceneX, float sceneY) {
				return touching || super.a_(sceneX, sceneY);
			}

			@Override
			public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
				return onBaseTouched(event, localX, localY);
			}
		};
		controlKnob = new org.andengine.c.f.d(0, 0, knobRegion, vertexBufferObjectManager);
		b((org.andengine.c.b_2) controlBase);
		b((org.andengine.c.b_2) controlKnob);
		a((org.andengine.c.d.d) controlBase);
		g();
	}

	/** getControlKnob */
	public org.andengine.c.f.d c() {
		return controlKnob;
	}

	/** getControlBase */
	public org.andengine.c.f.d f() {
		return controlBase;
	}

	/** Puts the knob back on the base's centre. */
	public void g() {
		placeKnob(0, 0);
	}

	public float getValueX() {
		return valueX;
	}

	public float getValueY() {
		return valueY;
	}

	/** The listener's values for a knob offset from -1 to 1 per axis, x to the right and y upwards (the listener moves up on a positive y). */
	protected abstract float[] valuesFor(float relativeX, float relativeY);

	/** When attached under a scene, the base becomes a touch area of that scene too. */
	@Override
	public void f_() {
		super.f_();
		for (org.andengine.c.b_2 ancestor = M(); ancestor != null; ancestor = ancestor.M()) {
			if (ancestor instanceof org.andengine.c.d.e) {
				touchScene = (org.andengine.c.d.e) ancestor;
				touchScene.a((org.andengine.c.d.d) controlBase);
				return;
			}
		}
	}

	@Override
	public void d_() {
		if (touchScene != null) {
			touchScene.b((org.andengine.c.d.d) controlBase);
			touchScene = null;
		}
		super.d_();
	}

	private boolean onBaseTouched(org.andengine.e.b.a_2 event, float localX, float localY) {
		if (event.e() == org.andengine.e.b.a_2.ACTION_UP || event.e() == org.andengine.e.b.a_2.ACTION_CANCEL) {
			touching = false;
			g();
			change(0, 0);
			return true;
		}
		if (event.e() == org.andengine.e.b.a_2.ACTION_DOWN) {
			touching = true;
		}
		float halfWidth = controlBase.am() / 2f;
		float halfHeight = controlBase.an() / 2f;
		float relativeX = Math.max(-1f, Math.min(1f, (localX - halfWidth) / halfWidth));
		float relativeY = Math.max(-1f, Math.min(1f, (localY - halfHeight) / halfHeight));
		placeKnob(relativeX, relativeY);
		float[] values = valuesFor(relativeX, -relativeY);
		change(values[0], values[1]);
		return true;
	}

	private void placeKnob(float relativeX, float relativeY) {
		float centerX = controlBase.P() + controlBase.am() / 2f + relativeX * controlBase.am() / 2f * controlBase.U();
		float centerY = controlBase.Q() + controlBase.an() / 2f + relativeY * controlBase.an() / 2f * controlBase.getScaleY();
		controlKnob.d(centerX - controlKnob.am() / 2f, centerY - controlKnob.an() / 2f);
	}

	private void change(float newX, float newY) {
		boolean changed = newX != valueX || newY != valueY;
		valueX = newX;
		valueY = newY;
		if (changed) {
			sinceLastUpdate = 0;
			listener.a(this, valueX, valueY);
		}
	}

	/** While touched, the listener hears the values again every timeBetweenUpdates seconds. */
	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		// The engine's control tells the listener every interval, touched or not, and never
		// straight on a change. Here a change is told at once, and the repeats come only while
		// touched.
		sinceLastUpdate += secondsElapsed;
		if (sinceLastUpdate >= timeBetweenUpdates) {
			sinceLastUpdate = 0;
			if (touching) {
				listener.a(this, valueX, valueY);
			}
		}
	}
}
