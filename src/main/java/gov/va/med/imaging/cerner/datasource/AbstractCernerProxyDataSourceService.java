/*
 * Abstract base whose subclasses supply the hooks a Cerner proxy data source is built from: the
 * proxy services and proxy name, the Cerner configuration, a second configuration object, a
 * version string, and the proxy itself, whose creation may throw ConnectionException.
 */
package gov.va.med.imaging.cerner.datasource;

import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.proxy.services.ProxyServices;

/**
 * Base for the Cerner data sources that reach a Cerner service through a proxy.
 */
public abstract class AbstractCernerProxyDataSourceService
{
	public AbstractCernerProxyDataSourceService(ResolvedArtifactSource resolvedArtifactSource, String protocol)
	{
	}

	protected abstract ProxyServices getProxyServices();

	protected abstract String getProxyName();

	protected abstract Object getProxy() throws ConnectionException;

	protected abstract CMDataSourceConfiguration getCernerConfiguration();

	protected abstract String getDataSourceVersion();

	protected abstract Object getConfiguration();
}
