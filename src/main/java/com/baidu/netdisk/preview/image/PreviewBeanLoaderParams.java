/*
 * Parcelable bundle of query and paging settings for opening an image preview. It carries a
 * content Uri with projection, selection, arguments and sort order, along with a center position,
 * a type, forward and backward positions, a flag for files still being backed up, and the source
 * page tag. The shorter constructors chain into the longer ones, leaving the fields they omit
 * unset. ALBUM_STORY_ALIAS and CLASSIFICATION_ALIAS share their values with ALBUM_STORY and
 * CLASSIFICATION, so either name matches the same tag.
 */
package com.baidu.netdisk.preview.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PreviewBeanLoaderParams implements Parcelable {

    /**
     * 查看文件来源入口
     */
    public interface PreviewFromPage {
        /**
         * 文件目录点击大图预览
         */
        String FILE_LIST = "file_list";
        /**
         * 相册tab点击全部进入相册
         */
        String ALBUM_ALL = "album_all";
        /**
         * 相册tab时间线
         */
        String TIME_LINE = "time_line";
        /**
         * 相册tab点击相册模式点击大图
         */
        String ALBUM_STORY = "album_story";
        /**
         * 相册tab点击本地网盘图片点击大图
         */
        String LOCAL_BUCKET = "local_bucket";
        /**
         * 漫游-单聊
         */
        String SINGLE_CONVERSATION = "single_conversation";
        /**
         * 漫游-群聊
         */
        String GROUP_CONVERSATION = "group_conversation";
        /**
         * 传输列表点击大图查看
         */
        String TRANSFER_LIST = "transfer_list";
        /**
         * 从传输列表-上传页面
         */
        String FROM_TRANSFER_UPLOAD = "from_transfer_upload";
        /**
         * 搜索结果查看大图
         */
        String SEARCH_RESULT = "search_result";
        /**
         * 私密空间的目录和大图预览
         */
        String SAFE_BOX = "safe_box";
        /**
         * 分享文件夹的大图预览
         */
        String SHARE_FOLDER = "share_folder";
        /**
         * 他人相册的大图浏览
         */
        String CLOUD_ALBUM = "cloud_album";
        /**
         * 本地相册的大图浏览
         */
        String LOCAL_ALBUM = "local_album";
        /**
         * 媒体库照片的大图浏览
         */
        String MEDIA_LIBRARY = "media_library";
        /**
         * 媒体库照片详情的大图浏览
         */
        String MEDIA_LIBRARY_DETAIL = "media_library_detail";
        /**
         * 其它默认字段
         */
        String OTHER = "other";
        /** 详情中大分类页面 */
        String FILE_CLASSIFICATION = "file_classification";
        /** 详情中图志分类页面 */
        String IMPRINT_CLASSIFICATION = "imprint_classification";
        /** 详情中分类页面 */
        String CLASSIFICATION = "classification";
        /** 相册tab主页图志进入 */
        String HOME_STORY = "home_story";
        /** 相册tab图志页面进入 */
        String IMPRINT_STORY = "imprint_story";
        /** 主目录-图志入口的列表页面进入 */
        String FILE_LIST_STORY = "file_list_story";
        /** 相册中图志页面进入 */
        String ALBUM_STORY_ALIAS = "album_story";
        /** 预览大图的其他入口来源 */
        String OTHER_STORY = "other_story";
        /** 分类入口 */
        String CLASSIFICATION_ALIAS = "classification";
        /** 最近查看进入 */
        String RECENT = "recent";
        /** 精选进入 */
        String ALBUM_FEATURED = "album_featured";
        /** 我的相册进入 */
        String MY_ALBUM = "my_album";

    }

    /**
     * Sets only type; uri stays null, so queryCursor returns null for params built this way, and
     * fromPage keeps its empty default.
     */
    @SuppressWarnings("unused")
    public PreviewBeanLoaderParams(int type) {
        this.type = type;
    }

    private static final String TAG = "PreviewBeanLoaderParams";

    /**
     * The shorter constructors delegate to this one; forwardPos and backwardPos stay 0 and
     * isShowUnupload stays false.
     */
    public PreviewBeanLoaderParams(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sort, int position, int type) {
        this.uri = uri;
        this.projection = projection;
        this.sort = sort;
        this.position = position;
        this.type = type;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /**
     * Used by CREATOR to rebuild an instance written by writeToParcel.
     */
    public PreviewBeanLoaderParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * 图像Uri
     */
    public Uri uri;

    /**
     * 图像字段
     */
    public String[] projection;

    /**
     * 排序
     */
    public String sort;

    /**
     * 图像类型
     */
    public int type;

    /**
     * 查询的中心位置
     */
    public int position;

    /**
     * 查询条件
     */
    public String selection;

    public String[] selectionArgs;

    /**
     * Forward位置
     */
    public int forwardPos;

    /**
     * Backward位置
     */
    public int backwardPos;

    /**
     * 是否展示正在备份文件
     */
    public boolean isShowUnupload;

    /**
     * 入口来源
     */
    public String fromPage = "";

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: readFromParcel must read the same fields in the
     * same order, and any added field must go into both methods at the same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeStringArray(projection);
        dest.writeString(sort);
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeString(selection);
        dest.writeStringArray(selectionArgs);
        dest.writeInt(forwardPos);
        dest.writeInt(backwardPos);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte)(isShowUnupload ? 1 : 0 ));
        dest.writeString(fromPage);
    }

    public void readFromParcel(Parcel in) {
        // The Uri class loader is passed so the parcelled Uri can be instantiated.
        uri = in.readParcelable(Uri.class.getClassLoader());
        projection = in.createStringArray();
        sort = in.readString();
        type = in.readInt();
        position = in.readInt();
        selection = in.readString();
        selectionArgs = in.createStringArray();
        forwardPos = in.readInt();
        backwardPos = in.readInt();
        // Any nonzero byte reads as true.
        isShowUnupload = in.readByte() !=0 ;
        fromPage = in.readString();
    }

    /**
     * Required by the Parcelable contract for unmarshalling; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<PreviewBeanLoaderParams> CREATOR = new Parcelable.Creator<PreviewBeanLoaderParams>() {
        @Override
        public PreviewBeanLoaderParams createFromParcel(Parcel source) {
            return new PreviewBeanLoaderParams(source);
        }

        @Override
        public PreviewBeanLoaderParams[] newArray(int size) {
            return new PreviewBeanLoaderParams[size];
        }
    };

    /**
     * Selection and its arguments are null, so a query with these params returns every row the Uri
     * exposes.
     */
    public PreviewBeanLoaderParams(Uri uri, String[] projection, String sort, int position, int type) {
        this(uri, projection, null, null, sort, position, type);
    }

    /**
     * Adds the flag for files not yet uploaded on top of the full constructor.
     */
    public PreviewBeanLoaderParams(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sort, int position, int type,
            boolean isShowUnupload) {
        this(uri, projection, selection, selectionArgs, sort, position, type);
        this.isShowUnupload = isShowUnupload;

    }

    /**
     * Delegates to the five-argument form, so selection stays null.
     */
    public PreviewBeanLoaderParams(Uri uri, String[] projection, String sort, int position, int type,
            int forwardPos, int backwardPos) {
        this(uri, projection, sort, position, type);
        this.forwardPos = forwardPos;
        this.backwardPos = backwardPos;
    }

    /**
     * 设置Forward位置和Backward位置
     * 
     * @param forwardPos Forward位置
     * @param backwardPos Backward位置
     */
    public void setForAndBackwardPos(int forwardPos, int backwardPos) {
        // Both positions are overwritten in one call, and neither is range-checked.
        this.forwardPos = forwardPos;
        this.backwardPos = backwardPos;
    }

}
