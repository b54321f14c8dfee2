/*
 * Holds one row of tsatt_sat_sattribute: a supplier id and three strings, each capped at 100
 * characters to match the varchar2(100) columns of its table definition. The full constructor
 * turns null strings into empty ones before capping, while the setters apply only the length cap.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSattSatSattribute implements Cloneable
{

   protected int m_supplierId;

   protected String m_name;

   protected String m_value1;

   protected String m_value2;


   //================================================
   // dbtype: Oracle
   // table name: tsatt_sat_sattribute
   //================================================

   // constructors 
   public GenSattSatSattribute()
   {
      // The defaults -1 and the empty string are the same values GenSattSatSattributeTable
      // substitutes for SQL NULL.
      m_supplierId = -1;

      m_name = "";

      m_value1 = "";

      m_value2 = "";

   }
   
   public GenSattSatSattribute( int supplierId, String name, String value1, String value2 )
   {
      m_supplierId = supplierId;

      // null strings become empty and are limited to 100 characters
      m_name = StringUtils.checkStringLength( StringUtils.checkString( name, "" ) , 100);

      m_value1 = StringUtils.checkStringLength( StringUtils.checkString( value1, "" ) , 100);

      m_value2 = StringUtils.checkStringLength( StringUtils.checkString( value2, "" ) , 100);

   }
   
   public int getSupplierId() 
   {
      return m_supplierId;
   }

   public void setSupplierId( int supplierId )
   {
      m_supplierId = supplierId;
   }
   
   public String getName() 
   {
      return m_name;
   }

   public void setName( String name )
   {
      m_name = StringUtils.checkStringLength( name ,100);
   }
   
   public String getValue1() 
   {
      return m_value1;
   }

   public void setValue1( String value1 )
   {
      m_value1 = StringUtils.checkStringLength( value1 ,100);
   }
   
   public String getValue2() 
   {
      return m_value2;
   }

   public void setValue2( String value2 )
   {
      m_value2 = StringUtils.checkStringLength( value2 ,100);
   }
   
   public String toString()
   {  
      StringBuffer sb = new StringBuffer();

      sb.append( "<== object 'GenSattSatSattribute'\n" );
      sb.append( "    m_supplierId = '" + m_supplierId + "'\n" );
      sb.append( "    m_name = '" + m_name + "'\n" );
      sb.append( "    m_value1 = '" + m_value1 + "'\n" );
      sb.append( "    m_value2 = '" + m_value2 + "'\n" );
      sb.append( "==>\n" );

      return sb.toString();
   }

   /**
    * Because the class implements Cloneable, super.clone does not throw here and copies the four
    * fields into a new object; the copy shares the same String objects, which cannot be changed.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      return super.clone();
   }

   // empty array of object 
   public static final GenSattSatSattribute[] EMPTY_ARRAY = new GenSattSatSattribute[0];

}
