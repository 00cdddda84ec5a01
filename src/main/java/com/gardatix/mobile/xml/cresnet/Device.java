/*
 * Represents a device element as text plus four optional children: product, version, capability
 * and max extended length packet mask, each reached through plain getters and setters. Instances
 * can be pooled: release puts this object on a shared static queue and releases each non-null
 * child, and getInstance takes the oldest queued object or returns null. The copy constructor
 * duplicates the text and copies each non-null child through its own copy constructor. equals and
 * hashCode look only at the four children, and toXML writes escaped text followed by the children
 * in a fixed order.
 */
package com.gardatix.mobile.xml.cresnet;

import cern.colt.list.ObjectArrayList;

import java.io.Serializable;

/**
 * <b>Class: Device</b><br>
 */
public class Device implements Serializable 
{

	private static final java.lang.String NULL_PASSED_TO_COPY_CONSTRUCTOR = "A null value was passed to the copy constructor";

	private static final java.lang.String ALLOWED_ELEMENT_TEXT_VALUES = "All values are allowed";

	/**
	 * The instance queue for this class is used to maintain instances that are no longer being used so that they may be 
	 * recycled instead of creating new objects.
	 */
	static volatile ObjectArrayList instanceQueue = new ObjectArrayList();

	/**
	 * The text StringBuffer for this element. 
	 */
	private StringBuffer text = new StringBuffer();
	/**
	 * Each child is optional; a null child is skipped by release, the copy constructor and toXML.
	 */
	private Product myProduct;
	private Version myVersion;
	private Capability myCapability;
	private MaxExtendedLengthPacketMask myMaxExtendedLengthPacketMask;

	/**
	 * Singleton initialize.
	 */
	public final void initialize()
	{
		// Resets only the four child references; the text buffer is left as it is.
		myProduct = null;
		myVersion = null;
		myCapability = null;
		myMaxExtendedLengthPacketMask = null;
	}

	/**
	 * Retrieves a recycled instance, or null if none is queued.
	 */
	public static Device getInstance()
	{
		// Takes from index 0, so the queue hands out the oldest released instance first; callers
		// must construct a new Device when this returns null.
		Device retVal = null;
		if (instanceQueue.size() > 0) 
		{
			retVal = (Device)instanceQueue.get(0);
			instanceQueue.remove(0);
		}
		return retVal;
	}

