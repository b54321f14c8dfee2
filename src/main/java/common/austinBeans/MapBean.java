package common.austinBeans;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.locale.ResourceList;

/**
* MapBean is a spec map information bean.
*
*/
public class MapBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
  * Creates a map bean; the map type is derived from the kinds of the two mapped objects.
  * @param bean ISpecMap
  */
  public MapBean(ISpecMap bean, INamed bean1, INamed bean2, AustinContext ctx) throws AustinException {
      // The context is kept because getType() reads localized labels through it.
      this.ctx = ctx;
      this.bean = bean;
      this.bean1 = bean1;
      this.bean2 = bean2;
      // Only three pairings get a map type; any other pair, including nulls, leaves map_type null,
      // so getType() then throws.
      if (bean1 instanceof SpecBean && bean2 instanceof CatalogBean) {
          map_type = SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db;
      }
      else if (bean1 instanceof CatalogBean && bean2 instanceof SpecBean) {
          map_type = SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db;
      }
      else if (bean1 instanceof CatalogBean && bean2 instanceof CatalogBean) {
          map_type = SpecMapType.CATALOG_CATALOG_MAP_ENUM.db;
      }

  }
  
  /**
  * Creates a map bean without a context; the map type is derived from the kinds of the two mapped objects.
  * @param bean ISpecMap
  */
  public MapBean(ISpecMap bean, INamed bean1, INamed bean2) throws AustinException
  {
      // No context is stored, so getType() on a bean built here fails with a null context even
      // when a map type matched.
      this.bean = bean;
      this.bean1 = bean1;
      this.bean2 = bean2;
      if (bean1 instanceof SpecBean && bean2 instanceof CatalogBean)
      {
          map_type = SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db;
      }
      else if (bean1 instanceof CatalogBean && bean2 instanceof SpecBean)
      {
          map_type = SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db;
      }
      else if (bean1 instanceof CatalogBean && bean2 instanceof CatalogBean)
      {
          map_type = SpecMapType.CATALOG_CATALOG_MAP_ENUM.db;
      }
  }

  /**
   * Returns the db value chosen in the constructor, or null when no pairing matched.
   */
  public String getMapType()
  {
      return map_type;
  }
 
  /**
   * Gets the type attribute of the MapBean object
   *
   * @return The type value
   */
  public String getType()
  {
      // Calls equals on map_type, so a null map type throws here rather than reaching the
      // empty-string fallback.
      if ( map_type.equals( SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db) )
      {
          return ctx.getMessage(ResourceList.CATALOG_INFO_FILE_TO_CATALOG_MAPPING).toString();
      }
      else
      if ( map_type.equals( SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db) )
      {
          return ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_TO_DESTINATION_MAPPING).toString();
      }
      else
      if ( map_type.equals( SpecMapType.CATALOG_CATALOG_MAP_ENUM.db) )
      {
          return ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_TO_CATALOG_MAPPING).toString();
      }
      else
      {
          return "";
      }
 }

  /**
   * Gets the name attribute of the MapBean object
   *
   * @return The name value
   */
  public String getName() {
    // A missing spec map yields an empty name rather than a null dereference.
    if (bean == null)
      return "";
    else
      return bean.getName();
  }

  /**
  * Sets the spec map.
  * @param bean ISpecMap
  */
  public void setBean(ISpecMap bean) {
    this.bean = bean;
  }
  
  /**
  * Gets the spec map.
  * @return ISpecMap
  */
  public ISpecMap getBean() {
    return bean;
  }

  /**
  * Gets one of the two mapped objects; 1 is the second, any other index the first.
  * @return INamed
  */
  public INamed getBean(int index) {
    // Index 0 and any index other than 1 both return the first mapped object, so out-of-range
    // indexes never fail.
    switch(index) {
    case 0:
        return bean1;
    case 1:
        return bean2;
    default:
        return bean1;
    }
  }

 // member variables
  INamed bean1;
  INamed bean2;
  ISpecMap bean;
  /**
   * Set only by the constructors and never changed afterwards, even when setBean() replaces the
   * spec map.
   */
  String map_type;  // db value of the matching SpecMapType, or null if none matched
  AustinContext ctx = null;
}
