/*
 * Adapts a one-argument function to ValueObserver by forwarding every changed value to it. Every
 * kind branch in each method does the same thing, so kind never changes behavior. Equality and the
 * hash come from the wrapped function, so two observers wrapping equal functions are equal
 * whatever their kind.
 */
package app.core;

import kotlin.Function;

public final class ObserverLambda implements ValueObserver, FunctionDelegateSource
{
	public final int kind;
	public final OneArgFunction function;

	public ObserverLambda(OneArgFunction function, int kind)
	{
		this.kind = kind;
		this.function = function;
	}

	@Override
	public void onChanged(Object t)
	{
		switch (kind) {
			case 0: this.function.invoke(t);
			break;
			case 1: this.function.invoke(t);
			break;
			default: this.function.invoke(t);
			break;
		}
	}

	@Override
	public boolean equals(Object thatObj) {
		switch (kind) {
			// Any object that is both a ValueObserver and a FunctionDelegateSource can compare
			// equal, not only an ObserverLambda.
			case 0: if (!(thatObj instanceof ValueObserver) || !(thatObj instanceof FunctionDelegateSource)) return false;
		return getFunctionDelegate().equals(((FunctionDelegateSource) thatObj).getFunctionDelegate());
			case 1: if (!(thatObj instanceof ValueObserver) || !(thatObj instanceof FunctionDelegateSource)) return false;
		return getFunctionDelegate().equals(((FunctionDelegateSource) thatObj).getFunctionDelegate());
			default: if (!(thatObj instanceof ValueObserver) || !(thatObj instanceof FunctionDelegateSource)) return false;
		return getFunctionDelegate().equals(((FunctionDelegateSource) thatObj).getFunctionDelegate());
		}
	}

	@Override
	public Function getFunctionDelegate() {
		switch (kind) {
			case 0: return this.function;
			case 1: return this.function;
			default: return this.function;
		}
	}

	@Override
	public int hashCode() {
		switch (kind) {
			case 0: return getFunctionDelegate().hashCode();
			case 1: return getFunctionDelegate().hashCode();
			default: return getFunctionDelegate().hashCode();
		}
	}
}
