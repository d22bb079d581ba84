package com.ibm.rcp.topologyhandler.internal;

import com.ibm.rcp.topology.Label;

/**
 * A label: urlLink names the page it leads to.
 */
class LabelImpl extends NavigationImpl implements Label {

	LabelImpl(String type) {
		super(type);
	}

	public String getUrlLink() {
		// Null when absent; findPage then finds no page through this label.
		return attribute("urlLink");
	}

	public boolean useNavigator() {
		return flag("useNavigator", false);
	}
}
