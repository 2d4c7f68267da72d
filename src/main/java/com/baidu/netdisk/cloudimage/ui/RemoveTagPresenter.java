/*
 * Removes a tag from a set of cloud files after the user confirms. removeTag shows an OK/Cancel
 * dialog; OK runs doRemoveTag, which shows a loading dialog, collects the file ids and hands them
 * with the view's tag type and id to CloudImageDelegate. The outcome returns through
 * mResultReceiver to the inner RemoveTagResultView, which dismisses the loading dialog, calls
 * removeCompleted on the view, and shows a success toast or an error message. mLoadingDialog is
 * the state shared between starting and finishing a removal.
 */
package com.baidu.netdisk.cloudimage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.modules.R;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtils;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 删除标签
 *
 */
public class RemoveTagPresenter {

    private static final String TAG = "RemoveTagPresenter";

    /**
     * Supplies the activity, the tag type and id sent with the task, and the completion callback.
     */
    private final IRemoveTagView tagView;
    private final Activity mContext;

    /**
     * Built once in the constructor, so each removal reports to the same mResultView.
     */
    private final ResultReceiver mResultReceiver;

    private final ReceiverCallback mResultView;

    /**
     * Reassigned each time a removal starts; a second removal before the first finishes replaces
     * the reference.
     */
    private Dialog mLoadingDialog;

    public static final int MAX_BATCH_SIZE = 20;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so results are delivered on
     * the thread that builds the presenter.
     */
    public RemoveTagPresenter(IRemoveTagView tagView) {
        this.tagView = tagView;
        this.mContext = tagView.getActivity();
        mResultView = new RemoveTagResultView(tagView.getActivity());
        mResultReceiver = new BaseResultReceiver<>(this, new Handler(), mResultView);
    }

    /**
     * Only asks for confirmation; nothing is sent until OK, and Cancel does nothing. The listener
     * holds the list itself, so changes made to it before OK affect what is sent.
     */
    public void removeTag(final ArrayList<CloudFile> files) {
        final DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.showDialog(tagView.getActivity(), getRemoveTagTitle() + "？",
                getRemoveTagMessage(), mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel));
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                doRemoveTag(files);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    public String getRemoveTagTitle() {
        return mContext.getString(R.string.quick_action_remove_tag);
    }

    /**
     * For example, tag type 1 fills the placeholder with the people string, and any other type,
     * such as 2, with the category string.
     */
    private String getRemoveTagMessage() {
        // 标签类型1为人物
        return mContext.getString(R.string.remove_tag_dialog_content, tagView.getTagType() == 1 ?
                mContext.getString(R.string.classification_people) : mContext.getString(
                R.string.navigation_bar_category));
    }

    private void doRemoveTag(ArrayList<CloudFile> files) {
        // An empty list returns before the loading dialog appears.
        if (CollectionUtils.isEmpty(files)) {
            return;
        }
        mLoadingDialog = LoadingDialog.show(mContext, R.string.remove_tag_loading);

        // Null entries are skipped, so three files with one null send two ids; if every entry is
        // null, the task still starts with an empty id list.
        final ArrayList<Long> ids = new ArrayList<Long>();
        for (CloudFile file : files) {
            if (file == null) {
                continue;
            }

            ids.add(file.id);
        }

        // The result arrives later through mResultReceiver, not as a return value.
        CloudImageDelegate.startIdListTask(mContext,
                mResultReceiver, tagView.getTagType(), ids, tagView.getTagId());
    }

    private class RemoveTagResultView extends ReceiverCallback {

        private RemoveTagResultView(Activity activity) {
            super(activity);
        }

        /**
         * After a success or a failure; mLoadingDialog stays null if no removal has started, hence
         * the check.
         */
        @Override
        protected void onComplete(Bundle resultData) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            tagView.removeCompleted();
        }

        @Override
        protected String getErrorMessage(ErrorType error,
                                         int errorCode,
                                         Bundle resultData,
                                         Activity activity) {
            // Every non-server error, and any server code other than 10006 and 10004, gets the
            // generic failure text.
            if (error == ErrorType.SERVER_ERROR) {
                switch (errorCode) {
                    case 10006:
                        // 删除过多
                        return activity.getString(R.string.remove_tag_too_much);
                    case 10004:
                        // 部分失败
                        return activity.getString(R.string.remove_tag_part_failed);
                    default:
                        return activity.getString(R.string.remove_tag_failed);
                }
            } else {
                return activity.getString(R.string.remove_tag_failed);
            }
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            // The dialog is dismissed and the view notified (onComplete) before the success toast.
            super.onSuccess(resultData);
            ToastUtils.showLongResToast(mContext, R.string.remove_tag_success);
        }
    }

    /**
     * Supplies the tag type and id forwarded with the request, plus the removeCompleted callback
     * run when results arrive.
     */
    public interface IRemoveTagView extends IBaseView {

        int getTagType();

        String getTagId();

        String getTagName();

        void removeCompleted();
    }
}
