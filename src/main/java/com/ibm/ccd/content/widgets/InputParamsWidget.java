package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.WorkEntry;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Util Widget to handle script running.
 *  It renders UI to enter parameters if they are specified,
 *  Nothing if no parameter required
 */
public class InputParamsWidget extends com.ibm.ccd.rendering.widgets.AbstractWidget {
	/** copyright notice */
	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor - All Rights Reserved.";
	/** logger */
	private static Logger logger = Logger.getLogger(InputParamsWidget.class.getName());
	public static final IWidget.IPropertyName PROPERTY_SCRIPTPATH = new IWidget.PropertyName("scriptPath");
	public static final IWidget.IPropertyName PROPERTY_INPUTPARAMS = new IWidget.PropertyName("inputParams");
	public static final IWidget.IPropertyName PROPERTY_DONE = new IWidget.PropertyName("done");

  /* === Declaration of used widgets =========================================== */
  /* WORKENTRYHOLDER to hold the input parameter entry                          */
  public static final IWidget.IWidgetName WIDGET_WWORKENTRYHOLDER = new IWidget.WidgetName("wWorkEntryHolder", "WEH", "content/WorkEntryHolder");
  /* RUN button                                                                   */
  public static final IWidget.IWidgetName WIDGET_WRUN = new IWidget.WidgetName("wRun", "RUN", "rendering/TextButtonWidget");
  /* PRM to render document params reference                                     */
  public static final IWidget.IWidgetName WIDGET_WPARAMS = new IWidget.WidgetName("wParams", "PRM", "content/EntryNodeWidget");

  /* === Variables  ==========================================================*/
  /* RUN button */
  private TextButtonWidget wRun = null;
 
  /* Entry node widget for params */
  private EntryNodeWidget wParams = null;

  /* Dummy Item who will host params */
  private IItem m_dummyItem = null;
  
  /* Spec name of the input */
  private String m_sSpecName;
  
  /* Do we need to render ? */
  private boolean m_bNeedParams = false;

  /* Counter of done */
  private int m_nDone = 0;
  
  /* ======================================================================================================== */
  /* ============================ ===== INIT / SETPROPERTY / ONCHANGE ===== ============================ */
  /* ======================================================================================================== */

