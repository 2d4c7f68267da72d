/*
 * Accumulates written characters in a growable char array and returns them with toString, reusing
 * arrays through a per-thread cache. The constructor takes the cached array if one exists, while
 * growth and close put arrays back, so a writer belongs to one thread and should be closed only
 * after toString has been read.
 */
package com.baidu.netdisk.library.json.efficiency.writer;

import java.io.Writer;

/**
 * 该类派生自Writer，去掉了同步逻辑，并添加了按线程缓存的buffer池以复用char数组
 */
public final class BufferWriter extends Writer {

    /**
     * Holds at most one spare array per thread; a writer that takes it clears the slot, so two
     * writers on one thread never share an array.
     */
    private static final ThreadLocal<char[]> bufferCache = new ThreadLocal();
    /**
     * Size limit in chars, 131072, for arrays handed back to the cache.
     */
    private static int maxPooledSize = 128 * 1024;

    private char buf[];
    private int count;

    public BufferWriter() {
        this(2048);
    }

    public BufferWriter(int initialSize) {
        if (initialSize <= 0)
            throw new IllegalArgumentException("Negative initial size: " + initialSize);
        // A cached array is used regardless of initialSize, so the starting capacity may differ
        // from the one requested.
        buf = bufferCache.get();
        if (buf != null) {
            bufferCache.set(null);
        } else {
            buf = new char[initialSize];
        }
        count = 0;
    }

    public void write(int c) {
        int newcount = count + 1;
        if (newcount > buf.length) {
            ensureCapacity(newcount);
        }
        buf[count] = (char) c;
        count = newcount;
    }

    public void write(char cbuf[], int off, int len) {
        if (off < 0 || off > cbuf.length || len < 0 ||
                off + len > cbuf.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        int newcount = count + len;
        if (newcount > buf.length)
            ensureCapacity(newcount);
        System.arraycopy(cbuf, off, buf, count, len);
        count = newcount;
    }

    private void ensureCapacity(int minimumCapacity) {
        char oldArrays[] = buf;
        // Grows by half plus one, so 2048 becomes 3073; if a single write needs more, as writing
        // 5000 chars into an empty 2048 buffer, the new length is exactly 5000.
        int newCapacity = (oldArrays.length >> 1) + oldArrays.length + 1;
        char newArrays[] = new char[newCapacity >= minimumCapacity ? newCapacity : minimumCapacity];
        System.arraycopy(buf, 0, newArrays, 0, count);
        // 旧的数组若不太大，放回线程缓存以便复用
        if (buf.length < maxPooledSize) {
            // Only a larger array replaces an already cached one, so the cache keeps the biggest
            // spare below the limit.
            char[] old = bufferCache.get();
            if (old == null || old.length < buf.length) {
                bufferCache.set(buf);
            }
        }
        buf = newArrays;
    }

    @Override
    public BufferWriter append(CharSequence csq) {
        String s = (csq == null ? "null" : csq.toString());
        write(s, 0, s.length());
        return this;
    }

    @Override
    public BufferWriter append(CharSequence csq, int start, int end) {
        CharSequence cs = (csq == null ? "null" : csq);
        String s = cs.subSequence(start, end).toString();
        write(s, 0, s.length());
        return this;
    }

    @Override
    public BufferWriter append(char c) {
        write(c);
        return this;
    }

    @Override
    public void write(String str, int offset, int count) {
        int newcount = this.count + count;
        if (newcount > buf.length) {
            ensureCapacity(newcount);
        }
        str.getChars(offset, offset + count, buf, this.count);
        this.count = newcount;
    }

    @Override
    public String toString() {
        return new String(buf, 0, count);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Unlike growth, close replaces any cached array and its limit is inclusive; afterwards
        // buf is null, so any further write or toString fails.
        if (buf != null && buf.length <= maxPooledSize) {
            bufferCache.set(buf);
        }
        buf = null;
    }

}
