package common.logger;

import common.util.StringUtils;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;

import org.apache.log4j.Category;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.config.PropertySetter;
import org.apache.log4j.helpers.FileWatchdog;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.Configurator;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * DOMConfigurator subclass that creates its categories through the common
 * logger factory and handles the "@@module@@" macro in FILE parameters.
 */
public class XMLConfigurator extends DOMConfigurator implements Configurator {

	/**
	 * Kept as a public constant so the notice ships inside the compiled class; nothing reads it.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Shared by every instance, so categories parsed by any configurator are created through the
	 * same factory.
	 */
	protected static LoggerFactory loggerFactory = new LoggerFactory();

	/**
	 * The module name passed by @@module@@ substitution.
	 */
	protected static String m_moduleName = "DEFAULT";

	/**
	 * CONSTANTS used to get current props
	 */
	static final String NAME_ATTR = "name";
	static final String ADDITIVITY_ATTR = "additivity";

	
	/**
	 * @param moduleName
	 *            The module name to be substituted by @@module@@ when setting
	 *            the logappender attribute.
	 */
	public static void setModuleName(String moduleName) {
		// Static, so the name applies to every configurator created afterwards; set it before
		// configuring so FILE parameters see it.
		m_moduleName = moduleName;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.apache.log4j.xml.DOMConfigurator#setParameter(org.w3c.dom.Element,
	 *      org.apache.log4j.config.PropertySetter)
	 */
	public void setParameter(Element elem, PropertySetter propSetter) {
		// subst expands ${...} variables in the name first, so a name that resolves to "file" in
		// any case also matches.
		String name = subst(elem.getAttribute("name"));
		if (name.equalsIgnoreCase("FILE")) {
			String value = elem.getAttribute("value");
			value = StringUtils.replaceString(value, "@@module@@", m_moduleName);
			// The FILE value is set here; super.setParameter runs only for the other elements.
			propSetter.setProperty(name, subst(OptionConverter.convertSpecialChars(value)));
		} else {
			super.setParameter(elem, propSetter);
		}
	}

	static public void configure(Element element) {
		XMLConfigurator configurator = new XMLConfigurator();
		// Parses an already loaded DOM element straight into the default hierarchy; no file or DTD
		// lookup happens.
		configurator.parse(element, Category.getDefaultHierarchy());
	}

	static public void configureAndWatch(String configFilename, long delay) {
		MyXMLWatchdog xdog = new MyXMLWatchdog(configFilename);
		// The delay is set before start so the watchdog uses it from its first period.
		xdog.setDelay(delay);
		xdog.start();
	}
	
	// Configure log4j using a different xml file
	static public void configure(String clUrl) throws FactoryConfigurationError {
		XMLConfigurator configurator = new XMLConfigurator();
		configurator.doConfigure(clUrl, Category.getDefaultHierarchy());
	}
	
	protected void parseCategory(Element loggerElement, Hierarchy h) {
		// Create a new org.apache.log4j.Category object from the <category>
		// element.
		String catName = subst(loggerElement.getAttribute(NAME_ATTR));

		// An existing category of that name is returned as is; only new ones are built by
		// loggerFactory.
		Category cat = h.getInstance(catName, loggerFactory);

		LogLog.debug("XMLCONFIG: Loading  category sub-class: [common.logger.Logger]");

		// Apply the additivity attribute, then parse the child elements
		synchronized (cat) {
			// A missing or unrecognised additivity attribute defaults to true.
			boolean additivity = OptionConverter.toBoolean(subst(loggerElement.getAttribute(ADDITIVITY_ATTR)), true);
			LogLog.debug("XMLCONFIG: Setting [" + cat.getName() + "] additivity to [" + additivity + "].");
			cat.setAdditivity(additivity);
			// false marks this as an ordinary category, not the root.
			parseChildrenOfCategoryElement(loggerElement, cat, false);
		}
	}

	public void doConfigure(InputStream inputStream, Hierarchy hierarchy) throws FactoryConfigurationError {
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		Document doc = null;

		/**
		 * Create the builder Factory. Catch any errors
		 */
		try {
			LogLog.debug("System property is :" + OptionConverter.getSystemProperty("javax.xml.parsers.DocumentBuilderFactory", null));
			dbf = DocumentBuilderFactory.newInstance();
			LogLog.debug("Standard DocumentBuilderFactory search succeded.");
			LogLog.debug("DocumentBuilderFactory is: " + dbf.getClass().getName());
		} catch (FactoryConfigurationError fce) {
			LogLog.debug("Could not instantiate a DocumentBuilderFactory.", fce.getException());
			throw fce;
		}

		/**
		 * Get the document builder from the factory. Catch any errors
		 */
		try {
			db = dbf.newDocumentBuilder();

			/**
			 * Wrap the input stream in a SAX InputSource so that the system id
			 * of the DTD can be set before parsing
			 */

			InputSource inputSource = new InputSource(inputStream);
			// find the URL of "/org/apache/log4j/xml/log4j.dtd"
			Class xmlCl = this.getClass();
			// The leading slash resolves from the classpath root, not from this class's package.
			URL urlDtd = xmlCl.getResource("/org/apache/log4j/xml/log4j.dtd");
			if (urlDtd == null) {
				LogLog.error("Could not find [log4j.dtd]. Used [" + xmlCl.getClassLoader() + "] class loader in the search.");
			} else {
				LogLog.debug("URL to log4j.dtd is [" + urlDtd.toString() + "].");
				// The system id lets the parser resolve a relative DTD reference against the
				// location of log4j.dtd; without it such a reference may not resolve.
				inputSource.setSystemId(urlDtd.toString());
			}

			doc = db.parse(inputSource);

			/**
			 * Parse that document. Catch any errors
			 */
			parse(doc.getDocumentElement(), hierarchy);
		} catch (Exception e) {
			// Any parse or configuration failure is logged and swallowed, so callers get no
			// exception; only a FactoryConfigurationError from newInstance is rethrown.
			LogLog.error("Could not parse input stream [" + inputStream + "].", e);
		}
	}
}
