/*
 * Defines one file abstraction over plain paths, document URIs and content URIs. Callers can query
 * metadata, open streams or descriptors, copy, rename and delete without knowing which storage
 * backs the file.
 */
package com.baidu.netdisk.partition

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * 公共的文件操作封装
 */
interface RFile {

    fun name(): String

    fun delete2(context: Context): Boolean

    fun length(): Long

    fun getMimeType(): String

    /**
     * 是否是文件夹
     */
    fun isDirectory(): Boolean

    fun isFile(): Boolean

    fun hasChildren(): Boolean

    fun exists(): Boolean

    /**
     * 是否是图片
     */
    fun isImage(): Boolean

    /**
     * 是否是视频
     */
    fun isVideo(): Boolean

    fun lastModified(): Long

    fun path(): String

    fun getUri(): Uri

    fun getUriString(): String

    /**
     * Callers that omit a mode get "w" for output streams and "rw" for descriptors. onError, when
     * given, receives a description of a failure to open.
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream2(context: Context): InputStream?

    @Throws(FileNotFoundException::class)
    fun openOutputStream2(context: Context, mode: String = "w"): OutputStream?


    @Throws(FileNotFoundException::class)
    fun openFileDescriptor2(context:Context,mode:String="rw", onError:((String)->Unit)?=null): ParcelFileDescriptor?

    /**
     * 文件内容的复制
     * context
     * newFile 输出的文件
     */
    @Throws(FileNotFoundException::class)
    fun copyTo(context: Context, newFile: RFile): Boolean

    /**
     * 文件的重命名
     */
    fun renameTo(destRFile:RFile): Boolean
}
