/*
 * Turns test results into XML through a JAXB marshaller built from a growing list of known
 * classes. The constructor seeds the list and builds the marshaller, and addClassToContext appends
 * a class and rebuilds it so that later writes can marshal that type. Both writeResult overloads
 * marshal into a memory buffer first, so a JAXB failure is thrown as IOException before any byte
 * reaches the caller's stream. They then copy the buffer out and return its byte count. Methods
 * that use the marshaller share one instance lock.
 */
package at.gv.egiz.components.status.xml;

import at.gv.egiz.components.status.api.IResultTransformer;
import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.impl.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

public class XMLResultTransformer implements IResultTransformer {

	public static final String NAME = "XML";
	public static final String MIMETYPE = "text/xml";
	public static final String ENCODING = "UTF-8";
	private Marshaller jaxbMarshaller = null;
	private List<Class>knownClasses = new ArrayList<Class>();
	
	public XMLResultTransformer() throws JAXBException {
	 knownClasses.add(DummyObject.class);
	 knownClasses.add(ITestResult.class);
	 knownClasses.add(ITestResult[].class);
	 knownClasses.add(BaseResult.class);
	 reloadJaxbContext();
	}
	
	/**
	 * Builds a new context from every listed class. The field is assigned only after newInstance
	 * succeeds, so if a class cannot be bound the previous marshaller stays in use.
	 */
	private synchronized void reloadJaxbContext() throws JAXBException {
		Class[] classes = new Class[knownClasses.size()];
		classes = knownClasses.toArray(classes);	
	    JAXBContext jaxbContext = JAXBContext.newInstance(classes);  
	    this.jaxbMarshaller = jaxbContext.createMarshaller();
	}
	
	public synchronized void addClassToContext(Class objectClass) throws JAXBException {
		knownClasses.add(objectClass);
		reloadJaxbContext();
	}
	
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getMimeType() {
		return MIMETYPE;
	}

	@Override
	public String getEncoding() {
		return ENCODING;
	}

	@Override
	public synchronized int writeResult(OutputStream os, ITestResult[] testResults)
			throws IOException {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 try {
			// An array has no root element of its own, so it is wrapped in a JAXBElement named
			// results, with no namespace.
			jaxbMarshaller.marshal(new JAXBElement<ITestResult[]>(new QName("results"), ITestResult[].class, testResults), baos);
		} catch (JAXBException e) {
			throw new IOException(e);
		}
		 baos.close();
		 byte[] data = baos.toByteArray();
		 os.write(data);
		 return data.length;
	}

	@Override
	public synchronized int writeResult(OutputStream os, ITestResult testResult)
			throws IOException {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 try {
			// The result is marshalled directly, so its runtime class needs a root-element mapping
			// known to the context.
			jaxbMarshaller.marshal(testResult, baos);
		} catch (JAXBException e) {
			throw new IOException(e);
		}
		 baos.close();
		 byte[] data = baos.toByteArray();
		 os.write(data);
		 return data.length;		 
	}

}
