// Stand-in: web terminal.
package com.sshtools.terminal.web;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

public class WebVirtualTerminal {

	private TerminalEmulation emulation = new TerminalEmulation();
	TerminalProtocolTranport transport;

	public TerminalEmulation getEmulation() {
		return emulation;
	}

	public void connect(TerminalProtocolTranport transport) {
		this.transport = transport;
		emulation.connect(transport);
	}

	public boolean isConnected() {
		return emulation.isConnected();
	}
}
