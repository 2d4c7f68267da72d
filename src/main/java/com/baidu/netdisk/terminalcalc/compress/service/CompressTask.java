/*
 * Compresses one local image into JPEG thumbnails at several sizes, packs each result with
 * encrypted metadata into one byte stream and uploads it. startCompress runs compressImage, which
 * checks the network rule and the size list and then configures the shared ImageCompress instance.
 * Its listener appends one payload to an accumulated array on each onBytesResult call. If at least
 * one payload was built, onFinish invokes the callback with the position, uploads the merged bytes
 * and passes the bean to ImageLoadProvider. The CompressBean is shared across these steps: each
 * byte result overwrites its imageBytes and size before the payload is built from it.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.terminalcalc.ImageLoadProvider;
import com.baidu.netdisk.terminalcalc.compress.ImageCompress;
import com.baidu.netdisk.utils.crypto.AesUtil;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class CompressTask {

    private static final String TAG = "compress_upload_job";
    private CompressBean taskInfo;

    /**
     * Progress callbacks for a caller. The listener may be null, since each call to it checks for
     * null first.
     */
    public interface OnTaskProcessListener {
        /**
         * 准备开始处理压缩
         */
        void onStart();

        /**
         * @param errno 错误码
         * @param msg   错误信息
         */
        void onResult(int errno, String msg);
    }

    private OnTaskProcessListener listener;

    public CompressTask(CompressBean taskInfo, OnTaskProcessListener listener) {
        this.taskInfo = taskInfo;
        this.listener = listener;
    }


    /**
     * False only when Wi-Fi is required and the device is not on Wi-Fi. When Wi-Fi is not required
     * it returns true whatever the network state.
     */
    private boolean isNetworkAllowed(boolean isNeedWifi) {
        //是否要求wifi网络, 如果要求, 则先判断
        if (isNeedWifi && !NetworkState.isWifi(BaseApplication.mContext)) {
            return false;
        }
        return true;
    }

    /**
     * Any Throwable from setup is logged and reported as errno -1 with a null message. Early
     * returns inside compressImage report nothing to the listener.
     */
    public void startCompress(String uid, String bduss, boolean isNeedWifi, Function1<? super Integer, Unit> callback, Integer positon) {
        try {
            // 1.压缩
            compressImage(taskInfo, uid, bduss, isNeedWifi, callback, positon);
        } catch (Throwable tr) {
            Logger2.w(TAG, "compress failed", tr);
            if (listener != null) {
                listener.onResult(-1/*errno*/, null/*errMsg*/);
            }
        }
    }


    /**
     * 压缩逻辑: 压缩, 生成上传数据, 上传压缩结果
     */
    private void compressImage(CompressBean task, final String uid, final String bduss, final boolean isNeedWifi, final Function1<? super Integer, Unit> callback, final Integer positon) {
        Logger2.i(TAG, "compress >> 开始压缩 >>>>>>>>>>>>>>> " + task.getLocalPath());
        if (!isNetworkAllowed(isNeedWifi)) {
            return;
        }
        // No sizes, where null reads as empty, means no output, so the job ends before
        // ImageCompress is touched.
        if (task.getSizes().length <= 0) {
            Logger2.i(TAG, "compress >> size[] 获取失败 ");
            return;
        }

        ImageCompress.getInstance()
                .setSource(task.getLocalPath())
                .setSizes(task.getSizes())
                .setScales(task.getScales())
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setListener(new ImageCompress.OnCompressListener() {


                    // Accumulates the payloads of all sizes in arrival order. It stays null if
                    // every payload build failed.
                    byte[] result;


                    @Override
                    public void onBitmapResult(Bitmap bmResult, int size) {
                        Logger2.i(TAG, "compress >> size " + size + " >> onResult bitmap ");
                    }

                    @Override
                    public void onFileResult(File file, int size) {
                        Logger2.i(TAG, "compress >> size " + size + " >> onResult file");
                    }

                    @Override
                    public void onBytesResult(byte[] bytesResult, int size) {
                        Logger2.i(TAG, "compress >> size " + size + " >> onResult byte[]");
                        // Writes into the shared bean because buildUploadPayload reads the bytes
                        // and size from it, not from the arguments.
                        task.setImageBytes(bytesResult);
                        task.setSize(size);

                        byte[] item = buildUploadPayload(task, uid);

                        if (null != item) {
                            // A null item, from missing metadata, is skipped, so the other sizes
                            // still upload.
                            result = null == result ? item : concatBytes(result, item);
                        }
                        Logger2.i(TAG, "compress >> size " + size + " >> merge byte[] finish");
                    }

                    @Override
                    public void onFinish() {
                        Logger2.i(TAG, "compress >> task >> finish");
                        if (result != null) {
                            // Runs only when something was produced. The upload and the hand-off
                            // to ImageLoadProvider both use the merged array of every size.
                            callback.invoke(positon);

                            uploadCompressed(result, uid, bduss, isNeedWifi);

                            Logger2.i(TAG, "compress >> task >> addPreloadTask");
                            ImageLoadProvider.getImageLoad().startCompress(taskInfo);
                        }
                    }
                }).build().execute(callback, positon);

        // onStart is called only after execute has returned, and only when both early checks above
        // passed.
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 上传
     */
    private void uploadCompressed(byte[] bytes, String uid, String bduss, boolean isNeedWifi) {
        // The network rule is checked again here, at upload time, not only when compression
        // starts.
        if (bytes == null) {
            return;
        }
        if (!isNetworkAllowed(isNeedWifi)) {
            return;
        }
        Logger2.i(TAG, "compress >> task >> 开始上传");
        CompressUploadRequest request = new CompressUploadRequest(bduss, uid);
        CompressedUploadResponse response = request.upload(bytes);
        Logger2.i(TAG, "compress >> task >> 结束上传:" + response);
        if (listener != null) {
            // The server's errno and message go to the listener unchanged.
            listener.onResult(response.errno, response.errmsg);
        }
    }


    /**
     * 生成上传数据
     */
    private byte[] buildUploadPayload(CompressBean data, String uid) {
        JSONObject metaInfoJson = new JSONObject();
        byte[] thumbBytes;
        try {
            thumbBytes = data.getImageBytes();
            String thumbMd5 = FileNameUtils.md5HexFromBytes(thumbBytes, false);

            metaInfoJson.put("type", "thumbnail");
            metaInfoJson.put("origin_md5", data.getOriginMd5());
            metaInfoJson.put("fs_id", data.getFsId());
            metaInfoJson.put("thumbnail_md5", thumbMd5);
            metaInfoJson.put("thumbnail_size", data.getThumbnailSizeText());

            // All four fields must be non-empty. Otherwise the metadata built so far is logged,
            // the item is dropped and null is returned.
            if (TextUtils.isEmpty(data.getOriginMd5()) ||
                    TextUtils.isEmpty(data.getFsId()) ||
                    TextUtils.isEmpty(data.getThumbnailSizeText()) ||
                    TextUtils.isEmpty(thumbMd5)) {
                Logger2.e(TAG, "compress >> task >>生成上传的byte[]时参数错误 >> " + metaInfoJson.toString());
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String metaInfoString = metaInfoJson.toString();
        Logger2.d(TAG, "compress >> task >> meta info >> " + metaInfoString);

        // The metadata is encrypted with a key derived from uid and turned into Base64 text, so
        // its byte length is known only after encryption.
        byte[] metaInfoBytes = encryptMetaString(metaInfoString, uid).getBytes();
        byte[] metaInfoSizeBytes = intToBytes(metaInfoBytes.length);
        byte[] thumbSizeBytes = intToBytes(thumbBytes.length);

        //布局: 元信息长度 -> 缩略图长度 -> 加密的元信息 -> 缩略图数据
        int totalLength = metaInfoSizeBytes.length + thumbSizeBytes.length + metaInfoBytes.length + thumbBytes.length;
        byte[] itemData = new byte[totalLength];

        System.arraycopy(metaInfoSizeBytes, 0, itemData, 0, metaInfoSizeBytes.length);
        System.arraycopy(thumbSizeBytes, 0, itemData, metaInfoSizeBytes.length, thumbSizeBytes.length);
        System.arraycopy(metaInfoBytes, 0, itemData, metaInfoSizeBytes.length + thumbSizeBytes.length, metaInfoBytes.length);
        System.arraycopy(thumbBytes, 0, itemData, metaInfoSizeBytes.length + thumbSizeBytes.length + metaInfoBytes.length, thumbBytes.length);

        return itemData;
    }

    /**
     * Encrypts with AES/CBC using a key from IpAddressUtils.getAesKey(uid), prepends the 16 UTF-8
     * bytes of the literal "16_length_String" and Base64-encodes the whole. A null cipher result
     * gives an empty string.
     */
    public static String encryptMetaString(String infoString, String uid) {
        String encrypt = infoString;
        try {
            byte[] tmp = AesUtil.encrypt(IpAddressUtils.getAesKey(uid), infoString, "AES/CBC/ZeroBytePadding");
            if (tmp == null) {
                encrypt = "";
            } else {
                byte[] tMark = "16_length_String".getBytes("UTF-8");
                byte[] tmpTxt = concatBytes(tMark, tmp);
                encrypt = Base64Util.encode(tmpTxt);
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.d(TAG, "encrypt content error !");
        }
        return encrypt;
    }

    /**
     * Returns a new array only when both inputs are non-null. If one is null the other array is
     * returned as is, and two nulls give null.
     */
    private static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null && second == null) {
            return null;
        } else if (first == null) {
            return second;
        } else if (second == null) {
            return first;
        } else {
            byte[] merged = new byte[first.length + second.length];
            System.arraycopy(first, 0, merged, 0, first.length);
            System.arraycopy(second, 0, merged, first.length, second.length);
            return merged;
        }
    }

    /**
     * Big-endian 4-byte encoding, high byte first, e.g. 5000 (0x1388) becomes 00 00 13 88.
     */
    private byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) (value >> 24);
        src[1] = (byte) (value >> 16);
        src[2] = (byte) (value >> 8);
        src[3] = (byte) value;
        return src;
    }

}
