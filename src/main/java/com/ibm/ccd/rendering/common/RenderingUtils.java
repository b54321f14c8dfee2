/*
 * Declares a rendering-layer utility class that holds only static string constants and a logger,
 * with no methods, so it adds no behaviour of its own; its two private keyword strings are not
 * read within the class.
 */
package com.ibm.ccd.rendering.common;

import common.logger.Logger;

/**
 * Utility class for the rendering layer.
 */
public class RenderingUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/rendering/common/RenderingUtils.java#1 $"; //$NON-NLS-1$

	private static final String cvsTagName = "$Name:  $"; //$NON-NLS-1$

	private static Logger logger = Logger.getLogger(RenderingUtils.class
			.getName());

}
