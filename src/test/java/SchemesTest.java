/*
 * Connects the terminal through telnet, rlogin, rexec and rsh URIs to a local Peer, with vt100 as
 * the terminal type, and checks the bytes each protocol sends.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SchemesTest extends TerminalTest {

	private static final String SB = "\377\372", SE = "\377\360", USER = System.getProperty("user.name");

	private static Peer connect(String uri, String greeting) throws Exception {
		Peer peer = new Peer(greeting);
		connector(new String[] { peer.uri(uri), "vt100" }, null).start();
		return peer;
	}

	@Test
	public void telnetSendsTypeAndSizes() throws Exception {
		Peer peer = connect("telnet://localhost:PORT", "\377\375\030" + SB + "\030\001" + SE + "\377\375\037login: ");
		waitFor(terminal, "login: ");
		waitFor(peer, SB + "\030\000vt100" + SE);
		// The window size goes out as high and low bytes of columns and then rows, so the default
		// 80x24 gives 0, 80, 0, 24, and the resize below to 100x30 gives 0, 100, 0, 30.
		waitFor(peer, SB + "\037\000\120\000\030" + SE);
		terminal.setScreenSize(100, 30);
		waitFor(peer, SB + "\037\000\144\000\036" + SE);
	}

	private static void session(String uri, String typed, String expected) throws Exception {
		// The commons-net r-command clients read a zero byte from the server as acceptance, so
		// welcome reaching the terminal shows that the handshake has finished.
		Peer peer = connect(uri, "\000welcome");
		waitFor(terminal, "welcome");
		terminal.typed(typed);
		waitFor(peer, expected);
	}

	@Test
	public void rloginSendsUsersAndTerminalType() throws Exception {
		// The typed return arrives as CR here but as LF in the rsh test, matching the default EOL
		// each handler gives its transport (0 for rlogin, 1 for rsh).
		session("rlogin://remote@localhost:PORT", "ls\r", "\000" + USER + "\000remote\000vt100\000ls\r");
	}

	@Test
	public void rexecAsksForThePassword() throws Exception {
		Peer peer = connect("rexec://fred@localhost:PORT/ls%20-l", "\000welcome");
		waitFor(terminal, "Password: ");
		terminal.typed("secret\r");
		waitFor(terminal, "welcome");
		assertTrue(peer.toString().startsWith("\000fred\000secret\000ls -l\000"));
	}

	@Test
	public void rshSendsUsersAndCommand() throws Exception {
		session("rsh://fred@localhost:PORT/uname", "x\r", "\000" + USER + "\000fred\000uname\000x\n");
	}
}
