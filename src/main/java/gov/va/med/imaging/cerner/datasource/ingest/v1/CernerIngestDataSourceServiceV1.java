/*
 * Version 1 of the Cerner ingest data source: storeImage builds a fresh CernerIngestRestProxyV1
 * from the inherited proxy services and Cerner configuration, hands the call to it with its
 * arguments unchanged and returns the proxy's ImageURN.
 */
package gov.va.med.imaging.cerner.datasource.ingest.v1;

import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.ingest.AbstractCernerIngestDataSourceService;
import gov.va.med.imaging.cerner.datasource.ingest.CernerIngestDataSourceProvider;
import gov.va.med.imaging.cerner.datasource.ingest.proxy.rest.v1.CernerIngestRestProxyV1;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;

import java.io.InputStream;

/**
 * Version 1 of the Cerner ingest data source: stores images through CernerIngestRestProxyV1.
 */
public class CernerIngestDataSourceServiceV1
extends AbstractCernerIngestDataSourceService
{
	public CernerIngestDataSourceServiceV1(ResolvedArtifactSource resolvedArtifactSource, String protocol)
	{
		super(resolvedArtifactSource, protocol);
	}

	@Override
	protected CMDataSourceConfiguration getConfiguration()
	{
		// Narrows the return type to CMDataSourceConfiguration; the value comes from the
		// provider's static accessor, not from a field of this instance.
		return CernerIngestDataSourceProvider.getCernerConfiguration();
	}

	@Override
	protected String getDataSourceVersion()
	{
		// Version string for this data source, matching the V1 proxy that getProxy builds.
		return "1";
	}

	@Override
	protected CernerIngestRestProxyV1 getProxy() throws ConnectionException
	{
		// Each call builds a new proxy, so nothing is kept between stores, and a
		// ConnectionException raised here reaches storeImage's caller.
		return new CernerIngestRestProxyV1(getProxyServices(), getCernerConfiguration(), false);
	}

	@Override
	public ImageURN storeImage(RoutingToken globalRoutingToken, InputStream imageInputStream, 
			ImageIngestParameters imageIngestParameters, boolean createGroup) throws MethodException, ConnectionException
	{
		return getProxy().storeImage(globalRoutingToken, imageInputStream, imageIngestParameters, createGroup);
	}
}
