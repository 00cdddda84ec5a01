package com.gardatix.mobile;

import org.xml.sax.SAXException;

/**
 * SAX exception that keeps a message and cause plus a file name given by the thrower, returned
 * unchanged by getmFileName.
 */
public class UserVisibleSAXException extends SAXException {

	private String mFileName;
	public UserVisibleSAXException(String message, Exception e, String filename) {
		super(message, e);
		
		mFileName = filename;
	}
	public String getmFileName() {
		return mFileName;
	}

}
