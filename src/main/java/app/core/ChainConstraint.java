/*
 * Positions a chain widget from the positions of its children in a graph of dependency points.
 * apply links the anchor point to one edge of each child's run: chainStyle 0 and 1 use the start
 * or end of the horizontal run, and 2 and 3 use the start or end of the vertical run. It also
 * makes the widget's own run start and end depend on the anchor. accept then resolves the anchor
 * to the smallest (styles 0 and 2) or largest (styles 1 and 3) child value plus the chain margin.
 * applyToWidget copies the result into x for styles 0 and 1, and into y otherwise.
 */
package app.core;

import java.util.ArrayList;

public final class ChainConstraint extends ConstraintBase {

    @Override
    public void apply() {
        LayoutWidget widget = this.widget;
        // A widget that is not a ChainWidget gets no links and its anchor stays unresolved.
        if (!(widget instanceof ChainWidget)) {
            return;
        }
        DependencyPoint anchor = this.anchor;
        anchor.resolved = true;
        ArrayList targets = anchor.dependencies;
        ChainWidget chain = (ChainWidget) widget;
        int style = chain.chainStyle;
        boolean skipGone = chain.skipGone;
        if (style == 0) {
            anchor.type = 4;
            for (int index = 0; index < chain.count; index++) {
                LayoutWidget child = chain.widgets[index];
                // A child is linked unless its visibility is 8 and skipGone is false; with
                // skipGone true, every child is linked.
                if (skipGone || child.visibility != 8) {
                    DependencyPoint point = child.horizontalRun.start;
                    point.dependents.add(anchor);
                    targets.add(point);
                }
            }
            // Makes the anchor a dependency of the widget's own start and end points, in both
            // directions.
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
            return;
        }
        if (style == 1) {
            anchor.type = 5;
            for (int index = 0; index < chain.count; index++) {
                LayoutWidget child = chain.widgets[index];
                if (skipGone || child.visibility != 8) {
                    DependencyPoint point = child.horizontalRun.end;
                    point.dependents.add(anchor);
                    targets.add(point);
                }
            }
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
            return;
        }
        if (style == 2) {
            anchor.type = 6;
            for (int index = 0; index < chain.count; index++) {
                LayoutWidget child = chain.widgets[index];
                if (skipGone || child.visibility != 8) {
                    DependencyPoint point = child.verticalRun.start;
                    point.dependents.add(anchor);
                    targets.add(point);
                }
            }
            addDependency(this.widget.verticalRun.start);
            addDependency(this.widget.verticalRun.end);
            return;
        }
        // A style outside 0 to 3 leaves the anchor type unchanged and adds no links, although the
        // anchor is already marked resolved.
        if (style == 3) {
            anchor.type = 7;
            for (int index = 0; index < chain.count; index++) {
                LayoutWidget child = chain.widgets[index];
                if (skipGone || child.visibility != 8) {
                    DependencyPoint point = child.verticalRun.end;
                    point.dependents.add(anchor);
                    targets.add(point);
                }
            }
            addDependency(this.widget.verticalRun.start);
            addDependency(this.widget.verticalRun.end);
        }
    }

    @Override
    public void applyToWidget() {
        LayoutWidget widget = this.widget;
        if (!(widget instanceof ChainWidget)) {
            return;
        }
        int style = ((ChainWidget) widget).chainStyle;
        DependencyPoint anchor = this.anchor;
        // Styles 0 and 1 use horizontal runs, so the resolved value is an x position; every other
        // style writes y.
        if (style == 0 || style == 1) {
            this.widget.x = anchor.value;
        } else {
            this.widget.y = anchor.value;
        }
    }

    @Override
    public final void clear() {
        this.pending = null;
        this.anchor.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    @Override
    public final void accept(Action tm) {
        ChainWidget chainWidget = (ChainWidget) this.widget;
        int style = chainWidget.chainStyle;
        DependencyPoint anchor = this.anchor;
        // min starts at -1 as an "unset" marker, so the first value is always taken. For example,
        // child values 10, 4 and 7 with margin 2 resolve style 0 to 6 and style 1 to 12. With no
        // dependencies, style 0 resolves to margin - 1 and style 1 to margin.
        int min = -1;
        int max = 0;
        for (DependencyPoint dependency : (ArrayList<DependencyPoint>) anchor.dependencies) {
            int value = dependency.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Styles 0 and 2 linked child start points and take the minimum; styles 1 and 3 linked end
        // points and take the maximum.
        if (style == 0 || style == 2) {
            anchor.resolve(min + chainWidget.margin);
        } else {
            anchor.resolve(max + chainWidget.margin);
        }
    }

    public ChainConstraint(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Links both ways: vm is added to the anchor's dependents and the anchor is added to vm's
     * dependencies.
     */
    public final void addDependency(DependencyPoint vm) {
        DependencyPoint anchor = this.anchor;
        anchor.dependents.add(vm);
        vm.dependencies.add(anchor);
    }
}
