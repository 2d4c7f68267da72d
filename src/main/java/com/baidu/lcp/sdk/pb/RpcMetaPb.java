/*
 * Defines protocol buffer lite message types for an RPC metadata envelope. RpcMeta holds optional
 * request, response and notify metadata, plus compression type, correlation id, attachment bytes,
 * attachment size, chunk info and stream id. The nested types each carry a few numeric ids or
 * error fields. Every message records which fields are present in a bitField0_ mask: a parse
 * constructor walks wire tags to fill fields, and getSerializedSize and writeTo emit only fields
 * whose bits are set. A matching builder collects values and copies them, with their bits, into a
 * new message in buildPartialMessage, merging nested messages field by field. Static default
 * instances stand in for unset nested fields, are compared by identity when merging, and the
 * OrBuilder interfaces let callers read a finished message or a builder through the same getters.
 */
package com.baidu.lcp.sdk.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RpcMetaPb {
    /**
     * Private so the holder is never instantiated; everything useful lives in the static nested
     * types below.
     */
    private RpcMetaPb() {
    }

    /**
     * Takes a registry only to offer the usual entry point; no extensions are declared in this
     * holder, so the registry is left as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Compression choice for RpcMeta field 3. RpcMeta stores the raw int rather than this enum, so
     * a number other than 0 or 1 survives parsing and reaches callers of getCompressType
     * unchanged; converting it here is the caller's job.
     */
    public enum CompressType implements Internal.EnumLite {
        COMPRESS_NONE(0, 0),
        COMPRESS_GZIP(1, 1);

        /**
         * Plain int copies of the wire numbers, handy for comparing against the raw int that
         * RpcMeta.getCompressType returns without going through valueOf.
         */
        public static final int COMPRESS_GZIP_VALUE = 1;
        public static final int COMPRESS_NONE_VALUE = 0;
        /**
         * Number-to-constant lookup handed out by internalGetValueMap; it delegates to valueOf, so
         * it shares its null result for unknown numbers.
         */
        private static Internal.EnumLiteMap<CompressType> internalValueMap = new Internal.EnumLiteMap<CompressType>() {
            public CompressType toCompressType(int number) {
                return CompressType.valueOf(number);
            }

            @Override
            public CompressType findValueByNumber(int number) {
                return this.toCompressType(number);
            }
        };
        private final int value;

        private CompressType(int index, int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant: 0 gives COMPRESS_NONE, 1 gives COMPRESS_GZIP, and
         * any other number, such as 2 or -1, gives null, so callers must check the result before
         * using it.
         */
        public static CompressType valueOf(int number) {
            if (number != 0) {
                if (number != 1) {
                    return null;
                }
                return COMPRESS_GZIP;
            }
            return COMPRESS_NONE;
        }

        public static Internal.EnumLiteMap<CompressType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the wire number, 0 for COMPRESS_NONE and 1 for COMPRESS_GZIP; this is the value
         * to pass to RpcMetaBuilder.setCompressType.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Top-level metadata message with nine optional fields numbered 1 to 9, whose presence bits in
     * bitField0_ run 0x1, 0x2, 0x4 up to 0x100 in field-number order. Instances come only from the
     * parse constructor, from buildPartialMessage, or as the default instance, and their fields
     * are not changed after that apart from the two memo caches.
     */
    public static final class RpcMeta
            extends GeneratedMessageLite
            implements RpcMetaOrBuilder {
        /**
         * Field numbers on the wire. The tag matched in the parse constructor is the field number
         * shifted left by three, ORed with the wire type: field 1 with length-delimited type 2
         * gives 8 + 2 = 10, and field 3 as a varint gives 24 + 0 = 24.
         */
        public static final int REQUEST_FIELD_NUMBER = 1;
        public static final int RESPONSE_FIELD_NUMBER = 2;
        public static final int COMPRESS_TYPE_FIELD_NUMBER = 3;
        public static final int CORRELATION_ID_FIELD_NUMBER = 4;
        public static final int ATTACHMENT_SIZE_FIELD_NUMBER = 5;
        public static final int CHUNK_INFO_FIELD_NUMBER = 6;
        public static final int ATTACHMENT_FIELD_NUMBER = 7;
        public static final int NOTIFY_META_FIELD_NUMBER = 8;
        public static final int STREAM_ID_FIELD_NUMBER = 9;
        /**
         * Java serialization version; serialization itself is routed through writeReplace below.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser behind every static parseFrom overload and behind nested reads of this
         * type. parsePartialFrom builds the message through the private stream constructor, while
         * the AbstractParser parseFrom methods add an isInitialized check and throw
         * InvalidProtocolBufferException when it fails.
         */
        public static final Parser<RpcMeta> PARSER = new AbstractParser<RpcMeta>() {

            // Builds the message straight from the stream; a parse failure surfaces as
            // InvalidProtocolBufferException carrying whatever part of the message was filled
            // before the error.
            public RpcMeta newParsedInstance(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new RpcMeta(codedInputStream, extensionRegistryLite);
            }

            @Override
            public RpcMeta parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return this.newParsedInstance(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Shared empty instance made with the no-init constructor; its fields are filled by
         * initFields in the static block below, and merge code recognises it by identity to skip
         * work.
         */
        private static final RpcMeta DEFAULT_INSTANCE = new RpcMeta(true);
        /**
         * Memo for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Memo for getSerializedSize, -1 until first computed. Nothing resets it, so it relies on
         * the fields staying fixed once the message exists.
         */
        private int memoizedSerializedSize = -1;
        private ByteString attachment_;
        private int attachmentSize_;
        /**
         * Presence mask: 0x1 request, 0x2 response, 0x4 compress type, 0x8 correlation id, 0x10
         * attachment size, 0x20 chunk info, 0x40 attachment, 0x80 notify meta, 0x100 stream id. A
         * getter still returns a default when its bit is clear, but only fields with set bits are
         * sized and written.
         */
        private int bitField0_;
        private ChunkInfo chunkInfo_;
        private int compressType_;
        private long correlationId_;
        private RpcNotifyMeta notifyMeta_;
        private RpcRequestMeta request_;
        private RpcResponseMeta response_;
        private int streamId_;

        static {
            // Gives the default instance real defaults, nested default instances and
            // ByteString.EMPTY instead of nulls; it must run after DEFAULT_INSTANCE is assigned,
            // which the declaration order above guarantees.
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Reads tags until the input ends or an end-group tag appears, storing each field and
         * setting its presence bit. A repeated scalar or bytes field keeps the last value read,
         * while a repeated nested message field is merged into the earlier occurrence through that
         * type's builder.
         */
        private RpcMeta(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Starts every field at its default so fields absent from the input read as defaults
            // rather than null.
            this.initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of the input; that case skips all branches
                        // and reaches done = true below.
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1, the request, with length-delimited wire type 2.
                            if (tag == 10) {
                                // If a request was already read, its builder is kept so the new
                                // occurrence is merged over it; for example logId from the first
                                // copy and traceId from the second both end up in the result.
                                RpcRequestMeta.RpcRequestMetaBuilder requestBuilder = null;
                                if ((this.bitField0_ & 1) == 1) {
                                    requestBuilder = this.request_.toBuilderInstance();
                                }
                                this.request_ = codedInputStream.readMessage(RpcRequestMeta.PARSER, extensionRegistryLite);
                                if (requestBuilder != null) {
                                    requestBuilder.mergeFromRpcRequestMeta(this.request_);
                                    this.request_ = requestBuilder.buildPartialMessage();
                                }
                                // The bit is set after the read, so a failure inside readMessage
                                // leaves the request marked as it was before this occurrence.
                                this.bitField0_ |= 1;
                                continue;
                            }
                            // Tag 18 is field 2, the response, length-delimited; it follows the
                            // same merge-with-earlier rule as the request.
                            if (tag == 18) {
                                RpcResponseMeta.RpcResponseMetaBuilder responseBuilder = null;
                                if ((this.bitField0_ & 2) == 2) {
                                    responseBuilder = this.response_.toBuilderInstance();
                                }
                                this.response_ = codedInputStream.readMessage(RpcResponseMeta.PARSER, extensionRegistryLite);
                                if (responseBuilder != null) {
                                    responseBuilder.mergeFromRpcResponseMeta(this.response_);
                                    this.response_ = responseBuilder.buildPartialMessage();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            }
                            // Tag 24 is field 3 as a varint. The raw int is stored without
                            // checking it against CompressType, so an unknown number such as 7 is
                            // kept as 7.
                            if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.compressType_ = codedInputStream.readInt32();
                                continue;
                            }
                            // Tag 32 is field 4 as a varint, read as a signed 64-bit value.
                            if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.correlationId_ = codedInputStream.readInt64();
                                continue;
                            }
                            // Tag 40 is field 5 as a varint, stored as read and independently of
                            // the attachment bytes in field 7.
                            if (tag == 40) {
                                this.bitField0_ |= 0x10;
                                this.attachmentSize_ = codedInputStream.readInt32();
                                continue;
                            }
                            // Tag 50 is field 6, length-delimited chunk info. readMessage goes
                            // through parsePartialFrom, so a chunk info lacking index or count is
                            // accepted here; only the outer isInitialized check catches it.
                            if (tag == 50) {
                                ChunkInfo.ChunkInfoBuilder chunkInfoBuilder = null;
                                if ((this.bitField0_ & 0x20) == 32) {
                                    chunkInfoBuilder = this.chunkInfo_.toBuilderInstance();
                                }
                                this.chunkInfo_ = codedInputStream.readMessage(ChunkInfo.PARSER, extensionRegistryLite);
                                if (chunkInfoBuilder != null) {
                                    chunkInfoBuilder.mergeFromChunkInfo(this.chunkInfo_);
                                    this.chunkInfo_ = chunkInfoBuilder.buildPartialMessage();
                                }
                                this.bitField0_ |= 0x20;
                                continue;
                            }
                            // Tag 58 is field 7, raw bytes; a later occurrence replaces an earlier
                            // one rather than being appended to it.
                            if (tag == 58) {
                                this.bitField0_ |= 0x40;
                                this.attachment_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Tag 66 is field 8, the notify meta, merged with any earlier
                            // occurrence like the request and response.
                            if (tag == 66) {
                                RpcNotifyMeta.RpcNotifyMetaBuilder notifyMetaBuilder = null;
                                if ((this.bitField0_ & 0x80) == 128) {
                                    notifyMetaBuilder = this.notifyMeta_.toBuilderInstance();
                                }
                                this.notifyMeta_ = codedInputStream.readMessage(RpcNotifyMeta.PARSER, extensionRegistryLite);
                                if (notifyMetaBuilder != null) {
                                    notifyMetaBuilder.mergeFromRpcNotifyMeta(this.notifyMeta_);
                                    this.notifyMeta_ = notifyMetaBuilder.buildPartialMessage();
                                }
                                this.bitField0_ |= 0x80;
                                continue;
                            }
                            // Tag 72 is field 9 as a varint, read into an int.
                            if (tag == 72) {
                                this.bitField0_ |= 0x100;
                                this.streamId_ = codedInputStream.readInt32();
                                continue;
                            }
                            // Any other tag is skipped by the runtime and parsing continues; a
                            // false result means an end-group tag, which ends this message.
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 or on an end-group tag; leaving the loop normally leads
                        // to the final makeExtensionsImmutable call.
                        done = true;
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        // Attaches the partly parsed message so callers such as
                        // RpcMetaBuilder.mergeFrom can keep the fields read before the error.
                        throw invalidProtocolBufferException.setUnfinishedMessage(this);
                    } catch (IOException iOException) {
                        // Any other I/O failure is rewrapped as InvalidProtocolBufferException
                        // with the same partial message attached, so callers see one exception
                        // type.
                        throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    // Runs on the failure path too, so the partial message handed out with the
                    // exception is finalised the same way as a completed one.
                    this.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.makeExtensionsImmutable();
        }

        /**
         * Used only by buildPartialMessage, which assigns every field and the presence mask right
         * after this constructor returns.
         */
        private RpcMeta(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field at its Java default, nulls included; only DEFAULT_INSTANCE is made
         * this way, and the static block then calls initFields on it.
         */
        private RpcMeta(boolean noInit) {
        }

        /**
         * Returns the one shared empty message; merge methods test for it with ==, so an equal but
         * separate empty message is merged field by field instead of skipped.
         */
        public static RpcMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RpcMetaBuilder newBuilder() {
            return RpcMetaBuilder.create();
        }

        /**
         * Starts a builder pre-filled from rpcMeta's present fields; passing the default instance
         * yields an empty builder because mergeFromRpcMeta returns early for it.
         */
        public static RpcMetaBuilder newBuilder(RpcMeta rpcMeta) {
            return RpcMeta.newBuilder().mergeFromRpcMeta(rpcMeta);
        }

        /**
         * Delimited variants expect a varint length prefix before the message bytes, so several
         * messages can follow one another on one stream.
         */
        public static RpcMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (RpcMeta) PARSER.parseDelimitedFrom(inputStream);
        }

        public static RpcMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcMeta) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        /**
         * Every parseFrom overload goes through PARSER and therefore throws
         * InvalidProtocolBufferException when isInitialized is false, for example when chunk info
         * is present but lacks its chunk count.
         */
        public static RpcMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (RpcMeta) PARSER.parseFrom(byteString);
        }

        public static RpcMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcMeta) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static RpcMeta parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (RpcMeta) PARSER.parseFrom(codedInputStream);
        }

        public static RpcMeta parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcMeta) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static RpcMeta parseFrom(InputStream inputStream) throws IOException {
            return (RpcMeta) PARSER.parseFrom(inputStream);
        }

        public static RpcMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcMeta) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static RpcMeta parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
            return (RpcMeta) PARSER.parseFrom(byteArray);
        }

        public static RpcMeta parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcMeta) PARSER.parseFrom(byteArray, extensionRegistryLite);
        }

        /**
         * Sets every field to its default: nested message fields get their type's default
         * instance, attachment gets ByteString.EMPTY and the numbers get 0. The presence mask is
         * not touched, so it must already be 0 when this runs.
         */
        private void initFields() {
            this.request_ = RpcRequestMeta.getDefaultInstance();
            this.response_ = RpcResponseMeta.getDefaultInstance();
            this.compressType_ = 0;
            this.correlationId_ = 0L;
            this.attachmentSize_ = 0;
            this.chunkInfo_ = ChunkInfo.getDefaultInstance();
            this.attachment_ = ByteString.EMPTY;
            this.notifyMeta_ = RpcNotifyMeta.getDefaultInstance();
            this.streamId_ = 0;
        }

        /**
         * Returns ByteString.EMPTY when field 7 is absent; only hasAttachment tells an absent
         * attachment from a present empty one.
         */
        @Override
        public ByteString getAttachment() {
            return this.attachment_;
        }

        /**
         * Returns 0 when field 5 is absent; hasAttachmentSize distinguishes an explicit 0.
         */
        @Override
        public int getAttachmentSize() {
            return this.attachmentSize_;
        }

        /**
         * Returns ChunkInfo's default instance when field 6 is absent, which itself reports
         * isInitialized as false.
         */
        @Override
        public ChunkInfo getChunkInfo() {
            return this.chunkInfo_;
        }

        /**
         * Raw wire number; convert it with CompressType.valueOf, which yields null for numbers
         * other than 0 and 1.
         */
        @Override
        public int getCompressType() {
            return this.compressType_;
        }

        /**
         * Returns 0L when field 4 is absent, so a real correlation id of 0 can only be told apart
         * through hasCorrelationId.
         */
        @Override
        public long getCorrelationId() {
            return this.correlationId_;
        }

        /**
         * Interface form of getDefaultInstanceValue, typed as MessageLite for the runtime.
         */
        @Override
        public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceValue();
        }

        public RpcMeta getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns RpcNotifyMeta's default instance when field 8 is absent.
         */
        @Override
        public RpcNotifyMeta getNotifyMeta() {
            return this.notifyMeta_;
        }

        /**
         * Handed to the runtime so generic code can parse further messages of this type.
         */
        public Parser<RpcMeta> getParserForType() {
            return PARSER;
        }

        /**
         * Returns RpcRequestMeta's default instance when absent, so chained calls such as
         * getRequest().getLogId() yield 0 rather than failing.
         */
        @Override
        public RpcRequestMeta getRequest() {
            return this.request_;
        }

        /**
         * Returns RpcResponseMeta's default instance when absent, whose getErrorText gives the
         * empty String.
         */
        @Override
        public RpcResponseMeta getResponse() {
            return this.response_;
        }

        /**
         * Sums the encoded size of each present field, tag plus payload, and caches it. For
         * example, with only correlation id 5 set the size is 2: one byte for tag 32 and one byte
         * for the varint 5.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // An embedded message costs its tag, a length varint and its own getSerializedSize,
            // which is memoised inside the nested message as well.
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.request_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.response_);
            }
            if ((this.bitField0_ & 4) == 4) {
                // Negative int32 values are sign-extended to 64 bits on the wire, so a negative
                // compress type costs ten varint bytes plus the tag.
                size += CodedOutputStream.computeInt32Size(3, this.compressType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                // int64 is not zig-zag encoded, so a negative correlation id such as -1 costs ten
                // varint bytes plus the tag byte, 11 in total.
                size += CodedOutputStream.computeInt64Size(4, this.correlationId_);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.attachmentSize_);
            }
            if ((this.bitField0_ & 0x20) == 32) {
                size += CodedOutputStream.computeMessageSize(6, this.chunkInfo_);
            }
            if ((this.bitField0_ & 0x40) == 64) {
                // Bytes cost tag, a length varint and the raw bytes; a present empty attachment
                // still costs two bytes, the tag 58 and a length of 0.
                size += CodedOutputStream.computeBytesSize(7, this.attachment_);
            }
            if ((this.bitField0_ & 0x80) == 128) {
                size += CodedOutputStream.computeMessageSize(8, this.notifyMeta_);
            }
            if ((this.bitField0_ & 0x100) == 256) {
                size += CodedOutputStream.computeInt32Size(9, this.streamId_);
            }
            // Cached because writeTo and any enclosing message ask for the size again.
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public int getStreamId() {
            // Returns 0 when field 9 is absent.
            return this.streamId_;
        }

        /**
         * Presence checks read bitField0_ only, so they are true even when the stored value equals
         * the default, for example an attachment explicitly set to ByteString.EMPTY.
         */
        @Override
        public boolean hasAttachment() {
            return (this.bitField0_ & 0x40) == 64;
        }

        @Override
        public boolean hasAttachmentSize() {
            return (this.bitField0_ & 0x10) == 16;
        }

        @Override
        public boolean hasChunkInfo() {
            return (this.bitField0_ & 0x20) == 32;
        }

        @Override
        public boolean hasCompressType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasCorrelationId() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasNotifyMeta() {
            return (this.bitField0_ & 0x80) == 128;
        }

        @Override
        public boolean hasRequest() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasResponse() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasStreamId() {
            // Stream id uses 0x100, the ninth bit, matching field 9 in the bit layout.
            return (this.bitField0_ & 0x100) == 256;
        }

        /**
         * Only chunk info carries required fields, so the message is initialized unless chunk info
         * is present and lacks index or count; request, response and notify meta are not checked
         * since they have no required fields. The answer is stored in memoizedIsInitialized on
         * first call.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized != -1) {
                return initialized == 1;
            }
            // An absent chunk info is not inspected, so a message without field 6 is initialized.
            if (this.hasChunkInfo() && !this.getChunkInfo().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Runtime hook that returns a fresh, empty builder.
         */
        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        /**
         * Runtime hook that returns a builder seeded from this message.
         */
        @Override
        public MessageLite.Builder toBuilder() {
            return this.toBuilderInstance();
        }

        public RpcMetaBuilder newBuilderInstance() {
            return RpcMeta.newBuilder();
        }

        /**
         * Builder seeded with this message's present fields; changing that builder does not change
         * this message.
         */
        public RpcMetaBuilder toBuilderInstance() {
            return RpcMeta.newBuilder(this);
        }

        /**
         * Defers Java serialization to the superclass.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes present fields in field-number order with the same tags the parse constructor
         * matches, so parsing the output restores the same values and presence bits.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computes and caches sizes first, including nested ones, so the length prefixes
            // written for embedded messages come from cached values.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeMessage(1, this.request_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeMessage(2, this.response_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt32(3, this.compressType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeInt64(4, this.correlationId_);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                codedOutputStream.writeInt32(5, this.attachmentSize_);
            }
            if ((this.bitField0_ & 0x20) == 32) {
                codedOutputStream.writeMessage(6, this.chunkInfo_);
            }
            if ((this.bitField0_ & 0x40) == 64) {
                codedOutputStream.writeBytes(7, this.attachment_);
            }
            if ((this.bitField0_ & 0x80) == 128) {
                codedOutputStream.writeMessage(8, this.notifyMeta_);
            }
            if ((this.bitField0_ & 0x100) == 256) {
                codedOutputStream.writeInt32(9, this.streamId_);
            }
        }

        /**
         * Mutable collector for RpcMeta fields with a presence mask laid out exactly like the
         * message's. Setters store the value and set the bit, clear methods restore the default
         * and drop the bit, and merge methods combine nested messages; buildPartialMessage
         * snapshots the state into a new message.
         */
        public static final class RpcMetaBuilder
                extends GeneratedMessageLite.Builder<RpcMeta, RpcMetaBuilder>
                implements RpcMetaOrBuilder {
            private int bitField0_;
            /**
             * Field defaults mirror RpcMeta.initFields, so an untouched builder builds a message
             * whose content matches the default instance.
             */
            private ByteString attachment_ = ByteString.EMPTY;
            private int attachmentSize_;
            private ChunkInfo chunkInfo_ = ChunkInfo.getDefaultInstance();
            private int compressType_;
            private long correlationId_;
            private RpcNotifyMeta notifyMeta_ = RpcNotifyMeta.getDefaultInstance();
            private RpcRequestMeta request_ = RpcRequestMeta.getDefaultInstance();
            private RpcResponseMeta response_ = RpcResponseMeta.getDefaultInstance();
            private int streamId_;

            /**
             * Reached only through create, which the static newBuilder methods call.
             */
            private RpcMetaBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private static RpcMetaBuilder create() {
                return new RpcMetaBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets every field and its bit. Each mask is the complement of one bit: -2 clears
             * 0x1, -3 clears 0x2, -65 clears 0x40 and 0xFFFFFEFF clears 0x100.
             */
            @Override
            public RpcMetaBuilder clear() {
                super.clear();
                this.request_ = RpcRequestMeta.getDefaultInstance();
                this.bitField0_ &= -2;
                this.response_ = RpcResponseMeta.getDefaultInstance();
                this.bitField0_ &= -3;
                this.compressType_ = 0;
                this.bitField0_ &= -5;
                this.correlationId_ = 0L;
                this.bitField0_ &= -9;
                this.attachmentSize_ = 0;
                this.bitField0_ &= -17;
                this.chunkInfo_ = ChunkInfo.getDefaultInstance();
                this.bitField0_ &= -33;
                this.attachment_ = ByteString.EMPTY;
                this.bitField0_ &= -65;
                this.notifyMeta_ = RpcNotifyMeta.getDefaultInstance();
                this.bitField0_ &= -129;
                this.streamId_ = 0;
                this.bitField0_ &= 0xFFFFFEFF;
                return this;
            }

            @Override
            public RpcMetaBuilder clone() {
                return RpcMetaBuilder.create().mergeFromRpcMeta(this.buildPartialMessage());
            }

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildPartialMessage();
            }

            /**
             * Builds first and checks afterwards, so the check sees exactly the message that would
             * be returned.
             */
            public RpcMeta buildChecked() {
                RpcMeta rpcMeta = this.buildPartialMessage();
                if (!rpcMeta.isInitialized()) {
                    throw newUninitializedMessageException(rpcMeta);
                }
                return rpcMeta;
            }

            /**
             * Copies every field value whether or not it is present, then rebuilds the mask one
             * bit at a time, so an absent field carries its default with its bit clear. The
             * builder keeps its state and can be built again; the copied values are primitives, a
             * ByteString or built messages, so later setter calls do not reach the returned
             * message.
             */
            public RpcMeta buildPartialMessage() {
                RpcMeta rpcMeta = new RpcMeta(this);
                // The if statements below copy one bit each; the net effect equals toBits =
                // fromBits & 0x1FF, for example 0x41 stays 0x41.
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
                    toBits |= 1;
                }
                rpcMeta.request_ = this.request_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                rpcMeta.response_ = this.response_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                rpcMeta.compressType_ = this.compressType_;
                if ((fromBits & 8) == 8) {
                    toBits |= 8;
                }
                rpcMeta.correlationId_ = this.correlationId_;
                if ((fromBits & 0x10) == 16) {
                    toBits |= 0x10;
                }
                rpcMeta.attachmentSize_ = this.attachmentSize_;
                if ((fromBits & 0x20) == 32) {
                    toBits |= 0x20;
                }
                rpcMeta.chunkInfo_ = this.chunkInfo_;
                if ((fromBits & 0x40) == 64) {
                    toBits |= 0x40;
                }
                rpcMeta.attachment_ = this.attachment_;
                if ((fromBits & 0x80) == 128) {
                    toBits |= 0x80;
                }
                rpcMeta.notifyMeta_ = this.notifyMeta_;
                if ((fromBits & 0x100) == 256) {
                    toBits |= 0x100;
                }
                rpcMeta.streamId_ = this.streamId_;
                // Assigned last, after all values, so the mask matches the copied fields.
                rpcMeta.bitField0_ = toBits;
                return rpcMeta;
            }

            /**
             * Same rule as RpcMeta.isInitialized, but computed on each call since builder fields
             * can change.
             */
            public final boolean isInitialized() {
                return !this.hasChunkInfo() || this.getChunkInfo().isInitialized();
            }

            /**
             * If chunk info is already present and not the shared default, the incoming fields are
             * merged over the current ones; otherwise the incoming message replaces it. For
             * example current index 2, count 4 merged with incoming count 7 gives index 2, count
             * 7.
             */
            public RpcMetaBuilder mergeChunkInfo(ChunkInfo chunkInfo) {
                // The default-instance test avoids building a merged copy of an empty value;
                // replacing it gives the same result.
                if ((this.bitField0_ & 0x20) == 32 && this.chunkInfo_ != ChunkInfo.getDefaultInstance()) {
                    this.chunkInfo_ = ChunkInfo.newBuilder(this.chunkInfo_).mergeFromChunkInfo(chunkInfo).buildPartialMessage();
                } else {
                    this.chunkInfo_ = chunkInfo;
                }
                // The bit is set even when the incoming value is the default instance, which then
                // counts as present and fails isInitialized.
                this.bitField0_ |= 0x20;
                return this;
            }

            @Override
            public RpcMetaBuilder mergeFrom(RpcMeta rpcMeta) {
                return this.mergeFromRpcMeta(rpcMeta);
            }

            /**
             * Copies only fields present in rpcMeta: scalars and the attachment overwrite, nested
             * messages go through the merge methods. Fields absent from rpcMeta leave this builder
             * unchanged.
             */
            public RpcMetaBuilder mergeFromRpcMeta(RpcMeta rpcMeta) {
                // The shared default has no present fields, so merging it would change nothing;
                // returning early skips the checks.
                if (rpcMeta == RpcMeta.getDefaultInstance()) {
                    return this;
                }
                if (rpcMeta.hasRequest()) {
                    this.mergeRequest(rpcMeta.getRequest());
                }
                if (rpcMeta.hasResponse()) {
                    this.mergeResponse(rpcMeta.getResponse());
                }
                if (rpcMeta.hasCompressType()) {
                    this.setCompressType(rpcMeta.getCompressType());
                }
                if (rpcMeta.hasCorrelationId()) {
                    this.setCorrelationId(rpcMeta.getCorrelationId());
                }
                if (rpcMeta.hasAttachmentSize()) {
                    this.setAttachmentSize(rpcMeta.getAttachmentSize());
                }
                if (rpcMeta.hasChunkInfo()) {
                    this.mergeChunkInfo(rpcMeta.getChunkInfo());
                }
                if (rpcMeta.hasAttachment()) {
                    // Attachment bytes replace the current value; they are not concatenated.
                    this.setAttachment(rpcMeta.getAttachment());
                }
                if (rpcMeta.hasNotifyMeta()) {
                    this.mergeNotifyMeta(rpcMeta.getNotifyMeta());
                }
                if (rpcMeta.hasStreamId()) {
                    this.setStreamId(rpcMeta.getStreamId());
                }
                return this;
            }

            @Override
            public RpcMetaBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                RpcMeta unfinished = null;
                RpcMeta parsed;
                try {
                    try {
                        parsed = (RpcMeta) RpcMeta.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        // Taken from the exception, where the parse constructor attached the
                        // partial message.
                        unfinished = (RpcMeta) invalidProtocolBufferException.getUnfinishedMessage();
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeFromRpcMeta(unfinished);
                    }
                    throw throwable;
                }
                // A successful parse is merged rather than assigned, so builder fields absent from
                // the input keep their values.
                if (parsed != null) {
                    this.mergeFromRpcMeta(parsed);
                }
                return this;
            }

            /**
             * Same rule as mergeChunkInfo: merge into a present non-default value, otherwise
             * replace, then mark the field present.
             */
            public RpcMetaBuilder mergeNotifyMeta(RpcNotifyMeta rpcNotifyMeta) {
                if ((this.bitField0_ & 0x80) == 128 && this.notifyMeta_ != RpcNotifyMeta.getDefaultInstance()) {
                    this.notifyMeta_ = RpcNotifyMeta.newBuilder(this.notifyMeta_).mergeFromRpcNotifyMeta(rpcNotifyMeta).buildPartialMessage();
                } else {
                    this.notifyMeta_ = rpcNotifyMeta;
                }
                this.bitField0_ |= 0x80;
                return this;
            }

            /**
             * For example a builder holding a request with logId 1 merged with a request carrying
             * traceId 9 ends with both logId 1 and traceId 9; a field set on both sides takes the
             * incoming value.
             */
            public RpcMetaBuilder mergeRequest(RpcRequestMeta rpcRequestMeta) {
                if ((this.bitField0_ & 1) == 1 && this.request_ != RpcRequestMeta.getDefaultInstance()) {
                    this.request_ = RpcRequestMeta.newBuilder(this.request_).mergeFromRpcRequestMeta(rpcRequestMeta).buildPartialMessage();
                } else {
                    this.request_ = rpcRequestMeta;
                }
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Same merge rule for responses; the incoming error text wins when present, otherwise
             * the current text stays.
             */
            public RpcMetaBuilder mergeResponse(RpcResponseMeta rpcResponseMeta) {
                if ((this.bitField0_ & 2) == 2 && this.response_ != RpcResponseMeta.getDefaultInstance()) {
                    this.response_ = RpcResponseMeta.newBuilder(this.response_).mergeFromRpcResponseMeta(rpcResponseMeta).buildPartialMessage();
                } else {
                    this.response_ = rpcResponseMeta;
                }
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Restores ByteString.EMPTY by reading it from the default instance and drops bit
             * 0x40.
             */
            public RpcMetaBuilder clearAttachment() {
                this.bitField0_ &= -65;
                this.attachment_ = RpcMeta.getDefaultInstance().getAttachment();
                return this;
            }

            public RpcMetaBuilder clearAttachmentSize() {
                this.bitField0_ &= -17;
                this.attachmentSize_ = 0;
                return this;
            }

            /**
             * Resets to the default instance and drops the bit, so a later mergeChunkInfo replaces
             * rather than merges.
             */
            public RpcMetaBuilder clearChunkInfo() {
                this.chunkInfo_ = ChunkInfo.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            public RpcMetaBuilder clearCompressType() {
                this.bitField0_ &= -5;
                this.compressType_ = 0;
                return this;
            }

            public RpcMetaBuilder clearCorrelationId() {
                this.bitField0_ &= -9;
                this.correlationId_ = 0L;
                return this;
            }

            /**
             * Resets to the default instance, so a later mergeNotifyMeta takes the incoming value
             * as is.
             */
            public RpcMetaBuilder clearNotifyMeta() {
                this.notifyMeta_ = RpcNotifyMeta.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            /**
             * Resets to the default instance, so a later mergeRequest takes the incoming value as
             * is.
             */
            public RpcMetaBuilder clearRequest() {
                this.request_ = RpcRequestMeta.getDefaultInstance();
                this.bitField0_ &= -2;
                return this;
            }

            public RpcMetaBuilder clearResponse() {
                this.response_ = RpcResponseMeta.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * 0xFFFFFEFF is the complement of 0x100 and clears only the stream id bit.
             */
            public RpcMetaBuilder clearStreamId() {
                this.bitField0_ &= 0xFFFFFEFF;
                this.streamId_ = 0;
                return this;
            }

            @Override
            public ByteString getAttachment() {
                return this.attachment_;
            }

            @Override
            public int getAttachmentSize() {
                return this.attachmentSize_;
            }

            @Override
            public ChunkInfo getChunkInfo() {
                return this.chunkInfo_;
            }

            @Override
            public int getCompressType() {
                return this.compressType_;
            }

            @Override
            public long getCorrelationId() {
                return this.correlationId_;
            }

            @Override
            public RpcMeta getDefaultInstanceForType() {
                return RpcMeta.getDefaultInstance();
            }

            @Override
            public RpcNotifyMeta getNotifyMeta() {
                return this.notifyMeta_;
            }

            @Override
            public RpcRequestMeta getRequest() {
                return this.request_;
            }

            @Override
            public RpcResponseMeta getResponse() {
                return this.response_;
            }

            @Override
            public int getStreamId() {
                return this.streamId_;
            }

            @Override
            public boolean hasAttachment() {
                return (this.bitField0_ & 0x40) == 64;
            }

            @Override
            public boolean hasAttachmentSize() {
                return (this.bitField0_ & 0x10) == 16;
            }

            @Override
            public boolean hasChunkInfo() {
                return (this.bitField0_ & 0x20) == 32;
            }

            @Override
            public boolean hasCompressType() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasCorrelationId() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public boolean hasNotifyMeta() {
                return (this.bitField0_ & 0x80) == 128;
            }

            @Override
            public boolean hasRequest() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasResponse() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasStreamId() {
                return (this.bitField0_ & 0x100) == 256;
            }

            /**
             * A null argument reaches throw null, which raises NullPointerException, so
             * attachment_ keeps a ByteString; an empty ByteString is accepted and still marks the
             * field present.
             */
            public RpcMetaBuilder setAttachment(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 0x40;
                    this.attachment_ = byteString;
                    return this;
                }
                throw null;
            }

            /**
             * The value is stored as given; it is not derived from the attachment.
             */
            public RpcMetaBuilder setAttachmentSize(int attachmentSize) {
                this.bitField0_ |= 0x10;
                this.attachmentSize_ = attachmentSize;
                return this;
            }

            /**
             * Stores the message as given, even one without chunk index or count; such a value
             * makes build fail later while buildPartial still succeeds.
             */
            public RpcMetaBuilder setChunkInfo(ChunkInfo chunkInfo) {
                if (chunkInfo != null) {
                    this.chunkInfo_ = chunkInfo;
                    this.bitField0_ |= 0x20;
                    return this;
                }
                throw null;
            }

            /**
             * Builds the nested builder with buildChecked, so an incomplete chunk builder throws
             * here rather than at build time.
             */
            public RpcMetaBuilder setChunkInfo(ChunkInfo.ChunkInfoBuilder chunkInfoBuilder) {
                this.chunkInfo_ = chunkInfoBuilder.buildChecked();
                this.bitField0_ |= 0x20;
                return this;
            }

            /**
             * Takes the raw number, so any int can be stored, not only CompressType values; pass
             * CompressType.getNumber() for a known type.
             */
            public RpcMetaBuilder setCompressType(int compressType) {
                this.bitField0_ |= 4;
                this.compressType_ = compressType;
                return this;
            }

            /**
             * Overwrites any earlier value and marks field 4 present; merging another message that
             * has a correlation id overwrites it as well.
             */
            public RpcMetaBuilder setCorrelationId(long correlationId) {
                this.bitField0_ |= 8;
                this.correlationId_ = correlationId;
                return this;
            }

            /**
             * Replaces the current value outright, unlike mergeNotifyMeta; null reaches throw
             * null.
             */
            public RpcMetaBuilder setNotifyMeta(RpcNotifyMeta rpcNotifyMeta) {
                if (rpcNotifyMeta != null) {
                    this.notifyMeta_ = rpcNotifyMeta;
                    this.bitField0_ |= 0x80;
                    return this;
                }
                throw null;
            }

            /**
             * Snapshots the builder through its checked build; RpcNotifyMeta has no required
             * fields, so this cannot fail on missing fields.
             */
            public RpcMetaBuilder setNotifyMeta(RpcNotifyMeta.RpcNotifyMetaBuilder rpcNotifyMetaBuilder) {
                this.notifyMeta_ = rpcNotifyMetaBuilder.buildChecked();
                this.bitField0_ |= 0x80;
                return this;
            }

            /**
             * Replaces any present request whole; use mergeRequest to keep fields the new value
             * lacks.
             */
            public RpcMetaBuilder setRequest(RpcRequestMeta rpcRequestMeta) {
                if (rpcRequestMeta != null) {
                    this.request_ = rpcRequestMeta;
                    this.bitField0_ |= 1;
                    return this;
                }
                throw null;
            }

            /**
             * Snapshots the builder at call time, so later changes to rpcRequestMetaBuilder do not
             * reach this request.
             */
            public RpcMetaBuilder setRequest(RpcRequestMeta.RpcRequestMetaBuilder rpcRequestMetaBuilder) {
                this.request_ = rpcRequestMetaBuilder.buildChecked();
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Rejects null with NullPointerException and replaces the current response whole.
             */
            public RpcMetaBuilder setResponse(RpcResponseMeta rpcResponseMeta) {
                if (rpcResponseMeta != null) {
                    this.response_ = rpcResponseMeta;
                    this.bitField0_ |= 2;
                    return this;
                }
                throw null;
            }

            /**
             * Snapshot of the response builder at call time.
             */
            public RpcMetaBuilder setResponse(RpcResponseMeta.RpcResponseMetaBuilder rpcResponseMetaBuilder) {
                this.response_ = rpcResponseMetaBuilder.buildChecked();
                this.bitField0_ |= 2;
                return this;
            }

            public RpcMetaBuilder setStreamId(int streamId) {
                // 256 is the same bit as 0x100 used for the stream id elsewhere.
                this.bitField0_ |= 256;
                this.streamId_ = streamId;
                return this;
            }
        }
    }

    /**
     * Read-only view shared by RpcMeta and RpcMetaBuilder, so code can inspect fields without
     * knowing whether the value has been built.
     */
    public interface RpcMetaOrBuilder
            extends MessageLiteOrBuilder {
        /**
         * Getters return defaults for absent fields; pair them with the has methods to tell absent
         * from a present default.
         */
        public ByteString getAttachment();

        public int getAttachmentSize();

        public ChunkInfo getChunkInfo();

        public int getCompressType();

        public long getCorrelationId();

        public RpcNotifyMeta getNotifyMeta();

        public RpcRequestMeta getRequest();

        public RpcResponseMeta getResponse();

        public int getStreamId();

        /**
         * Has methods report the presence bit, set by parsing, setting or merging, regardless of
         * the stored value.
         */
        public boolean hasAttachment();

        public boolean hasAttachmentSize();

        public boolean hasChunkInfo();

        public boolean hasCompressType();

        public boolean hasCorrelationId();

        public boolean hasNotifyMeta();

        public boolean hasRequest();

        public boolean hasResponse();

        public boolean hasStreamId();
    }

    /**
     * Message with two int64 fields, chunk index (field 1) and chunk count (field 2), both
     * required: isInitialized is false unless both presence bits are set. It is the only message
     * in this holder with required fields, which is why RpcMeta's initialization depends on it.
     */
    public static final class ChunkInfo
            extends GeneratedMessageLite
            implements ChunkInfoOrBuilder {
        public static final int CHUNK_INDEX_FIELD_NUMBER = 1;
        public static final int CHUNK_COUNT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Used by the static parseFrom methods and, through readMessage, by RpcMeta's parse
         * constructor for field 6.
         */
        public static final Parser<ChunkInfo> PARSER = new AbstractParser<ChunkInfo>() {

            public ChunkInfo newParsedInstance(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ChunkInfo(codedInputStream, extensionRegistryLite);
            }

            @Override
            public ChunkInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return this.newParsedInstance(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Empty instance with neither bit set, so its own isInitialized returns false.
         */
        private static final ChunkInfo DEFAULT_INSTANCE = new ChunkInfo(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: 0x1 chunk index, 0x2 chunk count.
         */
        private int bitField0_;
        private long chunkCount_;
        private long chunkIndex_;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Reads varint tags 8 (field 1) and 16 (field 2), keeping the last value of each; any
         * other tag is skipped, and tag 0 or an end-group tag ends the loop.
         */
        private ChunkInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.chunkIndex_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.chunkCount_ = codedInputStream.readInt64();
                                continue;
                            }
                            // Unknown tags are skipped rather than rejected, so input carrying
                            // extra fields still parses.
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        // Partial message attached for builder mergeFrom to recover.
                        throw invalidProtocolBufferException.setUnfinishedMessage(this);
                    } catch (IOException iOException) {
                        throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    // Finalises extensions on the failure path before rethrowing, as the success
                    // path does after the loop.
                    this.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.makeExtensionsImmutable();
        }

        private ChunkInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Only for DEFAULT_INSTANCE; the static block then zeroes both fields.
         */
        private ChunkInfo(boolean noInit) {
        }

        public static ChunkInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ChunkInfoBuilder newBuilder() {
            return ChunkInfoBuilder.create();
        }

        public static ChunkInfoBuilder newBuilder(ChunkInfo chunkInfo) {
            // Builder seeded from chunkInfo; seeding from the default instance gives an empty
            // builder.
            return ChunkInfo.newBuilder().mergeFromChunkInfo(chunkInfo);
        }

        public static ChunkInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ChunkInfo) PARSER.parseDelimitedFrom(inputStream);
        }

        public static ChunkInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ChunkInfo) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static ChunkInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Throws when chunk index or chunk count is missing, since the parser checks
            // isInitialized; PARSER.parsePartialFrom skips that check.
            return (ChunkInfo) PARSER.parseFrom(byteString);
        }

        public static ChunkInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ChunkInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ChunkInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ChunkInfo) PARSER.parseFrom(codedInputStream);
        }

        public static ChunkInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ChunkInfo) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static ChunkInfo parseFrom(InputStream inputStream) throws IOException {
            return (ChunkInfo) PARSER.parseFrom(inputStream);
        }

        public static ChunkInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ChunkInfo) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static ChunkInfo parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
            return (ChunkInfo) PARSER.parseFrom(byteArray);
        }

        public static ChunkInfo parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ChunkInfo) PARSER.parseFrom(byteArray, extensionRegistryLite);
        }

        /**
         * Both fields start at 0L, so getters on an absent field return 0.
         */
        private void initFields() {
            this.chunkIndex_ = 0L;
            this.chunkCount_ = 0L;
        }

        @Override
        public long getChunkCount() {
            return this.chunkCount_;
        }

        @Override
        public long getChunkIndex() {
            return this.chunkIndex_;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceValue();
        }

        public ChunkInfo getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ChunkInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Sums present fields only; for example index 3 and count 10 give 4 bytes, a tag byte and
         * a one-byte varint for each.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.chunkIndex_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.chunkCount_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public boolean hasChunkCount() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasChunkIndex() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Requires both presence bits. A message with index 0 set and count absent is
         * uninitialized, while index 0 and count 0 both set is initialized, because presence is
         * checked, not value. The result is cached.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized != -1) {
                return initialized == 1;
            }
            if (!this.hasChunkIndex()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasChunkCount()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return this.toBuilderInstance();
        }

        public ChunkInfoBuilder newBuilderInstance() {
            return ChunkInfo.newBuilder();
        }

        public ChunkInfoBuilder toBuilderInstance() {
            // Builder seeded with this message's present fields.
            return ChunkInfo.newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes index before count under tags 8 and 16, matching what the parse constructor
         * reads.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.chunkIndex_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.chunkCount_);
            }
        }

        /**
         * Collects chunk index and count with presence bits 0x1 and 0x2; build fails unless both
         * were set.
         */
        public static final class ChunkInfoBuilder
                extends GeneratedMessageLite.Builder<ChunkInfo, ChunkInfoBuilder>
                implements ChunkInfoOrBuilder {
            private int bitField0_;
            private long chunkIndex_;
            private long chunkCount_;

            private ChunkInfoBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private static ChunkInfoBuilder create() {
                return new ChunkInfoBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public ChunkInfoBuilder clear() {
                super.clear();
                this.chunkIndex_ = 0L;
                this.bitField0_ &= -2;
                this.chunkCount_ = 0L;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public ChunkInfoBuilder clone() {
                return ChunkInfoBuilder.create().mergeFromChunkInfo(this.buildPartialMessage());
            }

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildPartialMessage();
            }

            /**
             * Builds first and then throws UninitializedMessageException if index or count is
             * unset; otherwise returns the built message.
             */
            public ChunkInfo buildChecked() {
                ChunkInfo chunkInfo = this.buildPartialMessage();
                if (!chunkInfo.isInitialized()) {
                    throw newUninitializedMessageException(chunkInfo);
                }
                return chunkInfo;
            }

            /**
             * Copies both values and their bits into a new message; the builder stays usable
             * afterwards.
             */
            public ChunkInfo buildPartialMessage() {
                ChunkInfo chunkInfo = new ChunkInfo(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
                    toBits |= 1;
                }
                chunkInfo.chunkIndex_ = this.chunkIndex_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                chunkInfo.chunkCount_ = this.chunkCount_;
                chunkInfo.bitField0_ = toBits;
                return chunkInfo;
            }

            @Override
            public long getChunkCount() {
                return this.chunkCount_;
            }

            @Override
            public long getChunkIndex() {
                return this.chunkIndex_;
            }

            @Override
            public ChunkInfo getDefaultInstanceForType() {
                return ChunkInfo.getDefaultInstance();
            }

            @Override
            public boolean hasChunkCount() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public boolean hasChunkIndex() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Same test as ChunkInfo.isInitialized, without caching because builder fields change.
             */
            public final boolean isInitialized() {
                if (!this.hasChunkIndex()) {
                    return false;
                }
                if (!this.hasChunkCount()) {
                    return false;
                }
                return true;
            }

            @Override
            public ChunkInfoBuilder mergeFrom(ChunkInfo chunkInfo) {
                return this.mergeFromChunkInfo(chunkInfo);
            }

            /**
             * Overwrites only fields present in chunkInfo; for example merging a message with
             * count 7 into a builder holding index 2, count 4 gives index 2, count 7.
             */
            public ChunkInfoBuilder mergeFromChunkInfo(ChunkInfo chunkInfo) {
                if (chunkInfo == ChunkInfo.getDefaultInstance()) {
                    return this;
                }
                if (chunkInfo.hasChunkIndex()) {
                    this.setChunkIndex(chunkInfo.getChunkIndex());
                }
                if (chunkInfo.hasChunkCount()) {
                    this.setChunkCount(chunkInfo.getChunkCount());
                }
                return this;
            }

            @Override
            public ChunkInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ChunkInfo unfinished = null;
                ChunkInfo parsed;
                try {
                    try {
                        parsed = (ChunkInfo) ChunkInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        unfinished = (ChunkInfo) invalidProtocolBufferException.getUnfinishedMessage();
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeFromChunkInfo(unfinished);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    this.mergeFromChunkInfo(parsed);
                }
                return this;
            }

            /**
             * Stores the value as given and sets bit 0x2, which together with bit 0x1 makes the
             * builder initialized.
             */
            public ChunkInfoBuilder setChunkCount(long chunkCount) {
                this.bitField0_ |= 2;
                this.chunkCount_ = chunkCount;
                return this;
            }

            /**
             * Dropping the bit makes build fail again until a count is set.
             */
            public ChunkInfoBuilder clearChunkCount() {
                this.bitField0_ &= -3;
                this.chunkCount_ = 0L;
                return this;
            }

            /**
             * Sets bit 0x1; both this and setChunkCount are needed before build succeeds.
             */
            public ChunkInfoBuilder setChunkIndex(long chunkIndex) {
                this.bitField0_ |= 1;
                this.chunkIndex_ = chunkIndex;
                return this;
            }

            public ChunkInfoBuilder clearChunkIndex() {
                this.bitField0_ &= -2;
                this.chunkIndex_ = 0L;
                return this;
            }
        }
    }

    /**
     * Shared read view for ChunkInfo and its builder.
     */
    public interface ChunkInfoOrBuilder
            extends MessageLiteOrBuilder {
        public long getChunkCount();

        public long getChunkIndex();

        public boolean hasChunkCount();

        public boolean hasChunkIndex();
    }

    /**
     * Response metadata: int64 log, trace and span ids as fields 1 to 3, an int32 error code as
     * field 4 and error text as field 5. No field is required, and the error text is held as
     * either a String or a ByteString, converted lazily in either direction.
     */
    public static final class RpcResponseMeta
            extends GeneratedMessageLite
            implements RpcResponseMetaOrBuilder {
        /**
         * Declared out of numeric order; getSerializedSize and writeTo handle fields 1 to 5 in
         * ascending order.
         */
        public static final int ERROR_CODE_FIELD_NUMBER = 4;
        public static final int SPAN_ID_FIELD_NUMBER = 3;
        public static final int LOG_ID_FIELD_NUMBER = 1;
        public static final int TRACE_ID_FIELD_NUMBER = 2;
        public static final int ERROR_TEXT_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        public static final Parser<RpcResponseMeta> PARSER = new AbstractParser<RpcResponseMeta>() {

            public RpcResponseMeta newParsedInstance(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new RpcResponseMeta(codedInputStream, extensionRegistryLite);
            }

            @Override
            public RpcResponseMeta parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return this.newParsedInstance(codedInputStream, extensionRegistryLite);
            }
        };
        private static final RpcResponseMeta DEFAULT_INSTANCE = new RpcResponseMeta(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: 0x1 log id, 0x2 trace id, 0x4 span id, 0x8 error code, 0x10 error text.
         */
        private int bitField0_;
        private int errorCode_;
        /**
         * Holds a String or a ByteString; getErrorText and getErrorTextBytes convert between the
         * two forms and store the result.
         */
        private Object errorText_;
        private long logId_;
        private long spanId_;
        private long traceId_;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Varint tags 8, 16, 24 and 32 carry fields 1 to 4; tag 42 is field 5, length-delimited. A
         * repeated field keeps the last value read.
         */
        private RpcResponseMeta(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.logId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.traceId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.spanId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.errorCode_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (tag == 42) {
                                this.bitField0_ |= 16;
                                // Kept as raw bytes without UTF-8 decoding, so decoding waits
                                // until getErrorText is called and invalid UTF-8 does not fail the
                                // parse.
                                this.errorText_ = codedInputStream.readBytes();
                                continue;
                            }
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        throw invalidProtocolBufferException.setUnfinishedMessage(this);
                    } catch (IOException iOException) {
                        throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    this.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.makeExtensionsImmutable();
        }

        private RpcResponseMeta(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private RpcResponseMeta(boolean noInit) {
        }

        public static RpcResponseMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RpcResponseMetaBuilder newBuilder() {
            return RpcResponseMetaBuilder.create();
        }

        public static RpcResponseMetaBuilder newBuilder(RpcResponseMeta rpcResponseMeta) {
            return RpcResponseMeta.newBuilder().mergeFromRpcResponseMeta(rpcResponseMeta);
        }

        public static RpcResponseMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (RpcResponseMeta) PARSER.parseDelimitedFrom(inputStream);
        }

        public static RpcResponseMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcResponseMeta) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static RpcResponseMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (RpcResponseMeta) PARSER.parseFrom(byteString);
        }

        public static RpcResponseMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcResponseMeta) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static RpcResponseMeta parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (RpcResponseMeta) PARSER.parseFrom(codedInputStream);
        }

        public static RpcResponseMeta parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcResponseMeta) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static RpcResponseMeta parseFrom(InputStream inputStream) throws IOException {
            return (RpcResponseMeta) PARSER.parseFrom(inputStream);
        }

        public static RpcResponseMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcResponseMeta) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static RpcResponseMeta parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
            return (RpcResponseMeta) PARSER.parseFrom(byteArray);
        }

        public static RpcResponseMeta parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcResponseMeta) PARSER.parseFrom(byteArray, extensionRegistryLite);
        }

        /**
         * Error text starts as the empty String, so the default instance's getErrorText returns ""
         * without conversion.
         */
        private void initFields() {
            this.logId_ = 0L;
            this.traceId_ = 0L;
            this.spanId_ = 0L;
            this.errorCode_ = 0;
            this.errorText_ = "";
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceValue();
        }

        public RpcResponseMeta getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        @Override
        public String getErrorText() {
            Object errorText = this.errorText_;
            if (errorText instanceof String) {
                return (String) errorText;
            }
            ByteString byteString = (ByteString) errorText;
            // Invalid sequences come out as replacement characters, so this String can differ from
            // the stored bytes.
            String string = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.errorText_ = string;
            }
            return string;
        }

        @Override
        public ByteString getErrorTextBytes() {
            Object errorText = this.errorText_;
            if (errorText instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String) errorText);
                this.errorText_ = byteString;
                return byteString;
            }
            return (ByteString) errorText;
        }

        @Override
        public long getLogId() {
            return this.logId_;
        }

        public Parser<RpcResponseMeta> getParserForType() {
            return PARSER;
        }

        /**
         * Error text is sized through getErrorTextBytes, which may encode and store the String
         * form as a side effect. For example error code 1 alone gives 2 bytes, tag 32 and varint
         * 1.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.spanId_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.errorCode_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, this.getErrorTextBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public long getSpanId() {
            return this.spanId_;
        }

        @Override
        public long getTraceId() {
            return this.traceId_;
        }

        @Override
        public boolean hasErrorCode() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasErrorText() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public boolean hasLogId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasSpanId() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasTraceId() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * No field is required, so the answer is always true; the cache is filled on the first
         * call.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized != -1) {
                return initialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return this.toBuilderInstance();
        }

        public RpcResponseMetaBuilder newBuilderInstance() {
            return RpcResponseMeta.newBuilder();
        }

        public RpcResponseMetaBuilder toBuilderInstance() {
            return RpcResponseMeta.newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Error text is written as bytes through getErrorTextBytes, so a String value is UTF-8
         * encoded here if getSerializedSize has not already done so.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt64(3, this.spanId_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeInt32(4, this.errorCode_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeBytes(5, this.getErrorTextBytes());
            }
        }

        /**
         * Builder for RpcResponseMeta with the same five-bit presence layout; error text is stored
         * as String or ByteString, as in the message.
         */
        public static final class RpcResponseMetaBuilder
                extends GeneratedMessageLite.Builder<RpcResponseMeta, RpcResponseMetaBuilder>
                implements RpcResponseMetaOrBuilder {
            private int bitField0_;
            private long logId_;
            private long traceId_;
            private long spanId_;
            private int errorCode_;
            /**
             * Starts as the empty String, matching the message default.
             */
            private Object errorText_ = "";

            private RpcResponseMetaBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private static RpcResponseMetaBuilder create() {
                return new RpcResponseMetaBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public RpcResponseMetaBuilder clear() {
                super.clear();
                this.logId_ = 0L;
                this.bitField0_ &= -2;
                this.traceId_ = 0L;
                this.bitField0_ &= -3;
                this.spanId_ = 0L;
                this.bitField0_ &= -5;
                this.errorCode_ = 0;
                this.bitField0_ &= -9;
                this.errorText_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public RpcResponseMetaBuilder clone() {
                return RpcResponseMetaBuilder.create().mergeFromRpcResponseMeta(this.buildPartialMessage());
            }

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildPartialMessage();
            }

            public RpcResponseMeta buildChecked() {
                RpcResponseMeta rpcResponseMeta = this.buildPartialMessage();
                if (!rpcResponseMeta.isInitialized()) {
                    throw newUninitializedMessageException(rpcResponseMeta);
                }
                return rpcResponseMeta;
            }

            /**
             * errorText_ is handed over in whichever form it currently has, String or ByteString;
             * the message converts it later as needed.
             */
            public RpcResponseMeta buildPartialMessage() {
                RpcResponseMeta rpcResponseMeta = new RpcResponseMeta(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
                    toBits |= 1;
                }
                rpcResponseMeta.logId_ = this.logId_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                rpcResponseMeta.traceId_ = this.traceId_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                rpcResponseMeta.spanId_ = this.spanId_;
                if ((fromBits & 8) == 8) {
                    toBits |= 8;
                }
                rpcResponseMeta.errorCode_ = this.errorCode_;
                if ((fromBits & 16) == 16) {
                    toBits |= 16;
                }
                rpcResponseMeta.errorText_ = this.errorText_;
                rpcResponseMeta.bitField0_ = toBits;
                return rpcResponseMeta;
            }

            @Override
            public int getErrorCode() {
                return this.errorCode_;
            }

            @Override
            public String getErrorText() {
                Object errorText = this.errorText_;
                if (!(errorText instanceof String)) {
                    String string = ((ByteString) errorText).toStringUtf8();
                    this.errorText_ = string;
                    return string;
                }
                return (String) errorText;
            }

            @Override
            public ByteString getErrorTextBytes() {
                Object errorText = this.errorText_;
                if (errorText instanceof String) {
                    ByteString byteString = ByteString.copyFromUtf8((String) errorText);
                    this.errorText_ = byteString;
                    return byteString;
                }
                return (ByteString) errorText;
            }

            @Override
            public long getLogId() {
                return this.logId_;
            }

            @Override
            public RpcResponseMeta getDefaultInstanceForType() {
                return RpcResponseMeta.getDefaultInstance();
            }

            @Override
            public long getSpanId() {
                return this.spanId_;
            }

            @Override
            public long getTraceId() {
                return this.traceId_;
            }

            @Override
            public boolean hasErrorCode() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public boolean hasErrorText() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public boolean hasLogId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasSpanId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasTraceId() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Always true: no field of this message is required.
             */
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public RpcResponseMetaBuilder mergeFrom(RpcResponseMeta rpcResponseMeta) {
                return this.mergeFromRpcResponseMeta(rpcResponseMeta);
            }

            /**
             * Copies present fields, overwriting earlier values. Error text is copied in its
             * stored form, String or ByteString, straight from the message's private field, so no
             * decode or encode happens here.
             */
            public RpcResponseMetaBuilder mergeFromRpcResponseMeta(RpcResponseMeta rpcResponseMeta) {
                if (rpcResponseMeta == RpcResponseMeta.getDefaultInstance()) {
                    return this;
                }
                if (rpcResponseMeta.hasLogId()) {
                    this.setLogId(rpcResponseMeta.getLogId());
                }
                if (rpcResponseMeta.hasTraceId()) {
                    this.setTraceId(rpcResponseMeta.getTraceId());
                }
                if (rpcResponseMeta.hasSpanId()) {
                    this.setSpanId(rpcResponseMeta.getSpanId());
                }
                if (rpcResponseMeta.hasErrorCode()) {
                    this.setErrorCode(rpcResponseMeta.getErrorCode());
                }
                // Reading the field directly rather than through getErrorText lets bytes that are
                // not valid UTF-8 pass through unchanged.
                if (rpcResponseMeta.hasErrorText()) {
                    this.bitField0_ |= 16;
                    this.errorText_ = rpcResponseMeta.errorText_;
                }
                return this;
            }

            @Override
            public RpcResponseMetaBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                RpcResponseMeta unfinished = null;
                RpcResponseMeta parsed;
                try {
                    try {
                        parsed = (RpcResponseMeta) RpcResponseMeta.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        unfinished = (RpcResponseMeta) invalidProtocolBufferException.getUnfinishedMessage();
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeFromRpcResponseMeta(unfinished);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    this.mergeFromRpcResponseMeta(parsed);
                }
                return this;
            }

            /**
             * Stores the code as given and marks field 4 present; a negative code costs ten varint
             * bytes on the wire.
             */
            public RpcResponseMetaBuilder setErrorCode(int errorCode) {
                this.bitField0_ |= 8;
                this.errorCode_ = errorCode;
                return this;
            }

            public RpcResponseMetaBuilder clearErrorCode() {
                this.bitField0_ &= -9;
                this.errorCode_ = 0;
                return this;
            }

            /**
             * A null argument raises NullPointerException; otherwise the String is stored and
             * encoded only when bytes are needed.
             */
            public RpcResponseMetaBuilder setErrorText(String string) {
                if (string != null) {
                    this.bitField0_ |= 16;
                    this.errorText_ = string;
                    return this;
                }
                throw null;
            }

            /**
             * Restores "" from the default instance and clears bit 0x10.
             */
            public RpcResponseMetaBuilder clearErrorText() {
                this.bitField0_ &= -17;
                this.errorText_ = RpcResponseMeta.getDefaultInstance().getErrorText();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8 validity; getErrorText decodes them later.
             */
            public RpcResponseMetaBuilder setErrorTextBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 16;
                    this.errorText_ = byteString;
                    return this;
                }
                throw null;
            }

            /**
             * Later calls or merges overwrite the value; clearLogId resets it to 0L and drops bit
             * 0x1.
             */
            public RpcResponseMetaBuilder setLogId(long logId) {
                this.bitField0_ |= 1;
                this.logId_ = logId;
                return this;
            }

            public RpcResponseMetaBuilder clearLogId() {
                this.bitField0_ &= -2;
                this.logId_ = 0L;
                return this;
            }

            public RpcResponseMetaBuilder setSpanId(long spanId) {
                this.bitField0_ |= 4;
                this.spanId_ = spanId;
                return this;
            }

            public RpcResponseMetaBuilder clearSpanId() {
                this.bitField0_ &= -5;
                this.spanId_ = 0L;
                return this;
            }

            public RpcResponseMetaBuilder setTraceId(long traceId) {
                this.bitField0_ |= 2;
                this.traceId_ = traceId;
                return this;
            }

            public RpcResponseMetaBuilder clearTraceId() {
                this.bitField0_ &= -3;
                this.traceId_ = 0L;
                return this;
            }
        }
    }

    /**
     * Read view for RpcResponseMeta and its builder; getErrorText and getErrorTextBytes give two
     * forms of one field.
     */
    public interface RpcResponseMetaOrBuilder
            extends MessageLiteOrBuilder {
        public int getErrorCode();

        public String getErrorText();

        public ByteString getErrorTextBytes();

        public long getLogId();

        public long getSpanId();

        public long getTraceId();

        public boolean hasErrorCode();

        public boolean hasErrorText();

        public boolean hasLogId();

        public boolean hasSpanId();

        public boolean hasTraceId();
    }

    /**
     * Request metadata: int64 log, trace and span ids as fields 1 to 3 and an int32 priority as
     * field 4, all optional with bits 0x1 to 0x8. It is carried in RpcMeta field 1.
     */
    public static final class RpcRequestMeta
            extends GeneratedMessageLite
            implements RpcRequestMetaOrBuilder {
        public static final int SPAN_ID_FIELD_NUMBER = 3;
        public static final int LOG_ID_FIELD_NUMBER = 1;
        public static final int TRACE_ID_FIELD_NUMBER = 2;
        public static final int PRIORITY_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        public static final Parser<RpcRequestMeta> PARSER = new AbstractParser<RpcRequestMeta>() {

            public RpcRequestMeta newParsedInstance(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new RpcRequestMeta(codedInputStream, extensionRegistryLite);
            }

            @Override
            public RpcRequestMeta parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return this.newParsedInstance(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Shared empty request, returned by RpcMeta.getRequest when field 1 is absent.
         */
        private static final RpcRequestMeta DEFAULT_INSTANCE = new RpcRequestMeta(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: 0x1 log id, 0x2 trace id, 0x4 span id, 0x8 priority.
         */
        private int bitField0_;
        private long logId_;
        private int priority_;
        private long spanId_;
        private long traceId_;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Tags 8, 16 and 24 carry the int64 ids and tag 32 the int32 priority; a repeated field
         * keeps the last value read, and unknown tags are skipped.
         */
        private RpcRequestMeta(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.logId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.traceId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.spanId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 32) {
                                this.bitField0_ |= 8;
                                // readInt32 keeps the low 32 bits of the varint, so a
                                // sign-extended negative priority reads back as the same int.
                                this.priority_ = codedInputStream.readInt32();
                                continue;
                            }
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        // Partial message attached so RpcMeta's parse and the builder's mergeFrom
                        // can keep what was read.
                        throw invalidProtocolBufferException.setUnfinishedMessage(this);
                    } catch (IOException iOException) {
                        throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    this.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.makeExtensionsImmutable();
        }

        private RpcRequestMeta(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Only for DEFAULT_INSTANCE; the static block then zeroes the fields.
         */
        private RpcRequestMeta(boolean noInit) {
        }

        public static RpcRequestMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RpcRequestMetaBuilder newBuilder() {
            return RpcRequestMetaBuilder.create();
        }

        public static RpcRequestMetaBuilder newBuilder(RpcRequestMeta rpcRequestMeta) {
            // Builder seeded from rpcRequestMeta; RpcMeta's parse constructor uses this route to
            // merge repeated request fields.
            return RpcRequestMeta.newBuilder().mergeFromRpcRequestMeta(rpcRequestMeta);
        }

        public static RpcRequestMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (RpcRequestMeta) PARSER.parseDelimitedFrom(inputStream);
        }

        public static RpcRequestMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcRequestMeta) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static RpcRequestMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (RpcRequestMeta) PARSER.parseFrom(byteString);
        }

        public static RpcRequestMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcRequestMeta) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static RpcRequestMeta parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (RpcRequestMeta) PARSER.parseFrom(codedInputStream);
        }

        public static RpcRequestMeta parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcRequestMeta) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static RpcRequestMeta parseFrom(InputStream inputStream) throws IOException {
            return (RpcRequestMeta) PARSER.parseFrom(inputStream);
        }

        public static RpcRequestMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcRequestMeta) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static RpcRequestMeta parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
            return (RpcRequestMeta) PARSER.parseFrom(byteArray);
        }

        public static RpcRequestMeta parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcRequestMeta) PARSER.parseFrom(byteArray, extensionRegistryLite);
        }

        /**
         * All four fields default to zero.
         */
        private void initFields() {
            this.logId_ = 0L;
            this.traceId_ = 0L;
            this.spanId_ = 0L;
            this.priority_ = 0;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceValue();
        }

        public RpcRequestMeta getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getLogId() {
            return this.logId_;
        }

        public Parser<RpcRequestMeta> getParserForType() {
            return PARSER;
        }

        @Override
        public int getPriority() {
            return this.priority_;
        }

        /**
         * Sums present fields only; for example log id 300 alone gives 3 bytes, tag 8 and a
         * two-byte varint for 300.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.spanId_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.priority_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public long getSpanId() {
            return this.spanId_;
        }

        @Override
        public long getTraceId() {
            return this.traceId_;
        }

        @Override
        public boolean hasLogId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasPriority() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasSpanId() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasTraceId() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * No field is required, so the answer is always true and cached on first call.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized != -1) {
                return initialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return this.toBuilderInstance();
        }

        public RpcRequestMetaBuilder newBuilderInstance() {
            return RpcRequestMeta.newBuilder();
        }

        public RpcRequestMetaBuilder toBuilderInstance() {
            return RpcRequestMeta.newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes fields 1 to 4 in order with tags 8, 16, 24 and 32, the same tags the parse
         * constructor reads.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt64(3, this.spanId_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeInt32(4, this.priority_);
            }
        }

        /**
         * Builder for RpcRequestMeta with the same four-bit presence layout; it has no required
         * fields, so build never fails on missing fields.
         */
        public static final class RpcRequestMetaBuilder
                extends GeneratedMessageLite.Builder<RpcRequestMeta, RpcRequestMetaBuilder>
                implements RpcRequestMetaOrBuilder {
            private int bitField0_;
            private long logId_;
            private long traceId_;
            private long spanId_;
            private int priority_;

            private RpcRequestMetaBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private static RpcRequestMetaBuilder create() {
                return new RpcRequestMetaBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public RpcRequestMetaBuilder clear() {
                super.clear();
                this.logId_ = 0L;
                this.bitField0_ &= -2;
                this.traceId_ = 0L;
                this.bitField0_ &= -3;
                this.spanId_ = 0L;
                this.bitField0_ &= -5;
                this.priority_ = 0;
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public RpcRequestMetaBuilder clone() {
                return RpcRequestMetaBuilder.create().mergeFromRpcRequestMeta(this.buildPartialMessage());
            }

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildPartialMessage();
            }

            public RpcRequestMeta buildChecked() {
                RpcRequestMeta rpcRequestMeta = this.buildPartialMessage();
                if (!rpcRequestMeta.isInitialized()) {
                    throw newUninitializedMessageException(rpcRequestMeta);
                }
                return rpcRequestMeta;
            }

            /**
             * Copies all four values whatever their presence, then the bits; an absent field
             * carries 0 with its bit clear.
             */
            public RpcRequestMeta buildPartialMessage() {
                RpcRequestMeta rpcRequestMeta = new RpcRequestMeta(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
                    toBits |= 1;
                }
                rpcRequestMeta.logId_ = this.logId_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                rpcRequestMeta.traceId_ = this.traceId_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                rpcRequestMeta.spanId_ = this.spanId_;
                if ((fromBits & 8) == 8) {
                    toBits |= 8;
                }
                rpcRequestMeta.priority_ = this.priority_;
                rpcRequestMeta.bitField0_ = toBits;
                return rpcRequestMeta;
            }

            @Override
            public RpcRequestMeta getDefaultInstanceForType() {
                return RpcRequestMeta.getDefaultInstance();
            }

            @Override
            public long getLogId() {
                return this.logId_;
            }

            @Override
            public int getPriority() {
                return this.priority_;
            }

            @Override
            public long getSpanId() {
                return this.spanId_;
            }

            @Override
            public long getTraceId() {
                return this.traceId_;
            }

            @Override
            public boolean hasLogId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasPriority() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public boolean hasSpanId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasTraceId() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Always true: no field of this message is required.
             */
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public RpcRequestMetaBuilder mergeFrom(RpcRequestMeta rpcRequestMeta) {
                return this.mergeFromRpcRequestMeta(rpcRequestMeta);
            }

            /**
             * Used by RpcMeta's parse constructor and RpcMetaBuilder.mergeRequest to combine two
             * requests; for example existing priority 1 merged with incoming priority 3 gives 3,
             * while an incoming request without priority keeps 1.
             */
            public RpcRequestMetaBuilder mergeFromRpcRequestMeta(RpcRequestMeta rpcRequestMeta) {
                if (rpcRequestMeta == RpcRequestMeta.getDefaultInstance()) {
                    return this;
                }
                if (rpcRequestMeta.hasLogId()) {
                    this.setLogId(rpcRequestMeta.getLogId());
                }
                if (rpcRequestMeta.hasTraceId()) {
                    this.setTraceId(rpcRequestMeta.getTraceId());
                }
                if (rpcRequestMeta.hasSpanId()) {
                    this.setSpanId(rpcRequestMeta.getSpanId());
                }
                if (rpcRequestMeta.hasPriority()) {
                    this.setPriority(rpcRequestMeta.getPriority());
                }
                return this;
            }

            @Override
            public RpcRequestMetaBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                RpcRequestMeta unfinished = null;
                RpcRequestMeta parsed;
                try {
                    try {
                        parsed = (RpcRequestMeta) RpcRequestMeta.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        unfinished = (RpcRequestMeta) invalidProtocolBufferException.getUnfinishedMessage();
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeFromRpcRequestMeta(unfinished);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    this.mergeFromRpcRequestMeta(parsed);
                }
                return this;
            }

            public RpcRequestMetaBuilder setLogId(long logId) {
                this.bitField0_ |= 1;
                this.logId_ = logId;
                return this;
            }

            public RpcRequestMetaBuilder clearLogId() {
                this.bitField0_ &= -2;
                this.logId_ = 0L;
                return this;
            }

            /**
             * Any int is accepted; a negative priority costs ten varint bytes on the wire.
             */
            public RpcRequestMetaBuilder setPriority(int priority) {
                this.bitField0_ |= 8;
                this.priority_ = priority;
                return this;
            }

            /**
             * Drops bit 0x8 so priority is no longer written.
             */
            public RpcRequestMetaBuilder clearPriority() {
                this.bitField0_ &= -9;
                this.priority_ = 0;
                return this;
            }

            public RpcRequestMetaBuilder setSpanId(long spanId) {
                this.bitField0_ |= 4;
                this.spanId_ = spanId;
                return this;
            }

            public RpcRequestMetaBuilder clearSpanId() {
                this.bitField0_ &= -5;
                this.spanId_ = 0L;
                return this;
            }

            public RpcRequestMetaBuilder setTraceId(long traceId) {
                this.bitField0_ |= 2;
                this.traceId_ = traceId;
                return this;
            }

            public RpcRequestMetaBuilder clearTraceId() {
                this.bitField0_ &= -3;
                this.traceId_ = 0L;
                return this;
            }
        }
    }

    /**
     * Read view shared by RpcRequestMeta and its builder.
     */
    public interface RpcRequestMetaOrBuilder
            extends MessageLiteOrBuilder {
        public long getLogId();

        public int getPriority();

        public long getSpanId();

        public long getTraceId();

        public boolean hasLogId();

        public boolean hasPriority();

        public boolean hasSpanId();

        public boolean hasTraceId();
    }

    /**
     * Notify metadata with only int64 log, trace and span ids as fields 1 to 3, bits 0x1 to 0x4
     * and no required fields; it is carried in RpcMeta field 8.
     */
    public static final class RpcNotifyMeta
            extends GeneratedMessageLite
            implements RpcNotifyMetaOrBuilder {
        public static final int SPAN_ID_FIELD_NUMBER = 3;
        public static final int LOG_ID_FIELD_NUMBER = 1;
        public static final int TRACE_ID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        public static final Parser<RpcNotifyMeta> PARSER = new AbstractParser<RpcNotifyMeta>() {

            public RpcNotifyMeta newParsedInstance(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new RpcNotifyMeta(codedInputStream, extensionRegistryLite);
            }

            @Override
            public RpcNotifyMeta parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return this.newParsedInstance(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Shared empty notify meta, returned by RpcMeta.getNotifyMeta when field 8 is absent.
         */
        private static final RpcNotifyMeta DEFAULT_INSTANCE = new RpcNotifyMeta(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence mask: 0x1 log id, 0x2 trace id, 0x4 span id.
         */
        private int bitField0_;
        private long logId_;
        private long spanId_;
        private long traceId_;

        static {
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Tags 8, 16 and 24 carry the three ids; a repeated field keeps the last value read, and
         * tag 0 or an end-group tag ends the loop.
         */
        private RpcNotifyMeta(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.logId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.traceId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.spanId_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        // Partial message attached for callers that recover fields read before the
                        // error.
                        throw invalidProtocolBufferException.setUnfinishedMessage(this);
                    } catch (IOException iOException) {
                        throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable throwable) {
                    this.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            this.makeExtensionsImmutable();
        }

        private RpcNotifyMeta(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private RpcNotifyMeta(boolean noInit) {
        }

        public static RpcNotifyMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RpcNotifyMetaBuilder newBuilder() {
            return RpcNotifyMetaBuilder.create();
        }

        public static RpcNotifyMetaBuilder newBuilder(RpcNotifyMeta rpcNotifyMeta) {
            // Builder seeded from rpcNotifyMeta; used when RpcMeta merges repeated notify meta
            // fields.
            return RpcNotifyMeta.newBuilder().mergeFromRpcNotifyMeta(rpcNotifyMeta);
        }

        public static RpcNotifyMeta parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (RpcNotifyMeta) PARSER.parseDelimitedFrom(inputStream);
        }

        public static RpcNotifyMeta parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcNotifyMeta) PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static RpcNotifyMeta parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (RpcNotifyMeta) PARSER.parseFrom(byteString);
        }

        public static RpcNotifyMeta parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcNotifyMeta) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static RpcNotifyMeta parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (RpcNotifyMeta) PARSER.parseFrom(codedInputStream);
        }

        public static RpcNotifyMeta parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcNotifyMeta) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static RpcNotifyMeta parseFrom(InputStream inputStream) throws IOException {
            return (RpcNotifyMeta) PARSER.parseFrom(inputStream);
        }

        public static RpcNotifyMeta parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (RpcNotifyMeta) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static RpcNotifyMeta parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
            return (RpcNotifyMeta) PARSER.parseFrom(byteArray);
        }

        public static RpcNotifyMeta parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RpcNotifyMeta) PARSER.parseFrom(byteArray, extensionRegistryLite);
        }

        /**
         * All three ids default to 0L.
         */
        private void initFields() {
            this.logId_ = 0L;
            this.traceId_ = 0L;
            this.spanId_ = 0L;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return this.getDefaultInstanceValue();
        }

        public RpcNotifyMeta getDefaultInstanceValue() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public long getLogId() {
            return this.logId_;
        }

        public Parser<RpcNotifyMeta> getParserForType() {
            return PARSER;
        }

        /**
         * Each present id costs one tag byte plus one to ten varint bytes; for example all three
         * set to 1 give 6 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.spanId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public long getSpanId() {
            return this.spanId_;
        }

        @Override
        public long getTraceId() {
            return this.traceId_;
        }

        @Override
        public boolean hasLogId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasSpanId() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasTraceId() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * No field is required, so the answer is always true and cached on first call.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized != -1) {
                return initialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return this.newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return this.toBuilderInstance();
        }

        public RpcNotifyMetaBuilder newBuilderInstance() {
            return RpcNotifyMeta.newBuilder();
        }

        public RpcNotifyMetaBuilder toBuilderInstance() {
            return RpcNotifyMeta.newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes ids 1 to 3 in order with tags 8, 16 and 24, matching the parse constructor.
         */
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.logId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.traceId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt64(3, this.spanId_);
            }
        }

        /**
         * Builder for RpcNotifyMeta with the same three-bit presence layout.
         */
        public static final class RpcNotifyMetaBuilder
                extends GeneratedMessageLite.Builder<RpcNotifyMeta, RpcNotifyMetaBuilder>
                implements RpcNotifyMetaOrBuilder {
            private int bitField0_;
            private long logId_;
            private long traceId_;
            private long spanId_;

            private RpcNotifyMetaBuilder() {
                this.maybeForceBuilderInitialization();
            }

            private static RpcNotifyMetaBuilder create() {
                return new RpcNotifyMetaBuilder();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public RpcNotifyMetaBuilder clear() {
                super.clear();
                this.logId_ = 0L;
                this.bitField0_ &= -2;
                this.traceId_ = 0L;
                this.bitField0_ &= -3;
                this.spanId_ = 0L;
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public RpcNotifyMetaBuilder clone() {
                return RpcNotifyMetaBuilder.create().mergeFromRpcNotifyMeta(this.buildPartialMessage());
            }

            @Override
            public MessageLite build() {
                return this.buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return this.buildPartialMessage();
            }

            public RpcNotifyMeta buildChecked() {
                RpcNotifyMeta rpcNotifyMeta = this.buildPartialMessage();
                if (!rpcNotifyMeta.isInitialized()) {
                    throw newUninitializedMessageException(rpcNotifyMeta);
                }
                return rpcNotifyMeta;
            }

            /**
             * Copies the three values and their bits; the builder stays usable afterwards.
             */
            public RpcNotifyMeta buildPartialMessage() {
                RpcNotifyMeta rpcNotifyMeta = new RpcNotifyMeta(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) == 1) {
                    toBits |= 1;
                }
                rpcNotifyMeta.logId_ = this.logId_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                rpcNotifyMeta.traceId_ = this.traceId_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                rpcNotifyMeta.spanId_ = this.spanId_;
                rpcNotifyMeta.bitField0_ = toBits;
                return rpcNotifyMeta;
            }

            @Override
            public long getLogId() {
                return this.logId_;
            }

            @Override
            public RpcNotifyMeta getDefaultInstanceForType() {
                return RpcNotifyMeta.getDefaultInstance();
            }

            @Override
            public long getSpanId() {
                return this.spanId_;
            }

            @Override
            public long getTraceId() {
                return this.traceId_;
            }

            @Override
            public boolean hasLogId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasSpanId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasTraceId() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Always true: no field of this message is required.
             */
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public RpcNotifyMetaBuilder mergeFrom(RpcNotifyMeta rpcNotifyMeta) {
                return this.mergeFromRpcNotifyMeta(rpcNotifyMeta);
            }

            /**
             * Overwrites only ids present in rpcNotifyMeta; for example merging a message with
             * only span id 4 into one with log id 2 gives log id 2 and span id 4.
             */
            public RpcNotifyMetaBuilder mergeFromRpcNotifyMeta(RpcNotifyMeta rpcNotifyMeta) {
                if (rpcNotifyMeta == RpcNotifyMeta.getDefaultInstance()) {
                    return this;
                }
                if (rpcNotifyMeta.hasLogId()) {
                    this.setLogId(rpcNotifyMeta.getLogId());
                }
                if (rpcNotifyMeta.hasTraceId()) {
                    this.setTraceId(rpcNotifyMeta.getTraceId());
                }
                if (rpcNotifyMeta.hasSpanId()) {
                    this.setSpanId(rpcNotifyMeta.getSpanId());
                }
                return this;
            }

            @Override
            public RpcNotifyMetaBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                RpcNotifyMeta unfinished = null;
                RpcNotifyMeta parsed;
                try {
                    try {
                        parsed = (RpcNotifyMeta) RpcNotifyMeta.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        unfinished = (RpcNotifyMeta) invalidProtocolBufferException.getUnfinishedMessage();
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeFromRpcNotifyMeta(unfinished);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    this.mergeFromRpcNotifyMeta(parsed);
                }
                return this;
            }

            /**
             * Later calls or merges overwrite the value; clearLogId resets it to 0L and drops bit
             * 0x1.
             */
            public RpcNotifyMetaBuilder setLogId(long logId) {
                this.bitField0_ |= 1;
                this.logId_ = logId;
                return this;
            }

            public RpcNotifyMetaBuilder clearLogId() {
                this.bitField0_ &= -2;
                this.logId_ = 0L;
                return this;
            }

            /**
             * Sets bit 0x4 and stores the span id; clearSpanId undoes both.
             */
            public RpcNotifyMetaBuilder setSpanId(long spanId) {
                this.bitField0_ |= 4;
                this.spanId_ = spanId;
                return this;
            }

            public RpcNotifyMetaBuilder clearSpanId() {
                this.bitField0_ &= -5;
                this.spanId_ = 0L;
                return this;
            }

            /**
             * Sets bit 0x2 and stores the trace id; clearTraceId undoes both.
             */
            public RpcNotifyMetaBuilder setTraceId(long traceId) {
                this.bitField0_ |= 2;
                this.traceId_ = traceId;
                return this;
            }

            public RpcNotifyMetaBuilder clearTraceId() {
                this.bitField0_ &= -3;
                this.traceId_ = 0L;
                return this;
            }
        }
    }

    /**
     * Read view shared by RpcNotifyMeta and its builder.
     */
    public interface RpcNotifyMetaOrBuilder
            extends MessageLiteOrBuilder {
        public long getLogId();

        public long getSpanId();

        public long getTraceId();

        public boolean hasLogId();

        public boolean hasSpanId();

        public boolean hasTraceId();
    }

}
