// Stand-in: SWT terminal.
package com.sshtools.terminal.vt.swt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.*;
import com.sshtools.virtualsession.ui.swt.SWTVirtualSessionManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.*;
import org.eclipse.swt.graphics.*;

public class SWTVirtualTerminal implements VirtualTerminal, TerminalDisplay {

	private TerminalEmulation emulation = new TerminalEmulation();
	private StyledText text;
	private int strategy;

	public SWTVirtualTerminal(SWTVirtualSessionManager manager) {
		text = new StyledText(manager, SWT.V_SCROLL);
		text.setEditable(false);
		text.setFont(new Font(text.getDisplay(), "Monospace", 11, SWT.NORMAL));
		manager.addVirtualSession(text);
		text.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.character != 0)
					emulation.typed(String.valueOf(e.character == '\n' ? '\r' : e.character));
			}
		});
		text.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				emulation.click(0, text.getCaretOffset(), e.button);
			}
		});
		text.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				GC gc = new GC(text);
				Point cell = gc.stringExtent("W");
				gc.dispose();
				if (strategy == 2)
					emulation.setScreenSize(text.getClientArea().width / cell.x, text.getClientArea().height / cell.y);
			}
		});
		emulation.addListener(new Runnable() {
			public void run() {
				text.getDisplay().asyncExec(new Runnable() {
					public void run() {
						text.setText(emulation.getText(0, emulation.getLineCount()));
						text.setTopIndex(text.getLineCount() - 1);
					}
				});
			}
		});
	}

	public TerminalEmulation getEmulation() {
		return emulation;
	}

	public TerminalDisplay getDisplay() {
		return this;
	}

	public void setResizeStrategy(int strategy) {
		this.strategy = strategy;
	}
}
