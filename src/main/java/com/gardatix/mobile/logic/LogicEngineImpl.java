/*
 * Turns a parsed simulation configuration into live logic objects, and routes join values between
 * callers and those objects. initialize must run before processJoin. It builds a fresh join bus,
 * subscribes ramps, interlocks, toggles and digital macros to their digital join ids, then
 * publishes the configured initial values. processJoin pushes outside requests onto that bus. The
 * engine is the bus's default subscriber, so values handed to it through the process methods go
 * out to every registered listener. stop detaches the bus and halts all ramps and rate limiters
 * until the next initialize.
 */
package com.gardatix.mobile.logic;

import cern.colt.list.ObjectArrayList;

import com.gardatix.mobile.xml.simulation.Analog;
import com.gardatix.mobile.xml.simulation.AnalogRamp;
import com.gardatix.mobile.xml.simulation.AnalogRateLimiter;
import com.gardatix.mobile.xml.simulation.Digital;
import com.gardatix.mobile.xml.simulation.DigitalMacro;
import com.gardatix.mobile.xml.simulation.File;
import com.gardatix.mobile.xml.simulation.Init;
import com.gardatix.mobile.xml.simulation.Interlock;
import com.gardatix.mobile.xml.simulation.Logic;
import com.gardatix.mobile.xml.simulation.Macro;
import com.gardatix.mobile.xml.simulation.OnFalling;
import com.gardatix.mobile.xml.simulation.OnRising;
import com.gardatix.mobile.xml.simulation.Serial;
import com.gardatix.mobile.xml.simulation.Toggle;

import java.util.Enumeration;
import java.util.Hashtable;

public class LogicEngineImpl implements ILogicEngine, IDefaultSubscriber {

	/**
	 * Replaced by initialize and set to null by stop, so it is the bus from the latest initialize,
	 * or null after stop.
	 */
	private IJoinBus joinBus = new JoinBusImpl();
	/**
	 * @uml.property  name="logicListeners"
	 */
	private Hashtable logicListeners = new Hashtable();
	
	/**
	 * @uml.property  name="simulationConfigRoot"
	 * @uml.associationEnd  
	 */
	private File simulationConfigRoot;
	
	public LogicEngineImpl(File configuration) {
		this.simulationConfigRoot = configuration;
	}
	
	/**
	 * The listener is stored as both key and value, so adding the same listener twice leaves one
	 * entry; a null listener makes Hashtable throw NullPointerException.
	 */
	public void addListener(ILogicListener listner) {
		logicListeners.put(listner, listner);
	}
	/**
	 * Removing a listener that was never added changes nothing.
	 */
	public void addRemove(ILogicListener listner) {
		logicListeners.remove(listner);
	}
	
