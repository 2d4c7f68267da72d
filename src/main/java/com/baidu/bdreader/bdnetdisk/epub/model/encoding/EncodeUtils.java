/*
 * Byte and newline helpers plus charset detection. detectEncoder checks for a byte order mark
 * first and otherwise asks cpdetector, mapping its answer to UTF-8 or GBK.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 通用编码工具类
 */
public class EncodeUtils {
    public static final String TAG = "EncodeUtils";

    public static final char byte2char(byte low, byte high) {
        // Masking with 0xFF stops sign extension: low 0x41 with high 0x00 gives 'A', and high
        // (byte)0xFE contributes 0xFE00, not a negative value.
        return (char) (((high & 0xFF) << 8) + (low & 0xFF));
    }

    public static final boolean isNewLine(char c) {
        return isNormalNewLine(c) || isUnicodeNewLine(c);
    }

    public static final boolean isNormalNewLine(char c) {
        return c == '\n';
    }

    public static final boolean isUnicodeNewLine(char c) {
        // U+2029 is the Unicode paragraph separator.
        return c == '\u2029';
    }

    /**
     * 自动识别文件编码类型
     *
     * @return 编码类型，数据为空或BOM不完整时返回null
     * @throws IOException
     */
    public static final IEncoding detectEncoder(byte[] buffer)
            throws IOException {
        byte b1 = 0;
        byte b2 = 0;
        if (buffer != null) {
            if (buffer.length >= 2) {
                b1 = buffer[0];
                b2 = buffer[1];
            } else { // 数据量小默认GBK
                return new GBKEncoding();
            }

            // 以BOM首字节开头时只按BOM识别，BOM不完整则无法识别
            if (b1 == (byte) 0xff) {
                return b2 == (byte) 0xfe ? new UTF16LEEncoding() : null;
            } else if (b1 == (byte) 0xfe) {
                return b2 == (byte) 0xff ? new UTF16BEEncoding() : null;
            } else if (b1 == (byte) 0xef) {
                // UTF-8 needs all three bytes EF BB BF, so a two-byte buffer starting with EF
                // returns null.
                if (buffer.length > 2 && b2 == (byte) 0xbb && buffer[2] == (byte) 0xbf) {
                    return new UTF8Encoding();
                }
                return null;
            }
        } else {
            return null;
        }

		ByteArrayInputStream bs = null;
		Charset charset = null;
		// 创建一个探测器
		CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();

		// 添加实例化探测器 JChardetFacade
		detector.add(JChardetFacade.getInstance());
		// 添加 UnicodeDetector
		detector.add(UnicodeDetector.getInstance());
		// 添加 ASCIIDetector
		detector.add(ASCIIDetector.getInstance());

		try {
			bs = new ByteArrayInputStream(buffer);
			// The buffer length is passed as the read limit, so the whole buffer is examined.
			charset = detector.detectCodepage(bs, buffer.length);
		} catch (Exception e) {
			return new GBKEncoding();
		} finally {
			try {
				if (bs != null) {
					bs.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		if (charset != null) {
			// Only a name containing UTF-8 selects UTF8Encoding; ASCII, UTF-16 or any other
			// detected charset maps to GBK.
			if (charset.name().toUpperCase().contains("UTF-8")) {
				return new UTF8Encoding();
			} else {
				return new GBKEncoding();
			}
		}
		// 默认使用GBK编码
		return new GBKEncoding();
    }

}
