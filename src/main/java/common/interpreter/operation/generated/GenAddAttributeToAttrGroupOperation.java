/*
 * Adds a spec node, given by its attribute path, to an attribute group. The spec is found by the
 * path's root name within the context's company, and the node by the full path. Grouping nodes are
 * added with addDynamicGroupingNode using the spec and node ids; other nodes are added with
 * AttrGroup.add using a SpecNodeId. When the spec or the node is not found, nothing is added. An
 * exception then follows only if the optional third operand evaluates to TRUE.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This Method adds an attribute to the Attribute Group. Attr Path is required. Throw Error is optional parameter, if its set to true then it will throw an exception if the attribute path is invalid. By defualt throwError is false.
*/

public class GenAddAttributeToAttrGroupOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopAttrGroup = null;
  protected IOperation m_iopAttrPath = null;
  /**
   * Optional flag; when it is absent, bThrowError stays null and an unresolved path is ignored.
   */
  protected IOperation m_iopThrowError = null;

  //--------------------------------------------------------------------------

  public GenAddAttributeToAttrGroupOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopAttrGroup = (IOperation) alProps_p.get(i++);
    m_iopAttrPath = (IOperation) alProps_p.get(i++);


    if ( alProps_p.size() > i )
    {
      m_iopThrowError = (IOperation) alProps_p.get(i++);
    }

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
    IAttrGroup iagAttrGroup = null;
    String sAttrPath = null;
    Boolean bThrowError = null;

    // Get input param values
    iagAttrGroup = m_iopAttrGroup != null ? ( IAttrGroup )m_iopAttrGroup.invoke( hmVars_p ) : iagAttrGroup;
    sAttrPath = m_iopAttrPath != null ? ( String )m_iopAttrPath.invoke( hmVars_p ) : sAttrPath;
    bThrowError = m_iopThrowError != null ? ( Boolean )m_iopThrowError.invoke( hmVars_p ) : bThrowError;

    // The root name of the path, split on '/', names the spec that should hold the node.
    String sAttrName = StringUtils.getRootNameFromPath( sAttrPath, "/" );
    
    // When no root name comes back, the whole path is tried as the spec name.
    if ( StringUtils.isEmpty(sAttrName) )
    {
      sAttrName = sAttrPath;
    }

    // The spec lookup is scoped to the context's company id.
    ISpec specgrp = ctx.getCatalogMgr().getSpecByName( sAttrName, ctx.getCompanyId() );
    boolean bNodeFound = false;
    if( specgrp != null )
    {
      // getINode receives the full path, not the root name, so the node is searched inside the
      // spec found above.
      INode iNode = specgrp.getINode( sAttrPath );
      if ( null != iNode )
      {
        // Marks the path as resolved; only this flag feeds the throw check at the end, not the
        // outcome of the add calls below.
        bNodeFound = true;
        
        int nSpecId = specgrp.getId();
        int nNodeId = iNode.getId();
        SpecNodeId snNode = new SpecNodeId( nSpecId, nNodeId );
        
        // Grouping nodes are added by spec id and node id as dynamic grouping entries; other nodes
        // are added as a SpecNodeId pair. Both calls pass true as the last argument.
        if( iNode.isGrouping() == true )
        {
          AttrGroup.addDynamicGroupingNode( ctx, iagAttrGroup.getId(), nSpecId, nNodeId, true );
        } 
        else
        {
          AttrGroup.add( ctx, iagAttrGroup.getId(), snNode, true );
        } 

      }
    }
    
    // The null test comes before unboxing, so an absent or null flag never throws here. Example:
    // with the flag TRUE and an unknown path 'Spec/Missing', the message is 'Invalid path:
    // Spec/Missing'.
    if (null != bThrowError && bThrowError == true && bNodeFound == false)
    {
      throw new AustinException( "Invalid path: "+sAttrPath );
    }


    // The operation returns null whether or not the node was added.
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
