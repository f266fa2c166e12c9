// Stand-in: AWT scroll bar.
package com.sshtools.terminal.vt.awt;

import java.awt.Scrollbar;

public class AWTScrollBar extends Scrollbar {
}
