/*
 * Derives a per-account SHA-256 hex digest of a value, joined with a fixed text and the account's
 * uk.
 */
package com.baidu.netdisk.cloudimage;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.utils.crypto.SHA256Util;

public class CloudImageCrypto {

    public static String encrypt(String value){
        value = value + "_" + "SALT_PLACEHOLDER_" + AccountUtils.getInstance().getUk();
        return SHA256Util.sha256Hex(value.getBytes());
    }
}
