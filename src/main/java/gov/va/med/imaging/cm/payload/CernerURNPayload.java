package gov.va.med.imaging.cm.payload;

/**
 * The Cerner object that an image URN stands for: its type and its id.
 */
public class CernerURNPayload
{
	private final CernerURNPayloadType type;
	private final String id;
	
	public CernerURNPayload(CernerURNPayloadType type, String id)
	{
		// Neither field is checked here. A null id is encoded as the text "null", and a null type
		// throws NullPointerException on encoding.
		this.type = type;
		this.id = id;
	}

	public CernerURNPayloadType getType()
	{
		return type;
	}

	public String getId()
	{
		return id;
	}
}
