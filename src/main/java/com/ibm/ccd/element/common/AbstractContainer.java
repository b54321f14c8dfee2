package com.ibm.ccd.element.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * AbstractContainer
 *
 * Base implementation shared by containers such as catalogs and category trees.
 */
public abstract class AbstractContainer extends AbstractVersioned implements IContainer {

    /**
     * Get the value of validation_value_processing_options.
     *
     * @return value of validation_value_processing_options.
     */
    public ProcessingOptions getValidateOptions() {
        return m_validation_value_processing_options;
    }

    /**
     * Set the value of validation_value_processing_options.
     *
     * @param options  Value to assign; may not be null.
     */
    public void setValidateOptions(ProcessingOptions options) {
        if (options == null)
            throw new IllegalArgumentException("ProcessingOptions can't be null");
        m_validation_value_processing_options = options;
    }

    /**
     * Get the directory of the scripts
     */
    public String getScriptDirectory( ContainerAttributeEnum cae )
    {
        String sScriptDir;

        // Entry build scripts live in one shared directory; all other script kinds use the
        // directory the subclass returns.
        if ( cae == ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM )
            sScriptDir = DirectoriesEnum.ENTRY_BUILD_SCRIPTS_DIR_ENUM.str;
        else
            sScriptDir = getDirectoriesEnum().str;
        logger.info("Script directory is " + sScriptDir);

        return sScriptDir;
    }

