// Stand-in: AWT session manager.
package com.sshtools.virtualsession.ui.awt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.awt.AWTVirtualTerminal;

import java.awt.*;
import java.util.ArrayList;
import java.util.List;

public class AWTVirtualSessionManager extends Container {

	private List<Runnable> listeners = new ArrayList<Runnable>();
	private AWTVirtualTerminal session;

	public AWTVirtualSessionManager() {
		setLayout(new CardLayout());
	}

	public void addVirtualSession(AWTVirtualTerminal terminal) {
		session = terminal;
		add(terminal, String.valueOf(getComponentCount()));
		((CardLayout) getLayout()).last(this);
		terminal.getEmulation().addListener(new Runnable() {
			public void run() {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						for (Runnable listener : listeners)
							listener.run();
					}
				});
			}
		});
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public TerminalEmulation getEmulation() {
		return session.getEmulation();
	}
}
