// Stand-in for the host imaging platform's image formats; UNKNOWN has no MIME type.
package gov.va.med.imaging.ingest.business;

public enum ImageFormat
{
	JPEG("image/jpeg"),
	PDF("application/pdf"),
	UNKNOWN(null);

	private final String mime;

	private ImageFormat(String mime)
	{
		this.mime = mime;
	}

	public String getMime()
	{
		return mime;
	}
}
