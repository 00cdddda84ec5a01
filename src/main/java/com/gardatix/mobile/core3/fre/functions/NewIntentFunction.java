/*
 * Reads the data URI of the Intent that started the activity and hands it to an attachment handler
 * chosen by its scheme. determineAttachmentType, inherited from NewIntentUtil, runs first, before
 * the inherited attachmentEnumValue is read and passed to either handler. The caller always gets
 * null back, whatever happens.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;
import com.gardatix.mobile.core3.fre.functions.util.ContentAttachment;
import com.gardatix.mobile.core3.fre.functions.util.FileAttachment;
import com.gardatix.mobile.core3.fre.functions.util.NewIntentUtil;

public class NewIntentFunction extends NewIntentUtil implements FREFunction, IObserver{
	private static final String TAG = NewIntentFunction.class.getCanonicalName();
	private IAndros andros = null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity activity = context.getActivity();
		Intent intent = activity.getIntent();

		// With no Intent or no data URI there is nothing to handle, and the function just returns
		// null.
		if (intent != null && intent.getData() != null) {
			Uri mmsSMSUri = intent.getData();
			determineAttachmentType(context, mmsSMSUri);
			
			String scheme = mmsSMSUri.getScheme();
			
			// "content" URIs go to ContentAttachment and "file" URIs go to FileAttachment. Any
			// other scheme, including a null one, is only logged as an error.
			if ("content".equals(scheme)) {
				ContentAttachment contentAttachment = new ContentAttachment(context, attachmentEnumValue, mmsSMSUri);
				contentAttachment.handleAttachment();
			
			} else if ("file".equals(scheme)) {
				FileAttachment fileAttachment = new FileAttachment(context, attachmentEnumValue, mmsSMSUri);
				fileAttachment.handleAttachment();
			
			} else {
				AndrosImpl.getInstance().logE(1, TAG + " Unsupported URL scheme detected, unable to process URL. scheme = " + scheme);
			}
		}
		
		return null;
	}
	
	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}
}
