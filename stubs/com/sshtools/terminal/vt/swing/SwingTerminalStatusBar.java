// Stand-in: Swing status bar.
package com.sshtools.terminal.vt.swing;

import com.sshtools.terminal.vt.awt.AWTTerminalStatusBar;

public class SwingTerminalStatusBar extends AWTTerminalStatusBar {
}
