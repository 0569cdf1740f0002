/*
 * Uploads an image to the Cerner Camm ingest service over REST and turns the returned object id
 * into an ImageURN. storeImage resolves the Cerner person id and maps the ingest content type into
 * the URL parameters. It then builds a query from the MIME type, the person id and an optional
 * URL-encoded description, and POSTs the stream with the configured service user and password.
 * createImageURN wraps the whitespace-stripped response as a CAMM_DOCUMENT payload, encodes it,
 * and combines it with the repository id, group "1" and the patient id value. No security or
 * instance headers are added to requests.
 */
package gov.va.med.imaging.cerner.datasource.ingest.proxy.rest.v1;

import gov.va.med.PatientIdentifier;
import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.cerner.datasource.indexterm.configuration.IndexTermConfiguration;
import gov.va.med.imaging.cerner.datasource.ingest.proxy.rest.AbstractCernerIngestRestProxy;
import gov.va.med.imaging.cerner.datasource.proxy.CernerProxyUtilities;
import gov.va.med.imaging.cerner.datasource.proxy.rest.CernerRestPostClient;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.cm.exceptions.URNPayloadBaseEncodingException;
import gov.va.med.imaging.cm.payload.CernerURNPayload;
import gov.va.med.imaging.cm.payload.CernerURNPayloadFactory;
import gov.va.med.imaging.cm.payload.CernerURNPayloadType;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.exceptions.URNFormatException;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;
import gov.va.med.imaging.proxy.exceptions.ProxyServiceNotFoundException;
import gov.va.med.imaging.proxy.exchange.PostParameter;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;
import gov.va.med.imaging.transactioncontext.TransactionContext;
import gov.va.med.imaging.transactioncontext.TransactionContextFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;