    /**
     *
     * @param cae   The context of script to load
     * @return      The script designated for the given context or null if not defined.
     */
    public Script getScript(ContainerAttributeEnum cae) {
        String sScriptName = getAttributeValue(cae.db);
        Script script = null;
        // A missing or blank script name gives null, not an error.
        if (sScriptName == null || sScriptName.trim().length()==0)
            script = null;
        else {

            // The directory string must end with a path separator, because the name is appended
            // directly.
            String szScriptPath = getScriptDirectory(cae) + sScriptName ;
            try {
                logger.info("Script path is " + szScriptPath);
                IDoc doc = m_ctx.getDocStoreMgr().get(szScriptPath, true);
                // The script is treated as JSP-like only when the document attribute is exactly
                // "true".
                boolean isJspLike = ("true".equals(doc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db) ));
                script = Script.getScript(m_ctx,doc.getContentReader(), isJspLike);
            }
            catch (Exception e) {
                // Any failure reading or compiling the script is turned into the subclass's
                // retrieval error naming the script; the original exception is not attached.
                throw new AustinException(m_ctx.getMessage(getScriptRetrievalError(),
                                                            new Object[] {sScriptName}));
            }
        }
        return script;
    }


    /**
     * Returns all of the Entry Preview Scripts associated with this Container.
     * @throws common.error.AustinException
     */
    public String[] getPreviewScriptNames() throws AustinException
    {
        // get all global preview scripts
        String szGlobalScriptsDir = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str;
        // Global preview scripts are those whose container-id document attribute is "-2"; this
        // container's scripts carry its own id.
        String[] szGlobalScriptPaths = m_ctx.getDocStoreMgr().getDocsWithAttributes(szGlobalScriptsDir,
                                                                                     new String[]{getDocAttrsEnum().db},
                                                                                     new String[]{"-2"});
        // get scripts for this container
        String[] szScriptsForThisContainer = m_ctx.getDocStoreMgr().getDocsWithAttributes(szGlobalScriptsDir,
                                                                                     new String[]{getDocAttrsEnum().db},
                                                                                     new String[]{this.getId() + ""});
        // Global scripts come first in the result, then this container's own; a name found in both
        // lists appears twice.
        int iGlobals = szGlobalScriptPaths.length;
        int iContainers = szScriptsForThisContainer.length;
        String[] szAllScripts = new String[iGlobals + iContainers];

        for (int i = 0; i < iGlobals; i++)
        {
            szAllScripts[i] = StringUtils.getNameFromPath(szGlobalScriptPaths[i]);
        }

        for (int i = 0; i < iContainers; i++)
        {
            szAllScripts[iGlobals + i] = StringUtils.getNameFromPath(szScriptsForThisContainer[i]);
        }

        return szAllScripts;
    }

    private String[] getScriptNamesByDirectory(DirectoriesEnum enumSearchDir)
        throws AustinException
    {
        String[] szNames;

        // A null directory gives an empty array, while getPreviewScriptControlByDirectory returns
        // null for the same case.
        if (null != enumSearchDir)
        {
            String[] szScriptNames = m_ctx.getDocStoreMgr().getSubTree(enumSearchDir.str);

            int iLen = szScriptNames.length;
            szNames = new String[iLen];

            for (int i = 0; i < iLen; i++)
            {
                szNames[i] = StringUtils.getNameFromPath(szScriptNames[i]);
            }
        }
        else
        {
            szNames = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }

        return szNames;
    }

    private SelectInputCtrl getPreviewScriptControlByDirectory(String szName,
                                                              DirectoriesEnum enumSearchDir)
        throws AustinException
    {
        SelectInputCtrl ctrl = null;

        if (null != enumSearchDir)
        {
            String[] szScriptPaths = m_ctx.getDocStoreMgr().getSubTree(enumSearchDir.str);

            int iLen = szScriptPaths.length;
            String[] szNames = new String[iLen];

            for (int i = 0; i < iLen; i++)
            {
                szNames[i] = StringUtils.getNameFromPath(szScriptPaths[i]);
            }

            // Display labels are the bare script names and the option values are the full paths,
            // index for index.
            ctrl = new SelectInputCtrl(m_ctx, szName, szNames, szScriptPaths);
            // No "none" option is shown, so the control always selects one of the listed scripts.
            ctrl.setNoneOptionIncluded(false);

        }

        return ctrl;
    }

    /**
     * This method will return all the scripts from the catalog preview scripts directory.
     * This is for catalog.
     * @throws AustinException
     */
    public String[] getCatalogPreviewScriptNames() throws AustinException
    {
        return getScriptNamesByDirectory(DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM);
    }


    public SelectInputCtrl getCatalogPreviewCtrl(String ctrlName) throws AustinException
    {
        return getPreviewScriptControlByDirectory(ctrlName, DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM);
    }

    public SelectInputCtrl getEntryPreviewCtrl(String ctrlName) throws AustinException
    {
        return getPreviewScriptControlByDirectory(ctrlName, DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM);
    }

    /*
     * Sets the read only status for this container.
     */
    public void setReadOnly(boolean readOnly) {
        m_readOnly = readOnly;
    }

    /*
     * Returns true if this container is in read only mode.
     */
    public boolean isReadOnly() {
        return m_readOnly;
    }

    /**
     * Should prescript be executed.
     * @return boolean
     */
    public boolean bPreScript() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.PRE_SCRIPT);
    }

    /**
     * Should postscript be executed.
     * @return boolean
     */
    public boolean bPostScript() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.POST_SCRIPT);
    }

    /**
     * Should value rules be executed.
     * @return boolean
     */
    public boolean bValueRules() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.VALUE_RULES);
    }

    /**
     * Should sequences be executed.
     * @return boolean
     */
    public boolean bSequences() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.SEQUENCES);
    }

    /**
     * Should default values be loaded.
     * @return boolean
     */
    public boolean bDefaultValues() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.DEFAULT_VALUES);
    }

    /**
     * Should validation rules be executed.
     * @return boolean
     */
    public boolean bValidationRules() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.VALIDATION_RULES);
    }

    /**
     * Should type (String vs Integer etc) validation be performed.
     * @return boolean
     */

    public boolean bTypeValidation() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.TYPE_VALIDATION);
    }

    /**
     * Should possible value validation be performed.
     * @return boolean
     */

    public boolean bPossibleValueValidation() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.POSSIBLE_VALUES);
    }

    /**
     * Should min & max occurance validation be performed.
     * @return boolean
     */

    public boolean bMinMaxOccurance() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.MIN_MAX_OCCURANCE);
    }

    /**
     * Should min & max length validation be performed.
     * @return boolean
     */

    public boolean bMinMaxLength() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.MIN_MAX_LENGTH);
    }

    /**
     * Should pattern validation be performed.
     * @return boolean
     */

    public boolean bPattern() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.PATTERN_VALIDATION);
    }

    /**
     * Should unique validation be performed.
     * @return boolean
     */

    public boolean bUnique() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.UNIQUE_VALIDATION);
    }

    /**
     * Should collaboration area locks be validated.
     * @return boolean
     */

    public boolean bColAreaLocks() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.COL_AREA_LOCKS_VALIDATION);
    }

    /**
     * Should we merge data with old version's data.
     * @return boolean
     */

    public boolean bMergeWithOldVersion() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.MERGE_WITH_OLD_VERSION);
    }

    /**
     * Should we only merge data that was provided.
     * @return boolean
     */

    public boolean bMergeProvidedAttributesOnly() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.MERGE_PROVIDED_ATTRIBUTES_ONLY);
    }

    /**
     * Should we process locking or not.
     */

    public boolean bProcessLocking() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.LOCKING);
    }
    /**
     * Should we process versioning logic
     **/

    public boolean bProcessVersioning() {
        return m_validation_value_processing_options.hasOptions(ProcessingOptions.VERSIONING);
    }

    public EntryValidator getEntryValidator() throws AustinException {
        // The validator is built once from the options in force at the first call; later
        // setValidateOptions calls do not change an existing validator.
        if (m_validator == null) {
            m_validator = new EntryValidator(m_ctx,
                                             bTypeValidation(),
                                             bPossibleValueValidation(),
                                             bValidationRules(),
                                             bMinMaxOccurance(),
                                             bMinMaxLength(),
                                             bPattern(),
                                             bUnique(),
                                             bColAreaLocks() );
        }
        return m_validator;
    }

    public EntryPopulator getEntryPopulator() throws AustinException {
        // As with the validator, the populator keeps the options in force when it was first built.
        if (m_populator == null) {
            m_populator = new EntryPopulator(   m_ctx,
                                                bPreScript(),
                                                bPostScript(),
                                                bValueRules(),
                                                bSequences(),
                                                bDefaultValues() );
        }
        return m_populator;
    }

    /**
     * Builds an internal cache of nodes for a Spec
     *
     * @param   s       Spec for which nodes have to be cached
     */

    public void cacheNodes(ISpec s) throws AustinException {
        // The whole spec's node maps are merged in, so one lookup miss fills the cache for every
        // node of that spec.
        m_hmIdToNodeCache.putAll(s.getNodes());
        m_hmPathToNodeCache.putAll( s.getPathMap() );
    }

    /**
     * Retrieve a node by its ID
     * @param   id      Id of the node
     */

    public INode getCachedNodeById( int id )
    {
        // The id cache is keyed by the id as a string, for example "42", not an Integer.
        INode node = (INode)m_hmIdToNodeCache.get(id + "");

        if ( node == null )
        {
            // A path of null means only the id is matched.
            ISpec s = getDefiningSpec( id, null );

            if ( s != null ) {
                try {
                    // On an error the node stays null and the method returns null after logging.
                    node = s.getINode( id );
                    cacheNodes( s );
                } catch( AustinException e )
                    { logger.error( "Error finding Node object", e ); }
            }
        }

        return node;
    }

    /**
     * Retrieve a node by its path
     * @param   path    Path of the node
     */

    public INode getCachedNodeByPath( String path )
    {
        INode node = (INode)m_hmPathToNodeCache.get(path);

        if ( node == null )
        {
            // An id of -1 is passed so that only the path is matched.
            ISpec s = getDefiningSpec( -1, path );

            if ( s != null ) {
                try {
                    node = s.getINode( path );
                    cacheNodes( s );
                } catch( AustinException e )
                    { logger.error( "Error finding Node object", e ); }
            }
        }

        return node;
    }


