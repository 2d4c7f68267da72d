/*
 * Lets the user pick their relation to the baby of a shared directory and returns that choice to
 * the calling fragment. A fragment starts it through startActivityForResult with a CloudFile.
 * onCreate reads the file, and initView fills a grid with preset relations plus a final custom
 * entry. initView then starts one of two loaders, depending on whether the directory is shared to
 * the user. The loader result only changes the heading to show the baby's name. Picking or typing
 * a relation ends the activity with RESULT_OK and the relation under KEY_RELATION.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.widget.LengthLimitedEditText;

public class AddShareDirectoryRelationActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> , ICommonTitleBarClickListener{

    private static final String TAG = "AcceptShareDirectoryMemberActivity";

    public static final String KEY_RELATION = "KEY_RELATION";

    private static final int MY_DIRECTORY_LOADER_ID = 80;

    private static final int OTHERS_DIRECTORY_LOADER_ID = 81;

    private TextView mBabyNameText;

    private GridView mGridView;

    private EditLoadingDialog mDialog;

    private CloudFile mFile;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate, because Android only accepts
        // feature requests before content is set.
        requestWindowFeature(1);
        // finish() only schedules the close, and super.onCreate must still run because Android
        // requires it in every onCreate.
        if (!parserIntent()) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Parser Intent
     */
    private boolean parserIntent() {
        // Only a null Intent counts as failure. A missing KEY_FILE_WRAPPER extra still returns
        // true and leaves mFile null.
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.e(TAG, " SD DBG parserIntent null ");
            return false;
        }

        mFile = intent.getParcelableExtra("KEY_FILE_WRAPPER");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_share_directory_relation;
    }

    @Override
    protected void initView() {
        mTitleBar=new CommonTitleBar(this);
        mTitleBar.setRightButtonEnabled(false);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setMiddleTitleRes(R.string.add_share_directory_member_title);
        mTitleBar.setOnCommonClickListener(this);
        mBabyNameText = (TextView) findViewById(R.id.baby_relation_text);

        // 默认宝宝的名称
        mBabyNameText.setText(getResources().getString(R.string.baby_relation_add, "宝宝"));

        mGridView = (GridView) findViewById(R.id.relation_grid);

        // One extra slot is appended for the custom entry. For example, 6 preset items give a
        // 7-element array where index 6 is the custom label and indexes 0..5 are copied from the
        // resource.
        String[] items = getResources().getStringArray(R.array.baby_relationship_choice);
        String[] reItems = new String[items.length + 1];
        reItems[reItems.length - 1] = getResources().getString(R.string.baby_relation_custom);
        System.arraycopy(items, 0, reItems, 0, items.length);
        mGridView.setAdapter(new ArrayAdapter<>(this, R.layout.item_add_share_directory_relation, R.id.text,
                reItems));
        final String[] finalItems = reItems;
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last position opens the text dialog; every other position returns its
                // preset text straight away.
                if (position == finalItems.length - 1) {
                    // The dialog is built once and reused. Its title, hint and listeners are set
                    // again on each click, so earlier listeners are replaced.
                    if (mDialog == null) {
                        mDialog = EditLoadingDialog.build(AddShareDirectoryRelationActivity.this);
                    }
                    mDialog.setTitle(R.string.baby_relation_title);
                    mDialog.setRightBtnText(R.string.ok);
                    final LengthLimitedEditText editText = mDialog.getEditText();
                    editText.setHint(R.string.baby_relation_hint);
                    mDialog.setRightBtnOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only ASCII spaces are stripped, so " Aunt May " becomes "AuntMay".
                            // Input made only of spaces becomes empty, so the dialog closes
                            // without returning a result.
                            String name = editText.getText().toString().replace(" ", "");
                            if (!TextUtils.isEmpty(name)) {
                                selectFinish(name);
                            }
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    mDialog.setLeftBtnOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    mDialog.show();
                } else {
                    selectFinish(finalItems[position]);
                }
            }
        });

        // A directory shared to the user is looked up in the share-directory table by both fid and
        // owner; the user's own directory is looked up in the cloud-file table by fid alone.
        if (mFile.isSharedToMeDirectory()) {
            getLoaderManager().initLoader(OTHERS_DIRECTORY_LOADER_ID, null, this);
        } else {
            getLoaderManager().initLoader(MY_DIRECTORY_LOADER_ID, null, this);
        }

    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    /**
     * Places the chosen relation under KEY_RELATION and ends the activity, so the launching
     * fragment receives it in onActivityResult with RESULT_OK.
     */
    private void selectFinish(String relation) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RELATION, relation);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        if (loaderId == MY_DIRECTORY_LOADER_ID) {
            String[] projection = CloudFileContract.BabyTypeQuery.PROJECTION;
            Uri uri = CloudFileContract.BabyTypeTable.getUriWithBduss(AccountUtils.getInstance().getBduss());
            String selection = "fid=?";
            String[] selectionArgs = new String[] {String.valueOf(mFile.getFileId())};
            return new CursorLoader(this, uri, projection, selection, selectionArgs, null);
        } else if (loaderId == OTHERS_DIRECTORY_LOADER_ID) {
            String[] projection = CloudFileContract.BabyTypeQuery.PROJECTION;
            Uri uri = ShareDirectoryContract.BabyTypes.buildBabyTypeUri(AccountUtils.getInstance().getBduss());
            String selection = "fid=? AND owner_uk=?";
            String[] selectionArgs = new String[] {String.valueOf(mFile.getFileId()), String.valueOf(mFile.getOwnerUK())};
            return new CursorLoader(this, uri, projection, selection, selectionArgs, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor leaves the default heading in place.
        if (cursor == null) {
            return;
        }

        // The return inside the loop means only the first matching row is read.
        while (cursor.moveToNext()) {
            if (loader.getId() == MY_DIRECTORY_LOADER_ID || loader.getId() == OTHERS_DIRECTORY_LOADER_ID) {
                // Column 4 is a position within BabyTypeQuery.PROJECTION, so reordering that
                // projection changes which value appears here.
                String babyName = cursor.getString(4);

                if (!TextUtils.isEmpty(babyName)) {
                    mBabyNameText.setText(getResources().getString(R.string.baby_relation_add, babyName));
                }
            }

            return;
        }
    }

    /**
     * The cursor is never stored in a field, so there is no reference to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * 启动一个选择关系页面。
     */
    public static void startActivityForResult(Fragment from, CloudFile file) {
        // The extra key must match the one parserIntent reads. Request code 151 lets the fragment
        // recognise this result in onActivityResult.
        Intent intent = new Intent(from.getContext(), AddShareDirectoryRelationActivity.class);
        intent.putExtra("KEY_FILE_WRAPPER", file);
        from.startActivityForResult(intent, 151);
    }


}
