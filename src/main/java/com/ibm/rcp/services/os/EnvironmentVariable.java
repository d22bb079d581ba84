package com.ibm.rcp.services.os;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

/**
 * An environment variable used to specifically target a minimal set of environment variables.  
 * These environment variables will be merged with the current environment.  Information to 
 * describe how a conflict should happen between two environment variables of the same name	
 * is specified in the environment variable.  If a conflict occurs, it will be resolved by 
 * using one of the following modes
 *
 */
public class EnvironmentVariable{

	// Static Fields
	/**
	 * Mode flag indicating that the new value for the specified environment variable
	 * should be prepended to the existing value. 
	 */
	public static final int PREPEND = 0;

	/**
	 * Mode flag indicating that the new value for the specified environment variable
	 * should be appended to the existing value. 
	 */
	public static final int APPEND = 1;
	
	/**
	 * Mode flag indicating that the specified environment variable replaces
	 * the existing value. 
	 */
	public static final int OVERWRITE = 2;
	
	/**
	 * The default mode to use if no mode is specified.
	 */
	public static final int DEFAULT = APPEND;
		
	// Private Fields
	private String name;
	/**
	 * Never null; the constructor and setValue both reject null.
	 */
	private String value;
	private int mode;
	
	// Private Fields - Logging
	private static final String CLASSNAME = EnvironmentVariable.class.getName();
	private static Logger _logger = 
		Logger.getLogger(EnvironmentVariable.class.getPackage().getName());
		
	/**
	 * Constructor.
	 * @param name Name of the environment variable.							
	 * @param value Value of the environment variable.
	 * @exception IllegalArgumentException If the variable's name or value are null values.
	 */
	public EnvironmentVariable(String name, String value) throws IllegalArgumentException {
		this(name, value, DEFAULT);
	}
	
	/**
	 * Constructor.
	 * @param name Name of the environment variable.
	 * @param value Value of the environment variable.
	 * @param mode The mode of the environment variable.		
	 * @exception IllegalArgumentException If the variable's name or value are null values.
	 */
	public EnvironmentVariable(String name, String value, int mode) throws IllegalArgumentException
		{
		if(name == null)
			throw new IllegalArgumentException(Messages.EnvironmentVariable_namesNotNull);
		if(value == null)
			throw new IllegalArgumentException(Messages.EnvironmentVariables_valuesNotNull);
		this.name = name;
		this.value = value;
		if( (mode >= PREPEND) && (mode <= OVERWRITE))
			this.mode = mode;
		else {
			_logger.logp(Level.WARNING, CLASSNAME, "<constructor>", //$NON-NLS-1$
				NLS.bind(Messages.EnvironmentVariable_invalidMode, String.valueOf(mode)));
			// An out-of-range mode falls back to APPEND with a warning instead of throwing.
			this.mode = DEFAULT;
		}
		}
	
	/**
	 * Returns a standard java toString() representation
	 * of this object.
	 * @return A string representation of this object.
	 */
	public String toString() {
		return new StringBuilder(name).append("=").append(value) //$NON-NLS-1$
			.append(" - ").append(getModeString()).toString(); //$NON-NLS-1$
	}
	
	/**
	 * Returns the mode in string format.
	 * @return The mode in string format.
	 */
	private String getModeString() {
		String type = "UNKNOWN_MODE"; //$NON-NLS-1$
		
		if(mode == APPEND)
			type = "APPEND"; //$NON-NLS-1$
		else if(mode == PREPEND) 
			type = "PREPEND"; //$NON-NLS-1$
		else if(mode == OVERWRITE) 
			type = "OVERWRITE"; //$NON-NLS-1$
		
		return type;
	}
	
	/**
	 * Gets this environment variables mode type.
	 * @return The mode type for this variable.
	 */
	public int getMode() {
		return mode;
	}
	
	/**
	 * Sets this environment variables mode type. Note, an invalid type 
	 * results in this type remaining unchanged
	 * @param mode The mode type to be set.
	 */
	public void setMode(int mode) {
		// An invalid mode here, unlike in the constructor, leaves the current mode unchanged.
		if ((mode >= PREPEND) && (mode <= OVERWRITE))
			this.mode = mode;
		else 
			_logger.logp(Level.WARNING, CLASSNAME, "setMode", //$NON-NLS-1$
				NLS.bind(Messages.Environment_invalidModeNoChange, String.valueOf(mode)));
	}

	/**
	 * Returns the name.
	 * @return name.
	 */
	public String getName()
		{ return name; }
	
	/**
	 * Set the name.
	 * @param name The name be set.
	 * @exception IllegalArgumentException If the passed-in name is null.
	 */
	public void setName(String name) throws IllegalArgumentException
		{
		if(name == null)
			throw new IllegalArgumentException(Messages.EnvironmentVariable_namesNotNull);
		this.name = name;
		}

	/**
	 * Returns the value.
	 * @return The value.
	 */
	public String getValue()
		{ return value; }
	
