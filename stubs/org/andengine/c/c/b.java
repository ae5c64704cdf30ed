/* Stand-in for the engine's Rectangle: a plain coloured shape. */
package org.andengine.c.c;

public class b extends org.andengine.c.e.d {
	public b(float x, float y, float width, float height, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}
}
