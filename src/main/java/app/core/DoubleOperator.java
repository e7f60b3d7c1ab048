package app.core;

public interface DoubleOperator {
    /**
     * Applies an operator to a double operand and returns a double result.
     *
     * @param value the operand
     * @return the operator result
     */
    double applyAsDouble(double value);
}
