/*
 * Holds the name and kind chosen for a syndication, defaulting to an empty name and
 * CONTENT_ALL_ENUM, plus a localized type label read once at construction.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.SyndicationTypeEnum;
import common.locale.ResourceList;

public class SyndicationTypeBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+ 
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/SyndicationTypeBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    
    public String syndication_name = "";
    /**
     * Public fields let pages write these values directly, bypassing the setters; init is the one
     * place that restores both defaults.
     */
    public SyndicationTypeEnum syndication_type = SyndicationTypeEnum.CONTENT_ALL_ENUM;

    private String type = "";

    public SyndicationTypeBean(AustinContext austinContext)
    {
        // init runs before the label is read, and it resets only the name and kind, so later calls
        // to init keep the label.
        init();
        type = austinContext.getMessage(ResourceList.SELECTBEANS_INFO_SYNDICATION_TYPE).toString();
    }

    public void init()
    {
        syndication_name = "";
        syndication_type = SyndicationTypeEnum.CONTENT_ALL_ENUM;
    }

    public String getSyndicationName()
    {
        return this.syndication_name;
    }

    public void setSyndicationName(String name)
    {
        this.syndication_name = name;
    }

    public SyndicationTypeEnum getSyndicationType()
    {
        return this.syndication_type;
    }

    public void setSyndicationType(SyndicationTypeEnum type)
    {
        this.syndication_type = type;
    }

    public String getType()
    {
        return this.type;
    }

    /**
     * The display name is the syndication name, so a new or reset bean shows an empty name.
     */
    public String getName()
    {
        return this.syndication_name;
    }
}
