/*
 * Hosts a telnet console (telnetd library) and a Jetty web server inside the app process, and
 * turns device state into status events for the app. onCreate registers a Wi-Fi broadcast receiver
 * and a sensor listener, starts the telnet daemon on a single-thread executor, and schedules a
 * memory report every 60 seconds. onDestroy unregisters both, stops both servers and shuts the
 * executors down. Both server ports are read from the app_settings table of a local SQLite
 * database, with a default used when the stored value is not positive. Orientation changes,
 * memory-trim callbacks and the periodic report become DEVICE_ORI and MEMORY_STATS_EVENT events
 * dispatched through AndrosImpl. A static reference to the live instance lets the static
 * COMM_EVENTS relay pass transmit and receive notifications to listeners added with register().
 */
package com.gardatix.mobile.net.android;

import android.app.Application;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.gardatix.mobile.android.IMain;
import com.gardatix.mobile.android.Util;
import com.gardatix.mobile.android.jetty.DownloadLogServlet;
import com.gardatix.mobile.android.jetty.ToolBoxUploadServlet;
import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.android.telnet.GardatixMobileShell;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.xml.slimpanel.Parser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.wimpi.telnetd.BootException;
import net.wimpi.telnetd.TelnetD;
import net.wimpi.telnetd.net.ConnectionManager;
import net.wimpi.telnetd.net.PortListener;

import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.FilterHolder;
import org.mortbay.servlet.MultiPartFilter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This service is responsible for setting up and controlling the web server and the telnet server.  
 * 
 * A Binder interface has been provided for clients wishing to bind to this Service.
 */
public class CresnetService extends Service implements SensorEventListener, IWebServerControl {
    /**
     * The full canonical class name tags most log lines. The simple name below is used for a few
     * error logs.
     */
    private static final String TAG = CresnetService.class.getCanonicalName();
    private static final String LOG_TAG = CresnetService.class.getSimpleName();
    /**
     * Attribute key under which startWebServer stores this service in the servlet context, so
     * servlets can reach it.
     */
    public static final String CRESNET_SERVICE = "cresnetService";
    /**
     * Int extra read by onStartCommand. Any value above 0 re-registers the sensor listener; an
     * absent extra reads as 0 and does nothing.
     */
    public static final String INTENT_EXTRA_RESTART_ORIENTATION_SENSOR = "INTENT_EXTRA_RESTART_ORIENTATION_SENSOR";
    
    /**
     * Static and null until startWebServer first runs. Its absolute path is handed to the servlets
     * as the toolbox.upload.dir context attribute.
     */
    public static File toolBoxUploadDir;
    public static File tempToolBoxUploadDir; //dir for storing incoming uploads till they are finished uploading and the system can determine if they took or not
    
    //Status bar heights used for each screen density bucket
    public static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
    /**
     * These values are pixels, chosen by onSensorChanged from DisplayMetrics.densityDpi. Any
     * density not listed in that switch also gets 25.
     */
    public static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25; //MDPI is at DisplayMetrics.DENSITY_DEFAULT
    public static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
    public static final int XHIGH_DPI_STATUS_BAR_HEIGHT = 50;
    public static final int XXHIGH_DPI_STATUS_BAR_HEIGHT = 75;
    
    /**
     * Runs tasks one at a time, in the order they are submitted: the initial telnet start, restart
     * callables and the listener stops queued by stopTelnetDaemon.
     */
    private ExecutorService singleThreadedExecutor;    
    /**
     * Runs only the periodic memory report. uninitialize calls shutdownNow on it, which cancels
     * that repeating task.
     */
    private ScheduledExecutorService scheduledThreadedExecutor;
    /**
     * Holds the process-wide TelnetD once startTelnetDaemon has run. It is set back to null when
     * binding the telnet port fails.
     */
    private TelnetD daemon; //cli telnet daemon

    /**
     * Cached in onCreate. startTelnetDaemon looks resources up through its own local variable
     * instead.
     */
    private Resources res;
    /**
     * Registered in onCreate for the Wi-Fi state actions and unregistered in onDestroy.
     */
    private WifiStatusBroadcastReceiver wifiStatusReceiver;
    
    /**
     * Replaced by each startWebServer call and set to null after a stop that actually ran.
     */
    private Server jettyServer;
    
    /**
     * Result of the last restartTelentDaemon submission. The callable clears it when it finishes,
     * and a newer restart cancels it if it is still unfinished.
     */
    private Future<Boolean> telnetRestartFuture;
    
    /**
     * -1 matches no orientation code (0 to 4), so the next onSensorChanged always dispatches.
     * resetLastOrientation restores this value.
     */
    private int lastOrientation = -1;
    /**
     * Both statuses start as STOPPED. The start and stop methods set them to RUNNING, STOPPED, or
     * ERROR with a message.
     */
    private EServerStatus telnetServerStatus = EServerStatus.STOPPED; 
    private EServerStatus webServerStatus = EServerStatus.STOPPED; 
       
    /**
     * Null after a clean start or stop of the matching server. Otherwise it holds the exception
     * message, which can itself be null.
     */
    private String telnetErrorMessage, webServerErrorMessage; //errors (if any)
    
    /**
     * Created in onCreate and notified after every web-server start or stop attempt.
     */
    private HashSet<IWebServerStatusListener> webServerStatusListeners;
    /**
     * Created lazily by register. commEventListeners reads it under the same service lock.
     */
    private HashSet<ICresnetCommEventListener> cresnetCommEventListeners;

    /** The running service, whose registered listeners COMM_EVENTS tells. */
    private static volatile CresnetService running;

    /**
     * Tells the listeners registered with the running service (the telnet `debug 2|3 on` trace) of
     * each message the control-system link sends and receives.
     */
    public static final ICresnetCommEventListener COMM_EVENTS = new ICresnetCommEventListener() {
        // Each callback works on a copy of the listener set, so a listener may register or
        // unregister during delivery. When no service is running, nobody is notified.
        public void onTransmit(ICresnetCommand cmd) {
            for (ICresnetCommEventListener listener : commEventListeners()) {
                listener.onTransmit(cmd);
            }
        }

        public void onReceive(IResponse resp) {
            for (ICresnetCommEventListener listener : commEventListeners()) {
                listener.onReceive(resp);
            }
        }

        public void onDropReceive(IResponse resp) {
            for (ICresnetCommEventListener listener : commEventListeners()) {
                listener.onDropReceive(resp);
            }
        }
    };

