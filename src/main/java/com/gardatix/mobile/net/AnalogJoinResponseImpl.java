/*
 * Reads analog join values from a parsed Cresnet reply whose first Data element holds a list of
 * I32 entries, one per join. validate confirms that the first Data exists and that its first entry
 * is an I32. getJoinResponseCount gives how many entries there are, and getAnalogValue and
 * getJoinId read one entry by its position, so callers step index from 0 up to that count. Every
 * accessor walks the same chain from the inherited cresNet field and returns 0 or false when a
 * link is missing.
 */
package com.gardatix.mobile.net;

import com.gardatix.mobile.xml.cresnet.Data;
import com.gardatix.mobile.xml.cresnet.I32;

public class AnalogJoinResponseImpl extends ResponseImpl implements
		IAnalogJoinResponse {

	/**
	 * Returns true only when the first Data holds at least one entry and that first entry is an
	 * I32; entries past index 0 are not inspected.
	 */
	public boolean validate() {
		boolean retBool = false;

		if (cresNet != null 
				&& cresNet.getAllData() != null 
				&& cresNet.getAllData().size() > 0 
				&& cresNet.getAllData().get(0) instanceof Data
				&& ((Data)cresNet.getAllData().get(0)).getAllI32() != null
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().size() > 0
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().get(0) instanceof I32) {

			retBool = true;
		} 
		
		return retBool;
	}

	public int getAnalogValue(int index) { 
		int retInt = 0;

		if (cresNet != null 
				&& cresNet.getAllData() != null 
				&& cresNet.getAllData().size() > 0 
				&& cresNet.getAllData().get(0) instanceof Data
				&& ((Data)cresNet.getAllData().get(0)).getAllI32() != null
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().size() > 0
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().get(index) instanceof I32) {
			
			I32 i32 = (I32)((Data)cresNet.getAllData().get(0)).getAllI32().get(index);
			boolean foundValidElementText = false;

			// Element text takes priority over the value attribute, so text "75" yields 75. Null,
			// empty or non-numeric text leaves foundValidElementText false, and the attribute is
			// tried next.
			if (i32.getElementText() != null && i32.getElementText().length() > 0) {
				try {
					retInt = Integer.parseInt(i32.getElementText());
					foundValidElementText = true;
				} catch (NumberFormatException e) {
				}
			}
			
			// A value attribute of -1 counts as absent, so an entry with neither usable text nor
			// an attribute throws, naming its join id, instead of returning a number.
			if (!foundValidElementText && i32.getValueField() == -1) {
				throw new IllegalStateException("A value could not be found for analog join id = " +
						i32.getIdField());
			}
			
			if (!foundValidElementText) {
				retInt = (int)i32.getValueField();
			}
		}

		return retInt;
	}

	
	/**
	 * Returns the som flag of the first Data element, or false when there is no Data; the index
	 * argument is not consulted.
	 */
	public boolean getSOMValue(int index) {
		boolean retBool = false;
		
		if (cresNet != null && cresNet.getAllData() != null && cresNet.getAllData().size() > 0 && cresNet.getAllData().get(0) instanceof Data){
			Data data = (Data)cresNet.getAllData().get(0);
			retBool = data.getSomField();
		}
		
		return retBool;
	}


	public boolean getEOMValue(int index) {
		boolean retBool = false;
		
		if (cresNet != null && cresNet.getAllData() != null && cresNet.getAllData().size() > 0 && cresNet.getAllData().get(0) instanceof Data){
			Data data = (Data)cresNet.getAllData().get(0);
			retBool = data.getEomField();
		}
		
		return retBool;
	}

	
	public int getJoinId(int index) {
		int retInt = 0;

		if (cresNet != null 
				&& cresNet.getAllData() != null 
				&& cresNet.getAllData().size() > 0 
				&& cresNet.getAllData().get(0) instanceof Data
				&& ((Data)cresNet.getAllData().get(0)).getAllI32() != null
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().size() > 0
				&& ((Data)cresNet.getAllData().get(0)).getAllI32().get(index) instanceof I32) {

			I32 i32 = (I32)((Data)cresNet.getAllData().get(0)).getAllI32().get(index);

			retInt = (int)i32.getIdField();
		}

		return retInt;
	}
	
	/**
	 * Returns 0 when cresNet, the Data list or the I32 list is missing, or when the first item is
	 * not a Data.
	 */
	public int getJoinResponseCount() {
		int retVal = 0;
		
		if (cresNet != null 
				&& cresNet.getAllData() != null 
				&& cresNet.getAllData().size() > 0 
				&& cresNet.getAllData().get(0) instanceof Data
				&& ((Data)cresNet.getAllData().get(0)).getAllI32() != null) { 

			retVal = ((Data)cresNet.getAllData().get(0)).getAllI32().size();
		}
		
		return retVal;
	}
}
