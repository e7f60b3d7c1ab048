/*
 * Stores an enabled flag, eight i21 references and two w51 callbacks for the FocusScope interface.
 * Each setter only assigns its field, with no check or notification, so the last call wins and a
 * null is kept as given. stateB, stateC, stateH and stateI have no setter in this class.
 */
package app.core;

public final class FlowState implements FocusScope {
    public boolean enabled;
    public i21 stateB;
    public i21 stateC;
    public i21 stateD;
    public i21 stateE;
    public i21 stateF;
    public i21 stateG;
    public i21 stateH;
    public i21 stateI;
    public w51 onChange;
    public w51 onError;

    @Override
    public final void setStateG(i21 focusRequester) {
        this.stateG = focusRequester;
    }

    @Override
    public final void setStateF(i21 focusRequester) {
        this.stateF = focusRequester;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void setOnChange(w51 callback) {
        this.onChange = callback;
    }

    @Override
    public final void setStateE(i21 focusRequester) {
        this.stateE = focusRequester;
    }

    @Override
    public final void setStateD(i21 focusRequester) {
        this.stateD = focusRequester;
    }

    /**
     * This compiles only because LambdaAdapter is assignable to the w51 field type.
     */
    @Override
    public final void setOnError(LambdaAdapter lambdaAdapter) {
        this.onError = lambdaAdapter;
    }
}
