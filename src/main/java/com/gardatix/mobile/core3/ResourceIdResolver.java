/*
 * Looks up an Android resource ID at runtime from a type and name, trying this package before a
 * second package prefix, so callers build it with a context, type and name, then call getId.
 */
package com.gardatix.mobile.core3;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdResolver {

	public static final String RES_TYPE_LAYOUT = "layout";
	public static final String RES_TYPE_ID = "id";
	public static final String RES_TYPE_STRING = "string";
	public static final String REST_TYPE_RAW = "raw";
	private final String type;
	private final String name;
	private final Context androidContext;

	public ResourceIdResolver(Context androidContext, String type, String name) {
		this.type = type;
		this.name = name;
		this.androidContext = androidContext;
	}

	public int getId() {
		
		Resources res = androidContext.getResources();
		// The fully qualified "package:type/name" form lets the null default type and package
		// arguments be ignored; getIdentifier returns 0 when nothing matches.
		int retVal = res.getIdentifier("com.gardatix.mobile.core3" + ":" + type + "/" + name, null, null);
		// fall back to the resources of the host package
		if (retVal == 0) {
			retVal = res.getIdentifier("air.com.gardatix.andros:" + type + "/" + name, null, null);
		}

		// Zero means neither package defines the resource.
		return retVal;
	}
}
