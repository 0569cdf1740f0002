// Stand-in for the host imaging platform's data-source provider: a provider lists the services it
// offers and keeps its configuration in <configuration.dir>/<name>-<version>.config, an XML file
// (java.beans); configuration.dir is a system property, else the working directory.
package gov.va.med.imaging.datasource;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.SortedSet;

public abstract class Provider
implements Serializable
{
	private static final long serialVersionUID = 1;

	private final String name;
	private final double version;

	public Provider(String name, double version, String info)
	{
		this.name = name;
		this.version = version;
	}

	public abstract SortedSet<ProviderService> getServices();

	protected abstract Serializable getInstanceConfiguration();

	private File getConfigurationFile()
	{
		return new File(System.getProperty("configuration.dir", "."), name + "-" + version + ".config");
	}

	/**
	 * The configuration held in the provider's configuration file, or null when there is none.
	 */
	public Object loadConfiguration()
	{
		try(XMLDecoder decoder = new XMLDecoder(new FileInputStream(getConfigurationFile())))
		{
			return decoder.readObject();
		}
		catch(FileNotFoundException fnfX)
		{
			return null;
		}
	}

	protected void storeConfiguration(Serializable configuration)
	{
		File file = getConfigurationFile().getAbsoluteFile();
		file.getParentFile().mkdirs();
		try(XMLEncoder encoder = new XMLEncoder(new FileOutputStream(file)))
		{
			encoder.writeObject(configuration);
		}
		catch(FileNotFoundException fnfX)
		{
			throw new UncheckedIOException(fnfX);
		}
	}
}
