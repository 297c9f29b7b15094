package at.gv.egiz.components.status.api.impl;

import at.gv.egiz.components.status.api.ITestResult;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Plain test result: the test's name and whether it succeeded.
 */
@XmlRootElement
public class BaseResult implements ITestResult {

	/**
	 * JAXB maps these through the public getters and setters, as name and success elements under a
	 * baseResult root.
	 */
	String name;
	boolean success;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}

}
