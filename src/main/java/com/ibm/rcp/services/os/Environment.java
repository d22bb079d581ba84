package com.ibm.rcp.services.os;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

/**
 * Represents a set of environment variables.  This includes information describing how
 * the specified variables should be applied to an existing environment, if any.
 *
 */
public class Environment
	{

	// Static Fields
	/**
	 * Mode Override flag indicating the existing system environment will be replaced by the
	 * specified environment variables.
	 */
	public static final int REPLACE = 3;
	
	/**
	 * Mode Override flag indicating there is no overriding.  Each EnvironmentVariable will
	 * be added using the mode specified in the EnvironmentVariable itself.
	 */
	public static final int NO_MODE_OVERRIDE = -1;
	
	// Private Fields
	private int modeOverride = NO_MODE_OVERRIDE;
	/**
	 * The order of insertion is kept and matters to equals and to the order in which expand
	 * applies variables.
	 */
	private Vector variables = new Vector();
	
	// Private Fields - Logging
	private static final String CLASSNAME = Environment.class.getName(); 
	private static Logger _logger = 
		Logger.getLogger(Environment.class.getPackage().getName());
	
	/**
	 * Default Constructor.
	 *
	 */
	public Environment()
		{ }
	
	/**
	 * Constructor.
	 * @param modeOverride The mode override flag.
	 *
	 */
	public Environment(int modeOverride)
		{
        // The accepted range runs from PREPEND (0) to REPLACE (3), covering the three per-variable
        // modes plus REPLACE. NO_MODE_OVERRIDE (-1) is outside it, so an invalid value is logged
        // and the default of no override stays in place.
        if (modeOverride >= EnvironmentVariable.PREPEND && modeOverride <= REPLACE)
        	this.modeOverride = modeOverride;
        else
        	_logger.logp(Level.WARNING, CLASSNAME, "<constructor>", //$NON-NLS-1$
    			NLS.bind(Messages.Environment_invalidMode, String.valueOf(modeOverride)));
		}
	
	/**
	 * Returns a displayable string representation of the object.
	 * @return String containing the info of the object
	 */
	public String toString()
		{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Mode Override: " + getModeOverrideString()); //$NON-NLS-1$
		
		buffer.append("\nVariables: (" + variables.size() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		for(int i=0; i<variables.size(); i++){
			buffer.append("\n\t" + variables.get(i)); //$NON-NLS-1$
		}
		
		return buffer.toString();
		}
	
	/**
	 * Get the string representation of the modeOverride.
	 * @return The name of the mode override.
	 */
	private String getModeOverrideString()
		{
		String modeString = "UNKNOWN_MODE"; //$NON-NLS-1$

		if (modeOverride == EnvironmentVariable.APPEND)
			modeString = "APPEND"; //$NON-NLS-1$
		else if (modeOverride == EnvironmentVariable.PREPEND) 
			modeString = "PREPEND"; //$NON-NLS-1$
		else if (modeOverride == EnvironmentVariable.OVERWRITE) 
			modeString = "OVERWRITE"; //$NON-NLS-1$
		else if (modeOverride == REPLACE) 
			modeString = "REPLACE"; //$NON-NLS-1$
		else if (modeOverride == NO_MODE_OVERRIDE)
			modeString = "NO_MODE_OVERRIDE"; //$NON-NLS-1$
		
		return modeString;
		}
	
	/**
	 * Indicates whether this object is specifying a Mode Override, which determines how
	 * this set of Environment Variables should be applied to the environment.
	 * @return True, if a Mode Override has been specified. Otherwise, false.
	 */
	public boolean useModeOverride()
		{
		boolean useModeOverride = false;
		
		if (modeOverride != NO_MODE_OVERRIDE)
			useModeOverride = true;
		
		return useModeOverride;
		}
	
	/**
	 * Returns the Mode Override.
	 * @return The Mode Override.
	 */
	public int getModeOverride()
		{ return modeOverride; }
	
	/**
	 * Sets the mode override.
	 * @param modeOverride The mode override to be set.
	 */
	public void setModeOverride(int modeOverride)
		{ 
		// An out-of-range value, including NO_MODE_OVERRIDE, is logged and leaves the current
		// override unchanged, so setting an override cannot be used to clear it.
		if (modeOverride >= EnvironmentVariable.PREPEND && modeOverride <= REPLACE)
			this.modeOverride = modeOverride;
		else
			_logger.logp(Level.WARNING, CLASSNAME, "setModeOverride", //$NON-NLS-1$
				NLS.bind(Messages.Environment_invalidModeNoChange, String.valueOf(modeOverride)));
		}
	
	/**
	 * Adds an Environment Variable to the vector.
	 * @param variable Variable to be added.
	 */
	public void addVariable(EnvironmentVariable variable)
		{
		if(variable != null)
			variables.add(variable);
		}
	
	/**
	 * Removes an Environment Variable from the vector.
	 * @param variable Variable to be removed.
	 */
	public void removeVariable(EnvironmentVariable variable)
		{ variables.remove(variable); }
	
	/**
	 * Removes all Environment Variables from the vector
	 */
	public void removeAllVariables() {variables.clear();}
	
	/**
	 * Returns the array of Environment Variables
	 * @return Array of Environment Variables
	 */
	public EnvironmentVariable[] getVariables()
		{
		// An empty array is returned rather than null when there are no variables.
		EnvironmentVariable[] variables = new EnvironmentVariable[0]; 
		
		if (this.variables.size() > 0)
			variables = (EnvironmentVariable[])this.variables.toArray(variables);
		
		return variables;
		}
		
	/**
	 * Expands the array of Environment Variables and applies them to the provided
	 * environment map based on their Mode Override.
	 * @param environment Environment to be updated
	 * @return Map containing the Environment.
	 */
	@SuppressWarnings("unchecked")
	public Map expand(Map environment)
		{
		Map env = null;
		EnvironmentVariable[] variables = getVariables();
		// On Windows, names are upper-cased as they go into the map so that, for example, "Path"
		// and "PATH" fall on the same key.
		boolean win32 = Platform.getOS().equalsIgnoreCase("win32"); //$NON-NLS-1$
		// The given names are upper-cased too, so that a given "Path" is found, expanded and
		// extended as "PATH" rather than kept beside it.
		if (win32) {
			Map given = new HashMap();
			for (Object name : environment.keySet())
				given.put(((String)name).toUpperCase(), environment.get(name));
			environment = given;
		}
		
		int mode;
		String varName, newValue, oldValue;
		
		// If the mode override is "Replace", we ignore the given environment
		// and just use the environment variables specified in this object
		if (useModeOverride() && (modeOverride == REPLACE)) {
			// REPLACE discards every entry of the given environment, but each value is still
			// expanded against that environment, so references to its variables still resolve.
			env = new HashMap();
			for(int i=0; i<variables.length; i++){
				env.put(win32 ? variables[i].getName().toUpperCase() : variables[i].getName(),
						variables[i].expand(environment));
			}
	        return env;
		}
		
		// Create a new HashMap and start with current environment.
		env = new HashMap(environment);
		for(int i=0; i<variables.length; i++){
			// Name to be used when inserting into a Map
			varName = win32 ? variables[i].getName().toUpperCase() : variables[i].getName();
			// Expand the new value using the given environment
			newValue = variables[i].expand(environment);
			// Get the previous value, if name is already in the environment
			oldValue = environment.containsKey(varName)
				? (String)environment.get(varName) : null;
			
			// Determine which of the modes to use.
			if (useModeOverride())
				mode = modeOverride;
			else
				mode = variables[i].getMode();
			
			// If the name was not previously defined, or we're overwriting 
			// then don't use the old value.
			if ((oldValue == null) || (mode == EnvironmentVariable.OVERWRITE)) {
				// A variable with no prior value is simply set, whatever its mode.
				env.put(varName, newValue);
			} else if (mode == EnvironmentVariable.APPEND) {							
				// If the old value ends with a separator, don't add another one
				if (oldValue.endsWith(File.pathSeparator)) {
					// For example, an old value of "a;" appended with "b" becomes "a;b" rather
					// than "a;;b".
					env.put(varName, new StringBuilder(oldValue).append(newValue).toString());
				} else {
					env.put(varName, new StringBuilder(oldValue).append(File.pathSeparator).append(newValue).toString());
				}
			} else if (mode == EnvironmentVariable.PREPEND) {
				// Prepend always adds a separator, even when the new value already ends with one.
				env.put(varName, new StringBuilder(newValue).append(File.pathSeparator).append(oldValue).toString());
			}
		}
		
		return env;
		}

	@Override
	public boolean equals(Object object)
		{
		int size;
		boolean sameData = true;
		
		// Only the mode override and the variables, in order, are compared. Two identical sets
		// added in different orders are not equal.
		if ((object != this) && (object instanceof Environment))
			{
			Environment environment = (Environment)object;
		
			if ((modeOverride != environment.modeOverride) || 
				(variables.size() != environment.variables.size()))
				return false;
			
			size = variables.size();
			
			// Check each variable for equality and break
			// at the first occurrence of an "unequal" variable
			for(int i=0; i<size; i++)
				{
				if(!variables.get(i).equals(environment.variables.get(i)))
					return false;
				}
			}
		else
			sameData = (object == this);
		
		return sameData;
		}
	}
