/*
 * Models one cloud file or directory, filled from server JSON through Gson field names, from a
 * database row in readFromCursor, from a bare path string, or from a Parcel. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. Each file can hold
 * a parent CloudFile, and the path constructor builds that chain up to the root. Sharing checks
 * combine the path, tested through Directories, with the my-shared flags, and they decide the
 * owner UK and the share root id.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ICursorCreator;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract.Directories;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.annotations.SerializedName;

/**
 * CloudFile contains information about a cloud file or dir.
 */
public class CloudFile implements Parcelable, ICursorCreator<CloudFile>, IDownloadable {

    /**
     * Log tag used when the id string cannot be parsed and when the duration is read from a
     * cursor.
     */
    private static String TAG = "CloudFile";

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on that constructor
     * matching writeToParcel field for field.
     */
    public static final Creator<CloudFile> CREATOR = new Creator<CloudFile>() {
        @Override
        public CloudFile[] newArray(int size) {
            return new CloudFile[size];
        }

        @Override
        public CloudFile createFromParcel(Parcel source) {
            return new CloudFile(source);
        }
    };

    /**
     * Empty instance that can serve as the ICursorCreator, because createFormCursor returns a new
     * CloudFile and leaves this one untouched.
     */
    public static final CloudFile FACTORY = new CloudFile();

    public static final int PRIVACY = 3;
    public static final int SUPER_PRIVACY = 4;

    //视频类型 原视频
    public static final int TYPE_VIDEO_ORIGN = 10;
    //视频类型 流畅视频
    public static final int TYPE_VIDEO_SMOOTH = 11;

    /**
     * Local url when browse from local filesystem.
     */
    public String localUrl;
    /**
     * CloudFile file full path. Example: /apps/test/test.avi
     */
    public String path;
    /**
     * File id
     */
    @SerializedName("fs_id")
    public long id;
    /**
     * CloudFile file or dir name. Example: test.avi
     */
    @SerializedName("server_filename")
    public String filename;
    /**
     * isd: 是否是目录
     */
    @SerializedName("isdir")
    public int isDir;
    /**
     * size: 文件大小（单位Byte）
     */
    public long size;
    /**
     * md5: 文件md5值
     */
    public String md5;
    /**
     * local_mtime: 修改时间
     */
    @SerializedName("local_mtime")
    public long localMTime;
    /**
     * local_ctime: 创建时间
     */
    @SerializedName("local_ctime")
    public long localCTime;
    /**
     * server_mtime: 服务端修改时间
     */
    @SerializedName("server_mtime")
    public long serverMTime;
    /**
     * server_ctime: 服务端创建时间
     */
    @SerializedName("server_ctime")
    public long serverCTime;
    /**
     * server_atime: 服务端单独的最后修改时间，用于文档预览功能
     */
    @SerializedName("server_atime")
    public long serverATime;
    /**
     * dlink	String	文件dlink
     */
    public String dlink;
    /**
     * category	int	文件类型
     * (视频:1 音乐:2 图片:3 文档:4 应用:5 其他:6 BT种子: 7)
     */
    public int category;
    /**
     * thumbs	JSON	文件缩略图地址
     */
    public Thumbs thumbs;
    /**
     * 文件扩展属性（图片属性为：width,height）
     */
    @SerializedName("resolution")
    public String resolution;

    /**
     * 视频时长
     */
    private long mDuration;
    /**
     * 原始视频的md5值
     */
    @SerializedName("origin_video_md5")
    public String originVideoMD5;
    /**
     * 当前视频压缩质量
     */
    @SerializedName("video_compress_quality")
    public int videoCompressQuality;

