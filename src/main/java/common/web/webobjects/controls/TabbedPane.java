/*
 * Builds the HTML for a tab strip with one tab per pane, followed by the selected pane's content
 * framed by a border. The panes and display settings arrive through setProperty or addPane, and
 * render or toString writes the markup. The selected index makes a round trip through the page.
 * render writes it into a hidden input, clicking a tab stores the new index there and submits the
 * form, and init reads it back from the next request. Callers must run init before render for a
 * click to take effect.
 */
package common.web.webobjects.controls;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.util.StringUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * TabbedPane is a control that renders a row of tabs, one per pane, followed by
 * the content of the selected pane surrounded by a border.
 * If the content of the selected pane is a widget, its 'render' method is called.
 */
public class TabbedPane extends Ctrl {

	/**
	 * Not read by any code in this class.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " +
		"(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";

	/** panes of the tabbed control that will be used at rendering */
	private ArrayList  _panes = new ArrayList();

	/** map of the panes to be used when getProperty('panes') is called */
	private HashMap _hmPanes;
	
	/** stores the index of the selected pane */
	private int _selectedPaneIndex = 0;
	
	/** stores the width of the pane */
	private String _width = "";
	
	/** stores the height of the pane */
	private String _height = "";
	
	/** keeps reference to the owner of the tabbed control */
	private IWidget _parent;
	
	/** color of the selected tab */
	private String selectedPaneColor = "#c4c4c4"; 
	
	/** color of the unselected tab */
	private String unselectedPaneColor = "#a4a4a4"; 

	/** set of the properties supported by the tabbed pane */
	private static final String[] PROPERTY_STRINGS = { "selectedPaneIndex", "panes", "selectedPaneColor",
											"unselectedPaneColor", "parent", "width", "height",};

	/**
	 * Properties restored from a postback; the constructor merges in the superclass's postback
	 * properties.
	 */
	private static String[] POSTBACK_PROPERTIES = { "selectedPaneIndex", };
	/**
	 * Built once at class load; hasProperty consults it before deferring to the superclass.
	 */
	private static final Set PROPERTY_SET = 
				initPropertySet(PROPERTY_STRINGS);

	/**
	 * constructs a tabbed pane with a given uniqueId
	 * @param uniqueId unique id of the tabbed pane control
	 */
	public TabbedPane(String uniqueId) {
		super();
		// The merged array replaces the static field, so every instance shares the result.
		POSTBACK_PROPERTIES = initPostBackProperties(POSTBACK_PROPERTIES, super.getPostBackProps());
		setUniqueId( uniqueId);
	}
	
	/**
	 * default constructor
	 */
	public TabbedPane() {
		this("");
	}
	 
	/**
	 * adds a pane to the tabbed pane
	 * @param pane pane to be added
	 */
	public void addPane(ICtrl pane) {
		_panes.add(pane);
	}

	/**
	 * this method is called before rendering so that values on the controls can be changed
	 * receives the request object and may use it to modify the controls
	 * @param request HttpServletRequest object used to read the selected pane index
	 */
	public void init(HttpServletRequest request) {
		// The parameter name matches the hidden input written at the end of render. A missing
		// parameter reaches setProperty as null, which becomes the string "null" there, with 0
		// given to checkInt as the fallback.
		setProperty("selectedPaneIndex", request.getParameter(getUniqueId()+"/selectedPaneIndex"));
	}
	
