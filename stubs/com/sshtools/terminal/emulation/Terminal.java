// Stand-in: terminal interface. EOL values: 0 CR, 1 LF, 2 CR LF.
package com.sshtools.terminal.emulation;

import com.sshtools.terminal.vt.TerminalProtocolTranport;

import java.io.*;

public interface Terminal {

	void putString(String text);

	void writeString(String text);

	String readLine() throws IOException;

	void clearScreen();

	void setLocalEcho(boolean localEcho);

	void setEOL(int eol);

	int getEOL();

	void setReturnNewLine(boolean returnNewLine);

	void setRecordPrintableOnly(boolean printableOnly);

	void startRecording(OutputStream out);

	void setTerminalType(String terminalType);

	String getTerminalType();

	int getColumns();

	int getRows();

	void setTransport(TerminalProtocolTranport transport);
}
