/*
 * Declares callbacks for a provisioning run: before installing features, on an error, on a server
 * deferral, and on completion.
 */
package com.ibm.rcp.provisioning.controller;

import java.util.List;

public interface ProvisioningController {

	public boolean aboutToInstallFeatures(List features);

	public boolean errorDuringProvisioning(Throwable t);

	public void deferRequestedByServer(long time);

	public void provisioningCompleted(List installedFeatureIds, boolean wasRestartRequested);

}
