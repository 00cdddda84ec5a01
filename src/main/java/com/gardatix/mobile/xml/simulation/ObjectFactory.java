/*
 * Creates the simulation model objects, either by drawing a pooled instance from each type's
 * static queue or by copying an existing object. Each no-argument create method asks the type's
 * getInstance for a pooled object. When one is returned it is reset with initialize, and when
 * getInstance returns null a new object is constructed instead. Each one-argument create method
 * builds a fresh object through the type's copy constructor and does not consult the pool.
 * clearAll resets all static state kept here and in each type's instanceQueue. MacroHandler relies
 * on the child creators when child elements start and on createMacro(Macro) to copy a macro before
 * setting its text.
 */
package com.gardatix.mobile.xml.simulation;

import cern.colt.list.ObjectArrayList;
import cern.colt.map.OpenIntObjectHashMap;

/**
 * All members are static, so the maps and pools are shared by every caller.
 */
public class ObjectFactory
{
  /**
   * One int-keyed map per model type; within this class these maps are only cleared and replaced,
   * both in clearAll.
   */
  private static OpenIntObjectHashMap FileMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap initMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap analogMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap digitalMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap logicMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap digitalMacroMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap macroMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap onFallingMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap toggleMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap analogRampMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap analogRateLimiterMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap onRisingMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap onSerialMatchMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap interlockMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap serialMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap onAnalogMatchMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap analogMacroMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap serialMacroMap = new OpenIntObjectHashMap();

  // Drops every map and every pooled instance queue
  public static void clearAll()
  {
    // For each type the old map and queue are cleared before being replaced, so code still holding
    // a reference to an old collection sees it empty; afterwards every pool starts empty.
    FileMap.clear();
    File.instanceQueue.clear();
    // Assigning a new list to the type's static instanceQueue requires that field to be non-final
    // and visible from this package.
    File.instanceQueue = new ObjectArrayList();
    FileMap = new OpenIntObjectHashMap();
    initMap.clear();
    Init.instanceQueue.clear();
    Init.instanceQueue = new ObjectArrayList();
    initMap = new OpenIntObjectHashMap();
    analogMap.clear();
    Analog.instanceQueue.clear();
    Analog.instanceQueue = new ObjectArrayList();
    analogMap = new OpenIntObjectHashMap();
    digitalMap.clear();
    Digital.instanceQueue.clear();
    Digital.instanceQueue = new ObjectArrayList();
    digitalMap = new OpenIntObjectHashMap();
    logicMap.clear();
    Logic.instanceQueue.clear();
    Logic.instanceQueue = new ObjectArrayList();
    logicMap = new OpenIntObjectHashMap();
    digitalMacroMap.clear();
    // The DigitalMacro, AnalogMacro and SerialMacro pools are the ones MacroHandler draws from
    // when child elements start.
    DigitalMacro.instanceQueue.clear();
    DigitalMacro.instanceQueue = new ObjectArrayList();
    digitalMacroMap = new OpenIntObjectHashMap();
    macroMap.clear();
    // The Macro pool is reset here too, although MacroHandler's copy path through
    // createMacro(Macro) does not use it.
    Macro.instanceQueue.clear();
    Macro.instanceQueue = new ObjectArrayList();
    macroMap = new OpenIntObjectHashMap();
    onFallingMap.clear();
    OnFalling.instanceQueue.clear();
    OnFalling.instanceQueue = new ObjectArrayList();
    onFallingMap = new OpenIntObjectHashMap();
    toggleMap.clear();
    Toggle.instanceQueue.clear();
    Toggle.instanceQueue = new ObjectArrayList();
    toggleMap = new OpenIntObjectHashMap();
    analogRampMap.clear();
    AnalogRamp.instanceQueue.clear();
    AnalogRamp.instanceQueue = new ObjectArrayList();
    analogRampMap = new OpenIntObjectHashMap();
    analogRateLimiterMap.clear();
    AnalogRateLimiter.instanceQueue.clear();
    AnalogRateLimiter.instanceQueue = new ObjectArrayList();
    analogRateLimiterMap = new OpenIntObjectHashMap();
    onRisingMap.clear();
    OnRising.instanceQueue.clear();
    OnRising.instanceQueue = new ObjectArrayList();
    onRisingMap = new OpenIntObjectHashMap();
    onSerialMatchMap.clear();
    OnSerialMatch.instanceQueue.clear();
    OnSerialMatch.instanceQueue = new ObjectArrayList();
    onSerialMatchMap = new OpenIntObjectHashMap();
    interlockMap.clear();
    Interlock.instanceQueue.clear();
    Interlock.instanceQueue = new ObjectArrayList();
    interlockMap = new OpenIntObjectHashMap();
    serialMap.clear();
    Serial.instanceQueue.clear();
    Serial.instanceQueue = new ObjectArrayList();
    serialMap = new OpenIntObjectHashMap();
    onAnalogMatchMap.clear();
    OnAnalogMatch.instanceQueue.clear();
    OnAnalogMatch.instanceQueue = new ObjectArrayList();
    onAnalogMatchMap = new OpenIntObjectHashMap();
    analogMacroMap.clear();
    AnalogMacro.instanceQueue.clear();
    AnalogMacro.instanceQueue = new ObjectArrayList();
    analogMacroMap = new OpenIntObjectHashMap();
    serialMacroMap.clear();
    SerialMacro.instanceQueue.clear();
    SerialMacro.instanceQueue = new ObjectArrayList();
    serialMacroMap = new OpenIntObjectHashMap();
  }
  // Reuses a pooled instance when one is available
  public static File createFile() {
    // A null from getInstance leads to a new object; a non-null result goes through initialize
    // before it is returned, while a newly constructed object is returned as is.
    File retInstance = File.getInstance();
    if (retInstance == null)
      retInstance = new File();
    else
      retInstance.initialize();
    return retInstance;
  }

