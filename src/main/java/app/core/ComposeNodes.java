/*
 * Reads ComposeUiNode.Companion's node constructor and its four setters once, into the first five
 * fields. These setters apply the measure policy, the resolved composition locals, the compound
 * key hash and the modifier. Every later field is a plain reference to one of those five, so any
 * two fields of the same generic type hold the identical function object and callers may use them
 * interchangeably. A field's type tells which one it carries: Function0 is the constructor, and
 * the second type argument of a Function2 names the value that setter applies. Nothing here is
 * mutable or per-instance.
 */
package app.core;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode.Companion's constructor and setters under the names the layouts read them by. Inlined
 * layouts set a node's measure policy, its resolved composition locals, its compound key hash and its
 * modifier; whatever a screen calls the setter, it is the one of these it passes the value of.
 */
public final class ComposeNodes {
    public static final Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
    /**
     * Aliases must stay below the field they copy. Java runs static initializers in textual order,
     * so an alias moved above its source would fail to compile or, if reached through the class
     * name, read null.
     */
    public static final Function0<ComposeUiNode> nodeConstructor = nodeFactory;
    /** The resolved composition locals' setter (the screens that call it setDensity pass the locals map). */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setDensity = setCompositionLocalMap;
    public static final Function2<ComposeUiNode, Integer, Unit> setUpdater = setCompositeKeyHash;
    public static final Function0<ComposeUiNode> constructor = nodeFactory;
    public static final Function2<ComposeUiNode, Integer, Unit> updater = setCompositeKeyHash;
    /**
     * Typed Function2<ComposeUiNode, Integer, Unit>, this is the compound key hash setter and
     * takes the hash as its value.
     */
    public static final Function2<ComposeUiNode, Integer, Unit> setLayoutDirection = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLayoutScope = setCompositionLocalMap;

    /**
     * Private, so the class serves only as a holder of static fields.
     */
    private ComposeNodes() {
    }

    public static final Function0<ComposeUiNode> factory = nodeFactory;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals = setCompositionLocalMap;
    public static final Function2<ComposeUiNode, Integer, Unit> SetCompositeKeyHash = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = setModifier;

    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setScope = setCompositionLocalMap;
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = setCompositeKeyHash;

    public static final Function0<ComposeUiNode> Constructor = nodeFactory;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetDensity = setCompositionLocalMap;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetCompositionLocals = setCompositionLocalMap;
    /**
     * The one-letter fields repeat the first block: b is the constructor, f the measure policy
     * setter, e the composition locals setter, g the key hash setter and d the modifier setter.
     */
    public static final Function0<ComposeUiNode> b = nodeFactory;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e = setCompositionLocalMap;
    public static final Function2<ComposeUiNode, Integer, Unit> g = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, Unit> d = setModifier;

    /** The node setters under the names the tab rail (RootPicker) uses. */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = nodeFactory;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_DENSITY = setCompositionLocalMap;
    /**
     * SET_RESET is the key hash setter, so the tab rail passes it an Integer hash.
     */
    public static final Function2<ComposeUiNode, Integer, Unit> SET_RESET = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = setModifier;
}
