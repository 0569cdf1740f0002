// Stand-in for the host imaging platform's service interface for storing images.
package gov.va.med.imaging.ingest.datasource;

import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;

import java.io.InputStream;

public interface ImageIngestDataSourceSpi
{
	public ImageURN storeImage(RoutingToken globalRoutingToken, InputStream imageInputStream, 
			ImageIngestParameters imageIngestParameters, boolean createGroup)
	throws MethodException, ConnectionException;
}
