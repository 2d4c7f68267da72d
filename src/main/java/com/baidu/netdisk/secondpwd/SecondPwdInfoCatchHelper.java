package com.baidu.netdisk.secondpwd;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

import java.util.Locale;

/**
 * The safe box's directory as the second-password user info stores it, and whether a path lies in
 * it.
 */
public class SecondPwdInfoCatchHelper {

    private static final String DEFAULT_SAFE_BOX_DIR = "/_pcs_.safebox";

    public String getSafeBoxPath() {
        String dir = new SafeBoxProviderHelper(AccountUtils.getInstance().getBduss())
                .queryFirstValue(BaseApplication.getContext());
        return TextUtils.isEmpty(dir) ? DEFAULT_SAFE_BOX_DIR : dir;
    }

    /**
     * The safe box directory itself or a path below it; server paths compare without case.
     */
    public boolean isSafeBoxPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String dir = getSafeBoxPath().toLowerCase(Locale.ROOT);
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.equals(dir) || lower.startsWith(dir.endsWith("/") ? dir : dir + "/");
    }
}
