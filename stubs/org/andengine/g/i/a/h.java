/* Stand-in for the engine's IEaseFunction: maps the elapsed fraction (0 to 1) to the value fraction, 0 at the start and 1 at the end. */
package org.andengine.g.i.a;

public interface h {
	float ease(float fraction);
}
