package app.core;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import io.zallator.mobile.api.models.HomeOfferConfig;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.viewmodel.VPNViewModel;

/**
 * The home offer (the config's home_offer) for users without a subscription: buildOffer reads it,
 * OfferScreen shows it beside the home card as a TvCard (CardContentLambda kind 1: the title, the
 * benefits with their icons, the trust line, the button and the price line).
 */
public final class OfferScreenKt {
    /** The benefit icon's box, its corners, the icon in it and the card's side column, in dp. */
    public static final float iconSize = 40;
    public static final float smallSpacing = 8;
    public static final float sectionSpacing = 24;
    public static final float cardWidth = 320;

    private OfferScreenKt() {
    }

    public static DetailItem buildOffer(VPNViewModel viewModel, Composer composer) {
        MainConfig config = viewModel.mainConfigLive.getValue();
        HomeOfferConfig offer = config != null ? config.getHomeOffer() : null;
        if (offer == null || !Boolean.TRUE.equals(offer.getEnabled()) || Boolean.TRUE.equals(viewModel.activeSubscriptionLive.getValue())) {
            return null;
        }
        java.util.List<kotlin.Pair<String, String>> benefits = new java.util.ArrayList<>();
        if (offer.getBenefits() != null) {
            for (io.zallator.mobile.api.models.HomeOfferBenefit benefit : offer.getBenefits()) {
                if (benefit.getText() != null) benefits.add(new kotlin.Pair<>(benefit.getIcon(), benefit.getText()));
            }
        }
        return new DetailItem(offer.getTitle(), offer.getPriceLine(), offer.getTrust(), offer.getStatus(), benefits,
                offer.getCta() != null ? offer.getCta() : "Оформить подписку");
    }

    public static boolean isSubscriptionActive(Context context, VPNViewModel viewModel) {
        return !Boolean.FALSE.equals(viewModel.activeSubscriptionLive.getValue());
    }

    /** The offer's card on [modifier] while there is an offer; its button runs [onDismiss] (the home screen's way to the paywall). */
    public static void OfferScreen(int changed, Composer composer, Object onDismiss, Modifier modifier, VPNViewModel viewModel) {
        DetailItem offer = buildOffer(viewModel, composer);
        composer.startReplaceGroup(offer == null ? 1736254062 : 1736254063);
        if (offer != null) {
            CardContentLambda body = new CardContentLambda((CardSpec) composer.consume(LocalDimens.current),
                    offer, (ThemeColors) composer.consume(ColorSchemes.schemeCache), (VoidAction) onDismiss);
            // Beside the home card, as wide as it (both weigh 1 in the row).
            CardPartsKt.TvCard(modifier.then(WeightModifiers.weight(1.0F)), body, composer, 0);
        }
        composer.endReplaceGroup();
    }
}
