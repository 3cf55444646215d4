// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private Listener listener;

	public void registerEvents(Listener listener, Object plugin) {
		this.listener = listener;
	}

	/**
	 * Ignores event type and priority, unlike Bukkit.
	 */
	public void callEvent(Object event) throws Exception {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.invoke(listener, event);
			}
		}
	}

}
