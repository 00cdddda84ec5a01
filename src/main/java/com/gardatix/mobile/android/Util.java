/*
 * Collects shared constants and static helpers: preference file and key names, default ports,
 * loading phase indices, and an HTTP scheme registry built once when the class loads. Bitmap
 * loading reads a stream into bytes through loadUrlData and then decodes it with a power-of-two
 * sample size, so the result fits the requested size and the screen. The helpers that share the
 * static decode options and byte buffer are synchronized on the class, so only one thread uses
 * those buffers at a time. Other helpers convert between booleans and ints, report memory use, add
 * a display list row to the database, and classify screen orientation.
 */
package com.gardatix.mobile.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import com.gardatix.mobile.android.sqllite.ControlSystemsDbHelper;
import com.gardatix.mobile.core3.AndrosImpl;
import com.gardatix.mobile.net.android.DisplayOrientation;
import com.gardatix.mobile.net.android.TrustAllSSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Various elements used throughout the project
 *
 */
public class Util {

  /**
   * Main activity class of the application
   */
  public static Class<?> MAIN_ACTIVITY_CLASS;

  public static final int ANDROID_FLAG_HARDWARE_ACCELERATED = 0x0100_0000;

  public static String APPLICATION_VERSION_FORMAT_STRING = " %d.%02d.%02d.%02d";
  public static String TOOLBOX_VERSION_FORMAT_STRING = "%d.%02d.%02d.%02d";
  public final static int DEFAULT_TELNET_PORT = 41795;
  public final static String DEFAULT_TELNET_PORT_STRING =
      String.valueOf(DEFAULT_TELNET_PORT);
  public final static String LAUNCH_APP_URL_ACTION = "launchApp";
  public final static String TARGET_SYSTEM_URL_PARAMETER = "targetSystem";
  public final static String RETURN_URL_PARAMETER = "returnURL";
  public static final int DEFAULT_WEBPORT_PORT = 8081;
  public static final String DEFAULT_WEBPORT_STRING = String.valueOf(DEFAULT_WEBPORT_PORT);

