package common.generate;

import com.ibm.ccd.admin.util.SvcUtils;

import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObtObjectType;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  GenObjectTypeInfo generates java Object constants using as data source XML file
 * from etc/gen/object_types.xml 
 */
 
public class GenObjectTypeInfo {
    public static final String copyright = "Licensed Material - "+
        "Property of IBM , 5724-I68. "+
        "(C) Copyright IBM Corp. 2000, 2004 - "+
        "All Rights Reserved. US Government Users Restricted "+
        "Rights - Use, duplication or disclosure restricted by "+
        "GSA ADP Schedule Contract with IBM Corp.";
    static final String TAB = "  ";
    protected int m_iPrvId;

    // objects for generating the constants sections of the java sources
    protected StringBuffer m_sGenJavaOacIds = null;
    protected StringBuffer m_sGenJavaObtIds = null;
    protected StringBuffer m_sGenJavaOacNames = null;
    
    //objects for generating declaration (local and global) section 
    protected StringBuffer m_sGenJavaDecl1 = null;
    protected StringBuffer m_sGenJavaDecl2 = null;
    protected StringBuffer m_sGenJavaObjectActions = null;
    protected StringBuffer m_sGenJavaObjectTypes = null;
    
    // ids
    int iObtId; // object type id
    int iOacId; // object action id
    
    Hashtable ht_object_actions = null;
    Hashtable ht_object_types = null;
    
    int min_oac_id = Integer.MAX_VALUE;
    
    Hashtable cmp_priv_ht = null;
    int cmpID = -1;
    
    String xmlFile;
    
    public GenObjectTypeInfo() {
        m_sGenJavaOacIds = new StringBuffer("");
        m_sGenJavaObtIds = new StringBuffer("");
        m_sGenJavaOacNames = new StringBuffer("");
        m_sGenJavaDecl1 = new StringBuffer("");
        m_sGenJavaDecl2 = new StringBuffer("");
        m_sGenJavaObjectActions = new StringBuffer("");
        m_sGenJavaObjectTypes = new StringBuffer("");        
    }
    
    /**
     *  Process an object type
     */
    public void processObjectType(Node n_object_type, int obtId, String obtName, String defaultObg_type) throws Exception {
        
        ArrayList al_actions = XMLUtils.findNodes(n_object_type, "action");
        if (al_actions.size() == 0)
            return;
        
        String cmpType = "";
        for (int i = 0; i < al_actions.size(); i++) {
            
            Node n_action = (Node) al_actions.get(i); 
            String name = XMLUtils.getAttribute(n_action, "name", true);
                
            String defaultObg = XMLUtils.getAttribute(n_action, "default").trim();
            name = removeSpaces(name);
            String oacName = new StringBuffer().append(obtName).append("__").append(name).toString();
            
            if (defaultObg.equals("yes"))            
                defaultObg = "Y";
            else 
                defaultObg = defaultObg_type;
                
            String desc = XMLUtils.getNodeValue(n_action, "desc", "").trim();
            if (desc.equals("null")) 
                desc = oacName;
            
            cmpType = XMLUtils.getAttribute(n_action, "company_type").trim();
            
            iOacId ++;
            GenSecOacObjectAction oac = new GenSecOacObjectAction();
            oac.setId(iOacId);
            oac.setName(oacName);
            oac.setDesc(desc);
            oac.setObjectTypeId(obtId);
            oac.setCompanyType(cmpType);
            oac.setDefaultObg(defaultObg);
            
            ht_object_actions.put(new Integer(iOacId), oac);
            if (iOacId < min_oac_id) min_oac_id = iOacId;
        }
    }
    
    private NodeList getObjectTypes() throws Exception {
        // read the object types definition (etc/gen/object_types.xml)
        xmlFile = SvcUtils.findFileInEtc("gen/object_types.xml", false);
        Document doc;
        try {
            doc = XMLUtils.read(new FileReader(xmlFile), false);
        }
        catch (Exception e) {
            System.err.println("Error with file : "+xmlFile);
            throw e;
        }
        
        NodeList l_object_types = doc.getElementsByTagName("object_type");
        return l_object_types;
    }
    
