package com.ibm.ccd.rendering.common;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IRenderingDebugger;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.Iterator;

/**
 * This class implements the IRenderingDebugger interface to provide a set of
 * debugging tools while a renderer is in use.
 */
public class RenderingDebugger implements IRenderingDebugger {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(SmartRenderer.class
			.getName());

	/**
	 * @rend
	 * 		renderer currently being debugged by the class.
	 */
	private IRenderer m_rend;

	/**
	 * Constructor method for the RenderingDebugger.
	 * 
	 * @param rend
	 * 		renderer being debugged.
	 */
	public RenderingDebugger(IRenderer rend) {

		m_rend = rend;

	}

	/**
	 * method will dump to debug log the complete widget tree representing
	 * the current state of the renderer associated to the debugger. based on
	 * the input parametter <code>bFull</code>, only the names of the widgets
	 * is presented, or the complete listing of their properties is also 
	 * accomplished.
	 * @param bFull
	 * 		if true, dumps all widgets properties.
	 */
	public void dump(boolean bFull) {
		// Any failure, including errors, is logged and swallowed so dumping never breaks
		// rendering.
		try {
			logger.debug("\n" + dumpWidget("WIDGETS ", bFull) + "\n\n");
		} catch (Throwable th) {
			logger.error("Dump failed", th);
		}
	}

	/**
	 * Returns the widget tree of the renderer as text.
	 */
	public String dumpWidget(String sTitlePrefix, boolean withProperties)
			throws AustinException {

		StringBuffer sbTree = new StringBuffer();
		// Title prefix plus the separator becomes the indent of the top widget; each level adds
		// four spaces.
		sTitlePrefix += " ==== ";
		_dumpWidget(sbTree, sTitlePrefix, m_rend.getTopWidget(), withProperties);
		return sbTree.toString();

	}

	/**
	 * Appends the given widget and, recursively, its children to the tree.
	 */
	private void _dumpWidget(
			StringBuffer sbTree,
			String sIndent,
			IWidget widget,
			boolean withProperties) {

		String sPath = widget.getWidgetPath();
		String sNextIndent = sIndent + "    ";

		//
		// listing widget - we look between + [ ] for the name and class
		//

		sbTree.append(sIndent
				+ " + "
				+ StringUtils.getNameFromPath(sPath)
				+ " [ "
				+ widget.getClass()
				+ " ] \n");

		//
		// listing widget property - we look between - [ ] for the name and property 
		//

		if (withProperties) {
			for (Iterator itPropName = widget.getPropertyNames().iterator(); itPropName
					.hasNext();) {

				// Property names come back as strings and are wrapped to look up values; only the
				// value's class is shown, not the value.
				IWidget.IPropertyName propName = new IWidget.PropertyName(
						(String) itPropName.next());
				Object propValue = widget.getProperty(propName);
				sbTree.append(sNextIndent
						+ " - "
						+ propName.getName()
						+ " [ "
						+ (propValue == null ? "null" : propValue.getClass()
								+ "")
						+ " ] \n");
			}
		}

		//
		// recurse on this widget children
		//

		Iterator i = m_rend.getWidgetsManager().getWidgetsPaths().iterator();
		// Children are found by scanning every known path for one whose parent, joined under "/",
		// equals this path, so each level costs a full pass over the paths. The self check stops a
		// root whose parent resolves to itself from recursing forever.
		while (i.hasNext()) {
			String _sPath = (String) i.next();
			if (!_sPath.equals(sPath)
					&& StringUtils.concatPath(
							"/",
							StringUtils.getParentPath(_sPath)).equals(sPath)) {
				_dumpWidget(
						sbTree,
						sNextIndent,
						m_rend.getWidgetsManager().getExistingWidget(_sPath),
						withProperties);
			}
		}

	}

}
