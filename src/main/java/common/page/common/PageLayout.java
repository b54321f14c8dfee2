/*
 * Wraps one page-customization database row as an IPageLayout, bound to an AustinContext that
 * supplies the company id, database access and localized messages. An instance comes either from
 * getByName, which loads an existing row by page name for the context's company, or from a
 * constructor, which makes a blank row stamped with the company id when none is passed. The name
 * and id accessors read and write that row directly. toDB persists the row only when passed 0: it
 * assigns a page id from the table sequence, inserts the row, and adds a preference row linking
 * the new page to a sample module.
 */
package common.page.common;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenPgcModModule;
import common.gendb.GenPgcModModuleTable;
import common.gendb.GenPgcPfrPreferences;
import common.gendb.GenPgcPfrPreferencesTable;
import common.gendb.GenPgcPgcPageCustomization;
import common.gendb.GenPgcPgcPageCustomizationTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.page.interfaces.IPageLayout;

public class PageLayout implements IPageLayout
{
/////////////////////////
// CONSTANTS
/////////////////////////

    public final static String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/page/common/PageLayout.java#1 $";
    private static final String cvsTagName = "$Name$";

/////////////////////////
// STATIC MEMBERS
/////////////////////////

    private static Logger logger = Logger.getLogger(PageLayout.class.getName());

/////////////////////////
// MEMBERS
/////////////////////////

    GenPgcPgcPageCustomization      m_pgcDb     = null;
    /**
     * Kept for toDB, which needs it for sequences, inserts and the error message.
     */
    AustinContext                   m_ctx       = null;

/////////////////////////
// PUBLIC METHODS
/////////////////////////

    public PageLayout(AustinContext ctx)
    {
        // Passing null makes the two-argument constructor build a fresh, unsaved row.
        this(ctx,null);
    }

    public PageLayout(AustinContext ctx, GenPgcPgcPageCustomization pgcDb)
    {
        m_ctx   = ctx;

// if pagelayout hasen't been created in the DB yet ...
        if (null == pgcDb)
        {
            // The new row carries only the company id; its page id is set later by toDB from the
            // sequence.
            pgcDb = new GenPgcPgcPageCustomization();
            pgcDb.setCompanyId(ctx.getCompanyId());
        }

        m_pgcDb = pgcDb;
    }

    /**
     * @see com.ibm.ccd.element.interfaces.IUnique#getName()
     */
    public String getName()
    {
        return m_pgcDb.getPageName();
    }

    /**
     * @see com.ibm.ccd.element.interfaces.IUnique#getId()
     */
    public int getId()
    {
        // Returns the same value as getPageId, so both change when toDB assigns an id.
        return m_pgcDb.getPageId();
    }

    /**
     * @see com.ibm.ccd.element.interfaces.IUnique#getScriptContextType()
     */
    public ScriptContextEnum getScriptContextType()
    {
        // Constant for every layout; it does not depend on the row.
        return ScriptContextEnum.CURRENT_PAGE_LAYOUT_ENUM;
    }

    public String getType() {
        return SessionBeanEnum.PAGE_LAYOUT_ENUM.db;
    }

    public int getPageId()
    {
        return m_pgcDb.getPageId();
    }

    /**
     * @see common.page.interfaces.IPageLayout#setName(java.lang.String)
     */
    public void setName(String name)
    {
        m_pgcDb.setPageName(name);
    }

/////////////////////////
// STATIC METHODS
/////////////////////////

    public static IPageLayout getByName(AustinContext ctx, String name)
        throws AustinException
    {
        // The lookup is scoped to the context's company, so a layout with the same name in another
        // company is not found.
        GenPgcPgcPageCustomization pgcDb = GenPgcPgcPageCustomizationTable.getByPageName(
            ctx,
            ctx.getCompanyId(),
            name);

        if (null != pgcDb)
        {
            return new PageLayout(ctx, pgcDb);
        }
        // Callers get null, not an exception, when no row has that name.
        return null;
    }

    /**
     * @return 1 if the page layout was saved, -1 otherwise
     */
    public int toDB(int i_ID)
        throws AustinException
    {
        // Only 0 leads to an insert; any other value returns -1 and writes nothing.
        if (0 == i_ID) {
            try {
                // This sequence value becomes the row's page id and is reused below as the page
                // reference in the preference row.
                int pglpclId = GenPgcPgcPageCustomizationTable.getSequence(m_ctx);
                m_pgcDb.setPageId(pglpclId);

                // We're new so create the object.
                GenPgcPgcPageCustomizationTable.insertAll(m_ctx, m_pgcDb);

                // will add the new pagepreference to the SampleModuleOne
                GenPgcModModule      smo    = GenPgcModModuleTable.getByClassName(m_ctx,-1,"com.ibm.ccd.customization.samples2.SampleModuleOne");
                // The preference row takes its id from its own sequence, separate from the page
                // sequence.
                int pfrPrefId      = GenPgcPfrPreferencesTable.getSequence(m_ctx);
                GenPgcPfrPreferences pfr    = new GenPgcPfrPreferences(m_ctx.getCompanyId(), pfrPrefId, pglpclId, smo.getModuleId(), 0);
                GenPgcPfrPreferencesTable.insertAll(m_ctx,pfr);
                return 1;
            } catch (Exception e) {
                // Any exception from the sequences, lookups or inserts lands here and is rethrown
                // as one AustinException carrying the localized cannot-save message.
                logger.error("error saving page layout:" + e);
                throw new common.error.AustinException(
                    m_ctx.getMessage(ResourceList.PAGE_LAYOUT_ERROR_CANNOT_SAVE_PGL,null),e);
            }
        } else {
            return -1;
        }

    }
}
