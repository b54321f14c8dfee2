/*
 * Turns each grammar reduction of a java_cup LR parse into a node of the interpreter's operation
 * tree. The parser calls CUPParserdo_action with a rule number and its symbol stack. The matching
 * case reads that rule's right-hand-side symbols by counting back from the top of the stack. It
 * builds an IOperation, or a list, map or name list that a later rule folds in, and returns a new
 * Symbol holding that value and the span from the first to the last consumed symbol. Several cases
 * also change the shared Parser: they open and close variable scopes, declare and check variables,
 * register functions and install the root SequenceOperation on the script. Reductions run
 * bottom-up, so every child node is already on the stack when its parent's case runs.
 */
package common.interpreter.engine;

import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.BinaryOperation;
import common.interpreter.operation.BreakContinueOperation;
import common.interpreter.operation.COperation;
import common.interpreter.operation.ChooseOperation;
import common.interpreter.operation.ConstantBooleanOperation;
import common.interpreter.operation.ConstantMapOperation;
import common.interpreter.operation.ConstantNumberOperation;
import common.interpreter.operation.ConstantStringOperation;
import common.interpreter.operation.ForOperation;
import common.interpreter.operation.FunctionOperation;
import common.interpreter.operation.GetAttrOperation;
import common.interpreter.operation.GetOperation;
import common.interpreter.operation.IfElseOperation;
import common.interpreter.operation.ReturnOperation;
import common.interpreter.operation.SequenceOperation;
import common.interpreter.operation.SetAttrOperation;
import common.interpreter.operation.SetOperation;
import common.interpreter.operation.ToNumberOperation;
import common.interpreter.operation.ToStringOperation;
import common.interpreter.operation.UnaryOperation;
import common.interpreter.operation.WhileOperation;
import common.interpreter.operation.WriteOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Holds the action code for every grammar rule. One instance is bound to one Parser, whose script,
 * scope stack and line counter the cases read and change while the input is parsed.
 */
class CUPParseractions {

    /**
     * The Parser whose state all actions share. getScript() receives the root operation and the
     * registered functions. pushScope/popScope and createVariable/checkVariable track declared
     * names, and getLine() supplies the line number stamped on offsets.
     */
    private final Parser parser;

    /**
     * Binds the actions to one Parser, so every case of this instance acts on that one parser's
     * script and scopes.
     */
    CUPParseractions(Parser parser) {
        this.parser = parser;
    }

