/*
 * Maps a control system configuration file through Gson: one JSON object whose versioned key holds
 * an array of records. fromStream parses a stream into it, validate checks that it is fit for
 * import, and getAllRecordsWithPrimaryLink filters records by link. setRecords can store null, so
 * each reader checks the list first.
 */
package com.gardatix.mobile.core3.json;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CASFile {
	
	private static final String TAG = CASFile.class.getCanonicalName();
	
	@Expose
	@SerializedName("Gardatix Control System Configuration: v1.00")
	private List<ControlSystemConfigJsonRecord> recordList;
		
	public CASFile() {
		recordList = new ArrayList<ControlSystemConfigJsonRecord>();
	}
	
	public List<ControlSystemConfigJsonRecord> getRecords() {
		return recordList;
	}
	public void setRecords(List<ControlSystemConfigJsonRecord> records) {
		this.recordList = records;
	}
	
	public List<ControlSystemConfigJsonRecord> getAllRecordsWithPrimaryLink(int primaryID) {
		List<ControlSystemConfigJsonRecord> retVal = new ArrayList<ControlSystemConfigJsonRecord>();
		
		if(recordList != null) {
			for(ControlSystemConfigJsonRecord jsonRecord : recordList) {
				// The null check must come first, since comparing a null Integer with an int
				// unboxes it and throws. For primaryID 3, a record linked to 3 is kept and an
				// unlinked one is skipped.
				if(jsonRecord.getPrimaryLink() != null && jsonRecord.getPrimaryLink() == primaryID) {
					retVal.add(jsonRecord);
				}
			}			
		}
		
		return retVal;
	}
	
	public boolean validate() {
		// The result is true only for a non-empty list in which every record has ID, CipPort,
		// Host, HttpPort, HttpsPort, IpId and SecureCipPort set. An empty or null list gives
		// false.
		boolean retVal = false;
		
		if(recordList != null) {
			if(recordList.size() > 0) {
				retVal = true;
			}
			
			for(ControlSystemConfigJsonRecord jsonRecord : recordList) {
				if(jsonRecord.getID() == null || jsonRecord.getCipPort() == null || jsonRecord.getHost() == null ||
						jsonRecord.getHttpPort() == null || jsonRecord.getHttpsPort() == null || jsonRecord.getIpId() == null ||
						jsonRecord.getSecureCipPort() == null) {
					
					return false;
				}
			}
		}
		
		return retVal;
	}
	
	public static CASFile fromStream(InputStream in) {
		CASFile retVal = null;
		
		if(in != null) {
			Gson gson = new Gson();
			try {
				retVal = gson.fromJson(new InputStreamReader(in), CASFile.class);
			} catch (JsonSyntaxException | JsonIOException e) {
				Log.e(CASFile.TAG,  "Unable to convert input json to an object. " + e.getMessage());
			}
		}
		
		return retVal;
	}
	
	/**
	 * Prints the empty file shape: {"Gardatix Control System Configuration: v1.00":[]}.
	 */
	public static void main(String[] args) {
		CASFile f = new CASFile();
		Gson gson = new Gson();
		String jsonString = gson.toJson(f);
		System.out.println(jsonString);
	}
	

}
