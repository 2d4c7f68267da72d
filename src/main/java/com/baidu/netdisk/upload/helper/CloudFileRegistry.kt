/*
 * Keeps an in-memory table from local file path to its CloudFile and lets listeners wait on a
 * path. registerFile stores the file and then calls every listener of that path, while addCallback
 * also calls the new listener at once if the file is already stored, so either call may come
 * first. The map lock and the callback lock are each taken alone, never one inside the other.
 */
package com.baidu.netdisk.upload.helper

import com.baidu.netdisk.cloudfile.io.model.CloudFile

object CloudFileRegistry {
    private val map: MutableMap<String, CloudFile> = mutableMapOf()
    private val callbacksByPath: MutableMap<String, MutableSet<(String, CloudFile) -> Unit>> = mutableMapOf()

    fun registerFile(localPath: String, cloudFile: CloudFile) {
        synchronized(map) {
            map[localPath] = cloudFile
        }
        notifyCallbacks(localPath)
    }

    private fun notifyCallbacks(localPath: String) {
        // Read while holding the map lock.
        val cloudFile: CloudFile? = synchronized(map) { map[localPath] }
        if (cloudFile == null) {
            return
        }
        synchronized(callbacksByPath) {
            // toList copies the set first, so a callback that removes itself while being called
            // does not disturb the loop.
            callbacksByPath[localPath]?.toList()?.forEach { callback ->
                callback(localPath, cloudFile)
            }
        }
    }


    fun addCallback(localPath: String, callback: (String, CloudFile) -> Unit) {
        synchronized(callbacksByPath) {
            // Being a set, adding the same function object twice keeps a single entry.
            callbacksByPath.getOrPut(localPath) { mutableSetOf() }.add(callback)
        }
        // 立刻通知
        val cloudFile: CloudFile? = synchronized(map) { map[localPath] }
        if (cloudFile != null) {
            synchronized(callbacksByPath) {
                callback(localPath, cloudFile)
            }
        }
    }

    fun removeCallback(localPath: String, callback: (String, CloudFile) -> Unit) {
        synchronized(callbacksByPath) {
            callbacksByPath[localPath]?.remove(callback)
        }
    }
}
