package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;

/**
 * Bean to hold 'this' data item's Workflow information.
 */
public class WorkflowStepObjectBean implements INamed
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The underlying workflow bean we wrap
   */
  IStepAtPath bean;

  String type;

  /**
   * Constructor
   *
   * @param ctx - austin context
   */
  public WorkflowStepObjectBean( AustinContext ctx )
  {
    // Only this constructor sets type; the other two leave it null, so getType returns null for
    // beans built without a context.
    type = ctx.getMessage( ResourceList.AUSTINBEANS_INFO_WORKFLOW_STEP ).toString();
    bean = null;
  }

  /**
   * Default Constructor
   *
   */
  public WorkflowStepObjectBean()
  {
    bean = null;
  }

  /**
   * Constructor
   *
   * @param bean the workflow bean to wrap
   */
  public WorkflowStepObjectBean( IStepAtPath bean )
  {
    this.bean = bean;
  }

  /**
   * get the underlying bean
   *
   */
  public IStepAtPath getBean()
  {
    return bean;
  }
  
  /**
   * set the underlying bean
   *
   */
  public void setBean( IStepAtPath bean )
  {
    this.bean = bean;
  }

  /**
   * get the decription
   *
   * @return java.lang.String
   */
  public String getType()
  {
    return type;
  }

  /**
   * get the detailed info for the dropdown list
   *
   * @return java.lang.String
   */
  public String getName()
  {
    // Returns null when no bean is wrapped, or when reading the path throws; the exception is
    // printed and not rethrown.
    String rc = null;
    try
    {
      if ( bean != null )
        rc =  bean.getPathAsText();
    }
    catch ( AustinException e )
    {
      // The failure is swallowed, so a caller cannot tell a failed lookup from a missing bean
      // except by the null result.
      e.printStackTrace();
    }
    return rc;
  }
}
