/*
 * Drives a tunnel through four child controllers that the constructor registers: a network
 * tracker, a wake-lock manager, a route controller and a DnsController. setState is the main entry
 * point. When the state really changes, it launches a coroutine for an active state, hands itself
 * to CoroutineRunner.run if attached, swaps the placeholder held on the current network, pushes
 * the peer to the route node or clears it, and acquires or releases a ref-counted wake-lock scope.
 * setNetwork moves the tracker to another network and releases the old placeholder first.
 * configure reads the stored state to write the enabled flag and a route rule.
 */
package app.core;

public final class TunnelController extends ControllerBase implements NetworkAware, ConfigurableNode, ResourceHolder, StateAware {
    public TunnelState state;
    public final NetworkTracker networkTracker;
    public final WakeLockManager wakeLock;
    public final RouteController routeController;

    /**
     * Each child goes through addChild before it is kept in its final field. The DnsController is
     * registered but kept in no field, so this class never reaches it again.
     */
    public TunnelController(LeaseChannel network) {
        NetworkTracker networkTracker = new NetworkTracker();
        networkTracker.network = network;
        addChild(networkTracker);
        this.networkTracker = networkTracker;
        WakeLockManager wakeLockManager = new WakeLockManager();
        addChild(wakeLockManager);
        this.wakeLock = wakeLockManager;
        RouteController routeController = new RouteController();
        addChild(routeController);
        this.routeController = routeController;
        addChild(new DnsController());
    }

    @Override
    public final void attach(PeerSession peerSession) {
        this.routeController.attach(peerSession);
    }

    /**
     * Returns early when the network is equal by Intrinsics.areEqual. Otherwise any placeholder on
     * the old network is released through an EventDecrementD. The new network then starts without
     * a placeholder until setState creates one.
     */
    public final void setNetwork(LeaseChannel network) {
        NetworkTracker networkTracker = this.networkTracker;
        if (Intrinsics.areEqual(networkTracker.network, network)) {
            return;
        }
        LeaseChannel leaseChannel = networkTracker.network;
        if (leaseChannel != null && networkTracker.placeholder != null) {
            networkTracker.attachTo(leaseChannel, new EventDecrementD(networkTracker.placeholder));
        }
        networkTracker.placeholder = null;
        networkTracker.network = network;
    }

    @Override
    public final void configure(ConfigBuilder configBuilder) {
        TunnelState tunnelState = this.state;
        // A null state counts as inactive, so configure can run before the first setState.
        boolean active = tunnelState != null ? tunnelState.isActive() : false;
        ConfigEntry[] configEntries = ConfigTable.loopbackAddresses;
        ConfigFlag enabledFlag = ConfigFactory.enabled;
        ConfigEntry configEntry = ConfigTable.loopbackAddresses[4];
        enabledFlag.apply(configBuilder, active);
        ConfigRule configRule = new ConfigRule(8, this);
        configBuilder.put(ConfigKeys.ROUTES, new ConfigValue(null, configRule));
    }

    @Override
    public final void setState(TunnelState tunnelState) {
        // Equal states return early, so repeating a state does not relaunch the coroutine or churn
        // placeholders and wake locks.
        if (Intrinsics.areEqual(this.state, tunnelState)) {
            return;
        }
        boolean active = tunnelState.isActive();
        if (active) {
            // The launch happens whenever the new state is active, including a switch from one
            // active state to another.
            CoroutineBuilders.launch(getScope(), null, new TunnelLaunch(this, null, 4), 3);
        }
        if (this.attached) {
            CoroutineRunner.run(this);
        }
        NetworkTracker networkTracker = this.networkTracker;
        LeaseChannel leaseChannel = networkTracker.network;
        // With no network, no placeholder is attached or released, and the tracker keeps whatever
        // placeholder it already had.
        if (leaseChannel != null) {
            // While active, the previous placeholder is released before a fresh one is attached
            // and remembered, so the tracker holds at most one. An inactive state only releases.
            if (active) {
                Placeholder placeholder = networkTracker.placeholder;
                if (placeholder != null) {
                    networkTracker.attachTo(leaseChannel, new EventDecrementD(placeholder));
                    networkTracker.placeholder = null;
                }
                Placeholder newPlaceholder = new Placeholder();
                networkTracker.attachTo(leaseChannel, newPlaceholder);
                networkTracker.placeholder = newPlaceholder;
            } else {
                Placeholder placeholder = networkTracker.placeholder;
                if (placeholder != null) {
                    networkTracker.attachTo(leaseChannel, new EventDecrementD(placeholder));
                    networkTracker.placeholder = null;
                }
            }
        }
        RouteController routeController = this.routeController;
        // The route node is touched only when the active flag flips. Going inactive sends null to
        // the current node. Going active sends the peer only if a peer exists and its config is
        // enabled. Either way the flag is updated.
        if (active != routeController.active) {
            if (!active) {
                ComponentNode node = routeController.currentNode();
                if (node != null) {
                    node.dispatchEvent(null);
                }
            } else if (routeController.peer != null && routeController.peer.config().enabled) {
                ComponentNode node = routeController.currentNode();
                if (node != null) {
                    node.dispatchEvent(routeController.peer);
                }
            }
            routeController.active = active;
        }
        WakeLockManager wakeLockManager = this.wakeLock;
        if (active) {
            JobHolder jobHolder = new JobHolder();
            EmptySerializers.install(wakeLockManager, new JobSetup(jobHolder, 10, wakeLockManager));
            // jobHolder.job is read after install returns. A null job leaves the manager with no
            // lock.
            RefCountedScope refCountedScope = (RefCountedScope) jobHolder.job;
            RefCountedScope previousScope = wakeLockManager.lock;
            // The new scope is acquired and stored before the previous one is released, so there
            // is no gap in which neither scope is held.
            if (refCountedScope != null) {
                refCountedScope.acquire();
                wakeLockManager.lock = refCountedScope;
            } else {
                wakeLockManager.lock = null;
            }
            if (previousScope != null) {
                previousScope.release();
            }
        } else {
            RefCountedScope refCountedScope = wakeLockManager.lock;
            if (refCountedScope != null) {
                refCountedScope.release();
            }
            wakeLockManager.lock = null;
        }
        // held mirrors active, and the state is stored last. A later call's equality check
        // therefore compares against a state whose side effects have all run.
        wakeLockManager.held = active;
        this.state = tunnelState;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }
}
