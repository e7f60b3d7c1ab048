package app.core;

/** An action of the subscription card's menu: its type (buy, support, ...) and the subscription status it was offered for. */
public final class MenuAction {
    public final String type;
    public final String status;

    public MenuAction(String type, String status) {
        this.type = type;
        this.status = status;
    }
}
