// Stand-in: profile URI.
package com.sshtools.profile;

import java.net.URISyntaxException;

public class URI {

	public static class MalformedURIException extends Exception {
		public MalformedURIException(String message) {
			super(message);
		}
	}

	private String text;
	private java.net.URI uri;

	public URI(String text) throws MalformedURIException {
		try {
			uri = new java.net.URI(text);
		} catch (URISyntaxException e) {
			throw new MalformedURIException(e.getMessage());
		}
		if (uri.getScheme() == null)
			throw new MalformedURIException("No scheme in " + text);
		this.text = text;
	}

	public String getScheme() {
		return uri.getScheme();
	}

	public String getHost() {
		return uri.getHost();
	}

	public int getPort() {
		return uri.getPort();
	}

	public String getUser() {
		return getUserInfo()[0];
	}

	public String getPassword() {
		return getUserInfo().length > 1 ? getUserInfo()[1] : null;
	}

	private String[] getUserInfo() {
		return uri.getUserInfo() == null ? new String[1] : uri.getUserInfo().split(":", 2);
	}

	public String getPath() {
		return uri.getPath();
	}

	public String toString() {
		return text;
	}
}
