/*
 * View-model factory that builds each instance from its class alone. The Kotlin-class and extras
 * variants both funnel into create(Class), which delegates to CollectionConverter.createInstance
 * and ignores the creation extras.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public class ClassKeyedProvider implements ViewModelProvider.Factory {
    public static ClassKeyedProvider instance;

    @Override // app.core.KeyedProvider
    public ViewModel create(Class c) {
        return CollectionConverter.createInstance(c);
    }

    @Override // app.core.KeyedProvider
    public ViewModel create(Class c, CreationExtras scope) {
        return create(c);
    }

    @Override // app.core.KeyedProvider
    public final ViewModel create(KClass classRef, CreationExtras scope) {
        return create(EmptySerializers.toJavaClass(classRef), scope);
    }
}
