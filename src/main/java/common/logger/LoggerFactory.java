/*
 * Lets log4j build Logger objects instead of plain Category objects; Logger.getInstance passes it
 * to Category.getInstance, which calls makeNewCategoryInstance only for a name not yet in the
 * hierarchy.
 */
package common.logger;

import org.apache.log4j.Category;
import org.apache.log4j.spi.CategoryFactory;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/LoggerFactory.java $
 * $Revision: #1 $
 *
 * Factory that makes log4j create our Logger instances.
 */
public class LoggerFactory implements CategoryFactory {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/logger/LoggerFactory.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	public LoggerFactory() {
	}

	/**
	 * Each call returns a new Logger; log4j keeps it under the given name, so later lookups reuse
	 * it.
	 */
	public Category makeNewCategoryInstance(String name) {
		return new Logger(name);
	}
	
}
