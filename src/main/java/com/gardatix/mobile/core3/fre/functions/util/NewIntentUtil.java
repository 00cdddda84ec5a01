package com.gardatix.mobile.core3.fre.functions.util;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.gardatix.mobile.core3.AndrosImpl;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Works out whether an incoming attachment is a control system import or a beacon config.
 */
public class NewIntentUtil {

	/**
	 * Enum to hold the name of the supported attachment types. 
	 */
	protected enum AttachmentEnum	{
		CAS, IBC;
	}
	
	/**
	 * Populated by inspecting the content and the uri of the incoming attachment. 
	 */
	protected AttachmentEnum attachmentEnumValue;

	/**
	 * Method determines what type of attachment has been received. Attempts to interrogate the data, and if that fails, the uri is examined. 
	 * 
	 * @param currContext AIR Android context
	 * @param uri         the Uniform Resource Identifier associated with the attachment, containing important metadata
	 */
	protected void determineAttachmentType(FREContext currContext, Uri uri) {
		// Starts empty so a failed or skipped read falls through to the uri check.
		String attachmentAsText = "";
		try {
			InputStream attachmentStream = currContext.getActivity().getContentResolver()
					.openInputStream(uri);
			try {
				// available() is only an estimate; content reporting more than 1,000,000 bytes is not
				// read, so only the uri decides its type.
				if (attachmentStream.available() <= 1000000) {
					attachmentAsText = convertStreamToString(attachmentStream);
				}
			} finally {
				attachmentStream.close();
			}
		} catch (FileNotFoundException e) {
			AndrosImpl.getInstance()
					.logE(1,
							e.getMessage());

		} catch (IOException e) {
			AndrosImpl.getInstance()
					.logE(1,
							e.getMessage());
		}

		String uriString = uri.toString();

		// IBC is tested first, so content or a uri that matches both markers resolves to IBC.
		if ((attachmentAsText != null) && attachmentAsText.contains("GardatixBeaconConfig") || uriString.contains(".ibc")) {
			this.attachmentEnumValue = AttachmentEnum.IBC;
		} else if ((attachmentAsText != null) && attachmentAsText.contains("Control System Configuration") || uriString.contains(".cas")) {
			this.attachmentEnumValue = AttachmentEnum.CAS;
		}
	}

	/**
	 * Converts input stream to string.
	 * 
	 * @param is Input stream to convert
	 * @return   string the input stream was converted to
	 */
	static String convertStreamToString(InputStream is) {
		// Line terminators are dropped, so "a\nb" becomes "ab". On a read error the text read so
		// far is returned. The stream is closed on return.
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		
		String line = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			AndrosImpl.getInstance()
					.logE(1,
							e.getMessage());
		} finally {
			try {
				if (reader != null){
					reader.close();
				}
			} catch (IOException e){
				AndrosImpl.getInstance()
				.logE(1,
						e.getMessage());
			}
		}
		
		return sb.toString();
	}

}
