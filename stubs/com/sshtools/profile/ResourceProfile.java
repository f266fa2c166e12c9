// Stand-in: resource profile.
package com.sshtools.profile;

public class ResourceProfile {

	private URI uri;

	public ResourceProfile(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	public ProfileTransport createProfileTransport() throws ProfileException {
		SchemeHandler handler = ConnectionManager.getInstance().getSchemeHandler(uri.getScheme());
		if (handler == null)
			throw new ProfileException("Unknown scheme " + uri.getScheme());
		return handler.createProfileTransport(this);
	}
}
