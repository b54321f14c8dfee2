package com.ibm.ccd.rendering.common;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IRenderingDebugger;
import com.ibm.ccd.rendering.interfaces.IWidget;

/**
 * This is a dummy implementation of the IRenderingDebugger interface. It is
 * used by renderers by default.
 */
public class DummyRenderingDebugger implements IRenderingDebugger {

	/**
	 * Used by default so callers can invoke the debugger without checking for null; every method
	 * does nothing.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public DummyRenderingDebugger(IRenderer rend) {

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#dump(boolean)
	 */
	public void dump(boolean bFull) {

		// NO-OP !!!

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#dumpPathType(String)
	 */
	public String dumpPathType(String sPath) {

		// NO-OP !!!

		return null;

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#dumpObservedObserver(String, int)
	 */
	public String dumpObservedObserver(String sPath, int iSource) {

		// NO-OP !!!

		return null;

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#recordChange(String)
	 */
	public void recordChange(String sPath) {

		// NO-OP !!!

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#recordChangeHandling(String, IWidget, int)
	 */
	public void recordChangeHandling(
			String sChangedWidgetPath,
			IWidget changedWidgetHandler,
			int iNotificationFrom) {

		// NO-OP !!!

	}

	/**
	 * method has not implementation. a real RenderingDebugger is used when 
	 * debugging is required on the renderer.
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingDebugger#dumpOnchange(String)
	 */
	public String dumpOnchange(String sPath) {

		// NO-OP !!!

		return null;

	}

}
