package com.ibm.rcp.internal.util;

import org.eclipse.core.runtime.Platform;

/**
 * Class used for general util methods.
 */
public class Utils {

	/**
	 * checked separates "not read yet" from "read, but no application given" (launchApp stays
	 * null).
	 */
	private static boolean checked = false;
	private static String launchApp = null;
	
	/**
	 * Checks if the current launch is going to cause a provisioning launch
	 * @return True if it is a provisioning launch.
	 */
	public static boolean isProvisioningLaunch(){		
		String launchApp = getLaunchApplication();		
		// A launch without -application gives null here, which compares as false.
		return "com.ibm.rcp.provisioning.application.ProvisioningApplication".equals(launchApp);
	}
	
	/**
	 * Returns the value of the -application command line argument, read once and cached.
	 * @return The application id, or null if none was given.
	 */
	public synchronized static String getLaunchApplication(){
		if(!checked){
			String appToLaunch = null;
			String[] args = Platform.getCommandLineArgs();
			// There is no break, so if -application occurs more than once, the last one wins.
			for(int i =0; i < args.length;i++){
				if("-application".equals(args[i])){
					if(i < (args.length -1)){
						// If the next token starts with "-", or -application is the last argument,
						// no application is recorded.
						if(!args[i+1].startsWith("-")){ //looks to make sure the next input is not a new option. 
							appToLaunch = args[i+1];
						}
					}
				}
			}
			launchApp = appToLaunch;
			checked = true;
		}
		
		return launchApp;
		
	}
	
}
