// Stand-in for the host imaging platform's resolved artifact source, handed to each data source.
package gov.va.med.imaging.artifactsource;

public class ResolvedArtifactSource
{
}
