/*
 * Reads the node constructor and four setter functions from ComposeUiNode.Companion once, when the
 * class loads, and offers each again under alias fields and getter methods. Layout code uses them
 * to create a layout node and then set its measure policy, resolved composition locals, compound
 * key hash and modifier. Every name for one operation yields the same function object.
 */
package app.core;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode.Companion's constructor and setters under the names some layouts read them by. */
public final class NodeOps {
    public static final Function0<ComposeUiNode> create = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();

    /**
     * These fields copy the ones above, so they must stay declared after them: static fields
     * initialize in text order, and Java rejects a simple-name read of a field declared later.
     */
    public static final Function0<ComposeUiNode> constructor = create;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = setPolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = setLocals;
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = setKeyHash;

    private NodeOps() {
    }

    public static Function0<ComposeUiNode> nodeFactory() {
        return create;
    }

    public static Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy() {
        return setPolicy;
    }

    public static Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap() {
        return setLocals;
    }

    public static Function2<ComposeUiNode, Integer, Unit> setKeyHash() {
        return setKeyHash;
    }

    public static Function2<ComposeUiNode, Modifier, Unit> setModifier() {
        return setModifier;
    }
}
