/*
 * Keeps loaded applications in an insertion-ordered map keyed by root id and answers queries over
 * them. Most queries take a snapshot of the map under its lock through loaded() and then work
 * without the lock; the model objects are shared with callers, not copied. loadTopology parses a
 * directory's application.xml into a CompositeApplication, stores it, and notifies listeners
 * through fire. modifyComponent and modifyNavigation write attributes straight into the model and
 * fire an update. Listeners are called on the caller's thread, in the order they were added.
 */
package com.ibm.rcp.topologyhandler.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.pvc.picoxml.XmlException;
import com.ibm.pvc.picoxml.XmlParser;
import com.ibm.rcp.topology.ComponentData;
import com.ibm.rcp.topology.Label;
import com.ibm.rcp.topology.Navigation;
import com.ibm.rcp.topology.Page;
import com.ibm.rcp.topology.TopologyChangeEvent;
import com.ibm.rcp.topology.TopologyChangeListener;
import com.ibm.rcp.topology.TopologyHandler;

/**
 * The TopologyHandler that TopologyHandlerServiceFactory creates: it holds the composite
 * applications loaded from their directories, by application id.
 */
public class TopologyHandlerImpl implements TopologyHandler {

	private static final String APPLICATION_XML = "application.xml";

	/**
	 * Guarded by synchronizing on the map itself. Reloading an existing id keeps the position of
	 * its first load.
	 */
	private final Map<String, CompositeApplication> applications = new LinkedHashMap<>();
	/**
	 * Copy-on-write lets fire iterate while listeners are added or removed, even from inside a
	 * callback.
	 */
	private final List<TopologyChangeListener> listeners = new CopyOnWriteArrayList<>();

	public TopologyHandlerImpl() {
	}

	/**
	 * Reads fullPath/application.xml; an application id loaded before is replaced.
	 */
	public void loadTopology(String fullPath) throws IOException {
		// Parsing finishes before anything is stored, so a file that fails to load leaves the
		// loaded applications unchanged.
		CompositeApplication application = new CompositeApplication(new File(fullPath));
		try (InputStream in = new FileInputStream(new File(application.directory, APPLICATION_XML))) {
			new XmlParser(application).parse(in);
		} catch (IOException | XmlException e) {
			// The failure event carries the directory path, because the application id is not
			// known.
			fire(fullPath, TopologyChangeEvent.TOPOLOGY_APPLICATION_FAILED_TO_LOAD);
			// An XmlException is wrapped in an IOException that keeps its message and cause.
			throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
		}
		String id = application.root.getId();
		boolean replaced;
		synchronized (applications) {
			// put returns the previous value, so a non-null result means this id had been loaded
			// before.
			replaced = applications.put(id, application) != null;
		}
		// Fired outside the lock, so listeners may call back into this handler.
		fire(id, replaced ? TopologyChangeEvent.TOPOLOGY_APPLICATION_UPDATED
				: TopologyChangeEvent.TOPOLOGY_APPLICATION_LOADED);
	}

	public Map load() {
		Map<String, Map> topology = new LinkedHashMap<>();
		for (CompositeApplication application : loaded()) {
			// Builds fresh nested maps on each call, keyed by application id in load order.
			topology.put(application.root.getId(), application.root.toMap());
		}
		return topology;
	}

	public ComponentData getComponentData(String uniqueId) {
		for (CompositeApplication application : loaded()) {
			// Applications are searched in load order, and the first one that holds the id wins.
			ComponentData component = application.components.get(uniqueId);
			if (component != null) {
				return component;
			}
		}
		return null;
	}

	public Navigation[] getNavigationTree() {
		List<Navigation> roots = new ArrayList<>();
		for (CompositeApplication application : loaded()) {
			// Returns the live root nodes, so changes made through them reach the loaded model.
			roots.add(application.root);
		}
		return roots.toArray(new Navigation[0]);
	}

	public Navigation getApplicationNavigationTree(String application) {
		synchronized (applications) {
			CompositeApplication loaded = applications.get(application);
			return loaded == null ? null : loaded.root;
		}
	}

