// Stand-in: AWT status bar.
package com.sshtools.terminal.vt.awt;

import java.awt.*;

public class AWTTerminalStatusBar extends Container {

	public AWTTerminalStatusBar() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	public void addElement(Component element) {
		add(element);
	}
}
