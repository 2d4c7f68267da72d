/*
 * Lets the user browse cloud files and pick some to send into a conversation. Tapping a directory
 * opens it, and tapping a file enters selection mode, which enables the send button and slides up
 * a bottom bar. Pressing send wraps each selected file in a ShareFile, puts the list in an intent
 * for the conversation activity, returns it as an OK result and finishes the host activity.
 * Leaving selection mode or a successful push disables the button and hides the bar again.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudp2p.network.model.ShareFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.SpanUtils;

import java.util.ArrayList;

public class PickToSendFragment extends BaseNetdiskFragment implements IPushToDeviceView {
    /**
     * Largest selection that can be sent; anything above it shows a toast and sends nothing.
     */
    private static final int SEND_FILES_LIMIT = 1000;
    public static final String TAG = "PickToSendFragment";
    private View mBottomLayout;
    protected Button mSendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The stub must be inflated before setupBottomBar, because that method looks up the bar
        // and button inside the inflated layout.
        ViewStub vs = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        vs.setLayoutResource(R.layout.push_bottom_bar_layout);
        vs.inflate();

        setupBottomBar();
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> cc, int position) {
        // column 3 holds the file type
        if (CloudFileContract.isDirectory(cc.getInt(3))) {
            // The directory object is built from the cursor's current row, so the cursor must
            // already sit on the tapped item.
            enterDirectory(cc.createObject());
        } else {
            showEditModeView(position);
        }
    }


    public void setupBottomBar() {
        mBottomLayout = findViewById(R.id.push_bottom_layout);
        mSendButton = (Button) findViewById(R.id.push_file_btn);
        mSendButton.setText(R.string.send_button_text);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are list positions, which getItem turns into CloudFile rows.
                final ArrayList<Integer> selectedItems = getSelectedItemsPosition();
                final int count = selectedItems.size();

                // For example, with 1001 items selected the toast appears and the activity stays
                // open.
                if(count > SEND_FILES_LIMIT){
                    ToastUtils2.showToast(R.string.cloudp2p_share_overflow);
                    return;
                }

                final Intent intent = new Intent(getActivity(), ConstantApiFacade.getConversationActivity());

                if (count <= SEND_FILES_LIMIT) {
                    final ArrayList<ShareFile> shareList = new ArrayList<ShareFile>(count);
                    CloudFile file;
                    for (int i = 0; i < count; i++) {
                        file = getItem(selectedItems.get(i));
                        // Positions with no item are skipped, so the list can hold fewer than
                        // count entries.
                        if (file != null) {
                            shareList.add(new ShareFile(file));
                        }
                    }
                    intent.putExtra(ConstantApiFacade.getConversationActivity2ExtraFiles(), shareList);
                } else {
                    final ArrayList<Long> filesIdList = new ArrayList<Long>(count);
                    CloudFile file;
                    for (int i = 0; i < count; i++) {
                        file = getItem(selectedItems.get(i));
                        if (file != null) {
                            filesIdList.add(file.id);
                        }
                    }
                    intent.putExtra(ConstantApiFacade.getConversationActivity2ExtraFiles(), filesIdList);
                }
                // The files go back to whoever started this activity as its result, instead of the
                // conversation being launched from here.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        // The bar starts hidden and the button disabled; only changeListToEditMode turns them on.
        mSendButton.setEnabled(false);
        mBottomEmptyView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    private void startBottomBarAnim() {
        mBottomLayout.setVisibility(View.VISIBLE);
        // The slide-up animation runs each time selection mode is entered.
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        mBottomLayout.startAnimation(slideUp);
    }


    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mSendButton.setEnabled(false);
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        mSendButton.setEnabled(true);
        startBottomBarAnim();
    }

    @Override
    protected void updateTitleBar() {
        mTitleBar.setRightButtonVisible(false);
        // A null category name becomes an empty title.
        String title = (getCategoryTitleName() == null) ? "" : getCategoryTitleName();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // In shared directories a share icon follows the title, separated by two spaces and offset
        // by a dimension resource.
        if(mIsFromShareDirectory || mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
            final Resources resources = getResources();
            builder = SpanUtils.buildDrawableText(
                    title,
                    "  ",
                    resources.getDrawable(R.drawable.icon_share_title),
                    resources.getDimensionPixelSize(R.dimen.left_margin_icon_share_offset_to_title));
        }
        // Inside a subdirectory the built title and a back button are shown; at the root in view
        // mode a fixed pick title is used; otherwise the title is left as it was.
        if (historyDir.size() > 0) {
            mTitleBar.setSpannableTitle(builder);
            mTitleBar.setBackButtonVisible(true);
        } else if (isViewMode) {
            mTitleBar.setTitleRes(R.string.pick_netdisk_activity_title);
        }
    }

    @Override
    public void onPushSuccess() {
        // A successful push leaves selection mode, which disables send and hides the bar.
        cancelEditMode();
    }

}