    /**
     * 当前图片压缩质量
     */
    public int imageCompressQuality;
    /**
     * 当前文件状态（主要用于相册相关的标识）
     */
    public int mFileStatus;
    /**
     * 当前文件的父目录
     */
    protected CloudFile mParent;
    /**
     * 当前文件的所有者的UK
     */
    @SerializedName("uk")
    private long mOwnerUK;
    /**
     * 当前文件或者目录的操作人的UK
     */
    @SerializedName("oper_id")
    private long mOperatorUK;
    /**
     * 当前文件的组ID
     */
    @SerializedName("gid")
    public long mGid;
    /**
     * 是否为wap端专用文件（1:true 0:false）
     */
    @SerializedName("wpfile")
    public int wpFile;
    @SerializedName("pl")
    public int pl;
    @SerializedName("tkbind_id")
    public int tkbindId;
    /**
     * 后端透传过来的权限码
     */
    @SerializedName("permit_code")
    public int permissionsCode;
    /**
     * 权限来源
     */
    @SerializedName("permit_source")
    public int permissionsSource;
    /**
     * 绑定记录的owner_id
     */
    @SerializedName("owner_id")
    public long ownerId;
    /**
     * 文件删除标示（0：未删除、1：已删除）
     */
    @SerializedName("isdelete")
    public int isDelete;

    /**
     * 文件属性（增加了标签与备注）
     */
    @SerializedName("share")
    public int property;

    /**
     * 当前文件的视频标签
     */
    @SerializedName("videotag")
    public int mVideoTag;

    /**
     * 当前文件的标签(具体细节如下：用于请求接口时传参给服务器)
     * 0000(0000)
     * 由四部分组成，将一个字节分解为图片标签，证件标签，证件状态
     * * 4        3      2   1
     * *  图片标签  证件标签  证件状态
     */
    public int extentTiny;

    /**
     * 是否为收藏文件
     */
    private boolean mIsCollectionFile;

    /**
     * The root flag can come from a cursor column or from a setter, but the sub-directory flag
     * comes only from its setter or from a parcel. isMySharedDirectory is true when either flag is
     * set.
     */
    private boolean mIsMySharedSubDirectory;
    private boolean mIsMySharedRootDirectory;

    /**
     * 文件下载状态（仅本地使用）
     */
    public int fileDownloadState;

    /**
     * s3 检索接口解析参数
     */
    @SerializedName("s3_handle")
    public String s3Handle;
    /**
     * 支持横竖切换
     */
    //0：不支持横竖切换；1:支持竖屏正向；2:支持竖屏逆向
    public int playModel = -1;
    /**
     * Neither smoothPath nor downloadType is written by writeToParcel, so a copy made through a
     * Parcel gets back the empty string and -1.
     */
    protected String smoothPath = "";
    protected int downloadType = -1;
    /**
     * 视频播放历史预览图
     */
    public String localThumbnailUrl;
    /**
     * 该文件是否是本地删除
     */
    public boolean isLocalDelete;
    /**
     * 视频文件后台播放倒计时时间
     */
    @SerializedName("leftTime")
    public int leftTime;
    /**
     * 文件内容，从应用程序文件接口返回
     */
    @SerializedName("context")
    public String content;
    /**
     * 文件real category 用来显示喜欢 [3D视频 口袋电影 等]
     */
    @SerializedName("real_category")
    public String realCategory;

    /**
     * 文档预览时图片和文档的url
     */
    @SerializedName("picdocpreview")
    public String picDocPreview;

    /**
     * 图片方向信息
     */
    public String imageOrientation;
    /**
     * 视频超清类型 ： 1为超清视频
     */
    private int superResVideoType;
    /**
     * 原始的源文件夹路径
     */
    private String sourceDirPath;

    /**
     * Set only from the image_width and image_height cursor columns; they are not parcelled.
     */
    public int mImageWidth;
    public int mImageHeight;

    /**
     * 当前文件的拍摄日期
     */
    public long mDateTaken;
    public int mYear;
    public int mMonth;
    public int mDay;

    /**
     * Leaves every field at its default. createFormCursor uses it before filling fields column by
     * column.
     */
    public CloudFile() {
    }

