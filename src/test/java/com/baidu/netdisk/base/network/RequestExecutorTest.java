package com.baidu.netdisk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private String answer;

    /** Parses the answer the way the app's parsers do: errno other than 0 is a RemoteException. */
    private final IApiResultParseable<DefaultResponse> parser = new IApiResultParseable<DefaultResponse>() {
        @Override
        public DefaultResponse parse(ApiResponse response) throws RemoteException, IOException {
            DefaultResponse result = new Gson().fromJson(response.getContent(), DefaultResponse.class);
            if (result.errno != 0) {
                throw NetworkErrorHandler.createException(result.errno, null, result);
            }
            return result;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Cookie") + " " + body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File debugFile = new File(app.getExternalFilesDir(""), "netdiskdebugset");
        try (FileWriter writer = new FileWriter(debugFile)) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private NetworkRequest post(String path) {
        RequestParams params = new RequestParams();
        params.add("path", "/a b");
        NetworkRequest request = new NetworkRequest(NetworkConfig.getBaseUrl() + path);
        request.setMethod("POST");
        request.setParams(params);
        request.setAccountCredentials("token", "42");
        return request;
    }

    @Test
    public void requestReachesTheDebugServerAndIsParsed() throws Exception {
        answer = "{\"errno\":0,\"errmsg\":\"ok\"}";
        DefaultResponse response = new RequestExecutor<DefaultResponse>()
                .execute(new NetworkRequest[]{post("quota")}, parser);

        assertEquals("ok", response.errmsg);
        assertEquals(1, seen.size());
        assertEquals("POST /api/quota BDUSS=token path=%2Fa%20b", seen.get(0));
    }

    @Test
    public void debugHostIsUsedOnlyInADebugRun() throws Exception {
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/api/", NetworkConfig.getBaseUrl());
        assertEquals(NetworkConfig.getBaseUrl(), ServerUrl.getApiUrl());

        Logger2.setDebug(false);
        resetDebugSetConfig();
        assertEquals("https://pan.baidu.com/api/", NetworkConfig.getBaseUrl());
        assertEquals("https://pan.baidu.com/api/", ServerUrl.getApiUrl());
    }

    @Test
    public void serverErrorAndUnreachableServerReachTheReceiverAsTheirErrorTypes() throws Exception {
        final List<String> failures = new ArrayList<>();
        BaseResultReceiver<Object> receiver = new BaseResultReceiver<Object>(this, null, null) {
            @Override
            protected boolean onFailed(Object reference, ErrorType errorType, int errno, Bundle resultData) {
                failures.add(errorType + " " + errno);
                return true;
            }
        };

        answer = "{\"errno\":-6,\"errmsg\":\"session expired\"}";
        try {
            new RequestExecutor<DefaultResponse>().execute(new NetworkRequest[]{post("list")}, parser);
            fail("errno -6 must fail");
        } catch (RemoteException e) {
            assertEquals("session expired", e.getServerErrorMessage());
            NetworkErrorHandler.handleError(e, receiver);
        }

        server.stop(0);
        try {
            new RequestExecutor<DefaultResponse>().execute(new NetworkRequest[]{post("list"), post("list")}, parser);
            fail("a stopped server must fail");
        } catch (IOException e) {
            NetworkErrorHandler.handleError(e, receiver);
        }

        assertEquals(2, failures.size());
        assertEquals("ACCOUNT_COMMON_ERROR -6", failures.get(0));
        assertEquals("NETWORK_ERROR 0", failures.get(1));
    }
}
