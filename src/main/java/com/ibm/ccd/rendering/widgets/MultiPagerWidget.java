package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

/**
*  Multi-Record Control Widget
*  For use in paging through, and allowing choices in selecting multiple records
*
*/
public class MultiPagerWidget extends AbstractWidget implements IActionWidget {
	public static final String copyright = "Licensed Material - Property of Example Vendor , 0000-X00. " + 
		"(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	//Declare the Classname for Logging
	private static Logger logger = Logger.getLogger(CheckBoxWidget.class.getName());

	//Declare Properties Using the Shorthand (SH) notation
	/* SH  Property Name         Value Type             Description */
	/* SH --------------         ----------             ----------- */
	/* SH "showOne",             boolean                Allow user to specify only one record or allow a range */
	public static final IPropertyName PROPERTY_SHOWONE = new PropertyName("showOne");
	/* SH "windowSize",          integer                The current size of the window */
	public static final IPropertyName PROPERTY_WINDOWSIZE = new PropertyName("windowSize");
	/* SH "maxWindowSize",       integer                The maximum size of the window */
	public static final IPropertyName PROPERTY_MAXWINDOWSIZE = new PropertyName("maxWindowSize");
	/* SH "listSize",            integer                The total size of the list being paged */
	public static final IPropertyName PROPERTY_LISTSIZE = new PropertyName("listSize");
	/* SH "window",              HashMap<0:Start,1:End> The current limits of the window */
	public static final IPropertyName PROPERTY_WINDOW = new PropertyName("window");
	/* SH "bShowTextBoxes",      boolean                Show the detail form */
	public static final IPropertyName PROPERTY_SHOW_TEXT_BOXES = new PropertyName("bShowTextBoxes");
	/* SH "bMultiMode",          boolean                Allow user to specify only one record or allow a range */
	public static final IPropertyName PROPERTY_MULTI_MODE = new PropertyName("bMultiMode");
	/* SH "onfocus",             String                 JS to run on focus */
	public static final IPropertyName PROPERTY_ONFOCUS = new PropertyName ("onfocus");
	/* SH "accessKeyNext",       String                 Specify hot key for Next */
	public static final IPropertyName PROPERTY_ACCESSKEY_NEXT = new PropertyName ("accessKeyNext");
	/* SH "accessKeyPrevious",   String                 Specify hot key for Previous */
	public static final IPropertyName PROPERTY_ACCESSKEY_PREVIOUS = new PropertyName ("accessKeyPrevious");
	/* SH "accessKeyGo",         String                 Specify hot key for Go */
	public static final IPropertyName PROPERTY_ACCESSKEY_GO = new PropertyName ("accessKeyGo");
	/* SH "onConfirmWindow",     HashMap<0:Start,1:End> The window specified when a Confirm request is generated */
	public static final IPropertyName PROPERTY_ONCONFIRM_WINDOW = new PropertyName ("onConfirmWindow");
	
	//Declare Widget IDs
	/* SH --------------         ----------             ----------- */
	/* SH "wWindowStart,         TextBox                Defining Start of Window to display */
	public static final IWidgetName WIDGET_WINDOWSTART = new WidgetName("wWindowStart","WST","rendering/TextBoxWidget");
	/* SH "wWindowEnd,           TextBox                If allowing range option, defining end of the window */
	public static final IWidgetName WIDGET_WINDOWEND = new WidgetName("wWindowEnd","WEN","rendering/TextBoxWidget");
	/* SH "wListSize,            Label                  The total size of the list being paged */
	public static final IWidgetName WIDGET_LISTSIZE = new WidgetName("wListSize","LSZ","rendering/LabelWidget");
	/* SH "wWindowGo,            Button                 Button to affect window changes */
	public static final IWidgetName WIDGET_WINDOWGO = new WidgetName("wWindowGo","WGO","rendering/ImageButtonWidget");
	/* SH "wFirst,               Postback               Setting the window to first */
	public static final IWidgetName WIDGET_FIRST = new WidgetName("wFirst","FRS","rendering/PostbackWidget");
	/* SH "wPrevN,               Postback               Changing the window to previous N by Windowsize */
	public static final IWidgetName WIDGET_PREVN = new WidgetName("wPrevN","PRN","rendering/PostbackWidget");
	/* SH "wNextN,               Postback               Changing the window to next N by Windowsize */
	public static final IWidgetName WIDGET_NEXTN = new WidgetName("wNextN","NXN","rendering/PostbackWidget");
	/* SH "wLast,                Postback               Last set of records using size of the window */
	public static final IWidgetName WIDGET_LAST = new WidgetName("wLast","LST","rendering/PostbackWidget");
	/* SH "wSummary,             Label                  Info on the window in /N words                    */
	public static final IWidgetName WIDGET_SUMMARY = new WidgetName("wSummary","SUM","rendering/LabelWidget");

