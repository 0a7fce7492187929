// Stand-in for Apple's com.apple.eawt.Application, which only Apple's Java on macOS holds.
// Ctrl+Q in a window of the program plays the macOS application menu's Quit.
package com.apple.eawt;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

public class Application {
	private static final Application application = new Application();
	private final List<ApplicationAdapter> listeners = new ArrayList<>();

	private Application() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
			if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_Q
					|| !e.isControlDown()) {
				return false;
			}
			for (ApplicationAdapter listener : listeners) {
				listener.handleQuit(new ApplicationEvent(this));
			}
			return true;
		});
	}

	public static Application getApplication() {
		return application;
	}

	public void addApplicationListener(ApplicationAdapter listener) {
		listeners.add(listener);
	}
}
