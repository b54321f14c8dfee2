/*
 * Holds the identifiers shared by environment export and import for each object type, plus two
 * static tables built from them when the class is loaded. hmExpImpKeys gives 30 of the identifiers
 * a numeric key from 1 to 30. orderOfImport lists the type identifiers in the sequence in which
 * the import processes them. The two tables are separate: for example,
 * hmExpImpKeys.get(CATALOGVIEW) returns Integer 12, while CATALOGVIEW sits at index 32 of
 * orderOfImport. Both tables are public, mutable and filled in static blocks that run top to
 * bottom.
 */
package com.ibm.ccd.envexpimp.utils;

import java.util.HashMap;

/**
 *  Constants used by the environment export and import. 
 */
public class ExpImpConstants 
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /* The identifiers of all the different object types  */
    public static final String SPEC = "SPEC";
    public static final String COMPANYATTR = "COMPANY_ATTRIBUTES";
    public static final String SUBSPEC = "SUB_SPEC";
    public static final String PRIMARYSPEC = "PRIMARY_SPEC";
    public static final String DESTINATIONSPEC = "DESTINATION_SPEC";
    public static final String FILESPEC = "FILE_SPEC";
    public static final String SECONDARYSPEC = "SECONDARY_SPEC";
    public static final String LOOKUPTBLSPEC = "LOOKUP_TABLE_SPEC";
    /**
     * SCRIPTINPUTSPEC has no key in hmExpImpKeys and no slot in orderOfImport.
     */
    public static final String SCRIPTINPUTSPEC = "SCRIPT_INPUT_SPEC";
    public static final String LOOKUPTABLE = "LOOKUP_TABLE";
    public static final String USERS = "USERS";
    public static final String ACG = "ACG";
    public static final String ROLES = "ROLES";
    public static final String ATTR_COLS = "ATTRIBUTE_COLS";
    public static final String HIERARCHY = "HIERARCHY";
    public static final String CATALOG = "CATALOG";
    public static final String CONTAINERACCESSPRV = "CONTAINER_ACCESSPRV";
    public static final String DOCSTORE = "DOC_STORE";
    public static final String WORKFLOW = "WORKFLOW";
    public static final String COLLABAREA = "COLLABORATION_AREA";
    public static final String SPECSPECMAP = "SPEC_SPEC_MAP";
    public static final String FEEDS = "FEEDS";
    public static final String CATCATMAP = "CATALOG_CATALOG_MAP";
    public static final String CATINHERITANCERULES = "CATALOG_INHERITANCE_RULES";
    public static final String HIERINHERTRULES = "HIERARCHY_INHERITANCE_RULES";
    public static final String LKPTBLCONTENT = "LOOKUP_TABLE_CONTENT";
    public static final String HIERCONTENT = "HIERARCHY_CONTENT";
    public static final String CATCONTENT = "CATALOG_CONTENT";
    public static final String SCHEDULES = "SCHEDULES";
    public static final String DISTRIB = "DISTRIBUTION";
    public static final String EXPORTS = "EXPORTS";
    public static final String REPORTS = "REPORTS";
    public static final String CTGHIERSCRIPTMAP = "CTG_HIER_SCRIPT_MAP";
    public static final String HIERVIEW = "HIERARCHY_VIEW";
    public static final String CATALOGVIEW = "CATALOG_VIEW";
    public static final String MYSETTINGS = "MY_SETTINGS";
    /**
     * DATASOURCE has key 19 in hmExpImpKeys but no slot in orderOfImport.
     */
    public static final String DATASOURCE = "DATASOURCE";
    
    /* These KEYs are used for hashmap keys  */
    
    public static final HashMap hmExpImpKeys = new HashMap();
    /**
     * Keep the hmExpImpKeys declaration above this block. Static initializers run in textual
     * order, and a use of the field before its declaration would not compile.
     */
    static 
    {
        // SPEC gets key 1, but the specific spec kinds (SUBSPEC, PRIMARYSPEC and so on) get no
        // key. In orderOfImport it is the other way round: the spec kinds appear and SPEC does
        // not.
        hmExpImpKeys.put(SPEC, new Integer(1));
        hmExpImpKeys.put(SPECSPECMAP, new Integer(2));
        hmExpImpKeys.put(CATCATMAP, new Integer(3));
        hmExpImpKeys.put(USERS, new Integer(4));
        hmExpImpKeys.put(ACG, new Integer(5));
        hmExpImpKeys.put(ROLES, new Integer(6));
        hmExpImpKeys.put(COMPANYATTR, new Integer(7));
        hmExpImpKeys.put(ATTR_COLS, new Integer(8));
        hmExpImpKeys.put(HIERARCHY, new Integer(9));
        hmExpImpKeys.put(LOOKUPTABLE, new Integer(10));         
        hmExpImpKeys.put(CATALOG, new Integer(11));
        hmExpImpKeys.put(CATALOGVIEW, new Integer(12));
        hmExpImpKeys.put(HIERVIEW, new Integer(13));
        hmExpImpKeys.put(CONTAINERACCESSPRV, new Integer(14));
        hmExpImpKeys.put(CATINHERITANCERULES, new Integer(15));
        hmExpImpKeys.put(HIERINHERTRULES, new Integer(16));
        hmExpImpKeys.put(WORKFLOW, new Integer(17));
        hmExpImpKeys.put(COLLABAREA, new Integer(18));
        hmExpImpKeys.put(DATASOURCE, new Integer(19));
        hmExpImpKeys.put(FEEDS, new Integer(20));
        hmExpImpKeys.put(EXPORTS, new Integer(21));
        hmExpImpKeys.put(REPORTS, new Integer(22));
        hmExpImpKeys.put(DISTRIB, new Integer(23));
        hmExpImpKeys.put(SCHEDULES, new Integer(24));
        hmExpImpKeys.put(DOCSTORE, new Integer(25));
        hmExpImpKeys.put(LKPTBLCONTENT, new Integer(26));
        hmExpImpKeys.put(CATCONTENT, new Integer(27));
        hmExpImpKeys.put(HIERCONTENT, new Integer(28)); 
        hmExpImpKeys.put(MYSETTINGS, new Integer(29)); 
        // Keys are unique, 1 to 30, with no gaps. The map is a raw HashMap, so get returns an
        // Object that callers must cast to Integer, and an identifier with no key returns null.
        hmExpImpKeys.put(CTGHIERSCRIPTMAP, new Integer(30)); 
    }
    
    /**
     * The array has 35 slots, but only indices 0 to 33 are assigned. Slot 34 stays null, so a loop
     * over the full length meets one null at the end.
     */
    public static final String[] orderOfImport = new String[35];
    
    /* the order in which different object types are to be imported */
    static 
    {
        // Company attributes come first, then the six specific spec kinds, then the lookup table
        // and the user, ACG and role types.
        orderOfImport[0] = COMPANYATTR;
        orderOfImport[1] = SUBSPEC;
        orderOfImport[2] = PRIMARYSPEC;
        orderOfImport[3] = DESTINATIONSPEC;
        orderOfImport[4] = FILESPEC;
        orderOfImport[5] = SECONDARYSPEC;
        orderOfImport[6] = LOOKUPTBLSPEC;
        orderOfImport[7] = LOOKUPTABLE;        
        orderOfImport[8] = USERS;
        orderOfImport[9] = ACG;
        orderOfImport[10] = ROLES;
        orderOfImport[11] = ATTR_COLS;
        orderOfImport[12] = HIERARCHY;
        orderOfImport[13] = CATALOG;
        orderOfImport[14] = CONTAINERACCESSPRV;
        orderOfImport[15] = DOCSTORE;
        orderOfImport[16] = WORKFLOW;
        orderOfImport[17] = COLLABAREA;
        orderOfImport[18] = SPECSPECMAP;
        orderOfImport[19] = FEEDS;
        orderOfImport[20] = CATCATMAP;
        orderOfImport[21] = CATINHERITANCERULES;
        orderOfImport[22] = HIERINHERTRULES;
        // Mapping, map and inheritance-rule types come after the containers they name, and the
        // content types after that.
        orderOfImport[23] = CTGHIERSCRIPTMAP;
        orderOfImport[24] = LKPTBLCONTENT;
        orderOfImport[25] = HIERCONTENT;
        orderOfImport[26] = CATCONTENT;
        orderOfImport[27] = SCHEDULES;
        orderOfImport[28] = DISTRIB;
        orderOfImport[29] = EXPORTS;
        orderOfImport[30] = REPORTS;
        orderOfImport[31] = HIERVIEW;
        orderOfImport[32] = CATALOGVIEW;
        // MYSETTINGS is the last assigned slot. A new type must be added at an unused index, and
        // adding more than one would also require enlarging the array.
        orderOfImport[33] = MYSETTINGS;
    }
    
}
