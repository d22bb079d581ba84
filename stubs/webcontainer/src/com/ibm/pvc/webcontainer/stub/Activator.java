/*
 * Stand-in for the web container (bundle com.ibm.pvc.webcontainer), which cannot be had here. It
 * serves nothing: while it is started it tells every HttpSettingListener service the ports that the
 * framework properties org.osgi.service.http.port and org.osgi.service.http.port.secure name.
 */
package com.ibm.pvc.webcontainer.stub;

import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

public class Activator implements BundleActivator {
	private static final String PID = "com.ibm.pvc.webcontainer";

	private ServiceTracker tracker;

	public void start(BundleContext context) {
		Hashtable settings = new Hashtable();
		putPort(settings, HttpSettingListener.HTTP_PORT, context.getProperty("org.osgi.service.http.port"));
		putPort(settings, HttpSettingListener.HTTPS_PORT, context.getProperty("org.osgi.service.http.port.secure"));
		tracker = new ServiceTracker(context, HttpSettingListener.class.getName(), null) {
			public Object addingService(ServiceReference reference) {
				HttpSettingListener listener = (HttpSettingListener) super.addingService(reference);
				listener.settingsAdded(PID, settings);
				return listener;
			}
		};
		tracker.open();
	}

	public void stop(BundleContext context) {
		Object[] listeners = tracker.getServices();
		for (int i = 0; listeners != null && i < listeners.length; i++) {
			((HttpSettingListener) listeners[i]).settingsRemoved(PID);
		}
		tracker.close();
	}

	private static void putPort(Hashtable settings, String key, String port) {
		if (port != null) {
			settings.put(key, Integer.valueOf(port.trim()));
		}
	}
}
