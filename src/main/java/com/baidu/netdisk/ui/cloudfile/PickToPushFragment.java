/*
 * Lets the user pick cloud files and push them to a device. onCreate gets a push presenter, plus
 * the device id and category from the host activity's intent. initView inflates a bottom bar with
 * a push button. Opening a file enters edit mode, which enables the button and slides the bar in;
 * leaving edit mode, including after a successful push, disables the button and hides the bar.
 * Pressing push logs a per-category event, then pushes the files collected by mPresenter if device
 * binding is enabled in config.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.DPCommonCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.SpanUtils;

public class PickToPushFragment extends BaseNetdiskFragment implements IPushToDeviceView {

    public static final String TAG = "PickToPushFragment";
    private IPushToDevicePresenter mPushPresenter;
    private String mDeviceId;
    private int mDeviceCategory;
    private View mBottomLayout;
    private View mTipsView;
    protected Button mPushButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPushPresenter = DPCommonCaller.createPushToDevicePresenter(this);
        mDeviceId = getActivity().getIntent().getStringExtra(PickNetdiskActivity.DEVICE_ID);
        // Defaults to 6 when the extra is missing; the push click handler also maps 6 to one of
        // its statistics events.
        mDeviceCategory = getActivity().getIntent().getIntExtra(PickNetdiskActivity.DEVICE_CATEGORY,
                6);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        ViewStub bottomView = (ViewStub) v.findViewById(R.id.bottom_view_stub);
        bottomView.setLayoutResource(R.layout.push_bottom_bar_layout);
        // The stub must be inflated before setupBottomBar, because that method finds the bar's
        // views by id.
        bottomView.inflate();

        setupBottomBar();
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> objectCursor, int position) {
        // Column 3 holds the type value checked for a directory. A directory is entered; a file
        // switches the list into edit mode at that position.
        if (CloudFileContract.isDirectory(objectCursor.getInt(3))) {
            enterDirectory(objectCursor.createObject());
        } else {
            showEditModeView(position);
        }
    }

    public void setupBottomBar() {
        mBottomLayout = findViewById(R.id.push_bottom_layout);
        mTipsView = findViewById(R.id.bottom_bar_tips);
        mPushButton = (Button) findViewById(R.id.push_file_btn);

        mPushButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String category = null;
                // Categories 8, 7 and 6 each map to their own statistics event; any other value
                // logs nothing but still goes on to the push.
                switch (mDeviceCategory) {
                    case 8:
                        category = "publish_file_to_mitv";
                        break;
                    case 7:
                        category = "publish_file_to_huawi_router";
                        break;
                    case 6:
                        category = "publish_file_to_pc";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(category)) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(category);
                }

                // Files are pushed only when the dss_device_bind config flag is true; otherwise a
                // toast says the device was never bound and nothing is sent.
                if (AppConfig4.getInstance().getBoolean("dss_device_bind", false)) {
                    mPushPresenter.pushToDevice(mDeviceId, mPresenter.collectPublishFiles(), true);
                } else {
                    ToastUtils2.showToast(R.string.current_device_never_bind);
                }
            }
        });
        // The bar starts hidden with the button disabled, the same non-edit state that
        // cancelEditMode restores.
        mPushButton.setEnabled(false);

        mBottomEmptyView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    private void startBottomBarAnim() {
        mBottomLayout.setVisibility(View.VISIBLE);
        // The tips stay hidden while the bar slides up and fade in only after that animation ends.
        mTipsView.setVisibility(View.GONE);
        Animation upAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_bar_show);
        upAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTipsView.setVisibility(View.VISIBLE);
                Animation tipsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                mTipsView.startAnimation(tipsAnim);
            }
        });
        mBottomLayout.startAnimation(upAnim);
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mPushButton.setEnabled(false);

        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        mPushButton.setEnabled(true);

        startBottomBarAnim();
    }

    @Override
    protected void updateTitleBar() {
        mTitleBar.setRightButtonVisible(false);
        // A null category title becomes an empty string, so the span builder always gets text.
        String title = getCategoryTitleName() == null ?
                "" : getCategoryTitleName();
        SpannableStringBuilder titleString = new SpannableStringBuilder(title);
        // The title gets a share icon prefix when the fragment was opened from a shared directory
        // or the current directory is shared either way.
        if (mIsFromShareDirectory || mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
            Resources resources = getResources();
            titleString = SpanUtils.buildDrawableText(title, "  ",
                    resources.getDrawable(R.drawable.icon_share_title),
                    resources.getDimensionPixelSize(R.dimen.left_margin_icon_share_offset_to_title));
        }
        // If there is any directory history, the built title and a back button are shown. With no
        // history, view mode shows the fixed pick title; otherwise the title is left unchanged.
        if (historyDir.size() > 0) {
            mTitleBar.setSpannableTitle(titleString);
            mTitleBar.setBackButtonVisible(true);
        } else if (isViewMode) {
            mTitleBar.setTitleRes(R.string.pick_netdisk_activity_title);
        }
    }

    @Override
    public void onPushSuccess() {
        // A successful push leaves edit mode, which disables the button and hides the bar.
        cancelEditMode();
    }
}
