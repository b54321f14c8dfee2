/*
 * Runs the semantic action for each grammar reduction of a java_cup LR parser. The parser passes a
 * reduction number, its symbol stack and the index of the top, and the matching case reads the
 * right-hand-side symbols at fixed offsets below that top. Each case then builds one piece of a
 * selection expression tree and returns a new Symbol for the reduced left-hand side. Literals and
 * attribute paths feed SimpleSelectionExpr comparisons, which feed CompoundSelectionExpr nodes,
 * and the topmost reductions store the finished tree in the shared Parser's selectionExpr field.
 * Building an attribute path reads the Parser's ctx, so that field must be set before parsing
 * reaches one.
 */
package com.ibm.ccd.content.selections;

import com.ibm.ccd.element.common.AttrPath;

import common.enum_.gen.SelectionExprEnum;

/**
 * Keeps no state apart from the Parser reference, so every result goes either into a returned
 * Symbol's value or into that Parser's fields.
 */
class CUPParseractions {
  /**
   * The Parser whose selectionExpr field is written by actions 0, 2 and 3 and whose ctx field is
   * read by action 24.
   */
  private final Parser parser;

  CUPParseractions(Parser parser) {
    this.parser = parser;
}
  /**
   * Returns the Symbol for one reduction. A rule's last right-hand-side symbol sits at
   * CUPParsertop-0 and each earlier one is one deeper, so in a three-symbol rule the first is at
   * top-2. The result takes its left position from the first symbol and its right position from
   * the last, so spans widen as reductions nest. This method only reads the stack and never pops
   * it or pushes onto it. Any exception, including a failed cast, propagates out of the parse.
   */
  public final  java_cup.runtime.Symbol CUPParserdo_action(
    int                        CUPParseract_num,
    java_cup.runtime.lr_parser CUPParserparser,
    java.util.Stack            CUPParserstack,
    int                        CUPParsertop)
    throws java.lang.Exception
    {
      // Holds the built Symbol in the cases that do work after building it; case 1 needs this
      // because done_parsing must run between building and returning.
      java_cup.runtime.Symbol CUPParserresult;

      /* select the action based on the action number */
      switch (CUPParseract_num)
        {
          // Publishes the single finished expression on top of the stack in parser.selectionExpr.
          // The returned Symbol carries null, so the tree is kept only in that field and not on
          // the stack.
          case 0:
            {
              Object RESULT =null;
        int selectExprleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectExprright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        // The cast throws ClassCastException if the top symbol's value is not a SelectionExpr.
        SelectionExpr selectExpr = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
		 parser.selectionExpr=selectExpr; 
              return new java_cup.runtime.Symbol(5, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
            }
          /* ACCEPT */
          case 1:
            {
              Object RESULT =null;
        int selectExprleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int selectExprright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExpr selectExpr = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
		RESULT = selectExpr; 
              CUPParserresult = new java_cup.runtime.Symbol(0, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              // Called after the Symbol is built so that the parser stops its loop once this
              // action returns, instead of reading more input.
              CUPParserparser.done_parsing();
              return CUPParserresult;
            }
          // Same action as case 0 for another one-symbol production. Each such reduction
          // overwrites parser.selectionExpr, so the field ends up holding the last expression
          // reduced this way.
          case 2:
            {
              Object RESULT =null;
        int selectExprleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectExprright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExpr selectExpr = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
		 parser.selectionExpr=selectExpr; 
              return new java_cup.runtime.Symbol(5, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
            }
          // Identical to cases 0 and 2, returning the same symbol number 5.
          case 3:
            {
              Object RESULT =null;
        int selectExprleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectExprright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExpr selectExpr = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
		 parser.selectionExpr=selectExpr; 
              return new java_cup.runtime.Symbol(5, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
            }
          // Reduction of an empty right-hand side. Nothing is read from the stack, and both
          // positions come from the right edge of the symbol already on top. For example, if that
          // symbol ends at 12, the new symbol spans 12 to 12.
          case 4:
            {
              SelectionExpr RESULT =null;
		if ( true ) RESULT = SelectionExpr.EMPTY; 
              CUPParserresult = new java_cup.runtime.Symbol(6, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Binary node for input shaped like A op B: A is at top-2, the operator value at top-1
          // and B at top-0. The constructor receives the operator first, then A and B in text
          // order.
          case 5:
            {
              SelectionExpr RESULT =null;
        int selectFullLeftleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left;
        int selectFullLeftright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).right;
        SelectionExpr selectFullLeft = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-2)).value;
        int andOpleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int andOpright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        // The operator value comes from one of cases 10 to 18, all of which produce symbol 1.
        SelectionExprEnum andOp = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int selectFullRightleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectFullRightright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExpr selectFullRight = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

      CompoundSelectionExpr expr = new CompoundSelectionExpr(andOp, selectFullLeft, selectFullRight);
      RESULT = expr;
 
              // The span runs from A's left to B's right; for example, A at 0..5 and B at 10..15
              // give 0..15.
              CUPParserresult = new java_cup.runtime.Symbol(3, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Same shape and same result symbol 3 as case 5, differing only in the operator
          // reduction that fed top-1. Which operator binds tighter is settled by the parse tables
          // before this action runs, not here.
          case 6:
            {
              SelectionExpr RESULT =null;
        int selectFullLeftleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left;
        int selectFullLeftright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).right;
        SelectionExpr selectFullLeft = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-2)).value;
        int orOpleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int orOpright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExprEnum orOp = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int selectFullRightleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectFullRightright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExpr selectFullRight = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

      // The node stores whatever enum value the operator token carried, so the tree's meaning
      // comes from that value and not from which case built the node.
      CompoundSelectionExpr expr = new CompoundSelectionExpr(orOp, selectFullLeft, selectFullRight);  
      RESULT = expr;

              CUPParserresult = new java_cup.runtime.Symbol(3, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Unary node with the operator at top-1 and the single operand at top-0. The
          // two-argument constructor leaves the right operand null, so code walking the tree must
          // check the operator before using getRightExpr().
          case 7:
            {
              SelectionExpr RESULT =null;
        int notOpleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int notOpright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExprEnum notOp = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int selectFullLeftleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int selectFullLeftright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExpr selectFullLeft = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

	CompoundSelectionExpr expr = new CompoundSelectionExpr(notOp, selectFullLeft);
      RESULT = expr;

              // The span starts at the operator's left edge, since the operator is the first
              // symbol of this rule.
              CUPParserresult = new java_cup.runtime.Symbol(3, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Passes the inner expression at top-1 through unchanged without adding a node. The
          // symbols at top-2 and top-0 are not read and only widen the span, so the tree has the
          // same shape as it would without them.
          case 8:
            {
              SelectionExpr RESULT =null;
        int selectFullLeftleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int selectFullLeftright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExpr selectFullLeft = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
      RESULT = selectFullLeft; 
              CUPParserresult = new java_cup.runtime.Symbol(3, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Same pass-through as case 8, again producing symbol 3.
          case 9:
            {
              SelectionExpr RESULT =null;
        int selectFullLeftleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int selectFullLeftright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExpr selectFullLeft = (SelectionExpr)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
      RESULT = selectFullLeft; 
              CUPParserresult = new java_cup.runtime.Symbol(3, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Cases 10 through 16 each lift the SelectionExprEnum value of a single token unchanged
          // into symbol 1. The local is named and in every one of them, but the value is whatever
          // enum that token carries. Cases 10 to 18 all produce symbol 1, so at that level only
          // the enum value tells the operators apart.
          case 10:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 11:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 12:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 13:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 14:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 15:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 16:
            {
              SelectionExprEnum RESULT =null;
        int andleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int andright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum and = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = and; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Cases 17 and 18 repeat the same pass-through under the local name or, also yielding
          // symbol 1.
          case 17:
            {
              SelectionExprEnum RESULT =null;
        int orleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int orright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum or = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = or; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 18:
            {
              SelectionExprEnum RESULT =null;
        int orleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int orright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum or = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = or; 
              CUPParserresult = new java_cup.runtime.Symbol(1, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Produces symbol 2 rather than 1, keeping the unary operator value apart from the
          // binary ones used by cases 5 and 6.
          case 19:
            {
              SelectionExprEnum RESULT =null;
        int notleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int notright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum not = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
       RESULT = not; 
              CUPParserresult = new java_cup.runtime.Symbol(2, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Four-symbol comparison: the attribute path is at top-3, the symbol at top-2 is not
          // read, the comparison operator is at top-1 and the literal at top-0. It differs from
          // case 21 only by that extra symbol and by passing true as the constructor's fourth
          // argument.
          case 20:
            {
              SimpleSelectionExpr RESULT =null;
        int attrleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-3)).left;
        int attrright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-3)).right;
        AttrPath attr = (AttrPath)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-3)).value;
        int comparisonleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int comparisonright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExprEnum comparison = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int literalleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int literalright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionLiteral literal = (SelectionLiteral)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

        // The constructor takes the operator, path and literal in that order, which differs from
        // their order in the text.
        SimpleSelectionExpr expr = new SimpleSelectionExpr(comparison, attr, literal, 
						      true);
        RESULT = expr;

              // The span begins at the path at top-3, so the unread symbol at top-2 falls inside
              // it.
              CUPParserresult = new java_cup.runtime.Symbol(4, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-3)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Three-symbol comparison with the path at top-2, the operator at top-1 and the literal
          // at top-0, built with the three-argument constructor.
          case 21:
            {
              SimpleSelectionExpr RESULT =null;
        int attrleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left;
        int attrright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).right;
        AttrPath attr = (AttrPath)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-2)).value;
        int comparisonleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int comparisonright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        SelectionExprEnum comparison = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int literalleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int literalright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionLiteral literal = (SelectionLiteral)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;
 
	SimpleSelectionExpr expr = new SimpleSelectionExpr(comparison, attr, literal);
	RESULT = expr; 

              CUPParserresult = new java_cup.runtime.Symbol(4, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Comparison without a literal: the path is at top-2, the operator at top-0, and the
          // symbol between them is not read. The node receives null for the literal and true as
          // the flag, as in case 20.
          case 22:
            {
              SimpleSelectionExpr RESULT =null;
        int attrleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left;
        int attrright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).right;
        AttrPath attr = (AttrPath)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-2)).value;
        int qopleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int qopright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum qop = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

	SimpleSelectionExpr expr = new SimpleSelectionExpr(qop, attr, null, true);
	RESULT = expr; 

              CUPParserresult = new java_cup.runtime.Symbol(4, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Two-symbol form of case 22, with the path at top-1 and the operator at top-0. It uses
          // the three-argument constructor, so no true flag is passed, mirroring how case 21
          // relates to case 20.
          case 23:
            {
              SimpleSelectionExpr RESULT =null;
        int attrleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int attrright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        AttrPath attr = (AttrPath)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;
        int qopleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int qopright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        SelectionExprEnum qop = (SelectionExprEnum)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

	SimpleSelectionExpr expr = new SimpleSelectionExpr(qop, attr, null);
	RESULT = expr; 

              CUPParserresult = new java_cup.runtime.Symbol(4, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Builds an attribute path from the String value one below the top. The symbols at top-2
          // and top-0 are not read but bound the span.
          case 24:
            {
              AttrPath RESULT =null;
        int writeleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).left;
        int writeright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-1)).right;
        String write = (String)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-1)).value;

              // Reads parser.ctx at the moment this reduction runs, so the Parser's context must
              // already be set by then.
              AttrPath path = new AttrPath(parser.ctx, write);
              RESULT = path;
            
              CUPParserresult = new java_cup.runtime.Symbol(7, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-2)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Cases 25 to 27 build literals from the production alone, reading no token value. The
          // factory gets only a kind number: 1 here, 2 in case 26 and 0 in case 27.
          case 25:
            {
              SelectionLiteral RESULT =null;
        SelectionLiteral literal = SelectionLiteral.newSelectionLiteral(1);
            RESULT = literal;
            
              CUPParserresult = new java_cup.runtime.Symbol(8, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 26:
            {
              SelectionLiteral RESULT =null;
        SelectionLiteral literal = SelectionLiteral.newSelectionLiteral(2);
            RESULT = literal;
            
              CUPParserresult = new java_cup.runtime.Symbol(8, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          case 27:
            {
              SelectionLiteral RESULT =null;
        SelectionLiteral literal = SelectionLiteral.newSelectionLiteral(0);
            RESULT = literal;
            
              CUPParserresult = new java_cup.runtime.Symbol(8, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Kind 3 carries the token's String value; the cast throws if the token holds another
          // type.
          case 28:
            {
              SelectionLiteral RESULT =null;
        int strleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int strright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        String str = (String)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

        SelectionLiteral literal = SelectionLiteral.newSelectionLiteral(3, str);
        RESULT = literal;
            
              CUPParserresult = new java_cup.runtime.Symbol(8, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Kind 4 carries the token value as a Double; the cast throws ClassCastException if the
          // token holds another type.
          case 29:
            {
              SelectionLiteral RESULT =null;
        int numericleft = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left;
        int numericright = ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right;
        Double numeric = (Double)((java_cup.runtime.Symbol) CUPParserstack.elementAt(CUPParsertop-0)).value;

        SelectionLiteral literal = SelectionLiteral.newSelectionLiteral(4, numeric);
        RESULT = literal;
            
              CUPParserresult = new java_cup.runtime.Symbol(8, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).left, ((java_cup.runtime.Symbol)CUPParserstack.elementAt(CUPParsertop-0)).right, RESULT);
              return CUPParserresult;
            }
          // Any action number outside 0 to 29 means the parser asked for a reduction this switch
          // has no case for. The exception propagates out and ends the parse.
          default:
            throw new Exception(
               "Invalid action number found in internal parse table");

        }
    }
  }
