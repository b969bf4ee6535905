// Stand-in for Bukkit 1.8's org.bukkit.scheduler.BukkitScheduler: async repeating tasks on real threads.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public static final long TICK_MILLIS = 50;
    private record Task(Plugin plugin, ScheduledFuture<?> future) {}

    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "StandIn Scheduler");
        t.setDaemon(true);
        return t;
    });

    // Runs the task after delayTicks, then every periodTicks (at least 1); an exception does not stop it.
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delayTicks, long periodTicks) {
        int id = ids.incrementAndGet();
        Runnable safe = () -> {
            try { task.run(); } catch (Throwable t) {
                System.err.println("Plugin " + (plugin == null ? null : plugin.getName())
                        + " generated an exception while executing task " + id + ": " + t);
                t.printStackTrace();
            }
        };
        tasks.put(id, new Task(plugin, executor.scheduleAtFixedRate(safe, Math.max(0, delayTicks) * TICK_MILLIS,
                Math.max(1, periodTicks) * TICK_MILLIS, TimeUnit.MILLISECONDS)));
        return id;
    }

    public void cancelTask(int id) {
        Task t = tasks.remove(id);
        if (t != null) t.future.cancel(false);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.forEach((id, t) -> { if (t.plugin == plugin) cancelTask(id); });
    }

    // Cancels everything and ends the threads; called when the server stops.
    public void cancelAllTasks() {
        tasks.keySet().forEach(this::cancelTask);
        executor.shutdownNow();
    }
}
