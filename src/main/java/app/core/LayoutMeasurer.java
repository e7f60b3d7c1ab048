package app.core;

public interface LayoutMeasurer extends ModifierPart {
    MeasuredResult measure(MeasuringScope measuringScope, MeasurableNode node, long limits);
}
