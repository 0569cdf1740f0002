package gov.va.med.imaging.cerner.datasource.ingest;

import static org.junit.Assert.*;

import gov.va.med.PatientIdentifier;
import gov.va.med.PatientIdentifierType;
import gov.va.med.RoutingToken;
import gov.va.med.imaging.ImageURN;
import gov.va.med.imaging.cm.payload.CernerURNPayload;
import gov.va.med.imaging.cm.payload.CernerURNPayloadFactory;
import gov.va.med.imaging.cm.payload.CernerURNPayloadType;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.ingest.ImageIngestExample;
import gov.va.med.imaging.ingest.business.ImageFormat;
import gov.va.med.imaging.ingest.business.ImageIngestParameters;
import gov.va.med.imaging.ingest.datasource.ImageIngestDataSourceSpi;
import gov.va.med.imaging.transactioncontext.TransactionContextFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import camm.CammServer;

// The host's path: provider, registered service, REST proxy, and the CAMM stand-in on a free port.
public class StoreImageTest
{
	@Rule
	public TemporaryFolder cammFolder = new TemporaryFolder();
	private HttpServer camm;
	private ImageIngestDataSourceSpi ingest;
	/**
	 * Holds negative, zero and newline bytes, so the byte-for-byte comparison with the stored file
	 * would catch any change made to the body on the way.
	 */
	private final byte[] image = {-1, -40, 0, '\n', 7};
	private final PatientIdentifier patient = new PatientIdentifier("1012V4567", PatientIdentifierType.icn);

	@Before
	public void startCammAndCreateService() throws Exception
	{
		camm = CammServer.start(0, cammFolder.getRoot().toPath(), "camm", "camm");
		ingest = ImageIngestExample.createIngestService();
		// Must come after start, because with port 0 the port is known only once the server is
		// bound.
		CernerIngestDataSourceProvider.getCernerConfiguration().setCammServiceUrl("http://localhost:" + camm.getAddress().getPort());
		// Resets the password before each test, because wrongCredentialsStoreNothing changes the
		// shared configuration, which outlives a single test.
		CernerIngestDataSourceProvider.getCernerConfiguration().getCammServicePwd().setValue("camm");
		// Clears any response code an earlier test left, so the null checks start clean.
		TransactionContextFactory.get().setResponseCode(null);
	}

	@After
	public void stopCamm()
	{
		camm.stop(0);
	}

	private ImageURN store(PatientIdentifier patientIdentifier, ImageFormat format) throws Exception
	{
		return ingest.storeImage(new RoutingToken("660"), new ByteArrayInputStream(image), 
				new ImageIngestParameters(patientIdentifier, null, format, "Chest X-ray"), false);
	}

	@Test
	public void storesImageInCammAndGivesItsUrn() throws Exception
	{
		String urn = store(patient, ImageFormat.JPEG).toString();
		File[] stored = cammFolder.getRoot().listFiles();
		assertEquals(1, stored.length);
		assertArrayEquals(image, Files.readAllBytes(stored[0].toPath()));
		String instanceId = CernerURNPayloadFactory.encodePayload(
				new CernerURNPayload(CernerURNPayloadType.CAMM_DOCUMENT, stored[0].getName()));
		assertTrue(urn, urn.contains("660") && urn.contains(instanceId) && urn.contains("1012V4567"));
	}

	@Test
	public void storesNothingWithoutPatientOrMimeType() throws Exception
	{
		// A blank patient id gives null and sets no response code.
		assertNull(store(new PatientIdentifier(" ", PatientIdentifierType.icn), ImageFormat.JPEG));
		assertNull(TransactionContextFactory.get().getResponseCode());
		// A format without a MIME type gives null and 406.
		assertNull(store(patient, ImageFormat.UNKNOWN));
		assertEquals("406", TransactionContextFactory.get().getResponseCode());
		// No patient identifier at all is a MethodException tagged 406.
		TransactionContextFactory.get().setResponseCode(null);
		try
		{
			store(null, ImageFormat.JPEG);
			fail();
		}
		catch(MethodException mX)
		{
			assertEquals("406", TransactionContextFactory.get().getResponseCode());
		}
		assertEquals(0, cammFolder.getRoot().list().length);
	}

	@Test
	public void wrongCredentialsStoreNothing() throws Exception
	{
		CernerIngestDataSourceProvider.getCernerConfiguration().getCammServicePwd().setValue("guess");
		assertNull(store(patient, ImageFormat.JPEG));
		assertEquals(0, cammFolder.getRoot().list().length);
	}
}