    /**
     * Reading the volatile field once into a local keeps the null check and the use consistent,
     * even if onDestroy clears it in between. The copy is made while holding the service monitor,
     * the same lock register and unregister take. The result is an empty list when no service is
     * running or no listener was ever registered.
     */
    private static ArrayList<ICresnetCommEventListener> commEventListeners() {
        CresnetService service = running;
        if (service == null) {
            return new ArrayList<ICresnetCommEventListener>();
        }
        synchronized (service) {
            HashSet<ICresnetCommEventListener> listeners = service.cresnetCommEventListeners;
            return listeners == null ? new ArrayList<ICresnetCommEventListener>() : new ArrayList<ICresnetCommEventListener>(listeners);
        }
    }
    
    // This is the object that receives interactions from clients
    private final IBinder myBinder = new CresnetServiceBinder();

    /**
     * Class for clients to access.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with
     * IPC.
     */
    public class CresnetServiceBinder extends Binder {
    	/**
    	 * Returns the service object itself. This works only because clients bind from the same
    	 * process.
    	 */
    	public CresnetService getService() {
            return CresnetService.this;
        }
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance.
        return myBinder;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Published first so COMM_EVENTS reaches listeners as soon as any register.
        running = this;
        
        res = getResources();
        // Both executors must exist before the start task and the schedule further down use them.
        singleThreadedExecutor = Executors.newSingleThreadExecutor();
        scheduledThreadedExecutor = Executors.newSingleThreadScheduledExecutor();
        webServerStatusListeners = new HashSet<IWebServerStatusListener>();

        // The receiver is constructed with whatever AndrosImpl.getInstance() returns at this
        // moment.
        wifiStatusReceiver = new WifiStatusBroadcastReceiver(AndrosImpl.getInstance());
        IntentFilter wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        wifiIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // This literal is the action string of WifiManager.WIFI_STATE_CHANGED_ACTION.
        wifiIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(wifiStatusReceiver, wifiIntentFilter);

        registerWithOrientationSensor();
        // Passing null is allowed because onSensorChanged reads only the display, never the event.
        // With lastOrientation still -1, this dispatches the current orientation if an AndrosImpl
        // instance exists.
        onSensorChanged(null); // does its best to find out initial orientation of device
        
        // A start failure is only logged here. The telnet status fields already hold ERROR and the
        // message when the exception arrives.
        singleThreadedExecutor.execute(new Runnable() {
            public void run() {
                try {
                    //this one starts in a separate thread on purpose to speed boot up time.
                    startTelnetDaemon();
                } catch (TelnetStartException e) {
                    Log.e(CresnetService.TAG, e.getMessage()); // log it
                }
                Log.i(LOG_TAG, "Launched console server");
            }
        });
        
		// The first report runs 10 seconds after creation, then every 60 seconds. If the task ever
		// threw, scheduleAtFixedRate would run it no more.
		scheduledThreadedExecutor.scheduleAtFixedRate(new Runnable() {
    		
			@Override
			public void run() {
		        // formatter formats number into an easy to read form
		        DecimalFormat myFormatter = new DecimalFormat("###,###,###,###,###");
		        
				// Native heap figures are in bytes, as is the total from getTotalSystemMemory, so
				// the JSON fields share one unit.
				long lNativeHeapSize = Debug.getNativeHeapSize();
		        long lAllocatedHeapSize = Debug.getNativeHeapAllocatedSize();
		        long lFreeHeapSize = Debug.getNativeHeapFreeSize();
		        
		        /**
		         * This method only works on Linux systems (i.e. Android).
		         */
				long total_memory = getTotalSystemMemory();
		        
		        Log.d(TAG, "Total system RAM: " + myFormatter.format(total_memory)); 
		        Log.d(TAG, "Runtime MAX VM mem: " + myFormatter.format(Runtime.getRuntime().maxMemory()));
		        Log.d(TAG, "Runtime total mem available: " + myFormatter.format(Runtime.getRuntime().totalMemory()));
		        Log.d(TAG, "Runtime free mem available: " + myFormatter.format(Runtime.getRuntime().freeMemory()));
		        Log.d(TAG, "Native heap size: " + myFormatter.format(lNativeHeapSize));
		        Log.d(TAG, "Native heap allocated: " + myFormatter.format(lAllocatedHeapSize));
		        Log.d(TAG, "Native heap free: " + myFormatter.format(lFreeHeapSize));
		        
		        Gson gson = new GsonBuilder().setPrettyPrinting().create();
		        MemoryStats mem_object = new MemoryStats();
		        
		    	mem_object.total_memory = total_memory;
		    	mem_object.used_memory = lAllocatedHeapSize;
		    	mem_object.free_memory = lFreeHeapSize;
		    	
		    	// False marks this as the routine report. onTrimMemory sends the same object with
		    	// true.
		    	mem_object.is_memory_warning = false; //Not needed in this case
		    	
		        IAndros andrImpl = AndrosImpl.getInstance();
		        
		        // Without an AndrosImpl instance, the figures are only logged and no event is
		        // dispatched.
		        if(andrImpl != null) {
		        	mem_object.is_app_in_foreground = andrImpl.isAppInForeground();

			    	String memoryStatsJson = gson.toJson(mem_object);

			    	// The payload is pretty-printed JSON. used_memory is the native allocated size
			    	// and free_memory the native free size.
			    	AndrosImpl.dispatchStatusEventAsync("MEMORY_STATS_EVENT", memoryStatsJson);
		        }
			}
		}, 10, 60, TimeUnit.SECONDS);
        
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // The intent can be null when the system restarts the service after killing it.
        if (startIntent != null) {
            int restartOrientationSensor = startIntent.getIntExtra(INTENT_EXTRA_RESTART_ORIENTATION_SENSOR, 0);
            if (restartOrientationSensor > 0) {
                Log.i(TAG, "Restarting orientation sensor");
                // The listener is unregistered first so it is not registered twice. The sensor
                // choice is re-read from preferences, so a changed use-accelerometer-sensor
                // setting takes effect here.
                unregisterWithOrientationSensor();
                registerWithOrientationSensor();
            }
        }
        // Keeps the default start mode that Service returns.
        return super.onStartCommand(startIntent, flags, startId);
    }

