/*
 * Pulls the front reserved join from the andros queue and forwards it to ActionScript by calling a
 * method on the context's ActionScript data object, the object SetActionScriptData stores. The
 * andros reference arrives through onAndrosChange, and until then each call logs and returns null.
 * The result is false while native code is not created or when a step throws. It is true once the
 * front join has been examined, even if the queue was empty or the value was missing and nothing
 * was forwarded.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class ReturnResJoinData implements FREFunction, IObserver {
	private static final String TAG = ReturnResJoinData.class.getCanonicalName();

	/**
	 * Set only through onAndrosChange; call checks it first and only logs while it is null.
	 */
	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject retVal = null;

		if (andros == null) {
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else {
			try {

				// Set to false first so that a throw anywhere below still returns false rather
				// than null.
				retVal = FREObject.newObject(false);

				if (andros.isNativeCodeCreated() == true) {

					// A null join means nothing is pending, and that case still reaches the true
					// result below.
					IReservedJoin nextJoin = andros.getReservedJoinQueueFront();

					if (nextJoin != null) {
						// Get the ActionScript data object so we can call further operations on it
						FREObject ctxDataObj = context.getActionScriptData();

						// Join types: 0 = analog, 1 = digital, 2 = serial
						switch(nextJoin.getType()) {
						case 0:
							// A join whose value for its own type is null is skipped with no log.
							if (nextJoin.getAnalogValue() != null) {
								FREObject[] ctxDataObjMethodArgs = {FREObject.newObject(nextJoin.getSubSlotId()),
										                                FREObject.newObject(nextJoin.getJoinId()),
										                                FREObject.newObject(nextJoin.getAnalogValue().intValue())};
								ctxDataObj.callMethod("analogReservedJoinOut", ctxDataObjMethodArgs);
							}
							break;

						case 1:
							if (nextJoin.getDigitalValue() != null) {
								FREObject[] ctxDataObjMethodArgs = {FREObject.newObject(nextJoin.getSubSlotId()),
										                                FREObject.newObject(nextJoin.getJoinId()),
										                                FREObject.newObject(nextJoin.getDigitalValue().booleanValue())};
								ctxDataObj.callMethod("digitalReservedJoinOut", ctxDataObjMethodArgs);
							}
							break;

						case 2:
							// Serial joins are forwarded only when the text and both
							// message-boundary flags are present, and the sixth argument passed is
							// always the integer 0.
							if ((nextJoin.getSerialValue() != null) && (nextJoin.getStarOfMessage() != null) && (nextJoin.getEndOfMessage() != null)) {
								FREObject[] ctxDataObjMethodArgs = {FREObject.newObject(nextJoin.getSubSlotId()),
										                                FREObject.newObject(nextJoin.getJoinId()),
										                                FREObject.newObject(nextJoin.getSerialValue()),
										                                FREObject.newObject(nextJoin.getStarOfMessage().booleanValue()),
										                                FREObject.newObject(nextJoin.getEndOfMessage().booleanValue()),
										                                FREObject.newObject(0)};
								ctxDataObj.callMethod("serialReservedJoinOut", ctxDataObjMethodArgs);
							}
							break;

						default:
							Log.e(TAG, "Dequed a reserved join of type nextJoin.getType() but no action was taken");
						}
					}
					// True here means native code was ready, not that any ActionScript method was
					// called.
					retVal = FREObject.newObject(true);
				}
			}
			catch (Throwable t) {
				Log.e(TAG, "An error occurred while processing", t);
			}
		}

		return retVal;
	}
	
	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}
}
