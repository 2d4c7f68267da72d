/*
 * A CursorAdapter fills the rows of a cloud-file list from a cursor whose columns are read at
 * fixed indexes. newView picks one of two row layouts from a stored preference, and inflateView
 * builds a ViewHolder that is stored as the row's tag. bindView then passes each row to
 * bindListView, which fills the title, icon or thumbnail, size or owner name, time, permission
 * mark, download state, collection star, change dot, search section headers and file-category
 * headers. Setters hold flags that change how later binds behave, and the category maps build up
 * across binds until clearCategoryPositionMap empties them. Click listeners are attached when a
 * row is inflated, so they must be set before the first rows are created.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.EnterprisePermissionCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.SpanUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的网盘中文件列表的适配器
 */
public class MyNetdiskAdapter extends CursorAdapter
        implements ShareGuidePopMenu.ShareGuideTipsClickListener {
    /**
     * View type for the wide layout (item_broad_filelist). getItemViewType returns it when the
     * full-file-name setting is on.
     */
    private static final int TYPE_BROAD_LISTVIEW = 0;
    private static final int TYPE_LISTVIEW = 1;

    /**
     * The pattern gives the date, two spaces, then the 24-hour time. sortByATime and sortByMTime
     * multiply epoch seconds by 1000 before formatting.
     */
    protected final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    protected final PullWidgetListView mListView;
    protected final LayoutInflater mInflater;
    /**
     * These listeners are attached to each row's buttons in inflateView. Rows inflated before a
     * setter is called keep the listener that was current when they were created.
     */
    protected View.OnClickListener mActionListener;
    protected View.OnClickListener mCollectionListener;
    /**
     * A one-shot flag set by setFromGudieView. bindView shows the share guide at row 0 once, then
     * clears the flag.
     */
    private boolean mNeedShowGuide = false;
    private List<String> mChangeNotificationPaths = new ArrayList<String>();
    protected boolean mIsInMySharedDirectory;

    private BaseNetdiskFragment mCurrentFragment;

    private boolean mIsShowNameInfo;

    /**
     * mFirst turns on search section headers. mSecond[0] and mSecond[1] are the counts passed to
     * the file and content header hooks.
     */
    private Pair<Boolean, Integer[]> mSearchDisplayOption;

    private int mCurrentSearchType = -1;

    private boolean mShowCategoryBar = false;
    /**
     * Maps each category name to the first row position found for it. Entries stay cached until
     * clearCategoryPositionMap, so a later bind of any row in that category reuses the stored
     * position.
     */
    private HashMap<String, Integer> mCategoryPositionMap = new HashMap<String, Integer>();
    /**
     * Maps a header row position to its label. It is exposed through getCategoryMap.
     */
    private HashMap<Integer, String> mCategoryContentMap = new HashMap<Integer, String>();
    /**
     * Holds the position of the first row bound while the category bar is shown.
     * clearCategoryPositionMap does not reset it.
     */
    private int mFirstCategoryPosition = -1;

    private boolean mShowCollectionButton = false;

    protected SearchFragment.ShowMoreClickListener mShowMoreListener;

    public MyNetdiskAdapter(BaseNetdiskFragment fragment,
                            PullWidgetListView listView) {
        // Starts with no cursor and with autoRequery off, so rows exist only after a cursor is
        // supplied through the CursorAdapter cursor-swapping methods.
        super(fragment.getActivity(), null, false);
        mCurrentFragment = fragment;
        mIsShowNameInfo = false;
        mListView = listView;
        mInflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setActionListener(View.OnClickListener listener) {
        mActionListener = listener;
    }

    public void setCollectionListener(View.OnClickListener listener) {
        mCollectionListener = listener;
    }

    public void setShowMoreListener(SearchFragment.ShowMoreClickListener listener) {
        mShowMoreListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The preference is read on every call, with a default of true. A changed setting
        // therefore changes the view type the list requests for recycled rows.
        boolean showFullFileName = AppConfig4.getPreferences().getBoolean("setting_full_filename",
                true);
        return showFullFileName ? TYPE_BROAD_LISTVIEW : TYPE_LISTVIEW;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types returned by getItemViewType, so recycled views are only reused
        // within the same layout.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // An IllegalStateException from reading the cursor is rethrown by CursorErrorHandler with
        // the fragment's and the cursor's details added.
        try {
            bindListView(view, cursor);
        } catch (IllegalStateException e) {
            new CursorErrorHandler(mCurrentFragment, view, cursor).throwWithDetails(e);
        }

        // The guide anchors to the action button of the row at cursor position 0. It appears only
        // once per call to setFromGudieView(true).
        if (mNeedShowGuide && cursor.getPosition() == 0) {
            ShareGuidePopMenu popMenu = new ShareGuidePopMenu(context, R.drawable.cloudp2p_share_select_file_guide);
            // 显示相对所拖动视图的引导
            View relateView = view.findViewById(android.R.id.button1);
            popMenu.setTipsClickListener(MyNetdiskAdapter.this);
            popMenu.showScreenRight(relateView);
            mNeedShowGuide = false;
        }


    }

    /**
     * A protected hook that subclasses can override. bindListView calls it for every row not
     * flagged as deleting, so the deleting background does not stick to recycled views.
     */
    protected void setViewHolderBackground(ViewHolder viewHolder) {
        viewHolder.checkableLayout.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_list_item));
    }

    public void resetCurrentSearchType(){
        mCurrentSearchType = -1;
    }

    public void setSearchDisplayOption(Pair<Boolean, Integer[]> mSearchDisplayOption){
        this.mSearchDisplayOption = mSearchDisplayOption;
    }

    /**
     * Reads columns by fixed index, so the cursor's projection must keep this column order. Each
     * visibility and text is set on both branches where it matters because views are recycled
     * between rows.
     */
    protected void bindListView(View view, Cursor cursor) {
        final int choiceMode = mListView.getChoiceMode();
        ((CheckableItemLayout) view).setChoiceMode(choiceMode);

        // The tag is the ViewHolder created in inflateView. A view from elsewhere would fail this
        // cast.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // In multiple-choice mode the per-row action button is hidden, and every other mode shows
        // it.
        if (AbsListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            viewHolder.actionButton.setVisibility(View.GONE);
        } else {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        }
        // The click listener and bindOneFile read this tag to learn which cursor row the button
        // belongs to.
        viewHolder.actionButton.setTag(cursor.getPosition());

        int serverDeleteFlag = cursor.getInt(2);
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));

        // Rows whose delete flag passes isFilePropertyOne get a deleting background, an empty size
        // and the "is deleting" text instead of a time. The size and time steps below are skipped
        // for them.
        if (CloudFileProviderHelper.isFilePropertyOne(serverDeleteFlag)) {
            viewHolder.checkableLayout.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.list_item_white_delete_background));
            viewHolder.fileSizeText.setText("");
            viewHolder.timeText.setText(R.string.is_deleting);
        } else {
            setViewHolderBackground(viewHolder);
            String fileSize = "";
            // Directories show an owner name (or nothing) from getSizeString in the size slot.
            // Files show their byte count formatted by FileSizeUtils.
            if (isDir) {
                fileSize = getSizeString(cursor, viewHolder);
            } else {
                viewHolder.fileSizeText.setVisibility(View.VISIBLE);
                long size = cursor.getLong(4);
                fileSize = FileSizeUtils.formatFileSize(size);
            }
            viewHolder.fileSizeText.setText(fileSize);

            // 4: 按访问时间排序
            if (mCurrentFragment.getSortConfig().getSortType() == 4){
                sortByATime(viewHolder,cursor);
            }else {
                sortByMTime(viewHolder,cursor);
            }
        }

        String fileName = cursor.getString(10);
        String filePath = cursor.getString(9);
        String thumbUrl = cursor.getString(11);
        int fileType = cursor.getInt(14);

        // The preferred path is used for icon choice, the thumbnail request, the enterprise path
        // checks and the change-dot lookup. The display name is derived from it.
        String filePreferPath = CloudFileHelper.getFilePreferPath(filePath, fileName);
        String displayName = getName(filePreferPath, fileName);

        int category = cursor.getInt(12);
        category = CloudFileContract.getStateFlag(category);
        // Whether the column exists is checked by name, but the value is read at fixed index 15
        // (and 16 for collection). A cursor without these columns treats both as false.
        boolean isMyShared = cursor.getColumnIndex("is_my_shared_root_directory") < 0
                ? false : cursor.getInt(15) == 1;
        boolean isCollection = cursor.getColumnIndex("file_is_collection") < 0
                ? false : cursor.getInt(16) == 1;

        // Enterprise space uses the default icon set. Either branch marks the icon as shared when
        // the row is a shared root or the whole list is inside the shared directory.
        int icon;
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            icon = CloudFileHelper.getFileTsBgIconDefault(fileName, isDir,
                    filePreferPath, category, isMyShared || mIsInMySharedDirectory);
        } else {
            icon = CloudFileHelper.getFileTsBgIcon(fileName, isDir,
                    filePreferPath, category, isMyShared || mIsInMySharedDirectory);
        }
        // Only non-directory image or video names request a thumbnail, with the icon resource
        // passed alongside the request. Everything else loads the icon directly.
        if (FileType.isImageOrVideo(fileName) && !isDir) {
            ImageLoader.getInstance().displayImage(new ImageLoadRequest(filePreferPath, thumbUrl), icon,
                    0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, viewHolder.thumbnailView, null);
        } else {
            ImageLoader.getInstance().loadResource(icon, viewHolder.thumbnailView);
        }

        // Wp documents hide the size and strip their special suffix from the shown name. This runs
        // after the size was set, so it overrides that text.
        if (!TextUtils.isEmpty(fileName) && WpFileUtils.isWpDocument(fileName)) {
            viewHolder.fileSizeText.setText("");
            viewHolder.fileSizeText.setVisibility(View.GONE);
            displayName = WpFileUtils.removeSpecialSuffix(displayName);
        }

        // Paths under the enterprise personal folder get no mark. Other rows append two spaces and
        // the mark to whatever size text is already there: "1.2 MB" becomes "1.2 MB  " plus the
        // mark, and an emptied Wp size leaves just the spaces and the mark.
        if (EnterpriseSpaceUtils.isEnterpriseSpace() && !filePreferPath.startsWith("/_pcs_.appdata/ent/personal/")) {
            int index = cursor.getColumnIndex("permissions_code");
            if (index >= 0) {
                int permission = cursor.getInt(index);
                String portion = getFilePermissionMark(filePreferPath, permission);
                String permissionContent = viewHolder.fileSizeText.getText().toString() + "  " + portion;
                viewHolder.fileSizeText.setText(permissionContent);
                viewHolder.fileSizeText.setVisibility(View.VISIBLE);
            }
        }

        // Download badges only apply in NetdiskFileFragment lists. Any exception while reading the
        // extra columns is printed so the rest of the row still binds.
        try {
            if (mCurrentFragment instanceof NetdiskFileFragment) {
                setDownloadFlag(viewHolder, cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The collected icon is drawn inside the title only when the separate collect button is
        // hidden, the file is collected and the list is not an enterprise space. If the builder
        // comes back empty, the title is not set here.
        if (!mShowCollectionButton && isCollection && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            SpannableStringBuilder builder = getSpannableStringBuilder(displayName, viewHolder.titleText);
            if (!TextUtils.isEmpty(builder)) {
                setTileText(builder,viewHolder.titleText);
            }
        } else {
            setTileText(displayName,viewHolder.titleText);
        }

        // When the collect button is shown, its image reflects the collected state and it carries
        // the row position for mCollectionListener.
        if (mShowCollectionButton) {
            viewHolder.collectButton.setImageResource(isCollection
                    ? R.drawable.ic_collect_select
                    : R.drawable.ic_collect_unselect);
            viewHolder.collectButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.collectButton.setVisibility(View.GONE);
        }
        viewHolder.collectButton.setTag(cursor.getPosition());


        // Only directories whose preferred path is in the list from setChangedNotificationPaths
        // show the change dot.
        if (isDir && mChangeNotificationPaths != null
                && mChangeNotificationPaths.contains(filePreferPath)) {
            viewHolder.newChangeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newChangeView.setVisibility(View.GONE);
        }

        if (mSearchDisplayOption != null && mSearchDisplayOption.mFirst) {
            int index = cursor.getColumnIndex("show_priority");
            if (index != -1) {
                // A header is drawn on the first row of each run of equal show_priority values.
                // For values [a, a, b], headers appear at rows 0 and 2.
                int currentType = cursor.getInt(index);
                // A section header is shown only when show_priority differs from the previous row
                // in the cursor, or on the first row. The cursor is put back on this row afterwards.
                int rowPosition = cursor.getPosition();
                // moveToPrevious returning false means this is the first row, which always starts
                // a section. The next line puts the cursor back either way, so later reads and
                // CursorAdapter see the original row.
                boolean sectionStart = !cursor.moveToPrevious() || cursor.getInt(index) != currentType;
                cursor.moveToPosition(rowPosition);
                if (sectionStart) {
                    mCurrentSearchType = currentType;
                    // A FILE_SELECT section shows the file header with count mSecond[0]. Any other
                    // value shows the content header with mSecond[1]. Each header click reports
                    // its own region value to mShowMoreListener.
                    if (mCurrentSearchType == SearchFragment.SearchShowPriorityRegion.FILE_SELECT.getValue()) {
                        viewHolder.fileSearchLayout.setVisibility(View.VISIBLE);
                        viewHolder.contentSearchLayout.setVisibility(View.GONE);
                        setFileSearchHeader(mSearchDisplayOption.mSecond[0],viewHolder.fileSearchDesText,viewHolder.fileShowMoreText);
                        viewHolder.fileSearchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mShowMoreListener != null) {
                                    mShowMoreListener.onClick(SearchFragment.SearchShowPriorityRegion.FILE_SELECT.getValue());
                                }
                            }
                        });
                    } else {
                        viewHolder.contentSearchLayout.setVisibility(View.VISIBLE);
                        viewHolder.fileSearchLayout.setVisibility(View.GONE);
                        setContentSearchHeader(mSearchDisplayOption.mSecond[1],viewHolder.contentSearchDesText,viewHolder.contentShowMoreText);
                        viewHolder.contentSearchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mShowMoreListener != null){
                                    mShowMoreListener.onClick(SearchFragment.SearchShowPriorityRegion.CONTENT_SELECT.getValue());
                                }
                            }
                        });
                    }
                } else {
                    viewHolder.fileSearchLayout.setVisibility(View.GONE);
                    viewHolder.contentSearchLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With search headers off, the stored search type goes back to -1 and both headers are
            // hidden on recycled rows.
            mCurrentSearchType = -1;
            viewHolder.fileSearchLayout.setVisibility(View.GONE);
            viewHolder.contentSearchLayout.setVisibility(View.GONE);
        }

        // Category headers appear on the first row of each category. Rows 0-1 folders and row 2 an
        // image give: row 0 has no previous row and records FOLDER at 0; row 1 matches its
        // predecessor and records nothing, so 0 differs from 1 and it is hidden; row 2 differs
        // from the folder before it, records IMAGE at 2 and shows "图片".
        if (mShowCategoryBar) {
            FileType fileCategory = getFileCategory(fileType,isDir);
            int currentPosition = cursor.getPosition();
            int filePosition = -1;
            try{
                // With no cached entry, get returns null, and unboxing it throws. The catch prints
                // it and filePosition stays -1.
                filePosition = mCategoryPositionMap.get(fileCategory.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (filePosition >= 0) {
                KernelLog.d("TAG", "直接获取分类名");
            } else if (cursor.moveToPrevious()) {
                //不是首条数据,与上一条数据比较
                int preFileType = cursor.getInt(14);
                boolean isPreDir = CloudFileContract.isDirectory(cursor.getInt(3));
                FileType preCategory = getFileCategory(preFileType,isPreDir);

                if (!TextUtils.equals(fileCategory.toString(),preCategory.toString())){
                    mCategoryPositionMap.put(fileCategory.toString(), currentPosition);
                    mCategoryContentMap.put(currentPosition, getCategoryBarText(fileCategory));
                }
                // Undoes the moveToPrevious above, returning the cursor to the current row.
                cursor.moveToNext();
            } else {
                //首条数据,不需要比较
                cursor.moveToPosition(currentPosition);
                mCategoryPositionMap.put(fileCategory.toString(), currentPosition);
                mCategoryContentMap.put(currentPosition, getCategoryBarText(fileCategory));
            }
            if (mFirstCategoryPosition == -1) {
                mFirstCategoryPosition = currentPosition;
            }
            // Re-reads the map after any put above. A row that did not start a new category and
            // has no cached entry stays at -1 and is hidden.
            if (filePosition == -1) {
                try{
                    filePosition = mCategoryPositionMap.get(fileCategory.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (currentPosition == filePosition) {
                String categoryString = getCategoryBarText(fileCategory);
                viewHolder.categoryLayout.setVisibility(View.VISIBLE);
                viewHolder.categoryText.setText(categoryString);
            } else {
                viewHolder.categoryLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared-directory paths and users without full permission get the row's code raised to at
     * least getPermissionCode100(). Users with full permission always get getPermissionCode300().
     * The resulting code is turned into the mark text.
     */
    private String getFilePermissionMark(String filePreferPath, int permission) {
        int portion;
        if (filePreferPath.startsWith("/_pcs_.appdata/ent/sharedir/")) {
            portion = Math.max(permission, EnterprisePermissionCaller.getPermissionCode100());
        } else if (EnterpriseConfig.hasFullPermission()) {
            portion = EnterprisePermissionCaller.getPermissionCode300();
        } else {
            portion = Math.max(permission, EnterprisePermissionCaller.getPermissionCode100());
        }

        return EnterprisePermissionCaller.getPermissionCode(portion);
    }

    /**
     * Precedence: an active transfer state shows the downloading badge. Otherwise a done flag of 1
     * hides both badges, status 110 shows the success badge, and anything else hides both.
     */
    private void setDownloadFlag(ViewHolder viewHolder, Cursor cursor) {
        if (cursor == null || viewHolder == null) {
            return;
        }
        int downloadStatus = cursor.getInt(21);
        if (TransferContract.Tasks.isActiveState(downloadStatus)) {
            viewHolder.downloadSuccessLayout.setVisibility(View.GONE);
            viewHolder.downloadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        int isDone = cursor.getInt(22);
        boolean downloadDone = (isDone == 1);
        if(downloadDone) {
            viewHolder.downloadSuccessLayout.setVisibility(View.GONE);
            viewHolder.downloadingLayout.setVisibility(View.GONE);
            return;
        }
        if (downloadStatus == 110) {
            viewHolder.downloadSuccessLayout.setVisibility(View.VISIBLE);
            viewHolder.downloadingLayout.setVisibility(View.GONE);
            return;
        }
        viewHolder.downloadSuccessLayout.setVisibility(View.GONE);
        viewHolder.downloadingLayout.setVisibility(View.GONE);
    }

    /**
     * Empties both category maps so headers are recomputed on the next binds.
     * mFirstCategoryPosition is left as it is.
     */
    public void clearCategoryPositionMap(){
        mCategoryPositionMap.clear();
        mCategoryContentMap.clear();
    }

    /**
     * Shows the access time (column 17, in seconds) when positive. A value of 0 or less falls back
     * to the modification time.
     */
    private void sortByATime(ViewHolder viewHolder, Cursor cursor){
        if (viewHolder == null) {
            return;
        }
        if (cursor == null) {
            return;
        }
        long time = cursor.getLong(17);
        if (time > 0) {
            viewHolder.timeText.setText(sDateFormat.format(new Date(time * 1000)));
        } else {
            sortByMTime(viewHolder,cursor);
        }
    }

    /**
     * Column 6 holds seconds. A value of 60 becomes 60000 ms before formatting, and a value of 0
     * or less clears the time text.
     */
    private void sortByMTime(ViewHolder viewHolder, Cursor cursor){
        if (viewHolder == null) {
            return;
        }
        if (cursor == null) {
            return;
        }
        long time = cursor.getLong(6);
        if (time > 0) {
            viewHolder.timeText.setText(sDateFormat.format(new Date(time * 1000)));
        } else {
            viewHolder.timeText.setText(null);
        }
    }

    /**
     * 针对多选模式，对于到达Choose Limit的情况做样式处理的一个公共方法
     *
     * @param hideEditButton   是否需要在item中隐藏编辑按钮
     */
    public void bindOneFile(ViewHolder localViewHolder,
                            boolean hideEditButton,
                            int choosenItemCount) {

        // Relies on the row position that bindListView stored in the action button's tag, so this
        // must run after the row is bound. contains compares Integer values.
        List checkedItemPositions = mCurrentFragment.getSelectedItemsPosition();
        Integer rawPosition = (Integer) localViewHolder.actionButton.getTag();

        // Once the selection reaches the limit, unselected rows are dimmed to 0.4 alpha, disabled
        // and made non-checkable, while selected rows stay enabled. With a limit of 9 and 9
        // chosen, only those 9 remain usable.
        if (checkedItemPositions.size() >= choosenItemCount) {
            if (!checkedItemPositions.contains(rawPosition)) {
                localViewHolder.checkableLayout.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
                localViewHolder.checkableLayout.setAlpha(0.4f);
                localViewHolder.checkableLayout.setEnabled(false);
            } else {
                localViewHolder.checkableLayout.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                localViewHolder.checkableLayout.setEnabled(true);
                localViewHolder.checkableLayout.setAlpha(1);
            }
        } else {
            localViewHolder.checkableLayout.setChoiceMode(checkedItemPositions
                    .contains(rawPosition) ? AbsListView.CHOICE_MODE_MULTIPLE
                    : AbsListView.CHOICE_MODE_NONE);
            localViewHolder.checkableLayout.setEnabled(true);
            localViewHolder.checkableLayout.setAlpha(1);
        }

        if (hideEditButton) {
            localViewHolder.actionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the title with the collected-file icon after two spaces, using a 6dp dimension for
     * the drawable. The TextView argument is not read.
     */
    protected SpannableStringBuilder getSpannableStringBuilder(String title, TextView text) {
        Resources resources = mContext.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.file_icon_collect);
        return SpanUtils.buildDrawableText(title, "  ", drawable,
                resources.getDimensionPixelSize(R.dimen.dimen_6dp));
    }

    /**
     * Prefers owner_remark and falls back to owner_uname. When owner_remark's index is not
     * positive, the size text is hidden and an empty string is returned without trying
     * owner_uname. When name info is off, the size text is always hidden.
     */
    private String getSizeString(Cursor cursor, ViewHolder viewHolder) {
        String userName = "";
        if (mIsShowNameInfo) {
            int columnIndex = cursor.getColumnIndex("owner_remark");
            if (columnIndex > 0) {
                userName = cursor.getString(columnIndex);
            } else {
                viewHolder.fileSizeText.setVisibility(View.GONE);
                return "";
            }
            if (TextUtils.isEmpty(userName)) {
                columnIndex = cursor.getColumnIndex("owner_uname");
                if (columnIndex > 0) {
                    userName = cursor.getString(columnIndex);
                }
            }
            if (TextUtils.isEmpty(userName)) {
                viewHolder.fileSizeText.setVisibility(View.GONE);
                userName = "";
            } else {
                viewHolder.fileSizeText.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.fileSizeText.setVisibility(View.GONE);
        }

        return userName;
    }

    /**
     * Both overloads are protected hooks, so subclasses can change how titles are set, for example
     * to highlight search terms.
     */
    protected void setTileText(SpannableStringBuilder builder,TextView text){
        text.setText(builder);
    }

    protected void setTileText(String displayName,TextView text){
        text.setText(displayName);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout depends only on the preference, not on the row, so the position just
        // satisfies getItemViewType's signature.
        int position = cursor.getPosition();
        View view = null;


        switch (getItemViewType(position)) {
            case TYPE_BROAD_LISTVIEW: {

                view = inflateView(parent, true);
                break;
            }
            case TYPE_LISTVIEW: {

                view = inflateView(parent, false);
                break;
            }
            default:
                throw new IllegalArgumentException("不支持的视图类型");
        }
        return view;
    }

    /**
     * Looks up every child view once and stores them in a ViewHolder tag, so bindListView avoids
     * findViewById. The action and collect listeners current at this moment are fixed onto the
     * row.
     */
    protected View inflateView(ViewGroup parent, boolean isBroadstyle) {
        final View view = initItemView(parent, isBroadstyle);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.checkableLayout = (CheckableItemLayout) view.findViewById(R.id.checkable_layout);
        viewHolder.titleText = (TextView) view.findViewById(R.id.text1);
        viewHolder.fileSizeText = (TextView) view.findViewById(R.id.filesize);
        viewHolder.timeText = (TextView) view.findViewById(R.id.server_mtime);
        viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.image1);
        viewHolder.actionButton = (ImageButton) view.findViewById(android.R.id.button1);
        viewHolder.actionButton.setOnClickListener(mActionListener);
        viewHolder.newChangeView = (ImageView) view.findViewById(R.id.new_change);
        viewHolder.myShareText = (TextView) view.findViewById(R.id.my_share);

        viewHolder.fileSearchLayout = (RelativeLayout) view.findViewById(R.id.file_search_layout);
        viewHolder.fileSearchDesText = (TextView) view.findViewById(R.id.file_search_des);
        viewHolder.fileShowMoreText = (TextView) view.findViewById(R.id.file_show_more);

        viewHolder.contentSearchLayout = (RelativeLayout) view.findViewById(R.id.content_search_layout);
        viewHolder.contentSearchDesText = (TextView) view.findViewById(R.id.content_search_des);
        viewHolder.contentShowMoreText = (TextView) view.findViewById(R.id.content_show_more);

        viewHolder.categoryText = (TextView) view.findViewById(R.id.today);
        viewHolder.categoryLayout = view.findViewById(R.id.today_layout);

        viewHolder.collectButton = (ImageButton) view.findViewById(R.id.action_collect);
        viewHolder.collectButton.setOnClickListener(mCollectionListener);

        viewHolder.downloadSuccessLayout = (LinearLayout) view.findViewById(R.id.linear_download_success_layout);
        viewHolder.downloadingLayout = (LinearLayout) view.findViewById(R.id.linear_downloading_layout);

        view.setTag(viewHolder);

        return view;
    }

    /**
     * Returns the wide or the standard row layout, inflated without being attached to the parent
     * so the list can add it itself.
     */
    public View initItemView(ViewGroup parent, boolean isBroadstyle) {
        View view;
        if (isBroadstyle) {
            view = mInflater.inflate(R.layout.item_broad_filelist, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_filelist, parent, false);
        }
        return view;
    }

    /**
     * Called by the share guide popup. It opens the fragment's edit mode at the tapped position.
     */
    @Override
    public void onClickTipsRelativeView(int position) {
        mCurrentFragment.showEditModeView(position);
    }

    /**
     * 设置有更新的paths
     *
     * @param paths 保存变更路径的list
     */
    public void setChangedNotificationPaths(List<String> paths) {
        mChangeNotificationPaths = paths;
    }

    /**
     * Both bindListView and subclasses use this to get the shown name from the preferred path and
     * the raw file name.
     */
    protected String getName(String filePath, String fileName) {
        return CloudFileHelper.resolveDisplayName(CloudFileHelper.getFilePreferPath(filePath, fileName), fileName);
    }

    /**
     * The cast assumes the cursor handed to this adapter is an ObjectCursor of CloudFile. Any
     * other cursor fails here with a ClassCastException.
     */
    @Override
    public ObjectCursor<CloudFile> getItem(int position) {
        return (ObjectCursor<CloudFile>) super.getItem(position);
    }

    @Override
    public ObjectCursor<CloudFile> getCursor() {
        return (ObjectCursor<CloudFile>) super.getCursor();
    }

    public void setFromGudieView(boolean fromGudie) {
        mNeedShowGuide = fromGudie;
    }

    public void setNameInfoVisible(boolean isShow) {
        mIsShowNameInfo = isShow;
    }

    public void setInMySharedDirectory(boolean isMyShare) {
        mIsInMySharedDirectory = isMyShare;
    }

    public void setShowCollectionButton(boolean isShow) {
        mShowCollectionButton = isShow;
    }

    public void setShowFileCategoryBar(boolean show) {
        mShowCategoryBar = show;
    }

    public HashMap<Integer, String> getCategoryMap() {
        return mCategoryContentMap;
    }

    public int getFirstCategoryPosition() {
        return mFirstCategoryPosition;
    }

    /**
     * Directories are always FOLDER. Otherwise fileType values 1 to 5 map to video, music, image,
     * docs and apk, and any other value maps to UNKONW.
     */
    public FileType getFileCategory(int fileType, boolean isDir) {
        if (isDir) {
            return FileType.FOLDER;
        }
        if (fileType == 3) {
            return FileType.IMAGE;
        } else if (fileType == 2) {
            return FileType.MUSIC;
        } else if (fileType == 1) {
            return FileType.VIDEO;
        } else if (fileType == 4) {
            return FileType.DOCS;
        } else if (fileType == 5) {
            return FileType.APK;
        } else {
            return FileType.UNKONW;
        }
    }

    /**
     * Returns the Chinese label shown in the category header. A category outside the seven handled
     * ones gives an empty string.
     */
    public String getCategoryBarText(FileType category) {
        if (category == FileType.FOLDER) {
            return "文件夹";
        } else if (category == FileType.IMAGE) {
            return "图片";
        } else if (category == FileType.MUSIC) {
            return "音频";
        } else if (category == FileType.VIDEO) {
            return "视频";
        } else if (category == FileType.DOCS) {
            return "文档";
        } else if (category == FileType.APK) {
            return "应用";
        } else if (category == FileType.UNKONW) {
            return "其他";
        } else {
            return "";
        }
    }

    /**
     * Empty by default. Subclasses fill the file-search header text and its show-more view from
     * the count.
     */
    protected void setFileSearchHeader(int displayCount, TextView displayText, TextView showmoreView){};

    protected void setContentSearchHeader(int displayCount, TextView displayText, TextView showmoreView){};

    /**
     * Holds every child view that bindListView and bindOneFile touch. Each instance belongs to one
     * inflated row and is kept as that row's tag.
     */
    public static class ViewHolder {
        public TextView titleText;
        public ImageView thumbnailView;
        public ImageButton actionButton;
        public CheckableItemLayout checkableLayout;
        public TextView fileSizeText;
        public TextView timeText;
        public ImageView newChangeView;
        public TextView myShareText;
        public RelativeLayout fileSearchLayout;
        public TextView fileSearchDesText;
        public TextView fileShowMoreText;
        public RelativeLayout contentSearchLayout;
        public TextView contentSearchDesText;
        public TextView contentShowMoreText;
        public TextView extraText;
        public TextView categoryText;
        public View categoryLayout;
        public ImageButton collectButton;
        public LinearLayout downloadSuccessLayout;
        public LinearLayout downloadingLayout;
    }
}
