/*
 * Holds a text value with its style, line and overflow settings, and caches derived objects.
 * getParagraphIntrinsics builds and reuses an h4. layoutParagraph and measureHeight turn that h4
 * into a c32, and createMultiParagraph wraps a c32 into a vh3. setDensity must run first, because
 * each of these reads density through checkNotNull. A changed density drops the h4, vh3 and height
 * caches.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class e32 {
    public nn1 cachedFontResolver;
    public int cachedLineHeight;
    public int cachedLineWidthWidth;
    public long cachedSize;
    public pm0 density;
    public TextStyleHolder fontFamilyResolver;
    public int maxLines;
    public vh3 multiParagraph;
    public int overflow;
    public int overflowAlt;
    public h4 paragraphIntrinsics;
    public List placeholders;
    public of text;
    public ColorHolder layoutDirection;
    public t12 textCache;
    public boolean softWrap;

    public e32(of text, TextStyleHolder style, ColorHolder colorHolder, int i, boolean z, int i2, int i3, List list) {
        this.text = text;
        this.fontFamilyResolver = style;
        this.layoutDirection = colorHolder;
        this.maxLines = i;
        this.softWrap = z;
        this.overflow = i2;
        this.overflowAlt = i3;
        this.placeholders = list;
        // -1 in both height caches means nothing has been measured yet. cachedSize starts at
        // qe1.a, the same value setDensity uses for a null density.
        this.cachedSize = qe1.a;
        this.cachedLineWidthWidth = -1;
        this.cachedLineHeight = -1;
    }

    public final int measureHeight(int i, nn1 fontResolver) {
        int i2 = this.cachedLineWidthWidth;
        int i3 = this.cachedLineHeight;
        int i4 = 1;
        // Recomputes only when the width differs from the cached one or nothing is cached. For
        // example, two calls at width 200 build the c32 once.
        if (i != i2 || i2 == -1) {
            long f = ConstraintsFactory.f(0, i, 0, Integer.MAX_VALUE);
            h4 paragraphIntrinsics = getParagraphIntrinsics(fontResolver);
            long l = jz1.l(f, this.softWrap, this.maxLines, paragraphIntrinsics.c());
            boolean z = this.softWrap;
            int i5 = this.maxLines;
            int i6 = this.overflow;
            // An overflow below 1 falls back to 1, and so does maxLines 2 without softWrap. With
            // softWrap false, maxLines 2 and overflow 5 the result is 1, while softWrap true with
            // overflow 5 keeps 5.
            if ((z || i5 != 2) && i6 >= 1) {
                i4 = i6;
            }
            i3 = ViewCompatBase.h(new c32(paragraphIntrinsics, l, i4, i5 == 2).e);
            this.cachedLineWidthWidth = i;
            this.cachedLineHeight = i3;
        }
        return i3;
    }

    public final c32 layoutParagraph(long j, nn1 fontResolver) {
        h4 paragraphIntrinsics = getParagraphIntrinsics(fontResolver);
        long l = jz1.l(j, this.softWrap, this.maxLines, paragraphIntrinsics.c());
        boolean z = this.softWrap;
        int i = this.maxLines;
        int i2 = this.overflow;
        // Same fallback as measureHeight, but nothing is cached here, so the c32 is rebuilt on
        // every call.
        if ((!z && i == 2) || i2 < 1) {
            i2 = 1;
        }
        return new c32(paragraphIntrinsics, l, i2, i == 2);
    }

    public final void setDensity(pm0 newDensity) {
        long a;
        pm0 previous = this.density;
        // A non-null density is reduced to a qe1 value from getDensity() and k(). A null density
        // maps to qe1.a.
        if (newDensity != null) {
            int i = qe1.b;
            a = qe1.a(newDensity.getDensity(), newDensity.k());
        } else {
            a = qe1.a;
        }
        // The first call only records density. Later calls drop the caches when density becomes
        // null or its qe1 value changes. A new object with an equal value is neither stored nor
        // clears anything.
        if (previous == null) {
            this.density = newDensity;
            this.cachedSize = a;
        } else if (newDensity == null || this.cachedSize != a) {
            this.density = newDensity;
            this.cachedSize = a;
            this.paragraphIntrinsics = null;
            this.multiParagraph = null;
            this.cachedLineHeight = -1;
            this.cachedLineWidthWidth = -1;
        }
    }

    public final h4 getParagraphIntrinsics(nn1 fontResolver) {
        h4 intrinsics = this.paragraphIntrinsics;
        // The h4 is rebuilt when it is absent, when a different nn1 instance is passed (compared
        // by reference), or when b() reports true. The result is stored back either way.
        if (intrinsics == null || fontResolver != this.cachedFontResolver || intrinsics.b()) {
            this.cachedFontResolver = fontResolver;
            of currentText = this.text;
            TextStyleHolder t = ViewCompatBase.t(this.fontFamilyResolver, fontResolver);
            pm0 densityValue = this.density;
            // Throws NullPointerException if setDensity has not yet supplied a density.
            Intrinsics.checkNotNull(densityValue);
            ColorHolder colorHolder = this.layoutDirection;
            List list = this.placeholders;
            if (list == null) {
                list = kotlin.collections.CollectionsKt.emptyList();
            }
            intrinsics = new h4(currentText, t, list, densityValue, colorHolder);
        }
        this.paragraphIntrinsics = intrinsics;
        return intrinsics;
    }

    public final vh3 createMultiParagraph(nn1 fontResolver, long j, c32 layout) {
        float min = Math.min(layout.a_3.c(), layout.d);
        of currentText = this.text;
        TextStyleHolder style = this.fontFamilyResolver;
        List list = this.placeholders;
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        int i = this.overflow;
        boolean z = this.softWrap;
        int i2 = this.maxLines;
        pm0 densityValue = this.density;
        Intrinsics.checkNotNull(densityValue);
        ColorHolder colorHolder = this.layoutDirection;
        // Builds the uh3 from the current fields on every call, so createMultiParagraph neither
        // uses the h4 cache nor stores its result in multiParagraph.
        uh3 params = new uh3(currentText, style, list, i, z, i2, densityValue, fontResolver, colorHolder, j);
        long w = ConstraintsFactory.w(j, ch1.f(ViewCompatBase.h(min), ViewCompatBase.h(layout.e)));
        return new vh3(params, layout, w);
    }
}
