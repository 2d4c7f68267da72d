package com.baidu.netdisk.socket.protocol;

import com.baidu.netdisk.socket.PacketUtils;

/**
 * The 22-byte header of a packet the long-connection server sends: the request header that
 * PacketSender writes (id 4, version 2, packet type 2, magic number 4, reserved 4, body length 4)
 * followed by a 2-byte error code. The body of bodyLen bytes follows on the stream.
 */
public class PacketHeader {

    public long id;
    public short version;
    public short packetType;
    public long magicNum;
    public long reserved;
    public long bodyLen;
    public short errorCode;

    public static PacketHeader parse(byte[] bytes) {
        PacketHeader header = new PacketHeader();
        header.id = PacketUtils.bytesToLong(slice(bytes, 0, 4));
        header.version = PacketUtils.bytesToShort(slice(bytes, 4, 2));
        header.packetType = PacketUtils.bytesToShort(slice(bytes, 6, 2));
        header.magicNum = PacketUtils.bytesToLong(slice(bytes, 8, 4));
        header.reserved = PacketUtils.bytesToLong(slice(bytes, 12, 4));
        header.bodyLen = PacketUtils.bytesToLong(slice(bytes, 16, 4));
        header.errorCode = PacketUtils.bytesToShort(slice(bytes, 20, 2));
        return header;
    }

    private static byte[] slice(byte[] bytes, int from, int length) {
        byte[] out = new byte[length];
        System.arraycopy(bytes, from, out, 0, length);
        return out;
    }
}
