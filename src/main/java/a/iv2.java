/*
 * Keeps saved state per key for composable content. b remembers one gv2 holder per key, wraps the
 * content with that holder, and runs an effect keyed on this object, the key and the holder. c
 * later drops a key: while the key is registered in b it clears the holder's flag, otherwise it
 * removes the key's entry from the map a_3.
 */
package a;

import java.util.LinkedHashMap;
import java.util.Map;

public final class iv2 implements fv2 {
    public static final vt0 d;
    public jv2 c;
    public final Map a_3;
    public final LinkedHashMap b;

    public iv2(final Map a_3) {
        this.a_3 = a_3;
        this.b = new LinkedHashMap();
    }

    @Override
    public final void b(final Object o, final n70 content, final e80 composer, final int n) {
        final l80 composerImpl = (l80) composer;
        composerImpl.W(-1198538093);
        int dirty = n;
        // Each parameter gets its two dirty bits only when the caller did not already supply them:
        // the higher bit when h reports a change, the lower bit when it does not.
        if ((n & 6) == 0) {
            dirty |= (composerImpl.h(o) ? 4 : 2);
        }
        if ((n & 48) == 0) {
            dirty |= (composerImpl.h(content) ? 32 : 16);
        }
        if ((n & 0x180) == 0) {
            dirty |= (composerImpl.h(this) ? 256 : 128);
        }
        // 0x92 is the three "unchanged" bits with bit 0x1 clear. So the body is skipped only when
        // no parameter changed and the composer allows skipping.
        if ((dirty & 0x93) == 0x92 && composerImpl.B()) {
            composerImpl.O();
        } else {
            composerImpl.X(o);
            Object k;
            if ((k = composerImpl.K()) == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                final jv2 registry = this.c;
                // A key is rejected only when a registry is present in c and reports that the key
                // cannot be saved. With c null, any key is accepted.
                if (registry != null && !registry.canBeSaved(o)) {
                    throw new IllegalArgumentException(("Type of the key " + o + " is not supported. On Android you can only use types which can be stored inside the Bundle.").toString());
                }
                k = new gv2(this, o);
                composerImpl.e0(k);
            }
            final gv2 holder = (gv2) k;
            ba.a(lv2.a_3.a(holder.c), content, composerImpl, dirty & 0x70 | 0x8);
            final boolean changed = composerImpl.h(this) | composerImpl.h(o) | composerImpl.h(holder);
            Object k2 = composerImpl.K();
            if (changed || k2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                k2 = new ur(14, this, o, holder);
                composerImpl.e0((Object) k2);
            }
            dy1.b(kotlin.Unit.INSTANCE, (w51) k2, composerImpl);
            if (composerImpl.x && composerImpl.F.i == composerImpl.y) {
                composerImpl.y = -1;
                composerImpl.x = false;
            }
            composerImpl.p(false);
        }
        final wo2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new uc(this, o, content, n, 6);
        }
    }

    @Override
    public final void c(final Object o) {
        final gv2 holder = (gv2) this.b.get(o);
        if (holder != null) {
            holder.b = false;
        }
        else {
            this.a_3.remove(o);
        }
    }

    static {
        final ve save = ve.C;
        final kc2 restore = kc2.q;
        final vt0 autoSaver = dw2.a_3;
        d = new vt0(save, 29, restore);
    }
}
