package app.core;

import java.util.ArrayList;

/** Holds the listeners ListenerAttachment adds itself to. */
public class ListenerOwner {
    public final ArrayList listeners = new ArrayList();
}
