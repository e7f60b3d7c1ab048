/*
 * A coroutine lambda whose behavior in create, invoke and invokeSuspend is chosen by kind. Kind 0
 * resolves host and returns the distinct IPv4 /24 subnets its addresses fall in, or null if
 * resolution fails. Kinds 1 to 3 emit host to an Emitter, each under its own key. invoke builds a
 * fresh instance through create, which stores the receiver, and then runs invokeSuspend on that
 * instance.
 */
package app.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class HostResolver extends SuspendLambda implements Function2 {
    /**
     * Set by create: a CoroutineScope for kind 0 and an Emitter for the other kinds, cast back to
     * that type in invokeSuspend.
     */
    public Object receiver;
    /**
     * Any value other than 0, 1 or 2 behaves as kind 3, and create copies it as 3.
     */
    public final int kind;
    public final String host;

    public HostResolver(String str, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.host = str;
    }

    /**
     * Returns a new instance carrying the same host and kind plus the given receiver, and leaves
     * this instance untouched.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                HostResolver hostResolver = new HostResolver(this.host, continuation, 0);
                hostResolver.receiver = obj;
                return hostResolver;
            case 1:
                HostResolver hostResolver2 = new HostResolver(this.host, continuation, 1);
                hostResolver2.receiver = obj;
                return hostResolver2;
            case 2:
                HostResolver hostResolver3 = new HostResolver(this.host, continuation, 2);
                hostResolver3.receiver = obj;
                return hostResolver3;
            default:
                HostResolver hostResolver4 = new HostResolver(this.host, continuation, 3);
                hostResolver4.receiver = obj;
                return hostResolver4;
        }
    }

    /**
     * Only kind 0 passes on invokeSuspend's value, which is the subnet list or null; the emitting
     * kinds always return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((HostResolver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                HostResolver hostResolver = (HostResolver) create((Emitter) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                hostResolver.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                HostResolver hostResolver = (HostResolver) create((Emitter) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                hostResolver.invokeSuspend(unit);
                return unit;
            }
            default: {
                HostResolver hostResolver = (HostResolver) create((Emitter) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                hostResolver.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object addresses;
        String subnet;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume value is rethrown here, before any lookup is done.
                ResultKt.throwOnFailure(obj);
                String str = this.host;
                try {
                    // The lookup blocks the calling thread; an unknown host throws, and the catch
                    // below turns that into a null result.
                    InetAddress[] allByName = InetAddress.getAllByName(str);
                    ArrayList arrayList = new ArrayList();
                    for (InetAddress inetAddress : allByName) {
                        // IPv6 results are dropped, so a host with only IPv6 addresses yields an
                        // empty list rather than null.
                        if (inetAddress instanceof Inet4Address) {
                            arrayList.add(inetAddress);
                        }
                    }
                    // Collect the distinct /24 subnets of the resolved IPv4 addresses
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String hostAddress = ((Inet4Address) it.next()).getHostAddress();
                        if (hostAddress != null) {
                            List<String> split = StringSplitter.split(hostAddress, new char[]{'.'}, 6);
                            // An address that does not split into exactly four parts is skipped
                            // instead of failing the whole lookup.
                            if (split.size() != 4) {
                                split = null;
                            }
                            if (split != null) {
                                subnet = split.get(0) + "." + split.get(1) + "." + split.get(2) + ".0/24";
                            } else {
                                subnet = null;
                            }
                        } else {
                            subnet = null;
                        }
                        if (subnet != null) {
                            arrayList2.add(subnet);
                        }
                    }
                    // The LinkedHashSet removes duplicates while keeping first-seen order, and the
                    // result is then handed to CollectionHelper.toUnmodifiable.
                    addresses = CollectionHelper.toUnmodifiable(new LinkedHashSet(arrayList2));
                } catch (Throwable th) {
                    addresses = ResultKt.createFailure(th);
                }
                // Any Throwable caught above becomes null here, so callers see null for an unknown
                // host and for every other failure alike.
                return !(addresses instanceof Failure) ? addresses : null;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Emitter emitter = (Emitter) this.receiver;
                EmitKey emitKey = EmptySerializers.valueKey;
                // Kind 1 emits host under the value key with no null check.
                emitter.emit(EmptySerializers.valueKey, this.host);
                return unit;
            case 2:
                EmitKey emitKey2 = EmitKeys.optionalValueKey;
                Emitter emitter2 = (Emitter) this.receiver;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // When host is null, kinds 2 and 3 send an explicit null under their own key
                // instead of emitting a value.
                if (this.host == null) {
                    emitter2.sendNull(emitKey2);
                } else {
                    emitter2.emit(emitKey2, this.host);
                }
                return unit;
            default:
                EmitKey emitKey3 = EmitKeys.nullableValueKey;
                Emitter emitter3 = (Emitter) this.receiver;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (this.host == null) {
                    emitter3.sendNull(emitKey3);
                } else {
                    emitter3.emit(emitKey3, this.host);
                }
                return unit;
        }
    }
}
