package com.baidu.searchbox.story.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class BaiduAd {
    /**
     * Message with a required id (field 1), an optional channel id (field 3) and an optional
     * nested Version (field 4). Has-bits 0x1, 0x2 and 0x4 track which of them were set.
     */
    public static final class App extends GeneratedMessageLite implements AppOrBuilder {
        private App(AppBuilder builder) {
            super(builder);
        }
        private App(boolean noInit) {}

        /**
         * Built through the no-init constructor and filled by initFields, so no has-bit is set.
         * Every has method returns false and every getter returns its default.
         */
        private static final App DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new App(true);
            DEFAULT_INSTANCE.initFields();
        }

        public static App getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public App defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        /**
         * Bit 0x1 is id, 0x2 is channel id and 0x4 is version. Getters still return defaults when
         * a bit is clear.
         */
        private int bitField0_;
        private Object idField;
        public static final int ID_FIELD_NUMBER = 1;
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public String getId() {
            Object ref = idField;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes
                // stay as the ByteString, so serializing writes them back unchanged and not as
                // replacement characters.
                if (Internal.isValidUtf8(bs)) {
                    idField = s;
                }
                return s;
            }
        }
        private ByteString getIdBytes() {
            Object ref = idField;
            if (ref instanceof String) {
                // The encoded form replaces the cached String. Writing again reuses it, but the
                // next getId call decodes it again.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                idField = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        private Object channelIdField;
        public static final int CHANNEL_ID_FIELD_NUMBER = 3;
        @Override
        public boolean hasChannelId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public String getChannelId() {
            Object ref = channelIdField;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    channelIdField = s;
                }
                return s;
            }
        }
        private ByteString getChannelIdBytes() {
            Object ref = channelIdField;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                channelIdField = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        private Version versionField;
        public static final int VERSION_FIELD_NUMBER = 4;
        @Override
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public Version getVersion() {
            return versionField;
        }

        private void initFields() {
            idField = "";
            channelIdField = "";
            versionField = Version.getDefaultInstance();
        }
        /**
         * Cached result of the check: -1 means not yet checked, 0 means invalid, 1 means valid.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // Id is the one required field. Channel id may be absent, and Version is checked only
            // when it is present.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasVersion()) {
                if (!getVersion().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first memoizes it here and in the nested Version. The length
            // prefix writeMessage emits for field 4 depends on that size.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getChannelIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(4, versionField);
            }
        }

        /**
         * -1 means not yet computed. The message cannot change after it is built, so the first
         * result is kept. Example: an id of "ab" alone gives 1 tag byte + 1 length byte + 2 data
         * bytes = 4.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getChannelIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(4, versionField);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static App parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildChecked();
        }
        public static App parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildChecked();
        }
        public static App parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildChecked();
        }
        public static App parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildChecked();
        }
        public static App parseFrom(java.io.InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildChecked();
        }
        public static App parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildChecked();
        }
        /**
         * Returns null only when the stream ends before a length prefix is read. A message that
         * lacks required fields still throws.
         */
        public static App parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            AppBuilder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildChecked();
            } else {
                return null;
            }
        }
        public static App parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AppBuilder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildChecked();
            } else {
                return null;
            }
        }
        public static App parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildChecked();
        }
        public static App parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildChecked();
        }

        public static AppBuilder newBuilder() { return AppBuilder.create(); }
        public AppBuilder newBuilderInstance() {
            return newBuilder();
        }
        public static AppBuilder newBuilderFrom(App prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public AppBuilder toBuilderInstance() { return newBuilderFrom(this); }

        /**
         * Mutable builder. It keeps its own has-bits and field copies, and each build copies them
         * into a new App.
         */
        public static final class AppBuilder extends
                GeneratedMessageLite.Builder<
                        App, AppBuilder>
                implements AppOrBuilder {
            private int bitField0_;

            private AppBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static AppBuilder create() {
                return new AppBuilder();
            }

            /**
             * Resets each field to its default and clears its has-bit, so a reused builder starts
             * empty.
             */
            @Override
            public AppBuilder clear() {
                super.clear();
                idField = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                channelIdField = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                versionField = Version.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public AppBuilder clone() {
                return create().mergeFrom(buildUnchecked());
            }

            @Override
            public App getDefaultInstanceForType() {
                return App.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException, an unchecked exception, when id is unset or a
             * present Version fails its own check.
             */
            @Override
            public App build() {
                App result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Missing required fields are reported as InvalidProtocolBufferException, so the
             * parseFrom methods surface them as parse errors, not as an unchecked exception.
             */
            private App buildChecked()
                    throws InvalidProtocolBufferException {
                App result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Builds without checking required fields. Values are copied whether or not their bit
             * is set, so an unset field carries the builder's current value. Only the has-bits
             * decide what is written and reported.
             */
            public App buildUnchecked() {
                App result = new App(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.idField = idField;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.channelIdField = channelIdField;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.versionField = versionField;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public AppBuilder mergeFrom(App other) {
                if (other == App.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasChannelId()) {
                    setChannelId(other.getChannelId());
                }
                if (other.hasVersion()) {
                    mergeVersion(other.getVersion());
                }
                return this;
            }

            /**
             * Same rules as the message check, but not cached, because the builder can still
             * change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (hasVersion()) {
                    if (!getVersion().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public AppBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    // A tag of 0 means the input is used up, so parsing stops with what has been
                    // read so far.
                    case 0:
                        return this;
                    default: {
                        // Fields with other tags go to parseUnknownField. A false result means an
                        // end-group tag was read, and that also ends this message.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited value;
                    // the raw bytes are kept and decoded to a String only when first read.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        idField = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (3 << 3 | 2). Its has-bit is 0x2, not
                    // 0x8, because bits are assigned in field order, not by field number.
                    case 26: {
                        bitField0_ |= 0x00000002;
                        channelIdField = input.readBytes();
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (4 << 3 | 2). If the field appears more
                    // than once, the later copy is merged into the earlier one, not swapped in for
                    // it.
                    case 34: {
                        Version.VersionBuilder subBuilder = Version.newBuilder();
                        if (hasVersion()) {
                            subBuilder.mergeFrom(getVersion());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setVersion(subBuilder.buildUnchecked());
                        break;
                    }
                    }
                }
            }

            private Object idField = "";
            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            @Override
            public String getId() {
                Object ref = idField;
                // Unlike the message getter, the builder caches the decoded String even when the
                // bytes are not valid UTF-8. A later build and write therefore emits the
                // re-encoded text, not the original bytes.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    idField = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Null is rejected here because a null field would fail later when serialized or read.
             */
            public AppBuilder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idField = value;
                return this;
            }
            public AppBuilder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's value, which initFields sets to "".
                idField = getDefaultInstance().getId();
                return this;
            }
            /**
             * Stores the bytes without a null check or UTF-8 check. They are decoded only when
             * getId is called.
             */
            void setIdBytes(ByteString value) {
                bitField0_ |= 0x00000001;
                idField = value;
            }

            private Object channelIdField = "";
            @Override
            public boolean hasChannelId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public String getChannelId() {
                Object ref = channelIdField;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    channelIdField = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public AppBuilder setChannelId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channelIdField = value;
                return this;
            }
            public AppBuilder clearChannelId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                channelIdField = getDefaultInstance().getChannelId();
                return this;
            }
            void setChannelIdBytes(ByteString value) {
                bitField0_ |= 0x00000002;
                channelIdField = value;
            }

            private Version versionField = Version.getDefaultInstance();
            @Override
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            @Override
            public Version getVersion() {
                return versionField;
            }
            /**
             * Null is rejected. The has-bit is set even when the value equals the default
             * instance.
             */
            public AppBuilder setVersion(Version value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                versionField = value;
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * Builds the given builder right away, so later changes to that builder do not reach
             * this field.
             */
            public AppBuilder setVersion(
                    Version.VersionBuilder builderForValue) {
                versionField = builderForValue.build();
                bitField0_ |= 0x00000004;
                return this;
            }
            public AppBuilder mergeVersion(Version value) {
                // A Version that is already set and is not the default instance is merged field by
                // field. Otherwise the incoming value replaces it as is. Either way the field
                // counts as set afterwards.
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        versionField != Version.getDefaultInstance()) {
                    versionField =
                            Version.newBuilderFrom(versionField).mergeFrom(value)
                                    .buildUnchecked();
                } else {
                    versionField = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }
            public AppBuilder clearVersion() {
                versionField = Version.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
        }
    }

    public interface AppOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        boolean hasChannelId();

        String getChannelId();

        boolean hasVersion();

        Version getVersion();
    }

    /**
     * Message whose width (field 1) and height (field 2) are both required uint32 values. Has-bits
     * 0x1 and 0x2 record which were set.
     */
    public static final class Size extends GeneratedMessageLite implements SizeOrBuilder {
        private Size(SizeBuilder builder) {
            super(builder);
        }
        private Size(boolean noInit) {}

        private static final Size DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Size(true);
            DEFAULT_INSTANCE.initFields();
        }

        public static Size getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Size defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return defaultInstance();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        private int bitField0_;
        private int width;
        public static final int WIDTH_FIELD_NUMBER = 1;
        @Override
        public boolean hasWidth() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getWidth() {
            return width;
        }

        private int height;
        public static final int HEIGHT_FIELD_NUMBER = 2;
        @Override
        public boolean hasHeight() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getHeight() {
            return height;
        }

        private void initFields() {
            width = 0;
            height = 0;
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // Both dimensions are required. A zero width that was explicitly set passes, but an
            // unset one does not.
            if (!hasWidth()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHeight()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Sizes are memoized here before writing, as in App.writeTo.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, width);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, height);
            }
        }

        /**
         * Example: width 300 and height 1 give (1 tag + 2 varint bytes) + (1 tag + 1 varint byte)
         * = 5 bytes. A negative int costs 5 varint bytes.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, width);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, height);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static Size parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildChecked();
        }
        public static Size parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildChecked();
        }
        public static Size parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildChecked();
        }
        public static Size parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildChecked();
        }
        public static Size parseFrom(java.io.InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildChecked();
        }
        public static Size parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildChecked();
        }
        public static Size parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            SizeBuilder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildChecked();
            } else {
                return null;
            }
        }
        public static Size parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SizeBuilder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildChecked();
            } else {
                return null;
            }
        }
        public static Size parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildChecked();
        }
        public static Size parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildChecked();
        }

        public static SizeBuilder newBuilder() { return SizeBuilder.create(); }
        public SizeBuilder newBuilderInstance() {
            return newBuilder();
        }
        public static SizeBuilder newBuilderFrom(Size prototype) {
            return newBuilder().mergeSize(prototype);
        }
        public SizeBuilder toBuilderInstance() { return newBuilderFrom(this); }

        public static final class SizeBuilder extends
                GeneratedMessageLite.Builder<
                        Size, SizeBuilder>
                implements SizeOrBuilder {
            private int bitField0_;

            private SizeBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static SizeBuilder create() {
                return new SizeBuilder();
            }

            /**
             * Leaves both fields unset, so building needs new values before it passes the
             * required-field check.
             */
            @Override
            public SizeBuilder clear() {
                super.clear();
                width = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                height = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public SizeBuilder clone() {
                return create().mergeSize(buildUnchecked());
            }


            @Override
            public Size getDefaultInstanceForType() {
                return Size.getDefaultInstance();
            }

            @Override
            public Size build() {
                Size result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * Turns missing width or height into InvalidProtocolBufferException for the parse
             * methods.
             */
            private Size buildChecked()
                    throws InvalidProtocolBufferException {
                Size result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies both values whatever their has-bits say. The bits alone decide what is
             * written.
             */
            public Size buildUnchecked() {
                Size result = new Size(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.width = width;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.height = height;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public SizeBuilder mergeFrom(Size other) {
                return mergeSize(other);
            }

            /**
             * Only dimensions that are set on the other message overwrite this builder's values.
             * The default instance has none, so it is skipped.
             */
            public SizeBuilder mergeSize(Size other) {
                if (other == Size.getDefaultInstance()) return this;
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasWidth()) {

                    return false;
                }
                if (!hasHeight()) {

                    return false;
                }
                return true;
            }

            @Override
            public SizeBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // readUInt32 returns a Java int, so a wire value above 2147483647 comes
                        // back negative. writeUInt32 writes it back as the same unsigned bits.
                        width = input.readUInt32();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        height = input.readUInt32();
                        break;
                    }
                    }
                }
            }

            private int width;
            @Override
            public boolean hasWidth() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            @Override
            public int getWidth() {
                return width;
            }
            /**
             * Any int is accepted. Negative values are written as the equivalent unsigned 32-bit
             * number.
             */
            public SizeBuilder setWidth(int value) {
                bitField0_ |= 0x00000001;
                width = value;
                return this;
            }
            /**
             * Clearing resets the value to 0 and drops the has-bit, so the builder fails
             * isInitialized until width is set again.
             */
            public SizeBuilder clearWidth() {
                bitField0_ = (bitField0_ & ~0x00000001);
                width = 0;
                return this;
            }

            private int height;
            @Override
            public boolean hasHeight() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public int getHeight() {
                return height;
            }
            public SizeBuilder setHeight(int value) {
                bitField0_ |= 0x00000002;
                height = value;
                return this;
            }
            /**
             * Same rule as clearWidth, for height.
             */
            public SizeBuilder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000002);
                height = 0;
                return this;
            }
        }
    }

    public interface SizeOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasWidth();

        int getWidth();

        boolean hasHeight();

        int getHeight();
    }

}
