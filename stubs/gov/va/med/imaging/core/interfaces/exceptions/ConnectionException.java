// Stand-in for the host imaging platform's exception for a data source that cannot be reached.
package gov.va.med.imaging.core.interfaces.exceptions;

public class ConnectionException
extends Exception
{
	private static final long serialVersionUID = 1;

	public ConnectionException(Throwable cause)
	{
		super(cause);
	}
}