/****************************************************************************/
/**
 *  Find the Spec that defines the Node. Only the primary spec of this
 *  container and its secondary specs are searched.
 *
 *  @ return    Spec that defines the node or null
 */

    private ISpec getDefiningSpec( int nodeId, String nodePath )
    {
        ISpec spcToReturn = null;

        try
        {
            ISpec s = getSpec();

            // The primary spec is tried first; secondary specs are loaded only when it does not
            // define the node.
            if ( s != null &&
                 ( ( s.definesNode( nodeId ) ) ||
                   ( s.definesNode( nodePath ) ) ) )
            {
                spcToReturn = s;
            }
            else
            {
                // Secondary specs are fetched at this container's version, and the first one that
                // defines the node wins.
                List specs = m_ctx.getCatalogMgr().bulkGetSpecs( getSecondarySpecIds(), getVersionId() );
                ISpec spc = null;

                if ( specs != null )
                {
                    int numSpecs = specs.size();

                    for( int i = 0; i < numSpecs; i++ )
                    {
                        spc = (ISpec)specs.get( i );

                        if ( ( spc.definesNode( nodeId ) ) ||
                             ( spc.definesNode( nodePath ) ) )
                        {
                            spcToReturn = spc;
                            break;
                        }
                    }
                }
            }
        }
        catch ( AustinException e )
            { logger.error( "Could not retrieve Spec", e ); }

        return spcToReturn;
    }


    public int getCurrentVersion() throws AustinException
    {
        return m_ctx.getCatalogMgr().getCurrentVersion();
    }


    public boolean hasInheritanceDefined() throws AustinException
    {
        return false;
    }

    public void setInheritanceDisabled( boolean bDisabled ) {
        m_hasInheritanceDisabled = bDisabled;
    }


    protected boolean hasInheritanceDisabled() {
        return m_hasInheritanceDisabled;
    }


    public ICollaborationArea[] getCollaborationAreas()
        throws AustinException
    {
        return getContext().getWorkflowMgr()
                           .getCollaborationAreasBySrcContainer(this);
    }


    /**
     * Returns true if we can create entries that are invalid and "correct" them later.
     * Default is false.
     *
     * @return false
     */
    public boolean allowInvalidEntries() {
        return false;
    }


    public int[] getEntryIds() throws AustinException
    {
        return getEntrySet().getIdSource().getIds();
    }


    public AustinContext getContext() {
        return m_ctx;
    }


    public String getType() {
        return getTypeEnum().db;
    }


    public int getSpecId() throws AustinException
    {
        // A container without a spec reports the default spec id instead of failing.
        if (null != getSpec())
        {
            return getSpec().getId();
        }

        return Checks.SPEC_ID_DEFAULT_VALUE;
    }


    public Set getAssociatedRuleIds() throws AustinException
    {
        // See if any inheritance rules are defined for this catalog/category tree
        if ( hasInheritanceDefined() )
        {
            // See if we have any nodes with inheritance defined
            if ( m_setRuleIds == null )
            {
               // Get a list of nodes that have inheritance defined

               m_setRuleIds = new HashSet();

               // Only one of the two id arguments is the real id: a catalog passes its id and the
               // default category tree id, and a category tree does the opposite.
               int[] iRuleIds =
               (int[])QueryExec.getRuleIdsByObjectIdQ( m_ctx,
                                            ( getType().equals( SessionBeanEnum.CTG_ENUM.db ) ? getId() :
                                              Checks.CATALOG_ID_DEFAULT_VALUE ),
                                            ( getType().equals( SessionBeanEnum.CATTREE_ENUM.db ) ? getId() :
                                              Checks.CATEGORY_TREE_ID_DEFAULT_VALUE ),
                                            getVersionId(),
                                            getVersionId() ).execute(Int1DProcessor.inst());
               // A null or empty query result leaves an empty set cached, so the query is not run
               // again.
               if (iRuleIds != null && iRuleIds.length > 0 )
               {
                    for ( int i = 0 ; i < iRuleIds.length ; i++ )
                    {
                       m_setRuleIds.add( new Integer( iRuleIds[ i ] ) );
                    }
               }
            }
        }
        // When hasInheritanceDefined() is false and nothing was loaded before, this returns null,
        // not an empty set.
        return m_setRuleIds;
    }


    public boolean isInheritanceDefinedForNodeId( int nodeId ) throws AustinException
    {

        // See if any inheritance rules are defined for this catalog/category tree
        if ( hasInheritanceDefined() )
        {
            // See if we have any nodes with inheritance defined
            if ( m_setInheritanceNodeIds == null )
            {
               // Get a list of nodes that have inheritance defined

               m_setInheritanceNodeIds = new HashSet();

               // These two locals are computed but never read; the query arguments below repeat
               // the same conditional expressions.
               int iCtgId = ( getType().equals( SessionBeanEnum.CTG_ENUM.db ) ? getId() :
                              Checks.CATALOG_ID_DEFAULT_VALUE );

               int iCatTreeId = ( getType().equals( SessionBeanEnum.CATTREE_ENUM.db ) ? getId() :
                                  Checks.CATEGORY_TREE_ID_DEFAULT_VALUE );

               // The version id is passed once for each version placeholder the query expects; the
               // count of arguments must match the query text.
               int[] iNodeIds = (int[])QueryExec.getNodeIdsWithInhByObjectIdQ( m_ctx,
                                            ( getType().equals( SessionBeanEnum.CTG_ENUM.db ) ? getId() :
                                              Checks.CATALOG_ID_DEFAULT_VALUE ),
                                            ( getType().equals( SessionBeanEnum.CATTREE_ENUM.db ) ? getId() :
                                              Checks.CATEGORY_TREE_ID_DEFAULT_VALUE ),
                                            getVersionId(),
                                            getVersionId(),
                                            getVersionId(),
                                            getVersionId(),
                                            getVersionId(),
                                            getVersionId() ).execute(Int1DProcessor.inst());

               // Unlike getAssociatedRuleIds, a null query result here throws
               // NullPointerException.
               for ( int i = 0 ; i < iNodeIds.length ; i++ )
               {
                  m_setInheritanceNodeIds.add( new Integer( iNodeIds[ i ] ) );
               }
            }

            // Check to see if this node id is in our list.

            return ( m_setInheritanceNodeIds.contains( new Integer( nodeId ) ) );
        }

        return false;
    }


    public boolean isNodeTargetOfInheritance( int nodeId ) throws AustinException
    {
        if ( this.hasInheritanceDefined() )
        {
            // This method fills its own m_setTargetInheritanceNodeIds cache from the target
            // query, kept apart from the set that isInheritanceDefinedForNodeId fills.
            if (m_setTargetInheritanceNodeIds == null) {

                m_setTargetInheritanceNodeIds = new HashSet();

                int ctgId = (getType().equals(SessionBeanEnum.CTG_ENUM.db) ?
                             getId() : Checks.CATALOG_ID_DEFAULT_VALUE);

                int ctId = (getType().equals(SessionBeanEnum.CATTREE_ENUM.db) ?
                            getId() : Checks.CATEGORY_TREE_ID_DEFAULT_VALUE);

                // Exactly one of the catalog id and category tree id is this container's id, and
                // the other is the default value, chosen by getType().
                int[] iNodeIds = (int[])QueryExec.getTargetNodeIdsWithInhByObjectIdQ(
                                 m_ctx,
                                 (getType().equals(SessionBeanEnum.CTG_ENUM.db) ?
                                  getId() : Checks.
                                  CATALOG_ID_DEFAULT_VALUE),
                                 (getType().equals(SessionBeanEnum.CATTREE_ENUM.db) ?
                                  getId() : Checks.
                                  CATEGORY_TREE_ID_DEFAULT_VALUE),
                                 getVersionId(),
                                 getVersionId(), getVersionId(), getVersionId(),
                                 getVersionId(), getVersionId()).execute(Int1DProcessor.inst());

                for (int i = 0; i < iNodeIds.length; i++) {
                    m_setTargetInheritanceNodeIds.add(new Integer(iNodeIds[i]));
                }
            }

            return (m_setTargetInheritanceNodeIds.contains(new Integer(nodeId)));
        }

        return false;

    }


    public boolean hasAccumulatedInheritanceDefined( int nodeId )
        throws AustinException
    {
        return true;
    }

    public boolean hasInheritanceRulesDefined()
        throws AustinException
    {
        // The result is computed once and kept in a Boolean; later changes to inheritance rules
        // are not seen by this instance.
        if ( m_cachedHasInheritanceDefined == null )
        {
            // See if any inheritance rules are defined for this catalog/category tree
            if ( hasInheritanceDefined() )
            {
           int iCtgId = ( getType().equals( SessionBeanEnum.CTG_ENUM.db ) ? getId() :
                          Checks.CATALOG_ID_DEFAULT_VALUE );

           int iCatTreeId = ( getType().equals( SessionBeanEnum.CATTREE_ENUM.db ) ? getId() :
                              Checks.CATEGORY_TREE_ID_DEFAULT_VALUE );

               int[] iReturnValues = (int[])QueryExec.existsInheritanceRuleByObjectIdQ( m_ctx,
                                            iCtgId,
                                            iCatTreeId,
                                            getVersionId(),
                                            getVersionId() ).execute(Int1DProcessor.inst());
                // The existence query answers with a count in the first column; any value above
                // zero means at least one rule exists.
                if (  iReturnValues != null &&
                      iReturnValues.length > 0 &&
                      iReturnValues[0] > 0 )
                {
                    m_cachedHasInheritanceDefined = new Boolean( true );
                }
                else
                {
                    m_cachedHasInheritanceDefined = new Boolean( false );
                }
            }
            else
            {
                m_cachedHasInheritanceDefined = new Boolean( false );
            }
        }

        return ( m_cachedHasInheritanceDefined.booleanValue() );
    }

    public abstract String getEntryCollabInfoByPrimaryKey(String pk);


    public ArrayList getPrimaryNodes() throws AustinException
    {
        // A missing spec gives a new empty list; otherwise the spec's own list is returned, not a
        // copy.
        if(null == getSpec())
        {
            return new ArrayList();
        }

        return getSpec().getNodeList();
    }

    public ArrayList getOrderedPrimaryNodes() throws AustinException
    {
        if(null == getSpec())
        {
            return new ArrayList();
        }
        return getSpec().getOrderedNodeList();
    }

    public ArrayList getPrimaryNodeIds() throws AustinException
    {
        return getFilteredNodeList( getPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode node)
                                        {
                                            list.add("" + node.getId());
                                        }
                                    }
                                    );
    }

    public ArrayList getPrimaryStandAloneNodes() throws AustinException
    {
        return getFilteredNodeList( getPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            try
                                            {
                                                CategorySpecAttrib csa =
                                                    new CategorySpecAttrib(n);

                                                csa.setContainer(ctg);
                                                list.add(csa);
                                            }
                                            catch(AustinException e)
                                            {
                                                // A node that cannot be wrapped is skipped after
                                                // printing the stack trace, so the list can be
                                                // shorter than the node list.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getSecondaryNodeIds() throws AustinException
    {
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode node)
                                        {
                                            list.add(node.getId() + "");
                                        }
                                    }
                                    );
    }

    public ArrayList getSecondaryStandAloneNodes()
        throws AustinException
    {
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            try
                                            {
                                                CategorySpecAttrib csa =
                                                    new CategorySpecAttrib(n);

                                                csa.setContainer(ctg);
                                                list.add(csa);
                                            }
                                            catch(AustinException e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getPrimaryAttributeIds() throws AustinException
    {
        return getFilteredNodeList( getPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n.getId() + "");
                                             }
                                        }
                                    }
                                    );
    }

    public ArrayList getOrderedPrimaryAttributeNodes() throws AustinException
    {
        return getFilteredNodeList( getOrderedPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n);
                                             }
                                        }
                                    }
                                    );
    }

    public ArrayList getPrimaryAttributeNodes() throws AustinException
    {
        return getFilteredNodeList( getPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n);
                                             }
                                        }
                                    }
                                    );
    }

    public ArrayList getPrimaryAttributeStandAloneNodes()
        throws AustinException
    {
        return getFilteredNodeList( getPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                try
                                                {
                                                    CategorySpecAttrib csa =
                                                        new CategorySpecAttrib(n);
                                                    csa.setContainer(ctg);
                                                    list.add(csa);
                                                }
                                                catch(AustinException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    );
    }


    public ArrayList getSecondaryAttributeIds() throws AustinException
    {
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n.getId() + "");
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getSecondaryAttributeNodes() throws AustinException
    {
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n);
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getSecondaryAttributeStandAloneNodes() throws AustinException
    {
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if (NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                try
                                                {
                                                    CategorySpecAttrib csa =
                                                        new CategorySpecAttrib(n);
                                                    csa.setContainer(ctg);
                                                    list.add(csa);
                                                }
                                                catch(AustinException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getOrderedSecondaryAttributeAndGroupingNodes() throws AustinException
    {
        // The node list comes from getSecondaryNodes, whose order is set by the subclass; this
        // method does not sort it.
        return getFilteredNodeList( getSecondaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if( NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType() ||
                                                    NodeTypeEnum.TYPE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n);
                                            }
                                        }
                                    }
                                    );
    }

    public ArrayList getOrderedPrimaryAttributeAndGroupingNodes() throws AustinException
    {
        return getFilteredNodeList( getOrderedPrimaryNodes(),
                                    new INodeFilter()
                                    {
                                        public void add( IContainer ctg,
                                                         ArrayList list,
                                                         INode n)
                                        {
                                            if( NodeTypeEnum.ATTRIBUTE_ENUM ==
                                                    n.getNodeType() ||
                                                    NodeTypeEnum.TYPE_ENUM ==
                                                    n.getNodeType())
                                            {
                                                list.add(n);
                                            }
                                        }
                                    }
                                    );
    }

    private ArrayList getFilteredNodeList(ArrayList list, INodeFilter filter)
        throws AustinException
    {
        ArrayList returnList = new ArrayList();
        if(null != list)
        {
            INode n;
            int len = list.size();

            for(int i = 0; i < len; i++)
            {
                n = (INode)list.get(i);
                // Null entries in the node list are skipped before the filter sees them.
                if(null != n)
                    filter.add(this, returnList, n);
            }
            return returnList;
        }
        return returnList;

    }



    /** Subclasses should return the query that will retrieve a list of secondary
     *  Spec IDs.
     */

    public abstract IQuery getSecondarySpecIdsQuery() throws AustinException;

    public ArrayList getSecondarySpecIds()
            throws AustinException
    {
        final String szFcnName = "AbstractContainer::getSecondarySpecIds";
        m_ctx.getPerfLog().beginIteration(szFcnName);

        // The cache key joins container type, this method's name and container name with "::", so
        // two containers of different types that share a name never share an entry; for a catalog
        // named "Parts" the key is the catalog type string followed by
        // "::AbstractContainer::getSecondarySpecIds::Parts".
        String key = getContainerType().db + "::" + szFcnName + "::" + getName();

        // The list comes from the session's short-term cache, so callers get the shared instance;
        // changing the returned list changes what later calls in the same cache lifetime see.
        ArrayList specIds =
            (ArrayList)m_ctx.getSessionContext().getFromShortTermCache( key );

        if ( specIds == null ) {

            specIds = new ArrayList();

            // run the query
            IQuery rawQuery = getSecondarySpecIdsQuery();
            // A subclass may return no query, and then an empty list is cached so the lookup is
            // not repeated.
            if(rawQuery != null) {
                String[] sptIdString = (String[]) rawQuery.execute( String1DProcessor.inst() );

                for (int i = 0; i < sptIdString.length; i++)
                    specIds.add("" + sptIdString[i]);
            }

            // The list is cached even when empty, so a container with no secondary specs is not
            // queried again while the entry lives.
            m_ctx.getSessionContext().putInShortTermCache(key, specIds);
        }

        // endIteration must pair with the beginIteration above; an exception from the query skips
        // it, leaving the perf log iteration open.
        m_ctx.getPerfLog().endIteration(szFcnName);
        return specIds;
    }

    public INode getDisplayAttribute()
        throws AustinException
    {
        String szDispattr = getAttributeValue( ContainerAttributeEnum.DISPLAY_ATTRIBUTE_ENUM.db );

        // An invalid or missing id makes the display attribute fall back to the spec's primary key
        // node.
        int iDispAttr = Checks.checkNodeId( szDispattr );

        ISpec spc = getSpec();

        if ( Checks.isNodeIdValid( iDispAttr ) )
        {
            // The lookup is by the stored id string, not the parsed number.
            INode rtn = spc.getINode(szDispattr);
            if(rtn != null)
                return rtn;
        }

        return spc.getPrimaryKeyNode();

    }

    /**
     * Returns the display attribute for the given container. The task is complicated by locales.
     * To get a display attribute value from Entry, one would go about it in 2 steps:
     *   Entry entry = ...
     *   String sDispAttrName = entry.getDisplayAttribute().getName();
     *   INode node = entry.getAttribute( sDispAttrName );
     *
     * This function wraps this logic and takes into account locales.
     */
    public INode getDisplayAttributeForViewing()
        throws AustinException
    {
        INode rtn = getDisplayAttribute();
        ISpec spc = getSpec();
        Locale loc = UtilBean.getEntryDisplayLocale(m_ctx);

        // Attribute may not exist in passed in locale. Find the localized node unless catalog setup is bogus and
        // localized nodes don't exist ;)
        if ( rtn.isLocalized() && loc != null )
        {
            // this will be null if localized nodes don't exist.
            rtn = rtn.getLocaleNode( loc );
        }

        // If no localized node exists for that locale, the primary key node is shown instead.
        if (rtn == null)
            return spc.getPrimaryKeyNode();
        else
            return rtn;
    }

    public void setDisplayAttribute(INode n)
    {
        // Null is refused because a hierarchy must always keep a display attribute.
        if( null == n)
            throw new RuntimeException("You may not remove the display attribute from a "
                    + "Hierarchy");

        setAttributeValue(ContainerAttributeEnum.DISPLAY_ATTRIBUTE_ENUM.db, n.getId() + "");
    }

    public void setDisplayAttributeId(String s)
    {
        if( null == s)
            throw new RuntimeException("You may not remove the display attribute from a "
                    + "Hierarchy");

        setAttributeValue(ContainerAttributeEnum.DISPLAY_ATTRIBUTE_ENUM.db, s + "");
    }

    /**
     * True if the given attribute is system-defined, i.e not allowed to be edited by
     * the end users.
     *
     * @param sAttrName
     */
    public abstract boolean isSystemAttribute(String sAttrName);

    public HashMap getAttributes()
    {
        // Some methods may request me before init
        // so I'll init myself just to be sure
        if (m_attributes == null)
            m_attributes = new HashMap();

        return m_attributes;
    }

    /**
     *  Returns the String value for the attribute
     *
     *  @param  name       Name of the Attribute
     *
     *  @return String value of the attribute or null
     */

    public String getAttributeValue(String name)
        throws AustinException
    {
        String szAttr = null;
        // getAttributes() creates the map on demand, so this works even before _init has run.
        ArrayList alValues = (ArrayList)getAttributes().get(name);

        if (alValues != null)
        {
            // A single-value lookup requires exactly one stored value; an attribute set with
            // setAttributeValues holding zero or several values fails here, and the message
            // includes the whole attribute map.
            Assertion.failIfNot
            (
                alValues.size() == 1,
                (
                    ( getContainerType() == ContainerTypeEnum.CATALOG_ENUM ?
                        ResourceList.CATALOG_ERROR_TOO_MANY_VALUES_RETURNED :
                        ResourceList.CATEGORY_ERROR_TOO_MANY_VALUES_RETURNED )
                    + ", attributes = "
                    + getAttributes()
                )
            );
            szAttr = (String)alValues.get(0);
        }

        return szAttr;
    }

    /**
     *  Returns all the String values for the attribute
     *
     *  @param  name       Name of the Attribute
     *
     *  @return list of String values of the attribute or empty list
     */

    public ArrayList getAttributeValues(String name)
    {

        ArrayList alValues = (ArrayList)getAttributes().get(name);

        // A missing attribute gives a new empty list that is not stored, so adding to it does not
        // change the container.
        if (alValues == null)
            alValues = new ArrayList();

        return alValues;
    }

    /**
     *   Sets the string value for a particular attribute. If an attribute
     *   already exists with the name the attribute is updated.
     *
     *   @param   name     Name of the attribute
     *   @param   value    Value of the attribute
     */

    public void setAttributeValue(String name, String value)
    {

        // Each call replaces the whole value list with a one-element list, so earlier values for
        // the name are dropped.
        ArrayList values = new ArrayList();

        values.add(value);

        getAttributes().put(name, values);
    }

    /**
     *   Sets multiple string values for a particular attribute.
     *   If an attribute already exists with the name, the attribute is updated.
     *
     *   @param   name     Name of the attribute
     *   @param   values   Values of the attribute
     */

    public void setAttributeValues(String name, ArrayList values )
    {

        // The caller's list is stored as given; later changes to that list show up in this
        // container.
        getAttributes().put(name, values);
    }

    /**
     *  Initializes the context and the attributes of the container
     */

    protected void _init( AustinContext ctx )
    {
        m_ctx = ctx;
        // Calling _init again resets every attribute value to an empty map.
        m_attributes = new HashMap();
    }


    public boolean isLocalized()
        throws AustinException
    {
        // A container with no spec counts as not localized.
        return ((null != getSpec()) && getSpec().isLocalized());
    }


    /****************************************************************************/
    /**
     *  Getter for the DocAttrsEnum, specialized by subclasses.
     */

    protected abstract DocAttrsEnum getDocAttrsEnum();


    /**
     * A company id of -1 on the stored container means none was set, and the context's company id
     * is used instead.
     */
    public int getCompanyId()
    {
        int companyId = m_dbContainer.getCompanyId();

        // fall back to the context's company id
        if ( companyId == -1 )
            companyId = m_ctx.getCompanyId();

        return companyId;
    }


    public void setSpec(ISpec s)
            throws AustinException
    {

        // Primary spec can't be null
        if ( ( s == null) )
            throw new RuntimeException("You may not remove the primary spec from a "
                    + "Hierarchy");

        // The primary spec can be set again only to a spec with the same id; a different id is
        // refused and the current name is shown.
        if ( getSpec() != null &&
                getSpec().getId() != s.getId() )
            throw new RuntimeException("You may not change the primary spec. "
                        + "It is currently "
                            + getSpec().getName());

        // Only primary, script input and lookup specs with a valid id are accepted; any other type
        // triggers the assertion below.
        if ( s != null && ( !(
                         SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(s.getType()) ||
                           SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.db.equals(s.getType())||
                           SpecTypeEnum.LKP_SPEC_ENUM.db.equals(s.getType())
                         ) ||
                      !Checks.isSpecIdValid(s.getId())))
        {
            // Passing false makes the assertion fail always, so reaching this branch raises the
            // spec-type-mismatch error.
            Assertion.failIfNot
            (
                    false,
                    m_ctx,
                    ResourceList.CATALOG_ERROR_SPEC_TYPE_DOES_NOT_MATCH,
                    null
            );

        }

        if (!Checks.isSpecIdValid( s.getId() ) )
        {
                throw new AustinException(s.getName() + "Spec ID is not valid." );
        }

        // The spec id is stored as a string attribute, which getSpecId and the spec lookup in
        // subclasses can read back.
        setAttributeValue
        (
            ContainerAttributeEnum.SPEC_ID_ENUM.db,
            s.getId() + ""
        );


        // Setting the spec also resets the core attribute group to the spec's default core group,
        // overwriting any earlier value.
        setAttributeValue
        (
               ContainerAttributeEnum.CORE_ATTRIBUTE_GROUP_ENUM.db,
               s.getAttributeValue(SpecAttributeEnum.DEFAULT_CORE_GROUP_ENUM.db)
        );

    }

    public void setUserDefinedCoreAttributeGroup(IAttrGroup coreGroup)
        throws AustinException{
        // A null group is stored as the default attribute group id, not removed, so the attribute
        // stays present.
        setAttributeValue
        (
               ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db,
               (null == coreGroup ?
                    Checks.ATTR_GROUP_ID_DEFAULT_VALUE :
                    coreGroup.getId())
                   + ""
        );


    }
    public int getDefaultCoreAttributeGroupId() throws AustinException{
        int coreGroupId = Checks.checkAttrGroupId(
               getAttributeValue
               (
                   ContainerAttributeEnum.CORE_ATTRIBUTE_GROUP_ENUM.db
               )
           );
        return coreGroupId;
    }

    public int getUserDefinedCoreAttributeGroupId() throws AustinException{
        int coreGroupId = Checks.checkAttrGroupId(
               getAttributeValue
               (
                   ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db
               )
           );
        return coreGroupId;
    }

    public IAttrGroup getDefaultCoreAttributeGroup() throws AustinException{
        return getContext().getCatalogMgr().getAttrGroupById(getDefaultCoreAttributeGroupId());
    }

    public IAttrGroup getUserDefinedCoreAttributeGroup() throws AustinException{
        return getContext().getCatalogMgr().getAttrGroupById(getUserDefinedCoreAttributeGroupId());
    }


    /** @return collection of attribute groups filtered for this process or null */
    public Collection getAttributeGroupsToProcess()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getAttributeGroups();
        return null;
    }

    /** @return set of attribute groups filtered for this process or null */
    public Set getAttributeGroupIdsToProcess()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getAttributeGroupIds();
        return null;
    }

    /**
     * @return comma delimited string of the id's of attrgroups that have been filtered,
     * or null if no attribute cache exists
     */
    public String getAttributeGroupIdsToProcessAsString()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getAttributeGroupIdsAsString();
        return null;
    }

    /** @return set of enabled attribute ids filtered for this process or null */
    public Set getAttributesToProcess()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getAttributeIds();
        return null;
    }

    public Set getSpecIdsToProcess()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getSpecIds();
        return null;
    }

    public Set getSpecNodeIdsToProcess()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getSpecNodeIdSet();
        return null;
    }
    /** @return comma delimited filtered attribute id's or null if something wasn't filtered */
    public String getAttributesToProcessAsString()
    {
        if(null != m_AttributeCache)
            return m_AttributeCache.getAttributeIdsAsString();
        return null;
    }



    /**
     * This function should be used when processing attributes in a complex
     * operation, to filter each step by the selected attribute groups.
     * @param n - attribute to check
     * @return whether or not to act on this attribute based upon the filter;
     *         true if no attribute cache exists
     * @throws AustinException
     */
    public boolean isAttributeToBeProcessed(INode n) throws AustinException
    {
        if(null == n)
            return false;

        // Once any group has been added, only attribute ids in the cache pass; with no cache every
        // non-null node passes.
        if(null != m_AttributeCache){
            // Ids are held as strings in the cache, so the id is turned into a string before the
            // lookup.
            return getAttributesToProcess().contains(n.getId() + "");
        }

        return true;
    }

    /**
     * This method is to be used as a filter for objects that aren't in the cache
     * that we wish to filter by group.  It returns an sql restriction built from
     * the attribute id query for the filtered attribute groups.
     *
     * @param   sOwningClass is the column that is being filtered on.
     * @return  a restriction that's to be tagged onto the execution of a query,
     *          or an empty string if nothing is filtered
     */
    public String getFilterNodeIdQuery(String sOwningClass)
    {
        String sAttrGroups = getAttributeGroupIdsToProcessAsString();
        // With no attribute cache the restriction is empty, so a query built with it is not
        // filtered; otherwise the fragment is "   <column> IN ( <attribute id query> ) ".
        return (null == sAttrGroups ? "" :
                  "   "
                  + sOwningClass
                  + " IN ( "
                  + m_ctx.getCatalogMgr().
                      getAttributeIdQueryForAttrGroupIdsString(sAttrGroups)
                  + " ) ");
    }


    public void addToAttributeGroupsToProcess(int id) throws AustinException
    {
        addToAttributeGroupsToProcess(
            m_ctx.getCatalogMgr().getAttrGroupById(id));
    }

    public void addToAttributeGroupsToProcess(final int ids[]) throws AustinException
    {
        if(null == ids)
            return;

        addToAttributeGroupsToProcess(AttrGroup.bulkGetByIds(m_ctx, ids));

    }

    /**
     * If localized features should be turned on for this container, consult this method.
     */
    public boolean isLocaleRestrictedInContext()
    {
       // Outside a script context locales are always restricted.
       boolean bRestrict = true;

       // in a script context, use script_restrict_locales ... which defaults to true
       if (m_ctx.isInScript())
       {
          // The container's own setting wins over the global configuration value; any value other
          // than "true" or "false", in any case, falls through to the global setting, and if that
          // is also unset the result stays true.
          String scriptRestrict = getAttributeValue(ContainerAttributeEnum.SCRIPT_RESTRICT_LOCALES_ENUM.db);
          String globalRestrict = Configuration.getValue("script_restrict_locales");

          if ("false".equalsIgnoreCase(scriptRestrict)) bRestrict = false;
          else if ("true".equalsIgnoreCase(scriptRestrict)) bRestrict = true;
          // else use global restrict
          else if ("false".equalsIgnoreCase(globalRestrict)) bRestrict = false;
          else if ("true".equalsIgnoreCase(globalRestrict)) bRestrict = true;
       }

       return bRestrict;
    }

    /**
     * Adds a group (with enabled attributes) to the list of attribute groups
     * that should be processing during this Container's process.
     *
     * @param iGroup The group to be added.
     */

    public void addToAttributeGroupsToProcess(final IAttrGroup iGroup)
            throws AustinException
    {
        // A null group is ignored, and the cache is not created for it.
        if(null == iGroup)
            return;
        if(null == m_AttributeCache)
            m_AttributeCache = new AttributeCache();

        m_AttributeCache.addAttributeGroupToCache(m_ctx, iGroup, getVersionId(), isLocaleRestrictedInContext());
    }

    public void addToAttributeGroupsToProcess(final Collection iGroups) throws AustinException
    {
        // A null collection leaves the cache as it is, unlike setAttributeGroupsToProcess, which
        // clears it.
        if(null == iGroups) return;

        if(null == m_AttributeCache)
            m_AttributeCache = new AttributeCache();

        m_AttributeCache.bulkAddAttributeGroupsToCache(m_ctx, iGroups, getVersionId(), isLocaleRestrictedInContext());
    }

    public void setAttributeGroupsToProcess(final int ids[]) throws AustinException
    {
        if(null == ids) return;

        setAttributeGroupsToProcess(AttrGroup.bulkGetByIds(m_ctx, ids));
    }


    public void setAttributeGroupsToProcess(final Collection iGroups) throws AustinException
    {
        // A null collection removes the whole attribute cache, which makes
        // isAttributeToBeProcessed accept every attribute again; an empty collection instead
        // installs an empty cache that accepts none.
        if(null == iGroups)
        {
            m_AttributeCache = null;
        }
        else
        {
            // The old cache, and any filter set on it, is replaced, not merged.
            m_AttributeCache = new AttributeCache();

            // create a cache for this container with the given attribute groups added in
            for (Iterator iterator = iGroups.iterator(); iterator.hasNext();)
            {
                // Each element must be an AttrGroup, not just an IAttrGroup, or the cast throws
                // ClassCastException.
                AttrGroup iAttrGrp = (AttrGroup) iterator.next();
                m_AttributeCache.addAttributeGroupToCache(m_ctx, iAttrGrp, getVersionId(), isLocaleRestrictedInContext());
            }

        }
    }

    /**
     * Sets a filter of attribute groups to be ignored during the creation of the attribute collections.
     *
     * @param iGroups The attribute groups to be filtered
     */

    public void setAttributeGroupFilter(final Collection iGroups)
    {
        // A null filter leaves any existing filter in place; use removeAttributeGroupFilter to
        // clear it.
        if(null == iGroups)
            return;

        if(null == m_AttributeCache)
            m_AttributeCache = new AttributeCache();

        m_AttributeCache.setAttributeGroupFilter(iGroups);
    }

    /**
     * Removes the filter on attribute groups.
     */

    public void removeAttributeGroupFilter()
    {
        // Removing a filter creates an empty cache if none exists, and from then on
        // isAttributeToBeProcessed consults it.
        if(null == m_AttributeCache)
            m_AttributeCache = new AttributeCache();

        m_AttributeCache.removeFilter();
    }


    public abstract ScriptContextEnum getScriptContextType();

    public abstract SessionBeanEnum getTypeEnum();

    public abstract int getId();

    public abstract String getName();

    public abstract IEntry getEntryByPrimaryKey(String primaryKeyVal)
        throws AustinException;

    /****************************************************************************/
    /**
     *  Getter for the DirectoriesEnum, specialized by subclasses.
     */

    protected abstract DirectoriesEnum getDirectoriesEnum();


    /**
     * Returns the id of the error message used if an error occurs while getting a script by name
     */
    protected abstract int getScriptRetrievalError();

    protected String[] filterScriptPathsForThisContainer(String[] szScriptPaths)
         throws AustinException
    {
        ArrayList list = new ArrayList();

        // Null or empty input gives an empty array instead of null.
        if ( (szScriptPaths == null) || (szScriptPaths.length == 0 ) )
            return (String[])list.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

        for (int i = 0; i < szScriptPaths.length; i++)
        {
            IDoc doc = m_ctx.getDocStoreMgr().get(szScriptPaths[i],true);
            // get the container id (can be category tree or catalog id)
            String szCntnrId = doc.getAttribute(getDocAttrsEnum().db);
            if (szCntnrId != null)
            {
                // The container id attribute must be a decimal integer; any other text throws
                // NumberFormatException.
                int cntId = Integer.parseInt(szCntnrId);
                // if this is a script for this container then add to the list
                if ( (cntId == getId()) || (cntId == -2 )  )
                {
                    list.add(StringUtils.getNameFromPath(szScriptPaths[i]));
                }
            }
        }
        return (String[])list.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }

    public abstract LockObjectEnum getLockEntityType();

    public abstract String [] getScriptNames() throws AustinException;

    public abstract IEntrySet getEntrySet(String[][] entryPrimaryKeys ) throws AustinException;

    public abstract IEntrySet getEntrySet(int[] entryIds ) throws AustinException;

    public abstract int getObjectGroupId() throws AustinException;

    public abstract boolean isCollaborationArea();

    public abstract boolean isLookupTable();

    public abstract ArrayList getSecondaryNodes() throws AustinException;

    /**
     * This method will return the entry set for this container
     * @throws common.error.AustinException
     */
    public abstract IEntrySet getEntrySet()
    throws AustinException;

    /**
     * This method will return the entry build script name for the current container
     * @throws common.error.AustinException
     */
    public abstract String getEntryBuildScriptName() throws AustinException;


    /**
     * This method will return the entry build script for this container
     * @return Script
     * @throws AustinException
     */
    public abstract Script getEntryBuildScript() throws AustinException;

    /**
     * Set the entry build script
     * @param szScript
     */
    public abstract void setEntryBuildScript(String szScript);

    public abstract ISpec getSpec() throws AustinException;

    /**
     *  This interface is used to examine nodes individually and add the
     *  matching results to a list. It is passed to a private method that
     *  iterates the nodes.
     */

    public interface INodeFilter
    {
        void add(IContainer ctg, ArrayList list, INode n);
    }

    /**
     * The processing options applied to entries of this container.
     */
    private ProcessingOptions m_validation_value_processing_options = ProcessingOptions.ALL;

    /**
     * Used by subclasses.
     */
    protected DbContainer m_dbContainer;

    /**
     * The Austincontext this hierarchy is bound by.
     */
    protected AustinContext m_ctx;

    /**
     * One logger is shared by every container instance and subclass.
     */
    protected static Logger logger = Logger.getLogger(AbstractContainer.class.getName());

    /**
     * Cache for nodes.
     */
    HashMap m_hmIdToNodeCache = new HashMap();
    HashMap m_hmPathToNodeCache = new HashMap();

    /**
     * The version that is currently being browsed.
     */

    protected int m_browsing_version = 999999999;

    /**
     * These sets are filled lazily once per instance and never refreshed; null means not yet
     * loaded.
     */
    Set m_setInheritanceNodeIds = null;
    Set m_setAccumulatedInheritanceNodeIds = null;
    Set m_setTargetInheritanceNodeIds = null;
    Set m_setRuleIds = null;

    Boolean m_cachedHasInheritanceDefined = null;

    boolean m_hasInheritanceDisabled = false;

    AttributeCache m_AttributeCache = null;

    protected HashMap m_attributes;

    /**
     * Is this hierarchy read only.
     */
    boolean m_readOnly = false;

    EntryValidator m_validator = null;
    EntryPopulator m_populator = null;

    /**
      * Get the type of the container (catalog, category tree or category)
      */

    public abstract ContainerTypeEnum getContainerType();

    public static final String copyright =
      "Licensed Material - Property of Example Corp , 5724-I68. "
      + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Corp.";

}
