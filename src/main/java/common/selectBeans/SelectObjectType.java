/*
 * Builds a drop-down of object types and writes the picked type back into the wrapped
 * ObjectTypeBean. getCurrent walks the ids from ObjectTypeInfo and keeps those found in one of two
 * fixed static sets. Each kept type is labelled with a localized name where a message exists. The
 * form posts sel_obt_name and sel_obt_id, which doSelect reads.
 */
package common.selectBeans;

import common.austinBeans.ObjectTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecObtObjectType;
import common.locale.ResourceList;
import common.security.ObjectTypeInfo;
import common.util.Const;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

public class SelectObjectType extends DropDownSelectBean
{
  /** Version & copyright information. */
  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68." +
    " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public boolean m_bShowNew = true;
  public boolean m_bShowEdit = true;
  public final static int ALL_ID = -3;
  
  private boolean m_bShowCategoryTreeType = false;
  private boolean m_bShowAll = true;
  /**
   * Both sets are shared by all instances and filled once in the static block; getCurrent only
   * reads them. The full set adds Selection, Workflow and CollaborationArea to the Catalog and
   * Hierarchy of the basic set.
   */
  private static HashSet m_hsCurrentObjectTypes = new HashSet();
  private static HashSet m_hsCurrentObjectTypesBasic = new HashSet();
  static
  {
      m_hsCurrentObjectTypesBasic.add(new Integer(ObjectTypeInfo.Catalog));
      m_hsCurrentObjectTypesBasic.add(new Integer(ObjectTypeInfo.Hierarchy));
      
      
      m_hsCurrentObjectTypes.add(new Integer(ObjectTypeInfo.Catalog));
      m_hsCurrentObjectTypes.add(new Integer(ObjectTypeInfo.Hierarchy));
      m_hsCurrentObjectTypes.add(new Integer(ObjectTypeInfo.Selection));
      m_hsCurrentObjectTypes.add(new Integer(ObjectTypeInfo.Workflow));
      m_hsCurrentObjectTypes.add(new Integer(ObjectTypeInfo.CollaborationArea));
  }
  
  /**
   * bShowAll picks the full set of types over the basic Catalog and Hierarchy pair.
   */
  public SelectObjectType(AustinContext ctxIn, ObjectTypeBean obtBean, boolean bShowAll, boolean bShowCategoryTreeType)
  throws AustinException
  {
      this(ctxIn, obtBean);
      m_bShowCategoryTreeType = bShowCategoryTreeType;
      m_bShowAll = bShowAll;
  }
  
  /**
   * This constructor keeps the default, which is the full set of types.
   */
  public SelectObjectType(AustinContext ctxIn, ObjectTypeBean obtBean)
  throws AustinException
  {
    super(ctxIn,obtBean);
    prefix="obt";
  }

  public StringBuffer getCurrent(HttpServletRequest request)
  throws AustinException
  {
    fmSelect=new FormMapping(url,getSelectBeanString(),
    nextSequence,new String[]{"sel_obt_name","sel_obt_id"});
  
    // Both links are always null, so this drop-down never offers new or edit.
    fmNew=null;
    fmEdit=null;
    
    try
    {
        
        ArrayList idList = ObjectTypeInfo.getObjectTypeIds();
        // With no id list, selectTxts, selectValues and initialValue keep their earlier values.
        if (null != idList)
        { // check idList
            
            ArrayList nameList = new ArrayList();
            ArrayList valList = new ArrayList();
            String filteredName = "";
            for (int i=0; i < idList.size(); i++)
            {
                int iObjTypeId = ((Integer)idList.get(i)).intValue();
                // Membership is decided by the list element's Integer value, so the same id
                // matches whichever Integer instance holds it.
                if ((m_bShowAll ? m_hsCurrentObjectTypes : m_hsCurrentObjectTypesBasic).contains(idList.get(i)))
                {
                    GenSecObtObjectType obt = ObjectTypeInfo.getObjectType(iObjTypeId);
                    if (null != obt)
                    { // check obt
                       
                        filteredName = "";                                                                    
                        try
                        {
                            // For a type named Catalog the key becomes OBJECT_TYPES_INFO_CATALOG.
                            // If resolving the key or its message throws, the raw type name is
                            // shown instead.
                            String sTranIdKey = "OBJECT_TYPES_INFO_"+obt.getName().toUpperCase();                        
                            String sMessage = ctx.getMessage(ResourceList.getId(sTranIdKey)).toString();
                            filteredName = sMessage;
                        }
                        catch (Exception e) 
                        {
                            filteredName = obt.getName();
                        }
                                          
                        nameList.add(filteredName);
                        valList.add(iObjTypeId+"");
                    } // check obt
                }
            } // for i=0 i...

            
            // Options keep the order of the id list. If no type passes the filter, both arrays
            // have zero length.
            selectTxts = (String[])nameList.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
            selectValues = (String[])valList.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
            initialValue = ((ObjectTypeBean)bean).getBean().getId()+"";
            
        } // check idList
    }
    catch(Exception e)
    {
    }
    return super.getCurrent(request);
  }
  
  public void doSelect(HttpServletRequest request)
  throws AustinException
  {
    setRequest(request);
    GenSecObtObjectType obt = new GenSecObtObjectType();
    // A missing or non-numeric sel_obt_id makes parseInt throw NumberFormatException.
    obt.setId(Integer.parseInt(request.getParameter("sel_obt_id")));
    obt.setName(request.getParameter("sel_obt_name"));
    ((ObjectTypeBean)bean).setBean(obt);
    ((ObjectTypeBean)bean).setName(obt.getName());
  }
}
