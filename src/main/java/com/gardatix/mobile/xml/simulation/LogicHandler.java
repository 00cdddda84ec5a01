/*
 * Fills a Logic object from the SAX events inside a logic element and its analogRamp, interlock
 * and toggle children. For each child start tag, startElement gets a fresh child from
 * ObjectFactory, applies its attributes and attaches it to curElement. Interlock content is handed
 * off by making the parser send its events to an InterlockHandler, which reports back through
 * onValueChange. Character data gathers in a shared buffer that each start tag empties. When logic
 * closes, end() sets the text, notifies the listener and gives the parser back to the parent
 * handler.
 */
package com.gardatix.mobile.xml.simulation;

import cern.colt.list.ObjectArrayList;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Acts as a listener for the nested InterlockHandler and as a notifier toward whatever handler
 * created it.
 */
public class LogicHandler extends DefaultHandler implements IValueChangeListener, IValueChangeNotifier
{
   
  /**
   * Receives the finished Logic from end(); while null, end() notifies no one.
   */
  private IValueChangeListener valueChangeListener;
  /**
   * Each cur field holds the child currently being filled and is replaced with a new object at
   * that child's start tag.
   */
  private AnalogRamp curAnalogRamp;
  private Interlock curInterlock;
  /**
   * Created on the first interlock element and reused through init for later ones.
   */
  private InterlockHandler interlockHandler;
  private Toggle curToggle;
  private Logic curElement;
  /**
   * Also handed to the InterlockHandler so its errors can report line numbers too; while null,
   * wrapped exceptions carry no location.
   */
  private Locator mLocator;
  
  @Override
    public void setDocumentLocator(Locator locator) {
        mLocator = locator;
    }
  
  /** arguments */
  private DefaultHandler parent;
  private org.xml.sax.XMLReader parser;
  /**
   * path, params and inputSource are only forwarded to the InterlockHandler.
   */
  private ObjectArrayList path;
  private Hashtable params;
  private String chosenName = null;
  private InputSource inputSource;
  
  /** Constructor. Takes the current element and populates it
    from the SAX stream.
  */
  public LogicHandler(Logic curElement, InputSource inputSource, ObjectArrayList path,
    Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent)
    throws SAXException
  {
    if (curElement == null)
    {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = params;
    this.parent = parent;
    this.parser = parser;
    this.inputSource = inputSource;
    this.curElement = curElement;
    // Starting capacity only; characters() allocates a new array on every append.
    this.text = new char[16];
    this.textLen = 0;
  }
  
  /** Initializes the current element and populates it
    from the SAX stream.
  */
 
    public final void init(Logic curElement, InputSource inputSource, ObjectArrayList path,Hashtable params, Attributes attrs, XMLReader parser, DefaultHandler parent)
    throws SAXException
  {
    // Lets one handler be reused for another logic element; the text array is kept, but its length
    // is reset.
    if (curElement == null)
    {
      throw new IllegalArgumentException("curElement is null");
    }
    this.path = path;
    this.params = params;
    this.parent = parent;
    this.parser = parser;
    this.inputSource = inputSource;
    this.curElement = curElement;
    this.textLen = 0;
  }
    
  public final void setValueChangeListener(IValueChangeListener listener)
  {
    valueChangeListener = listener;
  }
  
  /**
   * Called by the nested handler when its element is done. The checks are independent, so the
   * object is routed to the update method for its runtime type.
   */
  public final void onValueChange(Object valueChangeContext)
  {
    if (valueChangeContext instanceof AnalogRamp)
      updateAnalogRamp((AnalogRamp)valueChangeContext);
    if (valueChangeContext instanceof Interlock)
      updateInterlock((Interlock)valueChangeContext);
    if (valueChangeContext instanceof Toggle)
      updateToggle((Toggle)valueChangeContext);
  }
    
    public final void start(Attributes attrs)
    throws SAXException
  {
  }
    
  private char[] text;
  private int textLen;
  public final void end()
  throws SAXException
  {
    String elementText = getText();
    // With non-empty text, curElement becomes whatever ObjectFactory.createLogic returns for it,
    // and the text and the notification then go to that object.
    if (curElement != null && elementText != null && elementText.length()>0)
    {
      curElement = ObjectFactory.createLogic(curElement);
    }
    try
    {
    	curElement.setElementText(elementText);
    }
    catch (NumberFormatException e)
    {
        throwLocationWrappedSaxException(e, "logic", null, elementText);
    }
    
    if (valueChangeListener != null)
    {
      valueChangeListener.onValueChange(curElement);
    }
  }
  
  public final void startAnalogRamp(Attributes attrs)
    throws SAXException
  {
      // Each attribute has its own try so the message names the attribute that failed. An absent
      // attribute reaches the setter as null, because Attributes.getValue returns null for it.
      try
      {
      	curAnalogRamp.setDownDigitalJoinField((String)attrs.getValue("downDigitalJoin"));
	  	}
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "downDigitalJoin", attrs.getValue("downDigitalJoin"));
        }
        
