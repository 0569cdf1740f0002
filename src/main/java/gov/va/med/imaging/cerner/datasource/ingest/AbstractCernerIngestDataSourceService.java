/*
 * Base for Cerner image ingest data sources, joining the Cerner proxy data source hierarchy to
 * ImageIngestDataSourceSpi. It returns null from the proxy services, proxy name, proxy object and
 * version hooks, and narrows the inherited configuration to CMDataSourceConfiguration. Its
 * storeImage throws UnsupportedServiceMethodException, so a subclass has to override it before any
 * image can be ingested.
 */
package gov.va.med.imaging.cerner.datasource.ingest;

import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.AbstractCernerProxyDataSourceService;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.datasource.exceptions.UnsupportedServiceMethodException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;
import gov.va.med.imaging.ingest.datasource.ImageIngestDataSourceSpi;
import gov.va.med.imaging.proxy.services.ProxyServices;

import java.io.InputStream;

public abstract class AbstractCernerIngestDataSourceService
extends AbstractCernerProxyDataSourceService
implements ImageIngestDataSourceSpi
{
	public AbstractCernerIngestDataSourceService(ResolvedArtifactSource resolvedArtifactSource, String protocol)
	{
		super(resolvedArtifactSource, protocol);
	}

	@Override
	protected ProxyServices getProxyServices()
	{
		return null;
	}

	@Override
	protected String getProxyName()
	{
		return null;
	}

	@Override
	protected Object getProxy() throws ConnectionException
	{
		return null;
	}

	@Override
	protected CMDataSourceConfiguration getCernerConfiguration()
	{
		// The cast throws ClassCastException if the inherited configuration is of another type, so
		// this data source works only when it was given a CMDataSourceConfiguration.
		return (CMDataSourceConfiguration)getConfiguration();
	}
	
	@Override
	protected String getDataSourceVersion()
	{
		return null;
	}
	
	@Override
	public ImageURN storeImage(RoutingToken globalRoutingToken, InputStream imageInputStream, 
			ImageIngestParameters imageIngestParameters,boolean createGroup) throws MethodException, ConnectionException
	{
		throw new UnsupportedServiceMethodException(ImageIngestDataSourceSpi.class, "storeImage");
	}
	

}
