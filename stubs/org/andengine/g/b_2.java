/* Stand-in for the engine's HorizontalAlign. */
package org.andengine.g;

public enum b_2 {
	LEFT, CENTER, RIGHT
}
