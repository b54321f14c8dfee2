package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Build the server side object associated to a given widget type.
 the syntax used to be called to get a server side object associated to a widget.
 ChildrenObj = BuildWidget("ccddojotreejson", "TreeModel");
 
 ChildrenObj->descendants = ChildrenObj->BuildWidget("ccddojotreejson", "ChildrenObj");
 
 or simply:
 this->AddPropertyToEntry(TreeNode, BuildWidget("ccddojotreejson","TreeNode"));

 When there is a current widget, the name is resolved to an absolute path against it
 and the widget is built through the renderer's widget manager; otherwise a stand-alone
 widget is built.
 */
public class GenBuildWidgetOperation extends COperation 
{
   protected IOperation m_iopSType = null;
   protected IOperation m_iopSName = null;

   /**
    * Used by COperation only.
    */
   public GenBuildWidgetOperation()
   {
      super();
   }

   /**
    * Example BuildWidget("MyWidget","MyWidgetName")
    * builds a server side object using the server side "stub"
    * associated to a given MyWidget type.
    * MyWidget could be a ccdstock
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      // The type comes first and the name second, as in BuildWidget("ccddojotreejson",
      // "TreeModel").
      m_iopSType = (IOperation)iops.get(0);
      m_iopSName = (IOperation)iops.get(1);
   }

   /**
    * Makes the correct call on the underlying CCD object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      // All context variables are read up front. The renderer is used only in the parent branch,
      // and the context and request only in the stand-alone branch.
      IRenderer oRenderer = (IRenderer)COperation.getVariable(context, ScriptContextEnum.RENDERER_ENUM.db);
      IWidget oParentObj = (IWidget)COperation.getVariable(context, ScriptContextEnum.THIS_ENUM.db);
      AustinContext oContext = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      HttpServletRequest oReq = (HttpServletRequest)COperation.getVariable(context, ScriptContextEnum.HTTP_REQUEST_ENUM.db);


      String sType = (m_iopSType !=  null ? (String)m_iopSType.invoke(context) : null);
      String sName = (m_iopSName !=  null ? (String)m_iopSName.invoke(context) : null);


      // The current widget decides the mode. When it is present, the name is made absolute against
      // it and the widget comes from the renderer's widgets manager, so the renderer must then be
      // non-null. When it is absent, a stand-alone widget is built from the request.
      if ( null != oParentObj )
      {
      // set sName to an absolute path. This code is in render mode.
      sName = oParentObj.computeAbsolutePath(sName);
      return oRenderer.getWidgetsManager().getNewWidget(sType, sName);
      }
      else
      {
	  // In this branch the name is used as given, not resolved to an absolute path.
	  return oContext.getRenderingMgr().getNewStandAloneWidget(oReq,
                                                               sType, sName, ResourceList.PAGE_OBJ_INVOKER);
      
      }
   }
}
