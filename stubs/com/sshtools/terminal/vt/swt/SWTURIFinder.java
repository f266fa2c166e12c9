// Stand-in: SWT URI finder.
package com.sshtools.terminal.vt.swt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.URIHandler;

public class SWTURIFinder {
	public SWTURIFinder(TerminalEmulation emulation, URIHandler handler) {
		emulation.addURIHandler(handler);
	}
}
