// Stand-in: Swing terminal.
package com.sshtools.terminal.vt.swing;

import com.sshtools.terminal.vt.awt.AWTVirtualTerminal;

import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

public class SwingVirtualTerminal extends AWTVirtualTerminal {

	public SwingVirtualTerminal() {
		super(new JTextArea(24, 80));
		((JTextArea) text).setEditable(false);
	}

	protected int offset(MouseEvent e) {
		return ((JTextArea) text).viewToModel2D(e.getPoint());
	}

	protected void setText(String shown) {
		((JTextArea) text).setText(shown);
	}
}
