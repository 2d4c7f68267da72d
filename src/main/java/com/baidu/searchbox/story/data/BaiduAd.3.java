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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaiduAd {

    public interface AdSlotOrBuilder extends MessageLiteOrBuilder {

        InteractionType getInteractionType(int i);

        boolean hasId();

        boolean hasSize();

        boolean hasStaticInfo();

        String getId();

        Size getSize();

        StaticInfo getStaticInfo();

        List<InteractionType> getInteractionTypeList();

        int getInteractionTypeCount();
    }

    /**
     * Wire numbers start at 1. The first constructor argument is an ordinal and is not stored.
     */
    public enum InteractionType implements Internal.EnumLite {
        SURFING(0, 1),
        DOWNLOAD(1, 2),
        ;

        public static final int DOWNLOAD_VALUE = 2;
        public static final int SURFING_VALUE = 1;
        private static Internal.EnumLiteMap<InteractionType> internalValueMap = new Internal.EnumLiteMap<InteractionType>() {
            @Override
            public InteractionType findValueByNumber(int number) {
                return InteractionType.valueOf(number);
            }
        };
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        /**
         * Returns null for any number not listed, and callers skip such values.
         */
        public static InteractionType valueOf(int value) {
            switch (value) {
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

        private InteractionType(int index, int value) {
            this.value = value;
        }

    }

    /**
     * Message for one ad slot. The id and size fields must be present for isInitialized to pass;
     * staticInfo is checked only when present; types may hold any number of entries, including
     * none.
     */
    public static final class AdSlot extends GeneratedMessageLite implements AdSlotOrBuilder {
        /**
         * Built without initFields; the static block below fills in the defaults.
         */
        private static final AdSlot defaultInstance = new AdSlot(true);

        private static final long serialVersionUID = 0;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STATIC_INFO_FIELD_NUMBER = 2;
        public static final int SIZE_FIELD_NUMBER = 3;
        public static final int TYPES_FIELD_NUMBER = 4;
        private int bitField0_;
        private Object idField;
        private StaticInfo staticInfo;
        private Size size;
        private List<InteractionType> types;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Must run after the constructor so that the default instance has non-null field
            // values for getters and comparisons.
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AdSlot, Builder> implements AdSlotOrBuilder {
            private int bitField0_;
            private Object idField = "";
            private StaticInfo staticInfo = StaticInfo.getDefaultInstance();
            private Size size = Size.getDefaultInstance();
            private List<InteractionType> types = Collections.emptyList();

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.idField = "";
                // The masks -2, -3, -5 and -9 each clear a single bit: 1 (id), 2 (staticInfo), 4
                // (size) and 8 (types ownership).
                this.bitField0_ &= -2;
                this.staticInfo = StaticInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                this.size = Size.getDefaultInstance();
                this.bitField0_ &= -5;
                this.types = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildUnchecked, which also freezes this builder's types list and
                // clears bit 8. Both builders therefore copy the list before their next change.
                return create().mergeFrom(buildUnchecked());
            }

            @Override
            public AdSlot getDefaultInstanceForType() {
                return AdSlot.getDefaultInstance();
            }

            public AdSlot buildChecked() {
                AdSlot result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Used by the parseFrom methods. A missing id or size becomes an
             * InvalidProtocolBufferException instead of an unchecked exception.
             */
            private AdSlot buildParsed() throws InvalidProtocolBufferException {
                AdSlot result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            }

            public AdSlot buildUnchecked() {
                AdSlot result = new AdSlot(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                // The id is copied whether or not bit 1 is set; only the presence bits decide what
                // is written out.
                result.idField = this.idField;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.staticInfo = this.staticInfo;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.size = this.size;
                // Bit 8 in the builder means "types is a private mutable copy", not field
                // presence. The list is frozen and the bit cleared so that the built message and
                // this builder can share it. The next builder edit copies it first through
                // ensureTypesIsMutable.
                if ((this.bitField0_ & 8) == 8) {
                    this.types = Collections.unmodifiableList(this.types);
                    this.bitField0_ &= -9;
                }
                result.types = this.types;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(AdSlot other) {
                // Merging the shared default instance changes nothing, so it returns early.
                if (other == AdSlot.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasStaticInfo()) {
                    mergeStaticInfo(other.getStaticInfo());
                }
                if (other.hasSize()) {
                    mergeSize(other.getSize());
                }
                // An empty list here adopts the other message's list without copying. The
                // ownership bit is cleared so that a later add copies the list before writing to
                // it.
                if (!other.types.isEmpty()) {
                    if (this.types.isEmpty()) {
                        this.types = other.types;
                        this.bitField0_ &= -9;
                    } else {
                        ensureTypesIsMutable();
                        this.types.addAll(other.types);
                    }
                }
                return this;
            }

            /**
             * Same rules as the message check, but not cached, because the builder can still
             * change.
             */
            public final boolean isInitialized() {
                if (!hasId() || !hasSize()) {
                    return false;
                }
                if (hasStaticInfo() && !getStaticInfo().isInitialized()) {
                    return false;
                }
                if (getSize().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Reads tags until the end of input. Each tag is the field number shifted left by
                // 3, OR'd with the wire type. For example, 10 is field 1 as length-delimited, 32
                // is field 4 as a varint, and 34 is field 4 as a packed length-delimited run.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.bitField0_ |= 1;
                            this.idField = input.readBytes();
                            break;
                        case 18:
                            StaticInfo.Builder subBuilder = StaticInfo.newBuilder();
                            if (hasStaticInfo()) {
                                subBuilder.mergeFrom(getStaticInfo());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setStaticInfo(subBuilder.buildPartialResult());
                            break;
                        case 26:
                            Size.Builder subBuilder2 = Size.newBuilder();
                            if (hasSize()) {
                                subBuilder2.mergeFrom(getSize());
                            }
                            input.readMessage(subBuilder2, extensionRegistry);
                            setSize(subBuilder2.buildPartialResult());
                            break;
                        case 32:
                            // Enum numbers other than 1 and 2 map to null and are dropped. They
                            // are not kept as unknown fields, so they are lost on
                            // re-serialization.
                            InteractionType value = InteractionType.valueOf(input.readEnum());
                            if (value == null) {
                                break;
                            }
                            addType(value);
                            break;
                        case 34:
                            // packed repeated enum
                            int oldLimit = input.pushLimit(input.readRawVarint32());
                            while (input.getBytesUntilLimit() > 0) {
                                InteractionType value2 = InteractionType.valueOf(input.readEnum());
                                if (value2 != null) {
                                    addType(value2);
                                }
                            }
                            input.popLimit(oldLimit);
                            break;
                        default:
                            // Returning here ends this message when an end-group tag is met. Any
                            // other unknown field is skipped and parsing continues.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getId() {
                // idField holds either a String or the raw ByteString read by mergeFrom. Here it
                // is always replaced by its decoded text.
                Object ref = this.idField;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.idField = s;
                return s;
            }

            public Builder setId(String value) {
                if (value == null) {
                    // Throwing null raises a NullPointerException, so a null id is rejected before
                    // any state changes.
                    throw null;
                }
                this.bitField0_ |= 1;
                this.idField = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.idField = AdSlot.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the undecoded bytes and marks id present. Decoding is deferred until getId.
             */
            void setIdBytes(ByteString value) {
                this.bitField0_ |= 1;
                this.idField = value;
            }

            @Override
            public boolean hasStaticInfo() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public StaticInfo getStaticInfo() {
                return this.staticInfo;
            }

            public Builder setStaticInfo(StaticInfo value) {
                if (value == null) {
                    throw null;
                }
                this.staticInfo = value;
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setStaticInfo(StaticInfo.Builder builderForValue) {
                this.staticInfo = builderForValue.buildChecked();
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeStaticInfo(StaticInfo value) {
                // Replaces the value outright when none is set or the current one is the shared
                // default. Otherwise the two are merged field by field.
                if ((this.bitField0_ & 2) != 2 || this.staticInfo == StaticInfo.getDefaultInstance()) {
                    this.staticInfo = value;
                } else {
                    this.staticInfo = StaticInfo.newBuilderFrom(this.staticInfo).mergeFrom(value).buildPartialResult();
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearStaticInfo() {
                this.staticInfo = StaticInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public boolean hasSize() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public Size getSize() {
                return this.size;
            }

            public Builder setSize(Size value) {
                if (value == null) {
                    throw null;
                }
                this.size = value;
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setSize(Size.Builder builderForValue) {
                this.size = builderForValue.buildChecked();
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeSize(Size value) {
                // Same rule as mergeStaticInfo: replace when absent or default, otherwise merge
                // field by field.
                if ((this.bitField0_ & 4) != 4 || this.size == Size.getDefaultInstance()) {
                    this.size = value;
                } else {
                    this.size = Size.newBuilderFrom(this.size).mergeFrom(value).buildPartialResult();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearSize() {
                this.size = Size.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Copy-on-write for types: a copy is made only when this builder does not already own
             * a mutable list.
             */
            private void ensureTypesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.types = new ArrayList<>(this.types);
                    this.bitField0_ |= 8;
                }
            }

            @Override
            public List<InteractionType> getInteractionTypeList() {
                // Returns a read-only view, so callers cannot change the builder's list without
                // going through setType or addType.
                return Collections.unmodifiableList(this.types);
            }

            @Override
            public int getInteractionTypeCount() {
                return this.types.size();
            }

            @Override
            public InteractionType getInteractionType(int index) {
                return this.types.get(index);
            }

            public Builder setType(int index, InteractionType value) {
                if (value == null) {
                    throw null;
                }
                ensureTypesIsMutable();
                this.types.set(index, value);
                return this;
            }

            public Builder addType(InteractionType value) {
                if (value == null) {
                    throw null;
                }
                ensureTypesIsMutable();
                this.types.add(value);
                return this;
            }

            public Builder addAllType(Iterable<? extends InteractionType> values) {
                ensureTypesIsMutable();
                // ensureTypesIsMutable runs first so that the values are appended to a list this
                // builder owns.
                addAll(values, this.types);
                return this;
            }

            public Builder clearType() {
                this.types = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        private AdSlot(Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance. It leaves the fields null until initFields runs.
         */
        private AdSlot(boolean noInit) {
        }

        public static AdSlot getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AdSlot getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getId() {
            Object ref = this.idField;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded text only when the bytes are valid UTF-8. Otherwise the raw bytes
            // stay in place, so getIdBytes writes back exactly what was read.
            if (Internal.isValidUtf8(bs)) {
                this.idField = s;
            }
            return s;
        }

        /**
         * Caches the UTF-8 encoding in place of the String, so that repeated size and write passes
         * do not re-encode it.
         */
        private ByteString getIdBytes() {
            Object ref = this.idField;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.idField = b;
            return b;
        }

        @Override
        public boolean hasStaticInfo() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public StaticInfo getStaticInfo() {
            return this.staticInfo;
        }

        @Override
        public boolean hasSize() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public Size getSize() {
            return this.size;
        }

        @Override
        public List<InteractionType> getInteractionTypeList() {
            // This list is the unmodifiable list or the empty list handed over by buildUnchecked.
            return this.types;
        }

        @Override
        public int getInteractionTypeCount() {
            return this.types.size();
        }

        @Override
        public InteractionType getInteractionType(int index) {
            return this.types.get(index);
        }

        private void initFields() {
            this.idField = "";
            this.staticInfo = StaticInfo.getDefaultInstance();
            this.size = Size.getDefaultInstance();
            this.types = Collections.emptyList();
        }

        /**
         * Cached result: -1 means not yet computed, 0 false, 1 true. Caching holds only because a
         * built message is not changed afterwards.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else {
                if (!hasId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSize()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStaticInfo() || getStaticInfo().isInitialized()) {
                    if (getSize().isInitialized()) {
                        this.memoizedIsInitialized = 1;
                        return true;
                    }
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;
            // The size is computed and cached before writing. The return value is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(2, this.staticInfo);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.size);
            }
            // Types are written unpacked, one tag per element, even though mergeFrom also accepts
            // the packed form.
            while (i < this.types.size()) {
                output.writeEnum(4, this.types.get(i).getNumber());
                i++;
            }
        }

        public int getSerializedSize() {
            int dataSize = 0;
            // -1 marks the size as not yet computed. Any other value is returned as it is.
            int result = this.memoizedSerializedSize;
            if (result != -1) {
                return result;
            }
            if ((this.bitField0_ & 1) == 1) {
                result = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            } else {
                result = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                result += CodedOutputStream.computeMessageSize(2, this.staticInfo);
            }
            if ((this.bitField0_ & 4) == 4) {
                result += CodedOutputStream.computeMessageSize(3, this.size);
            }
            for (int index = 0; index < this.types.size(); index++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(this.types.get(index).getNumber());
            }
            // Each unpacked element costs one tag byte, since tag 32 fits in a single varint byte,
            // plus its value. For example, [SURFING, DOWNLOAD] gives dataSize 2 plus 2 tag bytes,
            // so 4 bytes.
            result = (result + dataSize) + (this.types.size() * 1);
            this.memoizedSerializedSize = result;
            return result;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AdSlot parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static AdSlot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static AdSlot parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static AdSlot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static AdSlot parseFrom(InputStream input) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static AdSlot parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        /**
         * Returns null when the stream ends before a length prefix is read, meaning no more
         * messages.
         */
        public static AdSlot parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static AdSlot parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static AdSlot parseFrom(CodedInputStream input) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static AdSlot parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(AdSlot prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

}
