/*
 * Decides where groups (sections) begin in a cursor-backed list. It caches each group key's first
 * position in positionByKey. isGroupStart compares a row with the row before it. fitsSpan,
 * isNextGroupStart and getGroupHeadIndex reuse or fill the same cache. Entries stay until
 * clearIndex runs.
 */
package com.baidu.netdisk.filelist.base

import com.baidu.netdisk.db.cursor.ObjectCursor

/**
 * 统一处理“分组首项”相关能力：
 * 1. 分组标签构建。
 * 2. 分组首项判定与缓存。
 * 3. 成组判断等。
 */

abstract class FileListSectionProvider<M, T> {
    /**
     * Maps a group key to its first row's position, with one entry per key.
     */
    private val positionByKey = HashMap<T, Int>()
    abstract fun getGroupLabel(groupKey: M): String

    protected abstract fun getGroupKey(item: M): T

    /**
     * Expects the cursor to already sit on position, because it steps back one row and then
     * forward one. Example: for keys A,A,B at rows 0..2, row 2 (B) sees previous key A, caches B→2
     * and returns true.
     */
    fun isGroupStart(position: Int, item: M, objectCursor: ObjectCursor<M>): Boolean {
        val key = getGroupKey(item)
        val cached = positionByKey[key]
        if (cached == position) {
            return true
        }
        if (cached != null && cached != position) {
            return false
        }
        val prev = if (objectCursor.moveToPrevious()) objectCursor.createObject() else null
        // No previous row means position 0. The cursor is moved back to it and the group is cached
        // as starting there.
        if (prev == null) {
            objectCursor.moveToPosition(position)
            positionByKey[key] = position
            return true
        }
        objectCursor.moveToNext()
        if (getGroupKey(prev) == key) {
            return false
        }
        positionByKey[key] = position
        return true
    }

    /**
     * True while the item lies within its group's first span rows. Example: span 3 with head
     * cached at 4 gives true for row 6 (4+3>6). Row 7 falls through to compare with row 4.
     */
    fun fitsSpan(span: Int, position: Int, item: M, objectCursor: ObjectCursor<M>): Boolean {
        if (span <= 1) {
            return false
        }
        val key = getGroupKey(item)
        val cached = positionByKey[key]
        if (cached != null && cached + span > position) {
            return true
        }
        // Without a usable cache entry, a different key span rows back counts as fitting. Same key
        // does not.
        val candidate = if (objectCursor.moveToPosition(position - span)) objectCursor.createObject() else null
        if (candidate != null) {
            val otherKey = getGroupKey(candidate)
            objectCursor.moveToPosition(position)
            if (key != otherKey) {
                return true
            } else {
                return false
            }
        } else {
            // Rows before index span have no row span back and always fit.
            objectCursor.moveToPosition(position)
            return true
        }
    }

    fun isNextGroupStart(
        position: Int,
        objectCursor: ObjectCursor<M>?
    ): Boolean {
        if (objectCursor != null) {
            val nextPosition = position + 1
            if (positionByKey.values.contains(nextPosition)) return true
            // Running past the last row counts as a group start, so the final row closes its
            // group.
            val hasNext = objectCursor.moveToPosition(nextPosition)
            if (!hasNext) return true
            val next = objectCursor.createObject()
            return isGroupStart(nextPosition, next, objectCursor)
        } else {
            return false
        }
    }

    fun getGroupHeadIndex(
        position: Int,
        objectCursor: ObjectCursor<M>?
    ): Int {
        if (objectCursor != null) {
            if (!objectCursor.moveToPosition(position)) {
                return 0
            }
            val item = objectCursor.createObject()
            val key = getGroupKey(item)
            val cachedPosition = positionByKey[key]
            if (cachedPosition != null) {
                return cachedPosition
            }
            // Walks backwards until the key changes, then caches the row after it as the head.
            // Reaching the top caches 0. The cursor is left where the walk stopped.
            while (objectCursor.moveToPrevious()) {
                val curKey = getGroupKey(objectCursor.createObject())
                if (curKey != key) {
                    val headIndex = objectCursor.getPosition() + 1
                    positionByKey[key] = headIndex
                    return headIndex
                }
            }
            positionByKey[key] = 0
            return 0
        } else {
            return 0
        }
    }

    internal fun clearIndex() {
        positionByKey.clear()
    }
}
