package com.torsavio.united.json.efficiency.buffer;

import java.io.Writer;

/**
 * Unsynchronized growable char buffer that recycles at most one char array per thread through a
 * ThreadLocal. Each instance must be used and closed on a single thread.
 */
public final class PooledCharWriter extends Writer {
    /**
     * The largest buffer size that is kept in the per-thread cache.
     */
    private static final int MAX_CACHED_SIZE = 128 * 1024;

    /**
     * Holds at most one spare buffer per thread. It is taken by a constructor and refilled by
     * ensureCapacity or close.
     */
    private static final ThreadLocal<char[]> BUFFER_CACHE = new ThreadLocal<>();

    /**
     * The buffer where data is stored.
     */
    private char[] buf;
    /**
     * The number of chars in the buffer.
     */
    private int count;

    /**
     * Creates a new writer. The buffer capacity is initially 2048 characters
     * unless a cached buffer is reused, though its size increases if necessary.
     */
    public PooledCharWriter() {
        this(2048);
    }

    /**
     * Creates a new writer, reusing this thread's cached buffer if there is one,
     * otherwise with a buffer capacity of the specified size, in characters.
     *
     * @param size the initial size.
     * @throws IllegalArgumentException if size is not positive.
     */
    public PooledCharWriter(final int size) {
        // Validated even when a cached buffer will be used instead, so a bad size always fails.
        if (size <= 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + size);
        }
        final char[] cached = BUFFER_CACHE.get();
        if (cached != null) {
            buf = cached;
            // The cache slot is cleared so that two live writers on the same thread never share
            // one array.
            BUFFER_CACHE.set(null);
        } else {
            // The requested size is honoured only when the cache is empty; a cached buffer may be
            // smaller or larger than requested.
            buf = new char[size];
        }
        count = 0;
    }

    @Override
    public void write(int oneChar) {
        int newcount = count + 1;
        if (newcount > buf.length) {
            ensureCapacity(newcount);
        }
        buf[count] = (char) oneChar;
        count = newcount;
    }

    /**
     * Writes len chars of data from the buffer cbuf,
     * starting at offset off in the buffer. The data are copied
     * from cbuf into the buffer, starting at the current writing position,
     * and increasing it's size if necessary.
     *
     * @param cbuf a chars buffer.
     * @param off  offset from which to start writing characters.
     * @param len  number of characters to write.
     */
    @Override
    public void write(final char[] cbuf, final int off, final int len) {
        // The off + len < 0 test catches int overflow when both values are large.
        if (off < 0 || off > cbuf.length || len < 0 || off + len > cbuf.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        int newcount = count + len;
        if (newcount > buf.length) {
            ensureCapacity(newcount);
        }
        System.arraycopy(cbuf, off, buf, count, len);
        count = newcount;
    }

    /**
     * Writes the contents of the specified String, between the given start and end
     * positions, into the buffer, starting at the current writing position and
     * increasing it's size if necessary.
     *
     * @param str   a String
     * @param off   offset from which to start reading characters.
     * @param count number of characters to write.
     */
    @Override
    public void write(final String str, final int off, final int count) {
        // Unlike write(char[],int,int) there is no bounds check here; String.getChars throws for
        // an invalid range, but only after capacity may already have grown.
        final int newcount = this.count + count;
        if (newcount > buf.length) {
            ensureCapacity(newcount);
        }
        str.getChars(off, off + count, buf, this.count);
        this.count = newcount;
    }

    /**
     * Makes sure that the internal array can hold at least {@code minCapacity} chars.
     * If not, increases the internal array size and caches the old array when it is small enough.
     *
     * @param minCapacity the desired, minimum capacity.
     */
    private void ensureCapacity(int minCapacity) {
        // Growth by 1.5x plus one. For example, 2048 becomes 2048 + 1024 + 1 = 3073, or
        // minCapacity when that is larger.
        int newSize = buf.length + (buf.length >> 1) + 1;
        char newData[] = new char[newSize >= minCapacity ? newSize : minCapacity];
        System.arraycopy(buf, 0, newData, 0, count);
        // The outgrown array is kept only when it is below the limit and larger than the one
        // already cached, so the cache keeps the largest small buffer.
        if (buf.length < MAX_CACHED_SIZE) {
            final char[] cached = BUFFER_CACHE.get();
            if (cached == null || cached.length < buf.length) {
                BUFFER_CACHE.set(buf);
            }
        }
        buf = newData;
    }

    /**
     * Appends the specified character sequence to this Writer.
     * <p>
     * If <tt>csq</tt> is <code>null</code>, then the four characters <tt>"null"</tt> are appended to this Writer.
     *
     * @param csq The character sequence to append.
     * @return This writer.
     */
    @Override
    public PooledCharWriter append(final CharSequence csq) {
        final String s = (csq == null ? "null" : csq.toString());
        write(s, 0, s.length());
        return this;
    }

    /**
     * Appends a subsequence of the specified character sequence to this Writer.
     * <p>
     * If <tt>csq</tt> is <code>null</code>,  then four characters <tt>"null"</tt> are appended to this Writer.
     * Let <i>n</i> be the length of the character sequence <tt>csq</tt>
     * If <tt>start</tt> is negative, or greater than <i>n</i>, or <tt>end</tt> is negative, or greater than <i>n</i>, or
     * <tt>end</tt> is less than <tt>start</tt>, then an IndexOutOfBoundsException is thrown.
     * <p>
     * <p> An invocation of this method of the form <tt>out.append(csq, start, end)</tt>
     * when <tt>csq</tt> is not <code>null</code>, behaves in exactly the same way as the invocation
     * <pre>
     *     out.write(csq.subSequence(start, end).toString())
     * </pre>
     *
     * @param csq   The character sequence from which a subsequence will be appended.
     *              If <tt>csq</tt> is <code>null</code>, then characters will be appended as if  <tt>csq</tt> contained the four characters
     *              <tt>"null"</tt>.
     * @param start The index of the first character in the subsequence.
     * @param end   The index of the character following the last character in the subsequence.
     * @return This writer.
     * @throws IndexOutOfBoundsException if <tt>start</tt> or <tt>end</tt> are negative, <tt>start</tt> is greater than
     *                                   <i>n</i>, <tt>end</tt> is greater than <i>n</i>, or <tt>end</tt> is less than <tt>start</tt>.
     */
    @Override
    public PooledCharWriter append(final CharSequence csq, int start, int end) {
        CharSequence cs = (csq == null ? "null" : csq);
        final String s = cs.subSequence(start, end).toString();
        write(s, 0, s.length());
        return this;
    }

    /**
     * Appends the specified character <tt>c</tt> to this writer.
     *
     * @param c the char to be appended.
     * @return this writer.
     */
    @Override
    public PooledCharWriter append(final char c) {
        write(c);
        return this;
    }

    /**
     * Returns a string built from the characters buffered so far.
     *
     * @return a string built from the buffered characters.
     */
    @Override
    public String toString() {
        // Builds a copy of the buffered chars; it throws after close because buf is then null.
        return new String(buf, 0, count);
    }

    /**
     * Closes the writer and hands its buffer to the per-thread cache when it is small enough.
     * The writer must not be used after this call.
     */
    @Override
    public void close() {
        // The buffer is handed back even when it is smaller than one already cached, replacing it.
        // Arrays above 128K chars are dropped so that large buffers do not stay alive per thread.
        if (buf != null && buf.length <= MAX_CACHED_SIZE) {
            BUFFER_CACHE.set(buf);
        }
        // Nulling the field stops this writer from writing into an array that another writer may
        // now own; later writes fail with NullPointerException.
        buf = null;
    }

    /**
     * It has no effect.
     */
    @Override
    public void flush() {
    }
}
