package gov.va.med.imaging.cerner.datasource.indexterm.configuration;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;

public class IndexTermConfiguration
{
	/**
	 * The given Cerner content type, or the configured default when none is given.
	 */
	public static String getCernerContentType(CMDataSourceConfiguration configuration, String cernerContentType)
	{
		// An empty string counts as absent, just like null. The default comes back as stored, so a
		// bean that never had it set gives null.
		if(cernerContentType == null || cernerContentType.isEmpty())
		{
			return configuration.getCammDefaultContentType();
		}
		return cernerContentType;
	}
}
