package app.core;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * androidx.security.crypto's MasterKey.Builder as the app reads it: setKeyScheme was inlined, so
 * the app checks and sets the builder's fields itself, and those are not reachable from here.
 * build() makes the real master key (AndroidKeyStore) with the scheme set.
 */
public final class MasterKeyBuilder {
    public final Context context;
    public final String alias;
    /** A KeyGenParameterSpec given instead of a scheme; the app never gives one. */
    public Object keyGenParameterSpec;
    /** 1: AES256_GCM, set through the inlined setKeyScheme; 0: none yet. */
    public int keyScheme;

    public MasterKeyBuilder(Context context, String alias) {
        this.context = context;
        this.alias = alias;
    }

    public MasterKey build() throws GeneralSecurityException, IOException {
        MasterKey.Builder builder = new MasterKey.Builder(context, alias);
        if (keyScheme == 1) {
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        }
        return builder.build();
    }
}
