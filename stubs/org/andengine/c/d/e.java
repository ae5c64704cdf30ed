/* Stand-in for the engine's Scene: a root entity with a child scene, touch areas, an area-touch listener and a background. */
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	private e childScene;
	private e parentScene;
	private boolean childModalDraw;
	private boolean childModalUpdate;
	private boolean childModalTouch;
	private final List<d> touchAreas = new ArrayList<d>();
	private b areaTouchListener;
	private org.andengine.c.d.a.a background;
	private boolean backgroundEnabled = true;

	public e() {
	}

	/** onManagedUpdate: the scene's own update stops while a child scene with modal update runs. */
	@Override
	protected void a(float secondsElapsed) {
		e child = childScene;
		if (child == null || !childModalUpdate) {
			super.a(secondsElapsed);
		}
		if (child != null) {
			child.runUpdate(secondsElapsed);
		}
	}

	// ---- child scene ----

	/** setChildScene(scene, modalDraw, modalUpdate, modalTouch) */
	public void a(e childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		childScene.parentScene = this;
		this.childScene = childScene;
		childModalDraw = modalDraw;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	/** getChildScene */
	public e w() {
		return childScene;
	}

	/** clearChildScene */
	public void x() {
		childScene = null;
	}

	public e getParentScene() {
		return parentScene;
	}

	public boolean isChildSceneModalDraw() {
		return childModalDraw;
	}

	// ---- touch ----

	/** registerTouchArea */
	public void a(d area) {
		touchAreas.add(area);
	}

	/** registerTouchArea, for shapes (settles the overload with setParent). */
	public void a(org.andengine.c.e.b area) {
		touchAreas.add(area);
	}

	/** unregisterTouchArea */
	public boolean b(d area) {
		return touchAreas.remove(area);
	}

	/** attachChild, for shapes (settles the overload with unregisterTouchArea). */
	public void b(org.andengine.c.e.b shape) {
		super.b((org.andengine.c.b_2) shape);
	}

	public List<d> getTouchAreas() {
		return touchAreas;
	}

	/** setOnAreaTouchListener */
	public void a(b listener) {
		areaTouchListener = listener;
	}

	/** The event in this scene's own coordinates (camera scenes shift by the camera's offset). */
	protected org.andengine.e.b.a_2 toSceneSpace(org.andengine.e.b.a_2 worldEvent) {
		return worldEvent;
	}

	/**
	 * Hands a touch in world coordinates to the child scene, then to the touch areas, last registered first.
	 * Returns whether it was handled.
	 */
	public boolean dispatchTouch(org.andengine.e.b.a_2 worldEvent) {
		e child = childScene;
		if (child != null) {
			if (child.dispatchTouch(worldEvent) || childModalTouch) {
				return true;
			}
		}
		org.andengine.e.b.a_2 event = toSceneSpace(worldEvent);
		List<d> areas = new ArrayList<d>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			d area = areas.get(i);
			if (!area.a_(worldEvent.getX(), worldEvent.getY())) {
				continue;
			}
			float[] local = area.convertSceneToLocal(worldEvent.getX(), worldEvent.getY());
			if (area.a(event, local[0], local[1])) {
				return true;
			}
			if (areaTouchListener != null && areaTouchListener.a(event, area, local[0], local[1])) {
				return true;
			}
		}
		return false;
	}

	// ---- background ----

	/** setBackground */
	public void a(org.andengine.c.d.a.a background) {
		this.background = background;
	}

	public org.andengine.c.d.a.a getBackground() {
		return background;
	}

	/** setBackgroundEnabled */
	public void g(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public boolean isBackgroundEnabled() {
		return backgroundEnabled;
	}
}
