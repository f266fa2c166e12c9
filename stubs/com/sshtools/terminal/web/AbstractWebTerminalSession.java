// Stand-in: web terminal session.
package com.sshtools.terminal.web;

public abstract class AbstractWebTerminalSession {

	private WebVirtualTerminal terminal;

	public void start() {
		terminal = new WebVirtualTerminal();
		terminal.getEmulation().addListener(new Runnable() {
			private boolean connected;

			public void run() {
				if (connected && !terminal.isConnected())
					doDisconnected();
				connected = terminal.isConnected();
			}
		});
		connect(terminal);
	}

	public abstract void connect(WebVirtualTerminal terminal);

	public WebVirtualTerminal getTerminal() {
		return terminal;
	}

	public void doDisconnected() {
		close();
	}

	public void close() {
		if (terminal.transport != null)
			terminal.transport.disconnect();
	}
}
