/*
 * Drives a shared directory's member screen by holding the chosen file's fid and UK and sending
 * link, accept-invite and delete-member requests through IShareDirectory, each with the account's
 * bduss and uid. Requests put up a loading dialog and pass a ResultReceiver. On success the nested
 * receivers refresh the member list, and the two ReceiverCallback subclasses turn failures into
 * messages or dialogs and dismiss the loading dialog when a reply completes. A successful link
 * fetch stores the link and opens member selection, and shareLinkByChannel later sends that link
 * by the channel the caller picked. setFile, or onShareFileClick which calls it, must run before
 * any request that reads mShareDirectoryFid or mShareDirectoryUK.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.WechatConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ShareApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryDeleteMember;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.AddShareDirectoryRelationActivity;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryMemberListView;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ClipboardUtil;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.SpanUtils;

import java.util.ArrayList;

/**
 * Holds per-screen state that the dialogs, receivers and error handlers created here read back
 * later, so their callbacks see the values present at callback time, not at creation time.
 */
public class ShareDirectoryMemberPresenter {

    private static final String TAG = "ShareDirectoryUserPresenter";

    /**
     * Both follow-list launches use this code, so the fragment gets results from either path under
     * the same request code.
     */
    public static final int REQUEST_CODE_FOLLOW_LIST = 150;
    public static final int REQUEST_CODE_RELATION = 151;
    public static final int REQUEST_CODE_CONTACT = 152;
    /**
     * Used for both the one-to-one and the group conversation launches in shareLinkByChannel.
     */
    public static final int REQUEST_CODE_CONVERSATION = 153;

    //添加方式的key
    public static final String ADD_WAY_KEY = "KEY_ADD_WAY";
    //人物会话好友uk，群会话群id的key
    public static final String CONVERSATION_UK_OR_GID_KEY = "KEY_ADD_CONVERSATION_UK_OR_GID";
    //会话是否是群
    public static final String CONVERSATION_IS_GROUP_KEY = "KEY_ADD_CONVERSATION_IS_GROUP";
    //人物会话好友名字的key
    public static final String CONVERSATION_NAME_KEY = "KEY_ADD_CONVERSATION_NAME";
    //人物会话好友头像的key
    public static final String CONVERSATION_AVATAR_KEY = "KEY_ADD_CONVERSATION_AVATAR";

    /**
     * Thumbnail for the rich-text card sent into a conversation.
     */
    private static final String SHARE_THUMB_URL = "http://static.example/share/fileicon_shareMe.png";

    private IShareDirectoryMemberListView mMemberListView;
    private IShareDirectory mShareDirectoryManager;
    private BaseFragment mFragment;
    /**
     * At most one loading dialog is tracked; showLoadingDialog replaces it and the error handlers'
     * dismissLoading hides it.
     */
    private Dialog mLoadingDialog;

    public CloudFile mFile;
    /**
     * Stays 0 until setFile gets a non-null file, and requestShareLink and the member-list
     * refreshes read it.
     */
    public long mShareDirectoryFid;
    /**
     * Set to the current account's uk for the user's own directories, and to the owner's uk for
     * directories shared to the user.
     */
    public long mShareDirectoryUK;
    public String mRelation;
    /**
     * Written only by GetShareDirectoryLinkResultReceiver.onSuccess when the reply bundle carries
     * the result key.
     */
    public String mLinkResult;

    private DeleteMemberErrorHandler mDeleteErrorHandler;
    private GetLinkErrorHandler mLinkErrorHandler;

    /**
     * Two receivers are cached separately, one per withEnableShare value, and getLinkReceiver
     * builds each one lazily.
     */
    private GetShareDirectoryLinkResultReceiver mGetLinkReceiver;
    private GetShareDirectoryLinkResultReceiver mGetLinkEnableReceiver;

    private Dialog mEnableShareDialog;


    /**
     * Only stores the collaborators, so fid and UK stay 0 until setFile runs.
     */
    public ShareDirectoryMemberPresenter(IShareDirectoryMemberListView iShareDirectoryMemberListView,
                                         IShareDirectory iShareDirectory,
                                         BaseFragment fragment) {
        mMemberListView = iShareDirectoryMemberListView;
        mShareDirectoryManager = iShareDirectory;
        mFragment = fragment;

    }

