/*
 * Holds one comm XML element: optional text plus up to nine child messages (connect, disconnect,
 * authenticate and heartbeat requests and responses, and program ready), each kept as a nullable
 * reference. Instances can be recycled through a static queue: getInstance pops a previously
 * released Comm, and release pushes this object back and calls release on each non-null child. The
 * copy constructor deep-copies text and children, equals and hashCode look only at the children,
 * and toXML serialises the element into a buffer the caller supplies.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

public class Comm implements Serializable
{
  private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";
  
  /**
   * Shared pool of released Comm objects, filled by release and drained from the front by
   * getInstance; it holds references, so a pooled object keeps whatever state it had when it was
   * released.
   */
  static volatile ObjectArrayList instanceQueue = new ObjectArrayList();
  /**
   * Element character content; every constructor creates it non-null, setElementText overwrites
   * it, and initialize, clear and release leave it untouched.
   */
  private StringBuffer text;
  private ConnectRequest myConnectRequest;
  private ConnectResponse myConnectResponse;
  private DisconnectRequest myDisconnectRequest;
  private DisconnectResponse myDisconnectResponse;
  private AuthenticateRequest myAuthenticateRequest;
  private AuthenticateResponse myAuthenticateResponse;
  private HeartbeatRequest myHeartbeatRequest;
  private HeartbeatResponse myHeartbeatResponse;
  private ProgramReady myProgramReady;
  
  
  private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";
  
  
  
  /**
   * Drops the references to all nine children without releasing them and without touching text;
   * same effect as clear, but public.
   */
  public final void initialize()
  {
    myConnectRequest = null;
    myConnectResponse = null;
    myDisconnectRequest = null;
    myDisconnectResponse = null;
    myAuthenticateRequest = null;
    myAuthenticateResponse = null;
    myHeartbeatRequest = null;
    myHeartbeatResponse = null;
    myProgramReady = null;
  }
  















  /**
   * Takes the entry at index 0 and removes it, so two calls never hand out the same pooled entry;
   * returns null on an empty pool instead of building a new Comm, so callers must fall back to the
   * constructor themselves.
   */
  public static Comm getInstance()
  {
    Comm retVal = null;
    if (instanceQueue.size() > 0)
    {
      retVal = (Comm)instanceQueue.get(0);
      instanceQueue.remove(0);
    }
    return retVal;
  }
  



  // Returns this instance to the pool (exact Comm class only) and releases the children
  public final void release()
  {
    // The empty case skips the scan; otherwise contains with false compares by identity, so an
    // object already in the pool is not added twice, while a distinct but equal Comm still is.
    if (instanceQueue.size() == 0) {
      Class cls = getClass();
      // The exact class check keeps subclass instances out of the pool, so getInstance only ever
      // returns plain Comm objects.
      if (Comm.class == cls) {
        instanceQueue.add(this);
      }
    } else if (!instanceQueue.contains(this, false)) {
      Class cls = getClass();
      if (Comm.class == cls) {
        instanceQueue.add(this);
      }
    }
    // Children are released after this object is queued, in the order connect, disconnect,
    // authenticate, heartbeat, program ready, and the references to them are kept.
    if (myConnectRequest != null) {
      myConnectRequest.release();
    }
    if (myConnectResponse != null) {
      myConnectResponse.release();
    }
    if (myDisconnectRequest != null) {
      myDisconnectRequest.release();
    }
    if (myDisconnectResponse != null) {
      myDisconnectResponse.release();
    }
    if (myAuthenticateRequest != null) {
      myAuthenticateRequest.release();
    }
    if (myAuthenticateResponse != null) {
      myAuthenticateResponse.release();
    }
    if (myHeartbeatRequest != null) {
      myHeartbeatRequest.release();
    }
    if (myHeartbeatResponse != null) {
      myHeartbeatResponse.release();
    }
    if (myProgramReady != null) {
      myProgramReady.release();
    }
  }
  



  public Comm()
  {
    this.text = new StringBuffer();
    
    myConnectRequest = null;
    myConnectResponse = null;
    myDisconnectRequest = null;
    myDisconnectResponse = null;
    myAuthenticateRequest = null;
    myAuthenticateResponse = null;
    myHeartbeatRequest = null;
    myHeartbeatResponse = null;
    myProgramReady = null;
  }
  






  /**
   * Deep copy: this() sets up fresh empty state, the null check then throws
   * IllegalArgumentException, text is copied into a new buffer and each non-null child goes
   * through its own copy constructor, so the copy shares no mutable object with other.
   */
  Comm(Comm other)
  {
    this();
    if (other == null) {
      throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
    }
    this.text = new StringBuffer(other.text.toString());
    if (other.myConnectRequest != null) {
      myConnectRequest = new ConnectRequest(other.myConnectRequest);
    }
    if (other.myConnectResponse != null) {
      myConnectResponse = new ConnectResponse(other.myConnectResponse);
    }
    if (other.myDisconnectRequest != null) {
      myDisconnectRequest = new DisconnectRequest(other.myDisconnectRequest);
    }
    if (other.myDisconnectResponse != null) {
      myDisconnectResponse = new DisconnectResponse(other.myDisconnectResponse);
    }
    if (other.myAuthenticateRequest != null) {
      myAuthenticateRequest = new AuthenticateRequest(other.myAuthenticateRequest);
    }
    if (other.myAuthenticateResponse != null) {
      myAuthenticateResponse = new AuthenticateResponse(other.myAuthenticateResponse);
    }
    if (other.myHeartbeatRequest != null) {
      myHeartbeatRequest = new HeartbeatRequest(other.myHeartbeatRequest);
    }
    if (other.myHeartbeatResponse != null) {
      myHeartbeatResponse = new HeartbeatResponse(other.myHeartbeatResponse);
    }
    if (other.myProgramReady != null) {
      myProgramReady = new ProgramReady(other.myProgramReady);
    }
  }
  
  /**
   * Compares the nine children pairwise through EqualsUtil.areEqual and ignores text; a null
   * argument fails the instanceof test and gives false.
   */
  public boolean equals(Comm other)
  {
    boolean result = true;
    if (this == other) {
      return true;
    }
    if (!(other instanceof Comm)) {
      result = false;
    } else {
      Comm that = other;
      boolean boolResultConnectRequest = EqualsUtil.areEqual(myConnectRequest, that.myConnectRequest);
      boolean boolResultConnectResponse = EqualsUtil.areEqual(myConnectResponse, that.myConnectResponse);
      boolean boolResultDisconnectRequest = EqualsUtil.areEqual(myDisconnectRequest, that.myDisconnectRequest);
      boolean boolResultDisconnectResponse = EqualsUtil.areEqual(myDisconnectResponse, that.myDisconnectResponse);
      boolean boolResultAuthenticateRequest = EqualsUtil.areEqual(myAuthenticateRequest, that.myAuthenticateRequest);
      boolean boolResultAuthenticateResponse = EqualsUtil.areEqual(myAuthenticateResponse, that.myAuthenticateResponse);
      boolean boolResultHeartbeatRequest = EqualsUtil.areEqual(myHeartbeatRequest, that.myHeartbeatRequest);
      boolean boolResultHeartbeatResponse = EqualsUtil.areEqual(myHeartbeatResponse, that.myHeartbeatResponse);
      boolean boolResultProgramReady = EqualsUtil.areEqual(myProgramReady, that.myProgramReady);
      if ((!boolResultConnectRequest) || (!boolResultConnectResponse) || (!boolResultDisconnectRequest) || (!boolResultDisconnectResponse) || (!boolResultAuthenticateRequest) || (!boolResultAuthenticateResponse) || (!boolResultHeartbeatRequest) || (!boolResultHeartbeatResponse) || (!boolResultProgramReady)) {
        result = false;
      }
    }
    return result;
  }
  
  /**
   * Seeds with 23 and folds in each child through HashCodeUtil.hash in declaration order; text is
   * left out, as in equals, so two Comm objects that differ only in text hash alike.
   */
  public int hashCode()
  {
    int result = 23;
    result = HashCodeUtil.hash(result, myConnectRequest);
    result = HashCodeUtil.hash(result, myConnectResponse);
    result = HashCodeUtil.hash(result, myDisconnectRequest);
    result = HashCodeUtil.hash(result, myDisconnectResponse);
    result = HashCodeUtil.hash(result, myAuthenticateRequest);
    result = HashCodeUtil.hash(result, myAuthenticateResponse);
    result = HashCodeUtil.hash(result, myHeartbeatRequest);
    result = HashCodeUtil.hash(result, myHeartbeatResponse);
    result = HashCodeUtil.hash(result, myProgramReady);
    return result;
  }
  
  final void clear()
  {
    myConnectRequest = null;
    myConnectResponse = null;
    myDisconnectRequest = null;
    myDisconnectResponse = null;
    myAuthenticateRequest = null;
    myAuthenticateResponse = null;
    myHeartbeatRequest = null;
    myHeartbeatResponse = null;
    myProgramReady = null;
  }
  
  public final java.lang.String getElementText()
  {
    return this.text.toString();
  }
  
  /**
   * Reuses the existing buffer by emptying it and then appending, so the text becomes exactly
   * value; a null value is appended by StringBuffer as the four characters null.
   */
  public final void setElementText(java.lang.String value)
  {
    if (this.text.length() > 0) {
      this.text.setLength(0);
    }
    this.text.append(value);
  }
  

  /**
   * Accepts any text, in line with ALLOWED_ELEMENT_TEXT_VALUES.
   */
  private final boolean validateElementText()
  {
    return true;
  }
  



  public final ConnectRequest getConnectRequest()
  {
    return myConnectRequest;
  }
  


  /**
   * Each setter stores the given reference without copying it or releasing the previous child;
   * passing null removes that child from toXML output, equals and hashCode.
   */
  public final void setConnectRequest(ConnectRequest value)
  {
    myConnectRequest = value;
  }
  



  public final ConnectResponse getConnectResponse()
  {
    return myConnectResponse;
  }
  


  public final void setConnectResponse(ConnectResponse value)
  {
    myConnectResponse = value;
  }
  



  public final DisconnectRequest getDisconnectRequest()
  {
    return myDisconnectRequest;
  }
  


  public final void setDisconnectRequest(DisconnectRequest value)
  {
    myDisconnectRequest = value;
  }
  



  public final DisconnectResponse getDisconnectResponse()
  {
    return myDisconnectResponse;
  }
  


  public final void setDisconnectResponse(DisconnectResponse value)
  {
    myDisconnectResponse = value;
  }
  



  public final AuthenticateRequest getAuthenticateRequest()
  {
    return myAuthenticateRequest;
  }
  


  public final void setAuthenticateRequest(AuthenticateRequest value)
  {
    myAuthenticateRequest = value;
  }
  



  public final AuthenticateResponse getAuthenticateResponse()
  {
    return myAuthenticateResponse;
  }
  


  public final void setAuthenticateResponse(AuthenticateResponse value)
  {
    myAuthenticateResponse = value;
  }
  



  public final HeartbeatRequest getHeartbeatRequest()
  {
    return myHeartbeatRequest;
  }
  


  public final void setHeartbeatRequest(HeartbeatRequest value)
  {
    myHeartbeatRequest = value;
  }
  



  public final HeartbeatResponse getHeartbeatResponse()
  {
    return myHeartbeatResponse;
  }
  


  public final void setHeartbeatResponse(HeartbeatResponse value)
  {
    myHeartbeatResponse = value;
  }
  



  public final ProgramReady getProgramReady()
  {
    return myProgramReady;
  }
  


  public final void setProgramReady(ProgramReady value)
  {
    myProgramReady = value;
  }
  



  /**
   * Appends rather than returns, so a parent element can serialise several children into one
   * shared buffer; text goes through XmlEscape and is written before any child.
   */
  public final void toXML(StringBuffer retStringBuffer)
  {
    retStringBuffer.append("<");
    retStringBuffer.append("comm");
    
    retStringBuffer.append(">");
    if (text != null) {
      XmlEscape.append(retStringBuffer, text.toString());
    }
    // Children are written in this fixed order whatever order they were set in; for example, with
    // text ok and only a heartbeat request set, the output is <comm>, the escaped ok, the
    // heartbeat request's own XML, then </comm>.
    if (myConnectRequest != null) {
      myConnectRequest.toXML(retStringBuffer);
    }
    if (myConnectResponse != null) {
      myConnectResponse.toXML(retStringBuffer);
    }
    if (myDisconnectRequest != null) {
      myDisconnectRequest.toXML(retStringBuffer);
    }
    if (myDisconnectResponse != null) {
      myDisconnectResponse.toXML(retStringBuffer);
    }
    if (myAuthenticateRequest != null) {
      myAuthenticateRequest.toXML(retStringBuffer);
    }
    if (myAuthenticateResponse != null) {
      myAuthenticateResponse.toXML(retStringBuffer);
    }
    if (myHeartbeatRequest != null) {
      myHeartbeatRequest.toXML(retStringBuffer);
    }
    if (myHeartbeatResponse != null) {
      myHeartbeatResponse.toXML(retStringBuffer);
    }
    if (myProgramReady != null) {
      myProgramReady.toXML(retStringBuffer);
    }
    // An element with empty text and no children still writes both tags, giving <comm></comm>.
    retStringBuffer.append("</");
    retStringBuffer.append("comm");
    
    retStringBuffer.append(">");
  }
}
