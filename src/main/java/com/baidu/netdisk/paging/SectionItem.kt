package com.baidu.netdisk.paging

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.google.gson.annotations.SerializedName

/**
 * <p>
 *      分页影像中间展示对象
 * </p>
 *
 */
class SectionItem(
    section: SectionInfo,
    position: Int,
    @SerializedName("media")
    val media: CloudFile
) : SectionPagingItem<SectionInfo>(section, position) {

    /**
     * 用于判断item数据是否完全相同
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SectionItem) {
            return false
        }
        // Only the media's file id, path and taken time are compared; the section and position
        // play no part in equality.
        return (media.fileId == other.media.fileId) &&
                (media.path == other.media.path) &&
                (media.mDateTaken == other.media.mDateTaken)
    }

    /**
     * 用于判断两个对象是否同一ITEM
     */
    override val id: Long
        get() {
            var result = hashCode()
            result = 31 * result + section.viewStartPos
            result = 31 * result + section.viewEndPos
            result = 31 * result + section.date
            return result.toLong()
        }

    /**
     * The id additionally mixes in the section's view range and date, so the same file under a
     * shifted section gets a different id.
     */
    override fun hashCode(): Int {
        var result = media.fileId.hashCode()
        result = 31 * result + media.path.hashCode()
        result = 31 * result + media.mDateTaken.hashCode()
        return result
    }
}
