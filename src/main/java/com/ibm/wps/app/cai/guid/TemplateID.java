package com.ibm.wps.app.cai.guid;

import java.io.Serializable;

/**
 * Class that stores the Category and Name of a template to use for Page creation
 * when, saved, the template ID will appear on one tree level as the category name, and the template name
 * will appear on the next tree level. 
 */

public class TemplateID implements Serializable
{

	static final long serialVersionUID = -7836185620300153406L;
	//The category of the template
	private String category;
	//The name of the template
	private String name;	
	
	public TemplateID(String cat, String tname)
	{
		this.category = cat;
		this.name     = tname;
	}
	
	public TemplateID(String tname)
	{
		// Both helpers split at the first slash. For example, "Cat/Sub/Name" gives category "Cat"
		// and name "Sub/Name". Without a slash, or with one at index 0, the defaults are used. A
		// null input throws NullPointerException.
		getTemplateName(tname);
		getTemplateCategory(tname);		
	}
	
	public String getTemplateID()
	{
		// Null fields show up as the text "null" here. A name that contains a slash makes the
		// result split differently the next time it is parsed.
		return category + "/" + name;
	}

	/**
	 * @return the category
	 */
	public String getTemplateCategory() 
	{
		return category;
	}
	/**
	 * @return the name
	 */
	public String getTemplateName() 
	{
		return name;
	}
	/**
	 * Sets the category.
	 */
	public void setTemplateCategory(String category) 
	{
		this.category = category;
	}
	/**
	 * Sets the name.
	 */
	public void setTemplateName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the Name of the next foder layer
	 */
	private String getTemplateName(String catName) 
	{
		name = "Portal Blank Template";
		int pos  = catName.indexOf("/");
		if ( pos > 0)
		{
			// This keeps everything after the first slash. For "a/", the name is the empty string.
			name = catName.substring(pos+1,catName.length());
		}
		return name;
	}
	
	/**
	 * @return the Category name based on the full template ID
	 */
	private String getTemplateCategory(String catName) 
	{
		category = "default";
		int pos  = catName.indexOf("/");
		if ( pos > 0)
		{
			category = catName.substring(0,pos);
		}
		return category;
	}	
}
