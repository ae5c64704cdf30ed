/* Stand-in for the engine's LevelLoader: parses a level's XML and hands each element to the loader registered for its tag. */
package org.andengine.g.g;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b {
	private final Map<String, a> loaders = new HashMap<String, a>();

	/** Registers the loader for elements with this tag name. */
	public void a(String tagName, a loader) {
		loaders.put(tagName, loader);
	}

	/** Parses the level file at the asset path; elements whose tag has no loader are skipped. */
	public void a(android.content.res.AssetManager assets, String assetPath) throws IOException {
		try (InputStream stream = assets.open(assetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(stream, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					String tag = localName == null || localName.isEmpty() ? qName : localName;
					a loader = loaders.get(tag);
					if (loader != null) {
						loader.a(tag, attributes);
					}
				}
			});
		} catch (SAXException | ParserConfigurationException e) {
			throw new IOException("Cannot parse the level " + assetPath, e);
		}
	}
}
