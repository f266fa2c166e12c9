// Stand-in: Swing data lights.
package com.sshtools.terminal.vt.swing;

import com.sshtools.virtualsession.status.swing.SwingStatusLabel;
import com.sshtools.virtualsession.ui.swing.SwingVirtualSessionManager;

public class SwingDataLights extends SwingStatusLabel {
	public SwingDataLights(SwingVirtualSessionManager manager) {
		super(manager, 3);
	}
}
