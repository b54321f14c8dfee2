package common.selectBeans;

import common.austinBeans.SyndicationTypeBean;
import common.context.AustinContext;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * a dropdown select bean for choosing the syndication type of a syndication type bean
 *
 */
public class SelectSyndicationType extends DropDownSelectBean {
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSyndicationType.java#1 $";
	private static final String cvsTagName =
		"$Name$";


	/**
	 * Constructor for the use of a dropdown selection.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>smBean</b> bean holding the syndication type.
	 * </ul>
	 */
     public SelectSyndicationType(AustinContext actx, SyndicationTypeBean smBean) throws AustinException {
        super(actx, smBean);
        // Set after super() so it replaces whatever prefix the base constructor left.
        prefix = "syndication_type";
    }
	public SelectSyndicationType(AustinContext actx, SyndicationTypeBean smBean, String initialVal) throws AustinException {
        super(actx, smBean, initialVal);
        prefix = "syndication_type";
    }
    public SyndicationTypeBean getBean() { return (SyndicationTypeBean)bean; }
	/**
	 * Get what the user choose or ask the user for the choice.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> request which contains URL parameter of this bean
	 * @return <b>html</b> html sequence specific to this bean.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		// The initial value is the localized display text of the current type, not its db name.
		// checkString turns a null text into "".
		initialValue = StringUtils.checkString( getBean().getSyndicationType().toString(ctx) ,"");
        // Sorting is off so selectTxts and selectValues stay paired by index: the text at position
        // i belongs to db name i.
        sort=false;
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                                        new String[] {
                                            "" ,
                                            "sel_syndication_type"
                                        });
        // don't need the following
        fmEdit = null;
        fmView = null;
        fmNew = null;
        viewOnly = false;
        // Texts and db names come from the same enum, so both arrays have the same length and
        // order.
        selectTxts = SyndicationTypeEnum.getStrValues(ctx);
        selectValues = SyndicationTypeEnum.getDbNames();
		return( super.getCurrent(req) );
	}

	/**
	 * Get what the user choose.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> HTTP request object which has the selections yet to be parsed.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		
        // The submitted value is a db name under the parameter named by getSelectBeanString(). A
        // missing parameter is looked up as "".
        SyndicationTypeEnum syType = SyndicationTypeEnum.getEnumFromDbName( 
                common.util.StringUtils.checkString( 
	                req.getParameter( getSelectBeanString() ) ,""));
        getBean().setSyndicationType(syType);
        // The localized name is stored next to the enum so the bean's display name matches the
        // chosen type.
        getBean().setSyndicationName(syType.toString(ctx));
	}
}
