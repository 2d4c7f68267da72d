/*
 * Defines two immutable protobuf-lite messages and a Builder for each. The outer message holds an
 * id, a novel name, a read type, a stability flag and a repeated list of chapter entries. Each
 * chapter entry holds an id, a name, a site, a read type, a string field that defaults to "1", and
 * an int type. A Builder collects values and presence bits, and buildPartial copies them into a
 * new message. Parsing goes the other way: a private constructor reads tags from a
 * CodedInputStream straight into the message fields. Only fields whose presence bit is set are
 * sized and written, and string fields switch lazily between String and ByteString form, caching
 * whichever form was last produced.
 */
package com.baidu.searchbox.reader.cache;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members and nested types. Its constructor is private, so it is never
 * instantiated.
 */
public final class ReaderCatalogProto {
    /**
     * The body is empty because neither message declares extensions, so calling this leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only contract shared by ReaderCatalog and ReaderCatalog.Builder, so reading code can
     * accept either a finished message or one still being assembled.
     */
    public interface ReaderCatalogOrBuilder extends MessageLiteOrBuilder {
        /**
         * Returns the entry at position i of the repeated list. An index outside 0 to count minus
         * 1 fails with the List's IndexOutOfBoundsException.
         */
        ReaderCatalog.ReaderCatalogInfo getCatalogInfoList(int i);

        int getCatalogInfoListCount();

        List<ReaderCatalog.ReaderCatalogInfo> getCatalogInfoListList();

        String getId();

        ByteString getIdBytes();

        boolean getIsStable();

        String getNovelName();

        ByteString getNovelNameBytes();

        ReaderReadTypeProto.ReadType getReadType();

        /**
         * Each has-method reports the field's presence bit, not whether its value differs from the
         * default, so a field explicitly set to its default still reports true.
         */
        boolean hasId();

        boolean hasIsStable();

        boolean hasNovelName();

        boolean hasReadType();
    }

    /**
     * Outer record. The bits of presenceFlags_ are 1 for id, 2 for novelName, 4 for readType and 8
     * for isStable. The repeated catalogInfoList_ has no presence bit; it counts as present
     * exactly when it is non-empty.
     */
    public static final class ReaderCatalog extends GeneratedMessageLite implements ReaderCatalogOrBuilder {
        /**
         * A wire tag is the field number shifted left three bits, ORed with the wire type. For
         * example, field 5 with length-delimited type 2 gives (5<<3)|2 = 42, the case handled by
         * the parsing constructor.
         */
        public static final int CATALOGINFOLIST_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int ISSTABLE_FIELD_NUMBER = 4;
        public static final int NOVELNAME_FIELD_NUMBER = 2;
        /**
         * The read type is field 3 here but field 4 in ReaderCatalogInfo, so its varint tag is 24
         * in this message and 32 in the nested one.
         */
        public static final int READTYPE_FIELD_NUMBER = 3;
        /**
         * Builds each message through the private parsing constructor. The static parseFrom
         * helpers reach this method through AbstractParser, which adds the initialization check on
         * top of it.
         */
        public static Parser<ReaderCatalog> PARSER = new AbstractParser<ReaderCatalog>() {
            public ReaderCatalog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ReaderCatalog(input, extensionRegistry);
            }
        };
        /**
         * Created with the no-init constructor, so its fields stay null until the static block
         * further down calls initFields. That block depends on this field already existing, which
         * static initializer order guarantees.
         */
        private static final ReaderCatalog defaultInstance = new ReaderCatalog(true);
        /**
         * On every path that assigns this field it is a read-only list: the shared empty list, an
         * unmodifiable wrapper, or a list adopted from another message.
         */
        private List<ReaderCatalogInfo> catalogInfoList_;
        /**
         * Holds either a String or the raw ByteString read from the wire. The getters convert
         * between the two and store the converted form back here.
         */
        private Object id_;
        private boolean isStable_;
        private Object novelName_;
        /**
         * Bit mask of which optional fields were explicitly set. writeTo and getSerializedSize
         * consult it to decide what to emit.
         */
        private int presenceFlags_;
        private ReaderReadTypeProto.ReadType readType_;
        /**
         * -1 means not yet computed. Only the value 1 is ever stored by the shown code.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed. The first getSerializedSize call stores the total here.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Chapter entry. The bits of presenceFlags_ are 1 chapterId, 2 chapterName, 4 chapterSite,
         * 8 readType, 16 free and 32 chapterType; the Builder uses the same layout.
         */
        public static final class ReaderCatalogInfo extends GeneratedMessageLite implements ReaderCatalogInfoOrBuilder {
            public static final int CHAPTERID_FIELD_NUMBER = 1;
            public static final int CHAPTERNAME_FIELD_NUMBER = 2;
            public static final int CHAPTERSITE_FIELD_NUMBER = 3;
            /**
             * chapterType is field 6 and free is field 5, so field declaration order differs from
             * wire order. writeTo emits fields in ascending number, 1 through 6.
             */
            public static final int CHAPTERTYPE_FIELD_NUMBER = 6;
            public static final int FREE_FIELD_NUMBER = 5;
            public static final int READTYPE_FIELD_NUMBER = 4;
            /**
             * Parser used both by the static parseFrom helpers and by ReaderCatalog's parsing
             * constructor, which passes it to readMessage for every nested entry.
             */
            public static Parser<ReaderCatalogInfo> PARSER = new AbstractParser<ReaderCatalogInfo>() {
                public ReaderCatalogInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ReaderCatalogInfo(input, extensionRegistry);
                }
            };
            /**
             * Shared instance with no presence bits set. Builders compare against it by identity
             * in mergeFrom so that merging it returns immediately.
             */
            private static final ReaderCatalogInfo defaultInstance = new ReaderCatalogInfo(true);
            private Object chapterId_;
            private Object chapterName_;
            private int chapterType_;
            private Object chapterSite_;
            /**
             * Defaults to the string "1" rather than the empty string, both in initFields and in
             * the Builder.
             */
            private Object free_;
            private int presenceFlags_;
            private ReaderReadTypeProto.ReadType readType_;
            private byte memoizedIsInitialized = (byte) -1;
            private int memoizedSerializedSize = -1;

