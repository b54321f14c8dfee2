package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.Date;

/**
* This class is used as a bean in the JSP files.
*/
public class DateBean implements INamed
{

    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DateBean.java#1 $";

    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name$";

    /**
     * getName needs m_ctx, which only the three-argument constructor sets.
     */
    AustinContext m_ctx = null;
    Date m_date = null;
    String whichBean;
    String m_type = "";


    public DateBean(){
    }

    /**
    * Constructs a DateBean for the given context and date.
     * @param title pass in a String value that describes this Date Bean; it is
     * only kept when it is not empty.
     */
    public DateBean(AustinContext c, Date d, String title)
    {
            m_ctx = c;
            m_date = d;
            m_type = m_ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString();
            // A null or empty title leaves whichBean null, which getType and getWhichString treat
            // as having no title.
            if (!StringUtils.checkString( title, "").equals("")) whichBean = title;
    }

    public void setType( String s)
    {
            m_type = s;
    }

    /**
     * Appends the title when there is one, e.g. label "Date" with title "start" gives "Date
     * start".
     */
    public String getType()
    {
            // append the title if one was given
            if (whichBean!=null) return m_type + " " + whichBean;

            return m_type;
    }

      /**
     * Returns "_" followed by the title, or "" when no title is set, so that
     * input fields of several date beans on one page get unique names.
     */
    public String getWhichString(){
            // Title "start" gives "_start", so input fields of several date beans on one page get
            // distinct names.
            if (whichBean!=null){
              return "_" + whichBean;
            }
            return "";
    }
    /**
         * Returns the localized date label, the title and the date in the
         * user's date format.
     */
    public String getName()
    {
            // whichBean is only added when a title was given, so without a title the label is
            // followed directly by the date.
            return m_ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString() + " " + (whichBean != null ? whichBean + " " : "") + m_ctx.getDateContext().formatDateAsUserSpecified(m_date, true);
    }

    public void setName( String nameFromOutsideWorld)
    {
          try{
            // Text that cannot be parsed leaves m_date unchanged, and so does a missing context.
            m_date = m_ctx.getDateContext().parseDate(nameFromOutsideWorld);
          }catch(Exception e){
            // there isn't much we can do so just ignore it.
          }
    }

    public void setDate( Date date)
    {
            m_date = date;
    }

    public Date getDate()
    {
            return m_date;
    }
}