    /**
     * A null file is ignored and the previous file, fid and UK are kept. The UK depends on
     * ownership: a directory shared to the user takes its owner's uk, and anything else takes the
     * signed-in account's uk.
     */
    public void setFile(CloudFile file) {
        if (file != null) {
            mFile = file;
            mShareDirectoryFid = file.getFileId();
            if (!file.isSharedToMeDirectory()) {
                mShareDirectoryUK = AccountUtils.getInstance().getUk();
            } else {
                // 如果是别人共享给我的文件夹，这里需要取文件拥有者的uk
                mShareDirectoryUK = file.getOwnerUK();
            }
        }
    }

    /**
     * While this is null, onShareFileClick sends directories of status type 3 to
     * AddShareDirectoryRelationActivity instead of requesting a link. It is also passed to
     * requestShareLink and to the enable retries.
     */
    public void setRelation(String relation) {
        mRelation = relation;
    }

    /**
     * Starts the view's progress state and shows the loading dialog, then forwards the fid, the
     * enable flag and the relation to the manager's removeMember with the given receiver. When the
     * receiver comes from getLinkReceiver, GetLinkErrorHandler.onComplete dismisses the dialog
     * once the reply arrives.
     */
    public void requestShareLinkWithEnable(Fragment fragment, long fid, boolean isEnableShareDir,
                                           String relation, ResultReceiver resultReceiver) {
        mMemberListView.startGetShareDirectoryLink();
        showLoadingDialog();
        mShareDirectoryManager.removeMember(fragment.getContext(),
                fid, isEnableShareDir, relation, resultReceiver,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    /**
     * Unlike the enable variant, this takes fid, UK and relation from presenter state, so setFile
     * and, where needed, setRelation must be called first.
     */
    public void requestShareLink(ResultReceiver resultReceiver) {
        mMemberListView.startGetShareDirectoryLink();
        showLoadingDialog();
        mShareDirectoryManager.createLink(mFragment.getContext(),
                mShareDirectoryFid, mShareDirectoryUK, mRelation, resultReceiver,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    /**
     * Opens the follow list for the given file; the picked members come back through
     * REQUEST_CODE_FOLLOW_LIST.
     */
    public void selectMemberFromFollowList(Fragment fragment, CloudFile cloudFile) {
        UiRouterHelper.startFollowListTabActivityForResult(fragment, ConstantApiFacade.getFollowListTabActivity2StyelAddShareDirectorMember(), cloudFile, REQUEST_CODE_FOLLOW_LIST);
    }

    /**
     * Same screen and request code as selectMemberFromFollowList, but it is seeded with a list of
     * uk strings instead of a file.
     */
    public void selectMembersByUk(Fragment fragment, ArrayList<String> ukList) {
        UiRouterHelper.startFollowListTabActivityForResult(fragment, ConstantApiFacade.getFollowListTabActivity2StyelAddShareDirectorMember(), REQUEST_CODE_FOLLOW_LIST, ukList);
    }

    /**
     * Routes the link by the int stored under ADD_WAY_KEY in the intent. mode picks the message
     * template: 1, 2 and 3 select the photo, travel and baby variants, and any other value selects
     * the generic one. Values 5, 4 and 6 format a possibly shortened directory name, 2 copies the
     * link, and anything else, including the missing value -1, does nothing.
     */
    public void shareLinkByChannel(Fragment fragment, String link, String nickName, String fileName,
                                   int mode, Intent intent) {
        String directoryName = fileName;
        int addWay = intent.getIntExtra(ADD_WAY_KEY, -1);
        switch (addWay) {
            // Names wider than 20 units, as measured by SpanUtils.getByteWidth, keep 10 units from
            // each end. For example, a width of 30 becomes the units 0 to 10, then "...", then the
            // units 20 to 30.
            case 5:
                int count = SpanUtils.getByteWidth(fileName);
                if (!TextUtils.isEmpty(fileName) && count > 20) {
                    directoryName = SpanUtils.substringByWidth(fileName, 0, 10) +
                            "..." + SpanUtils.substringByWidth(fileName, count - 10, count);
                }
                final String wxMsg;
                switch (mode) {
                    case 1:
                        wxMsg = fragment.getResources().getString(R.string.add_share_directory_member_photo_msg, nickName, directoryName);
                        break;
                    case 2:
                        wxMsg = fragment.getResources().getString(R.string.add_share_directory_member_travel_msg, nickName, directoryName);
                        break;
                    case 3:
                        wxMsg = fragment.getResources().getString(R.string.add_share_directory_member_baby_msg, nickName, directoryName);
                        break;
                    default:
                        wxMsg = fragment.getResources().getString(R.string.add_share_directory_member_msg, nickName, directoryName);
                        break;
                }
                // The last argument is true here and false in the non-mini-program branch of case
                // 4. The stat below records "2" for this path and "1" for case 4.
                ShareApiCaller.wXApiUtils2sendUrlMsgToWX(link, wxMsg, "", ShareApiCaller.wXApiUtils2getIconBytes(R.drawable.icon_share_dir_wechat_msg), true);
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("send_share_dir_link_with_weixin", "2");
                break;
            case 4:
                int byteWidth = SpanUtils.getByteWidth(fileName);
                if (!TextUtils.isEmpty(fileName) && byteWidth > 20) {
                    directoryName = SpanUtils.substringByWidth(fileName, 0, 10) +
                            "..." + SpanUtils.substringByWidth(fileName, byteWidth - 10, byteWidth);
                }

                final String wxCircleTitle;
                final String wxCircleMsg;
                // The server config decides between two sends: a mini-program invite, or a URL
                // message with mode-specific title and text.
                WechatConfig wechatInfoConfig = new WechatConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WECHAT_INFO));
                // In mini-program mode the title and message always use the generic templates,
                // whatever mode is.
                if (!wechatInfoConfig.isMiniProgram) {
                    switch (mode) {
                        case 1:
                            wxCircleTitle = fragment.getResources().getString(R.string.add_share_directory_member_photo_wx_title, nickName);
                            wxCircleMsg = fragment.getResources().getString(R.string.add_share_directory_member_photo_wx_msg, directoryName);
                            break;
                        case 2:
                            wxCircleTitle = fragment.getResources().getString(R.string.add_share_directory_member_travel_wx_title, nickName);
                            wxCircleMsg = fragment.getResources().getString(R.string.add_share_directory_member_travel_wx_msg, directoryName);
                            break;
                        case 3:
                            wxCircleTitle = fragment.getResources().getString(R.string.add_share_directory_member_baby_wx_title, nickName);
                            wxCircleMsg = fragment.getResources().getString(R.string.add_share_directory_member_baby_wx_msg, directoryName);
                            break;
                        default:
                            wxCircleTitle = fragment.getResources().getString(R.string.add_share_directory_member_wx_title, nickName);
                            wxCircleMsg = fragment.getResources().getString(R.string.add_share_directory_member_wx_msg, directoryName);
                            break;
                    }
                } else {
                    wxCircleTitle = fragment.getResources().getString(R.string.add_share_directory_member_wx_title, nickName);
                    wxCircleMsg = fragment.getResources().getString(R.string.add_share_directory_member_wx_msg, directoryName);
                }
                if (wechatInfoConfig.isMiniProgram) {
                    ShareApiCaller.wXApiUtils2sendShareInviteMsgToMiniProgram(wxCircleTitle, wxCircleMsg, link);
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("send_share_dir_link_with_mini_program");
                } else {
                    ShareApiCaller.wXApiUtils2sendUrlMsgToWX(link, wxCircleTitle, wxCircleMsg, ShareApiCaller.wXApiUtils2getIconBytes(R.drawable.icon_share_dir_wechat_msg), false);
                }
                // Recorded for both sub-branches of case 4, in addition to the mini-program event.
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("send_share_dir_link_with_weixin", "1");
                break;
            case 2:
                // 复制链接
                if (TextUtils.isEmpty(link)) {
                    ToastUtils2.showToast(R.string.copy_share_invite_link_failed);
                } else {
                    ClipboardUtil.copyText(link, mMemberListView.getContext());
                    ToastUtils2.showToast(R.string.copy_share_invite_link_success);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("send_share_dir_link_with_copy_link");
                break;
            case 6:
                // 发送到会话
                final String richTextContent;
                // The conversation card allows a wider name: above 46 units it keeps 22 from each
                // end. For example, a width of 50 becomes the units 0 to 22, then "...", then the
                // units 28 to 50.
                int bytes = SpanUtils.getByteWidth(fileName);
                if (!TextUtils.isEmpty(fileName) && bytes > 46) {
                    String front = SpanUtils.substringByWidth(fileName, 0, 22);
                    String after = SpanUtils.substringByWidth(fileName, bytes - 22, bytes);
                    directoryName = front + "..." + after;
                }
                switch (mode) {
                    case 1:
                        richTextContent = fragment.getResources().getString(R.string.add_share_directory_member_photo_msg, nickName, directoryName);
                        break;
                    case 2:
                        richTextContent = fragment.getResources().getString(R.string.add_share_directory_member_travel_msg, nickName, directoryName);
                        break;
                    case 3:
                        richTextContent = fragment.getResources().getString(R.string.add_share_directory_member_baby_msg, nickName, directoryName);
                        break;
                    default:
                        richTextContent = fragment.getResources().getString(R.string.add_share_directory_member_msg, nickName, directoryName);
                        break;
                }
                // The rich-text bean travels in this bundle, which both the one-to-one and the
                // group conversation intents carry.
                Bundle bundle = new Bundle();
                MsgRichTextBean richTextBean = new MsgRichTextBean();
                richTextBean.mTitle = fragment.getResources().getString(R.string.share_directory_rich_text_title);
                richTextBean.mContent = richTextContent;
                richTextBean.mUrl = link;
                richTextBean.mRichTextButton = BaseApplication.getContext().getResources().getString(R.string.share_directory_rich_button_text_for_web);
                richTextBean.mThumbUrl = SHARE_THUMB_URL;
                richTextBean.mLinkType = ConstantApiFacade.getConversationActivity2ShareDirectoryLink();
                bundle.putParcelable(ConstantApiFacade.getConversationActivity2ExtraRichText(), richTextBean);

                // Without the group flag the intent is treated as a one-to-one conversation. The
                // uk read below defaults to -1 when the extra is missing.
                if (!intent.getBooleanExtra(CONVERSATION_IS_GROUP_KEY, false)) {
                    long uk = intent.getLongExtra(CONVERSATION_UK_OR_GID_KEY, -1);
                    final Uri uri = CloudP2pDbCaller.getPeopleUriByUK(uk);
                    //人际会话
                    final String name = intent.getStringExtra(CONVERSATION_NAME_KEY);
                    final String avatar = intent.getStringExtra(CONVERSATION_AVATAR_KEY);
                    // The name and avatar extras are passed as read and may be null if the caller
                    // did not set them.
                    final Intent conversationIntent = CommonApiCaller.getConversationActivityStartIntent(fragment.getContext(), uri, name, avatar, false, false, bundle);
                    conversationIntent.putExtra(ConstantApiFacade.getConversationActivity2ExtraFrom(), ConstantApiFacade.getConversationActivity2FromShareDirSendLink());
                    fragment.startActivityForResult(conversationIntent, REQUEST_CODE_CONVERSATION);
                } else {
                    // Group conversations read the same extra key as a gid, build a group URI and
                    // pass no avatar.
                    long gid = intent.getLongExtra(CONVERSATION_UK_OR_GID_KEY, -1);
                    final Uri uri = CloudP2pDbCaller.getGroupsUriById(gid);
                    //群会话
                    final String groupName = intent.getStringExtra(CONVERSATION_NAME_KEY);
                    final Intent groupConversationIntent = CommonApiCaller.getConversationActivityStartIntent(fragment.getContext(), uri, groupName, null, false, false, bundle);
                    groupConversationIntent.putExtra(ConstantApiFacade.getConversationActivity2ExtraFrom(), ConstantApiFacade.getConversationActivity2FromShareDirSendLink());
                    fragment.startActivityForResult(groupConversationIntent, REQUEST_CODE_CONVERSATION);
                }

                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("send_share_dir_link");
                break;
            // Unknown add ways record no statistic.
            default:
                break;
        }
    }

    /**
     * Unlike the other requests, this shows no loading dialog and only marks the view as accepting
     * before calling acceptInvite.
     */
    public void acceptShareDirectoryMember(Context context, long fileId, long fromUk,
                                           long toUk, long calltype,
                                           String appid, String tag,
                                           ResultReceiver resultReceiver) {
        mMemberListView.startAcceptShareDirectoryMember();
        mShareDirectoryManager.acceptInvite(context, fileId, fromUk, toUk,
                calltype, appid, tag, resultReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    /**
     * Shows the loading dialog before sending. When the receiver is a
     * DeleteShareDirectoryMemberResultReceiver, DeleteMemberErrorHandler.onComplete dismisses it.
     */
    public void deleteDirectoryMember(Context context, long fileId,
                                      ShareDirectoryDeleteMember[] members,
                                      ResultReceiver receiver) {
        mMemberListView.startDeleteDirectoryMember();
        showLoadingDialog();
        mShareDirectoryManager.deleteMembers(context, fileId, members, receiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    /**
     * Builds a confirm dialog for removing one member. context is used for the request and
     * activity hosts the dialog. The error handler is created once and then reused for every later
     * deletion.
     */
    public void showDeleteMemberDialog(final Context context, Activity activity, long memberUk) {
        if (mDeleteErrorHandler == null) {
            mDeleteErrorHandler = new DeleteMemberErrorHandler(mFragment.getActivity());
        }
        // This one instance is shared by the checkbox listener and the OK handler, so the checkbox
        // state at the moment OK is clicked decides whether files are deleted too. It starts as
        // false.
        final ShareDirectoryDeleteMember deleteMember = new ShareDirectoryDeleteMember(memberUk, false);
        CommonDialog2 deleteDialog = new CommonDialog2();
        deleteDialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Each confirmation builds a fresh receiver and sends the current
                // mShareDirectoryFid, read at click time.
                deleteDirectoryMember(context, mShareDirectoryFid, new ShareDirectoryDeleteMember[]{deleteMember}, new DeleteShareDirectoryMemberResultReceiver(ShareDirectoryMemberPresenter.this, new Handler(), mDeleteErrorHandler));

            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        deleteDialog.showCheckBoxDialog(activity, R.string.delete_share_directory_member_title, R.string.delete_share_directory_member_info,
                R.string.delete_share_directory_member_ok, R.string.delete_share_directory_member_cancel,
                R.string.delete_share_directory_member_check, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Mutates the pending request object in place; nothing is sent until OK is
                        // pressed.
                        deleteMember.isDeleteFiles = isChecked;
                    }
                });
    }

    /**
     * Dismisses any dialog still showing before creating a new one, so repeated requests never
     * stack loading dialogs. This needs mFragment to be attached, because it uses getActivity().
     */
    private void showLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        CommonDialog2 loadingDialog = new CommonDialog2();
        mLoadingDialog = loadingDialog.createLoadingDialog(mFragment.getActivity(), -1, R.string.loading, -1);
        mLoadingDialog.show();
    }

    /**
     * Does not clear the field, so calling it twice is harmless and only dismisses the same dialog
     * again.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Entry point for sharing a directory. It records the file first, then picks one of four
     * paths: ask for a relation, fetch an existing share link, ask before enabling sharing for
     * paths with a fixed prefix, or request a link with sharing enabled directly.
     */
    public void onShareFileClick(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }

        setFile(cloudFile);

        // Status type 3 without a relation goes to the relation screen, and no request is sent.
        // The user has to come back through this method once mRelation is set.
        if (3 == cloudFile.getDirectoryTypeWithShareToMeImageStatus() && mRelation == null) {
            AddShareDirectoryRelationActivity.startActivityForResult(mFragment, cloudFile);
            return;
        }

        // Directories that are already shared, either to the user or by the user, only need their
        // link fetched, so the non-enable receiver is used.
        if (cloudFile.isSharedToMeDirectory() || cloudFile.isMySharedDirectory()) {
            //共享给我的共享文件可以直接获取分享链接进行再分享
            requestShareLink(getLinkReceiver(false));
        } else {
            // Paths that start with this fixed prefix get a confirmation dialog first. Its OK
            // button repeats the request with the enable flag set to true.
            if (cloudFile != null && cloudFile.getFilePath().startsWith("/\u6765\u81ea\uff1a")) {
                showEnableShareDialog(cloudFile.getFileName());
            } else {
                //支持自动开启共享，再分享
                requestShareLinkWithEnable(mFragment, cloudFile.getFileId(), false, null, getLinkReceiver(true));
            }
        }
    }

    /**
     * Returns one of two cached receivers, chosen by withEnableShare, which share a single
     * GetLinkErrorHandler. The constructor reads mFile, so setFile must have run before the first
     * call for each flag. Once built, a receiver keeps the file, fid and UK it was constructed
     * with, even if setFile is later called with another file.
     */
    public GetShareDirectoryLinkResultReceiver getLinkReceiver(boolean withEnableShare) {
        if (mLinkErrorHandler == null) {
            mLinkErrorHandler = new GetLinkErrorHandler(mFragment.getActivity(), mFragment);
        }
        if (withEnableShare) {
            if (mGetLinkEnableReceiver == null) {
                mGetLinkEnableReceiver = new GetShareDirectoryLinkResultReceiver(this,
                        withEnableShare, new Handler(), mLinkErrorHandler, mFile);
            }
            return mGetLinkEnableReceiver;
        } else {
            if (mGetLinkReceiver == null) {
                mGetLinkReceiver = new GetShareDirectoryLinkResultReceiver(this,
                        withEnableShare, new Handler(), mLinkErrorHandler, mFile);
            }
            return mGetLinkReceiver;
        }
    }

    /**
     * The dialog is built only once, so the fileName in its message is the one from the first
     * call. The OK handler reads mShareDirectoryFid and mRelation when it is clicked, so it uses
     * the current values.
     */
    public void showEnableShareDialog(String fileName) {
        if (mEnableShareDialog == null) {
            CommonDialog2 commonDialog = new CommonDialog2();
            commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    requestShareLinkWithEnable(mFragment, mShareDirectoryFid, true, mRelation, getLinkReceiver(true));
                }

                @Override
                public void onCancelBtnClick() {

                }
            });
            mEnableShareDialog = commonDialog.buildTwoButtonDialog(mFragment.getActivity(), mMemberListView.getContext().getResources().getString(R.string.enable_directory_ask_overlay_title), mMemberListView.getContext().getString(R.string.enable_directory_ask_backup_info, fileName), mMemberListView.getContext().getString(R.string.enable_directory_ask_overlay_ok), mMemberListView.getContext().getString(R.string.enable_directory_ask_overlay_cancel));
        }
        mEnableShareDialog.show();
    }

