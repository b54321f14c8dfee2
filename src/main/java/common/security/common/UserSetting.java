package common.security.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecUstUserSetting;
import common.logger.Logger;
import common.security.interfaces.IUserSetting;

/**
 * A user setting, backed by a GenSecUstUserSetting record.
 */
public class UserSetting implements IUserSetting {

    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/common/UserSetting.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    //-------------------------------------------------------
    //--- Constants
    public static final String USER_SETTABLE_TRUE = "Y";
    public static final String USER_SETTABLE_FALSE = "N";
    public static final String USER_SETTABLE_NOP = "-";

    //-------------------------------------------------------
    //--- Statics
    private static Logger logger = 
        Logger.getLogger(UserSetting.class.getName());
    //-------------------------------------------------------
    //---   Member Variables
    private AustinContext m_ctx = null;
    private GenSecUstUserSetting m_dbUserSetting = null;

    //------------------------------------------------------
    //---Instance Operations
    //-------------------------------------------------------
    //--- Constructor
    /**
        Default Constructor for UserSettings.
        @param ctx
	 */
    public UserSetting(AustinContext ctx) throws AustinException {

        m_ctx = ctx;
        // A new record takes its company from the context, so settings are always scoped to the
        // caller's company.
        m_dbUserSetting = new GenSecUstUserSetting();
        m_dbUserSetting.setCompanyId(m_ctx.getCompanyId());
        
    } //--- FINIS   Master Constructor
    //-------------------------------------------------------
	/**
	        Constructor wrapping an existing user setting record.
	        @param ctx Austin Context
	        @param userSempP the user setting record
	*/
    public UserSetting(AustinContext ctx, GenSecUstUserSetting userSempP) 
        throws AustinException {

        m_ctx = ctx;
        m_dbUserSetting = userSempP;
        // The wrapped record's company id is overwritten with the context's company. This changes
        // the caller's record object, and whatever company it carried before is lost.
        m_dbUserSetting.setCompanyId(m_ctx.getCompanyId());

    } //--- FINIS  record Constructor
    //-------------------------------------------------------
    /**
     * Constructor.
     * @param ctx Austin Context
     * @param useridP user ID for this setting
     * @param settableP indicates whether a user can over ride this setting
     * @param settingP specifies which setting
     * @param instanceP specifies the next level in the setting hierachy
     * @param valueP specifies the value
    */
    public UserSetting(
        AustinContext ctx,
        int useridP,
        String settableP,
        String settingP,
        String instanceP,
        String valueP
    ) throws AustinException 
    {
        m_ctx = ctx;
        m_dbUserSetting = new GenSecUstUserSetting();
        // The company is set before the other fields. The user, settable flag, setting, instance
        // and value are stored exactly as given, with no check of the settable flag against the
        // constants above.
        m_dbUserSetting.setCompanyId(m_ctx.getCompanyId());
        m_dbUserSetting.setUserId(useridP);
        m_dbUserSetting.setUserSettable(settableP);
        m_dbUserSetting.setSetting(settingP);
        m_dbUserSetting.setInstance(instanceP);
        m_dbUserSetting.setValue(valueP);
    } 
	
	/**
	        Get the company ID associated with this obj.
	        @return company ID
	 */
	public int getCompanyId() { return m_ctx.getCompanyId(); }

    //-------------------------------------------------------
    //--- Accessors

    //-------------------------------------------------------
    /**
        get value for user ID
        @return userid
    */
    public int getUserId() {
        return m_dbUserSetting.getUserId();
    }

    //-------------------------------------------------------
    /**
        get value for user settable 
        @return settable
    */
    public String getUserSettable() {
        return m_dbUserSetting.getUserSettable();
    }
    //-------------------------------------------------------
    /**
    get which setting this is
    @return setting
    */
    public String getSetting() {
        return m_dbUserSetting.getSetting();
    }

    /**
       Get instance value associated with preference.
       @return instance
     */
    public String getInstance() {
        return m_dbUserSetting.getInstance();
    }
    /**
    Get preference value.
    @return value
    */
    public String getValue() {
        return m_dbUserSetting.getValue();
    }

    
    //-------------------------------------------------------
    //--- Mutators

    //-------------------------------------------------------
    // set userid for account.
    // @param userid value
    public void setUserId(final int userIdP){
        m_dbUserSetting.setUserId(userIdP);
    }

    //-------------------------------------------------------
    // set user settable for account.
    // @param settable value
    public void setUserSettable(final String userSettableP){
        m_dbUserSetting.setUserSettable(userSettableP);
    }
    //-------------------------------------------------------
    // set setting for account.
    // @param setting value
    public void setSetting(final String settingP){
        m_dbUserSetting.setSetting(settingP);
    }
    /**
    Set instance value associated with preference.
    @param instanceP
    */
    public void setInstance(final String instanceP) {
        m_dbUserSetting.setInstance(instanceP);
    }
    /**
    Set preference value.
    @param value
    */
    public void setValue(final String valueP) {
        m_dbUserSetting.setValue(valueP);
    }
} //--- Finis: cls UserSetting
