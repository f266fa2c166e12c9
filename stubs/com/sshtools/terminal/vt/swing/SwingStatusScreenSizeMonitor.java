// Stand-in: Swing screen size monitor.
package com.sshtools.terminal.vt.swing;

import com.sshtools.virtualsession.status.swing.SwingStatusLabel;
import com.sshtools.virtualsession.ui.swing.SwingVirtualSessionManager;

public class SwingStatusScreenSizeMonitor extends SwingStatusLabel {
	public SwingStatusScreenSizeMonitor(SwingVirtualSessionManager manager) {
		super(manager, 2);
	}
}
