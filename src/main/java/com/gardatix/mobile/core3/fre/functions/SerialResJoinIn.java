/*
 * Sends a reserved join to andros, taking the join id from the first argument as an integer and
 * its value from the second as a string. Returns true after the send and false when fewer than two
 * arguments arrive or a read fails. Before onAndrosChange supplies andros, it returns null.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class SerialResJoinIn implements FREFunction, IObserver {
	private static final String TAG = SerialResJoinIn.class.getCanonicalName();
	
	private IAndros andros = null;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {

		FREObject retVal = null;

		if (andros == null) {
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else {
			try {
				retVal = FREObject.newObject(false);

				// The inner catch handles FRE read and thread errors, and any other throwable
				// reaches the outer catch; both log and leave false.
				try {
					retVal = FREObject.newObject(false);

					// Both arguments are needed, so the length must exceed 1.
					if ((args != null) && (args.length > 1)) {
						
						int joinId = args[0].getAsInt();
						String value = args[1].getAsString();
						
						andros.sendReservedJoin(joinId, value);
						
						retVal = FREObject.newObject(true);
					}
				}
				catch (IllegalStateException | FREInvalidObjectException | FRETypeMismatchException | FREWrongThreadException e) {
					Log.e(TAG, "An error occured while processing", e);
				}
			}
			catch (Throwable t) {
				Log.e(TAG, "An error occured while processing", t);
			}
		}

		return retVal;
	}

	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}
}
