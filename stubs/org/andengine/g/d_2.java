/* Stand-in for the engine's SAXUtils: reads required attributes of an XML element. */
package org.andengine.g;

public class d_2 {
	private d_2() {
	}

	/** The attribute's value; throws when the element does not have it. */
	public static String a(org.xml.sax.Attributes attributes, String name) {
		String value = attributes.getValue(name);
		if (value == null) {
			throw new IllegalArgumentException("No attribute '" + name + "' found.");
		}
		return value;
	}

	/** The attribute's value as an int; throws when the element does not have it or it is not a number. */
	public static int c(org.xml.sax.Attributes attributes, String name) {
		return Integer.parseInt(a(attributes, name).trim());
	}
}
