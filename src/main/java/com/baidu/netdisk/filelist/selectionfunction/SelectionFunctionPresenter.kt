/*
 * Builds the list of selected models from the view model's cursor, selected index set and
 * selection state, and passes through the selection count and focused item. getSelectedItems walks
 * the view model's cursor, so it moves that cursor's position as a side effect. The two properties
 * call their getter methods again on every read.
 */
package com.baidu.netdisk.filelist.selectionfunction

import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either

@Tag("SelectionFunctionPresenter")
class SelectionFunctionPresenter<MODEL>(private val fileListViewModel: FileListViewModel<MODEL>) {

    @Suppress("UNCHECKED_CAST")
    fun getSelectedItems() : List<MODEL> {
        val viewDataFlow = fileListViewModel.getCursorData().value
        // Any of these three values may be null before the view model has data; the cast reads the
        // index set as a mutable set of ints.
        val selectedIndics = fileListViewModel.selectionModel.getSelectedIndexes().value as MutableSet<Int>?
        val selectionState = fileListViewModel.selectionModel.getSelectionState().value

        val selectedItems = ArrayList<MODEL>()
        if (null == viewDataFlow || null == selectedIndics || null == selectionState) {
            return selectedItems
        }

        // Each step yields the same cursor object, moved one row on, until moveToNext fails. The
        // lazy filter and map turn each row into a model before the cursor moves to the next row.
        fun getSequence() : Sequence<ObjectCursor<MODEL>> {
            return generateSequence { if (viewDataFlow.moveToNext()) viewDataFlow else null }
        }

        return try {
            when (selectionState) {
                // nothing is selected
                0 ->
                    selectedItems
                // single selection: the item at the lowest selected index
                1 ->
                    if (selectedIndics.isEmpty()) selectedItems else selectedIndics.min()?.let { if (viewDataFlow.moveToPosition(it)) listOf(viewDataFlow.createObject()) else selectedItems } ?: selectedItems
                // the indexes are the selected items
                2 ->
                    if (selectedIndics.isEmpty() || !viewDataFlow.moveToFirst()) selectedItems else {
                        // moveToFirst only proved that rows exist. Rewinding to -1 makes the
                        // sequence's first moveToNext land on row 0 instead of skipping it.
                        viewDataFlow.moveToPosition(-1)
                        getSequence().filter { selectedIndics.contains(it.position) }.map { it.createObject() }.toList()
                    }
                // everything except the indexes is selected
                3 ->
                    if (selectedIndics.size == viewDataFlow.count || !viewDataFlow.moveToFirst()) selectedItems else {
                        viewDataFlow.moveToPosition(-1)
                        getSequence().filter { !selectedIndics.contains(it.position) }.map { it.createObject() }.toList()
                    }
                else ->
                    emptyList()
            }
        } catch (throwable: Throwable) {
            // Any throwable raised while reading the cursor ends in an empty list.
            val either: Either<Throwable, Unit> = failure(e(throwable))
            when (either) {
                is Either.Left -> Either.Left(e(either.value.toString()))
                is Either.Right -> either
            }
            emptyList()
        }
    }

    /** The use cases' property names for the selected items and the focused item. */
    @get:JvmName("selectedItemList")
    val selectedItems get() = getSelectedItems()

    @get:JvmName("focusedItemOrNull")
    val focusedItem get() = getFocusedItem()

    fun getSelectionCount() : Int {
        return fileListViewModel.selectionCount
    }

    @Suppress("UNCHECKED_CAST")
    fun getFocusedItem() : MODEL? {
        return fileListViewModel.getFocusedItem()
    }
}
