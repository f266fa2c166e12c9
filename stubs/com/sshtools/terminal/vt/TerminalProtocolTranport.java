// Stand-in: transport base.
package com.sshtools.terminal.vt;

import com.sshtools.profile.ProfileTransport;
import com.sshtools.terminal.emulation.Terminal;

import java.io.*;

public abstract class TerminalProtocolTranport implements ProfileTransport {

	private Terminal handler;
	private int eol;
	protected InputStream in;
	protected OutputStream out;

	protected TerminalProtocolTranport(int eol) {
		this.eol = eol;
	}

	public void init(Terminal handler) {
		this.handler = handler;
		handler.setTransport(this);
	}

	public Terminal getHandler() {
		return handler;
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out == null ? null : new FilterOutputStream(out) {
			public void write(byte[] bytes, int off, int len) throws IOException {
				out.write(bytes, off, len);
				out.flush();
			}
		};
	}

	public int getDefaultEOL() {
		return eol;
	}

	public void setScreenSize(int width, int height) throws IOException {
	}

	public void disconnect() {
		try {
			in.close();
			out.close();
		} catch (Exception e) {
		}
	}
}