	/**
	 * Recycles the current instance and child instances.
	 */
	public final void release()
	{
		// Only exact Device instances are queued, never subclasses. The empty check avoids the
		// contains scan, and contains with false compares by identity, so one object is not queued
		// twice.
		if( instanceQueue.size() == 0 && Device.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
		else if( !instanceQueue.contains(this, false) && Device.class == this.getClass() )
		{
			instanceQueue.add(this);
		}
		// After this object is queued, each non-null child is released in turn.
		if(myProduct != null)
		{
			myProduct.release();
		}
		if(myVersion != null)
		{
			myVersion.release();
		}
		if(myCapability != null)
		{
			myCapability.release();
		}
		if(myMaxExtendedLengthPacketMask != null)
		{
			myMaxExtendedLengthPacketMask.release();
		}
	}

	/**
	 * Default Constructor.
	 * This constructor may be used to construct Device objects directly.
	 */  
	public Device()
	{
	}

	/**
	 * Copy Constructor.  Returns a deep copy of the supplied Device.
	 * @link com.gardatix.mobile.xml.cresnet.Device
	 */
	Device(Device other)
	{
		if(other == null)
		{
			throw new IllegalArgumentException(NULL_PASSED_TO_COPY_CONSTRUCTOR);
		}

		// The text goes into a new buffer, so later edits to either object's text leave the other
		// unchanged.
		text = new StringBuffer(other.text.toString());
		if(other.myProduct != null)
		{
			// Children are copied through their own copy constructors; null children stay null.
			myProduct = new Product(other.myProduct);
		}
		if(other.myVersion != null)
		{
			myVersion = new Version(other.myVersion);
		}
		if(other.myCapability != null)
		{
			myCapability = new Capability(other.myCapability);
		}
		if(other.myMaxExtendedLengthPacketMask != null)
		{
			myMaxExtendedLengthPacketMask = new MaxExtendedLengthPacketMask(other.myMaxExtendedLengthPacketMask);
		}
	}

	public boolean equals(Device other)
	{
		if(this == other)
		{
			return true;
		}
		else if(!(other instanceof Device))
		{
			return false;
		}
		else
		{
			Device otherDevice = other;

			// Text takes no part in equality, so devices with different text but equal children
			// compare equal.
			boolean boolResultProduct = EqualsUtil.areEqual(myProduct, otherDevice.myProduct);
			boolean boolResultVersion = EqualsUtil.areEqual(myVersion, otherDevice.myVersion);
			boolean boolResultCapability = EqualsUtil.areEqual(myCapability, otherDevice.myCapability);
			boolean boolResultMaxExtendedLengthPacketMask = EqualsUtil.areEqual(myMaxExtendedLengthPacketMask, otherDevice.myMaxExtendedLengthPacketMask);

			if( 	!boolResultProduct || 
					!boolResultVersion || 
					!boolResultCapability || 
					!boolResultMaxExtendedLengthPacketMask 
					)
			{
				return false;
			}
			else return true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		// Starts from 23 and folds in the same four children that equals compares.
		int result = 23;
		result = HashCodeUtil.hash(result, myProduct);
		result = HashCodeUtil.hash(result, myVersion);
		result = HashCodeUtil.hash(result, myCapability);
		result = HashCodeUtil.hash(result, myMaxExtendedLengthPacketMask);
		return  result;
	}

	/**
	 * Hook for clearing the state of this instance before it is reused.
	 */
	final void clear()
	{
		myProduct = null;
		myVersion = null;
		myCapability = null;
		myMaxExtendedLengthPacketMask = null;
	}

	public final java.lang.String getElementText()
	{
		return text.toString();
	}

	public final void setElementText(java.lang.String value)
	{
		// The buffer is emptied and refilled, so the call replaces rather than appends; a null
		// value stores the four characters "null", as StringBuffer.append does.
		if (text.length() > 0) 
		{
			text.setLength(0);
		}
		text.append(value);
	}

	private final boolean validateElementText()
	{
		return true;
	}

	public final Product getProduct()
	{
		return myProduct;
	}

	public final void setProduct(Product value)
	{
		myProduct = value;
	}

	public final Version getVersion()
	{
		return myVersion;
	}

	public final void setVersion(Version value)
	{
		myVersion = value;
	}

	public final Capability getCapability()
	{
		return myCapability;
	}

	public final void setCapability(Capability value)
	{
		myCapability = value;
	}

	public final MaxExtendedLengthPacketMask getMaxExtendedLengthPacketMask()
	{
		return myMaxExtendedLengthPacketMask;
	}

	public final void setMaxExtendedLengthPacketMask(MaxExtendedLengthPacketMask value)
	{
		myMaxExtendedLengthPacketMask = value;
	}

	public final void toXML(final StringBuffer retStringBuffer)
	{
		retStringBuffer.append("<");
		retStringBuffer.append("device");
		retStringBuffer.append(">");
		if (text != null) 
		{
			// Text is escaped through XmlEscape and written before any child element.
			XmlEscape.append(retStringBuffer, text.toString());
		}
		// Children are written in the order product, version, capability, mask, whatever order
		// their setters were called in.
		if(myProduct != null)
		{
			myProduct.toXML(retStringBuffer);
		}
		if(myVersion != null)
		{
			myVersion.toXML(retStringBuffer);
		}
		if(myCapability != null)
		{
			myCapability.toXML(retStringBuffer);
		}
		if(myMaxExtendedLengthPacketMask != null)
		{
			myMaxExtendedLengthPacketMask.toXML(retStringBuffer);
		}
		retStringBuffer.append("</");
		retStringBuffer.append("device");
		retStringBuffer.append(">");
	}
}
