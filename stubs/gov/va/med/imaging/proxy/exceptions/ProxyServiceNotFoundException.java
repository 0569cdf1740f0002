// Stand-in for the host imaging platform's exception for a remote service that is not registered.
package gov.va.med.imaging.proxy.exceptions;

public class ProxyServiceNotFoundException
extends Exception
{
	private static final long serialVersionUID = 1;
}
