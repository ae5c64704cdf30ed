/* Stand-in for the engine's Entity: a node of the scene tree with position, transform, colour, children, modifiers and update handlers. */
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
	protected float aD;
	protected float aE;

	private float rotation;
	private float rotationCenterX, rotationCenterY;
	private float scaleX = 1f, scaleY = 1f;
	private float scaleCenterX, scaleCenterY;
	private float skewX, skewY;
	private float skewCenterX, skewCenterY;

	private final org.andengine.g.d.a color = new org.andengine.g.d.a(1f, 1f, 1f);
	private float alpha = 1f;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private boolean cullingEnabled;
	private boolean disposed;
	private int zIndex;

	private b_2 parent;
	private final List<b_2> children = new ArrayList<b_2>();
	private final List<org.andengine.c.a.g> modifiers = new ArrayList<org.andengine.c.a.g>();
	private final List<org.andengine.b.b.d> updateHandlers = new ArrayList<org.andengine.b.b.d>();

	public a_2() {
		this(0f, 0f);
	}

	public a_2(float x, float y) {
		aD = x;
		aE = y;
	}

	// ---- update ----

	/** Runs this entity's update unless updates are ignored. */
	public void runUpdate(float secondsElapsed) {
		if (!ignoreUpdate) {
			a(secondsElapsed);
		}
	}

	/** onManagedUpdate: modifiers, then update handlers, then children. */
	protected void a(float secondsElapsed) {
		if (!modifiers.isEmpty()) {
			for (org.andengine.c.a.g modifier : new ArrayList<org.andengine.c.a.g>(modifiers)) {
				if (!modifiers.contains(modifier)) {
					continue;
				}
				modifier.advance(secondsElapsed, this);
				if (modifier.isFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		if (!updateHandlers.isEmpty()) {
			for (org.andengine.b.b.d handler : new ArrayList<org.andengine.b.b.d>(updateHandlers)) {
				if (updateHandlers.contains(handler)) {
					handler.a_(secondsElapsed);
				}
			}
		}
		if (!children.isEmpty()) {
			for (b_2 child : new ArrayList<b_2>(children)) {
				if (child.M() == this) {
					((a_2) child).runUpdate(secondsElapsed);
				}
			}
		}
	}

	// ---- update handlers and modifiers ----

	/** registerUpdateHandler */
	public void a(org.andengine.b.b.d handler) {
		updateHandlers.add(handler);
	}

	/** clearUpdateHandlers */
	public void ad() {
		updateHandlers.clear();
	}

	/** registerEntityModifier */
	public void a(org.andengine.c.a.g modifier) {
		modifiers.add(modifier);
	}

	/** unregisterEntityModifier */
	public boolean b(org.andengine.c.a.g modifier) {
		return modifiers.remove(modifier);
	}

	/** clearEntityModifiers */
	public void af() {
		modifiers.clear();
	}

	/** getEntityModifierCount */
	public int ae() {
		return modifiers.size();
	}

	// ---- tree ----

	/** setParent */
	public void a(b_2 parent) {
		this.parent = parent;
	}

	/** getParent */
	public b_2 M() {
		return parent;
	}

	/** hasParent */
	public boolean L() {
		return parent != null;
	}

	/** attachChild; a child that still has another parent is moved here. */
	public void b(b_2 child) {
		// The engine throws IllegalStateException when the child already has a parent; this stub
		// detaches it from that parent instead.
		a_2 entity = (a_2) child;
		if (entity.parent instanceof a_2) {
			((a_2) entity.parent).children.remove(entity);
		}
		children.add(entity);
		entity.parent = this;
		entity.f_();
	}

	/** detachChild */
	public boolean c(b_2 child) {
		if (child == null || !children.remove(child)) {
			return false;
		}
		((a_2) child).parent = null;
		((a_2) child).d_();
		return true;
	}

	/** detachSelf */
	public boolean e_() {
		if (parent == null) {
			return false;
		}
		return parent.c(this);
	}

	/** detachChildren */
	public void ab() {
		List<b_2> detached = new ArrayList<b_2>(children);
		children.clear();
		for (b_2 child : detached) {
			((a_2) child).parent = null;
			((a_2) child).d_();
		}
	}

	/** onAttached */
	public void f_() {
	}

	/** onDetached */
	public void d_() {
	}

	/** getChildCount */
	public int Z() {
		return children.size();
	}

	/** getChildByIndex */
	public b_2 f(int index) {
		return children.get(index);
	}

	/** getFirstChild */
	public b_2 aa() {
		return children.isEmpty() ? null : children.get(0);
	}

	/** setZIndex */
	public void e(int zIndex) {
		this.zIndex = zIndex;
	}

	public int getZIndex() {
		return zIndex;
	}

	/** sortChildren: by z-index, stable. */
	public void ac() {
		children.sort((first, second) -> Integer.compare(((a_2) first).zIndex, ((a_2) second).zIndex));
	}

	/** dispose */
	public void al() {
		disposed = true;
	}

	public boolean isDisposed() {
		return disposed;
	}

	// ---- position and transform ----

	/** getX */
	public float P() {
		return aD;
	}

	/** getY */
	public float Q() {
		return aE;
	}

	/** setX */
	public void i(float x) {
		aD = x;
	}

	/** setY */
	public void j(float y) {
		aE = y;
	}

	/** setPosition */
	public void d(float x, float y) {
		aD = x;
		aE = y;
	}

	/** getRotation */
	public float R() {
		return rotation;
	}

	/** setRotation, degrees clockwise */
	public void k(float rotation) {
		this.rotation = rotation;
	}

	/** setRotationCenter */
	public void e(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	/** getRotationCenterX */
	public float V() {
		return rotationCenterX;
	}

	/** getRotationCenterY */
	public float W() {
		return rotationCenterY;
	}

	/** getScaleX */
	public float U() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** setScale */
	public void m(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	/** setScaleX */
	public void n(float scale) {
		scaleX = scale;
	}

	/** setScaleY */
	public void l(float scale) {
		scaleY = scale;
	}

	/** setScaleCenter */
	public void g(float x, float y) {
		scaleCenterX = x;
		scaleCenterY = y;
	}

	public float getSkewX() {
		return skewX;
	}

	public float getSkewY() {
		return skewY;
	}

	/** Skew angles in degrees. */
	public void setSkew(float skewX, float skewY) {
		this.skewX = skewX;
		this.skewY = skewY;
	}

	/** setSkewCenter */
	public void h(float x, float y) {
		skewCenterX = x;
		skewCenterY = y;
	}

	/** Sets rotation, scale and skew centres together (shapes centre them on themselves). */
	protected void setTransformCenters(float x, float y) {
		e(x, y);
		g(x, y);
		h(x, y);
	}

	/** Maps a point from this entity's own coordinates to its parent's, in place. */
	public void localToParent(float[] point) {
		float x = (point[0] - scaleCenterX) * scaleX + scaleCenterX;
		float y = (point[1] - scaleCenterY) * scaleY + scaleCenterY;
		if (skewX != 0 || skewY != 0) {
			float tanX = (float) Math.tan(Math.toRadians(skewX));
			float tanY = (float) Math.tan(Math.toRadians(skewY));
			float skewedX = x + tanX * (y - skewCenterY);
			float skewedY = y + tanY * (x - skewCenterX);
			x = skewedX;
			y = skewedY;
		}
		if (rotation != 0) {
			double radians = Math.toRadians(rotation);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			float dx = x - rotationCenterX;
			float dy = y - rotationCenterY;
			x = rotationCenterX + dx * cos - dy * sin;
			y = rotationCenterY + dx * sin + dy * cos;
		}
		point[0] = x + aD;
		point[1] = y + aE;
	}

	/** Maps a point from the parent's coordinates to this entity's own, in place. */
	public void parentToLocal(float[] point) {
		float x = point[0] - aD;
		float y = point[1] - aE;
		if (rotation != 0) {
			double radians = Math.toRadians(-rotation);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			float dx = x - rotationCenterX;
			float dy = y - rotationCenterY;
			x = rotationCenterX + dx * cos - dy * sin;
			y = rotationCenterY + dx * sin + dy * cos;
		}
		if (skewX != 0 || skewY != 0) {
			float tanX = (float) Math.tan(Math.toRadians(skewX));
			float tanY = (float) Math.tan(Math.toRadians(skewY));
			float rightX = x + tanX * skewCenterY;
			float rightY = y + tanY * skewCenterX;
			float det = 1 - tanX * tanY;
			x = (rightX - tanX * rightY) / det;
			y = (rightY - tanY * rightX) / det;
		}
		point[0] = (x - scaleCenterX) / scaleX + scaleCenterX;
		point[1] = (y - scaleCenterY) / scaleY + scaleCenterY;
	}

	/** A camera whose view this entity's children live in (camera scenes); null for plain entities. */
	public org.andengine.b.a.b getSpaceCamera() {
		return null;
	}

	/** This entity and its ancestors, root first. */
	private List<a_2> chainFromRoot() {
		List<a_2> chain = new ArrayList<a_2>();
		for (b_2 entity = this; entity != null; entity = entity.M()) {
			chain.add(0, (a_2) entity);
		}
		return chain;
	}

	/** Scene coordinates to this entity's own, through every parent (the outermost camera scene shifts by the camera's offset). */
	public float[] convertSceneToLocal(float sceneX, float sceneY) {
		float[] point = { sceneX, sceneY };
		boolean inCameraSpace = false;
		for (a_2 entity : chainFromRoot()) {
			org.andengine.b.a.b camera = entity.getSpaceCamera();
			if (camera != null && !inCameraSpace) {
				point[0] -= camera.getXMin();
				point[1] -= camera.getYMin();
				inCameraSpace = true;
			}
			entity.parentToLocal(point);
		}
		return point;
	}

	/** This entity's own coordinates to scene coordinates. */
	public float[] convertLocalToScene(float localX, float localY) {
		float[] point = { localX, localY };
		List<a_2> chain = chainFromRoot();
		a_2 outermostCameraEntity = null;
		for (a_2 entity : chain) {
			if (entity.getSpaceCamera() != null) {
				outermostCameraEntity = entity;
				break;
			}
		}
		for (int i = chain.size() - 1; i >= 0; i--) {
			a_2 entity = chain.get(i);
			entity.localToParent(point);
			if (entity == outermostCameraEntity) {
				point[0] += entity.getSpaceCamera().getXMin();
				point[1] += entity.getSpaceCamera().getYMin();
			}
		}
		return point;
	}

	// ---- colour and visibility ----

	/** setColor(r, g, b) */
	public void a(float red, float green, float blue) {
		color.a(red, green, blue);
	}

	/** setColor: red, green and blue; alpha is separate. */
	public void a(org.andengine.g.d.a color) {
		// Unlike the engine, whose setColor(Color) also takes the colour's alpha, this stub leaves
		// the alpha as it was.
		this.color.a(color.getRed(), color.getGreen(), color.getBlue());
	}

	/** getColor */
	public org.andengine.g.d.a Y() {
		return color;
	}

	/** setAlpha */
	public void b_(float alpha) {
		this.alpha = alpha;
	}

	/** getAlpha */
	public float X() {
		return alpha;
	}

	/** setVisible */
	public void c(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** setIgnoreUpdate */
	public void e(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return ignoreUpdate;
	}

	/** setCullingEnabled */
	public void d(boolean cullingEnabled) {
		this.cullingEnabled = cullingEnabled;
	}

	public boolean isCullingEnabled() {
		return cullingEnabled;
	}

	// ---- drawing (nothing is rendered) ----

	/** preDraw */
	protected void a_(org.andengine.opengl.d.d glState, org.andengine.b.a.b camera) {
	}

	/** postDraw */
	protected void b(org.andengine.opengl.d.d glState, org.andengine.b.a.b camera) {
	}

	/** draw: pre-draw, the children, post-draw. */
	protected void c(org.andengine.opengl.d.d glState, org.andengine.b.a.b camera) {
		a_(glState, camera);
		for (b_2 child : new ArrayList<b_2>(children)) {
			if (((a_2) child).visible) {
				((a_2) child).c(glState, camera);
			}
		}
		b(glState, camera);
	}
}
