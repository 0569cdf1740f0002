// Stand-in for the host imaging platform's image URN: repository, instance id, group and patient
// of a stored image.
package gov.va.med.imaging;

import gov.va.med.PatientIdentifierType;
import gov.va.med.imaging.exceptions.URNFormatException;

public class ImageURN
{
	private final String repositoryId;
	private final String instanceId;
	private final String groupId;
	private final String patientId;
	private PatientIdentifierType patientIdentifierType;

	private ImageURN(String repositoryId, String instanceId, String groupId, String patientId)
	{
		this.repositoryId = repositoryId;
		this.instanceId = instanceId;
		this.groupId = groupId;
		this.patientId = patientId;
	}

	public static ImageURN create(String repositoryId, String instanceId, String groupId, String patientId)
	throws URNFormatException
	{
		for(String part : new String[]{repositoryId, instanceId, groupId, patientId})
		{
			if(part == null || part.isEmpty())
			{
				throw new URNFormatException("An image URN needs a repository, instance, group and patient.");
			}
		}
		return new ImageURN(repositoryId, instanceId, groupId, patientId);
	}

	public void setPatientIdentifierTypeIfNecessary(PatientIdentifierType patientIdentifierType)
	{
		if(this.patientIdentifierType == null)
		{
			this.patientIdentifierType = patientIdentifierType;
		}
	}

	@Override
	public String toString()
	{
		return "urn:image:" + repositoryId + ":" + instanceId + ":" + groupId + ":" + patientId + ":" + patientIdentifierType;
	}
}
