/*
 * Builds a marketplace drop-down from the marketplace list and leaves out the marketplace whose id
 * is 1. getCurrent fills the option ids and names, then defers to the superclass. doSelect copies
 * the submitted name and id into the MktBean.
 */
package common.selectBeans;

import common.austinBeans.MktBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/** Selects a marketplace.<br>
 *
 */
public class SelectMkt extends DropDownSelectBean{
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectMkt.java#1 $";
    private static final String cvsTagName = "$Name$";

	/**
	 *  Constructor setting internal parameters.
	 *
	 * @param ctx This is the AustinContext variable.
	 * @param b the marketplace bean that receives the selection.
	 * @see common.context.AustinParams
	 * @see common.selectBeans.AbstractSelectBean
	 */
	public SelectMkt(AustinContext ctx, MktBean b) {
		super(ctx, b);
		// The prefix is set after super(...), so it is not yet in place while the superclass
		// constructor runs.
		super.prefix = "marketplace";
	}

	/** Prints the html for the select box using the marketplaces already in the database.<br>
	 * The marketplace with id 1 is left out.<br>
	 * 
	 */
	public StringBuffer getCurrent(HttpServletRequest req)
					   		throws AustinException {
		// doSelect reads the parameters "sel_mkt_name" and "sel_mkt_id", so they must match these
		// field names.
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
				new String[] {"sel_mkt_name", "sel_mkt_id" });
				
        fmEdit = null;
        fmView = null;
        fmNew = null;
		
		viewOnly = false;
		
	    String marketplace_array[][] = null;
	    
	    // Each row holds the marketplace id in column 0 and its name in column 1; the id must
	    // parse as an int below.
	    marketplace_array = QueryExec.mktList(ctx);
	    
	    int iMktCount = marketplace_array.length;
		// Both flags stay false, so no blank entry is added and the id-1 marketplace is always
		// skipped.
		boolean foundMkt = false;
		boolean allElement = false;
		
        // With both flags false the size is iMktCount - 1, which leaves out exactly one row; the
        // id-1 marketplace is expected to appear exactly once.
        String[] sels = new String[iMktCount + ((allElement==true)?1:0)-((foundMkt==true)?0:1)];
        String[] txts = new String[iMktCount + ((allElement==true)?1:0)-((foundMkt==true)?0:1)];

		// Index of the next free slot, advanced only when an entry is written.
		int selected = 0;
		
        if(allElement==true) {
            sels[selected] = "-1";
            txts[selected++] = "";
        }
                            
        String token = "";
                                                
        for (int iMkt = 0; iMkt < iMktCount; iMkt++) {
        	  // For rows with ids 1, 2 and 3, only 2 and 3 are copied, giving sels {"2","3"} with
        	  // their names in txts.
        	  if ((foundMkt==true) || !(Integer.parseInt(marketplace_array[iMkt][0])==1)) {
    			  sels[selected] = marketplace_array[iMkt][0];
				  txts[selected++] = marketplace_array[iMkt][1]; 
		      }
		}
        selectTxts = txts;
	    selectValues = sels;
	    return super.getCurrent(req);
	}

	/**
	 * @see common.selectBeans.AbstractSelectBean#doSelect(javax.servlet.http.HttpServletRequest)
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		
		String mktName = StringUtils.checkString(req.getParameter("sel_mkt_name"), "");
        // A missing parameter becomes ""; the name and id are stored independently, without
        // checking that they match.
        String mktId = StringUtils.checkString(req.getParameter("sel_mkt_id"), "");
        ((MktBean)bean).setName(mktName);
        ((MktBean)bean).setId(mktId);
	}

}
