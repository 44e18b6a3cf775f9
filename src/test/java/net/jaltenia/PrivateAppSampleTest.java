/*
 * Starts a local PlatformStub once for the class and writes the two files the samples read. It
 * then runs PrivateAppSample.main and three samples against the stub.
 */
package net.jaltenia;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.jaltenia.sample.CompanySignSample;
import net.jaltenia.sample.ContractSignPositionSample;
import net.jaltenia.sample.ContractStartSample;
import net.jaltenia.sample.SampleService;
import net.jaltenia.stub.PlatformStub;

/**
 * Runs the program against the stand-in on the port and credentials that getClient() names; the
 * samples read e:/aaa.docx and E:/1.pdf relative to the working directory.
 */
public class PrivateAppSampleTest {

	/**
	 * Shared by every test and alive from start to stop, so all tests use one server.
	 */
	private static PlatformStub stub;

	@BeforeClass
	public static void start() throws Exception {
		stub = new PlatformStub(9082, "YOUR_ACCESS_KEY", "YOUR_ACCESS_SECRET");
		for (String path : new String[] { "e:/aaa.docx", "E:/1.pdf" }) {
			// mkdirs creates the parent folder if it is absent; otherwise FileOutputStream would
			// throw FileNotFoundException.
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			out.write(("示例文件 " + path).getBytes(StandardCharsets.UTF_8));
			out.close();
		}
	}

	@AfterClass
	public static void stop() {
		stub.stop();
	}

	@Test
	public void mainRunsTheE9SampleToItsLinks() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush plus UTF-8 matches the decoding below, so Chinese output survives the round
		// trip.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			PrivateAppSample.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main doesn't leave System.out captured for later
			// tests.
			System.setOut(console);
		}
		String output = printed.toString("UTF-8");
		// The full output is the failure message, showing everything main printed whenever an
		// expected link is missing.
		assertTrue(output, output.contains("documentId1:"));
		assertTrue(output, output.contains("presignUrl:http://localhost:9082/contract/presign?contractId="));
		assertTrue(output, output.contains("viewUrl:http://localhost:9082/contract/view?contractId="));
		assertTrue(output, output.contains("signUrl:http://localhost:9082/contract/sign?contractId="));
		assertTrue(output, output.contains("&contact=10000000006"));
	}

	@Test
	public void samplesThatMakeTheirOwnContractsRunToTheirEnd() throws Exception {
		// Each sample gets getClient()'s client, and the first exception from any sample ends the
		// test.
		for (SampleService sample : new SampleService[] { new ContractStartSample(), new CompanySignSample(),
				new ContractSignPositionSample() }) {
			sample.test(PrivateAppSample.getClient());
		}
	}
}
