/*
 * Identifies one version of an object by name and id for selection, under a localized version
 * label that can carry an optional qualifier held in whichBean.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;

public class UniqueObjectVersionBean implements IUnique
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure"+
        " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/UniqueObjectVersionBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    String version_name = "";
    /**
     * The starting id is whatever Checks.checkVersionId returns for null, so keep that call if
     * this default matters.
     */
    int version_id = Checks.checkVersionId(null);

    String whichBean;
    
    protected AustinContext m_ctx;
    String type;
    
    public UniqueObjectVersionBean(AustinContext ctx, String whichBean)
    {
        m_ctx = ctx;
        // whichBean is kept only when checkString with default "" yields non-empty text; otherwise
        // it stays null and no qualifier is added.
        if (!StringUtils.checkString(whichBean,"").equals(""))
        {
        	this.whichBean = whichBean;
        }
        type = m_ctx.getMessage(ResourceList.GENERAL_INFO_VERSION).toString();
    }
    
    public String getType()
    {
        // With a qualifier such as whichBean "left", the label becomes the localized text, a
        // space, then "left".
        if (whichBean != null)
            return type + " " + whichBean;
        else
            return type;
    }
    
    public String getWhichString()
    {
    	// Gives the same qualifier as a suffix, for example "_left", or an empty string when there
    	// is none.
    	if (whichBean != null)
            return "_"+whichBean;
        else
        	return "";
    }
    
    public String getName()
    {
        return this.version_name;
    }

    public void setName(String name)
    {
        this.version_name = name;
    }

    public int getId()
    {
        return this.version_id;
    }

    public void setId(int id)
    {
        this.version_id = id;
    }

    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.UNKNOWN_ENUM;
    }
}
