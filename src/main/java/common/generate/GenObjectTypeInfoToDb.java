/*
 * Loads object type and object action definitions from an XML file under the etc directory,
 * inserts or updates them in database tables, and can also delete database rows whose names
 * ObjectTypeInfo or ObjectActionInfo do not recognise. main reads the arguments and calls start.
 * start creates the transactional context stored in ctx, which every insert and delete helper
 * uses, so those helpers work only after start has run. On the insert path, control goes from
 * getObjectTypes to insertObjectType for each type, then to processObjectType and
 * insertObjectAction for each of that type's actions. Each row written is recorded in a hashtable
 * keyed by its id, and the whole run is committed once or rolled back once.
 */
package common.generate;

import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecOacObjectActionTable;
import common.gendb.GenSecObtObjectType;
import common.gendb.GenSecObtObjectTypeTable;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A program for storing/updating object type data into the Database.
 *
 */
public class GenObjectTypeInfoToDb
{
    public static final String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final String TAB = "  ";

    protected int m_iPrvId;
    protected StringBuffer m_sGenJavaOacIds = null;
    protected StringBuffer m_sGenJavaObtIds = null;
    protected StringBuffer m_sGenJavaOacNames = null;
    protected StringBuffer m_sGenJavaDecl1 = null;
    protected StringBuffer m_sGenJavaDecl2 = null;
    protected StringBuffer m_sGenJavaObjectActions = null;
    protected StringBuffer m_sGenJavaObjectTypes = null;

    /**
     * Holds the id of the type most recently inserted or updated; start resets it to -1 before the
     * insert pass.
     */
    int iObtId;        // fresh variables
    /**
     * Holds the id returned by the latest insertObjectAction call; start resets it to -1 before
     * the insert pass.
     */
    int iOacId;        // used for filling object_actions
    /**
     * Maps the Integer action id to the action object built from the XML; start creates it, so
     * processObjectType throws a NullPointerException if it is called before start.
     */
    Hashtable ht_object_actions = null;
    Hashtable ht_object_types = null;
    /**
     * Starts at Integer.MAX_VALUE so that the first action id always replaces it; start does not
     * reset it.
     */
    int min_oac_id = Integer.MAX_VALUE;
    Hashtable cmp_priv_ht = null;
    /**
     * The context shared by all insert and delete methods, including the delete methods reached
     * from the flush methods, whatever context those receive.
     */
    AustinContext ctx;
    int cmpID = -1;
    String xmlFile;
    /**
     * Set by main for a single "GDS" argument; getObjectTypes reads it and clears it, so only the
     * next load uses the GDS file.
     */
    private static boolean gds_load = false;


    /**
     * The default constructor
     */
    public GenObjectTypeInfoToDb()
    {
        m_sGenJavaOacIds = new StringBuffer("");
        m_sGenJavaObtIds = new StringBuffer("");
        m_sGenJavaOacNames = new StringBuffer("");
        m_sGenJavaDecl1 = new StringBuffer("");
        m_sGenJavaDecl2 = new StringBuffer("");
        m_sGenJavaObjectActions = new StringBuffer("");
        m_sGenJavaObjectTypes = new StringBuffer("");
    }


    /**
     *  get the actions of the object type and insert or update them.
     */
    public void processObjectType(Node curObjectType, int obtId, String obtName, String default_obg)
        throws Exception
    {
        // A type with no action children writes nothing further and leaves the action table
        // untouched for that type.
        ArrayList list = XMLUtils.findNodes(curObjectType, "action");
        int size = list.size();
        if (size == 0) return;

        String privDesc = "";
        String fullName = "";

        for (int i = 0; i < size; i++)
        {
            Node privNode = (Node)list.get(i);

            String privName = XMLUtils.getAttribute(privNode, "name", true);
            String privDefault = XMLUtils.getAttribute(privNode,"default").trim();
            String privNoSpaceName = removeSpaces(privName);

            // Builds the action key from the type name and the action name with its spaces
            // replaced, e.g. type "Catalog" and action "View Items" give "Catalog__View_Items".
            fullName = new StringBuffer().append(obtName).append("__").append(privNoSpaceName).toString();
            // The action inherits the type's "Y"/"N" flag, and its own default="yes" can only
            // raise it to "Y", never lower it to "N".
            String defaultObg = default_obg;
            if(privDefault.equals("yes"))
            {
                defaultObg = "Y";
            }

            privDesc = XMLUtils.getNodeValue(privNode, "desc", "").trim();
            // A literal "null" description falls back to the full action name, whereas for types
            // it becomes an empty string.
            if (privDesc.equals("null")) privDesc = fullName;
            String company_typeval = XMLUtils.getAttribute(privNode, "company_type").trim();

            // Upserts by full name and returns either the existing id or a new sequence id.
            iOacId = insertObjectAction(fullName, privDesc, obtId, company_typeval, defaultObg);
            GenSecOacObjectAction oac = new GenSecOacObjectAction();
            oac.setId(iOacId);
            oac.setName(fullName);
            oac.setDesc(privDesc);
            oac.setObjectTypeId(obtId);
            oac.setCompanyType(company_typeval);
            oac.setDefaultObg(defaultObg);
            ht_object_actions.put(new Integer(iOacId), oac);

            if (iOacId < min_oac_id) min_oac_id = iOacId;
        }
    }

