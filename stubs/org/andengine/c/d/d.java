/* Stand-in for the engine's ITouchArea: a_ contains a point in scene coordinates, a onAreaTouched with local coordinates. */
package org.andengine.c.d;

public interface d {
	boolean a_(float sceneX, float sceneY);

	boolean a(org.andengine.e.b.a_2 event, float localX, float localY);

	float[] convertSceneToLocal(float sceneX, float sceneY);
}
