/*
 * Defines protocol-buffer lite messages for a bid exchange. A BidRequest carries a request id,
 * Version, App, Device, Network, a list of AdSlot entries and a test-mode flag. A BidResponse
 * carries a request id, a list of Ad entries and an error code. Each message is built by a nested
 * builder that records field presence in a bit mask, and every parseFrom overload runs a builder's
 * tag-dispatch loop and then checks required fields. Serialization goes through writeTo and
 * getSerializedSize, and both the size and the required-field result are memoized per instance,
 * while string fields switch lazily between String and UTF-8 ByteString.
 */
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

/**
 * Outer holder for the message, builder, enum and interface types. Its only constructor is private
 * and nothing here calls it, so no instance of it exists.
 */
public final class BaiduAd {

  /**
   * Read-only accessor contract for list elements of BidResponse; getAdsOrBuilderList and
   * getAdsOrBuilder hand elements out through this type.
   */
  public interface AdOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasAdId();
    String getAdId();

    boolean hasBidRequest();
    Ad.BidRequest getBidRequest();
  }
  private BaiduAd() {}
  /**
   * The body is empty, so the registry passed in comes back unchanged; no extension fields exist
   * in these messages.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Response message with field 1 request id (required by isInitialized), field 2 a repeated list
   * of Ad elements, and field 3 an error code sent as unsigned 64-bit. Instances come from
   * BidResponseBuilder or from the parseFrom family, which go through the same builder.
   */
  public static final class BidResponse extends
      GeneratedMessageLite implements BidResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use BidResponse.newBuilder() to construct.
    private BidResponse(BidResponseBuilder builder) {
      super(builder);
    }
    /**
     * Builds a bare instance whose fields stay null; only the default instance uses it, and the
     * static block at the end of this class fills it through initFields.
     */
    private BidResponse(boolean noInit) {}

    /**
     * Shared empty instance: no presence bits, request id "", empty list, error code 0. Builders
     * compare against it by identity to skip merging.
     */
    private static final BidResponse defaultInstance = new BidResponse(true);
    public static BidResponse getDefaultInstance() {
      return defaultInstance;
    }

    public BidResponse defaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
      return defaultInstanceForType();
    }

    /**
     * Presence mask of a built message: 0x1 request id, 0x2 error code. The builder keeps the
     * error code at 0x4, and buildPartialChecked moves the bit across.
     */
    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getRequestId and getRequestIdBytes convert in
     * whichever direction is asked for and store the converted form back here.
     */
    private java.lang.Object requestId_;
    @Override
    public boolean hasRequestId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Bytes read from the wire are decoded on first call. Because the decoded form is stored only
     * for valid UTF-8, invalid bytes stay as read, each call decodes them again, and writeTo sends
     * those same bytes rather than a re-encoding of replacement characters.
     */
    @Override
    public String getRequestId() {
      java.lang.Object ref = requestId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          requestId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a held String once and stores the ByteString back, so getSerializedSize and the
     * later writeTo call share one encoding instead of encoding twice.
     */
    private ByteString getRequestIdBytes() {
      java.lang.Object ref = requestId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        requestId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ADS_FIELD_NUMBER = 2;
    /**
     * In a built message this is either an immutable empty list or a list the builder wrapped
     * unmodifiable before handing it over, so nothing can change it through getAdsList.
     */
    private List<Ad> ads_;
    @Override
    public List<Ad> getAdsList() {
      return ads_;
    }
    /**
     * Returns the same list object as getAdsList, only typed as the read-only element view.
     */
    public List<? extends AdOrBuilder> getAdsOrBuilderList() {
      return ads_;
    }
    @Override
    public int getAdsCount() {
      return ads_.size();
    }
    @Override
    public Ad getAds(int index) {
      return ads_.get(index);
    }
    public AdOrBuilder getAdsOrBuilder(int index) {
      return ads_.get(index);
    }

    public static final int ERROR_CODE_FIELD_NUMBER = 3;
    /**
     * Sent as uint64 on the wire, so values above Long.MAX_VALUE arrive here as negative longs;
     * the field holds the bit pattern, not a range-checked number.
     */
    private long errorCode_;
    @Override
    public boolean hasErrorCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public long getErrorCode() {
      return errorCode_;
    }

    /**
     * Sets the defaults on the shared default instance only; built instances get every field
     * copied from the builder, so this is not called for them.
     */
    private void initFields() {
      requestId_ = "";
      ads_ = Collections.emptyList();
      errorCode_ = 0L;
    }

    /**
     * Memo for isInitialized: -1 not yet computed, 0 false, 1 true. Caching holds because nothing
     * in this class changes a built message's field values after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires a present request id and every list element reporting itself initialized; the error
     * code is optional. Example: a response with a request id and an empty list passes, one with a
     * list element failing its own check does not.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasRequestId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getAdsCount(); i++) {
        if (!getAds(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes in field-number order: request id under tag 10, each list element as a
     * length-delimited message under tag 18, then the error code under tag 24. Absent singular
     * fields are skipped and an empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called first so the size of this message and, through computeMessageSize, the sizes of
      // nested elements are cached before writeMessage needs them for length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getRequestIdBytes());
      }
      for (int i = 0; i < ads_.size(); i++) {
        output.writeMessage(2, ads_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(3, errorCode_);
      }
    }

    /**
     * -1 means not computed; a real size is never negative, so the sentinel cannot clash with a
     * value.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds tag, length and payload for each present field and for each list element. Example: a
     * 3-byte ASCII request id costs 1 tag byte + 1 length byte + 3 = 5 bytes; error code 0 adds 2
     * more.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getRequestIdBytes());
      }
      for (int i = 0; i < ads_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, ads_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt64Size(3, errorCode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass's replacement object, so ObjectOutputStream
     * does not write these fields directly.
     */
    @Override
    protected java.lang.Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload merges into a fresh builder and ends in buildParsed, so input
     * lacking a request id, or holding a list element that fails its check, raises
     * InvalidProtocolBufferException instead of returning a partial message.
     */
    public static BidResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static BidResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static BidResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static BidResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * For an InputStream the whole remaining stream is read as one message; use parseDelimitedFrom
     * when several messages share a stream.
     */
    public static BidResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BidResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream is
     * already at its end before the prefix, which lets a caller read delimited messages in a loop
     * until null.
     */
    public static BidResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      BidResponseBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static BidResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      BidResponseBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static BidResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BidResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    /**
     * Each call returns a new empty builder; nothing is shared between builders created this way.
     */
    public static BidResponseBuilder newBuilder() { return BidResponseBuilder.create(); }
    public BidResponseBuilder builderForType() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return builderForType(); }
    /**
     * Starts from prototype's present fields. When the new builder's list is empty it adopts
     * prototype's list by reference and copies it only on the first change.
     */
    public static BidResponseBuilder newBuilder(BidResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public BidResponseBuilder toBidResponseBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toBidResponseBuilder(); }

    /**
     * Mutable counterpart of BidResponse. Presence bits: 0x1 request id, 0x2 the list is this
     * builder's own ArrayList and may be changed in place, 0x4 error code. No method synchronizes,
     * so one builder should not be changed from several threads at once.
     */
    public static final class BidResponseBuilder extends
        GeneratedMessageLite.Builder<BidResponse, BidResponseBuilder>
        implements BidResponseOrBuilder {
      /**
       * Same object as buildChecked, returned as MessageLite to match the library's builder
       * signature; fails on missing required fields.
       */
      @Override
      public MessageLite build() {
        return buildChecked();
      }

      /**
       * Same object as buildPartialChecked, returned as MessageLite; no required-field check.
       */
      @Override
      public MessageLite buildPartial() {
        return buildPartialChecked();
      }

      // Construct using BidResponse.newBuilder()
      private BidResponseBuilder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Only way the class itself creates builders; the constructor is private.
       */
      private static BidResponseBuilder create() {
        return new BidResponseBuilder();
      }

      /**
       * Resets every field and drops every presence bit, including the list bit 0x2, so the next
       * list change starts from a fresh copy and never touches a list already handed to a built
       * message.
       */
      @Override
      public BidResponseBuilder clear() {
        super.clear();
        requestId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        ads_ = java.util.Collections.emptyList();;
        bitField0_ = (bitField0_ & ~0x00000002);
        errorCode_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder. Building freezes
       * this builder's list, so afterwards both builders copy before their next list change.
       */
      @Override
      public BidResponseBuilder clone() {
        return create().mergeFrom(buildPartialChecked());
      }

      @Override
      public BidResponse getDefaultInstanceForType() {
        return BidResponse.getDefaultInstance();
      }

      /**
       * Throws the library's unchecked UninitializedMessageException when the request id is
       * missing or a list element fails its own check.
       */
      public BidResponse buildChecked() {
        BidResponse result = buildPartialChecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Same test as buildChecked, but the failure becomes the checked
       * InvalidProtocolBufferException that the parse methods declare.
       */
      private BidResponse buildParsed()
          throws InvalidProtocolBufferException {
        BidResponse result = buildPartialChecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Copies fields into a new message without the required-field check and remaps presence bits
       * from builder to message layout. Example: builder bits 0x7 (request id, own list, error
       * code) become message bits 0x3 (request id, error code).
       */
      public BidResponse buildPartialChecked() {
        BidResponse result = new BidResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestId_ = requestId_;
        // Freezing the list and clearing 0x2 lets the message and builder share one unmodifiable
        // list; the builder copies it before any later change, so the message never sees builder
        // edits.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          ads_ = java.util.Collections.unmodifiableList(ads_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.ads_ = ads_;
        // from_bitField0_ is read before the list bit is cleared above; the error code moves from
        // builder bit 0x4 to message bit 0x2.
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.errorCode_ = errorCode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Request id and error code present in other overwrite this builder's values; list elements
       * of other are appended after the current ones. Merging the default instance returns at once
       * by identity.
       */
      public BidResponseBuilder mergeFrom(BidResponse other) {
        if (other == BidResponse.getDefaultInstance()) return this;
        if (other.hasRequestId()) {
          setRequestId(other.getRequestId());
        }
        // An empty list here is replaced by other's list object itself; clearing 0x2 records that
        // it is shared and must be copied before it is changed.
        if (!other.ads_.isEmpty()) {
          if (ads_.isEmpty()) {
            ads_ = other.ads_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureAdsIsMutable();
            ads_.addAll(other.ads_);
          }

        }
        if (other.hasErrorCode()) {
          setErrorCode(other.getErrorCode());
        }
        return this;
      }

      /**
       * Same rule as the message version but evaluated on every call with no memo, since builder
       * fields can still change.
       */
      public final boolean isInitialized() {
        if (!hasRequestId()) {

          return false;
        }
        for (int i = 0; i < getAdsCount(); i++) {
          if (!getAds(i).isInitialized()) {

            return false;
          }
        }
        return true;
      }

      /**
       * Reads tags until tag 0 (end of input) or a tag that parseUnknownField rejects, such as an
       * end-group tag. A tag is field_number << 3 | wire_type: 10 is field 1 length-delimited, 18
       * field 2 length-delimited, 24 field 3 varint. Other tags are passed to parseUnknownField.
       */
      @Override
      public BidResponseBuilder mergeFrom(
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
            // Stores raw bytes; decoding waits until getRequestId. A repeated field 1 keeps the
            // last value read.
            case 10: {
              bitField0_ |= 0x00000001;
              requestId_ = input.readBytes();
              break;
            }
            // Each record appends one element, so repeated field-2 records accumulate in wire
            // order. The element is built without its required check; buildParsed catches an
            // incomplete element later through isInitialized.
            case 18: {
              Ad.AdBuilder subBuilder = Ad.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAds(subBuilder.buildPartialChecked());
              break;
            }
            // Sets builder bit 0x4, the builder's error-code bit; 0x2 here belongs to the list. A
            // repeated field 3 keeps the last value read.
            case 24: {
              bitField0_ |= 0x00000004;
              errorCode_ = input.readUInt64();
              break;
            }
          }
        }
      }

      /**
       * Builder presence mask; see the layout on the class.
       */
      private int bitField0_;

      /**
       * String or ByteString, as in the message; starts as "" with its presence bit clear.
       */
      private java.lang.Object requestId_ = "";
      @Override
      public boolean hasRequestId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message getter, this stores the decoded String whatever the bytes were, so
       * after one call the builder holds text, and a later build encodes that text rather than the
       * bytes as read.
       */
      @Override
      public String getRequestId() {
        java.lang.Object ref = requestId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          requestId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected before any state changes, so a failed call leaves the presence bit and
       * value as they were.
       */
      public BidResponseBuilder setRequestId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        requestId_ = value;
        
        return this;
      }
      /**
       * Takes the default instance's value and clears bit 0x1, so hasRequestId turns false and
       * build fails until a request id is set again.
       */
      public BidResponseBuilder clearRequestId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        requestId_ = getDefaultInstance().getRequestId();
        
        return this;
      }
      /**
       * Package-private; stores bytes with no null check and no UTF-8 check, leaving decoding to
       * getRequestId.
       */
      void setRequestIdBytes(ByteString value) {
        bitField0_ |= 0x00000001;
        requestId_ = value;
        
      }

      /**
       * Starts as the shared immutable empty list; ensureAdsIsMutable swaps in a private ArrayList
       * before the first change.
       */
      private java.util.List<Ad> ads_ =
        java.util.Collections.emptyList();;
      /**
       * Copy-on-write guard. With 0x2 clear the list may be shared with a message or an empty
       * singleton, so it is copied into a new ArrayList and 0x2 set; later calls see the bit and
       * edit in place.
       */
      private void ensureAdsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          ads_ = new ArrayList<Ad>(ads_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Wrapped so callers cannot edit the list around the copy-on-write bit.
       */
      @Override
      public java.util.List<Ad> getAdsList() {
        return java.util.Collections.unmodifiableList(ads_);
      }
      @Override
      public int getAdsCount() {
        return ads_.size();
      }
      @Override
      public Ad getAds(int index) {
        return ads_.get(index);
      }
      /**
       * Replaces one element in place after copying if shared; index must be within 0 to size - 1
       * or the list throws IndexOutOfBoundsException.
       */
      public BidResponseBuilder setAds(
          int index, Ad value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdsIsMutable();
        ads_.set(index, value);

        return this;
      }
      public BidResponseBuilder setAds(
          int index, Ad.AdBuilder builderForValue) {
        ensureAdsIsMutable();
        ads_.set(index, builderForValue.buildChecked());

        return this;
      }
      /**
       * Null is rejected before the list is copied, so a failed call neither adds nor un-shares
       * anything.
       */
      public BidResponseBuilder addAds(Ad value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdsIsMutable();
        ads_.add(value);

        return this;
      }
      /**
       * Inserts at index and shifts later elements right; index may equal the size, which appends.
       */
      public BidResponseBuilder addAds(
          int index, Ad value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdsIsMutable();
        ads_.add(index, value);

        return this;
      }
      public BidResponseBuilder addAds(
          Ad.AdBuilder builderForValue) {
        ensureAdsIsMutable();
        ads_.add(builderForValue.buildChecked());

        return this;
      }
      public BidResponseBuilder addAds(
          int index, Ad.AdBuilder builderForValue) {
        ensureAdsIsMutable();
        ads_.add(index, builderForValue.buildChecked());

        return this;
      }
      /**
       * The library helper appends each element of values to the private list prepared on the line
       * before.
       */
      public BidResponseBuilder addAllAds(
          Iterable<? extends Ad> values) {
        ensureAdsIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, ads_);

        return this;
      }
      /**
       * Points back at the shared empty list and clears 0x2; a list already handed to a built
       * message is untouched.
       */
      public BidResponseBuilder clearAds() {
        ads_ = java.util.Collections.emptyList();;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * Copies first if shared, so removing never alters a list a built message holds; an index
       * out of range throws from the list.
       */
      public BidResponseBuilder removeAds(int index) {
        ensureAdsIsMutable();
        ads_.remove(index);

        return this;
      }

      /**
       * Builder copy of the error code; its presence bit here is 0x4.
       */
      private long errorCode_ ;
      @Override
      public boolean hasErrorCode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public long getErrorCode() {
        return errorCode_;
      }
      /**
       * Any long is accepted. It is written as uint64, so a negative value takes ten varint bytes
       * on the wire.
       */
      public BidResponseBuilder setErrorCode(long value) {
        bitField0_ |= 0x00000004;
        errorCode_ = value;

        return this;
      }
      /**
       * Clears bit 0x4 and zeroes the value, so the built message reports hasErrorCode false.
       */
      public BidResponseBuilder clearErrorCode() {
        bitField0_ = (bitField0_ & ~0x00000004);
        errorCode_ = 0L;

        return this;
      }

      /**
       * Empty; the constructor calls it but no field needs eager setup.
       */
      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Runs after defaultInstance is assigned, so the shared instance holds defaults instead of
      // null fields.
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors shared by BidResponse and its builder, so code can read either one without
   * building.
   */
  public interface BidResponseOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasRequestId();
    String getRequestId();

    java.util.List<Ad> 
        getAdsList();
    Ad getAds(int index);
    int getAdsCount();

    boolean hasErrorCode();
    long getErrorCode();
  }

  /**
   * Read accessors shared by AdSlot and its builder; the list getter returns InteractionType
   * values, never raw numbers.
   */
  public interface AdSlotOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasId();

    String getId();

    List<InteractionType> getInteractionTypeList();

    int getInteractionTypeCount();

    InteractionType getInteractionType(int index);

    boolean hasSize();

    Size getSize();

    boolean hasStaticInfo();

    AdSlot.StaticInfo getStaticInfo();
  }

  /**
   * Read accessors shared by BidRequest and its builder, covering the five singular message
   * fields, the slot list and test mode.
   */
  public interface BidRequestOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasRequestId();

    String getRequestId();

    boolean hasVersion();

    Version getVersion();

    boolean hasApp();

    App getApp();

    boolean hasDevice();

    Device getDevice();

    boolean hasNetwork();

    Network getNetwork();

    List<AdSlot> getAdSlotsList();

    int getAdSlotsCount();

    AdSlot getAdSlots(int index);

    boolean hasTestMode();

    boolean getTestMode();
  }

  /**
   * Request message: field 1 request id, 2 Version, 3 App, 4 Device, 5 Network, 9 repeated AdSlot,
   * 10 test-mode bool. Fields 1 to 5 must be present for isInitialized; the slot list and test
   * mode are optional.
   */
  public static final class BidRequest extends
      GeneratedMessageLite implements
      BidRequestOrBuilder {
    private BidRequest(Builder builder) {
      super(builder);
    }
    /**
     * Bare instance for the shared default; its fields stay null until the static block calls
     * initFields.
     */
    private BidRequest(boolean noInit) {}

    /**
     * Assigned and filled in by the static block at the end of this class.
     */
    private static final BidRequest defaultInstance;
    public static BidRequest getDefaultInstance() {
      return defaultInstance;
    }

    public BidRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Message presence layout: 0x1 request id, 0x2 version, 0x4 app, 0x8 device, 0x10 network,
     * 0x20 test mode.
     */
    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    /**
     * String or ByteString, converted lazily by the two accessors below.
     */
    private Object requestId_;

    public boolean hasRequestId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns decoded text on every call; invalid bytes are not replaced, so writeTo sends them
     * exactly as read.
     */
    public String getRequestId() {
      Object ref = requestId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Only cache the decoded form when the bytes were valid UTF-8.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          requestId_ = s;
        }
        return s;
      }
    }

    /**
     * Used by getSerializedSize and writeTo; the first call stores the encoding so the second
     * reuses it.
     */
    private com.google.protobuf.ByteString
        getRequestIdBytes() {
      Object ref = requestId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        requestId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * initFields and the builder both start this at Version's default instance, so an unset
     * version reads as defaults; hasVersion tells the two apart.
     */
    private Version version_;

    public boolean hasVersion() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public Version getVersion() {
      return version_;
    }

    public static final int APP_FIELD_NUMBER = 3;
    private App app_;

    public boolean hasApp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public App getApp() {
      return app_;
    }

    public static final int DEVICE_FIELD_NUMBER = 4;
    private Device device_;

    public boolean hasDevice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public Device getDevice() {
      return device_;
    }

    public static final int NETWORK_FIELD_NUMBER = 5;
    private Network network_;

    public boolean hasNetwork() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public Network getNetwork() {
      return network_;
    }

    /**
     * Field numbers 6 to 8 are not defined here; records carrying them fall to the default branch
     * of Builder.mergeFrom and go to parseUnknownField.
     */
    public static final int AD_SLOTS_FIELD_NUMBER = 9;
    /**
     * Empty immutable list in the default instance, otherwise the list the builder froze during
     * buildPartial.
     */
    private List<AdSlot> adSlots_;

    public List<AdSlot> getAdSlotsList() {
      return adSlots_;
    }

    public List<? extends AdSlotOrBuilder>
        getAdSlotsOrBuilderList() {
      return adSlots_;
    }

    public int getAdSlotsCount() {
      return adSlots_.size();
    }

    public AdSlot getAdSlots(int index) {
      return adSlots_.get(index);
    }

    public AdSlotOrBuilder getAdSlotsOrBuilder(
        int index) {
      return adSlots_.get(index);
    }

    public static final int TEST_MODE_FIELD_NUMBER = 10;
    /**
     * Defaults to false; hasTestMode separates an explicit false from an unset flag.
     */
    private boolean testMode_;

    public boolean hasTestMode() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public boolean getTestMode() {
      return testMode_;
    }

    /**
     * Only the default instance calls this; it points the message fields at the nested default
     * instances rather than null.
     */
    private void initFields() {
      requestId_ = "";
      version_ = Version.getDefaultInstance();
      app_ = App.getDefaultInstance();
      device_ = Device.getDefaultInstance();
      network_ = Network.getDefaultInstance();
      adSlots_ = Collections.emptyList();
      testMode_ = false;
    }
    /**
     * -1 not computed, 0 false, 1 true; the first failing check stores 0 and later calls return at
     * once.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks presence of the five required singular fields first, then that Version, App and
     * Device pass their own checks, then each slot. Network is checked only for presence. Example:
     * a request with every field but a network fails at the fifth check.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasRequestId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasVersion()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasApp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDevice()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNetwork()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getVersion().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getApp().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getDevice().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each slot must pass its own check: id and size present, size complete, and a present
      // static info having a type.
      for (int i = 0; i < getAdSlotsCount(); i++) {
        if (!getAdSlots(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 5 in order, then each slot as field 9 (tag 74), then test mode as field
     * 10 (tag 80); absent fields and an empty list write nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Primes the size caches of this message and every nested message before writeMessage reads
      // them for length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getRequestIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, version_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, app_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, device_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, network_);
      }
      for (int i = 0; i < adSlots_.size(); i++) {
        output.writeMessage(9, adSlots_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(10, testMode_);
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: a request carrying only test mode costs computeBoolSize(10) = 1 tag byte + 1 value
     * byte = 2 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getRequestIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, version_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, app_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, device_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, network_);
      }
      for (int i = 0; i < adSlots_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(9, adSlots_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBoolSize(10, testMode_);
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

    /**
     * Merge then buildParsed, so any missing required field or failing nested check raises
     * InvalidProtocolBufferException.
     */
    public static BidRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static BidRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    public static BidRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static BidRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    public static BidRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static BidRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
               .buildParsed();
    }
    /**
     * Reads a varint length and then the message; null means the stream ended before the length
     * prefix.
     */
    public static BidRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static BidRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static BidRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static BidRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    /**
     * Each call returns a fresh empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The new builder holds prototype's present fields, merging nested messages into defaults and
     * adopting its slot list by reference.
     */
    public static Builder newBuilder(BidRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder layout: 0x1 request id, 0x2 version, 0x4 app, 0x8 device, 0x10 network, 0x20 slot
     * list is private and mutable, 0x40 test mode.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BidRequest, Builder>
        implements
        BidRequestOrBuilder {
      /**
       * Private; only create and the enclosing class make builders.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Empty; no field needs eager setup.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears every bit, so has* returns false and build
       * fails until the required fields are set again.
       */
      public Builder clear() {
        super.clear();
        requestId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        version_ = Version.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        app_ = App.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        device_ = Device.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        network_ = Network.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        adSlots_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        testMode_ = false;
        // Clears the builder's test-mode bit, which buildPartial maps to the message's hasTestMode
        // bit.
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Builds a partial message and merges it into a new builder; the build freezes this
       * builder's slot list, so both builders copy before their next list change.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public BidRequest getDefaultInstanceForType() {
        return BidRequest.getDefaultInstance();
      }

      /**
       * Throws the unchecked UninitializedMessageException when any of the checks in isInitialized
       * fails.
       */
      public BidRequest build() {
        BidRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Same test as build, but the failure surfaces as the checked InvalidProtocolBufferException
       * declared by the parse methods.
       */
      private BidRequest buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        BidRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Copies values into a new message without required-field checks; nested Version, App,
       * Device and Network objects are passed by reference, so the message and builder point at
       * the same instances.
       */
      public BidRequest buildPartial() {
        BidRequest result = new BidRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestId_ = requestId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.app_ = app_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.device_ = device_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.network_ = network_;
        // In the builder bit 0x20 marks the ad slot list as mutable, so test mode sits at 0x40
        // here and moves to 0x20 in the built message.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          // After this the message and builder share one unmodifiable list, and the builder's next
          // slot change copies it first.
          adSlots_ = Collections.unmodifiableList(adSlots_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.adSlots_ = adSlots_;
        // from_bitField0_ was read before the list bit was cleared, so test mode is taken from the
        // bits as they stood on entry.
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.testMode_ = testMode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Request id and test mode present in other overwrite; version, app, device and network
       * merge field by field through the merge methods; slots are appended. Merging the default
       * instance returns at once by identity.
       */
      public Builder mergeFrom(BidRequest other) {
        if (other == BidRequest.getDefaultInstance()) return this;
        if (other.hasRequestId()) {
          setRequestId(other.getRequestId());
        }
        if (other.hasVersion()) {
          mergeVersion(other.getVersion());
        }
        if (other.hasApp()) {
          mergeApp(other.getApp());
        }
        if (other.hasDevice()) {
          mergeDevice(other.getDevice());
        }
        if (other.hasNetwork()) {
          mergeNetwork(other.getNetwork());
        }
        // An empty slot list here adopts other's list object and clears 0x20; otherwise this list
        // is copied if shared and other's slots appended.
        if (!other.adSlots_.isEmpty()) {
          if (adSlots_.isEmpty()) {
            adSlots_ = other.adSlots_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureAdSlotsIsMutable();
            adSlots_.addAll(other.adSlots_);
          }

        }
        if (other.hasTestMode()) {
          setTestMode(other.getTestMode());
        }
        return this;
      }

      /**
       * Same order of checks as the message version, evaluated each call without a memo.
       */
      public final boolean isInitialized() {
        if (!hasRequestId()) {
          
          return false;
        }
        if (!hasVersion()) {
          
          return false;
        }
        if (!hasApp()) {
          
          return false;
        }
        if (!hasDevice()) {
          
          return false;
        }
        if (!hasNetwork()) {
          
          return false;
        }
        if (!getVersion().isInitialized()) {
          
          return false;
        }
        if (!getApp().isInitialized()) {
          
          return false;
        }
        if (!getDevice().isInitialized()) {
          
          return false;
        }
        for (int i = 0; i < getAdSlotsCount(); i++) {
          if (!getAdSlots(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Tag map: 10 request id, 18 version, 26 app, 34 device, 42 network, 74 slot, 80 test mode;
       * each is field_number << 3 | wire_type, for example 74 = 9 << 3 | 2. Loops until tag 0 or a
       * tag parseUnknownField rejects.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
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
            // Stores the bytes as read; decoding waits for getRequestId. A repeated field 1 keeps
            // the last value.
            case 10: {
              bitField0_ |= 0x00000001;
              requestId_ = input.readBytes();
              break;
            }
            // A second version record merges into what is already held instead of replacing it,
            // following protobuf's rule for repeated occurrences of a singular message field.
            case 18: {
              Version.VersionBuilder subBuilder = Version.newBuilder();
              if (hasVersion()) {
                subBuilder.mergeFrom(getVersion());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setVersion(subBuilder.buildPartial());
              break;
            }
            // Same merge-on-repeat rule for the app record. buildUnchecked skips the app's id
            // check, leaving it to the outer isInitialized.
            case 26: {
              App.AppBuilder subBuilder = App.newBuilder();
              if (hasApp()) {
                subBuilder.mergeFrom(getApp());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setApp(subBuilder.buildUnchecked());
              break;
            }
            // Same merge-on-repeat rule for the device record; the nested builder comes from
            // DeviceBuilder.create, reachable from this enclosing class.
            case 34: {
              Device.DeviceBuilder subBuilder = Device.DeviceBuilder.create();
              if (hasDevice()) {
                subBuilder.mergeFrom(getDevice());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setDevice(subBuilder.buildPartialDevice());
              break;
            }
            // Same merge-on-repeat rule for the network record; its only field is info.
            case 42: {
              Network.Builder subBuilder = Network.newBuilder();
              if (hasNetwork()) {
                subBuilder.mergeFrom(getNetwork());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setNetwork(subBuilder.buildPartial());
              break;
            }
            // Each record appends one slot built without its required check; buildParsed catches
            // an incomplete slot later through isInitialized.
            case 74: {
              AdSlot.Builder subBuilder = AdSlot.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAdSlots(subBuilder.buildUnchecked());
              break;
            }
            // Uses the builder's test-mode bit; buildPartial maps it to the message's hasTestMode
            // bit.
            case 80: {
              bitField0_ |= 0x00000040;
              testMode_ = input.readBool();
              break;
            }
          }
        }
      }

      /**
       * Builder presence mask; see the layout on the class.
       */
      private int bitField0_;

      private Object requestId_ = "";

      public boolean hasRequestId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Stores the decoded String even for invalid bytes, so a later build encodes that text
       * rather than the bytes as read.
       */
      public String getRequestId() {
        Object ref = requestId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          requestId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Package-private overload that takes raw bytes with no null check, unlike the String
       * overload below.
       */
      void setRequestId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000001;
        requestId_ = value;

      }

      /**
       * Null is rejected before any state changes.
       */
      public Builder setRequestId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        requestId_ = value;

        return this;
      }

      /**
       * Resets to the default instance's value and clears 0x1, so build fails until a request id
       * is set again.
       */
      public Builder clearRequestId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        requestId_ = getDefaultInstance().getRequestId();

        return this;
      }

      /**
       * Starts at Version's default instance, so getVersion reads defaults while hasVersion is
       * false.
       */
      private Version version_ = Version.getDefaultInstance();

      public boolean hasVersion() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public Version getVersion() {
        return version_;
      }

      /**
       * Replaces whatever version is held; mergeVersion combines fields instead.
       */
      public Builder setVersion(Version value) {
        if (value == null) {
          throw new NullPointerException();
        }
        version_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }

      public Builder setVersion(
          Version.Builder builderForValue) {
        version_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * With a non-default version held, fields present in value override it and the rest stay.
       * Example: held major 1 minor 2, merged with a value carrying only major 3, gives major 3
       * minor 2. Otherwise value is stored as is.
       */
      public Builder mergeVersion(Version value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            version_ != Version.getDefaultInstance()) {
          version_ =
            Version.newBuilder(version_).mergeFrom(value).buildPartial();
        } else {
          version_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Resets to the default instance and clears 0x2, so build fails until a version is set.
       */
      public Builder clearVersion() {
        version_ = Version.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Starts at App's default instance; hasApp is false until a set or merge.
       */
      private App app_ = App.getDefaultInstance();

      public boolean hasApp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public App getApp() {
        return app_;
      }

      /**
       * Replaces any held app; null is rejected first.
       */
      public Builder setApp(App value) {
        if (value == null) {
          throw new NullPointerException();
        }
        app_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }

      public Builder setApp(
          App.Builder builderForValue) {
        app_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * With a non-default app held, App.newBuilderFrom copies it and value's present id, channel
       * id and version are laid over it; buildUnchecked skips the id check. Otherwise value is
       * stored as is.
       */
      public Builder mergeApp(App value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            app_ != App.getDefaultInstance()) {
          app_ =
            App.newBuilderFrom(app_).mergeFrom(value).buildUnchecked();
        } else {
          app_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Resets to the default instance and clears 0x4.
       */
      public Builder clearApp() {
        app_ = App.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Starts at Device's default instance; hasDevice is false until a set or merge.
       */
      private Device device_ = Device.getDefaultInstance();

      public boolean hasDevice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public Device getDevice() {
        return device_;
      }

      /**
       * Replaces any held device; null is rejected first.
       */
      public Builder setDevice(Device value) {
        if (value == null) {
          throw new NullPointerException();
        }
        device_ = value;

        bitField0_ |= 0x00000008;
        return this;
      }

      public Builder setDevice(
          Device.Builder builderForValue) {
        device_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Same rule as mergeVersion: merge into a held non-default device, otherwise store value.
       */
      public Builder mergeDevice(Device value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            device_ != Device.getDefaultInstance()) {
          device_ =
            Device.newBuilder(device_).mergeFrom(value).buildPartial();
        } else {
          device_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }

      public Builder clearDevice() {
        device_ = Device.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Starts at Network's default instance; hasNetwork is false until a set or merge.
       */
      private Network network_ = Network.getDefaultInstance();

      public boolean hasNetwork() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public Network getNetwork() {
        return network_;
      }

      /**
       * Replaces any held network; null is rejected first.
       */
      public Builder setNetwork(Network value) {
        if (value == null) {
          throw new NullPointerException();
        }
        network_ = value;

        bitField0_ |= 0x00000010;
        return this;
      }

      public Builder setNetwork(
          Network.Builder builderForValue) {
        network_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Network has only info, so merging takes value's info when it has one and keeps the held
       * one otherwise.
       */
      public Builder mergeNetwork(Network value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            network_ != Network.getDefaultInstance()) {
          network_ =
            Network.newBuilder(network_).mergeFrom(value).buildPartial();
        } else {
          network_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }

      public Builder clearNetwork() {
        network_ = Network.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Starts as the shared immutable empty list and is swapped for a private ArrayList before
       * the first change.
       */
      private List<AdSlot> adSlots_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard: 0x20 clear means the list may be shared with a built message, so it
       * is copied and the bit set; later calls edit in place.
       */
      private void ensureAdSlotsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          adSlots_ = new ArrayList<AdSlot>(adSlots_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Read-only view so callers cannot edit around the copy-on-write bit.
       */
      public List<AdSlot> getAdSlotsList() {
        return Collections.unmodifiableList(adSlots_);
      }

      public int getAdSlotsCount() {
        return adSlots_.size();
      }

      public AdSlot getAdSlots(int index) {
        return adSlots_.get(index);
      }

      /**
       * Replaces in place after copying if shared; index must lie in 0 to size - 1.
       */
      public Builder setAdSlots(
          int index, AdSlot value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdSlotsIsMutable();
        adSlots_.set(index, value);

        return this;
      }

      public Builder setAdSlots(
          int index, AdSlot.Builder builderForValue) {
        ensureAdSlotsIsMutable();
        adSlots_.set(index, builderForValue.build());

        return this;
      }

      /**
       * Null is rejected before the list is copied, leaving sharing state unchanged on failure.
       */
      public Builder addAdSlots(AdSlot value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdSlotsIsMutable();
        adSlots_.add(value);

        return this;
      }

      /**
       * Inserts at index and shifts later slots; index may equal the size.
       */
      public Builder addAdSlots(
          int index, AdSlot value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdSlotsIsMutable();
        adSlots_.add(index, value);

        return this;
      }

      public Builder addAdSlots(
          AdSlot.Builder builderForValue) {
        ensureAdSlotsIsMutable();
        adSlots_.add(builderForValue.build());

        return this;
      }

      public Builder addAdSlots(
          int index, AdSlot.Builder builderForValue) {
        ensureAdSlotsIsMutable();
        adSlots_.add(index, builderForValue.build());

        return this;
      }

      /**
       * Appends each element of values through the library helper after making the list private.
       */
      public Builder addAllAdSlots(
          Iterable<? extends AdSlot> values) {
        ensureAdSlotsIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, adSlots_);

        return this;
      }

      /**
       * Returns to the shared empty list and clears 0x20; a list held by a built message is
       * untouched.
       */
      public Builder clearAdSlots() {
        adSlots_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);

        return this;
      }

      /**
       * Copies first if shared, so removal never touches a built message's list.
       */
      public Builder removeAdSlots(int index) {
        ensureAdSlotsIsMutable();
        adSlots_.remove(index);

        return this;
      }

      /**
       * Defaults to false; its presence bit is 0x40 in this builder.
       */
      private boolean testMode_ ;

      public boolean hasTestMode() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }

      public boolean getTestMode() {
        return testMode_;
      }

      /**
       * Any value, including false, sets presence, so hasTestMode becomes true.
       */
      public Builder setTestMode(boolean value) {
        bitField0_ |= 0x00000040;
        testMode_ = value;

        return this;
      }

      /**
       * Clears presence and resets to false, so the built message omits field 10.
       */
      public Builder clearTestMode() {
        bitField0_ = (bitField0_ & ~0x00000040);
        testMode_ = false;

        return this;
      }
    }

    static {
      // The default instance is created here rather than at the declaration, then filled with
      // defaults.
      defaultInstance = new BidRequest(true);
      defaultInstance.initFields();
    }
  }

    /**
     * Wire numbers: SURFING 1, DOWNLOAD 2. The first constructor argument is not stored; only the
     * second becomes getNumber.
     */
    public enum InteractionType implements Internal.EnumLite {
        SURFING(0, 1),
        DOWNLOAD(1, 2),
        ;

        public static final int DOWNLOAD_VALUE = 2;
        public static final int SURFING_VALUE = 1;
        /**
         * Lets library code turn wire numbers into constants through the same valueOf lookup.
         */
        private static Internal.EnumLiteMap<InteractionType> internalValueMap = new Internal.EnumLiteMap<InteractionType>() {
            @Override
            public InteractionType findValueByNumber(int number) {
                return InteractionType.valueOf(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Returns null for any number not listed, and callers skip such values.
         * Maps a wire number to a constant. Any number other than 1 or 2, including 0, gives null,
         * which callers must handle.
         * Numbers with no constant, such as 0 or 3, give null rather than an exception, so callers
         * must check the result.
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

        /**
         * Only i2 is kept; i is dropped, so constant order has no effect on the wire number.
         */
        InteractionType(int i, int i2) {
            this.value = i2;
        }

    }

    /**
     * Slot message: field 1 id (required), 2 StaticInfo (optional, checked when present), 3 Size
     * (required and checked), 4 repeated InteractionType. Message presence bits: 0x1 id, 0x2
     * static info, 0x4 size.
     */
    public static final class AdSlot extends GeneratedMessageLite implements AdSlotOrBuilder {
        private static final AdSlot defaultInstance = new AdSlot(true);

        private static final long serialVersionUID = 0;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STATIC_INFO_FIELD_NUMBER = 2;
        public static final int SIZE_FIELD_NUMBER = 3;
        public static final int TYPES_FIELD_NUMBER = 4;
        private int bitField0_;
        /**
         * Holds a String or a ByteString, converted lazily by getId and getIdBytes.
         */
        private Object idField;
        private StaticInfo staticInfo;
        private Size size;
        /**
         * Empty immutable list in the default instance, otherwise the list the builder froze in
         * buildUnchecked.
         */
        private List<InteractionType> types;
        /**
         * -1 not computed, 0 false, 1 true, set by isInitialized.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            // Fills the shared default instance once the class loads.
            defaultInstance.initFields();
        }

        /**
         * Builder bits: 0x1 id, 0x2 static info, 0x4 size, 0x8 types list is private and mutable.
         * Masks -2, -3, -5 and -9 are ~1, ~2, ~4 and ~8, each clearing one bit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AdSlot, Builder> implements AdSlotOrBuilder {
            private int bitField0_;
            private Object idField = "";
            private StaticInfo staticInfo = StaticInfo.getDefaultInstance();
            private Size size = Size.getDefaultInstance();
            private List<InteractionType> types = Collections.emptyList();

            /**
             * Returns buildChecked's result as MessageLite; fails when the slot is incomplete.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }

            /**
             * Returns buildUnchecked's result as MessageLite with no required check.
             */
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

            /**
             * Resets every field and clears every bit, including the list bit, so the next type
             * change copies afresh.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.idField = "";
                this.bitField0_ &= -2;
                this.staticInfo = StaticInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                this.size = Size.getDefaultInstance();
                this.bitField0_ &= -5;
                this.types = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Builds a partial slot and merges it into a new builder; the build freezes this
             * builder's types list.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildUnchecked());
            }

            @Override
            public AdSlot getDefaultInstanceForType() {
                return AdSlot.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException when id or size is missing, the
             * size lacks width or height, or a present static info lacks its type.
             */
            public AdSlot buildChecked() {
                AdSlot result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Same test as buildChecked, reported as the checked InvalidProtocolBufferException
             * used by parseFrom.
             */
            private AdSlot buildParsed() throws InvalidProtocolBufferException {
                AdSlot result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            }

            /**
             * Bits 0x1, 0x2 and 0x4 carry over unchanged; 0x8 is builder-only and is cleared after
             * the list is frozen. Example: builder bits 0xF give message bits 0x7.
             */
            public AdSlot buildUnchecked() {
                AdSlot result = new AdSlot(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    // A plain store is enough because to_bitField0_ is still 0 at this point.
                    to_bitField0_ = 0 | 1;
                }
                result.idField = this.idField;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.staticInfo = this.staticInfo;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.size = this.size;
                // Freezes the types list so the message and builder share it; the builder copies
                // before its next type change.
                if ((this.bitField0_ & 8) == 8) {
                    this.types = Collections.unmodifiableList(this.types);
                    this.bitField0_ &= -9;
                }
                result.types = this.types;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Id overwrites, static info and size merge through their merge methods, types are
             * appended; the default instance is skipped by identity.
             */
            @Override
            public Builder mergeFrom(AdSlot other) {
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
                // An empty types list here adopts other's list object and clears 0x8; otherwise
                // the list is copied if shared and other's types appended.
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
             * Static info is checked only when present, size whenever present, and a missing id or
             * size fails at once.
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

            /**
             * Tags: 10 id, 18 static info, 26 size, 32 one enum, 34 packed enums. 32 and 34 are
             * both field 4, varint and length-delimited, so either encoding of the types list is
             * accepted.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Stores the bytes as read; getId decodes later. A repeated field 1 keeps
                        // the last value.
                        case 10:
                            this.bitField0_ |= 1;
                            this.idField = input.readBytes();
                            break;
                        // A second static-info record merges into the held one, appending its
                        // lists and overwriting present singular fields.
                        case 18:
                            StaticInfo.StaticInfoBuilder subBuilder = StaticInfo.newBuilder();
                            if (hasStaticInfo()) {
                                subBuilder.mergeFrom(getStaticInfo());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setStaticInfo(subBuilder.buildPartial());
                            break;
                        // A second size record merges into the held one, keeping width or height
                        // the new record lacks.
                        case 26:
                            Size.SizeBuilder subBuilder2 = Size.newBuilder();
                            if (hasSize()) {
                                subBuilder2.mergeFrom(getSize());
                            }
                            input.readMessage(subBuilder2, extensionRegistry);
                            setSize(subBuilder2.buildUnchecked());
                            break;
                        // The wire number is dropped when valueOf has no constant for it, so
                        // unknown types vanish rather than failing the parse.
                        case 32:
                            InteractionType value = InteractionType.valueOf(input.readEnum());
                            if (value == null) {
                                break;
                            }
                            addType(value);
                            break;
                        case 34:
                            // packed repeated enum
                            int oldLimit = input.pushLimit(input.readRawVarint32());
                            // pushLimit caps reading at the packed length, so this loop ends
                            // exactly at the payload end. Example: a length of 2 holding the
                            // varints 1 and 2 adds SURFING then DOWNLOAD.
                            while (input.getBytesUntilLimit() > 0) {
                                InteractionType value2 = InteractionType.valueOf(input.readEnum());
                                if (value2 != null) {
                                    addType(value2);
                                }
                            }
                            // Restores the enclosing message's limit so parsing continues after
                            // the packed block.
                            input.popLimit(oldLimit);
                            break;
                        // Any other tag goes to parseUnknownField; a false result ends this
                        // message.
                        default:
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

            /**
             * Stores the decoded String even for invalid bytes, so a later build encodes that
             * text.
             */
            @Override
            public String getId() {
                Object ref = this.idField;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.idField = s;
                return s;
            }

            /**
             * throw null raises NullPointerException, so this matches the null rule of the other
             * setters and leaves state unchanged.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw null;
                }
                this.bitField0_ |= 1;
                this.idField = value;
                return this;
            }

            /**
             * Resets to the default instance's id and clears 0x1, so build fails until an id is
             * set again.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.idField = AdSlot.getDefaultInstance().getId();
                return this;
            }

            /**
             * Package-private; stores bytes with no null or UTF-8 check.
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

            /**
             * Replaces any held static info; null raises NullPointerException first.
             */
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

            /**
             * Stores value directly when nothing non-default is held; otherwise overlays value's
             * present type, position and flag and appends its lists onto the held static info.
             */
            public Builder mergeStaticInfo(StaticInfo value) {
                if ((this.bitField0_ & 2) != 2 || this.staticInfo == StaticInfo.getDefaultInstance()) {
                    this.staticInfo = value;
                } else {
                    this.staticInfo = StaticInfo.newBuilder(this.staticInfo).mergeFrom(value).buildPartial();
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

            /**
             * Replaces any held size; null raises NullPointerException first.
             */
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

            /**
             * Size.newBuilderFrom copies the held size, value's present width and height are laid
             * over it, and buildUnchecked skips the required check; with nothing non-default held,
             * value is stored as is.
             */
            public Builder mergeSize(Size value) {
                if ((this.bitField0_ & 4) != 4 || this.size == Size.getDefaultInstance()) {
                    this.size = value;
                } else {
                    this.size = Size.newBuilderFrom(this.size).mergeFrom(value).buildUnchecked();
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
             * Copy-on-write guard for the types list, keyed on bit 0x8.
             */
            private void ensureTypesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.types = new ArrayList<>(this.types);
                    this.bitField0_ |= 8;
                }
            }

            /**
             * Read-only view so callers cannot edit around the copy-on-write bit.
             */
            @Override
            public List<InteractionType> getInteractionTypeList() {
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

            /**
             * Replaces one type in place after copying if shared; null raises NullPointerException
             * before the copy.
             */
            public Builder setType(int index, InteractionType value) {
                if (value == null) {
                    throw null;
                }
                ensureTypesIsMutable();
                this.types.set(index, value);
                return this;
            }

            /**
             * Used by both the unpacked and packed branches of mergeFrom; null raises
             * NullPointerException before the list is touched.
             */
            public Builder addType(InteractionType value) {
                if (value == null) {
                    throw null;
                }
                ensureTypesIsMutable();
                this.types.add(value);
                return this;
            }

            /**
             * Appends through the library helper after making the list private.
             */
            public Builder addAllType(Iterable<? extends InteractionType> values) {
                ensureTypesIsMutable();
                addAll(values, this.types);
                return this;
            }

            /**
             * Returns to the shared empty list and clears 0x8.
             */
            public Builder clearType() {
                this.types = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Empty; no field needs eager setup.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        private AdSlot(Builder builder) {
            super(builder);
        }

        /**
         * Bare instance for the shared default; fields stay null until the static block runs
         * initFields.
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

        /**
         * Stores the decoded String only for valid UTF-8, so invalid bytes are written back
         * exactly as read.
         */
        @Override
        public String getId() {
            Object ref = this.idField;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.idField = s;
            }
            return s;
        }

        /**
         * Encodes a held String once and stores the bytes for the later size and write calls.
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

        /**
         * Returns the frozen list itself; it cannot be changed through this reference.
         */
        @Override
        public List<InteractionType> getInteractionTypeList() {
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

        /**
         * Only the default instance calls this; nested fields point at their default instances,
         * not null.
         */
        private void initFields() {
            this.idField = "";
            this.staticInfo = StaticInfo.getDefaultInstance();
            this.size = Size.getDefaultInstance();
            this.types = Collections.emptyList();
        }

        /**
         * Order: id present, size present, static info checked only if present, then size
         * contents; the first failure is cached as 0.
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

        /**
         * Types are written one tag per element (unpacked, tag 32); mergeFrom also reads the
         * packed form.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;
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
            // Each enum goes out as its wire number, never the Java ordinal.
            while (i < this.types.size()) {
                output.writeEnum(4, this.types.get(i).getNumber());
                i++;
            }
        }

        /**
         * Each type costs its varint plus one tag byte, which the size() * 1 term adds, since
         * field 4's tag 32 fits in one byte. Example: types [SURFING, DOWNLOAD] add (1 + 1) + 2 =
         * 4 bytes.
         */
        public int getSerializedSize() {
            int dataSize = 0;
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
            result = (result + dataSize) + (this.types.size() * 1);
            this.memoizedSerializedSize = result;
            return result;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Merge then buildParsed, so a slot missing id or size raises
         * InvalidProtocolBufferException.
         */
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
         * Null means the stream ended before the length prefix.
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

        /**
         * Each call returns a fresh empty builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder holds prototype's present fields and adopts its types list by reference.
         */
        public static Builder newBuilder(AdSlot prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Nested message: field 1 Type (required), 2 repeated CreativeType, 3 Position, 9 flag, 10
         * repeated Asset. Message presence bits: 0x1 type, 0x2 position, 0x4 flag.
         */
        public static final class StaticInfo extends GeneratedMessageLite implements StaticInfoOrBuilder {
            public static final int ASSETS_FIELD_NUMBER = 10;
            public static final int CREATIVE_TYPES_FIELD_NUMBER = 2;
            public static final int FLAG_FIELD_NUMBER = 9;
            public static final int POSITION_FIELD_NUMBER = 3;
            public static final int TYPE_FIELD_NUMBER = 1;
            /**
             * Shared instance with no presence bits: type BANNER, position TOP, flag false, empty
             * lists.
             */
            private static final StaticInfo defaultInstance = new StaticInfo(true);
            private static final long serialVersionUID = 0;
            private List<Asset> assets_;
            private int bitField0_;
            private List<CreativeType> creativeTypes_;
            private boolean flag_;
            /**
             * Set to -1 in both constructors rather than at the declaration; -1 not computed, 0
             * false, 1 true.
             */
            private byte memoizedIsInitialized;
            private int memoizedSerializedSize;
            private Position position_;
            private Type type_;

            /**
             * Wire numbers 1 to 4; the first constructor argument is dropped.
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
                 * Numbers outside 1 to 4 give null, which the parser drops.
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

                private Asset(int index, int value) {
                    this.value = value;
                }
            }

            /**
             * Wire numbers 1 to 5; the first constructor argument is dropped.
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
                 * Numbers outside 1 to 5 give null, which the parser drops.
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

            /**
             * Single constant with wire number 1; every other number gives null from valueOf.
             */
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

            /**
             * Both memo fields start at -1, so the first isInitialized and getSerializedSize calls
             * compute.
             */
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

            /**
             * Returns BANNER when absent as well as when set, so only hasType separates the two.
             */
            public Type getType() {
                return this.type_;
            }

            /**
             * Returns the frozen list; it cannot be changed through this reference.
             */
            public List<CreativeType> getCreativeTypesList() {
                return this.creativeTypes_;
            }

            public int getCreativeTypesCount() {
                return this.creativeTypes_.size();
            }

            public CreativeType getCreativeTypes(int index) {
                return this.creativeTypes_.get(index);
            }

            public boolean hasPosition() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Returns TOP when absent as well as when set to TOP; hasPosition separates them.
             */
            public Position getPosition() {
                return this.position_;
            }

            public boolean hasFlag() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean getFlag() {
                return this.flag_;
            }

            /**
             * Returns the frozen list; it cannot be changed through this reference.
             */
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
             * Defaults are BANNER and TOP, the first constants, so an absent type or position
             * reads the same as one set to those values.
             */
            private void initFields() {
                this.type_ = Type.BANNER;
                this.creativeTypes_ = Collections.emptyList();
                this.position_ = Position.TOP;
                this.flag_ = false;
                this.assets_ = Collections.emptyList();
            }

            /**
             * Only the type is required; lists, position and flag are optional. Example: a static
             * info with assets but no type fails.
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

            /**
             * Order follows field numbers 1, 2, 3, 9, 10; repeated enums go out unpacked with one
             * tag each.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                int i;
                getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeEnum(1, this.type_.getNumber());
                }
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
             * Example: type BANNER, two IMAGE creative types and one TITLE asset, no position or
             * flag: 2 + (1 + 1) * 2 + (1 + 1) = 8 bytes.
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
                    size = CodedOutputStream.computeEnumSize(1, this.type_.getNumber()) + 0;
                }
                creativeTypesSize = 0;
                for (i2 = 0; i2 < this.creativeTypes_.size(); i2++) {
                    creativeTypesSize += CodedOutputStream.computeEnumSizeNoTag(this.creativeTypes_.get(i2).getNumber());
                }
                // One tag byte per creative type, since field 2's tag 16 fits in one byte.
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
                // One tag byte per asset, since field 10's tag 80 fits in one byte.
                size = (size + assetsSize) + (this.assets_.size() * 1);
                this.memoizedSerializedSize = size;
                return size;
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Merge then buildParsed, so a static info lacking its type raises
             * InvalidProtocolBufferException.
             */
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
             * Null means the stream ended before the length prefix.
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

            /**
             * Each call returns a fresh empty builder.
             */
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
                // Fills the shared default instance once the class loads.
                defaultInstance.initFields();
            }

            /**
             * Builder bits: 0x1 type, 0x2 creative-types list private and mutable, 0x4 position,
             * 0x8 flag, 0x10 assets list private and mutable. Masks -2, -3, -5, -9 and -17 clear
             * those bits one at a time.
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
                 * Resets every field and clears every bit, including both list bits.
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
                 * Builds a partial copy and merges it into a new builder; the build freezes both
                 * lists of this builder.
                 */
                public StaticInfoBuilder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public StaticInfo getDefaultInstanceForType() {
                    return StaticInfo.getDefaultInstance();
                }

                /**
                 * Throws the unchecked UninitializedMessageException when the type is missing.
                 */
                public StaticInfo build() {
                    StaticInfo result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                /**
                 * Same test as build, reported as the checked InvalidProtocolBufferException.
                 */
                private StaticInfo buildParsed() throws InvalidProtocolBufferException {
                    StaticInfo result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }

                /**
                 * Remaps bits from builder to message layout. Example: builder bits 0x1F (all set)
                 * become message bits 0x7: type stays 0x1, position 0x4 moves to 0x2, flag 0x8
                 * moves to 0x4.
                 */
                public StaticInfo buildPartial() {
                    StaticInfo result = new StaticInfo(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        // A plain store is enough because to_bitField0_ is still 0 here.
                        to_bitField0_ = 0 | 1;
                    }
                    result.type_ = this.type_;
                    // Freezes the creative-types list so the message and builder share it; the
                    // builder copies before its next change.
                    if ((this.bitField0_ & 2) == 2) {
                        this.creativeTypes_ = Collections.unmodifiableList(this.creativeTypes_);
                        this.bitField0_ &= -3;
                    }
                    result.creativeTypes_ = this.creativeTypes_;
                    // from_bitField0_ still holds the entry bits, so clearing list bits above does
                    // not affect this test.
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 2;
                    }
                    result.position_ = this.position_;
                    if ((from_bitField0_ & 8) == 8) {
                        to_bitField0_ |= 4;
                    }
                    result.flag_ = this.flag_;
                    // Freezes the assets list the same way.
                    if ((this.bitField0_ & 16) == 16) {
                        this.assets_ = Collections.unmodifiableList(this.assets_);
                        this.bitField0_ &= -17;
                    }
                    result.assets_ = this.assets_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Type, position and flag present in other overwrite; both lists are appended; the
                 * default instance is skipped by identity.
                 */
                public StaticInfoBuilder mergeFrom(StaticInfo other) {
                    if (other == StaticInfo.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    // An empty list here adopts other's list object and clears its mutable bit;
                    // otherwise the list is copied if shared and appended to.
                    if (!other.creativeTypes_.isEmpty()) {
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

                /**
                 * Only the type is required; builder state is checked on each call without a memo.
                 */
                public final boolean isInitialized() {
                    return hasType();
                }

                /**
                 * Tags: 8 type, 16 one creative type, 18 packed creative types, 24 position, 72
                 * flag, 80 one asset, 82 packed assets. Each repeated field accepts both
                 * encodings.
                 */
                public StaticInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        Asset asset;
                        switch (tag) {
                            case 0:
                                return this;
                            // An unknown type number is dropped and the presence bit stays as it
                            // was, so a lone unknown type leaves the builder uninitialized.
                            case 8:
                                Type type = Type.valueOf(input.readEnum());
                                if (type == null) {
                                    break;
                                }
                                this.bitField0_ |= 1;
                                this.type_ = type;
                                break;
                            // An unknown creative-type number is dropped.
                            case 16:
                                CreativeType creativeType = CreativeType.valueOf(input.readEnum());
                                if (creativeType == null) {
                                    break;
                                }
                                addCreativeTypes(creativeType);
                                break;
                            // Reads the packed length and caps reading there so the loop stops at
                            // the payload end.
                            case 18:
                                int length = input.pushLimit(input.readRawVarint32());
                                while (input.getBytesUntilLimit() > 0) {
                                    CreativeType packedType = CreativeType.valueOf(input.readEnum());
                                    if (packedType != null) {
                                        addCreativeTypes(packedType);
                                    }
                                }
                                // Restores the outer limit so parsing continues after the packed
                                // block.
                                input.popLimit(length);
                                break;
                            // An unknown position number is dropped and hasPosition keeps its
                            // previous state.
                            case 24:
                                Position position = Position.valueOf(input.readEnum());
                                if (position == null) {
                                    break;
                                }
                                this.bitField0_ |= 4;
                                this.position_ = position;
                                break;
                            // Tag 72 is field 9 as a varint; a repeated flag keeps the last value.
                            case 72:
                                this.bitField0_ |= 8;
                                this.flag_ = input.readBool();
                                break;
                            // An unknown asset number is dropped.
                            case 80:
                                asset = Asset.valueOf(input.readEnum());
                                if (asset == null) {
                                    break;
                                }
                                addAssets(asset);
                                break;
                            // Packed assets: the limit bounds the loop exactly as for creative
                            // types.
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
                            // Any other tag goes to parseUnknownField; a false result ends this
                            // message.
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
                 * Null is rejected before the bit is set.
                 */
                public StaticInfoBuilder setType(Type value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 1;
                    this.type_ = value;
                    return this;
                }

                /**
                 * Clears presence and returns to BANNER, so build fails until a type is set.
                 */
                public StaticInfoBuilder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = Type.BANNER;
                    return this;
                }

                /**
                 * Copy-on-write guard for the creative-types list, keyed on bit 0x2.
                 */
                private void ensureCreativeTypesIsMutable() {
                    if ((this.bitField0_ & 2) != 2) {
                        this.creativeTypes_ = new ArrayList<>(this.creativeTypes_);
                        this.bitField0_ |= 2;
                    }
                }

                /**
                 * Read-only view so callers cannot edit around the copy-on-write bit.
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
                 * Replaces one entry after copying if shared; null is rejected first.
                 */
                public StaticInfoBuilder setCreativeTypes(int index, CreativeType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCreativeTypesIsMutable();
                    this.creativeTypes_.set(index, value);
                    return this;
                }

                /**
                 * Null is rejected before the list is copied.
                 */
                public StaticInfoBuilder addCreativeTypes(CreativeType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCreativeTypesIsMutable();
                    this.creativeTypes_.add(value);
                    return this;
                }

                /**
                 * Appends through the library helper after making the list private.
                 */
                public StaticInfoBuilder addAllCreativeTypes(Iterable<? extends CreativeType> values) {
                    ensureCreativeTypesIsMutable();
                    addAll(values, this.creativeTypes_);
                    return this;
                }

                /**
                 * Returns to the shared empty list and clears 0x2.
                 */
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
                 * Null is rejected before the bit is set.
                 */
                public StaticInfoBuilder setPosition(Position value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.bitField0_ |= 4;
                    this.position_ = value;
                    return this;
                }

                /**
                 * Clears presence and returns to TOP.
                 */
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
                 * Any value, including false, sets presence.
                 */
                public StaticInfoBuilder setFlag(boolean value) {
                    this.bitField0_ |= 8;
                    this.flag_ = value;
                    return this;
                }

                /**
                 * Clears presence and resets to false.
                 */
                public StaticInfoBuilder clearFlag() {
                    this.bitField0_ &= -9;
                    this.flag_ = false;
                    return this;
                }

                /**
                 * Copy-on-write guard for the assets list, keyed on bit 0x10.
                 */
                private void ensureAssetsIsMutable() {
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

                /**
                 * Replaces one asset after copying if shared; null is rejected first.
                 */
                public StaticInfoBuilder setAssets(int index, Asset value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAssetsIsMutable();
                    this.assets_.set(index, value);
                    return this;
                }

                /**
                 * Null is rejected before the list is copied.
                 */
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

                /**
                 * Returns to the shared empty list and clears 0x10.
                 */
                public StaticInfoBuilder clearAssets() {
                    this.assets_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    return this;
                }
            }
        }

        /**
         * Read accessors shared by StaticInfo and its builder.
         */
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

    /**
     * The first constructor argument is dropped; the second, 2, is the wire number.
     */
    public enum CreativeType implements Internal.EnumLite {
        IMAGE(0, 2),
        ;
        
        public static final int IMAGE_VALUE = 2;
        private static com.google.protobuf.Internal.EnumLiteMap<CreativeType>
                internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CreativeType>() {
                    public CreativeType findValueByNumber(int number) {
                        return CreativeType.valueOf(number);
                    }
                };
        /**
         * The wire number returned by getNumber.
         */
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        /**
         * The only known number is 2, so 1 and every other value give null.
         * Only 2 maps to a constant; any other number gives null.
         */
        public static CreativeType valueOf(int n) {
            switch (n) {
                case 2:
                    return IMAGE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<CreativeType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private CreativeType(int index, int value) {
            this.value = value;
        }
    }

    /**
     * Read accessors for the device fields shared with the builder type.
     */
    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
        Device.Os getOs();

        Version getOsVersion();

        Device.Type getType();

        Device.UdId getUdId();

        String getModel();

        String getVendor();

        // required string model = 5;
        boolean hasModel();

        // required Os os = 2;
        boolean hasOs();

        // required OsVersion osVersion = 3;
        boolean hasOsVersion();

        // required Type type = 1;
        boolean hasType();

        // required UdId udId = 6;
        boolean hasUdId();

        // required string vendor = 4;
        boolean hasVendor();
    }

    /**
     * Message with one optional string, info, as field 1. Nothing is required, so isInitialized
     * returns true for every instance.
     */
    public static final class Network extends GeneratedMessageLite implements NetworkOrBuilder {
        public static final int INFO_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared instance: info "" with its presence bit clear.
         */
        private static final Network defaultInstance = new Network(true);
        /**
         * Presence mask with one bit: 0x1 info.
         */
        private int bitField0_;
        // Holds either a String or its UTF-8 ByteString form.
        private Object info;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        private Network(Builder builder) {
            super(builder);
        }

        private Network(boolean noInit) {
        }

        /**
         * Builders skip merging this instance by identity.
         */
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

        /**
         * Stores the decoded String only for valid UTF-8, so invalid bytes are written back
         * exactly as read.
         */
        @Override
        public String getInfo() {
            Object ref = this.info;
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
         * Encodes a held String once and keeps the bytes for the later size and write calls.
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

        /**
         * Only the default instance calls this.
         */
        private void initFields() {
            this.info = "";
        }

        /**
         * No required fields, so the first call stores 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes info under tag 10 when present; an instance without info writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getInfoBytes());
            }
        }

        /**
         * Example: a 4-byte ASCII info costs 1 tag + 1 length + 4 = 6 bytes; without info the size
         * is 0.
         */
        @Override
        public int getSerializedSize() {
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

        /**
         * buildParsed cannot fail the required check here, so only malformed bytes raise
         * InvalidProtocolBufferException.
         */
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

        /**
         * Null means the stream ended before the length prefix.
         */
        public static Network parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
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

        /**
         * Builder with the same single-bit layout, 0x1 info.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Network, Builder> implements NetworkOrBuilder {
            private int bitField0_;
            /**
             * String or ByteString; starts as "" with presence clear.
             */
            private Object info = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets info and clears the presence bit.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.info = "";
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Builds a partial copy and merges it into a new builder.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Network getDefaultInstanceForType() {
                return Network.getDefaultInstance();
            }

            /**
             * Never throws in practice, since isInitialized is always true for this message.
             */
            @Override
            public Network build() {
                Network result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private Network buildParsed() throws InvalidProtocolBufferException {
                Network result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Only bit 0x1 exists, so the builder bit carries straight over.
             */
            @Override
            public Network buildPartial() {
                Network result = new Network(this);
                int to_bitField0_ = (this.bitField0_ & 1) != 1 ? 0 : 1;
                result.info = this.info;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Takes other's info when present; merging the default instance returns at once.
             */
            @Override
            public Builder mergeFrom(Network other) {
                if (other == Network.getDefaultInstance()) {
                    return this;
                }
                if (other.hasInfo()) {
                    setInfo(other.getInfo());
                }
                return this;
            }

            /**
             * Any tag other than 10 goes to parseUnknownField; a repeated field 1 keeps the last
             * value read.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag != 10) {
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

            /**
             * Stores the decoded String whatever the bytes were, so a later build encodes that
             * text.
             */
            @Override
            public String getInfo() {
                Object ref = this.info;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.info = s;
                    return s;
                }
                return (String) ref;
            }

            /**
             * Null is rejected before any state changes.
             */
            public Builder setInfo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.info = value;
                return this;
            }

            /**
             * Resets to the default instance's info and clears presence.
             */
            public Builder clearInfo() {
                this.bitField0_ &= -2;
                this.info = Network.getDefaultInstance().getInfo();
                return this;
            }

            /**
             * Package-private bytes overload with no null or UTF-8 check.
             */
            void setInfo(ByteString value) {
                this.bitField0_ |= 1;
                this.info = value;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * No required fields, so a builder is always complete.
             */
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Read accessors shared by Network and its builder.
     */
    public interface NetworkOrBuilder extends MessageLiteOrBuilder {
        boolean hasInfo();

        String getInfo();
    }

    /**
     * Device message with six required fields: type (1), os (2), osVersion (3, a message), vendor
     * (4), model (5) and udId (6, a message). isInitialized also requires the OS version's own
     * check.
     */
    public static final class Device extends GeneratedMessageLite implements DeviceOrBuilder {
        public static final int OS_FIELD_NUMBER = 2;
        public static final int OS_VERSION_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int VENDOR_FIELD_NUMBER = 4;
        public static final int MODEL_FIELD_NUMBER = 5;
        public static final int UDID_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits for the six fields, in the same layout as the builder: 0x01 for type
         * through 0x20 for udId.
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
        /**
         * Shared instance with defaults PHONE, ANDROID, default Version, empty vendor and model,
         * and default UdId.
         */
        private static final Device defaultInstance = new Device(true);
        /**
         * -1 not computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        /**
         * Single constant, wire number 1; any other number gives null from valueOf.
         */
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

            private Os(int index, int value) {
                this.value = value;
            }
        }

        /**
         * Single constant, wire number 1; any other number gives null from valueOf.
         */
        public enum Type implements Internal.EnumLite {
            PHONE(0, 1),;

            public static final int PHONE_VALUE = 1;
            private static Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {

                public Type findValueByNumber(
                        int number) {
                    return Type.valueOf(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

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

            private Type(int index, int value) {
                this.value = value;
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
         * Stores the decoded String only for valid UTF-8; invalid bytes are written back exactly
         * as read.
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

        /**
         * Encodes a held String once and keeps the bytes for size and write.
         */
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

        /**
         * Same lazy decoding as getVendor, applied to the model.
         */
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
         * Only the default instance calls this; nested fields point at their default instances.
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
         * All six presence bits must be set, then the OS version must pass its own check; udId has
         * no required fields, so only its presence matters.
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

        /**
         * Writes in field order: enums under tags 8 and 16, OS version under 26, strings under 34
         * and 42, udId under 50.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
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

        /**
         * Example: type PHONE and os ANDROID alone cost (1 + 1) + (1 + 1) = 4 bytes.
         */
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

        /**
         * Merge then buildParsed, so a device missing any of the six fields raises
         * InvalidProtocolBufferException.
         */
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

        /**
         * Null means the stream ended before the length prefix.
         */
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
            return DeviceBuilder.create();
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
         * Read accessors shared by UdId and its builder.
         */
        public interface UdIdOrBuilder extends
                MessageLiteOrBuilder {

            // optional string imei = 2;
            boolean hasImei();

            String getImei();
        }

        /**
         * Message with one optional string, imei, as field 2. Nothing is required, so
         * isInitialized is always true.
         */
        public static final class UdId extends
                GeneratedMessageLite implements
                UdIdOrBuilder {

            /**
             * Builder with one presence bit, 0x1 imei.
             */
            public static final class UdIdBuilder extends
                    GeneratedMessageLite.Builder<UdId, UdIdBuilder> implements
                    UdIdOrBuilder {

                /**
                 * Returns buildChecked's result as MessageLite.
                 */
                @Override
                public MessageLite build() {
                    return buildChecked();
                }

                /**
                 * Returns buildPartialUdId's result as MessageLite.
                 */
                @Override
                public MessageLite buildPartial() {
                    return buildPartialUdId();
                }

                private UdIdBuilder() {
                    maybeForceBuilderInitialization();
                }

                /**
                 * Cannot fail the required check, since UdId has no required fields.
                 */
                public UdId buildChecked() {
                    UdId result = buildPartialUdId();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Only malformed input can make parsing fail; this check always passes.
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

                /**
                 * Copies imei and its bit one-to-one into a new message.
                 */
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
                 * Takes other's imei when present; merging the default instance returns at once.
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

                /**
                 * No required fields, so the builder is always complete.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Only tag 18 (field 2, length-delimited) is read; field 1 and all other tags go
                 * to parseUnknownField.
                 */
                public UdIdBuilder mergeFrom(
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
                        // Stores the bytes as read; a repeated field 2 keeps the last value.
                        case 18: {
                            bitField0_ |= 0x00000001;
                            imei_ = input.readBytes();
                            break;
                        }
                        }
                    }
                }

                /**
                 * Presence mask with one bit: 0x1 imei.
                 */
                private int bitField0_;

                // optional string imei = 2;
                private Object imei_ = "";

                public boolean hasImei() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * Stores the decoded String whatever the bytes were, so a later build encodes that
                 * text.
                 */
                public String getImei() {
                    if (!(imei_ instanceof String)) {
                        imei_ = ((ByteString) imei_)
                                .toStringUtf8();
                        return (String) imei_;
                    } else {
                        return (String) imei_;
                    }
                }

                /**
                 * Null is rejected before any state changes.
                 */
                public UdIdBuilder setImei(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    imei_ = value;
                    return this;
                }

                /**
                 * Resets to the default instance's imei and clears presence.
                 */
                public UdIdBuilder clearImei() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    imei_ = getDefaultInstance().getImei();
                    return this;
                }

                /**
                 * Package-private bytes overload with no null or UTF-8 check.
                 */
                void setImeiBytes(ByteString value) {
                    bitField0_ |= 0x00000001;
                    imei_ = value;
                }

                private static UdIdBuilder create() {
                    return new UdIdBuilder();
                }

                /**
                 * Resets imei and clears its bit.
                 */
                public UdIdBuilder clear() {
                    super.clear();
                    imei_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    return this;
                }

                /**
                 * Builds a partial copy and merges it into a new builder.
                 */
                public UdIdBuilder clone() {
                    return create().mergeFromUdId(
                            buildPartialUdId());
                }

                public UdId getDefaultInstanceForType() {
                    return UdId.getDefaultInstance();
                }

                /**
                 * Delegates to mergeFromUdId, the method that does the work.
                 */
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
             * Declared before the static block below, so it exists when initFields runs.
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

            /**
             * Same instance as getDefaultInstance, typed as UdId.
             */
            public UdId getDefaultUdIdForType() {
                return defaultInstance;
            }

            private int bitField0_;

            // optional string imei = 2;
            public static final int IMEI_FIELD_NUMBER = 2;
            /**
             * String or ByteString, converted lazily by the accessors below.
             */
            private Object imei_;

            public boolean hasImei() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Stores the decoded String only for valid UTF-8; invalid bytes are written back
             * exactly as read.
             */
            public String getImei() {
                Object ref = imei_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        imei_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes a held String once and keeps the bytes for size and write.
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
             * No required fields, so the first call stores 1 and returns true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) {
                    return isInitialized == 1;
                }

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes imei under tag 18 when present; otherwise nothing.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(2, getImeiBytes());
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Example: a 4-byte ASCII imei costs 1 tag + 1 length + 4 = 6 bytes.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeBytesSize(2, getImeiBytes());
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

            /**
             * Only malformed bytes raise InvalidProtocolBufferException; the required check always
             * passes.
             */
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
             * Null means the stream ended before the length prefix.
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
             * The new builder holds prototype's imei when present.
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

        /**
         * Builder bits 0x1 type through 0x20 udId match the message layout one-to-one, with no
         * list bits in between.
         */
        public static final class DeviceBuilder extends
                GeneratedMessageLite.Builder<Device, DeviceBuilder> implements
                DeviceOrBuilder {

            /**
             * Returns buildChecked's result as MessageLite.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }

            /**
             * Returns buildPartialDevice's result as MessageLite.
             */
            @Override
            public MessageLite buildPartial() {
                return buildPartialDevice();
            }

            private DeviceBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Throws the unchecked UninitializedMessageException when any required field is
             * missing or the OS version fails its check.
             */
            public Device buildChecked() {
                Device result = buildPartialDevice();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same test as buildChecked, reported as the checked InvalidProtocolBufferException.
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
             * Copies each builder field and its presence bit into a new Device without checking
             * required fields.
             */
            public Device buildPartialDevice() {
                Device result = new Device(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.os = os_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.osVersion_ = osVersion_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.vendor = vendor_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.model = model_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.udId = udId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Type, os, vendor and model present in other overwrite; OS version and udId merge
             * into what is held; the default instance is skipped by identity.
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
             * Same order of checks as the message version, evaluated each call without a memo.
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

            /**
             * Tags: 8 type, 16 os, 26 OS version, 34 vendor, 42 model, 50 udId; 50 is 6 << 3 | 2.
             * Loops until tag 0 or a tag parseUnknownField rejects.
             */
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
                    // An unknown type number is dropped and the presence bit stays as it was.
                    case 8: {
                        int rawValue = input.readEnum();
                        Type value = Type
                                .valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            type_ = value;
                        }
                        break;
                    }
                    // An unknown os number is dropped and the presence bit stays as it was.
                    case 16: {
                        int rawValue = input.readEnum();
                        Os value = Os
                                .valueOf(rawValue);
                        if (value != null) {
                            bitField0_ |= 0x00000002;
                            os_ = value;
                        }
                        break;
                    }
                    // A second OS-version record merges into the held one rather than replacing
                    // it.
                    case 26: {
                        OsVersion.OsVersionBuilder subBuilder = OsVersion
                                .newBuilder();
                        if (hasOsVersion()) {
                            subBuilder.mergeFrom(getOsVersion());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setOsVersion(subBuilder
                                .buildPartialOsVersion());
                        break;
                    }
                    // Stores the vendor bytes as read; a repeated field 4 keeps the last value.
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
                    // A second udId record merges into the held one, keeping its imei unless the
                    // new record carries one.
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

            /**
             * Builder presence mask; see the layout on the class.
             */
            private int bitField0_;

            // required Type type = 1;
            private Type type_ = Type.PHONE;

            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public Type getType() {
                return type_;
            }

            /**
             * Null is rejected before the bit is set.
             */
            public DeviceBuilder setType(Type value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                type_ = value;
                return this;
            }

            /**
             * Clears presence and returns to PHONE, so build fails until a type is set.
             */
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

            /**
             * Null is rejected before the bit is set.
             */
            public DeviceBuilder setOs(Os value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                os_ = value;
                return this;
            }

            /**
             * Clears presence and returns to ANDROID, so build fails until an os is set.
             */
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

            /**
             * Replaces any held OS version; null is rejected first.
             */
            public DeviceBuilder setOsVersion(
                    OsVersion value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                osVersion_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * builderForValue is built with its required check before anything is stored, so a
             * failure leaves this builder unchanged.
             */
            public DeviceBuilder setOsVersion(
                    OsVersion.OsVersionBuilder builderForValue) {
                osVersion_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * With a non-default OS version held, value's present fields are laid over a copy of
             * it; otherwise value is stored as is.
             */
            public DeviceBuilder mergeOsVersion(
                    OsVersion value) {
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

            /**
             * Resets to the default instance and clears 0x4.
             */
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
             * Stores the decoded String whatever the bytes were, so a later build encodes that
             * text.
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

            /**
             * Null is rejected before any state changes.
             */
            public DeviceBuilder setVendor(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                vendor_ = value;
                return this;
            }

            /**
             * Resets to the default instance's vendor and clears 0x8.
             */
            public DeviceBuilder clearVendor() {
                bitField0_ = (bitField0_ & ~0x00000008);
                vendor_ = getDefaultInstance().getVendor();
                return this;
            }

            /**
             * Package-private bytes overload with no null or UTF-8 check.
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

            /**
             * Stores the decoded String whatever the bytes were.
             */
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

            /**
             * Null is rejected before any state changes.
             */
            public DeviceBuilder setModel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                model_ = value;
                return this;
            }

            /**
             * Resets to the default instance's model and clears 0x10.
             */
            public DeviceBuilder clearModel() {
                bitField0_ = (bitField0_ & ~0x00000010);
                model_ = getDefaultInstance().getModel();
                return this;
            }

            /**
             * Package-private bytes overload with no null or UTF-8 check.
             */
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

            /**
             * Replaces any held udId; null is rejected first.
             */
            public DeviceBuilder setUdId(
                    UdId value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                udId_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * UdId has no required fields, so buildChecked here cannot fail the required check.
             */
            public DeviceBuilder setUdId(
                    UdId.UdIdBuilder builderForValue) {
                udId_ = builderForValue.buildChecked();

                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * With a non-default udId held, value's imei replaces the held one only when value has
             * one; otherwise value is stored as is.
             */
            public DeviceBuilder mergeUdId(
                    UdId value) {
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

            /**
             * Resets to the default instance and clears 0x20.
             */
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
             * Resets all six fields to their defaults and clears all six bits.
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
             * Builds a partial copy and merges it into a new builder.
             */
            public DeviceBuilder clone() {
                return create().mergeFromDevice(buildPartialDevice());
            }

            public Device getDefaultInstanceForType() {
                return Device.getDefaultInstance();
            }

            /**
             * Delegates to mergeFromDevice, the method that does the work.
             */
            public DeviceBuilder mergeFrom(
                    Device other) {
                return mergeFromDevice(other);
            }

            private void maybeForceBuilderInitialization() {
            }

        }
    }

    /**
     * App message: id (field 1, required), channel id (field 3) and version (field 4, checked only
     * when present); field 2 is not defined. Its parse methods end in AppBuilder.buildChecked,
     * which reports a missing id as InvalidProtocolBufferException.
     */
    public static final class App extends GeneratedMessageLite implements AppOrBuilder {
        private App(AppBuilder builder) {
            super(builder);
        }
        private App(boolean noInit) {}

        /**
         * Assigned and filled by the static block that follows.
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
         * Presence mask: 0x1 id, 0x2 channel id, 0x4 version; the builder uses the same layout.
         */
        private int bitField0_;
        private Object idField;
        public static final int ID_FIELD_NUMBER = 1;
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Stores the decoded String only for valid UTF-8; invalid bytes are written back exactly
         * as read.
         */
        @Override
        public String getId() {
            Object ref = idField;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    idField = s;
                }
                return s;
            }
        }
        /**
         * Encodes a held String once and keeps the bytes for size and write.
         */
        private ByteString getIdBytes() {
            Object ref = idField;
            if (ref instanceof String) {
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
        /**
         * Same lazy decoding as getId, applied to the channel id.
         */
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
        /**
         * Encodes a held channel id once and keeps the bytes.
         */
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
        /**
         * Starts at Version's default instance in the default app.
         */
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

        /**
         * Only the default instance calls this.
         */
        private void initFields() {
            idField = "";
            channelIdField = "";
            versionField = Version.getDefaultInstance();
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Example: an app with an id and no version passes; one whose version lacks major fails,
         * since a present version must pass its own check.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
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

        /**
         * Writes id under tag 10, channel id under 26 and version under 34, each only when
         * present.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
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

        private int memoizedSerializedSize = -1;
        /**
         * Example: a 2-byte ASCII id alone costs 1 tag + 1 length + 2 = 4 bytes.
         */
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

        /**
         * buildChecked is AppBuilder's private method; App, as the enclosing class, may call it,
         * and it raises InvalidProtocolBufferException for a missing id.
         */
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
         * Null means the stream ended before the length prefix.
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

        /**
         * Each call returns a fresh empty builder.
         */
        public static AppBuilder newBuilder() { return AppBuilder.create(); }
        public AppBuilder newBuilderInstance() {
            return newBuilder();
        }
        /**
         * The new builder holds prototype's present fields, with its version merged into the
         * default.
         */
        public static AppBuilder newBuilderFrom(App prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public AppBuilder toBuilderInstance() { return newBuilderFrom(this); }

        /**
         * Builder with the same layout as the message: 0x1 id, 0x2 channel id, 0x4 version.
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
             * Resets all three fields and clears their bits.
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

            /**
             * Builds an unchecked copy and merges it into a new builder.
             */
            @Override
            public AppBuilder clone() {
                return create().mergeFrom(buildUnchecked());
            }

            @Override
            public App getDefaultInstanceForType() {
                return App.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException, unlike buildChecked, which
             * throws the checked parse exception.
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
             * Same test as build, reported as InvalidProtocolBufferException for the parse
             * methods.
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
             * Copies the three fields and their bits one-to-one without any check.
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

            /**
             * Id and channel id present in other overwrite; version merges into what is held; the
             * default instance is skipped by identity.
             */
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
             * Requires an id, and a present version must have its major set.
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

            /**
             * Tags: 10 id, 26 channel id, 34 version; other tags go to parseUnknownField.
             */
            @Override
            public AppBuilder mergeFrom(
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
                    case 10: {
                        bitField0_ |= 0x00000001;
                        idField = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000002;
                        channelIdField = input.readBytes();
                        break;
                    }
                    case 34: {
                        // A second version record merges into the held one rather than replacing
                        // it.
                        Version.VersionBuilder subBuilder = Version.newBuilder();
                        if (hasVersion()) {
                            subBuilder.mergeFrom(getVersion());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setVersion(subBuilder.buildPartial());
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
            /**
             * Stores the decoded String whatever the bytes were.
             */
            @Override
            public String getId() {
                Object ref = idField;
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
             * Null is rejected before any state changes.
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
            /**
             * Resets to the default instance's id and clears 0x1, so build fails until an id is
             * set.
             */
            public AppBuilder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                idField = getDefaultInstance().getId();
                return this;
            }
            /**
             * Package-private bytes overload with no null or UTF-8 check.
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
            /**
             * Stores the decoded String whatever the bytes were.
             */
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
            /**
             * Null is rejected before any state changes.
             */
            public AppBuilder setChannelId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channelIdField = value;
                return this;
            }
            /**
             * Resets to the default instance's channel id and clears 0x2.
             */
            public AppBuilder clearChannelId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                channelIdField = getDefaultInstance().getChannelId();
                return this;
            }
            /**
             * Package-private bytes overload with no null or UTF-8 check.
             */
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
             * Replaces any held version; null is rejected first.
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
             * build throws when builderForValue lacks major, before anything is stored, so a
             * failure leaves this builder unchanged.
             */
            public AppBuilder setVersion(
                    Version.VersionBuilder builderForValue) {
                versionField = builderForValue.build();
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * With a non-default version held, value's present major, minor and micro are laid
             * over it; otherwise value is stored as is.
             */
            public AppBuilder mergeVersion(Version value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        versionField != Version.getDefaultInstance()) {
                    versionField =
                            Version.newBuilder(versionField).mergeFrom(value)
                                    .buildPartial();
                } else {
                    versionField = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * Resets to the default instance and clears 0x4.
             */
            public AppBuilder clearVersion() {
                versionField = Version.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
        }
    }

    /**
     * Read accessors shared by App and its builder.
     */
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
     * Size message: width (field 1) and height (field 2), both required and sent as uint32. A
     * negative int is accepted by the builder and costs five bytes as a uint32 varint.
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

        /**
         * Presence mask: 0x1 width, 0x2 height, the same in the builder.
         */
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

        /**
         * Only the default instance calls this.
         */
        private void initFields() {
            width = 0;
            height = 0;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Presence is a bit, not a value test. Example: width 320 with no height fails; both set,
         * even to 0, passes.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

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

        /**
         * Writes width under tag 8 and height under tag 16, each only when present.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, width);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, height);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: width 320 and height 50 cost (1 + 2) + (1 + 1) = 5 bytes, since 320 needs two
         * varint bytes.
         */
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

        /**
         * buildChecked reports a missing width or height as InvalidProtocolBufferException.
         */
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

        /**
         * Each call returns a fresh empty builder.
         */
        public static SizeBuilder newBuilder() { return SizeBuilder.create(); }
        public SizeBuilder newBuilderInstance() {
            return newBuilder();
        }
        /**
         * Copies prototype's present width and height into a new builder through mergeSize.
         */
        public static SizeBuilder newBuilderFrom(Size prototype) {
            return newBuilder().mergeSize(prototype);
        }
        public SizeBuilder toBuilderInstance() { return newBuilderFrom(this); }

        /**
         * Builder with the same two-bit layout as the message.
         */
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
             * Zeroes both sides and clears both bits.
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

            /**
             * Builds an unchecked copy and merges it into a new builder.
             */
            @Override
            public SizeBuilder clone() {
                return create().mergeSize(buildUnchecked());
            }


            @Override
            public Size getDefaultInstanceForType() {
                return Size.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException when width or height is missing.
             */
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
             * Same test as build, reported as InvalidProtocolBufferException for the parse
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
             * Copies both values and their bits one-to-one without a check.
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

            /**
             * Delegates to mergeSize, the method that does the work.
             */
            @Override
            public SizeBuilder mergeFrom(Size other) {
                return mergeSize(other);
            }

            /**
             * Copies only the sides other has. Example: merging a size with only height 50 keeps
             * this builder's width.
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

            /**
             * Both sides must be present.
             */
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

            /**
             * Tags 8 width and 16 height, both varints; readUInt32 returns the 32 bits as an int,
             * so values above Integer.MAX_VALUE read back negative.
             */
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
                    case 8: {
                        bitField0_ |= 0x00000001;
                        width = input.readUInt32();
                        break;
                    }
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
             * Any int is accepted and sets presence, including 0.
             */
            public SizeBuilder setWidth(int value) {
                bitField0_ |= 0x00000001;
                width = value;
                return this;
            }
            /**
             * Clears presence and zeroes the width, so build fails until it is set again.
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
            /**
             * Any int is accepted and sets presence, including 0.
             */
            public SizeBuilder setHeight(int value) {
                bitField0_ |= 0x00000002;
                height = value;
                return this;
            }
            /**
             * Clears presence and zeroes the height.
             */
            public SizeBuilder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000002);
                height = 0;
                return this;
            }
        }
    }

    /**
     * Read accessors shared by Size and its builder.
     */
    public interface SizeOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasWidth();

        int getWidth();

        boolean hasHeight();

        int getHeight();
    }

    /**
     * Version message: major (field 1, required), minor (2) and micro (3), all uint32.
     */
    public static final class Version extends GeneratedMessageLite implements VersionOrBuilder {
        private static final long serialVersionUID = 0L;

        private Version(VersionBuilder builder) {
            super(builder);
        }

        // Used only for the shared default instance
        private Version(boolean noInit) {
        }

        /**
         * Declared before the static block below, so it exists when initFields runs.
         */
        private static final Version defaultInstance = new Version(true);

        static {
            defaultInstance.initFields();
        }

        public static Version getDefaultInstance() {
            return defaultInstance;
        }

        public Version getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Builder bits 0x1 major, 0x2 minor, 0x4 micro, matching the message.
         */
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

            /**
             * Zeroes all three parts and clears their bits.
             */
            @Override
            public VersionBuilder clear() {
                super.clear();
                major_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                minor_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                micro_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Builds a partial copy and merges it into a new builder.
             */
            @Override
            public VersionBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Version getDefaultInstanceForType() {
                return Version.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException when major is missing; minor and
             * micro are optional.
             */
            public Version build() {
                Version result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same test as build, reported as InvalidProtocolBufferException for the parse
             * methods.
             */
            private Version buildParsed() throws InvalidProtocolBufferException {
                Version result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies the three parts and their bits one-to-one without a check.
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

            /**
             * Parts present in other overwrite, the rest stay. Example: a builder holding 1.2.3
             * merged with a version carrying only minor 5 becomes 1.5.3.
             */
            public VersionBuilder mergeFrom(Version other) {
                if (other == Version.getDefaultInstance()) {
                    return this;
                }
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
             * Only major is required.
             */
            public final boolean isInitialized() {
                if (!hasMajor()) {

                    return false;
                }
                return true;
            }

            /**
             * Tags 8 major, 16 minor, 24 micro, all varints; other tags go to parseUnknownField.
             */
            @Override
            public VersionBuilder mergeFrom(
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

                        case 8:
                        {
                            bitField0_ |= 0x00000001;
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
             * Any int is accepted and sets presence, including 0.
             */
            public VersionBuilder setMajor(int value) {
                bitField0_ |= 0x00000001;
                major_ = value;

                return this;
            }
            /**
             * Clearing major makes build and buildParsed fail until it is set again.
             */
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
            /**
             * Any int is accepted and sets presence.
             */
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
            /**
             * Any int is accepted and sets presence.
             */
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

        /**
         * Each call returns a fresh empty builder.
         */
        public static VersionBuilder newBuilder() {
            return VersionBuilder.create();
        }
        public VersionBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies prototype's present parts into a new builder.
         */
        public static VersionBuilder newBuilder(Version prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public VersionBuilder toBuilder() {
            return newBuilder(this);
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Only major is required; the result is memoized after the first call.
         */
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

        /**
         * Only the default instance calls this.
         */
        private void initFields() {
            major_ = 0;
            minor_ = 0;
            micro_ = 0;
        }

        /**
         * Example: version 1.2 without micro writes tag 8, value 1, tag 16, value 2, four bytes in
         * all.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            int size = getSerializedSize();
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

        private int memoizedSerializedSize = -1;
        /**
         * Each present part costs one tag byte plus its varint.
         */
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

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Merge then buildParsed, so a version without major raises
         * InvalidProtocolBufferException.
         */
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
         * Null means the stream ended before the length prefix.
         */
        public static Version parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            VersionBuilder builder = newBuilder();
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

    /**
     * Read accessors shared by Version and its builder.
     */
    public interface VersionOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        boolean hasMajor();
        int getMajor();

        boolean hasMinor();
        int getMinor();

        boolean hasMicro();
        int getMicro();
    }

}
