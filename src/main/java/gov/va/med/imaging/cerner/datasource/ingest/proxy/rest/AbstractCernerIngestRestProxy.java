/*
 * Base for Cerner ingest REST proxies, built on the Cerner REST proxy. It takes its request
 * timeout from the Camm metadata timeout setting. Subclasses get a helper that records the data
 * source method and proxy version in the current transaction context. Its storeImage throws
 * UnsupportedServiceMethodException, so a versioned subclass has to supply the real upload.
 */
package gov.va.med.imaging.cerner.datasource.ingest.proxy.rest;

import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.cerner.datasource.ingest.proxy.ICernerImageProxy;
import gov.va.med.imaging.cerner.datasource.proxy.rest.AbstractCernerRestProxy;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.datasource.exceptions.UnsupportedServiceMethodException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;
import gov.va.med.imaging.ingest.datasource.ImageIngestDataSourceSpi;
import gov.va.med.imaging.proxy.services.ProxyServices;
import gov.va.med.imaging.transactioncontext.TransactionContext;
import gov.va.med.imaging.transactioncontext.TransactionContextFactory;

import java.io.InputStream;

public abstract class AbstractCernerIngestRestProxy 
extends AbstractCernerRestProxy
implements ICernerImageProxy 
{

	protected AbstractCernerIngestRestProxy(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration, boolean instanceUrlEscaped)
	throws ConnectionException
	{
		super(proxyServices, cernerServerConfiguration, instanceUrlEscaped);
	}
	
	@Override
	protected int getMetadataTimeoutMs()
	{
		// The V1 upload also passes this value to its POST client, so the Camm metadata timeout
		// limits image uploads as well.
		return cernerServerConfiguration.getCammMetadataTimeoutMs();
	}
	
	
	/////////////////////////////////////
	/// Shared Transaction Context
	////////////////////////////////////
	/**
	 * Set the "dataSourceMethod" and "dataSourceVersion" values in the transaction
	 * context.
	 */
	protected void setDataSourceMethodAndVersion(String methodName)
	{
		TransactionContext transactionContext = TransactionContextFactory.get();
		transactionContext.setDataSourceMethod(methodName);
		// The version comes from getRestProxyVersion, so the recorded version follows whichever
		// subclass makes the call.
		transactionContext.setDataSourceVersion(getRestProxyVersion());
	}
	
	
	
	@Override
	public ImageURN storeImage(RoutingToken globalRoutingToken,	InputStream imageInputStream, 
			ImageIngestParameters imageIngestParameters, boolean createGroup)
					throws MethodException, ConnectionException
	{
		throw new UnsupportedServiceMethodException(ImageIngestDataSourceSpi.class, "storeImage");
	}

}
