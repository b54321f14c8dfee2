package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntry;

import common.util.Checks;

/**
 * Identifies an entry by its container id and entry id.
 */

public class ContainerEntryId {
    // Header info
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                        + "(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. "
                        + "US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                        + "Contract with Example Vendor Inc.";

    /** Container ID for this location. */
    int  m_containerId = -1;

    /** Entry ID for this location. */
    int  m_entryId = -1;


    /**
     * Constructor
     */
    public ContainerEntryId(int containerId , int entryId) {
        m_containerId = containerId;
        m_entryId = entryId;
    }

    /**
     * Constructor
     */
    public ContainerEntryId(IEntry entry) {
        // A null entry takes the default ids from Checks instead of failing. A non-null entry must
        // return a non-null container, or this throws.
        this(  ( null != entry ) ? entry.getContainer().getId() : Checks.CONTAINER_ID_DEFAULT_VALUE , (
               ( null != entry ) ? entry.getId() : Checks.ENTRY_ID_DEFAULT_VALUE) );
    }

    public int getContainerId() {
        return m_containerId;
    }


    public int getEntryId() {
        return m_entryId;
    }


    /**
     * Determine if two containerEntryIds are the same.
     */
    public boolean equals ( Object other ) {
        // Two ids are equal only when both the container id and the entry id match. The class
        // never matters beyond being a ContainerEntryId, so subclasses compare equal on the same
        // ids.
        if ( other == null ) {
            return false;
        }
        if ( ! (other instanceof ContainerEntryId) ) {
            return false;
        }

        ContainerEntryId otherContainerEntryId = (ContainerEntryId) other;
        // The container id is compared first, then the entry id. Either mismatch ends the check.
        if ( otherContainerEntryId.getContainerId() != getContainerId() ) {
            return false;
        }

        if ( otherContainerEntryId.getEntryId() != getEntryId() ) {
            return false;
        }

        return true;
    }

    /**
     * Hash code consistent with equals, based on the container id and the entry id.
     */
    public int hashCode() {
        return 31 * getContainerId() + getEntryId();
    }

}
