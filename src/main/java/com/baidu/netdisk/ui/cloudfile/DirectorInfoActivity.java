/*
 * Shows and edits the category of one cloud directory through four radio buttons and, unless the
 * file uses the sub-info page style, hosts a member list fragment for it. Callers launch it
 * through the startForResult helpers, which put the CloudFile and option flags into the intent
 * with request code 300. initView reads the file and builds a DirectoryInfoPresenter, which
 * listens to the buttons and drives the page through the IDirectoryInfoView methods: checking
 * buttons, loading and switching fragments, and showing the tab arrow. Back navigation goes to the
 * presenter, and destroyView returns the file as RESULT_OK. A cursor loader on the file's server
 * path refreshes two shared-directory flags on that file.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.presenter.DirectoryInfoPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirectoryInfoView;
import com.baidu.netdisk.ui.sharedirectory.ShareDirectoryMemberListFragment;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 目录属性编辑窗口
 */
public class DirectorInfoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, IDirectoryInfoView, ICommonTitleBarClickListener {
    private static final String TAG = "DirectorInfoActivity";

    /**
     * Intent extra keys that startForResult fills from DirectoryInfoOptions; the whole extras
     * bundle is also handed to the member list fragment.
     */
    public static final String EXTRA_KEY_ADD_MEMBER = "EXTRA_KEY_ADD_MEMBER";
    public static final String EXTRA_FINISH_IF_CANCELED = "EXTRA_FINISH_IF_CANCELED";
    public static final String EXTRA_UK_LIST = "extra_uk_list";
    public static final String EXTRA_EMPTY_DIRECTORY = "extra_empty_directory";
    public static final String EXTRA_IS_FROM_ADD_MEMBER_QUICK = "extra_is_from_add_member_quick";

    // 输入参数，点击的目录
    public static final String EXTRA_KEY_FILE = "KEY_FILE_WRAPPER";

    /**
     * Created in initData and registered as the checked-change listener of all four radio buttons.
     */
    private DirectoryInfoPresenter mPresenter;

    /**
     * Read from the intent in initData and sent back in destroyView; onLoadFinished updates its
     * shared-root and shared-subdirectory flags in place.
     */
    private CloudFile mFile;
    private ImageView mSelectedArrow;

    // 目录属性不可编辑
    private boolean mDisablePropertyEdit;

    /**
     * Checking any of these fires the presenter's listener when its state changes, including when
     * the presenter checks one through the set...ButtonChecked methods.
     */
    private RadioButton mNormalDirButton;
    private RadioButton mTravelDirButton;
    private RadioButton mBabyDirButton;
    private RadioButton mPhotoDirButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is added, so this call
        // precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // mFile is assigned only in initData, which is reached through initView, so this line
        // needs super.onCreate to have run initView already; otherwise mFile is null here.
        if (mFile.isSubInfoPageStyle()) {
            findViewById(R.id.share_directory_user_list_content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_directory_user_list_content).setVisibility(View.VISIBLE);
            // On recreation the fragment manager restores the existing member list, so adding it
            // again would put a duplicate in the container.
            if (savedInstanceState == null) {
                // The member list reads this page's extras (add member, finish if canceled, ...)
                // as its arguments.
                Fragment memberList = new ShareDirectoryMemberListFragment();
                memberList.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.share_directory_user_list_content, memberList,
                                ShareDirectoryMemberListFragment.TAG).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_directory_info;
    }

