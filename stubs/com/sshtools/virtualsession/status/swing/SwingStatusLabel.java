// Stand-in: Swing status label; kind 1 connection, 2 screen size, 3 bytes.
package com.sshtools.virtualsession.status.swing;

import com.sshtools.virtualsession.ui.swing.SwingVirtualSessionManager;

import javax.swing.JLabel;

public class SwingStatusLabel extends JLabel implements Runnable {

	private SwingVirtualSessionManager manager;
	private int kind;

	public SwingStatusLabel(String text, double weight) {
		super(text);
	}

	protected SwingStatusLabel(SwingVirtualSessionManager manager, int kind) {
		this.manager = manager;
		this.kind = kind;
		manager.addListener(this);
	}

	public void run() {
		setText(manager.getEmulation().getStatus(kind));
	}
}
