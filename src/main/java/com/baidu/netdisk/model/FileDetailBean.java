/*
 * Holds one shared-file message row and carries it between a database cursor and a Parcel.
 * initFromCursor or initFromTagCursor fill the fields from a query row. initFromCursor also
 * derives mToUk through buildFromUK, and getToUK later returns that value. The Parcel constructor
 * and writeToParcel must keep the fields in the same order and types, since Parcel data has no
 * field names.
 */
package com.baidu.netdisk.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.KernelLog.Logger;

public class FileDetailBean implements Parcelable {
    private static final String TAG = "FileDetailBean";

    public static final Parcelable.Creator<FileDetailBean> CREATOR = new Parcelable.Creator() {

        @Override
        public FileDetailBean[] newArray(int size) {
            return new FileDetailBean[size];
        }

        @Override
        public FileDetailBean createFromParcel(Parcel in) {
            return new FileDetailBean(in);
        }
    };

    public int mType;
    public long mMsgId;
    public long mFromUk;
    public long mConversationUk;
    public long mToUk;
    public String mAvatarUrl;
    public String mUname;
    public long mGid;
    public long mTime;
    public int isDir;
    public int filesCount;
    public int mStatus;
    /**
     * Starts at -1, not 0; neither cursor reader sets it, and the Parcel round trip keeps whatever
     * value it holds.
     */
    public int mCategorySort = -1;
    public int mMsgType;
    public int mRole;

    public FileDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both methods.
     */
    public FileDetailBean(Parcel in) {
        mType = in.readInt();
        mMsgId = in.readLong();
        mFromUk = in.readLong();
        mConversationUk = in.readLong();
        mToUk = in.readLong();
        mAvatarUrl = in.readString();
        mUname = in.readString();
        mGid = in.readLong();
        mTime = in.readLong();
        isDir = in.readInt();
        filesCount = in.readInt();
        mStatus = in.readInt();
        mCategorySort = in.readInt();
        mMsgType = in.readInt();
        mRole = in.readInt();
    }

    /**
     * Picks the other party relative to the signed-in account. If the current uk sent the message,
     * the recipient is the conversation uk; otherwise the recipient is the current uk. Example:
     * with current uk 100, mFromUk 100 and conversationUK 200, mToUk becomes 200; with mFromUk 300
     * it becomes 100. mFromUk must already be set.
     */
    public void buildFromUK(long conversationUK) {
        long bdUkInt = AccountUtils.getInstance().getUk();
        if (mFromUk == bdUkInt) {
            mToUk = conversationUK;
        } else {
            mToUk = bdUkInt;
        }
    }

