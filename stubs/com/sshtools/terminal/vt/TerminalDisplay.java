// Stand-in: display interface. Strategy 2: the screen follows the display's size.
package com.sshtools.terminal.vt;

public interface TerminalDisplay {
	void setResizeStrategy(int strategy);
}
