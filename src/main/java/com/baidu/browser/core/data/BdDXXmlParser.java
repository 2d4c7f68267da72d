/*
 * Decodes and encodes a binary tree of nodes that carry typed properties and UTF-16LE text, with
 * every integer stored low byte first. On decode, the first receiveData call of a document reads a
 * header and a table of four-byte block offsets, whose high four bits can carry a block type. It
 * then either appends blocks through chunkStream into outputBuffer or hands them straight to
 * blockReady, and later calls append more bytes the same way. blockReady lets the listener claim
 * the bytes; otherwise parseNodes and parseProperties walk them, advancing mLastIndex until it
 * equals the end index read from the first stored block, which resets the parser to idle. On
 * encode, writeNodes serializes a node list, the bytes are deflated, a fixed header is prepended
 * and the result goes to the listener's onDataReady.
 */
package com.baidu.browser.core.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

public class BdDXXmlParser {
    /** Xml文档的节点和属性常量标识*/
    public static final int PROPERTY_SIZE = 0x19;
    public static final int PROPERTY_TAG_01 = 0x01;
    public static final int PROPERTY_TAG_02 = 0x02;
    public static final int PROPERTY_TAG_03 = 0x03;
    public static final int PROPERTY_TAG_04 = 0x09;
    public static final int PROPERTY_TAG_05 = 0x0b;
    public static final int PROPERTY_TAG_06 = 0x0f;
    public static final int PROPERTY_TAG_07 = 0x12;
    public static final int PROPERTY_TAG_08 = 0x13;
    public static final int PROPERTY_TAG_09 = 0x14;
    public static final int PROPERTY_TAG_10 = 0x15;
    public static final int PROPERTY_TAG_11 = 0x16;
    public static final int PROPERTY_TAG_12 = 0x17;
    public static final int PROPERTY_TAG_13 = 0x18;
    public static final int PROPERTY_TAG_14 = 0x19;
    public static final int PROPERTY_TAG_15 = 0x1a;
    public static final int PROPERTY_TAG_16 = 0x1b;
    public static final int PROPERTY_TAG_17 = 0x1c;
    public static final int PROPERTY_TAG_18 = 0x1d;
    public static final int PROPERTY_TAG_19 = 0x1e;
    public static final int PROPERTY_TAG_20 = 0x1f;
    public static final int PROPERTY_TAG_21 = 0x20;

    public static final int NODE_TAG_A = 0x08;
    public static final int NODE_TAG_B = 0x09;
    public static final int NODE_TAG_C = 0x0c;
    public static final int NODE_TAG_D = 0x0d;
    public static final int NODE_TAG_E = 0x0e;
    public static final int NODE_TAG_F = 0x10;
    public static final int NODE_TAG_G = 0x11;
    public static final int NODE_TAG_H = 0x12;
    public static final int NODE_TAG_I = 0x13;
    public static final int NODE_TAG_J = 0x14;
    public static final int NODE_TAG_K = 0x15;
    public static final int NODE_TAG_L = 0x16;
    public static final int NODE_TAG_M = 0x17;
    public static final int NODE_TAG_N = 0x18;
    public static final int NODE_TAG_O = 0x1a;
    public static final int NODE_TAG_P = 0x1b;
    public static final int NODE_TAG_Q = 0x1c;
    public static final int NODE_TAG_R = 0x1d;
    public static final int NODE_TAG_S = 0x1e;
    public static final int NODE_TAG_T = 0x1f;
    public static final int NODE_TAG_U = 0x20;
    public static final int NODE_TAG_V = 0x21;
    public static final int BLOCK_FLAG_A = 0x2000;
    public static final int BLOCK_FLAG_B = 0x2001;
    public static final int BLOCK_FLAG_C = 0x2005;
    public static final int BLOCK_FLAG_D = 0x2006;
    public static final int NODE_TAG_W = 0x21;
    public static final int NODE_TAG_X = 0x22;
    public static final int NODE_TAG_Y = 0x23;
    public static final int NODE_TAG_Z = 0x24;
    public static final int NODE_TAG_AA = 0x25;
    public static final int NODE_TAG_AB = 0x26;
    public static final int NODE_TAG_AC = 0x27;
    public static final int ATTR_TAG_A = 0xf001;
    public static final int ATTR_TAG_B = 0xf002;
    public static final int ATTR_TAG_C = 0xf003;
    public static final int ATTR_TAG_D = 0xf004;
    public static final int ATTR_TAG_E = 0xf006;
    public static final int ATTR_TAG_F = 0xf007;
    public static final int ATTR_TAG_G = 0xf008;
    public static final int ATTR_TAG_H = 0xf00a;
    public static final int ATTR_TAG_I = 0xf00b;
    public static final int ATTR_TAG_J = 0xf00c;
    public static final int ATTR_TAG_K = 0xf00d;
    public static final int ATTR_TAG_L = 0xf00e;


