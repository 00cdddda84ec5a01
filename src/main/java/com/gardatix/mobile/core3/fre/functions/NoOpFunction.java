/*
 * Accepts any arguments and always returns null. It still stores the implementation passed to
 * onAndrosChange, as each other function here does.
 */
package com.gardatix.mobile.core3.fre.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

public class NoOpFunction implements FREFunction, IObserver{
	
	private IAndros andros = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}

	@Override
	public void onAndrosChange(IAndros andros) {
		this.andros = andros;
	}
}
