/*
 * Stand-in for the codepage detection library (cpdetector is not served): one way of telling a
 * text's charset from its bytes; null when it can't tell.
 */
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;

public interface ICodepageDetector {
    Charset detectCodepage(byte[] bytes);
}
