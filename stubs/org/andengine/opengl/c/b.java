/* Stand-in for the engine's ITexture: a texture's size in pixels. */
package org.andengine.opengl.c;

public interface b {
	int getWidth();

	int getHeight();
}
