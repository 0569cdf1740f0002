// Stand-in for the host imaging platform's description of one remote service.
package gov.va.med.imaging.proxy.services;

public interface ProxyService
{
}
