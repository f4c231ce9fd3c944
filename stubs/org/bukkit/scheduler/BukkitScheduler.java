// Stand-in for the Bukkit API (stubs/): not the real interface; runs tasks on the server's ticks, on the
// thread that calls tick(). A task's exception is printed and a repeating task keeps its schedule.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	/**
	 * Bukkit returns a task id; this returns nothing.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, ticks + Math.max(1, delay), Math.max(1, period)));
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(task, ticks + Math.max(1, delay), 0));
	}

	public void tick() {
		ticks++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next > ticks) {
				continue;
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
