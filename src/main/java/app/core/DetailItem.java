package app.core;

/** The home offer as the home card shows it: title, subtitle, description and the status text. */
public final class DetailItem {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String statusText;

    public DetailItem(String title, String subtitle, String description, String statusText) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.statusText = statusText;
    }
}
