package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The SelectName selects the name of a string bean.
 */
public class SelectName extends SelectTextFieldBean {
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectName.java#1 $";
    private static final String cvsTagName = "$Name$";
    private String m_prefix;

	
	/**
	 *  Constructor for SelectName; the bean's type, without spaces,
	 *  names the input element.
	 *
	 * @see common.selectBeans.SelectTextFieldBean
	 */
    public SelectName(AustinContext ctx, StringBean b) throws AustinException {
        // The element name is the bean's type with spaces removed. b.getType() is called before
        // the superclass runs, so b must be non-null.
        super(ctx, b, StringUtils.removeSpaces(b.getType()), "[]{}:\\\\/\"'#@<>,*|");
    }


    /**
     *  Produces the HTML String that is the interface for entering
     *  the name by a user.
     *
     * @param  request
     *                This is the servlet request.
     * @return StringBuffer representing the HTML identifier interface.
     */
    public StringBuffer getCurrent(HttpServletRequest request) throws
            AustinException {
        
        // The field is prefilled with the bean's current name, or empty when it has none.
        initialValue = StringUtils.checkString(bean.getName(), "");
        return super.getCurrent(request);
    }

    /**
     *
     * @see common.selectBeans.SelectTextFieldBean#doSelect
     * @see common.gui.EditServletBase
     *
     * @param  request
     *                This is the servlet request
     */
    public void doSelect(HttpServletRequest request) throws AustinException {
        super.doSelect(request);
        setRequest(request);
        
        // The name is read under elementName after the superclass has handled the request. The
        // same value is stored on the bean and echoed back as the element value.
        String ctgname = request.getParameter(elementName);

        ctgname = StringUtils.checkString(ctgname, "");
        ((StringBean) bean).setName(ctgname);
        setElementValue(ctgname);
    }
}
