package com.ibm.pvc.internal.provisioning;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects each feature element inside requirements as an InstallUnitRequest.
 * Progress is reported one unit of work per feature.
 */
public class InstallManifestParser extends DefaultHandler {
	static final String REQUIREMENTS = "requirements"; //$NON-NLS-1$
	static final String FEATURE = "feature"; //$NON-NLS-1$  
	static final String REQUIREMENTS_END = "</requirements>"; //$NON-NLS-1$
	//constants to keep track of the parse progress
	static final String REQUIREMENTS_BEGIN_STATE = "begin"; //$NON-NLS-1$
	static final String REQUIREMENTS_END_STATE = "end"; //$NON-NLS-1$
	static final String REQUIREMENTS_NULL_STATE = "nothing"; //$NON-NLS-1$
	/**
	 * This moves from "nothing" to "begin" to "end". A later requirements element sets it back to
	 * "begin".
	 */
	String state = REQUIREMENTS_NULL_STATE;

	IProgressMonitor progressMonitor;
	List features;

	/**
	 * @param monitor the progress monitor
	 */
	public InstallManifestParser(IProgressMonitor monitor) {
		this.progressMonitor = monitor;
	}

	/*
	 * @see DefaultHandler#startDocument()
	 */
	public void startDocument() throws SAXException {
		// initialize the progress monitor
		progressMonitor.beginTask("Parsing XML for requirements", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
		// initialize the list which keeps track of the found features
		features = new ArrayList();
		super.startDocument();
	}

	/*
	 * @see DefaultHandler#startElement(String, String, String, Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		//look for the start of the requirements list
		if (REQUIREMENTS.compareTo(qName) == 0) {
			state = REQUIREMENTS_BEGIN_STATE;

			// when we are inside a requirements list, search for features
		} else if (state == REQUIREMENTS_BEGIN_STATE && FEATURE.compareTo(qName) == 0) {
			// found a feature specification, bundle, ipdate site, etc
			InstallUnitRequest feature = new InstallUnitRequest();
			// Missing attributes are read as null, and putString stores them as empty strings, so
			// every key below is always present.
			feature.putString(InstallUnitRequest.ID_ATTR, attributes.getValue(InstallUnitRequest.ID_ATTR));
			feature.putString(InstallUnitRequest.URL_ATTR, attributes.getValue(InstallUnitRequest.URL_ATTR));
			feature.putString(InstallUnitRequest.VERSION_ATTR, attributes.getValue(InstallUnitRequest.VERSION_ATTR));
			feature.putString(InstallUnitRequest.MATCH_ATTR, attributes.getValue(InstallUnitRequest.MATCH_ATTR));
			// The manifest attribute is named "remove", but it is stored under the removePrevious
			// key.
			feature.putString(InstallUnitRequest.REMOVE_PREVIOUS_ATTR, attributes.getValue("remove")); //$NON-NLS-1$
			feature.putString(InstallUnitRequest.SHARED_ATTR, attributes.getValue(InstallUnitRequest.SHARED_ATTR));

			// debug statement
			System.out.println("Features Found: id =\"" + attributes.getValue(InstallUnitRequest.ID_ATTR) + "\", url=\"" + attributes.getValue(InstallUnitRequest.URL_ATTR) + "\", match=\"" + attributes.getValue(InstallUnitRequest.MATCH_ATTR) + "\", version=\"" + attributes.getValue(InstallUnitRequest.VERSION_ATTR) + "\", shared = \"" + attributes.getValue(InstallUnitRequest.SHARED_ATTR) + "\", remove = \"" + attributes.getValue("remove")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ 

			// add the feature hashtable to a list so we can keep track of them
			features.add(feature);
			// tell the progress monitor that we did something
			progressMonitor.worked(1);
		}
		super.startElement(uri, localName, qName, attributes);
	}

	/*
	 * @see DefaultHandler#resolveEntity(String, String)
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
		return super.resolveEntity(publicId, systemId);
	}

	/*
	 * @see DefaultHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		progressMonitor.done();
		super.endDocument();
	}

	/*
	 * @see DefaultHandler#endElement(String, String, String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (REQUIREMENTS.compareTo(qName) == 0) {
			state = REQUIREMENTS_END_STATE;
		}
		super.endElement(uri, localName, qName);
	}

	public InstallUnitRequest[] getInstallUnitRequests() {
		// This throws a NullPointerException if called before startDocument has run, because
		// features is still unset.
		InstallUnitRequest[] installUnitRequests = new InstallUnitRequest[this.features.size()];
		return (InstallUnitRequest[]) this.features.toArray(installUnitRequests);
	}
}
