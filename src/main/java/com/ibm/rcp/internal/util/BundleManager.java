package com.ibm.rcp.internal.util;

import java.util.Dictionary;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

public class BundleManager {
    private static final String CLAZZ_NAME = BundleManager.class.getName();

    private static final String PKG;
    static {
        // Logger is named after the package of this class
        PKG = BundleManager.class.getPackage().getName();
    }

    /**
     * The logger is named after the package, not after this class.
     */
    private static Logger _logger = Logger.getLogger(PKG);

    /**
     * (Attempt to) start a bundle.
     * Bundle should be in resolved state before calling this method, this method is best effort but
     * will not wait (under normal circumstances) to attempt to cause resolution of the bundle 
     * currently in INSTALLED state.
     * 
     * Bundles marked for lazy start can not be forced into an ACTIVATED state.  Note that this 
     * method will NOT attempt to bring an ACTIVATED bundle to an ACTIVATED state.
     * 
     * Throws a BundleException if required bundle state is not as expected.
     * Throws an IllegalStateException if this bundle has been uninstalled or this bundle's
     * BundleContext is no longer valid.
     * Throws a SecurityException if the caller does not have the appropriate
     * AdminPermission[this,EXECUTE] and the Java Runtime Environment supports permissions.
     * 
     * @param bundle
     * @throws BundleException
     */
    private static void start(Bundle bundle) throws BundleException {
        if(_logger.isLoggable(Level.FINER))_logger.entering(CLAZZ_NAME, "start", bundle.getSymbolicName() );
        // Nothing to do for bundles that are uninstalled, starting or already active
        if ((bundle.getState() & (Bundle.UNINSTALLED|Bundle.STARTING|
    							  Bundle.ACTIVE))!=0 ) {
            if(_logger.isLoggable(Level.FINER))_logger.exiting(CLAZZ_NAME, "start", "Bundle state ("+bundle.getState()+")."+"  Not attempting to start");
            return;
        }

        // Loading a class lets the framework resolve (and lazily start) the bundle if it can
        try {
            // ClassNotFoundException is the normal outcome. The lookup exists only for its effect
            // on bundle state, so it must come before the INSTALLED check.
            bundle.loadClass("testclassforbundlestart");
        } catch (ClassNotFoundException e) {
            // the class is not expected to exist
        } catch (IllegalStateException e) {
            // not a valid bundle -- can't attempt to resolve
        }

        // If the bundle is still only installed, it did not resolve
        if (bundle.getState() == Bundle.INSTALLED) {
            // throw exception, user can do something to force resolution if desired
            if(_logger.isLoggable(Level.FINER))_logger.exiting(CLAZZ_NAME, "start", "Bundle failed to start.  Bundle is not RESOLVED.");
            // Reaching here means resolution failed, so the bundle cannot start without outside
            // help.
            throw new BundleException("Bundle did not resolve");
        }

        // If not yet started, check lazy start, etc    	
        if (bundle.getState() == Bundle.RESOLVED) {
            Dictionary d = bundle.getHeaders("");
            // Eclipse-LazyStart wins; Eclipse-AutoStart is read only when Eclipse-LazyStart is
            // absent.
            String lazyStart = (String)d.get("Eclipse-LazyStart");
            if(lazyStart == null)
            	lazyStart = (String)d.get("Eclipse-AutoStart");
        	
        	// Don't attempt start iff lazy start or autostart flag is true
            if(("true".equalsIgnoreCase(lazyStart))) {
                // A lazy bundle still RESOLVED after the class load did not activate; it is
                // reported as a failure rather than started explicitly.
                if(_logger.isLoggable(Level.FINER))_logger.exiting(CLAZZ_NAME, "start", "Bundle started with lazy start failed to start");
                throw new BundleException("Start of bundle marked for lazy start failed");
            } else if(("false".equalsIgnoreCase(lazyStart)) && (_logger.isLoggable(Level.FINER))) {
                _logger.logp(Level.FINER, CLAZZ_NAME, "start", "Bundle marked with lazy start : false");
            }
            
            // Not a lazy bundle, so attempt to started it
            try {
                // Reached when the header is false, absent or any other value.
                bundle.start();
                if(_logger.isLoggable(Level.FINER))_logger.exiting(CLAZZ_NAME, "start", "Bundle started via explicit start");
                return;
            } catch (BundleException e) {
                if(_logger.isLoggable(Level.FINEST))_logger.exiting(CLAZZ_NAME, "start", "Bundle start failed: " + e.getMessage());
                throw e;
            }
        }

        // Any other state means the bundle was started through lazy start
        if(_logger.isLoggable(Level.FINER))_logger.exiting(CLAZZ_NAME, "start", "Bundle started via lazy start");
    }

    /**
     * Returns false only when no bundle has this symbolic name. Returns true whenever the private
     * start returns, including when the bundle was already active, starting or uninstalled; its
     * exceptions propagate.
     */
    public static boolean start(String bundleSymbolicName) throws BundleException {
        boolean result = false;
        if(_logger.isLoggable(Level.FINER)) _logger.entering(CLAZZ_NAME, "start", bundleSymbolicName);
        if(_logger.isLoggable(Level.FINEST)){
            try{
                // Get stack trace w.o. priv required during runtime
                Throwable t = new Throwable();
                StackTraceElement[] ste = t.getStackTrace();
                // Element 0 is this method, so element 1 is the direct caller.
                if(ste != null && ste.length > 1){
                    _logger.logp(Level.FINEST, CLAZZ_NAME, "start", "Called from " +ste[1].toString());
                }
            }catch(Throwable e){
                // No worries, just can't get stack trace - e.g. running in secure mode
            }
        }
        // Null when no installed bundle has this symbolic name; that case returns false instead of
        // throwing.
        Bundle bundle = Platform.getBundle(bundleSymbolicName);
        if(bundle == null){
            if(_logger.isLoggable(Level.FINER))_logger.logp(Level.FINER, CLAZZ_NAME, "start","Bundle not available from Platform");  
        } else {
            start(bundle);
            result = true;
        }
        if(_logger.isLoggable(Level.FINER)) _logger.exiting(CLAZZ_NAME, "start", bundleSymbolicName);
        return result;
    }
}
