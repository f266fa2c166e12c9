// Stand-in: rexec scheme, and the base of rsh and rlogin.
package com.sshtools.terminal.schemes.bsd;

import com.sshtools.profile.*;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.IOException;

import org.apache.commons.net.bsd.*;

public class RExecSchemeHandler extends SchemeHandler {

	private int port, eol;

	public RExecSchemeHandler() {
		this("rexec", 512, 1);
	}

	protected RExecSchemeHandler(String name, int port, int eol) {
		super(name);
		this.port = port;
		this.eol = eol;
	}

	public ProfileTransport createProfileTransport(ResourceProfile profile) {
		return new TerminalProtocolTranport(eol) {
			public boolean connect(ResourceProfile profile, Object context) throws IOException {
				URI uri = profile.getURI();
				String local = System.getProperty("user.name"), user = uri.getUser() == null ? local : uri.getUser();
				String password = uri.getPassword(), command = uri.getPath().replaceFirst("/", "");
				RExecClient client = getName().equals("rlogin") ? new RLoginClient() : getName().equals("rsh") ? new RCommandClient() : new RExecClient();
				client.connect(uri.getHost(), uri.getPort() == -1 ? port : uri.getPort());
				if (client instanceof RLoginClient)
					((RLoginClient) client).rlogin(local, user, getHandler().getTerminalType());
				else if (client instanceof RCommandClient)
					((RCommandClient) client).rcommand(local, user, command);
				else {
					if (password == null || password.isEmpty()) {
						getHandler().writeString("Password: ");
						password = getHandler().readLine();
					}
					client.rexec(user, password, command);
				}
				in = client.getInputStream();
				out = client.getOutputStream();
				return true;
			}
		};
	}
}
