/*
 * Pooled simulation command that pairs a request with a client and hands itself to that client on
 * execute. create takes an instance from a shared queue prefilled with ten, or builds a new one;
 * release puts it back. Callers must set the request and client before execute. update passes a
 * join value on to the request when the request listens for changes.
 */
package com.gardatix.mobile.command;

import com.gardatix.mobile.IJoinValue;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.IRepeatableRequestChangeListener;
import com.gardatix.mobile.net.IRequest;
import com.gardatix.mobile.net.ISimulationCommand;
import com.gardatix.mobile.net.ISimulationResponseHandler;

import java.util.Vector;

/**
 * \addtogroup Command
 * @{
 * Simulation counterpart of CommandImpl, without update listener support.
 */

public class SimulationCommandImpl implements ICommand,ISimulationCommand{
	private static final int PREPOPULATE_COUNT = 10;
	/**
	 * Shared by all instances. Vector's methods are synchronized, and create is synchronized as
	 * well, so its size check and removal happen together.
	 */
	protected static volatile Vector instanceQueue = new Vector();
	
	static 
	{
		for(int i=0; i<PREPOPULATE_COUNT; i++)
		{
			instanceQueue.addElement(new SimulationCommandImpl());
		}
	}
	
	public static synchronized SimulationCommandImpl create()
	{
		// When the queue is empty a fresh instance is built, so create never returns null and the
		// queue only grows through release.
		return instanceQueue.size() > 0 ? (SimulationCommandImpl)instanceQueue.remove(0) : new SimulationCommandImpl();
	}
	
	/**
	 * The contains check keeps an instance from being queued twice, which would let two create
	 * calls return the same object. Nothing is cleared, so the request, handler and client stay
	 * set until the next user replaces them.
	 */
	public void release()
	{
		if (!instanceQueue.contains(this))
		{
			instanceQueue.addElement(this);
		}
	}
	/**
	 * Constructor for pooled instances
	 */
	private SimulationCommandImpl()
	{
	}
	
   /**
    * Instances built here bypass the pool; all three arguments must be non-null.
    */
   public SimulationCommandImpl(IRequest request, ISimulationResponseHandler handler, ICresnetClient client) {
      super();
      if(client==null) throw new IllegalArgumentException("client variable was null");
      if(handler==null) throw new IllegalArgumentException("handler variable was null");
      if(request==null) throw new IllegalArgumentException("request variable was null");
      
      this.client=client;
      this.handler=handler;
      this.request=request;
   }
   
	public SimulationCommandImpl(IRequest request, ICresnetClient client) {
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
   
   public void setHandler(ISimulationResponseHandler handler) {
   	this.handler = handler;
   }

	public void setRequest(IRequest request) {
		this.request = request;
	}

	/**
	 * Hands this command to the client for delivery
	 */
	public void execute(){
		// Throws NullPointerException if no client is set, as on a never-configured pooled
		// instance before setClient.
		client.execute(this);
	}
	
	public IRequest getRequest() {
		return request;
	}

	public ISimulationResponseHandler getResponseHandler() {
		return handler;
	}
	
    public void addUpdateListener(ICommandUpdateListener listener) {
    	//Intentionally left blank. Not implemented for simulation
    }
    
    public void removeUpdateListener(ICommandUpdateListener listener) {
    	//Intentionally left blank. Not implemented for simulation
    }
	
	public void update(IJoinValue joinValue) {
		// Only requests that implement IRepeatableRequestChangeListener receive the value, and a
		// null value is ignored.
		if(null != joinValue && request instanceof IRepeatableRequestChangeListener) {
			IRepeatableRequestChangeListener rrcl = (IRepeatableRequestChangeListener)request;
			rrcl.onChange(joinValue);
		}
		
	}

	private IRequest request;
	private ISimulationResponseHandler handler;
	private ICresnetClient client;
}
/**@}*/
