/*
 * Keeps the static descriptors and field accessor tables that Payload, Response and ResultCode
 * read. These are filled through the setters below while the static block builds the file
 * descriptor. Response, and through it ResultCode, use descriptor and fieldAccessorTable, while
 * Payload uses nestedDescriptor and nestedFieldAccessorTable.
 */
package com.umeng.message.proguard;

import unnamed.DescriptorAssigner;

public final class PushProtos
{
  private static k$a descriptor;
  static p$g fieldAccessorTable;
  private static k$a nestedDescriptor;
  static p$g nestedFieldAccessorTable;
  private static k$g fileDescriptor;

  private PushProtos()
  {
  }

  public static void registerAllExtensions(m registry)
  {
  }

  static
  {
    String[] descriptorData = { "", "" };

    DescriptorAssigner assigner = new DescriptorAssigner();
    k$g.a(descriptorData, new k$g[0], assigner);
  }

  /**
   * A call to any static getter loads this class first, so the static block has run before a value
   * is returned; a field that was never set reads as null.
   */
  public static k$g getFileDescriptor() { return fileDescriptor; }
  // The setters are called while the file descriptor above is being built.
  public static k$g setFileDescriptor(k$g value) { return fileDescriptor = value; }
  public static k$a getDescriptor() { return descriptor; }
  public static k$a setDescriptor(k$a value) { return descriptor = value; }
  public static p$g setFieldAccessorTable(p$g value) { return fieldAccessorTable = value; }
  public static k$a getNestedDescriptor() { return nestedDescriptor; }
  public static k$a setNestedDescriptor(k$a value) { return nestedDescriptor = value; }
  public static p$g setNestedFieldAccessorTable(p$g value) { return nestedFieldAccessorTable = value; }
}
