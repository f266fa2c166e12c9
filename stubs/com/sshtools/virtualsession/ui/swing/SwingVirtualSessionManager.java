// Stand-in: Swing session manager.
package com.sshtools.virtualsession.ui.swing;

import com.sshtools.virtualsession.ui.awt.AWTVirtualSessionManager;

public class SwingVirtualSessionManager extends AWTVirtualSessionManager {
}
