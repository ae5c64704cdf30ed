/* Stand-in for the engine's on-screen control listener variant the game creates anonymously: the plain control listener. */
package org.andengine.b.a.a.a;

public interface a extends b.a {
}