	//Declare child widgets
	private TextBoxWidget wWindowStart;
	private TextBoxWidget wWindowEnd;
	private LabelWidget wListSize;
	private LabelWidget wSummary;
	private ImageButtonWidget wWindowGo;
	private PostbackWidget wFirst;
	private PostbackWidget wPrevN;
	private PostbackWidget wNextN;
	private PostbackWidget wLast;

	//Declare internal variables
	private int m_listSize;
	private int m_windowSize;
	private int m_maxWindowSize;
	private int m_windowStart;
	private int m_windowEnd;

	/**
	 * Set the Window List Indexes.
	 * @param start Start Index of the Lists Item.
	 * @param end End Index of the Lists Item.
	 */
	public void setWindow(int start, int end) {
		// Start and end are stored as strings under the keys "0" and "1". The end is exclusive.
		HashMap m = new HashMap();
		m.put("0", "" + start);
		m.put("1", "" + end);
		setProperty(PROPERTY_WINDOW, m);
	}

	/**
	 * Get the Window Start Index.
	 * @return Window Start Index
	 */
	public int getWindowStart() {
		int r = 0;
		HashMap m = (HashMap) getProperty(PROPERTY_WINDOW);
		if (m != null) {
			r = AbstractWidget.extractInt(m.get("0"));
		}
		return (r);
	}

	/**
	 * Get the Window End Index.
	 * @return Window End Index
	 */
	public int getWindowEnd() {
		// The defaults mean "no window" when the property is missing: start 0 and end -1.
		int r = -1;
		HashMap m = (HashMap) getProperty(PROPERTY_WINDOW);
		if (m != null) {
			r = AbstractWidget.extractInt(m.get("1"));
		}
		return (r);
	}
	/**
	 * Get the onConfirm Window Start Index.
	 * @return Window Start Index
	 */
	public int getOnConfirmWindowStart() {
		int r = 0;
		Object o = getProperty(PROPERTY_ONCONFIRM_WINDOW);
		HashMap m = (o instanceof HashMap) ? (HashMap) o : null;
		if (m != null) {
			r = AbstractWidget.extractInt(m.get("0"));
		}
		return (r);
	}

	/**
	 * Get the OnConfirm Window End Index.
	 * @return Window End Index
	 */
	public int getOnConfirmWindowEnd() {
		// Same defaults as getWindowEnd when no confirm window is set.
		int r = -1;
		Object o = getProperty(PROPERTY_ONCONFIRM_WINDOW);
		HashMap m = (o instanceof HashMap) ? (HashMap) o : null;
		if (m != null) {
			r = AbstractWidget.extractInt(m.get("1"));
		}
		return (r);
	}

