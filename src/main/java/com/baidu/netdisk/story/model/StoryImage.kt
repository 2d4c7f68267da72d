/*
 * Models one image in a story and carries it between two forms. Gson fills the fields that have
 * serialized names from server JSON, and the column annotations map fields to and from a database
 * row. To store an image, the caller calls toContentValues with a story id. It writes every
 * JSON-sourced value under the column names from StoryImageContract, decoding the path and taking
 * the size from the parsed resolution.
 */
package com.baidu.netdisk.story.model

import android.net.Uri
import com.baidu.netdisk.cloudimage.io.model.ImageResolution
import com.baidu.netdisk.story.model.StoryImageContract.categoryColumn as CATEGORY
import com.baidu.netdisk.story.model.StoryImageContract.cityColumn as CITY
import com.baidu.netdisk.story.model.StoryImageContract.countryColumn as COUNTRY
import com.baidu.netdisk.story.model.StoryImageContract.dateTakenColumn as DATE_TAKEN
import com.baidu.netdisk.story.model.StoryImageContract.dayColumn as DAY
import com.baidu.netdisk.story.model.StoryImageContract.districtColumn as DISTRICT
import com.baidu.netdisk.story.model.StoryImageContract.fsidColumn as FSID
import com.baidu.netdisk.story.model.StoryImageContract.heightColumn as HEIGHT
import com.baidu.netdisk.story.model.StoryImageContract.md5Column as MD5
import com.baidu.netdisk.story.model.StoryImageContract.monthColumn as MONTH
import com.baidu.netdisk.story.model.StoryImageContract.orientationColumn as ORIENTATION
import com.baidu.netdisk.story.model.StoryImageContract.pathColumn as PATH
import com.baidu.netdisk.story.model.StoryImageContract.provinceColumn as PROVINCE
import com.baidu.netdisk.story.model.StoryImageContract.serverCtimeColumn as SERVER_CTIME
import com.baidu.netdisk.story.model.StoryImageContract.serverFilenameColumn as SERVER_FILENAME
import com.baidu.netdisk.story.model.StoryImageContract.serverMtimeColumn as SERVER_MTIME
import com.baidu.netdisk.story.model.StoryImageContract.sizeColumn as SIZE
import com.baidu.netdisk.story.model.StoryImageContract.statusColumn as STATUS
import com.baidu.netdisk.story.model.StoryImageContract.storyIdColumn as STORY_ID
import com.baidu.netdisk.story.model.StoryImageContract.streetColumn as STREET
import com.baidu.netdisk.story.model.StoryImageContract.widthColumn as WIDTH
import com.baidu.netdisk.story.model.StoryImageContract.yearColumn as YEAR
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.ContentValues

/**
 * id and storyId have only column annotations, so they come from database rows, not JSON. width
 * and height are the same. resolution has only a serialized name, so it is filled from JSON and
 * never read back from a row.
 */
data class StoryImage(

    @Column("_id") private val id: Long,

    @Column("story_id") private val storyId: String,

    @SerializedName("fsid") @Column("fsid") val fsId: String,
    @SerializedName("category") @Column("category") val category: Int?,

    @SerializedName("size") @Column("size") val size: Long?,

    @SerializedName("status") @Column("status") val status: Int?,

    @SerializedName("year") @Column("year") val year: Int?,
    @SerializedName("month") @Column("month") val month: Int?,
    @SerializedName("day") @Column("day") val day: Int?,

    @SerializedName("path") @Column("path") val path: String,

    @SerializedName("md5") @Column("md5") val md5: String,

    @SerializedName("server_ctime") @Column("server_ctime") val serverCTime: Long,
    @SerializedName("server_mtime") @Column("server_mtime") val serverMTime: Long,

    @SerializedName("server_filename") @Column("server_filename") val name: String,

    @SerializedName("date_taken") @Column("date_taken") val dateTaken: Long?,

    @SerializedName("country") @Column("country") val country: String?,
    @SerializedName("province") @Column("province") val province: String?,
    @SerializedName("city") @Column("city") val city: String?,
    @SerializedName("district") @Column("district") val district: String?,
    @SerializedName("street") @Column("street") val street: String?,


    @SerializedName("orientation") @Column("orientation") val orientation: String?,
    @SerializedName("resolution") val resolution: ImageResolution?,
    @Column("width") val width: Int?,
    @Column("height") val height: Int?
) {

    // The story column gets sId, not the stored storyId, so the caller decides which story the row
    // belongs to. id is not written, so the row key is left to the database.
    fun toContentValues(sId: String) = ContentValues {
        FSID - fsId
        STORY_ID - sId
        CATEGORY - category
        SIZE - size
        STATUS - status
        YEAR - year
        MONTH - month
        DAY - day
        // Stores the path with percent escapes decoded, so "/pics/a%20b.jpg" becomes "/pics/a
        // b.jpg".
        PATH - Uri.decode(path)
        MD5 - md5
        SERVER_CTIME - serverCTime
        SERVER_MTIME - serverMTime
        // The JSON field server_filename is held as name and written back under the server
        // filename column.
        SERVER_FILENAME - name
        DATE_TAKEN - dateTaken
        COUNTRY - country
        PROVINCE - province
        CITY - city
        DISTRICT - district
        STREET - street
        ORIENTATION - orientation
        // width and height are written from the parsed resolution
        WIDTH - resolution?.width
        // When resolution is null, both columns get null. The width and height properties
        // themselves are not read here, so values loaded from a row are not carried over.
        HEIGHT - resolution?.height
    }
}
