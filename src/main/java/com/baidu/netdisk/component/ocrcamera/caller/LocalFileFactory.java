/*
 * Gives this package the local-file module's adapters, activity classes, intents, constants and
 * navigation calls without linking to their implementations. Every static method gets an
 * FSLocalFileApiGen controller from CommunicationManager's proxy when it is called, passes its
 * arguments on unchanged and returns the controller's answer. If create returns null, int getters
 * return -1, reference getters return null and the void launchers do nothing, so callers must
 * handle those defaults. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

/**
 * localfile模块的工厂方法。
 */
public final class LocalFileFactory {

    /** 获取%AbstractFileClsNetListAdapter%.%Query%.%FS_SERVERPATH%的工厂； */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        // -1 is returned when no controller is obtained, so a caller that gets -1 cannot tell it
        // apart from a controller that itself answered -1.
        int queryFS_SERVERPATH = -1;

        // The controller is looked up on every call instead of being kept in a field, so each call
        // uses whatever create returns at that moment; every method below repeats this lookup.
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        // The null check keeps the -1 fallback in place of a NullPointerException when create
        // yields nothing.
        if (null != controller) {
            queryFS_SERVERPATH = controller.getAbstractFileNetListAdapter2Query2FileServerpath();
        }
        return queryFS_SERVERPATH;
    }

    /** 获取%AbstractFileClsNetListAdapter%.%Query%.%FS_FILENAME%的工厂； */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        int queryFS_FILENAME = -1;

        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            queryFS_FILENAME = controller.getAbstractFileNetListAdapter2Query2FileName();
        }
        return queryFS_FILENAME;
    }

    /** 获取%AbstractFileClsNetListAdapter%.%Query%.%PROJECTION%的工厂； */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        // The fallback is null, not an empty array, so a caller that reads the result's length
        // must check for null first.
        String[] queryPROJECTION = null;

        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            queryPROJECTION = controller.getAbstractFileNetListAdapter2Query2Projection();
        }
        return queryPROJECTION;
    }

    /** 创建AbstractFileClsNetListAdapter的工厂； */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        // The controller builds the adapter from the given context; this method neither stores nor
        // reuses it, so each call makes a fresh request.
        CursorAdapter object = null;

        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.createAbstractFileNetListAdapter(context);
        }
        return object;
    }

    /** 创建SelectImpl的工厂； */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface) {
        // The supplied selection interface goes to the controller as it is, and the controller's
        // result comes back, or null when no controller is obtained.
        ISelectionInterface object = null;

        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.createSelectionImpl(iSelectionInterface);
        }
        return object;
    }

    /**
     * 获得PickBtFileActivity的工厂；
     */
    public static Class<?> getPickBtFileActivity() {
        // A Class is returned, not an instance; a caller that builds an Intent from it must first
        // check for null, which is the fallback here.
        Class<?> object = null;
        
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getPickBtFileActivity();
        }

        return object;
    }

    /**
     * 获得BackupPathPickActivity的工厂；
     */
    public static Class<?> getBackupPathPickActivity() {
        // This has the same lookup and null fallback as the picker getter above, but for the
        // backup path picker class.
        Class<?> object = null;
        
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getBackupPathPickActivity();
        }

        return object;
    }

    /**
     * Returns the controller's String unchanged, or null when no controller is obtained.
     */
    public static String getBackupPathPickActivity2AddedPaths() {
    	String object = null;
        
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getBackupPathPickActivity2AddedPaths();
        }

        return object;
	}

    /**
     * 获得DownLoadPathPickActivity的工厂；
     */
    public static Class<?> getDownloadPathPickActivity() {
        // Returns the download path picker class from the controller, or null without one.
        Class<?> object = null;
        
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getDownloadPathPickActivity();
        }

        return object;
    }
    
	/**
	 * 拉起BucketActivity时Intent的封装；
	 */
	public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile file) {
		// The Intent is built but not started; the caller decides how to launch it and must handle
		// a null result when no controller is obtained.
		Intent object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getBucketActivity2ActivityForUpload(activity, file);
        }
		
		return object;
	}
	
	/**
	 * 拉起BucketActivity；
	 */
	public static void startBucketActivityForUpload(Activity activity, CloudFile file, int uploadCode) {
        // Unlike the Intent getter above, this launches directly; without a controller the call
        // returns silently, so nothing opens and no result tagged with uploadCode comes back from
        // this call.
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startBucketActivityForUpload(activity, file, uploadCode);
        }
	}
	
	/**
	 * 拉起上传本地图片的Activity，返回对应的Intent；
	 */
	public static Intent startUploadLocalPhotoActivity(Activity activity,
                                                       CloudFile file,
                                                       int uploadCode) {
		// Despite the start prefix, the result is whatever Intent the controller returns, passed
		// back unchanged; it is null when no controller is obtained.
		Intent object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.startUploadLocalPhotoActivity(activity, file, uploadCode);
        }
		
		return object;
	}


	/**
	 * 创建BucketBottomFragment的工厂；
	 */
	public static IBucketBottomFragment createBucketBottomFragment(final int channel) {
		// channel is passed on unchanged; the returned fragment interface is null when no
		// controller is obtained, so a host must check it before using it.
		IBucketBottomFragment object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.createBucketBottomFragment(channel);
        }
		
		return object;
	}
    
	
	/**
	 * Both tab getters return an int from the controller with -1 as the fallback; check for -1
	 * before comparing the value with other tab values.
	 */
	public static int getTabFragment2UnUploadedFile() {
		int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getTabFragment2UnUploadedFile();
        }
		
		return object;
	}

	/**
	 * This uses the same -1 fallback as the unuploaded-file tab getter above.
	 */
	public static int getTabFragment2AllFile() {
		int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getTabFragment2AllFile();
        }
		
		return object;
	}
    
	/**
	 * 获取上传选择文件的Activity
	 */
    public static Class<?> getUploadFileSelectActivity(){
    	
    	Class<?> object = null;
    	
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getUploadFileSelectActivity();
        }
		
		return object;
    }
    
	/**
	 * context and saveRawPath are passed on unchanged; the loader is null when no controller is
	 * obtained, so a caller must check it before starting it.
	 */
	public static PairCursorLoader createUploadFileVideoTimelineLoader(final Context context, final String saveRawPath){
		PairCursorLoader object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.createUploadFileVideoTimelineLoader(context, saveRawPath);
        }
		
		return object;
	}
	
	/**
	 * The select-path String comes from the controller; null is the fallback.
	 */
	public static String getSelectFolderActivity2SelectPath() {
		String object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2SelectPath();
        }
		
		return object;
	}

	/**
	 * The style getters from here through getSelectFolderActivity2UploadPathSelectStyleB each
	 * return an int style with -1 as the fallback; the style values themselves come from the
	 * controller, not from this class.
	 */
	public static int getSelectFolderActivity2CopyByUserStyle() {
        int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2CopyByUserStyle();
        }
		
		return object;
	}

	public static int getSelectFolderActivity2UnzipByUserStyle() {
        int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2UnzipByUserStyle();
        }
		
		return object;
	}
    
    /**
     * Follows the same pattern as its neighbours, with the local variable named style; it returns
     * -1 without a controller.
     */
    public static int getSelectFolderActivityFileMoveStyle(){
        int style = -1;

        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if(null != controller){
            style = controller.getSelectFolderActivityFileMoveStyle();
        }

        return style;
    }
	
	public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2UploadPathSelectStyleWechat();
        }
		
		return object;
	}


	public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        int object = -1;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2UploadPathSelectStyleB();
        }
		
		return object;
	}

	/**
	 * Unlike the int style getters above, the style type is a String and falls back to null.
	 */
	public static String getSelectFolderActivity2StyleType() {
        String object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity2StyleType();
        }
		
		return object;
	}

	/**
	 * Returns the folder selection activity class from the controller, or null.
	 */
	public static Class<?> getSelectFolderActivity() {
        Class<?> object = null;
		
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            object = controller.getSelectFolderActivity();
        }
		
		return object;
	}
    
    /**
     * This is the first of seven startSelectFolderActivityForResult overloads; they differ by host
     * (BaseFragment, BaseActivity, FragmentActivity or Activity) and by parameter order, and each
     * passes its arguments in the same order to the matching controller overload.
     */
    public static void startSelectFolderActivityForResult(final BaseFragment fragment,
                                                          final int requestCode,
                                                          final Parcelable cloudFile,
                                                          final int selectedType){
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(fragment, requestCode, cloudFile, selectedType);
        }    	
    }
    
    /**
     * Forwards the same way as the fragment overload but with a BaseActivity host; the compiler
     * picks this overload when the argument's static type is BaseActivity.
     */
    public static void startSelectFolderActivityForResult(final BaseActivity activity,
                                                          final int requestCode,
                                                          final Parcelable cloudFile,
                                                          final int selectedType){
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(activity, requestCode, cloudFile, selectedType);
        }
    }
    
    /**
     * This variant takes a CloudFile instead of a Parcelable and adds needExtractProgress before
     * selectedType.
     */
    public static void startSelectFolderActivityForResult(final FragmentActivity activity,
                                                          final int requestCode,
                                                          final CloudFile cloudFile,
                                                          final boolean needExtractProgress,
                                                          final int selectedType){
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(activity, requestCode, cloudFile, 
        			needExtractProgress, selectedType);
        }
    }
    
    /**
     * Here cloudFile comes before requestCode, while the Parcelable overloads put requestCode
     * first; swapping two int arguments such as requestCode and requestStyle still compiles but
     * sends the wrong values.
     */
    public static void startSelectFolderActivityForResult(final Activity activity,
                                                          final CloudFile cloudFile,
                                                          final int requestCode,
                                                          final int requestStyle,
                                                          final boolean needBackUp){
    	
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(activity, cloudFile, requestCode, 
        			requestStyle, needBackUp);
        }
    }

    /**
     * Adds a trailing path to the Activity and Parcelable form; with no controller the call is
     * dropped and nothing is started for requestCode.
     */
    public static void startSelectFolderActivityForResult(final Activity activity,
                                                          final int requestCode,
                                                          final Parcelable cloudFile,
                                                          final int selectedType,
                                                          final String path) {
        final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
            controller.startSelectFolderActivityForResult(activity, requestCode, cloudFile, selectedType, path);
        }
    }
    
    /**
     * This is the earlier Activity and CloudFile overload with a trailing path; the two Activity
     * overloads that take a path order their parameters differently, so the argument types decide
     * which one is chosen.
     */
    public static void startSelectFolderActivityForResult(final Activity activity,
                                                          final CloudFile cloudFile,
                                                          final int requestCode,
                                                          final int requestStyle,
                                                          final boolean needBackUp,
                                                          final String path){
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(activity, cloudFile, requestCode,
					requestStyle, needBackUp, path);
        }
    }

    /**
     * Fragment-hosted counterpart of the path-taking overloads; it passes path as the fifth
     * argument to the controller.
     */
    public static void startSelectFolderActivityForResult(final BaseFragment fragment, final int requestCode,
                                                          final Parcelable cloudFile, final int selectedType,
                                                          final String path){
    	final FSLocalFileApiGen controller = CommunicationManager.getInstance().getProxy()
                .create(FSLocalFileApiGen.class);
        if (null != controller) {
        	controller.startSelectFolderActivityForResult(fragment, requestCode, cloudFile, selectedType, path);
        }    	
    }
}
