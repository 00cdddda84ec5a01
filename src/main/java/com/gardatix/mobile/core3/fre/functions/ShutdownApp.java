/*
 * Handles a shutdown request by scheduling one delayed task that, after 30 seconds, disconnects
 * from the control system and destroys the native code. It can also press the back button at once.
 * The pending task is held in a static Future guarded by the class lock, so only one shutdown can
 * be pending across all instances. cancelPreviousShutdown can call it off before it runs.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.ExecutorUtil;
import com.gardatix.mobile.core3.fre.ExtensionContext;
import com.gardatix.mobile.core3.fre.IObserver;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ShutdownApp implements FREFunction, IObserver {

	private static final String TAG = ShutdownApp.class.getCanonicalName();

	/**
	 * Shared by every instance and null when no shutdown is pending. The task clears it when it
	 * ends, and cancelPreviousShutdown clears it when it cancels.
	 */
	private static Future shutdownFuture = null;
	
	private IAndros andros = null;
	
	/**
	 * Cancels the shutdown thread from executing
	 */
	public static synchronized void cancelPreviousShutdown(){ 
		if(shutdownFuture != null && !shutdownFuture.isDone()) {
			// Passing false lets a task that has already started finish its disconnect and destroy
			// instead of being interrupted.
			shutdownFuture.cancel(false);
			shutdownFuture = null;
		}
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		if(andros == null)
		{
			Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
		}
		else
		{
			if(Initialize.isSettingsLaunchNotificationActive() && context instanceof ExtensionContext) {
				ExtensionContext extensionContext = (ExtensionContext)context;			
				Initialize.setSettingsLaunchNotificationActive(false);
			}
			
			try
			{
				if(args != null && args.length > 0)
				{
					boolean pressBackButtonFlag = args[0].getAsBool();
					
					synchronized (ShutdownApp.class) {
					// A second request while a shutdown is pending schedules nothing new, so the
					// 30-second delay counts from the first request.
					if(shutdownFuture == null){
						ScheduledExecutorService exe= ExecutorUtil.getExecutor();  
						shutdownFuture = exe.schedule(new Runnable() {
							@Override
							public void run() {
								try
								{
									if(andros.isNativeCodeCreated()){
										andros.disconnectFromControlSystem();
										andros.destroyNative();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}finally {
									synchronized (ShutdownApp.class) { shutdownFuture = null; }
								}
							}
						}, 30, TimeUnit.SECONDS);
					}
					}
					
					if(pressBackButtonFlag)
						this.andros.pressBackButton();
				}
				else
				{
					Log.e(TAG, "Unable to process function, there were not enough arguments.");
				}
			}
			catch (Throwable t)
			{
				Log.e(TAG, "An error occured while processing" + t.getMessage());
			}
		}
		
		return null;
	}

	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}

}
