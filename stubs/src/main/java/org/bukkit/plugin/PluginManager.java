// Stand-in for Bukkit 1.8's org.bukkit.plugin.PluginManager: listeners, events and enabling.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method) {}

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();

    // Registers every one-parameter @EventHandler method of the listener, private ones and inherited ones too.
    public void registerEvents(Listener listener, Plugin plugin) {
        // Unlike Bukkit, a plug-in that is not enabled can still register listeners.
        Set<String> seen = new HashSet<>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1 || m.isBridge()
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0])
                        || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue;
                m.setAccessible(true);
                // Handlers run in registration order; Bukkit sorts them by EventPriority and
                // honours ignoreCancelled.
                handlers.add(new Handler(plugin, listener, m));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method.getParameterTypes()[0].isAssignableFrom(event.getClass()) || !handlers.contains(h)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.err.println("Could not pass event " + event.getEventName() + " to "
                        + h.listener.getClass().getName() + " (" + h.plugin.getName() + "): " + cause);
                cause.printStackTrace();
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        if (!plugins.contains(plugin)) plugins.add(plugin);
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            System.err.println("Error occurred while enabling " + plugin.getName() + ": " + t);
            t.printStackTrace();
            disablePlugin(plugin);
        }
    }

    // Calls onDisable once, marks the plug-in disabled, drops its listeners and cancels its tasks.
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            System.err.println("Error occurred while disabling " + plugin.getName() + ": " + t);
            t.printStackTrace();
        }
        handlers.removeIf(h -> h.plugin == plugin);
        if (Bukkit.getScheduler() != null) Bukkit.getScheduler().cancelTasks(plugin);
    }

    // Disables the plug-ins in the reverse order of enabling.
    public void disablePlugins() {
        List<Plugin> list = new ArrayList<>(plugins);
        for (int i = list.size() - 1; i >= 0; i--) disablePlugin(list.get(i));
    }
}
