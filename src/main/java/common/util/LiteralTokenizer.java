package common.util;

import java.util.ArrayList;

/**
 * Tokenize a string. This parses a string into seperate tokens, where spaces are removed. It also keeps the items in square braces as single tokens.
 * <br>Ex.,
 * <br>foo bar [i'm an attr ] go be []abc 
 * <br> ==> foo, bar, [i'm an attr ], go, be, []abc. <br><br>
 *
 * <b>Note</b>:  This tokenizer does not distinguish 2 seperate sets.
 * <br> " (" names - ")" " or a=12" ==> (,names,-,)"," or a=12
 * <br> 2 real attrs easily identified.
 *
 */


public class LiteralTokenizer
{

	public static final java.lang.String copyright =
    	"Licensed Material - Property of Examplesoft , 5724-I68. "+
    	"(C) Copyright Examplesoft Ltd. 2000, 2004 - "+
    	"All Rights Reserved. "+
    	"US Government Users Restricted Rights - Use, duplication "+
    	"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/LiteralTokenizer.java#1 $";

	private static final String cvsTagName =
		"$Name:  $";

	ArrayList m_tokens = new ArrayList();
	/** true if KEEP_SAME, false if UNESCAPE */
	boolean m_mode = false;
	/**
	 * Set by getQuoted when a quoted string is empty, so that addSingleToken still emits an empty
	 * token for it. It is reset once that token has been added.
	 */
	boolean m_empty_string = false;

	/**
	 * Mode flags for the constructor. KEEP_SAME returns quoted strings with their quotes and
	 * escapes intact, while UNESCAPE strips them.
	 */
	public final static boolean KEEP_SAME = true;
	public final static boolean UNESCAPE = false;

	public final static char ESCAPE_CHAR = '\\';
	public final static char START_ATTR_CHAR = '[';
	public final static char END_ATTR_CHAR = ']';
	public final static char QUOTE_CHAR = '\"';
	public final static char START_GROUP_CHAR = '(';
	public final static char END_GROUP_CHAR = ')';

/**
 * Create a tokenizer with the given mode.
 *
 * @param	literal	the raw input string to tokenize
 * @param	mode	boolean whether to keep the escape or unescape sequences
 */
	public LiteralTokenizer(String literal, boolean mode) {
		/* keep track of mode of operation */
		m_mode = mode;
		/* parse input string */
		parseIntoTokens(literal);
	}

/**
 * Return the resulting tokens.
 *
 * @return ArrayList	result of parsing the literal into tokens.
 */
	public ArrayList getTokens() {
		// Returns the tokenizer's own list, so changes made by the caller show up in later calls.
		return m_tokens;
	}

/**
 * Extract a single token.
 * If there is something unparsed which could be a delimited string,
 * add this to the local ArrayList.
 * Then calculate what to do with the newly temporarily stored data.
 * <br>abc xyz => add abc before adding xyz.
 * <br>[] => add []
 * <br>[]a => add []. This add simply adds the []
 * <br>a[] => add a. This add adds all the raw input up to the []
 * <br>abc"bbb" => add abc,bbb if not quoted, abc,"bbb" if quoted
 * <br>abc"bbb"ccc => add abc,bbb,ccc. This append is a single item left unparsed, so appending doesn't change anything.
 * <br>abc""def => add abc,""(,def} if not quoted, abc,"",def if quoted
 * <br>doesn't add anything with an empty string and no following text<br>
 *
 * @param	token	the current temporary token
 */
	private void addSingleToken(String token) {
		/* what to add depends on the last character */
		if (token != null) {
			/* at least 1 character left */
			if (!"".equals(token)) {
				/* the added element is not [] or a quoted string*/
				m_tokens.add(token);
			}
		}

		/* must be empty string with NO remaining data */
		if (m_empty_string) {
			/* empty string found + remaining data */
			m_tokens.add("");
			m_empty_string = false;
		}
	}

/**
 * Parse the input string and extract the tokens into the ArrayList structure.
 *
 * @param	literal	the input string to tokenize
 */
	private void parseIntoTokens(String literal) {
		int i = 0;
		StringBuffer attr = new StringBuffer();
		// literal must not be null. An empty string yields no tokens.
		while (i < literal.length()) {
			char lookahead = literal.charAt(i);

			if (lookahead == START_ATTR_CHAR) {
				// skip whatever's in attr for now
				addSingleToken(attr.toString());
				attr = new StringBuffer();

				// getAttr stops on the closing bracket without consuming it, so the next pass
				// appends ']' to attr through the default branch. Text right after the bracket
				// stays in the same token, so "[a b]c d" gives "[a b]c" and "d". An unclosed '['
				// takes the rest of the input.
				i = getAttr(literal, i, attr);
			}
			else if (lookahead == QUOTE_CHAR) {
				/* get the data preceding the quote and add this to the ArrayList */
				addSingleToken(attr.toString());
				/* reset the temporary storage to an empty buffer */
				attr = new StringBuffer();
				/* put the quoted string in the temporary place */
				i = getQuoted(literal,i, attr);
			}
			else if (lookahead == START_GROUP_CHAR || lookahead == END_GROUP_CHAR) {
				// if there is something in attr, add it as a token
				addSingleToken(attr.toString());
				// A parenthesis starts a buffer of its own, so it is emitted when the next
				// delimiter arrives. Characters directly after it join it: "(abc" stays one token.
				attr = new StringBuffer(lookahead + "");
				i++;
			}
			else if (lookahead == ' ' 
				|| lookahead == '\t'
				|| lookahead == '\n'
				|| lookahead == '\r'
			    || lookahead == '\f') {
				// if there is something in attr, add it as a token
				addSingleToken(attr.toString());
				attr = new StringBuffer("");
				i++;
			}
			else {
				attr.append(lookahead + "");
				i++;
			}
		}

		/* at the end of the string, add the last bit as a token (even if empty)(simplifies the code) */
		addSingleToken(attr.toString());
	}


