/*
 * Draws one payment-method row inside a Surface: a logo or default icon, the method title filling
 * the remaining width, and an optional trailing icon. invoke emits a layout node by hand. It
 * starts the node, creates or reuses it, and sets the measure policy, composition locals, key hash
 * and modifier. It then adds the children and ends the node. Each start call needs its matching
 * end in the same order, or the composer's group stack breaks.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.site.R;

public final class PaywallLogoContent implements SuspendFunction3 {
    public final CardSpec state;
    public final boolean showLogo;
    public final TvPaywallMethod paywallMethod;
    public final boolean showSubtitle;

    public PaywallLogoContent(CardSpec cardSpec, boolean z, TvPaywallMethod tvPaywallMethod, boolean z2) {
        this.state = cardSpec;
        this.showLogo = z;
        this.paywallMethod = tvPaywallMethod;
        this.showSubtitle = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope Surface = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        String string = "";
        Intrinsics.checkNotNullParameter(Surface, "$this$Surface");
        // Skips only when bit value 16 of the change flags is set, bit value 1 is clear, and the
        // composer allows skipping; otherwise the whole row is emitted again.
        if ((iIntValue & 17) == 16 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Fills the surface and pads it using state.width. Children are spaced by
            // state.spacing and centered vertically.
            Modifier modifierI = PaddingModifiers.padding(fillElement, this.state.width, 0.0f, 2);
            Arrangement arrangementsVar = Arrangements.defaults;
            MeasurePolicy measurePolicyColumnMeasurePolicy = RowColumnLayouts.measurePolicy(Arrangements.spacedBy(this.state.spacing), CacheLock.centerVertically, composer, 48);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int compoundKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = StateCollector.materialize(composer, modifierI);
            NodeHolder._this.getClass();
            Function0 factory = ComposeNodes.constructor;
            composerImpl.startNode();

            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused and only updated.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composer, ComposeNodes.setMeasurePolicy, measurePolicyColumnMeasurePolicy);
            Updater.set(composer, ComposeNodes.setDensity, localMap);
            Function2 setCompositeKeyHash = ComposeNodes.updater;
            // The compound key hash is written only on insert, or when it differs from the
            // remembered value.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                NodeTools.updateCompoundKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            Updater.set(composer, ComposeNodes.setModifier, modifierMaterialize);
            Modifier companion = Modifiers.companion;

            if (this.showLogo) {
                // Each branch has its own group key, so flipping showLogo replaces the group
                // instead of reusing the other branch's slots.
                composerImpl.startReplaceGroup(-379746310);
                CollectionConverter.image(RuntimeHelpers.painterResource(composer, R.drawable.ic_sbp_logo), LayoutModifiers.size(companion, PaywallComposables2.paddingMedium), null, ColorDefaults.Unspecified, 0.0f, composer, 25008, 104);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-379464272);
                Modifier modifierK = LayoutModifiers.size(companion, PaywallComposables2.paddingMedium);
                IconRenderer.render(CollectionConverter.getDefaultIcon(), null, modifierK, 0L, composer, 432, 8);
                composerImpl.endReplaceGroup();
            }

            // A null title falls back to the empty string, so the text call always gets a non-null
            // value.
            String strB = this.paywallMethod.methodTitle;
            if (strB != null) {
                string = strB;
            }

            ProvidableCompositionLocal localAppTheme = LocalAppTheme.INSTANCE;
            // The title style comes from the typography provided through LocalAppTheme.
            TextStyle textStyleHolder = ((Typography) composerImpl.consume(localAppTheme)).getTitleSmall();
            // weight(1.0f) makes the title take whatever width the icons leave.
            ComposeCalls.text(string, WeightModifiers.weight(1.0f), 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyleHolder, composer, 0, 3120, 55292);

            // Both branches open a group with distinct keys, so the shared endReplaceGroup below
            // closes whichever one was opened. Without showSubtitle that group stays empty.
            if (this.showSubtitle) {
                composerImpl.startReplaceGroup(-379040657);
                IconRenderer.render(CoroutineAwait.getIcon(), null, LayoutModifiers.size(companion, PaywallComposables2.paddingMedium), 0L, composer, 432, 8);
            } else {
                composerImpl.startReplaceGroup(-431767627);
            }
            composerImpl.endReplaceGroup();
            // Closes the node opened by startNode above.
            composerImpl.endNode();
        }
        return Unit.INSTANCE;
    }
}
