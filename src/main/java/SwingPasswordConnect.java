/*
 * Builds a Swing window with a virtual terminal, a scroll bar and a status bar, then connects the
 * terminal to a target taken from the command-line arguments. main registers the scheme handlers,
 * creates the session manager and the status elements that watch it, and lays out the frame. It
 * then adds the terminal to the manager and shows the window before starting the connector.
 * startConnector wraps a URIConnector whose callback either attaches the transport to the terminal
 * or prints the failure, waits for RETURN, clears the screen and starts a fresh connector with the
 * same arguments, repeating until a connection succeeds.
 */
import com.sshtools.terminal.vt.TerminalProtocolTranport;
import com.sshtools.terminal.vt.URIHandlerAdapter;
import com.sshtools.terminal.vt.swing.SwingDataLights;
import com.sshtools.terminal.vt.swing.SwingScrollBar;
import com.sshtools.terminal.vt.swing.SwingStatusScreenSizeMonitor;
import com.sshtools.terminal.vt.swing.SwingTerminalStatusBar;
import com.sshtools.terminal.vt.swing.SwingURIFinder;
import com.sshtools.terminal.vt.swing.SwingVirtualTerminal;
import com.sshtools.virtualsession.status.swing.SwingStatusConnectionMonitor;
import com.sshtools.virtualsession.status.swing.SwingStatusLabel;
import com.sshtools.virtualsession.ui.swing.SwingVirtualSessionManager;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This example demonstrates a virtual terminal that connects to a URI, such
 * as
 * telnet://username:@telnet.host.example,ssh://user:@ssh.host.example:22?identity=~/.ssh/
 * id_rsa .
 */
public class SwingPasswordConnect {

	public static void main(String[] args) throws Exception {

		ExampleUtils.init();

		// The manager is the component placed in the window; the status elements below are given
		// the manager rather than a specific terminal.
		SwingVirtualSessionManager terminal = new SwingVirtualSessionManager();

		/* Status Bar. */

		SwingTerminalStatusBar statusBar = new SwingTerminalStatusBar();

		SwingStatusConnectionMonitor monitor = new SwingStatusConnectionMonitor(terminal);
		statusBar.addElement(monitor);

		SwingStatusLabel about = new SwingStatusLabel("SwingPassword connect example", 1.0);
		statusBar.addElement(about);

		SwingStatusScreenSizeMonitor size = new SwingStatusScreenSizeMonitor(terminal);
		statusBar.addElement(size);

		statusBar.addElement(new SwingDataLights(terminal));

		/* Frame. */

		JFrame frame = new JFrame();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				// Closing the window ends the process, including any open connection.
				System.exit(0);
			}
		});
		JPanel main = new JPanel();
		main.setLayout(new BorderLayout());
		main.add(terminal, BorderLayout.CENTER);
		main.add(statusBar, BorderLayout.SOUTH);
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(main, BorderLayout.CENTER);

		/* Virtual Terminal. */

		SwingVirtualTerminal vt1 = new SwingVirtualTerminal();
		vt1.getDisplay().setResizeStrategy(2);
		vt1.addVirtualTerminalComponent(new SwingScrollBar(), BorderLayout.EAST, 0);

		// The terminal becomes visible only through the manager, which was already placed in the
		// centre of the frame.
		terminal.addVirtualSession(vt1);

		vt1.getEmulation().setIBMCharset(true);

		// Of the link events, only a click on a detected link acts: it opens the link in the
		// desktop browser, and a failure to browse is printed and otherwise ignored.
		new SwingURIFinder(vt1.getEmulation(), new URIHandlerAdapter() {

			@Override
			public void clicked(URI uri, int button) {
				try {
					Desktop.getDesktop().browse(uri);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		});

		/* Frame. */
		frame.pack();
		frame.setVisible(true);

		/* Connector. */
		startConnector(args, frame, vt1);

	}

	private static void startConnector(final String[] args, final JFrame frame, final SwingVirtualTerminal vt1) {
		URIConnector connector = new URIConnector(args, vt1.getEmulation(), new URIConnector.Callback() {

			@Override
			public void connectionFailed(Throwable error) {
				vt1.getEmulation().putString("Failed to connect. " + error.getMessage() + "\r\n");
				vt1.getEmulation().putString("Press RETURN to try again.");
				try {
					// readLine blocks until RETURN; an I/O failure is rethrown unchecked, so no
					// retry follows.
					vt1.getEmulation().readLine();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				vt1.getEmulation().clearScreen();
				// Each retry creates a new URIConnector rather than restarting the failed one.
				startConnector(args, frame, vt1);
			}

			@Override
			public void connect(TerminalProtocolTranport transport) {
				vt1.connect(transport);
			}
		});
		connector.start();
	}

}
