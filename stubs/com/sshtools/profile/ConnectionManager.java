// Stand-in: connection manager.
package com.sshtools.profile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionManager {

	private static ConnectionManager instance = new ConnectionManager();
	private Map<String, SchemeHandler> handlers = new ConcurrentHashMap<String, SchemeHandler>();

	public static ConnectionManager getInstance() {
		return instance;
	}

	public void registerSchemeHandler(SchemeHandler handler) {
		handlers.put(handler.getName(), handler);
	}

	public SchemeHandler getSchemeHandler(String scheme) {
		return handlers.get(scheme);
	}
}
