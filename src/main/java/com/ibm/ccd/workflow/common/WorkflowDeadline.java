package com.ibm.ccd.workflow.common;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.WorkflowDeadlineTypeEnum;
import common.error.AustinException;
import common.util.Checks;

import java.util.Date;

/**
 * This class contains deadline information for workflow objects.
 */

public class WorkflowDeadline {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private WorkflowDeadlineTypeEnum m_deadlineType = null;
  Date m_deadlineDate = null;
  long m_deadlineDuration = 0;

  /** 
   * returns the effective deadline of the ca and path.  If both have 
   * deadlines, the earlier one is returned. 
   * 
   * If it comes from the step level, the id of the step at path that the
   * deadline came from is returned with it.
   * 
   * Note: will return null if no deadline set.
   */
  public static StepAtPathIdAndDate effectiveDeadline( AustinContext context, 
                 ICollaborationArea collaborationArea, IStepAtPath stepAtPath ) 
                                                       throws AustinException {
    Date date = null;
    StepAtPathIdAndDate stepAtPathIdAndDate = null;
    // A deadline from the collaboration area keeps the default path id, which tells it apart from
    // a step deadline.
    int stepAtPathId = Checks.PATH_ID_DEFAULT_VALUE;

    if( null != collaborationArea ){
      WorkflowDeadline deadline = collaborationArea.getDeadline();
      if( null != deadline ){
        date = deadline.effectiveDeadline();
        stepAtPathIdAndDate = 
          new StepAtPathIdAndDate( Checks.PATH_ID_DEFAULT_VALUE, date );
      }
    }
       
    // Without a step path only the area deadline, or null, is returned.
    if( null == stepAtPath ){
      return( stepAtPathIdAndDate );
    }

    IStepAtPath nextPath = stepAtPath;
    int depth = nextPath.pathDepth();

    //
    // the order of checking takes care of the following conditions:
    // 1) caDeadline only, return caDeadline
    // 2) stepDeadline only, return stepDeadline
    // 3) if both set, return the earlier date
    // 



    while( 0 < depth ){
      // The result of this call is discarded.
      nextPath.getIdPath();


      // Every step on the path must have a non-null deadline object, or this throws; an unset
      // deadline yields a null date.
      Date nextDate = nextPath.getStep().getDeadline().effectiveDeadline();
      // A step date replaces a missing area date only here; if both are null the result holder
      // is null until a later step gives a date.
      if( null == date ){
        date = nextDate;
        stepAtPathIdAndDate = ( null == date ) ? null :
          new StepAtPathIdAndDate( nextPath.getId(), date );
      }else if( (null != nextDate) && (nextDate.compareTo( date ) < 0) ){
        date = nextDate;
        stepAtPathIdAndDate.setDate( nextDate );
        stepAtPathIdAndDate.setId( nextPath.getId() );
      }

      // The walk climbs to the parent until depth 1 has been checked, so every step from the leaf
      // to the root is compared.
      if( 2 <= depth ){
        nextPath = nextPath.getParent();
        depth = nextPath.pathDepth();
      }else{
        depth = 0;
      }
    }

    return( stepAtPathIdAndDate );
  }

  public Date effectiveDeadline() throws AustinException {
    Date effectiveDate = null;

    // An unset deadline returns null rather than throwing.
    if( !isSet() ){
      return( effectiveDate );
    }
      
    if( WorkflowDeadlineTypeEnum.DURATION_ENUM == getType() ){
      // Duration deadlines are counted from now, so two calls give different dates; for example, a
      // duration of 60000 ms gives a time one minute after the call.
      if( 0 > getDuration() ){
        throw new AustinException( "Negative duration seen=" + getDuration() );
      }
      long deadline = System.currentTimeMillis() + getDuration();
      effectiveDate = new Date( deadline );
    }else{
      effectiveDate = getDate();
    }
    return( effectiveDate );
  }