    private NodeList getObjectTypes() throws Exception
    {
        Document refDoc;
        // The flag is cleared after it is read, so a second start in the same JVM reads
        // object_types.xml again.
        if (gds_load)
        {
           xmlFile = SvcUtils.findFileInEtc("gen/object_gds_types.xml", false);
           gds_load = false;
        }
        else
           xmlFile = SvcUtils.findFileInEtc("gen/object_types.xml", false);
        // The file is decoded as ISO-8859-1 whatever its XML declaration says.
        InputStreamReader in = new InputStreamReader(new FileInputStream(xmlFile), "ISO-8859-1");
        refDoc = XMLUtils.read(in, false);
        // Collects object_type elements at any depth, in document order.
        NodeList curObjectTypes = refDoc.getElementsByTagName("object_type");

        return curObjectTypes;
    }

    public void start(boolean insert, boolean flush) throws Exception
    {
        // With both flags false, no context is created and nothing touches the database.
        if (!insert && !flush) return; // insert and flush both false

        ctx = new AustinContext();
        // default error processing.  call method directly within start.
        ctx.getDBContext().useTransaction();
        ht_object_actions = new Hashtable();
        ht_object_types = new Hashtable();
        m_iPrvId = 0;
        String objectTypeName = "";
        String securityObjectType = "";
        String objectTypeDesc = "";

        try
        {
            if (insert)
            {
                NodeList curObjectTypes = getObjectTypes();
                String typeInfoFile = new StringBuffer().append(Const.TOP).append("/src/java/common/security/ObjectTypeInfo.java").toString();
                String actionInfoFile = new StringBuffer().append(Const.TOP).append("/src/java/common/security/ObjectActionInfo.java").toString();

                iObtId = -1;
                iOacId = -1;

                for (int i = 0; i < curObjectTypes.getLength(); i++)
                {
                    Node curObjectType = curObjectTypes.item(i);

                    objectTypeName = XMLUtils.getAttribute(curObjectType, "name", true);
                    String obtCompType = XMLUtils.getAttribute(curObjectType,
                        "company_type").trim();
                    objectTypeDesc = XMLUtils.getNodeValue(curObjectType,
                        "desc", "").trim();
                    String obtDefaultObg = XMLUtils.getAttribute(curObjectType,
                        "default").trim();
                    // A literal "null" description is stored as an empty string.
                    if (objectTypeDesc.equals("null")) objectTypeDesc = "";

                    String defaultObg;
                    if(obtDefaultObg.equals("yes"))
                    {
                        defaultObg = "Y";
                    }
                    else
                    {
                        defaultObg = "N";
                    }
                    // The name is normalised before the lookup, so "Item Type" and "Item_Type"
                    // match the same row.
                    objectTypeName = removeSpaces(objectTypeName);
                    iObtId = insertObjectType(objectTypeName, objectTypeDesc, defaultObg);
                    GenSecObtObjectType obt = new GenSecObtObjectType();
                    obt.setId(iObtId);
                    obt.setName(objectTypeName);
                    obt.setDesc(objectTypeDesc);
                    obt.setDefaultObg(defaultObg);
                    ht_object_types.put(new Integer(iObtId), obt);

                    // Passes the type's resolved "Y"/"N" flag so that each action can inherit it.
                    processObjectType(curObjectType, iObtId, objectTypeName, defaultObg);
                }
            }
            // Runs after the insert pass in the same transaction, so a row just written from the
            // XML is still deleted if its name is unknown to the info classes.
            if(flush)
            {
                /**
                * Remove the object actions and object types that are no longer valid.
                *
                */
                flushObjectInfo(ctx);
            }
            // A single commit covers both the insert and the flush work.
            ctx.getDBContext().commit();
        }
        catch (Exception e)
        {
            // The exception is printed but not rethrown, so main cannot tell that the run failed.
            ctx.getDBContext().rollback();
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and on failure, after the commit or the rollback.
            ctx.getDBContext().cleanUp();
        }
    }

