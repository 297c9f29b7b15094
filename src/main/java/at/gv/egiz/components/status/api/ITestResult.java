package at.gv.egiz.components.status.api;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Result of one status test; transient to JAXB, so each result is written as its own class.
 */
@XmlTransient
public interface ITestResult {

}
