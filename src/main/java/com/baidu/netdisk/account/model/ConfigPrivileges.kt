package com.baidu.netdisk.account.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The privileges that the stored server config ("private_level_privilege") grants, one set a
 * product, keyed by the product's name; the set of an account with no product is under
 * "no_product". An empty or unreadable config leaves every set null, so callers use their
 * defaults.
 */
class ConfigPrivileges(json: String?) {

    private val byProduct: Map<String, ConfigAccountPrivileges> = runCatching {
        Gson().fromJson<Map<String, ConfigAccountPrivileges>>(json, object : TypeToken<Map<String, ConfigAccountPrivileges>>() {}.type)
    }.getOrNull() ?: emptyMap()

    val mVipPrivilege get() = byProduct["vip"]
    val mSVipPrivilege get() = byProduct["svip"]
    val mAudioVideoCard get() = byProduct["privilegecard_audio_video"]
    val mBackUpPackage get() = byProduct["privilegecard_life"]
    val mAudioVisual get() = byProduct["privilegecard_audio_visual"]
    val mWorkPackage get() = byProduct["privilegecard_work"]
    val mNotVipPrivilege get() = byProduct["no_product"]
}
