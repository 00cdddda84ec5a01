/*
 * Serializes the device license data obtained from IAndros to JSON in the app's private files,
 * encrypts that file with a public key into a second private file, then copies the encrypted file
 * to app-specific external storage and starts an ACTION_SEND activity with it attached through
 * FileProvider. execute drives the sequence and hands the encrypted file to sendFileViaIntent for
 * the copy and send. The JSON must be fully written before encryption, because the encryptor reads
 * it back by path. Both file names are fixed, so each run overwrites the previous output.
 */
package com.gardatix.mobile.core3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.gardatix.mobile.android.CMLicenseUtil;
import com.gardatix.mobile.android.DeviceLicenseData;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.NoSuchProviderException;

import org.apache.commons.io.FileUtils;
import org.spongycastle.openpgp.PGPException;

public class SendLicenseData {

    /**
     * openFileOutput writes this name, and a File built from getFilesDir with the same name is
     * what the encryptor reads, so both refer to one file.
     */
    private static final String DLD_CUR_JSON = "dld-cur.json";
    /**
     * Encrypted copy, also in the private files directory; this is the file that gets copied out
     * and attached.
     */
    private static final String DLD_CUR_SECURE = "dld-cur.secure";
    
    private final static String TAG = SendLicenseData.class.getCanonicalName();
    private final IAndros andros;
	private final Context androidContext;
    
    public SendLicenseData(IAndros andros, Context androidContext) {
		this.andros = andros;
		this.androidContext = androidContext;
	}

	/**
	 * Returns true only when sendFileViaIntent reports the send activity was started; a null
	 * andros returns false without logging anything.
	 */
	public boolean execute() {
       boolean retVal = false;
       
       
       if (andros != null) {
          DeviceLicenseData deviceLicenseData = andros.getDeviceLicenseData();
      
          if (androidContext != null) {
        	  OutputStreamWriter outputStreamWriter = null;
        	  FileOutputStream fos = null;
        	
	          try {
	        	fos = androidContext.openFileOutput(DLD_CUR_JSON, Context.MODE_PRIVATE);
	        	outputStreamWriter = new OutputStreamWriter(fos);
	        	Gson gson = new Gson();
	        	// Gson serializes the object's non-transient fields; a null device license data
	        	// becomes the literal text null rather than an error.
	        	String json = gson.toJson(deviceLicenseData);
	        	   
		      	// save out the device license data as json
	        	outputStreamWriter.write(json);
	        	// Flushing and closing here, before encryption, ensures every buffered character
	        	// is on disk when the plaintext file is read back by path.
	        	outputStreamWriter.flush();
	        	outputStreamWriter.close();
	        	   
	        	File plainTextFile = new File(androidContext.getFilesDir(), DLD_CUR_JSON);
		      	File secureFile = new File(androidContext.getFilesDir(), DLD_CUR_SECURE);
		      	FileOutputStream encryptedSteam = new FileOutputStream(secureFile);
		      	CMLicenseUtil.encryptFileWithPublicKey(androidContext, plainTextFile.getAbsolutePath(), encryptedSteam);
		    
		      	// send the file via intent
		      	retVal = sendFileViaIntent(secureFile, "my.dld", "Device License Data", "Your device license data is attached to this email.");
	          }
	          catch (IOException | PGPException | NoSuchProviderException e) {
	             // Any failure in writing, encrypting or sending is logged and leaves the result
	             // false.
	             Log.e(TAG, "Unable to send file, " + e.getMessage());
	          }
	          finally {
	        	  // These closes run even when an exception skipped the explicit close above, so
	        	  // the streams are released on every path.
	        	  if (outputStreamWriter != null) {
	        		try {
	        			outputStreamWriter.close();
	        		} catch (IOException e) {
	        			 Log.e(TAG, e.getMessage());
	        		}
	        	  }
	        	  
	        	  if (fos != null) {
	        		try {
	        			fos.close();
	        		} catch (IOException e) {
	        			 Log.e(TAG, e.getMessage());
	        		}
	        	  }
	          }
          }
          else
             Log.e(TAG, "Unable to send file, the android context was null");
       }
       
       return retVal;
    }
	
	/**
	 * Copies the file into a "gardatix" folder in app-specific external storage, exposes it
	 * through FileProvider and starts ACTION_SEND. Returns true once startActivity returns without
	 * an IOException.
	 */
	private boolean sendFileViaIntent(File fileToSend, String attachmentFileName, String subjectLine, String msgText) {
		boolean retVal = false;
		// True when the folder already exists or mkdirs created it.
		boolean crestronatlasFolderExist = false;
		
		// attempt to create the folder
		File destinationFolder = new File( androidContext.getExternalFilesDir(null) + File.separator + "gardatix");
		crestronatlasFolderExist = (destinationFolder.exists() || destinationFolder.mkdirs());
		
		// make sure it exists
		if (crestronatlasFolderExist) {
			File destFile = new File(destinationFolder, attachmentFileName);
			
			// A missing file is created empty first; an existing one is reused and its contents
			// replaced by the copy below.
			if (!destFile.exists()) {
				// try to create the file
				try {
					if ( !destFile.createNewFile() ) {
						 Log.e(TAG, "Unable to create attachment file");
						 retVal = false;
					}
				} catch (IOException e) {
					Log.e(TAG, "Unable to create attachment file, " + e.getMessage());
					retVal = false;
				}
			}
			
			// If creation failed, nothing is sent and the method returns false.
			if (destFile.exists()) {
				
				FileOutputStream destFos = null;
				
				try {
					destFos = new FileOutputStream( destFile );
					// Copies the bytes into the open stream; the stream is left open and closed in
					// finally.
					FileUtils.copyFile(fileToSend, destFos);

					// Produces a content URI, so the receiving app can read the file without
					// access to this app's storage.
					final Uri uri = FileProvider.getUriForFile(androidContext, "com.gardatix.mobile.fileprovider", destFile);
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					// Needed because the context may not be an Activity, and starting an activity
					// from a non-Activity context requires a new task.
					emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// Adding Read Permission for file
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectLine);

					if (uri != null) {
						emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
						// The message/rfc822 type is set only together with the attachment.
						emailIntent.setType("message/rfc822");
					}

					// Make sure the text to be typed into the email body is defined
					emailIntent.putExtra(Intent.EXTRA_TEXT, msgText);

					// Throws ActivityNotFoundException when no installed app handles this send
					// intent; that is caught below.
					androidContext.startActivity(emailIntent);

					retVal = true;
			                
				} catch (IOException | ActivityNotFoundException e) {
					Log.e(TAG, "Unable to send file, " + e.getMessage());
					retVal = false;
				}
				finally {
					if (destFos != null) {
						try {
							destFos.close();
						} catch (IOException e) {
							Log.e(TAG, e.getMessage());
						}
					}
				}
			}
		}
		else {
			Log.e(TAG, "Unable to send file, the gardatix folder does not exist");
			retVal = false;
		}
		
		return retVal;
	}
}
