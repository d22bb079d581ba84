package com.ibm.rcp.topologyhandler.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.rcp.topology.Navigation;

/**
 * A node of the navigation tree: the application element itself, or a page, label or native
 * application nested in it.
 */
class NavigationImpl extends ModelElement implements Navigation {

	private final String type;
	private String parent;
	/**
	 * Copied from the parent when this node is added, so later changes on the parent are not seen
	 * here.
	 */
	private String application;
	private Map context;
	List<Navigation> children = new ArrayList<>();

	/**
	 * @param type the name of the element
	 */
	NavigationImpl(String type) {
		this.type = type;
	}

	/**
	 * Makes this node the root of the application it names.
	 */
	void makeRoot() {
		// Must run before children are added, because add hands application down to each child.
		application = getId();
	}

	/**
	 * @return this node or the first node below it with that id, or null.
	 */
	NavigationImpl find(String id) {
		// A null id matches nothing. The search is depth first in child order, so the first match
		// in document order wins.
		if (id != null && id.equals(getId())) {
			return this;
		}
		for (Navigation child : children) {
			// Children that are not NavigationImpl are not searched.
			NavigationImpl found = child instanceof NavigationImpl ? ((NavigationImpl) child).find(id) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public String getId() {
		return attribute("id");
	}

	public String getParent() {
		return parent;
	}

	public Navigation[] getNavigation() {
		return children.toArray(new Navigation[0]);
	}

	public void add(Navigation navItem) {
		if (navItem instanceof NavigationImpl) {
			((NavigationImpl) navItem).parent = getId();
			((NavigationImpl) navItem).application = application;
		}
		children.add(navItem);
	}

	public void remove(Navigation navItem) {
		children.remove(navItem);
	}

	public String getName() {
		return attribute("name");
	}

	public String getType() {
		return type;
	}

	public String getApplication() {
		return application;
	}

	public boolean contributeToLauncher() {
		return flag("contributeToLauncher", true);
	}

	public boolean isHidden() {
		return flag("hidden", false);
	}

	public String getImage() {
		return attribute("image");
	}

	public void setContext(Map context) {
		this.context = context;
		for (Navigation child : children) {
			// The same context map is set on every descendant.
			child.setContext(context);
		}
	}

	public Navigation copy(boolean copyReferences) {
		// Parent, application and context are carried over by the clone. Children start empty and
		// are filled only when copyReferences is true.
		NavigationImpl copy = (NavigationImpl) copyElement();
		copy.children = new ArrayList<>();
		if (copyReferences) {
			for (Navigation child : children) {
				copy.children.add(child.copy(true));
			}
		}
		return copy;
	}

	public Map toMap() {
		Map<String, Object> map = new HashMap<>(attributes);
		map.put("type", type);
		if (context != null) {
			// Omitted when no context is set.
			map.put("context", context);
		}
		// Example: a root with one page gives {type=application, ..., navigation=[{type=page, ...,
		// navigation=[]}]}.
		List<Map> navigation = new ArrayList<>();
		for (Navigation child : children) {
			navigation.add(child.toMap());
		}
		map.put("navigation", navigation);
		return map;
	}
}
