// Stand-in for the host imaging platform's record of one service a provider offers: the service
// interface, protocol and version, and the class the host creates for it.
package gov.va.med.imaging.datasource;

public class ProviderService
implements Comparable<ProviderService>
{
	private final Class<?> spi;
	private final String protocol;
	private final float version;
	private final Class<?> implementingClass;

	public ProviderService(Provider provider, Class<?> spi, String protocol, float version, Class<?> implementingClass)
	{
		this.spi = spi;
		this.protocol = protocol;
		this.version = version;
		this.implementingClass = implementingClass;
	}

	public Class<?> getSpi()
	{
		return spi;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public Class<?> getImplementingClass()
	{
		return implementingClass;
	}

	@Override
	public int compareTo(ProviderService that)
	{
		int order = spi.getName().compareTo(that.spi.getName());
		if(order == 0)
		{
			order = protocol.compareTo(that.protocol);
		}
		return order != 0 ? order : Float.compare(version, that.version);
	}
}
