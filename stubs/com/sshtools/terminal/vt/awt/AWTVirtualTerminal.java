// Stand-in: AWT terminal.
package com.sshtools.terminal.vt.awt;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.*;

import java.awt.*;
import java.awt.event.*;

public class AWTVirtualTerminal extends Container implements VirtualTerminal, TerminalDisplay {

	private TerminalEmulation emulation = new TerminalEmulation();
	private Adjustable scrollBar = new Scrollbar();
	private int top, strategy;
	protected Component text;

	public AWTVirtualTerminal() {
		this(new TextArea("", 24, 80, TextArea.SCROLLBARS_NONE));
		((TextArea) text).setEditable(false);
	}

	protected AWTVirtualTerminal(Component widget) {
		text = widget;
		setLayout(new BorderLayout());
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		add(text);
		text.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				emulation.typed(String.valueOf(e.getKeyChar() == '\n' ? '\r' : e.getKeyChar()));
			}
		});
		text.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				emulation.click(top, offset(e), e.getButton());
			}
		});
		text.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				FontMetrics metrics = text.getFontMetrics(text.getFont());
				if (strategy == 2)
					emulation.setScreenSize(text.getWidth() / metrics.charWidth('W'), text.getHeight() / metrics.getHeight());
			}
		});
		emulation.addListener(new Runnable() {
			public void run() {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						top = Math.max(0, emulation.getLineCount() - emulation.getRows());
						scrollBar.setMaximum(top + emulation.getRows());
						scrollBar.setVisibleAmount(emulation.getRows());
						scrollBar.setValue(top);
						scrollTo(top);
					}
				});
			}
		});
	}

	protected int offset(MouseEvent e) {
		return ((TextArea) text).getCaretPosition();
	}

	protected void setText(String shown) {
		((TextArea) text).setText(shown);
	}

	private void scrollTo(int top) {
		this.top = top;
		setText(emulation.getText(top, emulation.getRows()));
	}

	public void addVirtualTerminalComponent(Component component, Object constraints, int index) {
		add(component, constraints, index);
		if (component instanceof Adjustable) {
			scrollBar = (Adjustable) component;
			scrollBar.addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					scrollTo(e.getValue());
				}
			});
		}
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
