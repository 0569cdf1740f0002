package gov.va.med.imaging.cm.payload;

/**
 * What a Cerner URN payload identifies.
 */
public enum CernerURNPayloadType
{
	/**
	 * The encoded payload holds name(), so renaming a constant changes every URN produced
	 * afterwards.
	 */
	CAMM_DOCUMENT
}
