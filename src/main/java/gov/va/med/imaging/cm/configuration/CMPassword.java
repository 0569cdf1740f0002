package gov.va.med.imaging.cm.configuration;

import java.io.Serializable;

/**
 * The CAMM service password, a JavaBean held in the configuration file.
 */
public class CMPassword
implements Serializable
{
	private static final long serialVersionUID = 1;
	
	private String value;

	public String getValue()
	{
		return value;
	}

	/**
	 * Mutable. The tests change the value on the shared configuration's password object between
	 * stores.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
}