    /**
    * Deal with the object stuff (object actions and object types).
    */
    public void flushObjectInfo(AustinContext context)
    {
        try
        {
            // Actions are processed before types; any exception is swallowed here, and an
            // exception from the action pass skips the type pass.
            flushObjectActionInfo(context);
            flushObjectTypeInfo(context);
        }
        catch (Exception e) {}
    }

    public void flushObjectActionInfo(AustinContext context) throws AustinException
    {
        String [][] answers = null;
        try
        {
            // If the query fails, answers stays null and no action row is examined.
            answers = QueryExec.getObjectActions(context);
        }
        catch (Exception e) {}
        if(answers != null)
        {
            for(int rowNum = 0; rowNum < answers.length; rowNum++)
            {
                // Columns are read by position: id, name, description, object type id, company
                // type and default flag.
                int oacID = Checks.checkObjectTypeId(answers[rowNum][0]);
                String objectActionName = answers[rowNum][1];
                String objectActionDesc = answers[rowNum][2];
                int objectTypeId = Checks.checkObjectTypeId(answers[rowNum][3]);
                String company_type = answers[rowNum][4];
                String defaultObg = answers[rowNum][5];
                GenSecOacObjectAction oac = new GenSecOacObjectAction();
                oac.setId(oacID);
                oac.setName(objectActionName);
                oac.setDesc(objectActionDesc);
                oac.setObjectTypeId(objectTypeId);
                oac.setCompanyType(company_type);
                oac.setDefaultObg(defaultObg);

                // A name that ObjectActionInfo does not know (lookup returns -1) causes the row to
                // be deleted by id.
                if(ObjectActionInfo.getObjectActionId(objectActionName) == -1)
                {
                    System.out.println("WARNING: Not a valid object action: "+objectActionName+". Deleting the entry...");
                    try
                    {
                        // A failed delete is ignored so that the loop goes on with the next row.
                        deleteObjectAction(oacID);
                    }
                    catch(Exception e)
                    {;}
                }
            }
        }
    }

    public void flushObjectTypeInfo(AustinContext context) throws AustinException
    {
        String [][] answers = null;
        try
        {
            // If the query fails, answers stays null and no type row is deleted.
            answers = QueryExec.getObjectTypes(context);
        }
        catch(Exception e){}
        if(answers != null)
        {
            for(int rowNum = 0; rowNum < answers.length; rowNum++)
            {
                // Columns are read by position: id, name, description and default flag.
                int obtID = Checks.checkObjectTypeId(answers[rowNum][0]);
                String objectTypeName = answers[rowNum][1];
                String objectTypeDesc = answers[rowNum][2];
                String defaultObg = answers[rowNum][3];
                GenSecObtObjectType oac = new GenSecObtObjectType();
                oac.setId(obtID);
                oac.setName(objectTypeName);
                oac.setDesc(objectTypeDesc);
                oac.setDefaultObg(defaultObg);

                // A name that ObjectTypeInfo does not know (lookup returns -1) causes the row to
                // be deleted by id.
                if(ObjectTypeInfo.getObjectTypeId(objectTypeName) == -1)
                {
                    System.out.println("WARNING: Not a valid object type: "+objectTypeName+". Deleting the entry...");
                    try
                    {
                        deleteObjectType(obtID);
                    }
                    catch(Exception e){}
                }
            }
        }
    }

    public boolean deleteObjectAction(int oacId) throws AustinException
    {
        // Uses the field ctx rather than any context passed to the flush methods; it always
        // returns true, so a failure shows only as an exception.
        GenSecOacObjectActionTable.delById(ctx, oacId);
        return true;
    }

    public boolean deleteObjectType(int oTypeId) throws AustinException
    {
        GenSecObtObjectTypeTable.delById(ctx, oTypeId);
        return true;
    }

