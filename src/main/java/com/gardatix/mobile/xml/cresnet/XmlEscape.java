package com.gardatix.mobile.xml.cresnet;

/**
 * Escapes the text and attribute values that the beans write, so that the SAX handlers read back
 * the text that was set: "Tom & Jerry <3>" goes out as "Tom &amp; Jerry &lt;3&gt;".
 */
public final class XmlEscape {

	private XmlEscape() {
	}

	/** Appends the text with &, <, > and " escaped (the quote for attribute values). */
	public static void append(StringBuffer out, CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			out.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '"' ? "&quot;" : java.lang.String.valueOf(c));
		}
	}
}
