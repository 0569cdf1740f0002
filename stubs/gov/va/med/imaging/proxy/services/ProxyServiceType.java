// Stand-in for the host imaging platform's kinds of remote service.
package gov.va.med.imaging.proxy.services;

public enum ProxyServiceType
{
	image
}
