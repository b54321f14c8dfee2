package common.selectBeans;

import common.austinBeans.BooleanBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 *  Select yes or no, true or false
 **/
public class SelectYesNo extends SelectRadioBean {
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " 
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " 
      + "Contract with IBM Corp." ;

    /**
     *  Stores the version for CVS.
     */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectYesNo.java#1 $";

    private static final String cvsTagName = "$Name$";
    
	/** Constructor.
	 *  @see SelectRadioBean.SelectRadioBean
	 **/
	public SelectYesNo(AustinContext ctx, BooleanBean bean, String elementName) {
		// The base class is set up first so that setTextValueMap below replaces its option map.
		super(ctx , bean, elementName);
		// set texts for Yes, No
		HashMap textValue = new HashMap();

		String txtYesOption = ctx.getMessage(ResourceList.SELECTBEANS_INFO_YES, null);

		String txtNoOption = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO, null);
		
		// The map goes from shown text to value, so each option posts "true" or "false" whatever
		// the locale; if both texts were equal, the second entry would replace the first.
		textValue.put(txtYesOption, Boolean.TRUE.toString());
		textValue.put(txtNoOption,  Boolean.FALSE.toString());
		super.setTextValueMap(textValue);
	}
	/** Constructor with the name yesno.
	 *  @see common.selectBeans.SelectRadioBean.SelectRadioBean 
	 *          (AustinContext, IBean)
	 **/
	public SelectYesNo(AustinContext ctx, BooleanBean bean) {
		this(ctx ,  bean,  "yesno");
	}
	
	/** doSelect. 
	 *  performs the base class select
	 *  and
	 *  sets the given bean to the selected yes/no value
	 *  @see common.selectBeans.SelectRadioBean.doSelect
	 **/
	public void doSelect(HttpServletRequest req)  throws AustinException {
	// perform default and superclass selection
		super.doSelect(req);
		// The request is stored after the base class select has already run with it.
		setRequest(req);
		// get value
		String yes = StringUtils.checkString(req.getParameter(elementName), "");
		// set bean value
		((BooleanBean)bean).setName(yes);
	}
}
