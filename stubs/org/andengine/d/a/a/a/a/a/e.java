/* Stand-in for the engine's TexturePackTextureRegionLibrary: a texture pack's regions by their id. */
package org.andengine.d.a.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class e {
	private final Map<Integer, org.andengine.opengl.c.d.b> regions = new HashMap<Integer, org.andengine.opengl.c.d.b>();

	public void put(int id, org.andengine.opengl.c.d.b region) {
		regions.put(id, region);
	}

	/** The region with this id. */
	public org.andengine.opengl.c.d.b a(int id) {
		org.andengine.opengl.c.d.b region = regions.get(id);
		// An unknown id throws here, while AndEngine's library returns null.
		if (region == null) {
			throw new IllegalArgumentException("The texture pack has no region with id " + id);
		}
		return region;
	}
}
