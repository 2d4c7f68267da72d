package com.baidu.swan.apps.inlinewidget.rtcroom.interfaces;

import com.baidu.swan.apps.inlinewidget.rtcroom.model.AudioLevelInfo;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RemoteUserInfo;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RoomInfo;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;

import java.util.ArrayList;

/**
 * Room-level widget. Sets up capture and encoding, joins and leaves the room, and controls each
 * remote peer by peerId. Item views get their surfaces through the IRtcRoomBase methods.
 */
public interface IInlineRtcRoom extends IRtcRoomBase {
    /**
     * 设置布局模式
     *
     * @param mode 布局模式
     */
    void setLayoutMode(int mode);

    /**
     * 设置美颜强度
     *
     * @param beauty 美颜强度
     */
    void setBeautyLevel(int beauty);

    /**
     * 设置滤镜类型
     *
     * @param type 滤镜类型
     */
    void setFilterType(int type);

    /**
     * 设置视频码率
     *
     * @param bitrate 码率
     */
    void setBitrate(int bitrate);

    /**
     * 设置视频帧率
     *
     * @param fps 帧率
     */
    void setFrameRate(int fps);

    /**
     * 设置视频分辨率
     *
     * @param mode 分辨率模式
     */
    void setResolution(int mode);

    /**
     * 设置摄像头方向
     *
     * @param position 摄像头方向
     */
    void setCameraFacing(int position);

    /**
     * 设置扬声器模式
     *
     * @param mode 扬声器模式
     */
    void setSpeakerMode(int mode);

    /**
     * 设置区域
     *
     * @param width   区域宽度
     * @param height  区域高度
     * @param centerX 中心点X坐标
     * @param centerY 中心点Y坐标
     */
    void setRegion(int width, int height, int centerX, int centerY);

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    void setRoomPluginCallback(RtcRoomPluginCallback callback);

    /**
     * 设置房间基本信息
     *
     * @param roomInfo 房间信息实体
     */
    void setRoomInfo(RoomInfo roomInfo);

    /**
     * 加入直播房间
     *
     * @param source   房间参数
     * @param callback 回调
     */
    void joinRoom(String source, RtcRoomStatusCallback callback);

    /**
     * 设置远端视频布局
     *
     * @param peerId peerId
     */
    void setRemoteVideoLayout(long peerId, int width, int height, boolean enabled);

    /**
     * 设置用户音频静音状态
     *
     * @param peerId 用户Peer
     * @param isMute 是否静音
     */
    int setUserAudioMute(long peerId, boolean isMute);

    /**
     * 房间id
     *
     * @param roomId 房间id
     */
    void setRoomId(String roomId);

    /**
     * 用户id
     *
     * @param userId 用户id
     */
    void setUserId(String userId);

    /**
     * 设置用户视频静音状态
     *
     * @param peerId 用户Peer
     * @param isMute 是否静音
     */
    int setUserVideoMute(long peerId, boolean isMute);

    /**
     * 用户启用/禁用音频
     *
     * @param peerId  用户Peer
     * @param enable  是否启用
     */
    void setUserAudioEnable(long peerId, boolean enable);

    /**
     * 用户启用/禁用视频
     *
     * @param peerId  用户Peer
     * @param enable  是否启用
     */
    void setUserVideoEnable(long peerId, boolean enable);

    /**
     * 退出直播房间
     */
    void leaveRoom();

    /**
     * 获取远端用户列表
     *
     * @return 远端用户列表
     */
    ArrayList<RemoteUserInfo> getRemoteUsers();

    /**
     * 获取远端视频流列表
     *
     * @return 远端视频流列表
     */
    ArrayList<AudioLevelInfo> getRemoteVideos();

    /**
     * 开始预览摄像头
     */
    void startPreview();

    /**
     * 停止预览摄像头
     */
    void stopPreview();

    /**
     * 开始音频采集和推流
     */
    void startAudio();

    /**
     * 停止音频采集和推流
     */
    void stopAudio();

    /**
     * 开始视频流推流
     */
    void startVideo();

    /**
     * 停止视频流推流
     */
    void stopVideo();

    /**
     * 订阅远端用户的音视频
     *
     * @param peerId 用户Peer
     */
    void subscribeUser(long peerId);

    /**
     * 取消订阅远端用户的音视频
     *
     * @param peerId 用户Peer
     */
    void unsubscribeUser(long peerId);

    /**
     * 设置麦克风开关
     *
     * @param enabled true开启，false关闭
     */
    void setMicEnabled(boolean enabled);

    /**
     * 设置摄像头开关
     *
     * @param enabled true开启，false关闭
     */
    void setCameraEnabled(boolean enabled);

    /**
     * 设置扬声器开关
     *
     * @param enabled true开启，false关闭
     */
    void setSpeakerEnabled(boolean enabled);

    /**
     * 设置自动对焦
     *
     * @param enabled true开启，false关闭
     */
    void setAutoFocus(boolean enabled);

    /**
     * 设置视频镜像
     *
     * @param enabled true开启，false关闭
     */
    void setMirror(boolean enabled);

    /**
     * 设置美颜开关
     *
     * @param enabled true开启，false关闭
     */
    void setBeautyEnabled(boolean enabled);

    /**
     * 设置降噪开关
     *
     * @param enabled true开启，false关闭
     */
    void setNoiseSuppression(boolean enabled);

    /**
     * 设置回声消除开关
     *
     * @param enabled true开启，false关闭
     */
    void setEchoCancel(boolean enabled);

    /**
     * 设置低延迟模式开关
     *
     * @param enabled true开启，false关闭
     */
    void setLowLatency(boolean enabled);

    /**
     * RTC房间状态回调
     */
    public interface RtcRoomStatusCallback extends RtcVideoStatusCallback {
        /**
         * 用户加入通知
         */
        void onUserJoined(long peer);

        /**
         * 加入房间成功
         */
        void onRoomJoined();

        /**
         * 离开房间成功
         */
        void onRoomLeft();
    }

    /**
     * RTC视频信息回调
     */
    public interface RtcVideoStatusCallback {
        /**
         * 视频状态
         */
        void onVideoStatus(long peer, int width, int height);
    }

    /**
     * Room RTC相关业务
     */
    public interface RtcRoomPluginCallback {
        /**
         * Status about one peer, with optional extra text.
         */
        void onRoomStatus(RtcStatus status, long peerId, String extra);

        /**
         * Reports a completed operation with its status.
         */
        void onRoomSuccess(RtcStatus status);

        /**
         * Reports a failure with its status.
         */
        void onRoomError(RtcStatus status);
    }
}
