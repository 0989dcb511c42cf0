// source: BoardDrawMessages.proto

package boardproto;

public final class BoardDrawMessages {
  private BoardDrawMessages() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface AddBoardOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.AddBoard)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>int32 pageCount = 2;</code>
     * @return The pageCount.
     */
    int getPageCount();
  }
  /**
   * Protobuf type {@code boardproto.AddBoard}
   */
  public  static final class AddBoard extends
      com.google.protobuf.GeneratedMessageLite<
          AddBoard, AddBoard.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.AddBoard)
      AddBoardOrBuilder {
    private AddBoard() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGECOUNT_FIELD_NUMBER = 2;
    private int pageCount_;
    /**
     * <code>int32 pageCount = 2;</code>
     * @return The pageCount.
     */
    @java.lang.Override
    public int getPageCount() {
      return pageCount_;
    }
    /**
     * <code>int32 pageCount = 2;</code>
     * @param value The pageCount to set.
     */
    private void setPageCount(int value) {
      
      pageCount_ = value;
    }
    /**
     * <code>int32 pageCount = 2;</code>
     */
    private void clearPageCount() {
      
      pageCount_ = 0;
    }

    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddBoard parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.AddBoard prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.AddBoard}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.AddBoard, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.AddBoard)
        boardproto.BoardDrawMessages.AddBoardOrBuilder {
      // Construct using boardproto.BoardDrawMessages.AddBoard.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>int32 pageCount = 2;</code>
       * @return The pageCount.
       */
      @java.lang.Override
      public int getPageCount() {
        return instance.getPageCount();
      }
      /**
       * <code>int32 pageCount = 2;</code>
       * @param value The pageCount to set.
       * @return This builder for chaining.
       */
      public Builder setPageCount(int value) {
        copyOnWrite();
        instance.setPageCount(value);
        return this;
      }
      /**
       * <code>int32 pageCount = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageCount() {
        copyOnWrite();
        instance.clearPageCount();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.AddBoard)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.AddBoard();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageCount_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.AddBoard> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.AddBoard.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.AddBoard>(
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


    // @@protoc_insertion_point(class_scope:boardproto.AddBoard)
    private static final boardproto.BoardDrawMessages.AddBoard DEFAULT_INSTANCE;
    static {
      AddBoard defaultInstance = new AddBoard();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddBoard.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.AddBoard getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddBoard> PARSER;

    public static com.google.protobuf.Parser<AddBoard> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AddDocOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.AddDoc)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string createTs = 1;</code>
     * @return The createTs.
     */
    java.lang.String getCreateTs();
    /**
     * <code>string createTs = 1;</code>
     * @return The bytes for createTs.
     */
    com.google.protobuf.ByteString
        getCreateTsBytes();

    /**
     * <code>string docExt = 2;</code>
     * @return The docExt.
     */
    java.lang.String getDocExt();
    /**
     * <code>string docExt = 2;</code>
     * @return The bytes for docExt.
     */
    com.google.protobuf.ByteString
        getDocExtBytes();

    /**
     * <code>string docId = 3;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 3;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string docName = 4;</code>
     * @return The docName.
     */
    java.lang.String getDocName();
    /**
     * <code>string docName = 4;</code>
     * @return The bytes for docName.
     */
    com.google.protobuf.ByteString
        getDocNameBytes();

    /**
     * <code>string docSize = 5;</code>
     * @return The docSize.
     */
    java.lang.String getDocSize();
    /**
     * <code>string docSize = 5;</code>
     * @return The bytes for docSize.
     */
    com.google.protobuf.ByteString
        getDocSizeBytes();

    /**
     * <code>string docType = 6;</code>
     * @return The docType.
     */
    java.lang.String getDocType();
    /**
     * <code>string docType = 6;</code>
     * @return The bytes for docType.
     */
    com.google.protobuf.ByteString
        getDocTypeBytes();

    /**
     * <code>string docUrl = 7;</code>
     * @return The docUrl.
     */
    java.lang.String getDocUrl();
    /**
     * <code>string docUrl = 7;</code>
     * @return The bytes for docUrl.
     */
    com.google.protobuf.ByteString
        getDocUrlBytes();

    /**
     * <code>string pageNum = 8;</code>
     * @return The pageNum.
     */
    java.lang.String getPageNum();
    /**
     * <code>string pageNum = 8;</code>
     * @return The bytes for pageNum.
     */
    com.google.protobuf.ByteString
        getPageNumBytes();
  }
  /**
   * Protobuf type {@code boardproto.AddDoc}
   */
  public  static final class AddDoc extends
      com.google.protobuf.GeneratedMessageLite<
          AddDoc, AddDoc.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.AddDoc)
      AddDocOrBuilder {
    private AddDoc() {
      createTs_ = "";
      docExt_ = "";
      docId_ = "";
      docName_ = "";
      docSize_ = "";
      docType_ = "";
      docUrl_ = "";
      pageNum_ = "";
    }
    public static final int CREATETS_FIELD_NUMBER = 1;
    private java.lang.String createTs_;
    /**
     * <code>string createTs = 1;</code>
     * @return The createTs.
     */
    @java.lang.Override
    public java.lang.String getCreateTs() {
      return createTs_;
    }
    /**
     * <code>string createTs = 1;</code>
     * @return The bytes for createTs.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCreateTsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(createTs_);
    }
    /**
     * <code>string createTs = 1;</code>
     * @param value The createTs to set.
     */
    private void setCreateTs(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      createTs_ = value;
    }
    /**
     * <code>string createTs = 1;</code>
     */
    private void clearCreateTs() {
      
      createTs_ = getDefaultInstance().getCreateTs();
    }
    /**
     * <code>string createTs = 1;</code>
     * @param value The bytes for createTs to set.
     */
    private void setCreateTsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      createTs_ = value.toStringUtf8();
      
    }

    public static final int DOCEXT_FIELD_NUMBER = 2;
    private java.lang.String docExt_;
    /**
     * <code>string docExt = 2;</code>
     * @return The docExt.
     */
    @java.lang.Override
    public java.lang.String getDocExt() {
      return docExt_;
    }
    /**
     * <code>string docExt = 2;</code>
     * @return The bytes for docExt.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocExtBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docExt_);
    }
    /**
     * <code>string docExt = 2;</code>
     * @param value The docExt to set.
     */
    private void setDocExt(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docExt_ = value;
    }
    /**
     * <code>string docExt = 2;</code>
     */
    private void clearDocExt() {
      
      docExt_ = getDefaultInstance().getDocExt();
    }
    /**
     * <code>string docExt = 2;</code>
     * @param value The bytes for docExt to set.
     */
    private void setDocExtBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docExt_ = value.toStringUtf8();
      
    }

    public static final int DOCID_FIELD_NUMBER = 3;
    private java.lang.String docId_;
    /**
     * <code>string docId = 3;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 3;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 3;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 3;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 3;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int DOCNAME_FIELD_NUMBER = 4;
    private java.lang.String docName_;
    /**
     * <code>string docName = 4;</code>
     * @return The docName.
     */
    @java.lang.Override
    public java.lang.String getDocName() {
      return docName_;
    }
    /**
     * <code>string docName = 4;</code>
     * @return The bytes for docName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docName_);
    }
    /**
     * <code>string docName = 4;</code>
     * @param value The docName to set.
     */
    private void setDocName(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docName_ = value;
    }
    /**
     * <code>string docName = 4;</code>
     */
    private void clearDocName() {
      
      docName_ = getDefaultInstance().getDocName();
    }
    /**
     * <code>string docName = 4;</code>
     * @param value The bytes for docName to set.
     */
    private void setDocNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docName_ = value.toStringUtf8();
      
    }

    public static final int DOCSIZE_FIELD_NUMBER = 5;
    private java.lang.String docSize_;
    /**
     * <code>string docSize = 5;</code>
     * @return The docSize.
     */
    @java.lang.Override
    public java.lang.String getDocSize() {
      return docSize_;
    }
    /**
     * <code>string docSize = 5;</code>
     * @return The bytes for docSize.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocSizeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docSize_);
    }
    /**
     * <code>string docSize = 5;</code>
     * @param value The docSize to set.
     */
    private void setDocSize(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docSize_ = value;
    }
    /**
     * <code>string docSize = 5;</code>
     */
    private void clearDocSize() {
      
      docSize_ = getDefaultInstance().getDocSize();
    }
    /**
     * <code>string docSize = 5;</code>
     * @param value The bytes for docSize to set.
     */
    private void setDocSizeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docSize_ = value.toStringUtf8();
      
    }

    public static final int DOCTYPE_FIELD_NUMBER = 6;
    private java.lang.String docType_;
    /**
     * <code>string docType = 6;</code>
     * @return The docType.
     */
    @java.lang.Override
    public java.lang.String getDocType() {
      return docType_;
    }
    /**
     * <code>string docType = 6;</code>
     * @return The bytes for docType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docType_);
    }
    /**
     * <code>string docType = 6;</code>
     * @param value The docType to set.
     */
    private void setDocType(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docType_ = value;
    }
    /**
     * <code>string docType = 6;</code>
     */
    private void clearDocType() {
      
      docType_ = getDefaultInstance().getDocType();
    }
    /**
     * <code>string docType = 6;</code>
     * @param value The bytes for docType to set.
     */
    private void setDocTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docType_ = value.toStringUtf8();
      
    }

    public static final int DOCURL_FIELD_NUMBER = 7;
    private java.lang.String docUrl_;
    /**
     * <code>string docUrl = 7;</code>
     * @return The docUrl.
     */
    @java.lang.Override
    public java.lang.String getDocUrl() {
      return docUrl_;
    }
    /**
     * <code>string docUrl = 7;</code>
     * @return The bytes for docUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docUrl_);
    }
    /**
     * <code>string docUrl = 7;</code>
     * @param value The docUrl to set.
     */
    private void setDocUrl(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docUrl_ = value;
    }
    /**
     * <code>string docUrl = 7;</code>
     */
    private void clearDocUrl() {
      
      docUrl_ = getDefaultInstance().getDocUrl();
    }
    /**
     * <code>string docUrl = 7;</code>
     * @param value The bytes for docUrl to set.
     */
    private void setDocUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docUrl_ = value.toStringUtf8();
      
    }

    public static final int PAGENUM_FIELD_NUMBER = 8;
    private java.lang.String pageNum_;
    /**
     * <code>string pageNum = 8;</code>
     * @return The pageNum.
     */
    @java.lang.Override
    public java.lang.String getPageNum() {
      return pageNum_;
    }
    /**
     * <code>string pageNum = 8;</code>
     * @return The bytes for pageNum.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageNumBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageNum_);
    }
    /**
     * <code>string pageNum = 8;</code>
     * @param value The pageNum to set.
     */
    private void setPageNum(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageNum_ = value;
    }
    /**
     * <code>string pageNum = 8;</code>
     */
    private void clearPageNum() {
      
      pageNum_ = getDefaultInstance().getPageNum();
    }
    /**
     * <code>string pageNum = 8;</code>
     * @param value The bytes for pageNum to set.
     */
    private void setPageNumBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageNum_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddDoc parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.AddDoc prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.AddDoc}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.AddDoc, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.AddDoc)
        boardproto.BoardDrawMessages.AddDocOrBuilder {
      // Construct using boardproto.BoardDrawMessages.AddDoc.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string createTs = 1;</code>
       * @return The createTs.
       */
      @java.lang.Override
      public java.lang.String getCreateTs() {
        return instance.getCreateTs();
      }
      /**
       * <code>string createTs = 1;</code>
       * @return The bytes for createTs.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCreateTsBytes() {
        return instance.getCreateTsBytes();
      }
      /**
       * <code>string createTs = 1;</code>
       * @param value The createTs to set.
       * @return This builder for chaining.
       */
      public Builder setCreateTs(
          java.lang.String value) {
        copyOnWrite();
        instance.setCreateTs(value);
        return this;
      }
      /**
       * <code>string createTs = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreateTs() {
        copyOnWrite();
        instance.clearCreateTs();
        return this;
      }
      /**
       * <code>string createTs = 1;</code>
       * @param value The bytes for createTs to set.
       * @return This builder for chaining.
       */
      public Builder setCreateTsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCreateTsBytes(value);
        return this;
      }

      /**
       * <code>string docExt = 2;</code>
       * @return The docExt.
       */
      @java.lang.Override
      public java.lang.String getDocExt() {
        return instance.getDocExt();
      }
      /**
       * <code>string docExt = 2;</code>
       * @return The bytes for docExt.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocExtBytes() {
        return instance.getDocExtBytes();
      }
      /**
       * <code>string docExt = 2;</code>
       * @param value The docExt to set.
       * @return This builder for chaining.
       */
      public Builder setDocExt(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocExt(value);
        return this;
      }
      /**
       * <code>string docExt = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocExt() {
        copyOnWrite();
        instance.clearDocExt();
        return this;
      }
      /**
       * <code>string docExt = 2;</code>
       * @param value The bytes for docExt to set.
       * @return This builder for chaining.
       */
      public Builder setDocExtBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocExtBytes(value);
        return this;
      }

      /**
       * <code>string docId = 3;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 3;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 3;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 3;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string docName = 4;</code>
       * @return The docName.
       */
      @java.lang.Override
      public java.lang.String getDocName() {
        return instance.getDocName();
      }
      /**
       * <code>string docName = 4;</code>
       * @return The bytes for docName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocNameBytes() {
        return instance.getDocNameBytes();
      }
      /**
       * <code>string docName = 4;</code>
       * @param value The docName to set.
       * @return This builder for chaining.
       */
      public Builder setDocName(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocName(value);
        return this;
      }
      /**
       * <code>string docName = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocName() {
        copyOnWrite();
        instance.clearDocName();
        return this;
      }
      /**
       * <code>string docName = 4;</code>
       * @param value The bytes for docName to set.
       * @return This builder for chaining.
       */
      public Builder setDocNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocNameBytes(value);
        return this;
      }

      /**
       * <code>string docSize = 5;</code>
       * @return The docSize.
       */
      @java.lang.Override
      public java.lang.String getDocSize() {
        return instance.getDocSize();
      }
      /**
       * <code>string docSize = 5;</code>
       * @return The bytes for docSize.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocSizeBytes() {
        return instance.getDocSizeBytes();
      }
      /**
       * <code>string docSize = 5;</code>
       * @param value The docSize to set.
       * @return This builder for chaining.
       */
      public Builder setDocSize(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocSize(value);
        return this;
      }
      /**
       * <code>string docSize = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocSize() {
        copyOnWrite();
        instance.clearDocSize();
        return this;
      }
      /**
       * <code>string docSize = 5;</code>
       * @param value The bytes for docSize to set.
       * @return This builder for chaining.
       */
      public Builder setDocSizeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocSizeBytes(value);
        return this;
      }

      /**
       * <code>string docType = 6;</code>
       * @return The docType.
       */
      @java.lang.Override
      public java.lang.String getDocType() {
        return instance.getDocType();
      }
      /**
       * <code>string docType = 6;</code>
       * @return The bytes for docType.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocTypeBytes() {
        return instance.getDocTypeBytes();
      }
      /**
       * <code>string docType = 6;</code>
       * @param value The docType to set.
       * @return This builder for chaining.
       */
      public Builder setDocType(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocType(value);
        return this;
      }
      /**
       * <code>string docType = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocType() {
        copyOnWrite();
        instance.clearDocType();
        return this;
      }
      /**
       * <code>string docType = 6;</code>
       * @param value The bytes for docType to set.
       * @return This builder for chaining.
       */
      public Builder setDocTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocTypeBytes(value);
        return this;
      }

      /**
       * <code>string docUrl = 7;</code>
       * @return The docUrl.
       */
      @java.lang.Override
      public java.lang.String getDocUrl() {
        return instance.getDocUrl();
      }
      /**
       * <code>string docUrl = 7;</code>
       * @return The bytes for docUrl.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocUrlBytes() {
        return instance.getDocUrlBytes();
      }
      /**
       * <code>string docUrl = 7;</code>
       * @param value The docUrl to set.
       * @return This builder for chaining.
       */
      public Builder setDocUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocUrl(value);
        return this;
      }
      /**
       * <code>string docUrl = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocUrl() {
        copyOnWrite();
        instance.clearDocUrl();
        return this;
      }
      /**
       * <code>string docUrl = 7;</code>
       * @param value The bytes for docUrl to set.
       * @return This builder for chaining.
       */
      public Builder setDocUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocUrlBytes(value);
        return this;
      }

      /**
       * <code>string pageNum = 8;</code>
       * @return The pageNum.
       */
      @java.lang.Override
      public java.lang.String getPageNum() {
        return instance.getPageNum();
      }
      /**
       * <code>string pageNum = 8;</code>
       * @return The bytes for pageNum.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageNumBytes() {
        return instance.getPageNumBytes();
      }
      /**
       * <code>string pageNum = 8;</code>
       * @param value The pageNum to set.
       * @return This builder for chaining.
       */
      public Builder setPageNum(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageNum(value);
        return this;
      }
      /**
       * <code>string pageNum = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageNum() {
        copyOnWrite();
        instance.clearPageNum();
        return this;
      }
      /**
       * <code>string pageNum = 8;</code>
       * @param value The bytes for pageNum to set.
       * @return This builder for chaining.
       */
      public Builder setPageNumBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageNumBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.AddDoc)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.AddDoc();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "createTs_",
              "docExt_",
              "docId_",
              "docName_",
              "docSize_",
              "docType_",
              "docUrl_",
              "pageNum_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.AddDoc> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.AddDoc.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.AddDoc>(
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


    // @@protoc_insertion_point(class_scope:boardproto.AddDoc)
    private static final boardproto.BoardDrawMessages.AddDoc DEFAULT_INSTANCE;
    static {
      AddDoc defaultInstance = new AddDoc();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddDoc.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.AddDoc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddDoc> PARSER;

    public static com.google.protobuf.Parser<AddDoc> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AddWBPageBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.AddWBPageBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.AddWBPageBC}
   */
  public  static final class AddWBPageBC extends
      com.google.protobuf.GeneratedMessageLite<
          AddWBPageBC, AddWBPageBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.AddWBPageBC)
      AddWBPageBCOrBuilder {
    private AddWBPageBC() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.AddWBPageBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.AddWBPageBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.AddWBPageBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.AddWBPageBC)
        boardproto.BoardDrawMessages.AddWBPageBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.AddWBPageBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.AddWBPageBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.AddWBPageBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.AddWBPageBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.AddWBPageBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.AddWBPageBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.AddWBPageBC)
    private static final boardproto.BoardDrawMessages.AddWBPageBC DEFAULT_INSTANCE;
    static {
      AddWBPageBC defaultInstance = new AddWBPageBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddWBPageBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.AddWBPageBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddWBPageBC> PARSER;

    public static com.google.protobuf.Parser<AddWBPageBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AddWBPageRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.AddWBPageRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.AddWBPageRq}
   */
  public  static final class AddWBPageRq extends
      com.google.protobuf.GeneratedMessageLite<
          AddWBPageRq, AddWBPageRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.AddWBPageRq)
      AddWBPageRqOrBuilder {
    private AddWBPageRq() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.AddWBPageRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.AddWBPageRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.AddWBPageRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.AddWBPageRq)
        boardproto.BoardDrawMessages.AddWBPageRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.AddWBPageRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.AddWBPageRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.AddWBPageRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.AddWBPageRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.AddWBPageRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.AddWBPageRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.AddWBPageRq)
    private static final boardproto.BoardDrawMessages.AddWBPageRq DEFAULT_INSTANCE;
    static {
      AddWBPageRq defaultInstance = new AddWBPageRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddWBPageRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.AddWBPageRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddWBPageRq> PARSER;

    public static com.google.protobuf.Parser<AddWBPageRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AddWBPageRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.AddWBPageRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 code = 1;</code>
     * @return The code.
     */
    long getCode();

    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.AddWBPageRs}
   */
  public  static final class AddWBPageRs extends
      com.google.protobuf.GeneratedMessageLite<
          AddWBPageRs, AddWBPageRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.AddWBPageRs)
      AddWBPageRsOrBuilder {
    private AddWBPageRs() {
      docId_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private long code_;
    /**
     * <code>int64 code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public long getCode() {
      return code_;
    }
    /**
     * <code>int64 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(long value) {
      
      code_ = value;
    }
    /**
     * <code>int64 code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0L;
    }

    public static final int DOCID_FIELD_NUMBER = 2;
    private java.lang.String docId_;
    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 2;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.AddWBPageRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.AddWBPageRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.AddWBPageRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.AddWBPageRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.AddWBPageRs)
        boardproto.BoardDrawMessages.AddWBPageRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.AddWBPageRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 code = 1;</code>
       * @return The code.
       */
      @java.lang.Override
      public long getCode() {
        return instance.getCode();
      }
      /**
       * <code>int64 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(long value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int64 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>string docId = 2;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 2;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.AddWBPageRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.AddWBPageRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "code_",
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.AddWBPageRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.AddWBPageRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.AddWBPageRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.AddWBPageRs)
    private static final boardproto.BoardDrawMessages.AddWBPageRs DEFAULT_INSTANCE;
    static {
      AddWBPageRs defaultInstance = new AddWBPageRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddWBPageRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.AddWBPageRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddWBPageRs> PARSER;

    public static com.google.protobuf.Parser<AddWBPageRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CurTabWindowDocOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.CurTabWindowDoc)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.CurTabWindowDoc}
   */
  public  static final class CurTabWindowDoc extends
      com.google.protobuf.GeneratedMessageLite<
          CurTabWindowDoc, CurTabWindowDoc.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.CurTabWindowDoc)
      CurTabWindowDocOrBuilder {
    private CurTabWindowDoc() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.CurTabWindowDoc parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.CurTabWindowDoc prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.CurTabWindowDoc}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.CurTabWindowDoc, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.CurTabWindowDoc)
        boardproto.BoardDrawMessages.CurTabWindowDocOrBuilder {
      // Construct using boardproto.BoardDrawMessages.CurTabWindowDoc.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.CurTabWindowDoc)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.CurTabWindowDoc();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.CurTabWindowDoc> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.CurTabWindowDoc.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.CurTabWindowDoc>(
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


    // @@protoc_insertion_point(class_scope:boardproto.CurTabWindowDoc)
    private static final boardproto.BoardDrawMessages.CurTabWindowDoc DEFAULT_INSTANCE;
    static {
      CurTabWindowDoc defaultInstance = new CurTabWindowDoc();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CurTabWindowDoc.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.CurTabWindowDoc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CurTabWindowDoc> PARSER;

    public static com.google.protobuf.Parser<CurTabWindowDoc> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DelDocOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DelDoc)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.DelDoc}
   */
  public  static final class DelDoc extends
      com.google.protobuf.GeneratedMessageLite<
          DelDoc, DelDoc.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DelDoc)
      DelDocOrBuilder {
    private DelDoc() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DelDoc parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DelDoc prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DelDoc}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DelDoc, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DelDoc)
        boardproto.BoardDrawMessages.DelDocOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DelDoc.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DelDoc)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DelDoc();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DelDoc> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DelDoc.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DelDoc>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DelDoc)
    private static final boardproto.BoardDrawMessages.DelDoc DEFAULT_INSTANCE;
    static {
      DelDoc defaultInstance = new DelDoc();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DelDoc.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DelDoc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DelDoc> PARSER;

    public static com.google.protobuf.Parser<DelDoc> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocFullScreenBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocFullScreenBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    double getH();

    /**
     * <code>int64 isFull = 3;</code>
     * @return The isFull.
     */
    long getIsFull();

    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    double getPos();

    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    double getW();

    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.DocFullScreenBC}
   */
  public  static final class DocFullScreenBC extends
      com.google.protobuf.GeneratedMessageLite<
          DocFullScreenBC, DocFullScreenBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocFullScreenBC)
      DocFullScreenBCOrBuilder {
    private DocFullScreenBC() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int H_FIELD_NUMBER = 2;
    private double h_;
    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    @java.lang.Override
    public double getH() {
      return h_;
    }
    /**
     * <code>double h = 2;</code>
     * @param value The h to set.
     */
    private void setH(double value) {
      
      h_ = value;
    }
    /**
     * <code>double h = 2;</code>
     */
    private void clearH() {
      
      h_ = 0D;
    }

    public static final int ISFULL_FIELD_NUMBER = 3;
    private long isFull_;
    /**
     * <code>int64 isFull = 3;</code>
     * @return The isFull.
     */
    @java.lang.Override
    public long getIsFull() {
      return isFull_;
    }
    /**
     * <code>int64 isFull = 3;</code>
     * @param value The isFull to set.
     */
    private void setIsFull(long value) {
      
      isFull_ = value;
    }
    /**
     * <code>int64 isFull = 3;</code>
     */
    private void clearIsFull() {
      
      isFull_ = 0L;
    }

    public static final int PAGEID_FIELD_NUMBER = 4;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 4;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int POS_FIELD_NUMBER = 5;
    private double pos_;
    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    @java.lang.Override
    public double getPos() {
      return pos_;
    }
    /**
     * <code>double pos = 5;</code>
     * @param value The pos to set.
     */
    private void setPos(double value) {
      
      pos_ = value;
    }
    /**
     * <code>double pos = 5;</code>
     */
    private void clearPos() {
      
      pos_ = 0D;
    }

    public static final int W_FIELD_NUMBER = 6;
    private double w_;
    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    @java.lang.Override
    public double getW() {
      return w_;
    }
    /**
     * <code>double w = 6;</code>
     * @param value The w to set.
     */
    private void setW(double value) {
      
      w_ = value;
    }
    /**
     * <code>double w = 6;</code>
     */
    private void clearW() {
      
      w_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 7;
    private double x_;
    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 7;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 7;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 8;
    private double y_;
    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 8;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 8;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocFullScreenBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocFullScreenBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocFullScreenBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocFullScreenBC)
        boardproto.BoardDrawMessages.DocFullScreenBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocFullScreenBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return instance.getH();
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       * @return This builder for chaining.
       */
      public Builder setH(double value) {
        copyOnWrite();
        instance.setH(value);
        return this;
      }
      /**
       * <code>double h = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearH() {
        copyOnWrite();
        instance.clearH();
        return this;
      }

      /**
       * <code>int64 isFull = 3;</code>
       * @return The isFull.
       */
      @java.lang.Override
      public long getIsFull() {
        return instance.getIsFull();
      }
      /**
       * <code>int64 isFull = 3;</code>
       * @param value The isFull to set.
       * @return This builder for chaining.
       */
      public Builder setIsFull(long value) {
        copyOnWrite();
        instance.setIsFull(value);
        return this;
      }
      /**
       * <code>int64 isFull = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsFull() {
        copyOnWrite();
        instance.clearIsFull();
        return this;
      }

      /**
       * <code>string pageId = 4;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 4;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>double pos = 5;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return instance.getPos();
      }
      /**
       * <code>double pos = 5;</code>
       * @param value The pos to set.
       * @return This builder for chaining.
       */
      public Builder setPos(double value) {
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <code>double pos = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPos() {
        copyOnWrite();
        instance.clearPos();
        return this;
      }

      /**
       * <code>double w = 6;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return instance.getW();
      }
      /**
       * <code>double w = 6;</code>
       * @param value The w to set.
       * @return This builder for chaining.
       */
      public Builder setW(double value) {
        copyOnWrite();
        instance.setW(value);
        return this;
      }
      /**
       * <code>double w = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearW() {
        copyOnWrite();
        instance.clearW();
        return this;
      }

      /**
       * <code>double x = 7;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 7;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 8;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 8;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocFullScreenBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocFullScreenBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "h_",
              "isFull_",
              "pageId_",
              "pos_",
              "w_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0002" +
                "\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocFullScreenBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocFullScreenBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocFullScreenBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocFullScreenBC)
    private static final boardproto.BoardDrawMessages.DocFullScreenBC DEFAULT_INSTANCE;
    static {
      DocFullScreenBC defaultInstance = new DocFullScreenBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocFullScreenBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocFullScreenBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocFullScreenBC> PARSER;

    public static com.google.protobuf.Parser<DocFullScreenBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocFullScreenRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocFullScreenRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    double getH();

    /**
     * <code>int32 isFull = 3;</code>
     * @return The isFull.
     */
    int getIsFull();

    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    double getPos();

    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    double getW();

    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.DocFullScreenRq}
   */
  public  static final class DocFullScreenRq extends
      com.google.protobuf.GeneratedMessageLite<
          DocFullScreenRq, DocFullScreenRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocFullScreenRq)
      DocFullScreenRqOrBuilder {
    private DocFullScreenRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int H_FIELD_NUMBER = 2;
    private double h_;
    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    @java.lang.Override
    public double getH() {
      return h_;
    }
    /**
     * <code>double h = 2;</code>
     * @param value The h to set.
     */
    private void setH(double value) {
      
      h_ = value;
    }
    /**
     * <code>double h = 2;</code>
     */
    private void clearH() {
      
      h_ = 0D;
    }

    public static final int ISFULL_FIELD_NUMBER = 3;
    private int isFull_;
    /**
     * <code>int32 isFull = 3;</code>
     * @return The isFull.
     */
    @java.lang.Override
    public int getIsFull() {
      return isFull_;
    }
    /**
     * <code>int32 isFull = 3;</code>
     * @param value The isFull to set.
     */
    private void setIsFull(int value) {
      
      isFull_ = value;
    }
    /**
     * <code>int32 isFull = 3;</code>
     */
    private void clearIsFull() {
      
      isFull_ = 0;
    }

    public static final int PAGEID_FIELD_NUMBER = 4;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 4;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int POS_FIELD_NUMBER = 5;
    private double pos_;
    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    @java.lang.Override
    public double getPos() {
      return pos_;
    }
    /**
     * <code>double pos = 5;</code>
     * @param value The pos to set.
     */
    private void setPos(double value) {
      
      pos_ = value;
    }
    /**
     * <code>double pos = 5;</code>
     */
    private void clearPos() {
      
      pos_ = 0D;
    }

    public static final int W_FIELD_NUMBER = 6;
    private double w_;
    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    @java.lang.Override
    public double getW() {
      return w_;
    }
    /**
     * <code>double w = 6;</code>
     * @param value The w to set.
     */
    private void setW(double value) {
      
      w_ = value;
    }
    /**
     * <code>double w = 6;</code>
     */
    private void clearW() {
      
      w_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 7;
    private double x_;
    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 7;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 7;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 8;
    private double y_;
    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 8;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 8;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocFullScreenRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocFullScreenRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocFullScreenRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocFullScreenRq)
        boardproto.BoardDrawMessages.DocFullScreenRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocFullScreenRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return instance.getH();
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       * @return This builder for chaining.
       */
      public Builder setH(double value) {
        copyOnWrite();
        instance.setH(value);
        return this;
      }
      /**
       * <code>double h = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearH() {
        copyOnWrite();
        instance.clearH();
        return this;
      }

      /**
       * <code>int32 isFull = 3;</code>
       * @return The isFull.
       */
      @java.lang.Override
      public int getIsFull() {
        return instance.getIsFull();
      }
      /**
       * <code>int32 isFull = 3;</code>
       * @param value The isFull to set.
       * @return This builder for chaining.
       */
      public Builder setIsFull(int value) {
        copyOnWrite();
        instance.setIsFull(value);
        return this;
      }
      /**
       * <code>int32 isFull = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsFull() {
        copyOnWrite();
        instance.clearIsFull();
        return this;
      }

      /**
       * <code>string pageId = 4;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 4;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>double pos = 5;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return instance.getPos();
      }
      /**
       * <code>double pos = 5;</code>
       * @param value The pos to set.
       * @return This builder for chaining.
       */
      public Builder setPos(double value) {
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <code>double pos = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPos() {
        copyOnWrite();
        instance.clearPos();
        return this;
      }

      /**
       * <code>double w = 6;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return instance.getW();
      }
      /**
       * <code>double w = 6;</code>
       * @param value The w to set.
       * @return This builder for chaining.
       */
      public Builder setW(double value) {
        copyOnWrite();
        instance.setW(value);
        return this;
      }
      /**
       * <code>double w = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearW() {
        copyOnWrite();
        instance.clearW();
        return this;
      }

      /**
       * <code>double x = 7;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 7;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 8;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 8;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocFullScreenRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocFullScreenRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "h_",
              "isFull_",
              "pageId_",
              "pos_",
              "w_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0004" +
                "\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocFullScreenRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocFullScreenRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocFullScreenRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocFullScreenRq)
    private static final boardproto.BoardDrawMessages.DocFullScreenRq DEFAULT_INSTANCE;
    static {
      DocFullScreenRq defaultInstance = new DocFullScreenRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocFullScreenRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocFullScreenRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocFullScreenRq> PARSER;

    public static com.google.protobuf.Parser<DocFullScreenRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocFullScreenRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocFullScreenRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>int64 result = 2;</code>
     * @return The result.
     */
    long getResult();
  }
  /**
   * Protobuf type {@code boardproto.DocFullScreenRs}
   */
  public  static final class DocFullScreenRs extends
      com.google.protobuf.GeneratedMessageLite<
          DocFullScreenRs, DocFullScreenRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocFullScreenRs)
      DocFullScreenRsOrBuilder {
    private DocFullScreenRs() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int RESULT_FIELD_NUMBER = 2;
    private long result_;
    /**
     * <code>int64 result = 2;</code>
     * @return The result.
     */
    @java.lang.Override
    public long getResult() {
      return result_;
    }
    /**
     * <code>int64 result = 2;</code>
     * @param value The result to set.
     */
    private void setResult(long value) {
      
      result_ = value;
    }
    /**
     * <code>int64 result = 2;</code>
     */
    private void clearResult() {
      
      result_ = 0L;
    }

    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocFullScreenRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocFullScreenRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocFullScreenRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocFullScreenRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocFullScreenRs)
        boardproto.BoardDrawMessages.DocFullScreenRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocFullScreenRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>int64 result = 2;</code>
       * @return The result.
       */
      @java.lang.Override
      public long getResult() {
        return instance.getResult();
      }
      /**
       * <code>int64 result = 2;</code>
       * @param value The result to set.
       * @return This builder for chaining.
       */
      public Builder setResult(long value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
      /**
       * <code>int64 result = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearResult() {
        copyOnWrite();
        instance.clearResult();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocFullScreenRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocFullScreenRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "result_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocFullScreenRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocFullScreenRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocFullScreenRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocFullScreenRs)
    private static final boardproto.BoardDrawMessages.DocFullScreenRs DEFAULT_INSTANCE;
    static {
      DocFullScreenRs defaultInstance = new DocFullScreenRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocFullScreenRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocFullScreenRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocFullScreenRs> PARSER;

    public static com.google.protobuf.Parser<DocFullScreenRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocMoveOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocMove)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    double getH();

    /**
     * <code>double w = 3;</code>
     * @return The w.
     */
    double getW();

    /**
     * <code>double x = 4;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 5;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.DocMove}
   */
  public  static final class DocMove extends
      com.google.protobuf.GeneratedMessageLite<
          DocMove, DocMove.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocMove)
      DocMoveOrBuilder {
    private DocMove() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int H_FIELD_NUMBER = 2;
    private double h_;
    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    @java.lang.Override
    public double getH() {
      return h_;
    }
    /**
     * <code>double h = 2;</code>
     * @param value The h to set.
     */
    private void setH(double value) {
      
      h_ = value;
    }
    /**
     * <code>double h = 2;</code>
     */
    private void clearH() {
      
      h_ = 0D;
    }

    public static final int W_FIELD_NUMBER = 3;
    private double w_;
    /**
     * <code>double w = 3;</code>
     * @return The w.
     */
    @java.lang.Override
    public double getW() {
      return w_;
    }
    /**
     * <code>double w = 3;</code>
     * @param value The w to set.
     */
    private void setW(double value) {
      
      w_ = value;
    }
    /**
     * <code>double w = 3;</code>
     */
    private void clearW() {
      
      w_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 4;
    private double x_;
    /**
     * <code>double x = 4;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 4;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 4;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 5;
    private double y_;
    /**
     * <code>double y = 5;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 5;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 5;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocMove parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocMove parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocMove parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocMove prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocMove}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocMove, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocMove)
        boardproto.BoardDrawMessages.DocMoveOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocMove.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return instance.getH();
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       * @return This builder for chaining.
       */
      public Builder setH(double value) {
        copyOnWrite();
        instance.setH(value);
        return this;
      }
      /**
       * <code>double h = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearH() {
        copyOnWrite();
        instance.clearH();
        return this;
      }

      /**
       * <code>double w = 3;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return instance.getW();
      }
      /**
       * <code>double w = 3;</code>
       * @param value The w to set.
       * @return This builder for chaining.
       */
      public Builder setW(double value) {
        copyOnWrite();
        instance.setW(value);
        return this;
      }
      /**
       * <code>double w = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearW() {
        copyOnWrite();
        instance.clearW();
        return this;
      }

      /**
       * <code>double x = 4;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 4;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 5;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 5;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocMove)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocMove();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "h_",
              "w_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0000" +
                "\u0003\u0000\u0004\u0000\u0005\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocMove> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocMove.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocMove>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocMove)
    private static final boardproto.BoardDrawMessages.DocMove DEFAULT_INSTANCE;
    static {
      DocMove defaultInstance = new DocMove();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocMove.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocMove getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocMove> PARSER;

    public static com.google.protobuf.Parser<DocMove> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocShowBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocShowBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    double getH();

    /**
     * <code>int64 hidden = 3;</code>
     * @return The hidden.
     */
    long getHidden();

    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    double getPos();

    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    double getW();

    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.DocShowBC}
   */
  public  static final class DocShowBC extends
      com.google.protobuf.GeneratedMessageLite<
          DocShowBC, DocShowBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocShowBC)
      DocShowBCOrBuilder {
    private DocShowBC() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int H_FIELD_NUMBER = 2;
    private double h_;
    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    @java.lang.Override
    public double getH() {
      return h_;
    }
    /**
     * <code>double h = 2;</code>
     * @param value The h to set.
     */
    private void setH(double value) {
      
      h_ = value;
    }
    /**
     * <code>double h = 2;</code>
     */
    private void clearH() {
      
      h_ = 0D;
    }

    public static final int HIDDEN_FIELD_NUMBER = 3;
    private long hidden_;
    /**
     * <code>int64 hidden = 3;</code>
     * @return The hidden.
     */
    @java.lang.Override
    public long getHidden() {
      return hidden_;
    }
    /**
     * <code>int64 hidden = 3;</code>
     * @param value The hidden to set.
     */
    private void setHidden(long value) {
      
      hidden_ = value;
    }
    /**
     * <code>int64 hidden = 3;</code>
     */
    private void clearHidden() {
      
      hidden_ = 0L;
    }

    public static final int PAGEID_FIELD_NUMBER = 4;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 4;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int POS_FIELD_NUMBER = 5;
    private double pos_;
    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    @java.lang.Override
    public double getPos() {
      return pos_;
    }
    /**
     * <code>double pos = 5;</code>
     * @param value The pos to set.
     */
    private void setPos(double value) {
      
      pos_ = value;
    }
    /**
     * <code>double pos = 5;</code>
     */
    private void clearPos() {
      
      pos_ = 0D;
    }

    public static final int W_FIELD_NUMBER = 6;
    private double w_;
    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    @java.lang.Override
    public double getW() {
      return w_;
    }
    /**
     * <code>double w = 6;</code>
     * @param value The w to set.
     */
    private void setW(double value) {
      
      w_ = value;
    }
    /**
     * <code>double w = 6;</code>
     */
    private void clearW() {
      
      w_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 7;
    private double x_;
    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 7;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 7;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 8;
    private double y_;
    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 8;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 8;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocShowBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocShowBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocShowBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocShowBC)
        boardproto.BoardDrawMessages.DocShowBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocShowBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return instance.getH();
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       * @return This builder for chaining.
       */
      public Builder setH(double value) {
        copyOnWrite();
        instance.setH(value);
        return this;
      }
      /**
       * <code>double h = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearH() {
        copyOnWrite();
        instance.clearH();
        return this;
      }

      /**
       * <code>int64 hidden = 3;</code>
       * @return The hidden.
       */
      @java.lang.Override
      public long getHidden() {
        return instance.getHidden();
      }
      /**
       * <code>int64 hidden = 3;</code>
       * @param value The hidden to set.
       * @return This builder for chaining.
       */
      public Builder setHidden(long value) {
        copyOnWrite();
        instance.setHidden(value);
        return this;
      }
      /**
       * <code>int64 hidden = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearHidden() {
        copyOnWrite();
        instance.clearHidden();
        return this;
      }

      /**
       * <code>string pageId = 4;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 4;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>double pos = 5;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return instance.getPos();
      }
      /**
       * <code>double pos = 5;</code>
       * @param value The pos to set.
       * @return This builder for chaining.
       */
      public Builder setPos(double value) {
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <code>double pos = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPos() {
        copyOnWrite();
        instance.clearPos();
        return this;
      }

      /**
       * <code>double w = 6;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return instance.getW();
      }
      /**
       * <code>double w = 6;</code>
       * @param value The w to set.
       * @return This builder for chaining.
       */
      public Builder setW(double value) {
        copyOnWrite();
        instance.setW(value);
        return this;
      }
      /**
       * <code>double w = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearW() {
        copyOnWrite();
        instance.clearW();
        return this;
      }

      /**
       * <code>double x = 7;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 7;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 8;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 8;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocShowBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocShowBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "h_",
              "hidden_",
              "pageId_",
              "pos_",
              "w_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0002" +
                "\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocShowBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocShowBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocShowBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocShowBC)
    private static final boardproto.BoardDrawMessages.DocShowBC DEFAULT_INSTANCE;
    static {
      DocShowBC defaultInstance = new DocShowBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocShowBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocShowBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocShowBC> PARSER;

    public static com.google.protobuf.Parser<DocShowBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocShowListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocShowList)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    java.util.List<boardproto.BoardDrawMessages.DocShowList.DocShowItem> 
        getDocsShowListList();
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    boardproto.BoardDrawMessages.DocShowList.DocShowItem getDocsShowList(int index);
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    int getDocsShowListCount();
  }
  /**
   * Protobuf type {@code boardproto.DocShowList}
   */
  public  static final class DocShowList extends
      com.google.protobuf.GeneratedMessageLite<
          DocShowList, DocShowList.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocShowList)
      DocShowListOrBuilder {
    private DocShowList() {
      docsShowList_ = emptyProtobufList();
    }
    public interface DocShowItemOrBuilder extends
        // @@protoc_insertion_point(interface_extends:boardproto.DocShowList.DocShowItem)
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      java.lang.String getDocId();
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      com.google.protobuf.ByteString
          getDocIdBytes();

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      double getH();

      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      java.lang.String getPageId();
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      com.google.protobuf.ByteString
          getPageIdBytes();

      /**
       * <code>double pos = 4;</code>
       * @return The pos.
       */
      double getPos();

      /**
       * <code>double w = 5;</code>
       * @return The w.
       */
      double getW();

      /**
       * <code>double x = 6;</code>
       * @return The x.
       */
      double getX();

      /**
       * <code>double y = 7;</code>
       * @return The y.
       */
      double getY();
    }
    /**
     * Protobuf type {@code boardproto.DocShowList.DocShowItem}
     */
    public  static final class DocShowItem extends
        com.google.protobuf.GeneratedMessageLite<
            DocShowItem, DocShowItem.Builder> implements
        // @@protoc_insertion_point(message_implements:boardproto.DocShowList.DocShowItem)
        DocShowItemOrBuilder {
      private DocShowItem() {
        docId_ = "";
        pageId_ = "";
      }
      public static final int DOCID_FIELD_NUMBER = 1;
      private java.lang.String docId_;
      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return docId_;
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(docId_);
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       */
      private void setDocId(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        docId_ = value;
      }
      /**
       * <code>string docId = 1;</code>
       */
      private void clearDocId() {
        
        docId_ = getDefaultInstance().getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       */
      private void setDocIdBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        docId_ = value.toStringUtf8();
        
      }

      public static final int H_FIELD_NUMBER = 2;
      private double h_;
      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return h_;
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       */
      private void setH(double value) {
        
        h_ = value;
      }
      /**
       * <code>double h = 2;</code>
       */
      private void clearH() {
        
        h_ = 0D;
      }

      public static final int PAGEID_FIELD_NUMBER = 3;
      private java.lang.String pageId_;
      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return pageId_;
      }
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The pageId to set.
       */
      private void setPageId(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        pageId_ = value;
      }
      /**
       * <code>string pageId = 3;</code>
       */
      private void clearPageId() {
        
        pageId_ = getDefaultInstance().getPageId();
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The bytes for pageId to set.
       */
      private void setPageIdBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        pageId_ = value.toStringUtf8();
        
      }

      public static final int POS_FIELD_NUMBER = 4;
      private double pos_;
      /**
       * <code>double pos = 4;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return pos_;
      }
      /**
       * <code>double pos = 4;</code>
       * @param value The pos to set.
       */
      private void setPos(double value) {
        
        pos_ = value;
      }
      /**
       * <code>double pos = 4;</code>
       */
      private void clearPos() {
        
        pos_ = 0D;
      }

      public static final int W_FIELD_NUMBER = 5;
      private double w_;
      /**
       * <code>double w = 5;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return w_;
      }
      /**
       * <code>double w = 5;</code>
       * @param value The w to set.
       */
      private void setW(double value) {
        
        w_ = value;
      }
      /**
       * <code>double w = 5;</code>
       */
      private void clearW() {
        
        w_ = 0D;
      }

      public static final int X_FIELD_NUMBER = 6;
      private double x_;
      /**
       * <code>double x = 6;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return x_;
      }
      /**
       * <code>double x = 6;</code>
       * @param value The x to set.
       */
      private void setX(double value) {
        
        x_ = value;
      }
      /**
       * <code>double x = 6;</code>
       */
      private void clearX() {
        
        x_ = 0D;
      }

      public static final int Y_FIELD_NUMBER = 7;
      private double y_;
      /**
       * <code>double y = 7;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return y_;
      }
      /**
       * <code>double y = 7;</code>
       * @param value The y to set.
       */
      private void setY(double value) {
        
        y_ = value;
      }
      /**
       * <code>double y = 7;</code>
       */
      private void clearY() {
        
        y_ = 0D;
      }

      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(boardproto.BoardDrawMessages.DocShowList.DocShowItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code boardproto.DocShowList.DocShowItem}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            boardproto.BoardDrawMessages.DocShowList.DocShowItem, Builder> implements
          // @@protoc_insertion_point(builder_implements:boardproto.DocShowList.DocShowItem)
          boardproto.BoardDrawMessages.DocShowList.DocShowItemOrBuilder {
        // Construct using boardproto.BoardDrawMessages.DocShowList.DocShowItem.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string docId = 1;</code>
         * @return The docId.
         */
        @java.lang.Override
        public java.lang.String getDocId() {
          return instance.getDocId();
        }
        /**
         * <code>string docId = 1;</code>
         * @return The bytes for docId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getDocIdBytes() {
          return instance.getDocIdBytes();
        }
        /**
         * <code>string docId = 1;</code>
         * @param value The docId to set.
         * @return This builder for chaining.
         */
        public Builder setDocId(
            java.lang.String value) {
          copyOnWrite();
          instance.setDocId(value);
          return this;
        }
        /**
         * <code>string docId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearDocId() {
          copyOnWrite();
          instance.clearDocId();
          return this;
        }
        /**
         * <code>string docId = 1;</code>
         * @param value The bytes for docId to set.
         * @return This builder for chaining.
         */
        public Builder setDocIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setDocIdBytes(value);
          return this;
        }

        /**
         * <code>double h = 2;</code>
         * @return The h.
         */
        @java.lang.Override
        public double getH() {
          return instance.getH();
        }
        /**
         * <code>double h = 2;</code>
         * @param value The h to set.
         * @return This builder for chaining.
         */
        public Builder setH(double value) {
          copyOnWrite();
          instance.setH(value);
          return this;
        }
        /**
         * <code>double h = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearH() {
          copyOnWrite();
          instance.clearH();
          return this;
        }

        /**
         * <code>string pageId = 3;</code>
         * @return The pageId.
         */
        @java.lang.Override
        public java.lang.String getPageId() {
          return instance.getPageId();
        }
        /**
         * <code>string pageId = 3;</code>
         * @return The bytes for pageId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getPageIdBytes() {
          return instance.getPageIdBytes();
        }
        /**
         * <code>string pageId = 3;</code>
         * @param value The pageId to set.
         * @return This builder for chaining.
         */
        public Builder setPageId(
            java.lang.String value) {
          copyOnWrite();
          instance.setPageId(value);
          return this;
        }
        /**
         * <code>string pageId = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearPageId() {
          copyOnWrite();
          instance.clearPageId();
          return this;
        }
        /**
         * <code>string pageId = 3;</code>
         * @param value The bytes for pageId to set.
         * @return This builder for chaining.
         */
        public Builder setPageIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setPageIdBytes(value);
          return this;
        }

        /**
         * <code>double pos = 4;</code>
         * @return The pos.
         */
        @java.lang.Override
        public double getPos() {
          return instance.getPos();
        }
        /**
         * <code>double pos = 4;</code>
         * @param value The pos to set.
         * @return This builder for chaining.
         */
        public Builder setPos(double value) {
          copyOnWrite();
          instance.setPos(value);
          return this;
        }
        /**
         * <code>double pos = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearPos() {
          copyOnWrite();
          instance.clearPos();
          return this;
        }

        /**
         * <code>double w = 5;</code>
         * @return The w.
         */
        @java.lang.Override
        public double getW() {
          return instance.getW();
        }
        /**
         * <code>double w = 5;</code>
         * @param value The w to set.
         * @return This builder for chaining.
         */
        public Builder setW(double value) {
          copyOnWrite();
          instance.setW(value);
          return this;
        }
        /**
         * <code>double w = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearW() {
          copyOnWrite();
          instance.clearW();
          return this;
        }

        /**
         * <code>double x = 6;</code>
         * @return The x.
         */
        @java.lang.Override
        public double getX() {
          return instance.getX();
        }
        /**
         * <code>double x = 6;</code>
         * @param value The x to set.
         * @return This builder for chaining.
         */
        public Builder setX(double value) {
          copyOnWrite();
          instance.setX(value);
          return this;
        }
        /**
         * <code>double x = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearX() {
          copyOnWrite();
          instance.clearX();
          return this;
        }

        /**
         * <code>double y = 7;</code>
         * @return The y.
         */
        @java.lang.Override
        public double getY() {
          return instance.getY();
        }
        /**
         * <code>double y = 7;</code>
         * @param value The y to set.
         * @return This builder for chaining.
         */
        public Builder setY(double value) {
          copyOnWrite();
          instance.setY(value);
          return this;
        }
        /**
         * <code>double y = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearY() {
          copyOnWrite();
          instance.clearY();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:boardproto.DocShowList.DocShowItem)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new boardproto.BoardDrawMessages.DocShowList.DocShowItem();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "docId_",
                "h_",
                "pageId_",
                "pos_",
                "w_",
                "x_",
                "y_",
              };
              java.lang.String info =
                  "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0000" +
                  "\u0003\u0208\u0004\u0000\u0005\u0000\u0006\u0000\u0007\u0000";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          // fall through
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocShowList.DocShowItem> parser = PARSER;
            if (parser == null) {
              synchronized (boardproto.BoardDrawMessages.DocShowList.DocShowItem.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocShowList.DocShowItem>(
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


      // @@protoc_insertion_point(class_scope:boardproto.DocShowList.DocShowItem)
      private static final boardproto.BoardDrawMessages.DocShowList.DocShowItem DEFAULT_INSTANCE;
      static {
        DocShowItem defaultInstance = new DocShowItem();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          DocShowItem.class, defaultInstance);
      }

      public static boardproto.BoardDrawMessages.DocShowList.DocShowItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<DocShowItem> PARSER;

      public static com.google.protobuf.Parser<DocShowItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final int DOCSSHOWLIST_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<boardproto.BoardDrawMessages.DocShowList.DocShowItem> docsShowList_;
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    @java.lang.Override
    public java.util.List<boardproto.BoardDrawMessages.DocShowList.DocShowItem> getDocsShowListList() {
      return docsShowList_;
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    public java.util.List<? extends boardproto.BoardDrawMessages.DocShowList.DocShowItemOrBuilder> 
        getDocsShowListOrBuilderList() {
      return docsShowList_;
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    @java.lang.Override
    public int getDocsShowListCount() {
      return docsShowList_.size();
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    @java.lang.Override
    public boardproto.BoardDrawMessages.DocShowList.DocShowItem getDocsShowList(int index) {
      return docsShowList_.get(index);
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    public boardproto.BoardDrawMessages.DocShowList.DocShowItemOrBuilder getDocsShowListOrBuilder(
        int index) {
      return docsShowList_.get(index);
    }
    private void ensureDocsShowListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<boardproto.BoardDrawMessages.DocShowList.DocShowItem> tmp = docsShowList_;
      if (!tmp.isModifiable()) {
        docsShowList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void setDocsShowList(
        int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
      value.getClass();
  ensureDocsShowListIsMutable();
      docsShowList_.set(index, value);
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void addDocsShowList(boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
      value.getClass();
  ensureDocsShowListIsMutable();
      docsShowList_.add(value);
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void addDocsShowList(
        int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
      value.getClass();
  ensureDocsShowListIsMutable();
      docsShowList_.add(index, value);
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void addAllDocsShowList(
        java.lang.Iterable<? extends boardproto.BoardDrawMessages.DocShowList.DocShowItem> values) {
      ensureDocsShowListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, docsShowList_);
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void clearDocsShowList() {
      docsShowList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
     */
    private void removeDocsShowList(int index) {
      ensureDocsShowListIsMutable();
      docsShowList_.remove(index);
    }

    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocShowList prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocShowList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocShowList, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocShowList)
        boardproto.BoardDrawMessages.DocShowListOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocShowList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      @java.lang.Override
      public java.util.List<boardproto.BoardDrawMessages.DocShowList.DocShowItem> getDocsShowListList() {
        return java.util.Collections.unmodifiableList(
            instance.getDocsShowListList());
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      @java.lang.Override
      public int getDocsShowListCount() {
        return instance.getDocsShowListCount();
      }/**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      @java.lang.Override
      public boardproto.BoardDrawMessages.DocShowList.DocShowItem getDocsShowList(int index) {
        return instance.getDocsShowList(index);
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder setDocsShowList(
          int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
        copyOnWrite();
        instance.setDocsShowList(index, value);
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder setDocsShowList(
          int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem.Builder builderForValue) {
        copyOnWrite();
        instance.setDocsShowList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder addDocsShowList(boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
        copyOnWrite();
        instance.addDocsShowList(value);
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder addDocsShowList(
          int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem value) {
        copyOnWrite();
        instance.addDocsShowList(index, value);
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder addDocsShowList(
          boardproto.BoardDrawMessages.DocShowList.DocShowItem.Builder builderForValue) {
        copyOnWrite();
        instance.addDocsShowList(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder addDocsShowList(
          int index, boardproto.BoardDrawMessages.DocShowList.DocShowItem.Builder builderForValue) {
        copyOnWrite();
        instance.addDocsShowList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder addAllDocsShowList(
          java.lang.Iterable<? extends boardproto.BoardDrawMessages.DocShowList.DocShowItem> values) {
        copyOnWrite();
        instance.addAllDocsShowList(values);
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder clearDocsShowList() {
        copyOnWrite();
        instance.clearDocsShowList();
        return this;
      }
      /**
       * <code>repeated .boardproto.DocShowList.DocShowItem docsShowList = 1;</code>
       */
      public Builder removeDocsShowList(int index) {
        copyOnWrite();
        instance.removeDocsShowList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocShowList)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocShowList();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docsShowList_",
              boardproto.BoardDrawMessages.DocShowList.DocShowItem.class,
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocShowList> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocShowList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocShowList>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocShowList)
    private static final boardproto.BoardDrawMessages.DocShowList DEFAULT_INSTANCE;
    static {
      DocShowList defaultInstance = new DocShowList();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocShowList.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocShowList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocShowList> PARSER;

    public static com.google.protobuf.Parser<DocShowList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocShowRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocShowRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    double getH();

    /**
     * <code>int64 hidden = 3;</code>
     * @return The hidden.
     */
    long getHidden();

    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    double getPos();

    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    double getW();

    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.DocShowRq}
   */
  public  static final class DocShowRq extends
      com.google.protobuf.GeneratedMessageLite<
          DocShowRq, DocShowRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocShowRq)
      DocShowRqOrBuilder {
    private DocShowRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int H_FIELD_NUMBER = 2;
    private double h_;
    /**
     * <code>double h = 2;</code>
     * @return The h.
     */
    @java.lang.Override
    public double getH() {
      return h_;
    }
    /**
     * <code>double h = 2;</code>
     * @param value The h to set.
     */
    private void setH(double value) {
      
      h_ = value;
    }
    /**
     * <code>double h = 2;</code>
     */
    private void clearH() {
      
      h_ = 0D;
    }

    public static final int HIDDEN_FIELD_NUMBER = 3;
    private long hidden_;
    /**
     * <code>int64 hidden = 3;</code>
     * @return The hidden.
     */
    @java.lang.Override
    public long getHidden() {
      return hidden_;
    }
    /**
     * <code>int64 hidden = 3;</code>
     * @param value The hidden to set.
     */
    private void setHidden(long value) {
      
      hidden_ = value;
    }
    /**
     * <code>int64 hidden = 3;</code>
     */
    private void clearHidden() {
      
      hidden_ = 0L;
    }

    public static final int PAGEID_FIELD_NUMBER = 4;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 4;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 4;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 4;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 4;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int POS_FIELD_NUMBER = 5;
    private double pos_;
    /**
     * <code>double pos = 5;</code>
     * @return The pos.
     */
    @java.lang.Override
    public double getPos() {
      return pos_;
    }
    /**
     * <code>double pos = 5;</code>
     * @param value The pos to set.
     */
    private void setPos(double value) {
      
      pos_ = value;
    }
    /**
     * <code>double pos = 5;</code>
     */
    private void clearPos() {
      
      pos_ = 0D;
    }

    public static final int W_FIELD_NUMBER = 6;
    private double w_;
    /**
     * <code>double w = 6;</code>
     * @return The w.
     */
    @java.lang.Override
    public double getW() {
      return w_;
    }
    /**
     * <code>double w = 6;</code>
     * @param value The w to set.
     */
    private void setW(double value) {
      
      w_ = value;
    }
    /**
     * <code>double w = 6;</code>
     */
    private void clearW() {
      
      w_ = 0D;
    }

    public static final int X_FIELD_NUMBER = 7;
    private double x_;
    /**
     * <code>double x = 7;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 7;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 7;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 8;
    private double y_;
    /**
     * <code>double y = 8;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 8;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 8;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocShowRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocShowRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocShowRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocShowRq)
        boardproto.BoardDrawMessages.DocShowRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocShowRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double h = 2;</code>
       * @return The h.
       */
      @java.lang.Override
      public double getH() {
        return instance.getH();
      }
      /**
       * <code>double h = 2;</code>
       * @param value The h to set.
       * @return This builder for chaining.
       */
      public Builder setH(double value) {
        copyOnWrite();
        instance.setH(value);
        return this;
      }
      /**
       * <code>double h = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearH() {
        copyOnWrite();
        instance.clearH();
        return this;
      }

      /**
       * <code>int64 hidden = 3;</code>
       * @return The hidden.
       */
      @java.lang.Override
      public long getHidden() {
        return instance.getHidden();
      }
      /**
       * <code>int64 hidden = 3;</code>
       * @param value The hidden to set.
       * @return This builder for chaining.
       */
      public Builder setHidden(long value) {
        copyOnWrite();
        instance.setHidden(value);
        return this;
      }
      /**
       * <code>int64 hidden = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearHidden() {
        copyOnWrite();
        instance.clearHidden();
        return this;
      }

      /**
       * <code>string pageId = 4;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 4;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 4;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>double pos = 5;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return instance.getPos();
      }
      /**
       * <code>double pos = 5;</code>
       * @param value The pos to set.
       * @return This builder for chaining.
       */
      public Builder setPos(double value) {
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <code>double pos = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPos() {
        copyOnWrite();
        instance.clearPos();
        return this;
      }

      /**
       * <code>double w = 6;</code>
       * @return The w.
       */
      @java.lang.Override
      public double getW() {
        return instance.getW();
      }
      /**
       * <code>double w = 6;</code>
       * @param value The w to set.
       * @return This builder for chaining.
       */
      public Builder setW(double value) {
        copyOnWrite();
        instance.setW(value);
        return this;
      }
      /**
       * <code>double w = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearW() {
        copyOnWrite();
        instance.clearW();
        return this;
      }

      /**
       * <code>double x = 7;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 7;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 8;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 8;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocShowRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocShowRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "h_",
              "hidden_",
              "pageId_",
              "pos_",
              "w_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0000\u0003\u0002" +
                "\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocShowRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocShowRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocShowRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocShowRq)
    private static final boardproto.BoardDrawMessages.DocShowRq DEFAULT_INSTANCE;
    static {
      DocShowRq defaultInstance = new DocShowRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocShowRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocShowRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocShowRq> PARSER;

    public static com.google.protobuf.Parser<DocShowRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DocShowRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DocShowRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>int64 result = 2;</code>
     * @return The result.
     */
    long getResult();
  }
  /**
   * Protobuf type {@code boardproto.DocShowRs}
   */
  public  static final class DocShowRs extends
      com.google.protobuf.GeneratedMessageLite<
          DocShowRs, DocShowRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DocShowRs)
      DocShowRsOrBuilder {
    private DocShowRs() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int RESULT_FIELD_NUMBER = 2;
    private long result_;
    /**
     * <code>int64 result = 2;</code>
     * @return The result.
     */
    @java.lang.Override
    public long getResult() {
      return result_;
    }
    /**
     * <code>int64 result = 2;</code>
     * @param value The result to set.
     */
    private void setResult(long value) {
      
      result_ = value;
    }
    /**
     * <code>int64 result = 2;</code>
     */
    private void clearResult() {
      
      result_ = 0L;
    }

    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DocShowRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DocShowRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DocShowRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DocShowRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DocShowRs)
        boardproto.BoardDrawMessages.DocShowRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DocShowRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>int64 result = 2;</code>
       * @return The result.
       */
      @java.lang.Override
      public long getResult() {
        return instance.getResult();
      }
      /**
       * <code>int64 result = 2;</code>
       * @param value The result to set.
       * @return This builder for chaining.
       */
      public Builder setResult(long value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
      /**
       * <code>int64 result = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearResult() {
        copyOnWrite();
        instance.clearResult();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DocShowRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DocShowRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "result_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DocShowRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DocShowRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DocShowRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DocShowRs)
    private static final boardproto.BoardDrawMessages.DocShowRs DEFAULT_INSTANCE;
    static {
      DocShowRs defaultInstance = new DocShowRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DocShowRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DocShowRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DocShowRs> PARSER;

    public static com.google.protobuf.Parser<DocShowRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DrawBoardShapeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.DrawBoardShape)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    java.lang.String getShapeData();
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    com.google.protobuf.ByteString
        getShapeDataBytes();

    /**
     * <code>int32 shapeType = 4;</code>
     * @return The shapeType.
     */
    int getShapeType();
  }
  /**
   * Protobuf type {@code boardproto.DrawBoardShape}
   */
  public  static final class DrawBoardShape extends
      com.google.protobuf.GeneratedMessageLite<
          DrawBoardShape, DrawBoardShape.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.DrawBoardShape)
      DrawBoardShapeOrBuilder {
    private DrawBoardShape() {
      docId_ = "";
      pageId_ = "";
      shapeData_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int SHAPEDATA_FIELD_NUMBER = 3;
    private java.lang.String shapeData_;
    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    @java.lang.Override
    public java.lang.String getShapeData() {
      return shapeData_;
    }
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShapeDataBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shapeData_);
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The shapeData to set.
     */
    private void setShapeData(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      shapeData_ = value;
    }
    /**
     * <code>string shapeData = 3;</code>
     */
    private void clearShapeData() {
      
      shapeData_ = getDefaultInstance().getShapeData();
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The bytes for shapeData to set.
     */
    private void setShapeDataBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      shapeData_ = value.toStringUtf8();
      
    }

    public static final int SHAPETYPE_FIELD_NUMBER = 4;
    private int shapeType_;
    /**
     * <code>int32 shapeType = 4;</code>
     * @return The shapeType.
     */
    @java.lang.Override
    public int getShapeType() {
      return shapeType_;
    }
    /**
     * <code>int32 shapeType = 4;</code>
     * @param value The shapeType to set.
     */
    private void setShapeType(int value) {
      
      shapeType_ = value;
    }
    /**
     * <code>int32 shapeType = 4;</code>
     */
    private void clearShapeType() {
      
      shapeType_ = 0;
    }

    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.DrawBoardShape parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.DrawBoardShape prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.DrawBoardShape}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.DrawBoardShape, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.DrawBoardShape)
        boardproto.BoardDrawMessages.DrawBoardShapeOrBuilder {
      // Construct using boardproto.BoardDrawMessages.DrawBoardShape.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string shapeData = 3;</code>
       * @return The shapeData.
       */
      @java.lang.Override
      public java.lang.String getShapeData() {
        return instance.getShapeData();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return The bytes for shapeData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getShapeDataBytes() {
        return instance.getShapeDataBytes();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeData(
          java.lang.String value) {
        copyOnWrite();
        instance.setShapeData(value);
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeData() {
        copyOnWrite();
        instance.clearShapeData();
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The bytes for shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShapeDataBytes(value);
        return this;
      }

      /**
       * <code>int32 shapeType = 4;</code>
       * @return The shapeType.
       */
      @java.lang.Override
      public int getShapeType() {
        return instance.getShapeType();
      }
      /**
       * <code>int32 shapeType = 4;</code>
       * @param value The shapeType to set.
       * @return This builder for chaining.
       */
      public Builder setShapeType(int value) {
        copyOnWrite();
        instance.setShapeType(value);
        return this;
      }
      /**
       * <code>int32 shapeType = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeType() {
        copyOnWrite();
        instance.clearShapeType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.DrawBoardShape)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.DrawBoardShape();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "shapeData_",
              "shapeType_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.DrawBoardShape> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.DrawBoardShape.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.DrawBoardShape>(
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


    // @@protoc_insertion_point(class_scope:boardproto.DrawBoardShape)
    private static final boardproto.BoardDrawMessages.DrawBoardShape DEFAULT_INSTANCE;
    static {
      DrawBoardShape defaultInstance = new DrawBoardShape();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DrawBoardShape.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.DrawBoardShape getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DrawBoardShape> PARSER;

    public static com.google.protobuf.Parser<DrawBoardShape> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiClearUserShapeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiClearUserShape)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string userId = 3;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string userId = 3;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiClearUserShape}
   */
  public  static final class GraffitiClearUserShape extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiClearUserShape, GraffitiClearUserShape.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiClearUserShape)
      GraffitiClearUserShapeOrBuilder {
    private GraffitiClearUserShape() {
      docId_ = "";
      pageId_ = "";
      userId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int USERID_FIELD_NUMBER = 3;
    private java.lang.String userId_;
    /**
     * <code>string userId = 3;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 3;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 3;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 3;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 3;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiClearUserShape parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiClearUserShape prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiClearUserShape}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiClearUserShape, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiClearUserShape)
        boardproto.BoardDrawMessages.GraffitiClearUserShapeOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiClearUserShape.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string userId = 3;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 3;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 3;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 3;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiClearUserShape)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiClearUserShape();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "userId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiClearUserShape> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiClearUserShape.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiClearUserShape>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiClearUserShape)
    private static final boardproto.BoardDrawMessages.GraffitiClearUserShape DEFAULT_INSTANCE;
    static {
      GraffitiClearUserShape defaultInstance = new GraffitiClearUserShape();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiClearUserShape.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiClearUserShape getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiClearUserShape> PARSER;

    public static com.google.protobuf.Parser<GraffitiClearUserShape> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiUserRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiUserRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiUserRq}
   */
  public  static final class GraffitiUserRq extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiUserRq, GraffitiUserRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiUserRq)
      GraffitiUserRqOrBuilder {
    private GraffitiUserRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiUserRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiUserRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiUserRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiUserRq)
        boardproto.BoardDrawMessages.GraffitiUserRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiUserRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiUserRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiUserRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiUserRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiUserRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiUserRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiUserRq)
    private static final boardproto.BoardDrawMessages.GraffitiUserRq DEFAULT_INSTANCE;
    static {
      GraffitiUserRq defaultInstance = new GraffitiUserRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiUserRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiUserRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiUserRq> PARSER;

    public static com.google.protobuf.Parser<GraffitiUserRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiUserRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiUserRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>int32 isGraffiti = 2;</code>
     * @return The isGraffiti.
     */
    int getIsGraffiti();

    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>string userName = 5;</code>
     * @return The userName.
     */
    java.lang.String getUserName();
    /**
     * <code>string userName = 5;</code>
     * @return The bytes for userName.
     */
    com.google.protobuf.ByteString
        getUserNameBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiUserRs}
   */
  public  static final class GraffitiUserRs extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiUserRs, GraffitiUserRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiUserRs)
      GraffitiUserRsOrBuilder {
    private GraffitiUserRs() {
      docId_ = "";
      pageId_ = "";
      userId_ = "";
      userName_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int ISGRAFFITI_FIELD_NUMBER = 2;
    private int isGraffiti_;
    /**
     * <code>int32 isGraffiti = 2;</code>
     * @return The isGraffiti.
     */
    @java.lang.Override
    public int getIsGraffiti() {
      return isGraffiti_;
    }
    /**
     * <code>int32 isGraffiti = 2;</code>
     * @param value The isGraffiti to set.
     */
    private void setIsGraffiti(int value) {
      
      isGraffiti_ = value;
    }
    /**
     * <code>int32 isGraffiti = 2;</code>
     */
    private void clearIsGraffiti() {
      
      isGraffiti_ = 0;
    }

    public static final int PAGEID_FIELD_NUMBER = 3;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 3;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int USERID_FIELD_NUMBER = 4;
    private java.lang.String userId_;
    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 4;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static final int USERNAME_FIELD_NUMBER = 5;
    private java.lang.String userName_;
    /**
     * <code>string userName = 5;</code>
     * @return The userName.
     */
    @java.lang.Override
    public java.lang.String getUserName() {
      return userName_;
    }
    /**
     * <code>string userName = 5;</code>
     * @return The bytes for userName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userName_);
    }
    /**
     * <code>string userName = 5;</code>
     * @param value The userName to set.
     */
    private void setUserName(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userName_ = value;
    }
    /**
     * <code>string userName = 5;</code>
     */
    private void clearUserName() {
      
      userName_ = getDefaultInstance().getUserName();
    }
    /**
     * <code>string userName = 5;</code>
     * @param value The bytes for userName to set.
     */
    private void setUserNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userName_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiUserRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiUserRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiUserRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiUserRs)
        boardproto.BoardDrawMessages.GraffitiUserRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiUserRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>int32 isGraffiti = 2;</code>
       * @return The isGraffiti.
       */
      @java.lang.Override
      public int getIsGraffiti() {
        return instance.getIsGraffiti();
      }
      /**
       * <code>int32 isGraffiti = 2;</code>
       * @param value The isGraffiti to set.
       * @return This builder for chaining.
       */
      public Builder setIsGraffiti(int value) {
        copyOnWrite();
        instance.setIsGraffiti(value);
        return this;
      }
      /**
       * <code>int32 isGraffiti = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsGraffiti() {
        copyOnWrite();
        instance.clearIsGraffiti();
        return this;
      }

      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string userId = 4;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 4;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>string userName = 5;</code>
       * @return The userName.
       */
      @java.lang.Override
      public java.lang.String getUserName() {
        return instance.getUserName();
      }
      /**
       * <code>string userName = 5;</code>
       * @return The bytes for userName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      /**
       * <code>string userName = 5;</code>
       * @param value The userName to set.
       * @return This builder for chaining.
       */
      public Builder setUserName(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserName(value);
        return this;
      }
      /**
       * <code>string userName = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }
      /**
       * <code>string userName = 5;</code>
       * @param value The bytes for userName to set.
       * @return This builder for chaining.
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiUserRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiUserRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "isGraffiti_",
              "pageId_",
              "userId_",
              "userName_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
                "\u0003\u0208\u0004\u0208\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiUserRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiUserRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiUserRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiUserRs)
    private static final boardproto.BoardDrawMessages.GraffitiUserRs DEFAULT_INSTANCE;
    static {
      GraffitiUserRs defaultInstance = new GraffitiUserRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiUserRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiUserRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiUserRs> PARSER;

    public static com.google.protobuf.Parser<GraffitiUserRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiUserShapeRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiUserShapeRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string userId = 3;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string userId = 3;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiUserShapeRq}
   */
  public  static final class GraffitiUserShapeRq extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiUserShapeRq, GraffitiUserShapeRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiUserShapeRq)
      GraffitiUserShapeRqOrBuilder {
    private GraffitiUserShapeRq() {
      docId_ = "";
      pageId_ = "";
      userId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int USERID_FIELD_NUMBER = 3;
    private java.lang.String userId_;
    /**
     * <code>string userId = 3;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 3;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 3;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 3;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 3;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiUserShapeRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiUserShapeRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiUserShapeRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiUserShapeRq)
        boardproto.BoardDrawMessages.GraffitiUserShapeRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiUserShapeRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string userId = 3;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 3;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 3;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 3;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiUserShapeRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiUserShapeRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "userId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiUserShapeRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiUserShapeRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiUserShapeRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiUserShapeRq)
    private static final boardproto.BoardDrawMessages.GraffitiUserShapeRq DEFAULT_INSTANCE;
    static {
      GraffitiUserShapeRq defaultInstance = new GraffitiUserShapeRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiUserShapeRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiUserShapeRq> PARSER;

    public static com.google.protobuf.Parser<GraffitiUserShapeRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiUserShapeRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiUserShapeRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    java.lang.String getShapeData();
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    com.google.protobuf.ByteString
        getShapeDataBytes();

    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiUserShapeRs}
   */
  public  static final class GraffitiUserShapeRs extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiUserShapeRs, GraffitiUserShapeRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiUserShapeRs)
      GraffitiUserShapeRsOrBuilder {
    private GraffitiUserShapeRs() {
      docId_ = "";
      pageId_ = "";
      shapeData_ = "";
      userId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int SHAPEDATA_FIELD_NUMBER = 3;
    private java.lang.String shapeData_;
    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    @java.lang.Override
    public java.lang.String getShapeData() {
      return shapeData_;
    }
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShapeDataBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shapeData_);
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The shapeData to set.
     */
    private void setShapeData(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      shapeData_ = value;
    }
    /**
     * <code>string shapeData = 3;</code>
     */
    private void clearShapeData() {
      
      shapeData_ = getDefaultInstance().getShapeData();
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The bytes for shapeData to set.
     */
    private void setShapeDataBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      shapeData_ = value.toStringUtf8();
      
    }

    public static final int USERID_FIELD_NUMBER = 4;
    private java.lang.String userId_;
    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 4;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiUserShapeRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiUserShapeRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiUserShapeRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiUserShapeRs)
        boardproto.BoardDrawMessages.GraffitiUserShapeRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiUserShapeRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string shapeData = 3;</code>
       * @return The shapeData.
       */
      @java.lang.Override
      public java.lang.String getShapeData() {
        return instance.getShapeData();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return The bytes for shapeData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getShapeDataBytes() {
        return instance.getShapeDataBytes();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeData(
          java.lang.String value) {
        copyOnWrite();
        instance.setShapeData(value);
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeData() {
        copyOnWrite();
        instance.clearShapeData();
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The bytes for shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShapeDataBytes(value);
        return this;
      }

      /**
       * <code>string userId = 4;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 4;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiUserShapeRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiUserShapeRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "shapeData_",
              "userId_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiUserShapeRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiUserShapeRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiUserShapeRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiUserShapeRs)
    private static final boardproto.BoardDrawMessages.GraffitiUserShapeRs DEFAULT_INSTANCE;
    static {
      GraffitiUserShapeRs defaultInstance = new GraffitiUserShapeRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiUserShapeRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiUserShapeRs> PARSER;

    public static com.google.protobuf.Parser<GraffitiUserShapeRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GraffitiUserShapeSyncAllBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.GraffitiUserShapeSyncAllBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    java.lang.String getShapeData();
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    com.google.protobuf.ByteString
        getShapeDataBytes();

    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    java.lang.String getUserId();
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>string userName = 5;</code>
     * @return The userName.
     */
    java.lang.String getUserName();
    /**
     * <code>string userName = 5;</code>
     * @return The bytes for userName.
     */
    com.google.protobuf.ByteString
        getUserNameBytes();
  }
  /**
   * Protobuf type {@code boardproto.GraffitiUserShapeSyncAllBC}
   */
  public  static final class GraffitiUserShapeSyncAllBC extends
      com.google.protobuf.GeneratedMessageLite<
          GraffitiUserShapeSyncAllBC, GraffitiUserShapeSyncAllBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.GraffitiUserShapeSyncAllBC)
      GraffitiUserShapeSyncAllBCOrBuilder {
    private GraffitiUserShapeSyncAllBC() {
      docId_ = "";
      pageId_ = "";
      shapeData_ = "";
      userId_ = "";
      userName_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int SHAPEDATA_FIELD_NUMBER = 3;
    private java.lang.String shapeData_;
    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    @java.lang.Override
    public java.lang.String getShapeData() {
      return shapeData_;
    }
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShapeDataBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shapeData_);
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The shapeData to set.
     */
    private void setShapeData(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      shapeData_ = value;
    }
    /**
     * <code>string shapeData = 3;</code>
     */
    private void clearShapeData() {
      
      shapeData_ = getDefaultInstance().getShapeData();
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The bytes for shapeData to set.
     */
    private void setShapeDataBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      shapeData_ = value.toStringUtf8();
      
    }

    public static final int USERID_FIELD_NUMBER = 4;
    private java.lang.String userId_;
    /**
     * <code>string userId = 4;</code>
     * @return The userId.
     */
    @java.lang.Override
    public java.lang.String getUserId() {
      return userId_;
    }
    /**
     * <code>string userId = 4;</code>
     * @return The bytes for userId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The userId to set.
     */
    private void setUserId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userId_ = value;
    }
    /**
     * <code>string userId = 4;</code>
     */
    private void clearUserId() {
      
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string userId = 4;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userId_ = value.toStringUtf8();
      
    }

    public static final int USERNAME_FIELD_NUMBER = 5;
    private java.lang.String userName_;
    /**
     * <code>string userName = 5;</code>
     * @return The userName.
     */
    @java.lang.Override
    public java.lang.String getUserName() {
      return userName_;
    }
    /**
     * <code>string userName = 5;</code>
     * @return The bytes for userName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userName_);
    }
    /**
     * <code>string userName = 5;</code>
     * @param value The userName to set.
     */
    private void setUserName(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      userName_ = value;
    }
    /**
     * <code>string userName = 5;</code>
     */
    private void clearUserName() {
      
      userName_ = getDefaultInstance().getUserName();
    }
    /**
     * <code>string userName = 5;</code>
     * @param value The bytes for userName to set.
     */
    private void setUserNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userName_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.GraffitiUserShapeSyncAllBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.GraffitiUserShapeSyncAllBC)
        boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string shapeData = 3;</code>
       * @return The shapeData.
       */
      @java.lang.Override
      public java.lang.String getShapeData() {
        return instance.getShapeData();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return The bytes for shapeData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getShapeDataBytes() {
        return instance.getShapeDataBytes();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeData(
          java.lang.String value) {
        copyOnWrite();
        instance.setShapeData(value);
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeData() {
        copyOnWrite();
        instance.clearShapeData();
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The bytes for shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShapeDataBytes(value);
        return this;
      }

      /**
       * <code>string userId = 4;</code>
       * @return The userId.
       */
      @java.lang.Override
      public java.lang.String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>string userId = 4;</code>
       * @return The bytes for userId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>string userId = 4;</code>
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>string userName = 5;</code>
       * @return The userName.
       */
      @java.lang.Override
      public java.lang.String getUserName() {
        return instance.getUserName();
      }
      /**
       * <code>string userName = 5;</code>
       * @return The bytes for userName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserNameBytes() {
        return instance.getUserNameBytes();
      }
      /**
       * <code>string userName = 5;</code>
       * @param value The userName to set.
       * @return This builder for chaining.
       */
      public Builder setUserName(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserName(value);
        return this;
      }
      /**
       * <code>string userName = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserName() {
        copyOnWrite();
        instance.clearUserName();
        return this;
      }
      /**
       * <code>string userName = 5;</code>
       * @param value The bytes for userName to set.
       * @return This builder for chaining.
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.GraffitiUserShapeSyncAllBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "shapeData_",
              "userId_",
              "userName_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0208\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.GraffitiUserShapeSyncAllBC)
    private static final boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC DEFAULT_INSTANCE;
    static {
      GraffitiUserShapeSyncAllBC defaultInstance = new GraffitiUserShapeSyncAllBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GraffitiUserShapeSyncAllBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GraffitiUserShapeSyncAllBC> PARSER;

    public static com.google.protobuf.Parser<GraffitiUserShapeSyncAllBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MiniWindowShowTopOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.MiniWindowShowTop)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.MiniWindowShowTop}
   */
  public  static final class MiniWindowShowTop extends
      com.google.protobuf.GeneratedMessageLite<
          MiniWindowShowTop, MiniWindowShowTop.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.MiniWindowShowTop)
      MiniWindowShowTopOrBuilder {
    private MiniWindowShowTop() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.MiniWindowShowTop parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.MiniWindowShowTop prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.MiniWindowShowTop}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.MiniWindowShowTop, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.MiniWindowShowTop)
        boardproto.BoardDrawMessages.MiniWindowShowTopOrBuilder {
      // Construct using boardproto.BoardDrawMessages.MiniWindowShowTop.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.MiniWindowShowTop)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.MiniWindowShowTop();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.MiniWindowShowTop> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.MiniWindowShowTop.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.MiniWindowShowTop>(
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


    // @@protoc_insertion_point(class_scope:boardproto.MiniWindowShowTop)
    private static final boardproto.BoardDrawMessages.MiniWindowShowTop DEFAULT_INSTANCE;
    static {
      MiniWindowShowTop defaultInstance = new MiniWindowShowTop();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MiniWindowShowTop.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.MiniWindowShowTop getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MiniWindowShowTop> PARSER;

    public static com.google.protobuf.Parser<MiniWindowShowTop> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PPTClickNotifyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PPTClickNotify)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>double x = 3;</code>
     * @return The x.
     */
    double getX();

    /**
     * <code>double y = 4;</code>
     * @return The y.
     */
    double getY();
  }
  /**
   * Protobuf type {@code boardproto.PPTClickNotify}
   */
  public  static final class PPTClickNotify extends
      com.google.protobuf.GeneratedMessageLite<
          PPTClickNotify, PPTClickNotify.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PPTClickNotify)
      PPTClickNotifyOrBuilder {
    private PPTClickNotify() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int X_FIELD_NUMBER = 3;
    private double x_;
    /**
     * <code>double x = 3;</code>
     * @return The x.
     */
    @java.lang.Override
    public double getX() {
      return x_;
    }
    /**
     * <code>double x = 3;</code>
     * @param value The x to set.
     */
    private void setX(double value) {
      
      x_ = value;
    }
    /**
     * <code>double x = 3;</code>
     */
    private void clearX() {
      
      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 4;
    private double y_;
    /**
     * <code>double y = 4;</code>
     * @return The y.
     */
    @java.lang.Override
    public double getY() {
      return y_;
    }
    /**
     * <code>double y = 4;</code>
     * @param value The y to set.
     */
    private void setY(double value) {
      
      y_ = value;
    }
    /**
     * <code>double y = 4;</code>
     */
    private void clearY() {
      
      y_ = 0D;
    }

    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTClickNotify parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PPTClickNotify prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PPTClickNotify}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PPTClickNotify, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PPTClickNotify)
        boardproto.BoardDrawMessages.PPTClickNotifyOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PPTClickNotify.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>double x = 3;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return instance.getX();
      }
      /**
       * <code>double x = 3;</code>
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * <code>double x = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * <code>double y = 4;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return instance.getY();
      }
      /**
       * <code>double y = 4;</code>
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>double y = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PPTClickNotify)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PPTClickNotify();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "x_",
              "y_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0000\u0004\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PPTClickNotify> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PPTClickNotify.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PPTClickNotify>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PPTClickNotify)
    private static final boardproto.BoardDrawMessages.PPTClickNotify DEFAULT_INSTANCE;
    static {
      PPTClickNotify defaultInstance = new PPTClickNotify();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PPTClickNotify.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PPTClickNotify getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PPTClickNotify> PARSER;

    public static com.google.protobuf.Parser<PPTClickNotify> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PPTPlayStepOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PPTPlayStep)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>bool init = 2;</code>
     * @return The init.
     */
    boolean getInit();

    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string step = 4;</code>
     * @return The step.
     */
    java.lang.String getStep();
    /**
     * <code>string step = 4;</code>
     * @return The bytes for step.
     */
    com.google.protobuf.ByteString
        getStepBytes();
  }
  /**
   * Protobuf type {@code boardproto.PPTPlayStep}
   */
  public  static final class PPTPlayStep extends
      com.google.protobuf.GeneratedMessageLite<
          PPTPlayStep, PPTPlayStep.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PPTPlayStep)
      PPTPlayStepOrBuilder {
    private PPTPlayStep() {
      docId_ = "";
      pageId_ = "";
      step_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int INIT_FIELD_NUMBER = 2;
    private boolean init_;
    /**
     * <code>bool init = 2;</code>
     * @return The init.
     */
    @java.lang.Override
    public boolean getInit() {
      return init_;
    }
    /**
     * <code>bool init = 2;</code>
     * @param value The init to set.
     */
    private void setInit(boolean value) {
      
      init_ = value;
    }
    /**
     * <code>bool init = 2;</code>
     */
    private void clearInit() {
      
      init_ = false;
    }

    public static final int PAGEID_FIELD_NUMBER = 3;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 3;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int STEP_FIELD_NUMBER = 4;
    private java.lang.String step_;
    /**
     * <code>string step = 4;</code>
     * @return The step.
     */
    @java.lang.Override
    public java.lang.String getStep() {
      return step_;
    }
    /**
     * <code>string step = 4;</code>
     * @return The bytes for step.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getStepBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(step_);
    }
    /**
     * <code>string step = 4;</code>
     * @param value The step to set.
     */
    private void setStep(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      step_ = value;
    }
    /**
     * <code>string step = 4;</code>
     */
    private void clearStep() {
      
      step_ = getDefaultInstance().getStep();
    }
    /**
     * <code>string step = 4;</code>
     * @param value The bytes for step to set.
     */
    private void setStepBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      step_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTPlayStep parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PPTPlayStep prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PPTPlayStep}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PPTPlayStep, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PPTPlayStep)
        boardproto.BoardDrawMessages.PPTPlayStepOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PPTPlayStep.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>bool init = 2;</code>
       * @return The init.
       */
      @java.lang.Override
      public boolean getInit() {
        return instance.getInit();
      }
      /**
       * <code>bool init = 2;</code>
       * @param value The init to set.
       * @return This builder for chaining.
       */
      public Builder setInit(boolean value) {
        copyOnWrite();
        instance.setInit(value);
        return this;
      }
      /**
       * <code>bool init = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearInit() {
        copyOnWrite();
        instance.clearInit();
        return this;
      }

      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string step = 4;</code>
       * @return The step.
       */
      @java.lang.Override
      public java.lang.String getStep() {
        return instance.getStep();
      }
      /**
       * <code>string step = 4;</code>
       * @return The bytes for step.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getStepBytes() {
        return instance.getStepBytes();
      }
      /**
       * <code>string step = 4;</code>
       * @param value The step to set.
       * @return This builder for chaining.
       */
      public Builder setStep(
          java.lang.String value) {
        copyOnWrite();
        instance.setStep(value);
        return this;
      }
      /**
       * <code>string step = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearStep() {
        copyOnWrite();
        instance.clearStep();
        return this;
      }
      /**
       * <code>string step = 4;</code>
       * @param value The bytes for step to set.
       * @return This builder for chaining.
       */
      public Builder setStepBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStepBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PPTPlayStep)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PPTPlayStep();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "init_",
              "pageId_",
              "step_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0007" +
                "\u0003\u0208\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PPTPlayStep> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PPTPlayStep.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PPTPlayStep>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PPTPlayStep)
    private static final boardproto.BoardDrawMessages.PPTPlayStep DEFAULT_INSTANCE;
    static {
      PPTPlayStep defaultInstance = new PPTPlayStep();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PPTPlayStep.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PPTPlayStep getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PPTPlayStep> PARSER;

    public static com.google.protobuf.Parser<PPTPlayStep> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PPTSwitchModeRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PPTSwitchModeRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PPTSwitchModeRq}
   */
  public  static final class PPTSwitchModeRq extends
      com.google.protobuf.GeneratedMessageLite<
          PPTSwitchModeRq, PPTSwitchModeRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PPTSwitchModeRq)
      PPTSwitchModeRqOrBuilder {
    private PPTSwitchModeRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PPTSwitchModeRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PPTSwitchModeRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PPTSwitchModeRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PPTSwitchModeRq)
        boardproto.BoardDrawMessages.PPTSwitchModeRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PPTSwitchModeRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PPTSwitchModeRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PPTSwitchModeRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PPTSwitchModeRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PPTSwitchModeRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PPTSwitchModeRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PPTSwitchModeRq)
    private static final boardproto.BoardDrawMessages.PPTSwitchModeRq DEFAULT_INSTANCE;
    static {
      PPTSwitchModeRq defaultInstance = new PPTSwitchModeRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PPTSwitchModeRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PPTSwitchModeRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PPTSwitchModeRq> PARSER;

    public static com.google.protobuf.Parser<PPTSwitchModeRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PPTSwitchModeRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PPTSwitchModeRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string srcDocId = 3;</code>
     * @return The srcDocId.
     */
    java.lang.String getSrcDocId();
    /**
     * <code>string srcDocId = 3;</code>
     * @return The bytes for srcDocId.
     */
    com.google.protobuf.ByteString
        getSrcDocIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PPTSwitchModeRs}
   */
  public  static final class PPTSwitchModeRs extends
      com.google.protobuf.GeneratedMessageLite<
          PPTSwitchModeRs, PPTSwitchModeRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PPTSwitchModeRs)
      PPTSwitchModeRsOrBuilder {
    private PPTSwitchModeRs() {
      docId_ = "";
      pageId_ = "";
      srcDocId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int SRCDOCID_FIELD_NUMBER = 3;
    private java.lang.String srcDocId_;
    /**
     * <code>string srcDocId = 3;</code>
     * @return The srcDocId.
     */
    @java.lang.Override
    public java.lang.String getSrcDocId() {
      return srcDocId_;
    }
    /**
     * <code>string srcDocId = 3;</code>
     * @return The bytes for srcDocId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSrcDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(srcDocId_);
    }
    /**
     * <code>string srcDocId = 3;</code>
     * @param value The srcDocId to set.
     */
    private void setSrcDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      srcDocId_ = value;
    }
    /**
     * <code>string srcDocId = 3;</code>
     */
    private void clearSrcDocId() {
      
      srcDocId_ = getDefaultInstance().getSrcDocId();
    }
    /**
     * <code>string srcDocId = 3;</code>
     * @param value The bytes for srcDocId to set.
     */
    private void setSrcDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      srcDocId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PPTSwitchModeRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PPTSwitchModeRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PPTSwitchModeRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PPTSwitchModeRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PPTSwitchModeRs)
        boardproto.BoardDrawMessages.PPTSwitchModeRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PPTSwitchModeRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string srcDocId = 3;</code>
       * @return The srcDocId.
       */
      @java.lang.Override
      public java.lang.String getSrcDocId() {
        return instance.getSrcDocId();
      }
      /**
       * <code>string srcDocId = 3;</code>
       * @return The bytes for srcDocId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSrcDocIdBytes() {
        return instance.getSrcDocIdBytes();
      }
      /**
       * <code>string srcDocId = 3;</code>
       * @param value The srcDocId to set.
       * @return This builder for chaining.
       */
      public Builder setSrcDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setSrcDocId(value);
        return this;
      }
      /**
       * <code>string srcDocId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSrcDocId() {
        copyOnWrite();
        instance.clearSrcDocId();
        return this;
      }
      /**
       * <code>string srcDocId = 3;</code>
       * @param value The bytes for srcDocId to set.
       * @return This builder for chaining.
       */
      public Builder setSrcDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSrcDocIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PPTSwitchModeRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PPTSwitchModeRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "srcDocId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PPTSwitchModeRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PPTSwitchModeRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PPTSwitchModeRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PPTSwitchModeRs)
    private static final boardproto.BoardDrawMessages.PPTSwitchModeRs DEFAULT_INSTANCE;
    static {
      PPTSwitchModeRs defaultInstance = new PPTSwitchModeRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PPTSwitchModeRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PPTSwitchModeRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PPTSwitchModeRs> PARSER;

    public static com.google.protobuf.Parser<PPTSwitchModeRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageClearBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageClearBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageClearBC}
   */
  public  static final class PageClearBC extends
      com.google.protobuf.GeneratedMessageLite<
          PageClearBC, PageClearBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageClearBC)
      PageClearBCOrBuilder {
    private PageClearBC() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageClearBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageClearBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageClearBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageClearBC)
        boardproto.BoardDrawMessages.PageClearBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageClearBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageClearBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageClearBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageClearBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageClearBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageClearBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageClearBC)
    private static final boardproto.BoardDrawMessages.PageClearBC DEFAULT_INSTANCE;
    static {
      PageClearBC defaultInstance = new PageClearBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageClearBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageClearBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageClearBC> PARSER;

    public static com.google.protobuf.Parser<PageClearBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageClearRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageClearRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageClearRq}
   */
  public  static final class PageClearRq extends
      com.google.protobuf.GeneratedMessageLite<
          PageClearRq, PageClearRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageClearRq)
      PageClearRqOrBuilder {
    private PageClearRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageClearRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageClearRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageClearRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageClearRq)
        boardproto.BoardDrawMessages.PageClearRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageClearRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageClearRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageClearRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageClearRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageClearRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageClearRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageClearRq)
    private static final boardproto.BoardDrawMessages.PageClearRq DEFAULT_INSTANCE;
    static {
      PageClearRq defaultInstance = new PageClearRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageClearRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageClearRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageClearRq> PARSER;

    public static com.google.protobuf.Parser<PageClearRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageClearRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageClearRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    int getCode();

    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageClearRs}
   */
  public  static final class PageClearRs extends
      com.google.protobuf.GeneratedMessageLite<
          PageClearRs, PageClearRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageClearRs)
      PageClearRsOrBuilder {
    private PageClearRs() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>int32 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(int value) {
      
      code_ = value;
    }
    /**
     * <code>int32 code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int DOCID_FIELD_NUMBER = 2;
    private java.lang.String docId_;
    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 2;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 3;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 3;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageClearRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageClearRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageClearRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageClearRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageClearRs)
        boardproto.BoardDrawMessages.PageClearRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageClearRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 code = 1;</code>
       * @return The code.
       */
      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>int32 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int32 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>string docId = 2;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 2;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageClearRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageClearRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "code_",
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageClearRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageClearRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageClearRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageClearRs)
    private static final boardproto.BoardDrawMessages.PageClearRs DEFAULT_INSTANCE;
    static {
      PageClearRs defaultInstance = new PageClearRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageClearRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageClearRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageClearRs> PARSER;

    public static com.google.protobuf.Parser<PageClearRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageShapesRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageShapesRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageShapesRq}
   */
  public  static final class PageShapesRq extends
      com.google.protobuf.GeneratedMessageLite<
          PageShapesRq, PageShapesRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageShapesRq)
      PageShapesRqOrBuilder {
    private PageShapesRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageShapesRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageShapesRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageShapesRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageShapesRq)
        boardproto.BoardDrawMessages.PageShapesRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageShapesRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageShapesRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageShapesRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageShapesRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageShapesRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageShapesRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageShapesRq)
    private static final boardproto.BoardDrawMessages.PageShapesRq DEFAULT_INSTANCE;
    static {
      PageShapesRq defaultInstance = new PageShapesRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageShapesRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageShapesRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageShapesRq> PARSER;

    public static com.google.protobuf.Parser<PageShapesRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageShapesRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageShapesRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    java.lang.String getShapeData();
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    com.google.protobuf.ByteString
        getShapeDataBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageShapesRs}
   */
  public  static final class PageShapesRs extends
      com.google.protobuf.GeneratedMessageLite<
          PageShapesRs, PageShapesRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageShapesRs)
      PageShapesRsOrBuilder {
    private PageShapesRs() {
      docId_ = "";
      pageId_ = "";
      shapeData_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int SHAPEDATA_FIELD_NUMBER = 3;
    private java.lang.String shapeData_;
    /**
     * <code>string shapeData = 3;</code>
     * @return The shapeData.
     */
    @java.lang.Override
    public java.lang.String getShapeData() {
      return shapeData_;
    }
    /**
     * <code>string shapeData = 3;</code>
     * @return The bytes for shapeData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShapeDataBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shapeData_);
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The shapeData to set.
     */
    private void setShapeData(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      shapeData_ = value;
    }
    /**
     * <code>string shapeData = 3;</code>
     */
    private void clearShapeData() {
      
      shapeData_ = getDefaultInstance().getShapeData();
    }
    /**
     * <code>string shapeData = 3;</code>
     * @param value The bytes for shapeData to set.
     */
    private void setShapeDataBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      shapeData_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageShapesRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageShapesRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageShapesRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageShapesRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageShapesRs)
        boardproto.BoardDrawMessages.PageShapesRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageShapesRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string shapeData = 3;</code>
       * @return The shapeData.
       */
      @java.lang.Override
      public java.lang.String getShapeData() {
        return instance.getShapeData();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return The bytes for shapeData.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getShapeDataBytes() {
        return instance.getShapeDataBytes();
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeData(
          java.lang.String value) {
        copyOnWrite();
        instance.setShapeData(value);
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearShapeData() {
        copyOnWrite();
        instance.clearShapeData();
        return this;
      }
      /**
       * <code>string shapeData = 3;</code>
       * @param value The bytes for shapeData to set.
       * @return This builder for chaining.
       */
      public Builder setShapeDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShapeDataBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageShapesRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageShapesRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "shapeData_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageShapesRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageShapesRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageShapesRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageShapesRs)
    private static final boardproto.BoardDrawMessages.PageShapesRs DEFAULT_INSTANCE;
    static {
      PageShapesRs defaultInstance = new PageShapesRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageShapesRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageShapesRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageShapesRs> PARSER;

    public static com.google.protobuf.Parser<PageShapesRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageToXBCOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageToXBC)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();

    /**
     * <code>string user = 3;</code>
     * @return The user.
     */
    java.lang.String getUser();
    /**
     * <code>string user = 3;</code>
     * @return The bytes for user.
     */
    com.google.protobuf.ByteString
        getUserBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageToXBC}
   */
  public  static final class PageToXBC extends
      com.google.protobuf.GeneratedMessageLite<
          PageToXBC, PageToXBC.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageToXBC)
      PageToXBCOrBuilder {
    private PageToXBC() {
      docId_ = "";
      pageId_ = "";
      user_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static final int USER_FIELD_NUMBER = 3;
    private java.lang.String user_;
    /**
     * <code>string user = 3;</code>
     * @return The user.
     */
    @java.lang.Override
    public java.lang.String getUser() {
      return user_;
    }
    /**
     * <code>string user = 3;</code>
     * @return The bytes for user.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(user_);
    }
    /**
     * <code>string user = 3;</code>
     * @param value The user to set.
     */
    private void setUser(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      user_ = value;
    }
    /**
     * <code>string user = 3;</code>
     */
    private void clearUser() {
      
      user_ = getDefaultInstance().getUser();
    }
    /**
     * <code>string user = 3;</code>
     * @param value The bytes for user to set.
     */
    private void setUserBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      user_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXBC parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageToXBC prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageToXBC}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageToXBC, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageToXBC)
        boardproto.BoardDrawMessages.PageToXBCOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageToXBC.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      /**
       * <code>string user = 3;</code>
       * @return The user.
       */
      @java.lang.Override
      public java.lang.String getUser() {
        return instance.getUser();
      }
      /**
       * <code>string user = 3;</code>
       * @return The bytes for user.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserBytes() {
        return instance.getUserBytes();
      }
      /**
       * <code>string user = 3;</code>
       * @param value The user to set.
       * @return This builder for chaining.
       */
      public Builder setUser(
          java.lang.String value) {
        copyOnWrite();
        instance.setUser(value);
        return this;
      }
      /**
       * <code>string user = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUser() {
        copyOnWrite();
        instance.clearUser();
        return this;
      }
      /**
       * <code>string user = 3;</code>
       * @param value The bytes for user to set.
       * @return This builder for chaining.
       */
      public Builder setUserBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageToXBC)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageToXBC();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
              "user_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageToXBC> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageToXBC.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageToXBC>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageToXBC)
    private static final boardproto.BoardDrawMessages.PageToXBC DEFAULT_INSTANCE;
    static {
      PageToXBC defaultInstance = new PageToXBC();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageToXBC.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageToXBC getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageToXBC> PARSER;

    public static com.google.protobuf.Parser<PageToXBC> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageToXRqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageToXRq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageToXRq}
   */
  public  static final class PageToXRq extends
      com.google.protobuf.GeneratedMessageLite<
          PageToXRq, PageToXRq.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageToXRq)
      PageToXRqOrBuilder {
    private PageToXRq() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageToXRq prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageToXRq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageToXRq, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageToXRq)
        boardproto.BoardDrawMessages.PageToXRqOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageToXRq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageToXRq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageToXRq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageToXRq> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageToXRq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageToXRq>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageToXRq)
    private static final boardproto.BoardDrawMessages.PageToXRq DEFAULT_INSTANCE;
    static {
      PageToXRq defaultInstance = new PageToXRq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageToXRq.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageToXRq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageToXRq> PARSER;

    public static com.google.protobuf.Parser<PageToXRq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PageToXRsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.PageToXRs)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    int getCode();

    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.PageToXRs}
   */
  public  static final class PageToXRs extends
      com.google.protobuf.GeneratedMessageLite<
          PageToXRs, PageToXRs.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.PageToXRs)
      PageToXRsOrBuilder {
    private PageToXRs() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>int32 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(int value) {
      
      code_ = value;
    }
    /**
     * <code>int32 code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int DOCID_FIELD_NUMBER = 2;
    private java.lang.String docId_;
    /**
     * <code>string docId = 2;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 2;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 2;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 2;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 3;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 3;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 3;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 3;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 3;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.PageToXRs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.PageToXRs prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.PageToXRs}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.PageToXRs, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.PageToXRs)
        boardproto.BoardDrawMessages.PageToXRsOrBuilder {
      // Construct using boardproto.BoardDrawMessages.PageToXRs.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 code = 1;</code>
       * @return The code.
       */
      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>int32 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int32 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>string docId = 2;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 2;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 2;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 3;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 3;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 3;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.PageToXRs)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.PageToXRs();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "code_",
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.PageToXRs> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.PageToXRs.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.PageToXRs>(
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


    // @@protoc_insertion_point(class_scope:boardproto.PageToXRs)
    private static final boardproto.BoardDrawMessages.PageToXRs DEFAULT_INSTANCE;
    static {
      PageToXRs defaultInstance = new PageToXRs();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PageToXRs.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.PageToXRs getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageToXRs> PARSER;

    public static com.google.protobuf.Parser<PageToXRs> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ShowPageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.ShowPage)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    java.lang.String getPageId();
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    com.google.protobuf.ByteString
        getPageIdBytes();
  }
  /**
   * Protobuf type {@code boardproto.ShowPage}
   */
  public  static final class ShowPage extends
      com.google.protobuf.GeneratedMessageLite<
          ShowPage, ShowPage.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.ShowPage)
      ShowPageOrBuilder {
    private ShowPage() {
      docId_ = "";
      pageId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private java.lang.String pageId_;
    /**
     * <code>string pageId = 2;</code>
     * @return The pageId.
     */
    @java.lang.Override
    public java.lang.String getPageId() {
      return pageId_;
    }
    /**
     * <code>string pageId = 2;</code>
     * @return The bytes for pageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The pageId to set.
     */
    private void setPageId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      pageId_ = value;
    }
    /**
     * <code>string pageId = 2;</code>
     */
    private void clearPageId() {
      
      pageId_ = getDefaultInstance().getPageId();
    }
    /**
     * <code>string pageId = 2;</code>
     * @param value The bytes for pageId to set.
     */
    private void setPageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      pageId_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.ShowPage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.ShowPage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.ShowPage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.ShowPage, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.ShowPage)
        boardproto.BoardDrawMessages.ShowPageOrBuilder {
      // Construct using boardproto.BoardDrawMessages.ShowPage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string pageId = 2;</code>
       * @return The pageId.
       */
      @java.lang.Override
      public java.lang.String getPageId() {
        return instance.getPageId();
      }
      /**
       * <code>string pageId = 2;</code>
       * @return The bytes for pageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPageIdBytes() {
        return instance.getPageIdBytes();
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPageId(value);
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPageId() {
        copyOnWrite();
        instance.clearPageId();
        return this;
      }
      /**
       * <code>string pageId = 2;</code>
       * @param value The bytes for pageId to set.
       * @return This builder for chaining.
       */
      public Builder setPageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPageIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.ShowPage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.ShowPage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pageId_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.ShowPage> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.ShowPage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.ShowPage>(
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


    // @@protoc_insertion_point(class_scope:boardproto.ShowPage)
    private static final boardproto.BoardDrawMessages.ShowPage DEFAULT_INSTANCE;
    static {
      ShowPage defaultInstance = new ShowPage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ShowPage.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.ShowPage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ShowPage> PARSER;

    public static com.google.protobuf.Parser<ShowPage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StaticDocScrollPageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.StaticDocScrollPage)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>double pos = 2;</code>
     * @return The pos.
     */
    double getPos();
  }
  /**
   * Protobuf type {@code boardproto.StaticDocScrollPage}
   */
  public  static final class StaticDocScrollPage extends
      com.google.protobuf.GeneratedMessageLite<
          StaticDocScrollPage, StaticDocScrollPage.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.StaticDocScrollPage)
      StaticDocScrollPageOrBuilder {
    private StaticDocScrollPage() {
      docId_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int POS_FIELD_NUMBER = 2;
    private double pos_;
    /**
     * <code>double pos = 2;</code>
     * @return The pos.
     */
    @java.lang.Override
    public double getPos() {
      return pos_;
    }
    /**
     * <code>double pos = 2;</code>
     * @param value The pos to set.
     */
    private void setPos(double value) {
      
      pos_ = value;
    }
    /**
     * <code>double pos = 2;</code>
     */
    private void clearPos() {
      
      pos_ = 0D;
    }

    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.StaticDocScrollPage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.StaticDocScrollPage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.StaticDocScrollPage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.StaticDocScrollPage, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.StaticDocScrollPage)
        boardproto.BoardDrawMessages.StaticDocScrollPageOrBuilder {
      // Construct using boardproto.BoardDrawMessages.StaticDocScrollPage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>double pos = 2;</code>
       * @return The pos.
       */
      @java.lang.Override
      public double getPos() {
        return instance.getPos();
      }
      /**
       * <code>double pos = 2;</code>
       * @param value The pos to set.
       * @return This builder for chaining.
       */
      public Builder setPos(double value) {
        copyOnWrite();
        instance.setPos(value);
        return this;
      }
      /**
       * <code>double pos = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPos() {
        copyOnWrite();
        instance.clearPos();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.StaticDocScrollPage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.StaticDocScrollPage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "pos_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0000" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.StaticDocScrollPage> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.StaticDocScrollPage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.StaticDocScrollPage>(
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


    // @@protoc_insertion_point(class_scope:boardproto.StaticDocScrollPage)
    private static final boardproto.BoardDrawMessages.StaticDocScrollPage DEFAULT_INSTANCE;
    static {
      StaticDocScrollPage defaultInstance = new StaticDocScrollPage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StaticDocScrollPage.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.StaticDocScrollPage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StaticDocScrollPage> PARSER;

    public static com.google.protobuf.Parser<StaticDocScrollPage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WbBackgroundSetOrBuilder extends
      // @@protoc_insertion_point(interface_extends:boardproto.WbBackgroundSet)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    java.lang.String getDocId();
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    com.google.protobuf.ByteString
        getDocIdBytes();

    /**
     * <code>string imgid = 2;</code>
     * @return The imgid.
     */
    java.lang.String getImgid();
    /**
     * <code>string imgid = 2;</code>
     * @return The bytes for imgid.
     */
    com.google.protobuf.ByteString
        getImgidBytes();
  }
  /**
   * Protobuf type {@code boardproto.WbBackgroundSet}
   */
  public  static final class WbBackgroundSet extends
      com.google.protobuf.GeneratedMessageLite<
          WbBackgroundSet, WbBackgroundSet.Builder> implements
      // @@protoc_insertion_point(message_implements:boardproto.WbBackgroundSet)
      WbBackgroundSetOrBuilder {
    private WbBackgroundSet() {
      docId_ = "";
      imgid_ = "";
    }
    public static final int DOCID_FIELD_NUMBER = 1;
    private java.lang.String docId_;
    /**
     * <code>string docId = 1;</code>
     * @return The docId.
     */
    @java.lang.Override
    public java.lang.String getDocId() {
      return docId_;
    }
    /**
     * <code>string docId = 1;</code>
     * @return The bytes for docId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDocIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(docId_);
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The docId to set.
     */
    private void setDocId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      docId_ = value;
    }
    /**
     * <code>string docId = 1;</code>
     */
    private void clearDocId() {
      
      docId_ = getDefaultInstance().getDocId();
    }
    /**
     * <code>string docId = 1;</code>
     * @param value The bytes for docId to set.
     */
    private void setDocIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      docId_ = value.toStringUtf8();
      
    }

    public static final int IMGID_FIELD_NUMBER = 2;
    private java.lang.String imgid_;
    /**
     * <code>string imgid = 2;</code>
     * @return The imgid.
     */
    @java.lang.Override
    public java.lang.String getImgid() {
      return imgid_;
    }
    /**
     * <code>string imgid = 2;</code>
     * @return The bytes for imgid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getImgidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imgid_);
    }
    /**
     * <code>string imgid = 2;</code>
     * @param value The imgid to set.
     */
    private void setImgid(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  
      imgid_ = value;
    }
    /**
     * <code>string imgid = 2;</code>
     */
    private void clearImgid() {
      
      imgid_ = getDefaultInstance().getImgid();
    }
    /**
     * <code>string imgid = 2;</code>
     * @param value The bytes for imgid to set.
     */
    private void setImgidBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      imgid_ = value.toStringUtf8();
      
    }

    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static boardproto.BoardDrawMessages.WbBackgroundSet parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(boardproto.BoardDrawMessages.WbBackgroundSet prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code boardproto.WbBackgroundSet}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          boardproto.BoardDrawMessages.WbBackgroundSet, Builder> implements
        // @@protoc_insertion_point(builder_implements:boardproto.WbBackgroundSet)
        boardproto.BoardDrawMessages.WbBackgroundSetOrBuilder {
      // Construct using boardproto.BoardDrawMessages.WbBackgroundSet.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string docId = 1;</code>
       * @return The docId.
       */
      @java.lang.Override
      public java.lang.String getDocId() {
        return instance.getDocId();
      }
      /**
       * <code>string docId = 1;</code>
       * @return The bytes for docId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDocIdBytes() {
        return instance.getDocIdBytes();
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocId(
          java.lang.String value) {
        copyOnWrite();
        instance.setDocId(value);
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDocId() {
        copyOnWrite();
        instance.clearDocId();
        return this;
      }
      /**
       * <code>string docId = 1;</code>
       * @param value The bytes for docId to set.
       * @return This builder for chaining.
       */
      public Builder setDocIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDocIdBytes(value);
        return this;
      }

      /**
       * <code>string imgid = 2;</code>
       * @return The imgid.
       */
      @java.lang.Override
      public java.lang.String getImgid() {
        return instance.getImgid();
      }
      /**
       * <code>string imgid = 2;</code>
       * @return The bytes for imgid.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getImgidBytes() {
        return instance.getImgidBytes();
      }
      /**
       * <code>string imgid = 2;</code>
       * @param value The imgid to set.
       * @return This builder for chaining.
       */
      public Builder setImgid(
          java.lang.String value) {
        copyOnWrite();
        instance.setImgid(value);
        return this;
      }
      /**
       * <code>string imgid = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearImgid() {
        copyOnWrite();
        instance.clearImgid();
        return this;
      }
      /**
       * <code>string imgid = 2;</code>
       * @param value The bytes for imgid to set.
       * @return This builder for chaining.
       */
      public Builder setImgidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImgidBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:boardproto.WbBackgroundSet)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new boardproto.BoardDrawMessages.WbBackgroundSet();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "docId_",
              "imgid_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<boardproto.BoardDrawMessages.WbBackgroundSet> parser = PARSER;
          if (parser == null) {
            synchronized (boardproto.BoardDrawMessages.WbBackgroundSet.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<boardproto.BoardDrawMessages.WbBackgroundSet>(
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


    // @@protoc_insertion_point(class_scope:boardproto.WbBackgroundSet)
    private static final boardproto.BoardDrawMessages.WbBackgroundSet DEFAULT_INSTANCE;
    static {
      WbBackgroundSet defaultInstance = new WbBackgroundSet();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        WbBackgroundSet.class, defaultInstance);
    }

    public static boardproto.BoardDrawMessages.WbBackgroundSet getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WbBackgroundSet> PARSER;

    public static com.google.protobuf.Parser<WbBackgroundSet> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
