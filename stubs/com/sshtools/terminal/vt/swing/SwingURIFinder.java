// Stand-in: Swing URI finder.
package com.sshtools.terminal.vt.swing;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.URIHandler;

public class SwingURIFinder {
	public SwingURIFinder(TerminalEmulation emulation, URIHandler handler) {
		emulation.addURIHandler(handler);
	}
}
