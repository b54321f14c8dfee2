package com.ibm.ccd.element.common;

import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.TrigoXSDNode;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.CommonAttributesEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgNoaNodeAttributesTable;
import common.gendb.GenCtgNodNodeTable;
import common.gendb.GenCtgNohNodeHierarchy;
import common.gendb.GenCtgNohNodeHierarchyTable;
import common.gendb.GenCtgSpaSpecAttributes;
import common.gendb.GenCtgSpaSpecAttributesTable;
import common.gendb.GenCtgSpcSpecificationTable;
import common.interpreter.generation.GenerateExportScript;
import common.interpreter.generation.GenerateImportScript;
import common.locale.AustinMessage;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * MutableSpec is the mutable representation of a content
 * specification.  It allows nodes and attributes of the spec
 * to be edited and the spec to be inserted, updated or deleted
 * in the database.
 *
 * A Specification may have a hierarchy of nodes as
 * part of their structure and these represent a collection
 * of fields that each item pertaining to a catalog can refer
 * to.
 */
public class MutableSpec extends Spec implements IMutableSpec {  
      public static final String copyright = "Licensed Material - Property of Acme "
                                + ", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US "
                                + "Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                + "by GSA ADP Schedule Contract with Acme Corp.";
    private ArrayList m_deleted_nodes = null;
    private boolean m_IsXSDImportSpec = false;
       private static Logger logger = Logger.getLogger(MutableSpec.class.getName());
    
    protected AustinContext m_ctx;
    

    /**
     * Creates an empty spec.
     */
    public MutableSpec(AustinContext ctx) throws AustinException {
        this(ctx, -1, -1, "", -1, null, -1);
    }
    
    
    /**
     * Resets m_cachedLocalized before delegating to the superclass.
     */
    public boolean isLocalized() {
    	// The cached flag is cleared first, so the superclass recomputes it from the current
    	// attributes; setters here change those attributes without touching the cache.
    	m_cachedLocalized = null;
    	return super.isLocalized();
    }
    
    
    
    /**
     * Resets m_cachedLocalizeable before delegating to the superclass.
     */
    public boolean isLocalizeable() {
    	m_cachedLocalizeable = null;
    	return super.isLocalizeable();
    }
    
    /**
     * MutableSpecification constructor.
     */
    public MutableSpec(AustinContext ctx,
                       int id,
                       int companyId,
                       String name,
                       int type,
                       HashMap mapAttributeKeysAndValues,
                       int entityId) throws AustinException {
        super(id, companyId, name, type,
            mapAttributeKeysAndValues, entityId);

        m_ctx = ctx;
    }

    /**
     * Sets the id of the DBSpec object which this object
     * references.
     * @param id the id to be set
     */
    public void setId(int id) {
        m_dbSpec.setId(id);
    }

    /**
     * Sets the display name of this specification.
     * @param name the name to set this specification details to.
     */
    public void setName(String name) throws AustinException {
        if(!StringUtils.checkValidChars(name)) {
            throw new AustinException(m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME,
                new String[] {"spec [" + name + "]", "[]{}:\\\\/\"'#@<>,*|"}));
        }
        
