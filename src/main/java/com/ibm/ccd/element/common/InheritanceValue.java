/*
 * Immutable record of one attribute value together with the entry and container it came from, the
 * container's type and an inheritance order number. The caller supplies the order number;
 * computeOrder is the static helper that derives such a number from a layer and a container
 * sequence. The getters expose the parts, and toString shows only the wrapped value.
 */
package com.ibm.ccd.element.common;

import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;

public final class InheritanceValue {


    /* ----------------------------------------------------------------------- */
    /*                            Cvs Variables                                */
    /* ----------------------------------------------------------------------- */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    private static final String cvsHeader = "$Header: $";
    private static final String cvsTagName = "$Name:  $";

    /* ----------------------------------------------------------------------- */
    /*                            Logging Variables                            */
    /* ----------------------------------------------------------------------- */
    private static final String CLASSNAME = InheritanceValue.class.getName();

    /* ----------------------------------------------------------------------- */
    /*                            Member Variables                             */
    /* ----------------------------------------------------------------------- */
    private final AttrValue _val;
    private final int _entryId;
    private final int _containerId;
    private final ContainerTypeEnum _containerType;
    /**
     * Position of this value in the inheritance sequence, computed by computeOrder or supplied
     * directly; no range is checked here.
     */
    private final int _inheritanceOrder;

    /* ----------------------------------------------------------------------- */
    /*                            Constructor                                  */
    /* ----------------------------------------------------------------------- */

    public InheritanceValue(AttrValue val, int entryId, int containerId, ContainerTypeEnum containerType, int inheritanceOrder) throws AustinException {
        // A null value or container type is rejected with IllegalArgumentException; ids and the
        // order accept any int.
        if (val == null)
            throw new IllegalArgumentException("Got null value for val");
        if (containerType == null)
            throw new IllegalArgumentException("Got null value for type");

        _val = val;
        _entryId = entryId;
        _containerId = containerId;
        _containerType = containerType;
        _inheritanceOrder = inheritanceOrder;
    }
    
    public int getEntryId() {
    	return _entryId;
    }
    
    public int getContainerId() {
    	return _containerId;
    }
    
    /**
     * computeOrder()
     * Algorithm for computing the inheritanceOrder value for a given container:
     * <UL>
     *   <LI>Let layer = the inheritanceLayerSequenceNumber
     *   <LI>Let cont = containerSequenceNumber
     *   <LI>If cont = -1:  TotalSequenceNumber = 100 * layer
     *   <LI>If cont != -1:  TotalSequenceNumber = (100 * layer) + containerSequenceNumber
     *   <LI>In either case, this method will return the computed value as an int
     * </UL>
     */
    public static int computeOrder (int layer, int cont) {    
    	// Each layer spans 100 slots. Layer 2 with container 5 gives 205, and layer 2 with
    	// container -1 gives 200. A container number of 100 or more would reach into the next
    	// layer's range.
    	int order = 100 * layer;
    	
    	// -1 means there is no container sequence, which leaves the bare layer base.
    	if (cont != -1)
    		order = order + cont;
    	
    	return order;        
    }
    
    public int getInheritanceOrder () {
    	return _inheritanceOrder;
    }
    
    /**
     * Returns whether or not the value came from a catalog
     */
    public boolean isContainerCatalog() {
    	// Compares by reference against the catalog constant, so every other container type
    	// answers false.
    	return (_containerType == ContainerTypeEnum.CATALOG_ENUM);
    }
    
    public AttrValue getAttrValue () {
    	return _val;
    }
    
    public String toString () {
        // Delegates to the wrapped value, which the constructor guarantees is non-null.
        return _val.toString();
    }
}