  /**
   * Constructors
   */
  public WorkflowDeadline(){
    // The default state is a zero duration, which isSet treats as no deadline.
    unset();
  }
  
  /**
   * Only the type is set here, so isSet stays false until a date or a positive duration is given.
   */
  public WorkflowDeadline( WorkflowDeadlineTypeEnum deadlineTypeEnum ){
    m_deadlineType = deadlineTypeEnum;
    m_deadlineDate = null;
    m_deadlineDuration = 0;
  }

  public WorkflowDeadline( Date date ){
    setType( WorkflowDeadlineTypeEnum.DATE_ENUM );
    m_deadlineDate = date;
    m_deadlineDuration = 0;
  }
  public WorkflowDeadline( long duration ){
    setType( WorkflowDeadlineTypeEnum.DURATION_ENUM );
    m_deadlineDuration = duration;
    m_deadlineDate = null;
  }

  /**
   * Setters
   */

  public void set( long duration ){
    setType( WorkflowDeadlineTypeEnum.DURATION_ENUM );
    m_deadlineDuration = duration;
    m_deadlineDate = null;
  }

  public void set( Date date ){
    setType( WorkflowDeadlineTypeEnum.DATE_ENUM );
    m_deadlineDate = date;
    m_deadlineDuration = 0;
  }

  public void unset(){
    setType( WorkflowDeadlineTypeEnum.DURATION_ENUM );
    m_deadlineDuration = 0;
    m_deadlineDate = null;
  }

  /**
   * Query API
   */

  public boolean isSet(){
    // A deadline is set only with a non-null date of the date type, or a strictly positive
    // duration of the duration type.
    if( (WorkflowDeadlineTypeEnum.DATE_ENUM == getType()) &&
        (null != getDate()) ){
      return( true );
    }
    if( (WorkflowDeadlineTypeEnum.DURATION_ENUM == getType()) &&
        (0 < getDuration()) ){
      return( true );
    }
    return( false );
  }



  /**
   * Getters
   */

  public WorkflowDeadlineTypeEnum getType(){
    return( m_deadlineType );
  }

  public Date getDate(){
    return( m_deadlineDate );
  }

  public long getDuration(){
    return( m_deadlineDuration );
  }

  /**
   * Setters
   */

  public void setType( WorkflowDeadlineTypeEnum workflowTypeEnum ){
    m_deadlineType = workflowTypeEnum;
  }

  public void setDate( Date date ){
    m_deadlineDate = date;
  }

  public void setDuration( long duration ){
    m_deadlineDuration = duration;
  }

  public String toString(){
    StringBuffer retVal = new StringBuffer();

    retVal.append( "<== object 'WorkflowDeadline'\n" );
    retVal.append( "type: [" );
    // This throws if the type is null, which the type-only constructor and setType allow.
    retVal.append( getType().db );
    retVal.append( "]\n" );
    retVal.append( "date: " );
    retVal.append( getDate() );
    retVal.append( "\n" );
    retVal.append( "duration: " );
    retVal.append( getDuration() );
    retVal.append( "\n" );
    retVal.append( "==>\n" );

    return( retVal.toString() );
  }
  /**
   * Inner class for StepAtPathId and effective date.
   */
  public static class StepAtPathIdAndDate{
    /**
     * The default path id marks a deadline that comes from the collaboration area rather than from
     * a step.
     */
    private int m_stepAtPathId = Checks.PATH_ID_DEFAULT_VALUE;
    private Date m_date = null;

    public StepAtPathIdAndDate(){
    }

    public StepAtPathIdAndDate( int id, Date date ){
      m_stepAtPathId  = id;
      m_date = date;
    }

    public void setId( int id ){
      m_stepAtPathId = id;
    }

    public int getId(){
      return( m_stepAtPathId );
    }

    public void setDate( Date date ){
      m_date = date;
    }

    public Date getDate(){
      return( m_date );
    }
  }
}
