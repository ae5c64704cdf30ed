/* Stand-in for the engine's IShape: an entity with an area that can be touched. */
package org.andengine.c.e;

public interface b extends org.andengine.c.b_2, org.andengine.c.d.d {
}