    /**
     * Runs the action of rule CUPParser_act_num and returns the Symbol that replaces the rule's
     * right-hand side on the stack. CUPParser_stack holds Symbol objects and CUPParser_top indexes
     * its last element. For a rule of n symbols, the first symbol is at top-(n-1) and the last at
     * top-0; the returned Symbol takes its left from the first and its right from the last. The
     * first constructor argument is the nonterminal number the parser uses for its next goto, so
     * it must match the parse tables. An unknown rule number falls through to the default and
     * throws.
     */
    public final Symbol CUPParserdo_action(
            int            CUPParser_act_num,
            lr_parser CUPParser_parser,
            Stack          CUPParser_stack,
            int            CUPParser_top)
            throws Exception {
        /* Symbol object for return from actions */
        Symbol CUPParser_result = null;
        Symbol lhs;
        // Value carried upward by the reduced symbol. Cases store the built operation, list or map
        // here before wrapping it in CUPParser_result.
        Object RESULT = null;
        int CUPParser_left;
        int CUPParser_right;
        // Positions of a single right-hand-side symbol. They are passed to setOffset together with
        // parser.getLine(), so a built node records the span of source it came from.
        int contextLeft;
        int contextRight;
        /* select the action based on the action number */
        switch (CUPParser_act_num) {
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 0:
                // Rule 0 makes the whole statement sequence the program. The sequence on top of
                // the stack is the program's only symbol, and the program symbol itself carries
                // null because no action above it reads a value.
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation seq = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // The tree reaches the script here, when the program symbol is reduced. That
                // happens before rule 1 accepts, so the script holds its root even though the
                // start symbol's value is not used by any action shown.
                parser.getScript().setRootOperation(seq);
                CUPParser_result = new Symbol(1/* program */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, lhs);
                return CUPParser_result;
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 1:
                // Start rule of two symbols: the program at top-1 and the end-of-input marker at
                // top-0. The program's value is passed through unchanged, and the span runs from
                // the program's left edge to the marker's right edge.
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                Object start$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                RESULT = start$val;
                CUPParser_result = new Symbol(0/* $START */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                /* ACCEPT */
                CUPParser_parser.done_parsing();
                // done_parsing tells the java_cup driver to stop its loop and accept after this
                // reduction. Without it the parser would keep looking for actions past the start
                // symbol.
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 2:
                // Empty rule: it consumes no symbols, so both ends of its span are the right edge
                // of whatever symbol is on top of the stack. It carries no value.
                return new Symbol(2/* del */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, null);
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 3:
                lhs = null;
                // Empty marker rule that exists only for its side effect. Reducing it opens a new
                // variable scope before the statements after it are reduced. The returned symbol
                // 17 carries null and takes the right edge of the top symbol for both ends.
                parser.pushScope();
                return new Symbol(17, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, lhs);
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 4:
                lhs = null;
                SequenceOperation s = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                SequenceOperation seq$1 = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // A block spans four symbols, top-3 to top-0, with its statement sequence at
                // top-1. popScope closes one scope level when the block ends. Together with the
                // pushes in cases 3 and 25 and the pop in case 20, the push and pop calls must
                // stay balanced over a whole parse. The block's value is the inner
                // SequenceOperation itself, not a new wrapper node.
                parser.popScope();
                return new Symbol(7/* block */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, seq$1);
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 5:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                // Left recursion: the sequence built so far is at top-1 and one new statement is
                // at top-0.
                SequenceOperation stmts = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation stmt = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Appending on each reduction keeps statements in source order. The first
                // statement reduced is the first executed, because every later statement is added
                // after it.
                stmts.add(stmt);
                // The span is widened from the sequence's left edge (CUPParser_left) to the new
                // statement's right edge (contextRight). For example, a sequence at 10..40
                // followed by a statement at 42..60 becomes 10..60. Leaving this out would keep
                // the offset of the first statement only.
                stmts.setOffset(parser.getLine(), CUPParser_left, contextRight);
                RESULT = stmts;
                CUPParser_result = new Symbol(6/* stmts */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 6:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                Object stmt$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Starts a new SequenceOperation for the one-symbol form of the rule and stamps it
                // with that symbol's line and span. Case 5 then extends this same object on each
                // later reduction.
                RESULT = new SequenceOperation();
                ((SequenceOperation)RESULT).setOffset(parser.getLine(), contextLeft, contextRight);
                CUPParser_result = new Symbol(6/* stmts */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 7:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                Object o$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Passes the statement node through unchanged but stamps it with the current line
                // and the span of the symbol it came from. Each statement therefore carries its
                // own position, apart from the span of the sequence that holds it.
                RESULT = o$val;
                ((IOperation)RESULT).setOffset(parser.getLine(), contextLeft, contextRight);
                CUPParser_result = new Symbol(11/* stmt */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 8:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String echo$str$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // A text token is written as a ConstantStringOperation, and only this constant
                // gets an offset; the WriteOperation built below is not stamped.
                COperation str$op = new ConstantStringOperation(echo$str$val);
                str$op.setOffset(parser.getLine(), contextLeft, contextRight);
                // The write target is not a fixed object but a GetOperation on the name held in
                // ScriptContextEnum.OUT_ENUM.db. It is therefore looked up when the write runs,
                // not when the script is parsed.
                GetOperation getOut = new GetOperation(ScriptContextEnum.OUT_ENUM.db);
                RESULT = new WriteOperation(getOut, str$op);
                CUPParser_result = new Symbol(14/* simple$stmt */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 9:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                // Two-symbol rule with the expression to write at top-1 and one closing token at
                // top-0.
                IOperation echo$o = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                GetOperation getOut$1 = new GetOperation(ScriptContextEnum.OUT_ENUM.db);
                COperation echo$stmt = new WriteOperation(getOut$1, echo$o);
                // The WriteOperation gets the current line but -1 for both column ends, so unlike
                // case 8 it carries no span of its own. The expression keeps any offset it already
                // has.
                echo$stmt.setOffset(parser.getLine(), -1, -1);
                RESULT = echo$stmt;
                CUPParser_result = new Symbol(14/* simple$stmt */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 10:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation simple$stmt = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Two-symbol form: the statement at top-1 followed by one more token. Only the
                // statement's value is kept, but the span includes the trailing token.
                RESULT = simple$stmt;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 11:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Three symbols with the returned expression in the middle. The span starts at
                // top-2, so it includes the leading token as well as the one after the expression.
                ReturnOperation returnOp = new ReturnOperation(expression);
                RESULT = returnOp;
                CUPParser_result = new Symbol(14/* simple$stmt */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 12:
                lhs = null;
                // Two-token statement whose only content is the code given to
                // BreakContinueOperation: 1 here and 2 in case 13. This action does not check
                // whether the statement sits inside a loop.
                RESULT = new BreakContinueOperation(1);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 13:
                lhs = null;
                // Same two-token shape as case 12, with code 2.
                RESULT = new BreakContinueOperation(2);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 14:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                Object shared$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                String id$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Declaration without an initialiser: three symbols, with the new name at top-1.
                // The name is declared in the current scope before the node is built.
                parser.createVariable(id$val);
                COperation init$1 = new ConstantStringOperation(null);
                // The initial value is a ConstantStringOperation holding null, the same kind of
                // node case 48 builds. The third argument true matches the declaration in case 24,
                // while a plain assignment (case 43) uses the two-argument constructor.
                RESULT = new SetOperation(id$val, init$1, true);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 15:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                // The value is cast to SetOperation. Any rule that produces this operand must
                // therefore carry a SetOperation, such as case 24's result, or the cast throws
                // ClassCastException.
                SetOperation assignment$stmt = (SetOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                RESULT = assignment$stmt;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 16:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                Object no$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                // If/else over six symbols, top-5 to top-0: condition at top-3, then-branch
                // sequence at top-1, else part at top-0.
                SequenceOperation yes$val = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                // The else part is nonterminal 12. Case 27 supplies it as a further
                // IfElseOperation, case 28 as a block and case 29 as an empty sequence, so each of
                // these gives IfElseOperation a non-null third argument.
                IOperation maybe$val = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                RESULT = new IfElseOperation((IOperation) no$val, yes$val, maybe$val);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 17:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation no = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation yes = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Loop over five symbols, top-4 to top-0: condition at top-2 and body sequence at
                // top-0. The tokens at top-4, top-3 and top-1 give only the span.
                WhileOperation yes$1 = new WhileOperation(no, yes);
                RESULT = yes$1;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 18:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).right;
                Object par$cur = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).right;
                IOperation expression$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation assignment$stmt$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation block$1 = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Loop header of nine symbols: initialiser at top-6, condition at top-4, step at
                // top-2 and body at top-0; the separator tokens between them are skipped. Here the
                // initialiser is taken as a plain IOperation, while case 19's eight-symbol form
                // requires a SetOperation one slot closer to the top.
                ForOperation block = new ForOperation((IOperation) par$cur, expression$1, assignment$stmt$1, block$1);
                RESULT = block;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 8)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 19:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).right;
                SetOperation par$old = (SetOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).right;
                IOperation expression$2 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation assignment$stmt$2 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation block$2 = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Eight-symbol variant of case 18. The initialiser at top-5 is cast to
                // SetOperation, so that slot must hold an assignment or a declaration node. The
                // rest of the layout is the same: condition at top-4, step at top-2, body at
                // top-0.
                ForOperation block$side$old = new ForOperation(par$old, expression$2, assignment$stmt$2, block$2);
                RESULT = block$side$old;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 7)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 20:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                FunctionOperation fun = (FunctionOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation par$$b = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Completes a function. The header at top-1 is the FunctionOperation from case 26,
                // already holding its name and parameters and already registered on the script.
                // The body at top-0 is attached to that same object, so the registered function
                // gains its body here.
                fun.setBody(par$$b);
                // Pops one scope level to close the function definition. It must stay matched with
                // a push made earlier in the same parse, such as the marker of case 25, or the
                // scope stack becomes unbalanced.
                parser.popScope();
                RESULT = fun;
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 21:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                Object alias$op$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation block$val = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // An alias followed directly by a block. The alias string at top-1 is resolved by
                // the script to an operation or function object. The result is cast to COperation,
                // so a lookup that yields another IOperation type throws ClassCastException, and a
                // null result throws NullPointerException at init.
                RESULT = parser.getScript().getOperationOrFunctionFromAlias((String) alias$op$val);
                ArrayList parameters2 = new ArrayList<IOperation>();
                // The block is the only argument, so init receives a one-element list.
                parameters2.add(block$val);
                ((COperation)RESULT).init(parameters2);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 22:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).right;
                Object len2$alias$op$val = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                ArrayList len2$$ps = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation len2$block$val = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Five symbols: alias at top-4, argument list at top-2, block at top-0. It is
                // resolved the same way as case 21.
                RESULT = parser.getScript().getOperationOrFunctionFromAlias((String) len2$alias$op$val);
                ArrayList parameters = len2$$ps;
                // The block is appended after the ordinary arguments. With two arguments, init
                // sees three items and the block at index 2. The list built by cases 33 and 34 is
                // changed in place, not copied.
                parameters.add(len2$block$val);
                ((COperation)RESULT).init(parameters);
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 23:
                lhs = null;
                // A two-symbol statement with no content of its own still yields a node: a
                // constant empty string. The enclosing sequence therefore always gets an
                // IOperation to append.
                RESULT = new ConstantStringOperation("");
                CUPParser_result = new Symbol(14, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 24:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).right;
                Object shared$val$1 = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String id$val$1 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation init = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Declaration with an initialiser over five symbols: name at top-3, initial value
                // at top-1. Reduction is bottom-up, so any checkVariable calls inside the
                // initialiser ran before this createVariable. A reference to the same name inside
                // its own initialiser is therefore checked before the name is declared.
                parser.createVariable(id$val$1);
                RESULT = new SetOperation(id$val$1, init, true);
                // The result is nonterminal 10, the assignment symbol. Case 15 casts it to
                // SetOperation, which this node satisfies.
                CUPParser_result = new Symbol(10/* assignment */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 25:
                lhs = null;
                // Empty marker that opens a new scope. Like case 3 it consumes no symbols, so
                // symbol 18 carries null and takes the right edge of the top symbol for both ends.
                parser.pushScope();
                return new Symbol(18, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, lhs);
            /*. . . . . . . . . . . . . . . . . . . .*/
            case 26:
                lhs = null;
                FunctionOperation par$fun0 = (FunctionOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String fun$var = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                ArrayList<String>  r = (ArrayList<String>) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Function header over six symbols, top-5 to top-0: name at top-3, parameter-name
                // list at top-1. The value at top-4 is only cast here; the new FunctionOperation
                // is built from the name and list.
                FunctionOperation par$fun = new FunctionOperation(fun$var, r);
                // The function is registered under its name as soon as the header is reduced,
                // before it has a body. Case 20 later sets the body on this same object. What
                // happens when a name is registered twice is up to setFunction.
                parser.getScript().setFunction(fun$var, par$fun);
                RESULT = par$fun;
                CUPParser_result = new Symbol(9/* fun$def */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 27:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                Object no$val$1 = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                SequenceOperation yes$val$0 = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation maybe$val$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Else-if link over seven symbols: condition at top-3, branch at top-1, and a
                // further else part at top-0 that is itself nonterminal 12. The innermost link is
                // reduced first, so a chain of any length nests right to left into a single
                // IfElseOperation tree.
                RESULT = new IfElseOperation((IOperation) no$val$1, yes$val$0, maybe$val$1);
                CUPParser_result = new Symbol(12, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 28:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                SequenceOperation b$val = (SequenceOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Two symbols: a leading token at top-1, which is dropped, and the else block at
                // top-0, whose sequence is passed on as is.
                RESULT = b$val;
                CUPParser_result = new Symbol(12, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 29:
                lhs = null;
                // When there is no else branch, an empty SequenceOperation is used.
                // IfElseOperation therefore receives a non-null else part in every case. Unlike
                // most cases here, this node gets no offset.
                RESULT = new SequenceOperation();
                CUPParser_result = new Symbol(12, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 30:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).right;
                // Adds one key/value pair to the map built so far. The rule has seven symbols,
                // with the map at top-6, the key at top-3 and the value at top-1.
                HashMap args$val$0 = (HashMap) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String keyOp$0 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                String valOp$0 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Key and value are both stored as the Strings from their tokens. HashMap.put
                // replaces an earlier value, so a repeated key keeps its last value: a:1 followed
                // by a:2 leaves a mapped to 2. The same map object is passed upward, not copied.
                args$val$0.put(keyOp$0, valOp$0);
                RESULT = args$val$0;
                CUPParser_result = new Symbol(5, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 31:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String keyOp = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                String valOp = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // First pair of a map: five symbols, key at top-3 and value at top-1, stored in a
                // new map. Case 30 adds to this same object later.
                args$val$0 = new HashMap<String, String>();
                args$val$0.put(keyOp, valOp);
                RESULT = args$val$0;
                CUPParser_result = new Symbol(5, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 32:
                // Map for the form with no pairs. Case 53 then wraps it in a ConstantMapOperation
                // like any other map.
                RESULT = new HashMap<String, String>();
                CUPParser_result = new Symbol(5, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 33:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                ArrayList args$val$1 = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$3 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Appends one argument expression to the list at top-2; the middle symbol is a
                // separator. Arguments stay in source order, and the same list object is passed
                // upward.
                args$val$1.add(expression$3);
                RESULT = args$val$1;
                CUPParser_result = new Symbol(4, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 34:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Starts an argument list holding the one expression at top-0.
                RESULT = new ArrayList<IOperation>();
                ((ArrayList<IOperation>)RESULT).add(expression$1$1);
                CUPParser_result = new Symbol(4, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 35:
                lhs = null;
                // Empty argument list for calls without arguments. Cases 74 to 76 therefore always
                // have a list to pass on, and in case 74 addAll then adds nothing after the
                // receiver.
                RESULT = new ArrayList<String>();
                CUPParser_result = new Symbol(4, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 36:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                ArrayList par$ps = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String par$id$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Appends a parameter name and declares it at once, so the declaration happens
                // before any statement of the function body is reduced. Duplicate names are added
                // to the list twice; this action does not check for them.
                par$ps.add(par$id$val);
                parser.createVariable(par$id$val);
                RESULT = par$ps;
                CUPParser_result = new Symbol(3/* parameters */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 37:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String par$id$val$1 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // First parameter: a new list holding the one name at top-0, which is declared at
                // once like in case 36.
                RESULT =  new ArrayList<String>();
                ((ArrayList<String>)RESULT).add(par$id$val$1);
                parser.createVariable(par$id$val$1);
                CUPParser_result = new Symbol(3, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 38:
                lhs = null;
                // No parameters: an empty list, and no variable is declared.
                RESULT = new ArrayList<String>();
                CUPParser_result = new Symbol(3, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 39:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation stmt$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Wraps a statement unchanged but stamps it with the current line and the span of
                // its symbol before it is passed up as symbol 13.
                stmt$1.setOffset(parser.getLine(), contextLeft, contextRight);
                RESULT = stmt$1;
                CUPParser_result = new Symbol(13/* ( $DUMMY$stmt ) */, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 40:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$3$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String property$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Property read with a fixed name token: object expression at top-2, name at
                // top-0. The name becomes a string constant with its own offset, so
                // GetAttrOperation gets the same shape as in case 41, where the key can be any
                // expression.
                COperation attr = new ConstantStringOperation(property$val);
                attr.setOffset(parser.getLine(), contextLeft, contextRight);
                RESULT = new GetAttrOperation(expression$3$1, attr);
                CUPParser_result = new Symbol(8, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 41:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                IOperation expression$4 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$1$2 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Property read with a computed key over four symbols: object at top-3, key
                // expression at top-1. The symbols at top-2 and top-0 give only the span.
                RESULT = new GetAttrOperation(expression$4, expression$1$2);
                CUPParser_result = new Symbol(8, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 42:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                GetAttrOperation property$get = (GetAttrOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation rhs = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Assignment to a property. The left side was first reduced as a read by case 40
                // or 41, and the cast to GetAttrOperation relies on that. Its object and attribute
                // are taken out and reused in a SetAttrOperation, so the GetAttrOperation itself
                // does not appear in the tree.
                RESULT = new SetAttrOperation(property$get.getObj(), property$get.getAttr(), rhs);
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 43:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                String var$assignment = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$3 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Assignment to a variable that must already exist. checkVariable runs before the
                // node is built. The two-argument SetOperation differs from the declarations in
                // cases 14 and 24, which pass true.
                parser.checkVariable(var$assignment);
                RESULT = new SetOperation(var$assignment, expression$1$3);
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 44:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                String var$assignment$incr$1$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                COperation var$assignment$incr$1 = new GetOperation(var$assignment$incr$1$val);
                var$assignment$incr$1.setOffset(parser.getLine(), contextLeft, contextRight);
                parser.checkVariable(var$assignment$incr$1$val);
                // Two symbols with the name first (top-1) and an operator token after it. The
                // statement becomes name = UnaryOperation(2, name), which is the same tree case 46
                // builds when the operator comes first. Nothing in the node records which form was
                // written.
                SetOperation preincrOp = new SetOperation(var$assignment$incr$1$val, new UnaryOperation(2, var$assignment$incr$1));
                RESULT = preincrOp;
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 45:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                String var$assignment$decr$1$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                COperation var$assignment$decr$1 = new GetOperation(var$assignment$decr$1$val);
                var$assignment$decr$1.setOffset(parser.getLine(), contextLeft, contextRight);
                parser.checkVariable(var$assignment$decr$1$val);
                // Same shape as case 44 with code 3. It builds the same tree as case 47 does for
                // the operator-first form.
                SetOperation predecrOp = new SetOperation(var$assignment$decr$1$val, new UnaryOperation(3, var$assignment$decr$1));
                RESULT = predecrOp;
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 46:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String var$incr$1$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                COperation var$incr$1 = new GetOperation(var$incr$1$val);
                var$incr$1.setOffset(parser.getLine(), contextLeft, contextRight);
                parser.checkVariable(var$incr$1$val);
                // Operator token at top-1 and name at top-0. The GetOperation offset covers only
                // the name, while the returned symbol's span includes the operator.
                SetOperation preincrOp$1 = new SetOperation(var$incr$1$val, new UnaryOperation(2, var$incr$1));
                RESULT = preincrOp$1;
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 47:
                lhs = null;
                contextLeft = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                contextRight = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String var$decr$1$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                COperation var$decr$1 = new GetOperation(var$decr$1$val);
                var$decr$1.setOffset(parser.getLine(), contextLeft, contextRight);
                parser.checkVariable(var$decr$1$val);
                // Operator-first form with code 3. Apart from the code, it matches case 46.
                SetOperation predecrOp$1 = new SetOperation(var$decr$1$val, new UnaryOperation(3, var$decr$1));
                RESULT = predecrOp$1;
                CUPParser_result = new Symbol(16, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 48:
                lhs = null;
                // Literal with no value of its own: a ConstantStringOperation holding null, the
                // same kind of node case 14 uses as the initial value of an uninitialised
                // declaration.
                RESULT = new ConstantStringOperation(null);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 49:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String string_literal$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // The text token's value becomes a string constant. The string literal cases up to
                // 52 take a single token, so the span is that token's own.
                RESULT = new ConstantStringOperation(string_literal$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 50:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                Integer int_literal$val = (Integer) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // An integer token is boxed as Integer, and a decimal token as Double in case 51.
                // Both go to ConstantNumberOperation, so the only difference between the two
                // literal kinds is the type of the object passed in.
                RESULT = new ConstantNumberOperation(int_literal$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 51:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                Double double_literal$val = (Double) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Decimal literal, passed on as the token's Double.
                RESULT = new ConstantNumberOperation(double_literal$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 52:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                Boolean bool_literal$val = (Boolean) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Boolean literal, passed on as the token's Boolean.
                RESULT = new ConstantBooleanOperation(bool_literal$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 53:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                HashMap dict$args$val = (HashMap) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Map literal over three symbols, with the map from cases 30 to 32 at top-1
                // between an opening and a closing token.
                RESULT = new ConstantMapOperation(dict$args$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 54:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$5 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$4 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // The binary rules (54 to 59, 61 to 64, 68 and 69) all read their operands at
                // top-2 and top-0 with the operator token between them, and differ only in the
                // code passed to BinaryOperation; here the code is 4. Precedence and grouping are
                // settled by the parse tables before any action runs. Each node only receives its
                // two subtrees, which are already built.
                RESULT = new BinaryOperation(4, expression$5, expression$1$4);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 55:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$6 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$5 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 5, same operand layout as case 54.
                RESULT = new BinaryOperation(5, expression$6, expression$1$5);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 56:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation first = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation second = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 7. The left operand is first and the right is second,
                // as in the other binary rules.
                RESULT = new BinaryOperation(7, first, second);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 57:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation first$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation second$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 9.
                RESULT = new BinaryOperation(9, first$1, second$1);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 58:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation first$2 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation second$2 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 6.
                RESULT = new BinaryOperation(6, first$2, second$2);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 59:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$7 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$6 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 8.
                RESULT = new BinaryOperation(8, expression$7, expression$1$6);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 60:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$8 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Four symbols with the expression at top-1, after two leading tokens and before a
                // closing one. The expression is wrapped in ToStringOperation, and the span runs
                // from top-3.
                RESULT = new ToStringOperation(expression$8);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 61:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$9 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$7 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 0.
                RESULT = new BinaryOperation(0, expression$9, expression$1$7);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 62:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$10 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$8 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 1.
                RESULT = new BinaryOperation(1, expression$10, expression$1$8);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 63:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$11 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$9 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 2.
                RESULT = new BinaryOperation(2, expression$11, expression$1$9);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 64:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$12 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$10 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 3.
                RESULT = new BinaryOperation(3, expression$12, expression$1$10);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 65:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$13 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Prefix unary operator with code 0: the operator token is at top-1 and the
                // operand at top-0, and the span starts at the operator.
                UnaryOperation not$op = new UnaryOperation(0, expression$13);
                RESULT = not$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 66:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$14 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Same four-symbol shape as case 60, wrapped in ToNumberOperation with code 0.
                // Case 67 differs only by passing 1.
                ToNumberOperation int$op = new ToNumberOperation(0, expression$14);
                RESULT = int$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 67:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$15 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // ToNumberOperation with code 1, same layout as case 66.
                ToNumberOperation double$op = new ToNumberOperation(1, expression$15);
                RESULT = double$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 68:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$16 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$11 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 10.
                BinaryOperation equals$op = new BinaryOperation(10, expression$16, expression$1$11);
                RESULT = equals$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 69:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).right;
                IOperation expression$17 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$1$12 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Binary operator with code 11.
                BinaryOperation ne$op = new BinaryOperation(11, expression$17, expression$1$12);
                RESULT = ne$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 70:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation expression$18 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // Prefix unary operator with code 1, same layout as case 65.
                UnaryOperation minus$op = new UnaryOperation(1, expression$18);
                RESULT = minus$op;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 71:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$19 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Brackets add no node: the inner expression is passed through, and only the span
                // grows to include the tokens at top-2 and top-0.
                RESULT = expression$19;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 2)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 72:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).right;
                IOperation expression$20 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                IOperation expression$1$13 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                IOperation expression$2$1 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Three-way choice over seven symbols: the expressions at top-5, top-3 and top-1
                // are passed to ChooseOperation in source order, and the span runs from top-6.
                RESULT = new ChooseOperation(expression$20, expression$1$13, expression$2$1);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 6)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 73:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                String name$val = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // A variable read is checked when the script is parsed, through checkVariable,
                // before any code runs. The GetOperation holds only the name and looks the value
                // up at run time.
                parser.checkVariable(name$val);
                RESULT = new GetOperation(name$val);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 74:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).right;
                IOperation expression$21 = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String alias$op$val$1 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                ArrayList optional$args$val = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Method-style call over six symbols: receiver at top-5, alias at top-3, arguments
                // at top-1. It uses getOperationFromAlias and not the OrFunction lookup of case
                // 75, so this form resolves only through the operation lookup.
                RESULT = parser.getScript().getOperationFromAlias(alias$op$val$1);
                // the receiver becomes the first argument of the method call
                ArrayList parameters$1 = new ArrayList<IOperation>();
                parameters$1.add(expression$21);
                // The arguments follow the receiver in their source order. With receiver r and
                // arguments a and b, init receives [r, a, b].
                parameters$1.addAll(optional$args$val);
                ((COperation)RESULT).init(parameters$1);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 5)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 75:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String alias$op$val$2 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                ArrayList optional$args$val$1 = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Plain call: the alias at top-3 is resolved to an operation or a script function,
                // and init receives the argument list as is, with no receiver added.
                RESULT = parser.getScript().getOperationOrFunctionFromAlias(alias$op$val$2);
                ((COperation)RESULT).init(optional$args$val$1);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 76:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).right;
                String alias$op$val$3 = (String) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 3)).value;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).right;
                ArrayList optional$args$val$2 = (ArrayList) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 1)).value;
                // Constructor form over five symbols, with the name at top-3 and the argument list
                // at top-1. The name gets the prefix new$ before lookup, so a type name Point
                // resolves the alias new$Point. The token at top-4 is part of the span.
                RESULT = parser.getScript().getOperationFromAlias("new$" + alias$op$val$3);
                ((COperation)RESULT).init(optional$args$val$2);
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 4)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 77:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                IOperation function$call$val = (IOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // A call reduced by cases 74 to 76 becomes an expression unchanged.
                RESULT = function$call$val;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            /*. . . . . . . . . . . . . . . . . . . .*/
            case 78:
                lhs = null;
                CUPParser_left = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left;
                CUPParser_right = ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right;
                GetAttrOperation property$get$val = (GetAttrOperation) ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).value;
                // A property read from case 40 or 41 becomes an expression unchanged. Case 42
                // instead takes such a read apart when it is the target of an assignment.
                RESULT = property$get$val;
                CUPParser_result = new Symbol(15, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).left, ((Symbol) CUPParser_stack.elementAt(CUPParser_top - 0)).right, RESULT);
                return CUPParser_result;

            default:
                // A rule number with no case here means the action numbers and the parse tables no
                // longer agree, so parsing stops with an exception.
                throw new Exception(
                        "Invalid action number found in internal parse table");

        }
    }
}
