/*
 * Meant to look up join values of each kind by id, but as written every method returns null
 * whatever the id, so callers must handle a null result.
 */
package com.gardatix.mobile;

public class JoinValueFactory {
    public static IAnalogJoinValue getAnalogJoinValue(int id){
        return null;
    }
    public static IAnalogJoinValue getStringJoinValue(int id){
        return null;
    }
    public static IBinaryJoinValue getBinaryJoinValue(int id){
        return null;
    }
    public static IDigitalJoinValue getBooleanJoinValue(int id){
        return null;
    }
    public static ICompositeJoinValue getCompositeJoinValue(int id){
        return null;
    }    
}
