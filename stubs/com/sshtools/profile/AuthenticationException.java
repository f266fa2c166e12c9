// Stand-in: authentication exception.
package com.sshtools.profile;

public class AuthenticationException extends Exception {
	public AuthenticationException(String message) {
		super(message);
	}
}
