/*
 * Immutable value of twelve fields: ten display strings and two flags, showPlanCard and canCancel.
 * The constructor checks its arguments, and equals, hashCode and toString cover every field.
 */
package app.core;

public final class SubPanelUi {
    public final String state;
    public final String title;
    public final String subtitle;
    public final String planName;
    public final String price;
    public final String billingPeriod;
    /**
     * The constructor does not null-check this string, so it may be null.
     */
    public final String accessLabel;
    public final String accessValue;
    public final boolean showPlanCard;
    public final boolean canCancel;
    public final String ctaText;
    public final String ctaAction;

    public SubPanelUi(String state, String title, String subtitle,
                      String planName, String price, String billingPeriod,
                      String accessLabel, String accessValue,
                      boolean showPlanCard, boolean canCancel,
                      String ctaText, String ctaAction) {
        // Every string argument except accessLabel is checked here, and a null fails before any
        // field is set.
        Checks.checkNotNullParameter(state, "state");
        Checks.checkNotNullParameter(title, "title");
        Checks.checkNotNullParameter(subtitle, "subtitle");
        Checks.checkNotNullParameter(planName, "planName");
        Checks.checkNotNullParameter(price, "price");
        Checks.checkNotNullParameter(billingPeriod, "billingPeriod");
        Checks.checkNotNullParameter(accessValue, "accessValue");
        Checks.checkNotNullParameter(ctaText, "ctaText");
        Checks.checkNotNullParameter(ctaAction, "ctaAction");
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.planName = planName;
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.accessLabel = accessLabel;
        this.accessValue = accessValue;
        this.showPlanCard = showPlanCard;
        this.canCancel = canCancel;
        this.ctaText = ctaText;
        this.ctaAction = ctaAction;
    }

    @Override
    public final boolean equals(Object other) {
        // A shortcut for identical references; the field-by-field test below would give the same
        // answer.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubPanelUi)) {
            return false;
        }
        SubPanelUi it = (SubPanelUi)other;
        // Strings are compared through Checks.areEqual in declaration order, with the two booleans
        // compared directly. The first mismatch ends the test.
        return Checks.areEqual(this.state, it.state) && Checks.areEqual(this.title, it.title) && Checks.areEqual(this.subtitle, it.subtitle) && Checks.areEqual(this.planName, it.planName) && Checks.areEqual(this.price, it.price) && Checks.areEqual(this.billingPeriod, it.billingPeriod) && Checks.areEqual(this.accessLabel, it.accessLabel) && Checks.areEqual(this.accessValue, it.accessValue) && this.showPlanCard == it.showPlanCard && this.canCancel == it.canCancel && Checks.areEqual(this.ctaText, it.ctaText) && Checks.areEqual(this.ctaAction, it.ctaAction);
    }

    @Override
    public final int hashCode() {
        // The hash starts from state.hashCode() times 31 and folds in each later field in
        // declaration order, the booleans included. ctaAction's hash is added at the end rather
        // than folded in. Because title, accessLabel and the rest go through HashUtils rather than
        // a direct hashCode() call, only state and ctaAction are dereferenced here.
        return this.ctaAction.hashCode() + HashUtils.hashCombine(HashUtils.hashCombineFlag(HashUtils.hashCombineFlag(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(this.state.hashCode() * 31, 31, this.title), 31, this.subtitle), 31, this.planName), 31, this.price), 31, this.billingPeriod), 31, this.accessLabel), 31, this.accessValue), this.showPlanCard, 31), this.canCancel, 31), 31, this.ctaText);
    }

    @Override
    public final String toString() {
        // The result has the form SubPanelUi(state=..., title=..., ..., ctaAction=...) with each
        // label written before its value. A null accessLabel is handed to the same helper as the
        // other strings.
        final StringBuilder builder = NodeTools.buildToString("SubPanelUi(state=", this.state, ", title=", this.title, ", subtitle=");
        NodeTools.appendFields(builder, this.subtitle, ", planName=", this.planName, ", price=");
        NodeTools.appendFields(builder, this.price, ", billingPeriod=", this.billingPeriod, ", accessLabel=");
        NodeTools.appendFields(builder, this.accessLabel, ", accessValue=", this.accessValue, ", showPlanCard=");
        builder.append(this.showPlanCard);
        builder.append(", canCancel=");
        builder.append(this.canCancel);
        builder.append(", ctaText=");
        builder.append(this.ctaText);
        builder.append(", ctaAction=");
        builder.append(this.ctaAction);
        builder.append(")");
        return builder.toString();
    }
}
