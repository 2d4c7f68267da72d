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

  public interface AdOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasAdId();
    String getAdId();

    boolean hasBidRequest();
    Ad.BidRequest getBidRequest();
  }
  /**
   * This is a holder for the message types and is never instantiated.
   */
  private BaiduAd() {}
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static final class BidResponse extends
      GeneratedMessageLite implements BidResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use BidResponse.newBuilder() to construct.
    private BidResponse(BidResponseBuilder builder) {
      super(builder);
    }
    /**
     * This is used only for the default instance, whose fields are set in the static block below.
     */
    private BidResponse(boolean noInit) {}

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

    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private java.lang.Object requestId_;
    @Override
    public boolean hasRequestId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getRequestId() {
      java.lang.Object ref = requestId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8. Invalid input keeps
        // its original bytes, so re-serializing does not replace them with substitution
        // characters.
        if (Internal.isValidUtf8(bs)) {
          requestId_ = s;
        }
        return s;
      }
    }
    /**
     * This switches the cache to the ByteString form. requestId_ may alternate between String and
     * ByteString, but it always holds the same value.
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
    private List<Ad> ads_;
    @Override
    public List<Ad> getAdsList() {
      return ads_;
    }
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
    private long errorCode_;
    @Override
    public boolean hasErrorCode() {
      // In the message, errorCode's presence is bit 0x2. In the builder it is 0x4.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public long getErrorCode() {
      return errorCode_;
    }

    private void initFields() {
      // These defaults are what the getters return when a field is unset.
      requestId_ = "";
      ads_ = Collections.emptyList();
      errorCode_ = 0L;
    }

    /**
     * Cache states: -1 means not yet computed, 0 means missing required data, 1 means complete.
     * Caching is valid because a built message is never changed.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // requestId is required. Every nested ad must also be complete.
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

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the memoized sizes, which the length prefixes written below
      // rely on.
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
     * -1 means the size is not yet computed.
     */
    private int memoizedSerializedSize = -1;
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

    @Override
    protected java.lang.Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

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
    public static BidResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      BidResponseBuilder builder = newBuilder();
      // This returns null when the stream ends before a length prefix, so callers can read
      // messages until null.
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

    public static BidResponseBuilder newBuilder() { return BidResponseBuilder.create(); }
    public BidResponseBuilder builderForType() { return newBuilder(); }
    @Override
    public MessageLite.Builder newBuilderForType() { return builderForType(); }
    public static BidResponseBuilder newBuilder(BidResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public BidResponseBuilder toBidResponseBuilder() { return newBuilder(this); }
    @Override
    public MessageLite.Builder toBuilder() { return toBidResponseBuilder(); }

    public static final class BidResponseBuilder extends
        GeneratedMessageLite.Builder<BidResponse, BidResponseBuilder>
        implements BidResponseOrBuilder {
      @Override
      public MessageLite build() {
        return buildChecked();
      }

      @Override
      public MessageLite buildPartial() {
        return buildPartialChecked();
      }

      // Construct using BidResponse.newBuilder()
      private BidResponseBuilder() {
        maybeForceBuilderInitialization();
      }

      private static BidResponseBuilder create() {
        return new BidResponseBuilder();
      }

      /**
       * Clearing bit 0x2 also gives up ownership of the ads list. That is harmless because the
       * list is replaced with the empty list.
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

      @Override
      public BidResponseBuilder clone() {
        // buildPartialChecked freezes this builder's ads list, so the clone and this builder share
        // it until either one edits it.
        return create().mergeFrom(buildPartialChecked());
      }

      @Override
      public BidResponse getDefaultInstanceForType() {
        return BidResponse.getDefaultInstance();
      }

      /**
       * This throws when requestId is unset or any ad is incomplete.
       */
      public BidResponse buildChecked() {
        BidResponse result = buildPartialChecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * This is used by parsing, so a missing requestId surfaces as InvalidProtocolBufferException
       * rather than an unchecked exception.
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
       * The builder and the message number their presence bits differently. The builder keeps
       * requestId in 0x1, "ads list is privately owned" in 0x2 and errorCode in 0x4. The message
       * keeps requestId in 0x1 and errorCode in 0x2, so 0x4 is remapped to 0x2 here.
       */
      public BidResponse buildPartialChecked() {
        BidResponse result = new BidResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestId_ = requestId_;
        // The built message takes the same list object, so it is wrapped read-only and the
        // ownership bit is dropped. Any later builder edit then copies the list first, and the
        // message never sees it change.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          ads_ = java.util.Collections.unmodifiableList(ads_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.ads_ = ads_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.errorCode_ = errorCode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public BidResponseBuilder mergeFrom(BidResponse other) {
        // Merging the shared default instance is a no-op, so it is skipped by identity.
        if (other == BidResponse.getDefaultInstance()) return this;
        // Set fields in the other message overwrite this builder's fields, while ads are appended.
        if (other.hasRequestId()) {
          setRequestId(other.getRequestId());
        }
        if (!other.ads_.isEmpty()) {
          // When this builder has no ads yet, the other message's read-only list is shared rather
          // than copied. The ownership bit is cleared so the next add or remove copies it first.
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

      @Override
      public BidResponseBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is used up.
            case 0:
              
              return this;
            default: {
              // A false return marks an end-group tag, which ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Tag 18 is field 2,
            // length-delimited. Tag 24 is field 3 as a varint.
            case 10: {
              bitField0_ |= 0x00000001;
              requestId_ = input.readBytes();
              break;
            }
            case 18: {
              Ad.AdBuilder subBuilder = Ad.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // Nested ads are accepted here even if incomplete. buildParsed later checks the
              // whole tree through isInitialized.
              addAds(subBuilder.buildPartialChecked());
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // This reads a uint64 into a signed long, so values above Long.MAX_VALUE come back
              // negative. For example, 2^64 - 1 reads as -1.
              errorCode_ = input.readUInt64();
              break;
            }
          }
        }
      }

      private int bitField0_;

      private java.lang.Object requestId_ = "";
      @Override
      public boolean hasRequestId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public String getRequestId() {
        java.lang.Object ref = requestId_;
        // Unlike the message getter, the builder caches the decoded String even when the bytes are
        // not valid UTF-8.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          requestId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public BidResponseBuilder setRequestId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        requestId_ = value;
        
        return this;
      }
      public BidResponseBuilder clearRequestId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // The default requestId is the empty string.
        requestId_ = getDefaultInstance().getRequestId();
        
        return this;
      }
      /**
       * The bytes are stored without decoding. They are decoded to a String only when first read.
       */
      void setRequestIdBytes(ByteString value) {
        bitField0_ |= 0x00000001;
        requestId_ = value;
        
      }

      private java.util.List<Ad> ads_ =
        java.util.Collections.emptyList();;
      /**
       * Copy-on-write guard: the list is copied into an ArrayList only when it may be shared or
       * immutable. Setting 0x2 makes later edits reuse that copy.
       */
      private void ensureAdsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          ads_ = new ArrayList<Ad>(ads_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * The builder's list is exposed read-only, so callers must edit it through the add, set and
       * remove methods.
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
      public BidResponseBuilder setAds(
          int index, Ad value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdsIsMutable();
        ads_.set(index, value);

        return this;
      }
      /**
       * buildChecked throws if the given builder lacks required fields.
       */
      public BidResponseBuilder setAds(
          int index, Ad.AdBuilder builderForValue) {
        ensureAdsIsMutable();
        ads_.set(index, builderForValue.buildChecked());

        return this;
      }
      public BidResponseBuilder addAds(Ad value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdsIsMutable();
        ads_.add(value);

        return this;
      }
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
      public BidResponseBuilder addAllAds(
          Iterable<? extends Ad> values) {
        ensureAdsIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, ads_);

        return this;
      }
      public BidResponseBuilder clearAds() {
        ads_ = java.util.Collections.emptyList();;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      public BidResponseBuilder removeAds(int index) {
        ensureAdsIsMutable();
        ads_.remove(index);

        return this;
      }

      private long errorCode_ ;
      @Override
      public boolean hasErrorCode() {
        // Bit 0x4 here becomes bit 0x2 in the built message.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public long getErrorCode() {
        return errorCode_;
      }
      public BidResponseBuilder setErrorCode(long value) {
        bitField0_ |= 0x00000004;
        errorCode_ = value;

        return this;
      }
      public BidResponseBuilder clearErrorCode() {
        bitField0_ = (bitField0_ & ~0x00000004);
        errorCode_ = 0L;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // The default instance starts with an empty requestId, no ads and errorCode 0, and no
      // presence bits are set.
      defaultInstance.initFields();
    }
  }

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

}
