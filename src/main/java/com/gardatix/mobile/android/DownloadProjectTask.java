package com.gardatix.mobile.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class DownloadProjectTask implements Runnable {
    private final static String TAG = DownloadProjectTask.class.getCanonicalName();
    private final static String TEMP_MANIFEST_FILE_NAME = "temp_manifest.xml";
    String DOWNLOADING_X = "Downloading manifest";
    String X_CONNECTION_ESTABLISHED = "Manifest connection established";
    String CONNECTING_FOR_X_DOWNLOAD = "Connecting for manifest download";
    String UNABLE_TO_GET_X = "Unable to get manifest file. The application was unable to download the manifest file. Please contact your installer. ";

    private final boolean LOG_DOWNLOAD_PROGRESS = false;

    protected final IMain screen; // Callback target that is told when the download fails and that supplies the project update setting
    protected final Context androidContext;

    private long maxBytes; // Size of the file as reported by the http client (can fail if server is not set correctly)
    private int receivedBytes; // Number of bytes received so far

    // The following represents the file on the web server
    private final DownloadItem downloadItem;
    boolean useTempFile;

    final String folderName;
 
    public DownloadProjectTask(Context androidContext, IMain screen, DownloadItem downloadItem, String rootAppPath) {
        this.screen = screen;
        this.androidContext = androidContext;
        this.downloadItem = downloadItem;
        this.useTempFile = true;
        this.folderName = rootAppPath;
    }
 
    @Override
    public void run() {
        try {
            // To download the project file, we first download it to a temp xml file.
            this.loadUrl(downloadItem);
            this.doNextTask();
        } catch (MalformedURLException ex) { 
            Log.e(TAG, ex.getMessage());
            String userMessage = "Project file <" + downloadItem.getRemoteFileName() + "> could not be downloaded.";
            screen.onProjectDownloadFailed(userMessage);
        } catch (URISyntaxException ex) {
            Log.e(TAG, ex.getMessage());
            String userMessage = "Project file <" + downloadItem.getRemoteFileName() + "> could not be downloaded.";
            screen.onProjectDownloadFailed(userMessage);
        } catch (SocketTimeoutException ex) {
            Log.e(TAG, ex.getMessage());
            String userMessage = "Problem communicating with system.";
            screen.onProjectDownloadFailed(userMessage);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            screen.onProjectDownloadFailed(ex.getMessage());
        }
    }
 
    protected void doNextTask() {
        LoadProjectTask loadProjectTask = new LoadProjectTask(this.androidContext, screen, downloadItem, downloadItem.getRemoteFileName(), TEMP_MANIFEST_FILE_NAME, 
        		this.downloadItem.getLocalDownloadPath(), this.screen.checkUpdateProjectSetting());
        loadProjectTask.run();
    }

 
    private void loadUrl(DownloadItem downLoadItem) throws IOException, URISyntaxException {	
        
        // These are used for writing out to the local file, as well as reading from the remote file. 
        byte[] readBuffer = new byte[256 * 1024];
 
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        receivedBytes = 0;
        DefaultHttpClient httpClient = null;

        try {
        	
        	Log.d(TAG, "Downloading files to folder = " + this.folderName);

    		if (this.useTempFile) {
    			fos = new FileOutputStream(this.folderName + "/" + TEMP_MANIFEST_FILE_NAME);
    		} else {
    			// Get a stream to write the local file to
    			fos = new FileOutputStream(this.folderName + "/" + downLoadItem.getLocalFileName());
    		}

            // Set up the web client stream
            HttpEntity entity = null;
            String pathToRemoteFile = downloadItem.getRemoteFileName();
            		
        	// If a webPath was provided in downloadItem, use it for urlPath else just use filename
    		if (downloadItem.getWebPath() != null) { 
        		pathToRemoteFile = downloadItem.getWebPath() + "/" + downloadItem.getRemoteFileName();
        	}
            
            int port;
            String protocol;
            
            if (downloadItem.isUseSSL()) {
            	port = this.downloadItem.getHttpsPort();
            	protocol = "https";
            } else {
            	port = this.downloadItem.getHttpPort();
            	protocol = "http";
            }
            
            // No query and no fragment are passed to the URI
            URI uri = new URI(protocol, null, downloadItem.getHostName(), port, 
            		          pathToRemoteFile, null, null);
            
            Log.i(TAG, uri.toString());
			
			if (IsConnectedToNetwork(this.androidContext)) {
	            // Get, fill out ,and send HTTP request
	            HttpGet httpGet = new HttpGet(uri);
				
	            final HttpParams httpParameters = new BasicHttpParams(); 		
				//Set the timeout (milliseconds) until a connection is established (default: 0)
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000); 		
				//Set the socket timeout (milliseconds), which is the timeout for waiting for data  
				HttpConnectionParams.setSoTimeout(httpParameters, 60000); 
				
        		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParameters, Util.schemeRegistry);
        		
				httpClient = new DefaultHttpClient(cm, httpParameters);
 	            List<String> authpref = new ArrayList<String>(3);	            
 	            authpref.add("Basic");
	            authpref.add("NTLM");
	            authpref.add("Digest");
	            
	            // Preferred order of authentication schemes for the target host
	            httpClient.getParams().setParameter("http.auth.target-scheme-pref", authpref);
				
	            this.setCredentials(httpClient, port );
	            	            
	            // Holds the authentication state of the request after it was executed
	            BasicHttpContext localcontext = new BasicHttpContext();
	            		
	          HttpResponse response = httpClient.execute(httpGet, localcontext);  

	            AuthState authState = (AuthState) localcontext.getAttribute("http.auth.target-scope");
	            AuthScheme authScheme = authState.getAuthScheme();
	            
				if (authScheme != null) {
					Log.d(TAG, "Authscheme: " + authScheme.getSchemeName());
				}
				
	            StatusLine statusLine = response.getStatusLine();
	              
	            if(statusLine.getStatusCode() == 200){ 
					entity = response.getEntity();
		            maxBytes = entity.getContentLength(); // Note: this value is not necessarily trustworthy. Some servers might send the wrong content-length. 

		            // Save file to local file system only if HTTP (web) status code is good       
					BufferedInputStream bufferedInputStream = new BufferedInputStream(entity.getContent(), 256 * 1024);
					bis = bufferedInputStream;
					
					// Read from the web pipe and write it into the local file
					int loadedBytes;
					while ((loadedBytes = bis.read(readBuffer)) != -1) {
						fos.write(readBuffer, 0, loadedBytes);
						receivedBytes += loadedBytes;
					}

					fos.flush();
	            } else {
	            	Log.d(TAG, "Unable to download file " + downloadItem.getRemoteFileName() + ". Received HTTP response code " + statusLine.getStatusCode());
	            	if (statusLine.getStatusCode() == 404) {
	            		throw new IOException("Project file <" + downloadItem.getRemoteFileName() + "> was not found.");
	            	} else {
	            		throw new IOException("Project file <" + downloadItem.getRemoteFileName() + "> could not be downloaded.");
	            	}
	            }
			} else {
				throw new IOException("Unable to connect to network");
			}
        } finally {
            if (fos !=null) {
                try { 
                    fos.close();
                } catch (Exception ex) { 
                    Log.e(TAG, ex.getMessage());
                }
            }
            if (bis !=null) {
                try { bis.close(); } catch (Exception ex) { Log.e(TAG, ex.getMessage()); }
            }

            if (httpClient != null) {
                // When HttpClient instance is no longer needed,           
                // shut down the connection manager to ensure           
                // immediate deallocation of all system resources
                try {
					httpClient.getConnectionManager().shutdown();
                } catch (Exception ex) {
                	Log.e(TAG, ex.getMessage());
                }
            }
        }
    }
 
 
    private void setCredentials(DefaultHttpClient httpClient, int port) {
    	
    	// create Basic auth credentials
    	UsernamePasswordCredentials creds = new UsernamePasswordCredentials(downloadItem.getUserName(), downloadItem.getPassword());
    	AuthScope scope = new AuthScope(null, port, null, "basic");
    	httpClient.getCredentialsProvider().setCredentials(scope, creds);

    	// create NTLM creds from same creds (if server is on NTLM auth)
    	NTCredentials ntlmCreds = new NTCredentials(downloadItem.getUserName(), downloadItem.getPassword(),"","");
    	scope = new AuthScope(null, port, null, "ntlm");
    	httpClient.getCredentialsProvider().setCredentials(scope, ntlmCreds);
    }
    
    
    private boolean IsConnectedToNetwork (Context context) {
    	ConnectivityManager connectivityManager = 
    			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	boolean connected = false;
    	NetworkInfo networkInfo[] = connectivityManager.getAllNetworkInfo(); 
    	NetworkInfo currNetworkInfo;
    	for (int i = 0; i < networkInfo.length; i++) { 
    		currNetworkInfo = networkInfo[i];
    		if ((connected = (currNetworkInfo.getState() == NetworkInfo.State.CONNECTED))) {
    			break;
    		}
    	}
  
    	return connected;
    }
 
}
