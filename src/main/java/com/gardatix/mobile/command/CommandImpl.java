package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IRepeatableRequestChangeListener;
import com.gardatix.mobile.net.IRequest;
import com.gardatix.mobile.net.IResponseHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * \addtogroup Command
 * @{
 */ 
/**
 Implements ICommand and ICresnetCommand and passes an IRequest to an ICresnetClient so that it can be sent to the SIMPL+ program.
 */
public class CommandImpl implements ICommand,ICresnetCommand{
	/**
	 * Ten instances are built at class load, so the first create calls allocate nothing.
	 */
	private static final int PREPOPULATE_COUNT = 10;
	protected static volatile Vector instanceQueue = new Vector();
	
	static 
	{
		for(int i=0; i<PREPOPULATE_COUNT; i++)
		{
			instanceQueue.addElement(new CommandImpl());
		}
	}
	
	public static synchronized CommandImpl create()
	{
		// Takes from the front of the pool, or builds a fresh instance when the pool is empty.
		return instanceQueue.size() > 0 ? (CommandImpl)instanceQueue.remove(0) : new CommandImpl();
	}
	
	public void release()
	{
		// The contains check keeps an instance from being queued twice, which would let two create
		// calls return the same object. Listeners and handler are cleared; request and client are
		// not, so the next user must set request and client.
		handler = null;
		listeners.clear();
		if (!instanceQueue.contains(this))
		{
			instanceQueue.addElement(this);
		}
	}
	private volatile Hashtable listeners = new Hashtable();
	/**
	 * Constructor for pooled instances
	 */
	private CommandImpl()
	{
	}
	
   public CommandImpl(IRequest request, IResponseHandler handler, ICresnetClient client) {
      super();
      if(client==null) throw new IllegalArgumentException("client variable was null");
      if(handler==null) throw new IllegalArgumentException("handler variable was null");
      if(request==null) throw new IllegalArgumentException("request variable was null");
      
      this.client=client;
      this.handler=handler;
      this.request=request;
   }
   
	public CommandImpl(IRequest request, ICresnetClient client) {
		super();
		if (client == null)
			throw new IllegalArgumentException("client variable was null");
		if (request == null)
			throw new IllegalArgumentException("request variable was null");

		this.client = client;
		this.request = request;
	}
   
   public void setClient(ICresnetClient client) {
   	this.client=client;
   }
   
   public void setHandler(IResponseHandler handler) {
   	this.handler = handler;
   }

	public void setRequest(IRequest request) {
		this.request = request;
	}

	/**
	 * Hands this command to the client for delivery
	 */
	public void execute(){
		// The client must be set first. Pooled instances have none until setClient is called.
		client.execute(this);
	}
	
	public IRequest getRequest() {
		return request;
	}

	public IResponseHandler getResponseHandler() {
		return handler;
	}
	
	public void update(IJoinValue joinValue) {
		if(null != joinValue && request instanceof IRepeatableRequestChangeListener) {
			IRepeatableRequestChangeListener rrcl = (IRepeatableRequestChangeListener)request;
			rrcl.onChange(joinValue);
		}
		
		if(this.listeners!=null)
		{
			// Keys and values are the same listener, so looking up each value as a key returns it.
			Enumeration keys = this.listeners.elements();
			while(keys.hasMoreElements())
			{
				 ICommandUpdateListener listener = (ICommandUpdateListener)this.listeners.get(keys.nextElement());
				if(listener!=null)
				{
					// Listeners are called even when joinValue is null. Only the repeatable
					// request is skipped for null.
					listener.update(joinValue);
				}
			}
		}
	}

	private IRequest request;
	private IResponseHandler handler;
	private ICresnetClient client;

	@Override
	public void addUpdateListener(ICommandUpdateListener listener) {
		// Keyed by the listener itself, so adding it twice keeps one entry. Hashtable rejects a
		// null listener.
		listeners.put(listener, listener);		
	}

	@Override
	public void removeUpdateListener(ICommandUpdateListener listener) {
		listeners.remove(listener);		
	}
}
/**@}*/
