package gov.va.med.imaging.cm.payload;

import gov.va.med.imaging.cm.exceptions.URNPayloadBaseEncodingException;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class CernerURNPayloadFactory
{
	/**
	 * Encodes the payload as "TYPE:id" in Base64 of its UTF-8 bytes, so that it fits in a URN
	 * instance id.
	 */
	public static String encodePayload(CernerURNPayload payload)
	throws URNPayloadBaseEncodingException
	{
		try
		{
			// For example, CAMM_DOCUMENT with the id "abc" gives the text "CAMM_DOCUMENT:abc"
			// before encoding.
			String plain = payload.getType().name() + ":" + payload.getId();
			// Uses the standard Base64 alphabet, which includes '+', '/' and '=' padding, not the
			// URL-safe one.
			return Base64.getEncoder().encodeToString(plain.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException ueX)
		{
			throw new URNPayloadBaseEncodingException(ueX);
		}
	}
}
