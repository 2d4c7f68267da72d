/*
 * Base for video sources driven by a plugin: it turns the plugin's list of operation names into
 * the operations the player shows, and reports through a ResultReceiver when the user picks one of
 * the plugin's custom operations or when the player is destroyed. The nested
 * CustomOperationResultReceiver turns those bundles into small JSON messages and forwards them to
 * the plugin callback under the plugin id. Subclasses supply the video location and their own
 * Parcel format.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PluginVideoSource extends NormalVideoSource {

    private static final String TAG = "PluginVideoSource";

    /**
     * Names of the operations to show; names with no matching operation type are dropped.
     */
    public String[] mViewShow;

    /**
     * Names of operations whose selection is sent to the plugin instead of being handled by the
     * player.
     */
    public String[] mOperationListen;

    /**
     * Channel for custom-operation and finish events; when null, those events are not sent
     * anywhere.
     */
    public ResultReceiver mCustomOperationResultReceiver;

    public static class CustomOperationResultReceiver extends BaseResultReceiver<Object> {

        public static final String TYPE = "type";

        public static final String FINISH = "finish";

        /**
         * Identifier passed back with every forwarded result so the callback knows which plugin it
         * concerns.
         */
        private String mPluginId;

        private PluginCallbackInfo mCallbackInfo;

        public CustomOperationResultReceiver(Object listener, PluginCallbackInfo
                callbackInfo, String pluginId, Handler handler, ReceiverCallback callback) {
            super(listener, handler, callback);
            mPluginId = pluginId;
            mCallbackInfo = callbackInfo;
        }

        @Override
        protected void onSuccess(Object listener, Bundle resultData) {
            // The base handling runs first; nothing is forwarded when either the bundle or the
            // callback is missing.
            super.onSuccess(listener, resultData);

            if (resultData == null || mCallbackInfo == null) {
                return;
            }

            // 自定义操作
            String type = resultData.getString(TYPE);
            // One bundle can hold both keys, which gives two separate onResult calls: first
            // {"type": name}, then {"finish": true}. A JSON or remote failure in one call is
            // logged and does not stop the other.
            if (!TextUtils.isEmpty(type)) {
                try {
                    mCallbackInfo.onResult(mPluginId, new JSONObject().put(TYPE, type).toString());
                } catch (JSONException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (RemoteException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }

            // 回调是否退出
            if (resultData.containsKey(FINISH)) {
                try {
                    mCallbackInfo.onResult(mPluginId, new JSONObject().put(FINISH, true).toString());
                } catch (JSONException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (RemoteException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(final FinalVideoPlayInfo video) {
        return getVideoOperationTypeFromString(mViewShow);
    }

    @Override
    public boolean doCustomOperation(IVideoOperation.VideoOperationType type) {
        // Example: with mOperationListen {"a", "b"} and a type that matches "b", one bundle with
        // type "b" is sent and true is returned; a null list or no match returns false.
        if (mOperationListen != null) {
            for (String customOperation : mOperationListen) {
                if (type == IVideoOperation.VideoOperationType
                        .getVideoOperationType(customOperation)) {
                    // 自定义更多-响应onResult回调
                    if (mCustomOperationResultReceiver != null) {
                        Bundle result = new Bundle();
                        result.putString(CustomOperationResultReceiver.TYPE, customOperation);
                        // Result code 1 with the TYPE key, the same key
                        // CustomOperationResultReceiver.onSuccess reads.
                        mCustomOperationResultReceiver.send(1, result);
                    }
                    // A match counts as handled even when there is no receiver to notify.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void doDestroy() {
        if (mCustomOperationResultReceiver != null) {
            Bundle result = new Bundle();
            result.putBoolean(CustomOperationResultReceiver.FINISH, true);
            // Result code 1 with the FINISH key tells the plugin side that the player is closing.
            mCustomOperationResultReceiver.send(1, result);
        }
    }

    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }

    private IVideoOperation.VideoOperationType[] getVideoOperationTypeFromString(String[] viewShow) {
        // The only caller passes mViewShow, so this check and the loop see the same array; null
        // yields an empty array, never null.
        if (mViewShow == null) {
            return new IVideoOperation.VideoOperationType[]{};
        }
        List<IVideoOperation.VideoOperationType> list = new ArrayList<IVideoOperation.VideoOperationType>();
        for (String s : viewShow) {
            // Names that map to no type come back null and are skipped, so the result can be
            // shorter than the input and keeps input order.
            IVideoOperation.VideoOperationType type = IVideoOperation.VideoOperationType.getVideoOperationType(s);
            if (type != null) {
                list.add(type);
            }
        }
        return list.toArray(new IVideoOperation.VideoOperationType[list.size()]);
    }
}
