// Stand-in: Swing connection monitor.
package com.sshtools.virtualsession.status.swing;

import com.sshtools.virtualsession.ui.swing.SwingVirtualSessionManager;

public class SwingStatusConnectionMonitor extends SwingStatusLabel {
	public SwingStatusConnectionMonitor(SwingVirtualSessionManager manager) {
		super(manager, 1);
	}
}
