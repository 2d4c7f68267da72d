/*
 * Decodes the fixed 22-byte packet header into public fields. Three 2-byte values (version, type,
 * flags) sit at offsets 0, 2 and 4. Four 4-byte values (sequence, timestamp, length, id) follow at
 * 6, 10, 14 and 18, giving 3*2 + 4*4 = 22. The byte-to-number conversion is left to PacketUtils.
 */
package com.baidu.netdisk.socket.protocol;

import com.baidu.netdisk.socket.PacketUtils;

public class ReceivedPacket {
    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_RESPONSE = 1;
    public static final int TYPE_PUSH = 2;
    public static final int TYPE_ERROR = 2;

    public short protocolVersion;
    public short packetType;
    public short packetFlags;
    public long sequence;
    public long timestamp;
    public long length;
    public long id;

    /**
     * Needs at least 22 bytes, and a shorter array makes the first System.arraycopy throw an
     * IndexOutOfBoundsException. Anything past byte 22 is ignored.
     */
    public static ReceivedPacket parse(byte[] bytes) {
        ReceivedPacket headers = new ReceivedPacket();
        byte[] header = new byte[22];
        System.arraycopy(bytes, 0, header, 0, 22);
        byte[] protocolVersion = new byte[2];
        byte[] packetType = new byte[2];
        byte[] packetFlags = new byte[2];
        System.arraycopy(header, 0, protocolVersion, 0, 2);
        System.arraycopy(header, 2, packetType, 0, 2);
        System.arraycopy(header, 4, packetFlags, 0, 2);
        headers.protocolVersion = PacketUtils.bytesToShort(protocolVersion);
        headers.packetType = PacketUtils.bytesToShort(packetType);
        headers.packetFlags = PacketUtils.bytesToShort(packetFlags);
        byte[] sequenceArray = new byte[4];
        byte[] timestamp = new byte[4];
        byte[] length = new byte[4];
        byte[] id = new byte[4];
        System.arraycopy(header, 6, sequenceArray, 0, 4);
        System.arraycopy(header, 10, timestamp, 0, 4);
        System.arraycopy(header, 14, length, 0, 4);
        System.arraycopy(header, 18, id, 0, 4);
        headers.sequence = PacketUtils.bytesToLong(sequenceArray);
        headers.timestamp = PacketUtils.bytesToLong(timestamp);
        headers.length = PacketUtils.bytesToLong(length);
        headers.id = PacketUtils.bytesToLong(id);
        return headers;
    }

}
