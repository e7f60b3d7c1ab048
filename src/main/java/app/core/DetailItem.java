package app.core;

import java.util.List;

/**
 * The home offer as the home screen shows it: title, subtitle (the price line), description, the
 * status text, the benefits (icon key and text pairs) and the button's text.
 */
public final class DetailItem {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String statusText;
    public final List details;
    public final String cta;

    public DetailItem(String title, String subtitle, String description, String statusText, List details, String cta) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.statusText = statusText;
        this.details = details;
        this.cta = cta;
    }
}
