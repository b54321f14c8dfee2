package common.context.common;

import common.context.AustinContext;
import common.context.interfaces.IGUIContext;
import common.enum_.gen.LookEnum;
import common.enum_.gen.UserSettingEnum;
import common.locale.AustinHelpPage;
import common.locale.AustinPage;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.menu.common.ProfLook;
import common.menu.interfaces.IColorScheme;
import common.menu.interfaces.ILook;
import common.util.Const;
import common.util.StringUtils;

import java.io.File;
import java.util.HashMap;

/**
 * The context for GUI module.
 */

public class GUIContext implements IGUIContext {
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. " + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader     = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/GUIContext.java#1 $";
    private static final String cvsTagName    = "$" + "Name:  $";

    protected AustinContext m_ctx;

    /**
     * The URL to which JSP should forward
     */
    protected String m_sGotoURL = "";
    /**
     * Cached path of the logo image
     */
    protected String m_sLogoName = null;
    /**
     * The look of the GUI
     */
    protected ILook m_look = null;

    protected HashMap m_hmForwardParams = null;

    protected int m_iCurrentSubMenu = -1;

    private static Logger logger = Logger.getLogger(GUIContext.class.getName());

    public void initContext(AustinContext ctx) {
        m_ctx = ctx;
    }

    /**
     * Build an instance of look class, based on the name passed as parameter. If null, then the name of the class is built from Austin DEFAULT_INSTANCE user settings.
     */
    public void buildLook(String lookName) {
        // reset logo
        resetLogoName();

        try {
            if (null == lookName) {

                lookName = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DISPLAY_LOOK_ENUM.db, "DEFAULT_INSTANCE"), LookEnum.PROF_LOOK_ENUM.db);
                // if no look set, set to proflook.
                if (LookEnum.getEnumFromDbName(lookName) == null) {
                    lookName = LookEnum.PROF_LOOK_ENUM.db;
                }
            }

            // The chosen look is written back only when the user settings could be initialized.
            if (m_ctx.getSecurityContext().initializeUserSetting(-1, true)) {
                m_ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.DISPLAY_LOOK_ENUM.db, "DEFAULT_INSTANCE", lookName);
            }

            logger.debug("Creating new instance of common.menu.common." + lookName);
            // The look name is used directly as a class name in the common.menu.common package, so
            // it must match a class with a public no-argument constructor implementing ILook.
            m_look = (ILook) (Class.forName("common.menu.common." + lookName)).newInstance();
        } catch (Exception e) {
            logger.warn("Unable to set look...");
            // Any failure in loading the setting or the class leaves the GUI on ProfLook instead
            // of no look.
            m_look = new ProfLook();
        }

        logger.debug("Initializing look with a context object...");
        m_look.init(m_ctx);
    }

    /**
     * Sets the URL to which JSP should forward
     *
     * @param sName
     *            The URL
     */
    public void setJSPForwardURL(String sName) {
        m_sGotoURL = sName;
    }

    /**
     * Returns <b>true</b> if the forward URL was set
     *
     * @return <b>true</b> if the forward URL was set
     */
    public boolean isJSPForwardSet() {
        return ((null != m_sGotoURL) && !("".equals(m_sGotoURL)));
    }

    public void setJSPForwardParam(String key, String value) {
        if (null == m_hmForwardParams) {
            m_hmForwardParams = new HashMap();
        }

        m_hmForwardParams.put(key, value);
    }

    public String getJSPForwardParamValue(String key) {
        if (null != m_hmForwardParams) {
            // Returns null for a key not set, but "" when no parameter was ever set.
            return (String) m_hmForwardParams.get(key);
        }
        return "";
    }

    public HashMap getJSPForwardParams() {
        return m_hmForwardParams;
    }

    /**
     * Returns the URL to which JSP should forward
     *
     * @return the url
     */
    public String getJSPForwardURL() {
        return m_sGotoURL;
    }

    /**
     * Validates passed URL. If it is invalid (not an accepted austin page) we set the url to PAGE_OBJ_MY_HOME and return it.
     * 
     * @param sUrl
     *            The url to validate
     * @return The input url if valid, otherwise the My Home page url.
     */
    public String validateJSPForwardURL(String sUrl) {
        boolean found = false;
        String validURL = null;

        validURL = sUrl;

        if (null != validURL) {
            // Make sure it is a known url
            for (int i = 0; i < ResourceList.LAST_PAGE; i++) {
                if (validURL.equals(m_ctx.getPageURL(i))) {
                    // Only pages with the add flag set or help pages are accepted
                    AustinPage page = m_ctx.getPage(i);
                    if ((!page.getAddFlag()) && (!(page instanceof AustinHelpPage))) {
                        break;
                    }
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            // url is bogus - set it to My Home
            validURL = Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_MY_HOME);
        }

        return validURL;
    }

    /**
     * Resets logo name (called from buildLook method)
     */
    public void resetLogoName() {
        m_sLogoName = null;
    }

    /**
     * Returns name of the logo file
     *
     * @return Name of the logo file
     */
    public String getLogoName() {
        try {
            // Do we need to query current user settings for logo?
            if (null == m_sLogoName) {
                // Prepare image name suffix (display mode)
                String imageNameSuffix = "_logo" + getLook().getImageSuffix() + ".jpg";
                // Build adjusted company code from company code
                String adjustedCompanyCode = m_ctx.getSecurityContext().getEffCmpCode().toLowerCase().replace('.','_').replace(' ','_');
                String logoName = adjustedCompanyCode + imageNameSuffix;
                // Set logo directory path
                String logoPath = "/images/newlook/" + logoName;

                // Construct logo file for checking
                File logoFile = new File( Const.TOP + "/public_html" + logoPath); // $NON-NLS-1$

                // Falls back to the default logo when no company-specific file exists on disk
                // under the public_html tree.
                if (!logoFile.exists()) {
                    // No image found with related company code, use default image name now
                    logoName= "trigo" + imageNameSuffix;
                        
                    // Set logo directory path
                    logoPath = "/images/newlook/" + logoName;
                }
            
                m_sLogoName = logoPath;
                // Records the chosen logo file name under the current look's name; the cache means
                // this runs once until the look is rebuilt.
                m_ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.LOGO_NAME_ENUM.db, getLook().getDbName(), logoName);
            }
        } catch (Exception e) {
            // fall back to the default logo
            m_sLogoName = "/images/newlook/trigo_logo.jpg";
        }
        return m_sLogoName;
    }

    /**
     * Return ILook object
     *
     * @return ILook object
     */
    public ILook getLook() {
        // Lazily builds the look from user settings on first use.
        if (null == m_look) {
            buildLook(null);
        }
        return m_look;
    }

    /**
     * Get color scheme object. Shortcut method to getLook().getColorScheme(key);
     */

    public IColorScheme getColorScheme(String key) {
        return getLook().getColorScheme(key);
    }

    public void setCurrentSubMenu(int iSM) {
        m_iCurrentSubMenu = iSM;
    }

    public int getCurrentSubMenu() {
        return m_iCurrentSubMenu;
    }
}
