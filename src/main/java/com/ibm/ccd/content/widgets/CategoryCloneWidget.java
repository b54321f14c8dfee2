package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.util.HashMap;

/**
 *
 * <h2>CategoryCloneWidget</h2>
 * <p>Clones the categories marked in the work list.</p>
 */
public class CategoryCloneWidget extends CloneWidget {
	
	public static final String copyright =
		"Licensed Material - Property of IBM"
			+ " , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004"
			+ " - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger =
		Logger.getLogger(CategoryCloneWidget.class.getName());

	/** the user defined initialization. */
	@SuppressWarnings("unchecked")
	protected void _init() throws Exception {

		// Options are set after super._init() because wClone is built there.
		super._init();
		// add options
		HashMap options = new HashMap();

		// The option keys are the strings "true" and "false", so the selected value can be read
		// back as a boolean in applyAction.
		options.put(Boolean.TRUE.toString(), 
			m_ctx.getMessage(ResourceList.ITEM_INFO_RETAIN_CATEGORIZED_ITEMS).toString());

		options.put(Boolean.FALSE.toString(), 
			m_ctx.getMessage(ResourceList.ITEM_INFO_DO_NOT_RETAIN_CATEGORIZED_ITEMS).toString());
	 
		wClone.setProperty(
			IActionWidget.PROPERTY_OPTIONS,
			options);
		
	}

	/** checks if can perform the action. */
	protected String buildAlertMsgForInvalidWorkList() throws Exception {
		String errorMsg = super.buildAlertMsgForInvalidWorkList();
		// Base checks take priority; the clonability check runs only when they pass.
		if (null != errorMsg) {
			return errorMsg;
		}
		
		WorkListHolder workListHolder = getWorkListHolder();
		if (workListHolder != null) {
			// Make sure that all categories marked in the worklistholder can be cloned
			if (!workListHolder.areMarkedClonable()) {
				// Some marked categories cannot be cloned
				errorMsg =
					m_ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_CANNOT_BE_CLONED).toString();
			}
		}
		return errorMsg;
	}
	
	/** Clone marked entries held in worklistholder. */
	protected void applyAction() throws Exception {
		// True keeps the categorized items of the cloned categories, per the option labels set in
		// _init.
		boolean retainDestinations = wClone.getPropertyAsBoolean(IActionWidget.PROPERTY_SELECTED_VALUE);
		WorkListHolder workListHolder = getWorkListHolder();
		// With no work list holder nothing is cloned and no error is raised.
		if (workListHolder != null) {
			workListHolder.cloneMarked(retainDestinations);
		}
	}

}
