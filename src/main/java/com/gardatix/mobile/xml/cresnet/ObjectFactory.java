/*
 * Builds and resets the message objects of this package, and keeps one static map per message type
 * that clearAll resets. Each no-argument createX method first asks that type's static
 * getInstance() for an object. A null answer leads to a new object from the no-argument
 * constructor; any other answer is passed through initialize() before it is returned. Each
 * createX(X) overload skips getInstance() and builds a new object with the type's copy
 * constructor. clearAll empties and then replaces every map here together with each type's static
 * instanceQueue, and all of this state is static and shared by every caller in the process.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;
import cern.colt.map.OpenIntObjectHashMap;

/**
 * Holds no instance state: every field and method is static, so the maps and the instanceQueue
 * lists it resets are shared across the whole process.
 */
public class ObjectFactory {


  /**
   * Each field is a Colt OpenIntObjectHashMap, which maps primitive int keys to Object values
   * without boxing the keys. The forty-four maps run in the same type order as the blocks in
   * clearAll and the createX methods below. They are not final because clearAll reassigns each
   * one, so code that kept a reference to an older map holds the emptied old object, not the new
   * one.
   */
  private static OpenIntObjectHashMap resultMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap connectRequestMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap updateCommandMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap compoundMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap programReadyMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap handleMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap reasonMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap cresnetMap = new OpenIntObjectHashMap();
  /**
   * clearAllMap belongs to the ClearAll message type, not to the static clearAll method; the two
   * names differ only in case.
   */
  private static OpenIntObjectHashMap clearAllMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap dataMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap heartbeatResponseMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap entryfileMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap passwordMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap modeMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap versionMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap usernameMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap disconnectRequestMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap disconnectResponseMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap endOfUpdateMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap commandMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap authenticateRequestMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap updateRequestMap = new OpenIntObjectHashMap();
  /**
   * The longest type name; its map, its clearAll block and its two create methods all follow the
   * same pattern as the shorter ones.
   */
  private static OpenIntObjectHashMap maxExtendedLengthPacketMaskMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap capabilityMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap activationMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap heartbeatRequestMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap controlMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap commMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap statusMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap codeMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap cidMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap accessLevelMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap productMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap nativeSupportMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap itemMap = new OpenIntObjectHashMap();
  /**
   * stringMap pairs with this package's own String class, not with java.lang.String.
   */
  private static OpenIntObjectHashMap stringMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap serviceMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap deviceMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap passcodeMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap i32Map = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap boolMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap authenticateResponseMap = new OpenIntObjectHashMap();
  private static OpenIntObjectHashMap connectResponseMap = new OpenIntObjectHashMap();
  /**
   * Last of the forty-four maps; a new message type needs a field here, a block in clearAll and a
   * pair of create methods to stay in line with the rest.
   */
  private static OpenIntObjectHashMap daysRemainingMap = new OpenIntObjectHashMap();


