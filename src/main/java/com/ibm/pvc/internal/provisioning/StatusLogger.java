package com.ibm.pvc.internal.provisioning;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class StatusLogger {

	private static final String fieldSeparator = ";";
	
	/**
	 * Static and shared by every instance, so opening a second logger replaces the writer that
	 * logInstallStatus uses.
	 */
	private static PrintWriter out = null;
	private String statusLogLocation="/wedstatuslog";

	/**
	 * 
	 * @param logLocation log file location
	 */
	public StatusLogger(String logLocation) {
		if(logLocation!=null)
			statusLogLocation=logLocation;
		
	}

	/**
	 * opens status log file for writing
	 * It overwrites the file if it exists in the specified location, other wise
	 * creates a new file.
	 */
	public void open() {
		File f = null;
		// The writer is shared, so one still open from an earlier open is closed first.
		close();
		try {
			f = new File(statusLogLocation);
			out = new PrintWriter(new FileWriter(f));
		} catch (IOException e) {
			// When the file cannot be opened, later log calls become silent no-ops instead of
			// failing.
			out = null;
			System.out.println(e.getMessage());
		}
	}

	/**
	 *  close status log file
	 */
	public void close() {
		if(out!=null)
			out.close();
	}

	/**
	 * Records the status as is in the log file.
	 * 
	 * Log records are formatted as shown below:
	 * <featId>;<featureNum>;<totFeatures>;<bytesDownloaded>;<totBytesDownload>;<statusCode>;{adtnl status}
	 */

	public static void logInstallStatus(String featureID,int featureNumber,int totalFeatures,long currentBytes,long totalBytes,int code,String message){
		
		// Does nothing until open has succeeded.
		if(out==null)
			return;
		
		if(featureID==null)
			featureID="null";
		
		if(message==null)
			message="null";
		

		out.print(featureID);
		printFieldSeparator();
		out.print(featureNumber);
		printFieldSeparator();
		out.print(totalFeatures);
		printFieldSeparator();
		out.print(currentBytes);
		printFieldSeparator();
		out.print(totalBytes);
		printFieldSeparator();
		out.print(code);
		printFieldSeparator();
		out.print(message);
		printFieldSeparator();
		// Every field, the last one included, ends with a separator. For example,
		// "f1;2;5;100;400;0;ok;".
		out.println();
		// Flushed after each record so that readers see progress while the install is running.
		out.flush();

	}
	private static void printFieldSeparator(){
		out.print(fieldSeparator);
	}
}
