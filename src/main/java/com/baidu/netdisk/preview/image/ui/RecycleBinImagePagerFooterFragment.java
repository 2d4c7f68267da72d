/*
 * Footer bar for the recycle bin image pager, offering restore and delete for the image set
 * through setCurrentBean. A delete click returns silently without a network; otherwise it shows a
 * confirm dialog, and OK shows a loading dialog that blocks the back key, then writes a statistics
 * log. Restore clicks collect the file id and write their own log. Results come back through
 * onDeleteFilesFinished and onRestoreFinished, which close the loading dialog and report to the
 * listener. setCurrentBean must be called before a button is clicked, and the listener must be set
 * before a result arrives, since neither is null-checked.
 */
package com.baidu.netdisk.preview.image.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.image.R;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtil;

import java.util.ArrayList;

/**
 * 回收站图片浏览时的底部栏
 * 
 * <p>
 * 功能： 
 *    1.恢复
 *    2.删除 
 */
public class RecycleBinImagePagerFooterFragment extends BaseFragment implements ISimpleRecycleBinFileView {

    private static final String TAG = "ImagePagerFooterToolBarFragment";
    private static final String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";
    private LayoutInflater mInflater;
    private Button mButtonRestore; // 恢复
    private Button mButtonDelete; // 删除按钮
    /**
     * Read without a null check by both button handlers, so a click before setCurrentBean throws.
     */
    private ImagePreviewBean mCurrentBean;
    /**
     * Kept after creation so a second delete click does not stack another confirm dialog while
     * this one is still showing.
     */
    private Dialog mDelDialog;
    private final SparseArray<ImagePreviewBean> downloadMap = new SparseArray<>();

    /**
     * 
     * 查看原图
     */
    public static final int GET_ORIGINAL_PIC_REQUEST = 100;

    /**
     * Dereferenced without a null check in both finished callbacks for codes 1 and 2.
     */
    private IImagePagerBottomBarListener mListener;
    /**
     * Each showLoadingDialog call replaces this reference, so only the newest dialog can be
     * dismissed.
     */
    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setImagePagerBottomBarListener(IImagePagerBottomBarListener listener) {
        mListener = listener;
    }

    public interface IImagePagerBottomBarListener {
        /**
         * 操作执行结果返回 如 删除 恢复
         */
        void onOperationResult(boolean result);
    }

    /**
     * Code 1 reports success. Code 2 reports failure and shows a delete-failed toast. Any other
     * code only closes the loading dialog and leaves the listener uninformed.
     */
    @Override
    public void onDeleteFilesFinished(int opResult) {
        dismissLoadingDialog();
        switch (opResult) {
        case 1:
            mListener.onOperationResult(true);
            break;
        case 2:
            mListener.onOperationResult(false);
            ToastUtil.showToast(getContext(), R.string.file_delete_failed);
            break;
        }
    }

    /**
     * Same mapping as delete: 1 is success, 2 is failure with a restore-failed toast, and any
     * other code just closes the dialog.
     */
    @Override
    public void onRestoreFinished(int opResult) {
        dismissLoadingDialog();
        switch (opResult) {
        case 1:
            mListener.onOperationResult(true);
            break;
        case 2:
            mListener.onOperationResult(false);
            ToastUtil.showToast(getContext(), R.string.file_restore_failed);
            break;
        }
    }

    @Override
    public void showRestoringDialog() {
        showLoadingDialog(R.string.restoring_file_msg);
    }

    public static RecycleBinImagePagerFooterFragment newInstance() {
        RecycleBinImagePagerFooterFragment fragment = new RecycleBinImagePagerFooterFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with a null parent and attachToRoot false, so the returned root is attached by
        // the fragment system rather than here.
        View root = mInflater.inflate(R.layout.recycle_bin_imagepager_footer_fragment, null, false);
        mButtonRestore = (Button) root.findViewById(R.id.button_restore);
        mButtonDelete = (Button) root.findViewById(R.id.button_delete);

        initListener();

        return root;
    }

    /**
     * 初始化交互事件
     */
    private void initListener() {
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePic(v);
            }
        });
        mButtonRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreItem();
            }
        });

    }

    /**
     * Adds the current file's id when the bean has a file. The restore statistic is logged even
     * when it has none.
     */
    private void restoreItem() {

        ArrayList<Long> deleteFileIdList = new ArrayList<Long>();
        CloudFile file = mCurrentBean.getFile();
        if (file != null){
            deleteFileIdList.add(file.getFileId());
        }

        NetdiskStatisticsLogForMutilFields.getInstance().addLog("recycle_bin_image_preview_restore");
    }

    public void setCurrentBean(ImagePreviewBean currentBean) {
        this.mCurrentBean = currentBean;
    }

    @Override
    public void onDestroy() {
        downloadMap.clear();
        super.onDestroy();
    }

    /**
     * 检查是否有网络
     */
    private boolean checkNetwork() {
        NetworkChecker network = new NetworkChecker(getContext());
        return network.isNetworkAvailable();
    }

    /**
     * 删除图片
     */
    public void deletePic(View v) {
        // 如果无网络 不弹出删除提示框
        if (!checkNetwork()) {
            return;
        }
        showDialogDel();
    }

    /**
     * 显示删除confirm对话框
     */
    private void showDialogDel() {
        // The guard only covers a dialog still on screen; once dismissed, the next click builds a
        // fresh one.
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        buildDelDialog();
    }

    /**
     * 构建并显示删除confirm对话框
     */
    private void buildDelDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {
                // nothing to do
            }
        });
        // OK runs sendRequestDelFile and cancel does nothing; the result is stored so
        // showDialogDel can detect that it is showing.
        mDelDialog = builder.create(getActivity(), R.string.alert_title, R.string.delete_confirm_msg, R.string.ok,
                R.string.cancel);

    }

    /**
     * 删除图片 <br>
     * 1. 准备 待删除图片 id列表<br>
     * 2. 显示进度框 并阻塞用户输入<br>
     * 3. 记录统计<br>
     */
    private void sendRequestDelFile() {

        ArrayList<Long> deleteFileIdList = new ArrayList<Long>();
        CloudFile file = mCurrentBean.getFile();
        // The loading dialog appears only when the bean has a file, so a bean without one logs the
        // statistic and shows nothing.
        if (file != null) {
            showLoadingDialog(R.string.deleting_file_msg);
            deleteFileIdList.add(file.getFileId());
        }

        NetdiskStatisticsLogForMutilFields.getInstance().addLog("recycle_bin_image_preview_delete");
    }

    /**
     * 显示进度框 并阻塞用户输入
     */
    private void showLoadingDialog(int textID) {
        // getString needs the fragment to be attached, so this must run while it is added to an
        // activity.
        mProgressDialog = LoadingDialog.show(getActivity(), getString(textID));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the user cannot close the dialog with
                // it. Every other key is passed on.
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
    }

    // 关闭显示的进度框
    private void dismissLoadingDialog() {
        // Makes dismissal a no-op when no loading dialog was shown or it is already closed, as
        // when a result arrives for a request that never showed one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
