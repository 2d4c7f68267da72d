/*
 * Drives a RecyclerView list that mixes section header rows with two families of app rows, reading
 * every row from a SelectableCursor<String>. Cursor positions that the SelectableCursor reports as
 * selected become headers. Other rows are sorted by their app_type column, and onCreateViewHolder
 * and bindCursorToViewHolder switch on the resulting view type. A single-choice selection is kept
 * in selectedPosition: a click moves it and rebinds every row so exactly one radio button stays
 * checked. Download progress, errors and completions are pushed in by package name, kept in a map,
 * and laid over the matching app row on each rebind.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.base.imageloader.ImageLoaderHelper;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.preview.apprecommend.ui.model.AppRecommendItem;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.xpan.selection.SelectableCursor;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.HashMap;
import java.util.List;

/**
 * The base class hands each cursor row to bindCursorToViewHolder, and the cursor it holds must be
 * a SelectableCursor<String>, because getTypedCursor and the bind code both cast to that type.
 */
public class AppRecommendAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MixedAppsAdapter";

    /**
     * View type codes that getItemViewType returns; 0 marks a header, 1 and 3 share SwanAppHolder
     * and its layout and differ only in how the icon is filled, and 2 is the installable app row.
     */
    private static final int VIEW_TYPE_SWAN_APP = 1;
    private static final int VIEW_TYPE_RECOMMEND_APP = 2;
    private static final int VIEW_TYPE_SWAN_APP_ALT = 3;
    private static final int VIEW_TYPE_SECTION = 0;

    /**
     * 当前选中项所对应的位置
     */
    private int selectedPosition = 1;

    // 按包名记录的下载状态
    private HashMap<String, AppRecommendItem> downloadStates = new HashMap<>();
    private final LayoutInflater mInflater;

    private Context mContext;

    /**
     * Safe from recursion because getTypedCursor reads super.getCursor() rather than this
     * override.
     */
    @Override
    public Cursor getCursor() {
        return getTypedCursor();
    }

    /**
     * The cursor is handed to the base class and is later cast to SelectableCursor<String>, so
     * another Cursor type fails at the first typed access.
     */
    AppRecommendAdapter(Context context, Cursor cursor) {
        super(cursor);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public void bindCursorToViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {

        Logger2.debug(TAG, "onBindViewHolder");
        // The adapter position comes from the cursor's current row, not from a parameter, so the
        // cursor must already sit on the row being bound.
        final int position = cursor.getPosition();
        int type = getItemViewType(position);
        SelectableCursor<String> selectableCursor = (SelectableCursor<String>) cursor;
        // The raw position indexes the wrapped cursor without the header rows; the click listener
        // reports both it and the adapter position.
        final int rawPosition = selectableCursor.toRawPosition(position);
        switch (type) {

            case VIEW_TYPE_SWAN_APP_ALT:
            case VIEW_TYPE_SWAN_APP: {
                SwanAppHolder swanHolder = (SwanAppHolder) holder;
                // A new listener is set on every bind so it captures this bind's position and
                // rawPosition; a recycled holder would otherwise report its old row.
                swanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            selectedPosition = position;
                            swanHolder.selectButton.setChecked(true);
                            // A full rebind is needed so that the row that was checked before runs
                            // the sync below and clears its radio button.
                            notifyDataSetChanged();
                            itemClickListener.onItemClick(v, rawPosition, position);
                        }

                    }
                });

                // Holders are recycled, so the radio state may belong to another row; this brings
                // it into line with selectedPosition whichever way it differs.
                if (position != selectedPosition && swanHolder.selectButton.isChecked()) {
                    swanHolder.selectButton.setChecked(false);
                } else if (position == selectedPosition && !swanHolder.selectButton.isChecked()) {
                    swanHolder.selectButton.setChecked(true);
                }

                // getColumnIndex gives -1 for a missing column, so the cursor must carry title,
                // desc, icon_url and tags for these rows.
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
                String tagStr = cursor.getString(cursor.getColumnIndex("tags"));
                swanHolder.titleView.setText(title);
                swanHolder.descView.setText(desc);
                // Shows only the first tag or hides the label; see bindTags.
                bindTags(mContext, swanHolder.label, tagStr);

                // Type 3 rows show a fixed drawable; type 1 rows load the icon from the URL.
                if (type == VIEW_TYPE_SWAN_APP) {
                    // The same default drawable fills each fallback slot of the loader, so a
                    // missing or failed icon URL still shows the stock icon.
                    ImageLoaderHelper.getInstance().displayImage(iconUrl, R.drawable.aiapp_icon_default,
                            R.drawable.aiapp_icon_default, R.drawable.aiapp_icon_default,
                            true, swanHolder.icon, null);
                } else if (type == VIEW_TYPE_SWAN_APP_ALT) {
                    swanHolder.icon.setImageResource(R.drawable.icon_netdisk_novel);
                }
                break;
            }

            case VIEW_TYPE_RECOMMEND_APP: {
                RecommendAppHolder recommendHolder = (RecommendAppHolder) holder;
                recommendHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            selectedPosition = position;
                            recommendHolder.selectButton.setChecked(true);
                            notifyDataSetChanged();
                            itemClickListener.onItemClick(v, rawPosition, position);
                        }

                    }
                });

                if (position != selectedPosition && recommendHolder.selectButton.isChecked()) {
                    recommendHolder.selectButton.setChecked(false);
                } else if (position == selectedPosition && !recommendHolder.selectButton.isChecked()) {
                    recommendHolder.selectButton.setChecked(true);
                }

                // status selects the branch below (0, 1, 2 or other), and the same value is read
                // back by getSelectedStatus for the checked row.
                final String packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                //推荐标识
                int recommend = cursor.getInt(cursor.getColumnIndex("is_recommend"));
                // Both views are hidden first because a recycled holder may still show the
                // previous row's text or progress bar.
                recommendHolder.descView.setVisibility(View.GONE);
                recommendHolder.progressBar.setVisibility(View.GONE);
                // When the flag is 1 the recommend text is shown, but statuses 2 and 0 overwrite
                // the text, so it stays visible only for status 1 or other values; for example
                // recommend 1 with status 2 ends with the upgrade text.
                if (recommend == 1) {
                    recommendHolder.labelIcon.setVisibility(View.VISIBLE);
                    recommendHolder.descView.setVisibility(View.VISIBLE);
                    recommendHolder.descView.setText(R.string.app_recommend_item_label);
                } else {
                    recommendHolder.labelIcon.setVisibility(View.GONE);
                }
                // Statuses 1 and 2 draw the icon from the installed package, while 0 and any other
                // value load it from icon_url.
                switch (status) {
                    //已安装
                    case 1: {
                        refreshInstalledApp(mContext, recommendHolder, cursor);
                        break;
                    }
                    //已安装但需要升级
                    case 2: {
                        refreshInstalledApp(mContext, recommendHolder, cursor);
                        recommendHolder.descView.setVisibility(View.VISIBLE);
                        recommendHolder.descView.setText(R.string.app_recommend_need_upgrade);
                        break;
                    }
                    //下载状态
                    case 0: {
                        refreshUninstalledApp(recommendHolder, cursor);
                        recommendHolder.descView.setVisibility(View.VISIBLE);
                        recommendHolder.descView.setText(R.string.app_recommend_need_download);
                        break;
                    }
                    //其他状态
                    default: {
                        refreshUninstalledApp(recommendHolder, cursor);
                        break;
                    }
                }

                // 如果当前正在下载中则更新下载局部数据
                if (downloadStates.containsKey(packageName)
                        && status != 1) {
                    AppRecommendItem appRecommendItem = downloadStates.get(packageName);
                    if (appRecommendItem != null) {
                        final int downloadStatus = appRecommendItem.status;
                        final int progress = appRecommendItem.progress;
                        final int textResId = appRecommendItem.textResId;
                        // The codes 3, 4 and 5 match the ones stored by setDownloadProgress,
                        // setDownloadFinished and setDownloadError.
                        switch (downloadStatus) {
                            // finished
                            case 0x4:
                                recommendHolder.descView.setVisibility(View.VISIBLE);
                                recommendHolder.descView.setText(R.string.app_recommend_download_finish);
                                break;

                            // error
                            case 0x5:
                                recommendHolder.descView.setVisibility(View.VISIBLE);
                                // textResId is the string resource given to setDownloadError.
                                recommendHolder.descView.setText(textResId);
                                break;
                            // downloading
                            case 0x3:
                                // A progress of 0 or more hides the text and shows the bar, e.g.
                                // 42 sets the bar to 42; a negative value shows the downloading
                                // text instead.
                                if (progress >= 0) {
                                    recommendHolder.descView.setVisibility(View.GONE);
                                    recommendHolder.progressBar.setVisibility(View.VISIBLE);
                                    recommendHolder.progressBar.setProgress(progress);
                                } else {
                                    recommendHolder.descView.setVisibility(View.VISIBLE);
                                    recommendHolder.descView.setText(R.string.app_recommend_downloading);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }

            case VIEW_TYPE_SECTION: {
                SectionHolder sectionHolder = (SectionHolder) holder;
                // A header's title comes from the item stored for that position in the
                // SelectableCursor; a null or empty title hides the view but the row still takes
                // its place.
                String sectionName = selectableCursor.findItem(position);
                if (TextUtils.isEmpty(sectionName)) {
                    sectionHolder.title.setVisibility(View.GONE);
                } else {
                    sectionHolder.title.setVisibility(View.VISIBLE);
                    sectionHolder.title.setText(sectionName);
                }
                break;

            }

        }
    }

    /**
     * Returns null when the base class holds no cursor.
     */
    public SelectableCursor<String> getTypedCursor() {
        return (SelectableCursor<String>) super.getCursor();
    }

    /**
     * Gives the cursor without the header rows, or null when there is no cursor, so callers need
     * no null check of their own.
     */
    public Cursor getInnerCursor() {
        if (getTypedCursor() == null) {
            return null;
        }

        return getTypedCursor().getWrappedCursor();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.debug(TAG, "onCreateViewHolder");
        // getItemViewType only ever returns the four codes handled here, so the trailing null is
        // not reached by rows from this adapter.
        switch (viewType) {

            case VIEW_TYPE_SWAN_APP_ALT:
            case VIEW_TYPE_SWAN_APP: {
                View view = null;
                // Both Swan types inflate the same layout; only the icon handling during binding
                // tells them apart.
                if (viewType == VIEW_TYPE_SWAN_APP) {
                    view = mInflater.inflate(R.layout.item_swan_recommend_list, parent, false);
                } else if (viewType == VIEW_TYPE_SWAN_APP_ALT) {
                    view = mInflater.inflate(R.layout.item_swan_recommend_list, parent, false);
                }
                return new SwanAppHolder(view);
            }

            case VIEW_TYPE_RECOMMEND_APP: {
                View view = mInflater.inflate(R.layout.item_app_recommend_list, parent, false);
                return new RecommendAppHolder(view);
            }

            case VIEW_TYPE_SECTION: {
                View view = mInflater.inflate(R.layout.item_app_recommend_section, parent, false);
                return new SectionHolder(view);
            }
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        SelectableCursor<String> cursor = getTypedCursor();

        // Positions marked as selected in the SelectableCursor are header rows and have no
        // app_type to read.
        if (cursor.isSelected(position)) {
            return VIEW_TYPE_SECTION;
        } else {
            // This moves the shared cursor as a side effect, so code that relies on the cursor
            // position must move it again after calling this.
            cursor.moveToPosition(position);
            int appType = cursor.getInt(cursor.getColumnIndex("app_type"));

            // app_type 1 maps to type 1, 2 maps to type 3, and any other value, including 0 or
            // unknown codes, falls back to the recommend row type 2.
            switch (appType) {
                case 1: {
                    return VIEW_TYPE_SWAN_APP;
                }
                case 2:
                    return VIEW_TYPE_SWAN_APP_ALT;
                // 默认为应用推荐类
                default:
                    return VIEW_TYPE_RECOMMEND_APP;
            }

        }

    }

    //应用推荐holder
    private static class RecommendAppHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ImageView labelIcon;
        TextView titleView;
        // 推荐，需要升级，准备下载，下载中，下载失败，下载完毕
        TextView descView;
        RadioButton selectButton;
        ProgressBar progressBar;

        /**
         * Looks the views up once per holder, so binding only sets their content; descView holds
         * the recommend, upgrade, download or error text and shares its space with the progress
         * bar.
         */
        RecommendAppHolder(View view) {
            super(view);
            icon = (ImageView)view.findViewById(R.id.recommend_app_icon);
            labelIcon = (ImageView)view.findViewById(R.id.recommend_label);
            titleView = (TextView)view.findViewById(R.id.recommend_app_name);
            descView = (TextView)view.findViewById(R.id.recommend_word);
            progressBar = (ProgressBar)view.findViewById(R.id.app_download_progress);
            selectButton = (RadioButton)view.findViewById(R.id.recommend_app_select_btn);

        }
    }

    // 小程序类应用holder
    private static class SwanAppHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;
        TextView titleView;
        TextView descView;
        RadioButton selectButton;

        /**
         * label is the tag chip that bindTags fills and colours; descView gets the row's desc
         * column.
         */
        SwanAppHolder(View view) {
            super(view);
            icon = (ImageView)view.findViewById(R.id.swan_icon);
            titleView = (TextView)view.findViewById(R.id.swan_title);
            label = (TextView)view.findViewById(R.id.swan_label);
            descView = (TextView)view.findViewById(R.id.swan_desc);
            selectButton = (RadioButton)view.findViewById(R.id.swan_app_select_btn);

        }
    }

    //面板头holder
    private static class SectionHolder extends RecyclerView.ViewHolder {

        TextView title;

        /**
         * The title is filled from the section name stored in the SelectableCursor, not from a
         * cursor column.
         */
        SectionHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.recommend_section_title);
        }
    }

    @Override
    public ImageView getHolderImageView(RecyclerView.ViewHolder holder) {
        // No holder gives an image view to the base class through this hook.
        return null;
    }

    /**
     * 应用被安装
     */
    private void refreshInstalledApp(Context context, RecommendAppHolder recommendHolder, Cursor cursor) {

        // The title is set before the lookup so it still appears when the package cannot be found.
        recommendHolder.titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
        String packageNamge = cursor.getString(cursor.getColumnIndex("pkg_name"));
        try {
            PackageManager pm = context.getPackageManager();
            // This call also checks that the package is installed; if it is not,
            // NameNotFoundException jumps to the default icon.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageNamge, PackageManager.GET_META_DATA);
            String className = cursor.getString(cursor.getColumnIndex("class_name"));
            // With a class_name the icon of that activity is shown, which can differ from the app
            // icon; a missing activity throws the same exception and also ends at the default
            // icon.
            if (!TextUtils.isEmpty(className)) {
                ComponentName componentName = new ComponentName(packageNamge, className);
                ActivityInfo activityInfo = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
                recommendHolder.icon.setImageDrawable(activityInfo.loadIcon(pm));
            } else {
                recommendHolder.icon.setImageDrawable(appInfo.loadIcon(pm));
            }
        } catch (PackageManager.NameNotFoundException exception) {
            recommendHolder.icon.setImageResource(R.drawable.default_app_icon);
            Logger2.error(TAG, exception.getMessage(), exception);
        }
        Logger2.debug(TAG, " AR_DBG refreshInstalledApp holder :" +
                recommendHolder.hashCode() + " holder.icon:" + recommendHolder.icon.hashCode());
    }

    private void refreshUninstalledApp(RecommendAppHolder recommendHolder, Cursor cursor) {

        // Used for rows not marked installed, so the icon comes from the server URL and falls back
        // to the default app icon.
        recommendHolder.titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
        String iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        ImageLoaderHelper.getInstance().displayImage(iconUrl, R.drawable.default_app_icon,
                R.drawable.default_app_icon, R.drawable.default_app_icon,
                true, recommendHolder.icon, null);
        Logger2.debug(TAG, " AR_DBG refreshUnInstallApp holder :" +
                recommendHolder.hashCode() + " holder.icon:" + recommendHolder.icon.hashCode());
    }

    Cursor getSelectedCursor() {
        // selectedPosition starts at 1, so before any click the row at adapter position 1 counts
        // as selected and is bound as checked.
        return getCursorAtPosition(selectedPosition);
    }

    // 转态机
    void setDownloadProgress(String packageName, int progress) {
        // Each call replaces the package's previous entry with status 3 and rebinds the whole
        // list, so frequent progress updates rebind every visible row.
        downloadStates.put(packageName,
                new AppRecommendItem(3, progress, 0, null));
        notifyDataSetChanged();
    }

    void setDownloadError(String packageName, int errorTextResId) {
        // Progress -1 means no bar is drawn; the error text resource is shown in descView on the
        // next bind.
        downloadStates.put(packageName,
                new AppRecommendItem(5, -1, errorTextResId, null));
        notifyDataSetChanged();
    }

    void setDownloadFinished(String packageName, String path) {
        // The file path is kept only in the entry, where callers can read it back through
        // getDownloadState.
        downloadStates.put(packageName,
                new AppRecommendItem(4, -1, 0, path));
        notifyDataSetChanged();
    }

    AppRecommendItem getDownloadState(String packageName) {
        // Returns null for a package with no download entry; entries are only ever replaced, never
        // removed, so a finished or failed state persists.
        if (downloadStates.containsKey(packageName)) {
            return downloadStates.get(packageName);
        }
        return null;
    }

    int getSelectedStatus() {
        // -1 means no row could be fetched for selectedPosition; otherwise this is the status
        // column of the checked row.
        Cursor cursor = getSelectedCursor();
        if (cursor == null) {
            return -1;
        }
        return cursor.getInt(cursor.getColumnIndex("status"));
    }

    int getSelectedAppType() {
        // Returns -1 when no row is available, else the raw app_type column (1, 2 or other), not
        // the view type code.
        Cursor cursor = getSelectedCursor();
        if (cursor == null) {
            return -1;
        }
        return cursor.getInt(cursor.getColumnIndex("app_type"));
    }

    boolean hasDownloading() {
        // Only status 3 counts, so a package whose entry was replaced by an error or finish no
        // longer counts as downloading.
        if (downloadStates.isEmpty()) {
            return false;
        }

        for (AppRecommendItem ari : downloadStates.values()) {
            if (ari.status == 0x3) {
                return true;
            }
        }

        return false;
    }


    public void bindTags(Context context, TextView label, String tag) {
        // Only the first split tag is displayed; an empty result hides the label and leaves its
        // old text and background.
        List<String> res = SwanAppInfo.splitTags(tag);
        if (CollectionUtils.isEmpty(res)) {
            label.setVisibility(View.GONE);
            Logger2.debug(TAG, "tag is empty");
            return;
        }
        String tagStr = res.get(0);
        Logger2.debug(TAG, "tag is :" + tagStr);
        label.setText(tagStr);
        label.setVisibility(View.VISIBLE);
        // The background colour is picked from the first tag alone: red when
        // SwanAppInfo.isNotLastUsed accepts it, grey otherwise.
        if (SwanAppInfo.isNotLastUsed(tagStr)) {
            label.setBackground(context.getResources().getDrawable(R.drawable.aiapps_bg_red_corner));
        } else {
            label.setBackground(context.getResources().getDrawable(R.drawable.aiapps_bg_gray_corner));
        }
    }
}
