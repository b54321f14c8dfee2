/*
 * Builds the option list for a drop-down that picks an object group, then writes the chosen group
 * back into the wrapped ObjectGroupBean. The constructor that ran decides where getCurrent gets
 * its options: groups mapped to one object type, groups mapped to one role, or every group of the
 * current company. The select form posts sel_obg_name and sel_obg_id, and doSelect reads those
 * fields back to build the new selection. getCurrent sets up the new and edit links from the
 * public show flags, so callers change those flags before rendering.
 */
package common.selectBeans;

import common.austinBeans.ObjectGroupBean;
import common.austinBeans.ObjectTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecObtObjectType;
import common.gendb.GenSecOgmObjectGroupMap;
import common.gendb.GenSecOgmObjectGroupMapTable;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.util.Checks;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class SelectObjectGroup extends DropDownSelectBean
{
  /** Version & copyright information. */
  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68." +
    " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Example Corp.";
  /** Individual file version. */
  private final static String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectObjectGroup.java#1 $";
  /** Individual file name. */
  private final static String cvsTagName =
    "$Name:  $";

  /**
   * When set, getCurrent lists only groups mapped to this object type. It takes precedence over
   * m_iRoleId.
   */
  ObjectTypeBean obtBean; // object type to filter by
  /**
   * Stays -1 unless the role constructor sets it. getCurrent uses the role branch only when no
   * object type is given and this id passes Checks.isRoleIdValid.
   */
  int m_iRoleId = -1;
  
  /**
   * Even when true, the new link appears only if the user also has modify roles access.
   */
  public boolean m_bShowNew = true;
  public boolean m_bShowEdit = true;

  /**
   * With neither an object type nor a role, getCurrent lists every group of the company.
   */
  public SelectObjectGroup(AustinContext ctxIn, ObjectGroupBean obgBean)
  throws AustinException
  {
    super(ctxIn,obgBean);
    prefix="obg";
  }

  public SelectObjectGroup(AustinContext ctxIn, ObjectGroupBean obgBean, ObjectTypeBean obtBeanIn)
  throws AustinException
  {
      super(ctxIn, obgBean);
      obtBean = obtBeanIn;
      prefix = "obg";
  }
  
  public SelectObjectGroup(AustinContext ctxIn, ObjectGroupBean obgBean, int iRole)
  throws AustinException
  {
      super(ctxIn, obgBean);
      m_iRoleId = iRole;
      prefix = "obg";
  }
  
  public StringBuffer getCurrent(HttpServletRequest request)
  throws AustinException
  {
    // These field names must match the request parameters that doSelect reads back.
    fmSelect=new FormMapping(url,getSelectBeanString(),
    nextSequence,new String[]{"sel_obg_name","sel_obg_id"});
  
    // Both links are cleared on each render, so a flag turned off since the last call drops its
    // link.
    fmNew = null;
    fmEdit = null;
    if (m_bShowEdit)
    {
        fmEdit=new FormMapping(Tools.getURL(ctx,
            ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP),
          "edit",1,new String[]{"","obg_id"});
    }
    
    // Only show "new" link if the user has access to modify roles
    boolean can_modify_roles = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
    if (m_bShowNew && can_modify_roles)
    {
      fmNew=new FormMapping(Tools.getURL(ctx,
          ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP),
        "new",1,null);
    }

    int companyId = ctx.getCompanyId();

    try
    {
        GenSecOgmObjectGroupMap[] ogmRecords = new GenSecOgmObjectGroupMap[0];
        int iObjectTypeId = -1;
        int iRoleId = -1;
        int prevId = -1;
        HashMap map = new HashMap();
        
        // If a specific object type, grab just the object groups for those types
        if (null != obtBean)
        {
            GenSecObtObjectType obt = obtBean.getBean();
            int id = obt.getId();
            
            // If the object type id fails the check, the list instead uses the mappings of every
            // object type in the company.
            if (Checks.isObjectTypeIdValid(id))
                ogmRecords = GenSecOgmObjectGroupMapTable.getByObjectTypeId(ctx, companyId, id);
            else
                ogmRecords = GenSecOgmObjectGroupMapTable.getAll(ctx, companyId);
            
            for (int i=0; i < ogmRecords.length; i++)
            {
                // Despite its name, iObjectTypeId holds the object group id of each mapping
                // record.
                iObjectTypeId = ogmRecords[i].getObjectGroupId();
                prevId = -1;
                if (i > 0)
                    prevId = ogmRecords[i-1].getObjectGroupId();
                
                // A record is skipped only when its group id matches the one just before it. For
                // ids 5, 5, 7, groups 5 and 7 are each loaded once. Repeats that are not next to
                // each other are loaded again, but map.put is keyed by name, so they still end up
                // as one entry.
                if (iObjectTypeId != prevId)
                {
                    GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getById(ctx, iObjectTypeId);
                    boolean bAccess = true;
                    
                    // Only list groups the user may list for the given object type
                    if (id==ObjectTypeInfo.Catalog)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__list,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.Hierarchy)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__list,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.Selection)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__list,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.Import)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Import__list,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.DocStore)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__view_files,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.Workflow)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Workflow__list,iObjectTypeId);
                    }
                    else if (id==ObjectTypeInfo.CollaborationArea)
                    {
                        bAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.CollaborationArea__list,iObjectTypeId);
                    }
                    
                    // Groups that do not load by id are dropped. Because the map is keyed by name,
                    // two groups with the same name keep only the one put last.
                    if ( (null != obg ) && (bAccess ))
                    {
                        map.put(obg.getName(), iObjectTypeId+"");
                    }
                }
                
            }
        }
        else if (Checks.isRoleIdValid(m_iRoleId))
        {
            GenSecOrmObjectGroupRoleMap[] roleMappings = new GenSecOrmObjectGroupRoleMap[0];
            GenSecOrmObjectGroupRoleMap[] byRole = GenSecOrmObjectGroupRoleMapTable.getByRole(ctx, companyId, m_iRoleId);            
            for (int i=0; i < byRole.length; i++)
            {
                // iRoleId holds the group id of each role mapping, not a role id. Adjacent
                // duplicates are skipped the same way as in the object type branch.
                iRoleId = byRole[i].getObjectGroupId();
                prevId = -1;
                if (i > 0)
                    prevId = byRole[i-1].getObjectGroupId();
                
                if (iRoleId != prevId)
                {
                    GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getById(ctx, iRoleId);
                    if (null != obg)
                    {
                        map.put(obg.getName(), iRoleId+"");
                    }
                }
            }
        }
        else
        {
            // Get all the object groups
            GenSecObgObjectGroup[] all = GenSecObgObjectGroupTable.getAll(ctx, companyId);
            
            int id = -1;
            for (int i=0; i < all.length; i++)
            {
                // The same adjacent-duplicate check runs here on the group ids of the full table.
                id = all[i].getId();
                prevId = -1;
                if (i > 0)
                    prevId = all[i-1].getId();
                if (id != prevId)
                    map.put(all[i].getName(), id+"");
            }
        }
        
        // Convert our hashmap to our traditional arrays
        int iIndex = 0;
        // HashMap iteration order decides the option order, so options are neither sorted nor in
        // table order.
        int iNum = map.size();
        if (iNum != 0)
        {
            selectTxts = new String[iNum];
            selectValues = new String[iNum];
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext())
            {
                selectTxts[iIndex] = (String) iter.next();
                selectValues[iIndex] = (String) map.get(selectTxts[iIndex]);
                iIndex++;
            }
        }
        else
        {
            // No groups found: fall back to the default object group
            GenSecObgObjectGroup defaultObjectGroup = ctx.getSecurityContext().getDefaultObjectGroup();
            // If the default group is also null, selectTxts and selectValues keep whatever they
            // held before.
            if (null != defaultObjectGroup)
            {
                selectTxts = new String[1];
                selectValues = new String[1];
                selectTxts[0] = defaultObjectGroup.getName();
                selectValues[0] = "" + defaultObjectGroup.getId();
            }
        }
        // The bean's current group id marks the preselected option. It is set even when the
        // fallback branch supplied the list.
        initialValue = ((ObjectGroupBean)bean).getBean().getId()+"";
    }
    catch(Exception e)
    {
    }
  
    // This runs even if the lookup above threw, because those exceptions are caught and discarded.
    // The base class then renders with whatever arrays were set.
    return super.getCurrent(request);
  }
  
  public void doSelect(HttpServletRequest request)
  throws AustinException
  {
    setRequest(request);
    // The group is built only from the posted id and name and is not reloaded from the table, so
    // its other fields stay at their defaults.
    GenSecObgObjectGroup obg = new GenSecObgObjectGroup();
    // A missing or non-numeric sel_obg_id makes parseInt throw NumberFormatException.
    obg.setId(Integer.parseInt(request.getParameter("sel_obg_id")));
    obg.setName(request.getParameter("sel_obg_name"));
    ((ObjectGroupBean)bean).setBean(obg);
    ((ObjectGroupBean)bean).setName(obg.getName());
  }
}
