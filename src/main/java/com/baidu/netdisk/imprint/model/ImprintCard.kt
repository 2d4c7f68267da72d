/*
 * Holds one card's data, which the @Column annotations map to table columns and the
 * @SerializedName annotations map to JSON keys, and lets it travel between Android components as a
 * Parcelable. The numeric cardType is turned into an ImprintCardType when read, and position is a
 * mutable left/right marker set after construction. writeToParcel and CREATOR must handle the same
 * fields in the same order, and each nullable number is preceded by a 0/1 presence flag. Factory
 * builds placeholder cards for the two CardCreateType values.
 */
package com.baidu.netdisk.imprint.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * The column name and the JSON key differ for two fields: logoUrl is stored as logo_url but parsed
 * from cover_photo, and smartMakeTitle is stored as smart_make_title but parsed from logo_title.
 * isSmall and position have neither annotation, so they get only their defaults from these
 * mappings.
 */
data class ImprintCard(
    @Column("_id")
    private val id: Long,
    @Column("card_id")
    @SerializedName("card_id")
    val cardId: String,
    // 1故事岛,2人物岛,3地点岛,4物品岛
    @Column("card_type")
    @SerializedName("card_type")
    val cardType: Int,
    @Column("card_name")
    @SerializedName("card_name")
    val cardName: String? = null,
    @Column("card_time")
    @SerializedName("card_time")
    val cardTime: Long? = 0,
    @Column("image_num")
    @SerializedName("image_num")
    val imageCount: Int? = null,
    @Column("logo_url")
    @SerializedName("cover_photo")
    val logoUrl: String? = null,
    // cover_path-本地封面路径
    @Column("cover_path")
    @SerializedName("cover_path")
    val coverPath: String? = null,
    @Column("cover_md5")
    @SerializedName("cover_md5")
    val coverMd5: String? = null,
    @Column("cover_thumb")
    @SerializedName("cover_thumb")
    val coverThumb: String? = null,
    @Column("country")
    @SerializedName("country")
    val country: String? = null,
    @Column("province")
    @SerializedName("province")
    val province: String? = null,
    @Column("city")
    @SerializedName("city")
    val city: String? = null,
    @Column("relation")
    @SerializedName("relation")
    val relation: String? = null,
    @Column("emotion_title")
    @SerializedName("emotion_title")
    val emotionTitle: String? = null,
    @Column("strategy")
    @SerializedName("strategy")
    val strategy: Int? = null,
    @Column("title_date")
    @SerializedName("title_date")
    val titleDate: String? = null,
    @Column("cover_fs_id")
    @SerializedName("cover_fs_id")
    val coverFsId: String? = null,
    // 卡片自定义标题
    @Column("smart_make_title")
    @SerializedName("logo_title")
    val smartMakeTitle: String? = null,
    //跳转页面的链接地址
    @Column("jump_link")
    @SerializedName("jump_link")
    val jumpLink: String? = null,
    //做集类型
    @Column("make_type")
    @SerializedName("make_type")
    val makeType: String? = null,
    var isSmall: Boolean = false,
    // 左右位置标记
    private var position: Int = 0
) : Parcelable {

    // This is computed on every access and not stored. A code with no branch, such as 0, 7 or 13,
    // falls to UNKNOW.
    val imprintCardType: ImprintCardType
        get() {
            return when (cardType) {
                1 -> ImprintCardType.STORY
                2 -> ImprintCardType.PEOPLE
                3 -> ImprintCardType.LOCATION
                4 -> ImprintCardType.THING
                5 -> ImprintCardType.TYPE_CALENDAR //日历
                6 -> ImprintCardType.TYPE_SMART_MAKE //智能做集
                11 -> ImprintCardType.OPERATION
                12 -> ImprintCardType.BACKUP_GUIDE
                else -> ImprintCardType.UNKNOW
            }
        }

    // position uses 1 for left, 2 for right and 0 for unmarked. A fresh card therefore answers
    // false to both isPositionLeft and isPositionRight.
    fun markPositionLeft() {
        position = 1
    }

    fun markPositionRight() {
        position = 2
    }

    fun isPositionLeft(): Boolean = position == 1

    fun isPositionRight(): Boolean = position == 2

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents() = 0

    // The write order here is the exact order that createFromParcel reads back, so adding or
    // moving a field means changing both in step.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(cardId)
        dest.writeInt(cardType)
        dest.writeString(cardName)
        // A null writes only the flag 0. A value writes 1 and then the value, so a cardTime of 5
        // becomes 1 followed by 5L. Because cardTime defaults to 0 and not null, it usually takes
        // the second path.
        if (cardTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cardTime)
        }
        if (imageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageCount)
        }
        dest.writeString(logoUrl)
        dest.writeString(coverPath)
        dest.writeString(coverMd5)
        dest.writeString(coverThumb)
        dest.writeString(country)
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(relation)
        dest.writeString(emotionTitle)
        if (strategy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(strategy)
        }
        dest.writeString(titleDate)
        dest.writeString(coverFsId)
        dest.writeString(smartMakeTitle)
        dest.writeString(jumpLink)
        dest.writeString(makeType)
        // The Boolean goes out as 1 or 0, and the reader turns any non-zero value back into true.
        dest.writeInt(if (isSmall) 1 else 0)
        dest.writeInt(position)
    }

    companion object Factory {
        /**
         * The when needs no else branch, because it covers every CardCreateType. Both cards get id
         * 0 and all the default fields. Their types 11 and 12 come back from imprintCardType as
         * OPERATION and BACKUP_GUIDE.
         */
        fun createCard(type: CardCreateType): ImprintCard {
            return when (type) {
                CardCreateType.OPERATION -> ImprintCard(0, "operation", 11)
                CardCreateType.BACKUP_GUIDE -> ImprintCard(0, "back_up", 12)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ImprintCard> = object : Parcelable.Creator<ImprintCard> {
            override fun createFromParcel(source: Parcel): ImprintCard {
                // Each argument reads one value from the parcel in constructor order. For a
                // flagged field, the flag is read first: non-zero reads the value and zero gives
                // null. cardId is asserted non-null, which matches the constructor, where cardId
                // cannot be null when written.
                return ImprintCard(
                    source.readLong(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() != 0) source.readLong() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt()
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ImprintCard?> {
                return arrayOfNulls(size)
            }
        }
    }

}
