package at.gv.egiz.components.status.api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes test results in one format, picked by the status component by name and MIME type.
 */
public interface IResultTransformer {

	public String getName();

	public String getMimeType();

	public String getEncoding();

	/**
	 * Returns an int; the XML test expects it to equal the number of bytes written to os.
	 */
	public int writeResult(OutputStream os, ITestResult[] testResults) throws IOException;

	public int writeResult(OutputStream os, ITestResult testResult) throws IOException;

}
