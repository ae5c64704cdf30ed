/* Stand-in for the engine's ITextureRegion: c() texture, d()/e() position in it, f()/g() width and height. */
package org.andengine.opengl.c.d;

public interface b {
	org.andengine.opengl.c.b c();

	float d();

	float e();

	float f();

	float g();
}
