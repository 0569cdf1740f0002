// Stand-in for the host imaging platform's registry of the services a remote site offers.
package gov.va.med.imaging.proxy.services;

import gov.va.med.imaging.proxy.exceptions.ProxyServiceNotFoundException;

public interface ProxyServices
{
	public ProxyService getProxyService(ProxyServiceType proxyServiceType)
	throws ProxyServiceNotFoundException;
}
