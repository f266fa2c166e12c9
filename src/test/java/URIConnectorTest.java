/*
 * Checks URIConnector's prompts, its recording and its typing against a Peer. Also checks that its
 * failure messages name the cause for a bad scheme, host, program, port or recording path.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class URIConnectorTest extends TerminalTest {

	@Test
	public void promptsConnectsRecordsAndSends() throws Exception {
		Peer peer = new Peer("hello from peer\r\n");
		File recording = File.createTempFile("recording", ".txt", new File("target"));
		connector(null, null).start();
		waitFor(terminal, "URI [Enter for telnet://localhost]: ");
		// The first return ends the URI, the second leaves the next prompt empty, and the
		// recording file's path answers the third.
		terminal.typed(peer.uri("socket://localhost:PORT\r\r") + recording + "\r");
		waitFor(terminal, "hello from peer");
		assertTrue(new String(Files.readAllBytes(recording.toPath())).contains("hello from peer\r\n"));
		terminal.typed("typed\r");
		waitFor(peer, "typed\n");
	}

	@Test
	public void failuresSayWhy() throws Exception {
		StringBuffer failures = new StringBuffer();
		String[] uris = { "nosuch://host", "socket://bad host", "no-scheme", "exe:///no/such/program", "socket://localhost:1" };
		for (String uri : uris)
			connector(new String[] { uri }, failures).run();
		URIConnector connector = connector(null, failures);
		// With no transport yet, typed only queues these keys, so run later reads them as the
		// answers to its prompts.
		terminal.typed("x\r\r/tmp/recording\r");
		connector.run();
		String text = failures.toString();
		assertTrue(text, text.contains("nosuch") && text.contains("bad host") && text.contains("no-scheme"));
		assertTrue(text, text.contains("/no/such/program") && text.contains("Connection refused") && text.contains("/tmp/recording is outside"));
	}
}
