/* Stand-in for the engine's game interface: only its scene-created callback is used. */
package org.andengine.f;

public interface a_2 {
	/** OnCreateSceneCallback */
	interface b {
		void a(org.andengine.c.d.e scene);
	}
}
