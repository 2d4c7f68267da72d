/*
 * Each call is passed, with its arguments unchanged, to the method of the same name and argument
 * list on an FSUIRouterApiGen that CommunicationManager's proxy creates at the start of that call.
 * Nothing is cached or shared between methods, and no method returns a value. When the proxy
 * yields null the request is dropped silently, so a caller waiting on a request code,
 * ResultReceiver or plugin callback gets nothing back from this class.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

/**
 * 文件UiRouter Caller实现
 */
public final class FsUiRouterCaller {
    
    /**
     * Widest of four overloads sharing this name; they differ only in which flags or extra list
     * they carry. Each maps to the matching overload on the api, so a parameter added here needs
     * the same overload there.
     */
    public static void startDirectorInfoActivityForResult(
        Activity activity,
        CloudFile file,
        boolean firstFlag,
        boolean secondFlag, boolean thirdFlag
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        // A null api means no implementation is reachable; the method returns without starting
        // anything or raising an error, and this code delivers no result to the activity.
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, file, firstFlag, secondFlag, thirdFlag);
        }
    }
    
    public static void startDirectorInfoActivityForResult(
        Activity activity,
        CloudFile file,
        boolean firstFlag,
        boolean secondFlag
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, file, firstFlag, secondFlag);
        }
    }
    
    public static void startDirectorInfoActivityForResult(
        Activity activity,
        CloudFile file,
        boolean flag
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, file, flag);
        }
    }
    
    /**
     * The list reference is passed through as is; null or empty values are not checked here, so
     * any handling of them rests with the api method.
     */
    public static void startDirectorInfoActivityForResult(
        Activity activity,
        CloudFile file,
        boolean flag,
        ArrayList<String> values
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, file, flag, values);
        }
    }
    
    /**
     * Takes the same three arguments as the single-flag overload above but reaches a separately
     * named api method, so the two are not interchangeable at a call site.
     */
    public static void startDirectorInfoActivityRequestParamForResult(
        Activity activity,
        CloudFile file,
        boolean flag
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startDirectorInfoActivityRequestParamForResult(activity, file, flag);
        }
    }
    
    /**
     * The plugin callback is handed on untouched; with no api it is dropped and this method never
     * invokes it.
     */
    public static void startPickCloudDirActivityFromPlugin(
        Context context,
        String value,
        PluginCallbackInfo callbackInfo
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startPickCloudDirActivityFromPlugin(context, value, callbackInfo);
        }
    }
    
    /**
     * The int code goes through unchanged, with no range check made here.
     */
    public static void pickPickNetdiskActivityToPush(
        Context context,
        String value,
        int code
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.pickPickNetdiskActivityToPush(context, value, code);
        }
    }
    
    public static void startSearchActivity(Activity activity) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startSearchActivity(activity);
        }
    }
    
    /**
     * This and the WithDim variant below take identical arguments and differ only in which api
     * method they reach.
     */
    public static void startSubShareDirectorOrFileInfoActivity(
        Activity activity,
        CloudFile file,
        ResultReceiver receiver
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startSubShareDirectorOrFileInfoActivity(activity, file, receiver);
        }
    }
    
    /**
     * With no api, this method never sends anything to the receiver, so a caller awaiting it must
     * not rely on a reply.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(
        Activity activity,
        CloudFile file,
        ResultReceiver receiver
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startSubShareDirectorOrFileInfoActivityWithDim(activity, file, receiver);
        }
    }
    
    public static void startShareFileGuideActivity(
        Activity activity,
        Bundle bundle
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startShareFileGuideActivity(activity, bundle);
        }
    }
    
    /**
     * requestCode passes unchanged; any check on its range lies with the api method.
     */
    public static void startFileCategoryActivityForResult(
        FragmentActivity activity,
        Bundle bundle,
        int requestCode
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startFileCategoryActivityForResult(activity, bundle, requestCode);
        }
    }
    
    /**
     * Has the same argument shape and null handling as the file-category call above but reaches a
     * different api method.
     */
    public static void startSelectNetdiskFileActivityForResult(
        FragmentActivity activity,
        Bundle bundle,
        int requestCode
    ) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startSelectNetdiskFileActivityForResult(activity, bundle, requestCode);
        }
    }
    
    public static void startPanlinkSelectFileActivity(Context context, String value) {
    
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.startPanlinkSelectFileActivity(context, value);
        }
    }
    
    /**
     * The two ints and the flag pass in the order given; nothing here tells firstValue from
     * secondValue, so swapping them at a call site changes what the api receives.
     */
    public static void pickNetDiskFileForResult(Activity activity,
        int firstValue,
        int secondValue, boolean flag) {
        FSUIRouterApiGen api = CommunicationManager.getInstance()
            .getProxy()
            .create(FSUIRouterApiGen.class);
        
        if (api != null) {
            api.pickNetDiskFileForResult(activity, firstValue, secondValue, flag);
        }
    }
}