            /**
             * Builder for a chapter entry. Its fields start at the same defaults as initFields, so
             * a fresh builder and the default instance report identical values.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ReaderCatalogInfo, Builder> implements ReaderCatalogInfoOrBuilder {
                /**
                 * Uses the same bit layout as the message. buildPartial copies all six bits across
                 * unchanged.
                 */
                private int presenceFlags_;
                private int chapterType_;
                private Object chapterId_ = "";
                private Object chapterName_ = "";
                private Object chapterSite_ = "";
                private ReaderReadTypeProto.ReadType readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                /**
                 * Matches the message default of "1", so clearing and then building yields the
                 * same getFree result as an unset field.
                 */
                private Object free_ = "1";

                /**
                 * The called hook has an empty body, so construction only runs the field
                 * initializers above.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                /**
                 * The only place a Builder is instantiated. newBuilder and clone both route
                 * through here.
                 */
                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Resets each field to its default and clears its bit. Each negative mask is the
                 * bitwise complement of one bit, for example -2 is ~1 and -33 is ~32, so starting
                 * flags 63 end at 0.
                 */
                public Builder clear() {
                    super.clear();
                    this.chapterId_ = "";
                    this.presenceFlags_ &= -2;
                    this.chapterName_ = "";
                    this.presenceFlags_ &= -3;
                    this.chapterSite_ = "";
                    this.presenceFlags_ &= -5;
                    this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                    this.presenceFlags_ &= -9;
                    this.free_ = "1";
                    this.presenceFlags_ &= -17;
                    this.chapterType_ = 0;
                    this.presenceFlags_ &= -33;
                    return this;
                }

                /**
                 * Snapshots the current state through buildPartial and merges it into a fresh
                 * builder. The copied values are Strings, ByteStrings, enums and ints, so the two
                 * builders share no mutable state afterwards.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public ReaderCatalogInfo getDefaultInstanceForType() {
                    return ReaderCatalogInfo.getDefaultInstance();
                }

                /**
                 * The result's isInitialized always returns true because it only ever stores 1 in
                 * its memo, so the exception branch is not reached by the shown code.
                 */
                public ReaderCatalogInfo build() {
                    ReaderCatalogInfo result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                /**
                 * Copies every value whether or not its bit is set, so unset fields carry their
                 * defaults into the message. i starts as 1 and is zeroed when bit 1 is absent,
                 * then the other bits are ORed in. Traced with flags 37 (bits 1, 4, 32): i stays
                 * 1, gains 4 and 32, and the result's flags are 37.
                 */
                public ReaderCatalogInfo buildPartial() {
                    int i = 1;
                    // The superclass constructor takes the builder. The fields of result are
                    // assigned by the lines that follow, not by this constructor.
                    ReaderCatalogInfo result = new ReaderCatalogInfo((com.google.protobuf.GeneratedMessageLite.Builder) this);
                    int from_bitField0_ = this.presenceFlags_;
                    if ((from_bitField0_ & 1) != 1) {
                        i = 0;
                    }
                    result.chapterId_ = this.chapterId_;
                    if ((from_bitField0_ & 2) == 2) {
                        i |= 2;
                    }
                    result.chapterName_ = this.chapterName_;
                    if ((from_bitField0_ & 4) == 4) {
                        i |= 4;
                    }
                    result.chapterSite_ = this.chapterSite_;
                    if ((from_bitField0_ & 8) == 8) {
                        i |= 8;
                    }
                    result.readType_ = this.readType_;
                    if ((from_bitField0_ & 16) == 16) {
                        i |= 16;
                    }
                    result.free_ = this.free_;
                    if ((from_bitField0_ & 32) == 32) {
                        i |= 32;
                    }
                    result.chapterType_ = this.chapterType_;
                    result.presenceFlags_ = i;
                    return result;
                }

                /**
                 * Only fields marked present in other overwrite this builder; unset fields keep
                 * their current values. For example, a builder with chapterName "A" merged with an
                 * entry that only has chapterId "x" ends up with both set.
                 */
                public Builder mergeFrom(ReaderCatalogInfo other) {
                    if (other == ReaderCatalogInfo.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasChapterId()) {
                        this.presenceFlags_ |= 1;
                        // Copies the stored object as-is, String or ByteString, so no UTF-8
                        // decoding happens during a merge.
                        this.chapterId_ = other.chapterId_;
                    }
                    if (other.hasChapterName()) {
                        this.presenceFlags_ |= 2;
                        this.chapterName_ = other.chapterName_;
                    }
                    if (other.hasChapterSite()) {
                        this.presenceFlags_ |= 4;
                        this.chapterSite_ = other.chapterSite_;
                    }
                    if (other.hasReadType()) {
                        // Goes through the setter, which sets bit 8 and rejects null. getReadType
                        // never returns null, so the null check cannot fire here.
                        setReadType(other.getReadType());
                    }
                    if (other.hasFree()) {
                        this.presenceFlags_ |= 16;
                        this.free_ = other.free_;
                    }
                    if (other.hasChapterType()) {
                        setChapterType(other.getChapterType());
                    }
                    return this;
                }

                /**
                 * No field is required, so a builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Parses a complete separate message and then merges it, so fields already set
                 * here survive unless the stream sets them again.
                 */
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    ReaderCatalogInfo parsedMessage = null;
                    ReaderCatalogInfo parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = (ReaderCatalogInfo) ReaderCatalogInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Keeps the partially read message so the outer handler can merge what
                            // was read before the error.
                            parsedMessage = (ReaderCatalogInfo) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        // Rethrows after the merge, so on failure the builder already holds the
                        // fields that were read before the bad data.
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasChapterId() {
                    return (this.presenceFlags_ & 1) == 1;
                }

                /**
                 * Decodes a ByteString as UTF-8 and caches the String without checking validity,
                 * unlike the message getter, which caches only valid UTF-8.
                 */
                public String getChapterId() {
                    Object ref = this.chapterId_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.chapterId_ = s;
                    return s;
                }

                /**
                 * Encodes the String as UTF-8 once and stores the ByteString back, so repeated
                 * calls reuse it until a String getter swaps the form again.
                 */
                public ByteString getChapterIdBytes() {
                    Object ref = this.chapterId_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.chapterId_ = b;
                    return b;
                }

                /**
                 * Null is rejected before any state changes, so a failed call leaves both the
                 * value and bit 1 untouched.
                 */
                public Builder setChapterId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 1;
                    this.chapterId_ = value;
                    return this;
                }