    public static final int LEVEL_1 = 0x01;
    public static final int LEVEL_2 = 0x02;
    public static final int LEVEL_3 = 0x03;
    public static final int LEVEL_4 = 0x04;
    public static final int LEVEL_5 = 0x05;
    public static final int LEVEL_6 = 0x06;
    public static final int LEVEL_7 = 0x07;
    public static final int VALUE_TAG_A = 0x8015;
    public static final int VALUE_TAG_B = 0x8016;
    public static final int VALUE_TAG_C = 0x8017;
    public static final int VALUE_TAG_D = 0x8018;
    public static final int VALUE_TAG_E = 0x8019;
    public static final int VALUE_TAG_F = 0x801a;
    public static final int VALUE_TAG_G = 0x801b;
    public static final int VALUE_TAG_H = 0x8024;
    public static final int VALUE_TAG_I = 0x8025;
    public static final int VALUE_TAG_J = 0x8026;
    public static final int VALUE_TAG_K = 0x8027;
    public static final int MAX_CHUNK_TAG = 0xefff;
    public static final int MAX_USHORT = 0xffff;
    /**
     * Property id bounds shared by sizeOfType, computePropertySize, writeNodes and
     * parseProperties: ids below 0x1fff carry one-byte values, ids below 0x3fff two, ids below
     * 0x7fff four, and ids below 0xffff a length-prefixed UTF-8 string; each bound itself falls
     * into the next range, and id 0xffff gets no value when parsed.
     */
    public static final int MAX_SMALL_TAG = 0x1fff;
    public static final int MAX_MEDIUM_TAG = 0x3fff;
    public static final int MAX_LARGE_TAG = 0x7fff;
    public static final int MAX_USHORT_ALT = 0xffff;
    public static final byte BYTE_KIND_0 = 0x00;
    public static final byte BYTE_KIND_1 = 0x01;
    public static final byte BYTE_KIND_2 = 0x02;
    public static final byte BYTE_KIND_3 = 0x03;
    public static final int INT_KIND_0 = 0;
    public static final int INT_KIND_1 = 1;
    public static final int INT_KIND_2 = 2;
    public static final int INT_KIND_3 = 3;
    public static final int EXT_TAG_A = 0x2007;
    public static final int EXT_TAG_B = 0x2008;
    public static final int EXT_TAG_C = 0x2009;
    public static final int EXT_TAG_D = 0x200a;
    public static final int EXT_TAG_E = 0x200b;
    public static final int EXT_TAG_F = 0x200c;
    public static final int EXT_TAG_G = 0x200d;
    public static final int OFFSET_TAG_A = 0x4001;
    public static final int OFFSET_TAG_B = 0x4002;
    public static final int OFFSET_TAG_C = 0x4003;
    public static final int OFFSET_TAG_D = 0x4004;
    public static final int OFFSET_TAG_E = 0x4005;
    public static final int OFFSET_TAG_F = 0x4006;
    public static final int OFFSET_TAG_G = 0x400a;
    public static final int WIDE_TAG_A = 0x8001;
    public static final int WIDE_TAG_B = 0x8002;
    public static final int WIDE_TAG_C = 0x8003;
    public static final int WIDE_TAG_D = 0x8005;
    public static final int WIDE_TAG_E = 0x8006;
    public static final int WIDE_TAG_F = 0x8007;
    public static final int WIDE_TAG_G = 0x800b;
    public static final int WIDE_TAG_H = 0x8010;
    public static final int WIDE_TAG_I = 0x8011;
    public static final int WIDE_TAG_J = 0x8012;
    public static final int WIDE_TAG_K = 0x8013;
    public static final int WIDE_TAG_L = 0x8014;

    /**
     * Little-endian helpers: the writers emit the lowest byte first, and the readers rebuild
     * values in the same order after lifting signed Java bytes into the range 0..255.
     */
    public static class ByteCodec{