	/**
	 * Move the window to the last records.
	 */
	public void moveToEnd() {
		// Delegates to the Last handler, so the window size is kept the same way.
		onclick_last();
		return;
	}
	/**
	 * Determine if the component has a Confirm or Alert property setting
	 * @return true/false
	 */
	public boolean hasAlertOrConfirmSet() {
		if (!getPropertyAsString(PROPERTY_CONFIRM).equals("") || 
		    !getPropertyAsString(PROPERTY_ALERT).equals("") ) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Builds the child widgets and registers this widget as listener for their values and clicks,
	 * so _onchange receives their events. Defaults are set last because several property handlers
	 * touch the children.
	 */
	protected void _init() throws Exception {

		//Instantiate Widget Children
		wWindowStart = (TextBoxWidget) buildWidget(WIDGET_WINDOWSTART);
		wWindowStart.addAsyncListenerForProperty(this, TextBoxWidget.PROPERTY_VALUE);
		wWindowStart.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT, true);
		wWindowStart.setProperty(TextBoxWidget.PROPERTY_SIZE, "4");
		wWindowStart.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT, true);
		wWindowEnd = (TextBoxWidget) buildWidget(WIDGET_WINDOWEND);
		wWindowEnd.addAsyncListenerForProperty(this, TextBoxWidget.PROPERTY_VALUE);
		wWindowEnd.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT, true);
		wWindowEnd.setProperty(TextBoxWidget.PROPERTY_SIZE, "4");
		wWindowEnd.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT, true);
		wListSize = (LabelWidget) buildWidget(WIDGET_LISTSIZE);
		wWindowGo = (ImageButtonWidget) buildWidget(WIDGET_WINDOWGO);
		wWindowGo.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_GO).toString());
		wWindowGo.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		wWindowGo.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4");

		wWindowGo.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_GO_TOOLTIP).toString());

		wFirst = (PostbackWidget) buildWidget(WIDGET_FIRST);
		wFirst.setProperty(PostbackWidget.PROPERTY_LABEL, "<span style=\"font-family:webdings\">&#057;</span>");
		wFirst.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.CATALOG_LEXICON_FIRST).toString());
		wFirst.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

		wPrevN = (PostbackWidget) buildWidget(WIDGET_PREVN);
		wPrevN.setProperty(PostbackWidget.PROPERTY_LABEL, "<span style=\"font-family:webdings\">&#055;</span>");
		wPrevN.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.CATALOG_LEXICON_PREVIOUS).toString());
		wPrevN.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

		wNextN = (PostbackWidget) buildWidget(WIDGET_NEXTN);
		wNextN.setProperty(PostbackWidget.PROPERTY_LABEL, "<span style=\"font-family:webdings\">&#056;</span>");
		wNextN.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.CATALOG_LEXICON_NEXT).toString());
		wNextN.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

		wLast = (PostbackWidget) buildWidget(WIDGET_LAST);
		wLast.setProperty(PostbackWidget.PROPERTY_LABEL, "<span style=\"font-family:webdings\">&#058;</span>");
		wLast.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.CATALOG_LEXICON_LAST).toString());
		wLast.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

		wSummary = (LabelWidget) buildWidget(WIDGET_SUMMARY);

		//Set Default Values for the Component 
		setProperty(PROPERTY_MULTI_MODE, true);
		// The list size and window size are set before setWindow. The window handler calls
		// setSummary and resetTooltips, which read these values.
		setProperty(PROPERTY_LISTSIZE, 1);
		setProperty(PROPERTY_WINDOWSIZE, 1);
		setProperty(PROPERTY_MAXWINDOWSIZE, 50);
		// Set after the child widgets are built, because the property handler writes into the
		// start and end boxes.
		setWindow(0, 1);
		setProperty(IActionWidget.PROPERTY_VISIBLE, true);
		setProperty(PROPERTY_SHOW_TEXT_BOXES, true);
		setProperty(IActionWidget.PROPERTY_ENABLED, true);
		setProperty(IActionWidget.PROPERTY_ALERT, "");
		setProperty(IActionWidget.PROPERTY_CONFIRM, "");
		setProperty(IActionWidget.PROPERTY_CONFIRMED, false);
		// This stores a boolean, not a map, so the confirm-window getters read it as unset until a
		// map is supplied.
		setProperty(PROPERTY_ONCONFIRM_WINDOW, true);

	}

	/**
	 * Keeps the cached int fields and child widgets in step with this widget's properties.
	 * Layout-affecting changes mark the widget for re-render.
	 */
	protected void _setProperty(
		IPropertyName name,
		Object value,
		ISetPropertyFlag flag)
		throws Exception {

		//Manage Property Changing Events
		//
		// Widget Interaction Properties
		//
		if (PROPERTY_MULTI_MODE.equals(name)) {
			boolean b = AbstractWidget.extractBoolean(value);
			if (b == false) {
				//When changing into single record selection mode, make sure the end=start+1
				setWindow(m_windowStart, m_windowStart + 1);
			}
			invalidate();
		} else if (PROPERTY_SHOW_TEXT_BOXES.equals(name)) {
			invalidate();
		} else if (IActionWidget.PROPERTY_VISIBLE.equals(name)) {
			invalidate();
		} else if (PROPERTY_ONFOCUS.equals(name)) {
			wWindowStart.setProperty(TextBoxWidget.PROPERTY_ONFOCUS, value);
			wWindowEnd.setProperty(TextBoxWidget.PROPERTY_ONFOCUS, value);
		} else if (IActionWidget.PROPERTY_ENABLED.equals(name)) {
			wWindowStart.setProperty(TextBoxWidget.PROPERTY_ENABLED, value);
			wWindowEnd.setProperty(TextBoxWidget.PROPERTY_ENABLED, value);
			wWindowGo.setProperty(IActionWidget.PROPERTY_ENABLED, value);
			wFirst.setProperty(IActionWidget.PROPERTY_ENABLED, value);
			wPrevN.setProperty(IActionWidget.PROPERTY_ENABLED, value);
			wNextN.setProperty(IActionWidget.PROPERTY_ENABLED, value);
			wLast.setProperty(IActionWidget.PROPERTY_ENABLED, value);
			//Change the Property values
			//
		} else if (PROPERTY_LISTSIZE.equals(name)) {
			m_listSize = AbstractWidget.extractInt(value);
			wListSize.setProperty(LabelWidget.PROPERTY_LABEL, m_listSize);
			setSummary();
		} else if (PROPERTY_WINDOWSIZE.equals(name)) {
			m_windowSize = AbstractWidget.extractInt(value);
			resetTooltips();
			setSummary();
		} else if (PROPERTY_MAXWINDOWSIZE.equals(name)) {
			m_maxWindowSize = AbstractWidget.extractInt(value);
		} else if (PROPERTY_WINDOW.equals(name)) {
			// The window map is the single source for start and end. The cached fields, the window
			// size and both text boxes are all rebuilt from it here. The end box shows the
			// exclusive 0-based end, which equals the 1-based last record.
			m_windowStart = getWindowStart();
			m_windowEnd = getWindowEnd();
			// Every window change overwrites the window size with the span. Callers that need to
			// keep a page size must set it again afterwards.
			setProperty(PROPERTY_WINDOWSIZE, (m_windowEnd - m_windowStart));
			wWindowStart.setProperty(TextBoxWidget.PROPERTY_VALUE, (m_windowStart + 1));
			wWindowEnd.setProperty(TextBoxWidget.PROPERTY_VALUE, m_windowEnd);
			setSummary();
		} else if (PROPERTY_ACCESSKEY_PREVIOUS.equals(name)) {
			wPrevN.setProperty(IActionWidget.PROPERTY_ACCESSKEY, value);
			resetTooltips();
		} else if (PROPERTY_ACCESSKEY_NEXT.equals(name)) {
			wNextN.setProperty(IActionWidget.PROPERTY_ACCESSKEY, value);
			resetTooltips();
		} else if (PROPERTY_ACCESSKEY_GO.equals(name)) {
			wWindowGo.setProperty(IActionWidget.PROPERTY_ACCESSKEY, value);
			resetTooltips();
		} else if (IActionWidget.PROPERTY_ALERT.equals(name) 
			|| IActionWidget.PROPERTY_CONFIRM.equals(name)
			|| PROPERTY_ONCONFIRM_WINDOW.equals(name) 
			|| IActionWidget.PROPERTY_CONFIRMED.equals(name)) {
			invalidate();
		}

	}

	/**
	 * Routes child events by comparing each child's absolute property path with the changed path.
	 * Both text boxes share one handler, so editing either one revalidates the whole window.
	 */
	protected void _onchange(String path) throws Exception {
		//Check attached subwidgets for On Change Events
		if (wWindowStart.computeAbsolutePath(TextBoxWidget.PROPERTY_VALUE).equals(path)) {
			onchange_window_client();
		} else if (wWindowEnd.computeAbsolutePath(TextBoxWidget.PROPERTY_VALUE).equals(path)) {
			onchange_window_client();
		} else if (wFirst.computeAbsolutePath(IActionWidget.PROPERTY_CLICKED).equals(path)) {
			onclick_first();
		} else if (wPrevN.computeAbsolutePath(IActionWidget.PROPERTY_CLICKED).equals(path)) {
			onclick_prevn();
		} else if (wNextN.computeAbsolutePath(IActionWidget.PROPERTY_CLICKED).equals(path)) {
			onclick_nextn();
		} else if (wLast.computeAbsolutePath(IActionWidget.PROPERTY_CLICKED).equals(path)) {
			onclick_last();
		}

	}
	//Methods for Handling Onchanges
	/**
	 * on change of the client views (windowstart or windowend)
	 */
	protected void onchange_window_client() {
		// The text box shows a 1-based start, while the window is stored 0-based. This subtracts
		// 1, falling back to the current start when the box can't be read as an int.
		int start = wWindowStart.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE, m_windowStart + 1) - 1;
		int end = 0;
		if (getPropertyAsBoolean(PROPERTY_MULTI_MODE)) {
			end = wWindowEnd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE, m_windowEnd);
		} else {
			// In single mode the end is always start plus 1, so only the start box counts.
			end = start + 1;
		}
		//If the new param are worthy, change the window; if not leave it alone
		if (!(start >= 0 && end > start && end <= (m_listSize) && (end - start) <= m_maxWindowSize)) {
			wWindowStart.setProperty(TextBoxWidget.PROPERTY_VALUE, m_windowStart + 1);
			wWindowEnd.setProperty(TextBoxWidget.PROPERTY_VALUE, m_windowEnd);
		} else {
			//Reset the Window View
			setWindow(start, end);
		}
		return;
	}

	/**
	 * Set the window to the First Records.
	 */
	protected void onclick_first() {
		int start = 0;
		// The first page is the window size or the whole list, whichever is smaller.
		int end = (m_windowSize < m_listSize) ? m_windowSize : m_listSize;
		setWindow(start, end);
		return;
	}

	/**
	 * Set the window to the Previous N Records
	 */
	protected void onclick_prevn() {
		// Previous clamps the start at 0, then clips the end to the list size. Example: start 5,
		// size 10 gives 0 to 10.
		int start = ((m_windowStart - m_windowSize) >= 0) ? (m_windowStart - m_windowSize) : 0;
		int end = ((start + m_windowSize) < m_listSize) ? (start + m_windowSize) : m_listSize;
		setWindow(start, end);
		return;
	}

	/**
	 * Set the window to the Next N Records
	 */
	protected void onclick_nextn() {
		int tempWindowsize = m_windowSize;
		// Next only advances while the new start still points at an existing record (index
		// listSize minus 1 or lower). Otherwise it stays on the current start. Example: start 20,
		// size 10, listSize 23 keeps start 20.
		int start = ((m_windowStart + m_windowSize) <= (m_listSize - 1)) ? (m_windowStart + m_windowSize) : m_windowStart;
		// The end is clipped to the list size. Example: start 20, size 10, listSize 23 gives end
		// 23.
		int end = ((start + m_windowSize) <= m_listSize) ? (start + m_windowSize) : m_listSize;
		setWindow(start, end);
		// Same restore as in onclick_last. Without it, hitting a short final page would shrink
		// every later page to that remainder.
		setProperty(PROPERTY_WINDOWSIZE, tempWindowsize);
		return;
	}

	/**
	 * Set the window to the Last N Records
	 */
	protected void onclick_last() {
		int tempWindowsize = m_windowSize;
		// Start is the last multiple of the window size at or below the list size, so the final
		// page holds the remainder. Example: listSize 23, windowSize 10 gives start 20, end 23. If
		// windowSize is 0, this division throws ArithmeticException.
		int start = ((m_listSize / m_windowSize) * m_windowSize);
		// When the list size is an exact multiple, start would equal listSize and the window would
		// be empty. Example: listSize 20, windowSize 10 gives start 20, which this step moves back
		// to 10.
		if (start == m_listSize) {
			start = ((start - m_windowSize) >= 0) ? (start - m_windowSize) : 0;
		}
		int end = m_listSize;
		setWindow(start, end);
		// setWindow resets the window size to end minus start, which may be a short final page.
		// The size held before the move is restored here so the next Previous or First pages by
		// the full size again.
		setProperty(PROPERTY_WINDOWSIZE, tempWindowsize);
		return;
	}

	/**
	 * reset tooltips for multi-pager widgets and controls
	 */
	protected void resetTooltips() {

		String nextNKey = getPropertyAsString(PROPERTY_ACCESSKEY_NEXT);
		String prevNKey = getPropertyAsString(PROPERTY_ACCESSKEY_PREVIOUS);
		String goKey = getPropertyAsString(PROPERTY_ACCESSKEY_GO);
		wPrevN.setProperty(
			PostbackWidget.PROPERTY_TOOLTIP,
			m_ctx.getMessage(ResourceList.CATALOG_LEXICON_PREVIOUS).toString()
				+ " " + (m_windowSize > 1 ? " " + m_windowSize 
				+ " " : "")
				+ (prevNKey.equals("") ? "" : "[" 
				+ prevNKey + "]"));
		wNextN.setProperty(
			PostbackWidget.PROPERTY_TOOLTIP,
			m_ctx.getMessage(ResourceList.CATALOG_LEXICON_NEXT).toString()
				+ " " + (m_windowSize > 1 ? " " + m_windowSize 
				+ " " : "")
				+ (nextNKey.equals("") ? "" : "[" 
				+ nextNKey + "]"));
		wWindowGo.setProperty(
			ImageButtonWidget.PROPERTY_TOOLTIP,
			m_ctx.getMessage(ResourceList.CATALOG_LEXICON_GO).toString()
				+ " " + (goKey.equals("") ? "" : "[" 
				+ goKey + "]"));

	}

	/**
	 * reset the summary box for the multi-pager
	 */
	protected void setSummary() {
		String s;
		// A one-record window shows a single 1-based number. Otherwise it shows "start to end",
		// for example window 0 to 10 of 23 shows "1 to 10 of 23".
		if ((getWindowEnd() - getWindowStart()) == 1) {
			s = ((1 + getWindowStart()) + "");
		} else {
			s = ((1 + getWindowStart()) + " to " + getWindowEnd());
		}
		s += (" of " + m_listSize);
		wSummary.setProperty(LabelWidget.PROPERTY_LABEL, s);
	}

	protected void _render(Writer writer) throws Exception {
		// Nothing is rendered for an empty list or when the widget is hidden.
		if (getPropertyAsBoolean(IActionWidget.PROPERTY_VISIBLE) && m_listSize > 0) {
			writer.write("<table border=0 cellspacing=0 cellpadding=0>");
			writer.write("<tr>");
			if (getPropertyAsBoolean(PROPERTY_SHOW_TEXT_BOXES)) {
				writer.write("<td nowrap style=\"font-size=8pt\">");
				wFirst.render(writer, this);
				wPrevN.render(writer, this);
				wWindowStart.render(writer, this);
				if (getPropertyAsBoolean(PROPERTY_MULTI_MODE)) {
					writer.write("&nbsp;<b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_TO).toString() + "</b>&nbsp;&nbsp;");
					wWindowEnd.render(writer, this);
				}
				writer.write(
					"&nbsp;<b>"
						+ m_ctx.getMessage(ResourceList.WIDGETS_INFO_OF).toString()
						+ "</b>&nbsp;&nbsp;");
				wListSize.render(writer, this);
				writer.write("&nbsp;</b>");
				wNextN.render(writer, this);
				wLast.render(writer, this);
				writer.write("&nbsp;&nbsp;</td>");
				writer.write("<td>");
				wWindowGo.render(writer, this);
				writer.write("</td>");
			} else {
				writer.write("<td nowrap style=\"font-size=8pt\">");
				wPrevN.render(writer, this);
				wSummary.render(writer, this);
				wNextN.render(writer, this);
				writer.write("</td>");
			}
			writer.write("</tr>");
			writer.write("</table>");

			//Render the Alert and Confirms
			String alertJS = getPropertyAsString(IActionWidget.PROPERTY_ALERT);
			String confirmJS = getPropertyAsString(IActionWidget.PROPERTY_CONFIRM);

			// An alert takes precedence over a confirm. Each is cleared after writing so it
			// appears only once.
			if (!alertJS.equals("")) {
				writer.write("<script>\n");
				//Render the alert js
				writer.write("alert('" + StringUtils.escapeForJS(alertJS) + "');");
				writer.write("</script>\n");
				setProperty(IActionWidget.PROPERTY_ALERT, "");
			} else if (!confirmJS.equals("")) {
				// The confirm script writes the confirmed flag and the pending window into the
				// form fields, then submits. The start is converted to the 1-based value the text
				// box expects.
				int wStart = getOnConfirmWindowStart()+1;
				writer.write("<script>\n");
				//Render the onConfirm js
				writer.write(
					"delayedEval('"
						+ StringUtils.escapeForJS(
							"var res = confirm(\"" + StringUtils.escapeForJS(confirmJS) + "\");\n"
							+ "if(res) {\n"
							+ "    getElement(\"" + computeAbsolutePath(IActionWidget.PROPERTY_CONFIRMED) + "\").value = \"true\" ;\n"
							+ "    getElement(\"" + wWindowStart.computeAbsolutePath(TextBoxWidget.PROPERTY_VALUE) + "\").value = \"" + wStart + "\" ;\n")
					);
				//if we have multi, the add the second range property
				if (getPropertyAsBoolean(PROPERTY_MULTI_MODE)) {
						// The end box is only filled in multi mode, matching the boxes that are
						// rendered.
						writer.write(
							"    getElement(\"" + wWindowEnd.computeAbsolutePath(TextBoxWidget.PROPERTY_VALUE) + "\").value = \"" + getOnConfirmWindowEnd() + "\" ;\\n"
					);
				}
				//finish it off with the submit
				writer.write(
						"    submitForm();\\n"
						+ "};');"
					);
				writer.write("</script>\n");
				setProperty(IActionWidget.PROPERTY_CONFIRM, "");
			}
			// The confirmed field is always written as false, so a confirmation holds only for the
			// submit that the script performs.
			writer.write("<input type=hidden name='" + computeAbsolutePath(IActionWidget.PROPERTY_CONFIRMED) + "' value='false'>");

		}

	}

}
