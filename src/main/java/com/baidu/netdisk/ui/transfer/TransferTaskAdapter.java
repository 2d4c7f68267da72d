/*
 * Feeds an expandable transfer list in which each group is one kind of task (failed, processing,
 * finished and an optional backup group) and each child is a row of that group's cursor. Callers
 * hand in one cursor per group type through setChildrenCursor, which inserts or drops the group in
 * a fixed order and stores the cursor; the list then asks for group and child views. bindChildView
 * picks a row type from the group id or from the row's state column and hands the row to the
 * subclass bind methods. Binding also drives shared state: the all-paused flag behind the
 * processing header's button, per-task progress animations, and the selection map kept in check
 * mode, whose counts go back through the ITransferListView callback.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.component.transfer.caller.DownloadFacade;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.NetdiskLog;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.vip.account.SvipChecker;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.transfer.subtransfer.SubTransferFile;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.ui.widget.RotateProgress;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileUtils2;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 传输列表adapter
 */
public abstract class TransferTaskAdapter extends BaseExpandableListAdapter implements
        View.OnClickListener {

    private static final String TAG = "TransferTaskAdapter";

    /**
     * Row types returned by getChildType and used by bindChildView to choose a bind method; the
     * six values 0 to 5 match the count in getChildTypeCount.
     */
    private static final int TYPE_FAILED = 0;

    public static final int TYPE_FINISHED = 1;

    protected static final int TYPE_RUNNING = 2;

    protected static final int TYPE_PAUSE = 3;

    protected static final int TYPE_PENDING = 4;

    private static final int TYPE_BACKUP = 5;

    /**
     * Holds the backupType passed with a cursor for group 200; only setChildrenCursor writes it,
     * and its two-argument overload passes -1.
     */
    protected int mBackUpType = 201;

    protected final Activity mActivity;

    /**
     * Same Activity as mActivity; used for resources, strings and dp conversion.
     */
    protected final Activity mContext;

    private final LayoutInflater mInflater;

    /**
     * Cursor per group, keyed by the group type id (the first element of a group pair, such as 106
     * or 109) and not by list position; getChildrenCount and getChild reach it through getGroupId.
     */
    protected final SparseArray<Cursor> mChildrenCursors;

    /**
     * Visible groups in display order. Each pair holds a group type id and the string resource for
     * the group title; initGroup rebuilds this list so the order from addGroups is kept.
     */
    protected final List<Pair<Integer, Integer>> mGroups;

    /**
     * Selected tasks keyed by group position, not group type; each list holds SubTransferFile
     * snapshots built from cursor rows, and CheckedCountDetail is updated on every add and remove.
     */
    protected final Map<Integer, ArrayList<SubTransferFile>> mCheckedMap = new ConcurrentHashMap<>();

    private final CheckedCountDetail mCheckedCountDetail = new CheckedCountDetail();

    /**
     * Group descriptors built in the constructor: first is the group type id (106 failed, 109
     * processing, 110 finished), second is the title string resource taken from groupTypes.
     */
    protected Pair<Integer, Integer> mFailedGroupItem;

    protected Pair<Integer, Integer> mProcessingGroupItem;

    protected Pair<Integer, Integer> mFinishedGroupItem;

    /**
     * Stays null unless the constructor gets a fourth group type; when it is set, addGroups uses a
     * four-slot order with the backup group first.
     */
    protected Pair<Integer, Integer> mBackUpGroupItem = null;

    /**
     * 失败栏视图
     */
    protected View mFailGroupView;

    /**
     * 正在下载栏视图
     */
    protected View mProcessingGroupView;

    /**
     * Header view currently showing the finished group; kept so it can be released when the view
     * is recycled for another group.
     */
    protected View mFinishedGroupView;

    /**
     * Header view currently bound to a group other than 106, 109 and 110;
     * onShowAutoBackupFinishedGroupView fills its button.
     */
    protected View mBackupFinishedGroupView;

    /**
     * 是否所有任务都已暂停
     */
    protected boolean mIsTasksAllPause;

    /**
     * 是否为选择模式
     */
    private boolean mIsCheckMode;

    /**
     * 列表视图回调
     */
    protected ITransferListView mView;

    /**
     * 是否显示文件全名
     */
    private boolean mShowFileFullName;

    /**
     * 是否已经购买特权
     */
    boolean mIsPurchased;

    /**
     * 是否是速度特权--不限速
     */
    boolean mIsFullSpeed;

    /**
     * Cleared each time setChildrenCursor receives a cursor for the processing group type.
     */
    HashSet<Integer> mRunningTasks;

    /** 要处理动画的进度列表 */
    private Map<Integer, ProgressAnimation> animationTaskMap = new ConcurrentHashMap<>();

    /**
     * groupTypes must hold at least three title string resources, in the order failed, processing,
     * finished; a fourth, if present, creates the backup group with type id 200. mView is assigned
     * last, so it is still null while adjustOrder and the privilege setters run.
     */
    TransferTaskAdapter(Activity context, int[] groupTypes, ITransferListView view) {
        mActivity = context;
        mContext = context;
        mChildrenCursors = new SparseArray<Cursor>();
        mInflater = LayoutInflater.from(context);
        mGroups = new ArrayList<Pair<Integer, Integer>>();

        mFailedGroupItem = new Pair<Integer, Integer>(
                106,
                groupTypes[0]);
        mProcessingGroupItem = new Pair<Integer, Integer>(
                109,
                groupTypes[1]);
        mFinishedGroupItem = new Pair<Integer, Integer>(
                110,
                groupTypes[2]);
        if (groupTypes.length > 3) {
            mBackUpGroupItem = new Pair<Integer, Integer>(
                    200,
                    groupTypes[3]);
        }
        // Hook for subclasses to reorder groups; the base does nothing. It runs while this
        // constructor is still executing, so fields a subclass sets in its own constructor or
        // initializers are not yet assigned.
        adjustOrder(groupTypes);
        mIsCheckMode = false;
        // Starts as all paused until a running or pending row is bound.
        mIsTasksAllPause = true;
        mRunningTasks = new HashSet<>(2);
        AppConfig4 config = AppConfig4.getInstance();
        // Reads the full-filename setting once, with true as the default. It picks the child
        // layout in newChildView and the title mode in showTitle, so a later change to the setting
        // needs a new adapter.
        mShowFileFullName = config.getBoolean("setting_full_filename", true);
        // With false passed in, full speed ends up true only for an SVIP account, because
        // setFullSpeed ORs in SvipChecker.isSvip().
        setFullSpeed(false);
        setPurchasePrivilege(false);

        mView = view;
    }

    /**
     * 调整分组顺序
     */
    protected void adjustOrder(int[] groupTypes) {
    }

    /**
     * Stable ids let the list keep expansion and position across notifyDataSetChanged; group ids
     * are group type ids and child ids are task _id values.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The cursor is looked up by group type id, so a group with no stored cursor gives zero
        // children. A position past the end also gives zero, because getGroupId then yields 0.
        Cursor cursor = mChildrenCursors.get((int) getGroupId(groupPosition));
        if (cursor == null) {
            return 0;
        }

        return cursor.getCount();
    }

    /**
     * Returns null for an empty list or a position past the end; only the upper bound is checked,
     * so positions must not be negative.
     */
    @Override
    public Pair<Integer, Integer> getGroup(int groupPosition) {
        if (mGroups.isEmpty()) {
            return null;
        }
        if (groupPosition >= mGroups.size()) {
            return null;
        }
        return mGroups.get(groupPosition);
    }

    /**
     * Moves the group's shared cursor to the child row and returns it, so the result only holds
     * that row until the next call moves the cursor again. A null, closed or out-of-range request
     * returns the cursor unmoved, still at its previous row.
     */
    @Override
    public Cursor getChild(int groupPosition, int childPosition) {
        Cursor cursor = mChildrenCursors.get((int) getGroupId(groupPosition));

        if (cursor == null || cursor.isClosed() || childPosition >= cursor.getCount()) {
            return cursor;
        }

        cursor.moveToPosition(childPosition);
        return cursor;
    }

    /**
     * 设置组的游标，如果cursor个数为零，说明没有数据了，那么就将组删除，刷新ui。
     */
    void setChildrenCursor(int groupType, Cursor cursor) {
        // Passes -1 as backupType, which reaches mBackUpType only when groupType is 200.
        setChildrenCursor(groupType, cursor, -1);
    }

    /**
     * Order matters: initGroup updates mGroups before the cursor is stored and the list notified,
     * so the group count and the cursor map agree when views are requested. A null cursor
     * invalidates the list; an empty but non-null cursor is still stored while its group is
     * removed.
     */
    void setChildrenCursor(int groupType, Cursor cursor, int backupType) {
        if (200 == groupType) {
            mBackUpType = backupType;
        }
        // The paused flag is reset for every new cursor and cleared again by bindChildView as
        // running or pending rows are bound.
        mIsTasksAllPause = true;
        if (mProcessingGroupItem.first == groupType) {
            mRunningTasks.clear();
        }
        initGroup(mGroups, groupType, cursor);

        // 如果总游标为空，那么就没必要保留组数据了，需要将想删除的组删除，去通知
        if (cursor == null) {
            notifyDataSetInvalidated();
        } else {
            mChildrenCursors.put(groupType, cursor);
            notifyDataSetChanged();
        }
    }

    /**
     * Three cases: a null or empty cursor removes the matching group if it is present; a group
     * already listed is left alone; a new group triggers a rebuild through a four-slot array.
     * Example without a backup group: mGroups holds [processing 109], and adding 106 puts failed
     * in slot 0 and processing in slot 1, giving [failed, processing].
     */
    private void initGroup(List<Pair<Integer, Integer>> groups, int grouptType, Cursor cursor) {

        // 如果传入的游标为空，说明没有数据，先根据groupType(localdowning，localfailed,etc)遍历整数列表，
        // 如果有，删除该groupType组，如果没有，拉倒
        if (cursor == null || cursor.getCount() == 0) {
            for (Pair<Integer, Integer> pair : groups) {
                if (grouptType == pair.first) {
                    // Returning right after the remove means the for-each loop never steps on over
                    // the list it just changed, which would throw ConcurrentModificationException.
                    groups.remove(pair);
                    return;
                }
            }

            return;
        }

        // 如果组列表中有则返回
        for (Pair<Integer, Integer> pair : groups) {
            if (grouptType == pair.first) {
                return;
            }
        }

        // 处理加入新组的情况，当有新组需要加入时，扫描工作
        // 扫描：先根据组列表中的groupType取出组并使其顺序，在顺序为grouptType处，放入当前增加的组
        Pair<Integer, Integer>[] pairs = new Pair[4];

        for (Pair<Integer, Integer> pair : groups) {
            addGroups(pairs, pair.first);
        }

        addGroups(pairs, grouptType);

        groups.clear();

        // Null slots are skipped, so the list holds only groups that currently have rows, in slot
        // order.
        for (int i = 0; i < 4; i++) {
            Pair<Integer, Integer> pair = pairs[i];
            if (pair != null) {
                groups.add(pair);
            }
        }
    }

    /**
     * Maps a group type to its fixed slot. With a backup group the order is backup, failed,
     * processing, finished; without one it is failed, processing, finished. Protected, so a
     * subclass can change this order.
     */
    protected void addGroups(Pair<Integer, Integer>[] pairs, int groupType) {
        if (null != mBackUpGroupItem) {
            if (groupType == mBackUpGroupItem.first) {
                pairs[0] = mBackUpGroupItem;
            } else if (groupType == mFailedGroupItem.first) {
                pairs[1] = mFailedGroupItem;
            } else if (groupType == mProcessingGroupItem.first) {
                pairs[2] = mProcessingGroupItem;
            } else if (groupType == mFinishedGroupItem.first) {
                pairs[3] = mFinishedGroupItem;
            }
        } else {
            // 需要把groupType传进来，根据故障级别进行排序
            if (groupType == mFailedGroupItem.first) {
                pairs[0] = mFailedGroupItem;
            } else if (groupType == mProcessingGroupItem.first) {
                pairs[1] = mProcessingGroupItem;
            } else if (groupType == mFinishedGroupItem.first) {
                pairs[2] = mFinishedGroupItem;
            }
        }

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group id is the group type id, or 0 when the position has no group; other methods
        // compare it with 106, 109, 110 and 200.
        Pair<Integer, Integer> groupItem = getGroup(groupPosition);
        return (groupItem == null) ? 0 : groupItem.first;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getChild has already tried to move the cursor. The second moveToPosition tells whether
        // that row exists, since getChild returns the cursor unmoved when the position is out of
        // range.
        Cursor cursor = getChild(groupPosition, childPosition);
        if (cursor == null || cursor.isClosed()) {
            return -1;
        }
        // 备份组不提供childId
        if (getGroupId(groupPosition) == 200L) {
            return -1;
        }
        // A missing _id column makes getColumnIndex return -1 and getInt throw; the exception is
        // swallowed and -1 is returned.
        try {
            if (cursor.moveToPosition(childPosition)) {
                return cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {

        }

        return -1;
    }

    /**
     * Builds a SubTransferFile snapshot of one row for selection and editing. Returns null for a
     * null or closed cursor, the backup group, a position past the end, or a cursor without an _id
     * column; any other missing column falls back to null, false or 0.
     */
    public SubTransferFile getChildTaskFile(int groupPosition, int childPosition) {
        Cursor cursor = getChild(groupPosition, childPosition);
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // 备份组没有任务文件
        if (getGroupId(groupPosition) == 200L) {
            return null;
        }
        if (!cursor.moveToPosition(childPosition)) {
            return null;
        }
        // 编辑页面需要使用的信息
        int ID_INDEX = cursor.getColumnIndex("_id");
        int ISDIR_INDEX = cursor.getColumnIndex("isdir");
        int SOURCE_DIR_PATH_INDEX = cursor.getColumnIndex("source_dir_path");
        int REMOTE_URL_INDEX = cursor.getColumnIndex("remote_url");
        int LOCAL_URL_INDEX = cursor.getColumnIndex("local_url");
        int EXTRA_INDEX = cursor.getColumnIndex("extra_info_num");
        int DATE_INDEX = cursor.getColumnIndex("date");
        int FILETYPE_INDEX = cursor.getColumnIndex("extra_info_original_num");

        int id;
        boolean isDir;
        String srcDir;
        String srcRemotePath;
        String srcLocalPath;
        int fileType;
        long date;
        int originalFileCategory;

        if (ID_INDEX == -1) {
            return null;
        }

        isDir = ISDIR_INDEX >= 0 && 1 == cursor.getInt(ISDIR_INDEX);
        srcDir = (SOURCE_DIR_PATH_INDEX >= 0) ? cursor.getString(SOURCE_DIR_PATH_INDEX) : null;
        srcRemotePath = (REMOTE_URL_INDEX >= 0) ? cursor.getString(REMOTE_URL_INDEX) : null;
        srcLocalPath = (LOCAL_URL_INDEX >= 0) ? cursor.getString(LOCAL_URL_INDEX) : null;

        // On this line and the date line, a column found at index 0 counts as absent and yields 0.
        fileType = (EXTRA_INDEX > 0) ? cursor.getInt(EXTRA_INDEX) : 0;

        date = (DATE_INDEX > 0) ? cursor.getLong(DATE_INDEX) : 0;
        originalFileCategory = (FILETYPE_INDEX == -1) ? 0 : cursor.getInt(FILETYPE_INDEX);

        id = cursor.getInt(ID_INDEX);

        return new SubTransferFile(Integer.valueOf(id),
                isDir, srcDir, srcRemotePath, srcLocalPath, date, Integer.valueOf(fileType),
                originalFileCategory);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // A recycled header is reused; bindGroupView then moves the header-view fields to match
        // whichever group the view now shows.
        if (convertView == null) {
            convertView = newGroupView();
        }

        bindGroupView(convertView, groupPosition);
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        // Matches the six row types 0 to 5 that getChildType returns.
        return 6;
    }

    private View newGroupView() {
        // 建立组
        final View groupView = mInflater.inflate(R.layout.transfer_list_groupbar, null);
        // Headers are inflated without a parent, so list layout params with a fixed 50dp height
        // are set here.
        groupView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensionUtils
                .dip2px(mContext, 50)));
        return groupView;
    }

    protected void bindGroupView(View convertView, int groupPosition) {
        // The title resource takes the child count as its format argument, so a group with three
        // rows shows 3 in its title.
        final int textId = getGroup(groupPosition).second;
        final String groupName = mContext.getString(textId, getChildrenCount(groupPosition));

        // 根据组名显示相应地标题
        final TextView groupTextView = (TextView) convertView
                .findViewById(R.id.left_text);
        groupTextView.setText(groupName);
        // 右侧组的按钮
        TextView rightBtn = (TextView) convertView
                .findViewById(R.id.transfer_right_btn);

        if (TransferListFragment.isYouthPackage) {
            groupTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightBtn.setTextColor(mContext.getResources().getColor(R.color.color_0EC3E2));
        }
        // Each group kind keeps one header reference. A recycled header may still be stored under
        // another kind, so that reference is cleared before the view is stored under the new one;
        // otherwise a later onShowFailGroupView or onShowProcessingGroupView would rewrite a
        // header that now shows another group.
        if (109 == (int) getGroupId(groupPosition)) {
            if (mFailGroupView == convertView) {
                mFailGroupView = null;
            }
            if (mFinishedGroupView == convertView) {
                mFinishedGroupView = null;
            }
            if (mBackupFinishedGroupView == convertView) {
                mBackupFinishedGroupView = null;
            }
            mProcessingGroupView = convertView;
            onShowProcessingGroupView();

        } else if (106 == (int) getGroupId(groupPosition)) {
            if (mProcessingGroupView == convertView) {
                mProcessingGroupView = null;
            }
            if (mFinishedGroupView == convertView) {
                mFinishedGroupView = null;
            }
            if (mBackupFinishedGroupView == convertView) {
                mBackupFinishedGroupView = null;
            }
            mFailGroupView = convertView;
            onShowFailGroupView();

        } else if (110 == (int) getGroupId(groupPosition)) {
            if (mProcessingGroupView == convertView) {
                mProcessingGroupView = null;
            }
            if (mFailGroupView == convertView) {
                mFailGroupView = null;
            }
            if (mBackupFinishedGroupView == convertView) {
                mBackupFinishedGroupView = null;
            }
            mFinishedGroupView = convertView;
            onShowFinishedGroupView(rightBtn);

        } else {
            if (mProcessingGroupView == convertView) {
                mProcessingGroupView = null;
            }
            if (mFailGroupView == convertView) {
                mFailGroupView = null;
            }
            if (mFinishedGroupView == convertView) {
                mFinishedGroupView = null;
            }

            mBackupFinishedGroupView = convertView;
            rightBtn.setVisibility(View.GONE);

        }
    }

    /**
     * Does nothing until bindGroupView has stored a failed header. It is called both from header
     * binding and from each failed row bind, so the button is set again whenever a failed row is
     * drawn.
     */
    protected void onShowFailGroupView() {
        if (mFailGroupView == null) {
            return;
        }
        // 右侧组的按钮
        TextView rightBtn = (TextView) mFailGroupView
                .findViewById(R.id.transfer_right_btn);

        if (TransferListFragment.isYouthPackage) {
            rightBtn.setTextColor(mContext.getResources().getColor(R.color.color_0EC3E2));
        }

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.all_redownload);
        // A new listener is set on every call and replaces the previous one.
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 重新下载所有失败的文件
                mView.onReloadBtnClick();
            }

        });

    }

    /**
     * Takes the button directly because bindGroupView already holds it; a null button is ignored.
     * The click also records a clear statistics event.
     */
    protected void onShowFinishedGroupView(TextView rightBtn) {
        if (rightBtn == null) {
            return;
        }

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.clear_finished);
        rightBtn.setOnClickListener(v -> {
            // 清空下载完成的文件
            mView.onClearFinishedClick();
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "clear", "");
        });
    }

    /**
     * Acts only once a header is stored in mBackupFinishedGroupView, and records a display
     * statistics event on every call.
     */
    protected void onShowAutoBackupFinishedGroupView() {
        if (mBackupFinishedGroupView == null) {
            return;
        }
        // 右侧组的按钮
        TextView rightBtn = (TextView) mBackupFinishedGroupView
                .findViewById(R.id.transfer_right_btn);

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.upload_view_all);
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mView.onCheckBackupFinishClick();
            }

        });
        // 上传任务栏展示统计
        UBCStatistics.onEventStatistics("5202", "", "display", "", "trans_bpf", "");
    }

    /**
     * Both the label and the action follow isTasksAllPause(): when all tasks are paused the button
     * offers start-all, otherwise pause-all. The click reads the flag again at click time, so it
     * acts on the latest value even if the label is older.
     */
    protected void onShowProcessingGroupView() {
        if (mProcessingGroupView == null) {
            return;
        }
        // 右侧组的按钮
        TextView rightBtn = (TextView) mProcessingGroupView
                .findViewById(R.id.transfer_right_btn);

        if (TransferListFragment.isYouthPackage) {
            rightBtn.setTextColor(mContext.getResources().getColor(R.color.color_0EC3E2));
        }

        rightBtn.setVisibility(View.VISIBLE);
        if (isTasksAllPause()) {
            rightBtn.setText(R.string.all_start_pause_upload);
        } else {
            rightBtn.setText(R.string.all_pause_upload);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTasksAllPause()) {
                    // 全部开始上传按钮点击回调
                    mView.onStartAllBtnClick();
                } else {
                    // 全部暂停上传按钮点击回调
                    mView.onPauseAllBtnClick();
                }
            }

        });

    }

    /**
     * getChild positions the cursor before binding; bindChildView reads the current row through
     * that same cursor and uses its position as the child index.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        final Cursor cursor = getChild(groupPosition, childPosition);

        if (convertView == null) {
            convertView = newChildView(parent, groupPosition);
        }

        bindChildView(convertView, groupPosition, cursor);
        return convertView;
    }

    /**
     * Layout by priority: group 200 always gets the backup layout, then the youth layout, then the
     * full-filename or short layout from the setting read at construction. Because getChildType
     * gives backup rows their own type, a recycled view keeps a layout of its own kind. The holder
     * made for the layout is stored as the view's tag.
     */
    private View newChildView(ViewGroup parent, int groupPosition) {
        int type = (int) getGroupId(groupPosition);

        View child = null;
        if (type == 200) {
            child = mInflater.inflate(R.layout.backup_full_filename_task, parent, false);
        } else if (TransferListFragment.isYouthPackage) {
            child = mInflater.inflate(R.layout.item_full_filename_task_youth, parent, false);
        } else if (mShowFileFullName) {
            child = mInflater.inflate(R.layout.item_full_filename_task, parent, false);
        } else {
            child = mInflater.inflate(R.layout.item_task, parent, false);
        }
        child.setTag(createViewHolder(child, type));
        return child;
    }

    /**
     * Resets the views first because row views are recycled; a null or closed cursor leaves the
     * row in that reset state and returns null.
     */
    protected ViewHolder bindChildView(View child, int groupPosition, Cursor cursor) {
        ViewHolder holder = (ViewHolder) child.getTag();
        initViewHolder(holder, groupPosition);
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // Group and child positions are stored as view tags so click handlers can find the row
        // later.
        final int childPosition = cursor.getPosition();
        child.setTag(R.id.TAG_GROUPPOS, groupPosition);
        child.setTag(R.id.TAG_CHILDPOS, childPosition);
        String localUrl = "";
        final int LOCAL_URL_INDEX = cursor.getColumnIndex("local_url");
        try {
            localUrl = (LOCAL_URL_INDEX >= 0) ? cursor.getString(LOCAL_URL_INDEX) : "";
        } catch (Exception e) {
            NetdiskLog.d(TAG, e.getMessage());
        }
        final int childType = getChildType(groupPosition, childPosition);
        // The progress drawable is set on every bind because it depends on mIsFullSpeed, which can
        // change after the holder was built.
        holder.progressBar.setProgressDrawable(getProgressDrawable());
        // Only running rows keep an animation; binding the same task in any other state stops and
        // drops its animation, keyed by _id.
        if (TYPE_RUNNING == childType) {
            startProgressAnimation(cursor, holder);
        } else {
            stopProgressAnimation(cursor);
        }
        switch (childType) {
            case TYPE_FAILED:
                onShowFailGroupView();
                bindFailedView(mContext, cursor, holder);
                break;
            case TYPE_PAUSE:
                bindPauseView(mContext, cursor, holder);
                // Paused rows leave the flag unchanged, while running and pending rows clear it.
                // Together with the reset in setChildrenCursor, the flag stays true only if no
                // running or pending row has been bound since the last cursor arrived.
                mIsTasksAllPause &= true;
                break;
            case TYPE_RUNNING:
                bindRunningView(mContext, cursor, holder);
                mIsTasksAllPause &= false;
                break;
            case TYPE_PENDING:
                bindPendingView(mContext, cursor, holder);
                mIsTasksAllPause &= false;
                break;
            case TYPE_FINISHED:
                bindFinishedView(mContext, cursor, holder);

                // 本地文件已被删除时的展示
                int isDeleteIndex = cursor.getColumnIndex("is_local_delete");
                // The column is optional; a missing column or any value other than 1 keeps the
                // normal finished display.
                if (isDeleteIndex >= 0 && cursor.getInt(isDeleteIndex) == 1) {
                    holder.descView.setText(R.string.download_file_has_delete);
                    holder.deleteIconView.setVisibility(View.VISIBLE);
                    holder.title.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc2));
                    // 已删除的文件展示统计
                    UBCStatistics.onEventStatistics("3993", "video", "display", "dldlist_page", "dlt_display", "");
                    if (FileType.isVideo(localUrl)) {
                        holder.deleteToastView.setVisibility(View.VISIBLE);
                        holder.deleteToastView.setText(Html.fromHtml(mContext
                                .getString(R.string.delete_video_file_show_toast)));
                        ((RelativeLayout.LayoutParams) holder.descView
                                .getLayoutParams()).removeRule(RelativeLayout.LEFT_OF);
                        ((RelativeLayout.LayoutParams) holder.descView
                                .getLayoutParams()).removeRule(RelativeLayout.START_OF);
                        //已删除的视频展示统计
                        UBCStatistics.onEventStatistics("3993", "video", "display", "dldlist_page", "online_disp",
                                "");
                    }
                }

                if (TransferListFragment.isYouthPackage) {
                    holder.checkBox.setVisibility(View.GONE);
                }
                // Tapping a finished row's checkbox outside check mode first enters check mode,
                // then toggles this row; the positions captured are those of this bind.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!getCheckMode()) {
                            setCheckMode(true);
                            // 进入编辑模式
                            mView.enterSelectionMode();
                        }
                        // 选择
                        performCheckedItemClick(groupPosition, childPosition);
                    }
                });
                //当不是编辑模式下，下载列表中选中状态为false
                if (!getCheckMode()) {
                    // Outside check mode the checkbox is unchecked; in check mode its state is set
                    // after the switch, from the selection map.
                    holder.checkBox.setChecked(false);
                }

                break;
            case TYPE_BACKUP:
                NetdiskLog.i(TAG, " localUrl = " + localUrl + " cursor count " + cursor.getCount());
                bindBackupView(mContext, cursor, holder);
                // The listener shows the default icon when loading fails and hides it once the
                // image is ready.
                ImageLoader.getInstance().displayImage(
                        localUrl, 0, false, holder.iconView, new GlideLoadingListener() {
                            @Override
                            public void onLoadStarted(View view, Drawable placeholderDrawable) {
                                // no operation
                            }

                            @Override
                            public void onLoadFailed(View view, Drawable errorDrawable) {
                                NetdiskLog.i(TAG, "onLoadFailed");
                                if (holder.defaultIconView != null) {
                                    holder.defaultIconView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onResourceReady(View view, Object resource) {
                                NetdiskLog.i(TAG, "onResourceReady");
                                if (holder.defaultIconView != null) {
                                    holder.defaultIconView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoadCleared(View view, Drawable placeholderDrawable) {
                                // no operation
                            }
                        }
                );
                break;
        }
        // Refreshes the processing header after each row so its label follows the paused flag that
        // was just updated.
        onShowProcessingGroupView();
        //上传历史不需要加载图标
        if (childType != TransferTaskAdapter.TYPE_BACKUP) {
            // 根据传输器类型,远程路径获取相应地图标
            final int TRANSMITTER_TYPE_INDEX = cursor.getColumnIndex("transmitter_type");
            // The transmitter type is read as a string and passed to getTaskName and getIcon; a
            // missing column gives null.
            String mTransmitterType = (TRANSMITTER_TYPE_INDEX >= 0) ? cursor
                    .getString(TRANSMITTER_TYPE_INDEX) : null;
            String remoteUrl = null;
            final int REMOTE_URL_INDEX = cursor.getColumnIndex("remote_url");
            remoteUrl = (REMOTE_URL_INDEX >= 0) ? cursor.getString(REMOTE_URL_INDEX) : null;
            boolean isDir = false;
            final int ISDIR_INDEX = cursor.getColumnIndex("isdir");
            isDir = (ISDIR_INDEX >= 0 && 1 == cursor.getInt(ISDIR_INDEX));
            String title = showTitle(holder.title, localUrl, mTransmitterType);
            initThumbnail(childType, holder.iconView, title, localUrl,
                    remoteUrl, mTransmitterType, isDir);

            // Needs an _id column; its value tags the button box and, in check mode, the checkbox.
            final int id = cursor.getInt(cursor.getColumnIndex("_id"));

            holder.btnBoxView.setTag(R.id.tag_first,Integer.valueOf(id));

            if (mIsCheckMode && childType != TransferTaskAdapter.TYPE_BACKUP) {

                holder.btnBoxView.setVisibility(View.INVISIBLE);
                if (TransferListFragment.isYouthPackage) {
                    holder.openDirView.setVisibility(View.GONE);
                }
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setTag(id);
                // The lookup key is the id followed by the remote URL, so id 12 with "/a.txt"
                // gives "12/a.txt"; a row shows as checked only when getCheckedChildMap holds
                // exactly that string as a key.
                String idAndPath = id + remoteUrl;
                Map<String, SubTransferFile> map = getCheckedChildMap();
                holder.checkBox.setChecked(map.containsKey(idAndPath));
            }

        }
        return holder;
    }

    /**
     * 必要时候，由子类重写
     */
    public String showTitle(TextView title, String localUrl, String mTransmitterType) {
        // Strips a special suffix before display; in full-name mode the title view must be an
        // EllipsizeTextView for the cast. The returned name keeps the suffix and is used for the
        // icon lookup.
        String filename = getTaskName(localUrl, mTransmitterType);

        if (mShowFileFullName) {
            ((EllipsizeTextView) title).setAndEllipsizeText(WpFileUtils.removeSpecialSuffix(filename));
        } else {
            title.setText(WpFileUtils.removeSpecialSuffix(filename));
        }

        return filename;
    }

    /**
     * 根据传输器类型判断获取文件名称
     */
    protected String getTaskName(String localUrl, String mTransmitterType) {
        // For transmitter type "3" a leading dot is removed, so ".notes" shows as "notes"; other
        // types keep the name as it is.
        String title = FileNameUtils.getFileNameDisplay(localUrl);
        return "3".equals(mTransmitterType)
                && title.startsWith(".") ? title.substring(1) : title;
    }

    /**
     * Failed, finished and backup groups take their type from the group id; other groups read the
     * row's state column, where 100 is pending, 105 is paused and anything else is running. A
     * closed cursor or a read error also counts as running.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int type;

        switch ((int) getGroupId(groupPosition)) {
            case 106:
                type = TYPE_FAILED;
                break;

            case 110:
                type = TYPE_FINISHED;
                break;
            case 200:
                type = TYPE_BACKUP;
                break;
            default:
                Cursor cursor = getChild(groupPosition, childPosition);
                if (cursor.isClosed()) {
                    type = TYPE_RUNNING;
                    break;
                }

                try {
                    int column = cursor.getColumnIndex("state");
                    int state = cursor.getInt(column);
                    switch (state) {
                        case 100:
                            type = TYPE_PENDING;
                            break;
                        case 105:
                            type = TYPE_PAUSE;
                            break;
                        default:
                            type = TYPE_RUNNING;
                            break;
                    }
                } catch (Exception e) {
                    return TYPE_RUNNING;
                }
                break;
        }

        return type;
    }

    protected abstract void bindFailedView(Context context, Cursor cursor, ViewHolder holder);

    protected abstract void bindRunningView(Context context, Cursor cursor, ViewHolder holder);

    /**
     * Only the first waiting row explains why it waits: the network text when NetWorkVerifier
     * reports available or there is no connection, the wifi text when wifi-only is on but the
     * connection is not wifi, and plain waiting otherwise. Later rows always show plain waiting.
     */
    protected void bindPendingView(Context context, Cursor cursor, ViewHolder holder) {
        if (cursor.isFirst()) {
            // 第一个等待项根据网络状态和仅wifi设置显示等待原因
            if (NetWorkVerifier.getNetWorkAvailable()) {
                holder.statusView.setText(R.string.waiting_for_net);
            } else if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                holder.statusView.setText(R.string.waiting_for_net);
            } else if (NetConfigUtil.isWifiOnlyChecked()
                    && !NetworkState.isWifi(BaseApplication.getInstance())) {
                holder.statusView.setText(R.string.waiting_for_wifi);
            } else {
                holder.statusView.setText(R.string.waiting);
            }
        } else {
            holder.statusView.setText(R.string.waiting);
        }

        long offsetSize = CursorUtils.getLongByColumn(cursor, "offset_size");
        long size = CursorUtils.getLongByColumn(cursor, "size");
        long rate = CursorUtils.getLongByColumn(cursor, "rate");
        holder.descView.setText(formatDesc(context, offsetSize, size, rate));
        // Percent done, guarded against a size of 0; 250 of 1000 bytes gives 25. The product
        // offsetSize * 100 is taken in long before the int cast.
        int progress = (size == 0) ? 0 : (int) (offsetSize * 100 / size);

        holder.statusView.setVisibility(View.VISIBLE);
        WpFileUtils2.showLocalPath(holder.descView,
                CursorUtils.getStringByColumn(cursor, "local_url"));
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(progress);

        if (TransferListFragment.isYouthPackage) {
            holder.rateView.setVisibility(View.GONE);
            holder.btnSrcView.setImageResource(R.drawable.ic_transfer_list_wait_youth);
        } else {
            holder.btnSrcView.setImageResource(R.drawable.svg_s_wait_14_14, 14, 14);
        }

        holder.btnBoxView.setVisibility(View.VISIBLE);
        // Tags record the task id and the pending state 100, so the onClick that subclasses supply
        // knows which task was tapped and in what state.
        holder.btnBoxView.setTag(R.id.TAG_ID,
                Integer.valueOf(CursorUtils.getIntByColumn(cursor, "_id")));
        holder.btnBoxView.setTag(R.id.TAG_STATE,
                Integer.valueOf(100));
        holder.btnBoxView.setOnClickListener(this);
    }

    protected abstract void bindPauseView(Context context, Cursor cursor, ViewHolder holder);

    protected abstract void bindFinishedView(Context context, Cursor cursor, ViewHolder holder);

    protected void bindBackupView(Context context, Cursor cursor, ViewHolder holder) {
    }

    protected abstract int getStatusTextRes();

    /**
     * SVIP accounts outside enterprise space and outside the youth package see the total size and
     * the estimated time for size - offsetSize at the given rate; all others see the done size
     * against the total size.
     */
    protected String formatDesc(Context context, long offsetSize, long size, long rate) {
        return (SvipChecker.isSvip()
                && !EnterprisePrivilegeHelper.isEnterpriseSpace()
                && !TransferListFragment.isYouthPackage) ?
                context.getString(R.string.transferlist_item_svip_desc,
                        FileSizeUtils.formatFileSizeLocalized(context, size),
                        FileSizeUtils.formatEstimatedTime(context, size - offsetSize, rate))
                :
                context.getString(R.string.transferlist_item_desc,
                        FileSizeUtils.formatFileSizeLocalized(context, offsetSize),
                        FileSizeUtils.formatFileSizeLocalized(context, size));
    }

    protected abstract int getIcon(String remoteUrl, String localUrl,
                                   String transmitterType, String title);

    /**
     * Non-backup rows return to a hidden baseline: the button box invisible but keeping its space,
     * status, description, checkbox, progress and delete views gone, and the title in the normal
     * color. Backup rows skip this because their holders leave those fields null.
     */
    private void initViewHolder(ViewHolder holder, int groupPosition) {

        if (200 != (int) getGroupId(groupPosition)) {
            holder.btnBoxView.setVisibility(View.INVISIBLE);
            holder.statusView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.deleteIconView.setVisibility(View.GONE);
            holder.title.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc1));
            holder.deleteToastView.setVisibility(View.GONE);
        }

        // 青春版不调整描述的位置规则
        if (!TransferListFragment.isYouthPackage) {
            ((RelativeLayout.LayoutParams) holder.descView
                    .getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.right_view);
            ((RelativeLayout.LayoutParams) holder.descView.getLayoutParams())
                    .addRule(RelativeLayout.START_OF, R.id.right_view);
        }
    }

    /**
     * Finds views for one of three layouts; each branch fills only the fields its layout has and
     * leaves the rest null. The backup branch also sizes the default icon to a 38dp square with
     * 4dp corners.
     */
    private ViewHolder createViewHolder(View convertView, int type) {
        ViewHolder holder = new ViewHolder();
        if (type == 200) {
            holder.iconView = (RoundedImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.btnSrcView = (UISVGView) convertView
                    .findViewById(R.id.btn_src);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.progressBgView = (RotateProgress) convertView.findViewById(R.id.progress_bar_bg);
            holder.defaultIconView = (RoundedImageView) convertView.findViewById(R.id.icon_default);
            holder.descRateView = (TextView) convertView.findViewById(R.id.desc_rate);

            ViewGroup.LayoutParams iconLayoutParams = holder.defaultIconView.getLayoutParams();
            iconLayoutParams.height = DimensionUtils.dip2px(mContext, 38);
            iconLayoutParams.width = DimensionUtils.dip2px(mContext, 38);
            holder.defaultIconView.setLayoutParams(iconLayoutParams);
            holder.defaultIconView.setCornerRadius(DimensionUtils.dip2px(mContext, 4));
        } else if (TransferListFragment.isYouthPackage) {
            holder.iconView = (RoundedImageView) convertView.findViewById(R.id.icon);
            holder.deleteIconView = (RoundedImageView) convertView.findViewById(R.id.icon_delete);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.deleteToastView = (TextView) convertView.findViewById(R.id.video_delete_toast);
            holder.statusView = (TextView) convertView.findViewById(R.id.task_status);
            holder.rateView = (TextView) convertView.findViewById(R.id.task_rate);
            holder.openDirView = (TextView) convertView.findViewById(R.id.tv_open_dir);
            holder.btnBoxView = (RelativeLayout) convertView.findViewById(R.id.btn_box);
            holder.btnSrcView = (UISVGView) convertView
                    .findViewById(R.id.btn_src);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.progressBar.setProgressDrawable(getProgressDrawable());

            holder.videoTypeView = (TextView) convertView.findViewById(R.id.video_type);

            // 动画播放
            holder.itemBoxView = (RelativeLayout) convertView.findViewById(R.id.item_box);
            holder.progressAnimationView = (ImageView) convertView.findViewById(R.id.progress_animation);
        } else {
            holder.iconView = (RoundedImageView) convertView.findViewById(R.id.icon);
            holder.deleteIconView = (RoundedImageView) convertView.findViewById(R.id.icon_delete);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.deleteToastView = (TextView) convertView.findViewById(R.id.video_delete_toast);
            holder.statusView = (TextView) convertView.findViewById(R.id.task_status);
            holder.btnBoxView = (RelativeLayout) convertView.findViewById(R.id.btn_box);
            holder.btnSrcView = (UISVGView) convertView
                    .findViewById(R.id.btn_src);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            holder.progressBar.setProgressDrawable(getProgressDrawable());

            holder.videoTypeView = (TextView) convertView.findViewById(R.id.video_type);

            // 动画播放
            holder.itemBoxView = (RelativeLayout) convertView.findViewById(R.id.item_box);
            holder.progressAnimationView = (ImageView) convertView.findViewById(R.id.progress_animation);
        }
        return holder;
    }

    public Drawable getProgressDrawable() {
        return getProgressDrawable(false);
    }

    /**
     * The youth package comes first. Otherwise the non-SVIP drawable is used in enterprise space,
     * or when neither isIos nor mIsFullSpeed is set; isIos false with full speed true outside
     * enterprise space gives the SVIP drawable.
     */
    public Drawable getProgressDrawable(boolean isIos) {
        if (TransferListFragment.isYouthPackage) {
            return ContextCompat
                    .getDrawable(mContext, R.drawable.progressbar_transfer_list_youth_drawable);
        }
        if ((!isIos && !mIsFullSpeed) || EnterprisePrivilegeHelper.isEnterpriseSpace()) {
            return ContextCompat.getDrawable(mContext, R.drawable.progressbar_not_svip_transfer_list_drawable);
        }
        return ContextCompat.getDrawable(mContext, R.drawable.progressbar_svip_transfer_list_drawable);
    }

    /**
     * 初始化缩略图
     */
    public void initThumbnail(int type, RoundedImageView iconView, String title,
            String localPath, String remoteUrl, String mTransmitterType, boolean isDir) {
        // Folders take their icon from FileType by title, files ask the subclass. Only the generic
        // image icon switches to a 43dp rounded thumbnail loaded by displayImage; every other icon
        // is shown as a 28 by 24 dp resource with no rounding.
        int drawableId = -1;
        // 文件
        NetdiskLog.e(TAG, "isDir" + isDir);
        if (isDir) {
            drawableId = FileType.getListDrawableId(title, true);
        } else {
            drawableId = getIcon(remoteUrl, localPath, mTransmitterType,
                    title);
        }
        boolean isPic = (R.drawable.icon_list_image == drawableId);
        ViewGroup.LayoutParams iconLayoutParams = iconView.getLayoutParams();
        // 图片

        if (isPic) {

            iconLayoutParams.height = DimensionUtils.dip2px(mContext, 43);
            iconLayoutParams.width = DimensionUtils.dip2px(mContext, 43);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setCornerRadius(DimensionUtils.dip2px(mContext, 4));
            iconView.setScaleType(ImageView.ScaleType.CENTER);

            displayImage(type, iconView, title, localPath, remoteUrl,
                    mTransmitterType);
        } else {
            iconLayoutParams.height = DimensionUtils.dip2px(mContext, 28);
            iconLayoutParams.width = DimensionUtils.dip2px(mContext, 24);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setCornerRadius(0);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            iconView.setImageResource(drawableId);

        }

    }

    protected abstract void displayImage(int type, RoundedImageView iconView, String title,
            String localPath, String remoteUrl, String mTransmitterType);

    /**
     * SVIP status forces full speed whatever the flag is, so setFullSpeed(false) on an SVIP
     * account still leaves it true.
     */
    public void setFullSpeed(boolean flag) {
        mIsFullSpeed = flag || SvipChecker.isSvip();
    }

    void setPurchasePrivilege(boolean isPurcase) {
        mIsPurchased = isPurcase;
    }

    boolean getCheckMode() {
        return mIsCheckMode;
    }

    /**
     * Leaving check mode drops every selection and resets the counts; in both directions the list
     * redraws so the checkboxes show or hide.
     */
    void setCheckMode(boolean isCheckMode) {
        mIsCheckMode = isCheckMode;
        if (!mIsCheckMode) {
            mCheckedMap.clear();
            mCheckedCountDetail.reset();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live tally object, not a copy, so its numbers change with each selection.
     */
    public CheckedCountDetail getCheckedCountDetail() {
        return mCheckedCountDetail;
    }

    /**
     * 将指定位置的任务加入选中列表
     */
    void insertCheckedItem(int groupPosition, long pos) {
        // Records the selection without redrawing; the callback gets the new unique count with
        // false as its second argument, while a user toggle in performCheckedItemClick passes
        // true.
        SubTransferFile task = getChildTaskFile(groupPosition, (int) pos);
        if (task == null) {
            return;
        }
        // 这里只记录选中的任务，并未改变图标的显示
        addTask(groupPosition, task);

        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize(), false);
        }
    }

    // 加入选中的任务并统计其分组和个数
    private void addTask(int groupPosition, SubTransferFile task) {
        // Duplicates are not filtered here, so adding the same task twice raises the counts twice;
        // getCheckedChildMap later collapses such entries by key.
        if (mCheckedMap.containsKey(groupPosition)) {
            mCheckedMap.get(groupPosition).add(task);
        } else {
            ArrayList<SubTransferFile> children = new ArrayList<SubTransferFile>();
            children.add(task);
            mCheckedMap.put(groupPosition, children);
        }
        mCheckedCountDetail.countTask(groupPosition);
    }

    // 删除选中的任务并统计其分组和个数
    private void removeTask(int groupPosition, SubTransferFile task) {
        // Needs an existing list for the group; performCheckedItemClick calls this only after
        // finding the task in it. The tally drops by the group id of the current position.
        mCheckedMap.get(groupPosition).remove(task);
        mCheckedCountDetail.uncountTask(groupPosition);
    }

    int getCheckedListSize() {
        // Counts unique keys across all groups, so duplicate entries count once.
        return getCheckedChildMap().size();
    }

    boolean isAllChecked() {
        // Compared with the rows outside backup groups; >= keeps it true even if the checked count
        // exceeds the current row count, as after rows were removed.
        return getCheckedListSize() >= getAllItemSize();
    }

    void setAllItemChecked() {
        // Rebuilds the selection from every row of every group, skipping rows getChildTaskFile
        // rejects, such as backup rows. Each row read moves that group's shared cursor.
        mCheckedMap.clear();
        mCheckedCountDetail.reset();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = getChildrenCount(i);
            SubTransferFile task;
            for (int j = 0; j < childrenCount; j++) {
                task = getChildTaskFile(i, j);
                if (task != null) {
                    addTask(i, task);
                }
            }
        }
        notifyDataSetChanged();
        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize(), false);
        }
    }

    /**
     * 取消全选
     */
    void setAllItemUnchecked() {
        mCheckedMap.clear();
        mCheckedCountDetail.reset();
        notifyDataSetChanged();

        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize(), false);
        }
    }

    /**
     * 返回选中任务的id集合
     */
    ArrayList<Integer> getCheckedList() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (Map.Entry<Integer, ArrayList<SubTransferFile>> entry : mCheckedMap.entrySet()) {
            List<SubTransferFile> values = entry.getValue();
            if (values != null) {
                for (SubTransferFile task : values) {
                    list.add(task.getId());
                }
            }
        }
        NetdiskLog.i("TaskAdapter", "checkedList all size " + list.size());
        return list;
    }

    /**
     * Flattens selections into a new map by SubTransferFile key, where a later task with the same
     * key replaces the earlier one. It is built fresh on every call, including once per bound row
     * in check mode.
     */
    public Map<String, SubTransferFile> getCheckedChildMap() {
        Map<String, SubTransferFile> map = new HashMap<String, SubTransferFile>();
        for (Map.Entry<Integer, ArrayList<SubTransferFile>> entry : mCheckedMap.entrySet()) {
            List<SubTransferFile> values = entry.getValue();
            if (values != null) {
                for (SubTransferFile task : values) {
                    map.put(task.getKey(), task);
                }
            }
        }
        return map;
    }

    /**
     * 清空所有checkbox标识
     */
    void clearCheckedList() {
        // Unlike setCheckMode(false), this notifies neither the list nor the callback.
        mCheckedMap.clear();
        mCheckedCountDetail.reset();
    }


    /**
     * 获取可以被点击的item数
     */
    protected int getAllItemSize() {
        // Backup groups and null groups are left out, matching getChildTaskFile, which builds no
        // tasks for group 200.
        int groupCount = getGroupCount();
        int sum = 0;
        for (int i = 0; i < groupCount; i++) {
            if (getGroup(i) == null || 200 == (int) getGroup(i).first) {
                continue;
            }
            sum += getChildrenCount(i);
        }
        return sum;
    }

    /**
     * 在选择模式下，切换一个条目的选中状态
     */
    void performCheckedItemClick(int groupPosition, int childPosition) {
        // Toggles by SubTransferFile equality: a task already in the group's list is removed,
        // otherwise it is added. The callback gets true as its second argument, and the list
        // redraws to update the checkboxes.
        SubTransferFile task = getChildTaskFile(groupPosition, childPosition);
        if (task == null) {
            return;
        }

        if (mCheckedMap.get(groupPosition) != null && mCheckedMap.get(groupPosition).contains(task)) {
            removeTask(groupPosition, task);
        } else {
            addTask(groupPosition, task);
        }

        if (mView != null) {
            mView.onSelectCountChange(getCheckedListSize(), true);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取失败的传输任务的id集合
     */
    ArrayList<Integer> getCheckedFailList() {
        // The base returns null, not an empty list, so callers need a null check unless a subclass
        // overrides it.
        return null;
    }

    /**
     * 获取成功的传输任务的id集合
     */
    ArrayList<Integer> getCheckedSuccessList() {
        // Same as the failed list: the base returns null.
        return null;
    }
    
    /**
     * 是否所有任务正在暂停中.
     */
    boolean isTasksAllPause() {
        // Reflects the rows bound since the last setChildrenCursor, not a query of every task, so
        // rows that were never bound do not affect it.
        return mIsTasksAllPause;
    }

    /**
     * 是否存在正在处理的分组
     */
    boolean isProcessingGroupExist() {
        // Pair equality compares both elements, so this matches the processing descriptor built in
        // the constructor.
        return mGroups.contains(mProcessingGroupItem);
    }

    /**
     * Holds the child views for one row layout. Fields that layout lacks stay null, so code using
     * them must know which layout the row has.
     */
    static final class ViewHolder {
        RoundedImageView iconView;
        RoundedImageView deleteIconView;
        RoundedImageView defaultIconView;
        TextView title;
        TextView descView;
        TextView statusView;
        TextView rateView;
        TextView openDirView;
        RelativeLayout btnBoxView;
        UISVGView btnSrcView;
        CheckBox checkBox;
        ProgressBar progressBar;
        TextView deleteToastView;
        TextView videoTypeView;
        RelativeLayout itemBoxView;
        TextView descRateView;

        ImageView progressAnimationView;

        // 进度环背景
        RotateProgress progressBgView;

    }


    /**
     * Tallies selections by the group id at the position when each task is counted. Ids 110 and
     * 109 feed finishedCount and processingCount, 203 feeds backupCount, and any other id, such as
     * 106, changes only total.
     */
    class CheckedCountDetail{

        int total;

        int processingCount;

        int finishedCount;

        int backupCount;

        CheckedCountDetail(){
            total = 0;
            processingCount = 0;
            finishedCount = 0;
            backupCount = 0;
        }

        boolean isAllFinished(){
            // True only for a non-empty selection made entirely of finished tasks: 3 finished of 3
            // gives true, and adding one failed task makes 3 of 4 and false.
            return finishedCount > 0 && finishedCount == total;
        }

        private void countTask(int groupPosition){
            total++;
            int groupId = (int)getGroupId(groupPosition);
            switch (groupId){
                case 203:
                    backupCount++;
                    break;
                case 110:
                    finishedCount++;
                    break;
                case 109:
                    processingCount++;
                    break;
                default:
                    break;
            }
        }

        private void uncountTask(int groupPosition){
            total--;
            int groupId = (int)getGroupId(groupPosition);
            switch (groupId){
                case 203:
                    backupCount--;
                    break;
                case 110:
                    finishedCount--;
                    break;
                case 109:
                    processingCount--;
                    break;
                default:
                    break;
            }
        }

        private void reset(){
            total = 0;
            processingCount = 0;
            finishedCount = 0;
            backupCount = 0;
        }
    }

    /**
     * 取消动画
     */
    public void clearProgressAnimation(){
        // Stops each stored animation before emptying the map, then sets the field to null.
        for (ProgressAnimation animation : animationTaskMap.values()) {
            animation.stopAnimation();
        }
        animationTaskMap.clear();
        animationTaskMap = null;
    }

    /** 开始播放进度动画 */
    private void startProgressAnimation(Cursor cursor, ViewHolder holder) {
        // Empty cursors and cursors without an _id column are skipped. One ProgressAnimation is
        // kept per task _id, created on the first running bind with the holder's animation view
        // and updated from the current row on later binds.
        if (cursor.getCount() <= 0) {
            return;
        }
        NetdiskLog.d(TAG, "cursor=》" + cursor + ",taskId=>" + cursor.getColumnIndex("_id"));
        int downloadIdIndex = cursor.getColumnIndex("_id");
        if (downloadIdIndex == -1) {
            return;
        }
        int downloadId = cursor.getInt(downloadIdIndex);
        if (animationTaskMap.get(downloadId) == null) {
            animationTaskMap.put(downloadId, new ProgressAnimation(holder.progressAnimationView));
        }
        ProgressAnimation animation = animationTaskMap.get(downloadId);
        if (animation != null) {
            animation.updateProgress(cursor, holder);
        }
    }

    /** 停止播放进度动画 */
    private void stopProgressAnimation(Cursor cursor) {
        // A missing _id column leaves any animation alone; otherwise the task's animation, if
        // there is one, is stopped and removed so a later running bind starts a new one.
        NetdiskLog.d(TAG, "cursor=》" + cursor + ",taskId=>" + cursor.getColumnIndex("_id"));
        int downloadIdIndex = cursor.getColumnIndex("_id");
        if (downloadIdIndex == -1) {
            return;
        }
        int downloadId = cursor.getInt(downloadIdIndex);
        ProgressAnimation animation = animationTaskMap.get(downloadId);
        if (animation != null) {
            animation.stopAnimation();
            animationTaskMap.remove(downloadId);
        }
    }

    /**
     * Returns the parent path with its trailing slash, so "/a/b.txt" gives "/a/". Empty paths, the
     * root, paths already ending in a slash and names without any slash come back unchanged.
     */
    protected String getFilePath(String path) {
        if (TextUtils.isEmpty(path) || "/".equals(path) || path.endsWith("/"))
            return path;

        int lastPathIndex = path.lastIndexOf("/");
        if (lastPathIndex < 0)
            return path;

        return path.substring(0, lastPathIndex + 1);
    }

    /**
     * Copies every non-null selected task into a new list in the map's iteration order; duplicates
     * stay.
     */
    public List<SubTransferFile> getAllSelectedTaskFiles() {
        List<SubTransferFile> mTaskFiles = new ArrayList<>();
        if (mCheckedMap != null && !mCheckedMap.isEmpty()) {
            for (List<SubTransferFile> mValueTaskFiles : mCheckedMap.values()) {
                if (mValueTaskFiles != null && !mValueTaskFiles.isEmpty()) {
                    for (SubTransferFile task : mValueTaskFiles) {
                        if (task != null) {
                            mTaskFiles.add(task);
                        }
                    }
                }
            }
        }
        return mTaskFiles;
    }

    /**
     * Reads finished tasks straight from DownloadFacade instead of the adapter's cursors, builds
     * one SubTransferFile per row and closes the cursor in finally. A null or empty result gives
     * an empty list, a row without an _id column makes the method return null, and a thrown error
     * is logged and the rows read so far are returned.
     */
    public List<SubTransferFile> getAllFinishedTaskFiles() {
        List<SubTransferFile> mTaskFiles = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DownloadFacade.queryAllFinishedDownloadTasks(true);
            if (cursor == null) {
                return mTaskFiles;
            }
            if (!cursor.moveToFirst()) {
                return mTaskFiles;
            }

            do {
                // 编辑页面需要使用的信息
                int ID_INDEX = cursor.getColumnIndex("_id");
                int ISDIR_INDEX = cursor.getColumnIndex("isdir");
                int SOURCE_DIR_PATH_INDEX = cursor.getColumnIndex("source_dir_path");
                int REMOTE_URL_INDEX = cursor.getColumnIndex("remote_url");
                int LOCAL_URL_INDEX = cursor.getColumnIndex("local_url");
                int EXTRA_INDEX = cursor.getColumnIndex("extra_info_num");
                int DATE_INDEX = cursor.getColumnIndex("date");
                int FILETYPE_INDEX = cursor.getColumnIndex("extra_info_original_num");

                int id;
                boolean isDir;
                String srcDir;
                String srcRemotePath;
                String srcLocalPath;
                int fileType;
                long date;
                int originalFileCategory;

                if (ID_INDEX == -1) {
                    return null;
                }

                isDir = ISDIR_INDEX >= 0 && 1 == cursor.getInt(ISDIR_INDEX);
                srcDir = (SOURCE_DIR_PATH_INDEX >= 0) ? cursor.getString(SOURCE_DIR_PATH_INDEX) : null;
                srcRemotePath = (REMOTE_URL_INDEX >= 0) ? cursor.getString(REMOTE_URL_INDEX) : null;
                srcLocalPath = (LOCAL_URL_INDEX >= 0) ? cursor.getString(LOCAL_URL_INDEX) : null;

                fileType = (EXTRA_INDEX > 0) ? cursor.getInt(EXTRA_INDEX) : 0;

                date = (DATE_INDEX >= 0) ? cursor.getLong(DATE_INDEX) : 0;
                originalFileCategory = (FILETYPE_INDEX == -1) ? 0 : cursor.getInt(FILETYPE_INDEX);

                id = cursor.getInt(ID_INDEX);
                mTaskFiles.add(new SubTransferFile(Integer.valueOf(id),
                        isDir, srcDir, srcRemotePath, srcLocalPath, date,
                        Integer.valueOf(fileType), originalFileCategory));

            } while (cursor.moveToNext());

        } catch (Throwable e) {
            NetdiskLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mTaskFiles;
    }

    protected void ubcTransferClickStatistics(String action) {
        // Records a transfer page click under the action name that the subclass passes in.
        UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", action, "");
    }

}
