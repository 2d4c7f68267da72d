/*
 * Declares transfer calls to the provider named in @Caller: upload and download helpers, guide
 * request keys, a download thread count setting dialog, upload activity result handling, an m3u8
 * download dialog and an upload toast maker chosen by type. IDownloadDialogDismissCallBack has no
 * import, so it resolves from this same package.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MTransferApi")
public interface MTransferApiGen {

    String getBusinessStaticsUrl(String fileName);

    String getGuideRequestGuideAction();

    String getGuideRequestConfigType();

    int getGuideRequestVideoUploadSelectAll();

    void notifyUploadStart(int type);

    /**
     * Returned as a String, even though it names a count.
     */
    String getDownloadTaskThreadCount();

    DialogFragment showDownloadCountSettingDialog(IDownloadDialogDismissCallBack callback);

    /**
     * Mirrors onActivityResult's requestCode, resultCode and Intent, so a BaseActivity can forward
     * its result here unchanged.
     */
    void handlerUploadActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * The last four parameters are typed Object, so the compiler checks nothing about them; the
     * caller must pass values of the types the provider expects, in this order. The boolean result
     * comes back to the caller.
     */
    boolean showM3u8FileDownloadDialog(Activity activity,
                                    IM3u8PcsFileDownloadDialogCallback callback,
                                    ArrayList<CloudFile> m3u8Files,
                                    ArrayList<CloudFile> pcsfiles,
                                    Object m3u8TaskArrayList,
                                    Object deletedFsidList,
                                    Object toastMessageRscId,
                                    Object hasDeleteTask);


    /**
     * Returns an IUploadFilterable chosen by the int type.
     */
    IUploadFilterable getUploadToastMaker(int type);
}
