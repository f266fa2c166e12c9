// Stand-in: AWT connection monitor.
package com.sshtools.virtualsession.status.awt;

import com.sshtools.terminal.vt.awt.AWTVirtualTerminal;

public class AWTStatusConnectionMonitor extends AWTStatusLabel {
	public AWTStatusConnectionMonitor(int width, AWTVirtualTerminal terminal) {
		super(null, terminal.getEmulation(), 1);
	}
}
