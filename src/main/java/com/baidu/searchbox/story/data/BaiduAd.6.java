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
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class BaiduAd {

    public static final class Device extends
            GeneratedMessageLite implements
            DeviceOrBuilder {

        /**
         * Presence bits for the six fields, in the same layout as the builder: 0x01 for type
         * through 0x20 for udId.
         */
        private int bitField0_;

        // required Type type = 1;
        private Type type_;

        // required Os os = 2;
        private Os os_;

        // required OsVersion osVersion = 3;
        private OsVersion osVersion_;

        // required string vendor = 4;
        private Object vendor_;

        // required string model = 5;
        private Object model_;

        // required UdId udId = 6;
        private UdId udId_;

        /**
         * -1 until isInitialized has run once; afterwards it holds 1 or 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * -1 until getSerializedSize has run once; afterwards it holds the cached byte count.
         */
        private int memoizedSerializedSize = -1;

        public interface UdIdOrBuilder extends
                MessageLiteOrBuilder {

            // optional string imei = 2;
            boolean hasImei();

            String getImei();
        }

        public static final class UdId extends
                GeneratedMessageLite implements
                UdIdOrBuilder {

            public static final class UdIdBuilder extends
                    GeneratedMessageLite.Builder<UdId, UdIdBuilder> implements
                    UdIdOrBuilder {

                @Override
                public MessageLite build() {
                    return buildChecked();
                }

                @Override
                public MessageLite buildPartial() {
                    return buildPartialUdId();
                }

                private UdIdBuilder() {
                    maybeForceBuilderInitialization();
                }

                public UdId buildChecked() {
                    UdId result = buildPartialUdId();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * With no required fields in UdId, this check never fails.
                 */
                private UdId buildParsed()
                        throws InvalidProtocolBufferException {
                    UdId result = buildPartialUdId();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                public UdId buildPartialUdId() {
                    UdId result = new UdId(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.imei_ = imei_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Merging the default instance is a no-op, and imei is copied only when other has
                 * it set.
                 */
                public UdIdBuilder mergeFromUdId(UdId other) {
                    if (other == UdId.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasImei()) {
                        setImei(other.getImei());
                    }
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public UdIdBuilder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                        // readTag returns 0 at end of input, which is the normal end of a message.
                        case 0:
                            return this;
                        default: {
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message. Any other unknown field is skipped and reading continues.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited
                        // form used for strings. Raw bytes are kept, and decoding to String waits
                        // for the getter.
                        case 18: {
                            bitField0_ |= 0x00000001;
                            imei_ = input.readBytes();
                            break;
                        }
                        }
                    }
                }

                private int bitField0_;

                // optional string imei = 2;
                private Object imei_ = "";

                public boolean hasImei() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                public String getImei() {
                    // This replaces the stored bytes with the decoded String whether or not they
                    // are valid UTF-8, so invalid bytes read into the builder do not reach a later
                    // build.
                    if (!(imei_ instanceof String)) {
                        imei_ = ((ByteString) imei_)
                                .toStringUtf8();
                        return (String) imei_;
                    } else {
                        return (String) imei_;
                    }
                }

                public UdIdBuilder setImei(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    imei_ = value;
                    return this;
                }

                public UdIdBuilder clearImei() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    // Resets to the default instance's imei, which initFields sets to the empty
                    // string.
                    imei_ = getDefaultInstance().getImei();
                    return this;
                }

                /**
                 * Stores bytes unchecked; getImei decodes them later.
                 */
                void setImeiBytes(ByteString value) {
                    bitField0_ |= 0x00000001;
                    imei_ = value;
                }

                private static UdIdBuilder create() {
                    return new UdIdBuilder();
                }

                public UdIdBuilder clear() {
                    super.clear();
                    imei_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }

                /**
                 * Copies through a partial build, so any builder state can be cloned.
                 */
                public UdIdBuilder clone() {
                    return create().mergeFromUdId(
                            buildPartialUdId());
                }

                public UdId getDefaultInstanceForType() {
                    return UdId.getDefaultInstance();
                }

                public UdIdBuilder mergeFrom(
                        UdId other) {
                    return mergeFromUdId(other);
                }

                private void maybeForceBuilderInitialization() {
                }

            }

            private UdId(boolean noInit) {
            }

            /**
             * This is built with the no-init constructor. The static block below must follow it so
             * initFields sets imei_ to "" before any caller reads it.
             */
            private static final UdId defaultInstance = new UdId(true);

            static {
                defaultInstance.initFields();
            }

            public static UdId getDefaultInstance() {
                return defaultInstance;
            }

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefaultUdIdForType();
            }

            public UdId getDefaultUdIdForType() {
                return defaultInstance;
            }

            private int bitField0_;

            // optional string imei = 2;
            public static final int IMEI_FIELD_NUMBER = 2;
            private Object imei_;

            public boolean hasImei() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public String getImei() {
                Object ref = imei_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    // The decoded String is cached only when the bytes are valid UTF-8. Otherwise
                    // the original bytes stay, so writeTo emits them unchanged, and each call
                    // decodes again with replacement characters.
                    if (Internal.isValidUtf8(bs)) {
                        imei_ = s;
                    }
                    return s;
                }
            }

            /**
             * This caches the encoded form, so imei_ switches to a ByteString after serialization
             * and the next getImei converts it back.
             */
            private ByteString getImeiBytes() {
                Object ref = imei_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    imei_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private void initFields() {
                imei_ = "";
            }

            private byte memoizedIsInitialized = -1;

            /**
             * -1 means not yet computed, 1 means true and 0 means false. UdId has no required
             * fields, so the answer is always true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }

                memoizedIsInitialized = 1;
                return true;
            }

            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // Size is computed and memoized before any bytes are written, following the
                // library's pattern of caching every message's size first.
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(2, getImeiBytes());
                }
            }

            private int memoizedSerializedSize = -1;

            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    // A string field costs tag byte, length varint and payload: a 15-character
                    // ASCII imei takes 1 + 1 + 15 = 17 bytes. An unset imei adds nothing, so an
                    // empty UdId serializes to zero bytes.
                    size += CodedOutputStream
                            .computeBytesSize(2, getImeiBytes());
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            /**
             * Java serialization delegates to the replacement object supplied by
             * GeneratedMessageLite.
             */
            @Override
            protected Object writeReplace()
                    throws ObjectStreamException {
                return super.writeReplace();
            }

            public static UdId parseFrom(
                    ByteString data) throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static UdId parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static UdId parseFrom(
                    byte[] data) throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static UdId parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static UdId parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static UdId parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null when the stream ends before a length prefix, so callers can read
             * messages in a loop until null.
             */
            public static UdId parseDelimitedFrom(
                    InputStream input) throws IOException {
                UdIdBuilder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static UdId parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UdIdBuilder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static UdId parseFrom(
                    CodedInputStream input) throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static UdId parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            public static UdIdBuilder newBuilder() {
                return UdIdBuilder.create();
            }

            @Override
            public MessageLite.Builder newBuilderForType() {
                return newUdIdBuilderForType();
            }

            public UdIdBuilder newUdIdBuilderForType() {
                return newBuilder();
            }

            /**
             * Starts a builder holding prototype's set fields; a default-instance prototype yields
             * an empty builder.
             */
            public static UdIdBuilder newBuilder(
                    UdId prototype) {
                return newBuilder().mergeFromUdId(prototype);
            }

            @Override
            public MessageLite.Builder toBuilder() {
                return toUdIdBuilder();
            }

            public UdIdBuilder toUdIdBuilder() {
                return newBuilder(this);
            }

            private UdId(
                    UdIdBuilder builder) {
                super(builder);
            }
        }

        public static final class DeviceBuilder extends
                GeneratedMessageLite.Builder<Device, DeviceBuilder> implements
                DeviceOrBuilder {

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialDevice();
            }

            private DeviceBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Throws UninitializedMessageException when any required field is missing.
             */
            public Device buildChecked() {
                Device result = buildPartialDevice();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse paths use this variant so a missing required field surfaces as
             * InvalidProtocolBufferException, the checked type the parseFrom methods declare.
             */
            private Device buildParsed()
                    throws InvalidProtocolBufferException {
                Device result = buildPartialDevice();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Each value is copied along with only the presence bits that are set. Values of unset
             * fields are copied too, so their defaults stay readable. Bit layout: 0x01 type, 0x02
             * os, 0x04 osVersion, 0x08 vendor, 0x10 model, 0x20 udId.
             */
            public Device buildPartialDevice() {
                Device result = new Device(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.os_ = os_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.osVersion_ = osVersion_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.vendor_ = vendor_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.model_ = model_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.udId_ = udId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * An identity check against the shared default instance skips the work. Only fields
             * set in other overwrite this builder, and nested messages are merged rather than
             * replaced.
             */
            public DeviceBuilder mergeFromDevice(Device other) {
                if (other == Device.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasOs()) {
                    setOs(other.getOs());
                }
                if (other.hasOsVersion()) {
                    mergeOsVersion(other.getOsVersion());
                }
                if (other.hasVendor()) {
                    setVendor(other.getVendor());
                }
                if (other.hasModel()) {
                    setModel(other.getModel());
                }
                if (other.hasUdId()) {
                    mergeUdId(other.getUdId());
                }
                return this;
            }

            /**
             * All six required fields must be present, and the nested osVersion must itself be
             * initialized. UdId needs no such check because its isInitialized always returns true.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }
                if (!hasOs()) {

                    return false;
                }
                if (!hasOsVersion()) {

                    return false;
                }
                if (!hasVendor()) {

                    return false;
                }
                if (!hasModel()) {

                    return false;
                }
                if (!hasUdId()) {

                    return false;
                }
                if (!getOsVersion().isInitialized()) {

                    return false;
                }
                return true;
            }

            public DeviceBuilder mergeFrom(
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
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Tag 16 below is field
                    // 2, also varint.
                    case 8: {
                        // An enum number with no matching constant is dropped without setting the
                        // presence bit. The required type then stays unset, and the parse fails in
                        // buildParsed.
                        int rawValue = input.readEnum();
                        Type value = Type
                                .valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    case 16: {
                        // The same rule applies to os: only wire number 1 maps to ANDROID, and any
                        // other number leaves os unset.
                        int rawValue = input.readEnum();
                        Os value = Os
                                .valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000002;
                            os_ = value;
                        }
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2). A repeated occurrence is
                    // merged into the value already read rather than replacing it.
                    case 26: {
                        OsVersion.OsVersionBuilder subBuilder = OsVersion
                                .newBuilder();
                        if (hasOsVersion()) {
                            subBuilder.mergeFrom(getOsVersion());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        // A partial build lets a nested message with missing required fields
                        // through here. The outer isInitialized check then reports it.
                        setOsVersion(subBuilder
                                .buildPartialOsVersion());
                        break;
                    }
                    // Tags 34, 42 and 50 are fields 4, 5 and 6, all length-delimited. Strings stay
                    // as raw bytes until first read.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        vendor_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        model_ = input.readBytes();
                        break;
                    }
                    // As with osVersion, a second udId on the wire is merged into the first.
                    case 50: {
                        UdId.UdIdBuilder subBuilder = UdId
                                .newBuilder();
                        if (hasUdId()) {
                            subBuilder.mergeFromUdId(getUdId());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setUdId(subBuilder
                                .buildPartialUdId());
                        break;
                    }
                    }
                }
            }

            private int bitField0_;

            // required Type type = 1;
            private Type type_ = Type.PHONE;

            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public Type getType() {
                return type_;
            }

            public DeviceBuilder setType(Type value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                type_ = value;
                return this;
            }

            public DeviceBuilder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = Type.PHONE;
                return this;
            }

            // required Os os = 2;
            private Os os_ = Os.ANDROID;

            public boolean hasOs() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public Os getOs() {
                return os_;
            }

            public DeviceBuilder setOs(Os value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                os_ = value;
                return this;
            }

            public DeviceBuilder clearOs() {
                bitField0_ = (bitField0_ & ~0x00000002);
                os_ = Os.ANDROID;
                return this;
            }

            // required OsVersion osVersion = 3;
            private OsVersion osVersion_ = OsVersion
                    .getDefaultInstance();

            public boolean hasOsVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public OsVersion getOsVersion() {
                return osVersion_;
            }

            public DeviceBuilder setOsVersion(
                    OsVersion value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                osVersion_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            public DeviceBuilder setOsVersion(
                    OsVersion.OsVersionBuilder builderForValue) {
                // buildChecked throws if the nested builder lacks required fields, whereas
                // mergeOsVersion accepts any message.
                osVersion_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000004;
                return this;
            }

            public DeviceBuilder mergeOsVersion(
                    OsVersion value) {
                // This merges field by field only when a non-default value is already set;
                // otherwise the incoming message replaces it. Either way the field counts as
                // present afterwards.
                if (((bitField0_ & 0x00000004) == 0x00000004)
                        && osVersion_ != OsVersion.getDefaultInstance()) {
                    osVersion_ = OsVersion
                            .newBuilder(
                                    osVersion_)
                            .mergeFrom(value).buildPartialOsVersion();
                } else {
                    osVersion_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            public DeviceBuilder clearOsVersion() {
                osVersion_ = OsVersion
                        .getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            // required string vendor = 4;
            private Object vendor_ = "";

            public boolean hasVendor() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Raw bytes from the parser are converted to a String on first read, and the String is
             * kept.
             */
            public String getVendor() {
                Object ref = vendor_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    vendor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public DeviceBuilder setVendor(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                vendor_ = value;
                return this;
            }

            public DeviceBuilder clearVendor() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Restores the default instance's value and clears the presence bit, so hasVendor
                // turns false while getVendor still returns a String.
                vendor_ = getDefaultInstance().getVendor();
                return this;
            }

            /**
             * Stores raw bytes without any UTF-8 check; decoding happens on the next getVendor.
             */
            void setVendorBytes(ByteString value) {
                bitField0_ |= 0x00000008;
                vendor_ = value;
            }

            // required string model = 5;
            private Object model_ = "";

            public boolean hasModel() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getModel() {
                Object ref = model_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    model_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public DeviceBuilder setModel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                model_ = value;
                return this;
            }

            public DeviceBuilder clearModel() {
                bitField0_ = (bitField0_ & ~0x00000010);
                model_ = getDefaultInstance().getModel();
                return this;
            }

            void setModelBytes(ByteString value) {
                bitField0_ |= 0x00000010;
                model_ = value;
            }

            // required UdId udId = 6;
            private UdId udId_ = BaiduAd.Device.UdId
                    .getDefaultInstance();

            public boolean hasUdId() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public UdId getUdId() {
                return udId_;
            }

            public DeviceBuilder setUdId(
                    UdId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                udId_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }

            public DeviceBuilder setUdId(
                    UdId.UdIdBuilder builderForValue) {
                udId_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000020;
                return this;
            }

            public DeviceBuilder mergeUdId(
                    UdId value) {
                // The same merge-or-replace rule as mergeOsVersion applies here.
                if (((bitField0_ & 0x00000020) == 0x00000020)
                        && udId_ != UdId.getDefaultInstance()) {
                    udId_ = UdId
                            .newBuilder(
                                    udId_)
                            .mergeFromUdId(value)
                            .buildPartialUdId();
                } else {
                    udId_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }

            public DeviceBuilder clearUdId() {
                udId_ = UdId
                        .getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            private static DeviceBuilder create() {
                return new DeviceBuilder();
            }

            /**
             * Each field returns to its declared default and its presence bit is cleared, leaving
             * the builder as if newly created.
             */
            public DeviceBuilder clear() {
                super.clear();
                type_ = Type.PHONE;
                bitField0_ = (bitField0_ & ~0x00000001);
                os_ = Os.ANDROID;
                bitField0_ = (bitField0_ & ~0x00000002);
                osVersion_ = OsVersion.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                vendor_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                model_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                udId_ = UdId.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Going through buildPartialDevice lets a builder that still lacks required fields be
             * cloned.
             */
            public DeviceBuilder clone() {
                return create().mergeFromDevice(buildPartialDevice());
            }

            public Device getDefaultInstanceForType() {
                return Device.getDefaultInstance();
            }

            public DeviceBuilder mergeFrom(
                    Device other) {
                return mergeFromDevice(other);
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        public enum Type
                implements Internal.EnumLite {
            /**
             * Only wire number 1 is defined. The first constructor argument is the ordinal index
             * and is not stored.
             */
            PHONE(0, 1),;

            public static final int PHONE_VALUE = 1;

            public final int getNumber() {
                return value;
            }

            public static Type valueOf(
                    int value) {
                // Any other number, including 0, yields null, which the parser treats as an
                // unrecognized value.
                switch (value) {
                case 1:
                    return PHONE;
                default:
                    return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * This is the lookup the protobuf runtime uses to map wire numbers to constants; it
             * delegates to valueOf.
             */
            private static Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {

                public Type findValueByNumber(
                        int number) {
                    return Type.valueOf(number);
                }
            };

            private final int value;

            private Type(int index, int value) {
                this.value = value;
            }
        }

        public enum Os
                implements Internal.EnumLite {
            ANDROID(0, 1),;

            public static final int ANDROID_VALUE = 1;

            public final int getNumber() {
                return value;
            }

            public static Os valueOf(
                    int value) {
                // Any number other than 1, including 0, yields null.
                switch (value) {
                case 1:
                    return ANDROID;
                default:
                    return null;
                }
            }

            public static Internal.EnumLiteMap<Os> internalGetValueMap() {
                return internalValueMap;
            }

            private static Internal.EnumLiteMap<Os> internalValueMap = new Internal.EnumLiteMap<Os>() {

                public Os findValueByNumber(
                        int number) {
                    return Os.valueOf(number);
                }
            };

            private final int value;

            private Os(int index, int value) {
                this.value = value;
            }
        }
    }

    /**
     * A read-only view shared by Device and DeviceBuilder. Getters still return a value when the
     * matching has method is false.
     */
    public interface DeviceOrBuilder extends
            MessageLiteOrBuilder {

        // required Type type = 1;
        boolean hasType();

        Device.Type getType();

        // required Os os = 2;
        boolean hasOs();

        Device.Os getOs();

        // required OsVersion osVersion = 3;
        boolean hasOsVersion();

        OsVersion getOsVersion();

        // required string vendor = 4;
        boolean hasVendor();

        String getVendor();

        // required string model = 5;
        boolean hasModel();

        String getModel();

        // required UdId udId = 6;
        boolean hasUdId();

        Device.UdId getUdId();
    }
}
