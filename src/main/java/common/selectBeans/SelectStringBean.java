package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * a text class which displays a text field for editing a string
 * bean.
 *
 */
public class SelectStringBean extends SelectTextFieldBean {
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectStringBean.java#1 $";

	private static final String cvsTagName =
		"$Name$";

	/**
	 * The base class is given the name "string" plus the bean type with spaces removed, e.g. type
	 * "Short Text" gives "stringShortText".
	 */
	public SelectStringBean(AustinContext actx, StringBean strBean, String initialVal) {
	    super( actx, strBean, 
	               "string"+StringUtils.removeSpaces(strBean.getType()) , initialVal );
	}
	public SelectStringBean(AustinContext actx, StringBean strBean, String initialVal, String disp) {
	    super( actx, strBean, 
	               "string"+StringUtils.removeSpaces(strBean.getType()) , initialVal, disp );
	}
	
	/**
	 * Get what the user choose.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> HTTP request object which has the selections yet to be parsed.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public void doSelect(HttpServletRequest req)
			throws common.error.AustinException {
		// The base doSelect runs first. The field value then overwrites the StringBean's name, and
		// a missing parameter sets it to "".
		super.doSelect(req);
		setRequest(req);
		String strVal = StringUtils.checkString(
			req.getParameter(this.elementName), "");
		((StringBean)bean).setName(strVal);
	}
	
	
	public void setInitialValue(String s) { this.initialValue=s; }
	
}
