/*
 * Extends a navigation node with page attributes and three id lists that CompositeApplication
 * fills while parsing. The copy methods give each copy lists of its own, and one of them also
 * renames ids through maps the caller supplies.
 */
package com.ibm.rcp.topologyhandler.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ibm.rcp.topology.Navigation;
import com.ibm.rcp.topology.Page;

/**
 * A page: its components, activities and wires are the ids of those children.
 */
class PageImpl extends NavigationImpl implements Page {

	/**
	 * Ids are kept in document order, and duplicates are kept as well.
	 */
	List<String> activities = new ArrayList<>();
	List<String> components = new ArrayList<>();
	List<String> wires = new ArrayList<>();
	/**
	 * Never set from the document, only by markAsDirty. The clone made in copy carries the current
	 * value over.
	 */
	private boolean dirty;

	PageImpl(String type) {
		super(type);
	}

	public String getPerspective() {
		return attribute("perspective");
	}

	public String getPreDefinedPerspective() {
		return attribute("preDefinedPerspective");
	}

	public String getTheme() {
		return attribute("theme");
	}

	public String getDefaultFolder() {
		return attribute("defaultFolder");
	}

	public boolean isAutoStart() {
		return flag("autoStart", false);
	}

	public String[] getActivities() {
		return activities.toArray(new String[0]);
	}

	public String[] getWires() {
		return wires.toArray(new String[0]);
	}

	public String[] getComponents() {
		return components.toArray(new String[0]);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void markAsDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isCopy() {
		return flag("copy", false);
	}

	public boolean isStatic() {
		return flag("static", false);
	}

	public Navigation copy(boolean copyReferences) {
		// super.copy works through clone, which would leave the lists shared with this page;
		// replacing them keeps the copy independent.
		PageImpl copy = (PageImpl) super.copy(copyReferences);
		copy.activities = new ArrayList<>(activities);
		copy.components = new ArrayList<>(components);
		copy.wires = new ArrayList<>(wires);
		return copy;
	}

	/**
	 * Each id found in the matching map is replaced by the value it maps to.
	 */
	public Page copy(Map activities, Map components, Map wires) {
		// copy() always copies the children deeply; afterwards the id lists are rebuilt from this
		// page's lists through the maps.
		PageImpl copy = (PageImpl) copy();
		copy.activities = mapIds(this.activities, activities);
		copy.components = mapIds(this.components, components);
		copy.wires = mapIds(this.wires, wires);
		return copy;
	}

	public Page copy() {
		return (Page) copy(true);
	}

	/**
	 * For ids [a, b] and map {a=x}, the result is [x, b]. A null map, or an id missing from it,
	 * keeps the id, and mapped values are turned to strings with toString.
	 */
	private static List<String> mapIds(List<String> ids, Map map) {
		List<String> mapped = new ArrayList<>();
		for (String id : ids) {
			Object to = map == null ? null : map.get(id);
			mapped.add(to == null ? id : to.toString());
		}
		return mapped;
	}
}
