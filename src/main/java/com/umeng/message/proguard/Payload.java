/*
 * Holds a message of five optional fields, numbered 1 to 5: int code, int size, string name, int
 * flags and string message. It converts the message to and from a tagged binary form. The private
 * parsing constructor reads tags until the input ends and marks each field it sees in bitField0.
 * The write method and the size method then handle only fields whose bit is set, in field-number
 * order, followed by the kept unknown fields. Each string field holds either a String or a `g` and
 * switches form inside its getters, while builders, the shared PARSER and the PushProtos
 * descriptors are reached through small delegating methods.
 */
package com.umeng.message.proguard;

import java.io.IOException;
import java.io.InputStream;

import unnamed.DescriptorAssigner;
import unnamed.PayloadParser;

public final class Payload extends p
  implements PayloadOrBuilder
{
  /**
   * Each tag matched in the parsing constructor is one of these numbers times eight plus a wire
   * type; for example NAME is 3 and its tag is 3*8+2 = 26, FLAGS is 4 and its tag is 32.
   */
  public static final int CODE_FIELD_NUMBER = 1;
  public static final int SIZE_FIELD_NUMBER = 2;
  public static final int NAME_FIELD_NUMBER = 3;
  public static final int FLAGS_FIELD_NUMBER = 4;
  public static final int MESSAGE_FIELD_NUMBER = 5;
  private static final long SERIAL_VERSION = 0L;
  /**
   * Static initializers run in text order, so PARSER exists before defaultInstance; every
   * parseFrom overload goes through it.
   */
  public static B<Payload> PARSER = new PayloadParser();
  /**
   * Built with the flag-taking constructor, which leaves name and message null until the static
   * block below calls initFields.
   */
  private static final Payload defaultInstance = new Payload(true);
  /**
   * -1 means not yet computed; a() stores 1 here on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; d() fills it once and returns the cached value on every later call.
   */
  private int memoizedSerializedSize = -1;
  // Presence bits of the optional fields
  int bitField0;
  /**
   * In bitField0, 0x1 marks code, 0x2 size, 0x4 name, 0x8 flags and 0x10 message; a field whose
   * bit is clear is skipped when writing, whatever its value.
   */
  int code;
  private final P unknownFields;
  int size;
  /**
   * Holds either a String or a `g`; getName and getNameBytes replace it with whichever form they
   * produce.
   */
  Object name;
  int flags;
  Object message;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * The third argument is ignored; this public form only forwards to the private parsing
   * constructor.
   */
  public Payload(h input, n extensionRegistry, DescriptorAssigner marker)
  {
    this(input, extensionRegistry);
  }

  /**
   * M through R each forward to toBuilder, newBuilderForType or the shared default instance.
   */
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

  private Payload(p$a<?> builder)
  {
    super(builder);
    this.unknownFields = builder.b_();
  }

  /**
   * The flag is ignored; used only for defaultInstance, whose unknown fields come from P.c().
   */
  private Payload(boolean noInit) {
    this.unknownFields = P.c();
  }
  public static Payload getDefaultInstance() { return defaultInstance; }

  public Payload getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final P b_()
  {
    return this.unknownFields;
  }

  /**
   * Fields start at their initFields defaults, so an absent field reads as 0 or an empty string;
   * if a tag repeats, the later value overwrites the earlier one.
   */
  private Payload(h input, n extensionRegistry)
  {
    try
    {
      initFields();
      P$a unknownFieldsBuilder = P.b();
      boolean done = false;
      // Ends when tag 0 is read or when the default branch's call returns false; a true result
      // moves on to the next tag.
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
              this.bitField0 |= 1;
              this.code = input.g();
              break;
            case 16:
              this.bitField0 |= 2;
              this.size = input.g();
              break;
            case 26:
              this.bitField0 |= 4;
              this.name = input.l();
              break;
            case 32:
              this.bitField0 |= 8;
              this.flags = input.g();
              break;
            case 42:
              this.bitField0 |= 16;
              this.message = input.l();
              break;
            default:
              // Any other tag goes to the inherited a together with the unknown-field builder.
              if (a(input, unknownFieldsBuilder, extensionRegistry, tag))
                continue;
              done = true;
            }
          }
          catch (s parseException)
          {
            throw parseException.a(this);
          }
          catch (IOException ioException)
          {
            // A read IOException is rewrapped as an s carrying its message, so read failures leave
            // the same way as parse failures.
            throw new s(ioException.getMessage()).a(this);
          }
        }
        catch (Throwable failure)
        {
          // The unknown fields gathered so far are stored and ad() is called both here and on the
          // normal path below, so every ending runs the same finishing steps.
          this.unknownFields = unknownFieldsBuilder.b();
          ad();
          throw failure;
        }
      this.unknownFields = unknownFieldsBuilder.b();
      ad();
    }
    catch (Throwable thrown)
    {
      // Every Throwable, checked ones included, goes through rethrow, which throws it unchanged.
      throw rethrow(thrown);
    }
  }

  public static final k$a getDescriptor()
  {
    return PushProtos.getNestedDescriptor();
  }

  @Override
  protected p$g l()
  {
    return PushProtos.nestedFieldAccessorTable.a(Payload.class, PayloadBuilder.class);
  }

  @Override
  public B<Payload> m()
  {
    return PARSER;
  }

  @Override
  public boolean hasCode()
  {
    // Each has-method tests one bit; for example bitField0 = 0x5 makes hasCode and hasName true
    // and hasSize false.
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public int getCode() { return this.code; }

  @Override
  public boolean hasSize()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public int getSize() { return this.size; }

  @Override
  public boolean hasName()
  {
    return (this.bitField0 & 0x4) == 4;
  }

  @Override
  public String getName()
  {
    // A `g` value is turned into a String by h(); the String is stored back only when i() returns
    // true, otherwise each call converts again.
    Object ref = this.name;
    if ((ref instanceof String))
      return (String)ref;
    g bytes = (g)ref;
    String str = bytes.h();
    if (bytes.i())
      this.name = str;
    return str;
  }

  @Override
  public g getNameBytes()
  {
    // A String is converted once with g.a and stored, so later calls and writes reuse that object;
    // getName then has to convert back.
    Object ref = this.name;
    if ((ref instanceof String))
    {
      g bytes = g.a((String)ref);
      this.name = bytes;
      return bytes;
    }
    return (g)ref;
  }

  @Override
  public boolean hasFlags()
  {
    return (this.bitField0 & 0x8) == 8;
  }

  @Override
  public int getFlags() { return this.flags; }

  @Override
  public boolean hasMessage()
  {
    return (this.bitField0 & 0x10) == 16;
  }

  @Override
  public String getMessage()
  {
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
    Object ref = this.message;
    if ((ref instanceof String))
    {
      g bytes = g.a((String)ref);
      this.message = bytes;
      return bytes;
    }
    return (g)ref;
  }

  /**
   * Presence bits are not touched here, so these defaults are not written out unless a field is
   * later marked present.
   */
  private void initFields()
  {
    this.code = 0;
    this.size = 0;
    this.name = "";
    this.flags = 0;
    this.message = "";
  }

  @Override
  public final boolean a() {
    // After the first call the cache holds 1, so this always returns true; no field is checked.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(i output) throws IOException {
    // Computes and caches the size before any byte is written.
    d();
    if ((this.bitField0 & 0x1) == 1)
      output.a(1, this.code);
    if ((this.bitField0 & 0x2) == 2)
      output.a(2, this.size);
    // Goes through getNameBytes, which can leave the name field in its `g` form.
    if ((this.bitField0 & 0x4) == 4)
      output.a(3, getNameBytes());
    if ((this.bitField0 & 0x8) == 8)
      output.a(4, this.flags);
    if ((this.bitField0 & 0x10) == 16)
      output.a(5, getMessageBytes());
    // Unknown fields kept while parsing are written after the known ones.
    b_().a(output);
  }

  @Override
  public int d()
  {
    // The first call adds up the sizes of the present fields and the unknown fields; the cache is
    // never cleared, so every later call returns that first result.
    int serializedSize = this.memoizedSerializedSize;
    if (serializedSize != -1) {
      return serializedSize;
    }
    serializedSize = 0;
    if ((this.bitField0 & 0x1) == 1)
      serializedSize += i.g(1, this.code);
    if ((this.bitField0 & 0x2) == 2)
      serializedSize += i.g(2, this.size);
    if ((this.bitField0 & 0x4) == 4)
      serializedSize += i.c(3, getNameBytes());
    if ((this.bitField0 & 0x8) == 8)
      serializedSize += i.g(4, this.flags);
    if ((this.bitField0 & 0x10) == 16)
      serializedSize += i.c(5, getMessageBytes());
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
  public static Payload parseFrom(g data)
    throws s
  {
    return PARSER.d(data);
  }

  public static Payload parseFrom(g data, n extensionRegistry) throws s {
    return PARSER.d(data, extensionRegistry);
  }

  public static Payload parseFrom(byte[] data) throws s {
    return PARSER.d(data);
  }

  public static Payload parseFrom(byte[] data, n extensionRegistry) throws s {
    return PARSER.d(data, extensionRegistry);
  }

  public static Payload parseFrom(InputStream stream) throws s {
    return PARSER.h(stream);
  }

  public static Payload parseFrom(InputStream stream, n extensionRegistry) throws s {
    return PARSER.h(stream, extensionRegistry);
  }

  public static Payload parseDelimitedFrom(InputStream stream) throws s {
    return PARSER.f(stream);
  }

  public static Payload parseDelimitedFrom(InputStream stream, n extensionRegistry) throws s {
    return PARSER.f(stream, extensionRegistry);
  }

  public static Payload parseFrom(h input) throws s {
    return PARSER.d(input);
  }

  public static Payload parseFrom(h input, n extensionRegistry)
    throws s
  {
    return PARSER.b(input, extensionRegistry);
  }

  public static PayloadBuilder newBuilder() {
    return PayloadBuilder.create();
  }

  public PayloadBuilder newBuilderForType() {
    return newBuilder();
  }
  public static PayloadBuilder newBuilder(Payload prototype) {
    // Starts from an empty builder and merges the prototype into it; toBuilder uses this to get a
    // builder filled from this message.
    return newBuilder().mergeFrom(prototype);
  }

  public PayloadBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Builder tied to a parent, returned by the inherited b(p$b) override above.
   */
  protected PayloadBuilder newBuilder(p$b parent)
  {
    return new PayloadBuilder(parent);
  }

  // Lets the constructor pass on checked parse exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original Throwable is thrown unchanged and nothing is ever
    // returned; the throw at the call site only tells the compiler that the constructor ends
    // there.
    throw (T) thrown;
  }
}
