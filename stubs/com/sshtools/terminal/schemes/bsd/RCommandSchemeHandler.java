// Stand-in: rsh scheme.
package com.sshtools.terminal.schemes.bsd;

public class RCommandSchemeHandler extends RExecSchemeHandler {
	public RCommandSchemeHandler() {
		super("rsh", 514, 1);
	}
}