    @Override
    protected void initView() {

        // Must run first, because the listeners below need mPresenter and the disable check needs
        // mDisablePropertyEdit.
        initData();

        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setMiddleTitleRes(R.string.directory_info);
        mTitleBar.setOnCommonClickListener(this);

        // tab button
        mNormalDirButton = (RadioButton) findViewById(R.id.rb_normal_directory);
        mNormalDirButton.setOnCheckedChangeListener(mPresenter);

        mTravelDirButton = (RadioButton) findViewById(R.id.rb_travel_album);
        mTravelDirButton.setOnCheckedChangeListener(mPresenter);

        mBabyDirButton = (RadioButton) findViewById(R.id.rb_baby_album);
        mBabyDirButton.setOnCheckedChangeListener(mPresenter);

        mPhotoDirButton = (RadioButton) findViewById(R.id.rb_photo_album);
        mPhotoDirButton.setOnCheckedChangeListener(mPresenter);

        if (mDisablePropertyEdit) {
            // 如果属性不可编辑，禁用所有的按钮
            mNormalDirButton.setEnabled(false);
            mTravelDirButton.setEnabled(false);
            mBabyDirButton.setEnabled(false);
            mPhotoDirButton.setEnabled(false);
            findViewById(R.id.info_tip).setVisibility(View.VISIBLE);
        }

        // Stays hidden until the presenter calls showSelectedArrow.
        mSelectedArrow = (ImageView) findViewById(R.id.image_tab_select_arrow);
        mSelectedArrow.setVisibility(View.GONE);
    }

    /**
     * Returns the same instance that onLoadFinished updates, so callers see the refreshed share
     * flags.
     */
    public final CloudFile getFile() {
        return mFile;
    }

