/*
 * Mutable JavaBean describing how the CAMM REST service is reached: URL, paths, user, password,
 * timeout, debug flag and default content type. createDefaultConfiguration sets every field except
 * the debug flag, which stays false. The implicit public no-argument constructor and the
 * getter/setter pairs are what java.beans XML encoding uses to write the bean to the configuration
 * file and read it back.
 */
package gov.va.med.imaging.cm.configuration;

import java.io.Serializable;

/**
 * How the Cerner CAMM REST service is reached; a JavaBean, so the configuration file can hold it.
 */
public class CMDataSourceConfiguration
implements Serializable
{
	private static final long serialVersionUID = 1;
	
	private String cammServiceUrl;
	private String cammServicePath;
	/**
	 * In the defaults this holds the {cernerContentType} placeholder; getWebResourceUrl replaces
	 * map keys literally, so a key of exactly that text fills it in.
	 */
	private String cammIngestImagePath;
	private String cammServiceUser;
	/**
	 * A CMPassword bean, not a String; getCammServicePwd returns this same object, so calling
	 * setValue on it changes this configuration in place, as the tests do.
	 */
	private CMPassword cammServicePwd;
	private int cammMetadataTimeoutMs;
	private boolean cammDebug;
	/**
	 * IndexTermConfiguration.getCernerContentType falls back to this when the given content type
	 * is null or empty.
	 */
	private String cammDefaultContentType;
	
	/**
	 * The defaults reach a CAMM service on this machine.
	 */
	public static CMDataSourceConfiguration createDefaultConfiguration()
	{
		CMDataSourceConfiguration configuration = new CMDataSourceConfiguration();
		configuration.setCammServiceUrl("http://localhost:8090");
		configuration.setCammServicePath("/camm");
		configuration.setCammIngestImagePath("/ingest/{cernerContentType}");
		configuration.setCammServiceUser("camm");
		CMPassword password = new CMPassword();
		password.setValue("camm");
		configuration.setCammServicePwd(password);
		configuration.setCammMetadataTimeoutMs(60000);
		configuration.setCammDefaultContentType("IMAGE");
		return configuration;
	}

	public String getCammServiceUrl()
	{
		return cammServiceUrl;
	}

	public void setCammServiceUrl(String cammServiceUrl)
	{
		this.cammServiceUrl = cammServiceUrl;
	}

	public String getCammServicePath()
	{
		return cammServicePath;
	}

	public void setCammServicePath(String cammServicePath)
	{
		this.cammServicePath = cammServicePath;
	}

	public String getCammIngestImagePath()
	{
		return cammIngestImagePath;
	}

	public void setCammIngestImagePath(String cammIngestImagePath)
	{
		this.cammIngestImagePath = cammIngestImagePath;
	}

	public String getCammServiceUser()
	{
		return cammServiceUser;
	}

	public void setCammServiceUser(String cammServiceUser)
	{
		this.cammServiceUser = cammServiceUser;
	}

	public CMPassword getCammServicePwd()
	{
		return cammServicePwd;
	}

	public void setCammServicePwd(CMPassword cammServicePwd)
	{
		this.cammServicePwd = cammServicePwd;
	}

	public int getCammMetadataTimeoutMs()
	{
		return cammMetadataTimeoutMs;
	}

	public void setCammMetadataTimeoutMs(int cammMetadataTimeoutMs)
	{
		this.cammMetadataTimeoutMs = cammMetadataTimeoutMs;
	}

	public boolean isCammDebug()
	{
		return cammDebug;
	}

	public void setCammDebug(boolean cammDebug)
	{
		this.cammDebug = cammDebug;
	}

	public String getCammDefaultContentType()
	{
		return cammDefaultContentType;
	}

	public void setCammDefaultContentType(String cammDefaultContentType)
	{
		this.cammDefaultContentType = cammDefaultContentType;
	}
}
