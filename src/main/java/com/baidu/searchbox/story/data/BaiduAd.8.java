package com.baidu.searchbox.story.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class BaiduAd {

    public static final class Version extends GeneratedMessageLite implements VersionOrBuilder {
        private static final long serialVersionUID = 0L;

        private Version(VersionBuilder builder) {
            super(builder);
        }

        // Used only for the shared default instance
        private Version(boolean noInit) {
        }

        /**
         * Shared by every getDefaultInstance() call, so it must never be changed after the static
         * block runs.
         */
        private static final Version defaultInstance = new Version(true);

        static {
            // Built through the no-init constructor, so the zero values are set here, and the
            // has-bits stay clear.
            defaultInstance.initFields();
        }

        public static Version getDefaultInstance() {
            return defaultInstance;
        }

        public Version getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final class VersionBuilder extends
                GeneratedMessageLite.Builder<
                Version, VersionBuilder>
                implements VersionOrBuilder {
            private VersionBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static VersionBuilder create() {
                return new VersionBuilder();
            }

            @Override
            public VersionBuilder clear() {
                // Each field goes back to 0 and its has-bit is cleared, so has() is false again.
                super.clear();
                major_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                minor_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                micro_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public VersionBuilder clone() {
                // Goes through buildPartial(), so a builder missing major can still be cloned.
                return create().mergeFrom(buildPartial());
            }

            public Version getDefaultInstanceForType() {
                return Version.getDefaultInstance();
            }

            public Version build() {
                Version result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same check as build(), but on the parse paths a missing major becomes
             * InvalidProtocolBufferException rather than an unchecked exception.
             */
            private Version buildParsed() throws InvalidProtocolBufferException {
                Version result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Values are always copied, but a has-bit is copied only when it is set. So an unset
             * field reads as 0 with has() false. This does not check that major is present, which
             * lets clone() and partial parsing work.
             */
            public Version buildPartial() {
                Version result = new Version(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.major_ = major_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.minor_ = minor_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.micro_ = micro_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public VersionBuilder mergeFrom(Version other) {
                // The default instance has no has-bits set, so merging it would change nothing.
                if (other == Version.getDefaultInstance()) {
                    return this;
                }
                // Only fields set in other overwrite this builder. Fields unset there keep their
                // current values.
                if (other.hasMajor()) {
                    setMajor(other.getMajor());
                }
                if (other.hasMinor()) {
                    setMinor(other.getMinor());
                }
                if (other.hasMicro()) {
                    setMicro(other.getMicro());
                }
                return this;
            }

            /**
             * Only major (field 1) is required; minor and micro may be absent.
             */
            public final boolean isInitialized() {
                if (!hasMajor()) {

                    return false;
                }
                return true;
            }

            @Override
            public VersionBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag() gives 0 at the end of the input, which ends the merge
                        // normally.
                        case 0:

                            return this;
                        default: {
                            // Unknown fields are skipped, not rejected. A false return marks an
                            // end-group tag, so parsing stops there and keeps the fields read so
                            // far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }

                        // A tag is (field number << 3) | wire type, and varint has wire type 0, so
                        // 8, 16 and 24 are fields 1, 2 and 3. Changing a field number means
                        // changing its case label here too.
                        case 8:
                        {
                            bitField0_ |= 0x00000001;
                            // A uint32 on the wire above Integer.MAX_VALUE arrives here as a
                            // negative int. Callers must read it as unsigned.
                            major_ = input.readUInt32();
                            break;
                        }

                        case 16:
                        {
                            bitField0_ |= 0x00000002;
                            minor_ = input.readUInt32();
                            break;
                        }

                        case 24:
                        {
                            bitField0_ |= 0x00000004;
                            micro_ = input.readUInt32();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private int major_ ;

            public boolean hasMajor() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getMajor() {
                return major_;
            }
            /**
             * Setting any value, 0 included, marks the field present, so it will be serialized.
             */
            public VersionBuilder setMajor(int value) {
                bitField0_ |= 0x00000001;
                major_ = value;

                return this;
            }
            public VersionBuilder clearMajor() {
                bitField0_ = (bitField0_ & ~0x00000001);
                major_ = 0;

                return this;
            }

            private int minor_ ;

            public boolean hasMinor() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getMinor() {
                return minor_;
            }
            public VersionBuilder setMinor(int value) {
                bitField0_ |= 0x00000002;
                minor_ = value;

                return this;
            }
            public VersionBuilder clearMinor() {
                bitField0_ = (bitField0_ & ~0x00000002);
                minor_ = 0;

                return this;
            }

            private int micro_ ;

            public boolean hasMicro() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getMicro() {
                return micro_;
            }
            public VersionBuilder setMicro(int value) {
                bitField0_ |= 0x00000004;
                micro_ = value;

                return this;
            }
            public VersionBuilder clearMicro() {
                bitField0_ = (bitField0_ & ~0x00000004);
                micro_ = 0;

                return this;
            }

        }

        public static VersionBuilder newBuilder() {
            return VersionBuilder.create();
        }
        public VersionBuilder newBuilderForType() {
            return newBuilder();
        }

        public static VersionBuilder newBuilder(Version prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public VersionBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * -1 means not yet computed, 0 means missing required field, 1 means complete. The cache
         * holds because a built Version has no setters.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized != -1) {
                return memoized == 1;
            }

            if (!hasMajor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field numbers are part of the wire format. They must match the tag cases in mergeFrom
         * and the numbers passed in writeTo and getSerializedSize.
         */
        public static final int MAJOR_FIELD_NUMBER = 1;
        private int bitField0_;

        private int major_ ;

        public boolean hasMajor() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getMajor() {
            return major_;
        }

        public static final int MINOR_FIELD_NUMBER = 2;

        private int minor_ ;

        public boolean hasMinor() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getMinor() {
            return minor_;
        }

        public static final int MICRO_FIELD_NUMBER = 3;

        private int micro_ ;

        public boolean hasMicro() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getMicro() {
            return micro_;
        }

        private void initFields() {
            major_ = 0;
            minor_ = 0;
            micro_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the serialized size before the fields are written.
            int size = getSerializedSize();
            // A field is written whenever its has-bit is set, even if its value is 0. A field
            // whose bit is clear is never written, whatever its value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, major_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, minor_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, micro_);
            }
        }

        /**
         * -1 means not yet computed. Example with all three bits set and major=300, minor=0,
         * micro=0: field 1 takes 1 tag byte + 2 varint bytes, and fields 2 and 3 take 2 bytes
         * each, for 7 in total.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, major_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, minor_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, micro_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the superclass's replacement object rather than these
         * fields.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Version parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Version parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }
        public static Version parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static Version parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }
        public static Version parseFrom(java.io.InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Version parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }
        /**
         * Returns null when the stream ends before a length prefix, not when a message is empty.
         */
        public static Version parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            VersionBuilder builder = newBuilder();
            // mergeDelimitedFrom reads a varint length first and then exactly that many bytes of
            // message.
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Version parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            VersionBuilder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static Version parseFrom(
                CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static Version parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

    }

    public interface VersionOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        boolean hasMajor();
        int getMajor();

        boolean hasMinor();
        int getMinor();

        boolean hasMicro();
        int getMicro();
    }

    public enum InteractionType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * The first argument is an ordinal and is discarded; only the second, the wire number, is
         * kept.
         */
        SURFING(0, 1),
        DOWNLOAD(1, 2),
        ;

        public static final int SURFING_VALUE = 1;
        public static final int DOWNLOAD_VALUE = 2;


        public final int getNumber() { return value; }

        /**
         * Numbers with no constant, such as 0 or 3, give null rather than an exception, so callers
         * must check the result.
         */
        public static InteractionType valueOf(int value) {
            switch (value) {
                case 1: return SURFING;
                case 2: return DOWNLOAD;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<InteractionType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static com.google.protobuf.Internal.EnumLiteMap<InteractionType>
                internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<InteractionType>() {
                    public InteractionType findValueByNumber(int number) {
                        return InteractionType.valueOf(number);
                    }
                };

        private final int value;

        private InteractionType(int index, int value) {
            this.value = value;
        }
    }

    public enum CreativeType
            implements com.google.protobuf.Internal.EnumLite {
        IMAGE(0, 2),
        ;

        public static final int IMAGE_VALUE = 2;


        public final int getNumber() { return value; }

        /**
         * Only 2 maps to a constant; any other number gives null.
         */
        public static CreativeType valueOf(int value) {
            switch (value) {
                case 2: return IMAGE;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<CreativeType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static com.google.protobuf.Internal.EnumLiteMap<CreativeType>
                internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CreativeType>() {
                    public CreativeType findValueByNumber(int number) {
                        return CreativeType.valueOf(number);
                    }
                };

        private final int value;

        private CreativeType(int index, int value) {
            this.value = value;
        }
    }
}
