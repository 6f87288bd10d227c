/*
 * Process-wide registry of progress listeners, plus one main-thread bus listener built when the
 * hub is constructed. addCallback ignores null and already-registered callbacks, so each one
 * appears at most once; removeCallback drops a callback.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.event.BusEventListener;

import java.util.ArrayList;
import java.util.List;

public class ProgressCallbackHub {

    List<ProgressCallback> listeners = new ArrayList<>();
    private static ProgressCallbackHub instance;
    private BusEventListener.MainThreadListener mainThreadListener;
    public interface ProgressCallback{
        boolean onProgress(long done,long total);
    }

    /**
     * Returns the existing instance without locking; otherwise it checks again under the class
     * lock before creating one.
     */
    public static ProgressCallbackHub getInstance(){
        if(instance != null)
            return instance;

        synchronized (ProgressCallbackHub.class){
            if (instance == null)
                instance = new ProgressCallbackHub();
        }
        return instance;
    }

    private ProgressCallbackHub(){
        mainThreadListener = new MediaStatusProcess$1(this);
    }

    public void addCallback(ProgressCallback callback){
        if (callback != null && !listeners.contains(callback))
            listeners.add(callback);
    }

    public void removeCallback(ProgressCallback callback){
        listeners.remove(callback);
    }

    public BusEventListener.MainThreadListener getMainThreadListener(){
        return mainThreadListener;
    }
}
