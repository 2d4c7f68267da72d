/*
 * Fixed-capacity FIFO queue over an array that, once full, overwrites its oldest element on each
 * add instead of rejecting it. head, tail and size describe the live range, and scans walk size
 * slots from head, wrapping with modulo capacity. Removals from the middle shift one contiguous
 * run of the array by a slot rather than rebuilding it. The queue's own mutating methods bump
 * modCount so an iterator can notice changes made around it.
 */
package com.baidu.netdisk.transfer.transmitter.ratecaculator.window;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;

/**
 * 固定长度的环形缓冲队列
 * 在需要维护固定长度的数据队列的情况下使用，写满后新元素覆盖最旧的元素
 */
public class RingBuffer<E> implements Queue<E> {
    /**
     * Live elements occupy size slots from head through tail, possibly wrapping past the array
     * end; slots outside that range are ignored.
     */
    private Object[] elements;
    // 环形缓冲区容量
    private int capacity;
    // 队列头部的索引
    private int head;
    // 队列尾部的索引
    private int tail;
    // 环形缓冲区元素个数
    private int size;

    /*
     * This field is used to keep track of the number of modifications
     * to this RingBuffer.
     */
    private int modCount = 0;

    public RingBuffer(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: " + capacity);

        this.elements = new Object[capacity];
        this.capacity = capacity;
        head = 0;
        // Chosen so the first add, which advances tail before writing, writes slot 0.
        tail = (0 - 1) % capacity;
        size = 0;
    }

    @Override
    public boolean add(E e) {
        modCount++;
        // Advance tail before writing; size grows until it reaches capacity, and head is
        // recomputed as the slot size - 1 behind tail. Example with capacity 3 holding a, b, c in
        // slots 0 to 2: adding d sets tail 0, keeps size 3 and gives head (0 + 1 + 3 - 3) % 3 = 1,
        // leaving b, c, d.
        tail = (tail + 1) % this.capacity;
        elements[tail] = e;
        size = size + 1 > this.capacity ? size : size + 1;
        head = (tail + 1 + this.capacity - size) % this.capacity;
        return true;
    }

