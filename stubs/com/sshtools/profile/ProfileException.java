// Stand-in: profile exception.
package com.sshtools.profile;

public class ProfileException extends Exception {
	public ProfileException(String message) {
		super(message);
	}
}
