package gov.va.med.imaging.cerner.datasource.proxy.rest;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.exchange.PostParameter;

import java.io.IOException;

import javax.ws.rs.core.MediaType;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Posts a stream to a Cerner REST service with HTTP Basic credentials and gives back the body of
 * a successful reply.
 */
public class CernerRestPostClient
{
	private final static Logger logger = LogManager.getLogger(CernerRestPostClient.class);
	
	private final HttpClient client = new HttpClient();
	private final PostMethod post;
	private final String url;
	private final boolean debug;
	
	public CernerRestPostClient(String url, MediaType accept, int timeoutMs, String user, String password, boolean debug)
	{
		HttpConnectionManagerParams connectionParams = client.getHttpConnectionManager().getParams();
		// One timeout serves both for connecting and for each socket read. In commons-httpclient,
		// 0 means no limit.
		connectionParams.setConnectionTimeout(timeoutMs);
		connectionParams.setSoTimeout(timeoutMs);
		// The body is a stream that cannot be sent twice, so the credentials go with the first request.
		client.getParams().setAuthenticationPreemptive(true);
		// AuthScope.ANY offers these credentials to any host, port and realm the post reaches.
		client.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
		post = new PostMethod(url);
		// Only type/subtype is sent, for example "application/json". Parameters such as charset
		// are dropped.
		post.setRequestHeader("Accept", accept.getType() + "/" + accept.getSubtype());
		this.url = url;
		this.debug = debug;
	}
	
	/**
	 * A 2xx reply gives the body as a String; any other status is logged and gives null.
	 */
	public Object executeRequest(Class<?> resultClass, PostParameter postParameter) 
	throws MethodException, ConnectionException
	{
		// Each call replaces the entity of the single PostMethod, so calls on one client must not
		// overlap.
		post.setRequestEntity(new InputStreamRequestEntity(postParameter.getInputStream(), postParameter.getMimeType()));
		try
		{
			int status = client.executeMethod(post);
			if(debug)
			{
				logger.info("POST " + url + " answered " + status);
			}
			// Any status from 200 to 299 counts as success. A 401 from wrong credentials ends in
			// the null branch, not in an exception.
			if(status >= 200 && status < 300)
			{
				return post.getResponseBodyAsString();
			}
			logger.error("POST " + url + " failed: " + status + " " + post.getStatusText());
			return null;
		}
		catch(IOException ioX)
		{
			// Only I/O failures become ConnectionException. HTTP error statuses do not.
			throw new ConnectionException(ioX);
		}
		finally
		{
			// Runs on every path, which returns the connection and lets this PostMethod be
			// executed again.
			post.releaseConnection();
		}
	}
}
