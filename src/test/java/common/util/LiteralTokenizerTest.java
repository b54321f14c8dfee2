/*
 * Checks how LiteralTokenizer splits a literal into tokens in its two modes; each case builds a
 * new tokenizer through tokens() and compares its getTokens() with a list.
 */
package common.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LiteralTokenizerTest {

    private static Object tokens(String literal, boolean mode) {
        return new LiteralTokenizer(literal, mode).getTokens();
    }

    @Test
    public void keepsAttributesAndQuotedStringsAsSingleTokens() {
        assertEquals(Arrays.asList("(", "[a b]", "is", "\"x \\\"y\\\"\"", ")"),
                tokens("([a b] is \"x \\\"y\\\"\" )", LiteralTokenizer.KEEP_SAME));
        // UNESCAPE drops the surrounding quotes and the backslashes before inner quotes, while
        // brackets stay as they are in both modes.
        assertEquals(Arrays.asList("(", "[a b]", "is", "x \"y\"", ")"),
                tokens("([a b] is \"x \\\"y\\\"\" )", LiteralTokenizer.UNESCAPE));
    }

    @Test
    public void emptyAndUnclosedQuotes() {
        assertEquals(Arrays.asList("a", "", "b"), tokens("a \"\" b", LiteralTokenizer.UNESCAPE));
        // An unclosed quote or bracket runs to the end of the input instead of failing.
        assertEquals(Arrays.asList("x", "abc def"), tokens("x \"abc def", LiteralTokenizer.UNESCAPE));
        assertEquals(Arrays.asList("[open ended"), tokens("[open ended", LiteralTokenizer.KEEP_SAME));
    }
}
