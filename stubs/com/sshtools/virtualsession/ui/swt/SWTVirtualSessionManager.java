// Stand-in: SWT session manager.
package com.sshtools.virtualsession.ui.swt;

import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.*;

public class SWTVirtualSessionManager extends Composite {

	public SWTVirtualSessionManager(Composite parent, int style) {
		super(parent, style);
		setLayout(new StackLayout());
	}

	public void addVirtualSession(Control session) {
		((StackLayout) getLayout()).topControl = session;
		layout();
	}
}
