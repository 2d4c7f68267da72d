/*
 * Parcelable album profile that Gson maps by sex, birthday, relationship and nickname. Every field
 * is private, nullable and defaults to null, so AlbumInfo() is a valid empty value.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlbumInfo(
        @SerializedName("sex")
        private val sex: Int? = null,

        @SerializedName("birthday")
        private val birthday: Long ?= null,

        @SerializedName("relationship")
        private val relationship: String? = null,

        @SerializedName("nickname")
        private val nickname : String? = null) : Parcelable
