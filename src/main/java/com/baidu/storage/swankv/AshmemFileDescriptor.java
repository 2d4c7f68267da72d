/*
 * Parcelable carrier for an ashmem region: a name, a raw file descriptor and a size. Writing wraps
 * the descriptor in a ParcelFileDescriptor so binder can pass it to another process. Reading
 * detaches the received descriptor back into a raw int held by this object. The constructor reads
 * name, descriptor and size in the same order writeToParcel writes them.
 */
package com.baidu.storage.swankv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

public class AshmemFileDescriptor implements Parcelable {

    private final String mName;
    private int mAshmemFD = -1;
    private final int mSize;

    public AshmemFileDescriptor(final String name, final int ashmemFD, final int size) {
        this.mName = name;
        this.mAshmemFD = ashmemFD;
        this.mSize = size;
    }

    protected AshmemFileDescriptor(final Parcel in) {
        mName = in.readString();
        // detachFd takes the descriptor out of the wrapper, so this object holds it and the
        // discarded wrapper will not close it.
        mAshmemFD = ParcelFileDescriptor.CREATOR.createFromParcel(in).detachFd();
        mSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(mName);
            // fromFd duplicates mAshmemFD, and PARCELABLE_WRITE_RETURN_VALUE has the wrapper close
            // that duplicate after writing, so the original descriptor stays open here.
            ParcelFileDescriptor.fromFd(mAshmemFD).writeToParcel(dest, flags |
                    Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeInt(mSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Marks the parcel as carrying a file descriptor.
        return CONTENTS_FILE_DESCRIPTOR;
    }

    public String getName() {
        return mName;
    }

    public int getAshmemFD() {
        return mAshmemFD;
    }

    public int getSize() {
        return mSize;
    }

    public static final Creator<AshmemFileDescriptor> CREATOR = new Creator<AshmemFileDescriptor>() {
        @Override
        public AshmemFileDescriptor createFromParcel(Parcel in) {
            return new AshmemFileDescriptor(in);
        }

        @Override
        public AshmemFileDescriptor[] newArray(int size) {
            return new AshmemFileDescriptor[size];
        }
    };
}
