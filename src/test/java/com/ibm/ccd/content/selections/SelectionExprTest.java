/*
 * Tests that SelectionExpr.newExpr parses a rule string into an expression whose toString gives a
 * normalized form. It also checks that an empty string yields the shared EMPTY instance and that
 * an incomplete rule raises AustinException.
 */
package com.ibm.ccd.content.selections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import common.context.AustinContext;
import common.error.AustinException;
import common.setup.SetupFixture;

import org.junit.BeforeClass;
import org.junit.Test;

public class SelectionExprTest {

    @BeforeClass
    public static void settings() throws Exception {
        // Settings are loaded once for the class, before any test builds its context.
        SetupFixture.settings(null);
    }

    private final AustinContext ctx = new AustinContext();

    @Test
    public void parsesRule() throws Exception {
        SelectionExpr expr = SelectionExpr.newExpr(ctx,
            "(([Spec/name] BEGINSWITH 'O''Neil') AND ((NOT ([ctg:Spec/price] >= 5)) or ([Spec/desc] not isempty)))");
        // The doubled quote is read as one quote, keywords come out upper case, and the integer 5
        // comes back as 5.0.
        assertEquals("(([Spec/name] BEGINSWITH 'O'Neil') AND ((NOT ([ctg:Spec/price] >= 5.0)) OR ([Spec/desc] NOT ISEMPTY)))",
            expr.toString());
        // assertSame requires the empty rule to return the shared constant, not an equal new
        // object.
        assertSame(SelectionExpr.EMPTY, SelectionExpr.newExpr(ctx, ""));
    }

    @Test
    public void incompleteRuleFails() {
        try {
            SelectionExpr.newExpr(ctx, "[Spec/name] =");
            // This is reached only if newExpr returns normally; the test passes by catching
            // AustinException.
            fail("incomplete rule accepted");
        } catch (AustinException expected) {
        }
    }
}
