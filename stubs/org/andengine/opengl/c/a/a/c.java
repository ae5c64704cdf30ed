/* Stand-in for the engine's BuildableBitmapTextureAtlas: images are added first and placed in the atlas by a builder. */
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class c extends a_2 {
	/** Images waiting to be placed: each one's size and the regions inside it, at positions relative to the image. */
	private final List<int[]> sourceSizes = new ArrayList<int[]>();
	private final List<org.andengine.opengl.c.d.d[]> sourceRegions = new ArrayList<org.andengine.opengl.c.d.d[]>();
	private final List<float[]> regionOffsets = new ArrayList<float[]>();

	public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}

	/** Adds an image of the given size; its regions move with it when the atlas is built. */
	public void addSource(int sourceWidth, int sourceHeight, org.andengine.opengl.c.d.d... regions) {
		float[] offsets = new float[regions.length * 2];
		for (int i = 0; i < regions.length; i++) {
			offsets[i * 2] = regions[i].d();
			offsets[i * 2 + 1] = regions[i].e();
		}
		sourceSizes.add(new int[]{sourceWidth, sourceHeight});
		sourceRegions.add(regions);
		regionOffsets.add(offsets);
	}

	/** Builds the atlas: places every image added so far and moves its regions there. */
	public void a(org.andengine.opengl.c.a.b.a.b builder) throws org.andengine.opengl.c.a.b.a.b.a {
		int[][] positions = builder.pack(width, height, sourceSizes.toArray(new int[0][]));
		for (int i = 0; i < positions.length; i++) {
			org.andengine.opengl.c.d.d[] regions = sourceRegions.get(i);
			float[] offsets = regionOffsets.get(i);
			for (int j = 0; j < regions.length; j++) {
				regions[j].setTexturePosition(positions[i][0] + offsets[j * 2], positions[i][1] + offsets[j * 2 + 1]);
			}
		}
		sourceSizes.clear();
		sourceRegions.clear();
		regionOffsets.clear();
	}
}
