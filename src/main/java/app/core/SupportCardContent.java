/*
 * A Compose content lambda with two bodies chosen by kind. Kind 0 fills the card's column scope
 * with a full-size container whose content is a second instance of this class with kind 1 and the
 * same fields. Any other kind runs inside a box-with-constraints scope and builds a full-size
 * centered column. That column holds an upper column with a spacer, title and body text, then a
 * weighted spacer that pushes the action button to the bottom. The spacer's height comes from the
 * available height and the font scale, clamped to a fixed range.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import io.zallator.mobile.site.R;
import androidx.compose.foundation.layout.ColumnKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class SupportCardContent implements Function3 {

   public final CardSpec spec;
   /**
    * Selects the body in invoke: 0 builds the outer container, any other value builds the column
    * layout.
    */
   public final int kind;
   public final AppColors colors;
   public final Function0 onClick;
   public final boolean enabled;
   public final Modifier modifier;

   public SupportCardContent(CardSpec spec, Modifier modifier, Function0 onClick, boolean enabled, AppColors colors, int kind) {
      this.kind = kind;
      this.spec = spec;
      this.modifier = modifier;
      this.onClick = onClick;
      this.enabled = enabled;
      this.colors = colors;
   }

   @Override
   public Object invoke(Object receiver, Object composerArg, Object changedArg) {
      // Both branches always return Unit; they differ only in the receiver scope they cast to and
      // the UI they emit.
      switch(this.kind) {
      case 0: {
         ColumnScope cardScope = (ColumnScope)receiver;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         Intrinsics.checkNotNullParameter(cardScope, "$this$TvCard");
         // Skip recomposition when nothing changed
         if((changed & 17) == 16) {
            // Reached only when the changed flags report no change, so the whole group can be
            // skipped if the composer allows it.
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if(composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               break;
            }
         }

         // The nested instance copies every field and sets kind 1, so the inner layout sees the
         // same spec, colors, callback and modifier as this one.
         Common.container(androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, AppContainer.rememberComposableLambda(-1886846822, new SupportCardContent(this.spec, this.modifier, this.onClick, this.enabled, this.colors, 1), composer), composer, 3078, 6);
         break;
      }
      default: {
         BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope)receiver;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         Intrinsics.checkNotNullParameter(constraintsScope, "$this$BoxWithConstraints");
         int dirty = changed;
         // When the caller gave no stability bits for the scope, the composer is asked directly
         // and 4 (changed) or 2 (unchanged) is merged into dirty.
         if((changed & 6) == 0) {
            dirty = changed | (((ComposerImpl)composer).changed(constraintsScope)?4:2);
         }

         // The body is skipped only when the scope is known unchanged and the composer is
         // skipping; otherwise it is emitted in full.
         if((dirty & 19) != 18 || !((ComposerImpl)composer).getSkipping()) {
            ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
            ComposerImpl composerImpl = (ComposerImpl)composer;
            float fontScale = ((Density)composerImpl.consume(localDensity)).getFontScale();
            float scale = fontScale;
            // Font scales below 1 are raised to 1, so small text never enlarges the spacer, while
            // large text grows the subtracted card height and shrinks it.
            if(fontScale < 1.0F) {
               scale = 1.0F;
            }

            float spacerHeight = FaqComponents.imageSize;
            // Example: maxHeight 600, imageSize 100, cardHeight 200 and scale 1.5 give 600 - 100 -
            // 300 = 200, which may be negative on short screens before clamping.
            spacerHeight = BoxMeasures.maxHeight(constraintsScope) - spacerHeight - FaqComponents.cardHeight * scale;
            ComparableDp height = new ComparableDp(spacerHeight);
            ComparableDp minHeight = new ComparableDp(FaqComponents.iconSize);
            ComparableDp maxHeight = new ComparableDp(FaqComponents.heroSize);
            // The range is checked before clamping, so an iconSize larger than heroSize fails here
            // rather than giving an inverted clamp.
            if(minHeight.compareTo(maxHeight) > 0) {
               throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxHeight + " is less than minimum " + minHeight + '.');
            }

            // Clamp the top spacer between the minimum and maximum heights
            ComparableDp clampedHeight;
            // Example with min 40 and max 120: a height of 200 becomes 120, a height of -50
            // becomes 40, and a height of 80 stays 80.
            if(height.compareTo(minHeight) < 0) {
               clampedHeight = minHeight;
            } else if(height.compareTo(maxHeight) > 0) {
               clampedHeight = maxHeight;
            } else {
               clampedHeight = height;
            }

            Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // The outer column stacks children from the top and centers them horizontally.
            MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int outerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap outerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused, and each startNode is paired with an endNode below.
            composerImpl.startNode();
            if(composerImpl.getInserting()) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodeCalls.set(composerImpl, setMeasurePolicy, outerPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodeCalls.set(composerImpl, setLocals, outerLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only while inserting or when the remembered value differs,
            // so unchanged nodes are not updated again.
            if(composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), outerKeyHash)) {
               ComposeNodeCalls.setKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash);
            }

            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodeCalls.set(composerImpl, setModifier, outerModifier);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            CardSpec spec = this.spec;
            // Only the top edge gets padding, taken from the spec.
            columnModifier = PaddingModifiers.padding(columnModifier, 0.0F, spec.topPadding, 0.0F, 0.0F, 13);
            // Children of the inner column are separated by the spec's item spacing.
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(spec.itemSpacing), centerHorizontally, composerImpl, 48);
            int innerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap innerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startNode();
            if(composerImpl.getInserting()) {
               composerImpl.createNode(nodeFactory);
            } else {
               composerImpl.useNode();
            }

            ComposeNodeCalls.set(composerImpl, setMeasurePolicy, innerPolicy);
            ComposeNodeCalls.set(composerImpl, setLocals, innerLocals);
            if(composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), innerKeyHash)) {
               ComposeNodeCalls.setKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash);
            }

            ComposeNodeCalls.set(composerImpl, setModifier, innerModifier);
            // The spacer uses the clamped height, so the title starts lower on tall screens and
            // never moves above the minimum offset.
            Divider.VerticalSpacer(clampedHeight.value, null, composerImpl, 0, 2);
            ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography)composerImpl.consume(localTypography)).getHeadlineSmall();
            AppColors colors = this.colors;
            long titleColor = colors.textPrimary;
            // Title text uses the headline-small style, the primary text color and extra top
            // padding from the spec.
            ComposeCalls.text("\u0426\u0435\u043d\u0442\u0440 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438", PaddingModifiers.padding(modifierCompanion, 0.0F, spec.titleTopPadding, 0.0F, 0.0F, 13), titleColor, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composerImpl, 0, 3072, 57336);
            TextStyle bodyStyle = ((Typography)composerImpl.consume(localTypography)).getBodySmall();
            // Body text uses the body-small style and the secondary text color.
            ComposeCalls.text("\u0411\u044b\u0441\u0442\u0440\u044b\u0435 \u043e\u0442\u0432\u0435\u0442\u044b \u043d\u0430 \u043b\u044e\u0431\u044b\u0435 \u0432\u043e\u043f\u0440\u043e\u0441\u044b \u043e\u0442 \u043d\u0430\u0448\u0435\u0439 \u0441\u043b\u0443\u0436\u0431\u044b \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438", null, colors.textSecondary, 0L, null, 0L, null, new TextAlignment(3), 0L, 2, false, 3, 0, null, bodyStyle, composerImpl, 0, 3120, 54778);
            // Closes the inner column, so the spacer and button that follow become children of the
            // outer column.
            composerImpl.endNode();
            if(!(1.0F > 0.0F)) {
               throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }

            // A fill-enabled weight of 1 takes all leftover height in the outer column, keeping
            // the button at the bottom edge.
            Divider.Spacer(composerImpl, new LayoutWeightElement(1.0F, true));
            ImageVector chatIcon = VectorResources.get(composerImpl, R.drawable.ic_chat_bubble);
            float horizontalPadding = this.spec.horizontalPadding;
            // Built on the caller's modifier: horizontal padding from the spec, then full width,
            // then bottom padding equal to the item spacing.
            Modifier buttonModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(PaddingModifiers.padding(this.modifier, horizontalPadding, 0.0F, 2), 1.0F), 0.0F, 0.0F, 0.0F, this.spec.itemSpacing, 7);
            // The click callback and enabled flag pass through unchanged from the constructor.
            NavIcon.ActionButton("\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443", this.onClick, buttonModifier, this.enabled, false, chatIcon, true, null, null, false, false, null, composerImpl, 1572870, 6, 2960);
            // Closes the outer column opened by the first startNode.
            composerImpl.endNode();
         } else {
            ((ComposerImpl)composer).skipToGroupEnd();
         }
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