	public Navigation getNavigation(String uniqueId) {
		for (CompositeApplication application : loaded()) {
			// find searches depth first from the root, which can itself match, and returns the
			// first node with that id.
			Navigation found = application.root.find(uniqueId);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public String[] getApplicationGUIDs() {
		synchronized (applications) {
			return applications.keySet().toArray(new String[0]);
		}
	}

	/**
	 * The existing file uniqueId under the directory of a loaded application ("root" or null),
	 * java.io.tmpdir ("temp") or user.home ("user"); null otherwise.
	 */
	public File getResource(String uniqueId, String location, Object options) {
		List<File> bases = new ArrayList<>();
		// A null location is treated as "root". Any other unknown location leaves bases empty, so
		// the result is null.
		if (location == null || "root".equals(location)) {
			for (CompositeApplication application : loaded()) {
				bases.add(application.directory);
			}
		} else if ("temp".equals(location)) {
			bases.add(new File(System.getProperty("java.io.tmpdir")));
		} else if ("user".equals(location)) {
			bases.add(new File(System.getProperty("user.home")));
		}
		for (File base : bases) {
			// For getResource("icons/a.png", "temp", null), this checks
			// java.io.tmpdir/icons/a.png. Across several application directories, the first
			// existing file wins.
			File file = new File(base, uniqueId);
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * The page with that id, or the page that the label with that id links to. An "application"
	 * option limits the search to that application.
	 */
	public Page findPage(String pageId, Map options) {
		Object only = options == null ? null : options.get("application");
		for (CompositeApplication application : loaded()) {
			// Compared with equals against the root id, so the option must be a String to match.
			if (only != null && !only.equals(application.root.getId())) {
				continue;
			}
			Navigation found = application.root.find(pageId);
			// A label is followed one step through its urlLink within the same application. If
			// that leads to another label or to nothing, the search moves on to the next
			// application.
			if (found instanceof Label) {
				found = application.root.find(((Label) found).getUrlLink());
			}
			if (found instanceof Page) {
				return (Page) found;
			}
		}
		return null;
	}

	public void addTopologyChangeListener(TopologyChangeListener observer) {
		listeners.add(observer);
	}

	public void removeTopologyChangeListener(TopologyChangeListener observer) {
		listeners.remove(observer);
	}

	public boolean isLoaded() {
		synchronized (applications) {
			return !applications.isEmpty();
		}
	}

	/**
	 * Only the first component with the id is changed; an unknown id changes nothing and fires no
	 * event.
	 */
	public void modifyComponent(Map map, String id) {
		for (CompositeApplication application : loaded()) {
			ModelElement component = application.components.get(id);
			if (component != null) {
				modify(component, map, application);
				return;
			}
		}
	}

	public void modifyNavigation(Map map, String id) {
		for (CompositeApplication application : loaded()) {
			ModelElement node = application.root.find(id);
			if (node != null) {
				modify(node, map, application);
				return;
			}
		}
	}

	private void modify(ModelElement element, Map map, CompositeApplication application) {
		for (Object entry : map.entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			// Given entries overwrite attributes and none are removed. Keys and values go through
			// String.valueOf, so a null value is stored as "null".
			element.attributes.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		fire(application.root.getId(), TopologyChangeEvent.TOPOLOGY_APPLICATION_UPDATED);
	}

	private List<CompositeApplication> loaded() {
		synchronized (applications) {
			// Copies under the lock so callers can iterate without holding it.
			return new ArrayList<>(applications.values());
		}
	}

	private void fire(final String application, final int type) {
		TopologyChangeEvent event = new TopologyChangeEvent() {
			public String getApplication() {
				return application;
			}

			public int getType() {
				return type;
			}
		};
		for (TopologyChangeListener listener : listeners) {
			// An exception from a listener propagates to the caller, and later listeners are not
			// called.
			listener.topologyChanged(event);
		}
	}
}
