package app.core;

public interface FunctionDelegateSource {
   Callback2 getFunctionDelegate();
}
