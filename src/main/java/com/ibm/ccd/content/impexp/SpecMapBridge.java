/*
 * Moves a spec map between its XML node form and the catalog store. toDB reads the Header of an
 * AustinNode tree and resolves the owning company. It then picks an action and either deletes,
 * updates, creates or only loads the named map, and for Create and Translate it rebuilds the map's
 * entry list from the tree's map nodes. toXML goes the other way, writing the header and each
 * entry of the held map into a fresh document. Both methods may switch the context's effective
 * company to the map's company and restore it in a finally block; toXML only switches when an
 * earlier toDB recorded that company.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpecDriven;

import common.context.AustinContext;
import common.enum_.gen.SpecEntryType;
import common.enum_.gen.SpecMapType;
import common.error.Assertion;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.AustinNode;
import common.util.Companies;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;

public class SpecMapBridge implements IBridge
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private AustinContext m_ctx;
    /**
     * When true, toDB reads entries from Sections/Section nodes, keyed by the SpecEntryType
     * entry-name db values, instead of Maps/Map nodes with SrcPath and DstPath.
     */
    private boolean bOld = false;
    private AustinNode m_anRoot;
    private ISpecMap m_smSpecMap;
    /**
     * Company that owns the map as resolved from the header; it stays -1 until toDB sets it, and
     * toXML only switches company when it is not -1.
     */
    private int m_sMapCompanyId = -1;
    /**
     * When true, toDB keeps the current effective company instead of switching to the map's
     * company.
     */
    private boolean m_bIgnoreCmpCheck = false;
    /**
     * When true and a map with the header's name already exists, toDB treats the action as Update
     * whatever the header says.
     */
    private boolean m_bUpdate = false;
    
    /**
     * Import constructor: the company check stays on and an existing map is not turned into an
     * update.
     */
    public SpecMapBridge(AustinContext ctx, AustinNode anRoot, boolean bOld)
    {
        m_ctx=ctx;
        m_anRoot=anRoot;
        this.bOld=bOld;
    }
    
    public SpecMapBridge(AustinContext ctx, AustinNode anRoot,boolean bOld,boolean bIgnoreCmpCheck, boolean bUpdate)
    {
        m_ctx=ctx;
        m_anRoot=anRoot;
        this.bOld=bOld;
        m_bIgnoreCmpCheck = bIgnoreCmpCheck;
        m_bUpdate = bUpdate;
    } 
    
    /**
     * Export constructor: holds an existing map for toXML, which builds its own node tree.
     */
    public SpecMapBridge(AustinContext ctx, ISpecMap smSpecMap)
    {
        m_ctx=ctx;
        m_smSpecMap=smSpecMap;
    }
    
    /**
     * Returns null for Delete and Update, the loaded map for Translate and the newly stored map
     * for Create. Any AustinException from the main block is printed and rethrown after the
     * company is restored.
     */
    public INamed toDB() throws AustinException
    {
        String strMapPath = "Maps/Map";
        String strMapSrcPath = "SrcPath";
        String strMapDstPath = "DstPath";
        
        if (bOld) {
            strMapPath = "Sections/Section";
            strMapSrcPath = SpecEntryType.SRC_ENTRY_NAME_ENUM.db;
            strMapDstPath = SpecEntryType.DST_ENTRY_NAME_ENUM.db;
        }
        
        common.enum_.Enum emEntryType=null;
        
        AustinNode anHeader = m_anRoot.getNode("Header");
        String strAction = null;
        int iPrevCmpId = m_ctx.getCompanyId();
        
        // Action is optional, and Create is passed to checkString as its fallback.
        strAction = anHeader.getValue("Action", false);
        strAction = StringUtils.checkString(strAction, "Create");
        int iCmpId = -1;

        // The CompanyName header may hold either a company name or a company code: the lookup by
        // name is tried first, and if it fails the lookup by code is used.
        try
        {
            iCmpId = Companies.getCmpIdFromName(m_ctx, anHeader.getValue("CompanyName"));
        }
        catch (AustinException e)
        {
            // get the company id from the company code instead
            iCmpId = Companies.getCmpIdFromCode(m_ctx, anHeader.getValue("CompanyName"));
        }

        String strType  = anHeader.getValue("Type");
        String strName = anHeader.getValue("Name");
        String strSrcSpecName = anHeader.getValue("SrcSpecName");
        String strDstSpecName = anHeader.getValue("DstSpecName");
        
        // Type must match a SpecMapType db name, and the header value is then replaced by the
        // enum's own db string.
        emEntryType=SpecMapType.getEnumFromDbName(strType);
        if ( null==emEntryType )
        {
            throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_UNSUPPORTED_IMPORT_TYPE , new Object[]{ null }));
        }
        strType = emEntryType.db;

        m_sMapCompanyId = iCmpId;

        // Switch only when the map belongs to another company and the check is not disabled; a
        // refused switch aborts the import before any lookup is made.
        if (iPrevCmpId != m_sMapCompanyId && !m_bIgnoreCmpCheck)
        {
            if ( false == m_ctx.getSecurityContext().setEffCmpUsingId( m_sMapCompanyId ) )
            {
                throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_CANNOT_CHANGE_COMPANY , null ));
            }
        }

        try
        {
            // The lookup by name runs under the effective company chosen above, so it also tells
            // whether the map already exists in that company.
            m_smSpecMap = m_ctx.getCatalogMgr().getSpecMapByName(strName);
            if (m_bUpdate && null != m_smSpecMap)
            {
                strAction = "Update";
            }
            // Delete and Update need an existing map. Each hands it to its own toDB with codes 1
            // and 2 and returns null at once, so the tree's map nodes are never read for them.
            if ("Delete".equals(strAction))
            {
                if (null==m_smSpecMap)
                {
                    throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_INVALID_SPEC_MAP , new Object[]{ strSrcSpecName , strDstSpecName } ));
                }
                m_smSpecMap.toDB(1);
                return null;
            }
            else if("Update".equals(strAction))
            {
                if (null==m_smSpecMap)
                {
                    throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_INVALID_SPEC_MAP , new Object[]{ strSrcSpecName , strDstSpecName } ));
                }
                m_smSpecMap.toDB(2);
                return null;
            }
            else if ("Create".equals(strAction))
            {
                // Create refuses a name that already exists, then resolves source and destination
                // by map type: 4 uses two catalogs, 3 a catalog and a spec, 2 a spec and a
                // catalog, and 0 and 1 use two specs.
                if (null!=m_smSpecMap)
                {
                    throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_DUPLICATE_SPEC_MAP , new Object[]{ strSrcSpecName , strDstSpecName } ));
                }
                
                ISpecDriven sdSrcObject=null;
                ISpecDriven sdDstObject=null;
                
                try
                {
                    switch(emEntryType.num)
                    {
                    case 4:
                        sdSrcObject=m_ctx.getCatalogMgr().getCatalogByName(strSrcSpecName);
                        sdDstObject=m_ctx.getCatalogMgr().getCatalogByName(strDstSpecName);
                        break;
                    case 3:
                        sdSrcObject=m_ctx.getCatalogMgr().getCatalogByName(strSrcSpecName);
                        // Specs are looked up under the context's current company id, which may be
                        // the company switched to above.
                        sdDstObject=m_ctx.getCatalogMgr().getSpecByName(strDstSpecName, m_ctx.getCompanyId());
                        break;
                    case 2:
                        sdSrcObject=m_ctx.getCatalogMgr().getSpecByName(strSrcSpecName, m_ctx.getCompanyId());
                        sdDstObject=m_ctx.getCatalogMgr().getCatalogByName(strDstSpecName);
                        break;
                    case 0:
                    case 1:
                        sdSrcObject=m_ctx.getCatalogMgr().getSpecByName(strSrcSpecName, m_ctx.getCompanyId());
                        sdDstObject=m_ctx.getCatalogMgr().getSpecByName(strDstSpecName, m_ctx.getCompanyId());
                        break;
                        default:
                            Assertion.fellThroughSwitch(emEntryType.num);
                    }
                }
                finally
                {
                    // verify that the source and destination objects were found
                    switch(emEntryType.num)
                    {
                    // The cases fall through into the later checks, so a missing object is
                    // reported by the first check that fires; types outside 0 to 4 are not
                    // checked. Being in finally, these checks also run after a lookup throws, and
                    // a failed check then takes the place of that exception.
                    case 0:
                    case 1:
                        if ( null == sdSrcObject )  throw new AustinException( "exp_impSpec ["+strSrcSpecName+"] does not exist" );
                        if ( null == sdDstObject )  throw new AustinException( "exp_impSpec ["+strDstSpecName+"] does not exist" );
                    case 2:
                        if ( null == sdSrcObject )  throw new AustinException( "exp_impSpec ["+strSrcSpecName+"] does not exist" );
                        if ( null == sdDstObject )  throw new AustinException( "exp_impCatalog ["+strDstSpecName+"] does not exist" );
                    case 3:
                        if ( null == sdSrcObject )  throw new AustinException( "exp_impCatalog ["+strSrcSpecName+"] does not exist" );
                        if ( null == sdDstObject )  throw new AustinException( "exp_impSpec ["+strDstSpecName+"] does not exist" );
                    case 4:
                        if ( null == sdSrcObject )  throw new AustinException( "exp_impCatalog ["+strSrcSpecName+"] does not exist" );
                        if ( null == sdDstObject )  throw new AustinException( "exp_impCatalog ["+strDstSpecName+"] does not exist" );
                            break;
                        default:
                            break;
                    }
                }
                
                // The new map is built from the type's db value and the two resolved objects and
                // then named; it is written only by the toDB(0) call below.
                m_smSpecMap = m_ctx.getCatalogMgr().newSpecMap(emEntryType.db, sdSrcObject, sdDstObject);
                m_smSpecMap.setName(strName);
            }
            else if ("Translate".equals(strAction))
            {
                // Translate loads the existing map again and only replaces its entries in memory;
                // it is never written back.
                m_smSpecMap = m_ctx.getCatalogMgr().getSpecMapByName(strName);
                if (null==m_smSpecMap)
                {
                    throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_INVALID_SPEC_MAP , new Object[]{ strSrcSpecName , strDstSpecName } ));
                }
            }
            else
            {
                throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_UNSUPPORTED_OPERATION , new Object[]{ strAction } ));
            }
    
            // Each Hashtable row carries the source and destination object ids as decimal strings
            // plus the two entry names. For example, a map between objects 7 and 9 with a node
            // giving SrcPath a/b and DstPath c yields the values "7", "9", a/b and c under the
            // SpecEntryType db keys.
            ArrayList mapList = new ArrayList();
            // With no map nodes, setMap is still called, but with an empty list.
            AustinNode[] nodes = m_anRoot.getNodes(strMapPath, false);
            if (null != nodes)
            {
                for (int i = 0; i < nodes.length; i++)
                {
                    AustinNode childNode = nodes[i];
                    String strSrcEntryName = childNode.getValue(strMapSrcPath);
                    String strDstEntryName = childNode.getValue(strMapDstPath);
                    Hashtable nextEntry = new Hashtable();
                    nextEntry.put(SpecEntryType.SRC_OBJECT_ID_ENUM.db, m_smSpecMap.getSrcObject().getId()+"");
                    nextEntry.put(SpecEntryType.DST_OBJECT_ID_ENUM.db, m_smSpecMap.getDstObject().getId()+"");
                    nextEntry.put(SpecEntryType.SRC_ENTRY_NAME_ENUM.db, strSrcEntryName);
                    nextEntry.put(SpecEntryType.DST_ENTRY_NAME_ENUM.db, strDstEntryName);
                    mapList.add(nextEntry);
                }
            }
            m_smSpecMap.setMap(mapList);
    
            // Only Create and Translate reach this point, so only a newly created map is written
            // here, with code 0.
            if (!"Translate".equals(strAction))
                m_smSpecMap.toDB(0);
        }
        catch (AustinException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // This compares against the resolved company id, not against whether a switch
            // happened, so the company is reset even when m_bIgnoreCmpCheck skipped the switch.
            if ((iPrevCmpId != m_sMapCompanyId) )
                m_ctx.getSecurityContext().setEffCmpUsingId( iPrevCmpId );
        }
        
        return m_smSpecMap;
    }

    /**
     * Exports the held map as a document rooted at TrigoXML. The header Action is always Create,
     * so the result can be read by toDB to recreate the map.
     */
    public Document toXML() throws AustinException
    {
        Document document = XMLUtils.createDocument("TrigoXML");
        
        // Replaces any tree given to a constructor with one bound to the new document.
        m_anRoot = new AustinNode(document);
        int iPrevCmpId = m_ctx.getCompanyId();
        
        // A value of -1 means toDB has not run on this instance, so the export stays in the
        // current company.
        if((-1 != m_sMapCompanyId) && (iPrevCmpId != m_sMapCompanyId))
        {
            if ( false == m_ctx.getSecurityContext().setEffCmpUsingId( m_sMapCompanyId ) )
            {
                throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_CANNOT_CHANGE_COMPANY , null ));
            }
        }
        
        try
        {
            m_anRoot.setValue("Header/Name", m_smSpecMap.getName());
            m_anRoot.setValue("Header/Type", SpecMapType.getEnumFromDbName(m_smSpecMap.getType()).db);
            m_anRoot.setValue("Header/Action", "Create");
            // The company is written by name, which is the form toDB tries first.
            m_anRoot.setValue("Header/CompanyName", Companies.getCmpNameFromId(m_ctx,m_smSpecMap.getCompanyId()));
            m_anRoot.setValue("Header/SrcSpecName", m_smSpecMap.getSrcObject().getName());
            m_anRoot.setValue("Header/DstSpecName", m_smSpecMap.getDstObject().getName());
    
            ArrayList mapList = m_smSpecMap.getMap();
            if (null!=mapList)
            {
                for (int i=0; i < mapList.size(); i++)
                {
                    Hashtable hashMap = (Hashtable)mapList.get(i);
                    String strSrcEntryName = (String)hashMap.get(SpecEntryType.SRC_ENTRY_NAME_ENUM.db);
                    String strDstEntryName = (String)hashMap.get(SpecEntryType.DST_ENTRY_NAME_ENUM.db);
                    // Entries with a null or empty name on either side are left out of the export
                    // instead of being written as empty paths.
                    if (null != strSrcEntryName && !"".equals(strSrcEntryName) && null != strDstEntryName && !"".equals(strDstEntryName)) 
                    {
                        // Each kept entry gets the node returned here, which receives that entry's
                        // SrcPath and DstPath.
                        AustinNode charNode = m_anRoot.setValue("Maps/Map#+");
                        charNode.setValue("SrcPath", strSrcEntryName);
                        charNode.setValue("DstPath", strDstEntryName);
                    }
                }
            }
        }
        catch (AustinException e)
        {
            throw e;
        }
        finally
        {
            // Uses the same condition as the switch above, so the company is restored only when it
            // was changed.
            if((-1 != m_sMapCompanyId) && (iPrevCmpId != m_sMapCompanyId))
                m_ctx.getSecurityContext().setEffCmpUsingId( iPrevCmpId );
        }
        
        return document;
    }
}