	/* copies everything up to (not including) the closing bracket */
	private int getAttr(String and_clause, int sp, StringBuffer attrBuf) {
		// Copying starts at the opening bracket itself, so the buffer begins with '['. The
		// returned index points at ']', or at the input length when the bracket is unclosed.
		while (sp < and_clause.length() && and_clause.charAt(sp) != END_ATTR_CHAR) {
			attrBuf.append(and_clause.charAt(sp));
			sp++;
		}
		return sp;
	}

/**
 * Return the next quoted string.
 * <b>NB</b>: If the string does not have a closing quote, it will consume to the end of the input.<br>
 * <br>abc"yz => abc,yz
 * <br>abc""yz => ""
 * <br>abc"a\"bc"def => abc,a"bc, def
 * <br>abc"a\""def => abc,a"" def
 * <br>abc"a\\"def => abc,a\,def
 * <br>abc"a\\\"bc"def => abc,a\"bc,def
 * <br>abc"\\\\\\\""def => abc,\\\",def
 * <br><b>NB</b>: mode controls keeping the quotes and the escape sequences
 *
 * @param	literal	the input string to tokenize
 * @param	sp		the start position if the string should be found
 * @param	token	the current temporary token
 *
 * @return	sp as the newly calculated position of parsing
 */
	private int getQuoted(String literal, int sp, StringBuffer token)	{
		// The start position detects an empty quoted string: the closing quote sits right after
		// the opening one, at start + 1.
		int start = sp;
		/* skip the preceding quote */
		sp++;
		// For the input "a\"b" including its quotes, KEEP_SAME yields "a\"b" unchanged, and
		// UNESCAPE yields a"b.
		if (m_mode == KEEP_SAME)
			token.append(QUOTE_CHAR);
		// Escape pairs are tested before the closing quote, so \" never ends the string. A lone
		// backslash not followed by a quote or a backslash, including a trailing one, is copied as
		// is.
		while (sp < literal.length()) {
			/* look for the ending quote, but not the escaped quotes */
			if (sp + 1 < literal.length() && literal.charAt(sp) == ESCAPE_CHAR
					&& literal.charAt(sp + 1) == QUOTE_CHAR) {
				/* escaped quotes become unescaped quotes */
				sp += 2;
				/* keep the escape character? */
				if (m_mode == KEEP_SAME)
					token.append(ESCAPE_CHAR);
				token.append(QUOTE_CHAR);
			} else {
				if (sp + 1 < literal.length() && literal.charAt(sp) == ESCAPE_CHAR
						&& literal.charAt(sp + 1) == ESCAPE_CHAR) {
					/* escaped escapes become escapes */
					sp += 2;
					/* keep the escape character? */
					if (m_mode == KEEP_SAME)
						token.append(ESCAPE_CHAR);
					token.append(ESCAPE_CHAR);
				} else {
					/* ending quote ? */
					if (literal.charAt(sp) == QUOTE_CHAR) {
						if (m_mode == KEEP_SAME)
							token.append(QUOTE_CHAR);
						/* it's useless not to keep the empty string ! */
						if (sp == start+1 && m_mode != KEEP_SAME)
							m_empty_string = true;
						sp++;
						break;
					}
					/* if something other than end quote then keep this character */
					token.append(literal.charAt(sp));
					sp++;
				}
			}
		}
		// Returns the index just past the closing quote, or the input length when there is no
		// closing quote.
		return sp;
	}

/**
 * <b>NB</b>: mode controls keeping the quotes and the escape sequences.
 *
 */
	public static void main(String argv[]) {
		/* the advanced search syntax looks like this: */
		/* (([foo foo foo] is "foo") AND ([bar bar bar] contains "bar")) or [car] contains "car" */
		String myrule = "(([bar bar bar] contains \"foo\") AND ([foo foo foo] != \"bar\")) or "+
						"([car] contains \"g]) ]{] ([]\\\"as\")";

		System.err.println("rule is ["+myrule+"]");

		/* tell the tokenizer to keep the current formatting */
		LiteralTokenizer lt = new LiteralTokenizer(myrule,KEEP_SAME);

		for (int i = 0; i < lt.getTokens().size(); i++) {
			System.err.println(i + "th token is [" + (String) lt.getTokens().get(i) + "]");
		}
	}
}
