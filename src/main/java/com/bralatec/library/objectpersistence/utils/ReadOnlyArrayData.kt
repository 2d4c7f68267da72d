/*
 * Implements the read-only List interface on top of two members a subclass supplies, count() and
 * get(index). Searches, iteration, sublists and size are all derived from these by index and scan
 * linearly, so each call reflects the count at that moment.
 */
package com.bralatec.library.objectpersistence.utils

/**
 * Read-only collection
 * [U] item type
 */
abstract class ReadOnlyArrayData<U> : List<U> {


    abstract fun count(): Int

    override fun contains(element: U): Boolean {
        // find walks iterator(), so a miss scans all count() items.
        return find {
            it == element
        } != null
    }

    override fun containsAll(elements: Collection<U>): Boolean {
        // An empty collection yields true.
        elements.forEach {
            if (!contains(it)) {
                return false
            }
        }
        return true
    }

    override fun indexOf(element: U): Int {
        forEachIndexed { index, u ->
            if (u == element) {
                return index
            }
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        // A negative count is treated as empty.
        return count() <= 0
    }


    override fun iterator(): Iterator<U> {
        return ReadOnlyIterator()
    }

    override fun lastIndexOf(element: U): Int {
        // Scans backward, so the highest matching index wins.
        for (index in count() - 1 downTo 0) {
            if (get(index) == element) {
                return index
            }
        }
        return -1
    }


    override fun listIterator(): ListIterator<U> {
        return ReadOnlyListIterator(0)
    }

    override fun listIterator(index: Int): ListIterator<U> {
        return ReadOnlyListIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<U> {
        // Copies into a new ArrayList rather than returning a view; fromIndex == toIndex gives an
        // empty list.
        val list = ArrayList<U>()
        for (i in fromIndex until toIndex) {
            list.add(get(i))
        }
        return list
    }

    override val size: Int
        get() = count()


    override fun toString(): String {
        return "ArrayData size: ${count()} ${this.hashCode()}"
    }

    /**
     * Iterates by index through [count] and [get].
     */
    private inner class ReadOnlyIterator : Iterator<U> {

        private var currentIndex: Int = 0

        override fun hasNext(): Boolean {
            // count() is checked again on each step.
            return currentIndex < count()
        }

        override fun next(): U {
            return get(currentIndex++)
        }

    }

    private inner class ReadOnlyListIterator(private val startIndex: Int = 0) : ListIterator<U> {

        private var currentIndex = startIndex

        override fun hasNext(): Boolean {
            return currentIndex < count()
        }

        override fun hasPrevious(): Boolean {
            // Backward movement stops at startIndex, not 0: after listIterator(2) and next(),
            // previous() returns item 2 again, and then hasPrevious is false.
            return currentIndex > startIndex
        }

        override fun next(): U {
            return get(currentIndex++)
        }

        override fun nextIndex(): Int {
            return currentIndex
        }

        override fun previous(): U {
            // Stepping back past the start index throws IllegalStateException.
            if(currentIndex == startIndex){
                throw IllegalStateException("currentIndex:$currentIndex == startIndex:$startIndex")
            }
            return this@ReadOnlyArrayData.get(--currentIndex)
        }

        override fun previousIndex(): Int {
            return currentIndex-1
        }

    }


}
