package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemDifferences;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.DiffTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 *
 *         This class defines a list of differences between the attributes
 *         values of two versions of an item.
 */
public class ItemDifferences implements IItemDifferences {
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private AustinContext m_ctx;

    private IItem m_newItem;

    private IItem m_oldItem;

    private GenCtgVerVersion m_startVersion;

    private GenCtgVerVersion m_endVersion;

    /** A set of added entries */
    private ArrayList m_addedAttributes;

    /** A set of deleted entries */
    private ArrayList m_deletedAttributes;

    /** A set of modified entries */
    private ArrayList m_modifiedAttributes;

    /** It will contain the list of attributes which is unchanged */
    private ArrayList m_unchangedAttributes;

    /** Status of each attribute, keyed by attribute path */
    private HashMap m_attributeStatus;

    private static Logger logger = Logger
            .getLogger(ItemDifferences.class.getName());

    /**
     * Constructor
     *
     * @throws AustinException
     */
    public ItemDifferences(AustinContext context, IItem newItem, GenCtgVerVersion oldVersion,
            GenCtgVerVersion newVersion) throws AustinException {
        m_ctx = context;
        m_newItem = newItem;
        m_startVersion = oldVersion;
        m_endVersion = newVersion;

        // The old item is read from the catalog as it stood at the start version; this throws on a
        // null item or start version, so the null checks in calculateDifferences only see a null
        // old item if the lookup itself returns one.
        m_oldItem = m_ctx.getCatalogMgr().getCatalogByIdVersion(
                m_newItem.getCatalogId(), m_startVersion.getId()).getItemById(
                m_newItem.getId());
        m_addedAttributes = new ArrayList();
        m_deletedAttributes = new ArrayList();
        m_modifiedAttributes = new ArrayList();
        m_unchangedAttributes = new ArrayList();
        m_attributeStatus = new HashMap();
    }

    /**
     * Results accumulate in m_attributeStatus and are never cleared, so a second call overwrites
     * the same paths and keeps paths found only by an earlier call.
     */
    private void calculateDifferences() throws AustinException {

        // This implies that both versions of the item didn't exist
        if (null == m_newItem && null == m_oldItem) {
            ((org.apache.log4j.Category) logger)
                    .error("both versions of the item are null...something is wrong");

        }
        // This implies that the old version of the item didn't exist
        else if (null == m_oldItem) {
            setAllStatus(m_newItem, DiffTypeEnum.ADDED_ENUM);
        }
        // This implies that the old version of the item existed but the new
        // version didn't
        else if (null == m_newItem) {
            setAllStatus(m_oldItem, DiffTypeEnum.DELETED_ENUM);
        }
        // both versions of the item existed
        else {
            // no need to really check the changes if the versions are the same
            if (m_startVersion.getId() == m_endVersion.getId()) {
                setAllStatus(m_newItem, DiffTypeEnum.UNCHANGED_ENUM);
            }
            // versions were different, so we need to compare
            else {
                // Get the union of the attributes of both versions
                Collection attertributeSet = m_newItem
                        .getUnionOfAttributes(m_oldItem);

                // Now go for compare
                Iterator i = attertributeSet.iterator();
                while (i.hasNext()) {
                    EntryNode node = (EntryNode) i.next();
                    // Each node is looked up by id in both items; a value missing on one side
                    // decides added or deleted before any equals comparison is made.
                    AttrValue newValue = m_newItem.getAttributeValue(node.getId());
                    AttrValue oldValue = m_oldItem.getAttributeValue(node.getId());
                    if (null == newValue && null == oldValue) {
                        ((org.apache.log4j.Category) logger)
                                .error("node not found in both versions of the item...something is wrong");
                    } else if (null == oldValue) {
                        m_attributeStatus.put(node.getPath(),
                                DiffTypeEnum.ADDED_ENUM.db);
                    } else if (null == newValue) {
                        m_attributeStatus.put(node.getPath(),
                                DiffTypeEnum.DELETED_ENUM.db);
                    } else if (!newValue.equals(oldValue)) {
                        m_attributeStatus.put(node.getPath(),
                                DiffTypeEnum.MODIFIED_ENUM.db);
                    } else {
                        m_attributeStatus.put(node.getPath(),
                                DiffTypeEnum.UNCHANGED_ENUM.db);
                    }
                }
            }
        }

    }

    /**
     * To set the status of all the attributes in the item
     *
     * @param item
     * @param diffType
     * @throws AustinException
     */
    private void setAllStatus(IItem item, DiffTypeEnum diffType)
            throws AustinException {
        TreeSet attrSet = item.getAttributeSet();
        // Iterating a HashSet copy means the order of puts is not the TreeSet order; since each
        // path gets one entry, only the map content matters.
        Iterator i = new HashSet(attrSet).iterator();
        EntryNode node;
        while (i.hasNext()) {
            node = (EntryNode) i.next();
            // This first put is always overwritten by the switch below for the same path, so the
            // stored value is the one chosen from diffType.num.
            m_attributeStatus.put(node.getPath(), diffType.db);

            // 0 = added, 1 = deleted, 2 = modified, otherwise unchanged
            switch (diffType.num) {
            case 0:
                m_attributeStatus.put(node.getPath(), DiffTypeEnum.ADDED_ENUM.db);
                break;
            case 1:
                m_attributeStatus.put(node.getPath(), DiffTypeEnum.DELETED_ENUM.db);
                break;
            case 2:
                m_attributeStatus.put(node.getPath(), DiffTypeEnum.MODIFIED_ENUM.db);
                break;
            default:
                m_attributeStatus.put(node.getPath(), DiffTypeEnum.UNCHANGED_ENUM.db);
                break;
            }
        }

    }

    /**
     * Returns the differences. The returned HashMap maps the path of each
     * attribute to its status: added, deleted, modified or unchanged.
     *
     * @return HashMap
     * @throws AustinException
     */
    public HashMap getDifferences() throws AustinException {
        // The comparison runs on every call rather than in the constructor, so each call repeats
        // the catalog reads.
        calculateDifferences();
        return m_attributeStatus;
    }
}
