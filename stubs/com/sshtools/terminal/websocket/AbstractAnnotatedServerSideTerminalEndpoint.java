// Stand-in: server-side emulation endpoint.
package com.sshtools.terminal.websocket;

import com.sshtools.profile.*;
import com.sshtools.terminal.emulation.TerminalEmulation;
import com.sshtools.terminal.web.WebVirtualTerminal;

import java.io.IOException;
import java.util.List;

import javax.websocket.*;

public abstract class AbstractAnnotatedServerSideTerminalEndpoint {

	protected TerminalEmulation terminal;
	private Session session;

	@OnOpen
	public void open(Session session) throws Exception {
		int width = Integer.parseInt(parameter(session, "width", "80")), height = Integer.parseInt(parameter(session, "height", "24"));
		onInitTerminal(width, height);
		terminal = getWebTerminal(session).getEmulation();
		terminal.setScreenSize(width, height);
		this.session = session;
		terminal.addListener(new Runnable() {
			public void run() {
				sendScreen();
			}
		});
		sendScreen();
		onOpenTerminal();
	}

	@OnMessage
	public void message(String message) throws IOException {
		if (typeOrResize(terminal, message))
			changeTerminalDimensions(terminal.getColumns(), terminal.getRows());
	}

	@OnClose
	public synchronized void close() {
		session = null;
	}

	private synchronized void sendScreen() {
		try {
			if (session != null)
				session.getBasicRemote().sendText(terminal.getScreen());
		} catch (IOException e) {
		}
	}

	static String parameter(Session session, String name, String value) {
		List<String> values = session.getRequestParameterMap().get(name);
		return values == null ? value : values.get(0);
	}

	static boolean typeOrResize(TerminalEmulation terminal, String message) {
		String[] size = message.split("\\D+");
		if (!message.matches("\033\\[8;\\d+;\\d+t")) {
			terminal.typed(message);
			return false;
		}
		terminal.setScreenSize(Integer.parseInt(size[3]), Integer.parseInt(size[2]));
		return true;
	}

	protected int getBufferSize() {
		return 4096;
	}

	protected abstract void onInitTerminal(int width, int height) throws IOException;

	protected abstract void onOpenTerminal() throws Exception;

	protected abstract WebVirtualTerminal getWebTerminal(Session session) throws IOException, ProfileException, AuthenticationException;

	protected abstract void changeTerminalDimensions(int width, int height) throws IOException;
}
