/*
 * Abstract base for REST proxies to the CAMM service: it keeps the proxy services and Cerner
 * configuration given at construction and leaves the service identity, REST path and request
 * headers to subclasses. It builds request URLs from the configured service URL plus a path,
 * filling in placeholders. Subclasses may override the timeout and version defaults.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;

import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base for the REST proxies to the Cerner (CAMM) services.
 */
public abstract class AbstractCernerRestProxy
{
	/**
	 * One minute (60000 ms), the value getMetadataTimeoutMs gives unless a subclass overrides it.
	 */
	private final static int DEFAULT_METADATA_TIMEOUT_MS = 60000;
	
	protected final ProxyServices proxyServices;
	protected final CMDataSourceConfiguration cernerServerConfiguration;
	
	public AbstractCernerRestProxy(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration, boolean instanceUrlEscaped)
	throws ConnectionException
	{
		this.proxyServices = proxyServices;
		this.cernerServerConfiguration = cernerServerConfiguration;
	}
	
	public abstract ProxyService getProxyService();
	
	public abstract ProxyServiceType getProxyServiceType();
	
	protected abstract String getRestServicePath();
	
	protected abstract void addSecurityContextToHeader(HttpClient client, HttpMethodBase httpMethod, 
			boolean includeVistaSecurityContext);
	
	protected abstract void addOptionalInstanceHeaders(HttpMethodBase httpMethod);
	
	protected int getMetadataTimeoutMs()
	{
		return DEFAULT_METADATA_TIMEOUT_MS;
	}
	
	protected String getRestProxyVersion()
	{
		return "1";
	}
	
	protected Logger getLogger()
	{
		// Named after the runtime subclass, so log lines show the concrete proxy.
		return LogManager.getLogger(getClass());
	}
	
	protected CMDataSourceConfiguration getCernerServerConfiguration()
	{
		return cernerServerConfiguration;
	}
	
	/**
	 * The configured CAMM service URL followed by the path, with each key of the map in it
	 * replaced by its value.
	 */
	protected String getWebResourceUrl(String path, Map<String, String> urlParameterKeyValues)
	{
		String url = cernerServerConfiguration.getCammServiceUrl() + path;
		for(Map.Entry<String, String> keyValue : urlParameterKeyValues.entrySet())
		{
			// String.replace is literal, not a regex, and replaces every occurrence, in the
			// service URL as well as the path; a null value throws NullPointerException.
			url = url.replace(keyValue.getKey(), keyValue.getValue());
		}
		return url;
	}
}
