/*
 * Turns one file-diff JSON response into a Chunk whose ChunkOperations hold ready-made SQL
 * fragments: comma-joined value tuples, escaped deleted paths, fs_id lists, and separate media
 * tuples with year, month and day columns. deserialize checks errno first and passes a non-empty
 * "entries" object to parseEntries. It then reports statistics and returns the cursor, has_more
 * and reset flags with the highest server_mtime seen. The builders, escaper and date formatters
 * are instance state reused on every call, so calls on one instance must not overlap.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import android.database.DatabaseUtils
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.cloudfile.storage.db.SortNameConverter
import com.baidu.netdisk.common.db.base.DbStatistics
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.utils.PathUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("NOTHING_TO_INLINE")
@Tag("JsonDeserializer")
class FileDiffDeserializer(private val helper:CloudFileProviderHelper, private val from:String) : JsonDeserializer<Chunk> {

    /**
     * Set on the first report, so the two statistics events fire at most once per instance.
     */
    private var reported = false
    /**
     * Always evaluates to true here, so statistics and maxServerMTime tracking are always on.
     */
    private val trackingEnabled: Boolean by lazy { true }

    private val sortNameConverter = SortNameConverter()

    /**
     * Each builder holds one comma-joined list. It is cleared at the start of parseEntries and
     * reused for every chunk.
     */
    private val deletedKeys: StringBuilder by lazy { StringBuilder() }
    private val deletedFsIds: StringBuilder by lazy { StringBuilder() }
    private val valueTuples: StringBuilder by lazy { StringBuilder() }
    private val valueFsTails: StringBuilder by lazy { StringBuilder() }
    private val imageValues: StringBuilder by lazy { StringBuilder() }
    private val imageDeletedKeys: StringBuilder by lazy { StringBuilder() }

    /**
     * Always true, so the fs_id lists are always produced.
     */
    private val includeFsIds: Boolean by lazy { true }

    /**
     * Scratch buffer for sqlEscapeString; its content is copied to a String before the buffer is
     * reused.
     */
    private val escaper: StringBuilder by lazy { StringBuilder() }
    private val defaultLocale: Locale by lazy { Locale.getDefault() }

    /**
     * These formatters use the default locale and time zone, so the date columns depend on the
     * device settings.
     */
    private val yearFormat=  SimpleDateFormat("yyyy",defaultLocale)
    private val monthFormat= SimpleDateFormat("MM",defaultLocale)
    private val dayFormat = SimpleDateFormat("dd",defaultLocale)

    /**
     * A value of -1 means no positive server_mtime has been seen yet. parseEntries never resets
     * it, so it is the maximum over every chunk this instance parsed.
     */
    private var maxServerMTime = -1L

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Chunk {
        // asJsonObject throws if the element is not a JSON object.
        val jsonObject =  json?.asJsonObject ?: throw JSONException("json is null")

        // Checked before any entry is read, so an error response never produces a Chunk.
        jsonObject.throwIfError()

        var operations: ChunkOperations?=null

        // Entries are parsed only when they form a non-empty object; otherwise operations stays
        // null.
        jsonObject.get("entries")?.let {
            if (it.isJsonObject) {
                it.asJsonObject.entrySet().takeIf { !it.isEmpty() }?.run {
                    operations= parseEntries(this)
                }
            }
        }

        //Report parse statistics.
        reportStatistics(operations)

        // A missing has_more or reset defaults to false, and a missing cursor gives null.
        return Chunk(operations,jsonObject.get("cursor")?.asString,jsonObject.get("has_more")?.asBoolean ?: false,jsonObject.get("reset")?.asBoolean ?: false,maxServerMTime)
    }

    private fun reportStatistics(operations: ChunkOperations?) {
        // Continuation requests tagged "HAS_MORE" are never counted.
        if(!trackingEnabled || from=="HAS_MORE")return

        if(!reported){
            reported = true

            DbStatistics.getStatistics().reportEvent("file_diff_parse_all2",from)

            // The let block returns false for a non-null value, so this is true only when
            // operations is null, that is, for an empty chunk.
            if(operations?.let { false }?:true){
                DbStatistics.getStatistics().reportEvent("file_diff_parse_empty2",from)
            }
        }
    }

    /**
     * Each entry key is the file path and each value is its metadata object. The first* flags put
     * a comma before every item except the first in each list.
     */
    private fun parseEntries(entries: Set<Map.Entry<String, JsonElement>>): ChunkOperations {
        clear()

        var firstValue = true
        var firstDeleted = true


        var firstImageValue = true
        var firstImageDeleted = true

        entries.forEach { entry ->
            val entryPath = entry.key
            val entryValue = entry.value.asJsonObject
            //The entry has data.
            if (entryValue != null) {
                //escaped path.
                val path = sqlEscapeString(entryPath)
                //get obj is deleted?
                val isDel = entryValue.get("isdelete")?.asInt ?: 0
                //entry.fs_id.
                val fsId = entryValue.get("fs_id")?.asString?.let { sqlEscapeString(it) }
                // Entries without fs_id are skipped completely, deletions included.
                if (fsId != null) {
                    //is it directory.
                    val isDir = entryValue.get("isdir")?.asInt ?: 0
                    //entry category
                    val category = entryValue.get("category")?.asInt ?: 0
                    // Example: a file with category 3 or 1 gives 1; a directory with category 3,
                    // or a file with category 2, gives 0.
                    val isMedia = if ((isDir == 0) && (category == 3 || category == 1)) 1 else 0

                    val mTime = entryValue.get("server_mtime")?.asLong ?: 0

                    //is it deleted?
                    if (isDel != 0) {
                        // deletedKeys and deletedFsIds share this flag, so both lists stay aligned
                        // one for one.
                        if (firstDeleted) {
                            firstDeleted = false
                        } else {
                            deletedKeys.append(",")
                            if (includeFsIds) {
                                deletedFsIds.append(",")
                            }
                        }
                        // Media deletions are also kept in their own list, which has its own
                        // separator flag.
                        if (isMedia != 0) {
                            if (firstImageDeleted) {
                                firstImageDeleted = false
                            } else {
                                imageDeletedKeys.append(",")
                            }
                            imageDeletedKeys.append(path)
                        }

                        deletedKeys.append(path)
                        if (includeFsIds) {
                            deletedFsIds.append(fsId)
                        }
                    } else {
                        //file(normal)
                        val serverFilename = entryValue.get("server_filename")?.asString
                        val filename = sqlEscapeString(serverFilename)

                        val serverCtime = entryValue.get("server_ctime")?.asLong ?: 0

                        val localCtime = entryValue.get("local_ctime")?.asLong ?: 0
                        val localMtime = entryValue.get("local_mtime")?.asLong ?: 0

                        // A missing md5 becomes the SQL empty-string literal ''.
                        val md5Str = entryValue.get("md5")?.asString?.let {
                            sqlEscapeString(it)
                        } ?: "''"


                        val size = entryValue.get("size")?.asLong ?: 0

                        // The parent is taken from the raw path and escaped only afterwards.
                        val parent = sqlEscapeString(PathUtils.FileUtils2.getParentPath(entryPath))

                        val key = sqlEscapeString(sortNameConverter.convert2(serverFilename))

                        val share = entryValue.get("share")?.asInt ?: -1
                        val noShare = (share == -1)

                        // When share is absent, both flags are 0 and the helper is not called.
                        val mySharedRoot = if (noShare) 0 else helper.getMySharedRootFlag(share)

                        val fileCollection = if (noShare) 0 else helper.getFileCollectionFlag(share)

                        val atime = entryValue.get("server_atime")?.asLong ?: 0

                        val wpfile = entryValue.get("wpfile")?.asInt ?: 0

                        val playlevel = entryValue.get("pl")?.asInt ?: 0

                        val barindId = entryValue.get("tkbind_id")?.asInt ?: 0

                        // Both a missing and an empty real_category become ''.
                        val realCategory = entryValue.get("real_category")?.asString?.let {
                            if (it.isEmpty()) "''" else sqlEscapeString(it)
                        } ?: "''"


                        //build a tuple for a value.
                        val valueHead = "($fsId,$filename"
                        // valueStart holds 12 columns shared with the media tuple; valueTuple adds
                        // 9 more, 21 in total. valueFsEnd is just "(fsId,filename)".
                        val valueStart = "$valueHead,$path,$parent,$key,$md5Str,$size,$category,$serverCtime,$mTime,$localCtime,$localMtime"
                        val valueTuple = "$valueStart,$isDir,$share,$mySharedRoot,$fileCollection,$atime,$wpfile,$playlevel,$barindId,$realCategory)"
                        val valueFsEnd = if (includeFsIds) "$valueHead)" else null

                        // valueTuples and valueFsTails share this flag, so both hold the same
                        // number of tuples.
                        if (firstValue) {
                            firstValue = false
                        } else {// separate tuples.
                            valueTuples.append(",")
                            valueFsEnd?.let {
                                valueFsTails.append(",")
                            }
                        }
                        valueTuples.append(valueTuple)

                        valueFsEnd?.let {
                            valueFsTails.append(it)
                        }


                        if (isMedia != 0) {
                            // local_ctime is preferred and server_ctime is the fallback. Example:
                            // localCtime 0 and serverCtime 1000 gives 1000 seconds, which becomes
                            // 1,000,000 ms below.
                            val mediaCTime = if (localCtime > 0L) localCtime else serverCtime

                            val date = Date(mediaCTime * 1000)

                            val year = yearFormat.format(date)
                            val month = monthFormat.format(date)
                            val day = dayFormat.format(date)

                            // The media tuple has 19 columns: the 12 shared ones, the chosen time,
                            // then year, month and day written twice.
                            val imageValue = "$valueStart,$mediaCTime,$year,$month,$day,$year,$month,$day)"

                            if (firstImageValue) {
                                firstImageValue = false
                            } else {// separate tuples.
                                imageValues.append(",")
                            }

                            imageValues.append(imageValue)
                        }
                    }

                    if (trackingEnabled) {
                        // Only positive times count, so entries without server_mtime never lower
                        // the maximum or replace -1.
                        if (mTime > 0L && (mTime > maxServerMTime)) maxServerMTime = mTime
                    }
                }
            }
        }

        // A field is null when its list received no item; the fs_id fields are also null when
        // includeFsIds is false.
        return ChunkOperations(
            if (firstValue) null else valueTuples.toString(),
            if (firstDeleted) null else deletedKeys.toString(),
            if (firstValue || !includeFsIds) null else valueFsTails.toString(),
            if (firstDeleted || !includeFsIds) null else deletedFsIds.toString(),
            if (firstImageValue) null else imageValues.toString(),
            if (firstImageDeleted) null else imageDeletedKeys.toString())
    }

    private inline fun buildImageRow(primaryTime:Long, fallbackTime:Long, prefix:String):String{
        val time=if(primaryTime>0)primaryTime else fallbackTime

        val date= Date(1000*time)

        val year = yearFormat.format(date)
        val month = monthFormat.format(date)
        val day = dayFormat.format(date)
        return "${prefix},$time,$year,$month,$day,$year,$month,$day)"
    }

    /**
     * maxServerMTime is left untouched here, so it keeps growing across chunks.
     */
    private fun clear(){
        deletedKeys.setLength(0)
        valueTuples.setLength(0)
        deletedFsIds.setLength(0)
        valueFsTails.setLength(0)

        imageValues.setLength(0)
        imageDeletedKeys.setLength(0)
    }

    /**
     * A nonzero errno throws the exception built by NetworkErrorHandler.createException from errno
     * and errmsg; a missing errno counts as 0.
     */
    private inline fun JsonObject.throwIfError(){
        (get("errno")?.asInt ?: 0).takeIf { it != 0 }?.run{
            throw NetworkErrorHandler.createException(d(this, "errno"),d(get("errmsg")?.asString,"errorMessage"), null)
        }
    }

    /**
     * appendEscapedSQLString wraps the value in single quotes and doubles any embedded quote. The
     * toString copy keeps the result valid after the buffer is cleared again.
     */
    private inline fun sqlEscapeString(value:String?):String{
        escaper.setLength(0)
        DatabaseUtils.appendEscapedSQLString(escaper, value)
        return escaper.toString()
    }
}