	/**
	 * Set the value.
	 * @param value The value be set.
	 * @exception IllegalArgumentException If the passed-in value is null.
	 */
	public void setValue(String value) throws IllegalArgumentException
		{
		if(value == null)
			throw new IllegalArgumentException(Messages.EnvironmentVariables_valuesNotNull);
		this.value = value;
		}
	
	/**
	 * Expands an EnvironmentVariable object's value.
	 * Argument 'vars' is a Map, where the key of the map 
	 * is the name of the environment variable. Variable references
	 * in the value are replaced with the matching values of the map.
	 *  
	 * @param vars The map of variables.
	 * @return Returns the expanded form of this environment variable.
	 */
	@SuppressWarnings("unchecked")
	public String expand(Map vars)
		{
		// The parser is a small state machine. On Windows it handles %NAME%; elsewhere it handles
		// $NAME and ${NAME}, with a backslash escaping the next character.
		StringBuffer original = new StringBuffer();
		boolean win32 = Platform.getOS().equalsIgnoreCase("win32"); //$NON-NLS-1$
		
		// State of the parser.
		int COPYING = 0;
		int ESCAPED = 1;
		int VARIABLE = 2;
		
		StringBuffer word = new StringBuffer();
		String var;
		int state = COPYING;
		
		// Expand.
		for(int i=0; i<value.length(); i++)
			{
			char c = value.charAt(i);
			
			if (win32)
			{
		        if (c == '%') {
		            if (state != VARIABLE) {
		                state = VARIABLE;
		            } else {
		                state = COPYING;
		                var = ((word.length()>0)?word.toString():""); //$NON-NLS-1$
		                word.delete(0, word.length());
		                // The identity comparison with "" works because var is the literal "" when
		                // the name is empty. Looking up "%%" finds nothing, so it is written back
		                // as "%%". Unknown names are also kept as written.
		                if (var != "" && vars.containsKey(var.toUpperCase())) //$NON-NLS-1$
		                    original.append(vars.get(var.toUpperCase()).toString());
		                else
		                    original.append("%").append(var).append("%"); //$NON-NLS-1$ //$NON-NLS-2$
		            }
		        } else {
		            if (state == VARIABLE) {
		                word.append(c);
		            } else {
		                original.append(c);
		            }
		        }
			}
			else
			{
        		// Copy word and escape characters.
	    		if(state == COPYING)
	    			{
	    	       	if (c == '\\')
	    	    		state = ESCAPED;
	    	       	else if(c == '$')
	    	       		state = VARIABLE;
	                else
	                	original.append(c);
	    			}
	    		else if(state == ESCAPED)
	    			{
	    			original.append(c);
	    			state = COPYING;
	    			}
	    		else if (c == '{') {
	    			// Opening brace of ${name} is skipped.
	            }
	            else if (((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z')) ||
	                    ((c >= 'a') && (c <= 'z')) || (c == '_')) {
	                word.append(c);
	            }
	            else
	            	{
	            	// Elsewhere an unknown $NAME expands to nothing, unlike Windows, where the
	            	// text is left as written.
	            	if(vars.containsKey(word.toString())){
	            		original.append(vars.get(word.toString()).toString());
	            	}
	            	word.delete(0, word.length());
	            	
	            	if (c == '\\') {
	            		state = ESCAPED;
	            	} else if (c == '}') {
	            		state = COPYING;
	            	} else if (c == '$') {
	            		// A second '$' stays in the VARIABLE state, so "$A$B" expands both names
	            		// back to back.
	            		continue;
	            	}
	            	else {
	            		original.append(c);
	            		state = COPYING;
	            	}
	            	
	            }
	    		}
			}
		
		// An unclosed '%' is written back together with the text collected after it.
		if (win32 && state == VARIABLE) {
		    original.append("%").append(word); //$NON-NLS-1$
		}
		else if (!win32 && (state == VARIABLE))
		    {
			// A trailing lone '$' is kept literally. A trailing name is replaced, or dropped if it
			// is unknown.
			if(word.length() > 0){
    			if(vars.containsKey(word.toString()))
    				original.append(vars.get(word.toString()).toString());
    		}
    		else		
	        	original.append('$');
		    }
		
		return original.toString();
		}
	
	/**
	 * Override of equals method.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object object)
		{
		boolean sameData = false;
		
		if (object == this)
			sameData = true;
		else if (object instanceof EnvironmentVariable)
			{
			EnvironmentVariable variable = (EnvironmentVariable)object;
			if (Platform.getOS().equalsIgnoreCase("win32")) //$NON-NLS-1$
			    {
            // On Windows, values are compared without regard to case as well as names.
            sameData = (name.equalsIgnoreCase(variable.name)) &&
					(value.equalsIgnoreCase(variable.value)) &&
					(mode == variable.mode);
			    }
			else
			    {
                sameData = (name.equals(variable.name)) &&
                    (value.equals(variable.value)) &&
                    (mode == variable.mode);
			    }
			}
		
		return sameData;
		}
	}
