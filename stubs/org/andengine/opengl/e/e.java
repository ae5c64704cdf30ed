/* Stand-in for the engine's VertexBufferObjectManager: only handed around, nothing is drawn. */
package org.andengine.opengl.e;

public class e {
}
