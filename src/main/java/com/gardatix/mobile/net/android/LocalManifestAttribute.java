package com.gardatix.mobile.net.android;

/**
 * Models an XML attribute of a local manifest element
 */
public class LocalManifestAttribute {
	private String name;
	private String value;

	public LocalManifestAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return name=value, nothing if name or value is null
	 */
	public String toString() {
		if (name == null || value == null) {
			return "";
		}
		return name + "=" + value;
	}
}
