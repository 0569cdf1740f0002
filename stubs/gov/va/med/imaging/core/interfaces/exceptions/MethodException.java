// Stand-in for the host imaging platform's exception for a data source method that failed.
package gov.va.med.imaging.core.interfaces.exceptions;

public class MethodException
extends Exception
{
	private static final long serialVersionUID = 1;

	public MethodException(String message)
	{
		super(message);
	}

	public MethodException(Throwable cause)
	{
		super(cause);
	}
}
