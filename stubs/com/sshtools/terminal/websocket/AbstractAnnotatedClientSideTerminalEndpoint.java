// Stand-in: client-side emulation endpoint.
package com.sshtools.terminal.websocket;

import static com.sshtools.terminal.websocket.AbstractAnnotatedServerSideTerminalEndpoint.*;

import com.sshtools.terminal.emulation.TerminalEmulation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.websocket.*;

public abstract class AbstractAnnotatedClientSideTerminalEndpoint {

	protected TerminalEmulation terminal;
	private Session session;

	@OnOpen
	public void open(Session session) throws Exception {
		this.session = session;
		int width = Integer.parseInt(parameter(session, "width", "80")), height = Integer.parseInt(parameter(session, "height", "24"));
		terminal = new TerminalEmulation() {
			public void putString(String text) {
				byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
				try {
					dataBlockOut(bytes, 0, bytes.length);
				} catch (IOException e) {
				}
			}

			public void clearScreen() {
				putString("\033[2J\033[H");
			}

			protected void send(byte[] bytes) throws IOException {
				dataIn(bytes, 0, bytes.length);
			}
		};
		terminal.setScreenSize(width, height);
		onInitTerminal(parameter(session, "term", "xterm"), width, height);
		onOpenTerminal();
	}

	@OnMessage
	public void message(String message) throws IOException {
		if (typeOrResize(terminal, message))
			changeTerminalDimensions(terminal.getColumns(), terminal.getRows());
	}

	protected synchronized void dataBlockOut(byte[] bytes, int off, int len) throws IOException {
		session.getBasicRemote().sendBinary(ByteBuffer.wrap(bytes, off, len));
	}

	protected int getBufferSize() {
		return 4096;
	}

	protected abstract void onInitTerminal(String term, int width, int height) throws IOException;

	protected abstract void onOpenTerminal() throws Exception;

	protected abstract void changeTerminalDimensions(int width, int height) throws IOException;

	protected abstract void dataIn(byte[] array, int off, int len) throws IOException;
}
