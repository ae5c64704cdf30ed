/* Stand-in for the engine's IEntityLoader: makes what one element of a level file describes. */
package org.andengine.g.g;

public interface a {
	/** Called with the element's tag name and attributes; may return the entity it made, or null. */
	org.andengine.c.b_2 a(String tagName, org.xml.sax.Attributes attributes);
}
