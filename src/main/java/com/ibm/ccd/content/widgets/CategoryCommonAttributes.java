package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.LabelWidget;

import common.enum_.gen.CategoryCommonAttrsEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.locale.ResourceList;

import java.util.Iterator;
import java.util.List;

/**
 *
 * <h2>CategoryCommonAttributes</h2>
 *
 * <p>Shows the common attributes of a category.</p>
 *
 */
public class CategoryCommonAttributes extends EntryCommonAttributes {

	public static final String copyright =
		"Licensed Material - Property of IBM"
			+ " , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004"
			+ " - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Widget name for parent path (LabelWidget). */
	public static final IWidget.IWidgetName WIDGET_WCATEGORYPARENTPATH =
		new IWidget.WidgetName(
			"wCategoryParentPath",
			"CPP",
			"rendering/LabelWidget");

	/** Widget name for other parent paths (LabelWidget). */
	public static final IWidget.IWidgetName WIDGET_WCATEGORYOTHERPARENTPATHS =
		new IWidget.WidgetName(
			"wCategoryOtherParentPaths",
			"COP",
			"rendering/LabelWidget");

	/** Widget name for the hierarchy level attribute label (VAR {@link #m_wCategoryLevel}). */
	public static final IWidget.IWidgetName WIDGET_WCATEGORYLEVEL =
		new IWidget.WidgetName(
			"wCategoryLevel",
			"CLV",
			"rendering/LabelWidget");
	
	/** Widget name for PathNodeWidget. */
	public static final IWidget.IWidgetName WIDGET_WPATHNODEWIDGET =
		new IWidget.WidgetName(
			"wPathNodeWidget",
			"PNW",
			"content/EntryNodeWidget");

	/**
	 * Label for the representation of a hierarchy path attribute in the user interface.
	 */
		public static final String PATH_ATTRIBUTE_LABEL =
			"Hierarchy Path Attribute";
		
// -- Widget properties and instance variables

	/** Path attribute (pathNode). */
	
	protected EntryNodeWidget m_wPathNodeWidget;

	/** Category parent path. */
	private LabelWidget m_wCategoryParentPath;
	/** Category "other" parent paths. */
	private LabelWidget m_wCategoryOtherParentPaths;
	/**  Hierarchy level attribute (display). */
	private LabelWidget m_wCategoryLevel;
	/** Does this category have multiple parents. */
	private boolean m_bHasMultipleParents = false;

	/** User implemented initialization.  Instantiate widgets etc. */
	protected void _init() throws Exception {
		super._init();

		// Label widgets exist only when not used for search; every later use is guarded by the
		// same check to avoid null widgets.
		if (!usedForSearch()) {
			m_wCategoryParentPath =
				(LabelWidget) buildWidget(WIDGET_WCATEGORYPARENTPATH);
			m_wCategoryOtherParentPaths =
				(LabelWidget) buildWidget(WIDGET_WCATEGORYOTHERPARENTPATHS);
			m_wCategoryLevel =
				(LabelWidget) buildWidget(WIDGET_WCATEGORYLEVEL);
		}

	}

	/**
	 * @return the name of the widget template for the path node attribute widget
	 */
	protected IWidgetName getPathNodeWidgetName() {
		return WIDGET_WPATHNODEWIDGET;
	}