public class CernerIngestRestProxyV1
	extends AbstractCernerIngestRestProxy
{
	/**
	 * Passed as the group argument to ImageURN.create, so every URN built here carries this same
	 * value.
	 */
	private static final String IMAGE_GROUP = "1";
	private static final String utf8Encoding = "UTF-8";
	
	public CernerIngestRestProxyV1(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration, boolean instanceUrlEscaped) 
	throws ConnectionException
	{
		super(proxyServices, cernerServerConfiguration, instanceUrlEscaped);
		
	}

	@Override
	protected String getRestServicePath()
	{
		// The service path and ingest path are joined with no separator, so any slash between them
		// must come from the configured values.
		return getCernerServerConfiguration().getCammServicePath() + getCernerServerConfiguration().getCammIngestImagePath();
	}

	@Override
	public ProxyService getProxyService()
	{
		try
		{
			// A missing image service gives null instead of an exception, so callers have to check
			// for null.
			return proxyServices.getProxyService(getProxyServiceType());
		}
		catch(ProxyServiceNotFoundException psnfX)
		{
			return null;
		}
	}
	
	@Override
	public ProxyServiceType getProxyServiceType()
	{
		return ProxyServiceType.image;
	}
	
	@Override
	protected void addSecurityContextToHeader(HttpClient client, HttpMethodBase httpMethod, 
			boolean includeVistaSecurityContext) 
	{
		// There is no security context to pass in for a Cerner service or backend. 
	}

	/**
	 * The remote services don't need any information about this repository instance.
	 * 
	 * @param httpMethod
	 */
	@Override
	protected void addOptionalInstanceHeaders(HttpMethodBase httpMethod)
	{
		// There is no instance header information that the Cerner services need.
	}
	
	@SuppressWarnings("unused")
	@Override
	public ImageURN storeImage(RoutingToken globalRoutingToken, InputStream imageInputStream, 
			ImageIngestParameters imageIngestParameters, boolean createGroup) throws MethodException, ConnectionException
	{
		TransactionContext transactionContext = TransactionContextFactory.get();
		getLogger().debug("Thread-ID: " + transactionContext.getThreadId());
				
		// Gather incoming data
		String cernerPatientID = null;
		// A MethodException from the id lookup marks the transaction 406 and is rethrown. A null
		// id ends the call with null and sets no response code.
		try {
			// Resolve the Cerner person id from the repository id and patient identifier
			cernerPatientID = CernerProxyUtilities.getCernerPatientId(
					globalRoutingToken.getRepositoryUniqueId(), imageIngestParameters.getPatientIdentifier());
			if (cernerPatientID == null) {
				getLogger().error("Cerner Person Id is null.");
				return null;
			}
		} catch (MethodException mX) {
			transactionContext.setResponseCode("406");
			throw mX;
		}
		
		// available() only reports the bytes readable without blocking, so the logged size can be
		// smaller than the whole image. An IOException here is logged and the upload continues.
		try {
			getLogger().debug("imageInputStream size in bytes: "
					+ imageInputStream.available());
		} catch (IOException e) {
			getLogger().error(e);
		}

		getLogger().info("storeImage, Transaction [" + transactionContext.getTransactionId() + "] initiated, storeImage.");

		// Recorded before the request is built, so the transaction shows this method even if a
		// later step returns null.
		setDataSourceMethodAndVersion("storeImage V1");

		Map<String, String> urlParameterKeyValues = new HashMap<String, String>();
		
		// Insert the Cerner content type into the URL
		String cernerContentType = IndexTermConfiguration.getCernerContentType(
				getCernerServerConfiguration(), imageIngestParameters.getCernerContentType());
		urlParameterKeyValues.put("{cernerContentType}", cernerContentType);
		
		// Set up the post client
		String mimeType = imageIngestParameters.getImageFormat().getMime();
		PostParameter postParam = new PostParameter(imageInputStream, mimeType);
		// The PostParameter already exists at this point, but nothing is sent when the MIME type
		// is null: the transaction gets 406 and the method returns null.
		if (mimeType == null) {
			transactionContext.setResponseCode("406");
			getLogger().error("Image object MimeType is null.");
			return null;
		}

		// Get the image name/short description
		String shortDescr = imageIngestParameters.getDescription();
		
		// Query format: ?mimeType={mimeType}&personId={cernerPersonId}[&name={shortDescription}]
		String url = getWebResourceUrl(getRestServicePath(), urlParameterKeyValues);
		//Build the query parameters 
		StringBuffer query = new StringBuffer();
		// Only the description is URL-encoded. mimeType and personId go in as they are, so
		// image/jpeg and 12345 give ?mimeType=image/jpeg&personId=12345.
		query.append("?mimeType=" + mimeType); 
		query.append("&personId=" + cernerPatientID);
		// A null or empty description leaves out the name parameter entirely. URLEncoder turns
		// spaces into '+', so "Left knee" is sent as name=Left+knee.
		if(!(shortDescr == null || shortDescr.isEmpty())) {
			try {
				// URL-encode the description
				shortDescr = URLEncoder.encode(shortDescr, utf8Encoding);				
				query.append("&name=" + shortDescr);
			} catch (UnsupportedEncodingException e) {
				getLogger().error("URL Encoding exception: " + e.getMessage());
				// UTF-8 is a charset every Java platform must support, so this branch is not
				// expected to run.
				return null;
			}
		}
		
		//Build the service call
		StringBuffer buf = new StringBuffer();
		// The final URL is the resolved service URL followed directly by the query string, which
		// already starts with '?'.
		buf.append(url);
		buf.append(query.toString());
		
		String user = getCernerServerConfiguration().getCammServiceUser();
		// getValue unwraps the configured password, which is handed to the post client together
		// with the user and the Camm debug flag.
		String password = getCernerServerConfiguration().getCammServicePwd().getValue();
		
		// Set up the post client w/contentType
		CernerRestPostClient postClient = new CernerRestPostClient(buf.toString(), 
				MediaType.APPLICATION_JSON_TYPE, getMetadataTimeoutMs(),
				user, password, getCernerServerConfiguration().isCammDebug());
		
		// Execute the request
		String results = (String) postClient.executeRequest(String.class, postParam);
		// The response body is read as a String and taken as the new image object id. A null body
		// returns null without setting a response code.
		if (results == null) {
			getLogger().error("Got null results with Cerner storeImage request.");
			return null;
		}
		getLogger().info("storeImage, Transaction [" + transactionContext.getTransactionId() + "] returned response of ["
				+ ((results == null) ? "null" : "not null") + "]");
		
		// Strip whitespace and line separators from the image identifier
		results = results.replace(" ", "");
		results = results.replace("\t", "");
		results = results.replace("\r", "");
		results = results.replace("\n", "");
		
		// Create the image URN based on input parameters
		ImageURN urn = createImageURN(globalRoutingToken.getRepositoryUniqueId(), results, 
				imageIngestParameters.getPatientIdentifier());
		
		getLogger().debug("Created Image URN: " + urn.toString());
		
		return urn;
	}

	/**
	 * Builds the URN from the routing id, the encoded payload as instance id, the fixed group and
	 * the patient id value. A payload encoding failure and a URNFormatException are both rethrown
	 * as MethodException.
	 */
	private ImageURN createImageURN(String routingTokenString, String imageObjectId, PatientIdentifier patientIdentifier) 
	throws MethodException 
	{
		try
		{
			CernerURNPayload cernerURNPayload = new CernerURNPayload(CernerURNPayloadType.CAMM_DOCUMENT, 
					imageObjectId);
			String instanceId = null;
			try {
				instanceId = CernerURNPayloadFactory.encodePayload(cernerURNPayload);
			} catch (URNPayloadBaseEncodingException e) {
				throw new MethodException(e);
			}

			ImageURN imageUrn = ImageURN.create(routingTokenString, instanceId, IMAGE_GROUP, patientIdentifier.getValue());
			// ImageURN.create receives only the patient id value, so the identifier type is handed
			// to the URN in a separate call.
			imageUrn.setPatientIdentifierTypeIfNecessary(patientIdentifier.getPatientIdentifierType());

			return imageUrn;
		}
		catch(URNFormatException urnfX)
		{
			throw new MethodException(urnfX);
		}
	}	

}
