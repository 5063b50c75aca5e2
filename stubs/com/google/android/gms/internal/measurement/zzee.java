// Stand-in for play-services-measurement's internal client zzee (not served; R8 name kept because app.analytics.internal names it): runs each task at once; no measurement service is bound here, so g stays null and the tasks fail.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.analytics.internal.AbstractTask;

public class zzee {

    /** The remote measurement service, with the calls the app.analytics.internal tasks make. */
    public interface Service {
        void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp) throws RemoteException;

        void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivitySaveInstanceState(IObjectWrapper activity, zzbz callback, long timestamp) throws RemoteException;

        void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

        void getCachedAppInstanceId(zzbz callback) throws RemoteException;

        void generateEventId(zzbz callback) throws RemoteException;

        void getCurrentScreenClass(zzbz callback) throws RemoteException;

        void getCurrentScreenName(zzbz callback) throws RemoteException;
    }

    /** Null while no measurement service is bound. */
    public Service g;

    /** Runs the task now, on the calling thread. */
    public void c(AbstractTask task) {
        task.run();
    }
}
