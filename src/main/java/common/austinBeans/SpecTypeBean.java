/*
 * Carries the settings of a spec type being chosen: the type itself, the file format with its
 * delimiter and header flag, a name, and a link type, with the header flag and link type
 * defaulting to "0" and 0.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;

public class SpecTypeBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		 "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/SpecTypeBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    
    public String specType;
    public String fileType;
    public String delim;
    public String ignoreHeader = "0";
    public String name;
    public int m_iLinkType = 0;

    AustinContext ctx;

    public SpecTypeBean(AustinContext austinContext)
    {
        ctx = austinContext;
    }

    public String getType()
    {
        return ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_TYPE).toString();
    }

    public String getName()
    {
        // getName reports specType, which setType writes; the separate name field set by setName
        // is not what this returns.
        return this.specType;
    }

    public void setType(String name)
    {
        this.specType = name;
    }

    /**
     * File type, delimiter and header flag are always replaced together, so callers must pass all
     * three even when only one changes.
     */
    public void setFileType(String name, String delim, String ignoreHeader)
    {
        this.fileType = name;
        this.delim = delim;
        this.ignoreHeader = ignoreHeader;
    }

    public void setLinkType(int iLinkType)
    {
        m_iLinkType = iLinkType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getLinkType()
    {
        return this.m_iLinkType;
    }
}
