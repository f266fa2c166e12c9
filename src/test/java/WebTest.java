import java.io.IOException;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.websocket.*;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.jsr356.server.ServerContainer;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebTest extends TerminalTest {

	private static Server server = new Server(0);

	@BeforeClass
	public static void start() throws Exception {
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// setInitOrder(1) loads the servlet when the server starts rather than on the first
		// request.
		context.addServlet(WebTerminalController.class, "/terminal").setInitOrder(1);
		ServerContainer container = WebSocketServerContainerInitializer.initialize(context);
		container.addEndpoint(ServerSideWebSocketEndpoint.class);
		container.addEndpoint(ClientSideWebSocketEndpoint.class);
		server.setHandler(context);
		server.start();
	}

	private static URI address(String scheme, String path) {
		return URI.create(scheme + "://localhost:" + server.getURI().getPort() + path);
	}

	private static void session(String path, final String prompt, String expected) throws Exception {
		final StringBuffer received = new StringBuffer();
		Session session = ContainerProvider.getWebSocketContainer().connectToServer(new Endpoint() {
			public void onOpen(Session session, EndpointConfig config) {
				// A text message replaces what was received while binary messages are appended, so
				// text suits a sender that resends a whole screen and binary suits a raw byte
				// stream.
				session.addMessageHandler(new MessageHandler.Whole<String>() {
					public void onMessage(String text) {
						received.setLength(0);
						received.append(text);
					}
				});
				session.addMessageHandler(new MessageHandler.Whole<ByteBuffer>() {
					public void onMessage(ByteBuffer bytes) {
						received.append(StandardCharsets.UTF_8.decode(bytes));
					}
				});
			}
		}, ClientEndpointConfig.Builder.create().build(), address("ws", path));
		waitFor(received, "URI [Enter for");
		// The two extra returns give empty answers to the prompts that follow the URI.
		session.getBasicRemote().sendText("exe:///bin/cat\r\r\r");
		waitFor(received, prompt);
		session.getBasicRemote().sendText("hello\r");
		waitFor(received, expected);
	}

	private static String post(String typed) {
		try {
			URLConnection connection = address("http", "/terminal").toURL().openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(typed.getBytes());
			return new String(connection.getInputStream().readAllBytes());
		} catch (IOException e) {
			// The error text is returned rather than thrown, so a failed POST only looks like
			// missing text and waitFor keeps polling until its timeout.
			return e.toString();
		}
	}

	@Test
	public void servletPromptsConnectsAndShowsOutput() throws Exception {
		// HttpURLConnection uses the default cookie handler, so the session cookie from the first
		// POST keeps later POSTs in the same servlet session.
		CookieHandler.setDefault(new CookieManager());
		String[][] steps = { { "", "URI [Enter for" }, { "exe:///bin/cat\r\r\r", "Connected using 80x24" }, { "hello web\r", "screen ..\nhello web" } };
		for (String[] step : steps) {
			post(step[0]);
			waitFor(new Object() {
				public String toString() {
					return post("");
				}
			}, step[1]);
		}
	}

	@Test
	public void serverSideEmulationSendsTheScreen() throws Exception {
		session("/terminal/server-emulation?sessionId=A", "Connected using 80x24", "screen ..\nhello");
	}

	@Test
	public void clientSideEmulationSendsRawBytes() throws Exception {
		// The width and height in the query give the 100x30 that the connect message reports,
		// while the server-emulation session reports the default 80x24.
		session("/terminal/client-emulation?term=xterm&width=100&height=30", "Connected using 100x30", "\nhello\n");
	}
}
