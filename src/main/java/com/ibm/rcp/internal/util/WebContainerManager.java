package com.ibm.rcp.internal.util;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.util.Dictionary;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceRegistration;

/**
 * A manager class to make sure we only start the web container when we actually need to.
 * This class is also a tracker of the web container's HTTP settings.
 */
public class WebContainerManager {

	//The assumed bundle symbolic name for the WebContainer
	private static final String WEB_CONTAINER_BSN = "com.ibm.pvc.webcontainer";

	/**
	 * The ports as set by the WebContainer.
	 */
	private static volatile int httpPort = -1;
	/**
	 * -1 means the port is not known yet or has been cleared; the listener writes these fields and
	 * callers read them without holding the lock.
	 */
	private static volatile int httpsPort = -1;

	//Listens for WebContainer HTTP settings.
	private SharedHttpListener listener = new SharedHttpListener();
	
	private static WebContainerManager instance = null;
	private static ServiceRegistration reg = null;

	private static final String CLAZZ_NAME = WebContainerManager.class.getName();
	private static final Logger _logger = Logger.getLogger("com.ibm.rcp.internal.util.webcontainermanager");
	/**
	 * With DELAY, the wait is at most 10 × 250 ms = 2.5 s.
	 */
	private static final int MAX_WAIT = 10;
	private static final int DELAY = 250;

	/**
	 * A listener implementation for the WebContainer data.
	 */
	private static class SharedHttpListener implements HttpSettingListener {
		@Override
		public void settingsAdded(String bundle, Dictionary params) {
			scanSettings(params);
		}
		@Override
		public void settingsModified(String bundle, Dictionary params) {
			scanSettings(params);
		}
		@Override
		public void settingsRemoved(String bundle) {
			//The ports are no longer valid.
			httpPort  = -1;
			httpsPort = -1;
		}

		private void scanSettings(Dictionary params) {
			// Values must be Integer, otherwise the cast throws; a missing key keeps the previous
			// port.
			Integer h = (Integer)params.get( "http.port" );
			if ( h != null ) httpPort  = h.intValue();
			h = (Integer)params.get( "https.port" );
			if ( h != null ) httpsPort = h.intValue();
		}
	}

	private WebContainerManager() {
	}		

	public static int getHttpsPort(boolean start) {
		_logger.entering(CLAZZ_NAME, "getHttpsPort", Boolean.valueOf(start));
		// Both ports arrive in the same settings, but the wait only watches httpPort, so httpsPort
		// can still be -1 on return.
		getHttpPort(start); // also gets https port
		_logger.exiting(CLAZZ_NAME, "getHttpsPort", Integer.toString(httpsPort));
		return httpsPort;
	}

	/**
	 * Keeps the web container from being started unless we actually need it.
	 * 
	 * @param start to indicate if the web container should be brought up or not.
	 * @return The port that the web container is running on.
	 */
	public static int getHttpPort(boolean start) {
		_logger.entering(CLAZZ_NAME, "getHttpPort", Boolean.valueOf(start));
		// The same lock as shutdown, so registration and cleanup cannot interleave.
		synchronized (CLAZZ_NAME) {
			_logger.logp(Level.FINEST, CLAZZ_NAME,
					"getHttpPort", "Initializing instance data");
			if (instance == null) {
				instance = new WebContainerManager();
				// The listener is registered once; later calls reuse it until shutdown clears the
				// instance.
				instance.init();
			}
		}
		
		//Brings up the web container after we setup the registration.
		if (start) {
			try {
				BundleManager.start(WEB_CONTAINER_BSN);
			} catch (BundleException e) {
				_logger.logp(Level.SEVERE, CLAZZ_NAME,
						"getHttpPort", NLS.bind(
								Messages.CWPSB0032E, WEB_CONTAINER_BSN), e);
				_logger.exiting(CLAZZ_NAME, "getHttpPort", Integer.toString(httpPort));
				// If the start fails, the current value is returned at once without waiting,
				// possibly -1.
				return httpPort;
			}
		}

		//now wait for the port to be set
		for (int i = 0; i < MAX_WAIT && httpPort == -1; i++) {
			// If the port is still unset after the last try, -1 is returned; an interrupt is
			// logged, kept on the thread and ends the wait.
			try {
				Thread.sleep(DELAY);
			} catch (InterruptedException e) {
				_logger
						.logp(Level.FINE, CLAZZ_NAME, "getHttpPort", Messages.WEBCONTAINERMRG_START_ERROR,
								e);
				Thread.currentThread().interrupt();
				break;
			}
		}

		_logger.exiting(CLAZZ_NAME, "getHttpPort", Integer.toString(httpPort));
		return httpPort;
	}

	private void init() {
		// The registration is kept in the static field so shutdown can unregister it.
		_logger.entering(CLAZZ_NAME, "init");
		
		//Register for the WebContainer's HTTP settings.
		reg = Activator.bc.registerService( 
				HttpSettingListener.class.getName(), listener, null );
		
		_logger.exiting(CLAZZ_NAME, "init");
	}

	/**
	 * Cleans up any necessary resources.
	 */
	static void shutdown() { //package
		_logger.entering(CLAZZ_NAME, "shutdown");
		synchronized (CLAZZ_NAME) {
			if (reg != null) {
				reg.unregister();
			}
			// Resetting the fields lets a later getHttpPort register a fresh listener and wait for
			// new ports.
			reg = null;
			if (instance != null) {
				instance.listener = null;
				instance = null;
			}
			httpPort = -1;
			httpsPort = -1;
		}
		_logger.exiting(CLAZZ_NAME, "shutdown");
	}
}