  /**
   * For each of the forty-four types this clears the map, clears X.instanceQueue, assigns a new
   * empty ObjectArrayList to X.instanceQueue and assigns a new map to the field. Every
   * instanceQueue must therefore be a non-final static field visible from this package and able to
   * hold an ObjectArrayList. It takes no argument and returns nothing. A second call in a row
   * repeats the same work on containers that are already empty.
   */
  public static void clearAll ()
  {

    // Clearing the old map and queue before swapping in new ones means other code that still holds
    // the old references sees them empty as well, rather than keeping stale entries.
    resultMap.clear ();
    // The queue is cleared and then the field is pointed at a new list, so both the old list
    // object and the field end up with zero elements.
    Result.instanceQueue.clear ();
    Result.instanceQueue = new ObjectArrayList ();
    resultMap = new OpenIntObjectHashMap ();

    connectRequestMap.clear ();
    ConnectRequest.instanceQueue.clear ();
    ConnectRequest.instanceQueue = new ObjectArrayList ();
    connectRequestMap = new OpenIntObjectHashMap ();

    updateCommandMap.clear ();
    UpdateCommand.instanceQueue.clear ();
    UpdateCommand.instanceQueue = new ObjectArrayList ();
    updateCommandMap = new OpenIntObjectHashMap ();

    compoundMap.clear ();
    Compound.instanceQueue.clear ();
    Compound.instanceQueue = new ObjectArrayList ();
    compoundMap = new OpenIntObjectHashMap ();

    programReadyMap.clear ();
    ProgramReady.instanceQueue.clear ();
    ProgramReady.instanceQueue = new ObjectArrayList ();
    programReadyMap = new OpenIntObjectHashMap ();

    handleMap.clear ();
    Handle.instanceQueue.clear ();
    Handle.instanceQueue = new ObjectArrayList ();
    handleMap = new OpenIntObjectHashMap ();

    reasonMap.clear ();
    Reason.instanceQueue.clear ();
    Reason.instanceQueue = new ObjectArrayList ();
    reasonMap = new OpenIntObjectHashMap ();

    cresnetMap.clear ();
    Cresnet.instanceQueue.clear ();
    Cresnet.instanceQueue = new ObjectArrayList ();
    cresnetMap = new OpenIntObjectHashMap ();

    // The ClearAll type's map and queue are reset like any other type's; this block does not call
    // clearAll again.
    clearAllMap.clear ();
    ClearAll.instanceQueue.clear ();
    ClearAll.instanceQueue = new ObjectArrayList ();
    clearAllMap = new OpenIntObjectHashMap ();

    dataMap.clear ();
    Data.instanceQueue.clear ();
    Data.instanceQueue = new ObjectArrayList ();
    dataMap = new OpenIntObjectHashMap ();

    heartbeatResponseMap.clear ();
    HeartbeatResponse.instanceQueue.clear ();
    HeartbeatResponse.instanceQueue = new ObjectArrayList ();
    heartbeatResponseMap = new OpenIntObjectHashMap ();

    entryfileMap.clear ();
    Entryfile.instanceQueue.clear ();
    Entryfile.instanceQueue = new ObjectArrayList ();
    entryfileMap = new OpenIntObjectHashMap ();

    passwordMap.clear ();
    Password.instanceQueue.clear ();
    Password.instanceQueue = new ObjectArrayList ();
    passwordMap = new OpenIntObjectHashMap ();

    modeMap.clear ();
    Mode.instanceQueue.clear ();
    Mode.instanceQueue = new ObjectArrayList ();
    modeMap = new OpenIntObjectHashMap ();

    versionMap.clear ();
    Version.instanceQueue.clear ();
    Version.instanceQueue = new ObjectArrayList ();
    versionMap = new OpenIntObjectHashMap ();

    usernameMap.clear ();
    Username.instanceQueue.clear ();
    Username.instanceQueue = new ObjectArrayList ();
    usernameMap = new OpenIntObjectHashMap ();

    disconnectRequestMap.clear ();
    DisconnectRequest.instanceQueue.clear ();
    DisconnectRequest.instanceQueue = new ObjectArrayList ();
    disconnectRequestMap = new OpenIntObjectHashMap ();

    disconnectResponseMap.clear ();
    DisconnectResponse.instanceQueue.clear ();
    DisconnectResponse.instanceQueue = new ObjectArrayList ();
    disconnectResponseMap = new OpenIntObjectHashMap ();

    endOfUpdateMap.clear ();
    EndOfUpdate.instanceQueue.clear ();
    EndOfUpdate.instanceQueue = new ObjectArrayList ();
    endOfUpdateMap = new OpenIntObjectHashMap ();

    commandMap.clear ();
    Command.instanceQueue.clear ();
    Command.instanceQueue = new ObjectArrayList ();
    commandMap = new OpenIntObjectHashMap ();

    authenticateRequestMap.clear ();
    AuthenticateRequest.instanceQueue.clear ();
    AuthenticateRequest.instanceQueue = new ObjectArrayList ();
    authenticateRequestMap = new OpenIntObjectHashMap ();

    updateRequestMap.clear ();
    UpdateRequest.instanceQueue.clear ();
    UpdateRequest.instanceQueue = new ObjectArrayList ();
    updateRequestMap = new OpenIntObjectHashMap ();

    // Same four steps as every block: clear the map, clear the queue, replace the queue, replace
    // the map.
    maxExtendedLengthPacketMaskMap.clear ();
    MaxExtendedLengthPacketMask.instanceQueue.clear ();
    MaxExtendedLengthPacketMask.instanceQueue = new ObjectArrayList ();
    maxExtendedLengthPacketMaskMap = new OpenIntObjectHashMap ();

    capabilityMap.clear ();
    Capability.instanceQueue.clear ();
    Capability.instanceQueue = new ObjectArrayList ();
    capabilityMap = new OpenIntObjectHashMap ();

    activationMap.clear ();
    Activation.instanceQueue.clear ();
    Activation.instanceQueue = new ObjectArrayList ();
    activationMap = new OpenIntObjectHashMap ();

    heartbeatRequestMap.clear ();
    HeartbeatRequest.instanceQueue.clear ();
    HeartbeatRequest.instanceQueue = new ObjectArrayList ();
    heartbeatRequestMap = new OpenIntObjectHashMap ();

    controlMap.clear ();
    Control.instanceQueue.clear ();
    Control.instanceQueue = new ObjectArrayList ();
    controlMap = new OpenIntObjectHashMap ();

    commMap.clear ();
    Comm.instanceQueue.clear ();
    Comm.instanceQueue = new ObjectArrayList ();
    commMap = new OpenIntObjectHashMap ();

    statusMap.clear ();
    Status.instanceQueue.clear ();
    Status.instanceQueue = new ObjectArrayList ();
    statusMap = new OpenIntObjectHashMap ();

    codeMap.clear ();
    Code.instanceQueue.clear ();
    Code.instanceQueue = new ObjectArrayList ();
    codeMap = new OpenIntObjectHashMap ();

    cidMap.clear ();
    Cid.instanceQueue.clear ();
    Cid.instanceQueue = new ObjectArrayList ();
    cidMap = new OpenIntObjectHashMap ();

    accessLevelMap.clear ();
    AccessLevel.instanceQueue.clear ();
    AccessLevel.instanceQueue = new ObjectArrayList ();
    accessLevelMap = new OpenIntObjectHashMap ();

    productMap.clear ();
    Product.instanceQueue.clear ();
    Product.instanceQueue = new ObjectArrayList ();
    productMap = new OpenIntObjectHashMap ();

    nativeSupportMap.clear ();
    NativeSupport.instanceQueue.clear ();
    NativeSupport.instanceQueue = new ObjectArrayList ();
    nativeSupportMap = new OpenIntObjectHashMap ();

    itemMap.clear ();
    Item.instanceQueue.clear ();
    Item.instanceQueue = new ObjectArrayList ();
    itemMap = new OpenIntObjectHashMap ();

    stringMap.clear ();
    // String here resolves to this package's String class, because a type in the same package
    // shadows the implicit java.lang import; java.lang.String has no instanceQueue field.
    String.instanceQueue.clear ();
    String.instanceQueue = new ObjectArrayList ();
    stringMap = new OpenIntObjectHashMap ();

    serviceMap.clear ();
    Service.instanceQueue.clear ();
    Service.instanceQueue = new ObjectArrayList ();
    serviceMap = new OpenIntObjectHashMap ();

    deviceMap.clear ();
    Device.instanceQueue.clear ();
    Device.instanceQueue = new ObjectArrayList ();
    deviceMap = new OpenIntObjectHashMap ();

    passcodeMap.clear ();
    Passcode.instanceQueue.clear ();
    Passcode.instanceQueue = new ObjectArrayList ();
    passcodeMap = new OpenIntObjectHashMap ();

    i32Map.clear ();
    I32.instanceQueue.clear ();
    I32.instanceQueue = new ObjectArrayList ();
    i32Map = new OpenIntObjectHashMap ();

    boolMap.clear ();
    Bool.instanceQueue.clear ();
    Bool.instanceQueue = new ObjectArrayList ();
    boolMap = new OpenIntObjectHashMap ();

    authenticateResponseMap.clear ();
    AuthenticateResponse.instanceQueue.clear ();
    AuthenticateResponse.instanceQueue = new ObjectArrayList ();
    authenticateResponseMap = new OpenIntObjectHashMap ();

    connectResponseMap.clear ();
    ConnectResponse.instanceQueue.clear ();
    ConnectResponse.instanceQueue = new ObjectArrayList ();
    connectResponseMap = new OpenIntObjectHashMap ();

    // Last block; after it runs, every map field and every instanceQueue named in this method
    // refers to a newly allocated, empty container.
    daysRemainingMap.clear ();
    DaysRemaining.instanceQueue.clear ();
    DaysRemaining.instanceQueue = new ObjectArrayList ();
    daysRemainingMap = new OpenIntObjectHashMap ();

  }

