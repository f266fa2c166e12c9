// Stand-in: telnet scheme.
package com.sshtools.terminal.schemes.telnet;

import com.sshtools.profile.*;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.IOException;

import org.apache.commons.net.telnet.*;

public class TelnetSchemeHandler extends SchemeHandler {

	public TelnetSchemeHandler() {
		super("telnet");
	}

	public ProfileTransport createProfileTransport(ResourceProfile profile) {
		return new TerminalProtocolTranport(2) {
			private TelnetClient client = new TelnetClient();

			public boolean connect(ResourceProfile profile, Object context) throws IOException {
				try {
					client.addOptionHandler(new TerminalTypeOptionHandler(getHandler().getTerminalType(), true, false, true, false));
					client.addOptionHandler(new WindowSizeOptionHandler(getHandler().getColumns(), getHandler().getRows(), true, false, true, false));
					client.addOptionHandler(new SuppressGAOptionHandler(true, true, true, true));
					client.addOptionHandler(new EchoOptionHandler(false, false, false, true));
				} catch (InvalidTelnetOptionException e) {
					throw new IOException(e);
				}
				int port = profile.getURI().getPort();
				client.connect(profile.getURI().getHost(), port == -1 ? 23 : port);
				in = client.getInputStream();
				out = client.getOutputStream();
				return true;
			}

			public void setScreenSize(int width, int height) throws IOException {
				client.sendSubnegotiation(new int[] { TelnetOption.WINDOW_SIZE, width >> 8, width, height >> 8, height });
			}
		};
	}
}
