/*
 * Checks StringUtils' hex conversion between byte arrays and strings in both directions, its
 * rejection of non-hex digits, and how its split treats a trailing delimiter.
 */
package common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void hexMessageIdsRoundTripAndOddLengthFillsLowNibbleFirst() {
        byte[] id = {0x00, 0x0a, (byte) 0xff, 0x7f};
        assertEquals("000aff7f", StringUtils.byteArrayToString(id));
        assertArrayEquals(id, StringUtils.stringToByteArray("000AFF7F"));
        // With an odd length, the first digit alone fills the low nibble of byte 0, so "abc" gives
        // 0x0a, then 0xbc.
        assertArrayEquals(new byte[] {0x0a, (byte) 0xbc}, StringUtils.stringToByteArray("abc"));
    }

    @Test
    public void nonHexDigitIsRejected() {
        try {
            StringUtils.stringToByteArray("0g");
            fail("expected NumberFormatException");
        } catch (NumberFormatException e) {
            assertEquals("Character 'g' is not a hex digit.", e.getMessage());
        }
    }

    @Test
    public void trailingDelimiterGivesEmptyLastField() {
        // String.split would drop this trailing empty field, but this split keeps it.
        assertEquals(Arrays.asList("a", "b", ""), StringUtils.split("a,b,", ","));
    }
}
