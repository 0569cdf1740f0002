// Stand-in for the host imaging platform's patient identifier: a value and its type.
package gov.va.med;

public class PatientIdentifier
{
	private final String value;
	private final PatientIdentifierType patientIdentifierType;

	public PatientIdentifier(String value, PatientIdentifierType patientIdentifierType)
	{
		this.value = value;
		this.patientIdentifierType = patientIdentifierType;
	}

	public String getValue()
	{
		return value;
	}

	public PatientIdentifierType getPatientIdentifierType()
	{
		return patientIdentifierType;
	}
}
