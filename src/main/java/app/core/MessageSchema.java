/*
 * Contract for the type-specific work on protobuf messages held as plain Objects. It covers
 * building messages, merging data in from readers, byte ranges or other messages, serializing,
 * freezing, and structural equality and hashing.
 */
package app.core;

public interface MessageSchema {
  Object newInstance();

  boolean isInitialized(Object message);

  void mergeFromReader(Object message, com.google.crypto.tink.shaded.protobuf.d reader, ExtensionLookup extensionRegistry);

  int getSerializedSize(com.google.crypto.tink.shaded.protobuf.e message);

  void writeTo(Object message, OutputWriter writer);

  void mergeFromBytes(Object message, byte[] data, int offset, int length, DecodeState options);

  void makeImmutable(Object message);

  void mergeMessages(Object first, Object second);

  boolean messagesEqual(com.google.crypto.tink.shaded.protobuf.e first, com.google.crypto.tink.shaded.protobuf.e second);

  int computeHash(com.google.crypto.tink.shaded.protobuf.e message);
}
