/*
 * Defines a protobuf-style message with two int fields, key size and version, plus one default
 * instance that is registered when the class loads. Per-ordinal operations go through i(int).
 * Depending on the ordinal it returns a field table, a new instance, a KeysetMessage built on the
 * default instance, the default itself, or the lazily created parser.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.e {
   public static final int KEY_SIZE_FIELD_NUMBER = 2;
   private static final KeyFormat DEFAULT_INSTANCE;
   public static final int VERSION_FIELD_NUMBER = 3;
   /**
    * Built on first request through i and reused after that.
    */
   private static volatile MessageParser PARSER;
   private int keySize_;
   private int version_;

   static {
      KeyFormat defaultInstance = new KeyFormat();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.crypto.tink.shaded.protobuf.e.t(KeyFormat.class, defaultInstance);
   }

   /**
    * Mutates the given instance in place instead of returning a changed copy.
    */
   public static void setKeySize(KeyFormat message, int keySize) {
      message.keySize_ = keySize;
   }

   public static KeysetMessage newBuilder() {
      return (KeysetMessage)DEFAULT_INSTANCE.h();
   }

   public static KeyFormat parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (KeyFormat)com.google.crypto.tink.shaded.protobuf.e.r(DEFAULT_INSTANCE, input, registry);
   }

   @Override
   public final Object i(int method) {
      switch(Bezier.toOrdinal(method)) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2:
            // Names the two fields in the order of their field numbers, 2 then 3.
            Object[] fields = new Object[]{"keySize_", "version_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new KeyFormat();
         case 4:
            return new KeysetMessage(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            MessageParser parser = PARSER;
            MessageParser result = parser;
            // The volatile read skips the lock once a parser exists. Re-reading under the class
            // lock means only one DefaultParser is ever stored.
            if (parser == null) {
               synchronized(KeyFormat.class) {
                  MessageParser current = PARSER;
                  result = current;
                  if (current == null) {
                     result = new DefaultParser();
                     PARSER = result;
                  }
               }
            }

            return result;
         // Any other ordinal is unsupported.
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final int getKeySize() {
      return this.keySize_;
   }
}
