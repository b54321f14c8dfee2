/*
 * Holds an export name and an export type from CatalogCatalogExportTypeEnum, presented through
 * INamed with a localized type label. The fields are public, so callers can change them without
 * using the accessors.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.CatalogCatalogExportTypeEnum;
import common.locale.ResourceList;

/**
 * CatalogCatalogExportTypeBean
 */

public class CatalogCatalogExportTypeBean implements INamed
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CatalogCatalogExportTypeBean.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * Name of the export.
     */
    public String export_name;
    /**
     * Type of the export.
     */
    public CatalogCatalogExportTypeEnum export_type;
    /**
     * Type of bean.
     */
    public String type;

	public CatalogCatalogExportTypeBean(AustinContext ctx)
	{
		export_name = "";
		// A new bean starts with an empty name and CONTENT_ALL_ENUM, the same state that init
		// restores.
		export_type = CatalogCatalogExportTypeEnum.CONTENT_ALL_ENUM;
		type        = ctx.getMessage(ResourceList.SELECTBEANS_INFO_CATALOG_TO_CATALOG_EXPORT).toString();
	}

    /**
     * Resets the name and export type but keeps the localized type label set by the constructor.
     */
    public void init()
    {
		this.export_name = "";
        this.export_type = CatalogCatalogExportTypeEnum.CONTENT_ALL_ENUM;
    }

	public String getExportName()
	{
		return( this.export_name );
	}
	public void setExportName(String newName)
	{
		this.export_name = newName;
	}
	public CatalogCatalogExportTypeEnum getExportType()
	{
		return( this.export_type );
	}
	public void setExportType(CatalogCatalogExportTypeEnum newType)
	{
		this.export_type = newType;
	}
	public String getType()
	{
		return (type);
	}
	public String getName()
	{
		// The INamed name is the export name, so getName and getExportName always agree.
		return( this.export_name );
	}
}
