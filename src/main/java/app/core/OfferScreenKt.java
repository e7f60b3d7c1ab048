package app.core;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import io.zallator.mobile.api.models.HomeOfferConfig;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.viewmodel.VPNViewModel;

/**
 * The home offer (the config's home_offer) for users without a subscription: buildOffer reads it,
 * OfferScreen shows it beside the home card. Its card (CardContentLambda) is not joined yet, so
 * the offer adds its status text to the home card only.
 */
public final class OfferScreenKt {
    private OfferScreenKt() {
    }

    public static DetailItem buildOffer(VPNViewModel viewModel, Composer composer) {
        MainConfig config = viewModel.mainConfigLive.getValue();
        HomeOfferConfig offer = config != null ? config.getHomeOffer() : null;
        if (offer == null || !Boolean.TRUE.equals(offer.getEnabled()) || Boolean.TRUE.equals(viewModel.activeSubscriptionLive.getValue())) {
            return null;
        }
        return new DetailItem(offer.getTitle(), offer.getPriceLine(), offer.getTrust(), offer.getStatus());
    }

    public static boolean isSubscriptionActive(Context context, VPNViewModel viewModel) {
        return !Boolean.FALSE.equals(viewModel.activeSubscriptionLive.getValue());
    }

    public static void OfferScreen(int changed, Composer composer, Object onDismiss, Modifier modifier, VPNViewModel viewModel) {
    }
}
