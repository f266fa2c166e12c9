/*
 * Servlet controller that keeps one web terminal session per HTTP session and, for each terminal,
 * prompts for a connection URI on a background thread. getWebSession looks the session up under
 * the WEB_SESSION attribute and creates and starts a DefaultWebSession when it is absent.
 * Disconnecting removes that attribute, and removal from the HTTP session closes the terminal
 * session, so the next request builds a fresh one.
 */
import com.sshtools.profile.AuthenticationException;
import com.sshtools.profile.ProfileException;
import com.sshtools.terminal.vt.TerminalProtocolTranport;
import com.sshtools.terminal.web.AbstractWebTerminalController;
import com.sshtools.terminal.web.AbstractWebTerminalSession;
import com.sshtools.terminal.web.WebVirtualTerminal;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class WebTerminalController extends AbstractWebTerminalController {

	private static final long serialVersionUID = -9111445616275722631L;

	public static final String WEB_SESSION = "com.sshtools.terminal.web.WebSession";
	
	/**
	 * Ties a terminal session to its HTTP session; being unbound from it, whether on disconnect or
	 * on session invalidation, closes the terminal.
	 */
	class DefaultWebSession extends AbstractWebTerminalSession implements HttpSessionBindingListener {
		
		private HttpSession httpSession;
		private URIConnector connector;
		
		public DefaultWebSession(HttpSession httpSession) throws IOException, ProfileException, AuthenticationException {
			this.httpSession = httpSession;
		}

		public void connect(final WebVirtualTerminal virtualTerminal) {
			URIConnector.Callback callback = new URIConnector.Callback() {
				
				@Override
				public void connectionFailed(Throwable t) {
					virtualTerminal.getEmulation().writeString( "Failed to connect. " + t.getMessage() + "\r\n");
					virtualTerminal.getEmulation().writeString( "Press RETURN to try again.");
					try {
						virtualTerminal.getEmulation().readLine();
						virtualTerminal.getEmulation().clearScreen();
						DefaultWebSession.this.connect(virtualTerminal);
					} catch(IOException ioe) {
						virtualTerminal.getEmulation().writeString( "Failed to wait for keyboard input. Giving up.");
					}
				}
				
				@Override
				public void connect(TerminalProtocolTranport transport) throws IOException, AuthenticationException {
					virtualTerminal.connect(transport);
				}
			};
			// Null arguments make the connector prompt the user and restrict recording to the
			// working directory.
			connector = new URIConnector(null, virtualTerminal.getEmulation(), callback);
			connector.start();
		}

		@Override
		public void doDisconnected() {
			super.doDisconnected();
			// Dropping the attribute triggers valueUnbound and makes getWebSession create a new
			// session on the next request.
			httpSession.removeAttribute(WEB_SESSION);
		}

		public void valueBound(HttpSessionBindingEvent event) {
		}

		public void valueUnbound(HttpSessionBindingEvent event) {
			close();
		}

	}

	@Override
	protected void doInit() throws ServletException {
		ExampleUtils.init();
	}
	
	@Override
	protected AbstractWebTerminalSession getWebSession(HttpServletRequest request) throws IOException, ProfileException, AuthenticationException {
		AbstractWebTerminalSession session = (AbstractWebTerminalSession) request.getSession().getAttribute(WEB_SESSION);
		if(session==null) {
			session = new DefaultWebSession(request.getSession());
			session.start();
			request.getSession().setAttribute(WEB_SESSION, session);
		}
		return session;
	}
}
