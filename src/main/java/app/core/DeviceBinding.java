/*
 * Device-binding helpers built on platform APIs. deviceFingerprint hashes build properties plus
 * the package name into a 64-byte value. signChallenge signs a fixed challenge with a key kept
 * under a fixed alias in the Android Keystore, creating that key on first use from a list of
 * configurations. Errors while fingerprinting are rethrown unchecked, and signChallenge returns
 * null when no usable key can be found or made.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceBinding {
    /**
     * UTF-8 bytes of a fixed string; signChallenge signs exactly these bytes, so every call signs
     * the same message.
     */
    public static final byte[] challengeBytes;

    static {
        byte[] bytes = "dedsec_binding_v1_challenge".getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        challengeBytes = bytes;
    }

    /**
     * The StrongBox setter exists only from API 28, so callers must check the platform level
     * before using this.
     */
    public static void enableStrongBox(KeyGenParameterSpec.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "");
        builder.setIsStrongBoxBacked(true);
    }

    public static final byte[] deviceFingerprint(Context context) {
        try {
            // Fields are joined with '|' and the package name comes last, so two apps on the same
            // device get different fingerprints.
            String str = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.FINGERPRINT + "|" + Build.HARDWARE + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + context.getPackageName();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            Charset charsets = kotlin.text.Charsets.UTF_8;
            byte[] bytes = str.getBytes(charsets);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNull(digest);
            byte[] bytes2 = str.getBytes(charsets);
            Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
            // The second round hashes the first digest followed by the raw string bytes.
            byte[] copyOf = Arrays.copyOf(digest, digest.length + bytes2.length);
            System.arraycopy(bytes2, 0, copyOf, digest.length, bytes2.length);
            Intrinsics.checkNotNull(copyOf);
            byte[] digest2 = messageDigest.digest(copyOf);
            Intrinsics.checkNotNull(digest2);
            // The result is the first SHA-256 digest (32 bytes) followed by the second (32 bytes),
            // 64 bytes in all.
            byte[] copyOf2 = Arrays.copyOf(digest, digest.length + digest2.length);
            System.arraycopy(digest2, 0, copyOf2, digest.length, digest2.length);
            Intrinsics.checkNotNull(copyOf2);
            return copyOf2;
        } catch (Throwable th) {
            // Passes checked exceptions such as NoSuchAlgorithmException up as they are, without
            // wrapping or declaring them.
            throw rethrowUnchecked(th);
        }
    }

    public static final byte[] signChallenge() throws IOException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, SignatureException, UnrecoverableEntryException, CertificateException {
        PrivateKey privateKey;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // load(null) initializes the Android Keystore, which needs no stream or password.
        keyStore.load(null);
        if (keyStore.containsAlias("dedsec_binding_v1")) {
            KeyStore.Entry entry = keyStore.getEntry("dedsec_binding_v1", null);
            // An entry under the alias that is not a private key entry makes the method return
            // null rather than replacing it.
            KeyStore.PrivateKeyEntry privateKeyEntry = entry instanceof KeyStore.PrivateKeyEntry ? (KeyStore.PrivateKeyEntry) entry : null;
            if (privateKeyEntry == null) {
                return null;
            }
            privateKey = privateKeyEntry.getPrivateKey();
            Intrinsics.checkNotNull(privateKey);
        } else {
            ArrayList arrayList = new ArrayList();
            // The first configuration is added only on API 28 and later, so older devices try a
            // single configuration.
            if (Build.VERSION.SDK_INT >= 28) {
                arrayList.add(new LambdaAdapter(14));
            }
            arrayList.add(new LambdaAdapter(15));
            Iterator it = arrayList.iterator();
            // Try each key configuration in turn; a failed attempt clears the alias before the next one.
            while (true) {
                if (!it.hasNext()) {
                    privateKey = null;
                    break;
                }
                Function1 function1 = (Function1) it.next();
                try {
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("", "AndroidKeyStore");
                    // Purpose 4 is KeyProperties.PURPOSE_SIGN, and because no user authentication
                    // is required, signing needs no lock-screen prompt.
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("dedsec_binding_v1", 4).setAlgorithmParameterSpec(new ECGenParameterSpec("")).setDigests("SHA-256").setUserAuthenticationRequired(false);
                    Intrinsics.checkNotNullExpressionValue(builder, "setUserAuthenticationRequired(...)");
                    // Applies this attempt's configuration to the shared base builder before the
                    // spec is built.
                    function1.invoke(builder);
                    keyPairGenerator.initialize(builder.build());
                    privateKey = keyPairGenerator.generateKeyPair().getPrivate();
                } catch (Throwable th) {
                    th.getMessage();
                    try {
                        KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
                        keyStore2.load(null);
                        // Deleting the alias also keeps a half-created entry from being found by
                        // containsAlias on a later call.
                        keyStore2.deleteEntry("dedsec_binding_v1");
                    } catch (Throwable th2) {
                        kotlin.ResultKt.createFailure(th2);
                    }
                    continue;
                }
                break;
            }
            // Null here means every configuration in the list failed.
            if (privateKey == null) {
                return null;
            }
        }
        Signature signature = Signature.getInstance("");
        signature.initSign(privateKey);
        signature.update(challengeBytes);
        return signature.sign();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
