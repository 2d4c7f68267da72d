/*
 * Static routing helpers open directory pickers, share and file-info screens, search, category and
 * file-selection screens by forwarding to an FSUIRouterApiGen implementation obtained from
 * CommunicationManager's proxy. All methods return void, look the implementation up afresh on each
 * call and drop the request when none is available. A caller that expects an activity result or a
 * ResultReceiver callback then gets none from this path. The four
 * startDirectorInfoActivityForResult overloads differ only in their trailing parameters, and each
 * forwards to the interface method with the matching parameter list; no fields are shared, so the
 * methods can be called in any order.
 */
package com.baidu.netdisk.ufo.caller;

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
 * Forwards UI routing requests to the {@link FSUIRouterApiGen} component; does nothing when it is unavailable.
 */
public final class UiRouterCaller {

    /**
     * Adds isCopy and bShowAllFolderFlag on top of the three-argument form.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean isUpload, boolean isCopy,
    		boolean bShowAllFolderFlag) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startDirectorInfoActivityForResult(activity, file, isUpload, isCopy, bShowAllFolderFlag);
        }
    }
    
    /**
     * Java picks between this overload and the ArrayList one by the static type of the fourth
     * argument: a boolean selects this one, an ArrayList<String> selects the other.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean isUpload, boolean bTransmissionScenario) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startDirectorInfoActivityForResult(activity, file, isUpload, bTransmissionScenario);
        }
    }
    
    /**
     * Shortest form, passing only the activity, the file and the upload flag.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean isUpload) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startDirectorInfoActivityForResult(activity, file, isUpload);
        }
    }
    
    /**
     * savaPath may be null or empty; it is forwarded without inspection.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean isUpload, ArrayList<String> savaPath) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startDirectorInfoActivityForResult(activity, file, isUpload, savaPath);
        }
    }
    
    /**
     * Takes the same parameters as the three-argument overload but is routed to a separately named
     * interface method, so the two calls are not interchangeable.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile file, boolean isUpload) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startDirectorInfoActivityRequestParamForResult(activity, file, isUpload);
        }
    } 

	/**
	 * Takes a Context rather than an Activity; type and callbackInfo go through unchanged.
	 */
	public static void startPickCloudDirActivityFromPlugin(Context owner, String type, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startPickCloudDirActivityFromPlugin(owner, type, callbackInfo);
        }
    }    
    
    /**
     * locateTabIndex is not range-checked here; an index outside the available tabs reaches the
     * component as is.
     */
    public static void pickPickNetdiskActivityToPush(Context owner, String type, int locateTabIndex) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.pickPickNetdiskActivityToPush(owner, type, locateTabIndex);
        }
    }    

	/**
	 * Routes search to FSUIRouterApiGen, whereas OpenActivityCaller.openSearchActivity routes to
	 * FSOpenActivityApiGen, even though both take just an Activity.
	 */
	public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startSearchActivity(activity);
        }
    }
    
    /**
     * The ResultReceiver is handed over as is; with no implementation it receives nothing from
     * this path.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, receiver);
        }
    }

    /**
     * Takes the same arguments as the method above and differs only in which interface method
     * receives them.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, receiver);
        }
    }
    
    /**
     * bundle may be null; no check is made here.
     */
    public static void startShareFileGuideActivity(Activity activity, Bundle bundle) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startShareFileGuideActivity(activity, bundle);
        }
    }
    
    /**
     * Requires a FragmentActivity, a narrower type than the Activity taken by most methods here.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity activity, Bundle arguments, int requestCode) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startFileCategoryActivityForResult(activity, arguments, requestCode);
        }
    }
    
    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startSelectNetdiskFileActivityForResult(activity, bundle, requestCode);
        }
    }
    
    /**
     * path is forwarded unchanged, with no check for null or emptiness here.
     */
    public static void startPanlinkSelectFileActivity(Context context, String path) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.startPanlinkSelectFileActivity(context, path);
        }
    }
    
    /**
     * nMaxSelectedFileCount has no lower bound, so zero or negative counts are not rejected here.
     * hasSelectedFiles is a separate flag and is not derived from the count.
     */
    public static void pickNetDiskFileForResult(Activity activity, int nMaxSelectedFileCount, int requestCode, boolean hasSelectedFiles) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
        	api.pickNetDiskFileForResult(activity, nMaxSelectedFileCount, requestCode, hasSelectedFiles);
        }
    }
    
}