    private void initData() {
        // Callers must supply this extra, because the next lines call methods on mFile without a
        // null check.
        mFile = getIntent().getParcelableExtra(EXTRA_KEY_FILE);
        mPresenter = new DirectoryInfoPresenter(this, mFile);
        // A directory shared to me cannot have its category changed; this flag disables the
        // buttons here and each fragment shown in switchFragment.
        mDisablePropertyEdit = mFile.isSharedToMeDirectory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFile != null && (mFile.isMySharedDirectory() || mFile.isSharedToMeDirectory())) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_share_director_info_show");
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Called here rather than in onResume so that the fragments are already resumed when the
        // presenter refreshes the view.
        mPresenter.onResumeView();
    }

    /**
     * Sets only the file extra, so the option extras are absent; the result reaches this
     * fragment's onActivityResult with request code 300.
     */
    public static void startForResult(Fragment fragment, CloudFile file) {
        Intent intent = new Intent(BaseApplication.getInstance(), DirectorInfoActivity.class);
        intent.putExtra(EXTRA_KEY_FILE, file);
        fragment.startActivityForResult(intent, 300);
    }

    /**
     * Legacy overloads all end in the DirectoryInfoOptions form; any flag not passed stays false
     * and ukList stays null.
     */
    @Deprecated
    public static void startForResult(Activity activity, CloudFile file, boolean addMember) {
        startForResult(activity, file, addMember, false);
    }

    @Deprecated
    public static void startForResult(Activity activity, CloudFile file, boolean addMember, ArrayList<String> ukList) {
        DirectoryInfoOptions options = new DirectoryInfoOptions();
        options.addMember = addMember;
        options.ukList = ukList;
        startForResult(activity, file, options);
    }

    @Deprecated
    public static void startForResult(Activity activity, CloudFile file, boolean addMember, boolean emptyDirectory) {
        startForResult(activity, file, addMember, emptyDirectory, false);
    }

    @Deprecated
    public static void startForResult(Activity activity, CloudFile file, boolean addMember,
                                      boolean emptyDirectory, boolean finishIfCanceled) {
        DirectoryInfoOptions options = new DirectoryInfoOptions();
        options.addMember = addMember;
        options.emptyDirectory = emptyDirectory;
        options.finishIfCanceled = finishIfCanceled;
        startForResult(activity, file, options);
    }

    public static void startForResult(Activity activity, CloudFile file, DirectoryInfoOptions options) {
        Intent intent = new Intent(BaseApplication.getInstance(), DirectorInfoActivity.class);
        intent.putExtra(EXTRA_KEY_FILE, file);
        // With null options, only the file extra is set.
        if (options != null) {
            intent.putExtra(EXTRA_KEY_ADD_MEMBER, options.addMember);
            intent.putExtra(EXTRA_FINISH_IF_CANCELED, options.finishIfCanceled);
            intent.putExtra(EXTRA_EMPTY_DIRECTORY, options.emptyDirectory);
            intent.putExtra(EXTRA_IS_FROM_ADD_MEMBER_QUICK, options.fromAddMemberQuick);
            // A null or empty list is left out, so the receiver finds no EXTRA_UK_LIST rather than
            // an empty list.
            if (CollectionUtils.isNotEmpty(options.ukList)) {
                intent.putStringArrayListExtra(EXTRA_UK_LIST, options.ukList);
            }
        }
        activity.startActivityForResult(intent, 300);
    }

    /**
     * Holder for launch flags; startForResult copies each field into its own intent extra.
     */
    public static class DirectoryInfoOptions {
        public boolean addMember = false;
        public boolean finishIfCanceled = false;
        public boolean emptyDirectory = false;
        public boolean fromAddMemberQuick = false;// 是否从快速添加跳转过来
        public ArrayList<String> ukList = null;
    }

    /**
     * The right button is hidden in initView, so this handler has nothing to do.
     */
    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public void onBackButtonClicked() {
        closePage();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }


    private void closePage() {
        // Neither back path finishes the page itself; the presenter decides what happens, and this
        // activity finishes only in destroyView.
        mPresenter.checkDirectoryType();
    }

    @Override
    public void setNormalButtonChecked() {
        mNormalDirButton.setChecked(true);
    }

    @Override
    public void setTravelButtonChecked() {
        mTravelDirButton.setChecked(true);
    }

    @Override
    public void setBabyButtonChecked() {
        mBabyDirButton.setChecked(true);
    }

    @Override
    public void setPhotoButtonChecked() {
        mPhotoDirButton.setChecked(true);
    }

    @Override
    public void switchFragment(DirInfoFragment prevFragment, DirInfoFragment currentFragment) {
        KernelLog.d(TAG, "switchFragment");
        // The same fragment on both sides, including two nulls, needs no transaction.
        if (prevFragment == currentFragment) {
            return;
        }
        // Skips committing a transaction on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (prevFragment != null) {
            transaction.hide(prevFragment);
        }
        // The disable call is made each time a fragment is shown, so a fragment shown again is
        // disabled again.
        if (mDisablePropertyEdit && currentFragment != null) {
            currentFragment.disablePropertyEdit();
        }
        // This only toggles visibility, because loadFragment has already added every fragment to
        // the container in the hidden state.
        transaction.show(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void loadFragment(ArrayList<BaseFragment> fragments) {
        KernelLog.d(TAG, "loadFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments share one container and start hidden, so switchFragment shows one at a
        // time; a second call would add the same fragments again.
        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.directory_info_content, fragment);
            transaction.hide(fragment);
            KernelLog.d(TAG, "addFragment= " + fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showSelectedArrow(int index) {
        mSelectedArrow.setVisibility(View.VISIBLE);
        // The argument is used as a drawable resource id, not as a position.
        mSelectedArrow.setImageResource(index);
    }

    @Override
    public void hideSelectedArrow() {
        mSelectedArrow.setVisibility(View.GONE);
    }

    @Override
    public void destroyView() {
        // Returns mFile, with any share flags set by onLoadFinished, under the same key it arrived
        // with.
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_FILE, mFile);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = CloudFileContract.Query.PROJECTION;
        // Queries the local cloud file table for this directory's server path, scoped by the
        // current account's getBduss value.
        Uri uri = CloudFileContract.CloudFileUris.getServerPathUri(mFile.getFilePath(), AccountUtils.getInstance().getBduss());
        return new CursorLoader(getActivity(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the first row is read; a null or empty cursor leaves mFile unchanged.
        if (data != null && data.moveToNext()) {
            CloudFile newFile = new CloudFile().createFormCursor(data);
            // Only these two flags are copied; every other field of mFile keeps the value passed
            // in the intent.
            mFile.setMySharedRootDirectory(newFile.isMySharedRootDirectory());
            mFile.setMySharedSubDirectory(newFile.isMySharedSubDirectory());
        }
    }

    /**
     * The cursor is not kept anywhere, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public Activity getActivity() {
        // Serves as the IDirectoryInfoView activity and as the context for the CursorLoader.
        return this;
    }
}
