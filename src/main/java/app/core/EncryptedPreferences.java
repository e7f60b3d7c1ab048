package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * androidx.security.crypto's EncryptedSharedPreferences with the defaults the app's call leaves
 * out (keys AES256_SIV, values AES256_GCM, both Tink), under the name the app uses.
 */
public final class EncryptedPreferences {
    private EncryptedPreferences() {
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey) throws GeneralSecurityException, IOException {
        return EncryptedSharedPreferences.create(context, fileName, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
