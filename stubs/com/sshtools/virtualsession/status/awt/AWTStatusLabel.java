// Stand-in: AWT status label; kind 1 connection, 2 screen size, 3 bytes.
package com.sshtools.virtualsession.status.awt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.virtualsession.ui.awt.AWTVirtualSessionManager;

import java.awt.*;

public class AWTStatusLabel extends Label implements Runnable {

	private AWTVirtualSessionManager manager;
	private TerminalEmulation emulation;
	private int kind;

	public AWTStatusLabel(int width, String text, double weight) {
		super(text);
	}

	protected AWTStatusLabel(AWTVirtualSessionManager manager, TerminalEmulation emulation, int kind) {
		this.manager = manager;
		this.emulation = emulation;
		this.kind = kind;
		if (manager == null)
			emulation.addListener(this);
		else
			manager.addListener(this);
	}

	public void run() {
		setText((manager == null ? emulation : manager.getEmulation()).getStatus(kind));
		getParent().validate();
	}
}
