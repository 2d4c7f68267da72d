/*
 * Receives compress notifications through a Handler registered with HandlerUtils and turns each
 * one into a thumbnail job. For a message of type MESSAGE_COMPRESS it loads a CompressConfig from
 * TerminalCalcManager when needed, checks the enable switch and the Wi-Fi rule, parses the upload
 * response in the message Bundle into a CompressBean, and enqueues the job once a uid, a login and
 * an sk are present. The config and the enabled flag persist across messages, and destroy() clears
 * them so the next message loads the config again. When the loaded config turns compression off,
 * stop() unregisters the handler and clears its reference.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.CompressConfig;
import com.baidu.netdisk.base.utils.HandlerUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcAuth;
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcKeys;
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcManager;
import com.baidu.netdisk.security.SecurityKeys;
import com.baidu.netdisk.terminalcalc.compress.service.operator.ThumbnailJobOperator;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CompressUploadService implements ISchedulerService {
    /**
     * The msg.what value the handler acts on; messages with any other what are returned from at
     * once.
     */
    public static final int MESSAGE_COMPRESS = 107;

    private static final String MD5_KEY = "md5";
    private static final String FS_ID_KEY = "fs_id";
    private static final String RETURN_TYPE_KEY = "return_type";
    private static final String INFO_KEY = "info";

    private final static String TAG = "compress_upload_service";

    /**
     * Flipped to true by init() under lock and reset to false by destroy().
     */
    private boolean initialized = false;
    /**
     * Static, so every instance of the service synchronizes init() on the same object.
     */
    private static final Object lock = new Object();

    /**
     * Stays false until a loaded config reports compression enabled; while it is false, each
     * message retries the config step.
     */
    private AtomicBoolean compressEnabled = new AtomicBoolean(false); // 压缩缩略图开关

    /**
     * Built once from the string returned by TerminalCalcManager and reused by later messages;
     * null means it is not loaded yet or the string was empty.
     */
    private CompressConfig compressConfig = null; // 压缩缩略图配置

    private Handler mHandler;

    public CompressUploadService() {
        // The no-argument Handler binds to the Looper of the thread that runs this constructor, so
        // messages are handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MESSAGE_COMPRESS) {
                    return;
                }
                Logger2.i(TAG, "compress >> service >> receive notify ");
                Bundle bundle = msg.getData();
                if(bundle == null) {
                    Logger2.i(TAG, "compress >> service >> bundle is Empty ");
                    return;
                }
                // Once the flag is true, later messages skip the config checks and reuse the
                // cached config until destroy() resets it.
                if (!compressEnabled.get()) {
                    // 还未验证过配置，或者验证过配置后当前配置不开启则刷新配置
                    initConfig();
                    if (compressConfig == null) {
                        Logger2.i(TAG, "compress >> service >> config get fail ");
                        return;
                    }
                    // 检测配置开关
                    compressEnabled.set(compressConfig.isCompressEnabled());
                    if (!compressEnabled.get()) {
                        Logger2.i(TAG, "compress >> service >> could not compress from config ");
                        // 停止服务
                        stop();
                        return;
                    }
                }
                // The Wi-Fi rule is checked on every message, so one message can be dropped and
                // the next accepted if the network changes in between.
                if (compressConfig.isWifiOnly() && !NetworkState.isWifi(BaseApplication.mContext)) {
                    Logger2.i(TAG, "compress >> service >> 仅支持WIFI，当前非WIFI网络 ");
                    return;
                }
                if (!initialized) {
                    // 当配置符合要求才初始化当前service
                    init();
                }
                // 解析图片信息
                CompressBean bean = parseTask(bundle);
                if (bean == null) {
                    return;
                }
                Logger2.i(TAG, "compress >> service >> 添加任务到Job ");
                // The uid, the login state and the sk must all be present; if any is missing, the
                // task is dropped with only a log line.
                String uid = TerminalCalcAuth.getInstance().getUid();
                if(TextUtils.isEmpty(uid)) {
                    Logger2.i(TAG, "compress >> service >> uid为空，退出");
                    return;
                }
                // 确认用户是否登陆
                if (!TerminalCalcAuth.getInstance().isLogin()) {
                    Logger2.i(TAG, "compress >> service >> 用户退出");
                    return;
                }
                String sk = SecurityKeys.getSK();
                if (TextUtils.isEmpty(sk)) {
                    Logger2.i(TAG, "compress >> service >> sk为空，退出");
                    return;
                }
                // 把任务添加到Job
                ThumbnailJobOperator.enqueueThumbnailJob(BaseApplication.mContext, bean, compressConfig, uid);
            }
        };
        // stop() later undoes this registration with HandlerUtils.unregister.
        HandlerUtils.register(mHandler);
        Logger2.d(TAG, "compress >> service >> 当前机型:" + android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL);
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        //do nothing
    }

    /**
     * 执行初始化操作
     */
    private void init() {
        // Only the first caller under the lock sets the flag, and no other set-up work is done
        // here.
        synchronized (lock) {
            if(initialized) {
                return;
            }
            initialized = true;
        }
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // A config that is already loaded is kept, even if it disables compression. An empty
        // string leaves the field null, so the handler logs and returns.
        if(compressConfig == null) {
            String config = TerminalCalcManager.getInstance().getCompressConfig();
            if (TextUtils.isEmpty(config)) {
                return;
            } else {
                compressConfig = new CompressConfig(config);
            }
        }
    }

    /**
     * 解析响应参数
     */
    private CompressBean parseTask(Bundle bundle) {
        // 获取图片本地地址，判断是否需要进行缩略图生成
        String localPath = bundle.getString(TerminalCalcKeys.getInstance().getLocalPathKey());
        // The field is read into a local so that the null check and the format check below use the
        // same object.
        CompressConfig compressConfig = this.compressConfig;
        if (compressConfig == null) return null;
        if (!compressConfig.isSupportFormat(localPath)) {
            Logger2.i(TAG, "compress >> service >> 不支持压缩此格式的图片 >> " + localPath);
            return null;
        }
        if (TextUtils.isEmpty(localPath)) {
            Logger2.i(TAG, "compress >> service >> bundle 获取local path内容失败 ");
            return null;
        }
        String respData = bundle.getString(TerminalCalcKeys.getInstance().getResponseKey());
        Logger2.i(TAG, "compress >> service >> receive response data >> " + respData);
        // 获取服务器返回参数，意外情况退出
        if (TextUtils.isEmpty(respData)) {
            Logger2.i(TAG, "compress >> service >> bundle 获取resp内容失败 ");
            return null;
        }
        CompressBean bean = null;
        try {
            JSONObject object = new JSONObject(respData);
            // optInt yields 0 when return_type is missing, so such a response is compared as 0.
            int returnType = object.optInt(RETURN_TYPE_KEY);
            // 判断返回秒传，不处理
            if(TerminalCalcKeys.getInstance().getRapidUploadType() == returnType) {
                Logger2.i(TAG, "compress >> service >> 秒传图片不压缩 ");
                return null;
            }
            // 因为info可能为空，需要先判空，再取出值
            JSONObject infoObject = object.optJSONObject(INFO_KEY);
            if(infoObject != null) {
                object = infoObject;// 如果info非空，则把object指向info
            }
            // optString returns an empty string for a missing key, so an absent md5 or fs_id fails
            // the emptiness check.
            String md5 = object.optString(MD5_KEY);
            String fsId = object.optString(FS_ID_KEY);
            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(fsId)) {
                Logger2.i(TAG, "compress >> service >> error >> md5 or fsid is empty ");
                return null;
            }
            bean = new CompressBean();
            bean.setMd5(md5);
            bean.setFsId(fsId);
            bean.setLocalPath(localPath);
            // 设置配置
            bean.setThumbSizeList(this.compressConfig.getThumbSizeList());
            bean.setThumbSizeTypeList(this.compressConfig.getThumbSizeTypeList());
            return bean;
        } catch (JSONException e) {
            Logger2.i(TAG, "compress >> service >> bean 初始化失败 ");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 主要用于清空handler
     */
    private void stop() {
        // A second call, or a call after stop(), returns here because the handler is already null.
        if (mHandler == null) {
            return;
        }
        Logger2.i(TAG, "compress >> service >> stop execute ");
        HandlerUtils.unregister(mHandler);
        mHandler = null;
    }

    /**
     * 主要用于清空 配置参数
     */
    public void destroy() {
        // Resets only the config state and leaves mHandler as it is, so a still-registered handler
        // reloads the config on its next message.
        compressConfig = null;
        compressEnabled.set(false);
        initialized = false;
    }
}
