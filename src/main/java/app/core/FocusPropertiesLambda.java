package app.core;

public final class FocusPropertiesLambda implements Function1 {

    public final int mode;

    public FocusPropertiesLambda(int mode) {
        this.mode = mode;
    }

    @Override // Kotlin stdlib
    public final Object invoke(Object obj) {
        FocusScope properties = (FocusScope) obj;
        Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
        // Only mode 0 sets the exit to Cancel; any other mode leaves the properties unchanged.
        if (mode == 0) {
            FocusRequester cancel = FocusRequester.Cancel;
            properties.setExit(cancel);
        }
        return Unit.INSTANCE;
    }
}
