/*
 * Declares one visit overload per selection-expression node type. A node's accept calls
 * visit(this), so the overload is chosen by the node's static type, as CompoundSelectionExpr does.
 */
package com.ibm.ccd.content.selections;

/**
 *
 * Interface for visitors of SelectionExpr object graphs. 
 */
public interface ISelectionExprVisitor {

  public static final String copyright = "Licensed Material - Property of ExampleSoft , "
	+ "5724-I68. (C) Copyright ExampleSoft Inc. 2000, 2004 - All Rights "
	+ "Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with ExampleSoft Inc.";

  public void visit(SimpleSelectionExpr expr);
  public void visit(CompoundSelectionExpr expr);
}
