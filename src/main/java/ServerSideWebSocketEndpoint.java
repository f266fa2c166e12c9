/*
 * Serves a WebSocket endpoint where the terminal emulation runs on the server and the browser only
 * exchanges raw characters with it. getWebTerminal picks a terminal from a static registry keyed
 * by the request's sessionId and terminalId parameters. It creates a terminal, and starts a
 * URIConnector for it, only when no existing terminal matches. When that connector succeeds,
 * connect stores the transport and a daemon thread feeds transport input into the emulation. When
 * the loop ends or a connection fails, the user presses RETURN and a new connector starts on the
 * same terminal.
 */
import com.sshtools.profile.AuthenticationException;
import com.sshtools.profile.ProfileException;
import com.sshtools.terminal.emulation.Terminal;
import com.sshtools.terminal.vt.TerminalProtocolTranport;
import com.sshtools.terminal.web.WebVirtualTerminal;
import com.sshtools.terminal.websocket.AbstractAnnotatedServerSideTerminalEndpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

/**
 * To be embedded above an HTML page, this backed will simply take raw
 * characters and feed them into a server side terminal emulation.
 * 
 */
@ServerEndpoint("/terminal/server-emulation")
public class ServerSideWebSocketEndpoint extends AbstractAnnotatedServerSideTerminalEndpoint {

	final static Logger LOG = Logger.getAnonymousLogger();

	/**
	 * Set by connect on the instance whose connector succeeded and cleared when its copy loop
	 * ends; resize requests are forwarded only while it is set.
	 */
	private TerminalProtocolTranport transport;

	@Override
	protected void onInitTerminal(int width, int height) throws IOException {
	}

	@Override
	protected void onOpenTerminal() throws Exception {
	}

	/**
	 * The outer key is the sessionId parameter, the inner key the terminalId or a generated UUID.
	 * Being static, it is shared by every endpoint instance, and this class never removes entries.
	 */
	private static Map<String, Map<String, WebVirtualTerminal>> terminals = new HashMap<String, Map<String, WebVirtualTerminal>>();

	@Override
	protected WebVirtualTerminal getWebTerminal(Session session) throws IOException, ProfileException, AuthenticationException {

		/**
		 * The session ID matches a reconnecting client up with its existing
		 * terminals.
		 */
		List<String> list = session.getRequestParameterMap().get("sessionId");
		// Only the first value of a repeated parameter is used. A missing sessionId gives a null
		// key, which HashMap accepts, so all such requests share one entry.
		String userSessionId = list == null ? null : list.get(0);
		Map<String, WebVirtualTerminal> userTerminals = null;
		if (userSessionId != null) {
			userTerminals = terminals.get(userSessionId);
		}
		if (userTerminals == null) {
			userTerminals = new HashMap<String, WebVirtualTerminal>();
			terminals.put(userSessionId, userTerminals);
		}

		/**
		 * If more than one terminal is using the same session ID, then the
		 * terminalID should be used.
		 */
		list = session.getRequestParameterMap().get("terminalId");
		String terminalId = list == null ? null : list.get(0);

		WebVirtualTerminal webVT = null;
		// Example: a first request with sessionId=abc and no terminalId creates a terminal under a
		// random UUID, and a later request with sessionId=abc and no terminalId gets that same
		// terminal back. When several exist, the first in the map's unspecified iteration order is
		// chosen.
		if (terminalId == null && userTerminals.size() > 0) {
			webVT = userTerminals.values().iterator().next();
		} else if (terminalId != null && userTerminals.containsKey(terminalId)) {
			webVT = userTerminals.get(terminalId);
		} else {
			webVT = new WebVirtualTerminal();
			// An unknown terminalId is kept as the key, so a later request naming it finds this
			// terminal.
			userTerminals.put(terminalId == null ? UUID.randomUUID().toString() : terminalId, webVT);

			/**
			 * Finally, start the connection for the new terminal.
			 */
			startConnector(webVT.getEmulation());
		}

		return webVT;
	}

	@Override
	protected void changeTerminalDimensions(int width, int height) throws IOException {
		if (transport != null) {
			transport.setScreenSize(width, height);
		}
	}

	private void startConnector(final Terminal emulation) {
		URIConnector connector = new URIConnector(null, emulation, new URIConnector.Callback() {

			@Override
			public void connectionFailed(Throwable error) {
				try {
					emulation.writeString("\r\nFailed to connect. " + error.getMessage() + "\r\n");
					emulation.writeString("Press RETURN to try again.");
					// If any of these steps throws IOException, the error is dropped and no new
					// connector is started.
					emulation.readLine();
					emulation.clearScreen();
					startConnector(emulation);
				} catch (IOException e) {
				}
			}

			@Override
			public void connect(TerminalProtocolTranport transport) {
				ServerSideWebSocketEndpoint.this.connect(transport);
			}
		});
		connector.start();
	}

	protected void connect(TerminalProtocolTranport transport) {
		this.transport = transport;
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
					for (int r; (r = in.read(buf)) != -1;) {
						// Bytes go into the server-side emulation, whereas the client-emulation
						// endpoint passes them straight out with dataBlockOut.
						terminal.putBytes(buf, 0, r);
					}
				} catch (IOException ioe) {
					LOG.log(Level.SEVERE, "I/O loop failed.", ioe);
				} finally {
					try {
						// Errors while showing the prompt are ignored; the screen is still cleared
						// and a new connector started.
						transport.getHandler().writeString("Disconnected\r\n");
						terminal.writeString("Press RETURN.");
						terminal.readLine();
					} catch (IOException e) {
					}
					terminal.clearScreen();
					ServerSideWebSocketEndpoint.this.transport = null;
					startConnector(terminal);
				}
			}
		}.start();
	}
}
