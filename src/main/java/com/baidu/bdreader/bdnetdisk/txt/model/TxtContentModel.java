package com.baidu.bdreader.bdnetdisk.txt.model;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public class TxtContentModel {
    private static final boolean DEBUG = false;
    private static final String TAG = "NetdiskNovel/TxtContentModel";
    public static final int STRING_BYTE_SIZE = 50 * 1024;
    private static final int TRY_MAX_DECODE_TIMES = 4;

    private String mFilePath;
    private String mEncoding = "";

    private int mFileLength;
    private CharsetDecoder mFullDecoder;
    private CharsetDecoder mPartialDecoder;

    public TxtContentModel(String filePath, String encoding) {
        mFilePath = filePath;
        mEncoding = encoding;
        mFileLength = (int) new File(mFilePath).length();
        try {
            mFullDecoder = Charset.forName(mEncoding).newDecoder()
                    // replace malformed-input characters with replacement string
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    // replace unmappable-character with replacement string
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
            mPartialDecoder = Charset.forName(mEncoding).newDecoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
        } catch (IllegalArgumentException ile) {
            // do nothing.
        }
    }

    public int getFileLength() {
        return mFileLength;
    }

    /**
     * Compute the byte offset of every page.<br/>
     * When the file is too long, we split it into serveral parts,
     * and we deal every part one at a time. At last, we will get
     * a offset array, the value of every array-item represents the
     * byte offset of the file.<br/>
     * For example, a file is 100 bytes, we split this file,
     * once convert 30 bytes. So we will get the result below,<br/>
     * value[0] = 0     ( offset 0byte from the beginning of file. ) <br/>
     * value[1] = 30    ( offset 30byte from the beginning of file. ) <br/>
     * value[2] = 60    ( offset 60byte from the beginning of file. ) <br/>
     * value[3] = 90    ( offset 90byte from the beginning of file. ) <br/>
     * @param size the number of parts.
     * @return offset array of the pages.
     */
    public int[] splitFile(int size) {
        int[] offsetArray = new int[size];
        int offset = 0;
        int maxRead = STRING_BYTE_SIZE;
        CharBuffer charBuffer = CharBuffer.allocate(STRING_BYTE_SIZE);
        CharsetDecoder decoder = mFullDecoder;
        decoder.replaceWith("?");

        for (int i = 0; i < size; i++) {
            offsetArray[i] = offset;
            offset = tryConvert(decoder, offset, maxRead, charBuffer);
        }
        return offsetArray;
    }

    /**
     * Read the content string from file, and convert to TXT string.
     *
     * @param byteOffset the byte offset from the beginning of file.
     * @param length number of byte we want to read.
     * @return A TXT string
     */
    public String readContent(int byteOffset, int length, boolean fullOrPartial) {
        CharsetDecoder decoder = null;
        if (fullOrPartial) {
            decoder = mPartialDecoder;
            decoder.reset();
        } else {
            decoder = mFullDecoder;
        }
        decoder.replaceWith("?");
        String content = null;
        try {
            content = readConvertContent(decoder, byteOffset, length);
        } catch (Exception e) {
            //do nothing.
        }
        return content;
    }

    /**
     * Decode the bytes from byte position to string.<br/>
     * @param decoder the codeset decoder.
     * @param fileOffset the byte-offset of the file.
     * @param maxLength max length can be converted.
     * @param charBuffer the target TXT string.
     * @return the byte offset where the next part starts.
     */
    private int tryConvert(CharsetDecoder decoder, int fileOffset, int maxLength,
            CharBuffer charBuffer) {
        int prevOffset = fileOffset;
        int readByte = -1;
        int byteCount = mFileLength > maxLength ? maxLength : mFileLength;
        boolean isEnd = (fileOffset + byteCount) > mFileLength;

        if (mEncoding.equals("") || mEncoding.equals("UTF-8")) {
            // end the part at a line break or an ASCII pair found after maxLength bytes
            int bufferReadCount = 4096;
            ByteBuffer buffer = ByteBuffer.allocate(bufferReadCount);
            int count = readFile(buffer, mFilePath, prevOffset + maxLength);
            for (int m = 0; m < count - 1; ++m) {
                byte b = buffer.get(m);
                byte b1 = buffer.get(m + 1);
                if (b == 0x0d && b1 == 0x0a) {
                    return (prevOffset + maxLength + m);
                }
            }
            for (int m = 0; m < count - 1; ++m) {
                byte b = buffer.get(m);
                byte b1 = buffer.get(m + 1);
                if(b >= 0 && b1 >= 0){
                    return prevOffset + maxLength + m;
                }
            }
        }
        for (int i = 0; i < TRY_MAX_DECODE_TIMES; i++) {
            int offset = fileOffset - i;
            if (offset < 0) {
                offset = 0;
            }
            //Decode the byte array
            ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
            readFile(byteBuffer, mFilePath, offset);
            boolean convert = convert(decoder, byteBuffer, charBuffer, isEnd);
            if (convert) {
                charBuffer.position(0);
                readByte = byteBuffer.position();
                break;
            } else {
                charBuffer.clear();
                decoder.reset();
            }
        }
        return (prevOffset + readByte);
    }

    /**
     * Decode the bytes from byte position to string.<br/>
     * @param decoder the codeset decoder.
     * @param fileOffset the byte-offset of the file.
     * @param size numbers of bytes we want to read and convert.
     * @return TXT string after convertion.
     */
    private String readConvertContent(CharsetDecoder decoder, int fileOffset, int size) {
        int byteCount = mFileLength > size ? size : mFileLength;
        CharBuffer charBuffer = CharBuffer.allocate(size);

        boolean isEnd = fileOffset + byteCount > mFileLength;
        for (int i = 0; i < TRY_MAX_DECODE_TIMES; i++) {
            int offset = fileOffset - i;
            if (offset < 0) {
                offset = 0;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
            readFile(byteBuffer, mFilePath, offset);
            boolean convert = convert(decoder, byteBuffer, charBuffer, isEnd);
            if (convert) {
                charBuffer.position(0);
                break;
            } else {
                charBuffer.clear();
                decoder.reset();
            }
        }
        return filterCode(charBuffer, size);
    }

    //filter the useless code.
    private String filterCode(CharBuffer charBuffer, int charBufferMaxSize) {
        CharBuffer cb = CharBuffer.allocate(charBufferMaxSize);
        for (int i = 0; i < charBuffer.length(); ++i) {
            char c = charBuffer.get(i);
            String str = String.valueOf(c);
            if (str == null || str.isEmpty() || str.equals("")){
                continue;
            }
            if (c >= 0x20 || c == 0x09 || c == 0x0d || c == 0x0a) {
                cb.append(c);
            }
        }
        cb.position(0);
        return cb.toString().trim();
    }

    private boolean convert(CharsetDecoder decoder, ByteBuffer byteBuffer, CharBuffer charBuffer,
                            boolean isEnd) {
        boolean result = true;
        if (decoder == null || byteBuffer == null || charBuffer == null) {
            return false;
        }
        CoderResult code = null;
        try {
            synchronized(this) {
                code = decoder.decode(byteBuffer, charBuffer, isEnd);
            }
        } catch (Exception e) {
            result = false;
        }
        if (code == null || code.isError()) {
            result = false;
        }
        if (isEnd) {
            try {
                decoder.flush(charBuffer);
            } catch(Exception e) {
                //do nothing.
            } finally {
                decoder.reset();
            }
        }
        return result;
    }

    private int readFile(ByteBuffer buffer, String filePath, long offset) {
        if (buffer == null) {
            return -1;
        }
        int count = -1;
        FileChannel fileChannel = null;
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(filePath, "r");
            fileChannel = file.getChannel();
            if (mFileLength <= offset) {
                return -1;
            }
            file.seek(offset);
            count =  fileChannel.read(buffer);
            buffer.flip();
        } catch (IOException e) {
            // do nothing.
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    // do nothing.
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    // do nothing.
                }
            }
        }
        return count;
    }
}
