// Stand-in for Apple's com.apple.eawt.ApplicationAdapter, which only Apple's Java on macOS holds.
package com.apple.eawt;

public class ApplicationAdapter {
	public void handleQuit(ApplicationEvent event) {
	}
}
