package common.gendb;

import common.util.StringUtils;

/**
 * This class represents a single row of the workflow graph table.
 */
public class GenWflWfgWorkflowGraph implements Cloneable {

  //========================================================================================//
  // C L A S S   M E M B E R S                                                               //
  //========================================================================================//
  
  /**
   * Required to initialize Object arrays
   */
  public static final GenWflWfgWorkflowGraph[] EMPTY_ARRAY = new GenWflWfgWorkflowGraph[0];

  
  //========================================================================================//
  // O B J E C T   M E M B E R S  A N D  M E T H O D S                                       //
  //========================================================================================//
  
  
  /** 
   * Value of the cmp id column
   */
  protected int m_cmpId = -1;

  /**
   * Defines a workflow
   */
  protected int m_wflId = -1;

  /**
   * Defines a source step node
   */
  protected int m_srcStepId = -1;

  /**
   * Exit value if the source is a condition node
   */
  protected String m_exitValue = "";

  /**
   * defines a dest step node
   */
  protected int m_dstStepId = -1;

  //========================================================================================//
  // C O N S T R U C T O R S                                                                 //
  //========================================================================================//

  /**
   * Blank constructor
   */
  public GenWflWfgWorkflowGraph() {}

  /**
   * Constructor with fields
   */
  public GenWflWfgWorkflowGraph( int cmpId, int wflId, int srcStepId, String exitValue,
      int dstStepId) {

    m_cmpId = cmpId;

    m_wflId = wflId;

    m_srcStepId = srcStepId;

    // A null exit value becomes "" first and is then checked against a 200-character limit.
    m_exitValue = StringUtils.checkStringLength( StringUtils.checkString( exitValue, ""), 200);

    m_dstStepId = dstStepId;

  }

  /**
   * Returns value of field m_cmpId
   */
  public int getCmpId() {
    return m_cmpId;
  }

  /**
   * Sets the field m_cmpId
   */
  public void setCmpId( int cmpId) {
    m_cmpId = cmpId;
  }

  /**
   * Returns value of field m_wflId
   */
  public int getWflId() {
    return m_wflId;
  }

  /**
   * Sets the field m_wflId
   */
  public void setWflId( int wflId) {
    m_wflId = wflId;
  }

  /**
   * Returns value of field m_srcStepId
   */
  public int getSrcStepId() {
    return m_srcStepId;
  }

  /**
   * Sets the field m_srcStepId
   */
  public void setSrcStepId( int srcStepId) {
    m_srcStepId = srcStepId;
  }

  /**
   * Returns value of field m_exitValue
   */
  public String getExitValue() {
    return m_exitValue;
  }

  /**
   * Sets the field m_exitValue
   */
  public void setExitValue( String exitValue) {
    // Unlike the constructor, the setter does not replace null with "" before the length check, so
    // a null argument may pass straight through.
    m_exitValue = StringUtils.checkStringLength( exitValue, 200);
  }

  /**
   * Returns value of field m_dstStepId
   */
  public int getDstStepId() {
    return m_dstStepId;
  }

  /**
   * Sets the field m_dstStepId
   */
  public void setDstStepId( int dstStepId) {
    m_dstStepId = dstStepId;
  }

  /**
   * Returns a string containing a formatted presentation of the object's current state.
   * @return The string representation of the object's current state
   */
  public String toString() {

    StringBuffer result = new StringBuffer();

    result.append( "<== object 'GenWflWfgWorkflowGraph'" + '\n');
    result.append( "    m_cmpId = '" + m_cmpId + "'\n" +
                   "    m_wflId = '" + m_wflId + "'\n" +
                   "    m_srcStepId = '" + m_srcStepId + "'\n" +
                   "    m_exitValue = '" + m_exitValue + "'\n" +
                   "    m_dstStepId = '" + m_dstStepId + "'\n" );
    result.append( "==>\n");
    return result.toString();
  }

  /**
   * Clones this object cast/wrapped as a generic object
   */
  public Object clone() throws CloneNotSupportedException {
    
    // This is a shallow copy. All fields are primitives or immutable Strings, so the clone shares
    // no mutable state.
    return super.clone();
  }

} // end of class GenWflWfgWorkflowGraph
