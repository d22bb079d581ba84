package com.ibm.wps.app.cai.guid;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Class that stores URLs as strings and is a serializable object.
 * This is so we can have an object that has the behavior of a URL but
 * is Serializable, since java.net.URL is not.
 * <p>This class is immutable and can be shared by multiple threads.
 */
public class StringURL implements Serializable
{
    private String url;

    /**
     * This private constructor leaves url null, so code outside the class can create an instance
     * only through the checking constructors.
     */
    private StringURL()
    {
       super();
    }

    /**
     * Constructor for String.
     * @param url is the String containing a URL to cast as a StringURL object.  This method will
     * convert a String URL to a StringURL object.
     * It is your responsibility to pass in a String representation of a URL.
     * URLs usually follow the following format:
     * <pre>
     *  xxx-xxx-xxx://xxx-xxx-xxx@xxx-xxx-xxx:xxx-xxx-xxx/x-x-x?xxx-xxx-xxx#xxx-xxx-xxx
     * </pre>
     */
    public StringURL(String url) throws IllegalArgumentException
    {
		// A null or empty string is rejected. For null, the exception message is also null.
		if (url == null || url.length() <= 0)
		{
			throw new IllegalArgumentException(url);
		}
		
		this.url = url;
    }

    public StringURL(URL url) throws IllegalArgumentException
    {
        String urlString = null;
		// The assignment inside the condition runs only when url is not null, thanks to
		// short-circuit evaluation. The later checks then test the converted string.
		if (url == null || (urlString=url.toExternalForm()) == null ||  urlString.length() <= 0)
		{
			throw new IllegalArgumentException(urlString);
		}
		
		this.url = urlString;
    }

    /**
     * @return the String representation of this URL.
     */
    public String toString()
    {
        return this.url;
    }

    /**
     * Allows you to get this object back as a URL instead of a String.
     * @return this URL as a java.net.URL object.
     */
    public URL getAsURL()
            throws MalformedURLException
    {
        // A new URL is parsed on every call. Text that was accepted at construction can still fail
        // here with MalformedURLException.
        return new URL(this.url);
    }

    /**
     * Returns this object's representation as a String.
     * Same as #toString.
     * @return the String representaiton of this URL.
     */
    public String getAsString()
    {
        return this.toString();
    }
}
