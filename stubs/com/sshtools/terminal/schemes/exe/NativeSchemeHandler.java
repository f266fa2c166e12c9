// Stand-in: local program scheme.
package com.sshtools.terminal.schemes.exe;

import com.sshtools.profile.*;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.IOException;

public class NativeSchemeHandler extends SchemeHandler {

	public NativeSchemeHandler() {
		super("exe");
	}

	public ProfileTransport createProfileTransport(ResourceProfile profile) {
		return new TerminalProtocolTranport(1) {
			public boolean connect(ResourceProfile profile, Object context) throws IOException {
				ProcessBuilder builder = new ProcessBuilder(profile.getURI().getPath()).redirectErrorStream(true);
				builder.environment().put("TERM", getHandler().getTerminalType());
				Process process = builder.start();
				in = process.getInputStream();
				out = process.getOutputStream();
				return true;
			}
		};
	}
}
