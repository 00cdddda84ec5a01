/*
 * Imports an attachment given as a content URI, routed by the type fixed at construction. CAS
 * content is opened through the activity's content resolver and streamed to the control-system
 * import. IBC content is read to a string and handed to a beacon config deserializer built on the
 * same activity. Errors are logged, and only the CAS branch also sends a popup event to the FRE
 * side.
 */
package com.gardatix.mobile.core3.fre.functions.util;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.gardatix.mobile.android.beacon_ranging.BeaconConfigDeserializer;
import com.gardatix.mobile.core3.AndrosImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentAttachment implements IAttachment {

	private static final String TAG = ContentAttachment.class.getCanonicalName();
	private Uri dataUri;
	private FREContext context;
	private NewIntentUtil.AttachmentEnum attachmentEnum;

	public ContentAttachment(FREContext currContext, NewIntentUtil.AttachmentEnum attachmentEnum, Uri uri) {
		this.context = currContext;
		this.attachmentEnum = attachmentEnum;
		this.dataUri = uri;
	}

	@Override
	public void handleAttachment() {
		NewIntentUtil.AttachmentEnum tempEnum = attachmentEnum;
		// Switching on a null type throws NullPointerException, so the type must be set before
		// this runs.
		switch(tempEnum) {
		case CAS:
			try {
				InputStream in = context.getActivity().getContentResolver().openInputStream(dataUri);
				AndrosImpl.getInstance().importControlSystems(in);
			} catch (FileNotFoundException | IllegalStateException e) {
				AndrosImpl.getInstance().logE(1, TAG + " Unable to process URL, " + e.getMessage());				
				context.dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL","An error occured while importing settings");
			}
			break;
		case IBC:
			try {
				InputStream beaconConfigStream = this.context.getActivity().getContentResolver().openInputStream(dataUri);

				BeaconConfigDeserializer deserializer = new BeaconConfigDeserializer(this.context.getActivity());

				// The stream is read and deserialized only when it reports at most 1000000 bytes
				// available. Otherwise it is closed, and nothing is imported or logged.
				if(beaconConfigStream.available()<= 1000000) {
					String result = NewIntentUtil.convertStreamToString(beaconConfigStream);
					deserializer.deserializeConfig(result);
				} else {
					beaconConfigStream.close();
				}
			}catch (FileNotFoundException e) { 
				AndrosImpl.getInstance().logE(1, e.getMessage());
			}
			catch (IOException e) {
				AndrosImpl.getInstance().logE(1, e.getMessage());
			}
			break;
		default:
			AndrosImpl.getInstance().logE(1, TAG + " Neither .cas nor .ibc content was detected in the import");
		}
	}

}