    /**
     * Ignores TRIM_MEMORY_UI_HIDDEN, which arrives when the app moves to the background. Every
     * other level is mapped to a severity and a foreground flag, and the same figures as the
     * periodic report are sent with is_memory_warning set to true. For example,
     * TRIM_MEMORY_RUNNING_LOW gives severity 1 and foreground true. A level that no case lists
     * keeps foreground false and whatever severity MemoryStats starts with.
     */
    @Override
    public void onTrimMemory(final int level) {
        /*
         * Here we're going to determine how much memory we're using as the system gives us low memory warnings.
         * Don't forget there's a possibility the system may not give us these warnings and just close us down.
         */
    	if (level != Application.TRIM_MEMORY_UI_HIDDEN) { // don't report on anything but these...moving to background kicks this out
	    	
	    	DecimalFormat myFormatter = new DecimalFormat("###,###,###,###,###");
	    	Log.i(TAG, "-----------------------------------------------");
	    	
        	boolean is_app_in_foreground = false;
        	MemoryStats mem_object = new MemoryStats();
        
	        // The RUNNING_* levels are delivered while the app is still in the foreground, so they
	        // set the flag true. The other three are background levels, where COMPLETE ranks
	        // highest at 5.
	        switch (level) {
	            
	        	case Application.TRIM_MEMORY_COMPLETE:
	        		Log.i(TAG, "onTrimMemory() TRIM_MEMORY_COMPLETE");
	        		is_app_in_foreground = false;
	        		mem_object.severity = 5;
	        		break;
	        		
	        	case Application.TRIM_MEMORY_MODERATE:
	        		Log.d(TAG, "onTrimMemory() TRIM_MEMORY_MODERATE");
	        		is_app_in_foreground = false;
	        		mem_object.severity = 3;
	        		break;
	
	            case Application.TRIM_MEMORY_BACKGROUND:
	            	Log.i(TAG, "onTrimMemory() TRIM_MEMORY_BACKGROUND");
	            	is_app_in_foreground = false;
	            	mem_object.severity = 1;
	            	break;
	            
	            case Application.TRIM_MEMORY_RUNNING_CRITICAL:
	            	Log.i(TAG, "onTrimMemory() TRIM_MEMORY_RUNNING_CRITICAL");
	            	is_app_in_foreground = true;
	            	mem_object.severity = 5;
	            	break;
	            
	            case Application.TRIM_MEMORY_RUNNING_LOW: 
	            	Log.i(TAG, "onTrimMemory() TRIM_MEMORY_RUNNING_LOW");
	            	is_app_in_foreground = true;
	            	mem_object.severity = 1;
	            	break;
	            
	            case Application.TRIM_MEMORY_RUNNING_MODERATE: 
	            	Log.i(TAG, "onTrimMemory() TRIM_MEMORY_RUNNING_MODERATE");
	            	is_app_in_foreground = true;
	            	mem_object.severity = 3;
	            	break;
	            
	    	}
	        
	        long lNativeHeapSize = Debug.getNativeHeapSize();
	        long lAllocatedHeapSize = Debug.getNativeHeapAllocatedSize();
	        long lFreeHeapSize = Debug.getNativeHeapFreeSize();
	        
	        /**
	         * This method only works on Linux systems (i.e. Android).
	         */
			long total_memory = getTotalSystemMemory();
	        
	        Log.d(TAG, "Total system RAM: " + myFormatter.format(total_memory)); 
	        Log.d(TAG, "Runtime MAX VM mem: " + myFormatter.format(Runtime.getRuntime().maxMemory()));
	        Log.d(TAG, "Runtime total mem available: " + myFormatter.format(Runtime.getRuntime().totalMemory()));
	        Log.d(TAG, "Runtime free mem available: " + myFormatter.format(Runtime.getRuntime().freeMemory()));
	        Log.d(TAG, "Native heap size: " + myFormatter.format(lNativeHeapSize));
	        Log.d(TAG, "Native heap allocated: " + myFormatter.format(lAllocatedHeapSize));
	        Log.d(TAG, "Native heap free: " + myFormatter.format(lFreeHeapSize));
	        Log.d(TAG, "-----------------------------------------------");
	
	        //Build memory object to send to javascript for the memory warning event
	        Gson gson = new GsonBuilder().setPrettyPrinting().create();
	        
	    	mem_object.total_memory = total_memory;
	    	mem_object.used_memory = lAllocatedHeapSize;
	    	mem_object.free_memory = lFreeHeapSize;
	    	mem_object.is_memory_warning = true;
	    	mem_object.is_app_in_foreground = is_app_in_foreground;
	    	
	    	String memoryStatsJson = gson.toJson(mem_object);
	
	    	// This static call is made here without the AndrosImpl instance check that the
	    	// periodic task does.
	    	AndrosImpl.dispatchStatusEventAsync("MEMORY_STATS_EVENT", memoryStatsJson);
    	}
    }
    