        /**
         * DataOutputStream.write keeps only the low eight bits of its argument, so the shifts emit
         * the four bytes least significant first; 0x12345678 becomes 78 56 34 12. An IOException
         * is printed and swallowed, so the caller is not told of a failed write.
         */
        public void writeInt(DataOutputStream v, int value) {
            try {
                v.write(value);
                v.write(value >> 8);
                v.write(value >> 16);
                v.write(value >> 24);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes only the low two bytes, low byte first; higher bits are dropped, so 0x12345 is
         * written as 45 23.
         */
        public void writeShort(DataOutputStream v, int value) {
            try {
                v.write(value);
                v.write(value >> 8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes the string's bytes in the named charset with no length prefix, so callers that
         * need a length write it first, as writeNodes does for string properties. An unknown
         * charset is printed and nothing is written.
         */
        public void writeString(DataOutputStream v, String value, String encode) {
            try {
                byte[] datas = value.getBytes(encode);
                for (byte data : datas) {
                    v.write(data);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each char goes out as two bytes, low byte first, giving UTF-16LE for the char sequence.
         */
        public void writeUtf16(String value, DataOutputStream v, String encode) throws IOException {
            int length = value.length();
            for (int i = 0; i < length; ++i) {
                char c = value.charAt(i);
                v.write((byte) c);
                v.write((byte) (c >> 8));
            }
        }

        /**
         * Builds an unsigned little-endian value in a long, so a top byte of 0x80 or more stays
         * positive: FF FF FF FF gives 4294967295, not -1.
         */
        public long readUInt32(byte[] data, int offset) {
            long tmp1 = data[offset];
            if(tmp1<0){
                tmp1 = tmp1 + 256;
            }
            long tmp2 = data[offset + 1];
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            long tmp3 = data[offset + 2];
            if (tmp3 < 0) {
                tmp3 = tmp3 + 256;
            }
            long tmp4 = data[offset + 3];

            if (tmp4 < 0) {
                tmp4 = tmp4 + 256;
            }
            tmp4<<=24;
            return tmp1 | (tmp2<<8) | (tmp3<<16) | (tmp4);
        }

        /**
         * 读取由4个字节组成的int
         *
         * @param dis
         * @return 返回int
         * @throws IOException
         */

        public int readIntStream(DataInputStream dis) throws IOException {
            // read returns 0..255, or -1 at end of stream, which the +256 adjustment maps to 255.
            // Input 01 00 00 00 yields 1.
            int tmp1 = dis.read();
            if (tmp1 < 0) {
                tmp1 = tmp1 + 256;
            }

            int tmp2 = dis.read();
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            tmp2 <<= 8;

            int tmp3 = dis.read();
            if (tmp3 < 0) {
                tmp3 = tmp3 + 256;
            }
            tmp3 <<= 16;

            int tmp4 = dis.read();
            if (tmp4 < 0) {
                tmp4 = tmp4 + 256;
            }
            tmp4 <<= 24;

            return tmp1 | tmp2 | tmp3 | tmp4;
        }

        /**
         * Same assembly as readIntStream but from an array. The result is a signed int, so a top
         * byte of 0x80 or more gives a negative value, unlike readUInt32; receiveData masks off
         * the top four bits for this reason.
         */
        public int readIntAt(byte[] data, int offset) {
            int tmp1 = data[offset++];
            if (tmp1 < 0) {
                tmp1 = tmp1 + 256;
            }

            int tmp2 = data[offset++];
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            tmp2 <<= 8;

            int tmp3 = data[offset++];
            if (tmp3 < 0) {
                tmp3 = tmp3 + 256;
            }
            tmp3 <<= 16;

            int tmp4 = data[offset];
            if (tmp4 < 0) {
                tmp4 = tmp4 + 256;
            }
            tmp4 <<= 24;

            return tmp1 | tmp2 | tmp3 | tmp4;
        }

        /**
         * Stores value little-endian in bytes[start] through bytes[start + 3] and returns the same
         * array; the caller must leave four bytes of room.
         */
        public byte[] putInt(int value, byte[] bytes, int start) {
            bytes[start++] = (byte) (value & 0xff);
            bytes[start++] = (byte) ((value & 0xff00) >> 8);
            bytes[start++] = (byte) ((value & 0xff0000) >> 16);
            bytes[start++] = (byte) ((value & 0xff000000) >> 24);
            return bytes;
        }

        /**
         * Stores the low two bytes of value, low byte first, at start and start + 1.
         */
        public byte[] putShort(int value, byte[] bytes, int start) {
            bytes[start++] = (byte) (value & 0xff);
            bytes[start++] = (byte) ((value & 0xff00) >> 8);
            return bytes;
        }

        /**
         * 读取由2个字节组成的int
         *
         * @param data
         * @param off
         * @return 返回int
         */

        public int readUShort(byte[] data, int off) {
            // The result is unsigned, 0..65535: FF FF gives 65535, which keeps node and property
            // ids above 0x7fff positive.
            int tmp1 = data[off++];
            if (tmp1 < 0) {
                tmp1 = tmp1 + 256;
            }

            int tmp2 = data[off];
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            tmp2 <<= 8;

            return tmp1 | tmp2;
        }

        /**
         * Stream form of readUShort; as in readIntStream, a -1 at end of stream becomes 255.
         */
        public int readShortStream(DataInputStream dis) throws IOException {
            int tmp1 = dis.read();
            if (tmp1 < 0) {
                tmp1 = tmp1 + 256;
            }

            int tmp2 = dis.read();
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            tmp2 <<= 8;

            return tmp1 | tmp2;
        }

        /**
         * Reads the same bytes as readUShort but casts the result to short, so FF FF gives -1;
         * two-byte property values read through this method are therefore signed.
         */
        public short readShortAt(byte[] data, int offset) {
            int tmp1 = data[offset++];
            if (tmp1 < 0) {
                tmp1 = tmp1 + 256;
            }

            int tmp2 = data[offset];
            if (tmp2 < 0) {
                tmp2 = tmp2 + 256;
            }
            tmp2 <<= 8;

            short temp = (short) (tmp1 | tmp2);
            return temp;
        }


        /**
         * 读取定长的字节数据
         *
         * @param s
         * @param start
         * @param end
         * @param dis
         * @return 读取结束的位置
         */

        public int readFullyBounded(byte[] s, int start, int end,
                                    DataInputStream dis) {
            int index = start;
            int readSize = 0;
            int len = 0;
            int tick = 0;

            // Reads in pieces of at most 4096 bytes until end is reached, the stream reports -1,
            // or read throws. The returned index marks where filling stopped; a value below end
            // means the rest of s was left as it was.
            while (index < end) {
                len = end - index;
                try {
                    if (len > 4096) {
                        readSize = dis.read(s, index, 4096);
                    } else {
                        readSize = dis.read(s, index, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                if (readSize == -1) {
                    break;
                }

                tick = tick + readSize;
                index = index + readSize;

                // 每读满1024字节重新计数
                if (1023 < tick) {
                    tick = 0;
                }
            }

            return index;
        }

        /**
         * 将utf-16文字流转化为java的字符串
         *
         * @param data
         * @param off
         * @param len
         * @return java的字符串
         */

        public String readUtf16String(byte[] data, int off, int len) {
            String temp = "";
            // Lengths outside 1..0xFFFFFFF give an empty string. Each byte pair forms one char,
            // low byte first, so 41 00 62 00 becomes "Ab". len is expected to be even; with an odd
            // len, the last char takes its high byte from the byte just past the range.
            if (len > 0 && len <= 0xFFFFFFF) {

                StringBuffer sb = new StringBuffer((len >> 1) + 1);

                int end = off + len;
                while (off < end) {
                    int code = data[off++];
                    if (code < 0) {
                        code = code + 256;
                    }
                    int code2 = data[off++];
                    if (code2 < 0) {
                        code2 = code2 + 256;
                    }
                    code2 <<= 8;
                    sb.append((char) (code + code2));
                }
                temp = sb.toString();
            }
            return temp;
        }

        /**
         * 无符号处理
         *
         * @param value
         * @return
         */

        public int unsignedByte(byte value) {
            int temp = value;
            if (temp < 0) {
                temp = temp + 256;
            }
            return temp;
        }

        /**
         * 检查属性值的数据类型
         *
         * @param type
         * @return
         */

        public int sizeOfType(int type) {

            // Maps a property id to the byte width of its value. Any other id gives -1, which
            // parseProperties treats as a length-prefixed UTF-8 string. Id 0x1fff itself gets
            // width 2, because each bound is exclusive.
            if (type < MAX_SMALL_TAG) {
                return 1;
            } else if (type < MAX_MEDIUM_TAG) {
                return 2;
            } else if (type < MAX_LARGE_TAG) {
                return 4;
            }

            return -1;
        }
    }


    /**
     * One node property. parseProperties stores a Long for numeric ids, a String for string ids
     * below 0xffff, and leaves null for id 0xffff.
     */
    public static class Property2 {

        int propertyId;
        Object value;//数字,字符串,null

        public int getId() {
            return propertyId;
        }

        public void setId(int id) {
            propertyId = id;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }


    /**
     * One tree node. Its eight-byte prefix holds a two-byte id, a two-byte header length and a
     * four-byte content length. headerLength counts the property bytes that follow the prefix, and
     * totalLength counts the bytes that follow the properties.
     */
    public static class Node2 {

        int nodeId;
        int headerLength;
        int totalLength;

        String mContent;
        /**
         * Stays null until set; computeTotalLength needs it to be non-null.
         */
        List<Node2> children;
        List<Property2> properties = new ArrayList<Property2>();


        public void addProperty(Property2 p) {
            properties.add(p);
        }

        /**
         * Adds each property's encoded size to headerLength: 3, 4 or 6 bytes for numeric ids (two
         * id bytes plus the value), and 4 plus the UTF-8 length for string ids, so "ab" adds 6;
         * ids of 0xffff add nothing. It adds to the current value, so it should run once, after
         * all properties are in place.
         */
        public void computePropertySize() {

            for (Property2 p : properties) {

                int id = p.getId();

                if (id < BdDXXmlParser.MAX_SMALL_TAG) {

                    headerLength = headerLength + 3;

                } else if (id < BdDXXmlParser.MAX_MEDIUM_TAG) {

                    headerLength = headerLength + 4;

                } else if (id < BdDXXmlParser.MAX_LARGE_TAG) {

                    headerLength = headerLength + 6;

                } else if (id < BdDXXmlParser.MAX_USHORT_ALT) {
                    String valStr = String.valueOf(p.getValue());
                    byte[] bs = new byte[0];
                    try {
                        bs = valStr.getBytes("utf-8");
                        headerLength = headerLength + 4 + bs.length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Adds each child's eight-byte prefix plus its header and content lengths to the current
         * totalLength, so children must be computed first and totals build bottom-up. Two leaf
         * children with header 3 and content 0 add 22.
         */
        public void computeTotalLength() {
            for (Node2 n : children) {
                totalLength = totalLength + 8 + n.getHeaderLength() + n.getContentLength();
            }
        }

        public int getId() {
            return nodeId;
        }

        public void setId(int id) {
            nodeId = id;
        }

        public int getHeaderLength() {
            return headerLength;
        }

        public void setHeaderLength(int headerLength) {
            this.headerLength = headerLength;
        }

        /**
         * Content length and totalLength are one field, shared with setContentLength and
         * computeTotalLength.
         */
        public int getContentLength() {
            return totalLength;
        }

        public void setContentLength(int perLength) {
            totalLength = perLength;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public List<Property2> getPList() {
            return properties;
        }

        public void setProperties(List<Property2> pList) {
            properties = pList;
        }

        public List<Node2> getChildren() {
            return children;
        }

        public void setChildren(List<Node2> cList) {
            children = cList;
        }
    }

    /**
     * 解析器状态
     * 0:空闲
     * 1:存储失败
     * 2:读取数据块长度,数据类型或数据失败
     * 3:解析失败
     */

    private byte parseState = 0x00;
    private ByteCodec codec = new ByteCodec();
    /**
     * The parse and encode paths call this without a null check, so it must be set before
     * receiveData or encode.
     */
    private IDxXmlParserListener listener;
    /**
     * Created over outputBuffer on the first call of each document and closed when parsing
     * completes; writeBlock writes into it and then reads the whole of outputBuffer.
     */
    private ChunkOutputStream chunkStream;
    /**
     * Type of the block being handled. After the first call its last value is reused for every
     * continuation chunk and passed on to the listener.
     */
    private byte compressType = 0x00;
    /**
     * Top-level nodes found by parseNodes. They are cleared once a document completes, so a
     * listener must read getNodes from its callbacks before then.
     */
    private List<Node2> rootNodes = new ArrayList<Node2>();
    /**
     * Upper bound read from the header; a block is read only if it is smaller than this.
     */
    private int maxBlockSize = 0x00;
    private int mFileCount = 0;
    /**
     * Taken from the first four bytes of a stored block; the document counts as complete when
     * mLastIndex reaches this value.
     */
    private int expectedEndIndex = 0;
    /**
     * Bytes received for the current document; zero means the next call starts a new document with
     * a header.
     */
    private int mCurrentLength = 0;
    /**
     * Holds every block written so far, so each blockReady call sees all the bytes from the start
     * of the document.
     */
    private ByteArrayOutputStream outputBuffer;
    /**
     * Offset in the accumulated bytes where the next walk resumes: either the end of the last
     * whole node or the first byte of a node that was cut short.
     */
    private int mLastIndex = 0;

    public BdDXXmlParser() {

    }

    /**
     * onBlockReady returning true means the listener has taken the bytes and the parser skips its
     * own walk. shouldSkipContent returning true stops a node's text from being decoded.
     * onNodeStart and onNodeEnd bracket every node, nested ones included, and onNodeEnd gets the
     * offset just past the node. onStateChanged gets 0 on completion and 1, 2 or 3 on failures.
     */
    public interface IDxXmlParserListener {
        public void onStateChanged(BdDXXmlParser parser, int state);

        public void onDataReady(byte[] content);

        public boolean shouldSkipContent(Node2 node);

        public boolean onBlockReady(byte[] buff, int start, byte type);

        public void onNodeStart(Node2 node, int position, int end);

        public void onNodeEnd(Node2 node, int position, int end);
    }

    public void setListener(IDxXmlParserListener listener) {
        this.listener = listener;
    }

    /* =========================================== 解析部分 ================================================ */

    public void receiveData(byte[] data, int length) throws IOException {

        // A zero running length marks the first call of a document, which must hold the whole
        // header and offset table; later calls are treated as continuation bytes. Every call
        // returns at once while parseState is not idle.
        if (mCurrentLength == 0) {
            if (parseState != BYTE_KIND_0)
                return;

            try {
                // Fresh buffers for each document keep bytes of an earlier document out of this
                // one.
                outputBuffer = new ByteArrayOutputStream();
                chunkStream = new ChunkOutputStream(outputBuffer);

                mCurrentLength = mCurrentLength + length;
                ByteArrayInputStream byteArraInput = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(byteArraInput);

                codec.readIntStream(dis);//跳过4字节文件头

                maxBlockSize = codec.readIntStream(dis);//块大小上限

                mFileCount = codec.readShortStream(dis);
                if (mFileCount <= 0) {
                    throw new IOException("invalid file count: " + mFileCount);
                }

                // temp[1] holds the current block's offset and temp[0] the next one's; their
                // difference is the block size.
                int[] temp = new int[2];
                byte[][] chunks = new byte[mFileCount][];

                byte[] offsetBuff = new byte[mFileCount << 2];//每块4字节的偏移表
                dis.readFully(offsetBuff, 0, offsetBuff.length);
                // 高4位为类型,低28位为偏移
                temp[1] = codec.readIntAt(offsetBuff, 0);
                // The type is split off only when the entry's first stored byte is nonzero. For
                // example, entry 0x20000040 gives type 2 and offset 64.
                if (offsetBuff[0] != INT_KIND_0) {
                    compressType = (byte) ((temp[1] & 0xf0000000) >> 28);
                    temp[1] &= 0xfffffff;
                }

                byte nextType = INT_KIND_0;
                // Each block runs from its own offset to the next entry's offset, and the last
                // block runs to length, the byte count of this call. The next entry's type is
                // applied only after the current block is handled, so each type belongs to the
                // block starting at that entry.
                for (int i = 0; i < mFileCount; i++) {
                    //数组偏移是index<<2,等同于index*4
                    if (i < mFileCount - INT_KIND_1) {
                        temp[0] = codec.readIntAt(offsetBuff, (i + LEVEL_1) << 2);
                        nextType = (byte) ((temp[0] & 0xf0000000) >> 28);
                        temp[0] &= 0xfffffff;
                    } else {
                        temp[0] = length;
                    }
                    // A non-positive next offset skips the block without advancing temp[1] or the
                    // type.
                    if (temp[0] <= INT_KIND_0) {
                        chunks[i] = null;
                    } else {
                        // Blocks that are empty, negative, at least maxBlockSize or longer than
                        // this call's data are not read, but temp[1] and the type still advance.
                        int chunkSize = temp[0] - temp[1];
                        //大小妥当
                        if (chunkSize > 0x00 && chunkSize < maxBlockSize && chunkSize <= length) {
                            //块内容
                            if ((compressType == INT_KIND_0 && i == BYTE_KIND_0)
                                    || compressType == BYTE_KIND_1) {
                                // Type 1 blocks, and a first block of type 0, start with a
                                // four-byte end index, so they need at least four bytes.
                                if (chunkSize < 4) {
                                    throw new IOException("invalid block size: " + chunkSize);
                                }

                                chunks[i] = new byte[chunkSize];
                                codec.readFullyBounded(chunks[i], 0, chunkSize, dis);
                                byte[] chunkValue = null;
                                //去除头4字节
                                chunkSize -= 4;
                                chunkValue = new byte[chunkSize];
                                // The first four bytes give the offset at which parsing is
                                // complete. A block of 104 bytes with prefix 100 passes 100 bytes
                                // on and finishes once nodes end at offset 100.
                                expectedEndIndex = codec.readIntAt(chunks[i], 0);
                                System.arraycopy(chunks[i], 4, chunkValue, 0, chunkSize);
                                writeBlock(chunkValue, compressType, chunkSize);
                            } else {
                                // Other blocks skip outputBuffer and go to blockReady as they are,
                                // from offset 0.
                                chunks[i] = new byte[chunkSize];
                                codec.readFullyBounded(chunks[i], 0, chunkSize, dis);
                                blockReady(chunks[i], 0, compressType);
                            }
                        }
                        temp[1] = temp[0];
                        compressType = nextType;

                        // The reference is dropped once the block is handled, so chunks holds at
                        // most one block at a time.
                        chunks[i] = null;
                    }
                }
            } catch (IOException e) {
                // A failed header or table read sets state 2, which makes later calls return at
                // once.
                parseState = 2;
                listener.onStateChanged(this, 2);
                e.printStackTrace();
            }
        }
        else if (mCurrentLength != 0) {
            if (parseState != BYTE_KIND_0)
                return;

            // Continuation bytes are appended with the type left by the first call, and the whole
            // buffer is walked again from mLastIndex.
            mCurrentLength = mCurrentLength + length;
            writeBlock(data, compressType, length);
        }
    }


    /**
     * Appends the bytes to chunkStream and hands the whole accumulated buffer to blockReady from
     * mLastIndex, so a node split across calls is walked again once more bytes arrive. A write
     * failure resets both counters and sets state 1 instead.
     */
    private void writeBlock(byte[] data, byte type, int length) {
        try {
            chunkStream.write(data, 0, length);
        } catch (IOException e) {
            mLastIndex = INT_KIND_0;
            mCurrentLength = INT_KIND_0;
            parseState = BYTE_KIND_1;
            listener.onStateChanged(this, BYTE_KIND_1);
            e.printStackTrace();
            return;
        }
        blockReady(outputBuffer.toByteArray(), mLastIndex, type);
    }


    /**
     * Unless the listener claims the bytes, walks nodes from start to the end of content. When
     * mLastIndex has reached expectedEndIndex, it resets the counters and reports state 0, and
     * only then clears rootNodes and closes the stream, so the listener still sees the nodes
     * inside onStateChanged.
     */
    private void blockReady(byte[] content, int start, byte type) {
        if (!listener.onBlockReady(content, start, type)) {
            parseNodes(content, start, content.length, false);
        }
        if (mLastIndex == expectedEndIndex) {
            // 解析完成
            mLastIndex = 0;
            mCurrentLength = 0;
            parseState = 0;
            listener.onStateChanged(this, 0);
            rootNodes.clear();
            //关闭流
            if (chunkStream != null) {
                try {
                    chunkStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks consecutive nodes between start and end. Each node is an eight-byte prefix, then hLen
     * property bytes, then cLen bytes that are decoded as UTF-16 text and also walked for child
     * nodes. Top-level calls add to rootNodes and return null, while child calls return their own
     * list. At least nine bytes must remain to begin a node.
     */
    private List<Node2> parseNodes(byte[] buff, int start, int end, boolean isChild) {
        int nid, hLen, cLen, nodeEnd;
        List<Property2> pList;
        String dxContent;
        List<Node2> cList = null;

        int position = start;
        Node2 node = null;

        if (isChild) {
            cList = new ArrayList<Node2>();
        }

        while (position + 8 < end) {
            try {
                nid = codec.readUShort(buff, position);
                position = position + 2;

                hLen = codec.readUShort(buff, position);
                position = position + 2;
                cLen = codec.readIntAt(buff, position);
                position = position + 4;

                start = position + hLen;
                if (start > end) {
                    // The declared sizes run past end, so mLastIndex points at the node's first
                    // byte and a later call resumes there.
                    mLastIndex = position - 8;
                    return null;
                }

                // Comparing cLen with end - start, rather than adding first, keeps a huge cLen
                // from overflowing nodeEnd; a negative signed cLen is rejected too.
                if (cLen < 0 || cLen > end - start) {
                    mLastIndex = position - 8;
                    return null;
                }
                nodeEnd = start + cLen;
                if (nodeEnd > end) {
                    mLastIndex = position - 8;
                    return null;
                }

                node = new Node2();
                node.setId(nid);
                node.setHeaderLength(hLen);

                node.setContentLength(cLen);

                // shouldSkipContent runs before properties and children are attached, and is not
                // called for ids of 0xEFFF and above.
                if (nid < 0xEFFF && !listener.shouldSkipContent(node) && cLen > 0) {
                    dxContent = codec.readUtf16String(buff, start, cLen);
                    node.setContent(dxContent);
                }

                // Properties fill the hLen bytes right after the prefix.
                pList = parseProperties(buff, position, hLen);

                node.setProperties(pList);

                listener.onNodeStart(node, position, end);

                // Children are parsed from the content bytes. That call returns null if a child
                // overruns the parent, and an empty list when the content is too short to hold a
                // node.
                if (nid < 0xffff) {
                    node.setChildren(parseNodes(buff, start, nodeEnd, true));
                }

                if (isChild && cList != null) {
                    cList.add(node);
                } else {
                    rootNodes.add(node);
                }

                // mLastIndex advances only after a whole node, children included, has been read.
                mLastIndex = nodeEnd;

                position = nodeEnd;
                listener.onNodeEnd(node, nodeEnd, end);

            } catch (Exception e) {
                // Any exception, such as reading past the array inside a property header, sets
                // state 3 and ends the walk at this level.
                parseState = 3;
                listener.onStateChanged(BdDXXmlParser.this, 3);
                e.printStackTrace();
                break;
            }
        }
        return cList;
    }

    /**
     * Reads properties until length bytes from start are used: a two-byte id, then a value whose
     * width comes from sizeOfType, or for string ids a two-byte length and that many UTF-8 bytes.
     * Strings are empty when the length is zero or overruns the buffer. Bytes 05 00 2A give id 5
     * with value 42.
     */
    private List<Property2> parseProperties(byte[] buff, int start, int length) {
        List<Property2> ps = new ArrayList<Property2>();
        int position = start;
        int end = length + position;
        int pid, pType, pLen;
        long value = 0;
        String cont = "";
        while (position < end) {
            cont = "";
            pid = codec.readUShort(buff, position);
            position = position + 2;
            pType = codec.sizeOfType(pid);
            if (pType == 1) {
                value = codec.unsignedByte(buff[position]);
                position = position + 1;

            } else if (pType == 2) {
                value = codec.readShortAt(buff, position);
                position = position + 2;

            } else if (pType == 4) {
                value = codec.readUInt32(buff, position);
                position = position + 4;

            } else {
                pLen = codec.readUShort(buff, position);
                position = position + 2;
                if (pLen > 0 && ((buff.length - position) >= pLen)) {
                    try {
                        cont = new String(buff, position, pLen, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // position moves past pLen even when the string was not decoded, so the walk stays
                // aligned with the declared lengths.
                position = position + pLen;
            }

            Property2 p = new Property2();
            p.setId(pid);
            if (pid < BdDXXmlParser.MAX_LARGE_TAG) {
                p.setValue(value);
            } else if (pid < BdDXXmlParser.MAX_USHORT_ALT) {
                p.setValue(cont);
            }
            ps.add(p);
        }

        return ps;
    }

    /* =========================================== 编码部分 ================================================ */

    public void encode(List<Node2> xmlObj) throws IOException {

        // Serializes the nodes, deflates them and prepends an 18-byte header: two ints, the file
        // count, one offset-table entry and the uncompressed size. The result goes to onDataReady
        // instead of being returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        dos = writeNodes(xmlObj, dos);
        // writeNodes writes straight into bos, so all node bytes are present here.
        byte[] uncompressByte = bos.toByteArray();
        dos.close();
        bos.close();
        bos = new ByteArrayOutputStream();
        // zos.close() finishes the deflate stream; without it, toByteArray would return incomplete
        // output.
        DeflaterOutputStream zos = new DeflaterOutputStream(bos);
        zos.write(uncompressByte);
        zos.close();
        bos.close();
        byte[] compressByte = bos.toByteArray();
        int compressSize = compressByte.length;
        ByteArrayOutputStream hos = new ByteArrayOutputStream();
        DataOutputStream hosDos = new DataOutputStream(hos);
        codec.writeInt(hosDos, 0x316264);
        // This second int is the compressed size plus 14, so 100 compressed bytes give 114.
        codec.writeInt(hosDos, LEVEL_6 + compressSize + 8);

        codec.writeShort(hosDos, 0x01);//文件数
        codec.writeInt(hosDos, 0x1000000E);
        codec.writeInt(hosDos, uncompressByte.length);//未压缩数据长度

        byte[] head = hos.toByteArray();
        hos.close();
        hosDos.close();
        ByteArrayOutputStream compressFos = new ByteArrayOutputStream();
        compressFos.write(head);
        compressFos.write(compressByte);

        byte[] output = compressFos.toByteArray();
        listener.onDataReady(output);
        compressFos.close();
    }

    /**
     * Writes each node's prefix from its stored lengths, then properties at the width chosen by
     * id, then content as UTF-16LE, then children recursively into the same stream. Stored lengths
     * are written as they are, without being checked against the bytes that follow. Numeric
     * property values must be Long, or the cast throws.
     */
    private DataOutputStream writeNodes(List<Node2> docPath, DataOutputStream dos) throws IOException {

        int nid, hLen, cLen, valueLen;
        List<Property2> pList;
        String dxContent;
        List<Node2> cList;

        Object value;
        for (Node2 n : docPath) {
            nid = n.getId();
            hLen = n.getHeaderLength();
            cLen = n.getContentLength();
            pList = n.getPList();
            dxContent = n.getContent();
            cList = n.getChildren();

            codec.writeShort(dos, nid);
            codec.writeShort(dos, hLen);
            codec.writeInt(dos, cLen);

            if (pList != null) {
                int pid;
                for (Property2 p : pList) {
                    pid = p.getId();
                    value = p.getValue();
                    codec.writeShort(dos, pid);
                    if (pid < MAX_SMALL_TAG) {// 0x1fff
                        // write keeps the low eight bits, so a value of 300 is written as 44.
                        dos.write(((Long) value).intValue());
                    } else if (pid < MAX_MEDIUM_TAG) {// 0x3fff
                        codec.writeShort(dos, ((Long) value).intValue());
                    } else if (pid < MAX_LARGE_TAG) {// 0x7fff
                        codec.writeInt(dos, ((Long) value).intValue());
                    } else {
                        // A null string value is written as an empty string with length 0.
                        String pVal = value == null ? "" : String.valueOf(value);
                        valueLen = pVal.getBytes("utf-8").length;

                        codec.writeShort(dos, valueLen);
                        codec.writeString(dos, pVal, "utf-8");
                    }

                }
            }
            // Text is written only when cLen is positive, so a node with text but zero content
            // length writes none.
            if (cLen > 0 && dxContent != null) {
                codec.writeString(dos, dxContent, "utf-16le");
            }
            if (cList != null) {
                ByteArrayOutputStream childBuffer = new ByteArrayOutputStream();

                // Children follow the parent's content in the same stream.
                writeNodes(cList, dos);

                byte[] temp = childBuffer.toByteArray();
                dos.write(temp);

                childBuffer.close();
            }
        }

        return dos;

    }

    /**
     * Returns the live list, which is cleared when a document completes.
     */
    public List<Node2> getNodes() {
        return rootNodes;
    }

}
