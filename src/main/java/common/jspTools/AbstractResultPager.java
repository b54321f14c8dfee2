/*
 * Computes page numbers for a paged result list and renders them as an HTML pager bar whose links
 * call a named JavaScript function. Construction fixes the state: the zero-based index of the
 * current first item, the total item count, the items per page and how many page links to show.
 * Every page method derives its value from these fields on each call. Subclasses supply
 * formatPageIndex and formatPager, and render wraps whatever formatPager appends in a one-row
 * table, while genPageNumbers picks the window of pages and formats each one.
 */
package common.jspTools;

/**
 * This is the base class of all result pagers.
 *
 */

public abstract class AbstractResultPager
{
    public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /** CVS version information
     */
    
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/AbstractResultPager.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * The maximum number of pages to display.  
     */
    
    public static final int NUM_OF_PAGES_TO_DISPLAY = 20;
    public static final int NUM_ITEMS_PER_PAGE = 20;
    
    /**
     * The number of page indices to draw in the rendering
     */
    
    protected int _numOfPagesToDisplay = NUM_OF_PAGES_TO_DISPLAY;
    protected int _numOfItemsPerPage = NUM_ITEMS_PER_PAGE;
    
    protected int _currentResultIndex = 0;
    protected int _itemCnt = 0;
    protected String _jsFunctionName;
    protected String _extraValues[];
    

    /**
     * currentResultIndex is an item index, not a page number; numOfItemsPerPage must be nonzero
     * because every page method divides by it.
     */
    public AbstractResultPager(int numOfPagesToDisplay, int numOfItemsPerPage, String jsFunctionName, int currentResultIndex, int totalItemCount, String []extraJsFunctionArguments)
    {
        this._numOfPagesToDisplay = numOfPagesToDisplay;
        this._numOfItemsPerPage = numOfItemsPerPage;
        this._jsFunctionName = jsFunctionName;
        this._currentResultIndex = currentResultIndex;
        this._itemCnt = totalItemCount;
        this._extraValues = extraJsFunctionArguments;
    }

    /**
     * @return maximum page index.
     */
    
    protected final int getMaxPage()
    {
        // Gives the zero-based last page: 41 items at 20 per page gives 40/20 = 2, and zero items
        // gives -1/20, which truncates to 0.
        return (_itemCnt-1) / _numOfItemsPerPage;
    }
    
    /**
     * @return the current page
     */
    
    protected final int getCurrentPage()
    {
        // For example, item index 45 at 20 per page lies on page 2.
        return _currentResultIndex / _numOfItemsPerPage;
    }
    
    protected final int getMiddlePage()
    {
        return getMaxPage() / 2;
    }
    
    protected final int getFirstPageDisplayNumber(int currentDisplayIndex)
    {
        int currentPage = getCurrentPage();
        int maxPage = getMaxPage();
        // Centres the window on the current page, then clamps it: with 20 links and max page 49,
        // current page 25 starts at 15, while page 45 starts at 35, overruns, and is pulled back
        // to 50 - 20 = 30.
        int pageNo = currentPage - _numOfPagesToDisplay/2;

        if( pageNo < 0 )
        {
            pageNo = 0;
        }
        
        if( (pageNo + _numOfPagesToDisplay) > maxPage )
        {
            pageNo = (1 + maxPage) - _numOfPagesToDisplay;
        }

        // This second clamp handles fewer pages than links: max page 5 gives 6 - 20 = -14, which
        // is reset to 0.
        if( pageNo  < 0 )
        {
            pageNo = 0;
        }

    	return pageNo;
    }

    
    /**
     * Functional `macro' to wrap the pages with  JavaScript functions for navigation
     */
    
    protected final String wrapPageIndexWithJS( int pageIndex, String displayString )
    {
        String javaScriptArgumentString = "";
        
        if( null != _extraValues )
        {
            for( int n = 0; n < _extraValues.length; n++ )
            {
                // Extra values are appended verbatim, so each one must already be a valid
                // JavaScript literal.
                javaScriptArgumentString += ", " + _extraValues[n];
            }
        }
    	// The function receives the page's first item index: page 3 at 20 per page with extras
    	// {"'x'"} yields fn(60, 'x'), and returning false keeps the '#' link from navigating.
    	String javascript = "<a href='#' onclick='" + _jsFunctionName + "(" + 
    	            pageIndex * _numOfItemsPerPage + javaScriptArgumentString + ")" + 
    	            "; return false;'><b>" + displayString + "</b></a>";
    	return javascript;
    }
    
    protected final int getPreviousPage()
    {
        return getCurrentPage() - 1;
    }
    
    protected final int getPreviousPageSet()
    {
        // Steps back by the class constant rather than the per-instance link count, stopping at
        // page 0.
        if (getCurrentPage() - NUM_OF_PAGES_TO_DISPLAY >= 0)
            return getCurrentPage() - NUM_OF_PAGES_TO_DISPLAY;
        else
            return 0;
    }
    
    protected final int getNextPage()
    {
        return getCurrentPage() + 1;
    }
    
    protected final int getNextPageSet()
    {
        int maxPage = getMaxPage();
        // Steps forward by the class constant and caps the result at the last page.
        if (getCurrentPage() + NUM_OF_PAGES_TO_DISPLAY <= maxPage)
            return getCurrentPage() + NUM_OF_PAGES_TO_DISPLAY;
        else
            return maxPage;
    }
    
    protected final void genPageNumbers(StringBuffer sb)
    {
        int firstPageNumber = getFirstPageDisplayNumber(this._currentResultIndex);
        
        int currentPage = getCurrentPage();
        int maxPage = getMaxPage();

        // Stops at whichever comes first, the last page or the configured number of links; a space
        // follows each entry.
        for (int idx = firstPageNumber; 
                (idx <= maxPage) && (idx < firstPageNumber+_numOfPagesToDisplay); 
                idx ++ )
        {
            sb.append(formatPageIndex(idx) + " " );
        }
    }

    /**
     * To be defined by derived classes, the page index formatter
     */
    
    abstract protected String formatPageIndex( int pageIndex);

    abstract protected String formatPager( StringBuffer sb );
    
    /**
     * Renders the entire pager display
     */    
    
    public final String render()
    {
        StringBuffer paging = new StringBuffer();
        
        paging.append( "<table width='100%' border='0' cellspacing='0' cellpadding='0' height='20'>" );
        paging.append( "<tr>" );
        paging.append( "<td rowspan='5'><img src='/images/newlook/pager_left_cap.gif' height=20 width=20 border=0></td>" );
        paging.append("");

        // Subclasses must append their cells to the passed buffer, because render does not use the
        // String that formatPager returns.
        formatPager(paging);
        
        paging.append("");
        paging.append( "</tr>" );
        paging.append( "</table>" );
        
        return paging.toString();
    }

}
