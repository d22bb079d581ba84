package com.ibm.rcp.topologyhandler.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.PlatformObject;

/**
 * An element of application.xml: its attributes, and the values of its preference children.
 */
abstract class ModelElement extends PlatformObject implements Cloneable {

	Map<String, String> attributes = new HashMap<>();

	/**
	 * A key may repeat, so each key holds its values in document order.
	 */
	Map<String, List<String>> preferences = new LinkedHashMap<>();

	String attribute(String name) {
		return attributes.get(name);
	}

	/**
	 * @param absent the value when the attribute is not given
	 */
	boolean flag(String name, boolean absent) {
		String value = attributes.get(name);
		// Only "true" in any case, after trimming, reads true. Any other given value, such as
		// "yes", reads false.
		return value == null ? absent : Boolean.valueOf(value.trim()).booleanValue();
	}

	void addPreference(String key, String value) {
		// Example: two preference children named a with values 1 and 2 give a -> [1, 2].
		preferences.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	public String[] getPreferenceKeys() {
		return preferences.keySet().toArray(new String[0]);
	}

	public String[] getPreference(String key) {
		List<String> values = preferences.get(key);
		// Never null: an unknown key gives an empty array.
		return values == null ? new String[0] : values.toArray(new String[0]);
	}

	/**
	 * A copy with attributes and preferences of its own; subclasses copy their other collections.
	 */
	ModelElement copyElement() {
		try {
			// clone copies fields shallowly, so the maps are replaced below to keep the copy apart
			// from this element.
			ModelElement copy = (ModelElement) clone();
			copy.attributes = new HashMap<>(attributes);
			copy.preferences = new LinkedHashMap<>();
			for (Map.Entry<String, List<String>> entry : preferences.entrySet()) {
				// Each value list is copied too, so adding a preference to the copy leaves this
				// element unchanged.
				copy.preferences.put(entry.getKey(), new ArrayList<>(entry.getValue()));
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
