// Stand-in: AWT data lights.
package com.sshtools.terminal.vt.awt;

import com.sshtools.virtualsession.status.awt.AWTStatusLabel;
import com.sshtools.virtualsession.ui.awt.AWTVirtualSessionManager;

public class AWTDataLights extends AWTStatusLabel {
	public AWTDataLights(int width, AWTVirtualSessionManager manager) {
		super(manager, null, 3);
	}
}