        m_dbSpec.setName(name);
    }
    
    /**
     * Sets the additional type of the specification.
     */
    public void setType(String type) {
        ArrayList values = new ArrayList();
        values.add(type);
        getHmAttributeValuesByAttributeNames().put("TYPE", values);
    }

    /**
     * Sets the ID of the company that this specification belongs to.
     * @param companyId the unique id of the owning company .
     */
    public void setCompanyId(int companyId) {
        m_dbSpec.setCompanyId(companyId);
    }


    /**
     * Sets the ID of the version that we'll browse for this spec. 
     */
    
    public void setVersionId(int browsingVersion) throws AustinException{
        m_browsingVersion = browsingVersion;
    }

    /**
     * Runs a collection of checks on the specification to assure that
     * it is correct before it is added and committed to the database.
     * @return AustinMessage representing an error or confirmation message.
     */
    public AustinMessage validate() throws AustinException {
        if (SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(getType())
            || SpecTypeEnum.LKP_SPEC_ENUM.db.equals(getType())) {
            // Ensure that this spec has a primary key set.
            ArrayList values =
                (ArrayList)getHmAttributeValuesByAttributeNames().get(
                    CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
            if (values == null || values.size() < 1) {
                return m_ctx.getMessage(ResourceList.SPEC_INFO_PRIMARY_KEY_ERROR);
            }
            String nodepath = (String)values.get(0);
            if (getINode(nodepath) == null) {
                throw new AustinException("No attribute found in spec for primary key specified [" + nodepath + "].\n" +
                                       "Make sure to include the name of the spec in the " +
                                       "primary keys' node path.");
            } 
            // grandchild not allowed
            if (nodepath.lastIndexOf('/') != nodepath.indexOf('/')){
                return m_ctx.getMessage(ResourceList.SPEC_INFO_PRIMARY_KEY_ERROR);
            }
        }

        if (SpecTypeEnum.LKP_SPEC_ENUM.db.equals(getType())){
            // A lookup spec needs at least two attributes under the root; every other spec type
            // needs at least one.
            if (getRootNode().getChildren().length<2){
                return m_ctx.getMessage(ResourceList.SPEC_INFO_LKP_ERROR);
            }
        }else{
            // Check spec does contain at least one child node.  A root node is always created.
            if (getRootNode().getChildren().length < 1) {
                return m_ctx.getMessage(ResourceList.SPEC_INFO_NODE_REQUIRED);
            }
        }
        return _validate(getRootNode());
    }

    /**
     * Runs a collection of checks on a specific node in the specification to
     * assure that it is correct before it is committed to the database.
     *
     * @param node the node to be validated
     * @return AustinMessage representing an error or confirmation message
     */
    protected AustinMessage _validate(INode node) throws AustinException {
        INode[] children = node.getChildren();

        // Children are checked depth-first and the first non-null message is returned, so only the
        // first problem found is reported.
        for (int i = 0; i < children.length; i++) {
            IMutableNode child = (IMutableNode) children[i];
            AustinMessage msg = child.validate();

            if(msg != null) {
                return msg;
            }

            msg = _validate(child);

            if(msg != null) {
                return msg;
            }
        }

        return null;
    }

    /**
     * Creates a node in this specification and associates an attribute with it
     * using the path method.  For example if this method is invoked using the parameters:
     * setAttrValueUsingPathAttr("Part@PN", "PNS-03H23")
     * Then if the node "Part" didn't already exist it will be created and the attribute
     * set equal to the value of PNS-03H23.
     *
     * @param pathAttr the name of the path to the attribute being created (see example above)
     * @param attrValue the value of the attribute being created as derived from the example above.
     * @return true if the object was processed successfully, false otherwise.
     */
    public boolean setAttrValueUsingPathAttr(String pathAttr, String attrValue) throws AustinException {
        // Without '@' there is nothing to set, and false is returned. Text after '+' in the
        // attribute name is dropped, so "Part@PN+en_US" sets "PN".
        int index = pathAttr.indexOf('@');

        if (index == -1) {
            return false;
        }

        String nodepath = pathAttr.substring(0, index);
        String attr = pathAttr.substring(index + 1, pathAttr.length());

        //check if the node exists or else create a dummy node
        IMutableNode node = (IMutableNode)getINode(nodepath);

        if (node == null) {
            node = newNode(nodepath);
        }
        // currently don't care about locale as node is not used anyway.
        int localeIdx = attr.indexOf('+');
        if (localeIdx != -1){
            attr = attr.substring(0,localeIdx);
        }        
        node.addToAttributeValues(attr, attrValue);


        return true;
    }

    /**
     * Creates a new node attribute.  This is used for
     * dynamically creating a node from its path; missing
     * parent nodes are created as well.
     *
     * @param nodePath the full path to the node to be created.
     * @return IMutableNode the actual node being created and added to this specification.
     */
    public IMutableNode newNode(String nodePath) {
        getRootNode();
        // A path without a slash, or with one only at position 0, gives an empty parent path. For
        // "Spec/Part/PN" the parent is "Spec/Part" and the name is "PN".
        int index = nodePath.lastIndexOf("/") > 0 ? nodePath.lastIndexOf("/") : 0;
        String parentPath = nodePath.substring(0, index);
        IMutableNode parentNode = (IMutableNode) getINode(parentPath);
        // Missing parents are created first by recursion, so "Spec/A/B" creates "Spec/A" before
        // "B" when it is absent.
        if (parentNode == null) {
            parentNode = newNode(parentPath);
        }
        String name;
        index = nodePath.lastIndexOf("/");
        if (index == -1) {
            name = nodePath;
        } else {
            name = nodePath.substring(index + 1);
        }

        IMutableNode node = m_IsXSDImportSpec ? new TrigoXSDNode(m_ctx, this) : new MutableNode(m_ctx);

        // Add node to parent.
        parentNode.addChild(node);

        // Set node fields.
        int specId= getId();
        node.setOwningSpecId(specId);
        node.setName(name);
        node.setId(-1);
        node.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
        // Integer.MAX_VALUE places the node last until checkOrdering renumbers all nodes on save.
        node.setOrder(Integer.MAX_VALUE);

        // The node is already attached to its parent when addNode fails, and it is not detached
        // before null is returned.
        if(addNode(node) == false) {
            return null;
        }

        return node;
    }

    /**
     * Adds a sub node to this specification.  If the sub node supplied to this function
     * is a locale node then its locale must be one of the locales of this specification.
     *
     * @param subSpecNode the sub specification node to be added to this specification.
     * @return the copy of the node that was created so as to add it to this specification.
     */
    public IMutableNode addSubNode(IMutableNode subSpecNode) throws AustinException {
        if (subSpecNode.isLocaleNode()) {
            if (!getLocales(m_ctx).contains(subSpecNode.getLocale())) {
                throw new AustinException(
                    "Spec [" + getName() + "] doesn't have " + "locale [" +
                    subSpecNode.getLocale().getDisplayName(m_ctx.getLocaleContext().getLocale()) + "]");
            }
        }

        IMutableNode newSubSpecNode = new MutableNode(m_ctx,
            subSpecNode.getId(),
            subSpecNode.getRelativePath(),
            NodeTypeEnum.ATTRIBUTE_ENUM.db,
            null, subSpecNode.getOwningSpecId()); 
        
        // Copy the attributes of the sub node into the new node.
        Set theset = subSpecNode.getAttributes().keySet();
        HashMap map = new HashMap(8);
        for (Iterator i = theset.iterator(); i.hasNext();) {
            String attrName = (String)i.next();
            Collection values = subSpecNode.getAttributeValues(attrName);
            Set newValues = new HashSet();
            Iterator iter = values.iterator();
            
            while (iter.hasNext()) {
                Object attrValue = iter.next();
                newValues.add(attrValue);
            }
            
            map.put(attrName, newValues);            
        }
        newSubSpecNode.setAttributes(map);

        newSubSpecNode.setOrder(Integer.MAX_VALUE);

        // Attempt to add the node now and report if it fails.
        if (addNode(newSubSpecNode) == false) {
            String err =
                "fail to add subnode [" + subSpecNode.getPath() + "]";

            System.err.println(err);
        }
        return newSubSpecNode;
        
        
    }
    
    
    /**
     * Sets the primary key attribute path.  Only primary and lookup specs have
     * a primary key.  A node owned by another spec may only be used if its
     * minimum and maximum occurrence are both 1.
     */
    public void setPrimaryKeyAttributePath(String nodePath) {
        INode node;
        
        if (SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(getType())
            || SpecTypeEnum.LKP_SPEC_ENUM.db.equals(getType())) {
            node = (INode) m_hmNodeObjectByNodeFullPath.get(nodePath);
            if (node == null) {
                throw new AustinException("Tried to set nonexistent node " + nodePath + " to primary key.");
            } 
            
            // A node owned by this spec can always be the key. A node owned by another spec is
            // accepted only if both occurrence facets are exactly the string "1".
            if (node.getOwningSpecId() == getId()
                   || ("1".equals(node.getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db)) &&
                       "1".equals(node.getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db)))) {
                setAttributeValue(CommonAttributesEnum.PRIMARY_KEY_ENUM.db, nodePath);
            }else{                        
                throw new AustinException(m_ctx.getMessage(ResourceList.SPEC_INFO_ADD_SUBSPEC_ERROR).toString());
            }
    
    
        } else {
            throw new AustinException("Tried to set primary key attribute but spec is not a primary spec or a lookup spec.");
        }
    }

    /**
     * Removes an attribute from this specification.
     *
     * @param attrName the name of the attribute to remove
     */
    public void deleteAttribute(String attrName) {
        getHmAttributeValuesByAttributeNames().remove(attrName);

    }

    /**
     * Sets a single value for an attribute.
     */
    public void setAttributeValue(String name, String value) {
        ArrayList list = new ArrayList();
        list.add(value);
        getHmAttributeValuesByAttributeNames().put(name, list);
    }

    /**
     * Sets the values of an attribute.
     */
    public void setAttributeValues(String name, ArrayList values) {
        getHmAttributeValuesByAttributeNames().put(name, values);

        if (SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db.equals(name)) {
            propagateLocalizationInfo();
        }
    }

    /**
     * Adds a value to an attribute unless it is already present.
     */
    public void addToAttributeValues(String attrName, String value) {
        ArrayList list = (ArrayList)getHmAttributeValuesByAttributeNames().get(attrName);
        if (list == null) {
            list = new ArrayList();
        }
        // A value that is already present is ignored, and localization is propagated only when the
        // locale list actually gains a value.
        if (!list.contains(value)) {
            list.add(value);
            getHmAttributeValuesByAttributeNames().put(attrName, list);

            if (SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db.equals(attrName)) {
                propagateLocalizationInfo();
            }
        }
    }

    /**
     * Sets the locales of this spec.
     */
    public void setLocales(ArrayList locales) {
        ArrayList strLocales = LocaleUtils.getStringArrayListForLocales(locales);

        getHmAttributeValuesByAttributeNames().put(SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db,
            strLocales);
        propagateLocalizationInfo();
    }

    /**
     * Saves changes made to this spec to the database.  This method combines the
     * insert, delete and update operations by deciding which operations
     * to perform depending on the action given.
     *
     * @param dbAction the action to perform: 0 insert, 1 delete, 2 update.
     * @return the number of affected records from database commit.
     */
    public int toDB(int dbAction) throws AustinException {
        Assertion.failIfNot((null != this.getSpecType()),
                             "Spec type not specified for spec [" + getName() + "]");

        // Make sure author cache is flush immediately.
        SpecLoader.getInstance().forceFlushLatestVersionCacheForSpec(
            this.getId());

        m_ctx.getSessionContext().flushShortTermCacheByType(getCompanyId() + "_" + getName());

        final String className = "Spec";
        m_ctx.getSessionContext().flushSessionCacheByType(className + "::" + getId());

        final String CACHED_SPECS_KEY = "CurrentCachedSpecs";

        Map cachedSpecs = (Map) m_ctx.getSessionContext().getFromShortTermCache(CACHED_SPECS_KEY);
        if (cachedSpecs != null) {
            cachedSpecs.remove(getId() + "");
        }
        

        if (this.getSpecType() == SpecTypeEnum.SECONDARY_SPEC_ENUM) {
            m_ctx.getSessionContext().flushSessionCacheByType("Catalog::getSecondaryAttributeStandAloneNodes" + "::");
            m_ctx.getSessionContext().flushSessionCacheByType("Catalog::getCategorySecondaryAttributes" + "::");
            m_ctx.getSessionContext().flushSessionCacheByType("CategoryTree::getSecondaryAttributeStandAloneNodes" + "::");
             
            if (dbAction == 1) {
                m_ctx.getSessionContext().flushShortTermCacheByType("Catalog::getCategorySpecs" + "::");
            }
        } else if (this.getSpecType() == SpecTypeEnum.PRIMARY_SPEC_ENUM) {
            m_ctx.getSessionContext().flushShortTermCacheByType("Catalog::getCategoryTreeSpecificAttributes"+ "::");
        }
        

        String key = "/";
        int versionFrom = getCurrentVersion();

        // A delete is not validated, so a spec that no longer passes validation can still be
        // deleted.
        if(dbAction != 1) {
            AustinMessage msg = validate();

            if(msg != null) {
                throw new AustinException(msg.toString());
            }
        }

        // reset order here before anything else
        _order = 0;
        checkOrdering((MutableNode) getRootNode());

        int numRows = -1;

        if(dbAction == 0) {
            // The group id is stored as a spec attribute before insert, so the attribute loop in
            // insert writes it to the database.
            buildEmptyDefaultAttrGroup();
            numRows = insert(versionFrom, key);
        } else if(dbAction == 2) {
            buildEmptyDefaultAttrGroup();
            numRows = update(versionFrom, key);
        } else if(dbAction == 1) {
            numRows = delete(versionFrom, key);
            // delete returns 0 when any reference blocks it, so the default group is only removed
            // after the spec rows were actually deleted.
            if (numRows > 0) {
                deleteDefaultAttrGroup();
            }
        }

        return numRows;
    }

    /**
     * Build an empty default attr group for this spec if it is either primary or lkp type. The reasons 
     * are the following: 
     *  1. Activate this spec's default attr group (both renaming and creation), so updating spec (eg. add
     *     or remove node) won't be that difficult; 
     *  2. To avoid duplicate name problem
     */
    private IAttrGroup buildEmptyDefaultAttrGroup() throws AustinException {       
        IAttrGroup newGroup = null;
        // build default attr group for primary and lkp spec only   
        if (SpecTypeEnum.PRIMARY_SPEC_ENUM == getSpecType()
                || SpecTypeEnum.LKP_SPEC_ENUM == getSpecType()) {
            
            // 1. build group name according to the default locale, so the group has
            //    a single name in all languages.
            String gns[] = new String[1];
            gns[0] = getName();
            Locale defaultDispLocale = LocaleContext.getDefaultLocale();
            String defaultGroupName = MessageFormat.format(
                            m_ctx.getLocaleContext().getMessageByNameAndLocale("SPEC_INFO_GENERATED_GROUP_NAME", defaultDispLocale),
                            gns);
                                
            // 2. check existence of the group through its name
            IAttrGroup defaultGroup = AttrGroup.getByName(m_ctx, defaultGroupName);
            if (null == defaultGroup) {  // not generated, so create a new one as standard
                newGroup = new AttrGroup(this.getCompanyId(), defaultGroupName,
                        AttributeGroupTypeEnum.GENERAL_ENUM, defaultGroupName);
                newGroup.save(m_ctx);
            } else {  // already exist => name hit => but don't know every nodes there
                newGroup = defaultGroup;
                // recompute
                AttrGroup.clear(m_ctx,  defaultGroup.getId());
            }    
            
            // 3. set this spec's corresponding group
            setAttributeValue(SpecAttributeEnum.DEFAULT_CORE_GROUP_ENUM.db, String.valueOf(newGroup.getId()));
         
        }
        
        return newGroup;
        
    }
    
    /**
     * Delete this spec's default attr group
     * @throws AustinException
     */
    private void deleteDefaultAttrGroup() throws AustinException {   
        // default attr group exists for primary and lkp spec only   
        if (SpecTypeEnum.PRIMARY_SPEC_ENUM == getSpecType()
                || SpecTypeEnum.LKP_SPEC_ENUM == getSpecType()) {
            // 1. build group name according standard rule
            String gns[] = new String[1];
            gns[0] = getName();
            Locale defaultDispLocale = LocaleContext.getDefaultLocale();
            String defaultGroupName = MessageFormat.format(
                            m_ctx.getLocaleContext().getMessageByNameAndLocale("SPEC_INFO_GENERATED_GROUP_NAME", defaultDispLocale),
                            gns);
            
            // 2. delete if it's empty
            IAttrGroup spcDefaultGroup = AttrGroup.getByName(m_ctx, defaultGroupName);         
            if (spcDefaultGroup != null) {
                // if group is already generated, check assignments 
                if (!AttrGroup.delete(m_ctx, spcDefaultGroup.getId())) {
                    // cannot delete non-empty attr group
                    throw new AustinException("Default Core Attribute Collection still in use");
                }
            }
        } // other spec types have no default group
    }
    
    /**
     * Builds the default attr group and fills it with the spec's attributes.
     */
    private void populateDefaultAttrGroup() throws AustinException {
        
        // create and setup an empty group
        IAttrGroup newGroup = buildEmptyDefaultAttrGroup();
        // Only primary and lookup specs get a group; for other types buildEmptyDefaultAttrGroup
        // returns null and nothing is added.
        if (null != newGroup) {
            // 1. primary spec
            if (SpecTypeEnum.PRIMARY_SPEC_ENUM == getSpecType()) {
                 // add required nodes of current primary spec to the new group
                AttrGroup.addAll(m_ctx, newGroup.getId(), getRequiredNodes());
            // 2. lkp spec, dynamic record
            } else if (SpecTypeEnum.LKP_SPEC_ENUM == getSpecType()) {    
                AttrGroup.addDynamicSpec(m_ctx, newGroup.getId(), getId(), true);   
            }
        }
    }
    

    /**
     * 
     * @param versionFrom which version we are going to insert
     * @param key which node represent current spec
     * @return how many records are inserted.
     * @throws AustinException if setting owning spec id, adding node and inserting attr failed.
     */
    public int insert(int versionFrom, String key)
        throws AustinException {
        int insertCount = 0;
        int oldSpecId = this.getId();

        String primaryKeyPath = this.getAttributeValue(SpecAttributeEnum.PRIMARY_KEY_ENUM.db);

        // Save the spec record if this is a new spec.
        if (this.getId() <= 0) {
            this.setId(GenCtgSpcSpecificationTable.getSequence(m_ctx));
            insertCount += GenCtgSpcSpecificationTable.insertAll(m_ctx, getSpecDBObject());
        }

        // and then insert all nodes
        Iterator it = getPathMap().keySet().iterator();

        while (it.hasNext()) {
            String nodeKey = (String)it.next();
            MutableNode node = (MutableNode)(getPathMap().get(nodeKey));

            //Check whether this node is the primary Key.
            boolean isPrimKey =
                (primaryKeyPath != null && primaryKeyPath.equals(nodeKey));

            // if this node is the primary Key set the nodes
            // cardinality as 1-1 since primary keys in XML streams
            // can only reference strong elements, therefore
            // they must appear once and once only.
            if (isPrimKey) {
                // A primary key node is forced to occur exactly once before it is written.
                node.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, "1");
                node.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, "1");
            }

            // Only nodes owned by the spec being saved are written; nodes pulled in from a sub
            // spec keep their own rows. The comparison uses the id from before a new id was
            // assigned, because nodes of a new spec still carry that id.
            if (oldSpecId == node.getOwningSpecId()) {
                insertCount += node.toDB(0);
                // important for updated node.  Other wise they point to old spec id.
                // eventhough have saved into DB ok.
                node.setOwningSpecId(getId());
            }

            // The node id may have changed during node.toDB(0), so the id map is refreshed here;
            // the primary key attribute below also depends on this id.
            m_hmNodeObjectByNodeId.put(node.getId() + "", node);
            // Reset the primary key attribute if it is set.  PRIMARY_KEY_PATH attribute
            // in the database
            // will be over written with an ID rather than the path which is placed in temporary memory
            // for easy referencing.
            if (isPrimKey) {
                // In memory the primary key holds a node path, but the stored value is the node
                // id. This replaces it before the spec attributes are written in the loop below.
                setAttributeValue(SpecAttributeEnum.PRIMARY_KEY_ENUM.db, node.getId() + "");
            }
        }

        // Gets and saves attributes associated with this Spec.
        // Iterates through the collection of attributes and sets them up as current.
        Iterator attrIT = getHmAttributeValuesByAttributeNames().keySet().iterator();

        while(attrIT.hasNext()) {
            String attrKey = (String)attrIT.next();
            ArrayList values = (ArrayList)getHmAttributeValuesByAttributeNames().get(attrKey);

            if (values != null) { //to avoid null pointer exception in insert
                for(int i = 0; i < values.size(); i++) {
                    GenCtgSpaSpecAttributes spaa = new GenCtgSpaSpecAttributes(getCompanyId(), getId(), attrKey,
                            (String)values.get(i), Checks.checkOrder(null), // order
                            versionFrom, 999999999);

                    insertCount += GenCtgSpaSpecAttributesTable.insert(m_ctx, spaa);
                }
            }
        }

        // Write the nodes that form the hierarchy of this spec to the database.
        insertPathHierarchy(this.getRootNode(), versionFrom);

        // The version label is decided by oldSpecId, not by the current id, because the id has
        // already been replaced for a new spec.
        if (oldSpecId < 0) {
            m_ctx.getCatalogMgr().insertNewVersion(this, CtgVersionEnum.FIRST_VERSION_ENUM.db,
                CtgVersionEnum.FIRST_VERSION_ENUM.toString(m_ctx)).getId();
        } else {
            m_ctx.getCatalogMgr().insertNewVersion(this, CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db,
                "Spec Changed");
        }

        // Regenerate the import script of a file spec or the export
        // scripts of a market spec.
        if (oldSpecId<0) {
            generateScripts();
        } else {
            generateScripts();
        }

        // Announce that the spec was added or modified.
        if (oldSpecId<0) {
            Enqueue.enQueueSpecAdded(m_ctx,
                m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_ADDED, new Object[] {getName()}),
                getName(),
                getSpecType().db);
        } else {
            Enqueue.enQueueSpecModified(m_ctx,
                m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_MODIFIED, new Object[] {getName()}),
                getName(),
                getSpecType().db);
        }
        
        populateDefaultAttrGroup();
        
        return insertCount;
    }

    /**
     * <p>
     * This method writes out the node hierarchy for each node in this tree.
     * </p>
     * @param parentNode the current parentNode being written.
     * @param version the version containing this node hierarchy.
     * @exception AustinException if there was a problem in the insert.
     */
    public void insertPathHierarchy(INode parentNode, int version)
        throws AustinException {
        // In procedural terms this represents:
        // For each node in this hierarchy do an
        // insert parent (fully qualified path, child_node_id, child order)
        // Iterate through children
        // insert parent (fully qualified path, child_node_id, child order);
        INode[] children = parentNode.getChildren();

        for(int i = 0; i < children.length; i++) {
            logger.debug("Parent Id: " + parentNode.getId() + "Child Id: " +
                children[i].getId() + "Order : " +
                children[i].getOrder());

            // Hierarchy rows are written only when both ids are valid, but the recursion still
            // visits every child, so valid descendants of a skipped node are still written.
            if (Checks.isNodeIdValid(parentNode.getId()) && Checks.isNodeIdValid(children[i].getId())) {
                GenCtgNohNodeHierarchyTable.insert(m_ctx,
                    new GenCtgNohNodeHierarchy(
                        this.getCompanyId(),
                        this.getSpecDBObject().getId(),
                        parentNode.getId(),
                        children[i].getId(),
                        children[i].getOrder(), version,
                        999999999));
            }

            insertPathHierarchy(children[i], version);
        }
    }

    /**
     * Checks whether this spec is in use or not
     * @return true if this specification is being used false otherwise.
     */
    public boolean isUsed() {
        // Search all the tables to see if the specification is in use in
        // other objects within the content specification spec.

        int containerCount = 0;
        int count = 0;
        // Find out if specification is in use in file specification.
        if (QueryExec.getSpecUseCountInFee(m_ctx, getId()) > 0) {
            return true;
        }

        // Find out if specification is in use in synchronize
        if (QueryExec.getSpecUseCountInSyn(m_ctx, getId()) > 0) {
            return true;
        }

        // Find out if specification is in use in catalog specs
        if (QueryExec.getSpecUseCountInCsm(m_ctx, getId()) > 0) {
            return true;
        }

        // Find out if specification is in use in catalog
        // secondary attributes
        // Check if the spec is present in categories
        if (QueryExec.getSpecUseCountInCsa(m_ctx, CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return true;
        }

        // Check if the spec is present in containers
        if (QueryExec.getSpecUseCountInCaa(m_ctx, ContainerAttributeEnum.SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return true;
        }

        // Check if the spec is present in containers tree specs
        if (QueryExec.getSpecUseCountInCta(m_ctx, ContainerAttributeEnum.SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return true;
        }

        // Check if the spec is present in specification maps
        if ((count = QueryExec.getSpecUseCountInObm(m_ctx, getId(),
                    SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db,
                    getId(),
                    SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db)) > 0) {
            return true;
        }

        // Check if the spec is present in other specs
        if ((count = QueryExec.getSubSpecUseCount(m_ctx, getId(), getId())) > 0) {
            return true;
        }
        
        // Check if the spec has its own AttrGroup in use
        String gns[] = new String[1];
        gns[0] = getName();
        Locale defaultDispLocale = LocaleContext.getDefaultLocale();
        String defaultGroupName = MessageFormat.format(
                m_ctx.getLocaleContext().getMessageByNameAndLocale("SPEC_INFO_GENERATED_GROUP_NAME", defaultDispLocale),
                gns);
        int attrGroupId = AttrGroup.getIdByName(m_ctx, defaultGroupName);
        if ((count = QueryExec.getSpecUseCountInAgn(m_ctx, getId(), attrGroupId)) > 0) {
            return true;
        }
        
        return false;
    }

    /**
     * Deletes all resources associated with this specification pertaining
     * to it in the database, unless the specification is still in use.
     * @param versionBeforeDelete the current version of the database.
     * @param key the node key associated to this current operation.
     * @return the number of affected records from the delete operation
     */
    public int delete(int versionBeforeDelete, String key)
        throws AustinException {
        int deleteCount = 0;
        int containerCount = 0;

        // Find out if specification is in use in file specification or
        // containers
        if (QueryExec.getSpecUseCountInFee(m_ctx, getId()) > 0) {
            return 0;
        }

        // Find out if specification is in use in synchronize
        if (QueryExec.getSpecUseCountInSyn(m_ctx, getId()) > 0) {
            return 0;
        }

        // Find out if specification is in use in catalog specs
        if (QueryExec.getSpecUseCountInCsm(m_ctx, getId()) > 0) {
            return 0;
        }

        // Check if the spec is present in categories
        if (QueryExec.getSpecUseCountInCsa(m_ctx, CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return 0;
        }

        // Check if the spec is present in containers
        if (QueryExec.getSpecUseCountInCaa(m_ctx, ContainerAttributeEnum.SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return 0;
        }

        // Check if the spec is present in containers tree specs
        if (QueryExec.getSpecUseCountInCta(m_ctx, ContainerAttributeEnum.SPEC_ID_ENUM.db,
                "" + getId()) > 0) {
            return 0;
        }

        // Check if the spec is present in data production
        // object scripts
        if (QueryExec.getSpecUseCountInDoa(m_ctx, DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, "" +
                getId()) > 0) {
            return 0;
        }

        // Check if the spec is present in specification maps
        if (QueryExec.getSpecUseCountInObm(m_ctx, getId(),
                    SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db,
                    getId(),
                    SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db) > 0) {
            return 0;
        }

        // Check if the spec is present in other specs
        if (QueryExec.getSubSpecUseCount(m_ctx, getId(), getId()) > 0) {
            return 0;
        }
        
        // Check if the spec has its own AttrGroup in use
        String gns[] = new String[1];
        gns[0] = getName();
        Locale defaultDispLocale = LocaleContext.getDefaultLocale();
        String defaultGroupName = MessageFormat.format(
                m_ctx.getLocaleContext().getMessageByNameAndLocale("SPEC_INFO_GENERATED_GROUP_NAME", defaultDispLocale),
                gns);
        int attrGroupId = AttrGroup.getIdByName(m_ctx, defaultGroupName);
        if (QueryExec.getSpecUseCountInAgn(m_ctx, getId(), attrGroupId) > 0) {
            return 0;
        }
        
        // Remove the default attr group
        if (!AttrGroup.delete(m_ctx, attrGroupId)) {
            return 0;           
        }
        
        // Delete all of the associated records since we cannot find any associations
        deleteCount += GenCtgSpcSpecificationTable.delById(m_ctx, getId());
        deleteCount += GenCtgSpaSpecAttributesTable.delBySpec(m_ctx, getCompanyId(), getId());
        deleteCount += GenCtgNodNodeTable.delBySpec(m_ctx, getCompanyId(), getId());
        deleteCount += GenCtgNoaNodeAttributesTable.delBySpec(m_ctx, getCompanyId(), getId());
        deleteCount += GenCtgNohNodeHierarchyTable.delBySpec(m_ctx, getCompanyId(), getId());

        return deleteCount;
    }

    /**
     *
     * @param versionTo which version we are using
     * @param key which node represent current spec
     * @return how many rows are updated
     * @throws AustinException
     */
    public int update(int versionTo, String key)
        throws AustinException {
        // The current records end with the previous version.
        int versionFrom = versionTo - 1;

        // Process updates to records based on changes to this specification
        // data.
        int updateCount = 0;
        // 999999999 marks a record whose next version is still open; only those records are closed
        // here, and insert writes its new rows with the same marker.
        updateCount += QueryExec.updateSpaNextVersion(m_ctx, versionFrom, this.getCompanyId(),
                this.getId(), 999999999);
        updateCount += QueryExec.updateNodNextVersion(m_ctx, versionFrom, this.getCompanyId(),
                this.getId(), 999999999);
        updateCount += QueryExec.updateNoaNextVersion(m_ctx, versionFrom, this.getCompanyId(),
                this.getId(), 999999999);
        updateCount += QueryExec.updateNohNextVersion(m_ctx, versionFrom, this.getCompanyId(),
                this.getId(), 999999999);

        // Since all spec records are versioned the old records are closed
        // above and the nodes and hierarchy are inserted again.
        updateCount += insert(versionTo, key);

        // Removal of nodes from tree requires removal of content.
        if ((m_deleted_nodes != null) && (m_deleted_nodes.size() > 0)) {
            Iterator iter = m_deleted_nodes.iterator();
            while (iter.hasNext()) {
                String node_id_str = (String) iter.next();
                int node_id = Checks.checkNodeId(node_id_str);
                AttrGroup.removeAttributeFromAllAttrGroups(m_ctx, new SpecNodeId(this.getId(),
                                                          node_id));
            }

            //Find all specs which use the deleted sub spec nodes
            if (this.getSpecType() == SpecTypeEnum.SUB_SPEC_ENUM) {
                String sSql =
                    "\nSELECT distinct noh_spec_id \n" +
                    "    FROM tctg_noh_node_hierarchy \n" +
                    "    WHERE " + DelimitedStringTools.fixInStatementMaxExpression("noh_child_node_id in", m_deleted_nodes,false) +
                    "\n" + 
                    "      AND noh_next_version_id = " + 999999999 + "\n" +
                    "      AND noh_spec_id != " + this.getId();
                
                IQuery query = new Query(m_ctx, sSql, null);
                query.setErrMsg("Could not execute query to figure out specs using sub spec node");
                int[] specsToUpdate = (int[])query.execute(Int1DProcessor.inst());
                if ((specsToUpdate != null) && (specsToUpdate.length > 0)) {
                    //Load and save again all specs which use these nodes
                    ArrayList<IMutableSpec> scs = (ArrayList<IMutableSpec>) SpecLoader.bulkGetSpecs(m_ctx, specsToUpdate, 999999999, true);
                    for (Iterator sc_iter = scs.iterator(); sc_iter.hasNext();) {
                        IMutableSpec sc = (IMutableSpec) sc_iter.next();
                        logger.info("Deleting Specs which use nodes that were removed from SubSpec (" + this.getName() + ") " + sc.getName());
                        // This recursive save runs the full toDB path for each dependent spec,
                        // including validation and cache flushes, and it can throw.
                        sc.toDB(DatabaseActionEnum.UPDATE_ENUM.num);
                    }
                }
            }
        }
        
        AttrGroup.updateAllAttrGroupsForDynamicSpecNodes(m_ctx, this.getId(), versionTo);

        // clean cache for changing spec
        m_ctx.getCtgViewMgr().cleanCacheForSpec(this);

        return updateCount;
    }

    /**
     * Sets this spec as being localized.
     */
    public void setLocalized(boolean bLoc) {
        try {
            ((MutableNode)getRootNode()).propagateLocalizationInfo(bLoc);

            // Both flags are compared after the tree has been told the new flag, and isLocalized()
            // clears its cache, so the comparison sees the current attribute state; a change in
            // either direction drops the locale list and the default locale.
            if (bLoc ^ isLocalized()) {
                // If there was a flag state change then
                // remove the locale settings.
                getHmAttributeValuesByAttributeNames().remove(SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db);
                getHmAttributeValuesByAttributeNames().remove(SpecAttributeEnum.DEFAULT_LOCALE_ENUM.db);
            }

            setAttributeValue(SpecAttributeEnum.LOCALIZED_ENUM.db, bLoc ? "yes" : "no");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a node to this specification.  A node contains a name and a
     * fully qualified path location attached to it.
     *
     * @param node the node attached to a location in this specification
     * @return true if the object was added successfully false otherwise.
     */
    public boolean addNode(IMutableNode node) throws AustinException {
        // make sure the root node is loaded before adding
        getRootNode();

        return _addNode((Node)node);
    }

    void markNodeRemoved(INode node) throws AustinException {
        getPathMap().remove(node.getPath());
        getNodes().remove(node.getId() + "");
        
        // Add to list of deleted nodes so we can delete all references
        // to content after node is deleted.
        if (m_deleted_nodes == null) {
            m_deleted_nodes = new ArrayList();
        }
        m_deleted_nodes.add(node.getId() + "");
    }


    /**
     * Removes a branch that points to this node with the path
     * provided.
     */
    public void removeNode(String selectedPath) throws AustinException {
        INode targetNode = getINode(selectedPath);
        String parentPath = Spec.getParentPath(selectedPath);

        // Obtain the parent of this node in the specification
        // and remove the selected node from that node.
        if (parentPath.length() > 0) {
            ((IMutableNode)getINode(parentPath)).removeChild(targetNode);
        }
    }

    /**
     * Propagates any locale changes to all nodes in the
     * node tree of this spec.
     */
    public void propagateLocalizationInfo() {
        try {
            ((MutableNode)getRootNode()).propagateLocalizationInfo(isLocalized());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks ordering of nodes.  On ToDB.
     */
    protected void checkOrdering(IMutableNode node) {
        // The node takes the counter value on entry, and each child bumps it before recursing, so
        // siblings and descendants get strictly increasing orders in pre-order. For a root with
        // children A (with child A1) and B, the orders are root 0, A 1, A1 2, B 3.
        int curentOrder = _order;

        node.setOrder(curentOrder);

        INode[] children = node.getChildren();

        for(int i = 0; i < children.length; i++) {
            _order++;
            checkOrdering((IMutableNode)children[i]);
        }
    }

    /**
     * Generates any required scripts
     */
    protected void generateScripts() {
        // The scripts are generated under the spec's company; the
        // effective company is restored afterwards.
        int companyId = m_ctx.getCompanyId();

        try {
            // Scripts are generated under the spec's company, and the caller's company is restored
            // in finally even if generation fails. Failures are logged and never reach insert.
            m_ctx.getSecurityContext().setEffCmpUsingId(getCompanyId());

            // If the spec is a file spec then we need to create the import
            // script and if the spec is a market spec then we need to create the
            // export scripts.
            if (SpecTypeEnum.FILE_SPEC_ENUM.db.equals(getType())) {
                GenerateImportScript genScript = new GenerateImportScript(m_ctx, this);
                genScript.generateDefault();

                logger.info("Successfully generated default import script for " + this.getName());
            } else if(SpecTypeEnum.MKT_SPEC_ENUM.db.equals(getType())) {
                GenerateExportScript genScript = new GenerateExportScript(
                    m_ctx, this);

                genScript.generateAll();
                logger.info("Successfully generated export scripts for " + this.getName());
            }
        }
        catch(Throwable t) {
            t.printStackTrace();
            logger.error("Failed to generate scripts for " + this.getName(), t);
        }
        finally {
            try {
                m_ctx.getSecurityContext().setEffCmpUsingId(companyId);
            }catch(Exception e){}
        }
    }

    /**
     * Returns the current version of this specification.
     */
    public int getCurrentVersion() throws AustinException {
        return m_ctx.getCatalogMgr().getCurrentVersion();
    }

    /**
     * @return a TrigoXSDNode for XSD import specs, a MutableNode otherwise.
     */
    Node createNode(int id, String pName, String pRelativePath, HashMap pAttributes) throws AustinException {
          // The node class follows the XSD import flag, so set that flag before nodes are loaded
          // or created.
          if (m_IsXSDImportSpec) {
                return new TrigoXSDNode(m_ctx, id, pName, pRelativePath, pAttributes, this.getSpecId());
          }
          return new MutableNode(m_ctx, id, pName, pRelativePath, pAttributes, this.getSpecId());
    }



    /**
     * Sets whether new nodes are created as TrigoXSDNode.
     */
    public void setXSDImport(boolean pIsXSDImport) {
        m_IsXSDImportSpec = pIsXSDImport;
    }
}
