/*
 * Serves a WebSocket endpoint where the browser runs the terminal emulation and the server only
 * carries bytes between it and a connection. Opening the terminal starts a URIConnector. When that
 * connector succeeds, connect stores the transport and its output stream. dataIn sends browser
 * input into that stream, and a daemon thread copies transport input back out with dataBlockOut.
 * When that copy loop ends, or a connection attempt fails, the user is asked to press RETURN and a
 * new connector starts, so the endpoint keeps reconnecting.
 */
import com.sshtools.terminal.vt.TerminalProtocolTranport;
import com.sshtools.terminal.websocket.AbstractAnnotatedClientSideTerminalEndpoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.websocket.server.ServerEndpoint;

/**
 * To be embedded above an HTML page, this backed will use the local client's
 * terminal emulation instead, the server side will simply terminal low level
 * protocol such as TCP, SSL and I/O loop.
 * 
 */
@ServerEndpoint("/terminal/client-emulation")
public class ClientSideWebSocketEndpoint extends AbstractAnnotatedClientSideTerminalEndpoint {

	final static Logger LOG = Logger.getAnonymousLogger();

	/**
	 * Null until the first connection; dataIn drops browser input while it is null.
	 */
	private OutputStream output;
	private TerminalProtocolTranport transport;

	@Override
	protected void onInitTerminal(String term, int width, int height) throws IOException {
	}

	@Override
	protected void onOpenTerminal() throws Exception {
		startConnector();
	}

	@Override
	protected void changeTerminalDimensions(int width, int height) throws IOException {
		// Resize requests arriving before a connection, or after the copy loop has cleared the
		// transport, are dropped.
		if (transport != null) {
			transport.setScreenSize(width, height);
		}
	}

	@Override
	protected void dataIn(byte[] array, int off, int len) throws IOException {
		if (output != null) {
			output.write(array, off, len);
		}
	}

	private void startConnector() {
		URIConnector connector = new URIConnector(null, terminal, new URIConnector.Callback() {

			@Override
			public void connectionFailed(Throwable error) {
				terminal.putString("\r\nFailed to connect. " + error.getMessage() + "\r\n");
				terminal.putString("Press RETURN to try again.");
				try {
					terminal.readLine();
					terminal.clearScreen();
					startConnector();
				} catch (IOException e) {
					terminal.putString("\r\nFailed to wait for keyboard input. ");
				}
			}

			@Override
			public void connect(TerminalProtocolTranport transport) {
				ClientSideWebSocketEndpoint.this.connect(transport);
			}
		});
		connector.start();
	}

	protected void connect(TerminalProtocolTranport transport) {
		this.transport = transport;
		output = transport.getOutputStream();
		// The thread is a daemon, so an open transport never keeps the JVM alive; the instance
		// initializer sizes the buffer from getBufferSize before run starts.
		new Thread("TransportOut" + transport.hashCode()) {
			{
				setDaemon(true);
				buf = new byte[getBufferSize()];
			}

			byte[] buf;

			@Override
			public void run() {
				try {
					InputStream in = transport.getInputStream();
					// read returns -1 at end of stream, which ends the loop normally and falls
					// into the finally block.
					for (int r; (r = in.read(buf)) != -1;) {
						dataBlockOut(buf, 0, r);
					}
				} catch (IOException ioe) {
					LOG.log(Level.SEVERE, "I/O loop failed.", ioe);
				} finally {
					// The finally block runs after both a clean close and an I/O failure. Clearing
					// transport stops resize forwarding before the next connector starts.
					transport.getHandler().putString("Disconnected\r\n");
					try {
						terminal.putString("Press RETURN.");
						terminal.readLine();
					} catch (IOException e) {
					}
					terminal.clearScreen();
					ClientSideWebSocketEndpoint.this.transport = null;
					startConnector();
				}
			}
		}.start();
	}
}