      try
      {
      	curAnalogRamp.setOutputAnalogJoinField((String)attrs.getValue("outputAnalogJoin"));
	  }
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "outputAnalogJoin", attrs.getValue("outputAnalogJoin"));
        }
        
      try
      {
      	curAnalogRamp.setRampTimeField((String)attrs.getValue("rampTime"));
	  }
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "rampTime", attrs.getValue("rampTime"));
        }
        
      try
      {
      	curAnalogRamp.setRampValueField((String)attrs.getValue("rampValue"));
	  }
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "rampValue", attrs.getValue("rampValue"));
        }
        
      try
      {
      	curAnalogRamp.setUpDigitalJoinField((String)attrs.getValue("upDigitalJoin"));
	  }
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "upDigitalJoin", attrs.getValue("upDigitalJoin"));
        }
        
    // Attaches the ramp when it opens, so it is already a child of curElement before its text
    // arrives.
    updateAnalogRamp(curAnalogRamp);
  }
  
  /**
   * Removing before adding means the start, end and listener calls for one ramp leave one entry
   * rather than several, as long as removeAnalogRamp matches that object.
   */
  public final void updateAnalogRamp(AnalogRamp retVal)
  {
      curElement.removeAnalogRamp(curAnalogRamp);
      curElement.addAnalogRamp(retVal);
  }
  
  public final void endAnalogRamp()
  throws SAXException
  {
      String elementText = getText();
      try
	  {
    	curAnalogRamp.setElementText(elementText);
	  }
      catch (NumberFormatException e)
      {
          throwLocationWrappedSaxException(e, "logic", null, elementText);
      }
      // Emptying the buffer here keeps the ramp's text out of the logic text. For example, with
      // "<logic>a<toggle>b</toggle>c</logic>", the toggle start drops "a", endToggle gets "b", and
      // end() gets only "c".
      textLen = 0;
      updateAnalogRamp(curAnalogRamp);
  }
  /**
   * Attributes are not read here; startElement passes attrs to the InterlockHandler instead.
   */
  public final void startInterlock(Attributes attrs)
    throws SAXException
  {
    updateInterlock(curInterlock);
  }
  
  public final void updateInterlock(Interlock retVal)
  {
      curElement.removeInterlock(curInterlock);
      curElement.addInterlock(retVal);
  }
  public final void startToggle(Attributes attrs)
    throws SAXException
  {
      try
      {
      	curToggle.setIdField((String)attrs.getValue("id"));
	  }
        catch (NumberFormatException e)
        {
          throwLocationWrappedSaxException(e, "logic", "id", attrs.getValue("id"));
        }
        
    updateToggle(curToggle);
  }
  
  public final void updateToggle(Toggle retVal)
  {
      curElement.removeToggle(curToggle);
      curElement.addToggle(retVal);
  }
  
  public final void endToggle()
  throws SAXException
  {
      String elementText = getText();
      try
	  {
    	curToggle.setElementText(elementText);
	  }
      catch (NumberFormatException e)
      {
          throwLocationWrappedSaxException(e, "logic", null, elementText);
      }
      textLen = 0;
      updateToggle(curToggle);
  }
  
  public final String getText()
    throws SAXException
  {
    // Yields an empty string when no characters have arrived since the last reset.
    return new String(text, 0, textLen);
  }
     