    /**
     * Reply handler for both link requests. On success it refreshes the members and moves on to
     * member selection. On failure it retries one error code and passes the rest to the base
     * class, whose callback is GetLinkErrorHandler.
     */
    public static class GetShareDirectoryLinkResultReceiver
            extends BaseResultReceiver<ShareDirectoryMemberPresenter> {
        private long mShareDirectoryFid;
        private long mShareDirectoryUK;
        private boolean mWithEnableShare = false;
        private CloudFile cloudFile;

        /**
         * Works out the fid and UK from sharefile with the same ownership rule as setFile.
         * sharefile must not be null, because its methods are called directly.
         */
        GetShareDirectoryLinkResultReceiver(ShareDirectoryMemberPresenter presenter,
                                            boolean withEnableShare, Handler handler,
                                            ReceiverCallback receiverCallback,
                                            CloudFile sharefile) {

            super(presenter, handler, receiverCallback);
            mWithEnableShare = withEnableShare;
            cloudFile = sharefile;
            mShareDirectoryFid = sharefile.getFileId();
            if (!cloudFile.isSharedToMeDirectory()) {
                mShareDirectoryUK = AccountUtils.getInstance().getUk();
            } else {
                mShareDirectoryUK = cloudFile.getOwnerUK();
            }
        }

        /**
         * Leaves as soon as the fragment is detached, so no refresh or navigation happens without
         * an activity.
         */
        @Override
        protected void onSuccess(ShareDirectoryMemberPresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            FragmentActivity activity = presenter.mFragment.getActivity();
            if (activity == null) {
                return;
            }

            //获取共享文件夹成员列表
            CommonApiCaller.listCloudP2PServiceHelperShareDirectoryMembers(activity,
                    mShareDirectoryFid, mShareDirectoryUK, null);

            // Member selection only starts when the reply carries the result key, whose value
            // becomes presenter.mLinkResult for later use by shareLinkByChannel.
            if (resultData != null && resultData.containsKey("com.torsavio.RESULT")) {
                presenter.mLinkResult = resultData.getString("com.torsavio.RESULT");
                ArrayList<String> ufidList = null;
                boolean addMember = false;
                // The fragment arguments can request preselected members. Both an add-member flag
                // that is true and a non-empty uk list are needed, and otherwise the follow list
                // opens for the file.
                Bundle arguments = presenter.mFragment.getArguments();
                if(arguments != null){
                    ufidList = arguments.getStringArrayList("extra_uk_list");
                    addMember = arguments.getBoolean("EXTRA_KEY_ADD_MEMBER");
                }

                if (addMember && !CollectionUtils.isEmpty(ufidList)) {
                    Logger2.d(TAG, "uk list:" + ufidList.toString());
                    //按传入的uk列表选择成员
                    presenter.selectMembersByUk(presenter.mFragment, ufidList);
                } else {
                    presenter.selectMemberFromFollowList(presenter.mFragment,cloudFile);
                }

            }
            // After an enabling request succeeds, the file is marked as owned by the current
            // account.
            if (mWithEnableShare && cloudFile != null) {
                cloudFile.setOwnerUK(AccountUtils.getInstance().getUk());
            }
        }

        /**
         * A detached fragment skips the statistics and the retry and defers to the base handling.
         */
        @Override
        protected boolean onFailed(ShareDirectoryMemberPresenter presenter,
                                   ErrorType errorType, int errorCode, Bundle resultData) {
            if (presenter.mFragment.getActivity() == null) {
                return super.onFailed(presenter, errorType, errorCode, resultData);
            }
            // Server failures are counted only for enabling requests, and the error code becomes
            // the event value.
            if (errorType == ErrorType.SERVER_ERROR && mWithEnableShare) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("create_share_directory_failed_count",String.valueOf(errorCode));
            }

            // For code 18212 the cloud file cache is cleared, unless the directory is shared to
            // the user. The request is then repeated as a plain link fetch with the non-enable
            // receiver, and true is returned instead of going through super.
            if (errorCode == 18212) {
                if (cloudFile != null && !cloudFile.isSharedToMeDirectory()) {
                    CloudFileServiceHelper.clearCache(BaseApplication.getContext().getApplicationContext(), null);
                }
                // This re-reads the presenter's fid, UK and relation, so it relies on setFile
                // having recorded the same directory.
                presenter.requestShareLink(presenter.getLinkReceiver(false));
                return true;
            } else {
                return super.onFailed(presenter, errorType, errorCode, resultData);
            }
        }
    }

    /**
     * Static and built fresh for each deletion. It only refreshes the member list when a deletion
     * succeeds.
     */
    private static class DeleteShareDirectoryMemberResultReceiver
            extends BaseResultReceiver<ShareDirectoryMemberPresenter> {
        DeleteShareDirectoryMemberResultReceiver(ShareDirectoryMemberPresenter shareDirectoryMemberPresenter,
                                                 Handler handler, ReceiverCallback receiverCallback) {
            super(shareDirectoryMemberPresenter, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(ShareDirectoryMemberPresenter shareDirectoryMemberPresenter,
                                 Bundle resultData) {
            super.onSuccess(shareDirectoryMemberPresenter, resultData);
            // Uses the presenter's current fid and UK, not values captured when the request was
            // made.
            CommonApiCaller.listCloudP2PServiceHelperShareDirectoryMembers(shareDirectoryMemberPresenter.mMemberListView.getContext(),
                    shareDirectoryMemberPresenter.mShareDirectoryFid, shareDirectoryMemberPresenter.mShareDirectoryUK, null);
        }
    }

    /**
     * An inner class, so dismissLoading can reach the presenter's loading dialog.
     */
    private class DeleteMemberErrorHandler extends ReceiverCallback {

        DeleteMemberErrorHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        /**
         * Network errors get a generic network message, and every other failure shows the same
         * deletion-failed text.
         */
        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode,
                                         Bundle resultData, Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else {
                return activity.getString(R.string.delete_share_directory_member_failed);
            }
        }

        /**
         * Dismisses the loading dialog after the base completion handling, whatever the outcome.
         */
        @Override
        protected void onComplete(Bundle resultData) {
            super.onComplete(resultData);
            dismissLoading();
        }

    }

    /**
     * Inner class shared by both cached link receivers. It maps server error codes to messages
     * and, for some codes, to dialogs.
     */
    private class GetLinkErrorHandler extends ReceiverCallback {

        /**
         * Shadows the presenter's mFragment. getLinkReceiver passes in that same fragment, and the
         * retry below uses this field.
         */
        private BaseFragment mFragment;

        GetLinkErrorHandler(Activity activity, BaseFragment fragment) {
            super(activity);
            mFragment = fragment;
        }

        /**
         * Registers dialogs for specific error codes. 18201 gets a confirm dialog that retries the
         * request with the enable flag true, and 18222 and 18221 share a single acknowledge
         * dialog.
         */
        @Override
        protected void onCreateFailedView(Activity activity,FailedViewManager manager) {
            super.onCreateFailedView(activity, manager);
            NewVersionDialog.NewVersionDialogBuilder enableAskDialogBuilder =
                    new NewVersionDialog.NewVersionDialogBuilder(activity);
            enableAskDialogBuilder.setConfirmListener(new NewVersionDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Reads mShareDirectoryFid and mRelation from the presenter at click time and
                    // reuses the cached enable receiver.
                    requestShareLinkWithEnable(mFragment, mShareDirectoryFid, true, mRelation, getLinkReceiver(true));
                }
            });
            enableAskDialogBuilder.setTitleRes(R.string.enable_directory_ask_overlay_title)
                    .setConfirmTextRes(R.string.enable_directory_ask_overlay_ok);
            FailedViewManager.FailedViewPlaceholder enableAskPlaceHolder =
                    new FailedViewManager.FailedViewPlaceholder(enableAskDialogBuilder);
            manager.setErrorNoView(18201, enableAskPlaceHolder);

            NewVersionDialog.NewVersionDialogBuilder errorCreateDialogBuilder =
                    new NewVersionDialog.NewVersionDialogBuilder(activity);
            errorCreateDialogBuilder.setTitleRes(R.string.error_share_failed)
                    .setConfirmTextRes(R.string.know_it);
            FailedViewManager.FailedViewPlaceholder errorCreatePlaceHolder =
                    new FailedViewManager.FailedViewPlaceholder(errorCreateDialogBuilder);
            manager.setErrorNoView(18222,
                    errorCreatePlaceHolder);
            manager.setErrorNoView(18221,
                    errorCreatePlaceHolder);
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        /**
         * A network error takes priority over any code. Otherwise the five listed codes each have
         * their own string, and every other code falls back to the generic share-failed text.
         */
        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData,
                                         Activity activity) {
            String errorMessage;
            if (errorType == ErrorType.NETWORK_ERROR) {
                errorMessage = activity.getString(R.string.network_exception_message);
            } else {
                switch (errorCode) {
                    case 18201:
                        errorMessage = activity.getString(R.string.enable_directory_ask_overlay_info);
                        break;
                    case 18202:
                        errorMessage = activity.getString(R.string.error_has_share_parent_dir);
                        break;
                    case 18203:
                        errorMessage = activity.getString(R.string.error_upper_limit);
                        break;
                    case 18222:
                        errorMessage = activity.getString(R.string.error_cannot_share_to_other);
                        break;
                    case 18221:
                        errorMessage = activity.getString(R.string.error_name_cannot_share_to_other);
                        break;
                    default:
                        errorMessage = activity.getString(R.string.error_share_failed);
                        break;
                }
            }
            return errorMessage;
        }

        /**
         * Dismisses the presenter's loading dialog after the base completion handling, so every
         * link request ends with the dialog hidden.
         */
        @Override
        protected void onComplete(Bundle resultData) {
            super.onComplete(resultData);
            dismissLoading();
        }
    }

}
