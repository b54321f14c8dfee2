package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.error.AustinException;

import java.util.Set;

/** database interface definition for an attribute group instance
 */
public interface IAttrGroup {

    public final static String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * id used to retrieve or delete ALL spec_to_node entries for an attribute group.
     */
    static final int ALL_SPEC_NODE_IDS = -1;


    /**
     * get the database id of the attribute group - new or existing
     */
    public int getId();

    /**
     * get the name of the attribute group
     */
    public String getName();

    /**
     * get the version id of the attribute group
     */
    public int getVersionId();

    /**
     * save the attribute group data object to the database
     */
    public void save(AustinContext context) throws AustinException;


    /***************       ADDITIONAL methods required by trigo             ***********************************/
    /**
     * get attribute type object
     */
    public AttributeGroupTypeEnum getType();

    /**
     * get the description of the attribute group
     */
    public String getDescription();

    /**
    * set the  description of the attribute group
     */
    public void setDescription(String desc);



    /**************      LOCALE Methods	  *************/

    /**
    * retrieve the locales for a locale-specific attribute group
    * null for non-locale-specific attribute groups, or if none are set yet.
     */
    public Set getLocales();

    /**
    * Set the locales for this attribute group.
    */
    public void setLocales( Set locales );

    /**
    * Add the specified set of locales to the set of locales for this attribute group.
    * Any locales that already exist in this attribute group will be ignored.
    *
    * NOTE: This method will save changes to this attribute group (not locales) in the database.
    *
    * @param locales Set of object IDs (type String) to add to this attribute group's locales.
    */
    public void addLocales( AustinContext context, Set locales );


    /**
    * Remove the specified set of locales from the set of locales for this attribute group.
    *
    * NOTE: This method will save changes to this attribute group (not locales) in the database.
    *
    * @param locales Set of object IDs (type String) to remove from this attribute group's locales.
    */
    public void removeLocales( AustinContext context, Set locales );

}
