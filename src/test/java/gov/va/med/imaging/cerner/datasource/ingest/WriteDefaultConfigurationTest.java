/*
 * Checks that the provider's main writes the default configuration into the folder named by the
 * configuration.dir system property. It also checks that a second run leaves an edited file
 * untouched and that the edited value is what loads.
 */
package gov.va.med.imaging.cerner.datasource.ingest;

import static org.junit.Assert.assertEquals;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WriteDefaultConfigurationTest
{
	@Rule
	public TemporaryFolder configurationFolder = new TemporaryFolder();

	@After
	public void clearConfigurationFolder()
	{
		// configuration.dir is JVM-wide, so without clearing it, later tests would read and write
		// in this test's deleted temporary folder.
		System.clearProperty("configuration.dir");
	}

	private CMDataSourceConfiguration load()
	{
		// The stub Provider returns null when no configuration file exists, so the cast gives null
		// before main has run.
		return (CMDataSourceConfiguration)new CernerIngestDataSourceProvider().loadConfiguration();
	}

	@Test
	public void mainWritesTheDefaultsOnceAndKeepsEdits() throws Exception
	{
		System.setProperty("configuration.dir", configurationFolder.getRoot().getPath());
		CernerIngestDataSourceProvider.main(new String[0]);
		CMDataSourceConfiguration defaults = CMDataSourceConfiguration.createDefaultConfiguration();
		CMDataSourceConfiguration written = load();
		assertEquals(defaults.getCammServiceUrl(), written.getCammServiceUrl());
		assertEquals(defaults.getCammServicePwd().getValue(), written.getCammServicePwd().getValue());

		// The stub Provider names the file <name>-<version>.config, and because the version is a
		// double it prints as 1.0.
		Path file = configurationFolder.getRoot().toPath().resolve("CMDataSourceProvider-1.0.config");
		// Changes the saved port from 8090 to 8091 directly in the XML text.
		String edited = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(":8090", ":8091");
		Files.write(file, edited.getBytes(StandardCharsets.UTF_8));
		CernerIngestDataSourceProvider.main(new String[0]);
		// A byte-for-byte match shows the second main run did not overwrite the existing file with
		// the defaults.
		assertEquals(edited, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
		assertEquals("http://localhost:8091", load().getCammServiceUrl());
	}
}
