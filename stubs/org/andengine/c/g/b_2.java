/* Stand-in for the engine's Text: a string in a font; its size comes from the font's measures, over several lines and wrapped as the options say. */
package org.andengine.c.g;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends org.andengine.c.e.d {
	private final org.andengine.opengl.a.a_2 font;
	private final c textOptions;
	private final int maxCharacters;
	private CharSequence text;
	private List<String> lines = new ArrayList<String>();

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, int maxCharacters, org.andengine.opengl.e.e vertexBufferObjectManager) {
		this(x, y, font, text, maxCharacters, new c(), vertexBufferObjectManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, int maxCharacters, c textOptions, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, 0, 0, vertexBufferObjectManager);
		this.font = font;
		this.textOptions = textOptions;
		// maxCharacters is only stored and never checked. AndEngine's setText throws
		// OutOfCharactersException when the text needs more characters than this.
		this.maxCharacters = maxCharacters;
		a(text);
		setTransformCenters(aQ / 2f, aR / 2f);
	}

	/** setText: the size follows the new lines. */
	public void a(CharSequence text) {
		this.text = text;
		lines = breakLines(text.toString());
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, font.measureWidth(line));
		}
		if (wraps()) {
			width = textOptions.getAutoWrapWidth();
		}
		b(width, lines.size() * font.getLineHeight());
	}

	/** getText */
	public CharSequence g() {
		return text;
	}

	public List<String> getLines() {
		return lines;
	}

	public org.andengine.opengl.a.a_2 getFont() {
		return font;
	}

	public c getTextOptions() {
		return textOptions;
	}

	public int getMaxCharacters() {
		return maxCharacters;
	}

	private boolean wraps() {
		return textOptions.getAutoWrap() != a_2.NONE && textOptions.getAutoWrapWidth() > 0;
	}

	private List<String> breakLines(String string) {
		List<String> result = new ArrayList<String>();
		for (String paragraph : string.split("\n", -1)) {
			if (!wraps()) {
				result.add(paragraph);
			} else if (textOptions.getAutoWrap() == a_2.WORDS) {
				wrap(paragraph.split(" ", -1), " ", result);
			} else {
				wrap(paragraph.split(""), "", result);
			}
		}
		return result;
	}

	/** Greedy wrap: pieces go on a line while it fits the wrap width; a piece too wide alone gets its own line. */
	private void wrap(String[] pieces, String separator, List<String> result) {
		float maxWidth = textOptions.getAutoWrapWidth();
		StringBuilder line = new StringBuilder();
		boolean lineEmpty = true;
		for (String piece : pieces) {
			String candidate = lineEmpty ? piece : line + separator + piece;
			if (!lineEmpty && font.measureWidth(candidate) > maxWidth) {
				result.add(line.toString());
				line.setLength(0);
				line.append(piece);
			} else {
				line.setLength(0);
				line.append(candidate);
			}
			lineEmpty = false;
		}
		result.add(line.toString());
	}
}
