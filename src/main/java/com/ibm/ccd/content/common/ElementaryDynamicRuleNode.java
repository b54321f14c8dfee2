/*
 * Holds one node of a dynamic rule for a category: company and category ids, its kind (attribute,
 * operator or value), an id, a database type, a text value, its position and an optional category
 * spec attribute. The constructor sets every field once, and afterwards the getters only read
 * them.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.enum_.gen.DbTypeEnum;

public class ElementaryDynamicRuleNode
{
    public static final String copyright =
        V51Copyright.copyright;

    public final static int TYPE_ATTRIBUTE = 0;
    public final static int TYPE_OPERATOR = 1;
    public final static int TYPE_VALUE = 3;

    private int _company_id = -1;
    private int _ctg_id = -1;
    /** either TYPE_ATTRIBUTE, TYPE_OPERATOR or TYPE_VALUE */
    private int _type = -1;
    private int _id = -1;
    private DbTypeEnum _node_type = null;
    private String _value = null;
    private int _order = -1;
    private CategorySpecAttrib _csa = null;

    public ElementaryDynamicRuleNode(int company_id, int ctg_id, int type, int id, DbTypeEnum node_type, String value, int order, CategorySpecAttrib csa)
    {
        _company_id = company_id;
        _ctg_id = ctg_id;
        _type = type;
        _id = id;
        _node_type = node_type;
        _value = value;
        _order = order;
        _csa = csa;
    }
    public int getCompanyId()
    {
        return _company_id;
    }
    public int getCtgId()
    {
        return _ctg_id;
    }
    public int getType()
    {
        return _type;
    }
    public DbTypeEnum getNodeType()
    {
        return _node_type;
    }
    public String getValue()
    {
        return _value;
    }
    public int getId()
    {
        return _id;
    }
    public int getOrder()
    {
        return _order;
    }
    public CategorySpecAttrib getCsa()
    {
        return _csa;
    }
    public String toString()
    {
        // Leaves out company id and order. A missing node type prints as the text null instead of
        // being dereferenced, and the value and spec attribute go through string concatenation, so
        // null also shows as null there.
        return "\n                [" + _ctg_id + ", " + _type + ", " + _id + ", " + ((null != _node_type) ? _node_type.db : "null") + ", " + _value + ", " + _csa + "]\n";
    }
}
