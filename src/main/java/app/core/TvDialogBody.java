/*
 * Compose body of a TV dialog, run in the column scope of a dialog shell. A weighted, scrollable
 * column shows an optional icon, a centred title and an optional subtitle. A full-width column
 * below holds either an input field or a primary button, plus an optional cancel button. Sizes
 * come from the CardSpec, and colours, texts, callbacks and focus requesters come from the
 * constructor. A remembered DialogFocusEffect built from isVisible and both focus requesters is
 * launched last.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement.Vertical;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import io.zallator.mobile.site.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.ComposedModifierKt;

public final class TvDialogBody implements Function3 {
   public final CardSpec theme;
   public final ScrollState viewModel;
   public final boolean isVisible;
   public final ImageVector icon;
   public final boolean isSelected;
   public final ColorScheme colors;
   public final String title;
   public final String subtitle;
   public final FocusRequester inputFocus;
   public final String inputValue;
   public final VoidAction onValueChange;
   public final boolean hasCancel;
   public final String cancelText;
   public final FocusRequester buttonFocus;
   public final VoidAction onCancel;

   public TvDialogBody(CardSpec theme, ScrollState viewModel, boolean isVisible, ImageVector icon, boolean isSelected, ColorScheme colors, String title, String subtitle, FocusRequester inputFocus, String inputValue, VoidAction onValueChange, boolean hasCancel, String cancelText, FocusRequester buttonFocus, VoidAction onCancel) {
      this.theme = theme;
      this.viewModel = viewModel;
      this.isVisible = isVisible;
      this.icon = icon;
      this.isSelected = isSelected;
      this.colors = colors;
      this.title = title;
      this.subtitle = subtitle;
      this.inputFocus = inputFocus;
      this.inputValue = inputValue;
      this.onValueChange = onValueChange;
      this.hasCancel = hasCancel;
      this.cancelText = cancelText;
      this.buttonFocus = buttonFocus;
      this.onCancel = onCancel;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      CardSpec theme = this.theme;
      float spacing = theme.spacing;
      ColumnScope scope = (ColumnScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter(scope, "$this$TvDialogShell");
      // If changed carries neither bit of 6, the composer is asked whether scope changed and 4 or
      // 2 is ORed in. The mask 0x13 then keeps only the 1, 2 and 16 bits.
      int dirty = ((changed & 6) == 0 ? changed | (((ComposerImpl)composer).changed(scope) ? 4 : 2) : changed) & 0x13;
      Unit unit = Unit.INSTANCE;
      // 18 (2 plus 16) is the only value for which a skipping composer jumps to the group end, and
      // nothing below is emitted.
      if (dirty == 18) {
         ComposerImpl skipping = (ComposerImpl)composer;
         if (skipping.getSkipping()) {
            skipping.skipToGroupEnd();
            return unit;
         }
      }

      Arrangement.Vertical topArrangement = Arrangements.top;
      float inputWidth = theme.inputWidth;
      Vertical spaced = Arrangements.spacedBy(spacing);
      Alignment.Horizontal horizontal = Alignments.centerHorizontally;
      Modifier.Companion modifier = Modifier.Companion;
      // Weight 1 with fill false gives this column the height the shell has left after its
      // unweighted children. The fade is applied before verticalScroll, so long content scrolls
      // inside that space.
      Modifier scoped = scope.weight(modifier, 1f, false);
      ProvidableCompositionLocal localColors = ColorSchemes.schemeCache;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      // The fade colour is the secondary colour read from the composition local in
      // ColorSchemes.schemeCache, not from the colors field.
      long fadeColor = ((ColorScheme)composerImpl.consume(localColors)).secondary;
      ScrollState scrollState = this.viewModel;
      Modifier columnModifier = Widgets.verticalScroll(TvFades.tvOverflowFade(scoped, scrollState, fadeColor, 2), scrollState);
      MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spaced, horizontal, composerImpl, 48);
      int keyHash = composerImpl.getCompoundKeyHash();
      CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
      Function0 factory = ComposeNodes.nodeFactory;
      // Each layout node follows the same order: start the node, create it when inserting or reuse
      // it otherwise, then set the measure policy, the local map, the key hash only when needed,
      // and the modifier. The node is ended after its children.
      composerImpl.startNode();
      if (composerImpl.getInserting()) {
         composerImpl.createNode(factory);
      } else {
         composerImpl.useNode();
      }

      Function2 setPolicy = ComposeNodes.setMeasurePolicy;
      Updater.set(composerImpl, setPolicy, columnPolicy);
      Function2 setLocalMap = ComposeNodes.setCompositionLocalMap;
      Updater.set(composerImpl, setLocalMap, localMap);
      Function2 setKeyHash = ComposeNodes.setCompositeKeyHash;
      // The compound key hash is written only on first insertion or when the remembered value
      // differs from it.
      if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
         Bezier.reconcileNode(keyHash, composerImpl, keyHash, setKeyHash);
      }

      Function2 setModifier = ComposeNodes.setModifier;
      Updater.set(composerImpl, setModifier, materialized);
      ImageVector icon = this.icon;
      boolean selected = this.isSelected;
      ColorScheme colors = this.colors;
      if (icon != null) {
         // Each optional part sits in a replace group with its own key, and the absent case still
         // opens and closes a group, so the group structure stays aligned when the icon appears or
         // disappears.
         composerImpl.startReplaceGroup(1708226282);
         long tint;
         // The icon tint is accent when isSelected and content otherwise; the icon is sized to
         // theme.iconSize.
         if (selected) {
            tint = colors.accent;
         } else {
            tint = colors.content;
         }

         IconRenderer.draw(icon, null, LayoutModifiers.size(modifier, theme.iconSize), tint, composerImpl, 48, 0);
      } else {
         composerImpl.startReplaceGroup(1703382191);
      }

      composerImpl.endReplaceGroup();
      ProvidableCompositionLocal localTypography = Typographies.localTypography;
      // The title uses headlineSmall from the local Typography in the default colour; the subtitle
      // below uses bodyMedium in colors.secondary.
      TextStyle headline = ((Typography)composerImpl.consume(localTypography)).getHeadlineSmall();
      TextSemantics centered = new TextSemantics(3);
      ComposeCalls.text(this.title, null, 0L, 0L, null, 0L, null, centered, 0L, 0, false, 0, 0, null, headline, composerImpl, 0, 0, 65022);
      String subtitle = this.subtitle;
      if (subtitle != null) {
         composerImpl.startReplaceGroup(1708719120);
         TextStyle body = ((Typography)composerImpl.consume(localTypography)).getBodyMedium();
         ComposeCalls.text(subtitle, null, colors.secondary, 0L, null, 0L, null, new TextSemantics(3), 0L, 0, false, 0, 0, null, body, composerImpl, 0, 0, 65018);
      } else {
         composerImpl.startReplaceGroup(1703382191);
      }

      composerImpl.endReplaceGroup();
      composerImpl.endNode();
      // The second column fills the full width, is spaced by the same theme spacing and is padded
      // with theme.gap. It is built through the same node steps as the first.
      Modifier rowModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, theme.gap, 0.0F, 0.0F, 13);
      MeasurePolicy rowPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(spacing), horizontal, composerImpl, 48);
      int rowKeyHash = composerImpl.getCompoundKeyHash();
      CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
      Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
      composerImpl.startNode();
      if (composerImpl.getInserting()) {
         composerImpl.createNode(factory);
      } else {
         composerImpl.useNode();
      }

      Updater.set(composerImpl, setPolicy, rowPolicy);
      Updater.set(composerImpl, setLocalMap, rowLocalMap);
      if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
         Bezier.reconcileNode(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
      }

      Updater.set(composerImpl, setModifier, rowMaterialized);
      FocusRequester inputFocus = this.inputFocus;
      String inputValue = this.inputValue;
      VoidAction onValueChange = this.onValueChange;
      boolean hasCancel = this.hasCancel;
      // isSelected chooses the control. When selected, it is a NavIcon.Item sized inputWidth by
      // inputHeight, bound to inputValue and onValueChange. Otherwise it is a primary button
      // labelled with inputValue that calls onValueChange and receives !hasCancel as a flag. Both
      // attach inputFocus.
      if (selected) {
         composerImpl.startReplaceGroup(-1273488263);
         Edge edge = EdgeDefaults.defaultEdge;
         NavIcon.Item(inputValue, onValueChange, LayoutModifiers.height(LayoutModifiers.width(androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, inputFocus), inputWidth), theme.inputHeight), false, false, null, true, edge, composerImpl, 14155776, 56);
         composerImpl.endReplaceGroup();
      } else {
         composerImpl.startReplaceGroup(-1272814354);
         Widgets.primaryButton(inputValue, onValueChange, androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, inputFocus), new DpValue(inputWidth), !hasCancel, false, composerImpl, 0, 96);
         composerImpl.endReplaceGroup();
      }

      FocusRequester buttonFocus = this.buttonFocus;
      // With hasCancel, a secondary button of inputWidth runs onCancel with buttonFocus attached.
      if (hasCancel) {
         composerImpl.startReplaceGroup(-1272474873);
         String cancelText = this.cancelText;
         // A null cancelText falls back to the tv_common_cancel string resource, read inside its
         // own replace group.
         if (cancelText == null) {
            composerImpl.startReplaceGroup(-456687259);
            cancelText = StringResources.get(composerImpl, R.string.tv_common_cancel);
         } else {
            composerImpl.startReplaceGroup(-456687724);
         }

         composerImpl.endReplaceGroup();
         Modifier buttonModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, buttonFocus);
         DpValue buttonWidth = new DpValue(inputWidth);
         Widgets.secondaryButton(cancelText, this.onCancel, buttonModifier, buttonWidth, composerImpl, 0, 0);
      } else {
         composerImpl.startReplaceGroup(-1279402970);
      }

      composerImpl.endReplaceGroup();
      composerImpl.endNode();
      boolean visible = this.isVisible;
      // The DialogFocusEffect is rebuilt only when isVisible changes or nothing has been
      // remembered yet. It is then passed with Unit as the key to LaunchedEffect.
      boolean visibleChanged = composerImpl.changed(visible);
      Object effect = composerImpl.rememberedValue();
      if (visibleChanged || effect == Composers.Empty) {
         effect = new DialogFocusEffect(visible, buttonFocus, inputFocus, null);
         composerImpl.updateRememberedValue(effect);
      }

      EmptySerializers.LaunchedEffect(composerImpl, (Function2)effect, unit);
      return unit;
   }
}
