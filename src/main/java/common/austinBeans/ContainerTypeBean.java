/*
 * Holds a ContainerTypeEnum choice and its name for use through INamed, with a localized type
 * label.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.locale.ResourceList;

public class ContainerTypeBean implements INamed {
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/ContainerTypeBean.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * The container type.
     */
    ContainerTypeEnum bean;
    /**
     * Representation of enum object
     */
    String name = "";
    /**
     * Type of bean.
     */
    String type = "";

    public ContainerTypeBean(AustinContext ctx)    {
        // init runs first, so a new bean holds CATALOG_ENUM with that enum's db string as its
        // name.
        init();
        this.type = ctx.getMessage(ResourceList.CATALOG_INFO_CONTAINER_TYPE).toString();
    }
    
    public void init() {
        bean = ContainerTypeEnum.CATALOG_ENUM;
        // The name mirrors the db string of the selected enum.
        name = bean.db;
    }
    
    public ContainerTypeEnum getBean() {
        return bean;
    }
    
    public void setBean(ContainerTypeEnum bean) {
        // The name is resynced from the enum's db field, so bean must not be null here.
        this.bean     = bean;
        this.name = bean.db;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes only the name and leaves bean as it is, so getName may then differ from
     * getBean().db.
     */
    public void setName(String name) {
        this.name = name;
    }
}
