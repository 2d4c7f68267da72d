/*
 * Declares external file operations: move, copy, delete, rename, share, download, upload, print,
 * open and metadata lookup. Most are overloaded to take either one path String or an ArrayList of
 * paths. Results come back through callback parameters: ResultCallback with a Bundle, Boolean or
 * Integer payload, IUploadFileCallBack for uploads and GetFileMetaCallback for metadata. Several
 * methods return void and take no callback, so the caller gets nothing back from them.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

/*
 * 文件外部服务
 *
 */
@Caller("com.baidu.netdisk.component.filesystem.external.FSExtApi")

public interface FSExtApiGen {

	void moveFile(Activity activity, String sourceFile, String targetFolder, int src, ResultCallback<Bundle> cb);

	/**
	 * Same as the single-path moveFile, but the source is a list of paths.
	 */
	void moveFile(Activity activity, ArrayList<String> sourceFile, String targetFolder, int src, ResultCallback<Bundle> cb);

	void openWorkspaceFiles(Activity activity, int workspaceType,String workspaceId,ResultCallback<Boolean> cb);

	void openWorkspaceFileHistory(Activity activity, int workspaceType, String workspaceId, String fsId, int fileCategory, boolean isSafeBox,String fileName,ResultCallback<Boolean> cb);

	void share(Activity activity, ArrayList<String> selectedPaths);

	void share(Activity activity, String path);

	void showFileDetailDialog(String ownerId,Activity activity, ResultCallback<Bundle> cb);

	/**
	 * collectFiles, cancelCollectFiles, addToAudioList and both delete overloads put the paths
	 * first and the Activity after them, unlike most methods here.
	 */
	void collectFiles(ArrayList<String> uks,Activity activity, ResultCallback<Boolean> cb);

	void cancelCollectFiles(ArrayList<String> uks,Activity activity,ResultCallback<Boolean> cb);

	void openNetdiskFile(Activity activity, long fsId, String filePath, boolean isSafeBox,String fileName,ResultCallback<Boolean> cb);

	void openSafeBoxFile(Activity activity, long fsId, String filePath, ResultCallback<Boolean> cb);

	void addToAudioList(ArrayList<String> uks,Activity activity);

	void downloadFileList(Activity activity, ArrayList<String> selectedFiles, boolean isShareType);

	/**
	 * Takes the whole selection as one String instead of a list. This interface does not define
	 * the format of that string.
	 */
	void downloadFileList(Activity activity, String selectStr, boolean isShareType);

	void delete(ArrayList<String> selectedPaths, Activity activity, ResultCallback<Boolean> cb);

	void delete(String selectedPath, Activity activity, ResultCallback<Boolean> cb);

	void rename(Activity activity, String selectedPath, String defaultRename);

	/**
	 * The long rename overload is the only one with a callback. The three-argument rename returns
	 * nothing to the caller.
	 */
	void rename(Activity activity, String defaultPathSelect, String defaultRename, String title, int category,boolean isSrchBox,ResultCallback<Bundle> callback);

	void moveEnterpriseFile(ArrayList<String> selectFiles, int category, int originCategory, String fileName, Activity activity
	        , ResultCallback<Integer> callback);

	void move(ArrayList<String> selectPath, int category, Activity activity, ResultCallback<Integer> callback);

	/**
	 * Fifteen positional parameters, and many share the types String and int, so misordered
	 * arguments often still compile. showNew, isSingle and showRoot are boxed Booleans, so null is
	 * type-valid for them, unlike the primitive startPluginDialog.
	 */
	void startSelectFolderDialogActivity(Activity activity, int requestCode, String title, Boolean showNew
	        , Boolean isSingle, Boolean showRoot, String arrayListStr, String defaultPath, String exceptPath, int category
	        , boolean startPluginDialog, int fileOperaStyle, String slogan,String selectNew,int max);

	void printFiles(ArrayList<String> selectedPaths, boolean thirdparty, Activity activity);

	/**
	 * IllegalArgumentException is unchecked, so this throws clause does not force callers to catch
	 * it.
	 */
	void upload(Activity activity, ArrayList<String> cloudPath, List<String> localPath, ArrayList<String> info, IUploadFileCallBack iUploadFileCallBack) throws
			IllegalArgumentException;
	/**
	 * The copyFile overloads mirror the moveFile overloads one for one: a single path or a list
	 * with targetFolder and src, or a list with a Bundle of options.
	 */
	void copyFile(Activity activity, ArrayList<String> sourceFile, String targetFolder, int src, ResultCallback<Bundle> cb);
	void copy(ArrayList<String> selectedPaths, Activity activity);
	void copyFile(Activity activity, String sourceFile, String targetFolder, int src, ResultCallback<Bundle> cb);
	/**
	 * Takes a Bundle of options in place of the targetFolder and src arguments used by the other
	 * moveFile overloads.
	 */
	void moveFile(Activity activity, ArrayList<String> sourceFile, Bundle option, ResultCallback<Bundle> cb);
	void copyFile(Activity activity, ArrayList<String> sourceFile, Bundle option, ResultCallback<Bundle> cb);
	/**
	 * The fsid goes in as a String, but GetFileMetaCallback.onResult reports it back as a long.
	 * Callers must convert between the two forms.
	 */
	void getFilesMetaByFsid(Context context, String fsid, GetFileMetaCallback callback);

	void getFilesMeta(Context context, String serverPath, GetFileMetaCallback callback);
}
