/*
 * Runs on its own thread to open a terminal connection from a URI, then hands the connected
 * transport to a caller-supplied callback. With arguments, the first is the URI and the optional
 * second the terminal type (default "ansi"). Without them, the user is prompted on the terminal
 * for a URI, a terminal type and an optional recording target. Both paths end in connect, which
 * builds a profile transport, binds it to the terminal and connects it. Any exception thrown on
 * the thread goes to Callback.connectionFailed instead of propagating.
 */
import com.sshtools.profile.AuthenticationException;
import com.sshtools.profile.ConnectionManager;
import com.sshtools.profile.ProfileException;
import com.sshtools.profile.ResourceProfile;
import com.sshtools.profile.URI;
import com.sshtools.terminal.emulation.Terminal;
import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class URIConnector extends Thread {

	private Callback callback;
	private String[] args;
	private TerminalProtocolTranport transport; 
	private Terminal vt; 
	
	/**
	 * Receives the outcome: connect gets the transport once it has connected, and connectionFailed
	 * gets any Throwable raised while the thread runs.
	 */
	public interface Callback {
		
		public void connect(TerminalProtocolTranport transport) throws IOException, AuthenticationException;
		
		public void connectionFailed(Throwable t);
	}
	
	public URIConnector(String[] args, Terminal terminal, Callback callback) {
		this.args = args;
		this.vt = terminal;
		this.callback = callback;
	}

	public void run() {
		try {
			// A null array and an empty array both fall through to the interactive prompts.
			if(args!=null && args.length > 0) {
				connect(args[0], args.length > 1 ? args[1] : "ansi");
			}
			else {
				askForURI();
			}
		}
		catch(Throwable t) {
			callback.connectionFailed(t);
		}
	}

	private void askForURI() throws URI.MalformedURIException, ProfileException, IOException,
			AuthenticationException {
		vt.setLocalEcho(true);
		vt.setEOL(2);
		vt.setReturnNewLine(false);
		String defaultLocation = "ssh://" + System.getProperty("user.name") + "@localhost";
		if(ConnectionManager.getInstance().getSchemeHandler("ssh")==null)
			defaultLocation = "telnet://localhost";
		URI defaultURI = new URI(defaultLocation);
		vt.writeString("\n\nURI [Enter for " + defaultURI + "]: ");
		String location = vt.readLine();
		// An empty line accepts the default shown in the prompt.
		if (location.equals(""))
			location = defaultLocation;
		String defaultTermType = "xterm";
		vt.writeString("\nTerm type [Enter for " + defaultTermType + "]: ");
		String termType = vt.readLine();
		if (termType.equals(""))
			termType = defaultTermType;
		// Start recording
		vt.writeString("\nRecord to file [Enter to not record]: ");
		String file = vt.readLine();
		if (!file.equals("")) {
			vt.setRecordPrintableOnly(true);
			// "_sysout_" and "_syserr_" record to the standard streams instead of a file
			if (file.equals("_sysout_"))
				vt.startRecording(System.out);
			else if (file.equals("_syserr_"))
				vt.startRecording(System.err);
			else {
				File fileObject = new File(file);
				// Web terminals (no arguments) record only inside the working directory
				if (args == null && !fileObject.getCanonicalFile().toPath().startsWith(new File("").getCanonicalPath()))
					throw new IOException(file + " is outside the working directory");
				vt.startRecording(new FileOutputStream(fileObject));
			}
		}
		vt.setReturnNewLine(true);		
		vt.writeString("\n\nConnecting to '" + location + "' (" + termType
				+ ")\n\r");
		connect(location, termType);
	}

	private void connect(String location, String termType) throws URI.MalformedURIException, ProfileException,
			IOException, AuthenticationException {
		URI uri = new URI(location);
		vt.setTerminalType(termType);
		// Local echo, which was enabled for the prompts, is turned off before the session starts.
		vt.setLocalEcho(false);
		ResourceProfile profile = new ResourceProfile(uri);
		transport = (TerminalProtocolTranport) profile.createProfileTransport();
		transport.init(vt);
		// A false return becomes a ProfileException, which run passes to connectionFailed.
		if (transport.connect(profile, null)) {
			int wasEOL = vt.getEOL();
			vt.setEOL(transport.getDefaultEOL());
			vt.writeString("\r\nConnected using " + vt.getColumns() + "x"
					+ vt.getRows() + " screen ..\n");
			try {
				callback.connect(transport);
			}
			catch(IOException ioe) {
				vt.setEOL(wasEOL);
				throw ioe;
			}
			catch(AuthenticationException ae) {
				vt.setEOL(wasEOL);
				throw ae;
			}
		} else
			throw new ProfileException("Cannot connect to " + location);
	}

}
