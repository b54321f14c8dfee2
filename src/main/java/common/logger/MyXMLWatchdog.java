package common.logger;

import org.apache.log4j.Category;
import org.apache.log4j.helpers.FileWatchdog;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/MyXMLWatchdog.java $
 * $Revision: #1 $
 * 
 * This class is an extention of the FileWatchdog class
 *
 * It reconfigures log4j through an XMLConfigurator whenever the watched file changes.
 */

class MyXMLWatchdog extends FileWatchdog {
	/**
	* The constructor for the xml watch dog
	*/
	MyXMLWatchdog(String filename) {
		// FileWatchdog calls doOnChange when the file's modification time changes, reloading it
		// into the default hierarchy through XMLConfigurator.
		super(filename);
	}

	/**
		Reloads the configuration from the watched file.
	*/
	public void doOnChange() {
		((DOMConfigurator) new XMLConfigurator()).doConfigure(super.filename, Category.getDefaultHierarchy());
	}
}
