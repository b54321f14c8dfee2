package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* RemoteDataBean is a remote data bean.
*/
public class RemoteDataBean implements INamed 
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  
  /**
   * Constructor for the RemoteDataBean object
   */
  public RemoteDataBean()
  {
      // Every field starts as an empty string, so readers never see null until a field is assigned
      // null.
      invalidate();
  }


  /**
   * Gets the type attribute of the RemoteDataBean object
   *
   * @return The type value
   */
  public String getType() 
  { 
      return "remote data"; 
  }


  /**
   * Gets the name attribute of the RemoteDataBean object
   *
   * @return The name value
   */
  public String getName()
  {
      // The file name serves as the display name.
      return filename;
  }


  /**
   * Resets all fields to empty strings.
   */
  public void invalidate()
  {
      // Resets every field, including the query and selection type, back to empty strings.
      filename = "";
      directory = "";
      ignore_header = "";
      field_separator = "";
      delimiter = "";
      tables = "";
      query = "";
      selectionType = "";
      instance = "";      
  }


  // member variables
  public String filename;
  public String directory;
  public String ignore_header;
  public String field_separator;
  public String delimiter;
  public String tables;
  public String query;
  public String selectionType;
  public String instance;
}
