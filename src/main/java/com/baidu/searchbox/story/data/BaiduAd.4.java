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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaiduAd {
    public static final class AdSlot extends GeneratedMessageLite implements AdSlotOrBuilder {
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        public static final class StaticInfo extends GeneratedMessageLite implements StaticInfoOrBuilder {
            public static final int ASSETS_FIELD_NUMBER = 10;
            public static final int CREATIVE_TYPES_FIELD_NUMBER = 2;
            public static final int FLAG_FIELD_NUMBER = 9;
            public static final int POSITION_FIELD_NUMBER = 3;
            public static final int TYPE_FIELD_NUMBER = 1;
            /**
             * The default instance is built without fields. The static block below fills them in,
             * and until then its fields are null.
             */
            private static final StaticInfo defaultInstance = new StaticInfo(true);
            private static final long serialVersionUID = 0;
            private List<Asset> assets_;
            private int bitField0_;
            private List<CreativeType> creativeTypes_;
            private boolean flag_;
            private byte memoizedIsInitialized;
            private int memoizedSerializedSize;
            private Position position_;
            private Type type_;

            /**
             * Wire numbers start at 1, so 0 is not a valid asset and parses to nothing.
             */
            public enum Asset implements Internal.EnumLite {
                TITLE(0, 1),
                TEXT(1, 2),
                ICON_IMAGE(2, 3),
                MAIN_IMAGE(3, 4);
                
                public static final int ICON_IMAGE_VALUE = 3;
                public static final int MAIN_IMAGE_VALUE = 4;
                public static final int TEXT_VALUE = 2;
                public static final int TITLE_VALUE = 1;
                private static Internal.EnumLiteMap<Asset> internalValueMap = new Internal.EnumLiteMap<Asset>() {
                    public Asset findValueByNumber(int n) {
                        return Asset.valueOf(n);
                    }
                };
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Maps wire numbers 1 to 4 and returns null for anything else. The parser relies
                 * on that null to drop unknown values.
                 */
                public static Asset valueOf(int n) {
                    switch (n) {
                        case 1:
                            return TITLE;
                        case 2:
                            return TEXT;
                        case 3:
                            return ICON_IMAGE;
                        case 4:
                            return MAIN_IMAGE;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Asset> internalGetValueMap() {
                    return internalValueMap;
                }

                /**
                 * Only the wire number is stored. The first argument does not affect getNumber.
                 */
                private Asset(int index, int value) {
                    this.value = value;
                }
            }

            /**
             * TOP has wire number 1 and is also the value returned when position is unset.
             */
            public enum Position implements Internal.EnumLite {
                TOP(0, 1),
                BOTTOM(1, 2),
                FLOW(2, 3),
                MIDDLE(3, 4),
                FULLSCREEN(4, 5);
                
                public static final int BOTTOM_VALUE = 2;
                public static final int FLOW_VALUE = 3;
                public static final int FULLSCREEN_VALUE = 5;
                public static final int MIDDLE_VALUE = 4;
                public static final int TOP_VALUE = 1;
                private static Internal.EnumLiteMap<Position> internalValueMap = new Internal.EnumLiteMap<Position>() {
                    public Position findValueByNumber(int n) {
                        return Position.valueOf(n);
                    }
                };
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Maps wire numbers 1 to 5 and returns null for anything else.
                 */
                public static Position valueOf(int n) {
                    switch (n) {
                        case 1:
                            return TOP;
                        case 2:
                            return BOTTOM;
                        case 3:
                            return FLOW;
                        case 4:
                            return MIDDLE;
                        case 5:
                            return FULLSCREEN;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Position> internalGetValueMap() {
                    return internalValueMap;
                }

                private Position(int index, int value) {
                    this.value = value;
                }
            }

            public enum Type implements Internal.EnumLite {
                BANNER(0, 1);
                
                public static final int BANNER_VALUE = 1;
                private static Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                    public Type findValueByNumber(int n) {
                        return Type.valueOf(n);
                    }
                };
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Only 1 is known. Any other number gives null, and parsing then leaves type
                 * unset.
                 */
                public static Type valueOf(int n) {
                    switch (n) {
                        case 1:
                            return BANNER;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                    return internalValueMap;
                }

                private Type(int index, int value) {
                    this.value = value;
                }
            }

            private StaticInfo(StaticInfoBuilder builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
            }

            private StaticInfo(boolean noInit) {
                this.memoizedIsInitialized = (byte) -1;
                this.memoizedSerializedSize = -1;
            }

            public static StaticInfo getDefaultInstance() {
                return defaultInstance;
            }

            public StaticInfo getDefaultInstanceForType() {
                return defaultInstance;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public Type getType() {
                return this.type_;
            }

            /**
             * Returns the stored list itself. After build it is unmodifiable, or the shared empty
             * list.
             */
            public List<CreativeType> getCreativeTypesList() {
                return this.creativeTypes_;
            }

            public int getCreativeTypesCount() {
                return this.creativeTypes_.size();
            }

            /**
             * Throws IndexOutOfBoundsException when index is outside 0 to count minus 1.
             */
            public CreativeType getCreativeTypes(int index) {
                return this.creativeTypes_.get(index);
            }

            public boolean hasPosition() {
                return (this.bitField0_ & 2) == 2;
            }

            public Position getPosition() {
                return this.position_;
            }

            public boolean hasFlag() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean getFlag() {
                return this.flag_;
            }

            public List<Asset> getAssetsList() {
                return this.assets_;
            }

            public int getAssetsCount() {
                return this.assets_.size();
            }

            public Asset getAssets(int index) {
                return this.assets_.get(index);
            }

            /**
             * Defaults seen by getters when a field is unset: BANNER, TOP, false and empty lists.
             * hasType, hasPosition and hasFlag are what tell an explicit value apart from these.
             */
            private void initFields() {
                this.type_ = Type.BANNER;
                this.creativeTypes_ = Collections.emptyList();
                this.position_ = Position.TOP;
                this.flag_ = false;
                this.assets_ = Collections.emptyList();
            }

            /**
             * type is the only required field. The cache uses -1 for not yet checked, 0 for
             * missing and 1 for present.
             */
            public final boolean isInitialized() {
                byte memoized = this.memoizedIsInitialized;
                if (memoized != (byte) -1) {
                    return memoized == (byte) 1;
                }
                if (!hasType()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                int i;
                // Fills the memoized size before writing. Nothing below reads it, but it keeps the
                // cached value consistent with what is written.
                getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeEnum(1, this.type_.getNumber());
                }
                // Repeated enums are written unpacked, one tag per element, matching the
                // per-element tag byte counted in getSerializedSize.
                for (i = 0; i < this.creativeTypes_.size(); i++) {
                    output.writeEnum(2, this.creativeTypes_.get(i).getNumber());
                }
                if ((this.bitField0_ & 2) == 2) {
                    output.writeEnum(3, this.position_.getNumber());
                }
                if ((this.bitField0_ & 4) == 4) {
                    output.writeBool(9, this.flag_);
                }
                for (i = 0; i < this.assets_.size(); i++) {
                    output.writeEnum(10, this.assets_.get(i).getNumber());
                }
            }

            /**
             * The result is cached on first call. This holds only because a built message's fields
             * never change afterwards. -1 means not yet computed.
             */
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int creativeTypesSize;
                int i2;
                int assetsSize;
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // With type set to BANNER this is 2 bytes: one tag byte plus the one-byte
                    // varint 1.
                    size = CodedOutputStream.computeEnumSize(1, this.type_.getNumber()) + 0;
                }
                creativeTypesSize = 0;
                for (i2 = 0; i2 < this.creativeTypes_.size(); i2++) {
                    creativeTypesSize += CodedOutputStream.computeEnumSizeNoTag(this.creativeTypes_.get(i2).getNumber());
                }
                // Each repeated element is written with its own tag. Fields 2 and 10 are below 16,
                // so each tag is a single byte. Example: two IMAGE entries cost 2 value bytes plus
                // 2 tag bytes, 4 bytes in all.
                size = (size + creativeTypesSize) + (this.creativeTypes_.size() * 1);
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeEnumSize(3, this.position_.getNumber());
                }
                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBoolSize(9, this.flag_);
                }
                assetsSize = 0;
                for (i2 = 0; i2 < this.assets_.size(); i2++) {
                    assetsSize += CodedOutputStream.computeEnumSizeNoTag(this.assets_.get(i2).getNumber());
                }
                size = (size + assetsSize) + (this.assets_.size() * 1);
                this.memoizedSerializedSize = size;
                return size;
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static StaticInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(data)).buildParsed();
            }

            public static StaticInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
            }

            public static StaticInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(data)).buildParsed();
            }

            public static StaticInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
            }

            public static StaticInfo parseFrom(InputStream input) throws IOException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(input)).buildParsed();
            }

            public static StaticInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
            }

            /**
             * Returns null when the stream ends before any length prefix is read, rather than an
             * empty message.
             */
            public static StaticInfo parseDelimitedFrom(InputStream input) throws IOException {
                StaticInfoBuilder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                }
                return null;
            }

            public static StaticInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StaticInfoBuilder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                }
                return null;
            }

            public static StaticInfo parseFrom(CodedInputStream input) throws IOException {
                return ((StaticInfoBuilder) newBuilder().mergeFrom(input)).buildParsed();
            }

            public static StaticInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
            }

            public static StaticInfoBuilder newBuilder() {
                return StaticInfoBuilder.create();
            }

            public StaticInfoBuilder newBuilderForType() {
                return newBuilder();
            }

            public static StaticInfoBuilder newBuilder(StaticInfo prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public StaticInfoBuilder toBuilder() {
                return newBuilder(this);
            }

            static {
                // This runs after defaultInstance exists. Every getter on the default instance
                // depends on it.
                defaultInstance.initFields();
            }

            /**
             * Mutable holder for StaticInfo. Lists start as the shared empty list and are copied
             * only on the first change.
             */
            public static final class StaticInfoBuilder extends GeneratedMessageLite.Builder<StaticInfo, StaticInfoBuilder> implements StaticInfoOrBuilder {
                private List<Asset> assets_ = Collections.emptyList();
                private int bitField0_;
                private List<CreativeType> creativeTypes_ = Collections.emptyList();
                private boolean flag_;
                private Position position_ = Position.TOP;
                private Type type_ = Type.BANNER;

                private StaticInfoBuilder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static StaticInfoBuilder create() {
                    return new StaticInfoBuilder();
                }

                /**
                 * Each mask clears one builder bit: -2 clears 1, -3 clears 2, -5 clears 4, -9
                 * clears 8 and -17 clears 16. Values return to the same defaults that initFields
                 * uses.
                 */
                public StaticInfoBuilder clear() {
                    super.clear();
                    this.type_ = Type.BANNER;
                    this.bitField0_ &= -2;
                    this.creativeTypes_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.position_ = Position.TOP;
                    this.bitField0_ &= -5;
                    this.flag_ = false;
                    this.bitField0_ &= -9;
                    this.assets_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    return this;
                }

                /**
                 * buildPartial freezes this builder's lists, so the clone and the original share
                 * them until either adds. Each then copies on its first add.
                 */
                public StaticInfoBuilder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public StaticInfo getDefaultInstanceForType() {
                    return StaticInfo.getDefaultInstance();
                }

                /**
                 * Throws an unchecked exception when type was never set, even though getType would
                 * still return BANNER.
                 */
                public StaticInfo build() {
                    StaticInfo result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                /**
                 * Same as build, except a missing required type surfaces as
                 * InvalidProtocolBufferException, so the parse methods report it as bad input.
                 */
                private StaticInfo buildParsed() throws InvalidProtocolBufferException {
                    StaticInfo result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }

                /**
                 * Builder and message number their presence bits differently. In the builder, 1 is
                 * type, 2 means creativeTypes_ is a private mutable copy, 4 is position, 8 is flag
                 * and 16 means assets_ is a private mutable copy. In the message, 1 is type, 2 is
                 * position and 4 is flag. This method remaps between them, so a change to either
                 * layout must be made in both places.
                 */
                public StaticInfo buildPartial() {
                    StaticInfo result = new StaticInfo(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ = 0 | 1;
                    }
                    result.type_ = this.type_;
                    if ((this.bitField0_ & 2) == 2) {
                        // The list is frozen and the mutable bit cleared because the built message
                        // keeps this same list object. The next add on the builder then copies it
                        // first instead of changing the message's contents.
                        this.creativeTypes_ = Collections.unmodifiableList(this.creativeTypes_);
                        this.bitField0_ &= -3;
                    }
                    result.creativeTypes_ = this.creativeTypes_;
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 2;
                    }
                    result.position_ = this.position_;
                    if ((from_bitField0_ & 8) == 8) {
                        to_bitField0_ |= 4;
                    }
                    result.flag_ = this.flag_;
                    // Freezing assets_ here keeps the built message immutable even if the builder
                    // is reused. Clearing bit 16 makes the next addAssets copy the list.
                    if ((this.bitField0_ & 16) == 16) {
                        this.assets_ = Collections.unmodifiableList(this.assets_);
                        this.bitField0_ &= -17;
                    }
                    result.assets_ = this.assets_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                public StaticInfoBuilder mergeFrom(StaticInfo other) {
                    // Identity check only. An equal but distinct empty message still goes through
                    // the field checks below and changes nothing.
                    if (other == StaticInfo.getDefaultInstance()) {
                        return this;
                    }
                    // Singular fields are overwritten only when set in the other message. Repeated
                    // fields are appended, so merging twice duplicates their entries.
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (!other.creativeTypes_.isEmpty()) {
                        // An empty target takes the other message's list without copying it.
                        // Clearing the mutable bit makes any later add copy first, so the other
                        // message is never modified through this builder.
                        if (this.creativeTypes_.isEmpty()) {
                            this.creativeTypes_ = other.creativeTypes_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureCreativeTypesIsMutable();
                            this.creativeTypes_.addAll(other.creativeTypes_);
                        }
                    }
                    if (other.hasPosition()) {
                        setPosition(other.getPosition());
                    }
                    if (other.hasFlag()) {
                        setFlag(other.getFlag());
                    }
                    if (!other.assets_.isEmpty()) {
                        if (this.assets_.isEmpty()) {
                            this.assets_ = other.assets_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureAssetsIsMutable();
                            this.assets_.addAll(other.assets_);
                        }
                    }
                    return this;
                }

                public final boolean isInitialized() {
                    return hasType();
                }

                /**
                 * Reads tags until the end of input (tag 0) or an end-group tag, for which
                 * parseUnknownField returns false. Each tag is the field number shifted left by 3,
                 * ORed with the wire type. For example, 8 is field 1 as a varint, 18 is field 2
                 * length-delimited (packed), 72 is field 9 and 82 is field 10 packed.
                 */
                public StaticInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        Asset asset;
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                // An enum number this code does not know yields null. The field is
                                // then skipped and left unset, and the number is not kept
                                // anywhere, so re-serializing drops it.
                                Type type = Type.valueOf(input.readEnum());
                                if (type == null) {
                                    break;
                                }
                                this.bitField0_ |= 1;
                                this.type_ = type;
                                break;
                            case 16:
                                CreativeType creativeType = CreativeType.valueOf(input.readEnum());
                                if (creativeType == null) {
                                    break;
                                }
                                addCreativeTypes(creativeType);
                                break;
                            // Packed form of field 2. The limit confines readEnum to the declared
                            // byte length, and popLimit restores the enclosing limit afterwards.
                            // Both packed and unpacked encodings are accepted, although writeTo
                            // emits only the unpacked one.
                            case 18:
                                int length = input.pushLimit(input.readRawVarint32());
                                while (input.getBytesUntilLimit() > 0) {
                                    CreativeType packedType = CreativeType.valueOf(input.readEnum());
                                    if (packedType != null) {
                                        addCreativeTypes(packedType);
                                    }
                                }
                                input.popLimit(length);
                                break;
                            case 24:
                                Position position = Position.valueOf(input.readEnum());
                                if (position == null) {
                                    break;
                                }
                                this.bitField0_ |= 4;
                                this.position_ = position;
                                break;
                            // A bool is read as a varint. Any nonzero value reads as true.
                            case 72:
                                this.bitField0_ |= 8;
                                this.flag_ = input.readBool();
                                break;
                            case 80:
                                asset = Asset.valueOf(input.readEnum());
                                if (asset == null) {
                                    break;
                                }
                                addAssets(asset);
                                break;
                            // Packed form of field 10, handled like field 2. Unknown asset numbers
                            // inside the packed run are skipped one by one.
                            case 82:
                                int oldLimit = input.pushLimit(input.readRawVarint32());
                                while (input.getBytesUntilLimit() > 0) {
                                    asset = Asset.valueOf(input.readEnum());
                                    if (asset != null) {
                                        addAssets(asset);
                                    }
                                }
                                input.popLimit(oldLimit);
                                break;
                            // Unknown fields are consumed and discarded. A false result signals an
                            // end-group tag, which ends this message.
                            default:
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                }
                                return this;
                        }
                    }
                }

                public boolean hasType() {
                    return (this.bitField0_ & 1) == 1;
                }

                public Type getType() {
                    return this.type_;
                }

                /**
                 * Null is rejected because an enum field cannot hold "no value". Use clearType to
                 * unset it.
                 */
                public StaticInfoBuilder setType(Type value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 1;
                    this.type_ = value;
                    return this;
                }

                public StaticInfoBuilder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = Type.BANNER;
                    return this;
                }

                private void ensureCreativeTypesIsMutable() {
                    // Copy-on-write. A shared or unmodifiable list is replaced by a private
                    // ArrayList once, and the bit records that the copy is already owned.
                    if ((this.bitField0_ & 2) != 2) {
                        this.creativeTypes_ = new ArrayList<>(this.creativeTypes_);
                        this.bitField0_ |= 2;
                    }
                }

                /**
                 * Read-only view of the current list. If a later add copies the list, the view
                 * keeps showing the old one.
                 */
                public List<CreativeType> getCreativeTypesList() {
                    return Collections.unmodifiableList(this.creativeTypes_);
                }

                public int getCreativeTypesCount() {
                    return this.creativeTypes_.size();
                }

                public CreativeType getCreativeTypes(int index) {
                    return this.creativeTypes_.get(index);
                }

                /**
                 * index must already exist. set does not grow the list.
                 */
                public StaticInfoBuilder setCreativeTypes(int index, CreativeType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCreativeTypesIsMutable();
                    this.creativeTypes_.set(index, value);
                    return this;
                }

                public StaticInfoBuilder addCreativeTypes(CreativeType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCreativeTypesIsMutable();
                    this.creativeTypes_.add(value);
                    return this;
                }

                /**
                 * Elements go straight into the list through the base class helper, with no null
                 * check made here.
                 */
                public StaticInfoBuilder addAllCreativeTypes(Iterable<? extends CreativeType> values) {
                    ensureCreativeTypesIsMutable();
                    addAll(values, this.creativeTypes_);
                    return this;
                }

                public StaticInfoBuilder clearCreativeTypes() {
                    this.creativeTypes_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    return this;
                }

                public boolean hasPosition() {
                    return (this.bitField0_ & 4) == 4;
                }

                public Position getPosition() {
                    return this.position_;
                }

                /**
                 * Position is bit 4 in the builder but bit 2 in the built message.
                 */
                public StaticInfoBuilder setPosition(Position value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 4;
                    this.position_ = value;
                    return this;
                }

                public StaticInfoBuilder clearPosition() {
                    this.bitField0_ &= -5;
                    this.position_ = Position.TOP;
                    return this;
                }

                public boolean hasFlag() {
                    return (this.bitField0_ & 8) == 8;
                }

                public boolean getFlag() {
                    return this.flag_;
                }

                /**
                 * Recording the bit even for false lets hasFlag distinguish an explicit false from
                 * unset.
                 */
                public StaticInfoBuilder setFlag(boolean value) {
                    this.bitField0_ |= 8;
                    this.flag_ = value;
                    return this;
                }

                public StaticInfoBuilder clearFlag() {
                    this.bitField0_ &= -9;
                    this.flag_ = false;
                    return this;
                }

                private void ensureAssetsIsMutable() {
                    // Copy-on-write for assets_, the same as for creativeTypes_ but using bit 16.
                    if ((this.bitField0_ & 16) != 16) {
                        this.assets_ = new ArrayList<>(this.assets_);
                        this.bitField0_ |= 16;
                    }
                }

                public List<Asset> getAssetsList() {
                    return Collections.unmodifiableList(this.assets_);
                }

                public int getAssetsCount() {
                    return this.assets_.size();
                }

                public Asset getAssets(int index) {
                    return this.assets_.get(index);
                }

                public StaticInfoBuilder setAssets(int index, Asset value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAssetsIsMutable();
                    this.assets_.set(index, value);
                    return this;
                }

                public StaticInfoBuilder addAssets(Asset value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAssetsIsMutable();
                    this.assets_.add(value);
                    return this;
                }

                public StaticInfoBuilder addAllAssets(Iterable<? extends Asset> values) {
                    ensureAssetsIsMutable();
                    addAll(values, this.assets_);
                    return this;
                }

                public StaticInfoBuilder clearAssets() {
                    this.assets_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    return this;
                }
            }
        }

        public interface StaticInfoOrBuilder extends MessageLiteOrBuilder {
            StaticInfo.Asset getAssets(int i);

            int getAssetsCount();

            List<StaticInfo.Asset> getAssetsList();

            CreativeType getCreativeTypes(int i);

            int getCreativeTypesCount();

            List<CreativeType> getCreativeTypesList();

            boolean getFlag();

            StaticInfo.Position getPosition();

            StaticInfo.Type getType();

            boolean hasFlag();

            boolean hasPosition();

            boolean hasType();
        }
    }

    public interface AdSlotOrBuilder extends MessageLiteOrBuilder {
        InteractionType getInteractionType(int i);

        int getInteractionTypeCount();

        List<InteractionType> getInteractionTypeList();

        String getId();

        Size getSize();

        AdSlot.StaticInfo getStaticInfo();

        boolean hasId();

        boolean hasSize();

        boolean hasStaticInfo();
    }

    public enum CreativeType implements Internal.EnumLite {
        IMAGE(0, 2);
        
        public static final int IMAGE_VALUE = 2;
        private static Internal.EnumLiteMap<CreativeType> internalValueMap = new Internal.EnumLiteMap<CreativeType>() {
            public CreativeType findValueByNumber(int n) {
                return CreativeType.valueOf(n);
            }
        };
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        /**
         * The only known number is 2, so 1 and every other value give null.
         */
        public static CreativeType valueOf(int n) {
            switch (n) {
                case 2:
                    return IMAGE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CreativeType> internalGetValueMap() {
            return internalValueMap;
        }

        private CreativeType(int index, int value) {
            this.value = value;
        }
    }
}