    @Override
    public E element() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        return (E) elements[head];
    }

    @Override
    public boolean offer(E e) {
        return add(e);
    }

    @Override
    public E peek() {
        return size == 0 ? null : (E) elements[head];
    }

    @Override
    public E poll() {
        modCount++;
        if (size == 0)
            return null;
        E obj = (E) elements[head];
        // Only head moves; tail stays, so the freed slot is reused once add wraps around to it.
        head = (head + 1) % capacity;
        size--;
        return obj;
    }

    @Override
    public E remove() {
        modCount++;
        if (size == 0)
            throw new NoSuchElementException();
        E obj = (E) elements[head];
        head = (head + 1) % capacity;
        size--;
        return obj;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Each element goes through add, so a collection larger than capacity leaves only its last
        // capacity elements.
        for (E e : collection) {
            add(e);
        }
        return true;
    }

    @Override
    public void clear() {
        // Only size is reset; head and tail stay, and the next add recomputes head from tail, so
        // the buffer restarts at the slot after the old tail.
        modCount++;
        size = 0;
    }

    @Override
    public boolean contains(Object o) {
        if (o == null) {
            // This scans only the live range, starting from head and wrapping around the array end.
            for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
                if (elements[index] == null) {
                    return true;
                }
            }
        } else {
            for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
                if (o.equals(elements[index])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        if (collection.size() > size) {
            return false;
        }
        for (Object e : collection) {
            if (!contains(e)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new RingBufferIterator();
    }

    @Override
    public boolean remove(Object o) {
        modCount++;
        int index = head;
        if (o == null) {
            for (int count = 0; count < size; ++count, index = (index + 1) % capacity) {
                if (elements[index] == null) {
                    // If the match is at or after head in the array, the count elements from head
                    // to just before it shift one slot forward and head advances; otherwise it
                    // lies in the wrapped part, so the elements after it up to tail shift back one
                    // slot and tail retreats. Example with capacity 5, head 3 and a, b, c, d in
                    // slots 3, 4, 0, 1: removing c (slot 0) copies slot 1 into 0 and sets tail 0;
                    // removing b (slot 4) copies slot 3 into 4 and sets head 4.
                    if (index >= head) {
                        System.arraycopy(elements, head, elements, (head + 1) % capacity, count);
                        head = (head + 1) % capacity;
                        size--;
                    } else {
                        System.arraycopy(elements, index + 1, elements, index, size - count - 1);
                        tail = (tail - 1) % capacity;
                        size--;
                    }
                    return true;
                }
            }
        } else {
            for (int count = 0; count < size; ++count, index = (index + 1) % capacity) {
                if (o.equals(elements[index])) {
                    if (index >= head) {
                        System.arraycopy(elements, head, elements, (head + 1) % capacity, count);
                        head = (head + 1) % capacity;
                        size--;
                    } else {
                        System.arraycopy(elements, index + 1, elements, index, size - count - 1);
                        tail = (tail - 1) % capacity;
                        size--;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        Iterator<E> iterator = iterator();
        // The local count records removals made through the iterator, which leave the field
        // untouched and so do not trip its modification check; the total is added to the field
        // afterwards and also decides the result.
        int modCount = 0;
        while (iterator.hasNext()) {
            if (collection.contains(iterator.next())) {
                iterator.remove();
                modCount++;
            }
        }
        this.modCount += modCount;
        return modCount != 0;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Iterator<E> iterator = iterator();
        int modCount = 0;
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
                modCount++;
            }
        }
        this.modCount += modCount;
        return modCount != 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[size];
        for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
            array[count] = elements[index];
        }
        return array;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // A too-small array is replaced by a new one of the same component type sized to fit;
        // otherwise the given array is filled in place and, if longer, gets a null right after the
        // last element.
        if (array.length < size) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), this.size);
            for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
                array[count] = (T) elements[index];
            }
            return array;
        }
        for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
            array[count] = (T) elements[index];
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        for (int count = 0, index = head; count < size; ++count, index = (index + 1) % capacity) {
            if (count != 0) {
                builder.append(',');
                builder.append(' ');
            }
            if (index >= 0 && index < elements.length) {
                builder.append(elements[index]);
            }
        }
        return builder.append(']').toString();
    }

    /**
     * cursor and lastRet are offsets from head, not array slots, and are turned into slots with
     * (head + offset) % capacity on access.
     */
    private class RingBufferIterator implements Iterator<E> {
        /**
         * Index of element to be returned by subsequent call to next.
         */
        int cursor = 0;

        /**
         * Index of element returned by most recent call to next.
         * Reset to -1 if this element is deleted by a call to remove.
         */
        int lastRet = -1;

        /**
         * The modCount value that the iterator believes that the backing
         * buffer should have.  If this expectation is violated, the iterator
         * has detected concurrent modification.
         */
        int expectedModCount = modCount;

        @Override
        public boolean hasNext() {
            return cursor != size();
        }

        @Override
        public E next() {
            checkForComodification();
            int i = cursor;
            Object next = elements[(head + i) % capacity];
            lastRet = i;
            cursor = i + 1;
            return (E) next;
        }

        @Override
        public void remove() {
            if (lastRet == -1)
                throw new IllegalStateException();
            checkForComodification();

            // Same two-way shift as remove(Object), with lastRet serving as the count of elements
            // before the removed one.
            int removeIndex = (head + lastRet) % capacity;
            if (removeIndex >= head) {
                System.arraycopy(elements, head, elements, (head + 1) % capacity, lastRet);
                head = (head + 1) % capacity;
                size--;
            } else {
                System.arraycopy(elements, removeIndex + 1, elements, removeIndex, size - lastRet - 1);
                tail = (tail - 1) % capacity;
                size--;
            }

            // Either shift moves every later element down one offset, so the cursor steps back to
            // avoid skipping the next one.
            if (lastRet < cursor) {
                cursor--;
            }
            lastRet = -1;
        }

        final void checkForComodification() {
            if (modCount != expectedModCount)
                throw new ConcurrentModificationException();
        }
    }
}
