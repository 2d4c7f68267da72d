/*
 * A Parcelable, versioned config holding the advertise configs read from the cfg_list JSON field.
 * The list may be null.
 */
package com.baidu.netdisk.advertise

import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class AdvertiseArea(@SerializedName("cfg_list") val list: List<AdvertiseConfig>?) : VersionedConfig(), Parcelable
