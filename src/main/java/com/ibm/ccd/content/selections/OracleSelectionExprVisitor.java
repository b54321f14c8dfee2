package com.ibm.ccd.content.selections;

/**
 * A visitor for SelectionExpr object graphs that does nothing on either node type.
 */
class OracleSelectionExprVisitor implements ISelectionExprVisitor {

  public static final String copyright = "Licensed Material - Property of ExampleSoft , "
	+ "5724-I68. (C) Copyright ExampleSoft Inc. 2000, 2004 - All Rights "
	+ "Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with ExampleSoft Inc.";

  
  /**
   * Both methods return without action, so accept on any node has no effect and does not walk down
   * to child nodes.
   */
  public void visit(SimpleSelectionExpr expr) {
    
  }

  public void visit(CompoundSelectionExpr expr) {
  }
  
}
