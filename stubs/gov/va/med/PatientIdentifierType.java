// Stand-in for the host imaging platform's kinds of patient identifier.
package gov.va.med;

public enum PatientIdentifierType
{
	icn
}
