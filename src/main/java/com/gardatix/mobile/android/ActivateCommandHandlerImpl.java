package com.gardatix.mobile.android;

import android.content.Context;
import android.util.Log;

import com.gardatix.mobile.android.telnet.IActivateCommandHandler;

import java.io.FileNotFoundException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class ActivateCommandHandlerImpl implements IActivateCommandHandler {
	private static final String LOG_TAG = ActivateCommandHandlerImpl.class.getSimpleName();
	
	// The android.content context that this implementation is currently associated with
	private Context context;
	
	/**
	 * Constructor.
	 * You need to have an android context object in order to talk to the file system
	 * @param androidContext
	 */
	public ActivateCommandHandlerImpl(Context androidContext) {
		this.context = androidContext;
	}
	
	/* (non-Javadoc)
	 * @see com.gardatix.mobile.android.telnet.IActivateCommandHandler#activate(java.lang.String)
	 */
	@Override
	public void activate(String key) {
		if (this.context != null && key != null) {
			PrintWriter out=null;
			try {
				out = new PrintWriter(new OutputStreamWriter(this.context.openFileOutput(CMLicenseUtil.LICENSE_FILE, Context.MODE_PRIVATE)));
				out.println(key);
			} catch (FileNotFoundException e) {
				Log.d(LOG_TAG, e.getMessage());
			}finally{
				if(out!= null){
					out.close();
				}
			}
		}
	}

}
