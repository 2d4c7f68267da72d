/*
 * Stand-in for the codepage detection library (cpdetector is not served): text of 7-bit bytes only
 * is US-ASCII.
 */
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ASCIIDetector implements ICodepageDetector {
    public static ASCIIDetector getInstance() {
        return new ASCIIDetector();
    }

    static boolean isAscii(byte[] bytes) {
        for (byte b : bytes) {
            if (b < 0) {
                return false;
            }
        }
        return true;
    }

    public Charset detectCodepage(byte[] bytes) {
        return isAscii(bytes) ? StandardCharsets.US_ASCII : null;
    }
}
