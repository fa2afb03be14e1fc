/* Stand-in for AndroidEventBus (org.simple:androideventbus is not served): nothing in the app subscribes to its tags, so a post reaches no one. */
package org.simple.eventbus;

public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event, String tag) {
    }
}
