/*
 * Translates names between W3C XML Schema types and facets and an internal type and facet
 * vocabulary, through four static lookup tables. Each table starts as a flat String array of
 * alternating key and value entries; the static initializer copies each array into a HashMap when
 * the class loads, and the four public methods only read those maps. A lookup returns null both
 * for a key that is not in the table and for a key that is mapped to null. The tables are not
 * inverses of one another, so a round trip can change the name, and a name can be lost.
 */
package com.ibm.ccd.content.impexp.xml_schema.impl.ccd;

import com.ibm.ccd.content.impexp.xml_schema.XSDQualifiedName;

import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper to translate between the different type systems.
 * XML Schema "w3c" types to internal types,
 * Xerces facets to internal facets,
 * internal types to W3C types and
 * internal facets to W3C facets.
 */
public class Translator
{
    public static final String copyright = "Licensed Material - Property of Contoso "
            + ", 5724-I68. (C) Copyright Contoso Ltd. 2000, 2004 - "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Contoso Ltd.";

    /**
     * Even indexes hold W3C local names and odd indexes hold the internal type each one maps to.
     * Many W3C types share one internal type: "float", "double" and "decimal" all map to NUMBER,
     * and "date", "time" and "dateTime" all map to DATE.
     */
    private static String[] m_w3cTypeToTrigoType = {

        "string", BasicTypeEnum.STRING_ENUM.db, "boolean",

            BasicTypeEnum.FLAG_ENUM.db,

            "decimal", BasicTypeEnum.NUMBER_ENUM.db, "float",

            BasicTypeEnum.NUMBER_ENUM.db, "double",

            BasicTypeEnum.NUMBER_ENUM.db, "time", BasicTypeEnum.DATE_ENUM.db,

            "dateTime", BasicTypeEnum.DATE_ENUM.db, "date",

            BasicTypeEnum.DATE_ENUM.db,

            "hexBinary", BasicTypeEnum.BINARY_ENUM.db, "base64Binary",

            BasicTypeEnum.BINARY_ENUM.db, "anyURI", BasicTypeEnum.URL_ENUM.db,

            "QName", BasicTypeEnum.STRING_ENUM.db, "NOTATION",

            BasicTypeEnum.STRING_ENUM.db,

            //types derived from "string"
            "normalizedString", BasicTypeEnum.STRING_ENUM.db, "token",

            BasicTypeEnum.STRING_ENUM.db, "language", BasicTypeEnum.STRING_ENUM.db,

            //lists of IDREF
            "IDREFS", BasicTypeEnum.STRING_ENUM.db,

            // lists of ENTITY
            "ENTITIES", BasicTypeEnum.STRING_ENUM.db, "NMTOKEN",

            BasicTypeEnum.STRING_ENUM.db, "NMTOKENS", BasicTypeEnum.STRING_ENUM.db,

            "Name", BasicTypeEnum.STRING_ENUM.db, "NCName",

            BasicTypeEnum.STRING_ENUM.db,

            "ID", BasicTypeEnum.STRING_ENUM.db, "IDREF",

            BasicTypeEnum.STRING_ENUM.db, "ENTITY", BasicTypeEnum.STRING_ENUM.db,

            //types derived from "decimal"
            "integer", BasicTypeEnum.INTEGER_ENUM.db,

            "nonPositiveInteger", BasicTypeEnum.INTEGER_ENUM.db, "negativeInteger",

            BasicTypeEnum.INTEGER_ENUM.db,

            "long", BasicTypeEnum.INTEGER_ENUM.db,

            "int", BasicTypeEnum.INTEGER_ENUM.db,

            "short", BasicTypeEnum.INTEGER_ENUM.db,

            "byte", BasicTypeEnum.INTEGER_ENUM.db,

            "nonNegativeInteger", BasicTypeEnum.INTEGER_ENUM.db,

            "unsignedLong", BasicTypeEnum.INTEGER_ENUM.db,

            "unsignedInt", BasicTypeEnum.INTEGER_ENUM.db,

            "unsignedShort", BasicTypeEnum.INTEGER_ENUM.db,

            "unsignedByte", BasicTypeEnum.INTEGER_ENUM.db,

            "positiveInteger", BasicTypeEnum.INTEGER_ENUM.db};

