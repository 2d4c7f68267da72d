package com.torsavio.kotlin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.torsavio.kotlin.service.extension.ResultReceiverKt;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResultRepliesTest {

    private static LiveResultReceiver<String> receiver() {
        return new LiveResultReceiver<String>() {
            @Override
            protected String getData(Bundle resultData) {
                return resultData == null ? null : resultData.getString(Extra.RESULT);
            }
        };
    }

    private static Result<String> last(LiveResultReceiver<String> receiver) {
        ShadowLooper.idleMainLooper();
        return receiver.asLiveData().getValue();
    }

    @Test
    public void jobRepliesBecomeTheMatchingResults() {
        LiveResultReceiver<String> receiver = receiver();

        ResultReceiverKt.right(receiver, "done");
        assertEquals("done", last(receiver).getData());

        ResultReceiverKt.serverWrong(receiver, 31045, "quota");
        Result<String> server = last(receiver);
        assertTrue(server instanceof Result.ServerError);
        assertEquals(Integer.valueOf(31045), server.getErrorNumber());
        assertEquals("quota", server.getErrorMessage());

        ResultReceiverKt.networkWrong(receiver);
        assertTrue(last(receiver) instanceof Result.NetworkError);

        ResultReceiverKt.wrong(receiver, new Pair<>("common_error_key", -103));
        Result<String> unknown = last(receiver);
        assertTrue(unknown instanceof Result.UnknownError);
        assertEquals(-103, unknown.getErrorData().getInt("common_error_key"));
    }
}