    // 来自该系统账号的类型 4 消息，会话对象为发送方本身
    public long getToUK() {
        // Overrides mToUk only for this one sender value combined with mMsgType 4; every other
        // message gets the value set by buildFromUK or read from the Parcel.
        if (2890734439L == mFromUk && mMsgType == 4) {
            return mFromUk;
        }
        return mToUk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mMsgId);
        dest.writeLong(mFromUk);
        dest.writeLong(mConversationUk);
        dest.writeLong(mToUk);
        dest.writeString(mAvatarUrl);
        dest.writeString(mUname);
        dest.writeLong(mGid);
        dest.writeLong(mTime);
        dest.writeInt(isDir);
        dest.writeInt(filesCount);
        dest.writeInt(mStatus);
        dest.writeInt(mCategorySort);
        dest.writeInt(mMsgType);
        dest.writeInt(mRole);
    }

    /**
     * Fills fields from the current cursor row. msg_id and uk are read without a presence check,
     * so the cursor must contain both; any other missing column leaves its field at its previous
     * value.
     */
    public void initFromCursor(Cursor cursor) {
        int colIndex = -1;
        mMsgId = cursor.getLong(cursor.getColumnIndex("msg_id"));
        mFromUk = cursor.getLong(cursor.getColumnIndex("uk"));
        colIndex = cursor.getColumnIndex("conversation_uk");
        if (colIndex >= 0) {
            mConversationUk = cursor.getLong(colIndex);
            // Must stay after mFromUk is read, because buildFromUK compares it with the current
            // account; without a conversation_uk column, mToUk keeps its old value.
            buildFromUK(mConversationUk);
        }

        colIndex = cursor.getColumnIndex("group_id");
        if (colIndex >= 0) {
            mGid = cursor.getLong(colIndex);
        }

        colIndex = cursor.getColumnIndex("avatar_url");
        if (colIndex >= 0) {
            mAvatarUrl = cursor.getString(colIndex);
        }

        colIndex = cursor.getColumnIndex("name");
        if (colIndex >= 0) {
            mUname = cursor.getString(colIndex);
        } else if (cursor.getColumnIndex("uname") >= 0) {
            mUname = cursor.getString(cursor.getColumnIndex("uname"));
        }

        colIndex = cursor.getColumnIndex("ctime");
        if (colIndex >= 0) {
            mTime = cursor.getLong(colIndex);
        }

        colIndex = cursor.getColumnIndex("status");
        if (colIndex >= 0) {
            mStatus = cursor.getInt(colIndex);
        }

        colIndex = cursor.getColumnIndex("is_dir");
        if (colIndex >= 0) {
            isDir = cursor.getInt(colIndex);
        }

        colIndex = cursor.getColumnIndex("files_count");
        if (colIndex >= 0) {
            filesCount = cursor.getInt(colIndex);
        }

        // files_msg_type wins over msg_type. If neither exists, an error is logged and mMsgType
        // keeps its earlier value, which getToUK depends on.
        colIndex = cursor.getColumnIndex("files_msg_type");
        if (colIndex >= 0) {
            mMsgType = cursor.getInt(colIndex);
        } else {
            if ((colIndex = cursor.getColumnIndex("msg_type")) >= 0) {
                mMsgType = cursor.getInt(colIndex);
            } else {
                Logger.e(TAG, "don't has msgtype column");
            }
        }
        colIndex = cursor.getColumnIndex("role");
        if (colIndex >= 0) {
            mRole = cursor.getInt(colIndex);
        }
    }

    /**
     * Variant for tag query rows: the id, time and count come from tag_msg_id, tag_msg_ctime and
     * tag_msg_count. uk, tag_msg_ctime, status and is_dir must be present, and mConversationUk,
     * mToUk and mMsgType are left untouched.
     */
    public void initFromTagCursor(Cursor cursor) {
        int colIndex;
        mMsgId = cursor.getLong(cursor.getColumnIndex("tag_msg_id"));
        mFromUk = cursor.getLong(cursor.getColumnIndex("uk"));
        colIndex = cursor.getColumnIndex("group_id");
        if (colIndex >= 0) {
            mGid = cursor.getLong(colIndex);
        }

        colIndex = cursor.getColumnIndex("avatar_url");
        if (colIndex >= 0) {
            mAvatarUrl = cursor.getString(colIndex);
        }

        colIndex = cursor.getColumnIndex("name");
        if (colIndex >= 0) {
            mUname = cursor.getString(colIndex);
        } else if (cursor.getColumnIndex("uname") >= 0) {
            mUname = cursor.getString(cursor.getColumnIndex("uname"));
        }

        mTime = cursor.getLong(cursor.getColumnIndex("tag_msg_ctime"));
        mStatus = cursor.getInt(cursor.getColumnIndex("status"));
        isDir = cursor.getInt(cursor.getColumnIndex("is_dir"));
        colIndex = cursor.getColumnIndex("tag_msg_count");
        if (colIndex >= 0) {
            filesCount = cursor.getInt(colIndex);
        }

        colIndex = cursor.getColumnIndex("role");
        if (colIndex >= 0) {
            mRole = cursor.getInt(colIndex);
        }
    }

    /**
     * True only when CloudFileContract.isDirectory reports isDir as not a directory and filesCount
     * is exactly 1; a count of 0 or more than 1 gives false.
     */
    public boolean isSingeFile() {
        return !CloudFileContract.isDirectory(isDir) && filesCount == 1 ? true : false;
    }
}
