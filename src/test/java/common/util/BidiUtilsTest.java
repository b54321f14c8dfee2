/*
 * Checks BidiUtils.bidiTransform. The checks cover reordering mixed text between logical and
 * visual order, turning digits into national form on export and back on import, leaving text
 * untouched when no option is set, and throwing AustinException for an unknown orientation code.
 * The settings are pointed at a copied configuration before any project class reads them.
 */
package common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import common.error.AustinException;
import common.setup.SetupFixture;

import org.junit.BeforeClass;
import org.junit.Test;

public class BidiUtilsTest {

    @BeforeClass
    public static void settings() throws Exception {
        SetupFixture.settings(null);
    }

    private static final String LOGICAL = "abc \u05d0\u05d1\u05d2 (12) def";
    /**
     * In the visual form the right-to-left run is reversed, and the parenthesised number sits
     * before that run.
     */
    private static final String VISUAL = "abc (12) \u05d2\u05d1\u05d0 def";

    @Test
    public void reordersMixedRightToLeftTextBetweenLogicalAndVisual() {
        assertEquals(VISUAL, BidiUtils.bidiTransform(LOGICAL, "EXPORT", "VISUAL", "LTR", null, null, null));
        assertEquals("abc \u05d0\u05d1\u05d2 def",
                BidiUtils.bidiTransform("abc \u05d2\u05d1\u05d0 def", "IMPORT", "VISUAL", "LTR", "YES", "NOMINAL", "NOMINAL"));
    }

    @Test
    public void nationalDigitsAreExportedAndImportedBack() {
        String arabicIndic = "\u0627\u0644\u0633\u0639\u0631 \u0661\u0662";
        assertEquals(arabicIndic, BidiUtils.bidiTransform("\u0627\u0644\u0633\u0639\u0631 12", "EXPORT", null, null, null, "NATIONAL", null));
        assertEquals("\u0627\u0644\u0633\u0639\u0631 12", BidiUtils.bidiTransform(arabicIndic, "IMPORT", null, null, null, "NATIONAL", null));
    }

    @Test
    public void noSettingsLeavesTextAloneAndABadCodeFails() {
        // With every option null, the same String object comes back, not merely an equal one.
        assertSame(LOGICAL, BidiUtils.bidiTransform(LOGICAL, "EXPORT", null, null, null, null, null));
        try {
            // "SIDEWAYS" is not an accepted code. The call must throw, and fail() catches a call
            // that returns quietly instead.
            BidiUtils.bidiTransform(LOGICAL, "EXPORT", "VISUAL", "SIDEWAYS", null, null, null);
            fail();
        } catch (AustinException expected) {
        }
    }
}