    /**
     * Runs cat on /proc/meminfo and returns MemTotal in bytes, or -1 when no line matched or
     * reading failed. matches() must cover the whole line: "MemTotal:   2048000 kB" yields 2048000
     * * 1024 = 2097152000. If several lines matched, the last one would win.
     */
    private long getTotalSystemMemory() {
    	
		/**
		 * This method only works on Linux systems (i.e. Android).
		 */
		long total_mem = -1;
		Process proc_mem = null;
		BufferedReader reader = null;
		
		try {
		    proc_mem = Runtime.getRuntime().exec("cat /proc/meminfo");

		    reader = new BufferedReader(new InputStreamReader(proc_mem.getInputStream()));
		    String line;
		    
		    Pattern grab_mem_string = Pattern.compile("MemTotal:\\s*(\\d+)\\s*kB");
		    
		    while ((line = reader.readLine()) != null) {
		        Matcher matching_string = grab_mem_string.matcher(line);
		        
		        if (matching_string.matches()) {
		        	total_mem = Long.parseLong(matching_string.group(1));
		        }
		    }
		    
		    if (total_mem != -1) {
		    	// Only a found value is scaled, so -1 stays as the not-found marker.
		    	total_mem = total_mem * 1024;
		    }
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {}
			}
			if (proc_mem != null) {
				// destroy ends the child process whether or not all of its output was read.
				proc_mem.destroy();
			}
		}
		
