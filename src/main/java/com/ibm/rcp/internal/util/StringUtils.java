package com.ibm.rcp.internal.util;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * Class used for string manipulations.
 */
public class StringUtils {

	/**
	 * Performs substitutions of variables (commonly like <code>${...}</code>). Will call into {@link VariablesPlugin} for variable substitutions. If 
	 * substitution fails, it will simply return the string passed in.
	 * 
	 * @param string The input string
	 * @return <code>null</code> if the string passed in was null, or will return the string if substitution failed.
	 * Otherwise will return the substituted string. 
	 */
	public static String doStringSubstitution(String string){
		// The manager is fetched before the null check, so the variables plugin must be available
		// even for null input.
		IStringVariableManager variableManager = VariablesPlugin.getDefault().getStringVariableManager();		
		try{
			if (string == null){
				return null;
			}
			return variableManager.performStringSubstitution(string);
		} 
		catch(CoreException e){
			// If any variable cannot be resolved, the whole input comes back unchanged, with no
			// partial substitution.
			return string;
		}
	}
	
	/** Expands system properties in a string of the format ${user.home}, for example.
	 * Also, the special values of _configuration and _workspace are
	 * expanded to the current configuration and workspace directories.
	 * 
	 * @param sourceString Source string to do substitution on.
	 * @return A string with the dereferenced variables.
	 */
	public static String processSubstitutions( String sourceString ) {
		if ( sourceString == null ) return sourceString;
		
		int idxStart = sourceString.indexOf( "${" );
		if ( idxStart == -1 ) return sourceString;
		
		// Example: with user.home=/home/u, "${user.home}/x" becomes "/home/u/x".
		StringBuffer buf = new StringBuffer( sourceString );
		
		while ( idxStart != -1 ) {
			int idxEnd = buf.toString().indexOf( "}", idxStart );
			// An unterminated "${" stops processing, and the rest of the string is left as it is.
			if ( idxEnd == -1 ) break;
			String key = buf.substring( idxStart + 2, idxEnd );
			buf.delete( idxStart, idxEnd + 1 );
	
			if ( "_workspace".equals( key ) ) {
				URL url = Platform.getInstanceLocation().getURL();
				File f = new File( url.getPath() );
				buf.insert( idxStart, f.getAbsolutePath() );
			} 
			else if ( "_configuration".equals( key ) ) {
				URL url = Platform.getConfigurationLocation().getURL();
				File f = new File( url.getPath() );
				buf.insert( idxStart, f.getAbsolutePath() );
			}
			else {
				// Unknown properties expand to "", e.g. "a${nope}b" becomes "ab".
				String sub = System.getProperty( key, "" );
				buf.insert( idxStart, sub );
			}
			
			if ( idxStart >= buf.length() ) break;
			// The search restarts at the start of the inserted text, so a value that itself
			// contains "${...}" is expanded again.
			idxStart = buf.toString().indexOf( "${", idxStart );
		}
		
		return buf.toString();
	}
}