                /**
                 * Stores the bytes unchecked. Any UTF-8 interpretation is deferred to
                 * getChapterId.
                 */
                public Builder setChapterIdBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 1;
                    this.chapterId_ = value;
                    return this;
                }

                /**
                 * Takes the default from the default instance, which is the empty string set by
                 * initFields.
                 */
                public Builder clearChapterId() {
                    this.presenceFlags_ &= -2;
                    this.chapterId_ = ReaderCatalogInfo.getDefaultInstance().getChapterId();
                    return this;
                }

                public boolean hasChapterName() {
                    return (this.presenceFlags_ & 2) == 2;
                }

                public String getChapterName() {
                    Object ref = this.chapterName_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.chapterName_ = s;
                    return s;
                }

                public ByteString getChapterNameBytes() {
                    Object ref = this.chapterName_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.chapterName_ = b;
                    return b;
                }

                public Builder setChapterName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 2;
                    this.chapterName_ = value;
                    return this;
                }

                public Builder setChapterNameBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 2;
                    this.chapterName_ = value;
                    return this;
                }

                public Builder clearChapterName() {
                    this.presenceFlags_ &= -3;
                    this.chapterName_ = ReaderCatalogInfo.getDefaultInstance().getChapterName();
                    return this;
                }

                public boolean hasChapterSite() {
                    return (this.presenceFlags_ & 4) == 4;
                }

                public String getChapterSite() {
                    Object ref = this.chapterSite_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.chapterSite_ = s;
                    return s;
                }

                public ByteString getChapterSiteBytes() {
                    Object ref = this.chapterSite_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.chapterSite_ = b;
                    return b;
                }

                public Builder setChapterSite(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 4;
                    this.chapterSite_ = value;
                    return this;
                }

                public Builder setChapterSiteBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 4;
                    this.chapterSite_ = value;
                    return this;
                }

                public Builder clearChapterSite() {
                    this.presenceFlags_ &= -5;
                    this.chapterSite_ = ReaderCatalogInfo.getDefaultInstance().getChapterSite();
                    return this;
                }

                public boolean hasReadType() {
                    return (this.presenceFlags_ & 8) == 8;
                }

                /**
                 * Returns the stored value even when bit 8 is clear, which is ORGANIZED_REMOTE
                 * until a setter or merge changes it.
                 */
                public ReaderReadTypeProto.ReadType getReadType() {
                    return this.readType_;
                }

                public Builder setReadType(ReaderReadTypeProto.ReadType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 8;
                    this.readType_ = value;
                    return this;
                }

                /**
                 * Restores ORGANIZED_REMOTE directly and clears bit 8 (-9 is ~8).
                 */
                public Builder clearReadType() {
                    this.presenceFlags_ &= -9;
                    this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                    return this;
                }

                public boolean hasFree() {
                    return (this.presenceFlags_ & 16) == 16;
                }

                /**
                 * Yields "1" when unset, because that is the builder's initial value.
                 */
                public String getFree() {
                    Object ref = this.free_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    String s = ((ByteString) ref).toStringUtf8();
                    this.free_ = s;
                    return s;
                }

                public ByteString getFreeBytes() {
                    Object ref = this.free_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.free_ = b;
                    return b;
                }

                public Builder setFree(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 16;
                    this.free_ = value;
                    return this;
                }

                public Builder setFreeBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.presenceFlags_ |= 16;
                    this.free_ = value;
                    return this;
                }

                /**
                 * The default instance's getFree returns "1", so clearing restores "1" rather than
                 * an empty string.
                 */
                public Builder clearFree() {
                    this.presenceFlags_ &= -17;
                    this.free_ = ReaderCatalogInfo.getDefaultInstance().getFree();
                    return this;
                }

                public boolean hasChapterType() {
                    return (this.presenceFlags_ & 32) == 32;
                }

                /**
                 * Returns 0 when unset. Use hasChapterType to tell an explicit 0 from absence.
                 */
                public int getChapterType() {
                    return this.chapterType_;
                }

                /**
                 * Accepts any int, including negative values, which cost ten bytes on the wire.
                 */
                public Builder setChapterType(int value) {
                    this.presenceFlags_ |= 32;
                    this.chapterType_ = value;
                    return this;
                }

                public Builder clearChapterType() {
                    this.presenceFlags_ &= -33;
                    this.chapterType_ = 0;
                    return this;
                }
            }

            static {
                // Fills the default instance, whose fields are null after the no-init constructor.
                // It must run before getDefaultInstance callers read any field.
                defaultInstance.initFields();
            }

            /**
             * Runs initFields first so fields absent from the input read as defaults. It then
             * loops over tags until tag 0, which readTag returns at end of input, or until
             * parseUnknownField reports false.
             */
            private ReaderCatalogInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (1<<3)|2, field 1 length-delimited. The raw bytes are
                            // stored and decoded only when a String getter is called.
                            case 10:
                                this.presenceFlags_ |= 1;
                                this.chapterId_ = input.readBytes();
                                break;
                            // Tag 18 is (2<<3)|2 for the chapter name, and tag 26 below is
                            // (3<<3)|2 for the site.
                            case 18:
                                this.presenceFlags_ |= 2;
                                this.chapterName_ = input.readBytes();
                                break;
                            case 26:
                                this.presenceFlags_ |= 4;
                                this.chapterSite_ = input.readBytes();
                                break;
                            case 32: {
                                // Bit 8 is set only for a recognised enum number, so an
                                // unrecognised value leaves hasReadType false and getReadType at
                                // ORGANIZED_REMOTE.
                                ReaderReadTypeProto.ReadType value = ReaderReadTypeProto.ReadType.valueOf(input.readEnum());
                                // unknown enum numbers are skipped
                                if (value != null) {
                                    this.presenceFlags_ |= 8;
                                    this.readType_ = value;
                                }
                                break;
                            }
                            // Tag 42 is (5<<3)|2, field 5 length-delimited.
                            case 42:
                                this.presenceFlags_ |= 16;
                                this.free_ = input.readBytes();
                                break;
                            // Tag 48 is (6<<3)|0, field 6 varint, read as a signed 32-bit int.
                            case 48:
                                this.presenceFlags_ |= 32;
                                this.chapterType_ = input.readInt32();
                                break;
                            // Receives every other tag, including a known field number sent with
                            // an unexpected wire type. For example, field 1 as a varint arrives as
                            // tag 8, not 10, and lands here.
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partially filled message so Builder.mergeFrom can recover the
                    // fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Wraps any other I/O failure in the protobuf exception type with the same
                    // unfinished message attached.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on both success and failure, so an unfinished message is finalised the
                    // same way as a complete one.
                    makeExtensionsImmutable();
                }
            }

            /**
             * Leaves the message fields unassigned; buildPartial writes all of them immediately
             * after this call.
             */
            private ReaderCatalogInfo(com.google.protobuf.GeneratedMessageLite.Builder builder) {
                super(builder);
            }

            /**
             * Used only for defaultInstance. The fields stay null until the static block calls
             * initFields.
             */
            private ReaderCatalogInfo(boolean noInit) {
            }

            /**
             * Default values shared by the parsing constructor and the default instance. The
             * Builder's field initializers repeat the same values.
             */
            private void initFields() {
                this.chapterId_ = "";
                this.chapterName_ = "";
                this.chapterSite_ = "";
                this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                this.free_ = "1";
                this.chapterType_ = 0;
            }

            public Parser<ReaderCatalogInfo> getParserForType() {
                return PARSER;
            }

            public boolean hasChapterId() {
                return (this.presenceFlags_ & 1) == 1;
            }

            /**
             * Caches the decoded String only when the bytes are valid UTF-8. Otherwise the
             * ByteString is kept, so getChapterIdBytes still returns the original bytes, and each
             * call here decodes again.
             */
            public String getChapterId() {
                Object ref = this.chapterId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.chapterId_ = s;
                }
                return s;
            }

            /**
             * Encodes once and stores the ByteString back. The field can flip between forms across
             * calls without changing the value a getter returns.
             */
            public ByteString getChapterIdBytes() {
                Object ref = this.chapterId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.chapterId_ = b;
                return b;
            }

            public boolean hasChapterName() {
                return (this.presenceFlags_ & 2) == 2;
            }

            public String getChapterName() {
                Object ref = this.chapterName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.chapterName_ = s;
                }
                return s;
            }

            public ByteString getChapterNameBytes() {
                Object ref = this.chapterName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.chapterName_ = b;
                return b;
            }

            public boolean hasChapterSite() {
                return (this.presenceFlags_ & 4) == 4;
            }

            public String getChapterSite() {
                Object ref = this.chapterSite_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.chapterSite_ = s;
                }
                return s;
            }

            public ByteString getChapterSiteBytes() {
                Object ref = this.chapterSite_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.chapterSite_ = b;
                return b;
            }

            public boolean hasReadType() {
                return (this.presenceFlags_ & 8) == 8;
            }

            /**
             * Never null: it is ORGANIZED_REMOTE by default, and the parsing constructor assigns
             * only non-null valueOf results.
             */
            public ReaderReadTypeProto.ReadType getReadType() {
                return this.readType_;
            }

            public boolean hasFree() {
                return (this.presenceFlags_ & 16) == 16;
            }

            /**
             * Returns "1" when the field was never set or parsed.
             */
            public String getFree() {
                Object ref = this.free_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.free_ = s;
                }
                return s;
            }

            public ByteString getFreeBytes() {
                Object ref = this.free_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.free_ = b;
                return b;
            }

            public boolean hasChapterType() {
                return (this.presenceFlags_ & 32) == 32;
            }

            public int getChapterType() {
                return this.chapterType_;
            }

            /**
             * All presence bits are clear, so writeTo on this instance writes nothing and
             * getSerializedSize returns 0.
             */
            public static ReaderCatalogInfo getDefaultInstance() {
                return defaultInstance;
            }

            public ReaderCatalogInfo getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * No field is required, so the first call stores 1 and every later call returns true
             * from the memo.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return true;
                }
                if (isInitialized == (byte) 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            /**
             * Calls getSerializedSize first to fill the size memo before writing. Fields go out in
             * ascending field number and only when their bit is set, so a default is sent only if
             * it was set explicitly.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((this.presenceFlags_ & 1) == 1) {
                    output.writeBytes(1, getChapterIdBytes());
                }
                if ((this.presenceFlags_ & 2) == 2) {
                    output.writeBytes(2, getChapterNameBytes());
                }
                if ((this.presenceFlags_ & 4) == 4) {
                    output.writeBytes(3, getChapterSiteBytes());
                }
                if ((this.presenceFlags_ & 8) == 8) {
                    // The enum is written by its number, so the reader's valueOf must know that
                    // number or the field is dropped as unset.
                    output.writeEnum(4, this.readType_.getNumber());
                }
                if ((this.presenceFlags_ & 16) == 16) {
                    output.writeBytes(5, getFreeBytes());
                }
                if ((this.presenceFlags_ & 32) == 32) {
                    // Negative values are written as ten-byte varints, so -1 costs 11 bytes
                    // including the tag.
                    output.writeInt32(6, this.chapterType_);
                }
            }

            /**
             * Sums the encoded size of each present field and memoizes the total. For example,
             * chapterId "abc" alone gives 1 tag byte, 1 length byte and 3 data bytes, 5 in total;
             * adding chapterType -1 adds 1 plus 10, for 16.
             */
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.presenceFlags_ & 1) == 1) {
                    // Written as an assignment because this is the first possible contribution
                    // after size was reset to zero.
                    size = 0 + CodedOutputStream.computeBytesSize(1, getChapterIdBytes());
                }
                if ((this.presenceFlags_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, getChapterNameBytes());
                }
                if ((this.presenceFlags_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, getChapterSiteBytes());
                }
                if ((this.presenceFlags_ & 8) == 8) {
                    size += CodedOutputStream.computeEnumSize(4, this.readType_.getNumber());
                }
                if ((this.presenceFlags_ & 16) == 16) {
                    size += CodedOutputStream.computeBytesSize(5, getFreeBytes());
                }
                if ((this.presenceFlags_ & 32) == 32) {
                    size += CodedOutputStream.computeInt32Size(6, this.chapterType_);
                }
                // The cache stays valid because presence bits and values are not changed after
                // construction; the lazy string swaps keep the same content.
                this.memoizedSerializedSize = size;
                return size;
            }

            /**
             * Java serialization replaces this object with whatever the superclass's writeReplace
             * returns.
             */
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Every static parse helper delegates to PARSER. Its initialization check always
             * passes here, so failures come only from malformed input or I/O.
             */
            public static ReaderCatalogInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (ReaderCatalogInfo) PARSER.parseFrom(data);
            }

            public static ReaderCatalogInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ReaderCatalogInfo) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ReaderCatalogInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (ReaderCatalogInfo) PARSER.parseFrom(data);
            }

            public static ReaderCatalogInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (ReaderCatalogInfo) PARSER.parseFrom(data, extensionRegistry);
            }

            public static ReaderCatalogInfo parseFrom(InputStream input) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseFrom(input);
            }

            public static ReaderCatalogInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then parses exactly that many bytes, allowing
             * several messages to be read from one stream in sequence.
             */
            public static ReaderCatalogInfo parseDelimitedFrom(InputStream input) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseDelimitedFrom(input);
            }

            public static ReaderCatalogInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static ReaderCatalogInfo parseFrom(CodedInputStream input) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseFrom(input);
            }

            public static ReaderCatalogInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (ReaderCatalogInfo) PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Returns a builder with every field at its default and no bits set.
             */
            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Merges only the fields set in prototype. Passing the default instance yields a plain
             * empty builder.
             */
            public static Builder newBuilder(ReaderCatalogInfo prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }
        }

        /**
         * Read contract shared by ReaderCatalogInfo and its Builder. Each has-method reports
         * presence, and each getter returns the default when the field is absent.
         */
        public interface ReaderCatalogInfoOrBuilder extends MessageLiteOrBuilder {
            String getChapterId();

            ByteString getChapterIdBytes();

            String getChapterName();

            ByteString getChapterNameBytes();

            String getChapterSite();

            ByteString getChapterSiteBytes();

            int getChapterType();

            String getFree();

            ByteString getFreeBytes();

            ReaderReadTypeProto.ReadType getReadType();

            boolean hasChapterId();

            boolean hasChapterName();

            boolean hasChapterSite();

            boolean hasChapterType();

            boolean hasFree();

            boolean hasReadType();
        }

        /**
         * Builder for the outer record. Bits 1 to 8 track presence as in the message. Bit 16
         * instead marks catalogInfoList_ as a private ArrayList owned by this builder; when clear,
         * the list may be shared and read-only and must be copied before any change.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ReaderCatalog, Builder> implements ReaderCatalogOrBuilder {
            /**
             * Starts as the shared immutable empty list, so the first add goes through
             * ensureCatalogInfoListIsMutable and copies it.
             */
            private List<ReaderCatalogInfo> catalogInfoList_ = Collections.emptyList();
            private Object id_ = "";
            private boolean isStable_;
            private Object novelName_ = "";
            private int presenceFlags_;
            private ReaderReadTypeProto.ReadType readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and drops list ownership (bit 16), so the next list change copies
             * instead of touching a list already handed to a built message.
             */
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.presenceFlags_ &= -2;
                this.novelName_ = "";
                this.presenceFlags_ &= -3;
                this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                this.presenceFlags_ &= -5;
                this.isStable_ = false;
                this.presenceFlags_ &= -9;
                this.catalogInfoList_ = Collections.emptyList();
                this.presenceFlags_ &= -17;
                return this;
            }

            /**
             * buildPartial freezes this builder's list and clears its bit 16. The original and the
             * clone then share one read-only list until either copies it on its next change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ReaderCatalog getDefaultInstanceForType() {
                return ReaderCatalog.getDefaultInstance();
            }

            public ReaderCatalog build() {
                ReaderCatalog result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies bits 1 to 8 into the result but never bit 16. For example, builder flags 27
             * (bits 1, 2, 8, 16) give the result 11, and the builder itself also ends at 11 after
             * the list is frozen.
             */
            public ReaderCatalog buildPartial() {
                int i = 1;
                ReaderCatalog result = new ReaderCatalog((com.google.protobuf.GeneratedMessageLite.Builder) this);
                int from_bitField0_ = this.presenceFlags_;
                if ((from_bitField0_ & 1) != 1) {
                    i = 0;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    i |= 2;
                }
                result.novelName_ = this.novelName_;
                if ((from_bitField0_ & 4) == 4) {
                    i |= 4;
                }
                result.readType_ = this.readType_;
                if ((from_bitField0_ & 8) == 8) {
                    i |= 8;
                }
                result.isStable_ = this.isStable_;
                // Wraps the builder's own ArrayList as read-only and drops ownership. The message
                // and builder then share it, and a later builder change copies first instead of
                // altering the built message.
                if ((this.presenceFlags_ & 16) == 16) {
                    this.catalogInfoList_ = Collections.unmodifiableList(this.catalogInfoList_);
                    this.presenceFlags_ &= -17;
                }
                result.catalogInfoList_ = this.catalogInfoList_;
                // i never contains bit 16, so the message's flags describe only the four scalar
                // fields.
                result.presenceFlags_ = i;
                return result;
            }

            /**
             * Scalar fields set in other overwrite this builder's values, while list entries are
             * appended. For example, entries [a] merged with [b, c] become [a, b, c].
             */
            public Builder mergeFrom(ReaderCatalog other) {
                if (other == ReaderCatalog.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.presenceFlags_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasNovelName()) {
                    this.presenceFlags_ |= 2;
                    this.novelName_ = other.novelName_;
                }
                if (other.hasReadType()) {
                    setReadType(other.getReadType());
                }
                if (other.hasIsStable()) {
                    setIsStable(other.getIsStable());
                }
                if (!other.catalogInfoList_.isEmpty()) {
                    // An empty list here adopts the other message's read-only list without
                    // copying. Clearing bit 16 records that it is not owned, so a later change
                    // copies it.
                    if (this.catalogInfoList_.isEmpty()) {
                        this.catalogInfoList_ = other.catalogInfoList_;
                        this.presenceFlags_ &= -17;
                    } else {
                        // Otherwise ownership is taken first, by copying if needed, so appending
                        // never writes into a list shared with a built message.
                        ensureCatalogInfoListIsMutable();
                        this.catalogInfoList_.addAll(other.catalogInfoList_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Same partial-merge behaviour as the chapter builder: on a parse error the fields
             * read so far, including already parsed entries, are merged before the exception is
             * rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ReaderCatalog parsedMessage = null;
                ReaderCatalog parsedMessage2;
                try {
                    try {
                        parsedMessage2 = (ReaderCatalog) ReaderCatalog.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ReaderCatalog) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasId() {
                return (this.presenceFlags_ & 1) == 1;
            }

            /**
             * Caches the decoded String without a UTF-8 validity check, the same as the chapter
             * builder's getters.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null is rejected before bit 1 or the value changes.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.presenceFlags_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.presenceFlags_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.presenceFlags_ &= -2;
                this.id_ = ReaderCatalog.getDefaultInstance().getId();
                return this;
            }

            public boolean hasNovelName() {
                return (this.presenceFlags_ & 2) == 2;
            }

            public String getNovelName() {
                Object ref = this.novelName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.novelName_ = s;
                return s;
            }

            public ByteString getNovelNameBytes() {
                Object ref = this.novelName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.novelName_ = b;
                return b;
            }

            public Builder setNovelName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.presenceFlags_ |= 2;
                this.novelName_ = value;
                return this;
            }

            public Builder setNovelNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.presenceFlags_ |= 2;
                this.novelName_ = value;
                return this;
            }

            public Builder clearNovelName() {
                this.presenceFlags_ &= -3;
                this.novelName_ = ReaderCatalog.getDefaultInstance().getNovelName();
                return this;
            }

            public boolean hasReadType() {
                return (this.presenceFlags_ & 4) == 4;
            }

            public ReaderReadTypeProto.ReadType getReadType() {
                return this.readType_;
            }

            /**
             * Null is rejected, so the builder's read type is never null.
             */
            public Builder setReadType(ReaderReadTypeProto.ReadType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.presenceFlags_ |= 4;
                this.readType_ = value;
                return this;
            }

            public Builder clearReadType() {
                this.presenceFlags_ &= -5;
                this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
                return this;
            }

            public boolean hasIsStable() {
                return (this.presenceFlags_ & 8) == 8;
            }

            /**
             * Returns false when unset; hasIsStable tells an explicit false from absence.
             */
            public boolean getIsStable() {
                return this.isStable_;
            }

            public Builder setIsStable(boolean value) {
                this.presenceFlags_ |= 8;
                this.isStable_ = value;
                return this;
            }

            public Builder clearIsStable() {
                this.presenceFlags_ &= -9;
                this.isStable_ = false;
                return this;
            }

            /**
             * Copy-on-write guard. A new ArrayList is made only when bit 16 is clear, so several
             * edits in a row copy at most once.
             */
            private void ensureCatalogInfoListIsMutable() {
                if ((this.presenceFlags_ & 16) != 16) {
                    this.catalogInfoList_ = new ArrayList<ReaderCatalogInfo>(this.catalogInfoList_);
                    this.presenceFlags_ |= 16;
                }
            }

            /**
             * Wraps the list as read-only, so callers cannot change the builder's entries through
             * the returned list.
             */
            public List<ReaderCatalogInfo> getCatalogInfoListList() {
                return Collections.unmodifiableList(this.catalogInfoList_);
            }

            public int getCatalogInfoListCount() {
                return this.catalogInfoList_.size();
            }

            /**
             * An out-of-range index fails with the List's IndexOutOfBoundsException.
             */
            public ReaderCatalogInfo getCatalogInfoList(int index) {
                return (ReaderCatalogInfo) this.catalogInfoList_.get(index);
            }

            /**
             * Replaces an existing position only. Index must be from 0 to count minus 1, and null
             * is rejected before the list is copied.
             */
            public Builder setCatalogInfoList(int index, ReaderCatalogInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.set(index, value);
                return this;
            }

            /**
             * Builds the entry first. ReaderCatalogInfo's build cannot fail for missing fields,
             * since that message has none required.
             */
            public Builder setCatalogInfoList(int index, ReaderCatalogInfo.Builder builderForValue) {
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.set(index, builderForValue.build());
                return this;
            }

            public Builder addCatalogInfoList(ReaderCatalogInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.add(value);
                return this;
            }

            /**
             * Inserts at index and shifts later entries up by one. An index equal to the count
             * appends.
             */
            public Builder addCatalogInfoList(int index, ReaderCatalogInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.add(index, value);
                return this;
            }

            public Builder addCatalogInfoList(ReaderCatalogInfo.Builder builderForValue) {
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.add(builderForValue.build());
                return this;
            }

            public Builder addCatalogInfoList(int index, ReaderCatalogInfo.Builder builderForValue) {
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Takes ownership of the list first, then the library helper appends each value in
             * iteration order.
             */
            public Builder addAllCatalogInfoList(Iterable<? extends ReaderCatalogInfo> values) {
                ensureCatalogInfoListIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.catalogInfoList_);
                return this;
            }

            /**
             * Removes the entry and shifts later ones down. An out-of-range index fails with
             * IndexOutOfBoundsException.
             */
            public Builder removeCatalogInfoList(int index) {
                ensureCatalogInfoListIsMutable();
                this.catalogInfoList_.remove(index);
                return this;
            }

            /**
             * Replaces the reference instead of clearing the list in place, so a list shared with
             * a built message keeps its entries.
             */
            public Builder clearCatalogInfoList() {
                this.catalogInfoList_ = Collections.emptyList();
                this.presenceFlags_ &= -17;
                return this;
            }
        }

        static {
            // Fills the outer default instance after its no-init construction; until then its list
            // reference is null.
            defaultInstance.initFields();
        }

        /**
         * mutableFlags is a local marker recording whether this parse allocated its own ArrayList.
         * It decides whether the finally block needs to wrap the list.
         */
        private ReaderCatalog(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutableFlags = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.presenceFlags_ |= 1;
                            this.id_ = input.readBytes();
                            break;
                        case 18:
                            this.presenceFlags_ |= 2;
                            this.novelName_ = input.readBytes();
                            break;
                        // Tag 24 is (3<<3)|0, field 3 varint, the read type for this message.
                        case 24: {
                            ReaderReadTypeProto.ReadType value = ReaderReadTypeProto.ReadType.valueOf(input.readEnum());
                            // unknown enum numbers are skipped
                            if (value != null) {
                                this.presenceFlags_ |= 4;
                                this.readType_ = value;
                            }
                            break;
                        }
                        // Tag 32 is (4<<3)|0, field 4 varint. Any nonzero varint reads as true.
                        case 32:
                            this.presenceFlags_ |= 8;
                            this.isStable_ = input.readBool();
                            break;
                        // Tag 42 is (5<<3)|2. Each occurrence adds one entry in wire order, and
                        // the list is allocated on the first one so inputs without entries keep
                        // the shared empty list.
                        case 42:
                            if ((mutableFlags & 16) != 16) {
                                this.catalogInfoList_ = new ArrayList<ReaderCatalogInfo>();
                                mutableFlags |= 16;
                            }
                            // readMessage reads the length prefix and parses that many bytes with
                            // the nested parser. A failure inside an entry surfaces in the catch
                            // blocks below with this outer message as the unfinished one.
                            this.catalogInfoList_.add(input.readMessage(ReaderCatalogInfo.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list on failure as well, so even an unfinished message exposes only
                // a read-only list.
                if ((mutableFlags & 16) == 16) {
                    this.catalogInfoList_ = Collections.unmodifiableList(this.catalogInfoList_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Assigns no fields itself; the Builder's buildPartial sets them all after this call.
         */
        private ReaderCatalog(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ReaderCatalog(boolean noInit) {
        }

        /**
         * Defaults shared by the parsing constructor and the default instance. The list starts as
         * the shared immutable empty list.
         */
        private void initFields() {
            this.id_ = "";
            this.novelName_ = "";
            this.readType_ = ReaderReadTypeProto.ReadType.ORGANIZED_REMOTE;
            this.isStable_ = false;
            this.catalogInfoList_ = Collections.emptyList();
        }

        public Parser<ReaderCatalog> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.presenceFlags_ & 1) == 1;
        }

        /**
         * Caches the String only for valid UTF-8 input. Invalid bytes stay as a ByteString and are
         * decoded again on each call.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasNovelName() {
            return (this.presenceFlags_ & 2) == 2;
        }

        public String getNovelName() {
            Object ref = this.novelName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.novelName_ = s;
            }
            return s;
        }

        public ByteString getNovelNameBytes() {
            Object ref = this.novelName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.novelName_ = b;
            return b;
        }

        public boolean hasReadType() {
            return (this.presenceFlags_ & 4) == 4;
        }

        public ReaderReadTypeProto.ReadType getReadType() {
            return this.readType_;
        }

        public boolean hasIsStable() {
            return (this.presenceFlags_ & 8) == 8;
        }

        public boolean getIsStable() {
            return this.isStable_;
        }

        /**
         * Returns the field directly without wrapping, relying on it being read-only on every path
         * that assigns it.
         */
        public List<ReaderCatalogInfo> getCatalogInfoListList() {
            return this.catalogInfoList_;
        }

        /**
         * Same list typed through the read-only interface; entries are ReaderCatalogInfo
         * instances.
         */
        public List<? extends ReaderCatalogInfoOrBuilder> getCatalogInfoListOrBuilderList() {
            return this.catalogInfoList_;
        }

        public int getCatalogInfoListCount() {
            return this.catalogInfoList_.size();
        }

        public ReaderCatalogInfo getCatalogInfoList(int index) {
            return (ReaderCatalogInfo) this.catalogInfoList_.get(index);
        }

        /**
         * Same element as getCatalogInfoList(index), cast to the interface; the index rules are
         * the same.
         */
        public ReaderCatalogInfoOrBuilder getCatalogInfoListOrBuilder(int index) {
            return (ReaderCatalogInfoOrBuilder) this.catalogInfoList_.get(index);
        }

        public static ReaderCatalog getDefaultInstance() {
            return defaultInstance;
        }

        public ReaderCatalog getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Does not look into the nested entries; each of them is always initialized anyway, so the
         * first call stores 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Scalars are written only when their bit is set. Each list entry is then written as its
         * own field 5 record in list order, and an empty list writes nothing for field 5.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.presenceFlags_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.presenceFlags_ & 2) == 2) {
                output.writeBytes(2, getNovelNameBytes());
            }
            if ((this.presenceFlags_ & 4) == 4) {
                output.writeEnum(3, this.readType_.getNumber());
            }
            if ((this.presenceFlags_ & 8) == 8) {
                output.writeBool(4, this.isStable_);
            }
            for (int i = 0; i < this.catalogInfoList_.size(); i++) {
                // Each nested write needs the entry's size as a length prefix. Those sizes were
                // memoized when getSerializedSize ran above.
                output.writeMessage(5, this.catalogInfoList_.get(i));
            }
        }

        /**
         * For example, id "ab" (1+1+2 = 4), isStable true (1+1 = 2) and one entry whose own size
         * is 5 (1 tag + 1 length + 5 = 7) give a total of 13.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.presenceFlags_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.presenceFlags_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getNovelNameBytes());
            }
            if ((this.presenceFlags_ & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, this.readType_.getNumber());
            }
            if ((this.presenceFlags_ & 8) == 8) {
                size += CodedOutputStream.computeBoolSize(4, this.isStable_);
            }
            for (int i = 0; i < this.catalogInfoList_.size(); i++) {
                // Every entry adds its tag, length prefix and body size, which also fills the
                // entry's own size memo.
                size += CodedOutputStream.computeMessageSize(5, this.catalogInfoList_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parse helpers delegate to PARSER and differ only in input source and registry.
         * Malformed input raises InvalidProtocolBufferException.
         */
        public static ReaderCatalog parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ReaderCatalog) PARSER.parseFrom(data);
        }

        public static ReaderCatalog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ReaderCatalog) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReaderCatalog parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ReaderCatalog) PARSER.parseFrom(data);
        }

        public static ReaderCatalog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ReaderCatalog) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReaderCatalog parseFrom(InputStream input) throws IOException {
            return (ReaderCatalog) PARSER.parseFrom(input);
        }

        public static ReaderCatalog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ReaderCatalog) PARSER.parseFrom(input, extensionRegistry);
        }

        public static ReaderCatalog parseDelimitedFrom(InputStream input) throws IOException {
            return (ReaderCatalog) PARSER.parseDelimitedFrom(input);
        }

        public static ReaderCatalog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ReaderCatalog) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ReaderCatalog parseFrom(CodedInputStream input) throws IOException {
            return (ReaderCatalog) PARSER.parseFrom(input);
        }

        public static ReaderCatalog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ReaderCatalog) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Scalars set in prototype are copied, and its read-only entry list is adopted by
         * reference until the builder first changes it.
         */
        public static Builder newBuilder(ReaderCatalog prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Prevents instantiation; the class serves only as a namespace.
     */
    private ReaderCatalogProto() {
    }
}
