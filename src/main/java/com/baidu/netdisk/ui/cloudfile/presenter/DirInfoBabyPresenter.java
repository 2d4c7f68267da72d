/*
 * Backs the edit screen for a baby album's directory info. It holds a BabyDirectoryAttribute that
 * the click handlers change through dialogs for name, gender, birthday and relationship, and
 * through a cover-picker activity, and each change is pushed to the IDirInfoBabyView. On creation
 * it may start a loader for the directory's stored attributes. When that loader finds a row, it
 * replaces the working attribute and fills the view. When it finds no row or no cover, a second
 * loader offers the album's earliest-created image as a default cover. Every edit sets
 * mChangeDirInfo, and the host reads isChangeDirInfo, isCompleteInformation and
 * getDirectoryAttribute to decide on and build what gets saved.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.DateSelectDialog;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoBabyView;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.widget.ChoiceStringItemDialog;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class encapsulates business logic related to the baby directory information.
 * <br>
 * 宝宝相册的业务逻辑
 */
public class DirInfoBabyPresenter implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Upper bound on the baby name. The name dialog passes the same value as the literal 20, so
     * the two need to change together.
     */
    private static final int NAME_MAX_LENGTH = 20;

    /**
     * Loader IDs registered on the activity's LoaderManager, which onCreateLoader and
     * onLoadFinished dispatch on; they must not clash with other loaders on that activity.
     */
    private static final int LOADER_DEFAULT_COVER = 100;
    private static final int LOADER_DIR_INFO = 101;

    /**
     * Request code for the cover picker; onActivityResult acts only on results carrying this code.
     */
    private static final int COVER_PICK_GALLERY = 1001;

    /**
     * Matches a whole string of one or more characters, none of which is | : < > * ? / \ or a
     * double quote, so an empty string does not match.
     */
    private static final Pattern PATTERN = Pattern.compile("[^|:" + "<>\\*\\?/\\\\\"]+");

    private static final String TAG = "DirInfoBabyPresenter";

    private final IDirInfoBabyView mView;

    private final List<String> mRelationships;

    private final List<String> mGenders;

    private EditLoadingDialog mEditLoadingDialog;

    /**
     * Working copy of the directory's attributes. Edits write into it, and a successful
     * LOADER_DIR_INFO load replaces the object entirely.
     */
    private BabyDirectoryAttribute mBabyDirectoryAttribute;

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Starts as the current time and also serves as the birthday returned by
     * getDirectoryAttribute, so it reflects a real birthday only once mSetBabyBirthday is true.
     */
    private Calendar mBabyBirthdayValue;

    private Dialog mTipsDialog = null; // 提示框

    // 目录信息是否有修改
    private boolean mChangeDirInfo;

    /**
     * Once true, results of the default-cover loader are ignored, so they cannot overwrite a
     * picked or stored cover.
     */
    private boolean mCoverImageIsFromUserSet = false;

    /**
     * Set when the user picks a date or a stored record is loaded; isCompleteInformation requires
     * it.
     */
    private boolean mSetBabyBirthday;

    private final CloudFile mFileWrapper;

    public DirInfoBabyPresenter(IDirInfoBabyView view, CloudFile file) {
        mView = view;
        mChangeDirInfo = false;
        mSetBabyBirthday = false;
        mFileWrapper = file;
        mBabyBirthdayValue = Calendar.getInstance();

        mBabyDirectoryAttribute = new BabyDirectoryAttribute(mFileWrapper.getFileId());
        mRelationships = Arrays.asList(BaseApplication.getInstance().getResources().getStringArray
                (R.array.baby_relationship_choice));
        mGenders = Arrays.asList(BaseApplication.getInstance().getResources().getStringArray
                (R.array.baby_gender_choice));
        // mode 为 1 时不查询数据库
        if (mView.getFragment().getArguments().getInt("mode") != 1) {
            // Requires the fragment to have arguments. In mode 1 no loader starts, so the
            // attribute stays as built from the file id alone.
            mView.getActivity().getLoaderManager().initLoader(LOADER_DIR_INFO, null, this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        int viewId = view.getId();
        if (viewId == R.id.edit_baby_name) {
            handleEditBabyNameAction();
        } else if (viewId == R.id.edit_baby_gender) {
            handleEditBabyGenderAction();
        } else if (viewId == R.id.edit_cover_image) {
            handleEditCoverImageAction();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("baby_album_change_cover_click_count");
        } else if (viewId == R.id.edit_baby_birthday) {
            handleEditBabyBirthdayAction();
        } else if (viewId == R.id.edit_baby_relationship) {
            handleEditBabyRelationshipAction();
        }
    }

    /**
     * Opens an edit dialog prefilled with the current name when there is one. Confirming validates
     * and stores the trimmed text, while the left button only closes the dialog.
     */
    private void handleEditBabyNameAction() {
        Logger2.d(TAG, "baby_name");
        if (mEditLoadingDialog == null) {
            mEditLoadingDialog = EditLoadingDialog.build(mView.getActivity());
        }
        mEditLoadingDialog = EditLoadingDialog.build(mView.getActivity());

        mEditLoadingDialog.setTitle(R.string.rename_baby_name);
        final EditText editText = mEditLoadingDialog.getEditText();
        mEditLoadingDialog.setMaxLength(20);
        mEditLoadingDialog.setRightBtnText(R.string.ok);
        if (!TextUtils.isEmpty(mBabyDirectoryAttribute.babyName)) {
            mEditLoadingDialog.setEditContent(mBabyDirectoryAttribute.babyName);
        }
        mEditLoadingDialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nameString = editText.getText().toString().trim();
                // A rejected name shows a tip dialog and leaves the edit dialog open. An empty
                // entry also lands here, because PATTERN needs at least one character.
                if (!isFileNameOK(nameString)) {
                    showDialog(R.string.rename_baby_name_have_illegal_character, R.string.rename_baby_name);
                    return;
                }
                if (!TextUtils.isEmpty(nameString)) {
                    mChangeDirInfo = true;
                    mBabyDirectoryAttribute.babyName = nameString;
                    mView.updateBabyName(mBabyDirectoryAttribute.babyName);
                }
                mEditLoadingDialog.dismiss();
            }
        });
        mEditLoadingDialog.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditLoadingDialog.dismiss();
            }
        });
        mEditLoadingDialog.setCanceledOnTouchOutside(false);
        mEditLoadingDialog.show();
    }

    /**
     * Does nothing while an earlier tip dialog is still showing, so repeated rejections do not
     * stack dialogs.
     */
    private void showDialog(int messageId, int titleId) {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return;
        }
        mTipsDialog = new CommonDialog2().createDialog(mView.getActivity(), titleId, R.string.ok, -1, messageId, -1);
    }

    /**
     * Valid only when the whole name matches PATTERN and no char is flagged by
     * isNotEmojiCharacter; for example "Tom" passes and "a/b" fails on the slash.
     */
    private boolean isFileNameOK(String name) {
        Matcher matcher = PATTERN.matcher(name);
        if (!matcher.matches()) {
            return false;
        }

        return !containEmoji(name);
    }

    private boolean containEmoji(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isNotEmojiCharacter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Judges one UTF-16 char at a time: NUL, tab, LF, CR and the ranges 0x20–0xD7FF and
     * 0xE000–0xFFFD are allowed. A char holds at most 0xFFFF, so chars in the surrogate range
     * 0xD800–0xDFFF fall outside every allowed range. Any character outside the Basic Multilingual
     * Plane, stored as a surrogate pair, therefore makes containEmoji return true, as do the other
     * control characters below 0x20.
     */
    private static boolean isNotEmojiCharacter(char codePoint) {
        return codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || codePoint >= 0x20 && codePoint <= 0xD7FF
                || codePoint >= 0xE000 && codePoint <= 0xFFFD || codePoint >= 0x10000 && codePoint <= 0x10FFFF;
    }

    /**
     * Shows the gender list with the current choice preselected. The list position is stored as
     * babyGender, while the label goes to the view.
     */
    private void handleEditBabyGenderAction() {
        ChoiceStringItemDialog.Builder genderBuilder = new ChoiceStringItemDialog.Builder(mView.getActivity());
        genderBuilder.setTitle(R.string.gender_of_baby);
        genderBuilder.setItems(mGenders);
        genderBuilder.setOnItemClickListener(new ChoiceStringItemDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which, String item) {
                mChangeDirInfo = true;
                mBabyDirectoryAttribute.babyGender = which;
                mView.updateBabyGender(item);
            }
        });
        // babyGender must be a valid index into mGenders, or get throws.
        genderBuilder.setSelectedItem(mGenders.get(mBabyDirectoryAttribute.babyGender));
        genderBuilder.show();
        Logger2.d(TAG, "baby_gender");
    }

    private void handleEditCoverImageAction() {
        Logger2.d(TAG, "baby_image");
        startGallery();
    }

    /**
     * Opens a date picker starting at the current birthday value and capped by getEndDate. Only
     * the Calendar callback stores a result, setting the birthday flag and showing the date
     * formatted with mDateFormat.
     */
    private void handleEditBabyBirthdayAction() {
        new DateSelectDialog.Builder(mView.getActivity()).setEndCalendar(getEndDate()).setCurrentCalendar
                (mBabyBirthdayValue).enableLoopDisplay().setListener(new DateSelectDialog.OnDateSetListener() {
            @Override
            public void onDateString(String s) {

            }

            @Override
            public void onDateCalendar(Calendar calendar) {
                mChangeDirInfo = true;
                mBabyBirthdayValue = calendar;
                mSetBabyBirthday = true;
                Logger2.d(TAG, "update Time= " + mBabyBirthdayValue.getTime().getTime());
                mView.updateBabyBirthday(mDateFormat.format(mBabyBirthdayValue.getTime()));
            }
        }).show();
    }

    /**
     * Returns the last day of the month ten months after the current one. Example: on 15 March
     * 2024, curMonth is 2, so the year becomes 2025, the month becomes (2+10)%12 = 0 (January),
     * and getMaxDay(2025, 1) gives 31, so the result is 31 January 2025. In January or February
     * the target stays in the same year, e.g. January gives 30 November.
     */
    private Calendar getEndDate() {
        Calendar cal = Calendar.getInstance();
        int curMonth = cal.get(Calendar.MONTH);
        int curYear = cal.get(Calendar.YEAR);
        // Moving to day 1 first keeps the month change from rolling over, e.g. from the 31st into
        // a 30-day month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        if (curMonth < 2) {
            cal.set(Calendar.MONTH, (curMonth + 10) % 12);
        } else {
            cal.set(Calendar.YEAR, curYear + 1);
            cal.set(Calendar.MONTH, (curMonth + 10) % 12);
        }

        // getMaxDay takes a 1-based month, hence the +1 on the 0-based Calendar value.
        cal.set(Calendar.DAY_OF_MONTH, getMaxDay(cal.get(Calendar.YEAR), (curMonth + 10) % 12 + 1));
        return cal;
    }

    /**
     * Month is 1-based. February has 29 days when the year divides by 4 and 28 otherwise; April,
     * June, September and November have 30; any other value gives 31.
     */
    private int getMaxDay(int year, int month) {
        if (year % 4 == 0 && month == 2) {
            return 29;
        } else {
            if (month == 2) {
                return 28;
            }
        }

        if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }

        return 31;
    }

    /**
     * Works like the gender dialog, but stores the chosen label itself rather than its position
     * and preselects by the stored label.
     */
    private void handleEditBabyRelationshipAction() {
        ChoiceStringItemDialog.Builder relationshipBuilder = new ChoiceStringItemDialog.Builder(mView.getActivity());
        relationshipBuilder.setTitle(R.string.relationship_with_baby);
        relationshipBuilder.setItems(mRelationships);
        relationshipBuilder.setOnItemClickListener(new ChoiceStringItemDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which, String item) {
                mChangeDirInfo = true;
                mBabyDirectoryAttribute.babyRelationShip = item;
                mView.updateBabyRelationship(item);
            }
        });
        relationshipBuilder.setSelectedItem(mBabyDirectoryAttribute.babyRelationShip);
        relationshipBuilder.show();
    }

    /**
     * Opens the album-cover picker through the host fragment, passing the current birthday in
     * seconds, this directory and COVER_PICK_GALLERY. Without a fragment nothing happens, and a
     * missing target activity is only logged.
     */
    private void startGallery() {
        try {
            BaseFragment baseFragment = mView.getFragment();
            if (baseFragment != null) {
                long timestamp = mBabyBirthdayValue.getTimeInMillis() / 1000L;
                UiRouterHelper.startSelectAlbumCoverActivityForResult(mView.getActivity(), baseFragment, timestamp, mFileWrapper, 3, COVER_PICK_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            Logger2.d(TAG, "ActivityNotFoundException  " + e.getMessage());
        }
    }

    /**
     * Ignores cancelled results and results that arrive once the activity is gone or finishing.
     * For COVER_PICK_GALLERY it reads the picked CloudFile from the extra_file extra and records
     * its id and server path as the cover. It marks the info changed and sets
     * mCoverImageIsFromUserSet, so a later default-cover result cannot replace the pick.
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
                mBabyDirectoryAttribute.coverImageFid = cloudFile.getFileId();
                mBabyDirectoryAttribute.coverImageServerPath = cloudFile.getFilePath();
                mChangeDirInfo = true;
                mView.updateCoverImage(mBabyDirectoryAttribute.coverImageServerPath);
                break;
        }
    }

    /**
     * Copies the birthday into the attribute in seconds before returning it, e.g. 1700000000000 ms
     * becomes 1700000000. If no birthday was set, this is the time the presenter was created.
     */
    public DirectoryAttribute getDirectoryAttribute() {
        mBabyDirectoryAttribute.babyBirthday = mBabyBirthdayValue.getTime().getTime() / 1000L;
        return mBabyDirectoryAttribute;
    }

    public boolean isChangeDirInfo() {
        return mChangeDirInfo;
    }

    /**
     * True only when a name, a birthday and a relationship are all present; gender and cover are
     * not required.
     */
    public boolean isCompleteInformation() {
        return !TextUtils.isEmpty(mBabyDirectoryAttribute.babyName) && mSetBabyBirthday && !TextUtils.isEmpty
                (mBabyDirectoryAttribute.babyRelationShip);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // LOADER_DIR_INFO queries the baby-type row for this file id, choosing the share URI when
        // the directory is shared to the user. LOADER_DEFAULT_COVER queries image server paths
        // under the album path, and any other id returns null.
        if (id == LOADER_DIR_INFO) {
            String[] projection = CloudFileContract.BabyTypeQuery.PROJECTION;

            Uri uri;
            if (mFileWrapper.isSharedToMeDirectory()) {
                uri = ShareDirectoryContract.BabyTypes.buildBabyTypeUriForIds(mFileWrapper
                        .getOwnerUK(), mFileWrapper.getFileId(), AccountUtils.getInstance().getBduss());
            } else {
                uri = CloudFileContract.BabyTypeTable.getFidUri(mFileWrapper.getFileId(), AccountUtils.getInstance().getBduss());
            }
            Logger2.d(TAG, "uri=" + uri.toString());
            return new CursorLoader(mView.getActivity(), uri, projection, null, null, null);
        } else if (id == LOADER_DEFAULT_COVER) {
            String albumId = mFileWrapper.path;
            String bduss = AccountUtils.getInstance().getBduss();
            Uri uri;
            if (mFileWrapper.isSharedToMeDirectory()) {
                uri = ImageApiCaller.buildShareCloudImageContractCloudImagesFilesUri(albumId, bduss);
            } else {
                uri = CloudImageContract.CloudImageContractUris.buildServerPathImageFilesUri(albumId, bduss);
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
            // With no stored row, the working attribute is left as is and the default cover is
            // tried instead.
            if (data == null || !data.moveToFirst()) {
                Logger2.d(TAG, "can not find information");
                mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
                return;
            } else {
                BabyDirectoryAttribute loaded = BabyDirectoryAttribute.createFromCursor(data);
                // A cover the user has already picked is kept over the stored one.
                if (mChangeDirInfo && mCoverImageIsFromUserSet) {
                    loaded.coverImageFid = mBabyDirectoryAttribute.coverImageFid;
                    loaded.coverImageServerPath = mBabyDirectoryAttribute.coverImageServerPath;
                }
                // Fields other than a picked cover that were edited before the load finished are
                // replaced by the loaded values.
                mBabyDirectoryAttribute = loaded;
                mView.updateBabyName(mBabyDirectoryAttribute.babyName);
                // babyGender read from the cursor must index into mGenders.
                mView.updateBabyGender(mGenders.get(mBabyDirectoryAttribute.babyGender));
                if (!TextUtils.isEmpty(mBabyDirectoryAttribute.coverImageServerPath)) {
                    // A stored cover counts as user-set, so the default-cover loader never
                    // overrides it.
                    mCoverImageIsFromUserSet = true;
                    mView.updateCoverImage(mBabyDirectoryAttribute.coverImageServerPath);
                } else {
                    mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
                }

                // The stored birthday is in seconds; for example 1700000000 becomes 1700000000000
                // ms.
                mBabyBirthdayValue.setTime(new Date(mBabyDirectoryAttribute.babyBirthday * 1000L));
                mSetBabyBirthday = true;
                mView.updateBabyBirthday(mDateFormat.format(mBabyBirthdayValue.getTime()));
                mView.updateBabyRelationship(mBabyDirectoryAttribute.babyRelationShip);
            }
        } else if (loader.getId() == LOADER_DEFAULT_COVER) {
            if (data != null && data.moveToFirst()) {
                Logger2.d(TAG, "count:" + data.getCount());
                // The default cover is only shown when no cover was picked or stored. The path
                // goes to the view but is not written into the attribute.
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
        // The cursor is never kept beyond onLoadFinished, so a reset only logs.
        Logger2.d(TAG, "onLoaderReset loader= " + loader.toString());
    }
}
