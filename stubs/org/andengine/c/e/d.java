/* Stand-in for the engine's shape base: an entity with a width and height that can be touched, hit-tested and blended. */
package org.andengine.c.e;

public abstract class d extends org.andengine.c.a_2 implements b {
	protected float aQ;
	protected float aR;

	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	private int blendSource = 1;
	private int blendDestination = 771;

	public d(float x, float y, float width, float height, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y);
		aQ = width;
		aR = height;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
		setTransformCenters(width / 2f, height / 2f);
	}

	/** getVertexBufferObjectManager */
	public org.andengine.opengl.e.e at() {
		return vertexBufferObjectManager;
	}

	/** getWidth */
	public float am() {
		return aQ;
	}

	/** getHeight */
	public float an() {
		return aR;
	}

	/** getWidthScaled */
	public float ao() {
		return aQ * U();
	}

	public float getHeightScaled() {
		return aR * getScaleY();
	}

	/** setSize */
	public void b(float width, float height) {
		aQ = width;
		aR = height;
	}

	/** setWidth */
	public void q(float width) {
		aQ = width;
	}

	public void setHeight(float height) {
		aR = height;
	}

	/** setBlendFunction */
	public void b(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	public int getBlendSource() {
		return blendSource;
	}

	public int getBlendDestination() {
		return blendDestination;
	}

	/** contains: a point in scene coordinates, through every parent's transform. */
	public boolean a_(float sceneX, float sceneY) {
		float[] local = convertSceneToLocal(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= aQ && local[1] >= 0 && local[1] <= aR;
	}

	/** onAreaTouched: not handled unless a subclass says so. */
	public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
		return false;
	}

	/** collidesWith: the scene-space bounding boxes overlap. */
	public boolean a(b other) {
		// This compares axis-aligned boxes around the transformed corners. AndEngine tests the
		// rotated rectangles themselves, so rotated shapes can collide here but not there.
		float[] mine = sceneBounds();
		float[] theirs = ((d) other).sceneBounds();
		return mine[0] < theirs[2] && theirs[0] < mine[2] && mine[1] < theirs[3] && theirs[1] < mine[3];
	}

	/** Axis-aligned bounds in scene coordinates: minX, minY, maxX, maxY. */
	public float[] sceneBounds() {
		float[][] corners = { convertLocalToScene(0, 0), convertLocalToScene(aQ, 0), convertLocalToScene(0, aR), convertLocalToScene(aQ, aR) };
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (float[] corner : corners) {
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}
