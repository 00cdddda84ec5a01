/*
 * Reads digital join values from a parsed Cresnet reply held in the inherited cresNet field,
 * looking only at the first element of getAllData, which must be a Data. Every accessor repeats
 * the same null and type checks and returns a default (false or 0) when any step fails, so a
 * missing or empty tree yields no exception. validate confirms that at least one Bool exists,
 * getJoinResponseCount gives the number of Bool entries, and getDigitalValue and getJoinId read
 * one entry by position.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Bool;
import com.gardatix.mobile.xml.cresnet.Data;

public class DigitalJoinResponseImpl extends ResponseImpl implements
		IDigitalJoinResponse {
	
	@Override
	public boolean validate() 
	{
		boolean retBool = false;
		if( cresNet != null && 
			cresNet.getAllData() != null &&
			cresNet.getAllData().size() > 0 &&
			cresNet.getAllData().get(0) instanceof Data &&
			((Data)(cresNet.getAllData().get(0))).getAllBool() != null && 
			((Data)(cresNet.getAllData().get(0))).getAllBool().size() > 0 &&
			((Bool)(((Data)(cresNet.getAllData().get(0))).getAllBool().get(0))) instanceof Bool 
			)
		{
			retBool = true;
		}
		return retBool;
	}
	
	@Override
	public boolean getDigitalValue(int index) 
	{
		boolean retBool = false;
		if( cresNet  != null && 
			cresNet.getAllData()  != null &&
			cresNet.getAllData().size()  > 0 &&
			cresNet.getAllData().get(0) instanceof Data &&
			((Data)(cresNet.getAllData().get(0))).getAllBool() != null && 
			((Data)(cresNet.getAllData().get(0))).getAllBool().size()  > 0 &&
			((Bool)(((Data)(cresNet.getAllData().get(0))).getAllBool().get(index))) instanceof Bool 
			)
		{
			Bool bool = (Bool)(((Data)(cresNet.getAllData().get(0))).getAllBool().get(index));
			boolean foundValidElementText = false;
			if(bool.getElementText() != null && bool.getElementText().length() > 0)
			{
				// Element text wins when it is true or false in any letter case, so TRUE gives
				// true; text such as 1 is not matched and leaves foundValidElementText false,
				// which sends the read to the value attribute below.
				if( bool.getElementText().equalsIgnoreCase("true") )
				{
					foundValidElementText = true;
					retBool = true;
				}
				else if( bool.getElementText().equalsIgnoreCase("false") )
				{	
					foundValidElementText = true;
					retBool = false;
				}
				else
				{
					foundValidElementText = false;
				}
			}
			// fall back to the value attribute when the element text is not a boolean
			if (foundValidElementText == false)
			{
				retBool = bool.getValueField();
			}	
		}
		return retBool;
	}
	
	@Override
	public boolean getSOMValue(int index) 
	{
		boolean retBool = false;
		if( cresNet != null && 
			cresNet.getAllData() != null &&
			cresNet.getAllData().size() > 0 &&
			cresNet.getAllData().get(0) instanceof Data 
			)
		{
			// The start-of-message flag comes from the Data element itself, not from any Bool
			// entry, so the same value is returned whatever index is passed.
			Data data = (Data) cresNet.getAllData().get(0) ;
			retBool = data.getSomField();
		}
		return retBool;
	}
	
	@Override
	public boolean getEOMValue(int index) 
	{
		boolean retBool = false;
		if( cresNet != null && 
			cresNet.getAllData() != null &&
			cresNet.getAllData().size() > 0 &&
			cresNet.getAllData().get(0) instanceof Data 
			)
		{
			Data data = (Data) cresNet.getAllData().get(0) ;
			retBool = data.getEomField();
		}
		return retBool;
	}
	
	@Override
	public int getJoinId(int index) 
	{
		int retInt = 0;
		if( cresNet != null && 
			cresNet.getAllData() != null &&
			cresNet.getAllData().size() > 0 &&
			cresNet.getAllData().get(0) instanceof Data &&
			((Data)(cresNet.getAllData().get(0))).getAllBool() != null && 
			((Data)(cresNet.getAllData().get(0))).getAllBool().size() > 0 &&
			((Bool)(((Data)(cresNet.getAllData().get(0))).getAllBool().get(index))) instanceof Bool 
			)
		{
			Bool bool = (Bool)(((Data)(cresNet.getAllData().get(0))).getAllBool().get(index)) ;
			// The id field is narrowed to int by this cast.
			retInt = (int)bool.getIdField();
		}
		return retInt;
	}
	
	@Override
	public int getJoinResponseCount() 
	{
		int retVal = 0;
		if( cresNet != null && 
			cresNet.getAllData() != null &&
			cresNet.getAllData().size() > 0 &&
			cresNet.getAllData().get(0) instanceof Data &&
			((Data)(cresNet.getAllData().get(0))).getAllBool() != null 
			)
		{
			retVal = ((Data)(cresNet.getAllData().get(0))).getAllBool().size();
		}
		return retVal;
	}
}
