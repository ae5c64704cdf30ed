/* Stand-in for the engine's TexturePackLoader: reads a texture pack's XML, which says the texture's size and where each region is. */
package org.andengine.d.a.a.a.a.a;

/*
 * The texture-pack XML (under the loader's asset base path, e.g. gfx/packer/name.xml):
 *
 *	<texture file="name.png" width="512" height="256">
 *		<textureregion id="0" src="button.png" x="0" y="0" width="120" height="60" rotated="false" trimmed="false" />
 *		<textureregion id="1" src="knob.png" x="120" y="0" width="64" height="64" rotated="false" trimmed="false" />
 *	</texture>
 *
 * texture: file names the image (beside the XML) and is required, though it is not read here as nothing is drawn;
 * width and height are the texture's size in pixels.
 * textureregion: id is the number the game asks for; x, y, width and height place the region in the texture, in pixels
 * (width and height are the size the region shows at). src, rotated and trimmed are optional and change nothing here.
 * All required attributes are integers except file.
 */

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class c {
	private final org.andengine.opengl.c.e textureManager;
	private final String assetBasePath;

	public c(org.andengine.opengl.c.e textureManager, String assetBasePath) {
		this.textureManager = textureManager;
		this.assetBasePath = assetBasePath;
	}

	/** Reads the texture pack from the asset basePath + xmlName. */
	public b a(android.content.res.AssetManager assets, String xmlName) throws org.andengine.d.a.a.a.a.a.a.a {
		final String path = assetBasePath + xmlName;
		final b[] pack = new b[1];
		try (InputStream stream = assets.open(path)) {
			SAXParserFactory.newInstance().newSAXParser().parse(stream, new DefaultHandler() {
				private org.andengine.opengl.c.a.a.a_2 texture;
				private e library;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					String tag = localName == null || localName.isEmpty() ? qName : localName;
					if (tag.equals("texture")) {
						org.andengine.g.d_2.a(attributes, "file");
						texture = new org.andengine.opengl.c.a.a.a_2(textureManager, org.andengine.g.d_2.c(attributes, "width"),
								org.andengine.g.d_2.c(attributes, "height"), org.andengine.opengl.c.f.f);
						library = new e();
						pack[0] = new b(texture, library);
					} else if (tag.equals("textureregion")) {
						if (texture == null) {
							throw new SAXException("<textureregion> outside <texture>");
						}
						library.put(org.andengine.g.d_2.c(attributes, "id"), new org.andengine.opengl.c.d.d(texture,
								org.andengine.g.d_2.c(attributes, "x"), org.andengine.g.d_2.c(attributes, "y"),
								org.andengine.g.d_2.c(attributes, "width"), org.andengine.g.d_2.c(attributes, "height")));
					}
				}
			});
		} catch (IOException | SAXException | ParserConfigurationException | IllegalArgumentException e) {
			throw new org.andengine.d.a.a.a.a.a.a.a("Cannot read the texture pack " + path, e);
		}
		if (pack[0] == null) {
			throw new org.andengine.d.a.a.a.a.a.a.a("The texture pack " + path + " has no <texture>", null);
		}
		return pack[0];
	}
}
