package common.jspTools;

import common.context.AustinContext;
import common.locale.ResourceList;

/**
 *
 * The pager to display the result breakdown into multiple pages, with the links and buttons
 * that is call a JS function to "jump" to a particular page.
 * <p>
 * The only method the object need to call is <code>toString</code>.
 */
public class BasicResultPager  extends AbstractResultPager
{
	static public final String copyright =
		"Licensed Material - Property of IBM , " +
		"5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";

// ======================== Class Static Variables ============================
   private	static final String cvsHeader =
  	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/BasicResultPager.java#1 $";

	private static final String cvsTagName = "$Name$";
    
 //=============================== Instance Variables ===============================
	private AustinContext ctx;
 //============================================================================

// ------------------------------------------------------------------------------------
//| Name:   BasicResultPager                                                           |
//+------------------------------------------------------------------------------------+
//| Purpose:	Constructor keeping the context used for messages and images          |
//+------------------------------------------------------------------------------------+
   public BasicResultPager(AustinContext ctx,int totalItems,
                            int itemsPerPage,String jsFunctionName,
                            int pageIndex, int pageOffset, String [] extraValues)
   {
      // Populate the pager attributes held by the parent
      super(totalItems,itemsPerPage,jsFunctionName,pageIndex,pageOffset,extraValues);

    	// Load the supplied austin context variable into an intance variable
    	this.ctx = ctx;

  }
// ------------------------------------------------------------------------------------
//| Name:   BasicResultPager                                                           |
//+------------------------------------------------------------------------------------+
//| Purpose:	Constructor without a context: messages and images come from a new     |
//|          context, in the default locale                                            |
//+------------------------------------------------------------------------------------+
  public BasicResultPager(int totalItems, int itemsPerPage,
                       String jsFunctionName, int pageIndex,
                       int pageOffset, String []extraValues)
  {
     super(totalItems,itemsPerPage,jsFunctionName,pageIndex,pageOffset,extraValues);
     this.ctx = new AustinContext();
  }

// **********************************************************************************************************
// Methods used to format the various sections of the Search Pager UI
// ********************************************************************************************************** 

// ------------------------------------------------------------------------------------
//| Name:   formatPageIndex                                                            |
//+------------------------------------------------------------------------------------+
//| Purpose:	This method formats the page index or page number | text UI data       |
//+------------------------------------------------------------------------------------+
//| Returns:   String -> String containing the formatted UI data                       |
//+------------------------------------------------------------------------------------+
//| Parameters:   int                                                                  |
//+------------------------------------------------------------------------------------+
	protected String formatPageIndex(final int pageIndex)
	{

	    // Page indexes are zero-based but shown one-based, so index 0 shows as "1". The current
	    // page is plain bold white text with no link.
	    if ( pageIndex == getCurrentPage() )
		{
			return(
            	      (new StringBuffer())
							.append( "<font color=#FFffFF><b>" )
						 		.append(pageIndex+1)                 // Page Index + 1
							.append( "</b></font>" )
							.append( "&nbsp;" )
                     .toString()
                  );
		}
		else                // All other pages get a JS link
		{
      	// Other pages get a JavaScript link through wrapPageIndexWithJS, labelled with the
      	// one-based number.
      	return(
     		         (new StringBuffer())
							.append("")
      	 		    .append
                     (
				              wrapPageIndexWithJS
                         ( pageIndex, (new StringBuffer())
                                         .append(pageIndex+1)
	           		                .toString()
                         )
                     )
							.append("")
       	       		.append("&nbsp;")
                 .toString()
             );
		}
  	}

//============================================================================
//| wrapPageText
//+----------------------------------------------------------------------------+
//| Provide the page text the link and JS, it's specific to each layout        |
//+----------------------------------------------------------------------------+
//| Parameters:                                                                |
//+----------------------------------------------------------------------------+
//|     final int pageNum     => The page number the link jumps to             |
//|     final String pageText => The current page text.				             |
//
//============================================================================
	protected final String wrapPageText (int pageNum, String pageText)
	{
		StringBuffer buff = new StringBuffer();
		String tempValues = "";

		// Each extra value is added as ", value" with no quoting, so each one must already be a
		// valid JavaScript expression for the onclick call.
		if (null != _extraValues) {
			for (int i=0; i<_extraValues.length; i++) {
				tempValues = tempValues + ", " + _extraValues[i];
			}
		}

		buff.append("<table  width='100%' border='0' cellspacing='0' cellpadding='0' height='20'>");

		buff.append("<tr>\n"+
			"    <td height=1 bgcolor='#d4d4d4'><img src='/images/newlook/spacer.gif' height=1 "+
			"width=1 border=0></td>\n"+
			"    <td width=100% height='1' bgcolor='#d4d4d4'><img "+
			"src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"+
			"  </tr>");

		// The JS function receives the first item offset, not the page number. For example, page 2
		// with 25 items per page passes 50, followed by any extra values.
		buff.append( (new StringBuffer())
			.append("<tr><td  width=1% height=14 bgcolor=#a4a4a4 nowrap valign='middle'><a href='#' onclick='")
			.append(_jsFunctionName)
			.append("(")
			.append(pageNum*_numOfItemsPerPage)
			.append(tempValues)
			.append("); return false;'><b>")
			.append(pageText)
			.append("</b></a>&nbsp;&nbsp;</td><td width=100% height='16' bgcolor='a4a4a4'>&nbsp;</td></tr>")
			.toString());

		// The bottom
		buff.append("<tr>\n" +
			 "    <td height=1 bgcolor=#646464><img src='/images/newlook/spacer.gif' height=1 "+
			 "width=1 border=0></td>\n" +
			 "    <td width=100% height='1' bgcolor='646464'><img src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"
			 + "  </tr>\n"+
			 "  <tr>\n"+
			 "    <td height=1 bgcolor=#000000><img src='/images/newlook/spacer.gif' height=1 "+
			 "width=1 border=0></td>\n"+
			 "    <td width=100% height='1' bgcolor='000000'><img "+
			 "src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"+
			 "  </tr>");
			
		buff.append("</table>");

		return buff.toString();
	} // end wrapPageText

//============================================================================
//| formatPager
//+----------------------------------------------------------------------------+
//| The main method of the pager UI, the parent method calls this method with  |
//| an initialized output buffer.                                              |
//+----------------------------------------------------------------------------+
//| Parameters:                                                                |
//+----------------------------------------------------------------------------+
//|      StringBuffer buffer => The buffer the pager UI is appended to.        |
//+----------------------------------------------------------------------------+
//|  Returns:                                                                  |
//+----------------------------------------------------------------------------+
//|    final String => The buffer content, or "" if there are no pages         |
//=============================================================================
	protected String formatPager(final StringBuffer buffer)
	{
		// Get the current pager attributes

		final int maxPage = getMaxPage();

      // Did we find nothing in this search
		if (maxPage==0)
		{
			// When there are no pages, nothing is drawn and the buffer passed in is left
			// unchanged.
			return "";
		}

		// Load the local pager vars with the required attributes settings
		final int previousPage = getPreviousPage();
		// getPreviousPageSet and getNextPageSet are called but their return values are not used.
		getPreviousPageSet();
		final int nextPage = getNextPage();
		getNextPageSet();
		final int middlePage = getMiddlePage();

		String previousImage = ctx.getImageString(
			ResourceList.COMMON_IMAGE_PAGER_PREVIOUS,
			ctx.getMessage(ResourceList.TABLE_INFO_PREVIOUS_PAGE).toString(),
			-1, 20, "", 0);

		String nextImage = ctx.getImageString(
			ResourceList.COMMON_IMAGE_PAGER_NEXT,
			ctx.getMessage(ResourceList.TABLE_INFO_NEXT_PAGE).toString(),
			-1, 20, "", 0);

      // If we are on the first page or there are no back results
		String first = "";
		String back = "";
		String next = "";
      String end = "";
		String middle = "";
		// A negative previous page means the user is on the first page. The First and back cells
		// are then empty placeholders; they keep rowspan=5 so the table layout stays the same.
		if (previousPage<0) {
			first = "<td rowspan=5></td>";
			back = "<td rowspan=5></td>";
		} else {
         // Format the page link output
			first = "<td height=20 width=31 rowspan=5>" + wrapPageText(0, ctx.getMessage(ResourceList.TABLE_INFO_FIRST_PAGE).toString())+"</td>";
			// Back and next use the image link, while First, Middle and Last use wrapPageText with
			// a message label.
			back = "<td height=20 width=20 rowspan=5>" +  wrapPageIndexWithJS(previousPage,previousImage) + "</td>";
		}

		// A next page past maxPage means the user is on the last page, so next, middle and last
		// are all left blank.
		if (nextPage>maxPage) {
			next = "<td rowspan=5></td>";
		} else {
			next = "<td height=20 width=20 rowspan=5>" + wrapPageIndexWithJS(nextPage, nextImage) + "</td>";
		}

      // Check if we should show middle page option
		if (nextPage > maxPage || maxPage < 2) {
			  middle = "<td rowspan=5></td>";
		} else {
			  middle = "<td height=20 width=45 rowspan=5>" +  wrapPageText(middlePage, ctx.getMessage(ResourceList.TABLE_INFO_MIDDLE_PAGE).toString()) + "</td>";
		} 

      // Are we on the last page
		if (nextPage > maxPage) {
			  end = "<td rowspan=5></td>";
		} else {
			  end = "<td height=20 width=29 rowspan=5>" +  wrapPageText(maxPage, ctx.getMessage(ResourceList.TABLE_INFO_LAST_PAGE).toString()) + "</td>";
		}

		// The first row holds the rowspan=5 navigation cells. Its opening row tag comes from the
		// buffer the caller passes in, and the right end cap closes it.
		buffer.append(first + back);

		// Layout of the middle line
		buffer.append("<td height=1 bgcolor=#a4a4a4><img src='/images/newlook/spacer.gif' width=1 "+
			"height=1 border=0></td>");

		buffer.append(next + middle + end);
		buffer.append("<td height=1 width=100% bgcolor=#a4a4a4><img src='/images/newlook/spacer.gif' width=1 "+
			"height=1 border=0></td>");
		buffer.append("<td rowspan=5><img src='/images/newlook/pager_right_cap.gif' height=20 width=20 "+
			"border=0></td></tr>");

		// 2nd/3rd row, begining area cell 1
		buffer.append("<tr><td height='1' bgcolor='d4d4d4'><img src='/images/newlook/spacer.gif' width='1' "+
			"height='1'></td>");
		buffer.append("<td width=100% height='1' bgcolor='d4d4d4'><img src='/images/newlook/spacer.gif' "+
			"width='1' height='1'></td>");
		buffer.append("</tr>");
		// The page-number links are written into this cell of the third row.
		buffer.append("<tr><td height=16 bgcolor=#a4a4a4 nowrap valign='middle'>&nbsp;");

		// Show the page numbers of this result set
		genPageNumbers(buffer);
		buffer.append("</td>");

		// row 3, ending area cell 1
		buffer.append("<td width=100% height='16' bgcolor='a4a4a4'>&nbsp;</td>");
		buffer.append("</tr>");

		buffer.append("<tr>");
		buffer.append("<td height=1 bgcolor=#646464><img src='/images/newlook/spacer.gif' height=1 "+
			"width=1 border=0></td>");
		buffer.append("<td width=100% height='1' bgcolor='646464'><img src='/images/newlook/spacer.gif' "+
			"width='1' height='1'></td>");
		buffer.append("</tr>");

		// row 5, ending area cell 1
		buffer.append("<tr>");
		buffer.append("<td height=1 bgcolor=#000000><img src='/images/newlook/spacer.gif' height=1 "+
			"width=1 border=0></td>");
		// The last row and the table are left unclosed here; the caller must close them after this
		// method returns.
		buffer.append("<td width=100% height='1' bgcolor='000000'><img src='/images/newlook/spacer.gif' "+
			"width='1' height='1'></td>");
		buffer.append("");

		return buffer.toString();
	}
}
