/* Stand-in for the engine's TexturePackParseException: a texture-pack XML that cannot be read or parsed. */
package org.andengine.d.a.a.a.a.a.a;

public class a extends Exception {
	public a(String message, Throwable cause) {
		super(message, cause);
	}
}
