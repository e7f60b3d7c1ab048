/*
 * Holds two Compose states: primaryState starts at 0 and secondaryState starts at null.
 */
package app.core;

import androidx.compose.runtime.MutableState;

public final class StateHolder {
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public StateHolder() {
        Boolean initialFlag = Boolean.FALSE;
        VpnSettingsUtils.createState(initialFlag);
        VpnSettingsUtils.createState(null);
        VpnSettingsUtils.createState(initialFlag);
        Integer initialValue = 0;
        // Under structural equality, writing a value equal to the current one is not treated as a
        // change.
        androidx.compose.runtime.SnapshotMutationPolicy policy = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
        this.primaryState = VpnSettingsUtils.createMutableState(initialValue, policy);
        this.secondaryState = VpnSettingsUtils.createMutableState(null, policy);
        VpnSettingsUtils.createState(initialValue);
    }

    /** The holder VpnHelpers.createDefaultState makes; its states start as above whatever [initial] is. */
    public StateHolder(Object initial) {
        this();
    }
}
