/* Stand-in for the engine's game activity: makes the engine, a full-window view whose touches go to it, the resources and the scene, and runs the frame loop while resumed. */
package org.andengine.f.a;

/**
 * Runs the game's setup in order: onCreateEngine, a full-window view, onCreateResources, then
 * onCreateScene, whose callback sets the scene on the engine, then the frame loop, which pause and
 * destroy stop. Unlike the engine's activity, whose view renders with OpenGL, this view draws
 * nothing and only forwards touches, scaled to the camera's size.
 */
public abstract class b extends android.app.Activity {
	private org.andengine.b.a_2 engine;

	protected abstract org.andengine.b.a_2 onCreateEngine();

	protected abstract void onCreateResources();

	protected abstract void onCreateScene(org.andengine.f.a_2.b callback);

	public org.andengine.b.a_2 getEngine() {
		return engine;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = onCreateEngine();
		setContentView(new TouchView(this, engine), new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		onCreateResources();
		onCreateScene(new org.andengine.f.a_2.b() {
			public void a(org.andengine.c.d.e scene) {
				engine.a(scene);
			}
		});
		engine.startLoop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.startLoop();
	}

	@Override
	protected void onPause() {
		engine.stopLoop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		engine.stopLoop();
		super.onDestroy();
	}

	/** getVertexBufferObjectManager */
	public org.andengine.opengl.e.e n() {
		return engine.getVertexBufferObjectManager();
	}

	/** getTextureManager */
	public org.andengine.opengl.c.e o() {
		return engine.getTextureManager();
	}

	/** getFontManager */
	public org.andengine.opengl.a.c p() {
		return engine.getFontManager();
	}

	/** getSoundManager */
	public org.andengine.a.c.c q() {
		return engine.k();
	}

	/** runOnUpdateThread */
	public void a(Runnable runnable) {
		engine.a(runnable);
	}

	/** The game's view: its touches, scaled from the view's size to the camera's, go to the engine. */
	static class TouchView extends android.view.View {
		private final org.andengine.b.a_2 engine;

		TouchView(android.content.Context context, org.andengine.b.a_2 engine) {
			super(context);
			this.engine = engine;
		}

		@Override
		public boolean onTouchEvent(android.view.MotionEvent event) {
			int action;
			switch (event.getActionMasked()) {
			case android.view.MotionEvent.ACTION_DOWN:
			case android.view.MotionEvent.ACTION_POINTER_DOWN:
				action = org.andengine.e.b.a_2.ACTION_DOWN;
				break;
			case android.view.MotionEvent.ACTION_UP:
			case android.view.MotionEvent.ACTION_POINTER_UP:
				action = org.andengine.e.b.a_2.ACTION_UP;
				break;
			case android.view.MotionEvent.ACTION_MOVE:
				action = org.andengine.e.b.a_2.ACTION_MOVE;
				break;
			default:
				action = org.andengine.e.b.a_2.ACTION_CANCEL;
				break;
			}
			int pointer = event.getActionIndex();
			org.andengine.b.a.b camera = engine.f();
			float scaleX = getWidth() > 0 ? camera.g() / getWidth() : 1f;
			float scaleY = getHeight() > 0 ? camera.h() / getHeight() : 1f;
			engine.handleTouch(action, event.getX(pointer) * scaleX, event.getY(pointer) * scaleY);
			return true;
		}
	}
}
