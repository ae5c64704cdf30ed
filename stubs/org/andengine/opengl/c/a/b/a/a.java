/* Stand-in for the engine's BlackPawnTextureAtlasBuilder: packs images into an atlas by splitting its free space. */
package org.andengine.opengl.c.a.b.a;

import java.util.Arrays;
import java.util.Comparator;

public class a implements b {
	private final int borderSpacing;
	private final int sourceSpacing;
	private final int sourcePadding;

	public a(int borderSpacing, int sourceSpacing, int sourcePadding) {
		this.borderSpacing = borderSpacing;
		this.sourceSpacing = sourceSpacing;
		this.sourcePadding = sourcePadding;
	}

	@Override
	public int[][] pack(int atlasWidth, int atlasHeight, final int[][] sourceSizes) throws b.a {
		// The largest images go in first; each takes a free rectangle, and what is left of it is split in two.
		Integer[] order = new Integer[sourceSizes.length];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		Arrays.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer first, Integer second) {
				int[] one = sourceSizes[first], two = sourceSizes[second];
				return Integer.compare(Math.max(two[0], two[1]), Math.max(one[0], one[1]));
			}
		});
		// The spacing is added to the free space once, because the last image in a row or column needs none after it.
		Node root = new Node(borderSpacing, borderSpacing, atlasWidth - 2 * borderSpacing + sourceSpacing, atlasHeight - 2 * borderSpacing + sourceSpacing);
		int[][] positions = new int[sourceSizes.length][];
		for (int index : order) {
			int width = sourceSizes[index][0] + 2 * sourcePadding + sourceSpacing;
			int height = sourceSizes[index][1] + 2 * sourcePadding + sourceSpacing;
			Node node = root.insert(width, height);
			if (node == null) {
				throw new b.a("An image of " + sourceSizes[index][0] + "x" + sourceSizes[index][1] + " does not fit in the " + atlasWidth + "x" + atlasHeight + " atlas.");
			}
			positions[index] = new int[]{node.x + sourcePadding, node.y + sourcePadding};
		}
		return positions;
	}

	/** A rectangle of the atlas: free, taken, or split in two. */
	private static class Node {
		final int x, y, width, height;
		Node first, second;
		boolean taken;

		Node(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		Node insert(int w, int h) {
			if (first != null) {
				Node node = first.insert(w, h);
				return node != null ? node : second.insert(w, h);
			}
			if (taken || w > width || h > height) {
				return null;
			}
			if (w == width && h == height) {
				taken = true;
				return this;
			}
			// Split along the side with more room left, so the first part fits the image on that side.
			if (width - w > height - h) {
				first = new Node(x, y, w, height);
				second = new Node(x + w, y, width - w, height);
			} else {
				first = new Node(x, y, width, h);
				second = new Node(x, y + h, width, height - h);
			}
			return first.insert(w, h);
		}
	}
}
