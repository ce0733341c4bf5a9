/*
 * Holds a message with an optional result code, a string message and a nested Payload, numbered 1
 * to 3, and converts it to and from a tagged binary form. The parsing constructor reads tags until
 * the input ends and marks each field it sees in bitField0. It keeps result numbers it does not
 * recognise as unknown fields, and it merges a repeated payload into the earlier one. Writing and
 * size calculation cover only fields whose bit is set. The descriptor and accessor table come from
 * PushProtos, and ResultCode finds its own descriptor through this class.
 */
package com.umeng.message.proguard;

import java.io.IOException;
import java.io.InputStream;

import unnamed.DescriptorAssigner;
import unnamed.ResponseParser;

public final class Response extends p
  implements ResponseOrBuilder
{
  /**
   * Each tag is the field number times eight plus a wire type: field 1 gives 8, field 2 gives 18
   * and field 3 gives 26.
   */
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int MESSAGE_FIELD_NUMBER = 2;
  public static final int PAYLOAD_FIELD_NUMBER = 3;
  private static final long SERIAL_VERSION = 0L;
  public static B<Response> PARSER = new ResponseParser();
  /**
   * Its fields stay null until the static block runs initFields; initFields loads Payload, so
   * Payload's default instance exists before it is read.
   */
  private static final Response defaultInstance = new Response(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  // Presence bits of the optional fields
  int bitField0;
  /**
   * In bitField0, 0x1 marks result, 0x2 message and 0x4 payload.
   */
  ResultCode result;
  /**
   * Either a String or a `g`, swapped by getMessage and getMessageBytes.
   */
  Object message;
  /**
   * After initFields this is Payload's default instance rather than null, so getPayload returns it
   * even when hasPayload is false.
   */
  Payload payload;
  private final P unknownFields;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Ignores the third argument and forwards to the private parsing constructor.
   */
  public Response(h input, n extensionRegistry, DescriptorAssigner marker)
  {
    this(input, extensionRegistry);
  }

  @Override
  public x$a M()
  {
    return toBuilder();
  }

  @Override
  public x$a N()
  {
    return newBuilderForType();
  }

  @Override
  public y$a O()
  {
    return toBuilder();
  }

  @Override
  public y$a P() {
    return newBuilderForType();
  }

  @Override
  public y Q()
  {
    return getDefaultInstanceForType();
  }

  @Override
  public x R() {
    return getDefaultInstanceForType();
  }

  @Override
  protected x$a b(p$b parent)
  {
    return newBuilder(parent);
  }

  private Response(p$a<?> builder)
  {
    super(builder);
    this.unknownFields = builder.b_();
  }

  /**
   * Used only for defaultInstance; the flag is ignored.
   */
  private Response(boolean noInit) {
    this.unknownFields = P.c();
  }
  public static Response getDefaultInstance() { return defaultInstance; }

  public Response getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final P b_()
  {
    return this.unknownFields;
  }

  private Response(h input, n extensionRegistry)
  {
    try
    {
      // Sets the defaults before any tag is read, so a missing result reads as SUCCESS.
      initFields();
      P$a unknownFieldsBuilder = P.b();
      boolean done = false;
      while (!done)
        try
        {
          try
          {
            int tag = input.a();
            switch (tag)
            {
            case 0:
              done = true;
              break;
            case 8:
            {
              // The raw number is mapped with ResultCode.forNumber. For example, 7 gives null, so
              // 7 goes to the unknown-field builder under field number 1, the presence bit stays
              // clear and getResult still returns SUCCESS.
              int number = input.n();
              ResultCode resultCode = ResultCode.forNumber(number);
              if (resultCode == null)
              {
                unknownFieldsBuilder.a(1, number);
              }
              else
              {
                this.bitField0 |= 1;
                this.result = resultCode;
              }
              break;
            }
            case 18:
              this.bitField0 |= 2;
              this.message = input.l();
              break;
            case 26:
            {
              PayloadBuilder payloadBuilder = null;
              // A second payload tag does not simply replace the first: the earlier payload is
              // turned into a builder, the newly read one is merged into it, and buildPartial
              // gives the combined result.
              if ((this.bitField0 & 0x4) == 4)
                payloadBuilder = this.payload.toBuilder();
              this.payload = input.a(Payload.PARSER, extensionRegistry);
              if (payloadBuilder != null)
              {
                payloadBuilder.mergeFrom(this.payload);
                this.payload = payloadBuilder.buildPartial();
              }
              this.bitField0 |= 4;
              break;
            }
            default:
              // A false result from the inherited a ends the loop; a true one moves on to the next
              // tag.
              if (!a(input, unknownFieldsBuilder, extensionRegistry, tag))
                done = true;
            }
          }
          catch (s parseException)
          {
            throw parseException.a(this);
          }
          catch (IOException ioException)
          {
            // A read IOException is rewrapped as an s with its message, so read failures leave the
            // same way as parse failures.
            throw new s(ioException.getMessage()).a(this);
          }
        }
        catch (Throwable failure)
        {
          // The unknown fields and ad() are applied both here on failure and after a normal end.
          this.unknownFields = unknownFieldsBuilder.b();
          ad();
          throw failure;
        }
      this.unknownFields = unknownFieldsBuilder.b();
      ad();
    }
    catch (Throwable thrown)
    {
      // Passes every Throwable unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  public static final k$a getDescriptor()
  {
    // Uses the top-level descriptor, while Payload uses the nested one.
    return PushProtos.getDescriptor();
  }

  @Override
  protected p$g l()
  {
    return PushProtos.fieldAccessorTable.a(Response.class, ResponseBuilder.class);
  }

  @Override
  public B<Response> m()
  {
    return PARSER;
  }

  @Override
  public boolean hasResult()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public ResultCode getResult() {
    return this.result;
  }

  @Override
  public boolean hasMessage()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public String getMessage()
  {
    // A `g` value is converted by h() and stored back as a String only when i() returns true.
    Object ref = this.message;
    if ((ref instanceof String))
      return (String)ref;
    g bytes = (g)ref;
    String str = bytes.h();
    if (bytes.i())
      this.message = str;
    return str;
  }

  @Override
  public g getMessageBytes()
  {
    // A String is converted once with g.a and the result is kept, so writes reuse it.
    Object ref = this.message;
    if ((ref instanceof String))
    {
      g bytes = g.a((String)ref);
      this.message = bytes;
      return bytes;
    }
    return (g)ref;
  }

  @Override
  public boolean hasPayload()
  {
    return (this.bitField0 & 0x4) == 4;
  }

  @Override
  public Payload getPayload() { return this.payload; }

  @Override
  public PayloadOrBuilder getPayloadOrBuilder()
  {
    return this.payload;
  }

  private void initFields()
  {
    // SUCCESS is the default, so after this runs getResult does not return null.
    this.result = ResultCode.SUCCESS;
    this.message = "";
    this.payload = Payload.getDefaultInstance();
  }

  @Override
  public final boolean a() {
    // Always ends up true; nothing is checked, the nested payload included.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(i output) throws IOException {
    // Fills the size cache before writing.
    d();
    // Writes the constant's number from a(); for example, SERVER_EXCEPTION goes out as 2.
    if ((this.bitField0 & 0x1) == 1)
      output.d(1, this.result.a());
    if ((this.bitField0 & 0x2) == 2)
      output.a(2, getMessageBytes());
    // The nested payload is written as a whole message under field 3.
    if ((this.bitField0 & 0x4) == 4)
      output.c(3, this.payload);
    b_().a(output);
  }

  @Override
  public int d()
  {
    // The first call's sum of the present fields and the unknown fields is cached and returned on
    // every later call.
    int serializedSize = this.memoizedSerializedSize;
    if (serializedSize != -1) {
      return serializedSize;
    }
    serializedSize = 0;
    if ((this.bitField0 & 0x1) == 1)
      serializedSize += i.j(1, this.result.a());
    if ((this.bitField0 & 0x2) == 2)
      serializedSize += i.c(2, getMessageBytes());
    if ((this.bitField0 & 0x4) == 4)
      serializedSize += i.g(3, this.payload);
    serializedSize += b_().d();
    this.memoizedSerializedSize = serializedSize;
    return serializedSize;
  }

  @Override
  protected Object I()
  {
    return super.I();
  }

  /**
   * Every parse overload forwards to PARSER; those that take an extension registry pass it on.
   */
  public static Response parseFrom(g data)
    throws s
  {
    return PARSER.d(data);
  }

  public static Response parseFrom(g data, n extensionRegistry) throws s {
    return PARSER.d(data, extensionRegistry);
  }

  public static Response parseFrom(byte[] data) throws s {
    return PARSER.d(data);
  }

  public static Response parseFrom(byte[] data, n extensionRegistry) throws s {
    return PARSER.d(data, extensionRegistry);
  }

  public static Response parseFrom(InputStream stream) throws s {
    return PARSER.h(stream);
  }

  public static Response parseFrom(InputStream stream, n extensionRegistry) throws s {
    return PARSER.h(stream, extensionRegistry);
  }

  public static Response parseDelimitedFrom(InputStream stream) throws s {
    return PARSER.f(stream);
  }

  public static Response parseDelimitedFrom(InputStream stream, n extensionRegistry) throws s {
    return PARSER.f(stream, extensionRegistry);
  }

  public static Response parseFrom(h input) throws s {
    return PARSER.d(input);
  }

  public static Response parseFrom(h input, n extensionRegistry)
    throws s
  {
    return PARSER.b(input, extensionRegistry);
  }

  public static ResponseBuilder newBuilder() {
    return ResponseBuilder.create();
  }

  public ResponseBuilder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Starts from an empty builder and merges the prototype into it; toBuilder relies on this.
   */
  public static ResponseBuilder newBuilder(Response prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public ResponseBuilder toBuilder() {
    return newBuilder(this);
  }

  protected ResponseBuilder newBuilder(p$b parent)
  {
    return new ResponseBuilder(parent);
  }

  // Lets the constructor pass on checked parse exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast throws the original Throwable unchanged; nothing is returned.
    throw (T) thrown;
  }
}
