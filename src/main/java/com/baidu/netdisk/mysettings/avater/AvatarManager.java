package com.baidu.netdisk.mysettings.avater;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The account's avatar on this device: the picture last set from here, kept in the app's files,
 * and whether the cloud's one has to be fetched again.
 */
public class AvatarManager {

    private static final String TAG = "AvatarManager";

    private static final String AVATAR_FILE = "avatar.jpg";

    private static final AvatarManager INSTANCE = new AvatarManager();

    private volatile boolean mNeedRefresh = true;

    public static AvatarManager getInstance() {
        return INSTANCE;
    }

    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
    }

    /** Fetches the user's profile (with its avatar address) from the cloud again, unless the kept picture is current. */
    public void refreshAvatar() {
        if (mNeedRefresh) {
            PersonInfoErrorHandler.getSelfInfo(BaseApplication.getContext(), null, true);
        }
    }

    public void saveAvatarBytes(byte[] avatarBytes) {
        File file = new File(BaseApplication.getContext().getFilesDir(), AVATAR_FILE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(avatarBytes);
        } catch (IOException e) {
            Logger2.w(TAG, "saveAvatarBytes", e);
        }
    }
}
