package com.baidu.searchbox.story.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class BaiduAd {

    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
        Device.Os getOs();

        Version getOsVersion();

        Device.Type getType();

        Device.UdId getUdId();

        String getModel();

        String getVendor();

        boolean hasModel();

        boolean hasOs();

        boolean hasOsVersion();

        boolean hasType();

        boolean hasUdId();

        boolean hasVendor();
    }

    public enum InteractionType implements Internal.EnumLite {
        SURFING(0, 1),
        DOWNLOAD(1, 2);

        public static final int DOWNLOAD_VALUE = 2;
        public static final int SURFING_VALUE = 1;
        private static Internal.EnumLiteMap<InteractionType> internalValueMap = new Internal.EnumLiteMap<InteractionType>() {
            @Override
            public InteractionType findValueByNumber(int i) {
                return InteractionType.valueOf(i);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Maps a wire number to a constant. Any number other than 1 or 2, including 0, gives null,
         * which callers must handle.
         */
        public static InteractionType valueOf(int i) {
            switch (i) {
                case 1:
                    return SURFING;
                case 2:
                    return DOWNLOAD;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<InteractionType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * The first argument is the ordinal index and is unused. Only the second, the wire number,
         * is kept.
         */
        InteractionType(int i, int i2) {
            this.value = i2;
        }
    }

    public interface AdSlotOrBuilder extends MessageLiteOrBuilder {
        InteractionType getInteractionType(int index);

        boolean hasStaticInfo();

        AdSlot.StaticInfo getStaticInfo();

        boolean hasSize();

        Size getSize();

        List<InteractionType> getInteractionTypeList();

        int getInteractionTypeCount();

        String getId();

        boolean hasId();
    }

    public static final class Network extends GeneratedMessageLite implements NetworkOrBuilder {
        public static final int INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final Network defaultInstance = new Network(true);
        private int bitField0_;
        // Holds either a String or its UTF-8 ByteString form.
        private Object info;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Must run after defaultInstance exists. Until then its fields are null and getInfo
            // would fail.
            defaultInstance.initFields();
        }

        private Network(Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance. It skips all field setup, and the static block below
         * then fills in the defaults.
         */
        private Network(boolean noInit) {
        }

        public static Network getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Network getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public boolean hasInfo() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getInfo() {
            Object ref = this.info;
            // Decoded text is cached only when the bytes are valid UTF-8. Otherwise the raw bytes
            // stay in place, so invalid input is decoded again on each call and written back
            // unchanged.
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.info = s;
            }
            return s;
        }

        /**
         * Caches the encoded form so getSerializedSize and writeTo work on the same ByteString
         * instead of encoding the text twice.
         */
        private ByteString getInfoBytes() {
            Object ref = this.info;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.info = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            this.info = "";
        }

        /**
         * Network has no required fields, so this only records and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and memoizes the size before any bytes are written, which also turns info
            // into its ByteString form. Keep this call first if fields are added.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getInfoBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. A built message never changes its fields, so the cached
            // size stays valid.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getInfoBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Network parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Network parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }

        public static Network parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Network parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }

        public static Network parseFrom(InputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static Network parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Network parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            // mergeDelimitedFrom returns false when the stream ends before a length prefix. That
            // case gives null here rather than an exception.
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static Network parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static Network parseFrom(CodedInputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static Network parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Network prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Network, Builder> implements NetworkOrBuilder {
            private int bitField0_;
            /**
             * Starts as "" so that getInfo on a fresh builder returns the default rather than
             * null.
             */
            private Object info = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.info = "";
                // -2 is ~1: clears only bit 0, the "info is set" flag.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies by building a partial message and merging it into a fresh builder. Unset
                // fields stay unset in the clone.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Network getDefaultInstanceForType() {
                return Network.getDefaultInstance();
            }

            @Override
            public Network build() {
                Network result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same check as build, but the failure is raised as InvalidProtocolBufferException, so
             * callers of parseFrom only see parse-type errors for incomplete input.
             */
            private Network buildParsed() throws InvalidProtocolBufferException {
                Network result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            @Override
            public Network buildPartial() {
                Network result = new Network(this);
                // Copies only bit 0. The info value is copied even when unset, in which case it
                // still holds the default "".
                int to_bitField0_ = (this.bitField0_ & 1) != 1 ? 0 : 1;
                result.info = this.info;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(Network other) {
                // Merging the shared default instance adds nothing, so it is skipped. Only fields
                // marked present on other are copied, and they overwrite this builder's values.
                if (other == Network.getDefaultInstance()) {
                    return this;
                }
                if (other.hasInfo()) {
                    setInfo(other.getInfo());
                }
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    // A tag of 0 means the input ended cleanly.
                    if (tag == 0) {
                        return this;
                    }
                    // 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited info
                    // field. Any other tag is skipped as unknown.
                    if (tag != 10) {
                        // parseUnknownField returns false on an end-group tag, which closes this
                        // message when it is nested as a group.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                        continue;
                    }
                    this.bitField0_ |= 1;
                    this.info = input.readBytes();
                }
            }

            @Override
            public boolean hasInfo() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getInfo() {
                Object ref = this.info;
                // Unlike the message getter, this replaces the stored bytes with the decoded
                // String whatever the bytes were. A later build then encodes that String rather
                // than the original bytes.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.info = s;
                    return s;
                }
                return (String) ref;
            }

            public Builder setInfo(String value) {
                // Null is rejected because the field always holds a String or ByteString; a null
                // would break getInfo and serialization.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.info = value;
                return this;
            }

            public Builder clearInfo() {
                // Clears the flag and restores the default value "" so that getInfo on a cleared
                // builder never returns stale text.
                this.bitField0_ &= -2;
                this.info = Network.getDefaultInstance().getInfo();
                return this;
            }

            /**
             * Takes raw bytes without a null check or UTF-8 check. The bytes are decoded only when
             * getInfo is called.
             */
            void setInfo(ByteString value) {
                this.bitField0_ |= 1;
                this.info = value;
            }

            private void maybeForceBuilderInitialization() {
            }

            public final boolean isInitialized() {
                // No required fields, so a Network builder is always complete.
                return true;
            }
        }
    }

    public interface NetworkOrBuilder extends MessageLiteOrBuilder {
        boolean hasInfo();

        String getInfo();
    }

    public static final class Device extends GeneratedMessageLite implements DeviceOrBuilder {
        public static final int OS_FIELD_NUMBER = 2;
        public static final int OS_VERSION_FIELD_NUMBER = 3;
        /**
         * Field numbers differ from declaration order. writeTo emits fields in number order: type
         * 1, os 2, osVersion 3, vendor 4, model 5, udId 6.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int VENDOR_FIELD_NUMBER = 4;
        public static final int MODEL_FIELD_NUMBER = 5;
        public static final int UDID_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: type 1, os 2, osVersion 4, vendor 8, model 16, udId 32.
         */
        private int bitField0_;
        private Os os;
        private Version osVersion;
        private Type type;
        private UdId udId;
        // vendor and model hold either a String or its UTF-8 ByteString form.
        private Object vendor;
        private Object model;
        private static final Device defaultInstance = new Device(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Runs after defaultInstance is created. It pulls in the default instances of Version
            // and UdId, so those classes are initialized at this point.
            defaultInstance.initFields();
        }

        public enum Os implements Internal.EnumLite {
            ANDROID(0, 1);

            public static final int ANDROID_VALUE = 1;
            private static Internal.EnumLiteMap<Os> internalValueMap = new Internal.EnumLiteMap<Os>() {
                @Override
                public Os findValueByNumber(int i) {
                    return Os.valueOf(i);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Only 1 maps to ANDROID; any other wire number gives null.
             */
            public static Os valueOf(int i) {
                switch (i) {
                    case 1:
                        return ANDROID;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Os> internalGetValueMap() {
                return internalValueMap;
            }

            Os(int i, int i2) {
                this.value = i2;
            }
        }

        public enum Type implements Internal.EnumLite {
            PHONE(0, 1);

            public static final int PHONE_VALUE = 1;
            private static Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int i) {
                    return Type.valueOf(i);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Only 1 maps to PHONE; any other wire number gives null.
             */
            public static Type valueOf(int i) {
                switch (i) {
                    case 1:
                        return PHONE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            Type(int i, int i2) {
                this.value = i2;
            }
        }

        private Device(Builder builder) {
            super(builder);
        }

        private Device(boolean noInit) {
        }

        public static Device getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Device getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public Type getType() {
            return this.type;
        }

        @Override
        public boolean hasOs() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public Os getOs() {
            return this.os;
        }

        @Override
        public boolean hasOsVersion() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public Version getOsVersion() {
            return this.osVersion;
        }

        @Override
        public boolean hasVendor() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Same caching rule as getModel: the String is stored only when the bytes are valid UTF-8.
         */
        @Override
        public String getVendor() {
            Object ref = this.vendor;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.vendor = s;
                return s;
            }
            return s;
        }

        private ByteString getVendorBytes() {
            Object ref = this.vendor;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.vendor = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasModel() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getModel() {
            Object ref = this.model;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.model = s;
            }
            return s;
        }

        private ByteString getModelBytes() {
            Object ref = this.model;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.model = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasUdId() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public UdId getUdId() {
            return this.udId;
        }

        /**
         * Defaults for unset fields: PHONE, ANDROID, empty strings and the nested default
         * instances. The getters therefore never return null for an unset field.
         */
        private void initFields() {
            this.type = Type.PHONE;
            this.os = Os.ANDROID;
            this.osVersion = Version.getDefaultInstance();
            this.vendor = "";
            this.model = "";
            this.udId = UdId.getDefaultInstance();
        }

        /**
         * memoizedIsInitialized is -1 while unknown, 0 when missing data and 1 when complete. All
         * six fields are required, and osVersion must itself be initialized. udId only has to be
         * present; its contents are not checked here.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!hasType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOs()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOsVersion()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasVendor()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasModel()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUdId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getOsVersion().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size memo first. For the nested osVersion and udId, writeMessage writes
            // their length prefixes, so their sizes are needed before any output.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.type.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.os.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.osVersion);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getVendorBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getModelBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(6, this.udId);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeEnumSize(2, this.os.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeMessageSize(3, this.osVersion);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getVendorBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(5, getModelBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeMessageSize(6, this.udId);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
        }

        public static Device parseFrom(InputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Device parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static Device parseFrom(CodedInputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Device prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }
    }
}
