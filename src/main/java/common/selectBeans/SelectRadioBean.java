package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.util.TwoWayMap;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Radio-button select bean. The options come from a text-to-value map supplied through
 * setTextValueMap.
 */
public class SelectRadioBean extends ISelectBeanAdapter {
  /** Version & copyright information. */
  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68." +
    " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Example Corp.";
  /** Individual file version. */
  private final static String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectRadioBean.java#1 $";
  /** Individual file name. */
  private final static String cvsTagName =
    "$Name$";

    INamed bean = null;
    String sSelectFormName = null;
    String elementName = null;
    String elementValue = null;
    MessageBundle.Map buttonText = null;
    String displayString = null;
    String initialValue = "";
    /**
     * Empty until setTextValueMap is called, so the constructor's lookup always leaves
     * elementValue as "".
     */
    TwoWayMap m_twmTextValueMap = new TwoWayMap();
    
  public SelectRadioBean(AustinContext _ctx, INamed beanIn, String sIdIn)
  {
    setAustinContext(_ctx);
    bean = beanIn;
    prefix = sIdIn;
    displayString = bean.getType();
    // Compared against option values to decide which radio starts checked.
    initialValue = beanIn.getName();
    
    // Lookup text value based on name of catalog property stored
    reCalcElementValue(beanIn.getName());
    
    buttonText = _ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT);
   }
    
  /**
   * Maps a value back to its display text: the first entry reverseGet returns becomes
   * elementValue. No entry gives "".
   */
  private void reCalcElementValue(String sTextValue)
  {
      Object [] oaValAndLocs = m_twmTextValueMap.reverseGet(sTextValue);
      if ( (null != oaValAndLocs) && (oaValAndLocs.length > 0) )
      {
          setElementValue(StringUtils.checkString((String)oaValAndLocs[0],""));
      }
      else
          setElementValue("");
  }
  
  /**
   * Get the HTML text which should be displayed before the currently selected
   * object, if any. It must begin with a <table><tr> and end with a </tr></table>.
   *
   * @return Something like <table>
   * <tr><td>The Foo <b>bar</b:</td><td>baz</td></tr></table>.
   */
  public StringBuffer getBefore() {
      // elementName is recomputed in every entry point so it always follows the current prefix.
      elementName = "tf_"+ prefix;
      
      StringBuffer out = new StringBuffer("<table> <tr>\n");
      out.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN,new Object[] {bean.getType()}) + ".</td>\n");
      out.append("</tr></table>\n");
      
      return out;
  }
  
  /**
   * Get the HTML text which should be displayed after the top-level HTML, if any.
   * It must begin with a <table><tr> and end with a </tr></table>.
   *
   * @return Something like <table>
   * <tr><td>The Foo <b>bar</b:</td><td>baz</td></tr></table>.
   */
  public StringBuffer getAfter() {
      elementName = "tf_"+ prefix;

      StringBuffer out = new StringBuffer("<table><tr>\n");
      
      StringBuffer sBuff = new StringBuffer();
      sBuff.append(displayString.trim());

      out.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALLS,new Object[] {sBuff.toString()}) + ":</td>\n");
      out.append("<td><b>" + elementValue + "</b></td>\n");
      out.append("</tr></table>\n");
      
      return out;
  }
  
  /**
   * Get the HTML text for the select bean itself.  It must begin and end
   * with a <form></form>.
   *
   * @return Something like <form method=...>...</form>
   */
  public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
      String url=this.url;
      String selectBean = getSelectBeanString();

      // Names derive from prefix, e.g. prefix "x" gives form "tf_x_form" and field "tf_x", the
      // parameter doSelect reads.
      sSelectFormName = "tf_"+ prefix + "_form";
      elementName = "tf_"+ prefix;
      
      StringBuffer out=new StringBuffer(5000);
      
      out.append("<table border='0' cellspacing='0' cellpadding='2'>\n");
      out.append("<form method=post name=\"" + sSelectFormName + "\"" + " action=\"" + url + "\" onSubmit=\"return true;\">\n");
      out.append("<input type=hidden name=\"doit\" value=\"" + selectBean + "\">\n");
      out.append("<input type=hidden name=\"sequence\" value=\"" + nextSequence + "\">\n");
      out.append(currentBackLinks.getIntoForm() + "\n");
      
      StringBuffer sBuff = new StringBuffer();
      sBuff.append(displayString.trim());
      
      out.append("<tr><td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_BEAN, new Object[] {sBuff.toString()}) + ":&nbsp;</td>\n");
      // One radio per entry: the key is the shown text and the mapped value is what gets
      // submitted. Order follows the map's keySet.
      for (Iterator it=m_twmTextValueMap.keySet().iterator(); it.hasNext();)
      {
          String key = (String)it.next();
          String val=(String)m_twmTextValueMap.get(key);
          
          StringBuffer sbTemp = new StringBuffer(100);
          // Checked only when the option value equals initialValue exactly.
          sbTemp.append("<td width='18'><input type=radio name='")
            .append(elementName).append("' value=\"")
            .append(val).append("\"")
            .append(initialValue.equals(val) ? " CHECKED" : "")
            .append("></td>");
           
          out.append(sbTemp.toString());
            
          out.append("<td>" + key + "&nbsp;&nbsp;</td>");
      }
   
      out.append("<td>" + UtilBean.getSubmitButton(ctx,buttonText,sSelectFormName,true) + "</td>\n");
      out.append("</form>\n");
      out.append("</table>\n\n");
      
      return out;
  }
  
  /**
   * Set the element value explicitly.
   * @param sValue
   */
  public void setElementValue(String sValue) { this.elementValue = sValue; }
  public String getElementValue() { return elementValue;  }
  
  /**
   * @param buttonText The buttonText to set.
   */
  public void setButtonText(MessageBundle.Map buttonText)
  {
    this.buttonText = buttonText;
  }

  /**
   * Affects only which radio is checked, not elementValue.
   */
  public void setInitialValue(String s) { initialValue = s; }
  
  /**
   * Set a TwoWayMap of Name-Value, e.g. button text-button element values
   * @param map
   */
  public void setTextValueMap(HashMap map) { m_twmTextValueMap = new TwoWayMap(map); reCalcElementValue(bean.getName()); }

  public void doSelect(HttpServletRequest request) throws AustinException
  {
      setRequest(request);

      elementName = "tf_"+ prefix;
      
      // A missing parameter becomes "", which gives an empty elementValue unless some option's
      // value is "".
      String sNewValue = StringUtils.checkString(request.getParameter(elementName),"");
      
      reCalcElementValue(sNewValue);
  }
  
}