  /**
   * Returns the object from Result.getInstance() after calling initialize() on it, or a new Result
   * when that call gives null. The new-object path does not call initialize(), so any reset that
   * both paths need has to be in the no-argument constructor as well as in initialize().
   */
  public static Result createResult ()
  {
    Result retInstance = Result.getInstance();
    // Worked trace: if getInstance() gives null, one new Result is built; if it gives an existing
    // object r, that same r is reset and returned, and nothing is allocated.
    if (null == retInstance) {
      retInstance = new Result();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * Always calls new Result(instance), so the result is never the argument object and
   * getInstance() is not consulted. What gets copied, and what happens on a null argument, is up
   * to Result's copy constructor.
   */
  public static Result createResult (Result instance)
  {
    Result clone =  new Result(instance);
    return clone;
  }

  /**
   * ConnectRequest makes the same two-way choice: a non-null getInstance() result is reinitialized
   * and reused, and a null one leads to new ConnectRequest().
   */
  public static ConnectRequest createConnectRequest ()
  {
    ConnectRequest retInstance = ConnectRequest.getInstance();
    if (null == retInstance) {
      retInstance = new ConnectRequest();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * Allocates a ConnectRequest separate from the argument; the result never comes from
   * getInstance().
   */
  public static ConnectRequest createConnectRequest (ConnectRequest instance)
  {
    ConnectRequest clone =  new ConnectRequest(instance);
    return clone;
  }

  /**
   * The UpdateCommand returned is either a reused object after initialize() or a newly constructed
   * one; callers cannot tell which from the return value.
   */
  public static UpdateCommand createUpdateCommand ()
  {
    UpdateCommand retInstance = UpdateCommand.getInstance();
    if (null == retInstance) {
      retInstance = new UpdateCommand();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static UpdateCommand createUpdateCommand (UpdateCommand instance)
  {
    UpdateCommand clone =  new UpdateCommand(instance);
    return clone;
  }

  /**
   * A Compound comes from getInstance() when that returns one, otherwise from the no-argument
   * constructor.
   */
  public static Compound createCompound ()
  {
    Compound retInstance = Compound.getInstance();
    if (null == retInstance) {
      retInstance = new Compound();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * A Compound copy is a new object even when getInstance() would have returned one.
   */
  public static Compound createCompound (Compound instance)
  {
    Compound clone =  new Compound(instance);
    return clone;
  }

  /**
   * For ProgramReady, a null from getInstance() is the only case in which this method allocates.
   */
  public static ProgramReady createProgramReady ()
  {
    ProgramReady retInstance = ProgramReady.getInstance();
    if (null == retInstance) {
      retInstance = new ProgramReady();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static ProgramReady createProgramReady (ProgramReady instance)
  {
    ProgramReady clone =  new ProgramReady(instance);
    return clone;
  }

  /**
   * A Handle obtained from getInstance() goes through initialize() before the caller sees it.
   */
  public static Handle createHandle ()
  {
    Handle retInstance = Handle.getInstance();
    if (null == retInstance) {
      retInstance = new Handle();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Handle createHandle (Handle instance)
  {
    Handle clone =  new Handle(instance);
    return clone;
  }

  /**
   * Reason follows the same reuse-or-construct rule as createResult.
   */
  public static Reason createReason ()
  {
    Reason retInstance = Reason.getInstance();
    if (null == retInstance) {
      retInstance = new Reason();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Reason createReason (Reason instance)
  {
    Reason clone =  new Reason(instance);
    return clone;
  }

  /**
   * A Cresnet is built or reused according to the same null test on getInstance().
   */
  public static Cresnet createCresnet ()
  {
    Cresnet retInstance = Cresnet.getInstance();
    if (null == retInstance) {
      retInstance = new Cresnet();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * Copies are made only through the Cresnet(Cresnet) constructor.
   */
  public static Cresnet createCresnet (Cresnet instance)
  {
    Cresnet clone =  new Cresnet(instance);
    return clone;
  }

  /**
   * Builds or reuses a ClearAll message object; this is separate from the static clearAll method
   * above, which resets state and creates nothing.
   */
  public static ClearAll createClearAll ()
  {
    ClearAll retInstance = ClearAll.getInstance();
    if (null == retInstance) {
      retInstance = new ClearAll();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static ClearAll createClearAll (ClearAll instance)
  {
    ClearAll clone =  new ClearAll(instance);
    return clone;
  }

  /**
   * A reused Data keeps its identity but is reset through initialize().
   */
  public static Data createData ()
  {
    Data retInstance = Data.getInstance();
    if (null == retInstance) {
      retInstance = new Data();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * Returns a new Data built from the argument, never the argument itself.
   */
  public static Data createData (Data instance)
  {
    Data clone =  new Data(instance);
    return clone;
  }

  /**
   * A HeartbeatResponse is allocated only when getInstance() gives null.
   */
  public static HeartbeatResponse createHeartbeatResponse ()
  {
    HeartbeatResponse retInstance = HeartbeatResponse.getInstance();
    if (null == retInstance) {
      retInstance = new HeartbeatResponse();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static HeartbeatResponse createHeartbeatResponse (HeartbeatResponse instance)
  {
    HeartbeatResponse clone =  new HeartbeatResponse(instance);
    return clone;
  }

  /**
   * An Entryfile from getInstance() is reinitialized; otherwise the default constructor supplies
   * one.
   */
  public static Entryfile createEntryfile ()
  {
    Entryfile retInstance = Entryfile.getInstance();
    if (null == retInstance) {
      retInstance = new Entryfile();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Entryfile createEntryfile (Entryfile instance)
  {
    Entryfile clone =  new Entryfile(instance);
    return clone;
  }

  /**
   * A reused Password is reset with initialize() before it is returned, so the caller gets it in
   * the state initialize() sets rather than as an earlier holder left it.
   */
  public static Password createPassword ()
  {
    Password retInstance = Password.getInstance();
    if (null == retInstance) {
      retInstance = new Password();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * A Password copy is a distinct object; how its fields relate to the argument's is decided by
   * the copy constructor.
   */
  public static Password createPassword (Password instance)
  {
    Password clone =  new Password(instance);
    return clone;
  }

  /**
   * Mode uses the same branch: a non-null getInstance() result is initialized, and null means new
   * Mode().
   */
  public static Mode createMode ()
  {
    Mode retInstance = Mode.getInstance();
    if (null == retInstance) {
      retInstance = new Mode();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Mode createMode (Mode instance)
  {
    Mode clone =  new Mode(instance);
    return clone;
  }

  /**
   * Version is reused after initialize() or newly constructed.
   */
  public static Version createVersion ()
  {
    Version retInstance = Version.getInstance();
    if (null == retInstance) {
      retInstance = new Version();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Version createVersion (Version instance)
  {
    Version clone =  new Version(instance);
    return clone;
  }

  /**
   * Username follows the same null test on getInstance() as every no-argument factory here.
   */
  public static Username createUsername ()
  {
    Username retInstance = Username.getInstance();
    if (null == retInstance) {
      retInstance = new Username();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Username createUsername (Username instance)
  {
    Username clone =  new Username(instance);
    return clone;
  }

  /**
   * DisconnectRequest: the returned object is either the initialized one from getInstance() or a
   * new one.
   */
  public static DisconnectRequest createDisconnectRequest ()
  {
    DisconnectRequest retInstance = DisconnectRequest.getInstance();
    if (null == retInstance) {
      retInstance = new DisconnectRequest();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static DisconnectRequest createDisconnectRequest (DisconnectRequest instance)
  {
    DisconnectRequest clone =  new DisconnectRequest(instance);
    return clone;
  }

  /**
   * DisconnectResponse follows the same two paths as DisconnectRequest above.
   */
  public static DisconnectResponse createDisconnectResponse ()
  {
    DisconnectResponse retInstance = DisconnectResponse.getInstance();
    if (null == retInstance) {
      retInstance = new DisconnectResponse();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static DisconnectResponse createDisconnectResponse (DisconnectResponse instance)
  {
    DisconnectResponse clone =  new DisconnectResponse(instance);
    return clone;
  }

  /**
   * An EndOfUpdate from getInstance() is reset before reuse; a null leads to construction.
   */
  public static EndOfUpdate createEndOfUpdate ()
  {
    EndOfUpdate retInstance = EndOfUpdate.getInstance();
    if (null == retInstance) {
      retInstance = new EndOfUpdate();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static EndOfUpdate createEndOfUpdate (EndOfUpdate instance)
  {
    EndOfUpdate clone =  new EndOfUpdate(instance);
    return clone;
  }

  /**
   * Command is reused after initialize() when getInstance() offers one.
   */
  public static Command createCommand ()
  {
    Command retInstance = Command.getInstance();
    if (null == retInstance) {
      retInstance = new Command();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Command createCommand (Command instance)
  {
    Command clone =  new Command(instance);
    return clone;
  }

  /**
   * An AuthenticateRequest is allocated only on a null from getInstance().
   */
  public static AuthenticateRequest createAuthenticateRequest ()
  {
    AuthenticateRequest retInstance = AuthenticateRequest.getInstance();
    if (null == retInstance) {
      retInstance = new AuthenticateRequest();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static AuthenticateRequest createAuthenticateRequest (AuthenticateRequest instance)
  {
    AuthenticateRequest clone =  new AuthenticateRequest(instance);
    return clone;
  }

  /**
   * UpdateRequest: the reuse path calls initialize() and the new-object path does not.
   */
  public static UpdateRequest createUpdateRequest ()
  {
    UpdateRequest retInstance = UpdateRequest.getInstance();
    if (null == retInstance) {
      retInstance = new UpdateRequest();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static UpdateRequest createUpdateRequest (UpdateRequest instance)
  {
    UpdateRequest clone =  new UpdateRequest(instance);
    return clone;
  }

  /**
   * MaxExtendedLengthPacketMask is obtained from getInstance() or built with its no-argument
   * constructor.
   */
  public static MaxExtendedLengthPacketMask createMaxExtendedLengthPacketMask ()
  {
    MaxExtendedLengthPacketMask retInstance = MaxExtendedLengthPacketMask.getInstance();
    if (null == retInstance) {
      retInstance = new MaxExtendedLengthPacketMask();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static MaxExtendedLengthPacketMask createMaxExtendedLengthPacketMask (MaxExtendedLengthPacketMask instance)
  {
    MaxExtendedLengthPacketMask clone =  new MaxExtendedLengthPacketMask(instance);
    return clone;
  }

  /**
   * A Capability from getInstance() is initialized before it is returned.
   */
  public static Capability createCapability ()
  {
    Capability retInstance = Capability.getInstance();
    if (null == retInstance) {
      retInstance = new Capability();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Capability createCapability (Capability instance)
  {
    Capability clone =  new Capability(instance);
    return clone;
  }

  /**
   * Activation uses the same reuse-or-construct choice.
   */
  public static Activation createActivation ()
  {
    Activation retInstance = Activation.getInstance();
    if (null == retInstance) {
      retInstance = new Activation();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Activation createActivation (Activation instance)
  {
    Activation clone =  new Activation(instance);
    return clone;
  }

  /**
   * HeartbeatRequest pairs with createHeartbeatResponse above and makes the same null test.
   */
  public static HeartbeatRequest createHeartbeatRequest ()
  {
    HeartbeatRequest retInstance = HeartbeatRequest.getInstance();
    if (null == retInstance) {
      retInstance = new HeartbeatRequest();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static HeartbeatRequest createHeartbeatRequest (HeartbeatRequest instance)
  {
    HeartbeatRequest clone =  new HeartbeatRequest(instance);
    return clone;
  }

  /**
   * A Control from getInstance() is reset through initialize(); otherwise a new one is built.
   */
  public static Control createControl ()
  {
    Control retInstance = Control.getInstance();
    if (null == retInstance) {
      retInstance = new Control();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Control createControl (Control instance)
  {
    Control clone =  new Control(instance);
    return clone;
  }

  /**
   * Comm is reused or constructed by the same rule.
   */
  public static Comm createComm ()
  {
    Comm retInstance = Comm.getInstance();
    if (null == retInstance) {
      retInstance = new Comm();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Comm createComm (Comm instance)
  {
    Comm clone =  new Comm(instance);
    return clone;
  }

  /**
   * A Status is allocated only when getInstance() returns null.
   */
  public static Status createStatus ()
  {
    Status retInstance = Status.getInstance();
    if (null == retInstance) {
      retInstance = new Status();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Status createStatus (Status instance)
  {
    Status clone =  new Status(instance);
    return clone;
  }

  /**
   * Code: a non-null getInstance() result is initialized and returned as is.
   */
  public static Code createCode ()
  {
    Code retInstance = Code.getInstance();
    if (null == retInstance) {
      retInstance = new Code();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Code createCode (Code instance)
  {
    Code clone =  new Code(instance);
    return clone;
  }

  /**
   * Cid is obtained from getInstance() when possible, otherwise constructed.
   */
  public static Cid createCid ()
  {
    Cid retInstance = Cid.getInstance();
    if (null == retInstance) {
      retInstance = new Cid();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Cid createCid (Cid instance)
  {
    Cid clone =  new Cid(instance);
    return clone;
  }

  /**
   * An AccessLevel from getInstance() passes through initialize() first.
   */
  public static AccessLevel createAccessLevel ()
  {
    AccessLevel retInstance = AccessLevel.getInstance();
    if (null == retInstance) {
      retInstance = new AccessLevel();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static AccessLevel createAccessLevel (AccessLevel instance)
  {
    AccessLevel clone =  new AccessLevel(instance);
    return clone;
  }

  /**
   * Product follows the same two-branch pattern.
   */
  public static Product createProduct ()
  {
    Product retInstance = Product.getInstance();
    if (null == retInstance) {
      retInstance = new Product();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Product createProduct (Product instance)
  {
    Product clone =  new Product(instance);
    return clone;
  }

  /**
   * NativeSupport is reused after initialize() or newly constructed.
   */
  public static NativeSupport createNativeSupport ()
  {
    NativeSupport retInstance = NativeSupport.getInstance();
    if (null == retInstance) {
      retInstance = new NativeSupport();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static NativeSupport createNativeSupport (NativeSupport instance)
  {
    NativeSupport clone =  new NativeSupport(instance);
    return clone;
  }

  /**
   * An Item is allocated only when getInstance() gives null.
   */
  public static Item createItem ()
  {
    Item retInstance = Item.getInstance();
    if (null == retInstance) {
      retInstance = new Item();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Item createItem (Item instance)
  {
    Item clone =  new Item(instance);
    return clone;
  }

  /**
   * Every String in this method is this package's class, so getInstance(), initialize() and the
   * constructor are its members, not java.lang.String's.
   */
  public static String createString ()
  {
    String retInstance = String.getInstance();
    if (null == retInstance) {
      retInstance = new String();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * new String(instance) calls the copy constructor of this package's String class, not the
   * java.lang.String constructor.
   */
  public static String createString (String instance)
  {
    String clone =  new String(instance);
    return clone;
  }

  /**
   * A Service from getInstance() is reset; a null leads to new Service().
   */
  public static Service createService ()
  {
    Service retInstance = Service.getInstance();
    if (null == retInstance) {
      retInstance = new Service();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Service createService (Service instance)
  {
    Service clone =  new Service(instance);
    return clone;
  }

  /**
   * Device follows the same reuse-or-construct rule.
   */
  public static Device createDevice ()
  {
    Device retInstance = Device.getInstance();
    if (null == retInstance) {
      retInstance = new Device();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Device createDevice (Device instance)
  {
    Device clone =  new Device(instance);
    return clone;
  }

  /**
   * A Passcode from getInstance() is initialized before the caller sees it.
   */
  public static Passcode createPasscode ()
  {
    Passcode retInstance = Passcode.getInstance();
    if (null == retInstance) {
      retInstance = new Passcode();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Passcode createPasscode (Passcode instance)
  {
    Passcode clone =  new Passcode(instance);
    return clone;
  }

  /**
   * I32 uses the same null test on getInstance().
   */
  public static I32 createI32 ()
  {
    I32 retInstance = I32.getInstance();
    if (null == retInstance) {
      retInstance = new I32();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static I32 createI32 (I32 instance)
  {
    I32 clone =  new I32(instance);
    return clone;
  }

  /**
   * A Bool is reused after initialize() or newly constructed.
   */
  public static Bool createBool ()
  {
    Bool retInstance = Bool.getInstance();
    if (null == retInstance) {
      retInstance = new Bool();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static Bool createBool (Bool instance)
  {
    Bool clone =  new Bool(instance);
    return clone;
  }

  /**
   * AuthenticateResponse pairs with createAuthenticateRequest and makes the same choice.
   */
  public static AuthenticateResponse createAuthenticateResponse ()
  {
    AuthenticateResponse retInstance = AuthenticateResponse.getInstance();
    if (null == retInstance) {
      retInstance = new AuthenticateResponse();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static AuthenticateResponse createAuthenticateResponse (AuthenticateResponse instance)
  {
    AuthenticateResponse clone =  new AuthenticateResponse(instance);
    return clone;
  }

  /**
   * A ConnectResponse is allocated only on a null from getInstance().
   */
  public static ConnectResponse createConnectResponse ()
  {
    ConnectResponse retInstance = ConnectResponse.getInstance();
    if (null == retInstance) {
      retInstance = new ConnectResponse();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  public static ConnectResponse createConnectResponse (ConnectResponse instance)
  {
    ConnectResponse clone =  new ConnectResponse(instance);
    return clone;
  }

  /**
   * Last no-argument factory: a DaysRemaining from getInstance() is initialized; otherwise a new
   * one is built.
   */
  public static DaysRemaining createDaysRemaining ()
  {
    DaysRemaining retInstance = DaysRemaining.getInstance();
    if (null == retInstance) {
      retInstance = new DaysRemaining();
    } else {
      retInstance.initialize();
    }
    return retInstance;
  }

  /**
   * Returns a new DaysRemaining from the copy constructor and does not call getInstance().
   */
  public static DaysRemaining createDaysRemaining (DaysRemaining instance)
  {
    DaysRemaining clone =  new DaysRemaining(instance);
    return clone;
  }

}
