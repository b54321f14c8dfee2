package com.ibm.ccd.content.controls;

import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.element.common.DbContainer;

import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgVerVersion;
import common.gendb.GenCtgVerVersionTable;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.web.webobjects.controls.SelectIdCtrl;

import java.util.ArrayList;
import java.util.Date;

/**
 * Utility class for rending select container boxes
 *
 */
public class CatalogCtrls {

   public static final String copyright = "Licensed Material - "
      + "Property of Example Vendor , 5724-I68. "
      + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Vendor.";

   /**
    * Input control containing the category trees in this company.
    * 
    * @param env
    * @param name
    * @param defaultValue is the id of the category tree that you want to be the default value.
    * 
    * @return a SelectIdCtrl of the category trees.
    */
   public static SelectIdCtrl
      newDropDownCategoryTrees(
         AustinContext env, String name, int defaultValue)
         throws AustinException {

      SelectIdCtrl select = new SelectIdCtrl (env, name);
      select.setId(defaultValue);

      // Lists every category tree of the current company, then keeps only those the user may list.
      DbContainer[] categoryTrees = GenCtgCtrCategoryTreeTable.getByCompany(env,
            env.getCompanyId());
      
      // Filter on Access.
      int objectAction = ObjectActionInfo.Hierarchy__list;
      ArrayList optValuesAL = new ArrayList();
      ArrayList optNamesAL = new ArrayList();
      for(int i=0; i < categoryTrees.length; i++) {
          int ctr_obj_group_id = categoryTrees[i].getObjectGroupId();
          // Access is checked per tree against its object group; with none accessible the
          // drop-down has no options.
          if(env.getSecurityContext().hasAccess(objectAction, ctr_obj_group_id)) {
              optValuesAL.add(Integer.toString(categoryTrees[i].getId()));
              optNamesAL.add(categoryTrees[i].getName());
          }
      }
      // Names and ids are added together in one pass, so index i in both arrays refers to the same
      // tree.
      String[] optionValues = (String[]) optValuesAL.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
      select.setOptions((String[]) optNamesAL.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY), optionValues);
      select.setIdDefaultValue(Checks.CATEGORY_TREE_ID_DEFAULT_VALUE);

      return select;
   }
   
   /**
    * Input control containing the versions of a catalog.
    * 
    * @param env
    * @param name
    * @param objectId
    * @throws AustinException
    */
   public static SelectIdCtrl
   newDropDownVersions(AustinContext      env,
                       String             name,
                       int                objectId)
       throws AustinException {

   SelectIdCtrl select = new SelectIdCtrl (env, name);

   // get the versions
   GenCtgVerVersion[] versions = GenCtgVerVersionTable.getByObjectIdType(env,
           env.getCompanyId(),
           objectId,
           SessionBeanEnum.CTG_ENUM.db); 
   // Synthetic "latest version" entry that is not stored; its id 999999999 lets a submitted
   // selection tell it apart from real version ids.
   GenCtgVerVersion verPseudo = new GenCtgVerVersion(env.getCompanyId(),
                                                 objectId, 
                                                 SessionBeanEnum.CTG_ENUM.db, 
                                                 999999999, 
                                                 CtgVersionEnum.LATEST_VERSION_ENUM.toString(env), 
                                                 CtgVersionEnum.LATEST_VERSION_ENUM.db, 
                                                 new Date());

   // One extra slot in each array for the pseudo version at index 0; real versions shift by one,
   // so version k sits at index k+1.
   String[] optionValues = new String[versions.length+1];
   String[] displayValues = new String[versions.length+1];
   
   //pseudo version is the first one in the list
   displayValues[0] = verPseudo.getName();
   optionValues[0] = Integer.toString(verPseudo.getId());
   for(int i=1; i<=versions.length; i++){
       // i starts at 1, so the i==0 branch never applies and every real version gets " on <date>"
       // in the user's date format.
       displayValues[i] = versions[i-1].getName() + (i==0?"":(" on " + env.getDateContext().formatDateAsUserSpecified(versions[i-1].getDate(), true)));
       optionValues[i] = Integer.toString(versions[i-1].getId());
   }
   
   select.setOptions(displayValues, optionValues);
   
   // Sorting is turned off to keep the pseudo version first and the stored order of versions after
   // it.
   select.setSorted(false);
   return select;
   }
 
   

   /**
    * Input control containing the catalogs in this company.
    * 
    * @param env
    * @param name
    * @throws AustinException
    */
   public static SelectIdCtrl
      newDropDownCatalogs(AustinContext env, String name)
         throws AustinException {
      return newDropDownCatalogs (env, name, Checks.CATALOG_ID_DEFAULT_VALUE);
   }



   /**
    * 
    * Input control containing the catalogs in this company.
    * 
    * @param env the AustinContext
    * @param defaultValue is the catalog ID that is selected in the drop down.
    * 
    * @return a SelectIdCtrl with all catalog names setup
    * 
    * @exception AustinException
    */
   public static SelectIdCtrl newDropDownCatalogs(AustinContext env, String name, int defaultValue)
         throws AustinException {
      
      SelectIdCtrl select = new SelectIdCtrl (env, name);
      select.setId(defaultValue);
      
      String filterStr="";
      
      int objectAction = ObjectActionInfo.Catalog__list; 
      boolean isAdmin =env.getSecurityContext().isAdmin(); 
      // This value is replaced on the next line; only the isAdmin flag still reaches the catalog
      // query.
      filterStr= isAdmin?"isAdmin":"";
      // Comma-separated list of object groups allowing catalog listing; "-1" is used when the list
      // comes back empty.
      filterStr=StringUtils.checkString(DelimitedStringTools.arrayListToDelim(env.getSecurityContext().getObjectGroupsWithObjectAction(objectAction),","),"-1");
      String[][] catalogs = CatalogMgr.getCtgAccessibleByCompany(env, env.getCompanyId(), filterStr,isAdmin);
      String getCtgName=null;
      String getCtgId = null;
      String[] displayValues= new String[catalogs.length];
      String[] optionValues= new String[catalogs.length];
      
      // Each catalog row holds the name in column 1 and the id in column 2.
      for(int i=0;i<catalogs.length; i++){
         getCtgName=catalogs[i][1];
         getCtgId=catalogs[i][2];
         displayValues[i] = getCtgName;
         optionValues[i] = getCtgId;
      }
      
      // Argument order here is ids first, names second, the reverse of the other builders in this
      // class.
      select.setOptions(optionValues, displayValues);
      select.setIdDefaultValue(Checks.CATALOG_ID_DEFAULT_VALUE); 
      return select;
   }
}