public final void startElement(String uri, String localName, String qName, Attributes attrs)
    throws SAXException
  { 
    chosenName = null;
  	// A parser that is not namespace-aware leaves localName empty, so the qualified name is used
  	// instead.
  	if (localName != null && localName.length()>0)
    {
      chosenName=localName;
    }
    else
    {
      chosenName=qName;
    }
    // Every start tag empties the buffer, including names this handler ignores.
    textLen = 0;
  if (chosenName.equals("analogRamp"))
    {
      curAnalogRamp = ObjectFactory.createAnalogRamp();
      startAnalogRamp(attrs);
    }
  if (chosenName.equals("interlock"))
      {   
        curInterlock = ObjectFactory.createInterlock();
        startInterlock(attrs);
        // Passing this as the parent and the listener lets the nested handler hand control and the
        // finished interlock back here.
        if (interlockHandler == null) {
            interlockHandler = new InterlockHandler(curInterlock, inputSource,this.path,this.params, attrs, parser, (DefaultHandler)this);
        } else {
            interlockHandler.init(curInterlock, inputSource,this.path,this.params, attrs, parser, (DefaultHandler)this);
        }
        interlockHandler.setValueChangeListener((IValueChangeListener)this);  
        interlockHandler.setDocumentLocator(mLocator);
        // From here on, events go to interlockHandler, which is why endElement has no interlock
        // case.
        parser.setContentHandler(interlockHandler);
      }
  if (chosenName.equals("toggle"))
      {
      curToggle = ObjectFactory.createToggle();
      startToggle(attrs);
      }
  }
  
  public final void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    String chosenName;
  	if (localName != null && localName.length()>0)
    {
      chosenName=localName;
    }
    else
    {
      chosenName=qName;
    }
  
        if (chosenName.equals("logic"))
      {
        // end() must run before control returns to the parent, so the Logic is complete and the
        // listener has been notified first.
        end();
        parser.setContentHandler(parent);
      }
      if (chosenName.equals("analogRamp"))
      {
        endAnalogRamp();
      }
      if (chosenName.equals("toggle"))
      {
        endToggle();
      }
  }
    
  /**
   * SAX may split one text node across several calls, so each call appends. For example, with
   * textLen 3 and length 4, a 7-char array gets the old 3 chars and then the new 4.
   */
  public final void characters(char[] ch, int start, int length)
       throws SAXException 
  {
    char[] tmp;
    if (length > 0)
    {
      tmp = text;
      text = new char[textLen+length];
      System.arraycopy(tmp, 0, text, 0, textLen);
      System.arraycopy(ch, start, text, textLen, length);
      textLen += length;
    }
    
  }
  
  private final void throwLocationWrappedSaxException(Exception e,
          String elementName,
          String attributeName,
          String problemValue)
          throws SAXException
  {
      // Without a locator, the cause is wrapped with no message.
      if (mLocator == null) {
          throw new SAXException(e);
      } else {
          StringBuffer location = new StringBuffer(e.getClass().getSimpleName());
          if (elementName != null) {
              location.append(" on element '");
              location.append(elementName);
              location.append("'");
          }
          if (attributeName != null) {
              location.append(" for attribute '");
              location.append(attributeName);
              location.append("'");
          }
          if (problemValue != null) {
              location.append(" with value '");
              location.append(problemValue);
              location.append("'");
          }
          location.append(" at line ");
          location.append(mLocator.getLineNumber());
          
          throw new SAXException(location.toString(), e);
      }
  }    
}
