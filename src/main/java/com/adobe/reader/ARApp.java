/*
 * Holds process-wide static state for the reader: an application Context set by init and cleared
 * by close, and a bitmap pool wrapper built around the injected pool. It also offers device and
 * memory helpers that query ActivityManager through that context, so init has to be called before
 * them. Static injection must fill _bitmapPool and _deviceUtils before init and
 * getDeviceScreenDimension use them. getMaxHeapLimit derives a heap budget from the device memory
 * class once and caches it.
 */
package com.adobe.reader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import com.ixvafen.ems_AndroidTest.foliomodel.Dimension;
import com.ixvafen.ems_AndroidTest.image.BitmapPool;
import com.ixvafen.ems_AndroidTest.utils.DeviceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class ARApp
{
    private static ARBitmapPool _arBitmapPool = null;
    private static Context _context = null;
    private static final double PRE_HONEYCOMB_MAX_HEAP_LIMIT = 0.7;
    private static final double POST_HONEYCOMB_MAX_HEAP_LIMIT = 0.8;
    private static final String NEXUS_7 = "Nexus 7";
    /**
     * Cached result of getMaxHeapLimit in kilobytes; zero means it has not been computed yet.
     */
    private static double sMaxHeapLimit = 0;

    public static void init(final Context context)
    {
        ARApp._context = context;
        _arBitmapPool = new ARBitmapPool(_bitmapPool);
    }

    @Inject static BitmapPool _bitmapPool;

    public static void close()
    {
        // _arBitmapPool is only created by init, so close relies on init having run earlier.
        _arBitmapPool.clear();
        ARApp._context = null;
    }

    public static final Context getAppContext()
    {
        Context returnVal = null;

        if (ARApp._context == null)
        {
            Log.e("ARApp", "NULL context");
        }
        else
        {
            // Hands back the application-wide context derived from the stored one rather than the
            // stored reference itself.
            returnVal = ARApp._context.getApplicationContext();
        }

        return returnVal;
    }

    public static boolean checkAndUpdateFirstLaunch()
    {
        return false;
    }

    public  static int getCurrentMemoryUsage()
    {
        int[] pids = new int[1];
        pids[0] = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);
        int memUsage;
        // On ICS and above only the Dalvik heap share is counted. Earlier versions take total PSS
        // minus native PSS, for example 30000 - 8000 = 22000 kilobytes.
        if(runningOnICSOrAbove()) {
            memUsage = memoryInfoArray[0].dalvikPss;
        }
        else{
            memUsage = memoryInfoArray[0].getTotalPss() - memoryInfoArray[0].nativePss;
        }
        Log.d("ARApp.getCurrentMemoryUsage", "memUsage = " + memUsage + "  dalvikPss = " + memoryInfoArray[0].dalvikPss + "  otherPss = " +
                memoryInfoArray[0].otherPss + "  nativePss = " + memoryInfoArray[0].nativePss + "  totalPss = " + memoryInfoArray[0].getTotalPss());
        return memUsage;

    }

    public static boolean runningOnHoneycombOrAbove() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean runningOnICSOrAbove() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    public static boolean isNexus7() {
        return (Build.MODEL.equalsIgnoreCase(NEXUS_7));
    }

    public static double getMaxHeapLimit()
    {
        if(sMaxHeapLimit==0)
        {
            int memoryClass = getMemoryClass();
            if(runningOnHoneycombOrAbove()){
                // The memory class is in megabytes, so multiplying by 1024 gives kilobytes; a
                // class of 64 on Honeycomb or above yields 64 × 1024 × 0.8 = 52428.8.
                sMaxHeapLimit = memoryClass * 1024 * POST_HONEYCOMB_MAX_HEAP_LIMIT;
            }
            else
                sMaxHeapLimit = memoryClass * 1024 * PRE_HONEYCOMB_MAX_HEAP_LIMIT;

            Log.d("MemoryLog ARApp.getMaxHeapLimit", "Actual heap limit = " + memoryClass + "  maxHeapLimit = " + sMaxHeapLimit  + "  API level = " + Build.VERSION.SDK_INT);
        }
        return sMaxHeapLimit;
    }

    private static int getMemoryClass(){

        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        // Falls back to the standard memory class if the large one cannot be read
        int largeMemoryClass = memoryClass;

        if(runningOnHoneycombOrAbove()){
            try {
                // getLargeMemoryClass is looked up and invoked by reflection; any lookup or call
                // failure is swallowed and leaves largeMemoryClass equal to the standard class.
                Method mLargeClassMethod  = ActivityManager.class.getMethod("getLargeMemoryClass");
                largeMemoryClass = (Integer) mLargeClassMethod.invoke(am);
            } catch (NoSuchMethodException nsme) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        Log.d("MemoryLog ARApp.getMemoryClass", "Memory class = " + memoryClass +"  Large memory class = " + largeMemoryClass);
        // Below Honeycomb, or when reflection fails, this is the same as the standard memory
        // class.
        return  largeMemoryClass;
    }

    public static void setViewModePreference(int viewMode)
    {
    }

    public static int getViewModePreference()
    {
        return 2;
    }

    public static void setNightModePreference(boolean isInDayMode)
    {
    }

    public static boolean getNightModePreference()
    {
        return false;
    }

    public static ARBitmapPool getBitmapPool()
    {
        return _arBitmapPool;
    }

    public static Dimension getDeviceScreenDimension() {
        // Delegates to the injected DeviceUtils instance, which static injection has to set before
        // this call.
        return _deviceUtils.getUsableScreenDimensions();
    }

    @Inject static DeviceUtils _deviceUtils;
}
