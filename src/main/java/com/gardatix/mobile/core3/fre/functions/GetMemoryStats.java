/*
 * Collects native heap figures for this process and the device's total RAM into an ActionScript
 * MemoryStats object, together with whether the app is in the foreground. call reads the heap
 * numbers from android.os.Debug and gets total memory from getTotalSystemMemory, which parses
 * /proc/meminfo. It asks IAndros only for the foreground flag. IAndros must have been set through
 * onAndrosChange; otherwise, or on any exception, null is returned.
 */
package com.gardatix.mobile.core3.fre.functions;

import android.os.Debug;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.IAndros;
import com.gardatix.mobile.core3.fre.IObserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetMemoryStats implements FREFunction, IObserver
{

    private static final String TAG = GetMemoryStats.class.getCanonicalName();
    private IAndros andros = null;
    public FREObject call(FREContext arg0, FREObject[] arg1)
    {
        FREObject retVal = null;
        if (andros == null)
        {
            Log.e(TAG, "The andros implementation is NULL, unable to call native functions");
            retVal = null;
        }
        else
        {
            try
            {
                long appTotalMem = Debug.getNativeHeapSize();
                long appAllocMem = Debug.getNativeHeapAllocatedSize();
                long appFreeMem = Debug.getNativeHeapFreeSize();
                long sysMem = getTotalSystemMemory();
                retVal = FREObject.newObject("com.gardatix.andros.ext.MemoryStats", null);
                // totalMem is device-wide RAM in bytes, or -1 when it could not be read. usedMem
                // and freeMem describe only this process's native heap, so the three do not add
                // up.
                retVal.setProperty("totalMem", FREObject.newObject(sysMem));
                retVal.setProperty("usedMem", FREObject.newObject(appAllocMem));
                retVal.setProperty("freeMem", FREObject.newObject(appFreeMem));
                retVal.setProperty("isAppInForeground", FREObject.newObject(andros.isAppInForeground()));

            }
            catch (Throwable t)
            {
                Log.e(TAG, "An error occured while processing" + t.getMessage());
            }
        }

        return retVal;
    }
    @Override
    public void onAndrosChange(IAndros andros)
    {
        this.andros = andros;
    }
    
    /**
     * Reads total device memory in bytes by running cat on /proc/meminfo and parsing its MemTotal
     * line; returns -1 if that line is absent or reading fails.
     */
    private long getTotalSystemMemory()
    {
        //total system memory in bytes, -1 if unknown
        long             totalMem = -1;
        //create the process to execute the command
        
        Process commandProcess = null;
        BufferedReader  bufferedReader = null;
        try
        {
            commandProcess = Runtime.getRuntime().exec("cat /proc/meminfo");
            //get the output stream of the process
            bufferedReader = new BufferedReader(new InputStreamReader(commandProcess.getInputStream()));
           
            // matches() needs the whole line to fit: "MemTotal:  2048000 kB" yields 2048000, which
            // becomes 2097152000 bytes after the conversion below.
            Pattern pattern = Pattern.compile("MemTotal:\\s*(\\d+)\\s*kB");
            String line;
            while( (line = bufferedReader.readLine()) != null){
                Matcher m = pattern.matcher(line);
                if(m.matches()){
                    totalMem = Long.parseLong(m.group(1));
                }
            }
            if (totalMem != -1)
                totalMem *= 1024; //value is in kB convert to bytes
            
        }
        catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
        }
        finally
        {
            // Runs on every path, closing the reader and destroying the process so neither the
            // stream nor the child process is left open.
            if (bufferedReader != null)
            {
                try { bufferedReader.close(); } catch (IOException e) { Log.e(TAG, "" + e.getMessage()); }
            }
            if (commandProcess != null)
                commandProcess.destroy();
        }
       
        return totalMem;
    }

}
