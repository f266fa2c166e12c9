// Stand-in: terminal component interface.
package com.sshtools.terminal.vt;

import com.sshtools.terminal.emulation.TerminalEmulation;

public interface VirtualTerminal {

	TerminalEmulation getEmulation();

	TerminalDisplay getDisplay();

	default void connect(TerminalProtocolTranport transport) {
		getEmulation().connect(transport);
	}

	default boolean isConnected() {
		return getEmulation().isConnected();
	}
}
