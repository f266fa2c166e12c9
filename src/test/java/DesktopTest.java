/*
 * Starts the AWT, Swing and SWT password-connect examples against a local Peer and polls their
 * windows until the peer's greeting shows. For AWT and Swing it also waits for a Connected status.
 * waitFor polls objects whose toString rereads the window text on every call, so windows that open
 * late are still found.
 */
import java.awt.*;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class DesktopTest extends TerminalTest {

	/**
	 * Each component adds a newline and then its getText result, if it has a public getText; the
	 * leading newline lets "\nConnected\n" match a whole Connected label but not Disconnected.
	 */
	private static String texts(Component component) {
		StringBuilder text = new StringBuilder("\n");
		try {
			text.append(component.getClass().getMethod("getText").invoke(component));
		} catch (Exception e) {
		}
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				text.append(texts(child));
		return text.toString();
	}

	/**
	 * Gives the whole text of the first open frame that contains text, or an empty string until
	 * such a frame exists.
	 */
	private static Object frameShowing(final String text) {
		return new Object() {
			public String toString() {
				for (Frame frame : Frame.getFrames())
					if (texts(frame).contains(text))
						return texts(frame);
				return "";
			}
		};
	}

	@Test
	public void awtShowsPeerAndConnected() throws Exception {
		AWTPasswordConnect.main(new String[] { new Peer("awt peer\r\n").uri("socket://localhost:PORT") });
		waitFor(frameShowing("awt peer"), "\nConnected\n");
	}

	@Test
	public void swingShowsPeerAndConnected() throws Exception {
		SwingPasswordConnect.main(new String[] { new Peer("swing peer\r\n").uri("socket://localhost:PORT") });
		waitFor(frameShowing("swing peer"), "\nConnected\n");
	}

	@Test
	public void swtShowsPeer() throws Exception {
		final String[] args = { new Peer("swt peer\r\n").uri("socket://localhost:PORT") };
		final Thread thread = new Thread() {
			public void run() {
				try {
					SWTPasswordConnect.main(args);
				} catch (Exception e) {
				}
			}
		};
		thread.start();
		waitFor(new Object() {
			public String toString() {
				// The display stays null until the example's thread has created it, so polling
				// sees an empty string until then; syncExec is used because SWT widgets may only
				// be read on their display's thread.
				final Display display = Display.findDisplay(thread);
				final String[] text = { "" };
				if (display != null)
					display.syncExec(new Runnable() {
						public void run() {
							text[0] = ((StyledText) ((Composite) display.getShells()[0].getChildren()[0]).getChildren()[0]).getText();
						}
					});
				return text[0];
			}
		}, "swt peer");
	}
}