  /**
   * Copy variant built through the copy constructor; this method does not consult the pool.
   */
  public static File createFile(File instance) {
    File clone = new File(instance);
    return clone;
  }

  public static Init createInit() {
    // Same pool-or-new path as createFile, here for Init.
    Init retInstance = Init.getInstance();
    if (retInstance == null)
      retInstance = new Init();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Init createInit(Init instance) {
    Init clone = new Init(instance);
    return clone;
  }

  public static Analog createAnalog() {
    Analog retInstance = Analog.getInstance();
    if (retInstance == null)
      retInstance = new Analog();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Analog createAnalog(Analog instance) {
    Analog clone = new Analog(instance);
    return clone;
  }

  public static Digital createDigital() {
    Digital retInstance = Digital.getInstance();
    if (retInstance == null)
      retInstance = new Digital();
    else
      retInstance.initialize();
    return retInstance;
  }

  /**
   * Copies a Digital; unlike createDigital(), a copy is always a newly constructed object.
   */
  public static Digital createDigital(Digital instance) {
    Digital clone = new Digital(instance);
    return clone;
  }

  public static Logic createLogic() {
    Logic retInstance = Logic.getInstance();
    if (retInstance == null)
      retInstance = new Logic();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Logic createLogic(Logic instance) {
    Logic clone = new Logic(instance);
    return clone;
  }

  public static DigitalMacro createDigitalMacro() {
    // Called by MacroHandler.startElement for each digitalMacro start tag, so a document draws on
    // this pool once per such child.
    DigitalMacro retInstance = DigitalMacro.getInstance();
    if (retInstance == null)
      retInstance = new DigitalMacro();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static DigitalMacro createDigitalMacro(DigitalMacro instance) {
    DigitalMacro clone = new DigitalMacro(instance);
    return clone;
  }

  public static Macro createMacro() {
    Macro retInstance = Macro.getInstance();
    if (retInstance == null)
      retInstance = new Macro();
    else
      retInstance.initialize();
    return retInstance;
  }

  /**
   * Used by MacroHandler.end to swap in a copy of the macro once element text is present; the
   * copy, not the original, then receives the text.
   */
  public static Macro createMacro(Macro instance) {
    Macro clone = new Macro(instance);
    return clone;
  }

  public static OnFalling createOnFalling() {
    OnFalling retInstance = OnFalling.getInstance();
    if (retInstance == null)
      retInstance = new OnFalling();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static OnFalling createOnFalling(OnFalling instance) {
    OnFalling clone = new OnFalling(instance);
    return clone;
  }

  public static Toggle createToggle() {
    Toggle retInstance = Toggle.getInstance();
    if (retInstance == null)
      retInstance = new Toggle();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Toggle createToggle(Toggle instance) {
    Toggle clone = new Toggle(instance);
    return clone;
  }

  public static AnalogRamp createAnalogRamp() {
    AnalogRamp retInstance = AnalogRamp.getInstance();
    if (retInstance == null)
      retInstance = new AnalogRamp();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static AnalogRamp createAnalogRamp(AnalogRamp instance) {
    AnalogRamp clone = new AnalogRamp(instance);
    return clone;
  }

  public static AnalogRateLimiter createAnalogRateLimiter() {
    AnalogRateLimiter retInstance = AnalogRateLimiter.getInstance();
    if (retInstance == null)
      retInstance = new AnalogRateLimiter();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static AnalogRateLimiter createAnalogRateLimiter(AnalogRateLimiter instance) {
    AnalogRateLimiter clone = new AnalogRateLimiter(instance);
    return clone;
  }

  public static OnRising createOnRising() {
    OnRising retInstance = OnRising.getInstance();
    if (retInstance == null)
      retInstance = new OnRising();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static OnRising createOnRising(OnRising instance) {
    OnRising clone = new OnRising(instance);
    return clone;
  }

  public static OnSerialMatch createOnSerialMatch() {
    OnSerialMatch retInstance = OnSerialMatch.getInstance();
    if (retInstance == null)
      retInstance = new OnSerialMatch();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static OnSerialMatch createOnSerialMatch(OnSerialMatch instance) {
    OnSerialMatch clone = new OnSerialMatch(instance);
    return clone;
  }

  public static Interlock createInterlock() {
    Interlock retInstance = Interlock.getInstance();
    if (retInstance == null)
      retInstance = new Interlock();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Interlock createInterlock(Interlock instance) {
    Interlock clone = new Interlock(instance);
    return clone;
  }

  public static Serial createSerial() {
    Serial retInstance = Serial.getInstance();
    if (retInstance == null)
      retInstance = new Serial();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static Serial createSerial(Serial instance) {
    Serial clone = new Serial(instance);
    return clone;
  }

  public static OnAnalogMatch createOnAnalogMatch() {
    OnAnalogMatch retInstance = OnAnalogMatch.getInstance();
    if (retInstance == null)
      retInstance = new OnAnalogMatch();
    else
      retInstance.initialize();
    return retInstance;
  }

  public static OnAnalogMatch createOnAnalogMatch(OnAnalogMatch instance) {
    OnAnalogMatch clone = new OnAnalogMatch(instance);
    return clone;
  }

  public static AnalogMacro createAnalogMacro() {
    // Called by MacroHandler.startElement for each analogMacro start tag, before the analog
    // sub-handler takes over.
    AnalogMacro retInstance = AnalogMacro.getInstance();
    if (retInstance == null)
      retInstance = new AnalogMacro();
    else
      retInstance.initialize();
    return retInstance;
  }

  /**
   * A copy always comes from the copy constructor, never from the analog pool.
   */
  public static AnalogMacro createAnalogMacro(AnalogMacro instance) {
    AnalogMacro clone = new AnalogMacro(instance);
    return clone;
  }

  public static SerialMacro createSerialMacro() {
    // Called by MacroHandler.startElement for each serialMacro start tag, before the serial
    // sub-handler takes over.
    SerialMacro retInstance = SerialMacro.getInstance();
    if (retInstance == null)
      retInstance = new SerialMacro();
    else
      retInstance.initialize();
    return retInstance;
  }

  /**
   * Copy variant for SerialMacro, kept separate from the pooled path above.
   */
  public static SerialMacro createSerialMacro(SerialMacro instance) {
    SerialMacro clone = new SerialMacro(instance);
    return clone;
  }
}
