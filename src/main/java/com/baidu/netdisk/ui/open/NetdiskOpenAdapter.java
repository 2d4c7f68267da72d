/*
 * Binds cloud-file cursor rows into list items for the open flow. inflateView creates each row
 * with a holder of its child views, and bindListView fills that holder from fixed cursor column
 * indexes. mShowType, set in the constructor, decides whether rows can enter edit mode and whether
 * the more button shows. In download mode, mCategories limits which files can be edited.
 */
package com.baidu.netdisk.ui.open;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.util.Date;
import java.util.List;

public class NetdiskOpenAdapter extends MyNetdiskAdapter {

    /**
     * Child views are looked up once in inflateView, stored as the row view's tag and read back in
     * bindListView.
     */
    private static class ItemViewHolder {
        CheckableItemLayout checkableLayout;
        TextView nameText;
        TextView sizeText;
        TextView dateText;
        ImageView thumbnail;
        ImageButton moreButton;
    }

    /**
     * Values for the constructor's type argument, kept in mShowType.
     */
    public static final int TYPE_OPEN_DOWNLOAD = 0;
    public static final int TYPE_OPEN_PREVIEW = 1;
    public static final int TYPE_OPEN_GET_DLINK_SINGLE = 2;

    private List<Integer> mCategories;
    private static final String TAG = "NetdiskOpenAdapter";
    private int mShowType = TYPE_OPEN_DOWNLOAD;

    public NetdiskOpenAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView, List<Integer> categories, int type) {
        super(fragment, listView);
        this.mCategories = categories;
        this.mShowType = type;
    }

    /**
     * Returning false tells ListView that not every row is enabled, so it checks each position
     * separately.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Download mode allows a row only if its file_category is in mCategories: e.g. categories
     * [1,3] with a row of category 3 gives true. Preview and single-dlink always give false, and
     * any other type value gives true.
     */
    public boolean canEnterEdit(int position) {
        switch (mShowType){
            case TYPE_OPEN_DOWNLOAD:
                return isInCategories(getItem(position).getInt(getItem(position).getColumnIndex("file_category")));
            case TYPE_OPEN_PREVIEW:
                return false;
            case TYPE_OPEN_GET_DLINK_SINGLE:
                return false;
        }
        return true;
    }

    /**
     * Linear scan that requires mCategories to be non-null; with an empty list no row matches.
     */
    private boolean isInCategories(int category){
        for (int i : mCategories){
            if (category == i){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bindListView(View view, Cursor cursor) {
        // Directories get choice mode 0 so they cannot be checked, while files follow the list's
        // current mode.
        int choiceMode = mListView.getChoiceMode();
        int position = cursor.getPosition();
        boolean isDirectory = CloudFileContract.isDirectory(cursor.getInt(3));
        if (isDirectory) {
            ((CheckableItemLayout)view).setChoiceMode(0);
        } else {
            ((CheckableItemLayout)view).setChoiceMode(choiceMode);
        }

        final ItemViewHolder holder = (ItemViewHolder)view.getTag();
        // The more button is hidden in choice mode 2, for directories, and in the preview and
        // single-dlink modes. Its tag holds the row position for mActionListener.
        if (2 == choiceMode || isDirectory || mShowType == TYPE_OPEN_PREVIEW || mShowType == TYPE_OPEN_GET_DLINK_SINGLE) {
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }

        holder.moreButton.setTag(cursor.getPosition());

        // When the column 2 flag is set, the row is greyed out, the size is blank and "deleting"
        // replaces the date.
        boolean isDeleting = CloudFileProviderHelper.isFilePropertyOne(cursor.getInt(2));

        String size = "";
        if (isDeleting) {
            holder.checkableLayout.setBackgroundResource(R.color.black_10p_transparent);
            holder.sizeText.setText(size);
            holder.dateText.setText(R.string.is_deleting);
        } else {
            holder.checkableLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);

            if (isDirectory) {
                holder.sizeText.setVisibility(View.GONE);
            } else {
                holder.sizeText.setVisibility(View.VISIBLE);
                size = FileSizeUtils.formatFileSize(cursor.getLong(4));
            }
            holder.sizeText.setText(size);

            // mtime is in seconds and is scaled to milliseconds for Date, e.g. 1 becomes 1000.
            // Zero or negative values show no date.
            long mtime = cursor.getLong(6);
            if (mtime > 0) {
                String mtimeText = sDateFormat.format(new Date(mtime * 1000));
                holder.dateText.setText(mtimeText);
            } else {
                holder.dateText.setText(null);
            }
        }

        final String fileName = cursor.getString(10);
        // Column 9 and the file name in column 10 give the preferred path, and getName picks the
        // text shown.
        String iconFilePath = CloudFileHelper.getFilePreferPath(cursor.getString(9),
                fileName);
        String showName = getName(iconFilePath, fileName);

        holder.nameText.setText(showName);
        int stateValue = CloudFileContract.extractStateValue(cursor.getInt(12));
        boolean isSharedDirectory = (cursor.getInt(15) == 1);
        // Once any row with column 15 equal to 1 is bound, the flag becomes true and nothing here
        // resets it, so later rows also use the shared-directory icon rule.
        if (isSharedDirectory){
            mIsInMySharedDirectory = true;
        }
        int iconRes = CloudFileHelper.getFileIcon(fileName, isDirectory, iconFilePath, stateValue,
                mIsInMySharedDirectory);

        // Images and videos load a list-size thumbnail with iconRes as its fallback; other files
        // show only the icon resource.
        if (FileType.isImageOrVideo(fileName)) {
            ImageLoader.getInstance()
                    .loadThumbnail(iconFilePath, iconRes, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, holder.thumbnail, null);
        } else {
            ImageLoader.getInstance().loadResource(iconRes, holder.thumbnail);
        }
    }

    @Override
    protected View inflateView(ViewGroup parent,boolean showShareInfo) {
        View view;
        // showShareInfo picks the broad layout or the plain one; both must contain the ids looked
        // up below.
        if (showShareInfo){
            view = mInflater.inflate(R.layout.item_broad_filelist, parent, false);
        }else {
            view = mInflater.inflate(R.layout.item_filelist, parent, false);
        }

        final ItemViewHolder holder = new ItemViewHolder();
        holder.checkableLayout = (CheckableItemLayout)view.findViewById(R.id.checkable_layout);
        holder.nameText = (TextView)view.findViewById(R.id.text1);
        holder.sizeText = (TextView)view.findViewById(R.id.filesize);
        holder.dateText = (TextView)view.findViewById(R.id.server_mtime);
        holder.thumbnail = (ImageView)view.findViewById(R.id.image1);
        holder.moreButton = (ImageButton)view.findViewById(android.R.id.button1);
        // All rows share one listener, which can tell rows apart by the position tag set in
        // bindListView.
        holder.moreButton.setOnClickListener(mActionListener);
        view.setTag(holder);
        return view;
    }

}
