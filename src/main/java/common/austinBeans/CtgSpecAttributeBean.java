package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* This class has the Catalog Specification related attribute.
* This class is used in jsp as a bean.
*
*/

public class CtgSpecAttributeBean implements INamed
{
    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CtgSpecAttributeBean.java#1 $";
    
    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name:  $";
    
    
    /** 
    * Id of the attribute.
    */
        public String attribId = "";

    /** 
    * Name of the attribute.
    */
        public String attribName = "";
        
    /** 
    * Name of the column for the item type.
    */
        public String attribItemColumn = "";
    
    /** 
    * Name of the table for the item type.
    */
        public String attribTable = "";
        
    /** 
        * Id of the catalog specification.
    */
        public String ctgId = "";
       
       
    /** 
        * Type of this bean.
    */
        public String getType()
    {
            // The label is fixed, so INamed reports the same type for every catalog attribute,
            // whatever attribute it holds.
            return "catalog attribute";
    }
    
    /** 
        * Name of the attribute.
    */
        public String getName()
    {
            // getName and getAttribName return the same field, so INamed users sort and display by
            // the name given to setAttribName.
            return attribName;
    }

    /**
    * Constructs a CtgSpecAttributeBean for the given catalog specification id.
    */
        public CtgSpecAttributeBean(String ctgId)
    {
            // Only ctgId is set here; the other fields keep their "" defaults until their setters
            // are called.
            this.ctgId = ctgId;
    }

    /**
     * Setters store the value as given, null included, so a getter can return null even though
     * every field starts as "".
     */
    public void setAttribName(String s)
    {
                attribName = s;
    }
    public String getAttribName()
    {
      return( attribName);
    }
    public void setAttribId(String s)
    {
                attribId = s;
    }
    public String getAttribId()
    {
      return( attribId);
    }
    public void setCtgId(String s)
    {
                ctgId = s;
    }
    public String getCtgId()
    {
      return( ctgId);
    }
    public void setAttribTable(String s)
    {
                attribTable = s;
    }
    public String getAttribTable()
    {
      return( attribTable);
    }
    public void setAttribItemColumn(String s)
    {
                attribItemColumn = s;
    }
    public String getAttribItemColumn()
    {
      return( attribItemColumn);
    }
    
    }