    // Create CloudFile form online file path.
    public CloudFile(String path) {
        // Treats the path as a directory: isDir is 1 and size is 0, with no md5 or id. The name
        // comes from the last path segment, and getPath strips any scheme.
        this(FileUtils2.getFileName(path), 1, 0, path, null, null);
        // Builds the parent recursively through this same constructor, so every ancestor becomes a
        // directory CloudFile. The recursion stops at the first path whose parent path is empty.
        String parentPath = FileUtils2.getParentPath(path);
        if (TextUtils.isEmpty(parentPath)) {
            mParent = null;
        } else {
            mParent = new CloudFile(parentPath);
        }

        // For a path shared to this user, the owner UK is the first value
        // Directories.parseShareIds extracts from the path.
        if (isSharedToMeDirectory()) {
            Pair<Long, Long> pair = Directories.parseShareIds(path);
            mOwnerUK = pair.first;
        }
    }

    /**
     * The name has to be assigned before getPath runs, because getPath falls back to filename when
     * the given path is empty.
     */
    public CloudFile(String name, int isDirectory, long size, String path, String md5, String xpan_fid) {
        this.filename = name;
        this.isDir = isDirectory;
        this.path = getPath(path);
        this.size = size;
        this.md5 = md5;
        // A null or empty xpan_fid leaves id at 0. A non-numeric one is logged and also leaves id
        // at 0, so construction never fails on it.
        if (!TextUtils.isEmpty(xpan_fid)) {
            try {
                this.id = Long.parseLong(xpan_fid);
            } catch (NumberFormatException e) {
                Logger2.e(TAG, "numberFormatException in CloudFile", e);
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object.
     */
    public CloudFile(Parcel in) {
        id = in.readLong();
        path = in.readString();
        localUrl = in.readString();
        filename = in.readString();
        serverMTime = in.readLong();
        serverCTime = in.readLong();
        serverATime = in.readLong();
        localMTime = in.readLong();
        localCTime = in.readLong();
        isDir = in.readInt();
        category = in.readInt();
        size = in.readLong();
        md5 = in.readString();
        s3Handle = in.readString();
        property = in.readInt();
        isDelete = in.readInt();
        dlink = in.readString();
        thumbs = in.readParcelable(Thumbs.class.getClassLoader());
        resolution = in.readString();
        mDuration = in.readLong();
        originVideoMD5 = in.readString();
        videoCompressQuality = in.readInt();
        imageCompressQuality = in.readInt();
        // The parent arrives as a nested parcelable, so the whole ancestor chain is rebuilt. A
        // null parent is written as a null marker and read back as null.
        mParent = in.readParcelable(CloudFile.class.getClassLoader());
        mOwnerUK = in.readLong();
        mOperatorUK = in.readLong();
        mGid = in.readLong();
        wpFile = in.readInt();
        pl = in.readInt();
        tkbindId = in.readInt();
        permissionsCode = in.readInt();
        permissionsSource = in.readInt();
        ownerId = in.readLong();
        // Booleans travel as ints, and only the value 1 reads back as true.
        mIsMySharedSubDirectory = in.readInt() == 1;
        mIsMySharedRootDirectory = in.readInt() == 1;
        mImageStatus = in.readInt();
        mIsCollectionFile = in.readInt() == 1;
        mVideoProcess = in.readInt();
        realCategory = in.readString();
        picDocPreview = in.readString();
        extentTiny = in.readInt();
        imageOrientation = in.readString();
        superResVideoType = in.readInt();
    }

    /**
     * Order must mirror CloudFile(Parcel). mImageStatus and mVideoProcess are declared further
     * down the class but still sit in the middle of this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(localUrl);
        dest.writeString(filename);
        dest.writeLong(serverMTime);
        dest.writeLong(serverCTime);
        dest.writeLong(serverATime);
        dest.writeLong(localMTime);
        dest.writeLong(localCTime);
        dest.writeInt(isDir);
        dest.writeInt(category);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeString(s3Handle);
        dest.writeInt(property);
        dest.writeInt(isDelete);
        dest.writeString(dlink);
        dest.writeParcelable(thumbs, 0);
        dest.writeString(resolution);
        dest.writeLong(mDuration);
        dest.writeString(originVideoMD5);
        dest.writeInt(videoCompressQuality);
        dest.writeInt(imageCompressQuality);
        // Writes the parent recursively, so a deep ancestor chain makes the parcel grow with each
        // level.
        dest.writeParcelable(mParent, 0);
        dest.writeLong(mOwnerUK);
        dest.writeLong(mOperatorUK);
        dest.writeLong(mGid);
        dest.writeInt(wpFile);
        dest.writeInt(pl);
        dest.writeInt(tkbindId);
        dest.writeInt(permissionsCode);
        dest.writeInt(permissionsSource);
        dest.writeLong(ownerId);
        dest.writeInt(mIsMySharedSubDirectory ? 1 : 0);
        dest.writeInt(mIsMySharedRootDirectory ? 1 : 0);
        dest.writeInt(mImageStatus);
        dest.writeInt(mIsCollectionFile ? 1 : 0);
        dest.writeInt(mVideoProcess);
        dest.writeString(realCategory);
        dest.writeString(picDocPreview);
        dest.writeInt(extentTiny);
        dest.writeString(imageOrientation);
        dest.writeInt(superResVideoType);
    }

    /**
     * When this file has a non-empty path, only the path strings are compared, so two objects for
     * "/a.txt" are equal even with different ids. When the path is null or empty, the ids decide.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain CloudFile, even
        // with the same path.
        if (o == null || getClass() != o.getClass()) return false;

        CloudFile file = (CloudFile) o;

        if (TextUtils.isEmpty(path)) {
            return id == file.id;
        }

        return path.equals(file.path);

    }

    /**
     * Files without a path all hash to -1, so two of them that equals matches by id still land in
     * the same bucket.
     */
    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a new object filled from the cursor's current row. The caller must already have
     * positioned the cursor.
     */
    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        CloudFile file = new CloudFile();
        readFromCursor(cursor, file);
        return file;
    }
    /**
     * Every column is optional. getColumnIndex returns -1 for an absent column, and the field then
     * keeps its default, so queries with partial projections still work. The order matters in one
     * place: path and the my-shared flags must be set before the owner fallback below reads them.
     */
    protected void readFromCursor(Cursor cursor, CloudFile file) {
        int index = cursor.getColumnIndex("file_name");
        if (index >= 0) {
            file.filename = cursor.getString(index);
        }

        index = cursor.getColumnIndex("isdir");
        if (index >= 0) {
            file.isDir = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("server_path");
        if (index >= 0) {
            file.path = cursor.getString(index);

        }

        index = cursor.getColumnIndex("parent_path");
        if (index >= 0) {
            // Goes through the path constructor, which also builds every ancestor above this
            // parent.
            file.mParent = new CloudFile(cursor.getString(index));
        }

        index = cursor.getColumnIndex("file_size");
        if (index >= 0) {
            file.size = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("fid");
        if (index >= 0) {
            String fid = cursor.getString(index);

            if (!TextUtils.isEmpty(fid)) {
                // Parsed as a decimal long with no catch, unlike the constructor, so a non-numeric
                // fid throws out of readFromCursor.
                file.id = Long.parseLong(fid);
            }
        }

        index = cursor.getColumnIndex("file_category");
        if (index >= 0) {
            file.category = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("file_property");
        if (index >= 0) {
            file.property = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("file_md5");
        if (index >= 0) {
            file.md5 = cursor.getString(index);
        }

        index = cursor.getColumnIndex("server_ctime");
        if (index >= 0) {
            file.serverCTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("server_mtime");
        if (index >= 0) {
            file.serverMTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("wp_file");
        if (index >= 0) {
            file.wpFile = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("pl");
        if (index >= 0) {
            file.pl = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("tkbind_id");
        if (index >= 0) {
            file.tkbindId = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("permissions_code");
        if (index >= 0) {
            file.permissionsCode = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("permissions_source");
        if (index >= 0) {
            file.permissionsSource = cursor.getInt(index);
        }

        // The owner_uk column fills ownerId here and is read again below for mOwnerUK.
        index = cursor.getColumnIndex("owner_uk");
        if (index >= 0) {
            file.ownerId = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("client_ctime");
        if (index >= 0) {
            file.localCTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("client_mtime");
        if (index >= 0) {
            file.localMTime = cursor.getLong(index);
        }

        // These flags are set for every row, defaulting to false when the column is absent. The
        // owner fallback below needs them through isMySharedDirectory.
        int indexShareRoot = cursor.getColumnIndex("is_my_shared_root_directory");
        int collecionFileIndex = cursor.getColumnIndex("file_is_collection");
        file.mIsMySharedRootDirectory = indexShareRoot >= 0 && cursor.getInt(indexShareRoot) == 1;
        file.mIsCollectionFile = collecionFileIndex >= 0 && cursor.getInt(collecionFileIndex) == 1;

        // If owner_uk is absent, the owner UK falls back in this order: a my-shared directory
        // takes the signed-in account's UK, a path shared to this user takes the UK parsed from
        // the path, and anything else stays 0.
        index = cursor.getColumnIndex("owner_uk");
        if (index >= 0) {
            file.mOwnerUK = cursor.getLong(index);
        } else {
            if (file.isMySharedDirectory()) {
                file.mOwnerUK = AccountUtils.getInstance().getUk();
            } else if (file.isSharedToMeDirectory()) {
                Pair<Long, Long> ukAndFSId = Directories.parseShareIds(file.path);
                file.mOwnerUK = ukAndFSId.first;
            }
        }

        index = cursor.getColumnIndex("group_id");
        if (index >= 0) {
            file.mGid = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("image_status");
        if (index >= 0) {
            file.mImageStatus = cursor.getInt(index);
        }

        // 文件最后的访问时间
        index = cursor.getColumnIndex("server_atime");
        if (index >= 0) {
            file.serverATime = cursor.getLong(index);
        }

        //文件下载状态
        index = cursor.getColumnIndex("file_download_state");
        if (index >= 0) {
            file.fileDownloadState = cursor.getInt(index);
        }

        // Stored as an int, and only the value 1 means locally deleted.
        index = cursor.getColumnIndex("is_local_delete");
        if (index >= 0) {
            file.isLocalDelete = cursor.getInt(index) == 1;
        }
        index = cursor.getColumnIndex("real_category");
        if (index >= 0) {
            file.realCategory = cursor.getString(index);
        }

        //图片的width和height
        index = cursor.getColumnIndex("image_width");
        if (index >= 0) {
            file.mImageWidth = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("image_height");
        if (index >= 0) {
            file.mImageHeight = cursor.getInt(index);
        }

        // Read into the same field that getDuration returns. Each read is logged at debug level.
        index = cursor.getColumnIndex("duration");
        if (index >= 0) {
            file.mDuration = cursor.getLong(index);
            Logger2.d(TAG, "duration" + file.mDuration);
        }

        index = cursor.getColumnIndex("image_orientation");
        if (index >= 0) {
            file.imageOrientation = cursor.getString(index);
        }

        index = cursor.getColumnIndex("extent_tinyint7");
        if (index >= 0) {
            file.extentTiny = cursor.getInt(index);
        }

        // An int type code rather than a flag; isSuperResVideo treats only the value 1 as super
        // resolution.
        index = cursor.getColumnIndex("is_support_super_res");
        if (index >= 0) {
            file.superResVideoType = cursor.getInt(index);
        }
    }

    @Override
    public long getFileId() {
        return id;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    /**
     * get downloadtype
     */
    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public String getFileName() {
        return filename;
    }

    @Override
    public String getFileDlink() {
        return dlink;
    }

    @Override
    public String getFilePath() {
        return path;
    }

    /**
     * @return 获取默认的 smooth 转码视频的url
     */
    @Override
    public String getSmoothPath() {
        return smoothPath;
    }

    @Override
    public CloudFile getParent() {
        return mParent;
    }

    @Override
    public String getSourceDirPath() {
        return sourceDirPath;
    }

    @Override
    public int getTkbindId() {
        return tkbindId;
    }

    public String getRealCategory() {
        return realCategory;
    }

    public String getPicDocPreview() {
        return picDocPreview;
    }

    public int getextentTiny() {
        return extentTiny;
    }

    @Override
    public String getServerMD5() {
        return md5;
    }

    public long getServerCTime() {
        return serverCTime;
    }

    public long getServerMTime() {
        return serverMTime;
    }

    public long getServerATime() {
        return serverATime;
    }

    /**
     * An empty path falls back to filename. Otherwise everything up to and including the first ':'
     * is dropped, so "scheme:/apps/a.avi" becomes "/apps/a.avi". A path without a colon is
     * returned unchanged.
     */
    protected String getPath(String path) {
        if (TextUtils.isEmpty(path)) {
            path = filename;
        } else {
            int index = path.indexOf(':');
            if (index != -1) {
                // remove schema
                path = path.substring(index + 1);
            }
        }
        return path;
    }

    /**
     * @return File type that CloudFile use.
     */
    public int getFileType() {
        // The type comes from the filename and the directory flag, not from the server-provided
        // category field.
        return FileTypeUtils.getFileTypeCode(FileType.getType(filename, isDirectory()));
    }

    public final boolean isDirectory() {
        // Interpreting the raw isDir int is left to CloudFileContract.
        return CloudFileContract.isDirectory(isDir);
    }

    public void setDir(boolean isDir) {
        this.isDir = isDir ? 1 : 0;
    }

    public long getOwnerUK() {
        return mOwnerUK;
    }

    public void setOwnerUK(long ownerUK) {
        mOwnerUK = ownerUK;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * 设置默认的 smooth 转码视频的url
     */
    public final void setSmoothPath(String smoothPath) {
        this.smoothPath = smoothPath;
    }

    public int getDirectoryType() {
        // The directory type is a flag packed inside property and is read back through
        // CloudFileContract.
        return CloudFileContract.getStateFlag(property);
    }

    public int getDirectoryTypeWithShareToMeImageStatus() {
        // Reports 0 for a directory shared to this user whose image status is still 0, and the
        // plain directory type otherwise.
        return isSharedToMeDirectory() && !isImageReady() ? 0 : getDirectoryType();
    }

    public void setDirectoryType(int directoryType) {
        // Passes the current property along with the new type, and property is replaced by
        // whatever buildStateWithFlag returns.
        property = CloudFileContract.buildStateWithFlag(property, directoryType);
    }

    public void setThumbUrl(String url) {
        // Replaces the whole Thumbs object, so any other thumbnail URLs set before are dropped.
        thumbs = new Thumbs();
        thumbs.url1 = url;
    }

    public String getResolution() {
        return resolution;
    }

    public String getThumbUrl() {
        // Without thumbs there is no URL, so null is returned instead of throwing.
        if (thumbs == null) {
            return null;
        }
        return thumbs.url1;
    }

    public void setParent(CloudFile parent) {
        mParent = parent;
    }

    public void setSourceDirPath(String sourceDirPath) {
        this.sourceDirPath = sourceDirPath;
    }

    public final boolean isImage() {
        return FileType.getType(filename, isDirectory()) == FileType.IMAGE;
    }

    public final boolean isVideo() {
        return FileType.getType(filename, isDirectory()) == FileType.VIDEO;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public int getCategory() {
        return category;
    }


    @Override
    public void setFileName(String fileName) {
        this.filename = fileName;
    }

    public final void setFilePath(String path) {
        this.path = path;
    }

    public boolean isMySharedDirectory() {
        return mIsMySharedRootDirectory || isMySharedSubDirectory();
    }

    public boolean isCollectionFile() {
        return mIsCollectionFile;
    }

    /**
     * @return true if file is a shared by self and has a parent dir.
     */
    public boolean isMySharedSubDirectory() {
        return mIsMySharedSubDirectory;
    }

    public void setMySharedSubDirectory(boolean mySharedSubDirectory) {
        mIsMySharedSubDirectory = mySharedSubDirectory;
    }

    /**
     * @return return true if current file is a [shared by other user] directory.
     */
    public boolean isSharedToMeDirectory() {
        // The empty check short-circuits before Directories sees the path.
        // isSharedToMeRootAndSubDirectory below calls isSharePath without that check.
        return !TextUtils.isEmpty(path) && Directories.isSharePath(path);
    }

    public boolean isSharedToMeRootListDirectory() {
        return Directories.isShareRootPath(path);
    }

    /**
     * return true if current file is a "owner directory OR subdirectory in a directory which other user shared to own",
     * but not include the file does not contain a subdirectory which other user to shared own
     */
    public boolean isSharedToMeRootAndSubDirectory() {
        return Directories.isSharePath(path);
    }

    /**
     * return true if current file is "my shared" directory in root path.
     *
     */
    public boolean isMySharedRootListDirectory() {
        // Matches only the exact "/<myshare>" path, never a path beneath it.
        return TextUtils.isEmpty(path) ? false : "/<myshare>".equals(path);
    }

    /**
     * @return the part of shared path which means owner's path, if current file is not a directory shared by other user, just return empty
     */
    public String getSharedToMeDirectoryRootPath() {
        return Directories.getRelativeServerPath(path);
    }

    public int getProperty() {
        return property;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMySharedRootDirectory(boolean mySharedRootDirectory) {
        mIsMySharedRootDirectory = mySharedRootDirectory;
    }

    public boolean isMySharedRootDirectory() {
        return mIsMySharedRootDirectory;
    }

    public void setIsCollectionFile(boolean collectionFile) {
        mIsCollectionFile = collectionFile;
    }

    public void setVideoDuration(Long videoDuration) {
        mDuration = videoDuration;
    }

    public long getOperatorUK() {
        return mOperatorUK;
    }

    public long getGid() {
        return mGid;
    }

    /**
     * Any non-zero value counts as ready. setImageReady stores 1 or 0, but a cursor can load other
     * values.
     */
    private int mImageStatus;

    /**
     * 图片是否已经扫描识别.
     *
     * @return false：未扫描，true：已扫描
     */
    public boolean isImageReady() {
        return mImageStatus != 0;
    }

    public void setImageReady(boolean isImageReady) {
        this.mImageStatus = isImageReady ? 1 : 0;
    }

    /**
     * 视频转码状态
     */
    public int mVideoProcess;

    /**
     * 获取分享目录的根目录id
     *
     * @return 分享目录的根目录id，没有则返回0
     */
    public long getShareRootDirFid() {
        // A file shared to this user takes the second id parsed from its path. A my-shared file
        // walks from itself up the parent chain and takes the id of the first file flagged as
        // share root. Parents built from a path string never carry that flag, so the walk stops
        // above this file only when setParent supplied a flagged parent. In every other case the
        // result is 0.
        long fsid = 0;
        if (isSharedToMeDirectory()) {
            Pair<Long, Long> fsidAndShareFsid = Directories.parseShareIds(path);
            fsid = fsidAndShareFsid.second;
        } else if (isMySharedDirectory()) {
            CloudFile file = this;
            while (file != null) {
                if (file.isMySharedRootDirectory()) {
                    fsid = file.getFileId();
                    break;
                }
                file = file.getParent();
            }
        }
        return fsid;
    }

    /**
     * @return 是否使用子信息页样式
     */
    public boolean isSubInfoPageStyle() {
        // Every non-directory uses the sub-info style. A directory uses it if it is a my-shared
        // sub-directory, or if it sits in a shared-to-me tree without being that share's owner
        // root path.
        return !isDirectory() || (isSharedToMeRootAndSubDirectory() && !getFilePath().equals(getSharedToMeDirectoryRootPath())) || isMySharedSubDirectory();
    }

    /**
     * 是否是超清视频
     */
    public boolean isSuperResVideo() {
        return superResVideoType == 1;
    }

    @Override
    public String toString() {
        // Shows only path and category, enough to tell files apart in logs.
        return "CloudFile{" +
                "path='" + path + '\'' +
                ", category=" + category +
                '}';
    }

}
