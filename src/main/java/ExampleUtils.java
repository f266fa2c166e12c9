/*
 * Registers each supported connection scheme handler with the shared ConnectionManager once per
 * process. That lets URI connectors resolve socket, telnet, BSD remote and native targets, plus
 * SSH ones when a library is available. The SSH handlers are looked up by class name at run time,
 * so the program still runs when neither SSH library is on the classpath.
 */
import com.sshtools.profile.ConnectionManager;
import com.sshtools.profile.SchemeHandler;
import com.sshtools.terminal.schemes.bsd.RCommandSchemeHandler;
import com.sshtools.terminal.schemes.bsd.RExecSchemeHandler;
import com.sshtools.terminal.schemes.bsd.RLoginSchemeHandler;
import com.sshtools.terminal.schemes.exe.NativeSchemeHandler;
import com.sshtools.terminal.schemes.socket.SocketSchemeHandler;
import com.sshtools.terminal.schemes.telnet.TelnetSchemeHandler;

import java.util.logging.Logger;

public class ExampleUtils {

	final static Logger LOG = Logger.getLogger(ExampleUtils.class.getName());
	/**
	 * Set only after all registration has run, so a second init call does nothing.
	 */
	private static boolean inited;

	public static void init() {
		if (!inited) {
			ConnectionManager.getInstance().registerSchemeHandler(new SocketSchemeHandler());
			ConnectionManager.getInstance().registerSchemeHandler(new TelnetSchemeHandler());
			ConnectionManager.getInstance().registerSchemeHandler(new RLoginSchemeHandler());
			ConnectionManager.getInstance().registerSchemeHandler(new RExecSchemeHandler());
			ConnectionManager.getInstance().registerSchemeHandler(new RCommandSchemeHandler());
			ConnectionManager.getInstance().registerSchemeHandler(new NativeSchemeHandler());

			// Any Throwable, including a missing class or a class-loading error, moves to the
			// fallback. If the first handler loaded but the second failed, the first stays
			// registered and the fallback is still tried.
			try {
				@SuppressWarnings("unchecked")
				Class<? extends SchemeHandler> mssh = (Class<? extends SchemeHandler>) Class
						.forName("com.sshtools.terminal.schemes.maverickssh.MaverickSshSchemeHandler");
				ConnectionManager.getInstance().registerSchemeHandler(mssh.newInstance());
				@SuppressWarnings("unchecked")
				Class<? extends SchemeHandler> msshpk = (Class<? extends SchemeHandler>) Class
						.forName("com.sshtools.terminal.schemes.maverickssh.MaverickSshPkSchemeHandler");
				ConnectionManager.getInstance().registerSchemeHandler(msshpk.newInstance());
			} catch (Throwable t) {
				LOG.info("Maverick not available, trying SSHAPI.");
				try {
					@SuppressWarnings("unchecked")
					Class<? extends SchemeHandler> ssh = (Class<? extends SchemeHandler>) Class
							.forName("com.sshtools.terminal.schemes.ssh.SshSchemeHandler");
					ConnectionManager.getInstance().registerSchemeHandler(ssh.newInstance());
				} catch (Throwable t2) {
					// Without either library the program carries on with no SSH scheme registered.
					LOG.info("Neither Maverick or SSHAPI found, no SSH support avaialable.");
				}
			}
			inited = true;
		}
	}
}
