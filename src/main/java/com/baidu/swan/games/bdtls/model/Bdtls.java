/*
 * Defines six protocol buffer lite message types (ClientHello, ServerHello, ApplicationData,
 * Alert, Extension and Random2). Each is an immutable message class with a nested mutable Builder
 * and a read interface that both of them implement. ClientHello and ServerHello embed a Random2
 * and a list of Extension messages, so their building, size computation, required-field checks and
 * parsing all recurse into those nested types. A message comes either from a Builder, whose
 * buildUnchecked copies fields and turns builder presence bits into message presence bits, or from
 * the static PARSER, which runs a private constructor that reads tags from a CodedInputStream
 * until the input ends. Serialization calls getSerializedSize before writeTo emits each present
 * field in field-number order, and the message caches both its size and its required-field check
 * because it never changes after construction.
 */
package com.baidu.swan.games.bdtls.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class Bdtls {
    /**
     * The private constructor keeps this outer class from being instantiated, so it only groups
     * the nested message, builder and read-interface types.
     */
    private Bdtls() {
    }

    /**
     * Adds nothing to the registry because none of the nested types declares protobuf extension
     * ranges. The Extension message below is an ordinary message type, not a protobuf extension,
     * so it is not registered here and a registry passed in stays unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both ClientHello and its Builder, so code that only inspects
     * the random, keys, extensions and signature can accept either a finished message or one still
     * being assembled.
     */
    public interface ClientHelloOrBuilder extends
            MessageLiteOrBuilder {

        // required .Random random = 1;

        /**
         * <code>required .Random random = 1;</code>
         */
        boolean hasRandom();

        /**
         * <code>required .Random random = 1;</code>
         */
        Random2 getRandom();

        // repeated bytes keys = 2;

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        java.util.List<ByteString> getKeysList();

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        int getKeysCount();

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        ByteString getKeys(int index);

        // repeated .Extension extensions = 3;

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        java.util.List<Extension> getExtensionsList();

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        int getExtensionsCount();

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        Extension getExtensions(int index);

        // optional bytes signature = 4;

        /**
         * <code>optional bytes signature = 4;</code>
         */
        boolean hasSignature();

        /**
         * <code>optional bytes signature = 4;</code>
         */
        ByteString getSignature();
    }

    /**
     * Protobuf type {@code ClientHello}
     */
    public static final class ClientHello extends
            GeneratedMessageLite implements ClientHelloOrBuilder {
        // Use ClientHello.newBuilder() to construct.
        private ClientHello(GeneratedMessageLite.Builder builder) {
            // Used only by Builder.buildUnchecked, which assigns every field and the presence bits
            // itself right after this call, so nothing is initialized here.
            super(builder);
        }

        /**
         * Leaves every field null and is used only for the shared default instance; the static
         * block calls initFields right after construction, so no caller ever sees the null state.
         */
        private ClientHello(boolean noInit) {
        }

        /**
         * Shared empty message with no presence bits set, Random2's default as random, empty lists
         * and an empty signature. Builders compare against it by identity to skip merging, and
         * clearSignature reads its signature as the reset value.
         */
        private static final ClientHello DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ClientHello(true);
            // initFields must run here because the noInit constructor assigns nothing. Its call to
            // Random2.getDefaultInstance() also starts Random2's class initializer first, so
            // random never holds null.
            DEFAULT_INSTANCE.initFields();
        }

        public static ClientHello getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ClientHello getDefaultValue() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Presence bits of a finished ClientHello: 0x1 means random was set and 0x2 means
         * signature was set. The repeated fields need no bit because an empty list already means
         * absent. The Builder uses a different layout (signature is 0x8 there and 0x2 marks an
         * owned keys list), so bits must never be copied across without the translation done in
         * buildUnchecked.
         */
        private int bitField0_;
        // required .Random random = 1;
        public static final int RANDOM_FIELD_NUMBER = 1;
        /**
         * Never null after construction: initFields stores Random2's default instance here, so
         * getRandom returns that default rather than null while hasRandom is false.
         */
        private Random2 random;

        /**
         * <code>required .Random random = 1;</code>
         */
        public boolean hasRandom() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required .Random random = 1;</code>
         */
        public Random2 getRandom() {
            return random;
        }

        // repeated bytes keys = 2;
        public static final int KEYS_FIELD_NUMBER = 2;
        /**
         * Unmodifiable in every finished message: it is the immutable empty list from initFields,
         * a list wrapped by the parsing constructor, or a list wrapped by Builder.buildUnchecked.
         * getKeysList therefore hands it out directly without copying, and callers cannot change
         * the message through it.
         */
        private List<ByteString> keys;

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        public List<ByteString> getKeysList() {
            return keys;
        }

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        public int getKeysCount() {
            return keys.size();
        }

        /**
         * <code>repeated bytes keys = 2;</code>
         */
        public ByteString getKeys(int index) {
            // Repeated fields have no presence bit, so this just indexes the list; an index
            // outside 0 to count minus 1 throws IndexOutOfBoundsException from List.get.
            return keys.get(index);
        }

        // repeated .Extension extensions = 3;
        public static final int EXTENSIONS_FIELD_NUMBER = 3;
        private List<Extension> extensions;

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        public List<Extension> getExtensionsList() {
            return extensions;
        }

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        public List<? extends ExtensionOrBuilder>
        getExtensionsOrBuilderList() {
            // Returns the same list object as getExtensionsList; each Extension already implements
            // ExtensionOrBuilder, so widening the element type needs no copy.
            return extensions;
        }

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        public int getExtensionsCount() {
            return extensions.size();
        }

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        public Extension getExtensions(int index) {
            return extensions.get(index);
        }

        /**
         * <code>repeated .Extension extensions = 3;</code>
         */
        public ExtensionOrBuilder getExtensionsOrBuilder(
                int index) {
            return extensions.get(index);
        }

        // optional bytes signature = 4;
        public static final int SIGNATURE_FIELD_NUMBER = 4;
        /**
         * Optional field: initFields sets it to ByteString.EMPTY, so an unset signature and an
         * explicitly set empty one read the same through getSignature. Only hasSignature tells
         * them apart, and only a set one is counted by getSerializedSize and written by writeTo.
         */
        private ByteString signature;

        /**
         * <code>optional bytes signature = 4;</code>
         */
        public boolean hasSignature() {
            // Message bit 0x2, while the Builder tracks the same field under 0x8.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional bytes signature = 4;</code>
         */
        public ByteString getSignature() {
            return signature;
        }

        /**
         * Gives every field its protobuf default so that no getter returns null. It runs for the
         * default instance and at the start of the parsing constructor, so fields missing from the
         * input keep exactly these values.
         */
        private void initFields() {
            random = Random2.getDefaultInstance();
            keys = Collections.emptyList();
            extensions = Collections.emptyList();
            signature = ByteString.EMPTY;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
         * Caching is valid only because a finished ClientHello never changes.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // random is the only required field of ClientHello; without it the check fails even
            // though getRandom would still return a usable default instance.
            if (!hasRandom()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A present random must itself carry version and nonce, so a set but partial Random2
            // still makes the whole ClientHello uninitialized.
            if (!getRandom().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Each extension needs both its type and its data. keys and signature are not checked
            // because repeated bytes have no required parts and signature is optional; an empty
            // extension list passes.
            for (int i = 0; i < getExtensionsCount(); i++) {
                if (!getExtensions(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size of this message and, through computeMessageSize, the
            // sizes of the nested random and extensions, so the length prefixes that writeMessage
            // writes below come from values that are already memoized.
            getSerializedSize();
            // Fields are written in field-number order 1 to 4 and only when present. An unset
            // random writes nothing, so writing an uninitialized message does not fail at this
            // point; only the checked build and parse paths reject it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, random);
            }
            // Each key becomes its own field-2 record (tag byte, length, bytes) in list order; an
            // empty list writes nothing.
            for (int i = 0; i < keys.size(); i++) {
                output.writeBytes(2, keys.get(i));
            }
            for (int i = 0; i < extensions.size(); i++) {
                output.writeMessage(3, extensions.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(4, signature);
            }
        }

        /**
         * -1 until the first getSerializedSize call, the cached byte count afterwards.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            // For a random with version 1 and a 32-byte nonce, the nested size is 2 (tag plus one
            // varint byte) plus 34 (tag, length byte and 32 bytes), which is 36, so this step adds
            // 1 tag byte, 1 length byte and 36, giving 38.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, random);
            }
            {
                // Sums the length prefix plus payload of every key, then adds one tag byte per key
                // because field 2 with the length-delimited wire type encodes as the single byte
                // 18. For keys of 65 and 200 bytes: 1+65 = 66 and 2+200 = 202 (200 needs a
                // two-byte varint), so dataSize is 268, and the 2 tag bytes make 270.
                int dataSize = 0;
                for (int i = 0; i < keys.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(keys.get(i));
                }
                size += dataSize;
                size += 1 * getKeysList().size();
            }
            // Each extension adds one tag byte, its length prefix and its own memoized serialized
            // size.
            for (int i = 0; i < extensions.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, extensions.get(i));
            }
            // signature counts only when present; a set but empty signature still costs 2 bytes,
            // its tag and a zero length.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(4, signature);
            }
            // Storing the total is correct only because no field changes after construction;
            // writeTo and enclosing messages reuse this value instead of recomputing it.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Java object serialization goes through the base class's replacement object instead
            // of default field-by-field serialization of this class.
            return super.writeReplace();
        }

        public static ClientHello parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Every parseFrom overload goes through PARSER, whose parseFrom, unlike
            // parsePartialFrom, rejects a result that fails isInitialized, so input without a
            // random raises InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }

        public static ClientHello parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientHello parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientHello parseFrom(byte[] data,
                                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientHello parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientHello parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientHello parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can be read one after another from one stream; it returns null when the stream is
            // already at its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientHello parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientHello parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ClientHello parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                ClientHello prototype) {
            // Seeds a new builder by merging the prototype, so the builder starts out sharing the
            // prototype's unmodifiable lists and copies them only when first changed. Passing the
            // default instance yields an empty builder because mergeFromMessage returns early.
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code ClientHello}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ClientHello, Builder>
                implements ClientHelloOrBuilder {
            private Builder() {
                // The hook called here has an empty body, so a new builder holds only the field
                // initializers declared further down.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                // Resets each field and clears its bit, giving the state of a fresh builder.
                // Clearing bits 0x2 and 0x4 together with the lists means the next list change
                // starts from a new copy rather than touching a list some built message may share.
                random = Random2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                keys = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                extensions = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                signature = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                // Builds an unchecked snapshot and merges it into a fresh builder. buildUnchecked
                // has already frozen this builder's lists and cleared their ownership bits, so
                // both builders then share the same unmodifiable lists and each copies before its
                // own next change.
                return create().mergeFromMessage(buildUnchecked());
            }

            public ClientHello getDefaultInstanceForType() {
                return ClientHello.getDefaultInstance();
            }

            public MessageLite build() {
                // build validates required fields and throws on failure, while buildPartial below
                // accepts any state, including a missing random.
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public ClientHello buildChecked() {
                // Builds first and validates the result, so the check uses the message's cached
                // isInitialized. On failure the message is discarded, but this builder's lists
                // have already been frozen by buildUnchecked and will be copied on the next
                // change.
                ClientHello result =
                        buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ClientHello buildUnchecked() {
                // Copies every field by reference into a new message, unset ones included, so the
                // message's getters return the builder's default values for absent fields.
                ClientHello result =
                        new ClientHello(this);
                // from_bitField0_ is read before the list steps below clear builder bits 0x2 and
                // 0x4; those clears touch neither the random bit nor the signature bit read from
                // it.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.random = random;
                // If the builder owns a mutable keys list, it is wrapped unmodifiable and
                // ownership is given up, so message and builder share one list that neither can
                // change. A later addKeys on this builder then copies the list first through
                // ensureKeysIsMutable.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    keys =
                            Collections.
                                    unmodifiableList(keys);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.keys = keys;
                // Same freeze-and-release step for extensions, under ownership bit 0x4.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    extensions =
                            Collections.
                                    unmodifiableList(extensions);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.extensions = extensions;
                // Builder bit 0x8 (signature) becomes message bit 0x2, because the message keeps
                // no bits for the two repeated fields. For example, builder bits 0x9 (random and
                // signature set) become message bits 0x3.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.signature = signature;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ClientHello other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(ClientHello other) {
                // The check is by identity only: an equal but distinct empty message is still
                // walked field by field, which has the same effect.
                if (other == ClientHello.getDefaultInstance())
                    return this;
                // random is merged rather than replaced, so fields set in the incoming random
                // override this builder's values while its other fields are kept.
                if (other.hasRandom()) {
                    mergeRandom(other.getRandom());
                }
                // Repeated keys are concatenated. With no keys of its own the builder adopts the
                // other message's list without copying and clears its ownership bit, so that
                // shared list is copied before any later change; otherwise the other keys are
                // appended. For example, keys [a] merged with [b, c] give [a, b, c].
                if (!other.keys.isEmpty()) {
                    if (keys.isEmpty()) {
                        keys = other.keys;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureKeysIsMutable();
                        keys.addAll(other.keys);
                    }

                }
                // Extensions follow the same adopt-or-append rule, using ownership bit 0x4.
                if (!other.extensions.isEmpty()) {
                    if (extensions.isEmpty()) {
                        extensions = other.extensions;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureExtensionsIsMutable();
                        extensions.addAll(other.extensions);
                    }

                }
                // A signature present in other replaces this builder's value outright; a bytes
                // field is never merged.
                if (other.hasSignature()) {
                    setSignature(other.getSignature());
                }
                return this;
            }

            public final boolean isInitialized() {
                // Same rules as the message's isInitialized, but recomputed on every call with no
                // cache, since the builder can still change.
                if (!hasRandom()) {

                    return false;
                }
                if (!getRandom().isInitialized()) {

                    return false;
                }
                for (int i = 0; i < getExtensionsCount(); i++) {
                    if (!getExtensions(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses without the required-field check, then merges the result into this
                // builder. If parsing fails, the partly read message attached to the exception is
                // still merged in the finally block before the exception propagates, so the
                // builder keeps every field read before the error.
                ClientHello parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (ClientHello) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence and ownership bits: 0x1 random set, 0x2 keys list owned and
             * mutable, 0x4 extensions list owned and mutable, 0x8 signature set.
             */
            private int bitField0_;

            // required .Random random = 1;
            private Random2 random = Random2.getDefaultInstance();

            /**
             * <code>required .Random random = 1;</code>
             */
            public boolean hasRandom() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Random2 getRandom() {
                return random;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder setRandom(Random2 value) {
                // Rejecting null keeps random non-null at all times; clearRandom is the way to
                // unset it.
                if (value == null) {
                    throw new NullPointerException();
                }
                random = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder setRandom(
                    Random2.Builder builderForValue) {
                // buildChecked throws if the given builder lacks version or nonce. The value
                // stored is a built snapshot, so later changes to that builder do not reach this
                // one.
                random = builderForValue.buildChecked();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder mergeRandom(Random2 value) {
                // Merges field by field only when a non-default random is already set; otherwise
                // the value is stored as it is. Example: an existing random with version 1 and
                // nonce N merged with one that sets only version 2 gives version 2 with nonce N.
                // The merged result is built unchecked, so an incomplete random is stored without
                // error.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        random != Random2.getDefaultInstance()) {
                    random =
                            Random2.newBuilderFrom(random).mergeFromMessage(value).buildUnchecked();
                } else {
                    random = value;
                }

                // Presence is set even when value is the default instance, so hasRandom is true
                // after any merge.
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder clearRandom() {
                // Restores the shared default instance and clears bit 0x1, so the checked build
                // fails again until a random is set.
                random = Random2.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            // repeated bytes keys = 2;
            private List<ByteString> keys = Collections.emptyList();

            private void ensureKeysIsMutable() {
                // Copy-on-write guard: while bit 0x2 is clear, keys may be the immutable empty
                // list or a list shared with a built or merged message, so it is copied into a new
                // ArrayList and the bit is set before any change. Once the bit is set, later calls
                // do nothing.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    keys = new ArrayList<ByteString>(keys);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public List<ByteString>
            getKeysList() {
                // Wrapped on every call so callers cannot change the builder's list directly and
                // bypass the ownership rule.
                return Collections.unmodifiableList(keys);
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public int getKeysCount() {
                return keys.size();
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public ByteString getKeys(int index) {
                return keys.get(index);
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public Builder setKeys(
                    int index, ByteString value) {
                // The null check comes before the copy, so a rejected value leaves the list
                // untouched; an index outside the current size throws from List.set after the copy
                // has been made.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys.set(index, value);

                return this;
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public Builder addKeys(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys.add(value);

                return this;
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public Builder addAllKeys(
                    Iterable<? extends ByteString> values) {
                // Ownership is secured before the library helper appends each element of values to
                // the list.
                ensureKeysIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, keys);

                return this;
            }

            /**
             * <code>repeated bytes keys = 2;</code>
             */
            public Builder clearKeys() {
                // Drops the list instead of emptying it, so a list shared with a built message is
                // never modified; the cleared bit makes the next add start from a fresh copy.
                keys = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            // repeated .Extension extensions = 3;
            private List<Extension> extensions =
                    Collections.emptyList();

            private void ensureExtensionsIsMutable() {
                // Same copy-on-write guard as for keys, under bit 0x4.
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    extensions =
                            new ArrayList<Extension>(extensions);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public List<Extension> getExtensionsList() {
                return Collections.unmodifiableList(extensions);
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public int getExtensionsCount() {
                return extensions.size();
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Extension getExtensions(int index) {
                return extensions.get(index);
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder setExtensions(
                    int index, Extension value) {
                // Rejecting null keeps every element non-null, which writeTo and getSerializedSize
                // rely on when they call into each extension.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                extensions.set(index, value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder setExtensions(
                    int index, Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                // buildChecked throws if the element builder lacks type or data, so this overload
                // keeps incomplete extensions out; the plain-value overloads store whatever they
                // are given.
                extensions.set(index, builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder addExtensions(Extension value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                extensions.add(value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder addExtensions(
                    int index, Extension value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                // Inserts before the element currently at index; an index equal to the count
                // appends, and a larger one throws from List.add after the copy.
                extensions.add(index, value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder addExtensions(
                    Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                extensions.add(builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder addExtensions(
                    int index, Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                extensions.add(index, builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder addAllExtensions(
                    Iterable<? extends Extension> values) {
                ensureExtensionsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, extensions);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder clearExtensions() {
                extensions = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 3;</code>
             */
            public Builder removeExtensions(int index) {
                ensureExtensionsIsMutable();
                // Removes by position and shifts later elements down; an index outside the list
                // throws after the copy has been made.
                extensions.remove(index);

                return this;
            }

            // optional bytes signature = 4;
            private ByteString signature = ByteString.EMPTY;

            /**
             * <code>optional bytes signature = 4;</code>
             */
            public boolean hasSignature() {
                // Builder bit 0x8, which buildUnchecked turns into message bit 0x2.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional bytes signature = 4;</code>
             */
            public ByteString getSignature() {
                return signature;
            }

            /**
             * <code>optional bytes signature = 4;</code>
             */
            public Builder setSignature(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The bit is set only after the null check has passed, so a rejected call leaves
                // presence unchanged.
                bitField0_ |= 0x00000008;
                signature = value;

                return this;
            }

            /**
             * <code>optional bytes signature = 4;</code>
             */
            public Builder clearSignature() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // The reset value is ClientHello's default signature, which initFields set to
                // ByteString.EMPTY.
                signature = getDefaultInstance().getSignature();

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // PARSER is assigned here after DEFAULT_INSTANCE in textual order. Its
            // parsePartialFrom runs the stream constructor below and skips the required-field
            // check, which the library's parseFrom methods add on top.
            PARSER =
                    new com.google.protobuf.AbstractParser<ClientHello>() {
                        public ClientHello parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new ClientHello(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<ClientHello>
                PARSER;


        private ClientHello(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults come first, so fields absent from the input read as in the default
            // instance. mutable_bitField0_ records which repeated lists this constructor has
            // replaced with its own ArrayList, using 0x2 for keys and 0x4 for extensions, kept
            // apart from the presence bits in bitField0_.
            initFields();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input. Every other tag is the field number
                    // shifted left by three and ORed with the wire type: 10 is field 1
                    // length-delimited, 18 is field 2, 26 is field 3 and 34 is field 4.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any other tag, including a known field number with an unexpected
                            // wire type, is passed to parseUnknownField, which skips it; a false
                            // result ends the loop. Placing the default label before the numbered
                            // cases does not change which case matches.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A second random in the input is merged into the first, so fields of
                            // the later occurrence win and unset ones keep earlier values.
                            // Example: version 1 followed by an occurrence carrying only a nonce
                            // gives version 1 with that nonce.
                            Random2.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = random.toBuilderInstance();
                            }
                            random = input.readMessage(Random2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(random);
                                random = subBuilder.buildUnchecked();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The first key replaces the shared empty list with a fresh ArrayList;
                            // later keys are appended to it in input order.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                keys = new ArrayList<ByteString>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            keys.add(input.readBytes());
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                extensions = new ArrayList<Extension>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Each extension is parsed by Extension.PARSER from a length-limited
                            // slice of the input; its required fields are not checked at this
                            // stage.
                            extensions.add(input.readMessage(Extension.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            // If the signature field appears more than once, only the last value
                            // read is kept.
                            bitField0_ |= 0x00000002;
                            signature = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The exception carries this partly filled message so that Builder.mergeFrom can
                // keep whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped so callers only ever see
                // InvalidProtocolBufferException, which also carries the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message attached to an
                // exception has unmodifiable lists. Only lists this constructor created are
                // wrapped; the empty list from initFields is already immutable.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    keys = Collections.unmodifiableList(keys);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    extensions = Collections.unmodifiableList(extensions);
                }
                makeExtensionsImmutable();
            }
        }


        public Parser<ClientHello> getParserForType() {
            // Lets library code that holds only a MessageLite reach this type's parser.
            return PARSER;
        }
    }

    /**
     * Read view of ServerHello and its Builder; unlike ClientHello, every singular field here is
     * required: random, session id, cipher suite and signature.
     */
    public interface ServerHelloOrBuilder extends
            MessageLiteOrBuilder {

        // required .Random random = 1;

        /**
         * <code>required .Random random = 1;</code>
         */
        boolean hasRandom();

        /**
         * <code>required .Random random = 1;</code>
         */
        Random2 getRandom();

        // required bytes session_id = 2;

        /**
         * <code>required bytes session_id = 2;</code>
         */
        boolean hasSessionId();

        /**
         * <code>required bytes session_id = 2;</code>
         */
        ByteString getSessionId();

        // required uint32 cipher_suite = 3;

        /**
         * <code>required uint32 cipher_suite = 3;</code>
         */
        boolean hasCipherSuite();

        /**
         * <code>required uint32 cipher_suite = 3;</code>
         */
        int getCipherSuite();

        // required bytes signature = 4;

        /**
         * <code>required bytes signature = 4;</code>
         */
        boolean hasSignature();

        /**
         * <code>required bytes signature = 4;</code>
         */
        ByteString getSignature();

        // repeated .Extension extensions = 5;

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        java.util.List<Extension> getExtensionsList();

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        int getExtensionsCount();

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        Extension getExtensions(int index);
    }

    /**
     * Protobuf type {@code ServerHello}
     */
    public static final class ServerHello extends
            GeneratedMessageLite implements ServerHelloOrBuilder {
        // Use ServerHello.newBuilder() to construct.
        private ServerHello(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ServerHello(boolean noInit) {
        }

        /**
         * Shared empty ServerHello. It fails isInitialized because none of its four required
         * fields is set, and builders use its empty session id and signature as reset values.
         */
        private static final ServerHello defaultInstance;

        static {
            defaultInstance = new ServerHello(true);
            // As in ClientHello, initFields fills the fields the noInit constructor left null, and
            // its first step forces Random2's default instance into existence.
            defaultInstance.initFields();
        }

        public static ServerHello getDefaultInstance() {
            return defaultInstance;
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public ServerHello getDefaultValue() {
            return defaultInstance;
        }

        /**
         * Message presence bits: 0x1 random, 0x2 session id, 0x4 cipher suite, 0x8 signature. The
         * builder uses the same four bits and adds 0x10 for an owned extensions list, so here no
         * translation is needed.
         */
        private int bitField0_;
        // required .Random random = 1;
        public static final int RANDOM_FIELD_NUMBER = 1;
        private Random2 random;

        /**
         * <code>required .Random random = 1;</code>
         */
        public boolean hasRandom() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required .Random random = 1;</code>
         */
        public Random2 getRandom() {
            return random;
        }

        // required bytes session_id = 2;
        public static final int SESSION_ID_FIELD_NUMBER = 2;
        private ByteString sessionId;

        /**
         * <code>required bytes session_id = 2;</code>
         */
        public boolean hasSessionId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required bytes session_id = 2;</code>
         */
        public ByteString getSessionId() {
            return sessionId;
        }

        // required uint32 cipher_suite = 3;
        public static final int CIPHER_SUITE_FIELD_NUMBER = 3;
        /**
         * Held in a Java int although the field is uint32 on the wire, so values at or above 2^31
         * read back negative; for example a wire value of 0xFFFFFFFF reads as -1 with its bits
         * unchanged.
         */
        private int cipherSuite;

        /**
         * <code>required uint32 cipher_suite = 3;</code>
         */
        public boolean hasCipherSuite() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required uint32 cipher_suite = 3;</code>
         */
        public int getCipherSuite() {
            return cipherSuite;
        }

        // required bytes signature = 4;
        public static final int SIGNATURE_FIELD_NUMBER = 4;
        private ByteString signature;

        /**
         * <code>required bytes signature = 4;</code>
         */
        public boolean hasSignature() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>required bytes signature = 4;</code>
         */
        public ByteString getSignature() {
            return signature;
        }

        // repeated .Extension extensions = 5;
        public static final int EXTENSIONS_FIELD_NUMBER = 5;
        private List<Extension> extensions;

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        public List<Extension> getExtensionsList() {
            return extensions;
        }

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        public List<? extends ExtensionOrBuilder>
        getExtensionsOrBuilderList() {
            return extensions;
        }

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        public int getExtensionsCount() {
            return extensions.size();
        }

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        public Extension getExtensions(int index) {
            return extensions.get(index);
        }

        /**
         * <code>repeated .Extension extensions = 5;</code>
         */
        public ExtensionOrBuilder getExtensionsOrBuilder(
                int index) {
            return extensions.get(index);
        }

        /**
         * cipherSuite defaults to 0 and both byte fields to empty, so getters return these values
         * whenever the matching bit is clear.
         */
        private void initFields() {
            random = Random2.getDefaultInstance();
            sessionId = ByteString.EMPTY;
            cipherSuite = 0;
            signature = ByteString.EMPTY;
            extensions = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // Presence of all four singular fields is tested before the nested random is
            // validated, and the first failure is cached as 0. A session id that was set but is
            // empty passes, because only presence is tested.
            if (!hasRandom()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSessionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCipherSuite()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSignature()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getRandom().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getExtensionsCount(); i++) {
                if (!getExtensions(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            // Fields go out in order 1 to 5; the extensions come last because their field number,
            // 5, follows the signature.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, random);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, sessionId);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, cipherSuite);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, signature);
            }
            for (int i = 0; i < extensions.size(); i++) {
                output.writeMessage(5, extensions.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, random);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, sessionId);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // The cipher suite costs a 1-byte tag plus its varint: a value of 300 needs two
                // varint bytes, 3 in total, while a set value of 0 still costs 2.
                size += CodedOutputStream
                        .computeUInt32Size(3, cipherSuite);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, signature);
            }
            for (int i = 0; i < extensions.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, extensions.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ServerHello parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Fails with InvalidProtocolBufferException unless all four required fields, the
            // nested random's version and nonce, and every extension's type and data are present.
            return PARSER.parseFrom(data);
        }

        public static ServerHello parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerHello parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerHello parseFrom(byte[] data,
                                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerHello parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerHello parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ServerHello parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ServerHello parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ServerHello parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerHello parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                ServerHello prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code ServerHello}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ServerHello, Builder>
                implements ServerHelloOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                // The base class is reset first; each field then goes back to its default and bit
                // 0x10 is cleared together with the list, so the next extension change starts from
                // a fresh copy.
                super.clear();
                random = Random2.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                sessionId = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                cipherSuite = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                signature = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                extensions = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                return create().mergeFromMessage(buildUnchecked());
            }

            public ServerHello getDefaultInstanceForType() {
                return ServerHello.getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public ServerHello buildChecked() {
                // Throws as soon as any of the four required fields, the random's own fields or an
                // extension's fields are missing.
                ServerHello result = buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ServerHello buildUnchecked() {
                ServerHello result =
                        new ServerHello(this);
                // Bits 0x1 to 0x8 pass straight through because message and builder agree on them,
                // while 0x10 is builder-only and is never copied. Example: builder bits 0x1F give
                // message bits 0x0F.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.random = random;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.sessionId = sessionId;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.cipherSuite = cipherSuite;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.signature = signature;
                // Freezing the owned list and dropping bit 0x10 makes the built message and this
                // builder share one list that neither can change.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    extensions =
                            Collections.
                                    unmodifiableList(extensions);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.extensions = extensions;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ServerHello other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(ServerHello other) {
                // Session id, cipher suite and signature present in other overwrite this builder's
                // values, random is merged field by field, and extensions are appended after the
                // existing ones or adopted when the builder has none.
                if (other == ServerHello.getDefaultInstance())
                    return this;
                if (other.hasRandom()) {
                    mergeRandom(other.getRandom());
                }
                if (other.hasSessionId()) {
                    setSessionId(other.getSessionId());
                }
                if (other.hasCipherSuite()) {
                    setCipherSuite(other.getCipherSuite());
                }
                if (other.hasSignature()) {
                    setSignature(other.getSignature());
                }
                if (!other.extensions.isEmpty()) {
                    if (extensions.isEmpty()) {
                        extensions = other.extensions;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureExtensionsIsMutable();
                        extensions.addAll(other.extensions);
                    }

                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasRandom()) {

                    return false;
                }
                if (!hasSessionId()) {

                    return false;
                }
                if (!hasCipherSuite()) {

                    return false;
                }
                if (!hasSignature()) {

                    return false;
                }
                if (!getRandom().isInitialized()) {

                    return false;
                }
                for (int i = 0; i < getExtensionsCount(); i++) {
                    if (!getExtensions(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ServerHello parsedMessage = null;
                try {
                    // A ServerHello that fails part way through the stream still merges the fields
                    // read up to that point into this builder before the exception is rethrown.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (ServerHello) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // required .Random random = 1;
            private Random2 random = Random2.getDefaultInstance();

            /**
             * <code>required .Random random = 1;</code>
             */
            public boolean hasRandom() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Random2 getRandom() {
                return random;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder setRandom(Random2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                random = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder setRandom(
                    Random2.Builder builderForValue) {
                random = builderForValue.buildChecked();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder mergeRandom(Random2 value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        random != Random2.getDefaultInstance()) {
                    random =
                            Random2.newBuilderFrom(random).mergeFromMessage(value).buildUnchecked();
                } else {
                    random = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * <code>required .Random random = 1;</code>
             */
            public Builder clearRandom() {
                random = Random2.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            // required bytes session_id = 2;
            private ByteString sessionId = ByteString.EMPTY;

            /**
             * <code>required bytes session_id = 2;</code>
             */
            public boolean hasSessionId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required bytes session_id = 2;</code>
             */
            public ByteString getSessionId() {
                return sessionId;
            }

            /**
             * <code>required bytes session_id = 2;</code>
             */
            public Builder setSessionId(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                sessionId = value;

                return this;
            }

            /**
             * <code>required bytes session_id = 2;</code>
             */
            public Builder clearSessionId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // The reset value comes from ServerHello's default instance, an empty ByteString.
                sessionId = getDefaultInstance().getSessionId();

                return this;
            }

            // required uint32 cipher_suite = 3;
            private int cipherSuite;

            /**
             * <code>required uint32 cipher_suite = 3;</code>
             */
            public boolean hasCipherSuite() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>required uint32 cipher_suite = 3;</code>
             */
            public int getCipherSuite() {
                return cipherSuite;
            }

            /**
             * <code>required uint32 cipher_suite = 3;</code>
             */
            public Builder setCipherSuite(int value) {
                // No null check is needed for an int. Any value is accepted, negative ones
                // included, and is later written as an unsigned 32-bit varint, so -1 takes a
                // 1-byte tag plus 5 varint bytes.
                bitField0_ |= 0x00000004;
                cipherSuite = value;

                return this;
            }

            /**
             * <code>required uint32 cipher_suite = 3;</code>
             */
            public Builder clearCipherSuite() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Clears the bit and restores 0, so a checked build fails until a cipher suite is
                // set again.
                cipherSuite = 0;

                return this;
            }

            // required bytes signature = 4;
            private ByteString signature = ByteString.EMPTY;

            /**
             * <code>required bytes signature = 4;</code>
             */
            public boolean hasSignature() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>required bytes signature = 4;</code>
             */
            public ByteString getSignature() {
                return signature;
            }

            /**
             * <code>required bytes signature = 4;</code>
             */
            public Builder setSignature(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                signature = value;

                return this;
            }

            /**
             * <code>required bytes signature = 4;</code>
             */
            public Builder clearSignature() {
                bitField0_ = (bitField0_ & ~0x00000008);
                signature = getDefaultInstance().getSignature();

                return this;
            }

            // repeated .Extension extensions = 5;
            private List<Extension> extensions =
                    Collections.emptyList();

            private void ensureExtensionsIsMutable() {
                // Same copy-on-write guard as in ClientHello's builder, keyed on bit 0x10 here.
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    extensions =
                            new ArrayList<Extension>(extensions);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public List<Extension> getExtensionsList() {
                return Collections.unmodifiableList(extensions);
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public int getExtensionsCount() {
                return extensions.size();
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Extension getExtensions(int index) {
                return extensions.get(index);
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder setExtensions(
                    int index, Extension value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                extensions.set(index, value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder setExtensions(
                    int index, Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                extensions.set(index, builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder addExtensions(Extension value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                extensions.add(value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder addExtensions(
                    int index, Extension value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExtensionsIsMutable();
                extensions.add(index, value);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder addExtensions(
                    Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                extensions.add(builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder addExtensions(
                    int index, Extension.Builder builderForValue) {
                ensureExtensionsIsMutable();
                extensions.add(index, builderForValue.buildChecked());

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder addAllExtensions(
                    Iterable<? extends Extension> values) {
                ensureExtensionsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, extensions);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder clearExtensions() {
                extensions = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            /**
             * <code>repeated .Extension extensions = 5;</code>
             */
            public Builder removeExtensions(int index) {
                ensureExtensionsIsMutable();
                extensions.remove(index);

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Same arrangement as ClientHello's parser: partial parsing through the stream
            // constructor, with the required-field check added by the library's parseFrom methods.
            PARSER =
                    new com.google.protobuf.AbstractParser<ServerHello>() {
                        public ServerHello parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new ServerHello(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<ServerHello>
                PARSER;


        private ServerHello(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Only the extensions list needs a local ownership bit (0x10); the singular fields are
            // assigned directly. Tags recognised: 10 random, 18 session id, 24 cipher suite (field
            // 3 shifted by three, wire type 0 for varint), 34 signature and 42 extensions.
            initFields();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            Random2.Builder subBuilder = null;
                            // As in ClientHello, a repeated random field is merged into the
                            // earlier one instead of replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = random.toBuilderInstance();
                            }
                            random = input.readMessage(Random2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFromMessage(random);
                                random = subBuilder.buildUnchecked();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            sessionId = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            // readUInt32 returns the raw 32 bits as an int; there is no range
                            // check.
                            cipherSuite = input.readUInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            signature = input.readBytes();
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                extensions = new ArrayList<Extension>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            extensions.add(input.readMessage(Extension.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the extensions list only when this constructor created it, and does so on
                // the error path as well.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    extensions = Collections.unmodifiableList(extensions);
                }
                makeExtensionsImmutable();
            }
        }


        public Parser<ServerHello> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read view of ApplicationData and its Builder: a single required bytes field.
     */
    public interface ApplicationDataOrBuilder extends
            MessageLiteOrBuilder {

        // required bytes data = 1;

        /**
         * <code>required bytes data = 1;</code>
         */
        boolean hasData();

        /**
         * <code>required bytes data = 1;</code>
         */
        ByteString getData();
    }

    /**
     * Protobuf type {@code ApplicationData}
     */
    public static final class ApplicationData extends
            GeneratedMessageLite implements ApplicationDataOrBuilder {
        // Use ApplicationData.newBuilder() to construct.
        private ApplicationData(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ApplicationData(boolean noInit) {
        }

        /**
         * Shared empty ApplicationData; it fails isInitialized because data is not set.
         */
        private static final ApplicationData defaultInstance;

        static {
            defaultInstance = new ApplicationData(true);
            defaultInstance.initFields();
        }

        public static ApplicationData getDefaultInstance() {
            return defaultInstance;
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public ApplicationData getDefaultValue() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks data as set, in the message and in the builder alike.
         */
        private int bitField0_;
        // required bytes data = 1;
        public static final int DATA_FIELD_NUMBER = 1;
        private ByteString data;

        /**
         * <code>required bytes data = 1;</code>
         */
        public boolean hasData() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required bytes data = 1;</code>
         */
        public ByteString getData() {
            return data;
        }

        private void initFields() {
            data = ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // An empty payload passes once it has been set, since only presence is checked.
            if (!hasData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            // Example: a 10-byte payload is written as tag byte 10, length byte 10 and the 10
            // bytes, 12 bytes in total, matching getSerializedSize.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, data);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For a 200-byte payload: 1 tag byte, 2 length bytes (200 needs a two-byte varint)
                // and 200 bytes, 203 in total.
                size += CodedOutputStream
                        .computeBytesSize(1, data);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ApplicationData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplicationData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplicationData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ApplicationData parseFrom(byte[] data,
                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ApplicationData parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplicationData parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ApplicationData parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ApplicationData parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ApplicationData parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ApplicationData parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                ApplicationData prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code ApplicationData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ApplicationData, Builder>
                implements ApplicationDataOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                data = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFromMessage(buildUnchecked());
            }

            public ApplicationData getDefaultInstanceForType() {
                return ApplicationData.getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public ApplicationData buildChecked() {
                ApplicationData result = buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ApplicationData buildUnchecked() {
                ApplicationData result =
                        new ApplicationData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // With no lists there is nothing to freeze; data is copied by reference and its
                // bit passes through unchanged.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.data = data;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ApplicationData other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(ApplicationData other) {
                if (other == ApplicationData.getDefaultInstance())
                    return this;
                // A payload present in other replaces this builder's payload outright.
                if (other.hasData()) {
                    setData(other.getData());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasData()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ApplicationData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (ApplicationData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // required bytes data = 1;
            private ByteString data = ByteString.EMPTY;

            /**
             * <code>required bytes data = 1;</code>
             */
            public boolean hasData() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required bytes data = 1;</code>
             */
            public ByteString getData() {
                return data;
            }

            /**
             * <code>required bytes data = 1;</code>
             */
            public Builder setData(ByteString value) {
                // Rejecting null keeps data non-null, which writeTo and getSerializedSize depend
                // on.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                data = value;

                return this;
            }

            /**
             * <code>required bytes data = 1;</code>
             */
            public Builder clearData() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to ApplicationData's default payload, the empty ByteString, and clears
                // the bit.
                data = getDefaultInstance().getData();

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            PARSER =
                    new com.google.protobuf.AbstractParser<ApplicationData>() {
                        public ApplicationData parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new ApplicationData(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<ApplicationData>
                PARSER;


        private ApplicationData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Only tag 10 (field 1, length-delimited) is recognised; if data appears more than
            // once the last value is kept, and every other tag is skipped.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            data = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }


        public Parser<ApplicationData> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read view of Alert and its Builder: level and data, both required.
     */
    public interface AlertOrBuilder extends
            MessageLiteOrBuilder {

        // required uint32 level = 1;

        /**
         * <code>required uint32 level = 1;</code>
         */
        boolean hasLevel();

        /**
         * <code>required uint32 level = 1;</code>
         */
        int getLevel();

        // required bytes data = 2;

        /**
         * <code>required bytes data = 2;</code>
         */
        boolean hasData();

        /**
         * <code>required bytes data = 2;</code>
         */
        ByteString getData();
    }

    /**
     * Protobuf type {@code Alert}
     */
    public static final class Alert extends
            GeneratedMessageLite implements AlertOrBuilder {
        // Use Alert.newBuilder() to construct.
        private Alert(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Alert(boolean noInit) {
        }

        /**
         * Shared empty Alert; it fails isInitialized because neither level nor data is set.
         */
        private static final Alert defaultInstance;

        static {
            defaultInstance = new Alert(true);
            defaultInstance.initFields();
        }

        public static Alert getDefaultInstance() {
            return defaultInstance;
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Alert getDefaultValue() {
            return defaultInstance;
        }

        private int bitField0_;
        // required uint32 level = 1;
        public static final int LEVEL_FIELD_NUMBER = 1;
        /**
         * uint32 held in an int, so wire values at or above 2^31 read back negative.
         */
        private int level;

        /**
         * <code>required uint32 level = 1;</code>
         */
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 level = 1;</code>
         */
        public int getLevel() {
            return level;
        }

        // required bytes data = 2;
        public static final int DATA_FIELD_NUMBER = 2;
        private ByteString data;

        /**
         * <code>required bytes data = 2;</code>
         */
        public boolean hasData() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required bytes data = 2;</code>
         */
        public ByteString getData() {
            return data;
        }

        private void initFields() {
            level = 0;
            data = ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // Both fields must be set; a level of 0 counts once its bit is set.
            if (!hasLevel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, level);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, data);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            // Example: level 2 and 5 data bytes take 2 bytes for the level (tag and one varint
            // byte) plus 7 for the data (tag, length and 5 bytes), 9 in total.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, level);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, data);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Alert parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Alert parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Alert parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Alert parseFrom(byte[] data,
                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Alert parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Alert parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Alert parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Alert parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Alert parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Alert parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                Alert prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code Alert}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Alert, Builder>
                implements AlertOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                level = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                data = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFromMessage(buildUnchecked());
            }

            public Alert getDefaultInstanceForType() {
                return Alert.getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public Alert buildChecked() {
                Alert result = buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public Alert buildUnchecked() {
                Alert result =
                        new Alert(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Both bits pass through unchanged, since message and builder share the layout 0x1
                // level and 0x2 data.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.level = level;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data = data;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Alert other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(Alert other) {
                if (other == Alert.getDefaultInstance())
                    return this;
                // Each field present in other overwrites this builder's value; absent fields leave
                // it as it was.
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLevel()) {

                    return false;
                }
                if (!hasData()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Alert parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (Alert) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // required uint32 level = 1;
            private int level;

            /**
             * <code>required uint32 level = 1;</code>
             */
            public boolean hasLevel() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required uint32 level = 1;</code>
             */
            public int getLevel() {
                return level;
            }

            /**
             * <code>required uint32 level = 1;</code>
             */
            public Builder setLevel(int value) {
                // Any int is accepted and written as an unsigned 32-bit varint, so negative values
                // cost 5 varint bytes.
                bitField0_ |= 0x00000001;
                level = value;

                return this;
            }

            /**
             * <code>required uint32 level = 1;</code>
             */
            public Builder clearLevel() {
                bitField0_ = (bitField0_ & ~0x00000001);
                level = 0;

                return this;
            }

            // required bytes data = 2;
            private ByteString data = ByteString.EMPTY;

            /**
             * <code>required bytes data = 2;</code>
             */
            public boolean hasData() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public ByteString getData() {
                return data;
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                data = value;

                return this;
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public Builder clearData() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to Alert's default data, the empty ByteString.
                data = getDefaultInstance().getData();

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            PARSER =
                    new com.google.protobuf.AbstractParser<Alert>() {
                        public Alert parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new Alert(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<Alert>
                PARSER;


        private Alert(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Tag 8 is field 1 with the varint wire type and tag 18 is field 2 length-delimited; a
            // repeated field keeps the last value read.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            level = input.readUInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }


        public Parser<Alert> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read view of Extension and its Builder: type and data, both required. Extensions appear as
     * list elements in ClientHello and ServerHello.
     */
    public interface ExtensionOrBuilder extends
            MessageLiteOrBuilder {

        // required uint32 type = 1;

        /**
         * <code>required uint32 type = 1;</code>
         */
        boolean hasType();

        /**
         * <code>required uint32 type = 1;</code>
         */
        int getType();

        // required bytes data = 2;

        /**
         * <code>required bytes data = 2;</code>
         */
        boolean hasData();

        /**
         * <code>required bytes data = 2;</code>
         */
        ByteString getData();
    }

    /**
     * Protobuf type {@code Extension}
     */
    public static final class Extension extends
            GeneratedMessageLite implements ExtensionOrBuilder {
        // Use Extension.newBuilder() to construct.
        private Extension(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Extension(boolean noInit) {
        }

        /**
         * Shared empty Extension; it fails isInitialized because neither type nor data is set.
         */
        private static final Extension defaultInstance;

        static {
            defaultInstance = new Extension(true);
            defaultInstance.initFields();
        }

        public static Extension getDefaultInstance() {
            return defaultInstance;
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Extension getDefaultValue() {
            return defaultInstance;
        }

        private int bitField0_;
        // required uint32 type = 1;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * uint32 held in an int, so values at or above 2^31 read back negative.
         */
        private int type;

        /**
         * <code>required uint32 type = 1;</code>
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint32 type = 1;</code>
         */
        public int getType() {
            return type;
        }

        // required bytes data = 2;
        public static final int DATA_FIELD_NUMBER = 2;
        private ByteString data;

        /**
         * <code>required bytes data = 2;</code>
         */
        public boolean hasData() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required bytes data = 2;</code>
         */
        public ByteString getData() {
            return data;
        }

        private void initFields() {
            type = 0;
            data = ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // This check is what makes ClientHello and ServerHello fail isInitialized when any
            // listed extension lacks its type or data.
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: type 1 with 4 data bytes is 2 + 6 = 8 bytes, so inside an enclosing
                // message the element costs 1 tag byte, 1 length byte and 8, 10 in total.
                output.writeUInt32(1, type);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, data);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, type);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, data);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Extension parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Extension parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Extension parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Extension parseFrom(byte[] data,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Extension parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Extension parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Extension parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Extension parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Extension parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Extension parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                Extension prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code Extension}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Extension, Builder>
                implements ExtensionOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                type = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                data = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFromMessage(buildUnchecked());
            }

            public Extension getDefaultInstanceForType() {
                return Extension.getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public Extension buildChecked() {
                // Used by the enclosing builders' overloads that accept an Extension.Builder, so
                // an incomplete extension builder fails there rather than being stored.
                Extension result = buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public Extension buildUnchecked() {
                Extension result =
                        new Extension(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type = type;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data = data;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Extension other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(Extension other) {
                if (other == Extension.getDefaultInstance())
                    return this;
                // type and data present in other overwrite this builder's values independently.
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }
                if (!hasData()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Extension parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (Extension) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // required uint32 type = 1;
            private int type;

            /**
             * <code>required uint32 type = 1;</code>
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required uint32 type = 1;</code>
             */
            public int getType() {
                return type;
            }

            /**
             * <code>required uint32 type = 1;</code>
             */
            public Builder setType(int value) {
                // Any int is accepted; negative values are written as unsigned 32-bit varints of 5
                // bytes.
                bitField0_ |= 0x00000001;
                type = value;

                return this;
            }

            /**
             * <code>required uint32 type = 1;</code>
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type = 0;

                return this;
            }

            // required bytes data = 2;
            private ByteString data = ByteString.EMPTY;

            /**
             * <code>required bytes data = 2;</code>
             */
            public boolean hasData() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public ByteString getData() {
                return data;
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public Builder setData(ByteString value) {
                // Rejecting null keeps data non-null for the size and write methods.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                data = value;

                return this;
            }

            /**
             * <code>required bytes data = 2;</code>
             */
            public Builder clearData() {
                bitField0_ = (bitField0_ & ~0x00000002);
                data = getDefaultInstance().getData();

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            PARSER =
                    new com.google.protobuf.AbstractParser<Extension>() {
                        public Extension parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new Extension(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<Extension>
                PARSER;


        private Extension(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Tag 8 reads the type as a varint and tag 18 reads the data; anything else is
            // skipped, and a repeated field keeps the last value.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            type = input.readUInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }


        public Parser<Extension> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read view of Random2 and its Builder: version and nonce, both required. Random2 is embedded
     * as field 1 of ClientHello and ServerHello.
     */
    public interface RandomOrBuilder extends
            MessageLiteOrBuilder {

        // required int32 version = 1;

        /**
         * <code>required int32 version = 1;</code>
         */
        boolean hasVersion();

        /**
         * <code>required int32 version = 1;</code>
         */
        int getVersion();

        // required bytes nonce = 2;

        /**
         * <code>required bytes nonce = 2;</code>
         */
        boolean hasNonce();

        /**
         * <code>required bytes nonce = 2;</code>
         */
        ByteString getNonce();
    }

    /**
     * Protobuf type {@code Random}
     *
     * <pre>
     * Random struct
     * </pre>
     */
    public static final class Random2 extends
            GeneratedMessageLite implements RandomOrBuilder {
        // Use Random2.newBuilder() to construct.
        private Random2(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Random2(boolean noInit) {
        }

        /**
         * Shared empty Random2, stored by the enclosing messages' initFields as their default
         * random; it fails isInitialized.
         */
        private static final Random2 defaultInstance;

        static {
            defaultInstance = new Random2(true);
            defaultInstance.initFields();
        }

        public static Random2 getDefaultInstance() {
            return defaultInstance;
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Random2 getDefaultValue() {
            return defaultInstance;
        }

        private int bitField0_;
        // required int32 version = 1;
        public static final int VERSION_FIELD_NUMBER = 1;
        /**
         * int32, unlike the uint32 fields elsewhere: negative versions are valid values, but each
         * one is serialized as a ten-byte varint.
         */
        private int version;

        /**
         * <code>required int32 version = 1;</code>
         */
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required int32 version = 1;</code>
         */
        public int getVersion() {
            return version;
        }

        // required bytes nonce = 2;
        public static final int NONCE_FIELD_NUMBER = 2;
        private ByteString nonce;

        /**
         * <code>required bytes nonce = 2;</code>
         */
        public boolean hasNonce() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required bytes nonce = 2;</code>
         */
        public ByteString getNonce() {
            return nonce;
        }

        private void initFields() {
            version = 0;
            nonce = ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // The enclosing messages reach this check through getRandom().isInitialized(), so a
            // missing version or nonce fails them too.
            if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNonce()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, version);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, nonce);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Version 1 costs 2 bytes, while version -1 costs 11 (1 tag byte plus 10 varint
                // bytes) because negative int32 values are sign-extended to 64 bits before
                // encoding.
                size += CodedOutputStream
                        .computeInt32Size(1, version);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, nonce);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Random2 parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Random2 parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Random2 parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Random2 parseFrom(byte[] data,
                                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Random2 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Random2 parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Random2 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Random2 parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Random2 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Random2 parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        public MessageLite.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilderFrom(
                Random2 prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public Builder toBuilderInstance() {
            // Used by the parsing constructors of ClientHello and ServerHello to merge a random
            // field that appears more than once.
            return newBuilderFrom(this);
        }

        public MessageLite.Builder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Protobuf type {@code Random}
         *
         * <pre>
         * Random struct
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Random2, Builder>
                implements RandomOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                version = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                nonce = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFromMessage(buildUnchecked());
            }

            public Random2 getDefaultInstanceForType() {
                return Random2.getDefaultInstance();
            }

            public MessageLite build() {
                return buildChecked();
            }

            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public Random2 buildChecked() {
                Random2 result = buildUnchecked();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public Random2 buildUnchecked() {
                Random2 result =
                        new Random2(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Both bits pass through unchanged, since message and builder share the layout 0x1
                // version and 0x2 nonce.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.version = version;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.nonce = nonce;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Random2 other) {
                return mergeFromMessage(other);
            }

            public Builder mergeFromMessage(Random2 other) {
                // Called through mergeRandom in the enclosing builders; only fields set in other
                // overwrite, so a nonce-only random keeps the existing version.
                if (other == Random2.getDefaultInstance())
                    return this;
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasNonce()) {
                    setNonce(other.getNonce());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasVersion()) {

                    return false;
                }
                if (!hasNonce()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Random2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (Random2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            // required int32 version = 1;
            private int version;

            /**
             * <code>required int32 version = 1;</code>
             */
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required int32 version = 1;</code>
             */
            public int getVersion() {
                return version;
            }

            /**
             * <code>required int32 version = 1;</code>
             */
            public Builder setVersion(int value) {
                // Any int is accepted, negative values included.
                bitField0_ |= 0x00000001;
                version = value;

                return this;
            }

            /**
             * <code>required int32 version = 1;</code>
             */
            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~0x00000001);
                version = 0;

                return this;
            }

            // required bytes nonce = 2;
            private ByteString nonce = ByteString.EMPTY;

            /**
             * <code>required bytes nonce = 2;</code>
             */
            public boolean hasNonce() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required bytes nonce = 2;</code>
             */
            public ByteString getNonce() {
                return nonce;
            }

            /**
             * <code>required bytes nonce = 2;</code>
             */
            public Builder setNonce(ByteString value) {
                // Rejecting null keeps nonce non-null, which getSerializedSize and writeTo rely
                // on.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                nonce = value;

                return this;
            }

            /**
             * <code>required bytes nonce = 2;</code>
             */
            public Builder clearNonce() {
                bitField0_ = (bitField0_ & ~0x00000002);
                nonce = getDefaultInstance().getNonce();

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Reached from the enclosing messages' parsing constructors through input.readMessage
            // for tag 10, which limits it to the nested message's length.
            PARSER =
                    new com.google.protobuf.AbstractParser<Random2>() {
                        public Random2 parsePartialFrom(
                                com.google.protobuf.CodedInputStream input,
                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            return new Random2(input, extensionRegistry);
                        }
                    };
        }

        public static Parser<Random2>
                PARSER;


        private Random2(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits, so a
                            // ten-byte encoding of a negative version reads back as the original
                            // int.
                            version = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            nonce = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }


        public Parser<Random2> getParserForType() {
            return PARSER;
        }
    }

}
