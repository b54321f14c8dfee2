package common.util;

import common.context.AustinContext;
import common.jspTools.TableBean;
import common.locale.MessageBundle;

/**
 * Utility class to display a legend for obj types, etc...
 *
 */
public class Legend {
	
    public static final java.lang.String copyright =
        "Licensed Material - Property of Examplesoft , 5724-I68. "+
        "(C) Copyright Examplesoft Ltd. 2000, 2004 - "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication "+
        "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/Legend.java#1 $";

	private static final String cvsTagName =
		"$Name:  $";

    private AustinContext ctx;
    
	String[] aTxt;
	MessageBundle.Image[] aImg;
	int iNbImgsPerLine;
	int iSubMenu;
	
	/**
	 * Legend in html table that can be displayed
	 * @param ctx		context
	 * @param aTxt		list of strings to display
	 * @param aImg		list of images to display to the left of the strings
	 * @param iNbImgsPerLine		nb of images to display per line
	 * @param iSubMenu			style for the html table containing the text.
	 */
	public Legend(AustinContext ctx, String[] aTxt,
			MessageBundle.Image[] aImg, int iNbImgsPerLine, int iSubMenu) {
            this.ctx = ctx;
	    this.aTxt = aTxt;
		this.aImg = aImg;
		this.iNbImgsPerLine = iNbImgsPerLine;
		this.iSubMenu = iSubMenu;
	}
	
	/**
	 * Every cell starts as an empty string rather than null, so a partly filled last row has no
	 * null cells.
	 */
	private String[] createEmptyRow() {
		String[] a = new String[iNbImgsPerLine];
		for (int i=0; i<iNbImgsPerLine; i++)
			a[i] = "";
		return a;
	}
	
	/**
	 * Lays out the entries iNbImgsPerLine per row, and aImg must be at least as long as aTxt. For
	 * example, 5 entries at 2 per line give rows of 2, 2 and 1, plus one empty cell.
	 */
	public String toString() {
		int i=0;
		int col = 0;
		TableBean tb = new TableBean(null, ctx, iSubMenu, "", 2, null, null, "" );
		String row[] = createEmptyRow();
		for (i=0; i < aTxt.length; i++) {
			/* for each object type */
			String htmlimg = "<table border=0 cellpadding=0 cellspacing=0>"+
				"<tr><td>"+aImg[i].toString()+"</td>"+
				"<td>&nbsp;</td>"+/*padding between icon and text*/
				"<td>"+aTxt[i]+"</td>"+
			"</tr></table>";
			row[col++] = htmlimg;
			// iNbImgsPerLine must be positive. With 0, the row array is empty and the first store
			// throws ArrayIndexOutOfBoundsException.
			if (iNbImgsPerLine == col) {
				col = 0;
				tb.addRow(row);
				/* create a new line */
				row = createEmptyRow();
			}
		}
		if (0 != col) /*don't add emtpy rows*/
			tb.addRow(row);
		
		/* HTML table with legend */
		return tb.displayTable();
	}
	
    public static void main(String s[]) {
    }
};
