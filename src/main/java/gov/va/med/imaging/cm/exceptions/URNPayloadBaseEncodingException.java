package gov.va.med.imaging.cm.exceptions;

/**
 * A Cerner URN payload could not be encoded.
 */
public class URNPayloadBaseEncodingException
extends Exception
{
	private static final long serialVersionUID = 1;

	/**
	 * With only a cause, getMessage() gives the cause's toString().
	 */
	public URNPayloadBaseEncodingException(Throwable cause)
	{
		super(cause);
	}
}