  /* init the sub-widgets */
  protected void _init() throws AustinException {
    /* create the RUN button */
    wRun = (TextButtonWidget) buildWidget(WIDGET_WRUN);
    // The button is always built, but it is rendered only when parameters are needed, so clicks
    // are expected only after a spec was loaded.
    wRun.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_RUN_LABEL).toString());
    wRun.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    
    /* Init properties */
    setProperty(PROPERTY_SCRIPTPATH, "");
    // An empty map is the starting value; consumers read the parameters only after done changes.
    setProperty(PROPERTY_INPUTPARAMS, new HashMap());
    // CANCEL is passed here only; later changes to done go through the default flag so listeners
    // see each increment.
    setProperty(PROPERTY_DONE, m_nDone+"", IWidget.CANCEL);
  }

  /* set property */
  protected void _setProperty(IWidget.IPropertyName propertyName, Object propertyValue, IWidget.ISetPropertyFlag flag) throws Exception {
    if(propertyName.equals(PROPERTY_SCRIPTPATH)) {
      /* Get the script object */
      String sPath = AbstractWidget.extractString(propertyValue);
      IDoc script = m_ctx.getDocStoreMgr().get(sPath, false);
      
      /* Get input spec id */
      int nInputSpecId = Checks.SPEC_ID_DEFAULT_VALUE;
      // Reset first so a path that no longer resolves to a script, or a script without a valid
      // input spec, hides the parameter form.
      m_bNeedParams = false;
      
      /* If the doc is valid, then get the spec_id */
      if (null != script) {
        // The stored attribute is normalised through checkSpecId; an absent or bad value is
        // expected to fail isSpecIdValid below.
        nInputSpecId = Checks.checkSpecId(script.getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db));
        
        /* Check if the input spec id is valid */
        m_bNeedParams = Checks.isSpecIdValid(nInputSpecId);
      }
      
      /* If there is no input param, then set the done property to reflect that
       * Otherwise, build the widgets to get the user input */
      if (!m_bNeedParams) {
        /* Empty target params list */
        setProperty(PROPERTY_INPUTPARAMS, new HashMap());
        
        /* Increase done flag */
        setProperty(PROPERTY_DONE, ++m_nDone+"");
        
      } else {
        /* Create a dummy catalog using the input spec */
        ICatalog dummyCatalog =  m_ctx.getCatalogMgr().newCatalog();
        // The spec name is kept because _onchange looks up the root entry by it and strips it from
        // every path.
        ISpec spec = m_ctx.getCatalogMgr().getSpecById(nInputSpecId);
        m_sSpecName = spec.getName();
        dummyCatalog.setSpec(spec);

        /* Build Dummy Item */
        m_dummyItem = dummyCatalog.newItem();

        /* the WORKENTRYHOLDER */
        WorkEntryHolder wWorkEntryHolder = (WorkEntryHolder) buildWidget(WIDGET_WWORKENTRYHOLDER);
        // The dummy item is wrapped as a work entry so the entry node widget can edit its values
        // like those of a real item.
        wWorkEntryHolder.setProperty(WorkEntryHolder.PROPERTY_WORKENTRY, new WorkEntry (m_dummyItem));

        /* Build PRM to render input param reference */
        wParams = (EntryNodeWidget)buildWidget(WIDGET_WPARAMS);
        wParams.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, wWorkEntryHolder);
        // The editor is rooted at the master node; _onchange reads the values back from the same
        // dummy item.
        wParams.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE,  m_dummyItem.getMasterNode());
      }
      
      /* Invalidate the whole widget */
      invalidate();
    }
  }
  
  /* async actions */
  protected void _onchange(String asyncPropertyName) throws AustinException {
    /* if it comes from the RUN button */
    if (wRun.computeRelativePath(asyncPropertyName).equals(IActionWidget.PROPERTY_CLICKED)) {
      /* Local Map to host the input params value */
      HashMap hInputParams = new HashMap();
      
      /* Create input param list */
      ArrayList alInputParams = new ArrayList();
      
      /* Add the spec root node */
      alInputParams.add(m_dummyItem.getMasterNode().getEntryNode(m_sSpecName));

      /* Add any subentries for the given specified type */
      for (int i = 0; i < alInputParams.size(); i++) {
        // The list grows while it is walked, so each child appended here is visited in turn; this
        // flattens the whole tree breadth-first with the spec root at index 0.
        alInputParams.addAll(((EntryNode)alInputParams.get(i)).getChildren());
      }
      
      /* Move input params over to hInputParams*/
      for (int i=1; i<alInputParams.size(); ++i) {
        EntryNode entryNode = (EntryNode) alInputParams.get(i);
        // Keys drop the spec name and the separator after it, e.g. a path "MySpec/a/b" gives the
        // key "a/b".
        hInputParams.put(entryNode.getPath().substring(m_sSpecName.length()+1), entryNode.getValue().getValue());
      }
      
      /* Set input params to target param Map*/
      setProperty(PROPERTY_INPUTPARAMS, hInputParams);
      
      /* set done property to reflect completion */
      setProperty(PROPERTY_DONE, ++m_nDone+"");
    }
  }

  /* ======================================================================================================== */
  /* ============================ ================== RENDER ================== ============================ */
  /* ======================================================================================================== */

  /** Actual rendering method */
  protected void _render(Writer out) throws Exception {
    /* If we need to enter any params */
    if (m_bNeedParams) {
      /* Write a table */
      out.write("<table border=0 width=\"100%\">");

          /* Row 1: the input params                   */
          out.write("<tr>");
          out.write("<td style=\"border:1 solid #a4a4a4\">");
          // wParams is set only on the needs-params path, which also sets the flag checked above,
          // so it is never null here.
          wParams.render(out, this);
          out.write("</td>");
          out.write("</tr>");

          /* Row 2: separator and RUN button           */
          out.write("<tr>");
          out.write("<td>");
          out.write("<hr>");
          out.write("<center>");
          wRun.render(out, this);
          out.write("</center>");
          out.write("</td>");
          out.write("</tr>");

      /* terminate the table */
      out.write("</table>");
    }
  }
}
