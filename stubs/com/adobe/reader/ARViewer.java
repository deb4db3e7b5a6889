/*
 * Stand-in for the Java side of the native PDF renderer, which cannot be had
 * here; it is replaced by a PDFBox-based stand-in.
 */
package com.adobe.reader;

import android.content.Context;

import com.ixvafen.ems_AndroidTest.pdf.TetraPdfLibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs all rendering work on one worker thread.
 */
public class ARViewer
{
    private final ExecutorService _workerThread;

    public ARViewer(Context context, TetraPdfLibrary pdfLibrary)
    {
        _workerThread = Executors.newSingleThreadExecutor(new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = new Thread(r, "ARViewer worker");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void postToWorkerThread(Runnable r)
    {
        _workerThread.execute(r);
    }

    /**
     * The stand-in keeps no cache.
     */
    public void trimCache(ARDocViewManager docViewManager)
    {
    }
}
