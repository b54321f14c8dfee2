package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

/** 
 * <b> Theory of operation : </b>
 * This is a base class for select beans that deal with names of items within
 * other items . It has a bean for which the method getName() can be invoked .
 * It gives the name of the bean and provides default descriptions  .
 * 
 * 
 * */
public abstract class SelectNamedBean extends ISelectBeanAdapter {
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectNamedBean.java#1 $";		
	private static final String cvsTagName="$Name$";		
	
	INamed bean=null;
	private String m_altSelect=null;
	private String m_altEdit=null;
	private String m_altNew=null;
	private String m_altView=null;
	private String m_altSkip=null;
	private String dispname=null;

	
	/**
	 * @param context The current context , giving access to messages , database , logging, etc 
	 * @param b the bean that will be invoked to retrieve the current names
	 */
	public SelectNamedBean(AustinContext context,INamed b) {
		super();
		bean=b;
		setAustinContext(context);
	}
	
	/**
	 * name, when not null, replaces bean.getType() in the before and after texts.
	 */
	public SelectNamedBean(AustinContext context,INamed b,String name) {
		super();
		bean=b;
		setAustinContext(context);
		dispname=name;
	}

 

	public String getAltEdit() {
		// Computed once and cached; a later setBean does not refresh it unless setAltEdit(null) is
		// called first.
		if (m_altEdit == null) {
			String type="";
			if(bean!=null) {
				type=bean.getType();
			} else {
				type=ctx.getMessage(ResourceList.SELECTBEANS_INFO_NOTHING_SELECTED).toString();
			}
                        m_altEdit= ctx.getMessage(ResourceList.SELECTBEANS_INFO_EDIT_SELECTED, new Object[] {type}).toString();
		}
		return m_altEdit;
	}

	public String getAltNew() {
		// Cached like the other alt texts; with no bean the type is shown as the NONE message in
		// square brackets.
		if (m_altNew == null) {
                        m_altNew= ctx.getMessage(ResourceList.SELECTBEANS_INFO_CREATE_NEW).toString() + ((bean != null) ? bean.getType() : "[" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE).toString() + "]");
		}
		return m_altNew;
	}
	
	public String getAltSelect() {
		if (m_altSelect == null) {
                        m_altSelect =  ctx.getMessage(ResourceList.SELECTBEANS_INFO_LOW_SELECT).toString() + ((bean != null) ? bean.getType() : "[" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE).toString() + "]");
		}
		return m_altSelect;
	}

	/**
	 * Never derived; stays null until setAltSkip is called.
	 */
	public String getAltSkip() {
		return m_altSkip;
	}

	public String getAltView() {
		if (m_altView == null) {
                        m_altView =  ctx.getMessage(ResourceList.SELECTBEANS_INFO_VIEW_SELECTED).toString() + ((bean != null) ?  bean.getType() : "[" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE).toString() + "]");
		}
		return m_altView;
	}

	public StringBuffer getBefore() {
		if (dispname ==null) {
			// Throws NullPointerException when no display name was given and bean is null; unlike
			// the alt getters this path has no null fallback.
			return new StringBuffer("<table border=0><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN, new Object[] { bean.getType() }).toString()+"</td></tr></table>\n"); 
		}else {
			return new StringBuffer("<table border=0><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN, new Object[] { dispname }).toString()+"</td></tr></table>\n"); 
		}
	}

	public StringBuffer getAfter() {
		return getAfter(true);
	}

	/**
	 * hasChoosen false shows the none-selected text and never reads bean.getName().
	 */
	public StringBuffer getAfter(boolean hasChoosen) {
		if(hasChoosen) {
			if (dispname ==null) {
				// Only the bean name is escaped; the type or display name and the message text go
				// into the HTML as they are. The closing </b> expects the message to open the bold
				// tag.
				return new StringBuffer("<table><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALL, new Object[] { bean.getType(),escapeHtml(bean.getName())}).toString()+"</b>.</td></tr></table>\n"); 
			}else {
				return new StringBuffer("<table><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALL, new Object[] { dispname,escapeHtml(bean.getName())}).toString()+"</b>.</td></tr></table>\n"); 
			}
		} else {
			if (dispname ==null) {
				// The message here takes one argument only, and the closing bold text is appended
				// here instead of coming from the message.
				return new StringBuffer("<table><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALLS, new Object[] { bean.getType()}).toString()+": <b>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE_SELECTED).toString()+"</b>.</td></tr></table>\n"); 
			}else {
				return new StringBuffer("<table><tr><td>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALLS, new Object[] { dispname }).toString()+": <b>"+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE_SELECTED).toString()+"</b>.</td></tr></table>\n"); 
			}
		} 
	}
	/**
	 * @param bean The named bean to be used to retrieve the actual data 
	 */
	public void setBean(INamed bean) {
		this.bean = bean;
	}

	public void setAltSelect(String string) {
		m_altSelect = string;
	}

	public void setAltEdit(String string) {
		m_altEdit = string;
	}

	public void setAltNew(String string) {
		m_altNew = string;
	}

	public void setAltView(String string) {
		m_altView = string;
	}

	public void setAltSkip(String string) {
		m_altSkip = string;
	}

	
	abstract public StringBuffer getCurrent(HttpServletRequest request) throws AustinException;

	/**
	 * Encodes the five HTML-special characters so a bean name cannot inject markup into the table
	 * cell; null passes through as null. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
