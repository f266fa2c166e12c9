// Stand-in: socket scheme.
package com.sshtools.terminal.schemes.socket;

import com.sshtools.profile.*;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.IOException;
import java.net.Socket;

public class SocketSchemeHandler extends SchemeHandler {

	public SocketSchemeHandler() {
		super("socket");
	}

	public ProfileTransport createProfileTransport(ResourceProfile profile) {
		return new TerminalProtocolTranport(1) {
			public boolean connect(ResourceProfile profile, Object context) throws IOException {
				Socket socket = new Socket(profile.getURI().getHost(), profile.getURI().getPort());
				in = socket.getInputStream();
				out = socket.getOutputStream();
				return true;
			}
		};
	}
}
