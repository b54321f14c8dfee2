/*
 * Shows a drop-down of the views defined for one category tree and writes the user's choice back
 * into a CtgViewBean. getCurrent sets the initial value, the form mappings and the option lists,
 * then hands rendering to DropDownSelectBean. getBefore and getAfter wrap the control in localized
 * heading text. doSelect copies the two posted fields back into the bean. The category tree given
 * to the constructor supplies the tree id that scopes the view lookup.
 */
package common.selectBeans;

import common.austinBeans.CategoryTreeBean;
import common.austinBeans.CtgViewBean;
import common.context.AustinContext;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>SelectCtrView</code>.
 */
public class SelectCtrView extends DropDownSelectBean { 

	/**
	 * Category tree whose id limits which views are listed; set only by the constructor.
	 */
	CategoryTreeBean m_ctrBean;
	
	public SelectCtrView(AustinContext ctx, CtgViewBean bean, CategoryTreeBean ctr) throws AustinException {
		super(ctx, bean);
		prefix = "sel_ctr_view";
		m_ctrBean = ctr;
	}

	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// The current view id is turned into a string so it can match the option values built
		// below, which are also id strings.
		initialValue = ((CtgViewBean)bean).getCtgViewId()+"";
		// The select mapping names the two request fields that doSelect reads back. Edit and view
		// have no mapping, and "new" has its own.
		fmSelect     = new FormMapping(url,getSelectBeanString(),nextSequence, new String[] { "sel_user_view_name", "sel_user_view_id" });
		fmEdit       = null;
		fmView       = null;
		fmNew        = new FormMapping(url,"new",2, null);

		// Fill the drop-down with the views defined for the current category tree
		GenSecCviCtgView[] rows = GenSecCviCtgViewTable.getByCmpObject(ctx, ctx.getCompanyId(), m_ctrBean.getBean().getId(), SessionBeanEnum.CATTREE_ENUM.db);
		// When the lookup gives null or no rows, selectTxts and selectValues keep whatever they
		// held before.
		if((null != rows) && (0 != rows.length)){
		  String[] texts = new String[rows.length];
		  String[] ids   = new String[rows.length];
		  // The texts and ids arrays are filled in step, so index i of each describes the same
		  // view; a row named "Summer" with id 12 gives text "Summer" and value "12".
		  for (int i = 0; i < rows.length; i++) {
			  texts[i] = rows[i].getViewName();
			  ids[i]   = rows[i].getViewId()+"";
		  }		  
		  selectTxts   = texts;
		  selectValues = ids;
		}
		
		return super.getCurrent(request);
	}
	
	public StringBuffer getAfter() {
		// The bean name is escaped because it goes into HTML markup; the localized label is
		// inserted as is.
		return new StringBuffer("<table><tr><td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_CATALOG_VIEW).toString()+": <b>"+escapeHtml(bean.getName())+"</b>.</td></tr></table>\n");
	}  

	/**
	 * Returns null for null input; otherwise returns a copy with the five HTML-special characters
	 * replaced by entities, so A<B & "C" becomes A&lt;B &amp; &quot;C&quot;.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<':  out.append("&lt;"); break;
				case '>':  out.append("&gt;"); break;
				case '&':  out.append("&amp;"); break;
				case '"':  out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default:   out.append(c);
			}
		}
		return out.toString();
	}

	public StringBuffer getBefore() {
		return new StringBuffer("<table border=0><tr><td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_CATALOG_VIEW).toString()+"</td></tr></table>\n");
	}
	
	public void doSelect(HttpServletRequest request) throws AustinException {
		// The name and id fields read below are the two names given to fmSelect in getCurrent; ""
		// and -1 are the fallbacks passed for them.
		setRequest(request);
		((CtgViewBean)bean).setCtgViewName(StringUtils.checkString(request.getParameter("sel_user_view_name"), ""));
		((CtgViewBean)bean).setCtgViewId(StringUtils.checkInt(request.getParameter("sel_user_view_id"), -1));        
	}

}
