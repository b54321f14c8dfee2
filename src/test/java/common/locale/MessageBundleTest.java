/*
 * Checks the message and page resources keyed by ResourceList ids: message formatting with
 * arguments, page URLs, lookup from field name to id, that every public id has a loaded bundle
 * entry, locale number parsing, and that resource names held by other classes resolve. One
 * AustinContext is built after SetupFixture.settings(null) and is used without logging in.
 */
package common.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import common.context.AustinContext;
import common.enum_.gen.CharsetEnum;
import common.event.EventXML;
import common.menu.Tools;
import common.setup.SetupFixture;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageBundleTest {

    private static AustinContext ctx;

    @BeforeClass
    public static void createContext() throws Exception {
        // Settings must be loaded before the context is constructed.
        SetupFixture.settings(null);
        ctx = new AustinContext();
    }

    @Test
    public void messageWithArgumentsAndPageUrl() {
        // The three arguments are substituted in order into the message.
        assertEquals("Result of: 1, 10, 42",
                ctx.getMessage(ResourceList.GENERAL_INFO_RESULT_OF, new Object[] { "1", "10", "42" }));
        assertEquals("/ccd_content/spec_tree.jsp", Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE));
    }

    @Test
    public void unknownNameThrows() {
        // The name lookups return the same ints as the constants, and an unknown name raises a
        // RuntimeException instead of returning a default.
        assertEquals(ResourceList.GENERAL_INFO_RESULT_OF, ResourceList.getId("GENERAL_INFO_RESULT_OF"));
        assertEquals(ResourceList.PAGE_OBJ_SPEC_TREE, ResourceList.getPageId("PAGE_OBJ_SPEC_TREE"));
        try {
            ResourceList.getId("GENERAL_INFO_NO_SUCH_MESSAGE");
            fail("unknown message name");
        } catch (RuntimeException expected) {
        }
        try {
            ResourceList.getPageId("PAGE_OBJ_NO_SUCH_PAGE");
            fail("unknown page name");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void bundlesCoverEveryId() throws Exception {
        MessageBundle mb = new MessageBundle(Locale.US);
        // getFields returns only public fields. Ids starting with LAST_ are skipped, PAGE_OBJ_ ids
        // must map to a root-relative .jsp URL, and every other id must load as a message, image
        // or map.
        Field[] fields = ResourceList.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            int id = fields[i].getInt(null);
            if (name.startsWith("LAST_")) {
                continue;
            } else if (name.startsWith("PAGE_OBJ_")) {
                String url = mb.getPageURL(id);
                assertTrue(name + " url " + url, url.startsWith("/") && url.endsWith(".jsp"));
            } else {
                assertTrue(name, isLoaded(mb, id));
            }
        }
    }

    // an id with no bundle entry keeps "", which none of the typed getters accepts
    private static boolean isLoaded(MessageBundle mb, int id) {
        // Tries each typed getter in turn; a ClassCastException means the entry has another type,
        // so the next getter is tried. A null from any getter gives false at once, and only
        // failing all three casts also gives false.
        try {
            return mb.getMessage(id) != null;
        } catch (ClassCastException notMessage) {
        }
        try {
            return mb.getImage(id) != null;
        } catch (ClassCastException notImage) {
        }
        try {
            return mb.getMap(id) != null;
        } catch (ClassCastException notMap) {
            return false;
        }
    }

    /** A whole number has no fraction digits, so a limit on the fraction digits passes it. */
    @Test
    public void parsedValueCountsOnlyTheDigitsAfterTheSeparator() throws Exception {
        assertEquals(12345.0, ctx.getLocaleContext().getParsedValue("12345", 2), 0.0);
        try {
            // "1.234" has three digits after the separator, over the limit of 2, so parsing throws
            // ParseException.
            ctx.getLocaleContext().getParsedValue("1.234", 2);
            fail("three fraction digits");
        } catch (java.text.ParseException expected) {
        }
    }

    @Test
    public void namesLookedUpAtRunTimeResolve() {
        // groupsIndex holds resource names in parallel with groups, so the message for each name
        // must equal the group text at the same index. The eventDesc names only need to resolve
        // without an exception.
        for (int i = 0; i < EventXML.groupsIndex.length; i++) {
            assertEquals(EventXML.groups[i], ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[i])).toString());
        }
        for (int i = 0; i < EventXML.eventDesc.length; i++) {
            ctx.getMessage(ResourceList.getId(EventXML.eventDesc[i]), null);
        }
        String[] labels = CharsetEnum.getStrValues(ctx);
        String[] values = CharsetEnum.getDbNames();
        assertEquals(values.length, labels.length);
        // Each charset label must begin with its database name and a colon.
        for (int i = 0; i < values.length; i++) {
            assertTrue(labels[i], labels[i].startsWith(values[i] + ":"));
        }
    }
}
