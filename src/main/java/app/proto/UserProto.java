// source: UserProto.proto

package app.proto;

public final class UserProto {
  private UserProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code app.proto.SourceType}
   */
  public enum SourceType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SOURCE_ALL = 0;</code>
     */
    SOURCE_ALL(0),
    /**
     * <code>SOURCE_MIC = 1;</code>
     */
    SOURCE_MIC(1),
    /**
     * <code>SOURCE_CAMERA = 2;</code>
     */
    SOURCE_CAMERA(2),
    /**
     * <code>SOURCE_DOC = 3;</code>
     */
    SOURCE_DOC(3),
    /**
     * <code>SOURCE_CHAT = 4;</code>
     */
    SOURCE_CHAT(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SOURCE_ALL = 0;</code>
     */
    public static final int SOURCE_ALL_VALUE = 0;
    /**
     * <code>SOURCE_MIC = 1;</code>
     */
    public static final int SOURCE_MIC_VALUE = 1;
    /**
     * <code>SOURCE_CAMERA = 2;</code>
     */
    public static final int SOURCE_CAMERA_VALUE = 2;
    /**
     * <code>SOURCE_DOC = 3;</code>
     */
    public static final int SOURCE_DOC_VALUE = 3;
    /**
     * <code>SOURCE_CHAT = 4;</code>
     */
    public static final int SOURCE_CHAT_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SourceType valueOf(int value) {
      return forNumber(value);
    }

    public static SourceType forNumber(int value) {
      switch (value) {
        case 0: return SOURCE_ALL;
        case 1: return SOURCE_MIC;
        case 2: return SOURCE_CAMERA;
        case 3: return SOURCE_DOC;
        case 4: return SOURCE_CHAT;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SourceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SourceType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SourceType>() {
            @java.lang.Override
            public SourceType findValueByNumber(int number) {
              return SourceType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return SourceTypeVerifier.INSTANCE;
    }

    private static final class SourceTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SourceTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return SourceType.forNumber(number) != null;
            }
          };

    private final int value;

    private SourceType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:app.proto.SourceType)
  }

  /**
   * Protobuf enum {@code app.proto.MessageType}
   */
  public enum MessageType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>MSG_UNKNOWN = 0;</code>
     */
    MSG_UNKNOWN(0),
    /**
     * <code>MSG_USER_REG_RQ = 1;</code>
     */
    MSG_USER_REG_RQ(1),
    /**
     * <code>MSG_USER_REG_RS = 2;</code>
     */
    MSG_USER_REG_RS(2),
    /**
     * <code>MSG_HEARTBEAT = 3;</code>
     */
    MSG_HEARTBEAT(3),
    /**
     * <code>MSG_SOURCE_OP_RQ = 4;</code>
     */
    MSG_SOURCE_OP_RQ(4),
    /**
     * <code>MSG_SOURCE_OP_RS = 5;</code>
     */
    MSG_SOURCE_OP_RS(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>MSG_UNKNOWN = 0;</code>
     */
    public static final int MSG_UNKNOWN_VALUE = 0;
    /**
     * <code>MSG_USER_REG_RQ = 1;</code>
     */
    public static final int MSG_USER_REG_RQ_VALUE = 1;
    /**
     * <code>MSG_USER_REG_RS = 2;</code>
     */
    public static final int MSG_USER_REG_RS_VALUE = 2;
    /**
     * <code>MSG_HEARTBEAT = 3;</code>
     */
    public static final int MSG_HEARTBEAT_VALUE = 3;
    /**
     * <code>MSG_SOURCE_OP_RQ = 4;</code>
     */
    public static final int MSG_SOURCE_OP_RQ_VALUE = 4;
    /**
     * <code>MSG_SOURCE_OP_RS = 5;</code>
     */
    public static final int MSG_SOURCE_OP_RS_VALUE = 5;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static MessageType valueOf(int value) {
      return forNumber(value);
    }

    public static MessageType forNumber(int value) {
      switch (value) {
        case 0: return MSG_UNKNOWN;
        case 1: return MSG_USER_REG_RQ;
        case 2: return MSG_USER_REG_RS;
        case 3: return MSG_HEARTBEAT;
        case 4: return MSG_SOURCE_OP_RQ;
        case 5: return MSG_SOURCE_OP_RS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        MessageType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<MessageType>() {
            @java.lang.Override
            public MessageType findValueByNumber(int number) {
              return MessageType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return MessageTypeVerifier.INSTANCE;
    }

    private static final class MessageTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MessageTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return MessageType.forNumber(number) != null;
            }
          };

    private final int value;

    private MessageType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:app.proto.MessageType)
  }

  public interface DeviceCommandOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.DeviceCommand)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string devType = 1;</code>
     * @return The devType.
     */
    java.lang.String getDevType();
    /**
     * <code>string devType = 1;</code>
     * @return The bytes for devType.
     */
    com.google.protobuf.ByteString
        getDevTypeBytes();

    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>string params = 3;</code>
     * @return The params.
     */
    java.lang.String getParams();
    /**
     * <code>string params = 3;</code>
     * @return The bytes for params.
     */
    com.google.protobuf.ByteString
        getParamsBytes();

    /**
     * <code>bool slave = 4;</code>
     * @return The slave.
     */
    boolean getSlave();

    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @return The enum numeric value on the wire for srcType.
     */
    int getSrcTypeValue();
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @return The srcType.
     */
    app.proto.UserProto.SourceType getSrcType();

    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>int64 userId = 7;</code>
     * @return The userId.
     */
    long getUserId();
  }
  /**
   * Protobuf type {@code app.proto.DeviceCommand}
   */
  public  static final class DeviceCommand extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceCommand, DeviceCommand.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.DeviceCommand)
      DeviceCommandOrBuilder {
    private DeviceCommand() {
      devType_ = "";
      name_ = "";
      params_ = "";
    }
    public static final int DEVTYPE_FIELD_NUMBER = 1;
    private java.lang.String devType_;
    /**
     * <code>string devType = 1;</code>
     * @return The devType.
     */
    @java.lang.Override
    public java.lang.String getDevType() {
      return devType_;
    }
    /**
     * <code>string devType = 1;</code>
     * @return The bytes for devType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDevTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(devType_);
    }
    /**
     * <code>string devType = 1;</code>
     * @param value The devType to set.
     */
    private void setDevType(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      devType_ = value;
    }
    /**
     * <code>string devType = 1;</code>
     */
    private void clearDevType() {
      
      devType_ = getDefaultInstance().getDevType();
    }
    /**
     * <code>string devType = 1;</code>
     * @param value The bytes for devType to set.
     */
    private void setDevTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      devType_ = value.toStringUtf8();
      
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private java.lang.String name_;
    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     */
    private void setName(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      name_ = value;
    }
    /**
     * <code>string name = 2;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
      
    }

    public static final int PARAMS_FIELD_NUMBER = 3;
    private java.lang.String params_;
    /**
     * <code>string params = 3;</code>
     * @return The params.
     */
    @java.lang.Override
    public java.lang.String getParams() {
      return params_;
    }
    /**
     * <code>string params = 3;</code>
     * @return The bytes for params.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getParamsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(params_);
    }
    /**
     * <code>string params = 3;</code>
     * @param value The params to set.
     */
    private void setParams(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      params_ = value;
    }
    /**
     * <code>string params = 3;</code>
     */
    private void clearParams() {
      
      params_ = getDefaultInstance().getParams();
    }
    /**
     * <code>string params = 3;</code>
     * @param value The bytes for params to set.
     */
    private void setParamsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      params_ = value.toStringUtf8();
      
    }

    public static final int SLAVE_FIELD_NUMBER = 4;
    private boolean slave_;
    /**
     * <code>bool slave = 4;</code>
     * @return The slave.
     */
    @java.lang.Override
    public boolean getSlave() {
      return slave_;
    }
    /**
     * <code>bool slave = 4;</code>
     * @param value The slave to set.
     */
    private void setSlave(boolean value) {
      
      slave_ = value;
    }
    /**
     * <code>bool slave = 4;</code>
     */
    private void clearSlave() {
      
      slave_ = false;
    }

    public static final int SRCTYPE_FIELD_NUMBER = 5;
    private int srcType_;
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @return The enum numeric value on the wire for srcType.
     */
    @java.lang.Override
    public int getSrcTypeValue() {
      return srcType_;
    }
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @return The srcType.
     */
    @java.lang.Override
    public app.proto.UserProto.SourceType getSrcType() {
      app.proto.UserProto.SourceType result = app.proto.UserProto.SourceType.forNumber(srcType_);
      return result == null ? app.proto.UserProto.SourceType.UNRECOGNIZED : result;
    }
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @param value The enum numeric value on the wire for srcType to set.
     */
    private void setSrcTypeValue(int value) {
        srcType_ = value;
    }
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     * @param value The srcType to set.
     */
    private void setSrcType(app.proto.UserProto.SourceType value) {
      srcType_ = value.getNumber();
      
    }
    /**
     * <code>.app.proto.SourceType srcType = 5;</code>
     */
    private void clearSrcType() {
      
      srcType_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private int type_;
    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 6;</code>
     * @param value The type to set.
     */
    private void setType(int value) {
      
      type_ = value;
    }
    /**
     * <code>int32 type = 6;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static final int USERID_FIELD_NUMBER = 7;
    private long userId_;
    /**
     * <code>int64 userId = 7;</code>
     * @return The userId.
     */
    @java.lang.Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>int64 userId = 7;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>int64 userId = 7;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static app.proto.UserProto.DeviceCommand parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.DeviceCommand parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.DeviceCommand parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.DeviceCommand parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.DeviceCommand prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.DeviceCommand}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.DeviceCommand, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.DeviceCommand)
        app.proto.UserProto.DeviceCommandOrBuilder {
      // Construct using app.proto.UserProto.DeviceCommand.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string devType = 1;</code>
       * @return The devType.
       */
      @java.lang.Override
      public java.lang.String getDevType() {
        return instance.getDevType();
      }
      /**
       * <code>string devType = 1;</code>
       * @return The bytes for devType.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDevTypeBytes() {
        return instance.getDevTypeBytes();
      }
      /**
       * <code>string devType = 1;</code>
       * @param value The devType to set.
       * @return This builder for chaining.
       */
      public Builder setDevType(
          java.lang.String value) {
        copyOnWrite();
        instance.setDevType(value);
        return this;
      }
      /**
       * <code>string devType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDevType() {
        copyOnWrite();
        instance.clearDevType();
        return this;
      }
      /**
       * <code>string devType = 1;</code>
       * @param value The bytes for devType to set.
       * @return This builder for chaining.
       */
      public Builder setDevTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDevTypeBytes(value);
        return this;
      }

      /**
       * <code>string name = 2;</code>
       * @return The name.
       */
      @java.lang.Override
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 2;</code>
       * @return The bytes for name.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 2;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 2;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>string params = 3;</code>
       * @return The params.
       */
      @java.lang.Override
      public java.lang.String getParams() {
        return instance.getParams();
      }
      /**
       * <code>string params = 3;</code>
       * @return The bytes for params.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getParamsBytes() {
        return instance.getParamsBytes();
      }
      /**
       * <code>string params = 3;</code>
       * @param value The params to set.
       * @return This builder for chaining.
       */
      public Builder setParams(
          java.lang.String value) {
        copyOnWrite();
        instance.setParams(value);
        return this;
      }
      /**
       * <code>string params = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearParams() {
        copyOnWrite();
        instance.clearParams();
        return this;
      }
      /**
       * <code>string params = 3;</code>
       * @param value The bytes for params to set.
       * @return This builder for chaining.
       */
      public Builder setParamsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamsBytes(value);
        return this;
      }

      /**
       * <code>bool slave = 4;</code>
       * @return The slave.
       */
      @java.lang.Override
      public boolean getSlave() {
        return instance.getSlave();
      }
      /**
       * <code>bool slave = 4;</code>
       * @param value The slave to set.
       * @return This builder for chaining.
       */
      public Builder setSlave(boolean value) {
        copyOnWrite();
        instance.setSlave(value);
        return this;
      }
      /**
       * <code>bool slave = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSlave() {
        copyOnWrite();
        instance.clearSlave();
        return this;
      }

      /**
       * <code>.app.proto.SourceType srcType = 5;</code>
       * @return The enum numeric value on the wire for srcType.
       */
      @java.lang.Override
      public int getSrcTypeValue() {
        return instance.getSrcTypeValue();
      }
      /**
       * <code>.app.proto.SourceType srcType = 5;</code>
       * @param value The srcType to set.
       * @return This builder for chaining.
       */
      public Builder setSrcTypeValue(int value) {
        copyOnWrite();
        instance.setSrcTypeValue(value);
        return this;
      }
      /**
       * <code>.app.proto.SourceType srcType = 5;</code>
       * @return The srcType.
       */
      @java.lang.Override
      public app.proto.UserProto.SourceType getSrcType() {
        return instance.getSrcType();
      }
      /**
       * <code>.app.proto.SourceType srcType = 5;</code>
       * @param value The enum numeric value on the wire for srcType to set.
       * @return This builder for chaining.
       */
      public Builder setSrcType(app.proto.UserProto.SourceType value) {
        copyOnWrite();
        instance.setSrcType(value);
        return this;
      }
      /**
       * <code>.app.proto.SourceType srcType = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSrcType() {
        copyOnWrite();
        instance.clearSrcType();
        return this;
      }

      /**
       * <code>int32 type = 6;</code>
       * @return The type.
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>int32 type = 6;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>int32 type = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>int64 userId = 7;</code>
       * @return The userId.
       */
      @java.lang.Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int64 userId = 7;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int64 userId = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.DeviceCommand)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.DeviceCommand();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "devType_",
              "name_",
              "params_",
              "slave_",
              "srcType_",
              "type_",
              "userId_",
            };
            java.lang.String info =
                "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0007\u0005\f\u0006\u0004\u0007\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.DeviceCommand> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.DeviceCommand.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.DeviceCommand>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.DeviceCommand)
    private static final app.proto.UserProto.DeviceCommand DEFAULT_INSTANCE;
    static {
      DeviceCommand defaultInstance = new DeviceCommand();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeviceCommand.class, defaultInstance);
    }

    public static app.proto.UserProto.DeviceCommand getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceCommand> PARSER;

    public static com.google.protobuf.Parser<DeviceCommand> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface EmptyMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.EmptyMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code app.proto.EmptyMessage}
   */
  public  static final class EmptyMessage extends
      com.google.protobuf.GeneratedMessageLite<
          EmptyMessage, EmptyMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.EmptyMessage)
      EmptyMessageOrBuilder {
    private EmptyMessage() {
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.EmptyMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.EmptyMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.EmptyMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.EmptyMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.EmptyMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.EmptyMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.EmptyMessage)
        app.proto.UserProto.EmptyMessageOrBuilder {
      // Construct using app.proto.UserProto.EmptyMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:app.proto.EmptyMessage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.EmptyMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = null;java.lang.String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.EmptyMessage> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.EmptyMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.EmptyMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.EmptyMessage)
    private static final app.proto.UserProto.EmptyMessage DEFAULT_INSTANCE;
    static {
      EmptyMessage defaultInstance = new EmptyMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        EmptyMessage.class, defaultInstance);
    }

    public static app.proto.UserProto.EmptyMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EmptyMessage> PARSER;

    public static com.google.protobuf.Parser<EmptyMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ProxyResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.ProxyResult)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string describe = 1;</code>
     * @return The describe.
     */
    java.lang.String getDescribe();
    /**
     * <code>string describe = 1;</code>
     * @return The bytes for describe.
     */
    com.google.protobuf.ByteString
        getDescribeBytes();

    /**
     * <code>int64 proxyId = 2;</code>
     * @return The proxyId.
     */
    long getProxyId();

    /**
     * <code>int64 result = 3;</code>
     * @return The result.
     */
    long getResult();
  }
  /**
   * Protobuf type {@code app.proto.ProxyResult}
   */
  public  static final class ProxyResult extends
      com.google.protobuf.GeneratedMessageLite<
          ProxyResult, ProxyResult.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.ProxyResult)
      ProxyResultOrBuilder {
    private ProxyResult() {
      describe_ = "";
    }
    public static final int DESCRIBE_FIELD_NUMBER = 1;
    private java.lang.String describe_;
    /**
     * <code>string describe = 1;</code>
     * @return The describe.
     */
    @java.lang.Override
    public java.lang.String getDescribe() {
      return describe_;
    }
    /**
     * <code>string describe = 1;</code>
     * @return The bytes for describe.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescribeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(describe_);
    }
    /**
     * <code>string describe = 1;</code>
     * @param value The describe to set.
     */
    private void setDescribe(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      describe_ = value;
    }
    /**
     * <code>string describe = 1;</code>
     */
    private void clearDescribe() {
      
      describe_ = getDefaultInstance().getDescribe();
    }
    /**
     * <code>string describe = 1;</code>
     * @param value The bytes for describe to set.
     */
    private void setDescribeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      describe_ = value.toStringUtf8();
      
    }

    public static final int PROXYID_FIELD_NUMBER = 2;
    private long proxyId_;
    /**
     * <code>int64 proxyId = 2;</code>
     * @return The proxyId.
     */
    @java.lang.Override
    public long getProxyId() {
      return proxyId_;
    }
    /**
     * <code>int64 proxyId = 2;</code>
     * @param value The proxyId to set.
     */
    private void setProxyId(long value) {
      
      proxyId_ = value;
    }
    /**
     * <code>int64 proxyId = 2;</code>
     */
    private void clearProxyId() {
      
      proxyId_ = 0L;
    }

    public static final int RESULT_FIELD_NUMBER = 3;
    private long result_;
    /**
     * <code>int64 result = 3;</code>
     * @return The result.
     */
    @java.lang.Override
    public long getResult() {
      return result_;
    }
    /**
     * <code>int64 result = 3;</code>
     * @param value The result to set.
     */
    private void setResult(long value) {
      
      result_ = value;
    }
    /**
     * <code>int64 result = 3;</code>
     */
    private void clearResult() {
      
      result_ = 0L;
    }

    public static app.proto.UserProto.ProxyResult parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.ProxyResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.ProxyResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.ProxyResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.ProxyResult prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.ProxyResult}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.ProxyResult, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.ProxyResult)
        app.proto.UserProto.ProxyResultOrBuilder {
      // Construct using app.proto.UserProto.ProxyResult.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string describe = 1;</code>
       * @return The describe.
       */
      @java.lang.Override
      public java.lang.String getDescribe() {
        return instance.getDescribe();
      }
      /**
       * <code>string describe = 1;</code>
       * @return The bytes for describe.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDescribeBytes() {
        return instance.getDescribeBytes();
      }
      /**
       * <code>string describe = 1;</code>
       * @param value The describe to set.
       * @return This builder for chaining.
       */
      public Builder setDescribe(
          java.lang.String value) {
        copyOnWrite();
        instance.setDescribe(value);
        return this;
      }
      /**
       * <code>string describe = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescribe() {
        copyOnWrite();
        instance.clearDescribe();
        return this;
      }
      /**
       * <code>string describe = 1;</code>
       * @param value The bytes for describe to set.
       * @return This builder for chaining.
       */
      public Builder setDescribeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescribeBytes(value);
        return this;
      }

      /**
       * <code>int64 proxyId = 2;</code>
       * @return The proxyId.
       */
      @java.lang.Override
      public long getProxyId() {
        return instance.getProxyId();
      }
      /**
       * <code>int64 proxyId = 2;</code>
       * @param value The proxyId to set.
       * @return This builder for chaining.
       */
      public Builder setProxyId(long value) {
        copyOnWrite();
        instance.setProxyId(value);
        return this;
      }
      /**
       * <code>int64 proxyId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearProxyId() {
        copyOnWrite();
        instance.clearProxyId();
        return this;
      }

      /**
       * <code>int64 result = 3;</code>
       * @return The result.
       */
      @java.lang.Override
      public long getResult() {
        return instance.getResult();
      }
      /**
       * <code>int64 result = 3;</code>
       * @param value The result to set.
       * @return This builder for chaining.
       */
      public Builder setResult(long value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
      /**
       * <code>int64 result = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearResult() {
        copyOnWrite();
        instance.clearResult();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.ProxyResult)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.ProxyResult();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "describe_",
              "proxyId_",
              "result_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
                "\u0003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.ProxyResult> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.ProxyResult.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.ProxyResult>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.ProxyResult)
    private static final app.proto.UserProto.ProxyResult DEFAULT_INSTANCE;
    static {
      ProxyResult defaultInstance = new ProxyResult();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ProxyResult.class, defaultInstance);
    }

    public static app.proto.UserProto.ProxyResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProxyResult> PARSER;

    public static com.google.protobuf.Parser<ProxyResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.Result)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 result = 1;</code>
     * @return The result.
     */
    long getResult();
  }
  /**
   * Protobuf type {@code app.proto.Result}
   */
  public  static final class Result extends
      com.google.protobuf.GeneratedMessageLite<
          Result, Result.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.Result)
      ResultOrBuilder {
    private Result() {
    }
    public static final int RESULT_FIELD_NUMBER = 1;
    private long result_;
    /**
     * <code>int64 result = 1;</code>
     * @return The result.
     */
    @java.lang.Override
    public long getResult() {
      return result_;
    }
    /**
     * <code>int64 result = 1;</code>
     * @param value The result to set.
     */
    private void setResult(long value) {
      
      result_ = value;
    }
    /**
     * <code>int64 result = 1;</code>
     */
    private void clearResult() {
      
      result_ = 0L;
    }

    public static app.proto.UserProto.Result parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Result parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Result parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Result parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Result parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Result parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Result parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Result parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Result parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Result parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Result parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Result parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.Result prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.Result}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.Result, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.Result)
        app.proto.UserProto.ResultOrBuilder {
      // Construct using app.proto.UserProto.Result.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 result = 1;</code>
       * @return The result.
       */
      @java.lang.Override
      public long getResult() {
        return instance.getResult();
      }
      /**
       * <code>int64 result = 1;</code>
       * @param value The result to set.
       * @return This builder for chaining.
       */
      public Builder setResult(long value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
      /**
       * <code>int64 result = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearResult() {
        copyOnWrite();
        instance.clearResult();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.Result)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.Result();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "result_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.Result> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.Result.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.Result>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.Result)
    private static final app.proto.UserProto.Result DEFAULT_INSTANCE;
    static {
      Result defaultInstance = new Result();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Result.class, defaultInstance);
    }

    public static app.proto.UserProto.Result getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Result> PARSER;

    public static com.google.protobuf.Parser<Result> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SlaveCountRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.SlaveCountRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 count = 1;</code>
     * @return The count.
     */
    long getCount();
  }
  /**
   * Protobuf type {@code app.proto.SlaveCountRs}
   */
  public  static final class SlaveCountRs extends
      com.google.protobuf.GeneratedMessageLite<
          SlaveCountRs, SlaveCountRs.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.SlaveCountRs)
      SlaveCountRsOrBuilder {
    private SlaveCountRs() {
    }
    public static final int COUNT_FIELD_NUMBER = 1;
    private long count_;
    /**
     * <code>int64 count = 1;</code>
     * @return The count.
     */
    @java.lang.Override
    public long getCount() {
      return count_;
    }
    /**
     * <code>int64 count = 1;</code>
     * @param value The count to set.
     */
    private void setCount(long value) {
      
      count_ = value;
    }
    /**
     * <code>int64 count = 1;</code>
     */
    private void clearCount() {
      
      count_ = 0L;
    }

    public static app.proto.UserProto.SlaveCountRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.SlaveCountRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SlaveCountRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SlaveCountRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.SlaveCountRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.SlaveCountRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.SlaveCountRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.SlaveCountRs)
        app.proto.UserProto.SlaveCountRsOrBuilder {
      // Construct using app.proto.UserProto.SlaveCountRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 count = 1;</code>
       * @return The count.
       */
      @java.lang.Override
      public long getCount() {
        return instance.getCount();
      }
      /**
       * <code>int64 count = 1;</code>
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public Builder setCount(long value) {
        copyOnWrite();
        instance.setCount(value);
        return this;
      }
      /**
       * <code>int64 count = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.SlaveCountRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.SlaveCountRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "count_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.SlaveCountRs> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.SlaveCountRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.SlaveCountRs>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.SlaveCountRs)
    private static final app.proto.UserProto.SlaveCountRs DEFAULT_INSTANCE;
    static {
      SlaveCountRs defaultInstance = new SlaveCountRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SlaveCountRs.class, defaultInstance);
    }

    public static app.proto.UserProto.SlaveCountRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SlaveCountRs> PARSER;

    public static com.google.protobuf.Parser<SlaveCountRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SourceParamsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.SourceParams)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string params = 1;</code>
     * @return The params.
     */
    java.lang.String getParams();
    /**
     * <code>string params = 1;</code>
     * @return The bytes for params.
     */
    com.google.protobuf.ByteString
        getParamsBytes();

    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @return The enum numeric value on the wire for srcType.
     */
    int getSrcTypeValue();
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @return The srcType.
     */
    app.proto.UserProto.SourceType getSrcType();
  }
  /**
   * Protobuf type {@code app.proto.SourceParams}
   */
  public  static final class SourceParams extends
      com.google.protobuf.GeneratedMessageLite<
          SourceParams, SourceParams.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.SourceParams)
      SourceParamsOrBuilder {
    private SourceParams() {
      params_ = "";
    }
    public static final int PARAMS_FIELD_NUMBER = 1;
    private java.lang.String params_;
    /**
     * <code>string params = 1;</code>
     * @return The params.
     */
    @java.lang.Override
    public java.lang.String getParams() {
      return params_;
    }
    /**
     * <code>string params = 1;</code>
     * @return The bytes for params.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getParamsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(params_);
    }
    /**
     * <code>string params = 1;</code>
     * @param value The params to set.
     */
    private void setParams(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      params_ = value;
    }
    /**
     * <code>string params = 1;</code>
     */
    private void clearParams() {
      
      params_ = getDefaultInstance().getParams();
    }
    /**
     * <code>string params = 1;</code>
     * @param value The bytes for params to set.
     */
    private void setParamsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      params_ = value.toStringUtf8();
      
    }

    public static final int SRCTYPE_FIELD_NUMBER = 2;
    private int srcType_;
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @return The enum numeric value on the wire for srcType.
     */
    @java.lang.Override
    public int getSrcTypeValue() {
      return srcType_;
    }
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @return The srcType.
     */
    @java.lang.Override
    public app.proto.UserProto.SourceType getSrcType() {
      app.proto.UserProto.SourceType result = app.proto.UserProto.SourceType.forNumber(srcType_);
      return result == null ? app.proto.UserProto.SourceType.UNRECOGNIZED : result;
    }
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @param value The enum numeric value on the wire for srcType to set.
     */
    private void setSrcTypeValue(int value) {
        srcType_ = value;
    }
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     * @param value The srcType to set.
     */
    private void setSrcType(app.proto.UserProto.SourceType value) {
      srcType_ = value.getNumber();
      
    }
    /**
     * <code>.app.proto.SourceType srcType = 2;</code>
     */
    private void clearSrcType() {
      
      srcType_ = 0;
    }

    public static app.proto.UserProto.SourceParams parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SourceParams parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.SourceParams parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.SourceParams parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SourceParams parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.SourceParams parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.SourceParams prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.SourceParams}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.SourceParams, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.SourceParams)
        app.proto.UserProto.SourceParamsOrBuilder {
      // Construct using app.proto.UserProto.SourceParams.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string params = 1;</code>
       * @return The params.
       */
      @java.lang.Override
      public java.lang.String getParams() {
        return instance.getParams();
      }
      /**
       * <code>string params = 1;</code>
       * @return The bytes for params.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getParamsBytes() {
        return instance.getParamsBytes();
      }
      /**
       * <code>string params = 1;</code>
       * @param value The params to set.
       * @return This builder for chaining.
       */
      public Builder setParams(
          java.lang.String value) {
        copyOnWrite();
        instance.setParams(value);
        return this;
      }
      /**
       * <code>string params = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearParams() {
        copyOnWrite();
        instance.clearParams();
        return this;
      }
      /**
       * <code>string params = 1;</code>
       * @param value The bytes for params to set.
       * @return This builder for chaining.
       */
      public Builder setParamsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamsBytes(value);
        return this;
      }

      /**
       * <code>.app.proto.SourceType srcType = 2;</code>
       * @return The enum numeric value on the wire for srcType.
       */
      @java.lang.Override
      public int getSrcTypeValue() {
        return instance.getSrcTypeValue();
      }
      /**
       * <code>.app.proto.SourceType srcType = 2;</code>
       * @param value The srcType to set.
       * @return This builder for chaining.
       */
      public Builder setSrcTypeValue(int value) {
        copyOnWrite();
        instance.setSrcTypeValue(value);
        return this;
      }
      /**
       * <code>.app.proto.SourceType srcType = 2;</code>
       * @return The srcType.
       */
      @java.lang.Override
      public app.proto.UserProto.SourceType getSrcType() {
        return instance.getSrcType();
      }
      /**
       * <code>.app.proto.SourceType srcType = 2;</code>
       * @param value The enum numeric value on the wire for srcType to set.
       * @return This builder for chaining.
       */
      public Builder setSrcType(app.proto.UserProto.SourceType value) {
        copyOnWrite();
        instance.setSrcType(value);
        return this;
      }
      /**
       * <code>.app.proto.SourceType srcType = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSrcType() {
        copyOnWrite();
        instance.clearSrcType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.SourceParams)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.SourceParams();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "params_",
              "srcType_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\f" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.SourceParams> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.SourceParams.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.SourceParams>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.SourceParams)
    private static final app.proto.UserProto.SourceParams DEFAULT_INSTANCE;
    static {
      SourceParams defaultInstance = new SourceParams();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SourceParams.class, defaultInstance);
    }

    public static app.proto.UserProto.SourceParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SourceParams> PARSER;

    public static com.google.protobuf.Parser<SourceParams> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TimestampOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.Timestamp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 ts = 1;</code>
     * @return The ts.
     */
    int getTs();
  }
  /**
   * Protobuf type {@code app.proto.Timestamp}
   */
  public  static final class Timestamp extends
      com.google.protobuf.GeneratedMessageLite<
          Timestamp, Timestamp.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.Timestamp)
      TimestampOrBuilder {
    private Timestamp() {
    }
    public static final int TS_FIELD_NUMBER = 1;
    private int ts_;
    /**
     * <code>int32 ts = 1;</code>
     * @return The ts.
     */
    @java.lang.Override
    public int getTs() {
      return ts_;
    }
    /**
     * <code>int32 ts = 1;</code>
     * @param value The ts to set.
     */
    private void setTs(int value) {
      
      ts_ = value;
    }
    /**
     * <code>int32 ts = 1;</code>
     */
    private void clearTs() {
      
      ts_ = 0;
    }

    public static app.proto.UserProto.Timestamp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Timestamp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Timestamp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Timestamp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Timestamp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Timestamp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.Timestamp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.Timestamp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.Timestamp, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.Timestamp)
        app.proto.UserProto.TimestampOrBuilder {
      // Construct using app.proto.UserProto.Timestamp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 ts = 1;</code>
       * @return The ts.
       */
      @java.lang.Override
      public int getTs() {
        return instance.getTs();
      }
      /**
       * <code>int32 ts = 1;</code>
       * @param value The ts to set.
       * @return This builder for chaining.
       */
      public Builder setTs(int value) {
        copyOnWrite();
        instance.setTs(value);
        return this;
      }
      /**
       * <code>int32 ts = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTs() {
        copyOnWrite();
        instance.clearTs();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.Timestamp)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.Timestamp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "ts_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.Timestamp> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.Timestamp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.Timestamp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.Timestamp)
    private static final app.proto.UserProto.Timestamp DEFAULT_INSTANCE;
    static {
      Timestamp defaultInstance = new Timestamp();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Timestamp.class, defaultInstance);
    }

    public static app.proto.UserProto.Timestamp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Timestamp> PARSER;

    public static com.google.protobuf.Parser<Timestamp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TypeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.Type)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    int getType();
  }
  /**
   * Protobuf type {@code app.proto.Type}
   */
  public  static final class Type extends
      com.google.protobuf.GeneratedMessageLite<
          Type, Type.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.Type)
      TypeOrBuilder {
    private Type() {
    }
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 1;</code>
     * @param value The type to set.
     */
    private void setType(int value) {
      
      type_ = value;
    }
    /**
     * <code>int32 type = 1;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static app.proto.UserProto.Type parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Type parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Type parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Type parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Type parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.Type parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.Type parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Type parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Type parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Type parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.Type parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.Type parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.Type prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.Type}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.Type, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.Type)
        app.proto.UserProto.TypeOrBuilder {
      // Construct using app.proto.UserProto.Type.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 type = 1;</code>
       * @return The type.
       */
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>int32 type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>int32 type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.Type)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.Type();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "type_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.Type> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.Type.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.Type>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.Type)
    private static final app.proto.UserProto.Type DEFAULT_INSTANCE;
    static {
      Type defaultInstance = new Type();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Type.class, defaultInstance);
    }

    public static app.proto.UserProto.Type getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Type> PARSER;

    public static com.google.protobuf.Parser<Type> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.User)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 userid = 1;</code>
     * @return The userid.
     */
    long getUserid();

    /**
     * <code>string username = 2;</code>
     * @return The username.
     */
    java.lang.String getUsername();
    /**
     * <code>string username = 2;</code>
     * @return The bytes for username.
     */
    com.google.protobuf.ByteString
        getUsernameBytes();

    /**
     * <code>int32 usertype = 3;</code>
     * @return The usertype.
     */
    int getUsertype();
  }
  /**
   * Protobuf type {@code app.proto.User}
   */
  public  static final class User extends
      com.google.protobuf.GeneratedMessageLite<
          User, User.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.User)
      UserOrBuilder {
    private User() {
      username_ = "";
    }
    public static final int USERID_FIELD_NUMBER = 1;
    private long userid_;
    /**
     * <code>int64 userid = 1;</code>
     * @return The userid.
     */
    @java.lang.Override
    public long getUserid() {
      return userid_;
    }
    /**
     * <code>int64 userid = 1;</code>
     * @param value The userid to set.
     */
    private void setUserid(long value) {
      
      userid_ = value;
    }
    /**
     * <code>int64 userid = 1;</code>
     */
    private void clearUserid() {
      
      userid_ = 0L;
    }

    public static final int USERNAME_FIELD_NUMBER = 2;
    private java.lang.String username_;
    /**
     * <code>string username = 2;</code>
     * @return The username.
     */
    @java.lang.Override
    public java.lang.String getUsername() {
      return username_;
    }
    /**
     * <code>string username = 2;</code>
     * @return The bytes for username.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUsernameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(username_);
    }
    /**
     * <code>string username = 2;</code>
     * @param value The username to set.
     */
    private void setUsername(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      username_ = value;
    }
    /**
     * <code>string username = 2;</code>
     */
    private void clearUsername() {
      
      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <code>string username = 2;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();
      
    }

    public static final int USERTYPE_FIELD_NUMBER = 3;
    private int usertype_;
    /**
     * <code>int32 usertype = 3;</code>
     * @return The usertype.
     */
    @java.lang.Override
    public int getUsertype() {
      return usertype_;
    }
    /**
     * <code>int32 usertype = 3;</code>
     * @param value The usertype to set.
     */
    private void setUsertype(int value) {
      
      usertype_ = value;
    }
    /**
     * <code>int32 usertype = 3;</code>
     */
    private void clearUsertype() {
      
      usertype_ = 0;
    }

    public static app.proto.UserProto.User parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.User parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.User parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.User parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.User parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.User parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.User parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.User parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.User parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.User parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.User parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.User parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.User prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.User}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.User, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.User)
        app.proto.UserProto.UserOrBuilder {
      // Construct using app.proto.UserProto.User.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 userid = 1;</code>
       * @return The userid.
       */
      @java.lang.Override
      public long getUserid() {
        return instance.getUserid();
      }
      /**
       * <code>int64 userid = 1;</code>
       * @param value The userid to set.
       * @return This builder for chaining.
       */
      public Builder setUserid(long value) {
        copyOnWrite();
        instance.setUserid(value);
        return this;
      }
      /**
       * <code>int64 userid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserid() {
        copyOnWrite();
        instance.clearUserid();
        return this;
      }

      /**
       * <code>string username = 2;</code>
       * @return The username.
       */
      @java.lang.Override
      public java.lang.String getUsername() {
        return instance.getUsername();
      }
      /**
       * <code>string username = 2;</code>
       * @return The bytes for username.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <code>string username = 2;</code>
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          java.lang.String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * <code>string username = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <code>string username = 2;</code>
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }

      /**
       * <code>int32 usertype = 3;</code>
       * @return The usertype.
       */
      @java.lang.Override
      public int getUsertype() {
        return instance.getUsertype();
      }
      /**
       * <code>int32 usertype = 3;</code>
       * @param value The usertype to set.
       * @return This builder for chaining.
       */
      public Builder setUsertype(int value) {
        copyOnWrite();
        instance.setUsertype(value);
        return this;
      }
      /**
       * <code>int32 usertype = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsertype() {
        copyOnWrite();
        instance.clearUsertype();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.User)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.User();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "userid_",
              "username_",
              "usertype_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.User> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.User.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.User>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.User)
    private static final app.proto.UserProto.User DEFAULT_INSTANCE;
    static {
      User defaultInstance = new User();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        User.class, defaultInstance);
    }

    public static app.proto.UserProto.User getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<User> PARSER;

    public static com.google.protobuf.Parser<User> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserIdOrBuilder extends
      // @@protoc_insertion_point(interface_extends:app.proto.UserId)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 userid = 1;</code>
     * @return The userid.
     */
    long getUserid();
  }
  /**
   * Protobuf type {@code app.proto.UserId}
   */
  public  static final class UserId extends
      com.google.protobuf.GeneratedMessageLite<
          UserId, UserId.Builder> implements
      // @@protoc_insertion_point(message_implements:app.proto.UserId)
      UserIdOrBuilder {
    private UserId() {
    }
    public static final int USERID_FIELD_NUMBER = 1;
    private long userid_;
    /**
     * <code>int64 userid = 1;</code>
     * @return The userid.
     */
    @java.lang.Override
    public long getUserid() {
      return userid_;
    }
    /**
     * <code>int64 userid = 1;</code>
     * @param value The userid to set.
     */
    private void setUserid(long value) {
      
      userid_ = value;
    }
    /**
     * <code>int64 userid = 1;</code>
     */
    private void clearUserid() {
      
      userid_ = 0L;
    }

    public static app.proto.UserProto.UserId parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.UserId parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.UserId parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.UserId parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.UserId parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static app.proto.UserProto.UserId parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static app.proto.UserProto.UserId parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.UserId parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.UserId parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.UserId parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static app.proto.UserProto.UserId parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static app.proto.UserProto.UserId parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(app.proto.UserProto.UserId prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code app.proto.UserId}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.proto.UserProto.UserId, Builder> implements
        // @@protoc_insertion_point(builder_implements:app.proto.UserId)
        app.proto.UserProto.UserIdOrBuilder {
      // Construct using app.proto.UserProto.UserId.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 userid = 1;</code>
       * @return The userid.
       */
      @java.lang.Override
      public long getUserid() {
        return instance.getUserid();
      }
      /**
       * <code>int64 userid = 1;</code>
       * @param value The userid to set.
       * @return This builder for chaining.
       */
      public Builder setUserid(long value) {
        copyOnWrite();
        instance.setUserid(value);
        return this;
      }
      /**
       * <code>int64 userid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserid() {
        copyOnWrite();
        instance.clearUserid();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:app.proto.UserId)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.proto.UserProto.UserId();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "userid_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.proto.UserProto.UserId> parser = PARSER;
          if (parser == null) {
            synchronized (app.proto.UserProto.UserId.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.proto.UserProto.UserId>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:app.proto.UserId)
    private static final app.proto.UserProto.UserId DEFAULT_INSTANCE;
    static {
      UserId defaultInstance = new UserId();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UserId.class, defaultInstance);
    }

    public static app.proto.UserProto.UserId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserId> PARSER;

    public static com.google.protobuf.Parser<UserId> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
