/*
 * A JAXB root-element bean with one string property, registered as a known class by
 * XMLResultTransformer.
 */
package at.gv.egiz.components.status.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DummyObject {

	String test;
	
	public synchronized String getTest() {
		return test;
	}
	@XmlElement
	public synchronized void setTest(String test) {
		this.test = test;
	}
	
	
}
