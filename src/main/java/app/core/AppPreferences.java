/*
 * Wires a preferences source to a shared store resolved from the context through a static
 * delegate. The constructor takes the store's data flow and maps it through a transform. It then
 * wraps the result in a bridge that refers back to this instance, and launches an initializer
 * coroutine on the given scope. The cache starts empty.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppPreferences implements PreferencesSource {
    public final Context context;
    public final AtomicReference<Object> cache;
    public final StorageHandlerBridge dataFlow;
    public final ScopeProvider scope;
    public static final AppPreferencesFactory storeFactory = new AppPreferencesFactory();
    /**
     * Because the delegate is static, every instance resolves the store through the same named
     * delegate and its migrations.
     */
    public static final PreferencesDelegate storeProperty = VpnUiUtilsKt.newNamedScope(PreferenceNames.DATASTORE_NAME, new MigrationSupplier(Migrations.MIGRATIONS));

    public AppPreferences(Context context, ScopeProvider scopeProvider) {
        this.context = context;
        this.scope = scopeProvider;
        this.cache = new AtomicReference<>();
        PropertyReference property = AppPreferencesFactory.properties[0];
        DataFlow data = ((DataStoreHolder) storeProperty.getValue(context, property)).getData();
        PreferencesTransform transform = new PreferencesTransform(3, null);
        TransformedFlow mapped = new TransformedFlow(data, 2, transform);
        this.dataFlow = new StorageHandlerBridge(mapped, 0, this);
        // The initializer launches in the constructor, so it may run against a partly used
        // instance; every field is assigned before this point.
        CoroutineBuilders.launch(EmptySerializers.coroutineScopeOf(scopeProvider), null, new PreferencesInitializer(this, null, 7), 3);
    }
}
