/* Stand-in for the engine's AutoWrap: how a text breaks its lines to fit a width. */
package org.andengine.c.g;

public enum a_2 {
	NONE, WORDS, LETTERS
}
