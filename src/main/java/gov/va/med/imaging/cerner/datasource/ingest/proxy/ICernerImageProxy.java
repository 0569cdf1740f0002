package gov.va.med.imaging.cerner.datasource.ingest.proxy;

import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;

import java.io.InputStream;

/**
 * Proxy contract for sending an image stream to the Cerner repository and returning the URN of the
 * stored image.
 */
public interface ICernerImageProxy 
{
	/**
	 * Store a Camm image to the Cerner repository.
	 * @param globalRoutingToken
	 * @param imageInputStream
	 * @param imageIngestParameters
	 * @param createGroup
	 * @return the ImageURN for the stored image
	 * @throws MethodException
	 * @throws ConnectionException
	 */
	public ImageURN storeImage(RoutingToken globalRoutingToken, InputStream imageInputStream,
			ImageIngestParameters imageIngestParameters, boolean createGroup)
	throws MethodException, ConnectionException;
}
