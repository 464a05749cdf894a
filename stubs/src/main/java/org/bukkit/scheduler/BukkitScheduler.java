// Stand-in for the Bukkit server API: runs a delayed task once the server's ticks reach it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		if (!plugin.isEnabled())
			throw new IllegalStateException("Plugin attempted to register a task while disabled");
		// A task scheduled twice runs once here, unlike Bukkit.
		tasks.put(task, tick + delay);
		return tasks.size();
	}

	/** Advances one tick and runs the tasks that are due. */
	public void tick() {
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
