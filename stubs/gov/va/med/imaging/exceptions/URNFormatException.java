// Stand-in for the host imaging platform's exception for a URN that cannot be formed.
package gov.va.med.imaging.exceptions;

public class URNFormatException
extends Exception
{
	private static final long serialVersionUID = 1;

	public URNFormatException(String message)
	{
		super(message);
	}
}
