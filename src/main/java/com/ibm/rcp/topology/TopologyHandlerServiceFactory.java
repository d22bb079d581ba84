package com.ibm.rcp.topology;

import java.util.logging.Logger;

/**
 * Service to access to TopologyHandler objects
 *
 */
public class TopologyHandlerServiceFactory
{
    /**
     * The unique TopologyHandler instance.
     */
    private static TopologyHandler SERVICE = null;
    
    /**
     * The logger is named after the package, so its level settings apply to the whole package.
     */
    private static Logger logger = Logger.getLogger(TopologyHandlerServiceFactory.class.getPackage().getName());

    /**
     * Create and get an instance of a TopologyHandler.
     * 
     * @return An instance of a TopologyHandler or null if an error occurs
     */
    public synchronized static TopologyHandler getService()
    {
        // This method is synchronized, so two threads cannot both see null here and create two
        // instances.
        if (SERVICE == null)
        {
            try
            {
            	// The implementation is loaded by name through reflection, so this package has no
            	// compile-time dependency on it.
            	SERVICE = (TopologyHandler) Class.forName("com.ibm.rcp.topologyhandler.internal.TopologyHandlerImpl").newInstance();
            }
            catch (Throwable e)
            {
            	// Any Throwable, including a linkage error, is caught and logged only at finest
            	// level. SERVICE stays null, so the next call tries again.
            	logger.finest("Exception occurred attempting to retrieve the TopologyHandler object: " + e.getLocalizedMessage());
            }
        }
        // This is null whenever creation failed, so callers must check for null.
        return SERVICE;
    }
}