  public static SchemeRegistry schemeRegistry;
  static {
    // Filled once at class load: http uses plain sockets on port 80, https uses
    // TrustAllSSLSocketFactory on port 443.
    schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(
        new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    schemeRegistry.register(
        new Scheme("https", TrustAllSSLSocketFactory.getSocketFactory(), 443));      
  }

  /**
   * The phase indices run from 0 to 7, which is why the phase count is 8.
   */
  public final static int LOADING_PROGRESS_LOAD_CONNECT_TO_CONTROL_SYSTEM_PHASE = 0;
  public final static int LOADING_PROGRESS_LOAD_CONNECT_FOR_MANIFEST_DOWNLOAD_PHASE = 1;
  public final static int LOADING_PROGRESS_LOAD_DOWNLOAD_MANIFEST_PHASE = 2;
  public final static int LOADING_PROGRESS_LOAD_MANIFEST_PHASE = 3;
  public final static int LOADING_PROGRESS_LOAD_CONNECT_FOR_ZIP_DOWNLOAD_PHASE = 4;
  public final static int LOADING_PROGRESS_LOAD_DOWNLOAD_ZIP_PHASE = 5;
  public final static int LOADING_PROGRESS_LOAD_ZIP_PHASE = 6;
  public final static int LOADING_PROGRESS_LOAD_OPTIMIZE_PHASE = 7;
  public final static int LOADING_PROGRESS_LOAD_PHASE_COUNT = 8;
  public final static int LOADING_PROGRESS_CONNECT_PHASE_STEP_COUNT = 3;
  /**
   * Replaced with a fresh instance on each byte-array decode; the synchronized methods keep two
   * decodes from sharing it.
   */
  private static BitmapFactory.Options bOptions = new BitmapFactory.Options();

  public final static String DEFAULT_REFRESH_PREFERENCES_FILE = "default-refresh-application-prefs";
  public final static String REFRESH_HOUR_PREF_NAME = "refresh-application-hour";
  public final static String REFRESH_ON_PREF_NAME = "use-refresh-application";

  public final static String DEFAULT_RFC_TLS_PREFERENCES_FILE = "default-rfc-tls-prefs";
  public final static String RFC_TLS_VALUE_PREF_NAME = "use-rfc-tls";

  public final static String DEFAULT_ROTATION_SENSOR_PREFERENCES_FILE =
      "default-rotate-sensor-prefs";
  public final static String ACCELEROMETER_SENSOR_VALUE_PREF_NAME =
      "use-accelerometer-sensor";

  public final static String THIRD_PARTY_LAUNCH_PREFERENCES_FILE =
      "third-party-launch-prefs";

  public final static String DEFAULT_ORIENTATION_PREFERENCES_FILE =
      "default-orientation-prefs";
  public final static String PORTRAIT_ORIENTATION_ROTATION_VALUE_PREF_NAME =
      "potrait-rotation-value";
  public final static String LANDSCAPE_ORIENTATION_ROTATION_VALUE_PREF_NAME =
      "landscape-rotation-value";

  /**
   * Reused by every loadUrlData call, which resets it first, so it holds only the latest stream's
   * bytes.
   */
  private static ByteArrayOutputStream remoteBaos = new ByteArrayOutputStream();

  public final static String ADVANCED_FEATURES_PREFERENCES_FILE = "advanced-features-prefs";
  public final static String ADVANCED_FEATURES_VALUE_PREF_NAME = "show-advanced-features";

  public static int convertBoolToInt(boolean bool) {
    return (bool == true) ? 1 : 0;
  }

  /**
   * Any non-zero value counts as true, so convertIntToBool(convertBoolToInt(b)) always returns b.
   */
  public static boolean convertIntToBool(int i) {
    return (i != 0);
  }

  /**
   * Divides the heap the runtime has claimed so far, including its free space, by the heap limit;
   * 32 MB claimed of 64 MB gives 0.5.
   */
  public static float getMemoryUsageRatio() {
    return ((float) Runtime.getRuntime().totalMemory()) / Runtime.getRuntime().maxMemory();
  }

  /**
   * Returns null for a null array; the requested size is first capped at the screen size in
   * pixels.
   */
  synchronized public static Bitmap loadBitmapToFit(Context context, int width, int height, byte[] sourcedByteArray) {
    Bitmap toRet;
    if (sourcedByteArray == null) {
      toRet = null;
    } else {
      bOptions = new BitmapFactory.Options();

      Display outDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      outDisplay.getMetrics(outMetrics);

      if (width > outMetrics.widthPixels) {
        width = outMetrics.widthPixels;
      }

      if (height > outMetrics.heightPixels) {
        height = outMetrics.heightPixels;
      }
      
      // decode width and height of the bitmap from the data
      bOptions.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, this call only fills outWidth and outHeight and decodes no
      // pixels.
      BitmapFactory.decodeByteArray(sourcedByteArray, 0, sourcedByteArray.length, bOptions);

      float widthRatio = ((float) bOptions.outWidth) / width;
      float heightRatio = ((float) bOptions.outHeight) / height;

      if (widthRatio == 0) {
        widthRatio = 1;
      }

      if (heightRatio == 0) {
        heightRatio = 1;
      }

      // The average ratio is truncated and then rounded down to a power of two: a 2000x1000 image
      // for 500x500 gives ratios 4 and 2, an average of 3 and a sample size of 2, so a 1000x500
      // bitmap is decoded.
      int avgRatio = (int) ((widthRatio + heightRatio) / 2);
      int ratio = Integer.highestOneBit(avgRatio);

      // An average below 1 means the image is already smaller than the target, and
      // highestOneBit(0) is 0, so the sample size is set to 1 and the image is decoded at full
      // size.
      if (ratio == 0) {
        ratio = 1;
      }

      // re-set decode options
      bOptions.inJustDecodeBounds = false;
      bOptions.inSampleSize = ratio;
      // These flags let the decoder share the input array and let the system purge pixel memory
      // and decode again later.
      bOptions.inInputShareable = true;
      bOptions.inPurgeable = true;

      Bitmap result = null;
      // return image
      
        result = BitmapFactory.decodeByteArray(sourcedByteArray, 0, sourcedByteArray.length, bOptions);
      
      toRet = result;
    }
    return toRet;
  }

  /**
   * Reads the whole stream into memory first; any IllegalStateException or IOException is
   * swallowed, and the result is then null.
   */
  synchronized public static Bitmap loadBitmapToFit(Context context, int width, int height, InputStream responseStream) {
    Bitmap toRet;
    if (responseStream == null) {
      toRet = null;
    } else {
      Bitmap buff = null;
      try {
        buff = loadBitmapToFit(context, width, height, loadUrlData(responseStream));
      } catch (IllegalStateException e) {
      } catch (IOException e) {
      }

      toRet = buff;
    }
    return toRet;
  }

  /**
   * Reads the stream in 256 KiB chunks and closes it in every case; toByteArray still works after
   * close because closing a ByteArrayOutputStream has no effect, and it returns a new copy of the
   * buffer's contents.
   */
  synchronized public static byte[] loadUrlData(InputStream responseStream) throws IllegalStateException, IOException {
    byte[] toRet;
    byte[] tempBuffer = new byte[256 * 1024];
    int readBytes;
    remoteBaos.reset();
    try {
      while ((readBytes = responseStream.read(tempBuffer)) != -1) {
        remoteBaos.write(tempBuffer, 0, readBytes);
      }

    } finally {
    	if(remoteBaos!=null){
	    	try{
	    		remoteBaos.close();	    		
	    	}catch(Exception e){}
    	}
    	if (responseStream != null) {
    	      try {
    	          responseStream.close();
    	      } catch (Exception e) {
    	      }
    	    }
    }
    toRet = remoteBaos.toByteArray();

    return toRet;

  }

  public static void showNativeMemoryStats() {
  	System.out.println("Native heap = "+Debug.getNativeHeapSize());
  	System.out.println("Native allocated = "+Debug.getNativeHeapAllocatedSize());
  	System.out.println("Native free = "+Debug.getNativeHeapFreeSize());
  }
  
  /**
   * Adds a display_list_files row for this system id and display list name unless one already
   * exists. The name is passed as a bound selection argument, while the integer id is written into
   * the selection text. The method returns true whenever the database was open, whether or not a
   * row was inserted, and false when openDatabase returns null or a closed database. A failed
   * insert throws instead of returning.
   */
  synchronized static boolean updateDisplayListDatabaseTable(IMain screen, int systemId, String displayListName) {
    boolean toRet = false;
    String tempSelectionString;
    
    SQLiteDatabase mainDb = AndrosImpl.openDatabase();
    if (mainDb != null && mainDb.isOpen()) {
      tempSelectionString = "system_id" + " = " + systemId + " and " + ControlSystemsDbHelper.DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1[1] + " = ?";

      Cursor myCursor = mainDb.query(false, "display_list_files", ControlSystemsDbHelper.DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1, tempSelectionString, new String[] {String.valueOf(displayListName)}, null,
          null, null, null);

      // An empty cursor means no row matches, so one is inserted; a duplicate name for the same
      // system never adds a second row.
      if (!myCursor.moveToFirst()) {
        ContentValues cv = new ContentValues();
        {
          cv.put("system_id", systemId);
          cv.put(ControlSystemsDbHelper.DISPLAY_LIST_FILES_TABLE_COLUMN_NAMES_VERSION_1[1], displayListName);
        }
        mainDb.insertOrThrow("display_list_files", null, cv);
      }

      myCursor.close();

      toRet = true;
    }

    return toRet;
  }
  
  /**
   * Compares the display's height and width: 480 wide by 800 high is PORTRAIT, 800 by 480 is
   * LANDSCAPE, and equal sides are SQUARE.
   */
  synchronized public static DisplayOrientation determineDisplayOrientation(Display disp) {
    DisplayOrientation toRet = DisplayOrientation.SQUARE;
    if (disp.getHeight() == disp.getWidth()) {
      toRet = DisplayOrientation.SQUARE;
    } else if (disp.getHeight() > disp.getWidth()) {
      toRet = DisplayOrientation.PORTRAIT;
    } else if (disp.getHeight() < disp.getWidth()) {
      toRet = DisplayOrientation.LANDSCAPE;
    }
    return toRet;
  }
}
