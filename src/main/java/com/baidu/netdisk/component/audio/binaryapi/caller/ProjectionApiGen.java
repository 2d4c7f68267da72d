/*
 * Declares projection setup, log upload and view calls that return androidx Fragments, with events
 * passed through the ProjectionCallback interface from this package. registerListener ties a
 * callback to a LifecycleOwner, while unRegisterListener takes no arguments.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.projection.ProjectionSource;

@Caller("com.baidu.netdisk.projection.component.provider.ProjectionApi")
public interface ProjectionApiGen {
    void init(Context context, String from, String clientName);
    void uploadSdkLog(String tag, String msg);
    Fragment getProjectionView(ProjectionCallback callback, ProjectionSource source, boolean isPrivacy, boolean isSecret);
    void registerListener(LifecycleOwner lifecycleOwner, ProjectionCallback callback);
    void unRegisterListener();
    Fragment resumeProjectionView(ProjectionCallback callback);
}
