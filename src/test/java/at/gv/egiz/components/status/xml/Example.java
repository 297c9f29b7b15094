package at.gv.egiz.components.status.xml;

import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.impl.BaseResult;

/**
 * Stands in for the host, a status component: writes one result per argument name=true|false,
 * then all of them as one document.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		XMLResultTransformer transformer = new XMLResultTransformer();
		ITestResult[] results = new ITestResult[args.length];
		for (int i = 0; i < args.length; i++) {
			// Limit 2 keeps any later '=' in the value. An argument without '=' leaves no pair[1]
			// to read.
			String[] pair = args[i].split("=", 2);
			BaseResult result = new BaseResult();
			result.setName(pair[0]);
			// Anything other than "true", in any case, becomes false.
			result.setSuccess(Boolean.parseBoolean(pair[1]));
			results[i] = result;
			transformer.writeResult(System.out, result);
			System.out.println();
		}
		transformer.writeResult(System.out, results);
		System.out.println();
	}

}
