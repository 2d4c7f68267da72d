/*
 * Holds a CharsetDecoder and small byte and char buffers for one charset and reports that
 * charset's name; GBKEncoding fixes the name to GBK.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * ASII编码类
 *
 *
 */
public class ASIIEncoding implements IEncoding {
	private static final String TAG = ASIIEncoding.class.getSimpleName();

    /**
     * Sizes the byte buffer at two bytes; the char buffer holds one char.
     */
    private static int MAX_BYTE_CNT = 2;
    private static int MAX_ASII = 127;

    private CharsetDecoder mDecoder;
    private ByteBuffer mByteBuf;
    private CharBuffer mCharBuf;
    private CoderResult mResult;
    private String mEncoderName = "iso-8859-1";
    private boolean mAdaptable;

    public ASIIEncoding() {
        mDecoder = Charset.defaultCharset().newDecoder();
        mByteBuf = ByteBuffer.allocate(MAX_BYTE_CNT);
        mCharBuf = CharBuffer.allocate(1);
    }

    /**
     * A null or empty name selects the platform default charset and marks the encoding adaptable.
     * Any other name must be known to Charset.forName, which throws otherwise, and fixes the
     * encoding.
     */
    public ASIIEncoding(String encoderName) {
        mByteBuf = ByteBuffer.allocate(MAX_BYTE_CNT);
        mCharBuf = CharBuffer.allocate(1);

        if (encoderName == null || encoderName.length() <= 0) {
            Charset charset = Charset.defaultCharset();
            mEncoderName = charset.name();
            mDecoder = charset.newDecoder();
            mAdaptable = true;
        } else {
            mDecoder = Charset.forName(encoderName).newDecoder();
            mAdaptable = false;
            mEncoderName = encoderName;
        }
    }

    /**
     * 解码重置
     */
    private void resetDecoder() {
        // The Buffer casts call Buffer.rewind, which every Java version has, instead of the
        // covariant ByteBuffer and CharBuffer overrides added in Java 9.
        mDecoder.reset();
        ((Buffer) mByteBuf).rewind();
        ((Buffer) mCharBuf).rewind();
    }

    @Override
    public String getEncodingName() {
        return mEncoderName;
    }

}
