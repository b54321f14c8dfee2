package common.selectBeans;

import common.austinBeans.LookupTableBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The SelectLookupTableName selects the name of the lookup table.
 */
public class SelectLookupTableName extends SelectTextFieldBean {
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectLookupTableName.java#1 $";
    private static final String cvsTagName = "$Name$";

	
	/**
	 *  Constructor for SelectLookupTableName with an extra argument
	 *  passed on to the superclass.
	 *
	 * @see common.selectBeans.SelectTextFieldBean
	 */
    public SelectLookupTableName(AustinContext ctx, LookupTableBean b, String e) {
        // Both constructors hand the superclass the same character list, also used by SelectName.
        // In this Java literal, "\\\\" yields two backslash characters.
        super(ctx, b, "lookup_table_name", "[]{}:\\\\/\"'#@<>,*|", e);
    }

    public SelectLookupTableName(AustinContext ctx, LookupTableBean b) {
        super(ctx, b, "lookup_table_name", "[]{}:\\\\/\"'#@<>,*|");
    }

    /**
     *  Produces the HTML String that is the interface for entering
     *  the lookup table name by a user.
     *
     * @param  request
     *                This is the servlet request.
     * @return StringBuffer representing the HTML identifier interface.
     */
    public StringBuffer getCurrent(HttpServletRequest request) throws
            AustinException {

        // The field always starts empty; the bean's current name is not prefilled here.
        initialValue = "";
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
        // The superclass handles the request first. The name is then read under elementName, with
        // an empty-string fallback. The same value is stored on the bean and echoed back as the
        // element value.
        setRequest(request);
        
        String ctgname = request.getParameter(elementName);

        ctgname = StringUtils.checkString(ctgname, "");
        ((LookupTableBean) bean).setName(ctgname);
        setElementValue(ctgname);
    }
}
