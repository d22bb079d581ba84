package com.ibm.pvc.util;

import javax.security.auth.callback.Callback;

/**
 * Callback carrying the id of a preference page to be launched.
 *
 */
public class PreferencePageCallback implements Callback
{
	/**
	 * Holds the id passed to the constructor; null is stored unchanged and never replaced.
	 */
	private  String _prefPageId;
 	
	public PreferencePageCallback(String prefPageId){
		this._prefPageId = prefPageId;
	}
	
	public String getPreferencePageId(){
		return this._prefPageId;
	}
	
	
	
}
