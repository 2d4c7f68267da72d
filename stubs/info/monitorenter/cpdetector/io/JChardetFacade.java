/*
 * Stand-in for the codepage detection library (cpdetector is not served): text that is valid
 * UTF-8 and not plain ASCII is UTF-8, text that is valid GB18030 is GBK; else it can't tell.
 */
package info.monitorenter.cpdetector.io;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

public class JChardetFacade implements ICodepageDetector {
    public static JChardetFacade getInstance() {
        return new JChardetFacade();
    }

    private static boolean decodes(byte[] bytes, Charset charset) {
        try {
            charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }

    public Charset detectCodepage(byte[] bytes) {
        if (ASCIIDetector.isAscii(bytes)) {
            return null;
        }
        if (decodes(bytes, StandardCharsets.UTF_8)) {
            return StandardCharsets.UTF_8;
        }
        return decodes(bytes, Charset.forName("GB18030")) ? Charset.forName("GBK") : null;
    }
}