    public int insertObjectType(String objectTypeName, String objectTypeDesc, String default_obg)
        throws AustinException
    {
        // Looks the type up by name: an unknown name gets a new sequence id and an insert, while a
        // known one keeps its id and has its description and flag updated.
        GenSecObtObjectType oType = GenSecObtObjectTypeTable.getByObjectTypeName(ctx, objectTypeName);
        int insertedOType = -1;

        if(oType == null)
        {
            System.out.println("inserting object type = "+objectTypeName+", desc = "+
                               objectTypeDesc + " default_obg = "+default_obg + " ...");
            // The sequence value is fetched before the insert and becomes the row's id and the
            // method's return value.
            insertedOType = GenSecObtObjectTypeTable.getSequence(ctx);
            GenSecObtObjectTypeTable.insertAll(ctx, new GenSecObtObjectType(insertedOType,
                objectTypeName, objectTypeDesc, default_obg));
        }
        else
        {
            insertedOType = oType.getId();
            oType.setName(objectTypeName);
            oType.setDesc(objectTypeDesc);
            oType.setDefaultObg(default_obg);
            System.out.println("updating object type = "+objectTypeName+", desc = "+
                               objectTypeDesc + " default_obg = "+default_obg + "...");
            GenSecObtObjectTypeTable.updateObjectType(ctx, oType);
        }
        return insertedOType;
    }

    public int insertObjectAction(String objectActionName, String objectActionDesc, int objectType,
        String company, String default_obg ) throws AustinException
    {
        // Looks the action up by full name: an unknown name gets a new sequence id and an insert,
        // while a known one keeps its id and has its description, object type and company type
        // updated.
        GenSecOacObjectAction oac = GenSecOacObjectActionTable.getByObjectActionName(ctx, objectActionName);
        int insertedOAC = -1;

        if(oac == null)
        {
            System.out.println("inserting object action name = "+objectActionName+", desc = "+
                               objectActionDesc+", object_type = " + objectType+", company_type = "
                               +company+" default_obg = "+default_obg + "...");
            insertedOAC = GenSecOacObjectActionTable.getSequence(ctx);
            GenSecOacObjectActionTable.insertAll(ctx, new GenSecOacObjectAction(insertedOAC,
                objectActionName, objectActionDesc, objectType, company, default_obg));
        }
        else
        {
            insertedOAC = oac.getId();
            System.out.println("updating object action name = "+objectActionName+", desc = "+
                               objectActionDesc+", object_type = "+objectType+", company_type = "
                                +company + " default_obg = "+default_obg + "...");
            oac.setName(objectActionName);
            oac.setDesc(objectActionDesc);
            oac.setObjectTypeId(objectType);
            oac.setCompanyType(company);
            GenSecOacObjectActionTable.updateObjectAction(ctx, oac);
        }
        return insertedOAC;
    }

    /**
     * Returns the String with all the spaces replaced by underscore
     */
    public static String removeSpaces(String s)
    {
        // The default StringTokenizer delimiters split on any whitespace, so runs of whitespace
        // become a single underscore and the ends are trimmed, e.g. " Item  Type " gives
        // "Item_Type".
        StringTokenizer st = new StringTokenizer(s);
        // A single-token string is returned unchanged, ends included, e.g. " Item " stays " Item
        // ".
        if(st.countTokens() > 1)
        {
            StringBuffer sb = new StringBuffer("");
            sb.append(st.nextToken());
            while(st.hasMoreTokens())
                sb.append(new StringBuffer().append("_").append(st.nextToken()).toString());

            return sb.toString();
        }
        else return s;
    }

    /**
     * The main method. Inserts or updates the object types and actions
     * from the XML file in the database and removes invalid entries.
     */
    public static void main(String[] args)
    {
        GenObjectTypeInfoToDb goi = new GenObjectTypeInfoToDb();
        try
        {
            boolean doInsert = true, deleteOldEntries = true;
            // A single "GDS" argument selects the GDS file and keeps both insert and flush on.
            if ((null != args) && (args.length == 1) && (args[0].equals("GDS")))
                gds_load = true;
            // Exactly two arguments set insert and flush through checkBoolean, which defaults to
            // true; any other argument count leaves both on.
            if( (null != args) && (args.length == 2))
            {
                doInsert = StringUtils.checkBoolean(args[0], true);
                deleteOldEntries = StringUtils.checkBoolean(args[1], true);
            }
            goi.start(doInsert, deleteOldEntries);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The exit status is 0 even if start or argument parsing failed.
        System.exit(0);
    }

}
