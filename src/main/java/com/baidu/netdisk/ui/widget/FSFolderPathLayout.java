/*
 * Builds a horizontally scrolling breadcrumb bar with one clickable item per folder level plus a
 * leading root item. refreshViews walks a path string downward from the root and adds items in
 * order through addItemView. refreshViewsFromFile walks a CloudFile path upward and adds the
 * collected items backward through addItemViewRevers, so both place the root leftmost and the
 * current folder rightmost. String items report their path to the FolderItemClickListener, and
 * CloudFile items report the file to the CloudFolderItemClickListener. Both refreshes read the
 * safe-box, share and root-item settings, so set those first; rootDir is shared with the over
 * button.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;

/**
 * 文件路径的导航类，附带水平滑动效果
 */
public class FSFolderPathLayout extends RelativeLayout implements CustomHorizontalScrollView.OverScrolledListenner,
        CustomLinearLayout.Fling2RightListenner {

    private final LayoutInflater inflater;

    /**
     * Display names of the path segments added by refreshViews, in root-to-leaf order; read back
     * while building to see whether the share directory name has already been used.
     */
    private final ArrayList<String> pathNames = new ArrayList<String>();

    /**
     * Item views built by the current refresh, in build order: root first for refreshViews,
     * deepest folder first for refreshViewsFromFile. The two add methods rely on that order to
     * choose backgrounds and padding.
     */
    private final ArrayList<View> childViews = new ArrayList<View>();

    /**
     * Full target paths matching pathNames entry by entry; filled only by refreshViews.
     */
    private final ArrayList<String> paths = new ArrayList<String>();

    /**
     * Row holding the item views; it stays null until onFinishInflate runs, so either refresh
     * method needs the layout to have been inflated first.
     */
    private CustomLinearLayout mLinearFolder;

    /**
     * Button whose click navigates to rootDir as last set by a refresh.
     */
    private ImageButton pathOverBtn;

    private CustomHorizontalScrollView mHorizontalScrollView;

    private FolderItemClickListener mFolderItemClickListener;

    private CloudFolderItemClickListener mCloudFolderItemClickListener;
    
    /** 根目录            */
    private String rootDir = "/";

    private static final String TAG = "FolderPathLayout";

    private final Context mContext;

    /**
     * Safe-box mode: refreshes use the safe-box path as the root and show no item for the safe-box
     * folder itself.
     */
    private boolean mIsInSafeBox = false;
    /**
     * Set by refreshViewsFromFile while walking up the path, then read by both refresh methods to
     * pick "/<share>" as the root path; refreshViews never changes it.
     */
    private boolean mIsInShareDirectory = false;
    /**
     * Read only by refreshViewsFromFile; refreshViews adds its root item regardless.
     */
    private boolean mNeedRootDir = true;
    
    /**
     * String resource used as the root item's text in both refresh methods.
     */
    private int mFirstItemTextResId = R.string.category_netdisk;
    
    /** 打开的文件夹类型 */
    private int mFolderType = 0;

    /** 从分享模块跳转过来定义显示文件夹名称 */
    private String mShareDirectoryName;

    /** 设备存储管理 */
    private DeviceStorageManager mDeviceStorageManager;
    
    /** 二级密码检测类 */
    private ISecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * Only helpers are set up here; the child views are looked up in onFinishInflate, so the
     * refresh methods work only after the layout has been inflated with those children.
     */
    public FSFolderPathLayout(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mDeviceStorageManager = DeviceStorageManager.getInstance(BaseApplication.getAppContext());
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(mContext);
    }

    public FSFolderPathLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflater = LayoutInflater.from(context);
        mDeviceStorageManager = DeviceStorageManager.getInstance(BaseApplication.getAppContext());
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(mContext);
    }

    /**
     * 设置目录的点击事件
     * 
     * @param listener
     */
    public void setFolderItemClickListener(FolderItemClickListener listener) {
        mFolderItemClickListener = listener;
    }

    /**
     * 是在安全区域
     * 
     * @param value
     */
    public void setmIsInSafeBox(boolean value) {
        mIsInSafeBox = value;
    }
    
    /**
     * 设置从分享跳转过来时显示的文件夹名称
     * 
     * @param directoryName
     */
    public void setShareDirectoryName(String directoryName) {
        mShareDirectoryName = directoryName;
    }

    /**
     * 更改第一个item默认显示文本
     */
    public void setFirstItemText(int firstResId) {
        mFirstItemTextResId = firstResId;
    }
    
    /**
     * 设置文件夹的类型
     * 
     * @param type
     */
    public void setFloderType(int type) {
        mFolderType = type;
    }
    
    /**
     * 设置是否需要第一个根目录显示
     * 
     * @param value
     */
    public void setNeedRootDir(boolean value) {
        mNeedRootDir = value;
    }

    /**
     * 刷新当前页面显示
     * 
     * @param file 文件夹
     */
    public void refreshViewsFromFile(CloudFile file) {
        // Null files, files without a path and non-folders are ignored, and the current items stay
        // in place.
        if (null == file
                || TextUtils.isEmpty(file.getFilePath())
                || !file.isDirectory()) {
            return;
        }
        String floderPath = file.getFilePath();
        // pathNames and paths are not cleared here, so they keep whatever the last refreshViews
        // call stored.
        childViews.clear();
        mLinearFolder.removeAllViews();
        // Walks upward one level per pass and adds an item for each folder. For "/a/b" with "/" as
        // the connector, it adds b, trims to "/a", adds a, then stops because the last slash is at
        // index 0, which leaves childViews as [b, a].
        while (true) {
            // 直到路径为/,以便显示根目录文件夹名称
            if (floderPath.equals(FileUtils2.PATH_CONNECTOR)) {
                break;
            }
            
            CloudFile itemFile = new CloudFile(floderPath);
            // 从分享跳转过来跳出
            if (itemFile.isSharedToMeRootListDirectory()) {
                mIsInShareDirectory = true;
                break;
            } else if (itemFile.isSharedToMeRootAndSubDirectory()) {
                mIsInShareDirectory = true;
                if (floderPath.split(FileUtils2.PATH_CONNECTOR).length == 2) {
                    if (!TextUtils.isEmpty(mShareDirectoryName)) {
                        itemFile.filename = mShareDirectoryName;
                    }
                }
            } else {
                // The flag is overwritten on every pass, so after the loop it reflects the topmost
                // folder examined.
                mIsInShareDirectory = false;
            }
            
            // 不是在保险箱内部操作
            if (!mIsInSafeBox) {
                // Outside the safe box, /apps and its album folder, with or without a trailing
                // connector, get localized display names instead of their folder names.
                if ("/apps".equals(floderPath)
                        || floderPath.equalsIgnoreCase("/apps" + FileUtils2.PATH_CONNECTOR)) {
                    itemFile.filename = mContext.getResources().getString(R.string.my_app_data);
                } else if ("/apps/album".equals(floderPath)
                        || floderPath.equalsIgnoreCase("/apps/album" + FileUtils2.PATH_CONNECTOR)) {
                    itemFile.filename = mContext.getResources().getString(R.string.baidu_album);
                }
            }
            // 是在保险箱内部被操作，到达保险箱根目录时，跳出
            else if (floderPath.equals(mSecondPwdCheckHelper.getSafeBoxPath())
                    || floderPath.equalsIgnoreCase(mSecondPwdCheckHelper.getSafeBoxPath() + FileUtils2.PATH_CONNECTOR)) {
                break;
            }
            // 添加view
            View itemView = inflateFolderItemView(itemFile);
            childViews.add(itemView);
            
            // 如果path是一级目录，则跳出
            int lastSlash1 = floderPath.lastIndexOf(FileUtils2.PATH_CONNECTOR);
            // A last connector at index 0 means a first-level path such as "/a", whose parent is
            // the root item handled after the loop.
            if (lastSlash1 <= 0) {
                break;
            } else {
                floderPath = floderPath.substring(0, lastSlash1);
            }
        }
        
        // 添加默认第一个item
        if (mNeedRootDir) {
            if (mIsInSafeBox) {
                rootDir = mSecondPwdCheckHelper.getSafeBoxPath();
                // 查找保险箱的根目录
            } else if (mIsInShareDirectory) {
                rootDir = "/<share>";
            } else {
                rootDir = "/";
            }
            
            CloudFile itemFile = new CloudFile(rootDir);
            // The label comes from mFirstItemTextResId rather than the folder's own name.
            itemFile.filename = getResources().getString(mFirstItemTextResId);
            View itemView = inflateFolderItemView(itemFile);
            childViews.add(itemView);
        }

        // Adds the views backward so the root appears leftmost.
        addItemViewRevers();
    }

    /**
     * 刷新当前页面显示
     * 
     * @param folderPath 文件夹路径
     */
    public void refreshViews(String folderPath) {
        // Only absolute paths are accepted; empty or relative input leaves the bar unchanged.
        if (TextUtils.isEmpty(folderPath)
                || !folderPath.startsWith(FileUtils2.PATH_CONNECTOR)) {
            return;
        }

        pathNames.clear();
        paths.clear();
        childViews.clear();
        mLinearFolder.removeAllViews();

        boolean isInDeviceStorage = true;
        // -1 makes the first indexOf search start at position 0, since String.indexOf treats a
        // negative start as zero.
        int startIndex = -1; // 记录存储路径在文件夹路径的结束index
        // Picks the root item's path the same way refreshViewsFromFile does, reusing the share
        // flag that method last set.
        if (mIsInSafeBox) {
            rootDir = mSecondPwdCheckHelper.getSafeBoxPath();
        } else if (mIsInShareDirectory) {
            rootDir = "/<share>";
        } else {
            rootDir = "/";
        }

        String folderPathTitle = getResources().getString(mFirstItemTextResId);
        // 有且仅有单个存储挂载
        if (mDeviceStorageManager.isStorageMounted() && mDeviceStorageManager.isSingleStorage()) {
            isInDeviceStorage = true;
        } else {
            isInDeviceStorage = false;
            // 查找出内部存储根目录
            String root = mDeviceStorageManager.getInternalStoragePath();
            if (root != null && folderPath.startsWith(root)) {
                startIndex = root.length();
                rootDir = root;
            }
        }

        // A trailing connector lets the loop below find the end of the last segment; without it
        // the deepest folder would get no item.
        if (!folderPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            folderPath += FileUtils2.PATH_CONNECTOR;
        }

        // 添加默认第一个item
        View itemView = inflateFolderItemView(folderPathTitle, rootDir);
        childViews.add(itemView);

        // 手机根目录下，来自不同的存储空间
        if (isInDeviceStorage) {
            // 查找出内部存储根目录
            String root = mDeviceStorageManager.getInternalStoragePath();
            // 查找出外部存储根目录
            String external = mDeviceStorageManager.getExternalStoragePath();
            String title;

            // With a single mounted storage, a path inside the internal or external storage root
            // gets a second item for that storage, checked internal first. Segment parsing then
            // resumes after the storage root.
            if (root != null && folderPath.startsWith(root + FileUtils2.PATH_CONNECTOR)) {
                startIndex = root.length();
                title = FileUtils2.getFileName(root);
                itemView = inflateFolderItemView(title, root);
                childViews.add(itemView);
            } else if (external != null && folderPath.startsWith(external + FileUtils2.PATH_CONNECTOR)) {
                startIndex = external.length();
                title = FileUtils2.getFileName(external);
                itemView = inflateFolderItemView(title, external);
                childViews.add(itemView);
            }
        }

        // Each pass takes the text between the connector at or after startIndex and the next one.
        // For "/a/b/" it yields "/a" named "a", then "/a/b" named "b", then stops when the next
        // start, 5, reaches the length.
        while (true) {
            int offset = folderPath.indexOf(FileUtils2.PATH_CONNECTOR, startIndex);
            if (offset == -1) {
                break;
            }

            int start = offset + 1;
            if (start >= folderPath.length()) {
                break;
            }
            int end = folderPath.indexOf(FileUtils2.PATH_CONNECTOR, start);
            if (end == -1) {
                break;
            }
            // startIndex is advanced before any continue, which keeps the safe-box skip from
            // looping on the same segment forever.
            startIndex = end;

            String goToPath = folderPath.substring(0, end);
            String itemName = folderPath.substring(start, end);
            if (!mIsInSafeBox) {
                if ("/apps".equals(goToPath) || goToPath.equalsIgnoreCase("/apps"+ FileUtils2.PATH_CONNECTOR)) {
                    itemName = mContext.getResources().getString(R.string.my_app_data);
                } else if ("/apps/album".equals(goToPath) || goToPath.equalsIgnoreCase("/apps/album"+ FileUtils2.PATH_CONNECTOR)) {
                    itemName = mContext.getResources().getString(R.string.baidu_album);
                } else if (!TextUtils.isEmpty(mShareDirectoryName)) {
                    if (!pathNames.contains(mShareDirectoryName)) {
                        itemName = mShareDirectoryName;
                    }
                }

            } else {
                // 保险箱的根目录不查出
                if (goToPath.equals(mSecondPwdCheckHelper.getSafeBoxPath())
                        || goToPath.equalsIgnoreCase(mSecondPwdCheckHelper.getSafeBoxPath() + FileUtils2.PATH_CONNECTOR)) {
                    continue;
                }
            }

            pathNames.add(itemName);
            paths.add(goToPath);
            itemView = inflateFolderItemView(itemName, goToPath);
            childViews.add(itemView);
        }

        addItemView();
    }
    
    /**
     * Backgrounds are applied in list order. The last item, the current folder, gets no
     * background; the one before it gets the second item background; all others get the first.
     * When mFolderType is 1111, the skin loader supplies those drawables. Only the first item gets
     * 12dp left padding.
     */
    private void addItemView() {
        int size = childViews.size();
        for (int i = 0; i < size; i++) {
            View view = childViews.get(i);
            int viewIndex = i;
            if (viewIndex == size - 1) {
                view.setBackgroundDrawable(null);
            } else if (viewIndex == size - 2) {
                if (mFolderType == 1111) {
                    view.setBackgroundDrawable(ThemeSkinLoader.getSkinResources().getDrawable(R.drawable.bg_dn_path_item_bg2));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }
            } else {
                if (mFolderType == 1111) {
                    view.setBackgroundDrawable(ThemeSkinLoader.getSkinResources().getDrawable(R.drawable.bg_dn_path_item_bg1));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }
            
            // 设置padding
            if (viewIndex == 0) {
                view.setPadding(DimensionUtils.dpToPx(12), 0, DimensionUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DimensionUtils.dpToPx(12), 0);
            }
            
            mLinearFolder.addView(view);
        }
    }
    
    /**
     * Mirror of addItemView for lists built deepest first. It iterates from the end, so index 0,
     * the current folder, is added last with no background. The root, at the highest index, is
     * added first with padding on both sides. For [b, a, root] the row reads root, a, b.
     */
    private void addItemViewRevers() {
        int size = childViews.size();
        size--;
        for (int i = size; i >= 0; i--) {
            View view = childViews.get(i);
            int viewIndex = i;
            if (viewIndex == 0) {
                view.setBackgroundDrawable(null);
            } else if (viewIndex == 1) {
                if (mFolderType == 1111) {
                    view.setBackgroundDrawable(ThemeSkinLoader.getSkinResources().getDrawable(R.drawable.bg_dn_path_item_bg2));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }
            } else {
                if (mFolderType == 1111) {
                    view.setBackgroundDrawable(ThemeSkinLoader.getSkinResources().getDrawable(R.drawable.bg_dn_path_item_bg1));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }
            // 设置padding
            if (viewIndex == size) {
                view.setPadding(DimensionUtils.dpToPx(12), 0, DimensionUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DimensionUtils.dpToPx(12), 0);
            }
            
            mLinearFolder.addView(view);
        }
    }

    /**
     * Builds one item for a CloudFile, labelled with its file name. The click passes that same
     * object, including any filename assigned during the walk, to the cloud listener.
     */
    private View inflateFolderItemView(final CloudFile file) {
        LinearLayout layout;
        // A failed inflation is logged and tried once more; an exception from the second attempt
        // is not caught.
        try {
            layout = (LinearLayout)inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
            layout = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }

        if (null == layout) {
            return null;
        }

        TextView textView = (TextView) layout.findViewById(R.id.item_text);
        textView.setText(file.getFileName());
        // The listener is read at click time, so setting it after a refresh still takes effect.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCloudFolderItemClickListener != null){
                    mCloudFolderItemClickListener.onCloudFolderItemClick(file);
                }
            }
        });
        return layout;
    }

    /**
     * Same as the CloudFile version, but labelled with itemName and reporting the captured path to
     * the folder listener.
     */
    private View inflateFolderItemView(String itemName,final String path) {
        LinearLayout layout;
        try {
            layout = (LinearLayout)inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
            layout = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }

        if (null == layout) {
            return null;
        }

        TextView textView = (TextView) layout.findViewById(R.id.item_text);
        textView.setText(itemName);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mFolderItemClickListener != null) {
                    mFolderItemClickListener.onFolderItemClicked(view, path);
                }
            }
        });
        return layout;
    }

    @Override
    /**
     * 渲染完布局后回调
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the row, the scroll view and the over button and wires the scroll callbacks.
        // These ids must exist in the inflated layout, since each result is used without a null
        // check.
        mLinearFolder = (CustomLinearLayout)findViewById(R.id.folder_path_linear);
        mHorizontalScrollView = (CustomHorizontalScrollView)findViewById(R.id.scroll_view);
        mHorizontalScrollView.setOnOverScrolledListenner(this);
        mLinearFolder.setFling2RightListenner(this);
        pathOverBtn = (ImageButton)findViewById(R.id.path_over_btn);

        pathOverBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mFolderItemClickListener != null) {
                    // rootDir is read at click time, so the button follows the root chosen by the
                    // latest refresh.
                    mFolderItemClickListener.onFolderItemClicked(view, rootDir);
                }
            }
        });
    }

    /**
     * 左-右平移，或滑动到最左边
     */
    @Override
    public void onLeftEdgeHide(boolean over) {

    }

    @Override
    public void onFling2Right(int distance) {
        // Scrolls the bar to its right end by asking the scroll view to show a one-pixel-wide
        // strip at the right edge of the row's hit rectangle; passing false allows a smooth scroll
        // rather than an instant jump.
        Rect r = new Rect();
        mLinearFolder.getHitRect(r);
        Rect targetRect = new Rect(r.right - 1 , r.top, r.right, r.bottom);
        mHorizontalScrollView.requestChildRectangleOnScreen(mLinearFolder, targetRect, false);
    }

    public void setCloudFolderItemClickListener(CloudFolderItemClickListener listener) {
        mCloudFolderItemClickListener = listener;
    }

    /**
     * Callback for items built by refreshViewsFromFile, receiving the CloudFile the item was made
     * from.
     */
    public interface CloudFolderItemClickListener{
        void onCloudFolderItemClick(CloudFile file);
    }
}
