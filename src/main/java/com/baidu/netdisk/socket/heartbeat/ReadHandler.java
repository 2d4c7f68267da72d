/*
 * Parses incoming packets and acts on them. A header arrives through onReadComplete and is parsed
 * by PacketHeader, and its packet type picks the handler: 2 for control data, 1 for a heartbeat
 * reply, 0 for a push. Handlers read the body separately from socketState's input stream and
 * decrypt it with the getHost() value as second argument. They take msgType from the JSON and pass
 * results back through ISocketState: status changes, heartbeat settings, push progress and setHost
 * calls.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.socket.PacketUtils;
import com.baidu.netdisk.socket.protocol.PacketHeader;
import com.baidu.netdisk.socket.thread.SocketSession;
import com.baidu.netdisk.socket.view.IReadSocket;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.IOException;

import org.json.JSONObject;

public class ReadHandler implements IReadSocket<byte[]> {

    private ISocketState socketState;
    private SocketSession session;

    @Override
    public void onReadComplete(byte[] object, int offset) {
        byte[] obj = object;
        processReceived(obj, offset);
    }

    public ReadHandler(ISocketState socketState) {
        this.socketState = socketState;
    }

    public void setSession(SocketSession session) {
        this.session = session;
    }

    /**
     * socket数据接收事件
     *
     * @param packetArr 数据
     * @param offset    偏移量
     */
    public void processReceived(byte[] packetArr, int offset) {

        if (packetArr == null || packetArr.length == 0) {
            Logger2.d("socket_tag", "onSocketReceive 数据非法");
            return;
        }
        PacketHeader packet = PacketHeader.parse(packetArr);
        // A nonzero errorCode from the header parse ends handling, and no body is read for such a
        // packet.
        if (packet.errorCode != 0) {
            Logger2.d("socket_tag", "解析出结果有错 errCode : " + (int) packet.errorCode);
            return;
        }

        Logger2.d("socket_tag", "读取到的信息 errorCode : " + (int) packet.errorCode + " versionTxt : " + (int) packet.version + " paketTypeTxt : " + (int) packet.packetType + " maigNum : "
                + packet.magicNum + " reverseTxt : " + packet.reserved + " bodylenTxt : " + packet.bodyLen + " id : " + packet.id);
        // Other packet types are only logged.
        if (packet.packetType == 2) {
            handleProcessDataV2(packet);
        } else if (packet.packetType == 1) {
            handleHeartbeatReply();
        } else if (packet.packetType == 0) {
            handlePushData(packet);
        }
    }

    /**
     * Recognises only msgType 2, which sets status 1; a body over 1024 bytes or of length 0 is
     * only logged.
     */
    private void handleMsgType(PacketHeader packet) {
        if (packet.bodyLen > 0) {
            try {
                if (packet.bodyLen > 1024L) { // 接收的长度异常不处理
                    Logger2.d("socket_tag", "接收的长度异常，为 : " + packet.bodyLen);
                    return;
                }
                int bodyLenTxt = (int) packet.bodyLen;
                byte[] bodyLenTxtBuff = new byte[bodyLenTxt];
                if (socketState.getInputStream().read(bodyLenTxtBuff, 0,
                        bodyLenTxtBuff.length) <= 0) {
                    Logger2.d("socket_tag", "body数据 读取失败");
                    return;
                } else {
                    String txt = PacketUtils.decrypt(bodyLenTxtBuff, socketState.getHost());
                    JSONObject body = new JSONObject(txt);
                    Logger2.d("socket_tag", "handleProcessData 读取到的body : " + body);
                    int msgType = body.optInt("msgType");
                    Logger2.d("socket_tag", "解析出的 msgType : " + msgType);
                    if (msgType == 2) {
                        Logger2.d("socket_tag", "读取密钥信息");
                        socketState.setStatus(1);
                    }
                }
            } catch (IOException e) {
                Logger2.d("socket_tag", "读取 -> msgType 时出错 IOException");
            } catch (Exception e) {
                Logger2.d("socket_tag", "读取 -> msgType 时出错 Exception : "
                        + e);
            }

        } else {
            Logger2.d("socket_tag", "读取上线或下线信息");
        }
    }

    private void handleProcessDataV2(PacketHeader packet) {

        // A zero body length is treated as the offline notice, and nothing is read.
        if (packet.bodyLen > 0) {
            try {
                // Bodies over 1024 bytes are drained rather than parsed, so the stream stays
                // aligned on the next header; a 3000-byte body is read away as 1024 + 1024 + 952.
                if (packet.bodyLen > 1024L) { // 接收的长度异常不处理
                    Logger2.d("socket_tag", "接收的长度异常，为 : " + packet.bodyLen);
                    skipBody(packet.bodyLen);
                    return;
                }
                int bodyLenTxt = (int) packet.bodyLen;
                byte[] bodyLenTxtBuff = new byte[bodyLenTxt];
                // readBody either fills the whole buffer or reports failure, in which case the
                // partial body is dropped.
                if (!readBody(bodyLenTxtBuff)) {
                    Logger2.d("socket_tag", "body数据 读取失败");
                    return;
                } else {
                    String txt = PacketUtils.decrypt(bodyLenTxtBuff, socketState.getHost());
                    JSONObject body = new JSONObject(txt);
                    Logger2.d("socket_tag", "ProcessDataV2 读取到的body : " + body);
                    int msgType = body.optInt("msgType");
                    Logger2.d("socket_tag", "解析出的 msg : " + body.optString("msg"));
                    Logger2.d("socket_tag", "解析出的 msgType : " + msgType);
                    // Recognised types: 2 sets status 1, 8 carries heartbeat settings and 3002
                    // passes the whole body text to setHost; anything else is logged and ignored.
                    if (msgType == 2) {
                        Logger2.d("socket_tag", "读取密钥信息");
                        socketState.setStatus(1);
                    } else if (msgType == 8) {
                        Logger2.d("socket_tag", "读取上线信息");
                        // optInt yields 0 for any missing field, so an incomplete message passes
                        // zeros on to sendPacket.
                        int maxHeart = body.optInt("maxHeart");
                        int minHeart = body.optInt("minHeart");
                        int roll = body.optInt("roll");
                        int step = body.optInt("step");

                        socketState.sendPacket(1
                                , maxHeart, minHeart, roll, step);
                    } else if (msgType == 3002) {
                        socketState.setHost(body.toString());
                    } else {
                        Logger2.d("socket_tag", "读取 Process 的信息，不认识这个命令");
                        // 不认识这个命令
                    }
                }
            } catch (IOException e) {
                Logger2.d("socket_tag", "读取 -> msgType 时出错 IOException");
            } catch (Exception e) {
                Logger2.d("socket_tag", "读取 -> msgType 时出错 Exception : "
                        + e);
            }

        } else {
            Logger2.d("socket_tag", "读取下线信息");
        }
    }

    private void handleHeartbeatReply() {
        Logger2.d("socket_tag", "读取 -> 服务端返回的心跳信息");
        // Any heartbeat reply calls socketState.reset(), whatever its body; no body is read here.
        socketState.reset();
    }

    private void handlePushData(PacketHeader packet) {
        // A push with no body is ignored entirely, with no progress update.
        if (packet.bodyLen > 0) {
            try {
                if (packet.bodyLen > 1024L) { // 接收的长度异常不处理
                    Logger2.d("socket_tag", "接收的长度异常，为 : " + packet.bodyLen);
                    skipBody(packet.bodyLen);
                    return;
                }
                int bodyLenTxt = (int) packet.bodyLen;
                byte[] bodyLenTxtBuff = new byte[bodyLenTxt];
                if (!readBody(bodyLenTxtBuff)) {
                    Logger2.d("socket_tag", "body数据 读取失败");
                    return;
                } else {
                    String content = PacketUtils.decrypt(bodyLenTxtBuff, socketState.getHost());
                    JSONObject body = new JSONObject(content);
                    Logger2.d("socket_tag", "PushData 读取到的body : " + body);
                    int msgType = body.optInt("msgType");
                    String msg = body.optString("msg");
                    // msg holds JSON text of its own. When msg is missing, optString returns an
                    // empty string; that, or any non-JSON text, throws here and is caught below,
                    // which skips updateProgress.
                    long pushTime = new JSONObject(msg).optLong("pushTime");
                    Logger2.d("socket_tag", "读取到的data : " + msg);
                    if (msgType == 5) {
                        Logger2.d("socket_tag", "读取 Push 的信息 msg : " + msg);
                        // Only msgType 5 forwards msg to setHost.
                        socketState.setHost(msg);
                    } else {
                        Logger2.d("socket_tag", "读取 Push 的信息，不认识这个命令");
                    }
                    // Progress is reported with the packet id and pushTime for every body that
                    // parsed, whatever its msgType; pushTime is 0 if the nested object lacks it.
                    socketState.updateProgress((int) packet.id, pushTime);
                }
            } catch (Exception e) {
                Logger2.d("socket_tag", "读取Push -> msgType 时出错 Exception : " + e);
            }
        }
    }

    /**
     * Loops because a read may return fewer bytes than asked: a 500-byte body arriving as 300 then
     * 200 fills the buffer on the second pass. End of stream or a zero-length read returns false.
     */
    private boolean readBody(byte[] buff) throws IOException {
        int off = 0;
        while (off < buff.length) {
            int n = socketState.getInputStream().read(buff, off, buff.length - off);
            if (n <= 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    private void skipBody(long len) throws IOException {
        byte[] buff = new byte[1024];
        while (len > 0) {
            int n = socketState.getInputStream().read(buff, 0, (int) Math.min(buff.length, len));
            // End of stream stops draining early and leaves the rest of the body unread.
            if (n < 0) {
                return;
            }
            len -= n;
        }
    }

    /**
     * session is used without a null check, so setSession must be called first.
     */
    public void register() {
        session.setSession(socketState);
    }
}
