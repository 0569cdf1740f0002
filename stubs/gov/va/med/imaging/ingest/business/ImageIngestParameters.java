// Stand-in for the host imaging platform's description of an image to ingest.
package gov.va.med.imaging.ingest.business;

import gov.va.med.PatientIdentifier;

public class ImageIngestParameters
{
	private final PatientIdentifier patientIdentifier;
	private final String cernerContentType;
	private final ImageFormat imageFormat;
	private final String description;

	public ImageIngestParameters(PatientIdentifier patientIdentifier, String cernerContentType, 
			ImageFormat imageFormat, String description)
	{
		this.patientIdentifier = patientIdentifier;
		this.cernerContentType = cernerContentType;
		this.imageFormat = imageFormat;
		this.description = description;
	}

	public PatientIdentifier getPatientIdentifier()
	{
		return patientIdentifier;
	}

	public String getCernerContentType()
	{
		return cernerContentType;
	}

	public ImageFormat getImageFormat()
	{
		return imageFormat;
	}

	public String getDescription()
	{
		return description;
	}
}
