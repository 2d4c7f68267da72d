/*
 * Binds recycle-bin rows from a cursor to items in a pull-to-refresh list. newView picks one of
 * two item flavours from a stored setting and caches the child views in an ItemViewHolder tag.
 * bindView then reads fixed column indices from the current cursor row to fill the name, size,
 * time and thumbnail. The action button carries the row position as its tag and uses the listener
 * given through setActionListener, and the list's choice mode decides whether it shows. Tip clicks
 * from the share-guide menu are passed on to the owning fragment.
 */
package com.baidu.recyclerbin.recycle;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileSystemApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.ui.widget.YouthCheckableItemLayout;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecycleBinAdapter extends CursorAdapter implements ShareGuidePopMenu.ShareGuideTipsClickListener {

    private static final String TAG = "RecycleBinAdapter";

    private static final int TYPE_BROAD_LISTVIEW = 0;

    private static final int TYPE_LISTVIEW = 1;

    protected final PullWidgetListView mListView;

    protected final LayoutInflater mInflater;

    protected final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

    /**
     * Read only when a view is inflated, so rows created before setActionListener is called keep
     * whatever listener existed then.
     */
    protected View.OnClickListener mActionListener;

    private RecycleBinAllFragment mCurrentFragment;

    public RecycleBinAdapter(RecycleBinAllFragment fragment, PullWidgetListView listView) {
        // Starts with no cursor and without auto-requery, so nothing shows until a cursor is
        // supplied. getItem and getCursor cast that cursor to ObjectCursor<CloudFile>, so it must
        // be one.
        super(fragment.getActivity(), null, false);
        this.mCurrentFragment = fragment;
        mListView = listView;
        mInflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The setting is read on every call and defaults to true, so a missing value gives the
        // multi-line type. After the setting changes, later rows ask for the other type and are
        // inflated afresh from their own recycle pool.
        boolean show = AppConfig4.getInstance().getBoolean("setting_full_filename", true);
        if (show) {
            return TYPE_BROAD_LISTVIEW;
        }
        return TYPE_LISTVIEW;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindListView(view, cursor);
    }

    protected void bindListView(View view, Cursor cursor) {
        final int choiceMode = mListView.getChoiceMode();
        // set choice mode
        final YouthCheckableItemLayout layout = (YouthCheckableItemLayout)view;
        layout.setChoiceMode(choiceMode);

        ItemViewHolder holder = (ItemViewHolder)view.getTag();
        if (AbsListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // The button is tagged with the row's cursor position so the shared action listener can
        // tell which row was tapped, for example by passing it to getItem.
        holder.actionButton.setTag(Integer.valueOf(cursor.getPosition()));

        // Columns are read by fixed index, so these numbers must match the projection of the
        // cursor the adapter is given.
        int fileProperty = cursor.getInt(2);

        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        String name = cursor.getString(10);
        // Rows that pass this property check get a shaded background, an empty size and the
        // is_deleting label in place of the time. Other rows get the normal background plus their
        // size, time and remaining-days text.
        boolean isOperating = CloudFileProviderHelper.isFilePropertyOne(fileProperty);
        String sizeString = "";
        if (isOperating) {
            holder.checkableLayout.setBackgroundResource(R.color.black_10p_transparent);
            holder.sizeView.setText("");
            holder.mtimeView.setText(R.string.is_deleting);
        } else {
            holder.checkableLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);
            if (isDir) {
                holder.sizeView.setVisibility(View.GONE);
            } else {
                holder.sizeView.setVisibility(View.VISIBLE);
                sizeString = FileSizeUtils.formatFileSize(cursor.getLong(4));
            }
            WpFileUtils2.hideIfWpDocument(holder.sizeView, name);
            holder.sizeView.setText(sizeString);
            long date = cursor.getLong(6);
            if (date > 0) {
                // The stored time is in seconds and Date expects milliseconds, so 60 becomes
                // 60000. Zero or negative values clear the field.
                holder.mtimeView.setText(sDateFormat.format(new Date(date * 1000)));
            } else {
                holder.mtimeView.setText(null);
            }
            int remainDays = cursor.getInt(17);
            // Five days or fewer colours the text red and more colours it gray. Zero or below uses
            // the remain_days_soon string; otherwise the count is formatted in. So 3 gives red
            // text with the number 3, and 0 gives red text with the soon string.
            if (remainDays <= 5) {
                holder.remainTimeView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.remainTimeView.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            if (remainDays <= 0) {
                holder.remainTimeView.setText(mContext.getString(R.string.remain_days_soon));
            } else {
                holder.remainTimeView.setText(mContext.getString(R.string.remain_days, remainDays));
            }
            holder.remainTimeView.setVisibility(View.GONE);
        }
        String preferPath = cursor.getString(9);
        preferPath = CloudFileIconUtils.getFilePreferPath(preferPath, name);
        String displayName = getName(preferPath, name);
        holder.nameView.setText(WpFileUtils.removeSpecialSuffix(displayName));
        int state = cursor.getInt(12);
        CloudFileContract.extractStateValue(state);
        // The icon chosen from the name and directory flag is loaded directly for most rows. For
        // non-directory image and video files it is instead the fallback given to the image
        // loader, which loads from the thumbnail URL in column 15.
        int icon = FileSystemApiCaller.getYouthFileIcon(name, isDir, false);
        if (FileType.isImageOrVideo(name) && !isDir) {
            String thumbnailUrl = cursor.getString(15);
            String thumbCacheUri = getThumbCacheKey(thumbnailUrl);
            ImageLoader
                    .getInstance().displayImage(thumbnailUrl,
                            icon,
                            true, holder.thumbnail,
                            null);
        } else {
            ImageLoader.getInstance().loadResource(icon, holder.thumbnail);
        }

    }

    /**
     * Takes the text between "fid=" and the next "&" and appends a fixed suffix. For
     * "a?fid=77&x=1", begin is 2 and end is 8, so the key is "77c96_u96". A null or empty URL is
     * returned as is. So is any URL where "fid=" is missing or at index 0, or where no "&" follows
     * it.
     */
    private String getThumbCacheKey(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        String cacheKey = originalUrl;
        int begin = originalUrl.indexOf("fid=");
        int end = originalUrl.indexOf("&", begin);
        if (begin > 0 && end > 0) {
            begin += 4;
            cacheKey = originalUrl.substring(begin, end);
            cacheKey += "c96_u96";
        }
        return cacheKey;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        int position = cursor.getPosition();
        // The type comes from the cursor's current position. Both branches inflate the same layout
        // and differ only in whether the name may take three lines or one.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_LISTVIEW:
                view = inflateView(parent, false);
                break;
            case TYPE_BROAD_LISTVIEW:
                view = inflateView(parent, true);
                break;
            default:
                throw new IllegalArgumentException("不支持的视图类型");
        }
        return view;
    }

    protected View inflateView(ViewGroup parent, boolean isFullScreen) {
        final View view = mInflater.inflate(R.layout.recycle_bin_filelist_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder();
        holder.checkableLayout = (YouthCheckableItemLayout)view.findViewById(R.id.checkable_layout);
        holder.nameView = (TextView)view.findViewById(R.id.text1);
        if (isFullScreen) {
            holder.nameView.setMaxLines(3);
        } else {
            holder.nameView.setSingleLine(true);
        }
        holder.sizeView = (TextView)view.findViewById(R.id.filesize);
        holder.mtimeView = (TextView)view.findViewById(R.id.server_mtime);
        holder.thumbnail = (ImageView)view.findViewById(R.id.image1);
        holder.actionButton = (ImageButton)view.findViewById(android.R.id.button1);
        holder.remainTimeView = (TextView)view.findViewById(R.id.remain_time);
        holder.actionButton.setOnClickListener(mActionListener);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onClickTipsRelativeView(int itemType) {
        mCurrentFragment.showEditModeView(itemType);
    }

    protected String getName(String filePath, String fileName) {
        filePath = CloudFileIconUtils.getFilePreferPath(filePath, fileName);
        return CloudFileIconUtils.resolveDisplayName(filePath, fileName);
    }

    @Override
    public ObjectCursor<CloudFile> getItem(int i) {
        // CursorAdapter.getItem moves the adapter's own cursor to row i and returns that same
        // cursor. An out-of-range index yields null instead of an exception, so callers must check
        // for it.
        try {
            return (ObjectCursor<CloudFile>)super.getItem(i);
        } catch (CursorIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public ObjectCursor<CloudFile> getCursor() {
        return (ObjectCursor<CloudFile>)super.getCursor();
    }

    private static class ItemViewHolder {
        ImageView thumbnail;

        TextView nameView;

        TextView sizeView;

        TextView mtimeView;

        TextView remainTimeView;

        ImageButton actionButton;

        YouthCheckableItemLayout checkableLayout;
    }

}
