/*
 * Imports an attachment given as a file URI. Only the URI's path is used to build a File, and that
 * file must exist before anything is read. CAS files are streamed to the control-system import,
 * and IBC files are read whole into a string for a beacon config deserializer. A missing file or a
 * CAS open failure is logged and sends a popup event, while an IBC open failure is only logged.
 */
package com.gardatix.mobile.core3.fre.functions.util;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.gardatix.mobile.android.beacon_ranging.BeaconConfigDeserializer;
import com.gardatix.mobile.core3.AndrosImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileAttachment implements IAttachment {

	private static String TAG = FileAttachment.class.getCanonicalName();
	private Uri dataUri;
	private FREContext context;
	private NewIntentUtil.AttachmentEnum attachmentEnum;

	public FileAttachment(FREContext currContext, NewIntentUtil.AttachmentEnum attachmentEnum, Uri dataUri) {
		this.context = currContext;
		this.attachmentEnum = attachmentEnum;
		this.dataUri = dataUri;
	}

	@Override
	public void handleAttachment() {
		String path = dataUri.getPath();
		File file = new File(path);

		AndrosImpl.getInstance().logI(1, TAG + path);
		AndrosImpl.getInstance().logD(1, " File exists = " + file.exists());

		// Passing this check does not rule out the FileNotFoundException caught below, because
		// FileInputStream also throws it for a file that exists but cannot be opened for reading.
		if (file.exists()) {
			switch (attachmentEnum) {
			case CAS:
				try {
					AndrosImpl.getInstance().importControlSystems(
							new FileInputStream(file));
				} catch (FileNotFoundException e) {
					AndrosImpl
							.getInstance()
							.logE(1,
									TAG
											+ " Unable to process URL, the specified file does not exist. "
											+ e.getMessage());
					context.dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL",
							"An error occured while importing settings");
				}
				break;
			case IBC:
				BeaconConfigDeserializer deserializer = new BeaconConfigDeserializer(
						this.context.getActivity());

				try {
					// Unlike the content-URI path, the file is read here with no size cap.
					deserializer.deserializeConfig(com.gardatix.mobile.core3.fre.functions.util.NewIntentUtil
							.convertStreamToString(new FileInputStream(
									file)));
				} catch (FileNotFoundException e) {
					AndrosImpl.getInstance().logE(1, e.getMessage());
				}
				break;
			default:
				AndrosImpl.getInstance()
						.logE(1,
								TAG
										+ " Neither .cas nor .ibc file was detected in the import");
			}
		} else {
			AndrosImpl
					.getInstance()
					.logE(1,
							TAG
									+ " Unable to process URL, the specified file does not exist. "
									+ path);
			context.dispatchStatusEventAsync("SHOW_POPUP_MESSAGE_NO_SWIRL",
					"An error occured while importing the file");
		}
	}

}
