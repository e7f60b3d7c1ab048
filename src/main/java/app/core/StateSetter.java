package app.core;

import app.core.cd0;
import app.core.s01;
import app.core.sy3;

public final class StateSetter implements s01 {
    public final int kind;
    public final MutableValue state;

    public StateSetter(MutableValue state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a(Object value, cd0 continuation) {
        switch (kind) {
            case 0:
                state.setValue(value);
                return sy3.a;
            default:
                state.setValue(value);
                return sy3.a;
        }
    }
}
