/*
 * Lists the three result codes a Response can carry, each with the same index and number. It maps
 * between numbers, constants and their enum descriptors. forNumber returns null for an unknown
 * number, which Response uses to keep such a value as an unknown field.
 */
package com.umeng.message.proguard;

import unnamed.ResultCodeValueMap;

public enum ResultCode
  implements C
{
  SUCCESS(0, 0),
  INVALID_REQUEST(1, 1),
  SERVER_EXCEPTION(2, 2);

  public static final int SUCCESS_VALUE = 0;
  public static final int INVALID_REQUEST_VALUE = 1;
  public static final int SERVER_EXCEPTION_VALUE = 2;
  private static r$b<ResultCode> internalValueMap = new ResultCodeValueMap();

  /**
   * Cached because values() returns a new array on each call; valueOf indexes into it.
   */
  private static final ResultCode[] VALUES = values();

  private final int index;
  private final int value;

  @Override
  public final int a()
  {
    return this.value;
  }

  /**
   * Numbers outside 0 to 2 give null, not an exception.
   */
  public static ResultCode forNumber(int number) {
    switch (number) { case 0:
      return SUCCESS;
    case 1:
      return INVALID_REQUEST;
    case 2:
      return SERVER_EXCEPTION; }
    return null;
  }

  public static r$b<ResultCode> internalGetValueMap()
  {
    return internalValueMap;
  }

  @Override
  public final k$e c() {
    return (k$e)getDescriptor().h().get(this.index);
  }

  @Override
  public final k$d d() {
    return getDescriptor();
  }
  public static final k$d getDescriptor() {
    // Takes element 0 of the list that k() returns on Response's descriptor.
    return (k$d)Response.getDescriptor().k().get(0);
  }

  public static ResultCode valueOf(k$e valueDescriptor)
  {
    if (valueDescriptor.g() != getDescriptor())
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    // The descriptor's b() is used as the index into VALUES; the check above rejects descriptors
    // that belong to another enum.
    return VALUES[valueDescriptor.b()];
  }

  private ResultCode(int index, int value) { this.index = index;
    this.value = value;
  }
}
