// Stand-in for Apple's com.apple.eawt.ApplicationEvent, which only Apple's Java on macOS holds.
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
	ApplicationEvent(Application source) {
		super(source);
	}
}
