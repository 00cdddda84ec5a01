/*
 * Holds one join's type, sub-slot id, join id, values and message flags exactly as given to the
 * constructor, and returns them through the IReservedJoin getters. Nothing validates or converts
 * them.
 */
package com.gardatix.mobile.core3.fre.functions;

public class ReservedJoin implements IReservedJoin {
    
    /**
     * The fields are package-private and not final, so code in this package can change them after
     * construction.
     */
    int type;
    long subSlotId;
    int joinId;
    /**
     * These fields are boxed, so each can be null, and the getters return them as stored, null
     * included.
     */
    Integer analogValue;
    Boolean digitalValue;
    String serialValue;
    Boolean starOfMessage;
    Boolean endOfMessage;
	
	public ReservedJoin(int type, long subSlotId, int joinId, Integer analogValue, Boolean digitalValue, String serialValue, Boolean starOfMessage, Boolean endOfMessage) {
		super();
		this.type = type;
		this.subSlotId = subSlotId;
		this.joinId = joinId;
		this.analogValue = analogValue;
		this.digitalValue = digitalValue;
		this.serialValue = serialValue;
		this.starOfMessage = starOfMessage;
		this.endOfMessage = endOfMessage;
	}
	
	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public int getJoinId() {
		return joinId;
	}
	
	@Override
	public Integer getAnalogValue() {
		return analogValue;
	}
	
	@Override
	public Boolean getDigitalValue() {
		return digitalValue;
	}
	
	@Override
	public String getSerialValue() {
		return serialValue;
	}
	
	@Override
	public Boolean getStarOfMessage() {
		return starOfMessage;
	}
	
	@Override
	public Boolean getEndOfMessage() {
		return endOfMessage;
	}
	
	@Override
	public long getSubSlotId() {
		return subSlotId;
	}
}