    /**
     * Keys are the facet names received from Xerces, matched exactly and case-sensitively.
     * "length" is mapped to null, so looking it up gives the same null as an unknown facet.
     */
    private static String[] m_xercesFacetToTrigoFacet = { "length", null,
            "minLength", SchemaFacetEnum.MINLENGTH_ENUM.db, "maxLength",
            SchemaFacetEnum.MAXLENGTH_ENUM.db, "whitespace",
            SchemaFacetEnum.WHITESPACE_ENUM.db, "maxInclusive",
            SchemaFacetEnum.MAX_INCLUSIVE_ENUM.db, "maxExclusive",
            SchemaFacetEnum.MAX_EXCLUSIVE_ENUM.db, "minInclusive",
            SchemaFacetEnum.MIN_INCLUSIVE_ENUM.db, "minExclusive",
            SchemaFacetEnum.MIN_EXCLUSIVE_ENUM.db, "totalDigits",
            SchemaFacetEnum.PRECISION_ENUM.db, "fractionDigits",
            SchemaFacetEnum.SCALE_ENUM.db

    };

    /**
     * Several internal types, such as CATEGORY, GROUPING, LOOKUP_TABLE and RELATIONSHIP, map to
     * null and so have no W3C type. As a worked round trip, "float" becomes NUMBER through the
     * first table, and NUMBER then comes back here as "decimal".
     */
    private static String[] m_trigoTypeToW3cType = {

        BasicTypeEnum.BINARY_ENUM.db, "hexBinary",

            BasicTypeEnum.CATEGORY_ENUM.db,
            null, // Not Applicable

            BasicTypeEnum.CURRENCY_ENUM.db, "decimal",

            BasicTypeEnum.DATE_ENUM.db, "dateTime",

            BasicTypeEnum.FLAG_ENUM.db, "boolean",

            BasicTypeEnum.GROUPING_ENUM.db,
            null, // Leave Unspecified

            BasicTypeEnum.IMAGE_ENUM.db, "hexBinary",

            BasicTypeEnum.IMAGE_URL_ENUM.db, "anyURI",

            BasicTypeEnum.INTEGER_ENUM.db, "integer",

            BasicTypeEnum.LOOKUP_TABLE_ENUM.db,
            null, // Not Applicable

            BasicTypeEnum.NUMBER_ENUM.db, "decimal",

            BasicTypeEnum.NUMBER_ENUMERATION_ENUM.db, "decimal",

            BasicTypeEnum.PASSWORD_ENUM.db, "string",

            BasicTypeEnum.RELATIONSHIP_ENUM.db,
            null, // Not Translated

            BasicTypeEnum.SEQUENCE_ENUM.db, "integer",

            BasicTypeEnum.STRING_ENUM.db, "string",

            BasicTypeEnum.STRING_ENUMERATION_ENUM.db, "string",

            BasicTypeEnum.THUMBNAIL_IMAGE_ENUM.db, "hexBinary",

            BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM.db, "anyURI",

            BasicTypeEnum.URL_ENUM.db, "anyURI",

            BasicTypeEnum.LONG_TEXT_ENUM.db, "string",

            BasicTypeEnum.TIMEZONE_ENUM.db, "string"

    };

    /**
     * The keys are literal uppercase strings, not enum values. NUMBER_ENUMERATION and
     * STRING_ENUMERATION both map to "enumeration", so this mapping cannot be reversed one-to-one.
     */
    private static String[] m_trigoFacetToW3cFacet = { "MAXLENGTH",
            "maxLength", "MAX_EXCLUSIVE", "maxExclusive", "MAX_INCLUSIVE",
            "maxInclusive", "MINLENGTH", "minLength", "MIN_EXCLUSIVE",
            "minExclusive", "MIN_INCLUSIVE", "minInclusive",
            "NUMBER_ENUMERATION", "enumeration", "STRING_ENUMERATION",
            "enumeration", "WHITESPACE", "whiteSpace", "PRECISION",
            "totalDigits", "SCALE", "fractionDigits", "PATTERN", "pattern"

    };

