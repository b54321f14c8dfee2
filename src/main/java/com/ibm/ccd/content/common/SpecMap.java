package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecDriven;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DynamicRuleTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecEntryType;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgObmObjectMap;
import common.gendb.GenCtgObmObjectMapTable;
import common.gendb.GenCtgOmdObjectMapDetail;
import common.gendb.GenCtgOmdObjectMapDetailTable;
import common.gendb.GenCtgOmsObjectMapScripts;
import common.gendb.GenCtgOmsObjectMapScriptsTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.Const;
import common.util.Separator;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.TwoWayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**************************************************************************************************
 * Maintains object map information. This class implements the basic interface for retrieving
 * and setting specification (schema object) maps.
 ******************************************************************************/

public class SpecMap
    implements ISpecMap
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger(SpecMap.class.getName());
    public AustinContext m_ctx;
    public SpecMapType m_map_type;
    public GenCtgObmObjectMap m_db_object_map;
    public int m_browsing_version;
    /**************************************************************************************************
     * Mapping entries by path, only used to prime the map
     ******/
    protected ArrayList m_alPathsMap = null;
    /** .attr   The source object of this map */
    public ISpecDriven m_src_object;
    /** .attr   The destination object of this map */
    public ISpecDriven m_dst_object;
    /** .attr The node map, key "dst_object_id|dst_node_id", value "src_object_id|src_node_id". */
    public TwoWayMap m_node_map;
    /** .attr Scripts by "dst_object_id|dst_node_id" */
    private HashMap m_dst_script_map;
    int resUpd;
    String errorMsg;
    String[] params;
    ArrayList m_alOrderedSrcObjectNodes = null;
    ArrayList m_alOrderedDstObjectNodes = null;

    public int getCompanyId() { return m_ctx.getCompanyId(); }
    public int getId() { return m_db_object_map.getId(); }
    public ScriptContextEnum getScriptContextType() { return ScriptContextEnum.CURRENT_SPEC_MAP_ENUM; }
    public String getName() { return m_db_object_map.getName(); }
    /**************************************************************************************************
     * @return  int The object's version number
     ******/
    public int getVersionId() { return m_browsing_version; }
    /**************************************************************************************************
     * @see com.ibm.ccd.content.interfaces.ISpecMap#getType()
     ******/
    public String getType() { return getMapType().db; }
    public SpecMapType getMapType() { return m_map_type; }
    /**************************************************************************************************
     * Returns the version ID for the highest version of this object.
     * @return int highest version number
     ******/
    public int getCurrentVersion() throws AustinException
    {
        return m_ctx.getCatalogMgr().getCurrentVersion();
    }

    /**************************************************************************************************
     * Adds a mapping relation by element paths. The paths are translated to node ids
     * when setMap is called with a null list.
     * @param src_object_id_s  Id of the source object
     * @param src_elm_path_s  Element path of the source element
     * @param dst_object_id_s   Id of the destination object
     * @param dst_elm_path_s    Element path of the destination element
     ******/
    public void addMapping(String src_object_id_s, String src_elm_path_s,
                           String dst_object_id_s, String dst_elm_path_s)
    {
        if (null == m_alPathsMap ) {
            m_alPathsMap = new ArrayList(); }

        Hashtable ht = new Hashtable();
        ht.put(SpecEntryType.SRC_OBJECT_ID_ENUM.db, src_object_id_s);
        ht.put(SpecEntryType.SRC_ENTRY_NAME_ENUM.db, src_elm_path_s);
        ht.put(SpecEntryType.DST_OBJECT_ID_ENUM.db, dst_object_id_s);
        ht.put(SpecEntryType.DST_ENTRY_NAME_ENUM.db, dst_elm_path_s);
        m_alPathsMap.add(ht);
    }

    /**************************************************************************************************
     * Adds the mapping relation to existing attribute map.
     * @param src_object_id  id of the source object
     * @param src_node_id  id of the source node
     * @param dst_object_id   id of the destination object
     * @param dst_node_id    id of the destination node
     ******/
    public void addMapping(int src_object_id,  int src_node_id,
                           int dst_object_id, int dst_node_id)
    {
        // The key is "dst_object_id|dst_node_id" and the value is "src_object_id|src_node_id". For
        // example, src 7/89 to dst 12/345 stores "12|345" -> "7|89". Readers such as
        // getScriptByDstNode and displayAddModTable build keys from getDstObject().getId(), so a
        // different dst object id here is not found by them.
        getAttributeMap().put(
                        String.valueOf(dst_object_id) + "|" + String.valueOf(dst_node_id),
                        String.valueOf(src_object_id) + "|" + String.valueOf(src_node_id)
                        );
    }
    /**************************************************************************************************
     * Adds the mapping relation to existing attribute map along with
     * the scriptlet for the destination node.
     * @param src_object_id  id of the source object
     * @param src_node_id  id of the source node
     * @param dst_object_id   id of the destination object
     * @param dst_node_id    id of the destination node
     * @param script  the scriptlet
     ******/
    public void addMapping(int src_object_id,  int src_node_id,
                                        int dst_object_id, int dst_node_id,
                                        String script)
    {
        addMapping(src_object_id,  src_node_id,  dst_object_id, dst_node_id);
        // The script map uses the same "dst_object_id|dst_node_id" key as the node map, so a
        // script and its mapping pair up by key.
        getDstScriptMap().put(
                        String.valueOf(dst_object_id) + "|" + String.valueOf(dst_node_id),
                        script
                        );
    }
    /**************************************************************************************************
     * Rebuilds the node map from a list of path based mappings; a null list uses the
     * mappings added by path.
     * @see com.ibm.ccd.content.interfaces.ISpecMap#setMap(java.util.ArrayList)
     */
    public void setMap(ArrayList  alAttrbRelts)
        throws AustinException
    {
        // A null list falls back to the entries collected by addMapping(String, String, String,
        // String).
        if (null == alAttrbRelts) {
            alAttrbRelts = m_alPathsMap; }

        // A new TwoWayMap is created first, so every mapping present before this call is
        // discarded, not merged.
        m_node_map = new TwoWayMap();
        for (int i = 0; i < alAttrbRelts.size(); i++)
        {
            Hashtable hm = (Hashtable)alAttrbRelts.get(i);

            String src_object_id_s = (String)hm.get(SpecEntryType.SRC_OBJECT_ID_ENUM.db);
            String dst_object_id_s = (String)hm.get(SpecEntryType.DST_OBJECT_ID_ENUM.db);
            int src_object_id;
            int dst_object_id;
            try
            {
                // Both ids are parsed in one try, so one bad id sets both to -1. If the paths
                // still resolve, the entry is added with -1 object ids.
                src_object_id = Integer.parseInt(src_object_id_s);
                dst_object_id = Integer.parseInt(dst_object_id_s);
            }
            catch (Exception ex)
            {
                // both ids default to -1 if either cannot be parsed
                src_object_id = -1;
                dst_object_id = -1;
            }
            String src_elm_path_s = (String)hm.get(SpecEntryType.SRC_ENTRY_NAME_ENUM.db);
            String dst_elm_path_s = (String)hm.get(SpecEntryType.DST_ENTRY_NAME_ENUM.db);

            // skip the entry if any path is missing
            if (null == src_elm_path_s || null == dst_elm_path_s )
            {
                if (-1 == src_object_id) {
                    logger.warn("Incorrect src object id " + "[" + src_object_id_s + "]"); }
                if (-1 == dst_object_id) {
                    logger.warn("Incorrect dst object id " + "[" + dst_object_id_s + "]"); }
                if (null == src_elm_path_s) {
                    logger.warn("Did not find node with src_attr_path " + "[" + src_elm_path_s + "] in object."); }
                if (null == dst_elm_path_s) {
                    logger.warn("Did not find node with dst_attr_path " + "[" + dst_elm_path_s + "] in object."); }
                continue;
            }
            // Paths resolve against the specs of the current source and destination objects, not
            // against the object ids in the entry. An invalid node id on either side drops the
            // entry silently.
            int src_node_id = getSrcObject().getSpec().getNodeIdFromPath(src_elm_path_s);

            int dst_node_id = getDstObject().getSpec().getNodeIdFromPath(dst_elm_path_s);
            if (!Checks.isNodeIdValid(src_node_id) ||
                !Checks.isNodeIdValid(dst_node_id))
            {
                continue;
            }

            addMapping(src_object_id, src_node_id, dst_object_id, dst_node_id);
        }
    }
    /**************************************************************************************************
     * Returns the mappings as a list of Hashtables keyed by the SpecEntryType db names.
     * Only entries whose source and destination nodes are found are returned.
     * @see com.ibm.ccd.content.interfaces.ISpecMap#getMap()
     ******/
    public ArrayList getMap()
        throws AustinException
    {
        ArrayList alReturn = new ArrayList();

        // Both lookups come from the cached ordered node lists. A mapping whose node is no longer
        // in those lists is left out of the result.
        Map srcIdNodeMap = getSrcIdNodeMap();
        Map destIdNodeMap = getDestIdNodeMap();

        Iterator iterator = getAttributeMap().keySet().iterator();

        while (iterator.hasNext())
        {
            Hashtable ht = new Hashtable();

            // Get key (destination)
            String key = (String) iterator.next();
            // Get src value
            String value = (String) getAttributeMap().get(key);

            Separator ssKey   = new Separator(key, "|");
            Separator ssValue = new Separator(value, "|");

            // An entry with no source value is skipped before any parsing of its parts is used.
            if (null == value) {
                continue; }

            // Unparseable ids become -1 and are still returned as strings.
            Integer Src_Object_Id = new Integer(StringUtils.checkInt(ssValue.sBefore, -1));
            ht.put(SpecEntryType.SRC_OBJECT_ID_ENUM.db, Src_Object_Id + "");

            Integer Dst_Object_Id = new Integer(StringUtils.checkInt(ssKey.sBefore, -1));
            ht.put(SpecEntryType.DST_OBJECT_ID_ENUM.db, Dst_Object_Id + "");

            // A source node id that cannot be parsed becomes -1, which matches no node, so the
            // entry is skipped.
            CategorySpecAttrib src_node = (CategorySpecAttrib)srcIdNodeMap.get(new Integer(StringUtils.checkInt(ssValue.sAfter, -1)));
            if (null == src_node) { continue; }
            ht.put(SpecEntryType.SRC_ENTRY_NAME_ENUM.db, src_node.getPath());

            CategorySpecAttrib dst_node = (CategorySpecAttrib)destIdNodeMap.get(new Integer( StringUtils.checkInt(ssKey.sAfter, -1)));

            // only add the hashtable if both destination and source are populated
            if (null == dst_node ) { continue; }

            ht.put(SpecEntryType.DST_ENTRY_NAME_ENUM.db, dst_node.getPath());

            alReturn.add(ht);
        }

        return alReturn;
    }

    /**************************************************************************************************
     * Private method to construct map of destination id/nodes
     * @return Map    map of nodes, key is an Integer which is the id of the node
     * @throws AustinException
     ******/
    private Map getDestIdNodeMap()
        throws AustinException
    {
        // true reuses the cached destination list. Nodes added to that list by displayAddModTable
        // or the lookup step are included too.
        ArrayList alDstObjectNodes = getOrderedDstObjectNodes(true);
        Map dest_map = new HashMap(alDstObjectNodes.size());
        for (Iterator it = alDstObjectNodes.iterator(); it.hasNext();)
        {
            CategorySpecAttrib cat_node = (CategorySpecAttrib)it.next();
            dest_map.put(new Integer(cat_node.getId()), cat_node);
        }
        return dest_map;
    }

    /**************************************************************************************************
     * private method to construct map of source id/nodes
     * @return Map    map of nodes, key is an Integer which is the id of the node
     * @throws AustinException
     ********************************************************************************/
    private Map getSrcIdNodeMap()
        throws AustinException
    {
        ArrayList alSrcObjectNodes = getOrderedSrcObjectNodes(true);
        Map src_map = new HashMap(alSrcObjectNodes.size());
        for (Iterator it = alSrcObjectNodes.iterator(); it.hasNext();)
        {
            CategorySpecAttrib cat_node = (CategorySpecAttrib)it.next();
            src_map.put(new Integer(cat_node.getId()), cat_node);
        }
        return src_map;
    }

    /**************************************************************************************************
     * Public method with which to procure an instance of this class, latest version
     * @param db_id  primary key of the object
     * @return ISpecMap  implementation of interface to return
     ******/
    public static ISpecMap getById(AustinContext ctx, int db_id)
        throws AustinException
    {
        // 999999999 stands for the open-ended latest version. isLatest() compares against it, and
        // insert() writes it as the next version of new records.
        return getByIdVersion(ctx, db_id, 999999999);
    }

    /**************************************************************************************************
     * @param db_id  primary key of this object
     * @param version  the version ID to load
     * @return ISpecMap  implementation of interface to return, null if not found
     ******/
    public static ISpecMap getByIdVersion(AustinContext ctx, int db_id, int version)
        throws AustinException
    {
        GenCtgObmObjectMap gen_ctg_object_map = getFromDBByIdVersion(ctx, db_id, version);
        if (null == gen_ctg_object_map) {
            return null; }

        return getByGenDbObject(ctx, gen_ctg_object_map, version);
    }

    /**************************************************************************************************
     * Public method with which to procure an instance of this class, latest version
     * @param name  name of the object
     * @return ISpecMap  implementation of interface to return
     ******/
    public static ISpecMap getByName(AustinContext ctx, String name)
        throws AustinException
    {
        return getByNameVersion(ctx, name, 999999999);
    }

    /**************************************************************************************************
     * @param name  name of the object
     * @param version  the version ID to load
     * @return ISpecMap  implementation of interface to return, null if not found
     ******/
    public static ISpecMap getByNameVersion(AustinContext ctx, String name, int version)
        throws AustinException
    {
        GenCtgObmObjectMap gen_ctg_object_map = getFromDBByNameVersion(ctx, name, version);
        if (null == gen_ctg_object_map) {
            return null; }

        return getByGenDbObject(ctx, gen_ctg_object_map, version);
    }

    /**************************************************************************************************
     * @param gen_ctg_object_map  object map record from data base
     * @param version  the version ID to load
     * @return ISpecMap  implementation of interface to return
     ********************************************************************************/
    private static ISpecMap getByGenDbObject(AustinContext ctx, GenCtgObmObjectMap gen_ctg_object_map, int version)
        throws AustinException
    {
        SpecMapType map_type =
            SpecMapType.getEnumFromDbName(gen_ctg_object_map.getType());
        int src_object_id = gen_ctg_object_map.getSrcObjectId();
        int dst_object_id = gen_ctg_object_map.getDstObjectId();

        int gone_from_feed_to_mktsegment_04 = 0;
        SpecMap spec_map = null;
        // The numbers follow the SpecMapType values handled here. Case 0 loads its specs through
        // SpecLoader, cases 1 to 4 through the catalog manager, and the dst side is a catalog only
        // for 2 and 4.
        switch (map_type.num) 
        {
        case 0 :
            spec_map = new SpecMap(  ctx, gen_ctg_object_map, map_type,
                                    SpecLoader.getByIdVersion(ctx, src_object_id,version),
                                    SpecLoader.getByIdVersion(ctx, dst_object_id,version) );
            // specs generated during a feed have no details to load
            String src_object_name = Spec.getNameById(ctx, src_object_id);
            // When this flag is set, getDetailFromDB() is skipped below. The returned map then has
            // an empty node map and no scripts.
            if (src_object_name.endsWith(" (generated during feed)")) {
                gone_from_feed_to_mktsegment_04 = 1;
            }
            break;
        case 1 :
            // spec to spec
            spec_map = new SpecMap(  ctx, gen_ctg_object_map, map_type,
                            ctx.getCatalogMgr().getSpecByIdVersion(src_object_id,version),
                            ctx.getCatalogMgr().getSpecByIdVersion(dst_object_id,version) );
            break;
        case 2 :
            // spec to catalog
            spec_map = new SpecMap(  ctx, gen_ctg_object_map, map_type,
                                    ctx.getCatalogMgr().getSpecByIdVersion(src_object_id,version),
                                    ctx.getCatalogMgr().getCatalogByIdVersion(dst_object_id,version) );
            break;
        case 3 :
            // catalog to spec
            spec_map = new SpecMap(  ctx, gen_ctg_object_map, map_type,
                                    ctx.getCatalogMgr().getCatalogByIdVersion(src_object_id,version),
                                    ctx.getCatalogMgr().getSpecByIdVersion(dst_object_id,version) );
            break;
        case 4 :
            // catalog to catalog
            spec_map = new SpecMap(  ctx, gen_ctg_object_map, map_type,
                                    ctx.getCatalogMgr().getCatalogByIdVersion(src_object_id,version),
                                    ctx.getCatalogMgr().getCatalogByIdVersion(dst_object_id,version) );
            break;
        default :
            Assertion.fellThroughSwitch(map_type.num);
            break;
        }

        // Details are loaded at the same version as the map record, because getVersionId() was set
        // from the source object in the constructor.
        if (gone_from_feed_to_mktsegment_04 == 0) {
            spec_map.getDetailFromDB(); }

        return spec_map;
    }

    /**************************************************************************************************
     * Create a new instance of an ISpecMap between two specs
     * @param spec_src  ISpec with source of data
     * @param spec_dst  ISpec for destination of data
     * @return SpecMap  the resulting object
     ******/
    public static ISpecMap newSpecMap(AustinContext ctx, ISpec spec_src, ISpec spec_dst)
        throws AustinException
    {
        if (spec_src.getSpecType() == SpecTypeEnum.FILE_SPEC_ENUM &&
            (spec_dst.getSpecType() == SpecTypeEnum.PRIMARY_SPEC_ENUM ||
             spec_dst.getSpecType() == SpecTypeEnum.LKP_SPEC_ENUM) )
        {
            return new SpecMap(ctx, SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM, spec_src, spec_dst);
        }
        else if ((spec_src.getSpecType() == SpecTypeEnum.PRIMARY_SPEC_ENUM ||
                  spec_src.getSpecType() == SpecTypeEnum.LKP_SPEC_ENUM) &&
                  spec_dst.getSpecType() == SpecTypeEnum.MKT_SPEC_ENUM)
        {
            return new SpecMap(ctx, SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM, spec_src, spec_dst);
        }
        else
        {
            String msg = "invalid spec types for map " +
                            "[src: " + spec_src.getSpecType().db + "] " +
                            "[dst: " + spec_dst.getSpecType().db + "]";
            throw new IllegalArgumentException(msg);
        }
    }
    
    /**************************************************************************************************
     * Create a new instance of an ISpecMap from a spec to a catalog
     * @param spec_src  ISpec with source of data
     * @param catalog  ICatalog for destination of data
     * @return SpecMap  the resulting object
     ******/
    public static ISpecMap newSpecMap(AustinContext ctx, ISpec spec_src, ICatalog catalog)
        throws AustinException
    {
            return new SpecMap(ctx, SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM, spec_src, catalog);
    }


    /**************************************************************************************************
     * Create a new instance of an ISpecMap from a catalog to a spec
     * @param catalog  ICatalog with source of data
     * @param spec  ISpec for destination of data
     * @return SpecMap  the resulting object
     ******/
    public static ISpecMap newSpecMap(AustinContext ctx, ICatalog catalog, ISpec spec)
        throws AustinException
    {
            return new SpecMap(ctx, SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM, catalog, spec);
    }

    /**************************************************************************************************
     * Create a new instance of an ISpecMap between two catalogs
     * @param src       source catalog
     * @param catalog  destination catalog
     * @return SpecMap  the resulting object
     */
    public static ISpecMap newSpecMap(AustinContext ctx, ICatalog src, ICatalog catalog) throws AustinException
    {
            return new SpecMap(ctx, SpecMapType.CATALOG_CATALOG_MAP_ENUM, src, catalog);
    }

    /**************************************************************************************************
     * Create a new uninitialized SpecMap object
     * @param spec_map_type  type of this map
     * @param spec_or_ctg_src  the source object
     * @param spec_or_ctg_dst  the destination object
     * @throws AustinException
     ********************************************************************************/
    private SpecMap(AustinContext ctx, SpecMapType spec_map_type,
                                        ISpecDriven spec_or_ctg_src,
                                        ISpecDriven spec_or_ctg_dst)
        throws AustinException
    {
        // A new record starts with id -1 and an empty name, so doesMapExist() is false and
        // insert() will allocate an id. The -1 versions are replaced by setVersionId in the other
        // constructor and by insert().
        this(ctx,
             new GenCtgObmObjectMap( ctx.getCompanyId(),
                                     -1,
                                     "",
                                     spec_map_type.db,
                                     spec_or_ctg_src.getId(),
                                     spec_or_ctg_dst.getId(),
                                     -1,
                                     -1 ),
                                     spec_map_type, spec_or_ctg_src, spec_or_ctg_dst);
    }

    /**************************************************************************************************
     * Create a new SpecMap object with specified data base record
     * @param db_object_map  object map record
     * @param map_type  the map type ENUM
     * @param src
     * @param dst
     * @throws AustinException
     ******/
    private SpecMap(AustinContext ctx, GenCtgObmObjectMap db_object_map, SpecMapType map_type,
                    ISpecDriven src, ISpecDriven dst)
        throws AustinException
    {
        Assertion.failIfNot(null != src);
        Assertion.failIfNot(null != dst);

        m_ctx = ctx;
        m_map_type = map_type;
        m_db_object_map = db_object_map;
        m_src_object = src;
        m_dst_object = dst;

        int version = -1;
        switch (getMapType().num) 
        {
        case 0 :
        case 1 :
        case 2 :
        case 3 :
        case 4 :
            // For every known type the map takes its version from the source object.
            version = getSrcObject().getVersionId();
            break;
        default              :
            Assertion.fellThroughSwitch(getMapType().num);
            break;
        }
        setVersionId(version);
    }

    /**************************************************************************************************
     * Procure an object map record, latest version, with the specified ID
     * @param ctx  the context
     * @param db_id  a data base record ID number
     * @return GenCtgObmObjectMap  a data object quick representation of a data base record
     ******/
    private static GenCtgObmObjectMap getFromDBById(AustinContext ctx, int db_id)
        throws AustinException
    {
        return getFromDBByIdVersion(ctx, db_id, 999999999);
    }

    /**************************************************************************************************
     * Procure an object map record, latest version, with the specified name
     * @param ctx
     * @param name  name of the data
     * @return GenCtgObmObjectMap  a data object quick representation of a data base record
     ********************************************************************************/
    private static GenCtgObmObjectMap getFromDBByName(AustinContext ctx, String name)
        throws AustinException
    {
        return getFromDBByNameVersion(ctx, name, 999999999);
    }

    /**************************************************************************************************
     * Procure an object map record, in a particular state (version) with the specified ID
     * @param ctx  the context
     * @param db_id  a data base record ID number
     * @param version  the state, the version number, the one to retrieve
     * @return GenCtgObmObjectMap  a data object quick representation of a data base record
     ******/
    private static GenCtgObmObjectMap getFromDBByIdVersion(AustinContext ctx, int db_id, int version)
        throws AustinException
    {
        // The same version is passed as both bounds, so the query picks the record whose version
        // range contains it.
        return GenCtgObmObjectMapTable.getByIdVersion(ctx, ctx.getCompanyId(), db_id, version, version);
    }

    /**************************************************************************************************
     * Procure an object map record, in a particular state (version) with the specified name
     * @param ctx
     * @param name  name of the object
     * @param version  the desired version, the one to retrieve
     * @return GenCtgObmObjectMap  a data object quick representation of a data base record
     ******/
    private static GenCtgObmObjectMap getFromDBByNameVersion(AustinContext ctx, String name, int version)
        throws AustinException
    {
        return GenCtgObmObjectMapTable.getByNameVersion(ctx, ctx.getCompanyId(), name, version, version);
    }

    /**************************************************************************************************
     * Loads the node map and the destination scripts from the database entries
     * @return boolean  true if any map detail was found
     ******/
    public boolean getDetailFromDB()
        throws AustinException
    {
        // Both version bounds are the browsing version, so only details valid at that version are
        // read.
        GenCtgOmdObjectMapDetail[] gen_map_detail_a_db = GenCtgOmdObjectMapDetailTable.getByObjectMapIdVersion(m_ctx, m_ctx.getCompanyId(), m_db_object_map.getId(),
                    getVersionId(), getVersionId());

        for (int i = 0; i < gen_map_detail_a_db.length; i++)
        {
            int src_node_id = gen_map_detail_a_db[i].getSrcNodeId();
            int dst_node_id = gen_map_detail_a_db[i].getDstNodeId();
            // A file spec to catalog spec map needs both node ids. The other types only assert on
            // the source node, so a -1 destination node is accepted there.
            if ( SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db.equals(getType()) ) {
                Assertion.failIfNot(src_node_id != -1 &&
                                    dst_node_id != -1); }
            else {
                Assertion.failIfNot(src_node_id != -1); }

            addMapping(gen_map_detail_a_db[i].getSrcObjectId(), src_node_id,
                        gen_map_detail_a_db[i].getDstObjectId(), dst_node_id);
        }

        // Read all dst_scripts if any
        GenCtgOmsObjectMapScripts[] gen_map_script_a_db =
            GenCtgOmsObjectMapScriptsTable.getByObjectMapIdVersion(m_ctx, m_ctx.getCompanyId(), m_db_object_map.getId(), getVersionId(), getVersionId());

        if (null != gen_map_script_a_db)
        {
            for (int i = 0; i < gen_map_script_a_db.length; i++)
            {
                int dst_element = gen_map_script_a_db[i].getDstNodeId();
                String scriptFileName = gen_map_script_a_db[i].getScriptPath();

                IDoc xmlDoc = null;
                // Rows with an empty script path, or whose doc is not found, add nothing to the
                // script map.
                if ( null != scriptFileName &&
                     !"".equals(scriptFileName) )
                {
                     xmlDoc = m_ctx.getDocStoreMgr().get(scriptFileName);
                }

                if (xmlDoc != null) {
	                getDstScriptMap().put(
	                                String.valueOf(gen_map_script_a_db[i].getDstObjectId()) + "|" + String.valueOf(dst_element),
                                    xmlDoc.getContent()
                                );
                }
            }
        }
        // The result reflects only map details; scripts found without details still give false.
        return gen_map_detail_a_db.length != 0;
    }

    /**************************************************************************************************
     * Sets the version to the current one and inserts this map.
     * @param name  name of the object
     * @return int  the number of records written
     ********************************************************************************/
    public int addNewMap(String name)
        throws AustinException
    {
        // The map is named and stamped with the catalog manager's current version before it is written.
        setName(name);
        setVersionId( getCurrentVersion() );
        return insert();
    }

    /**************************************************************************************************
     * Returns the javascript that opens the expression editor popup for a destination
     * node ('openMapWin') and posts the resulting expression back to the form ('postRes').
     * @return String
     ******/
    public String displayJS()
    {
        // A side that is not a spec or not a catalog keeps -1, and the popup URL receives -1 for
        // that parameter. For example, type 2 sends dst_spec_id=-1.
        int nSrcSpecId        = -1;
        int nSrcCatalogId     = -1;
        int nDstSpecId        = -1;
        int nDstCatalogId     = -1;

        try
        {
            switch (getMapType().num)
            {
            case 0 :
            case 1 :
                nSrcSpecId   = getSrcObject().getId();
                nDstSpecId   = getDstObject().getId();
            break;

            case 2 :
                nSrcSpecId   = getSrcObject().getId();
                nDstCatalogId= getDstObject().getId();
            break;

            case 3 :
                nSrcCatalogId      = getSrcObject().getId();
                nDstSpecId   = getDstObject().getId();
            break;

            case 4 :
                nSrcCatalogId= getSrcObject().getId();
                nDstCatalogId= getDstObject().getId();
            break;
            default:
                Assertion.fellThroughSwitch(getMapType().num);
                break;
            }
        }
        catch (AustinException ex)
        {
            // Errors are printed and the script is still produced, with any ids not yet set left
            // at -1.
            ex.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        sb.append(

    "\n" +
    "<script language=\"JavaScript\">\n" +
    "var popupWin = null;\n" +
    "\n" +
    "function openMapWin(doit, destination_attribute, form_element, form_element_handle, node_id)\n" +
    "{\n" +
    "var popupWin = openTrigoPopupWin('" + Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_EXPRESSION_EDITOR) + "'+" +
    "                                 '?doit='+doit+\n" +
    "                                 '&" + ScriptContextEnum.RULE_RESULT_ENUM.db +"='+destination_attribute+\n" +
    "                                 '&form_element_handle='+form_element_handle+\n" +
    "                                 '&spec_map_id=" + getId() + "'+\n" +
    "                                 '&attrib_id='+node_id+\n" +
    "                                 '&src_spec_id=" + nSrcSpecId + "'+\n" +
    "                                 '&src_ctg_id=" + nSrcCatalogId + "'+\n" +
    "                                 '&dst_spec_id=" + nDstSpecId + "'+\n" +
    "                                 '&dst_ctg_id=" + nDstCatalogId + "'+\n" +
    "                                 '&map_type=" + getType() + "'+\n" +
    "                                 '&editor_type=" + DynamicRuleTypeEnum.SCRIPTLET_ENUM.db + "');\n" +
    "}\n" +
    "\n" +
    "function closeWin() {\n" +
    "  if (popupWin != null && !popupWin.closed)\n" +
    "  popupWin.close();\n" +
    "}\n" +
    "\n" +
    "function postRes(doit, attrib_id, expression) {\n" +
    "  var f = document.spec_map_form; \n" +
    "  f.expr.value = expression; \n" +
    "  closeWin();\n" +
    "  f.submit();\n" +
    "}\n" +
    "\n" +
    "</script>\n"
    );
        return sb.toString();
    }

    /***********************************************************************************
     * Fills the table showing the destination attributes with the source attribute
     * each is mapped from, so that the user can view or edit the mappings.
     * @param model  a Table to hold model info
     * @param form_name  name of the form
     * @param read_only  true to only display the mappings
     * @throws AustinException
     ********************************************************************************/
    public void displayAddModTable(TableBean model, String form_name, boolean read_only)
        throws AustinException
    {
        displayAddModTable(model, form_name, read_only, null, false);
    }

    /**************************************************************************************************
     * Fills the table showing the destination attributes with the source attribute
     * each is mapped from, so that the user can view or edit the mappings.
     * Each row holds the mapping cell, the expression button, the mapping icon,
     * the destination path and the destination type.
     * @param _table  a Table to hold model info
     * @param form_name  name of the form
     * @param read_only  true to only display the mappings
     * @param alNodes  additional destination nodes, may be null
     * @param bSpecialExtend  show a read only field with a popup button instead of a drop down
     * @throws AustinException
     ********************************************************************************/
    public void displayAddModTable(TableBean _table, 
                                   String form_name, boolean read_only, 
                                   ArrayList alNodes, boolean bSpecialExtend)
        throws AustinException
    {
        // Both lists are the cached ones. Nodes appended to alDstObjectNodes below also stay in
        // the cached destination list for later calls.
        ArrayList alSrcObjectNodes = getOrderedSrcObjectNodes(true);

        ArrayList alDstObjectNodes = getOrderedDstObjectNodes(true);

        if (null != alNodes ) {
           alDstObjectNodes.addAll( alNodes );
        }

        // Destination nodes having a script are added as well
        {
           GenCtgOmsObjectMapScripts[] gen_ctg_omo_ary =
            GenCtgOmsObjectMapScriptsTable.getByObjectMapIdVersion(m_ctx,
                                                                   m_ctx.getCompanyId(),
                                                                   m_db_object_map.getId(),
                                                                   getVersionId(),
                                                                   getVersionId());
           if ( null != gen_ctg_omo_ary ) {
                for ( int i = 0; i < gen_ctg_omo_ary.length; i++ )
                {
                  int category_id     = gen_ctg_omo_ary[i].getDstNodeId();
                  // The spec is found from the node id at the map's version, so a scripted node
                  // may come from a spec other than the destination spec.
                  ISpec spec = m_ctx.getCatalogMgr().getSpecByNodeIdVersion(category_id, getVersionId());

                  INode node = spec.getINode(category_id);
                  if ( null != node )
                  {
                    String name = node.getName();
                    String type = node.getAttrType().db;
                    String displayName = node.getDisplayName();
                    String locale = node.isLocaleNode() ? node.getLocale().toString() : null;

                    int    minOccurs = node.getMinOccurrence();
                    String path = node.getPath();
                    String spec_name = spec.getName();
                    int    db_id = spec.getId();
                    // Catalog destinations carry the catalog id and name, matching the nodes built
                    // by getOrderedDstObjectNodes.
                    if (SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM    == getMapType() ||
                        SpecMapType.CATALOG_CATALOG_MAP_ENUM               == getMapType() )
                    {
                      alDstObjectNodes.add(new CategorySpecAttrib(
                        category_id, name, displayName, locale, type, minOccurs, path, db_id,
                        getDstObject().getId(), getDstObject().getName(), node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    } else {
                      alDstObjectNodes.add(new CategorySpecAttrib(
                        category_id, name, displayName, locale, type, minOccurs, path, db_id, node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    }
                  }
                }
           }
        }

        // Each table row has five cells, which is why the message rows use colspan=5.
        if (alDstObjectNodes.size() == 0 ||
            alSrcObjectNodes.size() == 0    )
        {
            if ( alDstObjectNodes.size() == 0) {
                _table.addRow( 
                    new String[] {  m_ctx.getMessage(ResourceList.CATALOG_INFO_SPECIFICATION_IS_EMPTY, new Object[] { getDstObjectName() } ) },
                    new String[] { "colspan=5" }
                );
            }
	        if (alSrcObjectNodes.size() == 0) {
               _table.addRow( 
                    new String[] {  m_ctx.getMessage(ResourceList.CATALOG_INFO_SPECIFICATION_IS_EMPTY, new Object[] { getSrcObjectName() } ) },
                    new String[] { "colspan=5" }
                );
            }
        }
        else
        {
            // first entry of both lists is the empty choice
	        ArrayList alDstValues =  new ArrayList();
	        ArrayList alSrcKey  = new ArrayList();

            // Matching "-" entries keep the key and text arrays aligned by index, with "-" as the
            // unmapped choice.
            alDstValues.add("-");
            alSrcKey.add("-");

            // the same row array is filled again for every table row
            String[] row = new String[5];

	        for (int i = 0; i < alSrcObjectNodes.size(); ++i)
	        {
				CategorySpecAttrib src_attrib_node = (CategorySpecAttrib)alSrcObjectNodes.get(i);
				if ( null != src_attrib_node) {
					// Nodes with no type, and relationship, grouping or period nodes, are never
					// offered as sources.
					if  ( src_attrib_node.getType() != null &&
                          !(BasicTypeEnum.RELATIONSHIP_ENUM.db.equals(src_attrib_node.getType()) ||
                            BasicTypeEnum.GROUPING_ENUM.db.equals(src_attrib_node.getType()) ||
                            BasicTypeEnum.PERIOD_ENUM.db.equals(src_attrib_node.getType())) )
                    {
                        // key is ctgId|SpecId|NodeId
                        switch ( getMapType().num )
                        {
                        case 0 :
                        case 1 :
                        case 2 :
	                        // For spec sources the catalog part is -1, for example "-1|12|345".
	                        // Catalog sources use "-1" for the spec part instead. These keys must
	                        // match the selected value built below.
	                        alSrcKey.add("-1|" + src_attrib_node.getSpecId() + "|" + src_attrib_node.getId());
                            break;
                        case 3 :
                        case 4 :
	                        alSrcKey.add(src_attrib_node.getCtgId() + "|-1|" + src_attrib_node.getId());
                            break;

                        default:
                            Assertion.fellThroughSwitch(getMapType().num);
                            break;
                        }

                        alDstValues.add(src_attrib_node.getDisplayAttributeName());
                    }
				}
	        }

            String[] str_a_attr_src = (String[])alDstValues.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
            String[] str_a_attr_key = (String[])alSrcKey.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

            // each destination node is displayed only once
            HashSet used = new HashSet(alDstObjectNodes.size());
	        for (int i = 0; i < alDstObjectNodes.size(); i++)
	        {
	            CategorySpecAttrib dst_node = (CategorySpecAttrib)alDstObjectNodes.get(i);

                // Locale nodes appear only for locales of the company.
                if (dst_node.isLocaleNode() && 
                    !m_ctx.getSecurityContext().getCompanyLocales().contains(dst_node.getLocale())) {
                   continue;
                }

                if (dst_node.getType().equals(BasicTypeEnum.RELATIONSHIP_ENUM.db) ||
                    dst_node.getType().equals(BasicTypeEnum.GROUPING_ENUM.db) ||
                    dst_node.getType().equals(BasicTypeEnum.PERIOD_ENUM.db))
                {
                   continue;
                }
                String sNodeId = dst_node.getId() + "";
                
                // Nodes can be listed twice, from the spec, the extra nodes and the scripted
                // nodes. Only the first one with a given id gets a row.
                if ( !used.add(sNodeId) )
                {
                    continue;
                }

                {
						String attr_node_type = dst_node.getType();
						int dst_attr_id = dst_node.getId();
						String form_field_name = "ita_" + dst_attr_id;

						// The stored value is "src_object_id|src_node_id". It is reshaped into the
						// key format used by the drop-down so the current mapping shows as
						// selected.
						String spec_id_attr_id_map =
                            (String)getAttributeMap().get(
                                        getDstObject().getId() + "|" + String.valueOf(dst_attr_id)
                                                           );
                        String selected = null;
                        if ( null != spec_id_attr_id_map)
						{
                            Separator sep = new Separator(spec_id_attr_id_map, "|");
                            switch ( getMapType().num )
                            {
                            case 0 :
                            case 1 :
                            case 2 :
                                // For example, the value "12|345" becomes "-1|12|345". This
                                // matches a choice only when the source object id equals the
                                // node's spec id.
                                selected = "-1|" + StringUtils.checkInt(sep.sBefore, -1) + "|" +
                                                   StringUtils.checkInt(sep.sAfter, -1);
                                break;
                            case 3 :
                            case 4 :
                                // Ctg Id, Spec Id, Node Id
                                selected =          StringUtils.checkInt(sep.sBefore, -1) + "|" +
                                                            "-1|" +
                                            StringUtils.checkInt(sep.sAfter, -1);
                                break;
                            default:
                                Assertion.fellThroughSwitch(getMapType().num);
                                break;
                            }
						}
                        // If the destination has a script defined then show the message "mapping defined" instead
                        String script
                            = (String) getDstScriptMap().get(
                                                                getDstObject().getId() + "|" + String.valueOf(dst_attr_id)
                                                            );
                        // A script takes precedence over the drop-down, whatever read_only or
                        // bSpecialExtend say.
                        if (script != null && !"".equals(script)) {
                            row[0] = m_ctx.getMessage(ResourceList.CATEGORY_INFO_EXPRESSION_MAPPING_DEFINED).toString(); }
                        else if (read_only) {
                            row[0] = UtilBean.getDropDownText(str_a_attr_key, str_a_attr_src, selected); }
						else if ( bSpecialExtend )
						{
                            // hidden field with the selected key and a read only field with its text
                            row[0] = "<input type=hidden name=ita_" + dst_attr_id + " value='" + selected + "'>" +
                                "<table border=0 cellspacing=0 cellpadding=0><tr><td><input class=\"form\" type=text name=ita_" +
                                dst_attr_id + "_display size=50 maxlength=50 value='" +
                                UtilBean.getDropDownText(str_a_attr_key, str_a_attr_src, selected) + "' readonly></td>" +
                                "<td>" +
                                    UtilBean.getSubmitButtonJS(
                                        m_ctx,
                                        m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                        "onClick='popup_(" + form_name + ".ita_" + dst_attr_id + "_display, " + form_name + ".ita_" + dst_attr_id + "); return false'",
                                        true,
                                        null
                                     ) +
                                "</td></tr></table>";
						}
						else
						{
                            row[0] = UtilBean.dropDown( m_ctx, 
                                                                 form_field_name, str_a_attr_key, str_a_attr_src,
                                                                 selected, "", false);
						}

                        // Then the button to edit the expression
                        String expr = (String)getDstScriptMap().get(getDstObject().getId() + "|" + String.valueOf(dst_attr_id));
                        // A missing expression becomes an empty string so the hidden field always
                        // has a value.
                        if ( null == expr ) expr = "";
                        row[1] =
                        "<center>" +

                        UtilBean.getSubmitButtonJS(
                                m_ctx,
                                m_ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
                                m_ctx.getMessage(ResourceList.CATALOG_INFO_BUILD_CUSTOM_EXPRESSION, null),
                                "onclick='openMapWin(\"" + (read_only ? "view" : "") + "\", \"" + ScriptContextEnum.RULE_RESULT_ENUM.db +"\"," + form_name + ".ita_" + dst_attr_id + "_script, \"" + form_name + ".ita_" + dst_attr_id + "_script\", \"" + dst_attr_id + "\"); return false'",
                                true,
                                null
                        ) +

                        "</center>" +

                        // The hidden attribute to contain the expression
                        "<input type=hidden name=ita_" + dst_attr_id + "_script value='" + escapeHtmlAttribute(expr) + "'>";

                        row[2] = "<center>" + m_ctx.getImageString(
                                ResourceList.COMMON_IMAGE_MAPPING_ICON,
                                m_ctx.getMessage(ResourceList.CATALOG_INFO_MAP, null)) + "</center>";

                        // The path is followed by the node's extra attribute HTML.
                        row[3] = dst_node.getPath() + dst_node.getHTMLForAttributes(m_ctx);
                        row[4] = BasicTypeEnum.getEnumFromDbName(dst_node.getType()).toString(m_ctx);
	        	            _table.addRow(row);
					}
	    	    }
	    }
        return;
    }

    /**************************************************************************************************
     * Escapes a value for use inside a single quoted HTML attribute
     * @param value  the value to escape
     * @return String
     ******/
    private static String escapeHtmlAttribute(String value)
    {
        // Characters are replaced one at a time, so "&" in the input becomes "&amp;" once and
        // entities added here are never escaped again. For example, a'b becomes a&#39;b.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '&':  sb.append("&amp;");  break;
            case '\'': sb.append("&#39;");  break;
            case '"':  sb.append("&quot;"); break;
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    public ISpecDriven getSrcObject()
    {
        return m_src_object;
    }

    public ISpecDriven getDstObject()
    {
        return m_dst_object;
    }

    public String getSrcObjectName()
    {
        return getSrcObject().getName();
    }

    public String getDstObjectName()
    {
        return getDstObject().getName();
    }

    /**************************************************************************************************
     * Retrieve the script of a destination node
     * @param dst_node_id
     * @return String  the script, null if none
     ******/
    public String getScriptByDstNode(int dst_node_id)
    {
        return (String) getDstScriptMap().get(
                            getDstObject().getId() + "|" + String.valueOf(dst_node_id)
                                      );
    }

    /** Concatenates the scripts of all destination nodes.
    * @throws AustinException
    * @return StringBuffer  the scripts, null if a script key cannot be parsed
    */
    public StringBuffer getSummaryScript() throws AustinException     
    {
        // builds the cached destination node list
        getDestIdNodeMap();

        StringBuffer sb  = new StringBuffer();

        Iterator it = getDstScriptMap().keySet().iterator();
        while (it.hasNext())
        {
            Integer dst_node_id;
            try
            {
                String key = (String)it.next();
                // The node id is the part after the first '|'. For example, "12|345" gives 345.
                String value = key.substring(key.indexOf('|')+1);
                dst_node_id   = new Integer(Integer.parseInt(value));
            }
            catch (Exception e) {
                // One key without a numeric node id makes the whole summary null, not just that
                // entry.
                return null;
            }

            // The key is rebuilt with the current destination object id. A script stored under
            // another dst object id is not included.
            String script = (String) getDstScriptMap().get(getDstObject().getId() + "|" + String.valueOf(dst_node_id));
            if ( null != script && !"".equals(script)) {
                sb.append(script);
                logger.debug("adding script to summary script is [" + script + "]"); }
        }
        return sb;
    }

    /** Rebuilds and returns the source object nodes.
    * @throws AustinException
    * @return ArrayList
    */
    public ArrayList getOrderedSrcObjectNodes() throws AustinException
    {
        return getOrderedSrcObjectNodes(false);
    }

    /**************************************************************************************************
     * Returns the source object nodes, rebuilding them unless cached ones may be used
     * @param bUseCached  true to return the cached list if there is one
     * @return ArrayList
     ******/
    public ArrayList getOrderedSrcObjectNodes(boolean bUseCached) throws AustinException
    {
        // With bUseCached true, the list built on the first call is returned as it is, including
        // any nodes callers appended.
        if ( null == m_alOrderedSrcObjectNodes || !bUseCached )
        {
            ArrayList alSrcObjectNodes = new ArrayList();

            ISpec spec = null;
            switch (getMapType().num)
            {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                spec = getSrcObject().getSpec();
                break;
            default :
                Assertion.fellThroughSwitch(getMapType().num);
                break;
            }

            // The list is copied before it is read.
            ArrayList alOrderedAttributeList = new ArrayList(spec.getOrderedAttributeList());

            for (int i = 0; i < alOrderedAttributeList.size(); i++)  
            {
                // The spec lists attribute ids as strings, which are parsed here.
                int attr_id = Integer.parseInt((String)alOrderedAttributeList.get(i));

                INode node       = spec.getINode(attr_id);

                // for a catalog source (type 3) locale nodes are limited to the user's valid locales
                if ( null != node &&
                     ( 3 != getMapType().num  || 
                       !node.isLocaleNode() ||
                       m_ctx.getSecurityContext().getValidLocalesForUserForCatalog(getSrcObject().getId()).contains(node.getLocale()) ) )
                {
                    String name = node.getName();
                    String disp_name = node.getDisplayName();
                    String locale = node.isLocaleNode() ? node.getLocale().toString() : null;
                    String type = node.getAttrType().db;
                    int    minOccurs = node.getMinOccurrence();
                    String path = node.getPath();
                    String spec_name = spec.getName();
                    int    db_id     = spec.getId();

                    // Catalog sources get the catalog id and name, which the catalog key format
                    // "ctgId|-1|nodeId" needs.
                    if (SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM  != getMapType() &&
                        SpecMapType.CATALOG_CATALOG_MAP_ENUM  != getMapType())
                    {
                      alSrcObjectNodes.add(new CategorySpecAttrib(
                        attr_id, name, disp_name, locale, type, minOccurs, path, db_id, node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    } else {
                      alSrcObjectNodes.add(new CategorySpecAttrib(
                        attr_id, name, disp_name, locale, type, minOccurs, path, db_id,
                        getSrcObject().getId(), getSrcObject().getName(), node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    }
                }
            }

            // For a catalog source the category level attributes are added
            if ( getMapType() ==      SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM || 
                 getMapType() ==      SpecMapType.CATALOG_CATALOG_MAP_ENUM )
            {
              {
                // The cast holds because both of these map types have a catalog as source.
                ICatalog catalog = (ICatalog)getSrcObject();

                // Category, linked catalog and linked category attributes are appended after the
                // spec nodes, in that order.
                alSrcObjectNodes.addAll( CategorySpecAttrib.getCategorySpecAttribs(m_ctx, catalog) );


                alSrcObjectNodes.addAll( CategorySpecAttrib.getLinkCtgSpecAttribs(m_ctx, catalog) );

                alSrcObjectNodes.addAll( CategorySpecAttrib.getLinkCategorySpecAttribs(m_ctx, catalog) );
              }
            }

            m_alOrderedSrcObjectNodes = alSrcObjectNodes;
        }
        return m_alOrderedSrcObjectNodes;
    }

    /** Rebuilds and returns the destination object nodes.
    * @throws AustinException
    * @return ArrayList
    */
    public ArrayList getOrderedDstObjectNodes() throws AustinException
    {
        return getOrderedDstObjectNodes(false);
    }

    /**************************************************************************************************
     * Returns the destination object nodes, rebuilding them unless cached ones may be used
     * @param bUseCached  true to return the cached list if there is one
     * @return ArrayList
     ******/
    public ArrayList getOrderedDstObjectNodes(boolean bUseCached) throws AustinException
    {
        if ( null == m_alOrderedDstObjectNodes || !bUseCached )
        {
            ArrayList alDstObjectNodes = new ArrayList();

            // mapped destination node ids not found in the destination spec
            HashSet hs_lookups = new HashSet();
            // This collects every mapped destination node id. The loop below removes those found
            // in the spec, leaving the mapped ids that must be looked up separately.
            if ( getMapType().num == 2  ||
                 SpecMapType.CATALOG_CATALOG_MAP_ENUM == getMapType() )
            {
                Iterator it = getAttributeMap().keySet().iterator();
                for (; it.hasNext(); )
                {
                    Separator ss = new Separator((String)it.next(), '|');
                    hs_lookups.add(ss.sAfter);
                }
            }

            ISpec spec = null;
            switch (getMapType().num)
            {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                spec = getDstObject().getSpec();
                break;

            default:
                Assertion.fellThroughSwitch(getMapType().num);
                break;
            }

            ArrayList alOrderedAttributeList = spec.getOrderedAttributeList();

            for (int i = 0; i < alOrderedAttributeList.size(); i++)
            {
                String attrIdAsString = (String)alOrderedAttributeList.get(i);

                if (getMapType().num == 2  ||
                    SpecMapType.CATALOG_CATALOG_MAP_ENUM      == getMapType()      )
                {
                    // The ids in the spec list and in the map keys are compared as strings, so
                    // both must use the same plain decimal form.
                    hs_lookups.remove(attrIdAsString);
                }

                int attr_id = Integer.parseInt(attrIdAsString);
                INode node = spec.getINode(attr_id);

                // for a catalog destination (type 2) locale nodes are limited to the user's valid locales
                if (null != node &&
                   ( 2 != getMapType().num  ||
                       !node.isLocaleNode() ||
                       m_ctx.getSecurityContext().getValidLocalesForUserForCatalog(getDstObject().getId()).contains(node.getLocale()) ) )
                {
                    String name = node.getName();
                    String disp_name = node.getDisplayName();
                    String locale = node.isLocaleNode() ? node.getLocale().toString() : null;
                    String type = node.getAttrType().db;
                    int    minOccurs = node.getMinOccurrence();
                    String path = node.getPath();
                    String spec_name = spec.getName();
                    int    db_id = spec.getId();

                    if (SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM    == getMapType()  ||
                        SpecMapType.CATALOG_CATALOG_MAP_ENUM  == getMapType())
                    {
                      alDstObjectNodes.add(new CategorySpecAttrib(
                        attr_id, name, disp_name, locale, type, minOccurs, path, db_id,
                        getDstObject().getId(), getDstObject().getName(), node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    } else {
                      alDstObjectNodes.add(new CategorySpecAttrib(
                        attr_id, name, disp_name, locale, type, minOccurs, path, db_id, node.isUnique(),
                        node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
                        node.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
                        node.getHelpURL())
                      );
                    }
                }
            }

            // For a catalog destination the mapped nodes not in the spec are looked up by id
            if ( getMapType() == SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM          ||
                 getMapType() ==      SpecMapType.CATALOG_CATALOG_MAP_ENUM     )
            {
                // Mapped nodes outside the destination spec are added at the end when they are
                // found by id. Ids not found are dropped.
                for ( Iterator it = hs_lookups.iterator(); it.hasNext(); )
                {
                    String attrib_id_s = (String) it.next();
                    int attrib_id = Integer.parseInt(attrib_id_s);

                    CategorySpecAttrib attrib = CategorySpecAttrib.getById(m_ctx, attrib_id);
                    if ( null != attrib ) {
                      alDstObjectNodes.add( attrib ); }
                }
            }

            m_alOrderedDstObjectNodes  = alDstObjectNodes;
        }

        return m_alOrderedDstObjectNodes;
    }

    /**************************************************************************************************
     * Returns the ordered attribute path list of the spec side of the map
     * @throws AustinException
     * @return ArrayList
     ******/
    public ArrayList getOrderedMappedSpecAttributePathList()
        throws AustinException
    {
        ArrayList ary = null;

    	// Only types 0 to 3 name a spec side. Case 0 and 2 use the source spec, 1 and 3 use the
    	// destination spec.
    	switch (getMapType().num) {
        case 0 :
        case 2 :
            ary = getSrcObject().getSpec().getOrderedAttributePathList();
            break;

        case 1 :
        case 3 :
            ary = getDstObject().getSpec().getOrderedAttributePathList();
            break;

        default              :
            ary = null;
            String str = m_ctx.getMessage(ResourceList.CATEGORY_INFO_NOT_SUPPORTED_FOR).toString();
            Assertion.fellThroughSwitch(getMapType().num, str);
    	}
        return ary;
    }

    public ArrayList getSrcElements() {
        // These are the "src_object_id|src_node_id" values of the node map.
        return new ArrayList(getAttributeMap().values()); }


    public ArrayList getDstElements() {
        // These are the "dst_object_id|dst_node_id" keys of the node map.
        return new ArrayList(getAttributeMap().keySet()); }


    public HashMap getDstScriptMap() {
        if ( null == m_dst_script_map ) {
            m_dst_script_map = new HashMap(); }
        return m_dst_script_map; }

    public TwoWayMap getAttributeMap() {
        if ( m_node_map == null) {
            m_node_map    = new TwoWayMap(); }
        return m_node_map;
    }

    public boolean doesMapExist() {
        // A map counts as existing only once it has a positive id. A new map starts at -1.
        return getId() > 0; }


    /**************************************************************************************************
     * @see com.ibm.ccd.content.interfaces.ISpecMap#setId(int)
     ******/
    public void setId(int map_id) {
        m_db_object_map.setId(map_id); }

    /**************************************************************************************************
     * @see com.ibm.ccd.content.interfaces.ISpecMap#setName(java.lang.String)
     ******/
    public void setName(String name) {
        m_db_object_map.setName(name); }

    /**************************************************************************************************
     * @see com.ibm.ccd.content.interfaces.ISpecMap#setVersionId(int)
     ******/
    public void setVersionId(int version)
        throws AustinException
    {
        // The version is stored for every type. The switch only asserts that the type is known.
        m_browsing_version = version;

        switch (getMapType().num)
        {
        case 0 :
        case 1 :
        case 2 :
        case 3 :
        case 4 :
            break;
        default :
            Assertion.fellThroughSwitch(getMapType().num);
            break;
        }
    }

    public void setAttributeMap(TwoWayMap src_attrib_map) {
        m_node_map = src_attrib_map; }


    /**************************************************************************************************
     * Inserts the map, its details and its scripts; scripts are saved to the doc store.
     * A new map gets an id first; if a map with the same name exists nothing is written.
     * @throws AustinException
     * @return int  the number of records written
     ******/
    public int insert()
        throws AustinException
    {
       int count = 0;

        // A negative id marks a map not yet stored. If a latest-version map with the same name
        // exists, the assertion fails, the exception is caught, and nothing is written, giving 0.
        if ( 0 > getId() )
        {
            GenCtgObmObjectMap gen_object = GenCtgObmObjectMapTable.getByNameVersion(m_ctx, m_ctx.getCompanyId(), getName(), 999999999, 999999999);

            try
            {
                Assertion.failIfNot(null == gen_object, m_ctx.getMessage(ResourceList.CATALOG_ERROR_DUPLICATE_MAP_NAME, null));

                setId( GenCtgObmObjectMapTable.getSequence(m_ctx) );
                m_db_object_map.setVersionId( getVersionId() );
                // New records stay open-ended until a later update closes them.
                m_db_object_map.setNextVersionId( 999999999 );
            }
            catch (Exception e) {
                return count;
            }
        }

        GenCtgObmObjectMap oml = m_db_object_map;

	        count += GenCtgObmObjectMapTable.insertAll(m_ctx, oml);


        // One detail record and one script record are reused for every entry. Their fields are set
        // again before each insert.
        GenCtgOmdObjectMapDetail omd =
            new GenCtgOmdObjectMapDetail(m_ctx.getCompanyId(), getId(),
                                            getSrcObject().getId(), Checks.checkNodeId(null),
                                            getDstObject().getId(), Checks.checkNodeId(null),
                                            getVersionId(), 999999999);

            GenCtgOmsObjectMapScripts oms = new GenCtgOmsObjectMapScripts(m_ctx.getCompanyId(), getId(), getDstObject().getId(), Checks.checkNodeId(null), null, getVersionId(), 999999999);

        for (Iterator it = getDstElements().iterator(); it.hasNext();)
        {
            String key = (String) it.next();

            String value   = (String) getAttributeMap().get(key);
            Separator ssKey   = new Separator(key, "|");
            Separator ssValue = new Separator(value, "|");

            int src_object_id = -1;
            int dst_object_id = -1;
            int dst_node_id   = -1;
            // Do not add cases with null src
            if (value != null &&
                key   != null   )
            {
                src_object_id = StringUtils.checkInt(ssValue.sBefore, -1);
                dst_object_id = StringUtils.checkInt(ssKey.sBefore, -1);
	            int src_node_id  = StringUtils.checkInt(ssValue.sAfter, -1);
                dst_node_id   = StringUtils.checkInt(ssKey.sAfter, -1);

	            // Entries with an invalid source node id write no detail row, but their scripts
	            // are still saved below.
	            if ( Checks.isNodeIdValid(src_node_id) )
	            {

	                omd.setSrcObjectId(src_object_id);
	                omd.setSrcNodeId(src_node_id);
	                omd.setDstObjectId(dst_object_id);
	                omd.setDstNodeId(dst_node_id);


                    logger.debug("SpecMap:" + getAttributeMap() );


	                count += GenCtgOmdObjectMapDetailTable.insert(m_ctx, omd);

	            }
            }

            String script = (String)getDstScriptMap().get(key);
            if ( null != script && !"".equals(script)) {
                // The doc name is the scripts directory plus srcId_dstId_dstNodeId. For example,
                // source 12, destination 34 and node 567 end in "12_34_567".
                String scriptName = DirectoriesEnum.SPEC_MAP_SCRIPTS_ENUM.str + getSrcObject().getId() + "_" + getDstObject().getId() + "_" + dst_node_id;

                // The script content goes to the doc store, and only its path is kept in the
                // script row.
                IDoc doc = m_ctx.getDocStoreMgr().create(scriptName, false);
                doc.setContent(script);


                logger.debug("SpecMap:" +  "saved script to docstore for [" + dst_node_id + "] path is [" + scriptName + "] content is [" + script + "]");


                omd.setDstObjectId(dst_object_id);
                oms.setDstNodeId(dst_node_id);
                oms.setScriptPath(scriptName);
                count += GenCtgOmsObjectMapScriptsTable.insert(m_ctx, oms);
            }
    	}
        return count;
    }

    /**************************************************************************************************
     * Closes the previous version of the map records and inserts the current ones.
     * @throws AustinException
     * @return int  the records counted for the scripts and the insert
     ******/
      public int update()
        throws AustinException
    {
            // The previous version is taken as the current version minus one. Rows at the current
            // version are deleted and previous rows reopened before insert() writes them again.
            int prev_version = getVersionId() - 1;

            int obm_count = GenCtgObmObjectMapTable.delByIdVersion(m_ctx, getCompanyId(), getId(), getVersionId(), 999999999)
                          + QueryExec.updateObmNextVersion( m_ctx,
                                                     prev_version,
                                                     getCompanyId(),
                                                     getId(),
                                                     getMapType().db,
                                                     getSrcObject().getId(),
                                                     getDstObject().getId(),
                                                     999999999 );

            int omd_count = GenCtgOmdObjectMapDetailTable.delByObjectMapIdVersion(m_ctx, getCompanyId(), getId(), getVersionId(), 999999999)
                          + QueryExec.updateOmdNextVersion( m_ctx,
                                      prev_version,
                                      getCompanyId(),
                                      getId(),
                                      999999999 );

            // The sum includes the script row changes and everything insert() wrote.
            return GenCtgOmsObjectMapScriptsTable.delByObjectMapIdVersion(m_ctx, getCompanyId(), getId(), getVersionId(), 999999999)
                 + QueryExec.updateOmsNextVersion( m_ctx,
                                      prev_version,
                                      getCompanyId(),
                                      getId(),
                                      999999999 )
                 + insert();
      }

    /**************************************************************************************************
     * Deletes the map, its details and its scripts unless the map is still in use.
     * @throws AustinException
     * @return int  the number of records deleted
     ******/
    public int delete()
        throws AustinException
    {
        int retvalue = 0;

        // Do not delete a map used by feeds
        if (QueryExec.getSpecMapUseCountInFee(m_ctx, getId()) > 0) {
            return 0;
        }
        // Do not delete a map used by syndications
        if (QueryExec.getSpecMapUseCountInSyn(m_ctx, getId()) > 0) {
            return 0;
        }
        
        // The map, its details and its scripts are removed for all versions.
        retvalue += GenCtgObmObjectMapTable.delById(m_ctx, getCompanyId(), getId());
        retvalue += GenCtgOmdObjectMapDetailTable.delByObjectMapId(m_ctx, getCompanyId(), getId());
        retvalue += GenCtgOmsObjectMapScriptsTable.delByObjectMapId(m_ctx, getCompanyId(), getId());

        return retvalue;
    }

    /**************************************************************************************************
     * Writes this map to the database at the current version
     * @param action  0 to insert, 2 to update, 1 to delete
     * @return int
     ******/
    public int toDB(int action)
        throws AustinException
    {
        int count = 0;
        // The version is stamped before any action. An action other than 0, 1 or 2 writes nothing
        // and returns 0.
        setVersionId( getCurrentVersion() );

        if (action == 0)
        {
            count += insert();
        }
        else if (action == 2)
        {
            count += update();
        }
        else if (action == 1)
        {
            count += delete();
        }
        return count;
    }

    public String toString()
    {
        String ret_val = "<== object 'Object Map'\nm_node_map is [" + m_node_map + "]"
         + "==>\n";
        return ret_val;
    }

    public boolean isLatest()
    {
        // The latest version is the open-ended value, not the catalog's current version number.
        return getVersionId() == 999999999;
    }

    /**************************************************************************************************
     * Prints the attribute map of the spec map with the given name.
     ******/
    public static void main(String[] args)
    {
        // Both options are needed. With fewer than two arguments the usage is printed and the
        // program exits.
        if (args.length < 2 || "--help".equals(args[0]) ) {
            System.out.println ("com.ibm.ccd.content.common.SpecMap " +
                                 "--company_id=\"<xyz>\" " +
                                 "--specmap_name=\"<xyz>\"" );
            System.exit(0);
        }

        HashMap hm = TestUtils.parseInputParameters(args);
        String CompanyID       = (String) hm.get("company_id");
        String objectMapName = (String) hm.get("specmap_name");


        AustinContext ctx = new AustinContext();

        ctx.getDBContext().useTransaction();
        try
        {
            // A company id that is missing or not a number falls back to 1.
            ctx.getSecurityContext().setEffCmpId( StringUtils.checkInt(CompanyID, 1) );

            ISpecMap spm = ctx.getCatalogMgr().getSpecMapByName(objectMapName);

            if ( null != spm ) {
                System.out.println ( "spm.getAttributeMap() is [" + spm.getAttributeMap() + "]" );
            }
        }
        catch (Exception e)
        {
               e.printStackTrace();
               // Work is rolled back only on failure. The finally block still cleans up and exits.
               ctx.getDBContext().rollback();
               return;
        }
        finally {
            ctx.getDBContext().cleanUp();
            // The exit runs on every path, including after the early return.
            System.exit(0);
        }
   }
}
