package com.ibm.ccd.content.selections;

import common.enum_.gen.SelectionExprEnum;

/**
 * select = and | not | or |  selection_expr;
 * and = select , the_and, select;
 * or = select , the_or, select;
 * not = the_not, select;
 */
class CompoundSelectionExpr extends SelectionExpr {
 
 public static final String copyright = "Licensed Material - Property of ExampleSoft , "
	+ "5724-I68. (C) Copyright ExampleSoft Inc. 2000, 2004 - All Rights "
	+ "Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with ExampleSoft Inc.";

  private SelectionExpr _leftExpr;
  private SelectionExpr _rightExpr;

  private SelectionExprEnum _op;
  

  public CompoundSelectionExpr(SelectionExprEnum op, SelectionExpr leftExpr,
         SelectionExpr rightExpr) {
    _leftExpr = leftExpr;
    _rightExpr=rightExpr;
    _op=op;
  }

  /**
   * Unary constructor for NOT. _rightExpr stays null, which is why toString prints no right
   * operand for NOT.
   */
  public CompoundSelectionExpr(SelectionExprEnum op, SelectionExpr leftExpr) {
    _leftExpr = leftExpr;
    _op=op;
  }
  
  /**
   * Set for all operators; the only operand of a unary operator (NOT).
   * 
   * @return Returns the leftExpr.
   */
  public SelectionExpr getLeftExpr() {
    return _leftExpr;
  }
  /**
   * Set for binary operators (AND, OR).  Null for a unary operator (NOT).
   * 
   * @return Returns the rightExpr.
   */
  public SelectionExpr getRightExpr() {
    return _rightExpr;
  }
  
  
  public SelectionExprEnum getOperator() {
   return _op;
  }


  public void accept(ISelectionExprVisitor visitor) {
    visitor.visit(this);
  }

  public String toString() {
    // Identity comparison with NOT_ENUM decides the printed form. Any other operator is printed as
    // a binary expression, so a unary node built with some other operator would print "null" on
    // the right.
    if ( _op == SelectionExprEnum.NOT_ENUM ) {
      return new StringBuffer("(NOT "). append(getLeftExpr()).append(")").toString();
    } else {
      return new StringBuffer("("). append(getLeftExpr())
.		append(" ").append(_op.getNonLocalizedString()).append(" ").append(getRightExpr())
          .append(")")
        .toString();
        
    }
  }

 

}
