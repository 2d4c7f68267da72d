package com.baidu.netdisk.ui.selfstarting

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.baidu.netdisk.utils.album.RomUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.util.Locale

@Tag("BrandConfigCover")
data class BrandConfigCover(
        @field:SerializedName("cfg_list")
        val list: List<BrandConfig>) : VersionedConfig(), Parcelable {

    // Narrows the configs by brand, then ROM name, ROM version and SDK level until a single one is left
    fun getMatch() = list.d("DEV src").let { configs ->
        val romName = RomUtils.getRomInfo().name.d("DEV rom name")
        val romVersion = RomUtils.getRomInfo().version.d("DEV rom ver")
        configs.asSequence()
            .filter {
                // Brand comparison ignores case; a config with a null brand never matches.
                it.brand?.lowercase(Locale.getDefault()) == Build.BRAND.lowercase(Locale.getDefault())
            }
            .run {
                when {
                    // Each stage stops as soon as exactly one candidate remains. With zero or
                    // several it narrows further, so an empty brand match falls through to a null
                    // result at the end.
                    count() == 1 -> first()
                    else -> filter {
                        // Only ROM names equal to the detected one are kept; the comparison is
                        // case-sensitive, unlike the brand check.
                        it.osName == romName
                    }.run {
                        when {
                            count() == 1 -> first()
                            else -> filter { it.osVersion == romVersion }.run {
                                when {
                                    count() == 1 -> first()
                                    else -> filter { it.androidVersion?.toInt() == Build.VERSION.SDK_INT }.firstOrNull()
                                }
                            }
                        }
                    }
                }
            }
    }.d("getMatch")
            ?.selfStartingGuideConfig

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The count is written first so createFromParcel knows how many BrandConfig entries
            // follow. For example, two entries are written as 2 followed by the five strings of
            // each entry.
            writeInt(list.size)
            // Each entry is written inline, with no per-item header, so the reader has to call
            // BrandConfig.CREATOR the same number of times.
            list.forEach { entry -> entry.writeToParcel(this, 0) }
        }
    }

    companion object{

        @JvmField val CREATOR: Parcelable.Creator<BrandConfigCover> = BrandConfigCoverCreator()
    }

    class BrandConfigCoverCreator: Parcelable.Creator<BrandConfigCover>{
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel data.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): BrandConfigCover {
            return source.readInt().let {
                // The read count is also used as the ArrayList's initial capacity.
                BrandConfigCover(ArrayList<BrandConfig>(it).apply {
                    for (index in 0 until it) {
                        add(BrandConfig.CREATOR.createFromParcel(source))
                    }
                })
            }
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<BrandConfigCover?> {
            return arrayOfNulls(size)
        }
    }

}
