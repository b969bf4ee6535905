// Stand-in for Bukkit 1.8's org.bukkit.event.Event: the base of every event.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
}
