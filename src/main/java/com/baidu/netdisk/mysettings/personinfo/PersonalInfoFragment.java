/*
 * Shows the signed-in account's avatar, nickname and account name, and lets the user change the
 * first two. Clicks on the avatar row go to SetAvatarPresenter, and clicks on the nickname row go
 * to SetNicknamePresenter, which calls back onSetNickNameFinished. The launch origin in the
 * arguments, together with a boolean in the activity's Intent, decides whether the nickname dialog
 * opens at once in onCreate. onResume reloads every shown value from AccountUtils, so changes made
 * while the screen was hidden appear on return. The hosting activity forwards activity results
 * here for the avatar presenter.
 */
package com.baidu.netdisk.mysettings.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.mysettings.avater.SetAvatarPresenter;
import com.baidu.netdisk.mysettings.cloudp2p.ISetNickNameView;
import com.baidu.netdisk.mysettings.cloudp2p.ISetPersonalInfoBanned;
import com.baidu.netdisk.mysettings.cloudp2p.SetNicknamePresenter;
import com.baidu.netdisk.mysettings.widget.TextImageItemView;
import com.baidu.netdisk.mysettings.widget.TextSettingsItemView;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.view.IBaseView;

/***
 * 个人设置界面
 */
public class PersonalInfoFragment extends BaseFragment
        implements View.OnClickListener, ISetNickNameView, ISetPersonalInfoBanned, IBaseView {

    private static final String TAG = "PersonalInfoFragment";

    private static final int ENTERPRISE_BUY_ENTER_NEW = 1;

    private TextImageItemView mAvatarImageItem;
    private TextSettingsItemView mNickNameItem;
    private TextSettingsItemView mBaiduAccountItem;
    private SetAvatarPresenter mSetAvatarPresenter;
    private SetNicknamePresenter mSetNicknamePresenter;
    /**
     * Launch origin read back from the arguments; it is null if the arguments carry no origin.
     */
    private String mFrom;

    /**
     * The origin goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static PersonalInfoFragment newInstance(String from) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        args.putString(PersonalInfoActivity.EXTAR_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSetAvatarPresenter = new SetAvatarPresenter(this);
        // The fragment is passed twice: once as the nickname view and once as the banned-state
        // view.
        mSetNicknamePresenter = new SetNicknamePresenter(this, this);

        // Either origin flag opens the nickname dialog. Both are checked before any view exists,
        // since onCreate runs ahead of onCreateView.
        if (getActivity().getIntent().getBooleanExtra(PersonalInfoActivity.EXTRA_IS_FROM_SET_NICK_NAME, false)) {
            mSetNicknamePresenter.showNickNameDialog();
        }
        mFrom = getArguments().getString(PersonalInfoActivity.EXTAR_FROM);
        if (PersonalInfoActivity.FROM_TASK_LIST.equals(mFrom)) {
            mSetNicknamePresenter.showNickNameDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mAvatarImageItem = (TextImageItemView) view.findViewById(R.id.avatar_item);
        mAvatarImageItem.setOnClickListener(this);
        mNickNameItem = (TextSettingsItemView) view.findViewById(R.id.nick_name_item);
        mNickNameItem.setOnClickListener(this);
        mBaiduAccountItem = (TextSettingsItemView) view.findViewById(R.id.baidu_account_item);
        // The account row has no guide arrow and gets no click listener, so it only displays a
        // value.
        mBaiduAccountItem.hideGuideArrow();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.avatar_item) {
            // 点击头像
            UBCStatistics.onEventStatistics("5018", "home", "clk", "infopage", "head_clk", "");
            // The click statistic is recorded even when the fragment is already detached; only the
            // avatar action is skipped then.
            if (getActivity() == null) {
                return;
            }
            mSetAvatarPresenter.setAvatar();

        } else if (viewId == R.id.nick_name_item) {
            // 点击昵称
            UBCStatistics.onEventStatistics("5018", "home", "clk", "nickname", "nickname_clk", "");
            mSetNicknamePresenter.showNickNameDialog();
        }
    }

    @Override
    public void onSetNickNameFinished() {
        // For a third-party account, an empty cloud nickname falls back to the user name: an empty
        // nickname with user name "abc" shows "abc". Other accounts show the nickname, or the
        // default nickname text if it is empty.
        String nickName = AccountUtils.getInstance().getCloudNickName();
        String userName = AccountUtils.getInstance().getUserName();
        if (AccountUtils.getInstance().isThirdAccount()) {
            setNickName(TextUtils.isEmpty(nickName) ? userName : nickName);
        } else {
            setNickName(nickName);
        }
    }

    @Override
    public void showBannedDialog() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSetAvatarPresenter == null) {
            return;
        }

        mSetAvatarPresenter.onResult(requestCode, resultCode, data);
    }

    private void setNickName(String nickName) {
        // Returns quietly if the views are not created yet, as happens when the presenter reports
        // before onCreateView.
        if (mNickNameItem == null) return;
        if (TextUtils.isEmpty(nickName)) {
            mNickNameItem.showStatusText(R.string.default_nickname);
        } else {
            mNickNameItem.showStatusText(nickName);
        }
    }

    /**
     * Fills both the nickname row and the account row. An empty user name is replaced by the
     * display name before it is used.
     */
    private void setAccountName() {
        String nickName = AccountUtils.getInstance().getCloudNickName();
        String userName = AccountUtils.getInstance().getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = AccountUtils.getInstance().getDisplayName();
            if (TextUtils.isEmpty(userName)) {
            }
        }
        // A third-party account shows its uk number as the account value, so uk 12345 shows
        // "12345". Other accounts show the user name.
        if (AccountUtils.getInstance().isThirdAccount()) {
            setNickName(TextUtils.isEmpty(nickName) ? userName : nickName);
            // 需要显示uk
            long uk = AccountUtils.getInstance().getUk();
            // isAdded guards the write, so a refresh while detached leaves the row untouched.
            if (isAdded()) {
                mBaiduAccountItem.showStatusText(String.valueOf(uk));
            }
        } else {
            setNickName(nickName);
            if (isAdded()) {
                mBaiduAccountItem.showStatusText(userName);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so both rows and the avatar track the
        // account's current values. onCreateView has run by now, so mAvatarImageItem is set.
        setAccountName();
        mAvatarImageItem.showAvatar(AccountUtils.getInstance().getCloudAvatarURL());
    }
}
