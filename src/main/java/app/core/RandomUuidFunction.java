/*
 * Function object that returns a new random UUID on each invoke. RANDOM_UUID is a shared instance
 * that describes UUID.randomUUID as a method reference.
 */
package app.core;

import java.util.UUID;

public final class RandomUuidFunction extends MethodReferenceBase implements NoArgFunction {
    public static final RandomUuidFunction RANDOM_UUID = new RandomUuidFunction(0, UUID.class, "randomUUID", "randomUUID()Ljava/util/UUID;", 0);

    public RandomUuidFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }
}
