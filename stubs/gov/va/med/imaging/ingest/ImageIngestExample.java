// Stand-in for the host imaging platform's part: it loads the provider, finds the service it
// registers for ImageIngestDataSourceSpi under "cm", creates it as the host does and stores a file.
package gov.va.med.imaging.ingest;

import gov.va.med.PatientIdentifier;
import gov.va.med.PatientIdentifierType;
import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.ingest.CernerIngestDataSourceProvider;
import gov.va.med.imaging.datasource.ProviderService;
import gov.va.med.imaging.ingest.business.ImageFormat;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;
import gov.va.med.imaging.ingest.datasource.ImageIngestDataSourceSpi;

import java.io.FileInputStream;
import java.io.InputStream;

public class ImageIngestExample
{
	/**
	 * The service the provider registers for ImageIngestDataSourceSpi under "cm", or null.
	 */
	public static ImageIngestDataSourceSpi createIngestService() throws Exception
	{
		for(ProviderService service : new CernerIngestDataSourceProvider().getServices())
		{
			if(service.getSpi() == ImageIngestDataSourceSpi.class && "cm".equals(service.getProtocol()))
			{
				return (ImageIngestDataSourceSpi)service.getImplementingClass()
					.getConstructor(ResolvedArtifactSource.class, String.class).newInstance(new ResolvedArtifactSource(), "cm");
			}
		}
		return null;
	}

	public static void main(String[] args) throws Exception
	{
		if(args.length < 4)
		{
			System.out.println("Arguments: file repositoryId patientId imageFormat [description [contentType]]");
			return;
		}
		ImageIngestParameters parameters = new ImageIngestParameters(new PatientIdentifier(args[2], PatientIdentifierType.icn), 
			args.length > 5 ? args[5] : null, ImageFormat.valueOf(args[3]), args.length > 4 ? args[4] : null);
		try(InputStream image = new FileInputStream(args[0]))
		{
			ImageURN urn = createIngestService().storeImage(new RoutingToken(args[1]), image, parameters, false);
			System.out.println(urn == null ? "Nothing was stored." : "Stored " + args[0] + " as " + urn);
		}
	}
}
