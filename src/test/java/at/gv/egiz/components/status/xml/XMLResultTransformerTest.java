/*
 * Checks the XML transformer through its public calls. Each test builds BaseResult values with the
 * result helper, writes them into an in-memory stream and reads the stream as UTF-8 text. One test
 * shares a single transformer among four threads. Another shows that a result class the
 * transformer does not yet know fails until addClassToContext registers it.
 */
package at.gv.egiz.components.status.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.impl.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

public class XMLResultTransformerTest {

	/**
	 * A second result type that a fresh transformer does not know; its public field supplies the
	 * detail element.
	 */
	@XmlRootElement
	public static class OtherResult implements ITestResult {
		public String detail = "late";
	}

	private static BaseResult result(String name, boolean success) {
		BaseResult result = new BaseResult();
		result.setName(name);
		result.setSuccess(success);
		return result;
	}

	@Test
	public void writesOneResult() throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int written = new XMLResultTransformer().writeResult(os, result("db", true));
		assertEquals(os.size(), written);
		assertTrue(os.toString("UTF-8").endsWith("?><baseResult><name>db</name><success>true</success></baseResult>"));
	}

	@Test
	public void writesFromSeveralThreadsAtOnce() throws Exception {
		XMLResultTransformer transformer = new XMLResultTransformer();
		// Each call gets its own stream, so the transformer is the only object the threads share.
		Callable<Object> write = () -> {
			for (int i = 0; i < 200; i++) {
				transformer.writeResult(new ByteArrayOutputStream(), result("db", true));
			}
			return null;
		};
		// get rethrows any exception a worker hit, so one failing write fails the test.
		for (Future<Object> f : Executors.newFixedThreadPool(4).invokeAll(Collections.nCopies(4, write))) {
			f.get();
		}
	}

	@Test
	public void writesSeveralResultsAsOneDocument() throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		new XMLResultTransformer().writeResult(os, new ITestResult[] { result("db", true), result("mail", false) });
		String xml = os.toString("UTF-8");
		// Item tags allow any attributes, so the check fixes only element order and content.
		assertTrue(xml, xml.matches("<\\?xml[^>]*\\?><results[^>]*><item [^>]*><name>db</name><success>true</success></item>"
				+ "<item [^>]*><name>mail</name><success>false</success></item></results>"));
	}

	@Test
	public void writesAddedClassOnlyAfterAddClassToContext() throws Exception {
		XMLResultTransformer transformer = new XMLResultTransformer();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			transformer.writeResult(os, new OtherResult());
			fail();
		} catch (IOException expected) {
			// The failed write must leave the stream empty, because the later assertion reads the
			// same stream.
			assertEquals(0, os.size());
		}
		transformer.addClassToContext(OtherResult.class);
		transformer.writeResult(os, new OtherResult());
		assertTrue(os.toString("UTF-8").endsWith("<otherResult><detail>late</detail></otherResult>"));
	}

}
