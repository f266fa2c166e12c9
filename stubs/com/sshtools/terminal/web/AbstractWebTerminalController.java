// Stand-in: web terminal servlet.
package com.sshtools.terminal.web;

import com.sshtools.profile.*;
import com.sshtools.terminal.emulation.TerminalEmulation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletException;
import javax.servlet.http.*;

public abstract class AbstractWebTerminalController extends HttpServlet {

	public void init() throws ServletException {
		doInit();
	}

	protected abstract void doInit() throws ServletException;

	protected abstract AbstractWebTerminalSession getWebSession(HttpServletRequest request) throws IOException, ProfileException,
			AuthenticationException;

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			TerminalEmulation emulation = getWebSession(request).getTerminal().getEmulation();
			emulation.typed(new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			response.setContentType("text/plain;charset=UTF-8");
			response.getWriter().write(emulation.getScreen());
		} catch (ProfileException | AuthenticationException e) {
			throw new ServletException(e);
		}
	}
}
