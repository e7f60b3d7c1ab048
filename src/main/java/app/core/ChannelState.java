package app.core;

/** The failed state of a channel result (kotlinx.coroutines' ChannelResult.Failed, R8 renamed); ClosedState is its closed form. */
public abstract class ChannelState {
}
