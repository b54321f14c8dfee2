/*
 * Holds one completed-schedule record: schedule id and index, a return value capped at 4000
 * characters, a status character, start and completion times, and company and user ids. The full
 * constructor turns a null return value into an empty string before the cap, while setReturnValue
 * applies only the cap. Dates are stored as the given references, so later changes to a caller's
 * Date show up here.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenSchSccCompletedschedules implements Cloneable
{

   protected int m_scheduleId;

   protected int m_scheduleIndex;

   protected String m_returnValue;

   protected char m_status;

   protected Date m_startTime;

   protected Date m_completionTime;

   protected int m_companyId;

   protected int m_userId;


   // constructors 
   public GenSchSccCompletedschedules()
   {
      // Ids default to -1, while the two dates are left null.
      m_scheduleId = -1;

      m_scheduleIndex = -1;

      m_returnValue = "";

      // '\000' is the octal escape for the character with code zero, used here as the unset
      // status.
      m_status = '\000';

      m_companyId = -1;

      m_userId = -1;

   }
   
   public GenSchSccCompletedschedules( int scheduleId, int scheduleIndex, String returnValue, char status, Date startTime, Date completionTime, int companyId, int userId )
   {
      m_scheduleId = scheduleId;

      m_scheduleIndex = scheduleIndex;

      // a null string becomes empty and is limited to 4000 characters
      m_returnValue = StringUtils.checkStringLength( StringUtils.checkString( returnValue, "" ) , 4000);

      m_status = status;

      m_startTime = startTime;

      m_completionTime = completionTime;

      m_companyId = companyId;

      m_userId = userId;

   }
   
   public int getScheduleId() 
   {
      return m_scheduleId;
   }

   public void setScheduleId( int scheduleId )
   {
      m_scheduleId = scheduleId;
   }
   
   public int getScheduleIndex() 
   {
      return m_scheduleIndex;
   }

   public void setScheduleIndex( int scheduleIndex )
   {
      m_scheduleIndex = scheduleIndex;
   }
   
   public String getReturnValue() 
   {
      return m_returnValue;
   }

   public void setReturnValue( String returnValue )
   {
      m_returnValue = StringUtils.checkStringLength( returnValue ,4000);
   }
   
   public char getStatus() 
   {
      return m_status;
   }

   public void setStatus( char status )
   {
      m_status = status;
   }
   
   public Date getStartTime() 
   {
      return m_startTime;
   }

   public void setStartTime( Date startTime )
   {
      m_startTime = startTime;
   }
   
   public Date getCompletionTime() 
   {
      return m_completionTime;
   }

   public void setCompletionTime( Date completionTime )
   {
      m_completionTime = completionTime;
   }
   
   public int getCompanyId() 
   {
      return m_companyId;
   }

   public void setCompanyId( int companyId )
   {
      m_companyId = companyId;
   }
   
   public int getUserId() 
   {
      return m_userId;
   }

   public void setUserId( int userId )
   {
      m_userId = userId;
   }
   
   /**
    * Lists every field in declaration order between the <== and ==> markers; dates that were never
    * set print as null.
    */
   public String toString()
   {  
      StringBuffer sb = new StringBuffer();

      sb.append( "<== object 'GenSchSccCompletedschedules'\n" );
      sb.append( "    m_scheduleId = '" + m_scheduleId + "'\n" );
      sb.append( "    m_scheduleIndex = '" + m_scheduleIndex + "'\n" );
      sb.append( "    m_returnValue = '" + m_returnValue + "'\n" );
      sb.append( "    m_status = '" + m_status + "'\n" );
      sb.append( "    m_startTime = '" + m_startTime + "'\n" );
      sb.append( "    m_completionTime = '" + m_completionTime + "'\n" );
      sb.append( "    m_companyId = '" + m_companyId + "'\n" );
      sb.append( "    m_userId = '" + m_userId + "'\n" );
      sb.append( "==>\n" );

      return sb.toString();
   }

   /**
    * Because the class implements Cloneable, super.clone does not throw here; it copies each
    * field, so the copy and the original share the same Date objects.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      return super.clone();
   }

   // empty array of object 
   public static final GenSchSccCompletedschedules[] EMPTY_ARRAY = new GenSchSccCompletedschedules[0];

}