		return total_mem;
    }
    
    public EServerStatus getTelnetServerStatus() {
        return telnetServerStatus;
    }
    
    public String getTelnetErrorMessage() {
        return telnetErrorMessage;
    }

    public EServerStatus getWebServerStatus() {
        return webServerStatus;
    }
    
    public String getWebServerErrorMessage() {
        return webServerErrorMessage;
    }

    /**
     * See IWebServerControl interface
     * 
     * @throws WebServerException
     */
    @Override
    public void startWebServer() throws WebServerException {
        // Any running server is stopped before it is replaced, so calling this again restarts on
        // the current port setting.
        try {
            if(jettyServer != null && !jettyServer.isStopped()) {
                jettyServer.stop();
            }

            // The port is read from the database on every start, through getWebServerPort.
            jettyServer = new Server(getWebServerPort());
            
            // servlet context handler - add servlets and parameters below
            Context servletContext = new Context(Context.SESSIONS);
            // Jetty's MultiPartFilter writes buffered upload parts under this temp-dir attribute,
            // here the app cache directory.
            servletContext.setAttribute("javax.servlet.context.tempdir", getCacheDir());
            servletContext.setAttribute(CresnetService.CRESNET_SERVICE, this);

            /*
             * Create toolbox upload dirs under the app files directory if they don't exist yet.
             */
            String appDirectory = getFilesDir().getAbsolutePath();
            Log.i(TAG, "startWebServer().  appDirectory: " + appDirectory);
            // A failure to create either directory is only logged. The server still starts, and
            // the servlets receive the path regardless.
            toolBoxUploadDir = new File(appDirectory + "/toolboxupload");
            if (!toolBoxUploadDir.exists() && !toolBoxUploadDir.mkdir()) {
            	Log.w(TAG, "toolBoxUploadDir couldn't be created");
            }
            tempToolBoxUploadDir = new File(appDirectory + "/temptoolboxupload");
            if (!tempToolBoxUploadDir.exists() && !tempToolBoxUploadDir.mkdir()) {
            	Log.w(TAG, "tempToolBoxUploadDir couldn't be created");
            }
            /*
             * Add upload dir names as context attributes for the servlets.
             */
            servletContext.setAttribute("toolbox.upload.dir", toolBoxUploadDir.getAbsolutePath());
            servletContext.setAttribute("temp.toolbox.upload.dir", tempToolBoxUploadDir.getAbsolutePath());
            
            // setup multipart upload filter
            FilterHolder multipartFilterHolder = servletContext.addFilter(org.mortbay.servlet.MultiPartFilter.class, "/*", 0);
            // Upload parts larger than 65536 bytes go to temporary files instead of memory.
            // deleteFiles removes those files once the request ends.
            multipartFilterHolder.setInitParameter("fileOutputBuffer", "65536");
            multipartFilterHolder.setInitParameter("deleteFiles", "true");

            // The upload servlet takes every path. The exact /DownloadLog mapping is more
            // specific, so that path goes to the log servlet.
            servletContext.addServlet(ToolBoxUploadServlet.class, "/*");
            servletContext.addServlet(DownloadLogServlet.class, "/DownloadLog");

            jettyServer.setHandler(servletContext);

            jettyServer.start(); // this method is non-blocking so this guy won't stop this thread execution
            
            // RUNNING is set only after start() returns. Any exception here, including one from
            // stopping the old server, sets ERROR and is rethrown wrapped.
            webServerStatus = EServerStatus.RUNNING;
            webServerErrorMessage = null;
        } catch (Exception e) { // catch-all for any issue arising from upstairs.
            webServerStatus = EServerStatus.ERROR;
            webServerErrorMessage = e.getMessage();
            throw new WebServerException(e);
        } finally {
            // Listeners are told in both outcomes, before any exception propagates to the caller.
            doWebServerStatusNotify();
        }        
    }
    
    @Override
    public void stopWebServerAndProcessUploadedFiles() throws WebServerException {
    	// Before stopping, the manifest in the temp upload directory is compared with the one in
    	// the main upload directory, and the app is asked to process the upload with that result.
    	// With no AndrosImpl instance, processing is skipped and the server is still stopped.
    	IMain main = AndrosImpl.getInstance();
    	if (main != null) {
    		// Both paths come from the static directories last set by startWebServer.
    		File tempUploadedManifestFile = new File(tempToolBoxUploadDir, "local_Manifest.xml");
    		File toolBoxUploadedManifestFile = new File(toolBoxUploadDir, "local_Manifest.xml");
    		boolean hasUploadedProjectChanged = main.hasConsoleUploadedProjectChanged(tempUploadedManifestFile.getAbsolutePath(),
    				toolBoxUploadedManifestFile.getAbsolutePath());
    		main.processConsoleUploadedProject(hasUploadedProjectChanged);
    	}
    	stopWebServer();
    }

    /**
     * See IWebServerControl interface
     * 
     * @throws WebServerException
     */
    @Override
    public void stopWebServer() throws WebServerException {
        try {
            // A server already stopped or stopping is left alone and the field keeps its
            // reference. The status still becomes STOPPED.
            if(jettyServer != null && !jettyServer.isStopped() && !jettyServer.isStopping()) {
                jettyServer.stop();
                jettyServer = null;
            }
            webServerStatus = EServerStatus.STOPPED;
            webServerErrorMessage = null;
        } catch (Exception e) { // catch-all for any issue arising from upstairs.
            webServerStatus = EServerStatus.ERROR;
            webServerErrorMessage = e.getMessage();
            throw new WebServerException(e);
        } finally {
            doWebServerStatusNotify();
        }        
    }

    /**
     * Loads the telnetd properties from a raw resource and overrides std.port with the stored
     * telnet port. It then creates the process-wide TelnetD or reuses it, and starts it. Every
     * failure sets ERROR with its message and is rethrown as TelnetStartException.
     */
    public void startTelnetDaemon() throws TelnetStartException {
        try {
            // The console shell gets this service as its web-server control. stopTelnetDaemon
            // clears it again.
            GardatixMobileShell.setWebServerControl(this);
            java.util.Properties props = new java.util.Properties();
            Resources res = getResources();

            //Look in the Core3 Library raw directory for a telnetd file if it is a library project
            int resId = res.getIdentifier("com.gardatix.mobile.core3:raw/telnetd", null, null);

            if(resId == 0) {
                //We didn't find it in Core3, so check the app package's raw dir for it.
                resId = res.getIdentifier("air.com.gardatix.andros:raw/telnetd", null, null);
            }

            // If both lookups returned 0, openRawResource throws Resources.NotFoundException,
            // which the first catch handles.
            java.io.InputStream telnetPropsStream = res.openRawResource(resId);
            try {
                props.load(telnetPropsStream);
            } finally {
                telnetPropsStream.close();
            }
            // Set after load so the stored setting overrides the port in the resource file.
            props.setProperty("std.port", String.valueOf(getTelnetServerPortSetting()));
            // telnetd-x keeps one TelnetD a process (a second createTelnetD throws "Singleton already
            // instantiated."), so a restart stops its listener and gives it a new std listener.
            daemon = TelnetD.getReference();
            if (daemon == null) {
                daemon = TelnetD.createTelnetD(props);
            } else {
                daemon.stop();
                daemon.setListeners(new java.util.ArrayList<PortListener>(java.util.Collections.singletonList(PortListener.createPortListener("std", props))));
            }
            daemon.start();
            telnetServerStatus = EServerStatus.RUNNING;
            telnetErrorMessage = null;
        } catch(Resources.NotFoundException|BootException e) {
            telnetServerStatus = EServerStatus.ERROR;
            telnetErrorMessage = e.getMessage();
            throw new TelnetStartException(e); 
        } catch (BindException be) {            
            telnetServerStatus = EServerStatus.ERROR;
            telnetErrorMessage = be.getMessage();
            daemon = null; //lets be safe and avoid a NPE here!
            throw new TelnetStartException(be); 
        } catch (IOException e) {
            telnetServerStatus = EServerStatus.ERROR;
            telnetErrorMessage = e.getMessage(); 
            throw new TelnetStartException(e);            
        } 
    }
    
    /**
     * Counts connections on the "std" listener, and returns 0 when there is no daemon.
     */
    public int getOpenTelnetConnectionCount() {
    	int retVal = 0;
    	
    	if (daemon != null) {
    		retVal = daemon.getPortListener("std").getConnectionManager().openConnectionCount();
    	}
    	
    	return retVal;
    }

    /**
     * An unfinished earlier restart is cancelled with interruption. The new callable then queues
     * behind any work already on the single thread.
     */
    public void restartTelentDaemon() {
        if(telnetRestartFuture != null && !telnetRestartFuture.isDone()) {
            telnetRestartFuture.cancel(true);
        }
        telnetRestartFuture = singleThreadedExecutor.submit(new TelnetServerRestartCallable());
    }

    /**
     * Clears the shell's web-server control, closes every open telnet connection, and queues the
     * listener's stop on the worker thread. Walking from the last index down keeps the indexes
     * still to visit valid if closing removes an entry.
     */
    public void stopTelnetDaemon() {
        GardatixMobileShell.setWebServerControl(null);
        if(daemon != null) {
            Log.i(TAG, "daemon.closeAllOpenConnections()");
            ConnectionManager connections = daemon.getPortListener("std").getConnectionManager();
            for (int i = connections.openConnectionCount() - 1; i >= 0; i--) {
                connections.getConnection(i).close();
            }
            try {
                // The listener's stop() runs on the worker thread, so the caller does not wait for it. It
                // runs only after any task already queued there, so a restart's new listener is not the one stopped.
                final PortListener stdListener = daemon.getPortListener("std");
                singleThreadedExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            stdListener.stop();
                        } catch(NullPointerException npe) {                    
                            Log.e(LOG_TAG, npe.getMessage());
                        }
                    }
                });
                // notifyAll requires holding the daemon's monitor. It wakes any thread waiting on
                // that object.
                synchronized(daemon) {
                    daemon.notifyAll();
                }
            } catch(NullPointerException e) {
            }
        }
        // The status reads STOPPED even while the listener stop is still queued.
        telnetServerStatus = EServerStatus.STOPPED;
        telnetErrorMessage = null;
    }

    /**
     * running is cleared first so COMM_EVENTS stops delivering. The restart is cancelled without
     * interruption, and stopTelnetDaemon queues its listener stop before uninitialize calls
     * shutdown, which still lets that queued task run. The AndrosImpl singleton is finalized and
     * destroyed last.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "Destroying CresnetService");
        running = null;
        unregisterReceiver(wifiStatusReceiver);
        unregisterWithOrientationSensor();
        try {
            stopWebServer();
        } catch (WebServerException e) {
            Log.e(TAG, "Unable to stop the web server", e);
        }
        if (telnetRestartFuture != null) {
            telnetRestartFuture.cancel(false);
        }
        stopTelnetDaemon();
        uninitialize();
        IAndros andrImpl = AndrosImpl.getInstance();
        if(andrImpl != null) {
            andrImpl.finalizeSystemManager();
            andrImpl.destroySingleton();
        }
        
        super.onDestroy();
    }

    /**
     * shutdown lets queued telnet tasks finish. shutdownNow stops the repeating memory report at
     * once.
     */
    protected void uninitialize() {
        if(singleThreadedExecutor != null) {
            singleThreadedExecutor.shutdown();
        }
        if(scheduledThreadedExecutor != null) {
            scheduledThreadedExecutor.shutdownNow();
        }
    }

    /**
     * Makes the next sensor event dispatch DEVICE_ORI even if the orientation has not changed.
     */
    public void resetLastOrientation() {
    	lastOrientation = -1;
    }
    
    /**
     * This method returns true if the device is connected to any network
     * over WiFi/Ethernet/etc.
     * 
     * All network states are iterated rather than relying on a single
     * active network info.
     * 
     * @return isConnected = true if connected to any network interface, or false if not
     */
    public boolean IsConnectedToNetwork() {
        // Every entry is visited, with no early exit. Any CONNECTED network makes the result true,
        // and all other states leave it unchanged.
        ConnectivityManager conManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArray = conManager.getAllNetworkInfo();
        
        boolean isConnected = false;
        
        for (final NetworkInfo currNetworkInfo : networkInfoArray) {
            switch (currNetworkInfo.getState()) {
	            case CONNECTED:
	            	isConnected = true;
	            	break;
            
	            case CONNECTING:
	            case DISCONNECTED:
	            case DISCONNECTING:
	            case SUSPENDED:
	            case UNKNOWN:
            	default:	
            		break;
            }
        }
        return isConnected;
    }

    /**
     * Adding a listener that is already present has no effect. Each listener stays registered
     * until removeWebServerStatusListener removes it.
     */
    public void addWebServerStatusListener(IWebServerStatusListener listener) {
        // we must un-register anything we register!
        if(!webServerStatusListeners.contains(listener)) {
            webServerStatusListeners.add(listener);
        }
    }

    public void removeWebServerStatusListener(IWebServerStatusListener listener) {
        webServerStatusListeners.remove(listener);
    }

    /**
     * Iterates the live set, so a listener must not add or remove listeners from inside
     * onStatusChange.
     */
    private void doWebServerStatusNotify() {
        for(IWebServerStatusListener listener : webServerStatusListeners) {
            listener.onStatusChange(webServerStatus, webServerErrorMessage);
        }
    }

    private String chooseErrorOrClassAsMessage(Exception e) {
        String retString;
        if(e.getMessage() != null) {
            retString = "Error building page: " + e.getMessage();
        } else {
            retString = "Error building page: " + e.getClass().getName();
        }
        return retString;
    }
    
    /**
     * Removes this service from every sensor it was registered with.
     */
    private void unregisterWithOrientationSensor() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.unregisterListener(this);
    }

    /**
     * Register with the type of sensor event handling desired.  WARNING: there is no
     * way to tell a daemon service to restart, so you must keep restarting this using
     * <code>onStartCommand</code>
     */
    private synchronized void registerWithOrientationSensor() {
        // With the preference absent it is false, so the orientation sensor is used. Event values
        // are never read; each event only triggers a fresh look at the display.
        boolean useAccelerometerSensor = getSharedPreferences("default-rotate-sensor-prefs", MODE_PRIVATE).getBoolean("use-accelerometer-sensor", false);            
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if(useAccelerometerSensor) {
            Log.i(TAG, "Registering for accelerometer sensor");
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        } else {
            Log.i(TAG, "Registering for orientation sensor");
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }
    
	/**
	 * Accuracy changes need no handling because sensor values are not used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Do nothing.
	}
	
	/**
	 * Reads display size, density and rotation and works out an orientation code. The code is 1 to
	 * 4, or 0 for an unrecognised rotation on a natural-landscape display. If the code changed and
	 * AndrosImpl exists, it sets the stage orientation and posts
	 * "code,width,height,statusBarHeight,landscapeFlag" as DEVICE_ORI. Example: a natural-portrait
	 * HDPI phone at ROTATION_90 with width 1920 and height 1080 takes the first branch and sends
	 * "2,1920,1080,38,0".
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// Get display properties.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) this.getBaseContext().getSystemService(WINDOW_SERVICE);
        Display currDisplay = manager.getDefaultDisplay();
        currDisplay.getMetrics(dm);
        
        // Compute some of the properties.
        final int displayWidth = dm.widthPixels;
        final int displayHeight = dm.heightPixels;
        
        //Generalize the Status Bar Height computation
        final int statusBarHeight;
        // Picks the status-bar height for the density bucket. Example: DENSITY_XHIGH gives 50, and
        // an unlisted density such as 213 gives 25.
        switch (dm.densityDpi) {
	        //LDPI
	        case DisplayMetrics.DENSITY_LOW:
	        	statusBarHeight = CresnetService.LOW_DPI_STATUS_BAR_HEIGHT;
	        	break;
	        
	        //HDPI	
	        case DisplayMetrics.DENSITY_HIGH:
	        	statusBarHeight = CresnetService.HIGH_DPI_STATUS_BAR_HEIGHT;
	        	break;
	        
	        //XHDPI	
	        case DisplayMetrics.DENSITY_XHIGH:
	        	statusBarHeight = CresnetService.XHIGH_DPI_STATUS_BAR_HEIGHT;
	        	break;
	        
	        //XXHDPI	
	        case DisplayMetrics.DENSITY_XXHIGH:
	        	statusBarHeight = CresnetService.XXHIGH_DPI_STATUS_BAR_HEIGHT;
	        	break;
	        
	        //MDPI	
	        case DisplayMetrics.DENSITY_MEDIUM:
	        default:
	        	statusBarHeight = CresnetService.MEDIUM_DPI_STATUS_BAR_HEIGHT;
	        	break;	
        }
        
        // Rotation is relative to the display's natural orientation. Combined with width and
        // height, it tells whether the natural orientation is portrait.
        final int rotationValue = currDisplay.getRotation();
        
        boolean isDeviceInLandscape = false;
        
        final int iOrientationType;
        
        //Test if the device is in landscape mode or not. This is done based on the height and width of the display and the rotation value.
        if (((rotationValue == Surface.ROTATION_0) || (rotationValue == Surface.ROTATION_180)) && (displayHeight > displayWidth) ||
        	((rotationValue == Surface.ROTATION_90) || (rotationValue == Surface.ROTATION_270)) && (displayWidth > displayHeight)) {
        	
        	//This is a portrait screen. Stage orientations are based in portrait mode...i.e. rotationValue  = 0 -> StageOrientation = 1
            switch (rotationValue) {
	    		// On a natural-portrait display the code follows the rotation directly: 0 gives 1,
	    		// 90 gives 2, 180 gives 3 and 270 gives 4. The landscape flag stays 0 because it
	    		// describes the natural orientation.
	    		case Surface.ROTATION_0:
	    			iOrientationType = 1;
	    			break;
	    			
	    		case Surface.ROTATION_90:
	    			iOrientationType = 2;
	    			break;
	    			
	    		case Surface.ROTATION_180:
	    			iOrientationType = 3;
	    			break;
	    			
	    		case Surface.ROTATION_270:
	    			iOrientationType = 4;
	    			break;
	    			
	    		default:
	    			Log.e("CresnetService", "Unknown screen orientation. Defaulting to portrait.");
	    			iOrientationType = 1;
	    			break;
            }
        	
        	isDeviceInLandscape = false; //Default Portrait
        	
        } else {
        	
        	//This is a landscape screen. Stage orientations are based in portrait mode...i.e. rotationValue  = 0 -> StageOrientation = 2.
            switch (rotationValue) {
	    		// On a natural-landscape display the codes are shifted: 0 gives 2, 90 gives 1, 180
	    		// gives 4 and 270 gives 3. A tablet held the natural way therefore reports 2.
	    		case Surface.ROTATION_0:
	    			iOrientationType = 2;
	    			break;
	    			
	    		case Surface.ROTATION_90:
	    			iOrientationType = 1;
	    			break;
	    			
	    		case Surface.ROTATION_180:
	    			iOrientationType = 4;
	    			break;
	    			
	    		case Surface.ROTATION_270:
	    			iOrientationType = 3;
	    			break;
	    			
	    		default:
	    			Log.e("CresnetService", "Unknown screen orientation. Defaulting to landscape.");
	    			// An unknown rotation yields 0 here but 1 in the portrait branch.
	    			iOrientationType = 0;
	    			break;
	        }
            
            isDeviceInLandscape = true; //Default Landscape
            
        }
        
        //Check if the orientation has changed. Sensor change events can be noisy and fire value that are the same as the last orientation.
		if (lastOrientation != iOrientationType) {
			
			final AndrosImpl andrImpl = AndrosImpl.getInstance();
			
			if (andrImpl != null) {
				
				// lastOrientation is updated only when an instance exists, so without one, each
				// later event tries again.
				lastOrientation = iOrientationType;
				
				Log.d(TAG, "orientation = " + iOrientationType + ", width = " + displayWidth + ", height = " + displayHeight + ", statusBarHeight = " + statusBarHeight + ", isDeviceInLandscape = " + isDeviceInLandscape);
				
				andrImpl.setStageOrientation(iOrientationType);
				final String sb = "" + String.valueOf(iOrientationType) 
						+ "," + displayWidth + "," + displayHeight 
						+ "," + statusBarHeight
						+ "," + (isDeviceInLandscape ? "1" : "0");

				// The Handler binds to the calling thread's looper. Sensor callbacks registered
				// without a handler, like onCreate, arrive on the main thread.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						AndrosImpl.dispatchStatusEventAsync("DEVICE_ORI", sb);
					}
				}, 100);
				
			}
				
		}
	}

    @Override
    public int getWebServerPort() {
        return getWebServerPortSetting();
    }
    
    /**
     * Reads settings column index 5. A missing row, a stored value of 0 or less, or a database
     * error (all giving -1 or less) falls back to Util.DEFAULT_WEBPORT_PORT.
     */
    private int getWebServerPortSetting() {
        int retInt = Util.DEFAULT_WEBPORT_PORT;
        int temp = getAppSettingAsInt(5);
        if(temp > 0) {
            retInt = temp;
        }
        return retInt;
    }

    /**
     * Same rule as the web port, using column index 4 and Util.DEFAULT_TELNET_PORT.
     */
    private int getTelnetServerPortSetting() {
        int retInt = Util.DEFAULT_TELNET_PORT;
        int temp = getAppSettingAsInt(4);
        if(temp > 0) {
            retInt = temp;
        }
        return retInt;
    }

    /**
     * Opens control_system.db through the helper at schema version 11 and reads only the first
     * app_settings row. It returns the int from the column whose name matches, ignoring case, the
     * entry at the given index of the version-1 column array. It returns -1 when there is no row,
     * no column matches, or SQLite throws. The index must lie inside that array.
     */
    private int getAppSettingAsInt(int column) {
        int retInt = -1;
        
        ControlSystemsDbHelper csDbHelper = new ControlSystemsDbHelper(
                this, 
                "control_system.db", 
                null, 
                11);
        SQLiteDatabase database = null;
        try {
            database = csDbHelper.getWritableDatabase();
            if(database != null) {
                // DISTINCT only collapses duplicate rows; only the first row is read in any case.
                boolean distinct = true;
                Cursor singleRecordCursor = database.query(
                        distinct, 
                        "app_settings", 
                        ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1,
                        null, 
                        null, 
                        null,
                        null, 
                        null,
                        null);
                if(singleRecordCursor.moveToFirst()) {
                    for(int i = 0; i < singleRecordCursor.getColumnCount(); ++i) {
                        if(singleRecordCursor.getColumnName(i).equalsIgnoreCase(ControlSystemsDbHelper.APP_SETTINGS_TABLE_COLUMN_NAMES_VERSION_1[column])) {
                            retInt = singleRecordCursor.getInt(i);
                            break;
                        }
                    }   
                }
                singleRecordCursor.close();
                database.close();
            }
        } catch (SQLiteException e1) {
            e1.printStackTrace();
        } finally {
            if(database != null) {
                database.close();
            }
        }
        
        return retInt;
    }    
    
    /**
     * Delegates to the AndrosImpl instance's console version label.
     */
    @Override
    public String getVersionInToolBoxFormat() {
        return AndrosImpl.getInstance().getConsoleVersionLabel();    
    }

    /**
     * Builds a Project element with FileName and Build attributes from the manifest in the
     * toolboxupload directory. It returns an empty string when the manifest has no project or no
     * file name. A missing file surfaces as FileNotFoundException from loadManifest.
     */
    @Override
    public String getLocalManifestInfoInToolBoxFormat() throws FileNotFoundException, IOException, SAXException {

        StringBuilder strBuilder = new StringBuilder();
        // get it from the file for now

        /*
         * The local manifest lives in the toolbox upload dir under the app files directory.
         */
        String appDirectory = getFilesDir().getAbsolutePath();
        // The same location as toolBoxUploadDir, rebuilt from the files directory, so it works
        // before the web server has ever started.
        String localManifestFileName = appDirectory + "/toolboxupload/local_Manifest.xml";

        com.gardatix.mobile.xml.slimpanel.File localManifest = loadManifest(localManifestFileName);
        if(localManifest != null && localManifest.getProject() != null && localManifest.getProject().getFileNameField() != null) {

            LocalManifestElement element = new LocalManifestElement("Project");
            element.addAttribute("FileName", localManifest.getProject().getFileNameField());
            element.addAttribute("Build", String.valueOf(localManifest.getProject().getBuildField()));
            strBuilder.append(element.toString());
        }
        
        return strBuilder.toString();

    }
    
	/**
	 * Method loadManifest.
	 * 
	 * @param fileName
	 *            - string of fileName
	 * @return the parsed manifest file
	 */
	private com.gardatix.mobile.xml.slimpanel.File loadManifest(String fileName) throws IOException, SAXException {
		
		// Reads the whole file into memory in 8192-byte chunks, which gives the parser a byte
		// stream it can rewind for a second attempt.
		com.gardatix.mobile.xml.slimpanel.File retVal = null;

		FileInputStream localFileInputStream = null;
		BufferedInputStream localBufferedInputStream = null;
		final int IO_BUFFER_SIZE = 8192;
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		
		byte[] buffer = new byte[IO_BUFFER_SIZE];
		ByteArrayInputStream bais = null;
		
		try {
			File xmlFilePath = new File(fileName);
			localFileInputStream = new FileInputStream(xmlFilePath);
			localBufferedInputStream = new BufferedInputStream(localFileInputStream, IO_BUFFER_SIZE);
			int bytesRead = -1;
			while ((bytesRead = localBufferedInputStream.read(buffer)) != -1) {
				byteArrayStream.write(buffer, 0, bytesRead);
			}			
			
		} finally {
			if (localFileInputStream != null) {
				try {
					localFileInputStream.close();	
				} catch (Exception e) {}
			}
			if (localBufferedInputStream != null) {
				try {
					localBufferedInputStream.close();	
				} catch (Exception e) {}
			}
			try {
				byteArrayStream.close();
			} catch (Exception e) {
				Log.e(LOG_TAG, e.getMessage());
			}
		}
		// The byte array stays complete after the streams are closed, so parsing works on a full
		// in-memory copy.
		bais = new ByteArrayInputStream(byteArrayStream.toByteArray());
		retVal = parseManifestFile(bais);
		return retVal;
	}

	/**
	 * Parses with the default decoding first. On SAXException it rewinds the bytes and retries as
	 * windows-1252. ByteArrayInputStream.reset with no mark set returns to offset 0, so the retry
	 * sees the whole file. InvalidElementTextException from either attempt is rethrown as
	 * SAXException.
	 */
	private com.gardatix.mobile.xml.slimpanel.File parseManifestFile(ByteArrayInputStream bais) throws SAXException, IOException {
		com.gardatix.mobile.xml.slimpanel.File temp = null;
		
		final Parser gardatixXMLParser = new Parser(new InputSource(bais));

		try {
            InputSource inputSource = new InputSource(bais);
            gardatixXMLParser.setInputSource(inputSource);
            temp = gardatixXMLParser.parse();
		} catch (SAXException e) {
            bais.reset(); // Start from the beginning of the file
            
            InputSource source = new InputSource(new InputStreamReader(bais, "windows-1252"));
            source.setEncoding("windows-1252");
            gardatixXMLParser.setInputSource(source);
            try {
                temp = gardatixXMLParser.parse();
            } catch (Parser.InvalidElementTextException e2) {
                throw new SAXException(e2);
            }
		} catch(Parser.InvalidElementTextException iete) {
            throw new SAXException(iete);
		}
		
		return temp;
	}

    /**
     * Runs on the single-thread executor. It stops and then starts the daemon, returning true only
     * if the start succeeded. Clearing the future stops a later restartTelentDaemon from
     * cancelling a finished task.
     */
    private class TelnetServerRestartCallable implements Callable<Boolean> {

        @Override
        public Boolean call() throws Exception {
            boolean retVal = false;
            stopTelnetDaemon();
            try {
                startTelnetDaemon();
                retVal = true;
            } catch (TelnetStartException e) {
                Log.e(TAG, "Unable to start the console. " + e.getMessage());
            }
            telnetRestartFuture = null;
            return retVal;
        }
    }
    
    /**
     * Synchronized on the service, the lock commEventListeners copies under. The set is created on
     * first use, and the HashSet ignores a listener that is already present.
     */
    @Override
    public synchronized void register(ICresnetCommEventListener listener) {
        if (cresnetCommEventListeners == null) {
            cresnetCommEventListeners = new HashSet<ICresnetCommEventListener>();
        }
        cresnetCommEventListeners.add(listener);
    }
    
    /**
     * Calling this before any register, or with an unknown listener, has no effect.
     */
    @Override
    public synchronized void unregister(ICresnetCommEventListener listener) {
        if (cresnetCommEventListeners != null) {
            cresnetCommEventListeners.remove(listener);
        }
    }

    /**
     * The service itself is the context wrapper handed to callers.
     */
    @Override
    public ContextWrapper getAndroidContextWrapper() {
        return this;
    }
}
