/*
 * Binder interface type holding its descriptor string, built by replacing every '$' with '.'.
 */
package app.core;

import android.os.IInterface;

public interface TrustedCallbackInterface extends IInterface {
    static final String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback"
            .replace('$', '.');
}