	/**
	 * renders the tabbedPane control
	 * @param buf where to render the tabbed pane
	 */
	public void render(StringBuffer buf) {
		
		// The tab cells subtract 5 or 6 from this for their body rows; for example, a height of
		// "25" gives 20 for selected edges and 19 for unselected ones.
		int paneHeight = StringUtils.checkInt(_height, 0);
		
		buf.append("<table width=\""+_width+"\" cellpadding=0 cellspacing=0 border=0>");
		buf.append("<tr><td height=3><img src='/images/rendering/spacer.gif' border=0 width=1 height=3></td></tr>");
		buf.append("<tr>");
			buf.append("<td valign=\"bottom\">");
			buf.append("<table width=\"100%\" cellpadding=0 border=0 cellspacing=0 height=\""+_height+"\">");
				buf.append("<tr>");
		
				// For each pane this emits three things: a left edge cell chosen by position and
				// selection, the title cell, and, for the last pane only, a right end cap. With no
				// panes the loop emits nothing, but the content lookup below still indexes pane 0.
				for (int i=0; i<_panes.size(); i++) {
					
					// First pane, selected: the 5px left cap has no bottom line, so the tab joins
					// the content box below.
					if (i==0 && _selectedPaneIndex==i) {
						buf.append("<td width=5 valign=''>"+
										"<table border=0 width=5 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=3 width=5><img src='/images/rendering/tab_first_selected_topleft.gif' border=0 width=5 height=5></td></tr>" +
											"<tr><td width=1 bgcolor=#444444 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +
											"<td width=1 bgcolor=#ffffff height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +
											"<td width=3 bgcolor=#c4c4c4 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-5)+"\"></td></tr>" +
										"</table>" +
									"</td>");
					} else if (i==0 && _selectedPaneIndex!=i) {
						// First pane, unselected: the body is one pixel shorter to leave room for
						// a 1px #444444 bottom row that separates the tab from the content.
						buf.append("<td width=5 valign=''>"+
										"<table border=0 width=5 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=3 height=5 width=5><img src='/images/rendering/tab_first_unselected_topleft.gif' border=0 width=5 height=5></td></tr>" +
											"<tr><td width=1 bgcolor=#444444 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#ffffff height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=3 bgcolor=#a4a4a4 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-6)+"\"></td></tr>" +					
											"<tr><td colspan=3 width=5 height=1 bgcolor=#444444><img src='/images/rendering/spacer.gif' border=0 width=1 height=1></td></tr>" +
										"</table>" +
									"</td>");
					} else if (i!=0 && _selectedPaneIndex==(i-1)) {
						// Separator after a selected tab: the left half keeps the selected color
						// at full height, and the right half steps down into an unselected tab
						// with a bottom line.
						buf.append("<td width=6 valign=''>"+
										"<table border=0 width=6 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=4 width=6><img src='/images/rendering/tab_selected_unselected.gif' border=0 width=6 height=5></td></tr>" +
											"<tr><td width=3 rowspan=2 bgcolor=#c4c4c4 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-5)+"\"></td>" +
											"<td rowspan=2 width=1 bgcolor=#949494 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +
											"<td rowspan=2 width=1 bgcolor=#444444 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +					
											"<td width=1 bgcolor=#747474 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td></tr>" +
											"<tr><td width=1 height=1 bgcolor=#444444><img src='/images/rendering/spacer.gif' border=0 width=1 height=1></td></tr>" +
										"</table>" +
									"</td>");
					} else if (i!=0 && _selectedPaneIndex==i) {
						// Separator before a selected tab: the mirror of the previous case, rising
						// from an unselected tab into the selected one.
						buf.append("<td width=6 valign=''>"+
										"<table border=0 width=6 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=4 width=6><img src='/images/rendering/tab_unselected_selected.gif' border=0 width=6 height=5></td></tr>" +
											"<tr><td width=1 bgcolor=#a4a4a4 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td rowspan=2 width=1 bgcolor=#444444 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +
											"<td rowspan=2 width=1 bgcolor=#ffffff height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +					
											"<td rowspan=2 width=3 bgcolor=#c4c4c4 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-5)+"\"></td></tr>" +					
											"<tr><td width=1 height=1 bgcolor=#444444><img src='/images/rendering/spacer.gif' border=0 width=1 height=1></td></tr>" +
										"</table>" +
									"</td>");
				
					} else {
						// Separator between two unselected tabs; both sides are shortened by one
						// pixel for the shared bottom line.
						buf.append("<td width=6 valign=''>"+
										"<table border=0 width=6 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=4 width=6><img src='/images/rendering/tab_unselected_unselected.gif' border=0 width=6 height=5></td></tr>" +
											"<tr><td width=3 bgcolor=#a4a4a4 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#949494 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#444444 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#b4b4b4 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td></tr>" +
											"<tr><td colspan=4 width=1 height=1 bgcolor=#444444><img src='/images/rendering/spacer.gif' border=0 width=1 height=1></td></tr>" +
										"</table>" +
									"</td>");
					}
					
					
					// Each title cell gets an equal share from integer division; for example, 3
					// panes give 33% each, and the edge cells take the remainder.
					buf.append("<td valign='' style=\"font-size:8pt\" width=\""+(100/_panes.size())+"%\" height=\""+paneHeight+"\">");
					buf.append("<table width=100% border=0 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\"");
					// The thin rows above the label draw the tab's top border: dark, light, then
					// face color when selected, and a lower outline otherwise, which makes
					// unselected tabs look recessed.
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?"#444444":"") + "\"></td></tr>");
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?"#ffffff":"") + "\"></td></tr>");
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?"#c4c4c4":"#444444") + "\"></td></tr>");
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?"#c4c4c4":"#ffffff") + "\"></td></tr>");
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?"#c4c4c4":"#a4a4a4") + "\"></td></tr>");
					buf.append("<tr><td nowrap height=\""+(paneHeight-6)+"\" bgcolor=\"" + (_selectedPaneIndex==i?selectedPaneColor:unselectedPaneColor) + "\"");
					// Only unselected tabs are clickable; the selected tab just closes the opening
					// td tag.
					if (i != _selectedPaneIndex) {
						String key = (String)((ICtrl)_panes.get(i)).getProperty("accesskey");
						// Including this object's hashCode keeps element ids distinct when several
						// tabbed panes share a page.
						String elemId = "tabbedPane_" + this.hashCode() + "_" + i;
						// The click writes this tab's index into the hidden selectedPaneIndex
						// input and submits the form, unless isFormBlocked reports the form as
						// busy. These script functions are expected to exist on the page.
						buf.append(" id="+elemId+" style=\"cursor:hand;color:rgb(0,0,0)\" onclick=\"javascript:if(!isFormBlocked()){var vinput = document.all['"+getUniqueId()+"/selectedPaneIndex'];vinput.value="+i+";submitForm();}\">");
						// A pane with an accesskey property gets a keyboard shortcut bound to this
						// tab's onclick through the page's registerShortcut function.
						if (null != key) {
							buf.append("<span refresh='true'><script>\n");
							buf.append("registerShortcut(\"" + key + "\", \"" + elemId + "\", \"onclick\");");
							buf.append("</script></span>\n");
						}
					}
					else {
						buf.append(">");
					}
					// This string is empty, so the title is just the pane's title property
					// followed by a non-breaking space.
					String selected_required_html = "";
					String strTitle = selected_required_html + ((ICtrl)_panes.get(i)).getProperty("title") +  "&nbsp;" + selected_required_html;
					buf.append("<font color='#000000'><b>&nbsp;" + strTitle + "</b></font>");
					buf.append("</td>");
					buf.append("</tr>");
					// Under the selected tab the bottom row takes the face color so it blends into
					// the content box; under the others it draws the dark line.
					buf.append("<tr><td bgcolor=\"" + (_selectedPaneIndex==i?selectedPaneColor:"#444444") + "\"></td></tr>");
					buf.append("</table></td>");
				
					// The right end cap follows the same selected and unselected height rules as
					// the left cap.
					if (i==_panes.size()-1 && _selectedPaneIndex==i) {
						buf.append("<td width=5 valign=''>"+
										"<table border=0 width=5 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=3 width=5><img src='/images/rendering/tab_last_selected_topright.gif' border=0 width=5 height=5></td></tr>" +
											"<tr><td width=3 bgcolor=#c4c4c4 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-5)+"\"></td>" +
											"<td width=1 bgcolor=#747474 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td>" +
											"<td width=1 bgcolor=#444444 height=\""+(paneHeight-5)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-5)+"\"></td></tr>" +
										"</table>" +
									"</td>");
					} else if (i==_panes.size()-1 && _selectedPaneIndex!=i) {
						buf.append("<td width=5 valign=''>"+
										"<table border=0 width=5 cellspacing=0 cellpadding=0 height=\""+paneHeight+"\">" +
											"<tr><td colspan=3 width=5><img src='/images/rendering/tab_last_unselected_topright.gif' border=0 width=5 height=5></td></tr>" +
											"<tr><td width=3 bgcolor=#a4a4a4 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=3 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#949494 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td>" +
											"<td width=1 bgcolor=#444444 height=\""+(paneHeight-6)+"\"><img src='/images/rendering/spacer.gif' border=0 width=1 height=\""+(paneHeight-6)+"\"></td></tr>" +					
											"<tr><td colspan=3 width=5 height=1 bgcolor=#444444><img src='/images/rendering/spacer.gif' border=0 width=1 height=1></td></tr>" +
										"</table>" +
									"</td>");
					}
					
				}
			
				buf.append("</tr>");
			buf.append("</table>");		
			buf.append("</td></tr>");
			buf.append("<tr><td>");
			
			// Three nested tables draw the content frame. The outer and innermost tables carry the
			// selected color, and the middle one is dark, with 1px padding on the left, right and
			// bottom and none on top. The result is a border on three sides that stays open under
			// the selected tab.
			buf.append("<table width=\""+_width+"\" cellpadding=0 cellspacing=0 bgcolor=\"" + selectedPaneColor + "\"  >");
			buf.append("<tr><td bgcolor=\"" + selectedPaneColor + "\" >");
			
			buf.append("  <table width=\"100%\" border=0 cellpadding=0 cellspacing=0 bgcolor=#444444>");	
			
			buf.append("    <tr><td style=\"padding-left:1; padding-right:1; padding-bottom:1; padding-top:0\">");
			
			buf.append("      <table  width=\""+_width+"\" border=0 cellpadding=1 cellspacing=0 bgcolor=\"" + selectedPaneColor + "\" >");
			
			
			buf.append("        <tr><td>");
			// Only the selected pane's content is rendered; the other panes contribute their
			// titles alone.
			Object obj = ((ICtrl)_panes.get(_selectedPaneIndex)).getProperty("content");
			// Widget content is rendered into a StringWriter with the stored parent passed along.
			// Any other object is written using its toString.
			if (obj instanceof IWidget) {
				IWidget iwBody = (IWidget)obj;
				StringWriter sw = new StringWriter();
				iwBody.render(sw, _parent);
				buf.append(sw.toString());
			} else {
				buf.append(obj.toString() );
			}
			buf.append("        </td></tr>");

			buf.append("      </table>");
	
			buf.append("    </td></tr>");
			
			buf.append("  </table>");			
			
			buf.append("</td></tr>");		
			buf.append("</table>");
			
			buf.append("</td></tr></table>");
		// Carries the current index into the form so that init can read it on the next request; a
		// tab click overwrites its value first.
		buf.append("<input type=\"hidden\" id=\"" + getUniqueId() + "/selectedPaneIndex" + "\" name=\"" + getUniqueId() + "/selectedPaneIndex" + "\" value=\"" + _selectedPaneIndex + "\">");
		
	}
	
	/**
	 * sets the value for the specified property
	 * @param strName name of the property
	 * @param objValue value of the property
	 */	
	public void setProperty(String strName, Object objValue) {
		// A null name is ignored, and so is any name not listed below.
		if (strName!=null) {
				
			//The panes property is received as a map keyed by the pane index as a string
			if ( strName.equals("panes")) {
				// Expects keys "0" to "n-1" as strings, for example {"0": a, "1": b}. Each index
				// up to the map's size is looked up, so a gap in the keys adds a null pane. The
				// map is also kept as-is for getProperty, so it must be a HashMap.
				Map tabMap = (Map)objValue;
				// A new list replaces any panes added earlier through addPane.
				_panes = new ArrayList();
				for (int i=0; i<tabMap.size(); i++) {
					addPane( (ICtrl) tabMap.get(i + ""));
				}
				_hmPanes = (HashMap)objValue;
			} else	if (strName.equals("selectedPaneIndex")) {
					// Any value is stringified and parsed, with 0 as the fallback; for example,
					// the string "2" selects the third pane.
					_selectedPaneIndex = StringUtils.checkInt(objValue+"", 0);
			} else if (strName.equals("selectedPaneColor")) {
					selectedPaneColor = objValue+"";
			} else if (strName.equals("unselectedPaneColor")) {
					unselectedPaneColor = objValue+"";
			} else if (strName.equals("parent")) {
				_parent = (IWidget)objValue;
			} else if (strName.equals("width")) {
				_width = "" + objValue;
			} else if (strName.equals("height")) {
				_height = "" + objValue;
			}
		}
	}
	
	/**
	 * returns the object stored in the field 'strName'
	 * @param strName name of the field whose value should be returned
	 * @return Object the value of the specified property
	 */	
	public Object getProperty(String strName) {
		// Returns null for a null name.
		if (strName!=null) {
			if (strName.equals("selectedPaneIndex"))
				return new Integer(_selectedPaneIndex);
			// Returns the map given to setProperty, not the pane list, so this is null when panes
			// were only added with addPane.
			if ( strName.equals("panes")) {
				return _hmPanes;
			} else if (strName.equals("width")) {
				return _width;
			} else if (strName.equals("height")) {
				return _height;
			} else {
				// Names not handled here, including the two colors and parent, are answered by the
				// superclass.
				return super.getProperty(strName);
			}
		}
		
		return null;
	}

	/**
	 * returns a string representation of the tabbed pane control
	 * @return String string representation of the tabbed pane
	 */
	public String toString() {
		// Produces the full HTML that render would append, so printing this control emits its
		// markup.
		StringBuffer sb = new StringBuffer();
		render(sb);
		return sb.toString();
	}

	/**
	 * @see ICtrl#getPostBackProps
	 * @see Ctrl#getPostBackProps
	 * 
	 * @return String[]
	 */
	public String[] getPostBackProps() {
		// Returns the shared array merged in the constructor.
		return POSTBACK_PROPERTIES;
	}

	/*
	 * @see common.web.webobjects.controls.ICtrl#hasProperty(String)
	 */
	public boolean hasProperty(String propName) {
		// A name counts as supported when it is in this class's set or is recognized by the
		// superclass.
		return PROPERTY_SET.contains(propName) || super.hasProperty(propName);
	}

}
