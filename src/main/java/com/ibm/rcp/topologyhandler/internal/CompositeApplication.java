/*
 * Serves as the XmlParser callback that builds the model of one application.xml. beginElement
 * turns each element into a model object and links it to the nearest enclosing navigation node. A
 * stack of open elements, pushed in beginElement and popped in endElement, tracks the nesting. The
 * first element must be application and becomes root; pages, labels and native applications become
 * nodes of the tree, and components are indexed by id. Activity and wire ids are recorded on their
 * page, and preference values on their enclosing element.
 */
package com.ibm.rcp.topologyhandler.internal;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import com.ibm.pvc.picoxml.DefaultApplication;
import com.ibm.pvc.picoxml.XmlDocumentElement;
import com.ibm.pvc.picoxml.XmlInvalidException;
import com.ibm.pvc.picoxml.XmlParser;

/**
 * A composite application loaded from the application.xml of its directory: the navigation tree
 * under the application element, and the components of its pages by id.
 */
class CompositeApplication extends DefaultApplication {

	/**
	 * TopologyHandlerImpl reads application.xml from this directory and resolves "root" resources
	 * against it.
	 */
	final File directory;
	NavigationImpl root;
	/**
	 * Keyed by component id in document order; a repeated id replaces the earlier component.
	 */
	final Map<String, ComponentDataImpl> components = new LinkedHashMap<>();

	/**
	 * The model element of each open element; null for one that has none.
	 */
	private final Stack<ModelElement> open = new Stack<>();

	CompositeApplication(File directory) {
		this.directory = directory;
	}

	public void beginElement(XmlDocumentElement e) throws XmlInvalidException {
		String name = e.getName();
		NavigationImpl parent = null;
		// Searches down from the top of the stack for the nearest NavigationImpl, passing over
		// null entries and components. For application > page > component > preference, the parent
		// of the preference is the page.
		for (int i = open.size() - 1; i >= 0 && parent == null; i--) {
			if (open.get(i) instanceof NavigationImpl) {
				parent = (NavigationImpl) open.get(i);
			}
		}
		ModelElement element = null;
		if (root == null) {
			if (!"application".equals(name)) {
				throw new XmlInvalidException("Expected <application>, found <" + name + ">");
			}
			element = root = new NavigationImpl(name);
		} else if ("page".equals(name)) {
			element = new PageImpl(name);
		} else if ("label".equals(name)) {
			element = new LabelImpl(name);
		} else if ("nativeApplication".equals(name)) {
			element = new NativeApplicationImpl(name);
		} else if ("component".equals(name)) {
			// Any other element name, such as activity, wire, preference or an unknown one, gets
			// no model object, and null is pushed for it.
			element = new ComponentDataImpl();
		}
		Map<String, String> attributes = new HashMap<>();
		Hashtable given = e.getAttributes();
		for (Enumeration keys = given.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			// Values are unescaped before use, so an attribute written as "a &amp; b" is stored as
			// "a & b".
			attributes.put(key, XmlParser.pcdataToString((String) given.get(key)));
		}
		if (element != null) {
			element.attributes.putAll(attributes);
		}
		String id = attributes.get("id");
		String preference = attributes.get("name");
		// The root is tested first because it is also a NavigationImpl, and it has no parent to be
		// added to. makeRoot runs after the attributes are copied because it reads the id.
		if (element == root) {
			root.makeRoot();
		} else if (element instanceof NavigationImpl) {
			// add copies the parent's id and application name into the child, so a nested node
			// takes the application id of the root.
			parent.add((NavigationImpl) element);
		} else if (element instanceof ComponentDataImpl) {
			String component = ((ComponentDataImpl) element).getId();
			components.put(component, (ComponentDataImpl) element);
			// A component outside any page is still indexed, but no page lists it.
			if (parent instanceof PageImpl) {
				((PageImpl) parent).components.add(component);
			}
		} else if ("activity".equals(name) && id != null && parent instanceof PageImpl) {
			((PageImpl) parent).activities.add(id);
		} else if ("wire".equals(name) && id != null && parent instanceof PageImpl) {
			((PageImpl) parent).wires.add(id);
		} else if ("preference".equals(name) && preference != null && open.peek() != null) {
			// Only the directly enclosing element receives the preference. Under an activity or
			// wire, whose stack entry is null, the preference is dropped, and a missing value is
			// stored as "".
			open.peek().addPreference(preference, attributes.getOrDefault("value", ""));
		}
		// Null is pushed too, so each endElement pop matches its own beginElement.
		open.push(element);
	}

	public void endElement(XmlDocumentElement e) {
		open.pop();
	}
}
