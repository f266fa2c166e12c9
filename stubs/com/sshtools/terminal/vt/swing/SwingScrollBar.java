// Stand-in: Swing scroll bar.
package com.sshtools.terminal.vt.swing;

import javax.swing.JScrollBar;

public class SwingScrollBar extends JScrollBar {
}
