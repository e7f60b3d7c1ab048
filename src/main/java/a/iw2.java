/*
 * Holds a fixed set of saver objects, each built once in the static initializer from a pair of
 * save and restore functions. It also has a helper that applies a saver to a value.
 */
package a;

public abstract class iw2 {
    public static final vt0 a_3;
    public static final vt0 b;
    public static final vt0 c;
    public static final vt0 d;
    public static final vt0 e;
    public static final vt0 f;
    public static final vt0 g;
    public static final vt0 h;
    public static final vt0 i;
    public static final vt0 j;
    public static final vt0 k;
    public static final vt0 l;
    public static final vt0 m;
    public static final vt0 n;
    public static final vt0 o;
    public static final gw2 p;
    public static final gw2 q;
    public static final gw2 r;
    public static final vt0 s;
    public static final vt0 t;

    public static final Object a(final Object o, final cw2 saver, final ew2 scope) {
        Object o2;
        // Boolean.FALSE stands in when the value is null or the saver returns null, so callers
        // never receive null.
        if (o == null || (o2 = saver.a(scope, o)) == null) {
            o2 = Boolean.FALSE;
        }
        return o2;
    }

    static {
        final ve save = ve.E;
        final kc2 restore = kc2.s;
        final vt0 autoSaver = dw2.a_3;
        new vt0(save, 29, restore);
        // Each vt0 pairs a save function from ve or fw2 with a restore function from kc2 or hw2.
        a_3 = new vt0(ve.F, 29, kc2.t);
        b = new vt0(ve.G, 29, kc2.u);
        c = new vt0(fw2.v, 29, hw2.j);
        d = new vt0(fw2.u, 29, hw2.i);
        e = new vt0(fw2.h, 29, kc2.z);
        f = new vt0(ve.I, 29, kc2.w);
        g = new vt0(fw2.l, 29, kc2.D);
        h = new vt0(fw2.n, 29, kc2.F);
        i = new vt0(fw2.r, 29, hw2.f);
        j = new vt0(fw2.o, 29, kc2.G);
        k = new vt0(fw2.p, 29, kc2.H);
        l = new vt0(fw2.q, 29, kc2.I);
        m = new vt0(fw2.g, 29, kc2.y);
        n = new vt0(ve.H, 29, kc2.v);
        new vt0(fw2.s, 29, hw2.g);
        o = new vt0(fw2.m, 29, kc2.E);
        // p, q and r use gw2, which takes only the two functions, unlike the vt0 entries that also
        // take the constant 29.
        p = new gw2(fw2.f, kc2.x);
        q = new gw2(fw2.t, hw2.h);
        r = new gw2(fw2.k, kc2.C);
        s = new vt0(fw2.i, 29, kc2.A);
        t = new vt0(fw2.j, 29, kc2.B);
    }
}
