/* Stand-in for the engine's CameraScene: a scene fixed to the camera's view, touched in camera coordinates. */
package org.andengine.c.d;

public class a_2 extends e {
	private org.andengine.b.a.b sceneCamera;

	public a_2(org.andengine.b.a.b camera) {
		sceneCamera = camera;
	}

	public org.andengine.b.a.b getCamera() {
		return sceneCamera;
	}

	public void setCamera(org.andengine.b.a.b camera) {
		sceneCamera = camera;
	}

	@Override
	public org.andengine.b.a.b getSpaceCamera() {
		return sceneCamera;
	}

	@Override
	protected org.andengine.e.b.a_2 toSceneSpace(org.andengine.e.b.a_2 worldEvent) {
		if (sceneCamera == null) {
			return worldEvent;
		}
		return new org.andengine.e.b.a_2(worldEvent.e(), worldEvent.getX() - sceneCamera.getXMin(), worldEvent.getY() - sceneCamera.getYMin());
	}
}
