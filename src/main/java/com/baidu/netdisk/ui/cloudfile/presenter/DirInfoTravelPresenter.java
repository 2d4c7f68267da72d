/*
 * Backs the edit screen for a travel album, where only the cover image can be changed. A click on
 * the cover control opens the album-cover picker, and onActivityResult writes the picked file into
 * a TravelDirectoryAttribute and shows it. Unless mode 1 is given, a loader reads the stored
 * attributes. When there is no row or no stored cover, a second loader offers the album's
 * earliest-created image as the default cover, shown only while no cover has been picked or
 * loaded. The host reads isChangeDirInfo and getDirectoryAttribute to save.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.CloudImageContractUris;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoTravelView;

/**
 * This class encapsulates business logic related to the travel directory information.
 * <br>
 * 旅行相册的业务逻辑
 */
public class DirInfoTravelPresenter implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Loader IDs registered on the activity's LoaderManager, which onCreateLoader and
     * onLoadFinished dispatch on; they must not clash with other loaders on that activity.
     */
    private static final int LOADER_DEFAULT_COVER = 200;
    private static final int LOADER_DIR_INFO = 201;

    /**
     * Request code for the cover picker; onActivityResult acts only on results carrying this code.
     */
    private static final int COVER_PICK_GALLERY = 2000;

    private static final String TAG = "DirInfoTravelPresenter";

    private IDirInfoTravelView mView;

    /**
     * Working copy of the directory's attributes, replaced entirely by a successful
     * LOADER_DIR_INFO load.
     */
    private TravelDirectoryAttribute mTravelDirectoryAttribute;

    // 目录信息是否有修改
    private boolean mChangeDirInfo;

    /**
     * Once true, default-cover results are ignored so they cannot overwrite a picked or stored
     * cover.
     */
    private boolean mCoverImageIsFromUserSet = false;

    private final CloudFile mFileWrapper;

    public DirInfoTravelPresenter(IDirInfoTravelView view, CloudFile file) {
        mView = view;
        mChangeDirInfo = false;
        mFileWrapper = file;

        mTravelDirectoryAttribute = new TravelDirectoryAttribute(mFileWrapper.getFileId());
        // mode 为 1 时不查询数据库
        if (mView.getFragment().getArguments().getInt("mode") != 1) {
            // Requires the fragment to have arguments. In mode 1 no loader starts, and the
            // attribute holds only the file id.
            mView.getActivity().getLoaderManager().initLoader(LOADER_DIR_INFO, null, this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The cover control is the only view this handler reacts to.
        if (viewId == R.id.edit_cover_image) {
            handleEditCoverImageAction();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("travel_album_change_cover_click_count");
        }
    }

    private void handleEditCoverImageAction() {
        Logger2.d(TAG, "cover_image");
        startGallery();
    }

    /**
     * Opens the album-cover picker through the host fragment, passing 0 as the timestamp along
     * with this directory and COVER_PICK_GALLERY. Without a fragment nothing happens, and a
     * missing target activity is only logged.
     */
    private void startGallery() {
        try {
            BaseFragment baseFragment = mView.getFragment();
            if (baseFragment != null) {
                UiRouterHelper.startSelectAlbumCoverActivityForResult(mView.getActivity(), baseFragment, 0L, mFileWrapper, 2, COVER_PICK_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            Logger2.d(TAG, "ActivityNotFoundException  " + e.getMessage());
        }
    }

    /**
     * Ignores cancelled results and results that arrive once the activity is gone or finishing.
     * For COVER_PICK_GALLERY it reads the picked CloudFile from the extra_file extra and stores
     * its id and server path as the cover. It marks the info changed and blocks later
     * default-cover results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d(TAG, "requestCode= " + requestCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        Activity activity = mView.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        switch (requestCode) {
            case COVER_PICK_GALLERY:
                if (data == null) {
                    Logger2.d(TAG, "data is null ");
                    return;
                }
                mCoverImageIsFromUserSet = true;
                CloudFile cloudFile = data.getParcelableExtra("extra_file");
                Logger2.d(TAG, "fsid= " + cloudFile.getFileId());
                Logger2.d(TAG, "path= " + cloudFile.getFilePath());
                mTravelDirectoryAttribute.coverImageFid = cloudFile.getFileId();
                mTravelDirectoryAttribute.coverImageServerPath = cloudFile.getFilePath();
                mChangeDirInfo = true;
                mView.updateCoverImage(mTravelDirectoryAttribute.coverImageServerPath);
                break;
        }

    }

    /**
     * Returns the working object itself, with nothing copied in first.
     */
    public DirectoryAttribute getDirectoryAttribute() {
        return mTravelDirectoryAttribute;
    }

    public boolean isChangeDirInfo() {
        return mChangeDirInfo;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // LOADER_DIR_INFO queries the travel-type row for this file id, choosing the share URI
        // when the directory is shared to the user. LOADER_DEFAULT_COVER queries image server
        // paths under the album path, and any other id returns null.
        if (id == LOADER_DIR_INFO) {
            String[] projection = CloudFileContract.TravelTypeQuery.PROJECTION;

            Uri uri;
            if (mFileWrapper.isSharedToMeDirectory()) {
                uri = ShareDirectoryContract.TravelTypes.buildTravelTypeUriForIds(mFileWrapper
                        .getOwnerUK(), mFileWrapper.getFileId(), AccountUtils.getInstance().getBduss());
            } else {
                uri = CloudFileContract.TravelTypeTable.getFidUri(mFileWrapper.getFileId(), AccountUtils.getInstance().getBduss());
            }
            return new CursorLoader(mView.getActivity(), uri, projection, null, null, null);
        } else if (id == LOADER_DEFAULT_COVER) {
            String albumId = mFileWrapper.path;
            String bduss = AccountUtils.getInstance().getBduss();

            Uri uri;
            if (mFileWrapper.isSharedToMeDirectory()) {
                uri = ImageApiCaller.buildShareCloudImageContractCloudImagesFilesUri(albumId, bduss);
            } else {
                uri = CloudImageContractUris.buildServerPathImageFilesUri(albumId, bduss);
            }
            // The sort string appends LIMIT 1, so at most the earliest-created image comes back,
            // with only its server_path column.
            return new CursorLoader(mView.getActivity(), uri, new String[]{"server_path"},
                    null, null, "server_ctime ASC LIMIT 1");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_DIR_INFO) {
            // With no stored row, the working attribute stays as is and the default cover is tried
            // instead.
            if (data == null || !data.moveToFirst()) {
                Logger2.d(TAG, "can not find information");
                mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
                return;
            } else {
                TravelDirectoryAttribute loaded = TravelDirectoryAttribute.createFromCursor(data);
                // A cover the user has already picked is kept over the stored one.
                if (mChangeDirInfo) {
                    // Only a picked cover sets mChangeDirInfo in this class, so testing it alone
                    // is enough to know the cover must be carried over.
                    loaded.coverImageFid = mTravelDirectoryAttribute.coverImageFid;
                    loaded.coverImageServerPath = mTravelDirectoryAttribute.coverImageServerPath;
                }
                mTravelDirectoryAttribute = loaded;
                if (!TextUtils.isEmpty(mTravelDirectoryAttribute.coverImageServerPath)) {
                    // A stored cover counts as user-set, so the default-cover loader never
                    // overrides it.
                    mCoverImageIsFromUserSet = true;
                    mView.updateCoverImage(mTravelDirectoryAttribute.coverImageServerPath);
                } else {
                    mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
                }
            }
        } else if (loader.getId() == LOADER_DEFAULT_COVER) {
            if (data != null && data.moveToFirst()) {
                Logger2.d(TAG, "count:" + data.getCount());
                // The default cover is only shown when no cover was picked or stored, and it is
                // not written into the attribute.
                if (!mCoverImageIsFromUserSet) {
                    String path = data.getString(0);
                    if (!TextUtils.isEmpty(path)) {
                        mView.updateCoverImage(path);
                    }
                }
            } else {
                Logger2.d(TAG, "can not find information");
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger2.d(TAG, "onLoaderReset loader= " + loader.toString());
    }

    /**
     * No field is required for a travel album, so this always returns true.
     */
    public boolean isCompleteInformation() {
        return true;
    }
}
