/*
 * Starts a connection to the control system chosen by an integer id on an executor thread and
 * returns true once the work is submitted or already running. The Future of the current connect
 * task is kept per instance, so a new request is ignored while an earlier one is still in
 * progress. The task clears that field itself when it ends.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.ExecutorUtil;
import com.gardatix.mobile.core3.fre.IObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class StartClient implements FREFunction, IObserver
{
	private static final String TAG = StartClient.class.getCanonicalName();

	private IAndros andros = null;
	
	private Future startClientFuture = null;
	
	// Keep track of one connect thread at a time so that a thread which has not finished
	// cleaning up does not lead to too many threads being started.
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject object = null;
		FREObject retVal = null;

		if(andros == null)
		{
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else
		{
			try
			{
				retVal = FREObject.newObject(false);
				if(args != null && args.length > 0)
				{
					// A finished task whose finally did not clear the field would block every
					// later connect, so a Future that is done is dropped here.
					if(startClientFuture != null && startClientFuture.isDone()){
						startClientFuture = null;
						Log.i(TAG, "Cleaned up finished thread who's finally block did not execute");
					}
					
					if(startClientFuture == null ) {
						// Read here so the task captures a plain int rather than the FREObject
						// argument.
						final int systemId = args[0].getAsInt();
						ExecutorService exe = ExecutorUtil.getExecutor();
						
						startClientFuture = exe.submit(new Runnable() {
							
							@Override
							public void run() {
								try
								{
									andros.connectToControlSystem(systemId);
								}
								catch(Throwable t)
								{
									t.printStackTrace();
								} finally {
									startClientFuture = null;
								}
							}
						});
					}
					// True is also returned when a connect is already running and this call's
					// systemId is discarded.
					retVal = FREObject.newObject(true);
				}
			}
			catch (Throwable t)
			{
				Log.e(TAG, "An error occurred while processing" + t.getMessage());
			}
			object = retVal;
		}

		return object;
	}

	@Override
	public void onAndrosChange(IAndros andros)
	{
		this.andros = andros;
	}
}
