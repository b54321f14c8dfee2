package com.ibm.ccd.content.impexp.xml_schema;

/**
 * A name with its namespace, as read from an XML schema.
 */
public class XSDQualifiedName
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    /**
     * There is no equals method, so compare namespace and name field by field, not the instances.
     */
    public String namespace;
    public String name;

    public XSDQualifiedName(String namespace, String name)
    {
        this.namespace = namespace;
        this.name = name;
    }
}
