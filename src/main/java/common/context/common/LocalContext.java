/*
 * Holds scratch values for the current page in a key/value map. Changing to a different page
 * number, or calling cleanUpPage, discards every stored value. Values therefore live only while
 * the caller keeps setting the same page. initContext ignores its argument, so this class never
 * uses the shared context.
 */
package common.context.common;

import common.context.AustinContext;
import common.context.interfaces.ILocalContext;

import java.util.HashMap;

public class LocalContext implements ILocalContext {

    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. " + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader     = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/LocalContext.java#1 $";
    private static final String cvsTagName    = "$" + "Name$";

    protected HashMap m_hm = new HashMap();
    protected int m_page = -1;

    public void initContext(AustinContext ctx) {
    }

    /**
     * Setting the same page again keeps the stored values; any other number clears them first.
     */
    public void setPage(int newPage) {
        if (newPage != m_page) {
            m_hm.clear();
            m_page = newPage;
        }
    }

    public int getPage() {
        return m_page;
    }

    public Object get(String key) {
        return m_hm.get(key);
    }

    public void put(String key, Object o) {
        m_hm.put(key, o);
    }

    public void cleanUpPage() {
        m_page = -1;
        m_hm.clear();
    }
}
