/*
 * Adds a save button to a work list: _init builds the image button, registers this widget for its
 * clicked property asynchronously, hands the button to the work list action base class and then
 * calls super._init(). Before saving, buildAlertMsgForInvalidWorkList checks the container type
 * and the user's privileges to decide whether saving is refused. applyAction then saves the marked
 * entries, passing the comment property only to workflow holders.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;

/**
 * Widget that saves/merge selection changes into the work entries.
 */
public class SaveWidget extends WorkListActionWidget
{
    private static Logger logger = Logger.getLogger(SaveWidget.class.getName());
    
	public static final IWidget.IPropertyName PROPERTY_COMMENT = new IWidget.PropertyName("comment");

	public static final IWidget.IWidgetName WIDGET_WSAVE = new IWidget.WidgetName("wSave", "SAV", "rendering/ImageButtonWidget");

	private ImageButtonWidget wSave;
	
	protected void _init() throws Exception
	{		
		wSave = (ImageButtonWidget)buildWidget(WIDGET_WSAVE);		
		wSave.setProperty(ImageButtonWidget.PROPERTY_LABEL,  m_ctx.getMessage(ResourceList.WIDGETS_INFO_SAVE).toString());
		wSave.setProperty(IActionWidget.PROPERTY_ACCESSKEY,  "S");
		wSave.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SAVE_CHECKED_ENTRIES).toString());
		wSave.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		wSave.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
		wSave.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
		wSave.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
		wSave.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
		// The click listener and setWorkListActionWidget are both set up before super._init()
		// runs.
		wSave.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		
		setWorkListActionWidget(wSave);
		
		super._init();
	}
	
	protected String buildAlertMsgForInvalidWorkList() throws Exception
	{
		// A message from the base check is returned as is; only when it is null are save
		// privileges checked. With no work list holder the method returns null.
		String                   strAlertMsg = super.buildAlertMsgForInvalidWorkList();
		if (strAlertMsg != null)
			return strAlertMsg;
		
		WorkListHolder           wlh = getWorkListHolder();
		int           iContainerAction = 0;
		int           iSelectionAction = 0;
		if (wlh != null)
		{
		    IContainer         cont = wlh.getContainer();
		    common.enum_.Enum containerType = cont.getContainerType(); 
			// Case 0 uses the catalog item modification actions and case 1 the hierarchy node
			// attribute actions; any other type raises an AustinException naming the type's db
			// value.
			switch (containerType.num)
			{
			case 0:
			    iContainerAction = ObjectActionInfo.Catalog__modify_items;
			    iSelectionAction = ObjectActionInfo.SelectionMembers__modify_items;
				break;
				
			case 1:
			    iContainerAction = ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes;
			    iSelectionAction = ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes;
				break;

			default:
				throw new AustinException("Got Unexpected container type ["+containerType.db+"]");
			}

			boolean        hasAccess = false;
			// Saving is allowed for a collaboration area, when the user has the container action
			// on the container's object group, or when the selection action is allowed for the
			// actionable entries. hasAccess is assigned inside the condition and stays false if
			// the first test already passed.
			if (cont.isCollaborationArea() || 
			    (hasAccess = m_ctx.getSecurityContext().hasAccess(
			        iContainerAction, cont.getObjectGroupId())) ||
			    (wlh.isActionAllowedForActionableEntries(iSelectionAction) && !hasAccess))
			    strAlertMsg = null;
			else 
			    strAlertMsg = m_ctx.getMessage(ResourceList.WIDGETS_INFO_NOT_SUFFICIENT_PRIVILEGES_TO_SAVE).toString();
		}
		
		return strAlertMsg;
	}
	
	/**
	 * Always null, so no confirmation text is built for saving.
	 */
	protected String buildConfirmMsg() throws Exception
	{
		return null;
	}
	
	protected void applyAction() throws Exception
	{
		// Only workflow holders receive the comment property; other holders save their marked
		// entries without it, and a null holder saves nothing.
		WorkListHolder         wlh = getWorkListHolder();
		String                comment;
		if (wlh != null)
			if (wlh instanceof WorkflowWorkListHolder)
			{
				comment = getPropertyAsString(PROPERTY_COMMENT);
				((WorkflowWorkListHolder)wlh).saveMarked(comment);
			}
			else
				wlh.saveMarked();
	}
}
