package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.operation.ConstantObjectOperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Widget that wraps up a user generated AustinScript.
 */
public class ScriptedWidget
extends AbstractWidget
{
	/** copyright notice */
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc." ;

	/** logger */
	private static Logger logger = Logger.getLogger(ScriptedWidget.class.getName());

	/*-------------------- Constants ----------------------*/
	/** type prefix of all scripted widgets, followed by the script path */
	private static final String PREFIX_TYPE="script:";

	/** code function init in script we need */
	private static final String INIT_FUNCTION_NAME="init";

	/** code function onchange in script we need */
	private static final String ONCHANGE_FUNCTION_NAME="onchange";

	/** code function setProperty in script we need */
	private static final String SETPROPERTY_FUNCTION_NAME="setProperty";

	/** code function render in script we need */
	private static final String RENDER_FUNCTION_NAME="render";

	/** code function renderForType in script we need */
	private static final String RENDERFORTYPE_FUNCTION_NAME="renderForType";

	/*------------------- Member Variables -----------------*/
	/** path of the script */
	protected String m_sScriptPath=null;

	/** script that we are running */
	protected Script m_script;

	/** context for script, allow script to use member variable to store values */
	protected HashMap m_hmContext = new HashMap();

	/*---------------------- Methods ---------------------*/

	/**
	 * Create a ScriptedWidget, type must start with ScriptedWidget.PREFIX_TYPE
	 */
	public ScriptedWidget(String sType)
	{
		// The type must be "script:" followed by the script path; it is only checked in _init,
		// which throws otherwise.
		setWidgetType(sType);
	}

	protected void _init() throws Exception
	{
		// extract the script path
		m_script=ScriptUtils.getScript(m_ctx,getScriptPathFromType(getWidgetType()));

		// These entries are set once, and the same map is passed to every function call, so the
		// script can keep its own state in it between calls.
		m_hmContext.put(ScriptContextEnum.LOGGER_ENUM.db, logger);
		m_hmContext.put(ScriptContextEnum.RENDERER_ENUM.db, m_rend);
		m_hmContext.put(ScriptContextEnum.THIS_ENUM.db,this); // widget is this
		m_hmContext.put(ScriptContextEnum.TOP_ENUM.db,getTopWidget()); // top is top of parent chain

		// Every script function is optional; a missing one is skipped without error.
		if(m_script.hasFunction(INIT_FUNCTION_NAME))
			m_script.runFunction(m_ctx,m_hmContext,INIT_FUNCTION_NAME, new ArrayList());
	}

	protected void _onchange(String sWidgetFullPath) throws Exception
	{
		ArrayList arrParams = new ArrayList();
		// onchange receives the full path of the changed widget as its only argument.
		arrParams.add(new ConstantObjectOperation(sWidgetFullPath));

		if(m_script.hasFunction(ONCHANGE_FUNCTION_NAME))
			m_script.runFunction(m_ctx,m_hmContext,ONCHANGE_FUNCTION_NAME,arrParams);
	}


	protected void _setProperty(IWidget.IPropertyName propertyName, Object value, IWidget.ISetPropertyFlag panel) throws Exception
	{
		ArrayList arrParams = new ArrayList();
		arrParams.add(new ConstantObjectOperation(propertyName.getName()));
		arrParams.add(new ConstantObjectOperation(value));
		// setProperty receives three arguments: the property name, the raw value and the flag's
		// integer value.
		arrParams.add(new ConstantObjectOperation(new Integer(panel.value())));

		if(m_script.hasFunction(SETPROPERTY_FUNCTION_NAME))
			m_script.runFunction(m_ctx,m_hmContext,SETPROPERTY_FUNCTION_NAME,arrParams);
	}

	protected void _render(Writer out) throws Exception
	{
		// The writer is bound only for this call and cleared afterwards, so other functions do not
		// see a writer from an earlier render.
		m_hmContext.put(ScriptContextEnum.OUT_ENUM.db, out);

		if(m_script.hasFunction(RENDER_FUNCTION_NAME))
			m_script.runFunction(m_ctx,m_hmContext,RENDER_FUNCTION_NAME, new ArrayList());	

		m_hmContext.put(ScriptContextEnum.OUT_ENUM.db, null);
	}

	protected void _renderForType(Writer out) throws Exception
	{
		m_hmContext.put(ScriptContextEnum.OUT_ENUM.db, out);

		if(m_script.hasFunction(RENDERFORTYPE_FUNCTION_NAME))
			m_script.runFunction(m_ctx,m_hmContext,RENDERFORTYPE_FUNCTION_NAME, new ArrayList());	

		m_hmContext.put(ScriptContextEnum.OUT_ENUM.db, null);
	}

	/**
	 * Extract the name of the pluggable script module        
	 */
	private String getScriptPathFromType(String sType) throws AustinException
	{
		// The prefix must start at index 0, e.g. "script:lib/x" yields "lib/x".
		if(sType.indexOf(PREFIX_TYPE)==0)
			return sType.substring(PREFIX_TYPE.length());
		throw new AustinException("Not a scripted widget: "+sType);
	}
}
