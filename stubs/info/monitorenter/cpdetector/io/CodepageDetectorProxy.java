/*
 * Stand-in for the codepage detection library (cpdetector is not served): asks its detectors in
 * the order they were added and gives the first answer, read from the first length bytes.
 */
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CodepageDetectorProxy {
    private final List<ICodepageDetector> mDetectors = new ArrayList<>();

    public static CodepageDetectorProxy getInstance() {
        return new CodepageDetectorProxy();
    }

    public void add(ICodepageDetector detector) {
        mDetectors.add(detector);
    }

    public Charset detectCodepage(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        for (int n; read < length && (n = in.read(bytes, read, length - read)) > 0; ) {
            read += n;
        }
        byte[] text = java.util.Arrays.copyOf(bytes, read);
        for (ICodepageDetector detector : mDetectors) {
            Charset charset = detector.detectCodepage(text);
            if (charset != null) {
                return charset;
            }
        }
        return null;
    }
}
