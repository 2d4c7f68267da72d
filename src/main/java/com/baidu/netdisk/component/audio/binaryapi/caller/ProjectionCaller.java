/*
 * Static wrappers around the ProjectionApiGen implementation reached through
 * CommunicationManager's proxy, which is fetched again on every call. The methods build or resume
 * a projection Fragment, initialise with a Context and two strings, register and unregister a
 * ProjectionCallback against a LifecycleOwner, and upload a log. When no implementation is
 * available, the Fragment getters return null and the void methods do nothing. A host must
 * therefore check the Fragment for null before adding it to a transaction.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.projection.ProjectionSource;

public final class ProjectionCaller {
    /**
     * Both booleans are passed on untouched. A null return means no implementation was found, not
     * that the view is empty.
     */
    public static Fragment getProjectionView(ProjectionCallback projectionCallback, ProjectionSource projectionSource, boolean z, boolean z2) {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            return projectionApiGen.getProjectionView(projectionCallback, projectionSource, z, z2);
        }
        return null;
    }

    public static Fragment resumeProjectionView(ProjectionCallback projectionCallback) {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            return projectionApiGen.resumeProjectionView(projectionCallback);
        }
        return null;
    }

    public static void init(Context context, String str, String str2) {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            projectionApiGen.init(context, str, str2);
        }
    }

    public static void registerListener(LifecycleOwner lifecycleOwner, ProjectionCallback projectionCallback) {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            projectionApiGen.registerListener(lifecycleOwner, projectionCallback);
        }
    }

    /**
     * Takes no arguments, so it cannot name a particular callback given earlier to
     * registerListener. With no implementation it does nothing.
     */
    public static void unRegisterListener() {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            projectionApiGen.unRegisterListener();
        }
    }

    public static void uploadSdkLog(String str, String str2) {
        ProjectionApiGen projectionApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProjectionApiGen.class);
        if (projectionApiGen != null) {
            projectionApiGen.uploadSdkLog(str, str2);
        }
    }

}
