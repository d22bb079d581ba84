/*
 * Provisions a batch of install unit requests, reporting progress through a monitor and returning
 * a status.
 */
package com.ibm.pvc.internal.provisioning;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface ProvisioningService {
	public IStatus provision(InstallUnitRequest[] installUnitRequests, IProgressMonitor monitor);
}
