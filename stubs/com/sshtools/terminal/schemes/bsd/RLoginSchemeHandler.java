// Stand-in: rlogin scheme.
package com.sshtools.terminal.schemes.bsd;

public class RLoginSchemeHandler extends RExecSchemeHandler {
	public RLoginSchemeHandler() {
		super("rlogin", 513, 0);
	}
}
