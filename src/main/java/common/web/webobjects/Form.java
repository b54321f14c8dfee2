package common.web.webobjects;

import common.context.AustinContext;
import common.web.webobjects.controls.CtrlGroup;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.validators.IInputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** Manages an HTML form.
 */
public class Form {
   static public final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/Form.java#1 $";
   private static final String cvsTagName = "$Name:  $";
   private String _name;
   /**
    * Holds one entry per name: a single control, or a CtrlGroup once a second control with the
    * same name is added.
    */
   private Map _nameToCtrlMap = new HashMap();
   /**
    * Keeps every added control in insertion order, plus any CtrlGroup created for a repeated name,
    * which fixes the order of hidden fields and validation code.
    */
   private List _ctrls = new ArrayList();
   private List _formValidators = new ArrayList();
   private AustinContext _ctx;
   private int autoname = 0;

   /** Creates a new Form
    * @param name The name of the form
    */
   public Form(AustinContext ctx,String name) {
      _ctx = ctx;
      this._name = name;
   }

   /**
    * Controls must be registered before populating, because population walks only the registered
    * names.
    */
   public Form (AustinContext ctx, HttpServletRequest req, String name, InputCtrl[] ctrls){
      this(ctx,name);
      registerCtrls(ctrls);
      populateCtrls(req);
   }

   /** Returns the name of the form
    * @return the name of the form
    */
   public String getName() {
      return _name;
   }

   /** Sets the name of the form
    * @param name the name of the form
    */
   public void setName(String name) {
      this._name = name;
   }

   /** Add a form validator to this form.
    * @param fval The validator to add.
    */
   public void addFormValidator(IFormValidator fval) {
      _formValidators.add(fval);
   }

   /** Returns all the hidden fields.
    * @return a string representing all the hidden fields.
    */
   public String getHidden() {
      StringBuffer result = new StringBuffer();
      for(int i=0; i<_ctrls.size(); i++) {
         result.append(((InputCtrl)_ctrls.get(i)).getHidden());
      }
      return result.toString();
   }

   /** Returns a call to the JS validation function (renders it)
    * @return a call to the JS validation function
    */
   public String getJSCheckFunction() {
      return ("check_"+getName() + "()");
   }

   /** Renders a JS function that checks the controls for correctness.
    * @return the JS code necessary.
    */
   public String getJSValidationCode() {
      StringBuffer result = new StringBuffer();
      // The generated function is named after the form, so two forms with the same name on one
      // page would clash.
      result.append("function check_"+getName()+"(){\n"+
            "  var res = \"\";\n"+
      "  var errStr = \"\";\n");
      for(Iterator i = _ctrls.iterator(); i.hasNext();) {
         InputCtrl cur = (InputCtrl)i.next();
         IInputValidator curval = cur.getCtrlValidator();
         if( curval != null) {
            result.append("  res = "); curval.render(result);
            result.append(";\n");
            result.append("  if(res != \"\") errStr += res + \"\\n\";\n");
         }
      }
      // Form-level checks run after all control checks, so their messages come last in the error
      // text.
      for(Iterator i = _formValidators.iterator(); i.hasNext();) {
         IFormValidator curval = (IFormValidator)i.next();
         if(curval != null) {
            result.append("  res = ");
            curval.render(result);
            result.append(";\n");
            result.append("  if(res != \"\") errStr += res + \"\\n\";\n");
         }
      }
      result.append("  if(errStr == \"\") return true;\n"+
            "  showFormError(errStr);\n"+
            "  return false;\n}\n");
      return result.toString();
   }

   /** Adds an InputCtrl to the form.  If the name of the control is null, one is generated
    * based on the number of InputControls already registered with the form.
    * @param ctrl The control to be added
    */
   public void addCtrl(InputCtrl ctrl) {
      if(ctrl != null) {
         ctrl.setForm(this);
         if(ctrl.getName() == null)
            ctrl.setName(this.genNextCtrlName());
         _ctrls.add(ctrl);
         Object cur = _nameToCtrlMap.get(ctrl.getName());
         if(cur != null) {
            CtrlGroup grp;
            if(cur instanceof CtrlGroup) {
               grp = (CtrlGroup)cur;
            } else {
               grp = new CtrlGroup(_ctx, (InputCtrl)cur);
               grp.setForm(this);
               _ctrls.add(grp);
               _nameToCtrlMap.put(ctrl.getName(), grp);
            }
            grp.addCtrl(ctrl);
         } else
            _nameToCtrlMap.put(ctrl.getName(),ctrl);
      }
   }

   public List getCtrls() {
      return _ctrls;
   }

   /** Returns the control with a name or null if none has that name.
    * @param name The name of the control to retreive.
    * @return The control registered with that name or null if it couldnt find it.
    */
   public InputCtrl getCtrl(String name) {
      return (InputCtrl)_nameToCtrlMap.get(name);
   }


   /** Populates the controls registered with this form with data from the request.
    * @param req The request to populate data from.  The parameters of this request are taken
    * to be names of controls.
    */
   public void populateCtrls(HttpServletRequest req) {
      // Each control reads only the parameter names it declares; parameters absent from the
      // request leave the control untouched.
      for(Iterator i = _nameToCtrlMap.keySet().iterator(); i.hasNext();) {
         String curName = (String)i.next();
         InputCtrl ctrl = (InputCtrl)_nameToCtrlMap.get(curName);
         if(ctrl == null) continue;
         String[] paramNames = ctrl.getParameterNames();
         for(int k=0; k<paramNames.length; k++) {
            String curParamName = paramNames[k];
            String[] vals = req.getParameterValues(curParamName);
            // Falls back to getParameter so a single value still reaches init as a one-element
            // array.
            if(vals == null) {
               String val = req.getParameter(curParamName);
               if(val != null) {
                  vals = new String[1]; vals[0] = val;
               }
            }
            if(vals != null) {
               ctrl.init(curParamName, vals);
            }
         }
      }
   }

   /** Just a convenience function, calls addCtrl on all the ctrls passed
    * @param ctrls an array of InputCtrls (maybe nulls and they'll be ignored).
    */
   public void addCtrls(Object[][] ctrls) {
      // Null rows and non-control cells are skipped, so the array may be ragged or mixed.
      for (int row = 0; row < ctrls.length; row++) {
    	  if(ctrls[row] != null) 
    		  for(int col = 0 ; col < ctrls[row].length ; col++) {
    			  Object obj = ctrls[row][col] ;
    			  if ( obj instanceof InputCtrl )
    				  addCtrl((InputCtrl)ctrls[row][col]);
    		  }
      }
   }

   /** Registers an array of InputControls
    * @param ctrls The array of InputControls to be register (can contain nulls and they'll be ignored).
    */
   public void registerCtrls(InputCtrl[] ctrls) {
      for(int i=0; i<ctrls.length; i++)
         if(ctrls[i] != null)
            addCtrl(ctrls[i]);
   }

   /** The component that auto-generates control names uses this to generate the names.
    * @return The name of the current control.
    */
   public String genNextCtrlName() {     
      int cur = autoname++;
      return Integer.toString(cur);
   }

}
