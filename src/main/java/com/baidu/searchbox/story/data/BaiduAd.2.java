package com.baidu.searchbox.story.data;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class for the ad request message types and their read interfaces.
 */
public final class BaiduAd {
  /**
   * Read accessors shared by AdSlot and its builder.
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
   * Read accessors shared by BidRequest and its builder, so callers can read either one.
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
   * Immutable bid request message with fields 1 to 5, 9 and 10. Presence of singular fields is
   * tracked in bitField0_.
   */
  public static final class BidRequest extends
      GeneratedMessageLite implements
      BidRequestOrBuilder {
    private BidRequest(Builder builder) {
      super(builder);
    }
    /**
     * Used only for the default instance, which has no builder.
     */
    private BidRequest(boolean noInit) {}

    private static final BidRequest defaultInstance;
    public static BidRequest getDefaultInstance() {
      return defaultInstance;
    }

    public BidRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private Object requestId_;

    public boolean hasRequestId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * The field holds either a String or a ByteString, and may switch between them as the two
     * getters cache their conversions.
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
     * Caches the encoded bytes in place of the String, so the size pass and the write pass encode
     * only once.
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

    public static final int AD_SLOTS_FIELD_NUMBER = 9;
    private List<AdSlot> adSlots_;

    /**
     * The list here is never one the builder still changes: it is either the empty list or a list
     * frozen by buildPartial.
     */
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
    private boolean testMode_;

    public boolean hasTestMode() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public boolean getTestMode() {
      return testMode_;
    }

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
     * Memo states: -1 not yet computed, 0 false, 1 true. The message never changes after it is
     * built, so the first answer holds for good.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Request id, version, app, device and network must all be present. Version, app, device and
     * every ad slot must also be complete themselves.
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
      for (int i = 0; i < getAdSlotsCount(); i++) {
        if (!getAdSlots(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size memos of this message and its nested messages before writing, since the
      // length prefixes written by writeMessage read those sizes.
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
      // Each slot is written as its own field-9 entry, in list order, with no presence bit. An
      // empty list writes nothing.
      for (int i = 0; i < adSlots_.size(); i++) {
        output.writeMessage(9, adSlots_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(10, testMode_);
      }
    }

    /**
     * -1 means not yet computed. The memo can stay because a built message never changes.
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

    /**
     * Java serialization goes through the superclass replacement rather than this class's fields.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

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
     * Returns null when the stream ends before any length prefix is read. A partial or invalid
     * message still throws.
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

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder pre-filled by merging the prototype, so the prototype's set fields become
     * set here.
     */
    public static Builder newBuilder(BidRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BidRequest, Builder>
        implements
        BidRequestOrBuilder {
      /**
       * The hook is empty; the builder starts with default field values and no presence bits.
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
       * Resets every field to its default and clears all presence bits, including the mutable-list
       * bit 0x20 and the test mode bit 0x40.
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
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      public Builder clone() {
        // Goes through buildPartial, so a builder with required fields still missing can be
        // cloned.
        return create().mergeFrom(buildPartial());
      }

      public BidRequest getDefaultInstanceForType() {
        return BidRequest.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when a required field is missing. buildPartial
       * performs no such check.
       */
      public BidRequest build() {
        BidRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Used by the parse methods. A message missing required fields is reported as
       * InvalidProtocolBufferException, the same kind of error as malformed bytes.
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
       * The result takes the builder's field references directly. Presence bits are rebuilt into
       * the message's own layout rather than copied.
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
          adSlots_ = Collections.unmodifiableList(adSlots_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.adSlots_ = adSlots_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.testMode_ = testMode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(BidRequest other) {
        // Merging the default instance changes nothing, so it returns at once.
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
        // An empty list in the other message leaves this builder's slots untouched. A non-empty
        // one is appended after the existing slots.
        if (!other.adSlots_.isEmpty()) {
          if (adSlots_.isEmpty()) {
            // Shares the other message's list without copying. The mutable bit is cleared so the
            // first edit here copies the list before changing it.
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

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends a top-level parse.
            case 0:
              
              return this;
            default: {
              // Unknown fields are skipped rather than rejected. A false result signals an
              // end-group tag, which ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // A tag is the field number shifted left by three, or-ed with the wire type. Here 1 <<
            // 3 | 2 = 10 means length-delimited field 1.
            case 10: {
              bitField0_ |= 0x00000001;
              // Keeps the raw bytes; decoding to a String waits until getRequestId is called.
              requestId_ = input.readBytes();
              break;
            }
            case 18: {
              // A repeated occurrence of a singular message field merges into the value already
              // read instead of replacing it.
              Version.Builder subBuilder = Version.newBuilder();
              if (hasVersion()) {
                subBuilder.mergeFrom(getVersion());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setVersion(subBuilder.buildPartial());
              break;
            }
            case 26: {
              App.Builder subBuilder = App.newBuilder();
              if (hasApp()) {
                subBuilder.mergeFrom(getApp());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setApp(subBuilder.buildPartial());
              break;
            }
            case 34: {
              Device.Builder subBuilder = Device.newBuilder();
              if (hasDevice()) {
                subBuilder.mergeFrom(getDevice());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setDevice(subBuilder.buildPartial());
              break;
            }
            case 42: {
              Network.Builder subBuilder = Network.newBuilder();
              if (hasNetwork()) {
                subBuilder.mergeFrom(getNetwork());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setNetwork(subBuilder.buildPartial());
              break;
            }
            // Tag 74 is 9 << 3 | 2. Each occurrence appends one slot, so slots keep the order they
            // had on the wire.
            case 74: {
              AdSlot.Builder subBuilder = AdSlot.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAdSlots(subBuilder.buildPartial());
              break;
            }
            // Tag 80 is 10 << 3 | 0, a varint. It sets builder bit 0x40, which buildPartial maps
            // to 0x20.
            case 80: {
              bitField0_ |= 0x00000040;
              testMode_ = input.readBool();
              break;
            }
          }
        }
      }

      private int bitField0_;

      private Object requestId_ = "";

      public boolean hasRequestId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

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
       * Stores the bytes as given and marks the field present. Decoding waits until the String
       * getter runs.
       */
      void setRequestId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000001;
        requestId_ = value;

      }

      public Builder setRequestId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        requestId_ = value;

        return this;
      }

      public Builder clearRequestId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's value, which initFields sets to the empty string.
        requestId_ = getDefaultInstance().getRequestId();

        return this;
      }

      private Version version_ = Version.getDefaultInstance();

      public boolean hasVersion() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public Version getVersion() {
        return version_;
      }

      public Builder setVersion(Version value) {
        if (value == null) {
          throw new NullPointerException();
        }
        version_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * build() throws if the given builder is missing required fields, and the field stays
       * unchanged.
       */
      public Builder setVersion(
          Version.Builder builderForValue) {
        version_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }

      public Builder mergeVersion(Version value) {
        // When the field is unset or still the shared default, the incoming value is adopted as
        // is. Otherwise the two are merged field by field into a new message.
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

      public Builder clearVersion() {
        version_ = Version.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private App app_ = App.getDefaultInstance();

      public boolean hasApp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public App getApp() {
        return app_;
      }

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

      public Builder mergeApp(App value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            app_ != App.getDefaultInstance()) {
          app_ =
            App.newBuilder(app_).mergeFrom(value).buildPartial();
        } else {
          app_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }

      public Builder clearApp() {
        app_ = App.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private Device device_ = Device.getDefaultInstance();

      public boolean hasDevice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public Device getDevice() {
        return device_;
      }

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

      private Network network_ = Network.getDefaultInstance();

      public boolean hasNetwork() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public Network getNetwork() {
        return network_;
      }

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

      private List<AdSlot> adSlots_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the list may be shared with a built message or be the empty singleton, so
       * it is copied into a private ArrayList before the first change.
       */
      private void ensureAdSlotsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          adSlots_ = new ArrayList<AdSlot>(adSlots_);
          bitField0_ |= 0x00000020;
         }
      }

      public List<AdSlot> getAdSlotsList() {
        // Callers get a read-only view; changes must go through the builder methods.
        return Collections.unmodifiableList(adSlots_);
      }

      public int getAdSlotsCount() {
        return adSlots_.size();
      }

      public AdSlot getAdSlots(int index) {
        return adSlots_.get(index);
      }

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

      public Builder addAdSlots(AdSlot value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdSlotsIsMutable();
        adSlots_.add(value);

        return this;
      }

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

      public Builder addAllAdSlots(
          Iterable<? extends AdSlot> values) {
        ensureAdSlotsIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, adSlots_);

        return this;
      }

      public Builder clearAdSlots() {
        adSlots_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);

        return this;
      }

      /**
       * The index must lie within the list; out-of-range values throw from the list itself.
       */
      public Builder removeAdSlots(int index) {
        ensureAdSlotsIsMutable();
        adSlots_.remove(index);

        return this;
      }

      /**
       * Presence of test mode is tracked by bit 0x40 in the builder. False alone does not mean it
       * was set.
       */
      private boolean testMode_ ;

      public boolean hasTestMode() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }

      public boolean getTestMode() {
        return testMode_;
      }

      public Builder setTestMode(boolean value) {
        bitField0_ |= 0x00000040;
        testMode_ = value;

        return this;
      }

      public Builder clearTestMode() {
        bitField0_ = (bitField0_ & ~0x00000040);
        testMode_ = false;

        return this;
      }
    }

    static {
      // The shared default instance is built with the no-init constructor and then given empty
      // defaults. Every getDefaultInstance call returns this one object.
      defaultInstance = new BidRequest(true);
      defaultInstance.initFields();
    }
  }

}
