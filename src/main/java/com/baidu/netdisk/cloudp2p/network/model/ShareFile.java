/*
 * Represents one file entry from an IM message body, built from a CloudFile, from a Parcel, or
 * from separate values. The value constructor normalizes the path through getPath; the CloudFile
 * constructor copies the path unchanged. getMd5 gives an identity key that also works for
 * directories, and getFileType maps the name to a type code.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

/**
 * 对应于IM消息体中文件列表项
 * 
 */
public class ShareFile implements Parcelable {

    public long id;
    
    public String path;

    public String filename;

    public int isDir;

    public long size;

    public String md5;

    public int category;

    public long serverCTime;
    
    public long serverMTime;

    private static final String TAG = "ShareFile";

    public static final Parcelable.Creator<ShareFile> CREATOR = new Parcelable.Creator<ShareFile>() {

        @Override
        public ShareFile[] newArray(int size) {
            return new ShareFile[size];
        }

        @Override
        public ShareFile createFromParcel(Parcel source) {
            return new ShareFile(source);
        }
    };

    /**
     * Copies the path as is, without the colon stripping the value constructor applies.
     */
    public ShareFile(CloudFile file) {
        id = file.id;
        path = file.path;
        filename = file.filename;
        size = file.size;
        md5 = file.md5;
        isDir = file.isDir;
        category = file.category;
        serverCTime = file.serverCTime;
        serverMTime = file.serverMTime;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public ShareFile(Parcel parcel) {
        id = parcel.readLong();
        path = parcel.readString();
        filename = parcel.readString();
        isDir = parcel.readInt();
        size = parcel.readLong();
        md5 = parcel.readString();
        category = parcel.readInt();
        serverCTime = parcel.readLong();
        serverMTime = parcel.readLong();
    }

    /**
     * 指定名称、大小、路径、服务器创建时间、服务器修改时间创建文件项
     * 
     * @param filename
     *            名称
     * @param path
     *            文件路径
     * @param size
     *            大小
     * @param serverCTime
     *            服务器创建时间
     */
    public ShareFile(String filename, int isDir, long size, String path,
                     String md5, int category, long id, long serverCTime, long serverMTime) {
        // filename must be set before getPath runs, because getPath falls back to it when the path
        // is empty.
        this.filename = filename;
        this.isDir = isDir;
        this.path = getPath(path);
        this.size = size;
        this.md5 = md5;
        this.id = id;
        this.category = category;
        this.serverCTime = serverCTime;
        this.serverMTime = serverMTime;
    }

    /**
     * Drops everything up to and including the first colon. For example, "x:/a/b.txt" becomes
     * "/a/b.txt" and "a:b:c" becomes "b:c". A null or empty path returns the filename.
     */
    protected String getPath(String path) {
        // 去掉第一个':'及其之前的部分；路径为空时使用文件名
        if (!TextUtils.isEmpty(path)) {
            int index = path.indexOf(':');
            if (index != -1) {
                path = path.substring(index + 1);
            }
        }else {
            path = filename;
        }
        return path;
    }
    
    /**
     * Directories carry no md5 value, so path and filename are joined as the key. For example,
     * path "/docs/" and name "img" give "/docs/img".
     */
    public final String getMd5() {
        if (CloudFileContract.isDirectory(isDir)) {
            return path + filename;
        }
        return md5;
    }

    /**
     * Resolves a FileType from the name and the directory flag, then converts it to its numeric
     * code.
     */
    public int getFileType() {
        return FileTypeUtils.getFileTypeCode(FileType.getType(filename,
                CloudFileContract.isDirectory(isDir)));
    }
 
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(filename);
        dest.writeInt(isDir);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeInt(category);
        dest.writeLong(serverCTime);
        dest.writeLong(serverMTime);
    }

}
