package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgDsdDataSourceDetails;
import common.gendb.GenCtgDsdDataSourceDetailsTable;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.Checks;
import common.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

/**
* This class has the generic information about the DataSource.
* This class is used in jsp as a bean.
*
* INamed interface is implemented by this class , this interface forces a class 
* to have few methods which helps in sorting/merging/etc. This interface has 
* only 2 methods getName() and getType(). Objects of this class can also 
* be displayed in <select> block using the SelectBeansList tool. For this the 
* object has to implement INamed interface.
*/
public class DataSourceBean implements INamed
{
    private static Logger logger = Logger.getLogger(DataSourceBean.class.getName());

    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
     * After invalidate() eff_comp_id is -1 and ctx is null. Methods that use ctx, such as the
     * dropdowns, getById, update and insert, need init() or the two-argument constructor first.
     */
    int eff_comp_id;
    AustinContext ctx;
    /**
     * Holds every property of the data source, keyed by its db name. set() stores null as "", but
     * setAll() copies values as given. Every entry in this map is written to the details table by
     * update() and insert().
     */
    private HashMap hm_namesAndValues = new HashMap();
    
    /**
    * Methods for INamed interface
    * getType and getName methods are implemented. getName() returns the
    * display name of the data source type.
    */ 
    private String type;
    public void setType(String s)
    {
            type = s;
    }
    public String getType()
    {
            return type;
    }
    public String getName()
    {
            // Returns "" when no source type is stored. Otherwise it returns the localized name of
            // the type, which needs ctx.
            if (this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db) != null)
            {
                    return DataSourceTypeEnum.getEnumFromDbName(this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db)).toString(ctx);
            }
            else
            {
                    return "";
            }
    }

    /**
    * Data source id.
    */ 
    public int sourceId;
    
    /**
    * "true" once an existing data source has been loaded through getById(),
    * "false" after invalidate().
    */
    public String edit;
    
    /**
    * Constructs an empty DataSourceBean.
    * It sets eff_comp_id to -1 and ctx to null. Next it clears the Hashmap and
    * edit is set to false. Data source id is reset as well.
    */
    public DataSourceBean()
    {
            // type stays null here, because only the two-argument constructor sets it.
            invalidate();
    }

    /**
    * Constructs an DataSourceBean with given context and entity id.
    */
    public DataSourceBean(AustinContext ctx, int effectiveCompanyId)
    {
            // type is set before init(), and invalidate() leaves type alone, so the label
            // survives.
            this.type = ctx.getMessage(ResourceList.SELECTBEANS_INFO_DATA_SOURCE).toString();
            init(ctx, effectiveCompanyId);
    }

    /**
    * Initializes with the given context and entity id.
    */
    public void init(AustinContext ctx, int effectiveCompanyId)
    {
            // Clears first, so a reused bean drops the properties and id of the source it held
            // before. Clearing after the assignments would null the new ctx again.
            invalidate();
            this.ctx = ctx;
            eff_comp_id = effectiveCompanyId;
    }

    /**
    * It sets eff_comp_id to -1 and ctx to null. Next it clears the Hashmap and
    * edit is set to false. Data source id is reset as well.
    */
    public void invalidate()
    {
            eff_comp_id = -1;
            ctx = null;
            hm_namesAndValues.clear();
            edit = "false";
            // The id is reset to whatever Checks.checkDataSourceId returns for null.
            this.sourceId = Checks.checkDataSourceId(null);
    }

    /**
    * Checks whether the hashmap holds any values.
    * @return false if hashmap is empty, true else.
    */
    public boolean isValid()
    {
            // The bean counts as valid once any property is stored, even if that is only the
            // source id set by getById.
            if (hm_namesAndValues.size() == 0)
            {
                    return false;
            }
            else
            {
                    return true;
            }
    }

    /** 
        * Gets an HTML snippet for the Data Source Type dropdown.
    * Uses the db names and string values of DataSourceTypeEnum; the current
    * source type is preselected.
    * @return The HTML of the dropdown.
    */
    public String dataSourceTypeDD()
    {
            // Values are db names and labels are localized text; the two arrays are paired by
            // index, so their order must match.
            String[] values = DataSourceTypeEnum.dbNames;
            String[] labels = DataSourceTypeEnum.getStrValues(ctx);

            return UtilBean.dropDown(ctx, "i_sourceType", values, labels, 
                                                                this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db), "");
    }

    /**
        * Gets an HTML snippet for the Type of Server dropdown.
    * Values and labels are both the localized server type names.
    * @return The HTML of the dropdown.
    */
    public String typeOfServerDD()
    {
            // Values and keys are the same localized names. The posted value is therefore the
            // label in the user's language, and the stored server type only preselects an option
            // when it matches a label in the current locale.
            String[] values = {    ctx.getMessage(ResourceList.DATASOURCE_INFO_ORACLE, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_INFORMIX, null), 
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_SYBASE, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_IBM, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_MICROSOFT, null), 
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_POSTGRES, null)};

            String[] keys = {    ctx.getMessage(ResourceList.DATASOURCE_INFO_ORACLE, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_INFORMIX, null), 
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_SYBASE, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_IBM, null),
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_MICROSOFT, null), 
                                                ctx.getMessage(ResourceList.DATASOURCE_INFO_POSTGRES, null)};

            return     UtilBean.dropDown(ctx, "i_server_type", values, keys, 
                                                                this.get(DataSourceEnum.DB_SERVER_TYPE_ENUM.db), "");
    }

    /**
        * Gets an HTML snippet for the Use Default Port Button.
    * @return The HTML code of the button.
    */
    public String defaultPortBTN()
    {
            // The click runs set_default_port(), which the page must define, and returns false, so
            // the form is not submitted.
            return UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.AUSTINBEANS_MAP_USE_DEFAULT_PORT), 
                                                "onclick='set_default_port(); return false'", true);
    }

    /** 
        * Gets the go action.
    * @return The string "" always.
    */
    public String getGoAction()
    {
            return "";
    }

    /** 
        * Gets some JavaScript for submitting the GO action.
    * @return The JavaScript HTML
    */
    public String getGoJS()
    {
            String ret = "<script language=\"JavaScript\">\n";
            
            // A source type must be stored; a null type throws NullPointerException in the
            // comparisons below.
            String source_type = this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);

            if (source_type.equals(DataSourceTypeEnum.PULL_FTP_ENUM.db)
                    || source_type.equals(DataSourceTypeEnum.PULL_DB_ENUM.db)
                    || source_type.equals(DataSourceTypeEnum.PUSH_WWW_ENUM.db)
                    || source_type.equals(DataSourceTypeEnum.DOC_STORE_ENUM.db))
            {
                    // goAction is only defined for the listed types. The source type is posted as
                    // "instruction", and the form is submitted only if its own onsubmit check
                    // returns true.
                    ret += "function goAction() {\n" 
                            + "   var f = document.go_action_form;\n"
                            + "   f.instruction.value = \"" + source_type + "\";\n"
                            + "   if (f.onsubmit())\n" 
                            + "      f.submit();\n" 
                            + "}\n";
            }

            ret += "</script>\n";
            return ret;
    }

    /**
        * Gets an HTML snippet containing an image for a particular data source type.
        * Icons exist for Pull from FTP, Pull from DataBase, Push via URL,
        * Document Store and Staging Area.
    * @param ctx The context for the instance.
        * @param sourceType The type of the source (String)
        * @return an HTML string containing the image, or "" for any other type.
    */
    public static String getTypeIconHTML( AustinContext ctx, String sourceType)
    {
            // sourceType must not be null. Any type not listed below gets "".
            String icon = "";

            if (sourceType.equals(DataSourceTypeEnum.PULL_FTP_ENUM.db))
            {
                    icon = ctx.getImage(ResourceList.CATALOG_IMAGE_PULL_FTP).toString(-1, -1, "absmiddle");
            }
            else if (sourceType.equals(DataSourceTypeEnum.PULL_DB_ENUM.db))
            {
                    icon = ctx.getImage(ResourceList.CATALOG_IMAGE_PULL_DB).toString(-1, -1, "absmiddle");
            }
            else if (sourceType.equals(DataSourceTypeEnum.PUSH_WWW_ENUM.db))
            {
                    icon = ctx.getImage(ResourceList.CATALOG_IMAGE_PUSH_WWW).toString(-1, -1, "absmiddle");
            }
            else if (sourceType.equals(DataSourceTypeEnum.DOC_STORE_ENUM.db))
            {
                    // Document Store uses the push FTP image.
                    icon = ctx.getImage(ResourceList.CATALOG_IMAGE_PUSH_FTP).toString(-1, -1, "absmiddle");
            }
            else if (sourceType.equals(DataSourceTypeEnum.STAGING_AREA_ENUM.db))
            {
                    icon = ctx.getImage(ResourceList.CATALOG_IMAGE_PULL_STAGING_AREA).toString(-1, -1, "absmiddle");
            }

            return icon;
    }

    /** 
        * Gets an HTML snippet containing a string displayed in a table and also also containing the image 
    * for the source.
        * @return an HTML string containing the string depending on the type of the source.
    */
    public String getDisplayString()
    {
            // checkString turns a missing type into "", so the comparisons and icon lookup below
            // work on a bean without a type.
            String sourceType = StringUtils.checkString(this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db), "");

            // Staging area rows show the icon and name without the edit link.
            if (DataSourceTypeEnum.STAGING_AREA_ENUM.db.equals(sourceType))
            {
                    return  "<table border=0><tr><td>" 
                            + getTypeIconHTML(ctx, sourceType)
                            + "</td><td nowrap>"
                            + escapeHtml(this.get(DataSourceEnum.SOURCE_NAME_ENUM.db))
                            + "</td></tr></table>";
            }

            
            // Both the icon and the name link to chk_data_source_form with this sourceId, so the
            // page must also include getDataSourceJS() and getDataSourceForm(). The handler
            // returns false, so the empty href does not navigate.
            String control0 = "&nbsp;<a href='' onClick='chk_data_source_form(\""+ sourceId +"\"); return false;'>";
            return  "<table border=0><tr><td>" 
                    + control0 + getTypeIconHTML(ctx, sourceType) + "</a></td><td nowrap>"
                    + control0 + escapeHtml(this.get(DataSourceEnum.SOURCE_NAME_ENUM.db)) + "</a></td></tr></table>";
    }

    /**
    * Encodes the HTML special characters of a plain text value.
    * @param s The text, may be null.
    * @return The encoded text, or "null" for a null value.
    */
    private static String escapeHtml(String s)
    {
            // A null value gives "null", the same text string concatenation would give.
            if (s == null)
            {
                    return "null";
            }
            // Each special character is replaced by its entity, e.g. a<b & 'c' becomes a&lt;b
            // &amp; &#39;c&#39;.
            StringBuffer sb = new StringBuffer(s.length());
            for (int i = 0; i < s.length(); i++)
            {
                    char c = s.charAt(i);
                    switch (c)
                    {
                            case '&': sb.append("&amp;"); break;
                            case '<': sb.append("&lt;"); break;
                            case '>': sb.append("&gt;"); break;
                            case '"': sb.append("&quot;"); break;
                            case '\'': sb.append("&#39;"); break;
                            default: sb.append(c);
                    }
            }
            return sb.toString();
    }

    /** 
        * Returns the HTML of the hidden form used to edit a data source.
    * @param ctx AustinContext instance
    * @param back_link The BackLink instance 
    * @return The HTML snippet of the form.
    */
    public static String getDataSourceForm( AustinContext ctx, BackLink back_link)
    {
            StringBuffer sb = new StringBuffer("");
            sb.append("<form method=\"post\" name=data_source_form action=\"" 
                                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE) + "\">\n");

            // These hidden fields are empty until chk_data_source_form fills them, so their names
            // must match the script.
            sb.append("<input type=hidden name=doit value=''>\n");
            sb.append("<input type=hidden name=source_id value=''>\n");
            sb.append("<input type=hidden name=sequence value=''>\n");
            // The back link fields ride along, so the create page can return to the page that
            // opened it.
            sb.append(back_link.getIntoForm());
            sb.append("</form>\n");
            return sb.toString();
    }

    /** 
        * Returns the JavaScript that submits the data source edit form.
    * @return The HTML snippet of the script.
    */
    public static String getDataSourceJS()
    {
            String ret = "<script language=\"JavaScript\">\n";
            // The edit request always carries doit "edit_source" and sequence "4". The field names
            // must match those in getDataSourceForm.
            ret += "function chk_data_source_form(source_id) {\n" 
                            + "   var f = document.data_source_form;\n"
                            + "   f.source_id.value = source_id;\n"
                            + "   f.doit.value = \"edit_source\";\n"
                            + "   f.sequence.value = \"4\";\n"
                            + "   f.submit();\n"
                            + "   return true;\n"
                            + "}\n";

            ret += "</script>\n";
            return ret;
    }

    ///////////////////////////////////////
    // PROPERTIES
    public void set( String name, String value)
    {
            // null is stored as "", so get() returns null only for a key that was never set.
            hm_namesAndValues.put(name, StringUtils.checkString(value, ""));
    }

    public void setAll(HashMap hm)
    {
            // putAll replaces existing keys and skips the null-to-"" conversion that set()
            // applies.
            hm_namesAndValues.putAll(hm);
    }

    /**
    * Gets value from the hashmap given the key name.
    * @param name The key to the value.
    * @return The value corresponding to the key.
    */
    public String get( String name)
    {
            // Returns null for a key never set. The cast fails if setAll stored a value that is
            // not a String.
            return (String) hm_namesAndValues.get(name);
    }

    /**
    * Gets value from the db and puts it in the hashmap given the data source id.
    * @param source_id Data source id, which is unique
    */
    public void getById(int source_id) throws AustinException
    {
            // edit becomes "true" before any read, so it stays "true" even if the lookup below
            // throws.
            this.edit = "true";
            
            // store the source_id in the hashmap
            this.set(DataSourceEnum.SOURCE_ID_ENUM.db, Integer.toString(source_id));

            // get the value of the source name, source type from generic datasource table
            // note that local details will be obtained later
            GenCtgDsoDataSource cdods = GenCtgDsoDataSourceTable.getById(this.ctx, source_id);
            if (cdods != null)
            {
                    // store the source name and type in the dataSourceBean hashmap
                    this.set(DataSourceEnum.SOURCE_NAME_ENUM.db, cdods.getName());
                    // The protocol id is what this bean stores as the source type.
                    this.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, cdods.getProtocolId());
            }

            // put all the local details in the hashmap
            GenCtgDsdDataSourceDetails[] cddds = GenCtgDsdDataSourceDetailsTable.getByDatasource(ctx, source_id);

            // Detail rows are added after name and type, so a detail with the same key overwrites
            // them. The map is not cleared first, so keys from an earlier load remain unless
            // invalidate() or init() ran.
            for (int count = 0; count < cddds.length; count++)
            {
                    this.set(cddds[count].getName(), cddds[count].getValue());
            }
            
            // update sourceId
            this.sourceId = source_id;
    }

    /**
    * Update the generic and local details of data source in the db.
    * @throws AustinException Any error while updating to the db.
    */
    public void update() throws AustinException
    {
          // update OR insert
          // if the data source already exists it is updated, otherwise it is inserted.

          // FIRST, we will see if the data source is currently in the database already.
          GenCtgDsoDataSource datasource = GenCtgDsoDataSourceTable.getById(this.ctx, this.sourceId);
          
          // The row is looked up by sourceId. If it is missing, insert() allocates a new id from
          // the sequence instead of reusing sourceId.
          if (datasource != null)
          {
            // found this data source in the database.  we need to update it now.
            
            // now get ctx.getDBContext() and do the appropriate update
                  try
                  {
                            // update the dso

                    // using transaction to make sure the data is updated in database properly
                    ctx.getDBContext().useTransaction();

                                    // Name and type come from the map; the dso row is updated
                                    // before the details are rewritten.
                                    datasource.setName(this.get(DataSourceEnum.SOURCE_NAME_ENUM.db));
                        datasource.setProtocolId(this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db));
                        datasource.setCompanyId(this.eff_comp_id);

                        // update dso table
                        GenCtgDsoDataSourceTable.update(this.ctx, datasource);
                        // All detail rows are deleted and every map entry is inserted again,
                        // including the id, name and type keys. A key removed from the map
                        // therefore disappears from the db.
                        Iterator it = this.hm_namesAndValues.keySet().iterator();
                                    
                        // temporary key value pair
                        String key = "";
                        String value = "";

                            //delete old entries
                        GenCtgDsdDataSourceDetailsTable.delByDatasource(ctx, this.sourceId);

                        while (it.hasNext())
                        {
                                key = (String) it.next();
                                value = this.get(key);

                                // store all the values that we have in the data source bean
                                // to the dsd (details) table
                                GenCtgDsdDataSourceDetails details = new GenCtgDsdDataSourceDetails(this.sourceId, this.eff_comp_id, key, value);
                                GenCtgDsdDataSourceDetailsTable.insert(ctx, details);
                        }

                        // try committing the transaction
                        ctx.getDBContext().commit();
                  }
                  catch (Exception e)
                  {
                            // if error, rollback
                        ctx.getDBContext().rollback();
                        logger.warn("Error updating data source (" + this.sourceId + ").");
                        throw new AustinException("Error updating data source (" + this.sourceId + ").");
                  }
          }
          else
          {
            // not found, need to insert!
            logger.warn("Since (" + this.sourceId + ") didn't exist, we added it rather than updating it.");
            this.insert();
          }
    }

    /**
        * Deletes the datasource given a sourceId from the generic and local details table.
    * @param ctx The AustinInstance (context) of the session.
        * @param sourceid The data source id.
    * @return True if any detail rows were deleted, false else.
    */
    public static boolean deleteById(AustinContext ctx, int sourceid) throws AustinException
    {
        // using transaction to make sure the data is updated in database properly
        ctx.getDBContext().useTransaction();
        // re counts detail rows only, so false means no details were removed, not that nothing was
        // deleted.
        int re = 0;

        try
        {
            // Both deletes run in one transaction, so a failure rolls back the dso row as well.
            GenCtgDsoDataSourceTable.delById( ctx, sourceid);
            re = GenCtgDsdDataSourceDetailsTable.delByDatasource( ctx, sourceid);
            // try committing the transaction
            ctx.getDBContext().commit();
        }
        catch( Exception e)
        {
                ctx.getDBContext().rollback();
                throw new AustinException(ctx.getMessage(ResourceList.DATASOURCE_ERROR_DELETE_FAILURE, new Object[] {sourceid+""}));
        }

        if (re > 0)
        {
                return true;
        }
        else
        {
                return false;
        }
    }

    /**
     * Inserts the source as a new row under a fresh sequence id, writes every map entry as a
     * detail row, and returns that id; sourceId is left unchanged. The name must be unused for
     * this company, or a duplicate-name error is thrown.
     */
    public int insert() throws AustinException
    {
            // using transaction to make sure the data is updated in database properly
            ctx.getDBContext().useTransaction();
            
            boolean found = false;

            String newSourceName = this.get(DataSourceEnum.SOURCE_NAME_ENUM.db);
            String[] tok = {this.eff_comp_id+"", newSourceName};
            // Duplicates are looked up by company and name, so the same name may exist under
            // another company.
            GenCtgDsoDataSource ds[] = GenCtgDsoDataSourceTable.getByName(this.ctx, this.eff_comp_id, newSourceName);

            // check for any duplicates in the database
            // if there exists a duplicate then throw an error
            if ((ds == null) || (ds.length == 0))
            {
            }
            else
            {
                    // found this record
                    found = true;
                    throw new AustinException(this.ctx.getMessage(ResourceList.DATASOURCE_ERROR_DUPLICATE_NAME, null));
            }

            // get the sequence number (unique!)
            int seq = GenCtgDsoDataSourceTable.getSequence(this.ctx);

            if (found == false)
            {
                    // we haven't found it, so we need to add it now.
                    // add into the dso table

                    // added source name, source type from bean to the object
                    GenCtgDsoDataSource dataSourceData = new GenCtgDsoDataSource( seq, newSourceName, this.eff_comp_id, this.get(DataSourceEnum.SOURCE_TYPE_ENUM.db));

                    int updated = 0;

                    // add the universal details for this source (name, type) and also it insert the source id ( seq)
                    try
                    {
                            // The dso row goes in before the details, so the details refer to an
                            // existing id; a failure rolls the insert back.
                            GenCtgDsoDataSourceTable.insertAll(this.ctx, dataSourceData);
                    }
                    catch (Exception e)
                    {
                            ctx.getDBContext().rollback();
                            logger.warn("Error inserting into 'dso'.");
                            throw new AustinException(this.ctx.getMessage(ResourceList.DATASOURCE_ERROR_ADD_FAILURE, null));
                    }
            }
            else
            {
                    throw new AustinException(this.ctx.getMessage(ResourceList.DATASOURCE_ERROR_DUPLICATE_NAME, null));
            }

            // add all the details!
            // used to iterate through the hashmap

            Iterator it = this.hm_namesAndValues.keySet().iterator();
            
            // temporary key value pair
            String key = "";
            String value = "";
            
            try
            {
                    // now start putting into 'dsd'
                    while (it.hasNext())
                    {
                            key = (String) it.next();
                            value = this.get(key);

                            // store all the values that we have in the data source  bean
                            // to the dsd (details) table
                            GenCtgDsdDataSourceDetails details = new GenCtgDsdDataSourceDetails(seq, this.eff_comp_id, key, value);
                            GenCtgDsdDataSourceDetailsTable.insert(this.ctx, details);        
                    }

                    // try committing the transaction
                    ctx.getDBContext().commit();
            }
            catch (AustinException ae)
            {
                    // A failed detail insert also rolls back the dso row inserted above, since
                    // both run in one transaction.
                    ctx.getDBContext().rollback();
                    throw ae;
            }

            return seq;
    }

}
