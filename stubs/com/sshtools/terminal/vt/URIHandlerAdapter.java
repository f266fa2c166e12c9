// Stand-in: empty URI handler.
package com.sshtools.terminal.vt;

import java.net.URI;

public abstract class URIHandlerAdapter implements URIHandler {

	public void entered(URI uri) {
	}

	public void exited(URI uri) {
	}

	public void pressed(URI uri, int button) {
	}

	public void released(URI uri, int button) {
	}

	public void clicked(URI uri, int button) {
	}
}
