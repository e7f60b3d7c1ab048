/*
 * Looks up three hidden AbsListView and AdapterView methods by reflection once, at class load, and
 * makes each one accessible. When a lookup throws NoSuchMethodException, the lookups after it are
 * never tried and stay null, while earlier ones keep their Method. Callers therefore need to check
 * reflectionAvailable before invoking any of the three.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    public static final boolean reflectionAvailable;
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    // looks up hidden list view methods; the flag stays false when a lookup fails
    static {
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        boolean available;
        try {
            // The parameter types must match the hidden signature exactly (int, View, boolean,
            // float, float), or the lookup throws and the flag ends false.
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setNextSelectedPositionInt.setAccessible(true);
            available = true;
        } catch (NoSuchMethodException unused) {
            available = false;
        }
        // The static finals are assigned once, after the try, so each gets a value on both the
        // success and the failure path.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionAvailable = available;
    }
}