    /**
     * The four maps are raw HashMaps. They are filled once in the static block and are only read
     * afterwards.
     */
    private static Map m_w3cTypeToTrigoTypeMap = new HashMap();
    private static Map m_xercesFacetToTrigoFacetMap = new HashMap();
    private static Map m_trigoTypeToW3cTypeMap = new HashMap();
    private static Map m_trigoFacetToW3cFacetMap = new HashMap();

    static
    {
        // Each pass reads a pair: i points at the key, and ++i inside the put moves it to the
        // value. The loop's i++ then moves it to the next key. If an array had an odd length, the
        // last ++i would run past the end and class initialization would fail. A repeated key
        // would keep only its last value.
        for (int i = 0; i < m_w3cTypeToTrigoType.length; i++)
        {
            m_w3cTypeToTrigoTypeMap.put(m_w3cTypeToTrigoType[i],
                    m_w3cTypeToTrigoType[++i]);
        }

        for (int i = 0; i < m_xercesFacetToTrigoFacet.length; i++)
        {
            m_xercesFacetToTrigoFacetMap.put(m_xercesFacetToTrigoFacet[i],
                    m_xercesFacetToTrigoFacet[++i]);
        }

        for (int i = 0; i < m_trigoTypeToW3cType.length; i++)
        {
            m_trigoTypeToW3cTypeMap.put(m_trigoTypeToW3cType[i],
                    m_trigoTypeToW3cType[++i]);
        }

        for (int i = 0; i < m_trigoFacetToW3cFacet.length; i++)
        {
            m_trigoFacetToW3cFacetMap.put(m_trigoFacetToW3cFacet[i],
                    m_trigoFacetToW3cFacet[++i]);
        }
    }

    /**
     * Translates from W3C XML Schema type to the internal type system.
     * 
     * @param name W3C type
     * @return corresponding internal type, or null if the type is not in an
     *         XML Schema namespace
     */
    public static String w3cTypeToTrigoType(XSDQualifiedName name)
    {
        //if name is null, assume the type is a string
        if (name == null)
            return BasicTypeEnum.STRING_ENUM.db;

        // Only names in the two XML Schema namespaces are translated. A null namespace fails both
        // equals checks, so it also returns null.
        if (! "http://www.w3.org/2001/XMLSchema".equals(name.namespace) &&
            ! "http://www.w3.org/2001/XMLSchema-datatypes".equals(name.namespace))
            return null;

        // The namespace is accepted, but an XSD type that is not in the table, such as "duration",
        // still returns null.
        return (String) m_w3cTypeToTrigoTypeMap.get(name.name);
    }

    /**
     * Translates from Xerces facet to the internal facet.
     * 
     * @param type facet type from Xerces
     * @return corresponding internal facet type
     */
    public static String xercesFacetToTrigoFacet(String type)
    {
        // This is a direct map read with no namespace handling. It returns null for an unknown
        // facet and also for "length".
        return (String) m_xercesFacetToTrigoFacetMap.get(type);
    }

    /**
     * Translates from the internal type to W3C type.
     * 
     * @param type internal type
     * @return corresponding W3C type
     */
    public static String trigoTypeToW3cType(String type)
    {
        // This returns null for an unknown internal type and also for the types that are mapped to
        // null, so callers cannot tell the two cases apart.
        return (String) m_trigoTypeToW3cTypeMap.get(type);
    }

    /**
     * Translates from the internal facet to W3C facet.
     * 
     * @param type internal facet type
     * @return corresponding W3C facet type
     */
    public static String trigoFacetToW3cFacet(String type)
    {
        // The lookup is case-sensitive against keys such as "MAXLENGTH". Any other spelling
        // returns null.
        return (String) m_trigoFacetToW3cFacetMap.get(type);
    }
}
