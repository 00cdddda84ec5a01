package com.gardatix.mobile.net;

/**
 * Base of every request and response: anything that renders as XML.
 */
public interface IMessage 
{
	/**
	 * Returns XML representation of this message.
	 * @return String
	 */
	String toXML();
}