	/** User implemented property modification.  Used for all non-rendering properties. */
	protected void _setProperty(
		IPropertyName propName,
		Object propValue,
		ISetPropertyFlag oFlag)
		throws Exception {
		super._setProperty(propName, propValue, oFlag);

		if (propName.equals(PROPERTY_WORKENTRY_HOLDER)) {
			if (m_wPathNodeWidget != null) {
				m_wPathNodeWidget.setProperty(PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, oFlag);
			}
		} else if (propName.equals(PROPERTY_WORKENTRY_STATE)) {
			if (m_wPathNodeWidget != null) {
				m_wPathNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENABLED, !WorkEntryStateEnum.PROCESSING_ENUM.db.equals(extractString(propValue)));
			}
		} else if (propName.equals(PROPERTY_ACTIVE_PANE)) {
			// point the path node widget to the entry when its pane becomes active
			m_iActivePane = AbstractWidget.extractInt(propValue);
			// The path node widget is re-pointed with FORCE only when its own pane becomes active,
			// so a hidden pane does not reload.
			if ((m_iActivePane == getPaneWhereShown())
					&& (m_wPathNodeWidget != null)) {
				m_wPathNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, FORCE);
			}
		}
	}

	/**
	 * Build the attribute widgets, including the one for the hierarchy path attribute.
	 */
	protected void initEntryNodeWidgets(ISetPropertyFlag oFlag)
		throws AustinException {

		// Load up the data display info.
		readCommonAttributes();

		super.initEntryNodeWidgets(oFlag);

		// Handle hierarchy path attribute
		EntryNode topNode = m_entry.getMasterNode();
		String path =
			((ICategoryTree) m_entry.getContainer()).getPathAttribute().getPath();
		Object[] oaMapData = (Object[]) m_pathToTitle.get(path);
		// If another editor already covers the hierarchy path, no second widget is built; its
		// title just gains the hierarchy path label, e.g. "Name, Hierarchy Path Attribute".
		if (oaMapData == null) { // no other attribute editor for the hierarchy path
			EntryNode node = topNode.getEntryNode(path);
			m_wPathNodeWidget = (EntryNodeWidget) buildWidget(getPathNodeWidgetName());
			m_wPathNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE, node, oFlag);
			m_pathToTitle.put(
					path,
					new Object[] {
							m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_PATH_ATTRIBUTE).toString(),
							m_wPathNodeWidget });
		} else { // There is another attribute editor for the hierarchy path. Associate that editor.
			oaMapData[0] = oaMapData[0] + ", " + m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_PATH_ATTRIBUTE).toString();
		}
		// point the path node widget to the entry
		if (m_wPathNodeWidget != null) {
			m_wPathNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, FORCE);		
		}
	}

	/**
	 * Call super render then render custom data.
	 */
	protected void renderRows(java.io.Writer oWriter) throws Exception {
		super.renderRows(oWriter);
		if (!usedForSearch()) {
			// Extend default rendering by including...
			int iRowCnt = 1;
			// parent path
			renderRow(
				oWriter,
				m_ctx.getMessage(ResourceList.WIDGETS_INFO_PARENT_PATH).toString(),
				m_wCategoryParentPath,
				iRowCnt++);
			// level
			renderRow(
				oWriter,
				m_ctx.getMessage(ResourceList.WIDGETS_INFO_LEVEL).toString(),
				m_wCategoryLevel,
				iRowCnt++);
			// other parent paths
			if (m_bHasMultipleParents) {
				renderRow(
					oWriter,
					m_ctx.getMessage(ResourceList.WIDGETS_INFO_OTHER_PARENT_PATHS).toString(),
					m_wCategoryOtherParentPaths,
					iRowCnt++);
			}	
		}
	}

	/**
	 * Read the parent paths and the level of the category into the label widgets.
	 */
	protected void readCommonAttributes() throws AustinException {
		// Fallback when the category has no parent paths: the escaped container name is shown.
		String sParentPath = escapeHtml(m_entry.getContainer().getName());
		String sOtherParentsPaths = "";
		List sortedParents =  
			((ICategory)m_entry).
			    getFullParentDisplayPathsAndRawPathsSorted(
			    	m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(
			    		-1, -1, "absmiddle"),
			    	"/", "/");
		// A change in whether the other-parents row is shown alters the layout, so the widget is
		// redrawn.
		if ((sortedParents.size() > 1) != m_bHasMultipleParents) {
			invalidate();
		}
		m_bHasMultipleParents = sortedParents.size() > 1;
		int paths = 0;
		for (Iterator it = sortedParents.iterator(); it.hasNext();) {
			String[] entry = (String[])it.next();
			String displayPath = entry[0];
			String rawPath = escapeHtml(entry[1]);
			// The first sorted path becomes the parent path; the rest become other parent paths,
			// separated by line breaks only from the third path on.
			if (paths > 0) {
				sOtherParentsPaths +=
					 (paths > 1 ? "<br>" : "") + "<map title='" + rawPath + "'>" + displayPath + "</map>";	
			} else {
				// The display path is written unescaped because it carries image markup; only the
				// raw path, used in a quoted title attribute, is escaped.
				sParentPath = "<map title='" + rawPath + "'>" + displayPath + "</map>";
			}
			paths++;
		}
		if (!usedForSearch()) {
			m_wCategoryParentPath.setProperty(LabelWidget.PROPERTY_LABEL, sParentPath);
			m_wCategoryOtherParentPaths.setProperty(LabelWidget.PROPERTY_LABEL, sOtherParentsPaths);
			m_wCategoryLevel.setProperty(
				LabelWidget.PROPERTY_LABEL,
				"" + WorkEntryHolder.getEntryAttrValue(m_ctx, m_entry, CategoryCommonAttrsEnum.LEVEL_ENUM.db));
		}
	}

	/**
	 * Encodes plain text for use in HTML content and quoted attribute values.
	 */
	private static String escapeHtml(String s) {
		// Null passes through unchanged rather than becoming an empty string.
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are escaped because the title attributes built above use single
				// quotes.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return whether the user of this category uses this information for search purposes
	 */
	protected boolean usedForSearch() {
		// Subclasses override this to drop the parent path and level widgets and rows.
		return false;
	}

	/**
	 * Write out the label .
	 */
	protected void renderLabel(java.io.Writer oWriter, String sLabel)
		throws Exception {
		oWriter.write(
			"<table border='0' cellpadding='0' cellspacing='0' width='287'>\n");

		// rendering label
		oWriter.write("<tr>");
		oWriter.write("<td nowrap>");
		oWriter.write("&nbsp;<b>");
		oWriter.write(sLabel);
		oWriter.write("</b>&nbsp;");
		oWriter.write(
			m_ctx.getImageString(
				ResourceList.DATA_ENTRY_IMAGE_SPACER,
				"", 1, 20,
				"absmiddle", 0));
		oWriter.write("&nbsp;");
		oWriter.write("</td>");
		oWriter.write("</tr>");

		oWriter.write("</table>");

	}

	/**
	 * Write out default contents of row.  Allow subclasses to render more if desired.
	 */
	protected void renderRow(
		java.io.Writer oWriter,
		String sLabel,
		IWidget wWidget,
		int iRowCnt)
		throws Exception {

		// background shade of rows changes... even rows = e4e4e4, odd = f4f4f4
		String sCellColor = "#e4e4e4";
		// Row counts start at 1 here, so the first extra row is the lighter shade.
		if (iRowCnt % 2 != 0) {
			sCellColor = "#f4f4f4";
		}

		oWriter.write("<tr>");

		oWriter.write(
			"<td>"
				+ "<table border='0' cellspacing='0' cellpadding='1' width='100%' "
				+ "style='border-top: 1px solid #a4a4a4; border-left: 1px solid #a4a4a4'>"
				+ "<tr>");
		oWriter.write(
			"<td bgcolor='" + sCellColor + "' width='287'>");
		
		renderLabel(oWriter, sLabel);
		
		oWriter.write("</td>");

		oWriter.write("<td bgcolor='" + sCellColor + "'>");
		wWidget.render(oWriter, this);

		oWriter.write("</td>" + "</tr>" + "</table>" + "</td>");

		oWriter.write("</tr>");
	}

}
