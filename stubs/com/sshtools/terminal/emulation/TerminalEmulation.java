// Stand-in: terminal model: plain text, CR, LF and BS; escape sequences dropped.
package com.sshtools.terminal.emulation;

import com.sshtools.terminal.vt.*;

import java.io.*;
import java.net.URI;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class TerminalEmulation implements Terminal {

	private static final String[] EOLS = { "\r", "\n", "\r\n" };

	private List<StringBuilder> lines = new ArrayList<StringBuilder>(Arrays.asList(new StringBuilder()));
	private List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
	private List<URIHandler> uriHandlers = new CopyOnWriteArrayList<URIHandler>();
	private StringBuilder keys = new StringBuilder();
	private int row, column, columns = 80, rows = 24, eol, escape;
	private volatile boolean localEcho, returnNewLine, printableOnly, reading, connected, ibm;
	private volatile long received, sent;
	private OutputStream recording;
	private String terminalType;
	private TerminalProtocolTranport transport;

	public void putString(String text) {
		synchronized (this) {
			StringBuilder kept = new StringBuilder();
			for (char c : text.toCharArray()) {
				if (escape > 0)
					escape = escape == 1 && c == '[' || escape == 2 && (c < '@' || c > '~') ? 2 : 0;
				else if (c == 27)
					escape = 1;
				else if (c == '\b')
					column = Math.max(0, column - 1);
				else if (c == '\r' || c == '\n' || c == '\t' || c >= ' ' && c != 127) {
					kept.append(c);
					if (c == '\r')
						column = 0;
					else if (c == '\n') {
						if (++row == lines.size())
							lines.add(new StringBuilder());
						if (lines.size() > 1000) {
							lines.remove(0);
							row--;
						}
						if (returnNewLine)
							column = 0;
					} else {
						StringBuilder line = lines.get(row);
						while (line.length() < column)
							line.append(' ');
						line.replace(column, ++column, String.valueOf(c));
					}
				}
			}
			try {
				if (recording != null) {
					recording.write((printableOnly ? kept.toString() : text).getBytes(StandardCharsets.UTF_8));
					recording.flush();
				}
			} catch (IOException e) {
			}
		}
		fire();
	}

	public void writeString(String text) {
		putString(text);
	}

	public void putBytes(byte[] bytes, int off, int len) {
		received += len;
		putString(new String(bytes, off, len, charset()));
	}

	public void clearScreen() {
		synchronized (this) {
			lines.clear();
			lines.add(new StringBuilder());
			row = column = 0;
		}
		fire();
	}

	public String readLine() throws IOException {
		StringBuilder line = new StringBuilder();
		reading = true;
		try {
			for (char c; (c = key()) != '\r' && c != '\n';) {
				if (c != 8 && c != 127) {
					line.append(c);
					echo(String.valueOf(c));
				} else if (line.length() > 0) {
					line.setLength(line.length() - 1);
					echo("\b \b");
				}
			}
		} finally {
			reading = false;
		}
		echo(EOLS[eol]);
		return line.toString();
	}

	private synchronized char key() throws IOException {
		try {
			while (keys.length() == 0)
				wait();
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
		char c = keys.charAt(0);
		keys.deleteCharAt(0);
		return c;
	}

	private void echo(String text) {
		if (localEcho)
			putString(text);
	}

	public void typed(String text) {
		synchronized (this) {
			if (reading || transport == null || transport.getOutputStream() == null) {
				keys.append(text);
				notifyAll();
				return;
			}
		}
		text = text.replace("\r", EOLS[eol]);
		echo(text);
		byte[] bytes = text.getBytes(charset());
		try {
			send(bytes);
			sent += bytes.length;
		} catch (IOException e) {
		}
		fire();
	}

	protected void send(byte[] bytes) throws IOException {
		transport.getOutputStream().write(bytes);
	}

	public void connect(final TerminalProtocolTranport transport) {
		connected = true;
		fire();
		new Thread("Terminal" + transport.hashCode()) {
			{
				setDaemon(true);
			}

			public void run() {
				byte[] buf = new byte[4096];
				try {
					for (int r; (r = transport.getInputStream().read(buf)) != -1;)
						putBytes(buf, 0, r);
				} catch (IOException e) {
				}
				connected = false;
				fire();
			}
		}.start();
	}

	public boolean isConnected() {
		return connected;
	}

	public void setScreenSize(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		try {
			if (connected)
				transport.setScreenSize(columns, rows);
		} catch (IOException e) {
		}
		fire();
	}

	public synchronized String getText(int from, int count) {
		from = Math.max(0, from);
		return String.join("\n", lines.subList(from, Math.max(from, Math.min(lines.size(), from + count))));
	}

	public String getScreen() {
		return getText(getLineCount() - rows, rows);
	}

	public synchronized int getLineCount() {
		return lines.size();
	}

	public String getStatus(int kind) {
		return kind == 1 ? (connected ? "Connected" : "Disconnected") : kind == 2 ? columns + " x " + rows : "Received " + received + " Sent " + sent;
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	private void fire() {
		for (Runnable listener : listeners)
			listener.run();
	}

	public void addURIHandler(URIHandler handler) {
		uriHandlers.add(handler);
	}

	public void click(int top, int offset, int button) {
		String text = getText(top, lines.size());
		int start = Math.min(offset, text.length()), end = start;
		while (start > 0 && text.charAt(start - 1) > ' ')
			start--;
		while (end < text.length() && text.charAt(end) > ' ')
			end++;
		try {
			URI uri = new URI(text.substring(start, end));
			if (uri.isAbsolute())
				for (URIHandler handler : uriHandlers)
					handler.clicked(uri, button);
		} catch (Exception e) {
		}
	}

	private Charset charset() {
		return ibm ? Charset.forName("IBM437") : StandardCharsets.UTF_8;
	}

	public void setIBMCharset(boolean ibm) {
		this.ibm = ibm;
	}

	public void setLocalEcho(boolean localEcho) {
		this.localEcho = localEcho;
	}

	public void setEOL(int eol) {
		this.eol = eol;
	}

	public int getEOL() {
		return eol;
	}

	public void setReturnNewLine(boolean returnNewLine) {
		this.returnNewLine = returnNewLine;
	}

	public void setRecordPrintableOnly(boolean printableOnly) {
		this.printableOnly = printableOnly;
	}

	public synchronized void startRecording(OutputStream out) {
		recording = out;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public synchronized void setTransport(TerminalProtocolTranport transport) {
		this.transport = transport;
	}
}
