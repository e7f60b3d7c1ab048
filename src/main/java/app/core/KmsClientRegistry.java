/*
 * Looks up a registered AndroidKeystoreKmsClient for a key URI in a copy-on-write list, which can
 * be iterated while other threads register clients.
 */
package app.core;

import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
   public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();

   public static AndroidKeystoreKmsClient getKmsClient(String keyUri) throws GeneralSecurityException {
      for (AndroidKeystoreKmsClient client : (CopyOnWriteArrayList<AndroidKeystoreKmsClient>)clients) {
         boolean supported;
         // the support check runs while holding the client's lock
         synchronized (client) {
            supported = keyUri.toLowerCase(Locale.US).startsWith("android-keystore://");
         }

         if (supported) {
            return client;
         }
      }

      throw new GeneralSecurityException(StringHelpers.concat("No KMS client does support: ", keyUri));
   }
}
