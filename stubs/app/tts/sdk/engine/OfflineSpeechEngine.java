/*
 * Stand-in for the offline speech engine (a native library that can't be had). It does not speak:
 * each request becomes silence, 16 kHz 16-bit mono PCM, 100 ms a character, delivered in pieces
 * of up to 20 characters, then the finish callback.
 */
package app.tts.sdk.engine;

import app.synthesis.listener.SynthesizeListener;
import app.tts.model.SynthesizeRequest;
import app.tts.model.SynthesizeResult;

public final class OfflineSpeechEngine {
    private static final int PIECE = 20;
    private static final int BYTES_PER_CHAR = 3200;

    private OfflineSpeechEngine() {
    }

    public static void synthesize(SynthesizeRequest request, SynthesizeListener callback) {
        String text = request.text == null ? "" : request.text;
        int index = 0;
        for (int from = 0; from < text.length(); from += PIECE, index++) {
            SynthesizeResult piece = SynthesizeResult.fromRequest(request);
            piece.index = index;
            piece.text = text.substring(from, Math.min(text.length(), from + PIECE));
            piece.audioData = new byte[piece.text.length() * BYTES_PER_CHAR];
            piece.bytes = piece.audioData.length;
            piece.length = piece.text.length();
            piece.duration = piece.length * 0.1;
            callback.onSynthesizeDataArrived(piece);
        }
        SynthesizeResult done = SynthesizeResult.fromRequest(request);
        done.index = index;
        done.text = text;
        callback.onSynthesizeFinished(done);
    }
}
