// Stand-in: profile transport.
package com.sshtools.profile;

import java.io.IOException;

public interface ProfileTransport {
	boolean connect(ResourceProfile profile, Object context) throws IOException, ProfileException, AuthenticationException;
}