    // generate ObjectTypeInfo.java, ObjectActionInfo.java
    public void start() throws Exception {       
        ht_object_actions = new Hashtable();
        ht_object_types = new Hashtable();
        
        m_iPrvId = 0;
        String obtName = "";
        String obtDesc = "";
        
        try {
            NodeList l_object_types = getObjectTypes();
            String ObjectTypesFile = 
                new StringBuffer().append(Const.TOP).append("/src/java/common/security/ObjectTypeInfo.java").toString();
            String ObjectActionsFile = 
                new StringBuffer().append(Const.TOP).append("/src/java/common/security/ObjectActionInfo.java").toString();
            
            iObtId = -1;
            iOacId = -1;

            // iterate through each of the object types stored in object_types.xml
            for (int i = 0; i < l_object_types.getLength(); i++) {
                Node n_object_type = l_object_types.item(i);
                
                obtName = XMLUtils.getAttribute(n_object_type, "name", true);
                String cmpType = XMLUtils.getAttribute(n_object_type, "company_type").trim();
                obtDesc = XMLUtils.getNodeValue(n_object_type, "desc", "").trim();
                String defaultObg = XMLUtils.getAttribute(n_object_type, "default").trim();
                
                if (obtDesc.equals("null")) 
                    obtDesc = "";

                if (defaultObg.equals("yes"))            
                    defaultObg = "Y";
                else 
                    defaultObg = "N";
                
                       
                obtName = removeSpaces(obtName);
                
                // increment the id
                iObtId ++;
                
                // setting object_type
                GenSecObtObjectType obt = new GenSecObtObjectType();
                obt.setId(iObtId);
                obt.setName(obtName);
                obt.setDesc(obtDesc);
                obt.setDefaultObg(defaultObg);
                ht_object_types.put(new Integer(iObtId), obt);
               
                // process object_action for object_type
                processObjectType(n_object_type, iObtId, obtName, defaultObg);   
            }
            
            // declarations of the generated hashtables, sized by the number of actions and types
            int ht_size = ht_object_actions.size();
            m_sGenJavaDecl2.append("  public static Hashtable object_actions  = new Hashtable("+ht_size+");\n");
            m_sGenJavaDecl2.append("  public static Hashtable object_actions_db  = new Hashtable("+ht_size+");\n");
            m_sGenJavaDecl1.append("  public static Hashtable object_types_db  = new Hashtable("+l_object_types.getLength()+");\n");
            m_sGenJavaDecl1.append("  public static Hashtable object_types_actions_map  = new Hashtable("+l_object_types.getLength()+");\n");            
            m_sGenJavaDecl1.append("  public static Hashtable object_types_actions_map_db  = new Hashtable("+l_object_types.getLength()+");\n");             
            
            // generate ObjectTypeInfo
            Set obtSet = ht_object_types.keySet();
            Vector obtVect = new Vector(obtSet);
            Collections.sort(obtVect);
            Enumeration obtEnum = obtVect.elements();
      
            int a_size = 0;
            while (obtEnum.hasMoreElements())
            {
                Object OBT_Obj = obtEnum.nextElement();
                GenSecObtObjectType obt = (GenSecObtObjectType) ht_object_types.get(OBT_Obj);
                int obt_id = ((Integer) OBT_Obj).intValue();
                
                m_sGenJavaObtIds.append("  public static int "+obt.getName()+" = "+obt_id+";\n");
                
                m_sGenJavaObjectTypes.append("    ArrayList al_"+obt_id+" = new ArrayList();\n");
                m_sGenJavaObjectTypes.append("    object_types_actions_map.put(new Integer("+obt_id+"), al_"+obt_id+");\n");
            }
             
            // generate ObjectActionInfo
            Set oacSet = ht_object_actions.keySet();
            Vector oacVect = new Vector(oacSet);
            Collections.sort(oacVect);
            Enumeration oacEnum = oacVect.elements();
       
            int  object_type_id = -1;
            int max_oac_id = -1;
            int cur_oac_id = 0;
            while (oacEnum.hasMoreElements()) 
            {
                Object OAC_Obj = oacEnum.nextElement();
                GenSecOacObjectAction oac = (GenSecOacObjectAction) ht_object_actions.get(OAC_Obj);
                int oac_id = ((Integer) OAC_Obj).intValue();
                if (oac_id > max_oac_id)
                    max_oac_id = oac_id;
                    
                m_sGenJavaOacIds.append("  public static int "+oac.getName()+" = "+oac_id+";\n");
                if (object_type_id != oac.getObjectTypeId()) 
                    m_sGenJavaObjectTypes.append("\n");
                    
                m_sGenJavaObjectTypes.append("    al_"+oac.getObjectTypeId()+".add(\""+oac.getName()+"\");\n");
                
                object_type_id = oac.getObjectTypeId();
            }
            
            m_sGenJavaObjectActions.append("\n    AustinContext ctx = new AustinContext();\n");
            m_sGenJavaObjectActions.append("    // updates the ids from database\n");
            m_sGenJavaObjectActions.append("    String[][] res = null;\n");
            m_sGenJavaObjectActions.append("    try\n");
            m_sGenJavaObjectActions.append("    {\n");
            m_sGenJavaObjectActions.append("        res = QueryExec.getObjectActions(ctx);\n");
            m_sGenJavaObjectActions.append("    }\n");
            m_sGenJavaObjectActions.append("    catch (Exception e)\n");
            m_sGenJavaObjectActions.append("    {\n");
            m_sGenJavaObjectActions.append("    }\n");
            m_sGenJavaObjectActions.append("    if (res != null)\n");
            m_sGenJavaObjectActions.append("    {\n");
            m_sGenJavaObjectActions.append("        for (int j = 0; j < res.length; j ++)\n");
            m_sGenJavaObjectActions.append("        {\n");
            m_sGenJavaObjectActions.append("            int oac_id = Checks.checkObjectTypeId(res[j][0]);\n");
            m_sGenJavaObjectActions.append("            String oac_name = res[j][1];\n");
            m_sGenJavaObjectActions.append("            String oac_desc = res[j][2];\n");
            m_sGenJavaObjectActions.append("            int oac_object_type_id = Checks.checkObjectTypeId(res[j][3]);\n");
            m_sGenJavaObjectActions.append("            String oac_company_type = res[j][4];\n");
            m_sGenJavaObjectActions.append("            String default_obg = res[j][5];\n");
            m_sGenJavaObjectActions.append("            GenSecOacObjectAction oac_db = new GenSecOacObjectAction();\n");
            m_sGenJavaObjectActions.append("            oac_db.setId(oac_id);\n");
            m_sGenJavaObjectActions.append("            oac_db.setName(oac_name);\n");
            m_sGenJavaObjectActions.append("            oac_db.setDesc(oac_desc);\n");
            m_sGenJavaObjectActions.append("            oac_db.setObjectTypeId(oac_object_type_id);\n");
            m_sGenJavaObjectActions.append("            oac_db.setCompanyType(oac_company_type);\n");
            m_sGenJavaObjectActions.append("            oac_db.setDefaultObg(default_obg);\n");
            m_sGenJavaObjectActions.append("            if (ObjectActionInfo.getObjectActionId(oac_name) != -1)\n");
            m_sGenJavaObjectActions.append("            {\n");
            m_sGenJavaObjectActions.append("                ObjectActionInfo.setObjectActionId(oac_name, oac_id);\n");
            m_sGenJavaObjectActions.append("                object_actions_db.put(new Integer(oac_id), oac_db);\n");
            m_sGenJavaObjectActions.append("            }\n");
            m_sGenJavaObjectActions.append("            if (max_oac_id < oac_id) max_oac_id = oac_id;\n");
            m_sGenJavaObjectActions.append("        }\n");
            m_sGenJavaObjectActions.append("    }\n");
            
            m_sGenJavaObjectTypes.append("\n    AustinContext ctx = new AustinContext();\n");
            m_sGenJavaObjectTypes.append("    String[][] res = null;\n");
            m_sGenJavaObjectTypes.append("    try\n");
            m_sGenJavaObjectTypes.append("    {\n");
            m_sGenJavaObjectTypes.append("        res = QueryExec.getObjectTypes(ctx);\n");
            m_sGenJavaObjectTypes.append("    }\n");
            m_sGenJavaObjectTypes.append("    catch (Exception e)\n");
            m_sGenJavaObjectTypes.append("    {\n");
            m_sGenJavaObjectTypes.append("    }\n");
            m_sGenJavaObjectTypes.append("    if (res != null)\n");
            m_sGenJavaObjectTypes.append("    {\n");
            m_sGenJavaObjectTypes.append("        for (int i = 0; i < res.length; i ++)\n");
            m_sGenJavaObjectTypes.append("        {\n");
            m_sGenJavaObjectTypes.append("            int obt_id = Checks.checkObjectTypeId(res[i][0]);\n");
            m_sGenJavaObjectTypes.append("            String obt_name = res[i][1];\n");
            m_sGenJavaObjectTypes.append("            String obt_desc = res[i][2];\n");
            m_sGenJavaObjectTypes.append("            String default_obg = res[i][3];\n");
            m_sGenJavaObjectTypes.append("            GenSecObtObjectType obt_db = new GenSecObtObjectType();\n");
            m_sGenJavaObjectTypes.append("            obt_db.setId(obt_id);\n");
            m_sGenJavaObjectTypes.append("            obt_db.setName(obt_name);\n");
            m_sGenJavaObjectTypes.append("            obt_db.setDesc(obt_desc);\n");
            m_sGenJavaObjectTypes.append("            obt_db.setDefaultObg(default_obg);\n");            
            m_sGenJavaObjectTypes.append("            if (ObjectTypeInfo.getObjectTypeId(obt_name) != -1)\n");
            m_sGenJavaObjectTypes.append("            {\n");            
            m_sGenJavaObjectTypes.append("                ArrayList al_object_actions_for_type = (ArrayList) object_types_actions_map.get(new Integer(ObjectTypeInfo.getObjectTypeId(obt_name)));\n");
            m_sGenJavaObjectTypes.append("                int a_t_size = 0;\n");
            m_sGenJavaObjectTypes.append("                if (null != al_object_actions_for_type) a_t_size = al_object_actions_for_type.size();\n");
            m_sGenJavaObjectTypes.append("                ArrayList al_object_actions_for_type_db = new ArrayList(a_t_size);\n");
            m_sGenJavaObjectTypes.append("                for (int j = 0; j < a_t_size; j++)\n");
            m_sGenJavaObjectTypes.append("                {\n");
            m_sGenJavaObjectTypes.append("                    String oac_name = (String) al_object_actions_for_type.get(j);\n");
            m_sGenJavaObjectTypes.append("                    int oac_id = ObjectActionInfo.getObjectActionId(oac_name);\n");
            m_sGenJavaObjectTypes.append("                    al_object_actions_for_type_db.add(new Integer(oac_id));\n");
            m_sGenJavaObjectTypes.append("                }\n");
            m_sGenJavaObjectTypes.append("                object_types_actions_map_db.put(new Integer(obt_id), al_object_actions_for_type_db);\n");	 
            m_sGenJavaObjectTypes.append("                ObjectTypeInfo.setObjectTypeId(obt_name, obt_id);\n");
            m_sGenJavaObjectTypes.append("                object_types_db.put(new Integer(obt_id), obt_db);\n");
            m_sGenJavaObjectTypes.append("            }\n");
            m_sGenJavaObjectTypes.append("        }\n");
            m_sGenJavaObjectTypes.append("    }\n");
            
            m_sGenJavaOacIds.append("\n  public static int max_oac_id = "+max_oac_id+";\n");
            
            // build the ObjectTypeInfo.java
            StringBuffer result_sb = new StringBuffer(
                new StringBuffer().
                    append("//This file is generated by GenObjectTypeInfo!! DO NOT EDIT!!!\n").
                    append("//This file is generated by GenObjectTypeInfo!! DO NOT EDIT!!!\n").
                    append("package common.security;\n\n").
                    append("import common.context.AustinContext;\n").
                    append("import common.db.QueryExec;\n").
                    append("import common.error.AustinException;\n").
                    append("import common.gendb.GenSecObtObjectType;\n").
                    append("import common.gendb.GenSecObtObjectTypeTable;\n").
                    append("import common.util.Checks;\n\n").
                    append("import java.util.ArrayList;\n").
                    append("import java.util.Collection;\n").
                    append("import java.util.Collections;\n").
                    append("import java.lang.reflect.Field;\n").
                    append("import java.util.Hashtable;\n").
                    append("import java.util.Set;\n\n").
                    append("/** \n").
                    append("*  This file is auto-generated by GenObjectTypeInfo.\n").
                    append("*  \n").
                    append("*  generated by GenObjectTypeInfo from file: "+xmlFile+"\n").
                    append("*  on "+new Date()+"\n").
                    append("*/\n\n").
                    append("public class ObjectTypeInfo \n{\n").
                    append( m_sGenJavaObtIds ).append( "\n" ).
                    append( m_sGenJavaDecl1 ).append( "\n" ).
                    append( "\n" ).
                    append( "  " ).append("static {\n" ).
                    append( m_sGenJavaObjectTypes ).append( "\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static int getObjectTypeId(String objectTypeName)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    try {\n" ).
                    append("  " ).append("       Class c = ObjectTypeInfo.class;\n" ).
                    append("  " ).append("       Field f = c.getDeclaredField(objectTypeName);\n" ).
                    append("  " ).append("       return f.getInt(c);\n" ).
                    append("  " ).append("    } catch (Exception e) {}\n" ).
                    append("  " ).append("    return -1;\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("private static void setObjectTypeId(String objectTypeName, int value)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    try {\n" ).
                    append("  " ).append("       Class c = ObjectTypeInfo.class;\n" ).
                    append("  " ).append("       Field f = c.getDeclaredField(objectTypeName);\n" ).
                    append("  " ).append("       f.setInt(c, value);\n" ).
                    append("  " ).append("    } catch (Exception e) {}\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static GenSecObtObjectType getObjectType(int obtId)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    return (GenSecObtObjectType) object_types_db.get(new Integer(obtId));\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static ArrayList getObjectActionsForObjectType(int obtId)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    return (ArrayList) object_types_actions_map_db.get(new Integer(obtId));\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static ArrayList getObjectTypeIds()\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    ArrayList al_object_type_ids = new ArrayList();\n" ).
                    append("  " ).append("    Set keySet = object_types_db.keySet();\n" ).
                    append("  " ).append("    if (null != keySet && keySet.size() > 0)\n" ).
                    append("  " ).append("    {\n" ).
                    append("  " ).append("       al_object_type_ids = new ArrayList(keySet);\n" ).
                    append("  " ).append("    }\n" ).
                    append("  " ).append("    Collections.sort(al_object_type_ids);\n" ).
                    append("  " ).append("    return al_object_type_ids;\n" ).
                    append("  " ).append("}\n\n" ).
                append("}" ).toString());
            
            // build the ObjectActionInfo.java
            StringBuffer result_sb1 = new StringBuffer(
                new StringBuffer().
                    append("//This file is generated by GenObjectTypeInfo!! DO NOT EDIT!!!\n").
                    append("//This file is generated by GenObjectTypeInfo!! DO NOT EDIT!!!\n").
                    append("package common.security;\n\n").
                    append("import common.context.AustinContext;\n").
                    append("import common.db.QueryExec;\n").
                    append("import common.error.AustinException;\n").
                    append("import common.gendb.GenSecOacObjectAction;\n").
                    append("import common.gendb.GenSecOacObjectActionTable;\n").
                    append("import common.util.Checks;\n\n").
                    append("import java.util.ArrayList;\n").
                    append("import java.lang.reflect.Field;\n").
                    append("import java.util.Collections;\n").
                    append("import java.util.Hashtable;\n").
                    append("import java.util.Set;\n\n").
                    append("/** \n").
                    append("*  This file is auto-generated by GenObjectTypeInfo.\n").
                    append("*  \n").
                    append("*  generated by GenObjectTypeInfo from file: "+xmlFile+"\n").
                    append("*  on "+new Date()+"\n").
                    append("*/\n\n").
                    append("public class ObjectActionInfo \n{\n").
                    append( m_sGenJavaOacIds ).append( "\n" ).
                    append( m_sGenJavaDecl2 ).append( "\n" ).
                    append( "\n" ).
                    append( "  " ).append("static {\n" ).
                    append( m_sGenJavaObjectActions ).append( "\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static int getObjectActionId(String objectActionName)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    try {\n" ).
                    append("  " ).append("       Class c = ObjectActionInfo.class;\n" ).
                    append("  " ).append("       Field f = c.getDeclaredField(objectActionName);\n" ).
                    append("  " ).append("       return f.getInt(c);\n" ).
                    append("  " ).append("    } catch (Exception e) {}\n" ).
                    append("  " ).append("    return -1;\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("private static void setObjectActionId(String objectActionName, int value)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    try {\n" ).
                    append("  " ).append("       Class c = ObjectActionInfo.class;\n" ).
                    append("  " ).append("       Field f = c.getDeclaredField(objectActionName);\n" ).
                    append("  " ).append("       f.setInt(c, value);\n" ).
                    append("  " ).append("    } catch (Exception e) {}\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static int getMaxObjectActionId()\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    return max_oac_id;\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static String getObjectActionName(int oacId)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    GenSecOacObjectAction oac = getObjectAction(oacId);\n" ).
                    append("  " ).append("    if (null != oac)\n" ).
                    append("  " ).append("       return (getObjectAction(oacId)).getName();\n" ).
                    append("  " ).append("    return \"\";\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static GenSecOacObjectAction getObjectAction(int oacId)\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    return (GenSecOacObjectAction) object_actions_db.get(new Integer(oacId));\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static ArrayList getObjectActionIds()\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("    ArrayList al_object_action_ids = new ArrayList();\n" ).
                    append("  " ).append("    Set keySet = object_actions_db.keySet();\n" ).
                    append("  " ).append("    if (null != keySet && keySet.size() > 0)\n" ).
                    append("  " ).append("    {\n" ).
                    append("  " ).append("       al_object_action_ids = new ArrayList(keySet);\n" ).
                    append("  " ).append("    }\n" ).
                    append("  " ).append("    Collections.sort(al_object_action_ids);\n" ).
                    append("  " ).append("    return al_object_action_ids;\n" ).
                    append("  " ).append("}\n\n" ).
                    append("  " ).append("public static GenSecOacObjectAction[] getObjectActions()\n" ).
                    append("  " ).append("{\n" ).
                    append("  " ).append("   ArrayList al_object_action_ids = ObjectActionInfo.getObjectActionIds();\n" ).
                    append("  " ).append("   int size = 0;\n" ).
                    append("  " ).append("   if (null != al_object_action_ids) size = al_object_action_ids.size();\n" ).
                    append("  " ).append("   ArrayList al_object_actions = new ArrayList(size);\n" ).
                    append("  " ).append("   for (int i = 0; i < size; i++)\n" ).
                    append("  " ).append("   {\n" ).
                    append("  " ).append("       int oac_id = ((Integer) al_object_action_ids.get(i)).intValue();\n" ).
                    append("  " ).append("       GenSecOacObjectAction object_action = ObjectActionInfo.getObjectAction(oac_id);\n" ).
                    append("  " ).append("       if (null != object_action) al_object_actions.add(object_action);\n" ).
                    append("  " ).append("   }\n" ).
                    append("  " ).append("   return (GenSecOacObjectAction[]) al_object_actions.toArray(new GenSecOacObjectAction[0]);\n" ).
                    append("  " ).append("}\n\n" ).
                append("}" ).toString());
            
            
            
            System.err.println("generating "+StringUtils.escapeTop(ObjectTypesFile));
            PrintStream prArr = new PrintStream(new FileOutputStream(ObjectTypesFile));
            prArr.print(result_sb);
            
            System.err.println("generating "+StringUtils.escapeTop(ObjectActionsFile));
            PrintStream prAcn = new PrintStream(new FileOutputStream(ObjectActionsFile));
            prAcn.print(result_sb1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    public static String removeSpaces(String name) {
        StringTokenizer st = new StringTokenizer(name);
        if (st.countTokens() > 1) {
            StringBuffer token = new StringBuffer("");
            token.append(st.nextToken());
            while (st.hasMoreTokens())
                token.append(new StringBuffer().append("_").append(st.nextToken()).toString());
           
           return token.toString();
        }
        return name;
    }
    
    public static void main(String[] args) {
        GenObjectTypeInfo g = new GenObjectTypeInfo();
        try {
            g.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }
}
