// Stand-in: AWT screen size monitor.
package com.sshtools.terminal.vt.awt;

import com.sshtools.virtualsession.status.awt.AWTStatusLabel;
import com.sshtools.virtualsession.ui.awt.AWTVirtualSessionManager;

public class AWTStatusScreenSizeMonitor extends AWTStatusLabel {
	public AWTStatusScreenSizeMonitor(int width, AWTVirtualSessionManager manager) {
		super(manager, null, 2);
	}
}
