// Stand-in: handler of URIs found in a terminal's text.
package com.sshtools.terminal.vt;

import java.net.URI;

public interface URIHandler {

	void entered(URI uri);

	void exited(URI uri);

	void pressed(URI uri, int button);

	void released(URI uri, int button);

	void clicked(URI uri, int button);
}
