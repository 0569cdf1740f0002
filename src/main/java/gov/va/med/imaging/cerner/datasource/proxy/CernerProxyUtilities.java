package gov.va.med.imaging.cerner.datasource.proxy;

import gov.va.med.PatientIdentifier;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;

public class CernerProxyUtilities
{
	/**
	 * The Cerner person id is the patient identifier's value; a blank value gives null. No patient
	 * identifier at all is a MethodException naming the repository.
	 */
	public static String getCernerPatientId(String repositoryUniqueId, PatientIdentifier patientIdentifier)
	throws MethodException
	{
		if(patientIdentifier == null)
		{
			// A null repositoryUniqueId is written into the message as "null".
			throw new MethodException("No patient identifier given for repository '" + repositoryUniqueId + "'.");
		}
		String value = patientIdentifier.getValue();
		// A value of only whitespace, such as " ", gives null. Any other value is returned
		// untrimmed.
		return (value == null || value.trim().isEmpty()) ? null : value;
	}
}
