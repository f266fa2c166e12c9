// Stand-in: scheme handler.
package com.sshtools.profile;

public abstract class SchemeHandler {

	private String name;

	public SchemeHandler(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract ProfileTransport createProfileTransport(ResourceProfile profile);
}
