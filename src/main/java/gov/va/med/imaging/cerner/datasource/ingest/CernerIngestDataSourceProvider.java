/*
 * Registers the Cerner ingest provider. Each instance advertises one ProviderService that binds
 * ImageIngestDataSourceSpi under the "cm" protocol, version 1.0, to
 * CernerIngestDataSourceServiceV1. All instances share one static CMDataSourceConfiguration. The
 * first constructor to run loads it, or creates defaults when loading returns null, and later
 * instances reuse it. The static getter hands that shared configuration to other code, and main
 * writes a default configuration file when none can be loaded.
 */
package gov.va.med.imaging.cerner.datasource.ingest;

import gov.va.med.imaging.cerner.datasource.ingest.v1.CernerIngestDataSourceServiceV1;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.datasource.Provider;
import gov.va.med.imaging.datasource.ProviderService;
import gov.va.med.imaging.ingest.datasource.ImageIngestDataSourceSpi;

import java.io.Serializable;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CernerIngestDataSourceProvider
extends Provider  
{
	private final static String PROVIDER_NAME = "CMDataSourceProvider";
	private final static double PROVIDER_VERSION = 1.0;
	private final static String PROVIDER_INFO = "Implements: \nImageDataSource SPI \n backed by a Cerner data store.";
	
	private static final long serialVersionUID = 1;

	/**
	 * Static, so every instance, storeConfiguration and the static getter see the same object. It
	 * is null before the first constructor runs, and afterwards only if the loaded configuration
	 * failed the cast.
	 */
	private static CMDataSourceConfiguration cernerServerConfiguration = null;
	private final SortedSet<ProviderService> services = new TreeSet<ProviderService>();
	private final static Logger logger = LogManager.getLogger(CernerIngestDataSourceProvider.class);
	
	public CernerIngestDataSourceProvider()
	{
		this(PROVIDER_NAME, PROVIDER_VERSION, PROVIDER_INFO);
	}
	
	private CernerIngestDataSourceProvider(CMDataSourceConfiguration cernerServerConfiguration)
	{
		this();
		// This runs after this() has already loaded or defaulted the shared configuration, so the
		// value passed in replaces it for every instance.
		CernerIngestDataSourceProvider.cernerServerConfiguration = cernerServerConfiguration;
	}
	
	private CernerIngestDataSourceProvider(String name, double version, String info)
	{
		super(name, version, info);
		// Populate list of supplied spis
		services.add(new ProviderService(this, ImageIngestDataSourceSpi.class, "cm", 1.0f, CernerIngestDataSourceServiceV1.class));
		
		// initialize the configuration
		// synchronize so the configuration is only loaded and initialized once
		synchronized(CernerIngestDataSourceProvider.class)
		{
			try
			{
				// if the server configuration has not yet been loaded (meaning it's null) then ...
				if(cernerServerConfiguration == null)
				{
					logger.debug("Load Cerner configuration.");
					// ... look for a configuration file
					cernerServerConfiguration = (CMDataSourceConfiguration)loadConfiguration();
					// if no configuration file is found then just create one using defaults
					if(cernerServerConfiguration == null)
					{
						logger.debug("Create Cerner default configuration.");
						cernerServerConfiguration = CMDataSourceConfiguration.createDefaultConfiguration();
					}
				}
			}
			catch(ClassCastException ccX)
			{
				// After a bad cast the shared configuration stays null, and getCernerConfiguration
				// then logs that Cerner data will not be retrieved.
				logger.error("Unable to load configuration because the configuration file is invalid.", ccX);
			}
		}
	}
	
	/**
	 * Store the configuration.
	 */
	public void storeConfiguration()
	{
		// Persists the shared static configuration through the inherited storeConfiguration, so a
		// store from any instance writes the same object.
		storeConfiguration(getCernerConfiguration());
	}
	
	/**
	 * Returns the Serializable instance configuration.
	 * 
	 * @see gov.va.med.imaging.datasource.Provider#getInstanceConfiguration()
	 */
	@Override
	protected Serializable getInstanceConfiguration()
	{
		return cernerServerConfiguration;
	}
	
	public static CMDataSourceConfiguration getCernerConfiguration()
	{
		if(cernerServerConfiguration == null)
		{
			logger.info("No cernerConfiguration. VIX will not retrieve Cerner data");
		}
		return cernerServerConfiguration;
	}

	@Override
	public SortedSet<ProviderService> getServices()
	{
		// Callers get a read-only view of the TreeSet, ordered by ProviderService's natural
		// ordering.
		return Collections.unmodifiableSortedSet(services);
	}
	
	public static void main(String[] args) 
	{
		CernerIngestDataSourceProvider provider = new CernerIngestDataSourceProvider();
		// When loading returns null, the constructor has already put defaults into the shared
		// field, so this calls loadConfiguration again to check whether a stored configuration
		// really exists.
		if(provider.loadConfiguration() == null)
		{
			// Retrieve Cerner default configuration
			CMDataSourceConfiguration config = CMDataSourceConfiguration.createDefaultConfiguration();
			// The private constructor installs these defaults as the shared configuration, so the
			// storeConfiguration call that follows writes them out.
			CernerIngestDataSourceProvider defProvider = new CernerIngestDataSourceProvider(config);
			defProvider.storeConfiguration();			
		}
		
	}

}
