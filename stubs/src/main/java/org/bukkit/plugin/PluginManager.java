// Stand-in of the Bukkit API for the stand-in server in stubs/: not the real Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	/** Each listener with one of its @EventHandler methods, ordered by priority. */
	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		for (final Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
		this.handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	/** Hands the event to every handler that takes its type; a handler's exception is printed. */
	public void callEvent(final PlayerEvent event) {
		for (final Entry<Listener, Method> handler : this.handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (final ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
