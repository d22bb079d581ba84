package com.ibm.eswe.workbench.provider;

/**
 * This interface defines method to construct final URL based on PageDescriptor
 *
 */
public interface IUrlProvider {
    /**
     * The implementation is chosen per descriptor by the class name that getUrlProvider() returns.
     */
    String constructUrl(IPageDescriptor pd);
}
