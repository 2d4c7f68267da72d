/*
 * Builds and sends the client's outgoing control packets: key exchange, login, logout, push
 * acknowledgements and reports. Each send method builds a packet and passes it to the SocketWriter
 * set through setListener. Every packet is a header of 4, 2, 2, 4, 4 and 4 bytes (id, 2, packet
 * type, a fixed constant, 0, body length) followed by a JSON body. Ids come from
 * socketState.getCurrentIndex(), except push acks, which use the received id plus one. The
 * getHost() value is the second argument to PacketUtils.encrypt for every body except the key
 * packet's.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.PacketUtils;
import com.baidu.netdisk.socket.thread.SocketWriter;
import com.baidu.netdisk.socket.view.ISocketState;

import org.json.JSONObject;

public class PacketSender {

    private ISocketState socketState;

    private String deviceId;

    private SocketWriter writer;

    /**
     * Account value, sent only in the login body.
     */
    private long uk;

    /**
     * deviceId and uk are fixed for this sender's lifetime and reused in every body that carries
     * them.
     */
    public PacketSender(ISocketState socketState, String deviceId, long uk) {
        this.socketState = socketState;
        this.deviceId = deviceId;
        this.uk = uk;
        Logger2.d("socket_tag", "收到DeviceId : " + deviceId);
    }

    /**
     * Each send method checks writer and skips silently while it is null, so nothing is built or
     * sent before this call.
     */
    public void setListener(SocketWriter socketWriter) {
        writer = socketWriter;
    }

    public void sendSecretKey() {
        if (writer != null) {
            byte[] packet = buildSecretKeyPacket();
            writer.write(packet);
        }
    }

    public void login() {
        if (writer != null) {
            byte[] packet = buildLoginPacket();
            writer.write(packet);
        }
    }

    /**
     * id is the id of the received push packet and pushTime the time read from it; the ack header
     * carries id + 1.
     */
    public void sendPushAck(int id, long pushTime) {
        Logger2.d("socket_tag", "Push消息的反馈 消息ID : " + id);
        if (writer != null) {
            byte[] packet = buildPushAckPacket(id, pushTime);
            writer.write(packet);
        }
    }

    private void sendLogout() {
        if (writer != null) {
            byte[] packet = buildLogoutPacket();
            writer.write(packet);
        }
    }

    /**
     * notifyReady and clearData are forwarded to the writer only when one is set.
     */
    public void notifyReady() {
        if (writer != null) {
            writer.notifyReady();
        }
    }

    public void clearData() {
        if (writer != null) {
            writer.clearData();
        }
    }

    /**
     * 构造密钥包
     */
    private byte[] buildSecretKeyPacket() {

        byte[] descriptionBytes = null;

        byte[] body = buildSecretKeyBody();
        int id = socketState.getCurrentIndex(); // 取id
        Logger2.d("socket_tag", "秘钥包 ID " + id);
        // 包头
        descriptionBytes = PacketUtils.concat(PacketUtils.toBytes(id, 4),
                PacketUtils.toBytes(2, 2), PacketUtils.toBytes(3, 2),
                PacketUtils.toBytes(-76508268, 4),
                PacketUtils.toBytes(0, 4),
                PacketUtils.toBytes(body.length, 4));

        byte[] xorArrayBytes = body;

        return PacketUtils.concat(descriptionBytes, xorArrayBytes);
    }

    /**
     * 构造密钥数据体
     */
    private byte[] buildSecretKeyBody() {

        byte[] secretKeyBody = null;
        try {
            JSONObject body = new JSONObject();
            body.put("msgType", "1");
            // The getHost() value is the data of this packet. The same value is the second
            // argument to PacketUtils.encrypt for every other body, and to PacketUtils.decrypt
            // when packets are read.
            String randomCode = socketState.getHost();
            body.put("data", randomCode);

            String encryptor = body.toString();
            // Unlike the other bodies, this one is encrypted with the public key embedded here
            // rather than with the getHost() value.
            secretKeyBody = PacketUtils.encryptWithPublicKey(encryptor,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJK4alQz7EoYWVSsbzmYcbv1A3e7aG95s9ciplHXAVmv5fYFGT6my7SBJYP6LVuPag6A45ck9/G6nEaPCJ4Z47E4HB59RKcBIBjv6gL0PKJeIObv8LA6L4wP/oxILdcCxGovlZ8kKgo0hMAA5f+93m9vYfJ/y1WYAmQgjhfYTz9wIDAQAB");
        } catch (Exception e) {
            Logger2.e("socket_tag", "generateSecretKeyBody 构造失败 : " + e);
            // On failure an empty body is used, so the header still goes out with a body length of
            // 0.
            secretKeyBody = new byte[]{};
        }

        return secretKeyBody;
    }

    /**
     * 构造登录包
     */
    private byte[] buildLoginPacket() {

        byte[] descriptionBytes = null;

        byte[] body = buildLoginBody();
        int id = socketState.getCurrentIndex(); // 取id
        Logger2.d("socket_tag", "上线包 ID " + id);
        // 包头
        descriptionBytes = PacketUtils.concat(PacketUtils.toBytes(id, 4),
                PacketUtils.toBytes(2, 2), PacketUtils.toBytes(0, 2),
                PacketUtils.toBytes(-76508268, 4),
                PacketUtils.toBytes(0, 4),
                PacketUtils.toBytes(body.length, 4));

        byte[] xorArrayBytes = body;

        return PacketUtils.concat(descriptionBytes, xorArrayBytes);
    }

    /**
     * 构造登录数据体
     */
    private byte[] buildLoginBody() {
        byte[] loginBody = null;

        try {
            JSONObject body = new JSONObject();
            body.put("msgType", 3);
            body.put("deviceId", deviceId);
            body.put("uk", uk);
            body.put("clientType", 4);
            body.put("version", AppInfo.versionName);

            String encryptor = body.toString();

            loginBody = PacketUtils.encrypt(encryptor, socketState.getHost());

        } catch (Exception e) {
            Logger2.e("socket_tag", "登录Body 构造失败 : " + e);
            loginBody = new byte[]{};
        }

        return loginBody;
    }

    /**
     * 构造下线包
     */
    private byte[] buildLogoutPacket() {

        byte[] descriptionBytes;
        byte[] body = buildLogoutBody();
        int id = socketState.getCurrentIndex(); // 取id
        Logger2.d("socket_tag", "下线包 ID " + id);
        // 包头
        descriptionBytes = PacketUtils.concat(
                PacketUtils.concat(
                        PacketUtils.concat(
                                PacketUtils.concat(
                                        PacketUtils.concat(
                                                PacketUtils.toBytes(id, 4),
                                                PacketUtils.toBytes(2, 2)
                                        ),
                                        PacketUtils.toBytes(0, 2)
                                ),
                                PacketUtils.toBytes(-76508268, 4)
                        ),
                        PacketUtils.toBytes(0, 4)
                ),
                PacketUtils.toBytes(buildLogoutBody().length, 4)
        );

        byte[] xorArrayBytes = body;

        return PacketUtils.concat(descriptionBytes, xorArrayBytes);
    }

    /**
     * 构造下线数据体
     */
    private byte[] buildLogoutBody() {
        byte[] logoutBody = null;

        try {
            JSONObject body = new JSONObject();
            body.put("msgType", 4);
            body.put("deviceId", deviceId);
            body.put("clientType", 4);
            body.put("version", AppInfo.versionName);

            String encryptor = body.toString();

            logoutBody = PacketUtils.encrypt(encryptor, socketState.getHost());
        } catch (Exception e) {
            Logger2.e("socket_tag", "构造 login body 失败 e: " + e);
            logoutBody = new byte[]{};
        }

        return logoutBody;
    }

    /**
     * 构造push反馈包
     */
    private byte[] buildPushAckPacket(int id, long pushTime) {

        byte[] body = buildPushAckBody(pushTime);
        // The ack id is the received id plus one, not a value from getCurrentIndex; a push with id
        // 41 is acknowledged with id 42.
        id = id + 1; // 反馈的包序号+1
        Logger2.d("socket_tag", "Push反馈包 id : " + id
                + " version : 2" + " packetType : 2" + " magicNum : "
                + -76508268 + " reserved : " + 0 + " bodyLen : "
                + body.length);
        // 包头
        return PacketUtils.concat(PacketUtils.concat(
                PacketUtils.concat(
                        PacketUtils.concat(
                                PacketUtils.concat(
                                        PacketUtils.concat(
                                                PacketUtils.toBytes(id, 4),
                                                PacketUtils.toBytes(2, 2)
                                        ),
                                        PacketUtils.toBytes(2, 2)
                                ),
                                PacketUtils.toBytes(-76508268, 4)
                        ),
                        PacketUtils.toBytes(0, 4)
                ),
                PacketUtils.toBytes(body.length, 4)
        ), body); // 数据体
    }

    /**
     * 构造push包数据体
     */
    private byte[] buildPushAckBody(long pushTime) {
        byte[] pushAckBody = null;

        try {
            JSONObject body = new JSONObject();
            body.put("msgType", 6);
            body.put("deviceId", deviceId);
            body.put("clientType", 4);
            body.put("version", AppInfo.versionName);

            // msg and msgCheck are fixed values; only pushTime varies, echoing the time of the
            // push being acknowledged.
            body.put("msg", "");

            body.put("msgCheck", 123);
            body.put("pushTime", pushTime);

            String encryptor = body.toString();

            pushAckBody = PacketUtils.encrypt(encryptor, socketState.getHost());

        } catch (Exception e) {
            Logger2.e("socket_tag", "构造 push body 失败 e: " + e);
            pushAckBody = new byte[]{};
        }

        return pushAckBody;
    }

    /**
     * 上报ISocket
     */
    public void sendReport(int msgType, String data) {
        if (writer != null) {
            byte[] packet = buildReportPacket(msgType, data);
            writer.write(packet);
        }
    }

    /**
     * 构造上报包
     */
    private byte[] buildReportPacket(int msgType, String data) {

        byte[] descriptionBytes = null;

        byte[] body = buildReportBody(msgType, data);

        // A failed body returns null before getCurrentIndex is called or any header is built.
        if (body == null) {
            Logger2.d("socket_tag", "上报数据构造失败");
            return null;
        }

        int id = socketState.getCurrentIndex(); // 取id
        Logger2.d("socket_tag", "上报包 id : " + id + " version : 2"
                + " packetType : 0" + " magicNum : " + -76508268
                + " reserved : " + 0 + " bodyLen : "
                + (body == null ? 0 : body.length));
        // 包头
        descriptionBytes = PacketUtils.concat(
                PacketUtils.concat(
                        PacketUtils.concat(
                                PacketUtils.concat(
                                        PacketUtils.concat(
                                                PacketUtils.toBytes(id, 4),
                                                PacketUtils.toBytes(2, 2)
                                        ),
                                        PacketUtils.toBytes(0, 2)
                                ),
                                PacketUtils.toBytes(-76508268, 4)
                        ),
                        PacketUtils.toBytes(0, 4)
                ),
                PacketUtils.toBytes((body == null ? 0 : body.length), 4)
        );

        byte[] xorArrayBytes = body; // 数据体
        byte[] sndPacket = PacketUtils.concat(descriptionBytes, xorArrayBytes);

        return sndPacket;
    }

    /**
     * 构造上报数据体
     */
    private byte[] buildReportBody(int msgType, String data) {
        byte[] reportBody = null;

        try {
            JSONObject body = new JSONObject();
            body.put("msgType", msgType);
            body.put("deviceId", deviceId);
            body.put("clientType", 4);
            body.put("version", AppInfo.versionName);
            // data is parsed into a nested JSON object, so text such as "[1]" or an empty string
            // throws here; the exception is caught below and leaves reportBody null.
            body.put("data", new JSONObject(data));

            reportBody = PacketUtils.encrypt(body.toString(), socketState.getHost());

        } catch (Exception e) {
            // Unlike the other body builders, a failure here returns null rather than an empty
            // array.
            Logger2.e("socket_tag", "构造 上报 body 失败 e: " + e);
        }

        return reportBody;
    }

    /**
     * writer is used without a null check, so setListener must be called first.
     */
    public void register() {
        writer.setSocketState(socketState);
    }
}
