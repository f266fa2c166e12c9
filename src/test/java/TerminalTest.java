/*
 * Provides shared helpers: connector builds a fresh emulation, stores it in terminal, and returns
 * a URIConnector whose callback connects that emulation to the transport it is given. waitFor
 * polls any object's toString. Peer is a TCP server that serves one connection, sends a greeting
 * and records what comes back.
 */
import static org.junit.Assert.assertTrue;

import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

public abstract class TerminalTest {

	/**
	 * Each connector call replaces this emulation, so tests type into and read the most recently
	 * built one.
	 */
	static TerminalEmulation terminal;

	static URIConnector connector(String[] args, final StringBuffer failures) {
		ExampleUtils.init();
		final TerminalEmulation emulation = terminal = new TerminalEmulation() {
			public String toString() {
				return getText(0, 1000);
			}
		};
		return new URIConnector(args, emulation, new URIConnector.Callback() {
			public void connect(TerminalProtocolTranport transport) {
				emulation.connect(transport);
			}

			public void connectionFailed(Throwable t) {
				failures.append(t.getMessage()).append('\n');
			}
		});
	}

	static void waitFor(Object source, String text) throws InterruptedException {
		// Checks every 100 ms for up to 20 seconds, then fails with the awaited text and what the
		// source last showed.
		for (long end = System.currentTimeMillis() + 20000; !source.toString().contains(text); Thread.sleep(100))
			assertTrue(text + " not in " + source, System.currentTimeMillis() < end);
	}

	static class Peer extends Thread {

		/**
		 * Port 0 lets the system choose a free port, which uri puts in place of PORT. The
		 * constructor starts the thread, and that thread accepts one connection.
		 */
		private ServerSocket server = new ServerSocket(0);
		private StringBuffer received = new StringBuffer();
		private String greeting;

		Peer(String greeting) throws IOException {
			this.greeting = greeting;
			start();
		}

		public void run() {
			try {
				Socket socket = server.accept();
				// ISO-8859-1 turns each char up to \377 into one byte, so greetings can carry raw
				// protocol bytes; received bytes are turned back into chars the same way.
				socket.getOutputStream().write(greeting.getBytes(StandardCharsets.ISO_8859_1));
				for (int b; (b = socket.getInputStream().read()) != -1;)
					received.append((char) b);
			} catch (IOException e) {
			}
		}

		String uri(String uri) {
			return uri.replace("PORT", String.valueOf(server.getLocalPort()));
		}

		public String toString() {
			return received.toString();
		}
	}
}
