// Stand-in for the host imaging platform's exception for a data source method that is not offered.
package gov.va.med.imaging.datasource.exceptions;

import gov.va.med.imaging.core.interfaces.exceptions.MethodException;

public class UnsupportedServiceMethodException
extends MethodException
{
	private static final long serialVersionUID = 1;

	public UnsupportedServiceMethodException(Class<?> spi, String methodName)
	{
		super(spi.getName() + "." + methodName + " is not supported.");
	}
}
