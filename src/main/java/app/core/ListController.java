package app.core;

/** The one-screen paywall's list click: called with the item (a payment method) chosen in the scrolled list. */
public interface ListController extends kotlin.jvm.functions.Function1 {
}
