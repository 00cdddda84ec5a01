package com.gardatix.mobile.net.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Models an XML element from the local manifest
 */
public class LocalManifestElement {
	private String name;
	/**
	 * Keyed by attribute name, so adding an existing name replaces the earlier attribute.
	 */
	private Map<String, LocalManifestAttribute> attributes;

	public LocalManifestElement(String name) {
		this.name = name;
		attributes = new HashMap<String, LocalManifestAttribute>();
	}

	public void addAttribute(String name, String value) {
		attributes.put(name, new LocalManifestAttribute(name, value));
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
	}

	/**
	 * @return string representing this element and all attributes if present, nothing if name is null
	 */
	public String toString() {
		// A null name yields an empty string. Attributes come out in HashMap order, not insertion
		// order, and any with empty text are skipped.
		StringBuilder strBuilder = new StringBuilder();

		if (name != null) {
			strBuilder.append("[").append(name);

			if (attributes != null) {
				for (String key : attributes.keySet()) {
					LocalManifestAttribute attr = attributes.get(key);
					if (attr != null) {
						String attrAsString = attr.toString();
						if (attrAsString != null && !attrAsString.equals(""))
							strBuilder.append(" ").append(attr.toString());
					}
				}
			}

			strBuilder.append("]");
		}

		return strBuilder.toString();
	}
}
