package com.ibm.pvc.topology;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;

/**
 * This is a description of the local cache that defines the topology files
 * and the flag files for the framework.  This interface also provides a 
 * description about the default layout of the WorkSpace.
 * 
 */
public interface Cache {

    /**
     * This operation writes a string containing the topology xml file.  An
     * absolute path is used to inform the topology manager which topology
     * to load.
     * 
     * <p>This method would be invoked after the topology has been successfully 
     * downloaded.
     * 
     * @param content is the contents of the topology file to be loaded.
     * 
     * @param filename is the name under which the topology is stored.
     * 
     * @throws java.io.IOException when the topology cannot be written.
     */
    public void store(StringReader content, String filename) throws IOException;
    
    /**
     * This operation removes a topology file from the local cache if it is found.
     *
     * <p>This method would be invoked if the topology has either been terminated
     * or it is being replaced.
     *
     * @param name is the fully qualified name of the topology to be deleted.
     */
    public void delete(String name);
    
    /**
     * This operation is to remove the topology files from the local cache.  That
     * includes the topology file, all the backup files as well as the flag file for
     * the installable codes.
     */
    public void clear();

    /**
     * Gets the specified topology file.  It is assumed that the topology is
     * being updated so the file retuned  will correspond to the new topology.
     * That is, the file and the content should not be the same for two files in
     * the local cache.  Obviously, this operation is to be implemented to
     * ensure this is the case.
     *
     * @param applicationId is the Id of the application whose topology file is
     * being requested.
     *
     * @return a File object containing the XML file specifying the description
     * of the current topology.
     *
     * @exception java.io.FileNotFoundException when the topology requested cannot be found
     */
    public File getTopology(String applicationId) throws FileNotFoundException;
    
    /**
     * This operation is to get the previous version of the topology file.  This should
     * be the log of the file returned by <b>getTopology()</b> method above.  If no
     * previous version of the topology exists then the current version is returned.
     * 
     * @param applicationId is the Id of the application whose topology file is
     * being requested.
     * 
     * @return a File object containing the old XML file specifying the description
     * of the current topology.  If no previous version of the topology file exists
     * then the current file is returned.
     *
     * @see getTopology
     * @exception FileNotFoundException is thrown when no files exists
     * in the cache
     */
    public File getTopologyBackup(String applicationId) throws FileNotFoundException;

    /**
     * This operation returns an array of files described by their absolute
     * paths relative to the working root of the framework.  Each file contained
     * in this array contains the XML code describing a topology.  The 
     * application ID is defined by the file name and prescribed behavior must 
     * be followed by the framework when the same Application ID passed to it.
     *
     * @return an array of File objects each corresponding to an application
     * installed within this system
     */
    public File[] getTopologyFiles();

    /**
     * This operation returns the location of the cache for topology files.
     *
     * @return a String object containing the name of the absolute path of the local cache.
     */
    public String getLocation();


    /**
     * This operation returns the application id for a topology file in the cache.
     * 
     * @param topology is a reference to the topology file for which the 
     * application id is to be found.
     * 
     * @return a String object containing the name of the application whose topology
     * is contained within the topology file.
     */
    public String getApplicationId(File topology);
}
