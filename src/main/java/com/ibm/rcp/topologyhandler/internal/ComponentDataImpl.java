/*
 * Answers ComponentData queries from the attributes CompositeApplication copied off a component
 * element. Each getter reads one attribute by name, and each boolean goes through
 * ModelElement.flag with its own default for when the attribute is absent.
 */
package com.ibm.rcp.topologyhandler.internal;

import java.util.HashMap;
import java.util.Map;

import com.ibm.rcp.topology.ComponentData;

/**
 * A component element of a page.
 */
class ComponentDataImpl extends ModelElement implements ComponentData {

	/**
	 * CompositeApplication keys its components map by this value, so components without an id are
	 * all stored under "", and the last one read replaces the others.
	 */
	public String getId() {
		String id = attribute("id");
		return id == null ? "" : id;
	}

	public String getViewId() {
		return attribute("viewId");
	}

	public String getFolder() {
		String folder = attribute("folder");
		return folder == null ? "" : folder;
	}

	public boolean isCloseable() {
		return flag("closeable", true);
	}

	public boolean isMoveable() {
		return flag("moveable", true);
	}

	public boolean isVisible() {
		return flag("visible", true);
	}

	public float getRatio() {
		String ratio = attribute("ratio");
		// An absent ratio gives 0. A value such as " 0.5 " is trimmed and parsed to 0.5, while a
		// non-numeric value throws NumberFormatException.
		return ratio == null ? 0f : Float.parseFloat(ratio.trim());
	}

	public boolean isFastView() {
		return flag("fastView", false);
	}

	public boolean isStandalone() {
		return flag("standalone", false);
	}

	public boolean showTitle() {
		return flag("showTitle", true);
	}

	public boolean isCopy() {
		return flag("copy", false);
	}

	public String getType() {
		return attribute("type");
	}

	public Map toMap() {
		// Returns a new map, so changing it leaves this component's attributes untouched.
		return new HashMap<>(attributes);
	}

	public boolean canCreate() {
		return flag("canCreate", false);
	}
}
