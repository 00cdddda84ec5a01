/*
 * Links one join value to a property name and passes that value's change notices on to its own
 * listeners. registerWithJoinValue subscribes to whatever join value is set at the time, so set
 * the value first. If the value is replaced later, unregister from the old one before setting the
 * new one, or the old one keeps calling in. Listeners sit in a Hashtable keyed by themselves, so
 * adding one twice stores it once and a single remove drops it.
 */
package com.gardatix.mobile;

import java.util.Enumeration;
import java.util.Hashtable;

public class JoinBindingImpl implements IJoinBinding {
    
    private IJoinValue joinValue;
    private String property;
    private Hashtable listeners = new Hashtable();
    
    public JoinBindingImpl() {
    }
    
    @Override
    public IJoinValue getJoinValue() {
        return joinValue;
    }
    
    @Override
    public synchronized int getBindingListenerCount(){
        int retVal = 0;
        if (listeners != null){
            retVal = listeners.size();
        }
        return retVal;
    }
    
    @Override
    public void setJoinValue(IJoinValue joinValue) {
        this.joinValue = joinValue;
    }
    
    @Override
    public void registerWithJoinValue() {
        if(joinValue != null) {
            joinValue.addJoinValueChangeListener(this);
        }
    }
    @Override
    public void unregisterWithJoinValue() {
        if(joinValue != null) {
            joinValue.removeJoinValueChangeListener(this);
        }
    }
    @Override
    public void addJoinBindingChangeListener(IJoinBindingChangeListener listener) {
        listeners.put(listener, listener);
    }
    
    @Override
    public String getProperty() {
        return property;
    }
    
    @Override
    public void removeJoinBindingChangeListener(IJoinBindingChangeListener listener) {
        listeners.remove(listener);
    }
    
    @Override
    public void setProperty(String property) {
        this.property = property;
    }
    
    @Override
    public void onJoinValueChange(IJoinValue valueHolder) {
        if (listeners != null){
            Enumeration keys = listeners.elements();
            while (keys.hasMoreElements()){
                // Each stored listener is its own key, so this lookup returns the same object and
                // each listener is notified once per change.
                IJoinBindingChangeListener listener = (IJoinBindingChangeListener)listeners.get(keys.nextElement());
                if (listener != null){
                    listener.onBindingChange(this, valueHolder);
                }
            }
        }
    }
    
}
