// Stand-in for the host imaging platform's body of a POST: a stream and its MIME type.
package gov.va.med.imaging.proxy.exchange;

import java.io.InputStream;

public class PostParameter
{
	private final InputStream inputStream;
	private final String mimeType;

	public PostParameter(InputStream inputStream, String mimeType)
	{
		this.inputStream = inputStream;
		this.mimeType = mimeType;
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}

	public String getMimeType()
	{
		return mimeType;
	}
}