	public void initialize() {
		
		// Clears the class-wide stop flags that stop sets, so ramps and rate limiters created
		// below can run again after a previous stop.
		AnalogRampImpl.setStopAll(false);
		AnalogRateLimiterImpl.setStopAll(false);
		// A new bus on each call drops every subscription from an earlier initialize instead of
		// adding duplicates to it.
		joinBus = new JoinBusImpl();
		joinBus.setDefaultSubscriber(this);
		if (simulationConfigRoot != null) {
			// Without a logic section, macros and initial values are skipped as well, not just the
			// logic objects.
			if (simulationConfigRoot.getLogic() != null) {
				Logic logic = simulationConfigRoot.getLogic();
				// Logic and macros are wired before the initial values are published, so every
				// subscriber is already registered when those values go onto the bus.
				configureLogic(logic);			
				
				Macro macro = simulationConfigRoot.getMacro();

				ObjectArrayList toggles = null;
				// Always true here because of the check above; the toggle list is passed on so
				// that macro outputs aimed at a toggle id can set that toggle's state.
				if (logic != null) {
					toggles = logic.getAllToggle();
				}
				configure(macro, toggles);
				
				Init init = simulationConfigRoot.getInit();
				
				if (init != null) {
					
					
					// Initial values are published in a fixed order: all analogs, then all
					// digitals, then all serials, each in list order; null entries are skipped.
					if (init.getAllAnalog() != null && init.getAllAnalog().size() > 0) {
						ObjectArrayList analogs = init.getAllAnalog();
						Analog analog = null;
						
						for(int i = 0; i < analogs.size(); i++) {
							analog = (Analog)analogs.get(i);
							if (analog != null) {
								joinBus.publishAnalogJoin(analog.getIdField(), analog.getValueField());
							}
						}
					}
					
					if (init.getAllDigital() != null && init.getAllDigital().size() > 0) {
						ObjectArrayList digitals = init.getAllDigital();
						Digital digital = null;
						
						for(int i = 0; i < digitals.size(); i++) {
							digital = (Digital)digitals.get(i);
							if (digital != null) {
								joinBus.publishDigitalJoin(digital.getIdField(), digital.getValueField());
							}
						}
					}
					
					if (init.getAllSerial() != null && init.getAllSerial().size() > 0) {
						ObjectArrayList serials = init.getAllSerial();
						Serial serial = null;
						
						for(int i = 0; i < serials.size(); i++) {
							serial = (Serial)serials.get(i);
							if (serial != null) {
								joinBus.publishSerialJoin(serial.getIdField(), serial.getValueField());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Creates one logic object per valid ramp, interlock and toggle entry and subscribes it to its
	 * digital join ids; the engine keeps no reference to any of them.
	 */
	private void configureLogic(Logic logic) {
		
		if (logic != null) {
			ObjectArrayList analogRamps = logic.getAllAnalogRamp();
			AnalogRamp analogRamp = null;
			if (analogRamps != null) {
				
				
				for(int i = 0; i < analogRamps.size(); i++) {
					analogRamp = (AnalogRamp)analogRamps.get(i);
					if (analogRamp != null) {
						int downDigitalJoin = analogRamp.getDownDigitalJoinField();
						int upDigitalJoin = analogRamp.getUpDigitalJoinField();
						int outputAnalogJoin = analogRamp.getOutputAnalogJoinField();
						
						float rampTimeAsFloat = analogRamp.getRampTimeField();
						// Seconds become whole milliseconds by truncation: 2.5 gives 2500, while
						// 0.0004 gives 0, which makes the check below reject the ramp.
						long rampTimeAsMiliseconds = (long)(1000.0F * rampTimeAsFloat);
						
						int rampValue = analogRamp.getRampValueField();
						
						// The ramp needs a positive output id, at least one positive direction id,
						// and a positive ramp value and time; any other entry is skipped without
						// notice.
						if ((outputAnalogJoin > 0) && (upDigitalJoin > 0 || downDigitalJoin > 0) && 
								rampValue > 0 && rampTimeAsMiliseconds > 0) {
							AnalogRampImpl analogRampImpl = new AnalogRampImpl();
							// A ramp may have only an up join or only a down join; the missing
							// direction is never set or subscribed.
							if (downDigitalJoin > 0) {
								analogRampImpl.setDownDigitalJoinId(downDigitalJoin);
								
								joinBus.subscribeToDigitalJoin(downDigitalJoin, analogRampImpl);
							}
							if (upDigitalJoin > 0) {
								analogRampImpl.setUpDigitalJoinId(upDigitalJoin);
								joinBus.subscribeToDigitalJoin(upDigitalJoin, analogRampImpl);
							}
							analogRampImpl.setOutputAnalogJoinId(outputAnalogJoin);
							analogRampImpl.setRampTime(rampTimeAsMiliseconds);
							analogRampImpl.setRampValue(rampValue);
							analogRampImpl.setJoinBus(joinBus);
						}
					}
				}
			}
			
				
			ObjectArrayList interlocks = logic.getAllInterlock();
			Interlock interlock = null;
			if (interlocks != null) {
				
				
				for(int i = 0; i < interlocks.size(); i++) {
					interlock = (Interlock)interlocks.get(i);
					// An interlock with no digital entries is skipped; otherwise one InterlockImpl
					// is shared by all of its ids.
					if (interlock != null && interlock.getAllDigital() != null && 
							interlock.getAllDigital().size() > 0) {
						ObjectArrayList digitals = interlock.getAllDigital();
						Digital digital = null;
						
						InterlockImpl interlockLogic = new InterlockImpl();
						interlockLogic.setJoinBus(joinBus);
						
						for(int j = 0; j < digitals.size(); j++) {
							digital = (Digital)digitals.get(j);
							if (digital != null) {
								interlockLogic.addDigitalJoinId(digital.getIdField());
								// The same interlock object is subscribed to each member id, so a
								// change on any of them reaches it.
								joinBus.subscribeToDigitalJoin(digital.getIdField(), interlockLogic);
							}
						}
					}
				}
			}
			
				
			ObjectArrayList toggles = logic.getAllToggle();
			Toggle toggle = null;
			if (toggles != null) {
				
				
				for(int i = 0; i < toggles.size(); i++) {
					toggle = (Toggle)toggles.get(i);
					if (toggle != null) {
						// Toggle entries with an id of zero or below get no logic object.
						if (toggle.getIdField() > 0) {							
							ToggleImpl toggleLogic = new ToggleImpl();
							toggleLogic.setDigitalJoinId(toggle.getIdField());
							toggleLogic.setJoinBus(joinBus);
							joinBus.subscribeToDigitalJoin(toggle.getIdField(), toggleLogic);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Linear scan over the toggle entries that returns true on the first id match; a null list
	 * always gives false.
	 */
	private boolean isAToggle(ObjectArrayList toggles, int id) {
		
		if (toggles != null) {
			Toggle toggle = null;
			for(int i = 0; i < toggles.size(); i++) {
				toggle = (Toggle)toggles.get(i);
				if (toggle != null) {
					if (toggle.getIdField() == id) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * For each digital macro, creates a DigitalMacroImpl subscribed to the macro's id and fills
	 * its rising-edge and falling-edge join lists from the config.
	 */
	private void configure(Macro macro, ObjectArrayList toggles) {
		
		if (macro != null) {			
			ObjectArrayList macros = macro.getAllDigitalMacro();
			DigitalMacro digitalMacro = null;
			if (macros != null) {
				
				
				for(int i = 0; i < macros.size(); i++) {
					digitalMacro = (DigitalMacro)macros.get(i);
					
					DigitalMacroImpl dMacro = new DigitalMacroImpl();
					dMacro.setDigitalInputJoinId(digitalMacro.getIdField());
					dMacro.setJoinBus(joinBus);
					joinBus.subscribeToDigitalJoin(digitalMacro.getIdField(), dMacro);
					
					if (digitalMacro != null && digitalMacro.getOnRising() != null) {
						OnRising onRising = digitalMacro.getOnRising();
						
						if (onRising.getAllAnalog() != null && onRising.getAllAnalog().size() > 0) {
							ObjectArrayList analogs = onRising.getAllAnalog();
							Analog analog = null;
							
							for(int j = 0; j < analogs.size(); j++) {
								analog = (Analog)analogs.get(j);
								
								if (analog != null) {
									dMacro.addOnRisingJoin(new SimulationAnalogJoinImpl(analog.getIdField(), analog.getValueField()));
								}
							}
						}
						
						if (onRising.getAllDigital() != null && onRising.getAllDigital().size() > 0) {
							ObjectArrayList digitals = onRising.getAllDigital();
							Digital digital = null;
							
							for(int j = 0; j < digitals.size(); j++) {
								digital = (Digital)digitals.get(j);
								if (digital != null) {
									// A digital output whose id belongs to a toggle becomes a
									// ToggleConfigJoinImpl, which ToggleImpl uses to set its state
									// directly rather than flip it.
									if (isAToggle(toggles, digital.getIdField())) {
										dMacro.addOnRisingJoin(new ToggleConfigJoinImpl(digital.getIdField(), digital.getValueField()));
									} else {
										dMacro.addOnRisingJoin(new DefaultSubscriberOnlySimulationDigitalJoinImpl(digital.getIdField(), digital.getValueField()));
									}
								}
							}
						}
						
						if (onRising.getAllSerial() != null && onRising.getAllSerial().size() > 0) {
							ObjectArrayList serials = onRising.getAllSerial();
							Serial serial = null;
							
							for(int j = 0; j < serials.size(); j++) {
								serial = (Serial)serials.get(j);
								if (serial != null) {
									dMacro.addOnRisingJoin(new SimulationSerialJoinImpl(serial.getIdField(), serial.getValueField()));
								}
							}
						}

						if (onRising.getAllAnalogRateLimiter() != null && onRising.getAllAnalogRateLimiter().size() > 0) {
							ObjectArrayList rateLimiters = onRising.getAllAnalogRateLimiter();
							AnalogRateLimiter rateLimiter = null;
							for(int j = 0; j < rateLimiters.size(); j++) {
								rateLimiter = (AnalogRateLimiter)rateLimiters.get(j);
								if (rateLimiter != null) {
									// A rate limiter is not subscribed to the bus here; it is only
									// added to the macro's rising list, with its time converted
									// from seconds to milliseconds (1.5 gives 1500).
									AnalogRateLimiterImpl rateLimiterImpl = new AnalogRateLimiterImpl();
									rateLimiterImpl.setInputAnalogJoinId(rateLimiter.getInputAnalogJoinField());
									rateLimiterImpl.setJoinBus(joinBus);
									rateLimiterImpl.setOutputAnalogJoinId(rateLimiter.getOutputAnalogJoinField());

									float rampTimeAsFloat = rateLimiter.getRampTimeField();
									long rampTimeAsMiliseconds = (long)(1000.0F * rampTimeAsFloat);
									rateLimiterImpl.setRampTime(rampTimeAsMiliseconds);
									rateLimiterImpl.setTargetValueFromConfig(rateLimiter.getTargetValueField());
									
									dMacro.addOnRisingJoin(rateLimiterImpl);
								}
							}
						}
					}
					// The falling-edge side is built exactly like the rising-edge side, from the
					// OnFalling element.
					if (digitalMacro != null && digitalMacro.getOnFalling() != null) {
						OnFalling onFalling = digitalMacro.getOnFalling();
						
						if (onFalling.getAllAnalog() != null && onFalling.getAllAnalog().size() > 0) {
							ObjectArrayList analogs = onFalling.getAllAnalog();
							
							Analog analog = null;
							for(int j = 0; j < analogs.size(); j++) {
								analog = (Analog)analogs.get(j);
								
								if (analog != null) {
									dMacro.addOnFallingJoin(new SimulationAnalogJoinImpl(analog.getIdField(), analog.getValueField()));
								}
							}
						}
						
						if (onFalling.getAllDigital() != null && onFalling.getAllDigital().size() > 0) {
							ObjectArrayList digitals = onFalling.getAllDigital();
							Digital digital = null;
							
							for(int j = 0; j < digitals.size(); j++) {
								digital = (Digital)digitals.get(j);
								if (digital != null) {
									if (isAToggle(toggles, digital.getIdField())) {
										dMacro.addOnFallingJoin(new ToggleConfigJoinImpl(digital.getIdField(), digital.getValueField()));
									} else {
										dMacro.addOnFallingJoin(new DefaultSubscriberOnlySimulationDigitalJoinImpl(digital.getIdField(), digital.getValueField()));
									}
								}
							}
						}
						
						if (onFalling.getAllSerial() != null && onFalling.getAllSerial().size() > 0) {
							ObjectArrayList serials = onFalling.getAllSerial();
							Serial serial = null;
							
							for(int j = 0; j < serials.size(); j++) {
								serial = (Serial)serials.get(j);
								if (serial != null) {
									dMacro.addOnFallingJoin(new SimulationSerialJoinImpl(serial.getIdField(), serial.getValueField()));
								}
							}
						}
					
						if (onFalling.getAllAnalogRateLimiter() != null && onFalling.getAllAnalogRateLimiter().size() > 0) {
							ObjectArrayList rateLimiters = onFalling.getAllAnalogRateLimiter();
							AnalogRateLimiter rateLimiter = null;
							for(int j = 0; j < rateLimiters.size(); j++) {
								rateLimiter = (AnalogRateLimiter)rateLimiters.get(j);
								if (rateLimiter != null) {
									AnalogRateLimiterImpl rateLimiterImpl = new AnalogRateLimiterImpl();
									rateLimiterImpl.setInputAnalogJoinId(rateLimiter.getInputAnalogJoinField());
									rateLimiterImpl.setJoinBus(joinBus);
									rateLimiterImpl.setOutputAnalogJoinId(rateLimiter.getOutputAnalogJoinField());

									float rampTimeAsFloat = rateLimiter.getRampTimeField();
									long rampTimeAsMiliseconds = (long)(1000.0F * rampTimeAsFloat);
									rateLimiterImpl.setRampTime(rampTimeAsMiliseconds);
									rateLimiterImpl.setTargetValueFromConfig(rateLimiter.getTargetValueField());
									
									dMacro.addOnFallingJoin(rateLimiterImpl);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Does nothing for a null request or after stop; a join type other than 0, 1 or 2 is ignored.
	 */
	public void processJoin(ISimulationJoinRequest joinRequest) {
		
		if (joinBus != null && joinRequest != null) {
			// join type: 0 = analog, 1 = digital, 2 = serial
			switch (joinRequest.getJoinType()) {
			case 0:
				joinBus.publishAnalogJoin(joinRequest.getJoinId(), 
						joinRequest.getValueAsInt());
				break;
			case 1:
				joinBus.publishDigitalJoin(joinRequest.getJoinId(), 
						joinRequest.getValueAsBoolean());
				break;
			case 2:
				joinBus.publishSerialJoin(joinRequest.getJoinId(), 
						joinRequest.getValueAsString());
				break;
			default:
				break;
			}
		}
		
	}

	/**
	 * With the bus set to null, processJoin calls do nothing; the stop flags are class-wide, so
	 * they halt every ramp and rate limiter until initialize clears them.
	 */
	public void stop() {
		joinBus = null;
		AnalogRampImpl.setStopAll(true);
		AnalogRateLimiterImpl.setStopAll(true);
	}
	
	/**
	 * Each registered listener gets the join once, in the Hashtable's enumeration order, which is
	 * not the order in which listeners were added.
	 */
	public void process(ISimulationAnalogJoin join) {
		Enumeration enumer = logicListeners.keys();
		ILogicListener listener = null;
		while(enumer.hasMoreElements()) {
			listener = (ILogicListener)enumer.nextElement();
			if (listener != null) {
				listener.onAnalogResponse(join);
			}
		}
	}
	
	public void process(ISimulationDigitalJoin join) {
		Enumeration enumer = logicListeners.keys();
		ILogicListener listener = null;
		while(enumer.hasMoreElements()) {
			listener = (ILogicListener)enumer.nextElement();
			if (listener != null) {
				listener.onDigitalResponse(join);
			}
		}
	}
	public void process(ISimulationSerialJoin join) {
		Enumeration enumer = logicListeners.keys();
		ILogicListener listener = null;
		while(enumer.hasMoreElements()) {
			listener = (ILogicListener)enumer.nextElement();
			if (listener != null) {
				listener.onSerialResponse(join);
			}
		}
	}

}
