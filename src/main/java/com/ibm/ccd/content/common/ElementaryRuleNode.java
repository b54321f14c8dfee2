/*
 * Package-private holder for one category rule node, with the same constants, fields and getters
 * as ElementaryDynamicRuleNode: kind, ids, database type, text value, order and spec attribute,
 * all fixed by the constructor.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.enum_.gen.DbTypeEnum;

class ElementaryRuleNode
{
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

  public ElementaryRuleNode(int company_id, int ctg_id, int type, int id, DbTypeEnum node_type, String value, int order, CategorySpecAttrib csa)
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
    // Leaves out company id and order, and writes a missing node type as null rather than
    // dereferencing it. The leading newline and indent put each node on its own indented line when
    // several are printed together.
    return "\n                [" + _ctg_id + ", " + _type + ", " + _id + ", " + ((null != _node_type) ? _node_type.db : "null") + ", " + _value + ", " + _csa + "]\n";
  }
}

// vim:tabstop=4:shiftwidth=4:expandtab:textwidth=120
