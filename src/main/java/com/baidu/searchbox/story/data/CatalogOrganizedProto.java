/*
 * Defines two protocol buffers lite messages for a book catalog. CatalogOrganized holds
 * catalog-level strings, counters and flags, plus a repeated list of CatalogItemOrganized entries;
 * each entry holds its own strings and numbers. Both messages are immutable once constructed. Each
 * is filled in one of two ways: by its private stream constructor, which reads tagged fields from
 * a CodedInputStream and sets a presence bit for each field it sees, or by its Builder, whose
 * buildPartial copies values and presence bits into a new instance. Serialization first memoizes
 * the byte count in getSerializedSize, then writes only the fields whose presence bit is set, in
 * ascending field-number order. String fields are stored as either a String or a ByteString and
 * are converted lazily in whichever direction a getter needs, with the converted form cached back
 * into the field.
 */
package com.baidu.searchbox.story.data;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static holder that only namespaces the message types; it keeps no state of its own.
 */
public final class CatalogOrganizedProto {
    private CatalogOrganizedProto() {}

    /**
     * Has nothing to register because neither message in this holder declares extensions, so the
     * registry passed in is left as it was.
     */
    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }
    /**
     * Read-only view implemented by both CatalogOrganized and its Builder, so reading code works
     * the same whichever one it holds. Each hasX reports the field's presence bit. Each getX
     * returns the stored value, or the field's default when the field is absent. String fields
     * also expose their UTF-8 bytes, and the repeated field exposes its items by index and its
     * count.
     */
    public interface CatalogOrganizedOrBuilder
        extends MessageLiteOrBuilder {

        // optional string id = 1;
        /**
         * <code>optional string id = 1;</code>
         */
        boolean hasId();
        /**
         * <code>optional string id = 1;</code>
         */
        String getId();
        /**
         * <code>optional string id = 1;</code>
         */
        ByteString
            getIdBytes();

        // optional string novelName = 2;
        /**
         * <code>optional string novelName = 2;</code>
         */
        boolean hasNovelName();
        /**
         * <code>optional string novelName = 2;</code>
         */
        String getNovelName();
        /**
         * <code>optional string novelName = 2;</code>
         */
        ByteString
            getNovelNameBytes();

        // optional int32 offlineNum = 3;
        /**
         * <code>optional int32 offlineNum = 3;</code>
         */
        boolean hasOfflineNum();
        /**
         * <code>optional int32 offlineNum = 3;</code>
         */
        int getOfflineNum();

        // optional string lastChapter = 4;
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        boolean hasLastChapter();
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        String getLastChapter();
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        ByteString
            getLastChapterBytes();

        // optional bool isStable = 5;
        /**
         * <code>optional bool isStable = 5;</code>
         */
        boolean hasIsStable();
        /**
         * <code>optional bool isStable = 5;</code>
         */
        boolean getIsStable();

        // repeated CatalogItemOrganized catalogInfoList = 6;
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        List<CatalogOrganized.CatalogItemOrganized>
        getCatalogInfoListList();
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.CatalogItemOrganized getCatalogInfoList(int index);
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        int getCatalogInfoListCount();

        // optional int32 free = 7;
        /**
         * <code>optional int32 free = 7;</code>
         */
        boolean hasFree();
        /**
         * <code>optional int32 free = 7;</code>
         */
        int getFree();

        // optional string extraOne = 8;
        /**
         * <code>optional string extraOne = 8;</code>
         */
        boolean hasExtraOne();
        /**
         * <code>optional string extraOne = 8;</code>
         */
        String getExtraOne();
        /**
         * <code>optional string extraOne = 8;</code>
         */
        ByteString
            getExtraOneBytes();

        // optional string extraTwo = 9;
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        boolean hasExtraTwo();
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        String getExtraTwo();
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        ByteString
            getExtraTwoBytes();
    }
    /**
     * Immutable catalog message. Field values live in the members ending in an underscore, and
     * presence lives in bitField0, one bit per optional field in declaration order: id 0x01,
     * novelName 0x02, offlineNum 0x04, lastChapter 0x08, isStable 0x10, free 0x20, extraOne 0x40,
     * extraTwo 0x80. The repeated list has no presence bit; it is written whenever it is
     * non-empty.
     */
    public static final class CatalogOrganized extends
        GeneratedMessageLite implements CatalogOrganizedOrBuilder {
        /**
         * Called only by Builder.buildPartial, which assigns every field and the mask directly on
         * the new instance right after this constructor returns. Until then the field members
         * still hold Java defaults.
         */
        private CatalogOrganized(GeneratedMessageLite.Builder builder) {
            super(builder);

        }
        /**
         * Creates the shared default instance without setting any field; the static block at the
         * end of this class calls initFields on it afterwards.
         */
        private CatalogOrganized(boolean noInit) {}

        /**
         * Singleton with every field at its default and no presence bit set. Builder.mergeFrom
         * compares against it by identity to skip no-op merges, and the Builder's clear methods
         * for string fields read their defaults from it.
         */
        private static final CatalogOrganized defaultInstance;
        public static CatalogOrganized getDefaultInstance() {
            return defaultInstance;
        }

        public CatalogOrganized getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence mask in the message layout listed on the class. It is set either during parsing
         * or from buildPartial's remapped builder mask, and nothing changes it after construction.
         */
        private int bitField0;
        // optional string id = 1;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or the raw ByteString read from the wire. The getters below swap
         * it to the other form on demand and cache the result here.
         */
        private Object id_;
        /**
         * <code>optional string id = 1;</code>
         */
        public boolean hasId() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string id = 1;</code>
         */
        public String getId() {
            // A String is returned as is. Otherwise the bytes are decoded as UTF-8, and the String
            // replaces them only when the bytes are valid UTF-8. With invalid input the original
            // bytes therefore stay available for writeTo, and every later call decodes them again.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            // Encodes a cached String to UTF-8 once and stores the ByteString in its place, so
            // writeTo and getSerializedSize do not encode it again; a later getId then decodes
            // from these bytes.
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string novelName = 2;
        public static final int NOVELNAME_FIELD_NUMBER = 2;
        /**
         * Filled from tag 18, which is field 2 as a length-delimited value: (2 << 3) | 2 = 18.
         */
        private Object novelName_;
        /**
         * <code>optional string novelName = 2;</code>
         */
        public boolean hasNovelName() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string novelName = 2;</code>
         */
        public String getNovelName() {
            // Same lazy conversion as getId: bytes that are valid UTF-8 are replaced by the
            // decoded String, and invalid bytes are kept so they can be written back unchanged.
            Object ref = novelName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    novelName_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string novelName = 2;</code>
         */
        public ByteString
        getNovelNameBytes() {
            // Caches the UTF-8 encoding, so serializing the same message repeatedly encodes the
            // name only once.
            Object ref = novelName_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8((String) ref);
                novelName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional int32 offlineNum = 3;
        public static final int OFFLINENUM_FIELD_NUMBER = 3;
        /**
         * Plain int32 value that is 0 when absent. An explicit 0 can be told apart from an absent
         * field only through hasOfflineNum.
         */
        private int offlineNum_;
        /**
         * <code>optional int32 offlineNum = 3;</code>
         */
        public boolean hasOfflineNum() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional int32 offlineNum = 3;</code>
         */
        public int getOfflineNum() {
            // Returns 0 when the field was never set, because initFields and buildPartial both
            // leave the value at 0 in that case.
            return offlineNum_;
        }

        // optional string lastChapter = 4;
        public static final int LASTCHAPTER_FIELD_NUMBER = 4;
        /**
         * String-or-ByteString holder like id_, filled from tag 34, which is field 4
         * length-delimited: (4 << 3) | 2.
         */
        private Object lastChapter_;
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        public boolean hasLastChapter() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        public String getLastChapter() {
            // Decodes and caches the value the same way as getId, keeping the raw bytes whenever
            // they are not valid UTF-8.
            Object ref = lastChapter_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    lastChapter_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string lastChapter = 4;</code>
         */
        public ByteString
        getLastChapterBytes() {
            // Replaces a cached String with its UTF-8 bytes so that later size and write passes
            // reuse the same encoding.
            Object ref = lastChapter_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8((String) ref);
                lastChapter_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional bool isStable = 5;
        public static final int ISSTABLE_FIELD_NUMBER = 5;
        /**
         * Holds false when absent; presence bit 0x10 distinguishes an explicit false from an unset
         * field.
         */
        private boolean isStable_;
        /**
         * <code>optional bool isStable = 5;</code>
         */
        public boolean hasIsStable() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional bool isStable = 5;</code>
         */
        public boolean getIsStable() {
            return isStable_;
        }

        // repeated CatalogItemOrganized catalogInfoList = 6;
        public static final int CATALOGINFOLIST_FIELD_NUMBER = 6;
        /**
         * Always either Collections.emptyList or an unmodifiable list, as assigned by initFields,
         * by the parsing constructor or by Builder.buildPartial. Callers that receive it from the
         * getters therefore cannot change the message through it.
         */
        private List<CatalogItemOrganized> catalogInfoList_;
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        public List<CatalogItemOrganized> getCatalogInfoListList() {
            // Returns the stored list itself rather than a copy; the field comment explains why
            // callers cannot modify it.
            return catalogInfoList_;
        }
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        public List<? extends CatalogItemOrganizedOrBuilder>
        getCatalogInfoListOrBuilderList() {
            // Returns the same list typed as the read-only item interface, so item readers can
            // accept either messages or builders.
            return catalogInfoList_;
        }
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        public int getCatalogInfoListCount() {
            // Returns 0 for a message whose input had no tag-6 records, because the list then
            // stays the shared empty list.
            return catalogInfoList_.size();
        }
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        public CatalogItemOrganized getCatalogInfoList(int index) {
            // Throws IndexOutOfBoundsException from the underlying list for an index below 0 or at
            // or above getCatalogInfoListCount().
            return catalogInfoList_.get(index);
        }
        /**
         * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
         */
        public CatalogItemOrganizedOrBuilder getCatalogInfoListOrBuilder(
            int index) {
            // Returns the same object as getCatalogInfoList, viewed through its read-only
            // interface.
            return catalogInfoList_.get(index);
        }

        // optional int32 free = 7;
        public static final int FREE_FIELD_NUMBER = 7;
        /**
         * int32 in this message, unlike the string-typed free field of CatalogItemOrganized. Its
         * presence bit is 0x20 here but 0x40 in the Builder.
         */
        private int free_;
        /**
         * <code>optional int32 free = 7;</code>
         */
        public boolean hasFree() {
            // Checks bit 0x20, which follows isStable's 0x10 directly because the repeated field
            // in between takes no presence bit.
            return ((bitField0 & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional int32 free = 7;</code>
         */
        public int getFree() {
            return free_;
        }

        // optional string extraOne = 8;
        public static final int EXTRAONE_FIELD_NUMBER = 8;
        /**
         * String-or-ByteString holder filled from tag 66, which is field 8 length-delimited: (8 <<
         * 3) | 2.
         */
        private Object extraOne_;
        /**
         * <code>optional string extraOne = 8;</code>
         */
        public boolean hasExtraOne() {
            return ((bitField0 & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional string extraOne = 8;</code>
         */
        public String getExtraOne() {
            // Decodes lazily and caches the String only when the stored bytes are valid UTF-8.
            Object ref = extraOne_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extraOne_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string extraOne = 8;</code>
         */
        public ByteString
        getExtraOneBytes() {
            // Converts a cached String into bytes once, so that serialization can reuse them.
            Object ref = extraOne_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8((String) ref);
                extraOne_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string extraTwo = 9;
        public static final int EXTRATWO_FIELD_NUMBER = 9;
        /**
         * String-or-ByteString holder filled from tag 74, which is field 9 length-delimited: (9 <<
         * 3) | 2.
         */
        private Object extraTwo_;
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        public boolean hasExtraTwo() {
            return ((bitField0 & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        public String getExtraTwo() {
            // Same decode-and-cache rule as the other string getters: invalid UTF-8 is decoded on
            // every call and never replaces the stored bytes.
            Object ref = extraTwo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extraTwo_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string extraTwo = 9;</code>
         */
        public ByteString
        getExtraTwoBytes() {
            // Encodes once and swaps the cached form to ByteString.
            Object ref = extraTwo_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8((String) ref);
                extraTwo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets every field to its proto default. It runs first in the parsing constructor, so
         * fields missing from the input read as these values, and it also runs on the default
         * instance. It leaves bitField0 alone, so no field counts as present.
         */
        private void initFields() {
            id_ = "";
            novelName_ = "";
            offlineNum_ = 0;
            lastChapter_ = "";
            isStable_ = false;
            catalogInfoList_ = java.util.Collections.emptyList();
            free_ = 0;
            extraOne_ = "";
            extraTwo_ = "";
        }
        /**
         * Tri-state cache: -1 means not yet computed, 1 means initialized and 0 means not
         * initialized. Since this message has no required fields, the answer always settles on 1.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // Returns the cached answer on every call after the first.
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the set fields in ascending field-number order, with all list items between field
         * 5 and field 7. Absent optional fields produce no bytes. The list is written even when
         * the mask is empty, because it has no presence bit.
         */
        public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
            // Memoizes the sizes of this message and, through computeMessageSize, of each item, so
            // writeMessage below takes each item's length prefix from the cached value.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Writes the bytes form so a String is encoded once and the same ByteString serves
                // both the size pass and this write.
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNovelNameBytes());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                // Written as a varint; a negative value is sign-extended and takes 10 bytes after
                // the tag.
                output.writeInt32(3, offlineNum_);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getLastChapterBytes());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeBool(5, isStable_);
            }
            // Each item becomes its own length-delimited record under tag 6, so an empty list
            // writes nothing and three items write three records.
            for (int i = 0; i < catalogInfoList_.size(); i++) {
                output.writeMessage(6, catalogInfoList_.get(i));
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                output.writeInt32(7, free_);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getExtraOneBytes());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getExtraTwoBytes());
            }
        }

        /**
         * -1 means not computed yet; any other value is the final byte count. Caching is valid
         * because the message's values do not change after construction.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Each term counts one field's tag plus its value. Example: id set to "abc" adds 1 tag
         * byte, 1 length byte and 3 data bytes, 5 in all. offlineNum = 300 adds 1 tag byte and 2
         * varint bytes, 3 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A second call returns the cached count without walking the fields or the list again.
            if (size != -1) return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBytesSize(2, getNovelNameBytes());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                    .computeInt32Size(3, offlineNum_);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                    .computeBytesSize(4, getLastChapterBytes());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                    .computeBoolSize(5, isStable_);
            }
            // Each item adds a tag byte, a varint of its length and the item's own memoized size.
            for (int i = 0; i < catalogInfoList_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(6, catalogInfoList_.get(i));
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                    .computeInt32Size(7, free_);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                    .computeBytesSize(8, getExtraOneBytes());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                    .computeBytesSize(9, getExtraTwoBytes());
            }
            // Stores the result so writeTo's leading call and any later calls reuse it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed value for Java serialization; writeReplace below decides what actually gets
         * serialized.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Hands Java serialization to the base class's replacement object instead of serializing
         * these members directly.
         */
        @Override
        protected Object writeReplace()
            throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom and parseDelimitedFrom overloads delegate to PARSER, which builds the
         * message through the private stream constructor. Malformed input raises
         * InvalidProtocolBufferException, and the InputStream forms can also raise IOException.
         */
        public static CatalogOrganized parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CatalogOrganized parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static CatalogOrganized parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CatalogOrganized parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static CatalogOrganized parseFrom(java.io.InputStream input)
            throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static CatalogOrganized parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages
         * written back to back can be read one at a time from a single stream.
         */
        public static CatalogOrganized parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static CatalogOrganized parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static CatalogOrganized parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static CatalogOrganized parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Stateless parser shared by every parse entry point and by readMessage calls for this
         * type. parsePartialFrom returns the message without the initialization check that the
         * parseFrom methods apply afterwards.
         */
        public static Parser<CatalogOrganized> PARSER =
            new AbstractParser<CatalogOrganized>() {
                public CatalogOrganized parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CatalogOrganized(input, extensionRegistry);
                }
            };

        /**
         * Lets base-class code parse further instances of this exact type without knowing the
         * class.
         */
        @Override
        public Parser<CatalogOrganized> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until the input ends (tag 0) or parseUnknownField returns false, storing each
         * known field and setting its presence bit. A scalar field that appears twice keeps its
         * last value, and each tag 50 appends one item. A tag packs the field number and the wire
         * type as (number << 3) | type.
         */
        private CatalogOrganized(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Starts from the defaults, so any field missing from the input reads as its proto
            // default.
            initFields();
            // Records only whether the list has already been replaced by a fresh ArrayList during
            // this parse. It is kept local so list ownership never mixes with the message's
            // presence bits.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the first case below turns
                    // into loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                case 0:
                    done = true;
                    break;
                // Unrecognized tags go to parseUnknownField, and a false return stops parsing.
                // writeTo writes only the known fields, so any data skipped here is not emitted
                // again.
                default: {
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Field 1, wire type 2: (1 << 3) | 2 = 10. The raw bytes are kept, and UTF-8
                // decoding waits until getId is called.
                case 10: {
                    bitField0 |= 0x00000001;
                    id_ = input.readBytes();
                    break;
                }
                case 18: {
                    bitField0 |= 0x00000002;
                    novelName_ = input.readBytes();
                    break;
                }
                // Field 3 as a varint: (3 << 3) | 0 = 24.
                case 24: {
                    bitField0 |= 0x00000004;
                    offlineNum_ = input.readInt32();
                    break;
                }
                case 34: {
                    bitField0 |= 0x00000008;
                    lastChapter_ = input.readBytes();
                    break;
                }
                // Field 5 as a varint: (5 << 3) | 0 = 40. Any nonzero varint reads as true.
                case 40: {
                    bitField0 |= 0x00000010;
                    isStable_ = input.readBool();
                    break;
                }
                // Field 6: (6 << 3) | 2 = 50. The first occurrence swaps the shared empty list for
                // a new ArrayList, and later occurrences append to that same list. readMessage
                // parses one length-delimited item using the item type's own PARSER.
                case 50: {
                    if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                        catalogInfoList_ = new ArrayList<CatalogItemOrganized>();
                        mutable_bitField0_ |= 0x00000020;
                    }
                    catalogInfoList_.add(input.readMessage(CatalogItemOrganized.PARSER, extensionRegistry));
                    break;
                }
                // Field 7 as a varint: (7 << 3) = 56. It takes presence bit 0x20 because the
                // repeated field before it has none.
                case 56: {
                    bitField0 |= 0x00000020;
                    free_ = input.readInt32();
                    break;
                }
                case 66: {
                    bitField0 |= 0x00000040;
                    extraOne_ = input.readBytes();
                    break;
                }
                // Field 9, length-delimited: (9 << 3) | 2 = 74.
                case 74: {
                    bitField0 |= 0x00000080;
                    extraTwo_ = input.readBytes();
                    break;
                }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Rewraps any other I/O error, so callers see only InvalidProtocolBufferException,
                // again carrying the partial message.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so the list becomes unmodifiable even in a
                // partial message that escapes through the exception.
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    catalogInfoList_ = Collections.unmodifiableList(catalogInfoList_);
                }
                // Base-class step that finalizes extension storage; this message declares no
                // extensions.
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns a fresh builder with every field at its default and no presence bit set.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Returns a builder preloaded by merging the prototype, so only the prototype's set fields
         * and its non-empty list are copied.
         */
        public static Builder newBuilder(CatalogOrganized prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Starts a builder from this message's current values, leaving this message untouched.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of CatalogOrganized. Its bitField0 uses a different layout from the
         * message: bit 0x20 marks that catalogInfoList_ is a mutable ArrayList owned by this
         * builder alone, which pushes free, extraOne and extraTwo one bit higher, to 0x40, 0x80
         * and 0x100. buildPartial shifts them back. Setters reject null and return this for
         * chaining.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized, Builder>
            implements com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganizedOrBuilder {
            /**
             * The member initializers already hold the defaults, so construction does no further
             * setup.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears every bit, including the list-ownership
             * bit 0x20. A list shared with a built message is therefore dropped rather than
             * edited.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0 = (bitField0 & ~0x00000001);
                novelName_ = "";
                bitField0 = (bitField0 & ~0x00000002);
                offlineNum_ = 0;
                bitField0 = (bitField0 & ~0x00000004);
                lastChapter_ = "";
                bitField0 = (bitField0 & ~0x00000008);
                isStable_ = false;
                bitField0 = (bitField0 & ~0x00000010);
                catalogInfoList_ = java.util.Collections.emptyList();
                bitField0 = (bitField0 & ~0x00000020);
                free_ = 0;
                bitField0 = (bitField0 & ~0x00000040);
                extraOne_ = "";
                bitField0 = (bitField0 & ~0x00000080);
                extraTwo_ = "";
                bitField0 = (bitField0 & ~0x00000100);
                return this;
            }

            /**
             * Copies through a built snapshot. buildPartial hands this builder's list to the
             * snapshot as unmodifiable and gives up ownership, and the new builder's mergeFrom
             * adopts that same list. Neither builder then edits it in place; each copies before
             * its first change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized getDefaultInstanceForType() {
                return com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.getDefaultInstance();
            }

            /**
             * The initialization check cannot fail for this message, which has no required fields,
             * so this returns the same result as buildPartial.
             */
            public com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized build() {
                com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value whether or not it is set, then builds the message mask from the
             * builder mask. Example: builder mask 0x41 (id and free set) becomes message mask
             * 0x21, because builder bit 0x40 maps to message bit 0x20 and builder bit 0x20 is not
             * a presence bit.
             */
            public com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized buildPartial() {
                com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized result = new com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized(this);
                // Snapshot of the mask taken before the list-ownership bit below is cleared; every
                // later presence test reads this snapshot.
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.novelName_ = novelName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.offlineNum_ = offlineNum_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.lastChapter_ = lastChapter_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.isStable_ = isStable_;
                // Hands the list to the message as unmodifiable and gives up ownership by clearing
                // 0x20. The next edit on this builder then copies the list first instead of
                // changing the built message.
                if (((bitField0 & 0x00000020) == 0x00000020)) {
                    catalogInfoList_ = java.util.Collections.unmodifiableList(catalogInfoList_);
                    bitField0 = (bitField0 & ~0x00000020);
                }
                result.catalogInfoList_ = catalogInfoList_;
                // Builder bit 0x40 (free) maps to message bit 0x20.
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.free_ = free_;
                // Builder bit 0x80 (extraOne) maps to message bit 0x40.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.extraOne_ = extraOne_;
                // Builder bit 0x100 (extraTwo) maps to message bit 0x80.
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.extraTwo_ = extraTwo_;
                // The message gets only the remapped presence bits, never the list-ownership bit.
                result.bitField0 = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each field that is set in other and appends other's list items; fields
             * absent in other keep their current values here. Strings are copied in whatever form
             * other holds them, String or ByteString, without conversion.
             */
            public Builder mergeFrom(com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized other) {
                // Identity check: merging the default instance would change nothing, so the method
                // returns at once.
                if (other == com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0 |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasNovelName()) {
                    bitField0 |= 0x00000002;
                    novelName_ = other.novelName_;

                }
                // Scalar fields go through their setters, which set the presence bit as well as
                // the value.
                if (other.hasOfflineNum()) {
                    setOfflineNum(other.getOfflineNum());
                }
                if (other.hasLastChapter()) {
                    bitField0 |= 0x00000008;
                    lastChapter_ = other.lastChapter_;

                }
                if (other.hasIsStable()) {
                    setIsStable(other.getIsStable());
                }
                // When the local list is empty, it simply adopts other's unmodifiable list and
                // marks it not owned; otherwise the local list is made owned and mutable and
                // other's items are appended. Example: local [a] merged with other [b, c] gives
                // [a, b, c].
                if (!other.catalogInfoList_.isEmpty()) {
                    if (catalogInfoList_.isEmpty()) {
                        catalogInfoList_ = other.catalogInfoList_;
                        bitField0 = (bitField0 & ~0x00000020);
                    } else {
                        ensureCatalogInfoListIsMutable();
                        catalogInfoList_.addAll(other.catalogInfoList_);
                    }

                }
                if (other.hasFree()) {
                    setFree(other.getFree());
                }
                if (other.hasExtraOne()) {
                    // Builder-layout bit for extraOne, one above the 0x40 it uses in the message.
                    bitField0 |= 0x00000080;
                    extraOne_ = other.extraOne_;

                }
                if (other.hasExtraTwo()) {
                    // Builder-layout bit for extraTwo, 0x100, which the message stores as 0x80.
                    bitField0 |= 0x00000100;
                    extraTwo_ = other.extraTwo_;

                }
                return this;
            }

            /**
             * Always true, because this message declares no required fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message from the input and merges it into this builder. If parsing
             * fails, whatever was read before the error is still merged in the finally block and
             * the exception is then rethrown, so the builder may be left partly updated.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message is the one attached by setUnfinishedMessage in the
                    // parsing constructor.
                    parsedMessage = (com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Presence mask in the builder layout described on the class, with 0x20 reserved for
             * list ownership.
             */
            private int bitField0;

            // optional string id = 1;
            private Object id_ = "";
            /**
             * <code>optional string id = 1;</code>
             */
            public boolean hasId() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional string id = 1;</code>
             */
            public String getId() {
                // Unlike the message getter, this caches the decoded String without checking
                // whether the bytes were valid UTF-8.
                Object ref = id_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                // Encodes once and keeps the ByteString; buildPartial passes whichever form is
                // held straight to the message.
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string id = 1;</code>
             */
            public Builder setId(
                String value) {
                // A null value throws NullPointerException before the presence bit is set, so a
                // failed call leaves the builder unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                id_ = value;

                return this;
            }
            /**
             * <code>optional string id = 1;</code>
             */
            public Builder clearId() {
                // Clears the bit and restores the default taken from the shared default instance,
                // which is the empty string.
                bitField0 = (bitField0 & ~0x00000001);
                id_ = getDefaultInstance().getId();

                return this;
            }
            /**
             * <code>optional string id = 1;</code>
             */
            public Builder setIdBytes(
                ByteString value) {
                // Stores the bytes without any UTF-8 check; decoding happens on the next getId
                // here or in the built message.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                id_ = value;

                return this;
            }

            // optional string novelName = 2;
            private Object novelName_ = "";
            /**
             * <code>optional string novelName = 2;</code>
             */
            public boolean hasNovelName() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional string novelName = 2;</code>
             */
            public String getNovelName() {
                // Caches the decoded String on first use, with no UTF-8 validity check.
                Object ref = novelName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    novelName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string novelName = 2;</code>
             */
            public ByteString
            getNovelNameBytes() {
                Object ref = novelName_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    novelName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string novelName = 2;</code>
             */
            public Builder setNovelName(
                String value) {
                // Null is rejected before any state changes; any other String, including an empty
                // one, marks the field present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                novelName_ = value;

                return this;
            }
            /**
             * <code>optional string novelName = 2;</code>
             */
            public Builder clearNovelName() {
                bitField0 = (bitField0 & ~0x00000002);
                // Restores the empty-string default from the default instance and marks the field
                // absent, so it is not written.
                novelName_ = getDefaultInstance().getNovelName();

                return this;
            }
            /**
             * <code>optional string novelName = 2;</code>
             */
            public Builder setNovelNameBytes(
                ByteString value) {
                // Accepts raw bytes without validation and marks the field present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                novelName_ = value;

                return this;
            }

            // optional int32 offlineNum = 3;
            private int offlineNum_ ;
            /**
             * <code>optional int32 offlineNum = 3;</code>
             */
            public boolean hasOfflineNum() {
                return ((bitField0 & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional int32 offlineNum = 3;</code>
             */
            public int getOfflineNum() {
                return offlineNum_;
            }
            /**
             * <code>optional int32 offlineNum = 3;</code>
             */
            public Builder setOfflineNum(int value) {
                // Any int, including 0, is stored with the presence bit set, so an explicit 0 is
                // serialized while a cleared field is not.
                bitField0 |= 0x00000004;
                offlineNum_ = value;

                return this;
            }
            /**
             * <code>optional int32 offlineNum = 3;</code>
             */
            public Builder clearOfflineNum() {
                // Clears presence and resets the value to 0, so a built message's getter then
                // returns 0 and hasOfflineNum returns false.
                bitField0 = (bitField0 & ~0x00000004);
                offlineNum_ = 0;

                return this;
            }

            // optional string lastChapter = 4;
            private Object lastChapter_ = "";
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public boolean hasLastChapter() {
                return ((bitField0 & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public String getLastChapter() {
                // Decodes bytes held from a merge or a parse into a String and caches it, with no
                // UTF-8 check.
                Object ref = lastChapter_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    lastChapter_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public ByteString
            getLastChapterBytes() {
                Object ref = lastChapter_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    lastChapter_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public Builder setLastChapter(
                String value) {
                // Null throws NullPointerException before the bit is set; otherwise the value is
                // stored and marked present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000008;
                lastChapter_ = value;

                return this;
            }
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public Builder clearLastChapter() {
                // Takes the empty-string default from the default instance and clears presence.
                bitField0 = (bitField0 & ~0x00000008);
                lastChapter_ = getDefaultInstance().getLastChapter();

                return this;
            }
            /**
             * <code>optional string lastChapter = 4;</code>
             */
            public Builder setLastChapterBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stores the bytes unchecked; decoding to text waits until a getter asks for it.
                bitField0 |= 0x00000008;
                lastChapter_ = value;

                return this;
            }

            // optional bool isStable = 5;
            private boolean isStable_ ;
            /**
             * <code>optional bool isStable = 5;</code>
             */
            public boolean hasIsStable() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional bool isStable = 5;</code>
             */
            public boolean getIsStable() {
                return isStable_;
            }
            /**
             * <code>optional bool isStable = 5;</code>
             */
            public Builder setIsStable(boolean value) {
                // Setting false still marks the field present, so it is written as tag 40 followed
                // by a 0 byte.
                bitField0 |= 0x00000010;
                isStable_ = value;

                return this;
            }
            /**
             * <code>optional bool isStable = 5;</code>
             */
            public Builder clearIsStable() {
                // Clears presence and resets the value to false, so nothing is written for field
                // 5.
                bitField0 = (bitField0 & ~0x00000010);
                isStable_ = false;

                return this;
            }

            // repeated CatalogItemOrganized catalogInfoList = 6;
            private List<CatalogItemOrganized> catalogInfoList_ =
                java.util.Collections.emptyList();
            /**
             * Copy-on-write guard. When bit 0x20 is clear, the list may be the shared empty list
             * or one also held by a built or merged message, so it is copied into a new ArrayList
             * before any edit and the bit is set. Each add, set and remove method below calls this
             * first.
             */
            private void ensureCatalogInfoListIsMutable() {
                if (!((bitField0 & 0x00000020) == 0x00000020)) {
                    catalogInfoList_ = new ArrayList<CatalogItemOrganized>(catalogInfoList_);
                    bitField0 |= 0x00000020;
                }
            }

            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public List<CatalogItemOrganized> getCatalogInfoListList() {
                // Returns a read-only view, so callers cannot edit the list behind the ownership
                // bit. The view follows later edits only until this builder replaces its list with
                // a copy.
                return java.util.Collections.unmodifiableList(catalogInfoList_);
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public int getCatalogInfoListCount() {
                // Counts the current list, whether it is owned or shared.
                return catalogInfoList_.size();
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public CatalogItemOrganized getCatalogInfoList(int index) {
                // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
                return catalogInfoList_.get(index);
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder setCatalogInfoList(
                int index, CatalogItemOrganized value) {
                // Replaces the item at index. An index outside 0 to count minus 1 throws
                // IndexOutOfBoundsException after the list has already been copied into an owned
                // ArrayList.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.set(index, value);

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder setCatalogInfoList(
                int index, com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.CatalogItemOrganized.Builder builderForValue) {
                // Builds the item from builderForValue at call time, so later edits to that
                // builder do not change the stored item.
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.set(index, builderForValue.build());

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder addCatalogInfoList(CatalogItemOrganized value) {
                // Appends at the end; null is rejected before the list is copied.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.add(value);

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder addCatalogInfoList(
                int index, CatalogItemOrganized value) {
                // Inserts at index and shifts later items right; an index equal to the count
                // appends, and a larger one throws IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.add(index, value);

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder addCatalogInfoList(
                com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.CatalogItemOrganized.Builder builderForValue) {
                // Appends a freshly built item; later changes to builderForValue are not reflected
                // in it.
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.add(builderForValue.build());

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder addCatalogInfoList(
                int index, com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.CatalogItemOrganized.Builder builderForValue) {
                // Inserts a freshly built item at index, with the same bounds as the value-taking
                // insert.
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.add(index, builderForValue.build());

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder addAllCatalogInfoList(
                Iterable<? extends CatalogItemOrganized> values) {
                // Makes the list owned first, then appends each element through the base-class
                // helper.
                ensureCatalogInfoListIsMutable();
                super.addAll(values, catalogInfoList_);

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder clearCatalogInfoList() {
                // Drops the list instead of emptying it in place, because it may be shared with a
                // built message, and clears the ownership bit.
                catalogInfoList_ = java.util.Collections.emptyList();
                bitField0 = (bitField0 & ~0x00000020);

                return this;
            }
            /**
             * <code>repeated CatalogItemOrganized catalogInfoList = 6;</code>
             */
            public Builder removeCatalogInfoList(int index) {
                // Removes the item at index and shifts later items left. The list is copied first,
                // so a built message sharing it is not affected.
                ensureCatalogInfoListIsMutable();
                catalogInfoList_.remove(index);

                return this;
            }

            // optional int32 free = 7;
            private int free_ ;
            /**
             * <code>optional int32 free = 7;</code>
             */
            public boolean hasFree() {
                // Builder bit 0x40; the message stores the same field under 0x20.
                return ((bitField0 & 0x00000040) == 0x00000040);
            }
            /**
             * <code>optional int32 free = 7;</code>
             */
            public int getFree() {
                return free_;
            }
            /**
             * <code>optional int32 free = 7;</code>
             */
            public Builder setFree(int value) {
                // Marks free present in the builder layout; buildPartial moves the bit to 0x20.
                bitField0 |= 0x00000040;
                free_ = value;

                return this;
            }
            /**
             * <code>optional int32 free = 7;</code>
             */
            public Builder clearFree() {
                // Clears bit 0x40 and resets the value to 0.
                bitField0 = (bitField0 & ~0x00000040);
                free_ = 0;

                return this;
            }

            // optional string extraOne = 8;
            private Object extraOne_ = "";
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public boolean hasExtraOne() {
                // Builder bit 0x80; the message uses 0x40 for extraOne.
                return ((bitField0 & 0x00000080) == 0x00000080);
            }
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public String getExtraOne() {
                // Caches the decoded String with no UTF-8 check, as the other builder getters do.
                Object ref = extraOne_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    extraOne_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public ByteString
            getExtraOneBytes() {
                // Swaps a cached String for its UTF-8 bytes.
                Object ref = extraOne_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    extraOne_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public Builder setExtraOne(
                String value) {
                // Null is rejected first; otherwise the field is marked present under 0x80.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000080;
                extraOne_ = value;

                return this;
            }
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public Builder clearExtraOne() {
                // Restores the empty-string default and clears bit 0x80.
                bitField0 = (bitField0 & ~0x00000080);
                extraOne_ = getDefaultInstance().getExtraOne();

                return this;
            }
            /**
             * <code>optional string extraOne = 8;</code>
             */
            public Builder setExtraOneBytes(
                ByteString value) {
                // Stores raw bytes and marks the field present without validating them.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000080;
                extraOne_ = value;

                return this;
            }

            // optional string extraTwo = 9;
            private Object extraTwo_ = "";
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public boolean hasExtraTwo() {
                // Builder bit 0x100; the message uses 0x80 for extraTwo.
                return ((bitField0 & 0x00000100) == 0x00000100);
            }
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public String getExtraTwo() {
                // Decodes and caches, with no validity check.
                Object ref = extraTwo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    extraTwo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public ByteString
            getExtraTwoBytes() {
                // Encodes a cached String once and keeps the bytes.
                Object ref = extraTwo_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    extraTwo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public Builder setExtraTwo(
                String value) {
                // Rejects null, then stores the value and sets bit 0x100.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000100;
                extraTwo_ = value;

                return this;
            }
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public Builder clearExtraTwo() {
                // Clears bit 0x100 and restores the empty-string default from the default
                // instance.
                bitField0 = (bitField0 & ~0x00000100);
                extraTwo_ = getDefaultInstance().getExtraTwo();

                return this;
            }
            /**
             * <code>optional string extraTwo = 9;</code>
             */
            public Builder setExtraTwoBytes(
                ByteString value) {
                // Stores the bytes unchecked under bit 0x100.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000100;
                extraTwo_ = value;

                return this;
            }
        }

        static {
            // The instance is created without running initFields in the constructor and is then
            // initialized explicitly, so it ends up with every default set and an empty presence
            // mask.
            defaultInstance = new CatalogOrganized(true);
            defaultInstance.initFields();
        }

        /**
         * Read-only view over CatalogItemOrganized and its Builder. Field numbers start at 2; no
         * field 1 is declared for this item.
         */
        public interface CatalogItemOrganizedOrBuilder
            extends MessageLiteOrBuilder {

            // optional string cid = 2;
            /**
             * <code>optional string cid = 2;</code>
             */
            boolean hasCid();
            /**
             * <code>optional string cid = 2;</code>
             */
            String getCid();
            /**
             * <code>optional string cid = 2;</code>
             */
            ByteString
                getCidBytes();

            // optional string chapterName = 3;
            /**
             * <code>optional string chapterName = 3;</code>
             */
            boolean hasChapterName();
            /**
             * <code>optional string chapterName = 3;</code>
             */
            String getChapterName();
            /**
             * <code>optional string chapterName = 3;</code>
             */
            ByteString
                getChapterNameBytes();

            // optional string url = 4;
            /**
             * <code>optional string url = 4;</code>
             */
            boolean hasUrl();
            /**
             * <code>optional string url = 4;</code>
             */
            String getUrl();
            /**
             * <code>optional string url = 4;</code>
             */
            ByteString
                getUrlBytes();

            // optional int32 intValue5 = 5;
            /**
             * <code>optional int32 intValue5 = 5;</code>
             */
            boolean hasIntValue5();
            /**
             * <code>optional int32 intValue5 = 5;</code>
             */
            int getIntValue5();

            // optional int32 intValue6 = 6;
            /**
             * <code>optional int32 intValue6 = 6;</code>
             */
            boolean hasIntValue6();
            /**
             * <code>optional int32 intValue6 = 6;</code>
             */
            int getIntValue6();

            // optional string dataPath = 7;
            /**
             * <code>optional string dataPath = 7;</code>
             */
            boolean hasDataPath();
            /**
             * <code>optional string dataPath = 7;</code>
             */
            String getDataPath();
            /**
             * <code>optional string dataPath = 7;</code>
             */
            ByteString
                getDataPathBytes();

            // optional int32 chapterType = 8;
            /**
             * <code>optional int32 chapterType = 8;</code>
             */
            boolean hasChapterType();
            /**
             * <code>optional int32 chapterType = 8;</code>
             */
            int getChapterType();

            // optional string free = 9;
            /**
             * <code>optional string free = 9;</code>
             */
            boolean hasFree();
            /**
             * <code>optional string free = 9;</code>
             */
            String getFree();
            /**
             * <code>optional string free = 9;</code>
             */
            ByteString
                getFreeBytes();

            // optional string encrypt = 10;
            /**
             * <code>optional string encrypt = 10;</code>
             */
            boolean hasEncrypt();
            /**
             * <code>optional string encrypt = 10;</code>
             */
            String getEncrypt();
            /**
             * <code>optional string encrypt = 10;</code>
             */
            ByteString
                getEncryptBytes();

            // optional int64 extraLong = 11;
            /**
             * <code>optional int64 extraLong = 11;</code>
             */
            boolean hasExtraLong();
            /**
             * <code>optional int64 extraLong = 11;</code>
             */
            long getExtraLong();

            // optional int32 purchase = 12;
            /**
             * <code>optional int32 purchase = 12;</code>
             */
            boolean hasPurchase();
            /**
             * <code>optional int32 purchase = 12;</code>
             */
            int getPurchase();
        }
        /**
         * Immutable entry of the catalog list. Presence bits follow declaration order from cid at
         * 0x001 to purchase at 0x400. With no repeated field there is no gap, so the message and
         * its builder share one layout. Two string fields carry non-empty defaults, free as "1"
         * and encrypt as "0", and their getters return these when the fields are absent.
         */
        public static final class CatalogItemOrganized extends
            GeneratedMessageLite implements CatalogItemOrganizedOrBuilder {
            /**
             * Used only by Builder.buildPartial, which assigns all fields and the mask right after
             * this call.
             */
            private CatalogItemOrganized(GeneratedMessageLite.Builder builder) {
                super(builder);

            }
            /**
             * Creates the default instance without setting fields; the static block at the end of
             * the class fills it.
             */
            private CatalogItemOrganized(boolean noInit) {}

            /**
             * Shared instance with defaults only. Builder.mergeFrom checks for it by identity, and
             * the clear methods for string fields read their defaults from it.
             */
            private static final CatalogItemOrganized defaultInstance;
            public static CatalogItemOrganized getDefaultInstance() {
                return defaultInstance;
            }

            public CatalogItemOrganized getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Presence mask with bits 0x001 through 0x400 in field order, set during parsing or
             * copied one to one from the builder.
             */
            private int bitField0;
            // optional string cid = 2;
            public static final int CID_FIELD_NUMBER = 2;
            /**
             * Filled from tag 18, which is field 2 length-delimited: (2 << 3) | 2.
             */
            private Object cid_;
            /**
             * <code>optional string cid = 2;</code>
             */
            public boolean hasCid() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional string cid = 2;</code>
             */
            public String getCid() {
                // Returns a cached String, or decodes the bytes and caches the String only when
                // they are valid UTF-8.
                Object ref = cid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        cid_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string cid = 2;</code>
             */
            public ByteString
            getCidBytes() {
                // Encodes once to UTF-8 and caches the bytes for the size and write passes.
                Object ref = cid_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    cid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional string chapterName = 3;
            public static final int CHAPTERNAME_FIELD_NUMBER = 3;
            /**
             * String-or-ByteString holder filled from tag 26: (3 << 3) | 2.
             */
            private Object chapterName_;
            /**
             * <code>optional string chapterName = 3;</code>
             */
            public boolean hasChapterName() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional string chapterName = 3;</code>
             */
            public String getChapterName() {
                // Keeps invalid UTF-8 as bytes and decodes it again on every call; valid bytes are
                // replaced by the String.
                Object ref = chapterName_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        chapterName_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string chapterName = 3;</code>
             */
            public ByteString
            getChapterNameBytes() {
                // Swaps a String for its encoded bytes on first request.
                Object ref = chapterName_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    chapterName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional string url = 4;
            public static final int URL_FIELD_NUMBER = 4;
            /**
             * Filled from tag 34, which is field 4 length-delimited.
             */
            private Object url_;
            /**
             * <code>optional string url = 4;</code>
             */
            public boolean hasUrl() {
                return ((bitField0 & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional string url = 4;</code>
             */
            public String getUrl() {
                // Same validity-gated caching as the other string getters.
                Object ref = url_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string url = 4;</code>
             */
            public ByteString
            getUrlBytes() {
                // Encodes and caches the bytes so serialization encodes them once.
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional int32 intValue5 = 5;
            public static final int INTVALUE5_FIELD_NUMBER = 5;
            /**
             * int32 read from a varint under tag 40; presence bit 0x08.
             */
            private int intValue5_;
            /**
             * <code>optional int32 intValue5 = 5;</code>
             */
            public boolean hasIntValue5() {
                return ((bitField0 & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional int32 intValue5 = 5;</code>
             */
            public int getIntValue5() {
                return intValue5_;
            }

            // optional int32 intValue6 = 6;
            public static final int INTVALUE6_FIELD_NUMBER = 6;
            /**
             * int32 read from tag 48, which is field 6 as a varint: 6 << 3 = 48; presence bit
             * 0x10.
             */
            private int intValue6_;
            /**
             * <code>optional int32 intValue6 = 6;</code>
             */
            public boolean hasIntValue6() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional int32 intValue6 = 6;</code>
             */
            public int getIntValue6() {
                return intValue6_;
            }

            // optional string dataPath = 7;
            public static final int DATAPATH_FIELD_NUMBER = 7;
            /**
             * String-or-ByteString holder filled from tag 58: (7 << 3) | 2.
             */
            private Object dataPath_;
            /**
             * <code>optional string dataPath = 7;</code>
             */
            public boolean hasDataPath() {
                return ((bitField0 & 0x00000020) == 0x00000020);
            }
            /**
             * <code>optional string dataPath = 7;</code>
             */
            public String getDataPath() {
                // Decodes lazily, and caches the String only when the bytes are valid UTF-8.
                Object ref = dataPath_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        dataPath_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string dataPath = 7;</code>
             */
            public ByteString
            getDataPathBytes() {
                // Encodes a cached String once and stores the bytes back.
                Object ref = dataPath_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    dataPath_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional int32 chapterType = 8;
            public static final int CHAPTERTYPE_FIELD_NUMBER = 8;
            /**
             * int32 from tag 64, which is field 8 as a varint; 0 when absent.
             */
            private int chapterType_;
            /**
             * <code>optional int32 chapterType = 8;</code>
             */
            public boolean hasChapterType() {
                return ((bitField0 & 0x00000040) == 0x00000040);
            }
            /**
             * <code>optional int32 chapterType = 8;</code>
             */
            public int getChapterType() {
                return chapterType_;
            }

            // optional string free = 9;
            public static final int FREE_FIELD_NUMBER = 9;
            /**
             * String-typed here. When absent it holds "1", set by initFields, and hasFree is the
             * only way to tell an explicit "1" from the default.
             */
            private Object free_;
            /**
             * <code>optional string free = 9;</code>
             */
            public boolean hasFree() {
                return ((bitField0 & 0x00000080) == 0x00000080);
            }
            /**
             * <code>optional string free = 9;</code>
             */
            public String getFree() {
                // Returns "1" for a message without field 9, because initFields sets that value
                // and parsing leaves it when the tag is missing.
                Object ref = free_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        free_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string free = 9;</code>
             */
            public ByteString
            getFreeBytes() {
                // Encodes the cached value once; for an absent field writeTo never calls this.
                Object ref = free_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    free_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional string encrypt = 10;
            public static final int ENCRYPT_FIELD_NUMBER = 10;
            /**
             * Filled from tag 82, which is field 10 length-delimited: (10 << 3) | 2 = 82. It holds
             * "0" when absent.
             */
            private Object encrypt_;
            /**
             * <code>optional string encrypt = 10;</code>
             */
            public boolean hasEncrypt() {
                return ((bitField0 & 0x00000100) == 0x00000100);
            }
            /**
             * <code>optional string encrypt = 10;</code>
             */
            public String getEncrypt() {
                // Returns "0" for an absent field, since initFields sets it and parsing only
                // overwrites it when tag 82 appears.
                Object ref = encrypt_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs =
                        (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encrypt_ = s;
                    }
                    return s;
                }
            }
            /**
             * <code>optional string encrypt = 10;</code>
             */
            public ByteString
            getEncryptBytes() {
                // Caches the encoded bytes for serialization.
                Object ref = encrypt_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                    encrypt_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            // optional int64 extraLong = 11;
            public static final int EXTRALONG_FIELD_NUMBER = 11;
            /**
             * int64 read and written as a varint; a negative value takes 10 bytes on the wire.
             */
            private long extraLong_;
            /**
             * <code>optional int64 extraLong = 11;</code>
             */
            public boolean hasExtraLong() {
                return ((bitField0 & 0x00000200) == 0x00000200);
            }
            /**
             * <code>optional int64 extraLong = 11;</code>
             */
            public long getExtraLong() {
                return extraLong_;
            }

            // optional int32 purchase = 12;
            public static final int PURCHASE_FIELD_NUMBER = 12;
            /**
             * int32 from tag 96, which is field 12 as a varint: 12 << 3 = 96; presence bit 0x400.
             */
            private int purchase_;
            /**
             * <code>optional int32 purchase = 12;</code>
             */
            public boolean hasPurchase() {
                return ((bitField0 & 0x00000400) == 0x00000400);
            }
            /**
             * <code>optional int32 purchase = 12;</code>
             */
            public int getPurchase() {
                return purchase_;
            }

            /**
             * Applies the field defaults, including "1" for free and "0" for encrypt. It leaves
             * bitField0 untouched, so these defaults count as absent and are not serialized.
             */
            private void initFields() {
                cid_ = "";
                chapterName_ = "";
                url_ = "";
                intValue5_ = 0;
                intValue6_ = 0;
                dataPath_ = "";
                chapterType_ = 0;
                free_ = "1";
                encrypt_ = "0";
                extraLong_ = 0L;
                purchase_ = 0;
            }
            /**
             * Tri-state cache, -1 until first asked; with no required fields it always settles on
             * 1.
             */
            private byte memoizedIsInitialized = -1;
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes the present fields in ascending order, tags 2 through 12. A value equal to
             * its default is still written when its bit is set, so an explicit free of "1"
             * produces bytes.
             */
            public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
                // Memoizes the size before writing, as the outer message's writeTo does.
                getSerializedSize();
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    output.writeBytes(2, getCidBytes());
                }
                if (((bitField0 & 0x00000002) == 0x00000002)) {
                    output.writeBytes(3, getChapterNameBytes());
                }
                if (((bitField0 & 0x00000004) == 0x00000004)) {
                    output.writeBytes(4, getUrlBytes());
                }
                if (((bitField0 & 0x00000008) == 0x00000008)) {
                    output.writeInt32(5, intValue5_);
                }
                if (((bitField0 & 0x00000010) == 0x00000010)) {
                    output.writeInt32(6, intValue6_);
                }
                if (((bitField0 & 0x00000020) == 0x00000020)) {
                    output.writeBytes(7, getDataPathBytes());
                }
                if (((bitField0 & 0x00000040) == 0x00000040)) {
                    output.writeInt32(8, chapterType_);
                }
                if (((bitField0 & 0x00000080) == 0x00000080)) {
                    output.writeBytes(9, getFreeBytes());
                }
                if (((bitField0 & 0x00000100) == 0x00000100)) {
                    output.writeBytes(10, getEncryptBytes());
                }
                if (((bitField0 & 0x00000200) == 0x00000200)) {
                    output.writeInt64(11, extraLong_);
                }
                if (((bitField0 & 0x00000400) == 0x00000400)) {
                    output.writeInt32(12, purchase_);
                }
            }

            private int memoizedSerializedSize = -1;
            /**
             * Sums the tag and value size of each present field. Example: cid "12" with
             * chapterType 1 gives 1 tag + 1 length + 2 data = 4 bytes for cid and 1 tag + 1 value
             * = 2 for chapterType, 6 in all. An extraLong of 2^32 needs 1 tag byte and 5 varint
             * bytes.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                // Any value other than -1 is the final count, valid because the item's values do
                // not change after construction.
                if (size != -1) return size;

                size = 0;
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                        .computeBytesSize(2, getCidBytes());
                }
                if (((bitField0 & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                        .computeBytesSize(3, getChapterNameBytes());
                }
                if (((bitField0 & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                        .computeBytesSize(4, getUrlBytes());
                }
                if (((bitField0 & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream
                        .computeInt32Size(5, intValue5_);
                }
                if (((bitField0 & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream
                        .computeInt32Size(6, intValue6_);
                }
                if (((bitField0 & 0x00000020) == 0x00000020)) {
                    size += CodedOutputStream
                        .computeBytesSize(7, getDataPathBytes());
                }
                if (((bitField0 & 0x00000040) == 0x00000040)) {
                    size += CodedOutputStream
                        .computeInt32Size(8, chapterType_);
                }
                if (((bitField0 & 0x00000080) == 0x00000080)) {
                    size += CodedOutputStream
                        .computeBytesSize(9, getFreeBytes());
                }
                if (((bitField0 & 0x00000100) == 0x00000100)) {
                    size += CodedOutputStream
                        .computeBytesSize(10, getEncryptBytes());
                }
                // computeInt64Size sizes the varint from the full 64-bit value, from 1 byte for
                // small values up to 10 for negatives.
                if (((bitField0 & 0x00000200) == 0x00000200)) {
                    size += CodedOutputStream
                        .computeInt64Size(11, extraLong_);
                }
                if (((bitField0 & 0x00000400) == 0x00000400)) {
                    size += CodedOutputStream
                        .computeInt32Size(12, purchase_);
                }
                // Caches the count that the outer message reads through computeMessageSize and
                // that writeTo relies on.
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Fixed value for Java serialization, which writeReplace below redirects.
             */
            private static final long serialVersionUID = 0L;
            /**
             * Delegates Java serialization to the base class's replacement object.
             */
            @Override
            protected Object writeReplace()
                throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * The parseFrom and parseDelimitedFrom overloads all delegate to PARSER and raise
             * InvalidProtocolBufferException on malformed input.
             */
            public static CatalogItemOrganized parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static CatalogItemOrganized parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static CatalogItemOrganized parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static CatalogItemOrganized parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static CatalogItemOrganized parseFrom(java.io.InputStream input)
                throws java.io.IOException {
                return PARSER.parseFrom(input);
            }
            public static CatalogItemOrganized parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }
            /**
             * Reads a varint length prefix first and then that many bytes, so one stream can hold
             * several items in sequence.
             */
            public static CatalogItemOrganized parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
                return PARSER.parseDelimitedFrom(input);
            }
            public static CatalogItemOrganized parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }
            public static CatalogItemOrganized parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
                return PARSER.parseFrom(input);
            }
            public static CatalogItemOrganized parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Used both by the parseFrom overloads here and by the outer message's parser for each
             * tag-6 record it reads.
             */
            public static Parser<CatalogItemOrganized> PARSER =
                new AbstractParser<CatalogItemOrganized>() {
                    public CatalogItemOrganized parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                        return new CatalogItemOrganized(input, extensionRegistry);
                    }
                };

            /**
             * Gives base-class code a parser for this exact type.
             */
            @Override
            public Parser<CatalogItemOrganized> getParserForType() {
                return PARSER;
            }

            /**
             * Same tag loop as the outer message, without a list to track. Tags here run from 18
             * (field 2, length-delimited) to 96 (field 12, varint). A scalar repeated in the input
             * keeps its last value.
             */
            private CatalogItemOrganized(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                // Starts from the defaults, so a missing free stays "1" and a missing encrypt
                // stays "0".
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 means the input has ended and triggers the exit case below.
                        int tag = input.readTag();
                        switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognized tags go to parseUnknownField, and a false return ends the loop.
                    // writeTo writes only the known fields, so skipped data is not emitted again.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 2, length-delimited: (2 << 3) | 2 = 18. Bytes are stored raw and
                    // decoded later.
                    case 18: {
                        bitField0 |= 0x00000001;
                        cid_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0 |= 0x00000002;
                        chapterName_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0 |= 0x00000004;
                        url_ = input.readBytes();
                        break;
                    }
                    case 40: {
                        bitField0 |= 0x00000008;
                        intValue5_ = input.readInt32();
                        break;
                    }
                    // Field 6 as a varint: (6 << 3) | 0 = 48.
                    case 48: {
                        bitField0 |= 0x00000010;
                        intValue6_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        bitField0 |= 0x00000020;
                        dataPath_ = input.readBytes();
                        break;
                    }
                    case 64: {
                        bitField0 |= 0x00000040;
                        chapterType_ = input.readInt32();
                        break;
                    }
                    // Field 9 as a string: (9 << 3) | 2 = 74. The same tag number belongs to
                    // extraTwo in the outer message, but each message type reads only its own
                    // bytes.
                    case 74: {
                        bitField0 |= 0x00000080;
                        free_ = input.readBytes();
                        break;
                    }
                    case 82: {
                        bitField0 |= 0x00000100;
                        encrypt_ = input.readBytes();
                        break;
                    }
                    // Field 11 as a varint: 11 << 3 = 88, read as a full 64-bit value.
                    case 88: {
                        bitField0 |= 0x00000200;
                        extraLong_ = input.readInt64();
                        break;
                    }
                    // Field 12 as a varint: 12 << 3 = 96.
                    case 96: {
                        bitField0 |= 0x00000400;
                        purchase_ = input.readInt32();
                        break;
                    }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partial item to the exception so a merging builder can keep
                    // what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    // Rewraps other I/O errors so callers see only InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs whether parsing succeeded or not; the item declares no extensions.
                    makeExtensionsImmutable();
                }
            }
            /**
             * Returns a fresh builder whose field initializers hold the defaults, including "1"
             * and "0" for free and encrypt.
             */
            public static Builder newBuilder() { return Builder.create(); }
            public Builder newBuilderForType() { return newBuilder(); }
            @SuppressWarnings("unused")
            public static Builder newBuilder(CatalogItemOrganized prototype) {
                return newBuilder().mergeFrom(prototype);
            }
            /**
             * Starts a builder from this item's current values, leaving this item unchanged.
             */
            public Builder toBuilder() { return newBuilder(this); }

            /**
             * Mutable counterpart of CatalogItemOrganized. It uses the same bit layout as the
             * message, so buildPartial copies the bits one for one. Defaults match the message:
             * "1" for free and "0" for encrypt.
             */
            public static final class Builder extends
                GeneratedMessageLite.Builder<
                    CatalogItemOrganized, Builder>
                implements CatalogItemOrganizedOrBuilder {
                @SuppressWarnings("unused")
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }
                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Restores every default, including the non-empty string defaults, and clears all
                 * eleven presence bits.
                 */
                public Builder clear() {
                    super.clear();
                    cid_ = "";
                    bitField0 = (bitField0 & ~0x00000001);
                    chapterName_ = "";
                    bitField0 = (bitField0 & ~0x00000002);
                    url_ = "";
                    bitField0 = (bitField0 & ~0x00000004);
                    intValue5_ = 0;
                    bitField0 = (bitField0 & ~0x00000008);
                    intValue6_ = 0;
                    bitField0 = (bitField0 & ~0x00000010);
                    dataPath_ = "";
                    bitField0 = (bitField0 & ~0x00000020);
                    chapterType_ = 0;
                    bitField0 = (bitField0 & ~0x00000040);
                    free_ = "1";  //默认免费
                    bitField0 = (bitField0 & ~0x00000080);
                    encrypt_ = "0";  //默认未加密
                    bitField0 = (bitField0 & ~0x00000100);
                    extraLong_ = 0L;
                    bitField0 = (bitField0 & ~0x00000200);
                    purchase_ = 0;
                    bitField0 = (bitField0 & ~0x00000400);
                    return this;
                }

                /**
                 * Copies through a built snapshot. All fields hold immutable values, so the clone
                 * shares nothing mutable with this builder.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public CatalogItemOrganized getDefaultInstanceForType() {
                    return CatalogItemOrganized.getDefaultInstance();
                }

                /**
                 * Cannot fail its initialization check, because the item has no required fields.
                 */
                public CatalogItemOrganized build() {
                    CatalogItemOrganized result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Copies every value, set or not, and mirrors each presence bit in the same
                 * position. For example, a builder mask of 0x481 (cid, free and purchase set)
                 * gives a message mask of 0x481.
                 */
                public CatalogItemOrganized buildPartial() {
                    CatalogItemOrganized result = new CatalogItemOrganized(this);
                    int from_bitField0_ = bitField0;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.cid_ = cid_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.chapterName_ = chapterName_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.url_ = url_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.intValue5_ = intValue5_;
                    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                        to_bitField0_ |= 0x00000010;
                    }
                    result.intValue6_ = intValue6_;
                    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                        to_bitField0_ |= 0x00000020;
                    }
                    result.dataPath_ = dataPath_;
                    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                        to_bitField0_ |= 0x00000040;
                    }
                    result.chapterType_ = chapterType_;
                    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                        to_bitField0_ |= 0x00000080;
                    }
                    result.free_ = free_;
                    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                        to_bitField0_ |= 0x00000100;
                    }
                    result.encrypt_ = encrypt_;
                    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                        to_bitField0_ |= 0x00000200;
                    }
                    result.extraLong_ = extraLong_;
                    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                        to_bitField0_ |= 0x00000400;
                    }
                    result.purchase_ = purchase_;
                    result.bitField0 = to_bitField0_;
                    return result;
                }

                /**
                 * Overwrites only the fields that are set in other. There is no list here, so a
                 * merge never appends anything.
                 */
                public Builder mergeFrom(CatalogItemOrganized other) {
                    // Identity check against the default instance, which has no field set, so the
                    // merge would be a no-op.
                    if (other == CatalogItemOrganized.getDefaultInstance()) return this;
                    if (other.hasCid()) {
                        bitField0 |= 0x00000001;
                        cid_ = other.cid_;

                    }
                    if (other.hasChapterName()) {
                        bitField0 |= 0x00000002;
                        chapterName_ = other.chapterName_;

                    }
                    if (other.hasUrl()) {
                        bitField0 |= 0x00000004;
                        url_ = other.url_;

                    }
                    // Scalar values go through their setters, which set the presence bit as well.
                    if (other.hasIntValue5()) {
                        setIntValue5(other.getIntValue5());
                    }
                    if (other.hasIntValue6()) {
                        setIntValue6(other.getIntValue6());
                    }
                    if (other.hasDataPath()) {
                        bitField0 |= 0x00000020;
                        dataPath_ = other.dataPath_;

                    }
                    if (other.hasChapterType()) {
                        setChapterType(other.getChapterType());
                    }
                    // Copies other's free exactly as stored. An explicitly set "1" is copied and
                    // marked present, while an absent free in other leaves this builder's value
                    // untouched.
                    if (other.hasFree()) {
                        bitField0 |= 0x00000080;
                        free_ = other.free_;

                    }
                    if (other.hasEncrypt()) {
                        bitField0 |= 0x00000100;
                        encrypt_ = other.encrypt_;

                    }
                    if (other.hasExtraLong()) {
                        setExtraLong(other.getExtraLong());
                    }
                    if (other.hasPurchase()) {
                        setPurchase(other.getPurchase());
                    }
                    return this;
                }

                /**
                 * Always true, because the item declares no required fields.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Parses a full item and merges it in. On failure the partial item attached by the
                 * parsing constructor is still merged in the finally block before the exception is
                 * rethrown.
                 */
                public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                    CatalogItemOrganized parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CatalogItemOrganized) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
                /**
                 * Presence mask in the same layout as the message's, from cid at 0x001 to purchase
                 * at 0x400.
                 */
                private int bitField0;

                // optional string cid = 2;
                private Object cid_ = "";
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public boolean hasCid() {
                    return ((bitField0 & 0x00000001) == 0x00000001);
                }
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public String getCid() {
                    // Caches the decoded String with no UTF-8 validity check, unlike the message
                    // getter.
                    Object ref = cid_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        cid_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public ByteString
                getCidBytes() {
                    // Encodes a String once and keeps the bytes; buildPartial passes either form
                    // straight through.
                    Object ref = cid_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        cid_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public Builder setCid(
                    String value) {
                    // Null throws NullPointerException before any state changes; otherwise the
                    // value is stored with bit 0x001.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000001;
                    cid_ = value;

                    return this;
                }
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public Builder clearCid() {
                    // Restores the empty-string default from the default instance and clears
                    // presence.
                    bitField0 = (bitField0 & ~0x00000001);
                    cid_ = getDefaultInstance().getCid();

                    return this;
                }
                /**
                 * <code>optional string cid = 2;</code>
                 */
                public Builder setCidBytes(
                    ByteString value) {
                    // Stores raw bytes without validation and marks cid present.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000001;
                    cid_ = value;

                    return this;
                }

                // optional string chapterName = 3;
                private Object chapterName_ = "";
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public boolean hasChapterName() {
                    return ((bitField0 & 0x00000002) == 0x00000002);
                }
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public String getChapterName() {
                    // Decodes and caches bytes from a merge, with no validity check.
                    Object ref = chapterName_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        chapterName_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public ByteString
                getChapterNameBytes() {
                    Object ref = chapterName_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        chapterName_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public Builder setChapterName(
                    String value) {
                    // Rejects null, then stores the value under bit 0x002.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000002;
                    chapterName_ = value;

                    return this;
                }
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public Builder clearChapterName() {
                    // Clears bit 0x002 and restores the empty default.
                    bitField0 = (bitField0 & ~0x00000002);
                    chapterName_ = getDefaultInstance().getChapterName();

                    return this;
                }
                /**
                 * <code>optional string chapterName = 3;</code>
                 */
                public Builder setChapterNameBytes(
                    ByteString value) {
                    // Stores bytes unchecked under bit 0x002.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000002;
                    chapterName_ = value;

                    return this;
                }

                // optional string url = 4;
                private Object url_ = "";
                /**
                 * <code>optional string url = 4;</code>
                 */
                public boolean hasUrl() {
                    return ((bitField0 & 0x00000004) == 0x00000004);
                }
                /**
                 * <code>optional string url = 4;</code>
                 */
                public String getUrl() {
                    // Decodes lazily and caches the String.
                    Object ref = url_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        url_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string url = 4;</code>
                 */
                public ByteString
                getUrlBytes() {
                    Object ref = url_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        url_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string url = 4;</code>
                 */
                public Builder setUrl(
                    String value) {
                    // Rejects null; any other String, including an empty one, marks url present.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000004;
                    url_ = value;

                    return this;
                }
                /**
                 * <code>optional string url = 4;</code>
                 */
                public Builder clearUrl() {
                    // Clears presence and takes the empty default from the default instance.
                    bitField0 = (bitField0 & ~0x00000004);
                    url_ = getDefaultInstance().getUrl();

                    return this;
                }
                /**
                 * <code>optional string url = 4;</code>
                 */
                public Builder setUrlBytes(
                    ByteString value) {
                    // Accepts bytes as they are and marks url present.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000004;
                    url_ = value;

                    return this;
                }

                // optional int32 intValue5 = 5;
                private int intValue5_ ;
                /**
                 * <code>optional int32 intValue5 = 5;</code>
                 */
                public boolean hasIntValue5() {
                    return ((bitField0 & 0x00000008) == 0x00000008);
                }
                /**
                 * <code>optional int32 intValue5 = 5;</code>
                 */
                public int getIntValue5() {
                    return intValue5_;
                }
                /**
                 * <code>optional int32 intValue5 = 5;</code>
                 */
                public Builder setIntValue5(int value) {
                    // Stores any int, including 0, and marks it present, so an explicit 0 is
                    // written as tag 40 plus one zero byte.
                    bitField0 |= 0x00000008;
                    intValue5_ = value;

                    return this;
                }
                /**
                 * <code>optional int32 intValue5 = 5;</code>
                 */
                public Builder clearIntValue5() {
                    // Clears bit 0x008 and resets the value to 0.
                    bitField0 = (bitField0 & ~0x00000008);
                    intValue5_ = 0;

                    return this;
                }

                // optional int32 intValue6 = 6;
                private int intValue6_ ;
                /**
                 * <code>optional int32 intValue6 = 6;</code>
                 */
                public boolean hasIntValue6() {
                    return ((bitField0 & 0x00000010) == 0x00000010);
                }
                /**
                 * <code>optional int32 intValue6 = 6;</code>
                 */
                public int getIntValue6() {
                    return intValue6_;
                }
                /**
                 * <code>optional int32 intValue6 = 6;</code>
                 */
                public Builder setIntValue6(int value) {
                    // Marks intValue6 present under 0x010 for any value.
                    bitField0 |= 0x00000010;
                    intValue6_ = value;

                    return this;
                }
                /**
                 * <code>optional int32 intValue6 = 6;</code>
                 */
                public Builder clearIntValue6() {
                    // Clears bit 0x010 and resets the value to 0.
                    bitField0 = (bitField0 & ~0x00000010);
                    intValue6_ = 0;

                    return this;
                }

                // optional string dataPath = 7;
                private Object dataPath_ = "";
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public boolean hasDataPath() {
                    return ((bitField0 & 0x00000020) == 0x00000020);
                }
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public String getDataPath() {
                    // Caches the decoded String without checking UTF-8 validity.
                    Object ref = dataPath_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        dataPath_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public ByteString
                getDataPathBytes() {
                    Object ref = dataPath_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        dataPath_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public Builder setDataPath(
                    String value) {
                    // Rejects null before touching state, then stores the value under bit 0x020.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000020;
                    dataPath_ = value;

                    return this;
                }
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public Builder clearDataPath() {
                    // Restores the empty default and clears bit 0x020.
                    bitField0 = (bitField0 & ~0x00000020);
                    dataPath_ = getDefaultInstance().getDataPath();

                    return this;
                }
                /**
                 * <code>optional string dataPath = 7;</code>
                 */
                public Builder setDataPathBytes(
                    ByteString value) {
                    // Stores raw bytes under bit 0x020 without validation.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000020;
                    dataPath_ = value;

                    return this;
                }

                // optional int32 chapterType = 8;
                private int chapterType_ ;
                /**
                 * <code>optional int32 chapterType = 8;</code>
                 */
                public boolean hasChapterType() {
                    return ((bitField0 & 0x00000040) == 0x00000040);
                }
                /**
                 * <code>optional int32 chapterType = 8;</code>
                 */
                public int getChapterType() {
                    return chapterType_;
                }
                /**
                 * <code>optional int32 chapterType = 8;</code>
                 */
                public Builder setChapterType(int value) {
                    // Stores the value under bit 0x040, so even 0 is serialized.
                    bitField0 |= 0x00000040;
                    chapterType_ = value;

                    return this;
                }
                /**
                 * <code>optional int32 chapterType = 8;</code>
                 */
                public Builder clearChapterType() {
                    // Clears bit 0x040 and resets the value to 0.
                    bitField0 = (bitField0 & ~0x00000040);
                    chapterType_ = 0;

                    return this;
                }

                // optional string free = 9;
                private Object free_ = "1";
                /**
                 * <code>optional string free = 9;</code>
                 */
                public boolean hasFree() {
                    // Tells an explicitly set free apart from the "1" the builder starts with.
                    return ((bitField0 & 0x00000080) == 0x00000080);
                }
                /**
                 * <code>optional string free = 9;</code>
                 */
                public String getFree() {
                    // Returns "1" until something sets or merges another value.
                    Object ref = free_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        free_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string free = 9;</code>
                 */
                public ByteString
                getFreeBytes() {
                    Object ref = free_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        free_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string free = 9;</code>
                 */
                public Builder setFree(
                    String value) {
                    // Rejects null; setting "1" explicitly still marks the field present, so it
                    // gets written.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000080;
                    free_ = value;

                    return this;
                }
                /**
                 * <code>optional string free = 9;</code>
                 */
                public Builder clearFree() {
                    // Restores "1" from the default instance rather than the empty string the
                    // other string fields use, and clears bit 0x080.
                    bitField0 = (bitField0 & ~0x00000080);
                    free_ = getDefaultInstance().getFree();

                    return this;
                }
                /**
                 * <code>optional string free = 9;</code>
                 */
                public Builder setFreeBytes(
                    ByteString value) {
                    // Stores raw bytes under bit 0x080 without checking them.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000080;
                    free_ = value;

                    return this;
                }

                // optional string encrypt = 10;
                private Object encrypt_ = "0";
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public boolean hasEncrypt() {
                    // Tells an explicitly set encrypt apart from the starting value "0".
                    return ((bitField0 & 0x00000100) == 0x00000100);
                }
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public String getEncrypt() {
                    // Returns "0" until a value is set or merged.
                    Object ref = encrypt_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        encrypt_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public ByteString
                getEncryptBytes() {
                    Object ref = encrypt_;
                    if (ref instanceof String) {
                        ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                        encrypt_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public Builder setEncrypt(
                    String value) {
                    // Rejects null, then stores the value under bit 0x100; an explicit "0" is also
                    // written.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000100;
                    encrypt_ = value;

                    return this;
                }
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public Builder clearEncrypt() {
                    // Restores "0" from the default instance and clears bit 0x100.
                    bitField0 = (bitField0 & ~0x00000100);
                    encrypt_ = getDefaultInstance().getEncrypt();

                    return this;
                }
                /**
                 * <code>optional string encrypt = 10;</code>
                 */
                public Builder setEncryptBytes(
                    ByteString value) {
                    // Stores unchecked bytes and marks encrypt present.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0 |= 0x00000100;
                    encrypt_ = value;

                    return this;
                }

                // optional int64 extraLong = 11;
                private long extraLong_ ;
                /**
                 * <code>optional int64 extraLong = 11;</code>
                 */
                public boolean hasExtraLong() {
                    return ((bitField0 & 0x00000200) == 0x00000200);
                }
                /**
                 * <code>optional int64 extraLong = 11;</code>
                 */
                public long getExtraLong() {
                    return extraLong_;
                }
                /**
                 * <code>optional int64 extraLong = 11;</code>
                 */
                public Builder setExtraLong(long value) {
                    // Accepts any long, including negatives that take 10 varint bytes when
                    // written.
                    bitField0 |= 0x00000200;
                    extraLong_ = value;

                    return this;
                }
                /**
                 * <code>optional int64 extraLong = 11;</code>
                 */
                public Builder clearExtraLong() {
                    // Clears bit 0x200 and resets the value to 0.
                    bitField0 = (bitField0 & ~0x00000200);
                    extraLong_ = 0L;

                    return this;
                }

                // optional int32 purchase = 12;
                private int purchase_ ;
                /**
                 * <code>optional int32 purchase = 12;</code>
                 */
                public boolean hasPurchase() {
                    return ((bitField0 & 0x00000400) == 0x00000400);
                }
                /**
                 * <code>optional int32 purchase = 12;</code>
                 */
                public int getPurchase() {
                    return purchase_;
                }
                /**
                 * <code>optional int32 purchase = 12;</code>
                 */
                public Builder setPurchase(int value) {
                    // Marks purchase present under 0x400, including a value of 0.
                    bitField0 |= 0x00000400;
                    purchase_ = value;

                    return this;
                }
                /**
                 * <code>optional int32 purchase = 12;</code>
                 */
                public Builder clearPurchase() {
                    // Clears bit 0x400 and resets the value to 0.
                    bitField0 = (bitField0 & ~0x00000400);
                    purchase_ = 0;

                    return this;
                }
            }

            static {
                // The instance is created without field setup and then initialized, so it carries
                // the "1" and "0" string defaults with no presence bit set.
                defaultInstance = new CatalogItemOrganized(true);
                defaultInstance.initFields();
            }
        }

    }

}
