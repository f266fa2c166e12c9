// Stand-in: AWT URI finder.
package com.sshtools.terminal.vt.awt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.URIHandler;

public class AWTURIFinder {
	public AWTURIFinder(TerminalEmulation emulation, URIHandler handler) {
		emulation.addURIHandler(handler);
	}
}
