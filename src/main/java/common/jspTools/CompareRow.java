package common.jspTools;

import common.util.StringUtils;

import java.util.Comparator;

/**
 * Orders TableRow objects first by header number, then by a chosen column compared
 * case-insensitively. An order of 0 sorts ascending; any other value sorts descending.
 */
class CompareRow implements Comparator
{
	int order;
	int sortColumn;

	public CompareRow(int order, int sortColumn)
	{
		this.order=order;
		this.sortColumn=sortColumn;
	}

	public boolean equals(Object o1, Object o2)
	{
		return (this.compare(o1, o2) == 0);
	}

	public int compare(Object o1, Object o2)
	{
		TableRow row1 = (TableRow)o1;
		TableRow row2 = (TableRow)o2;

		// if there is a custom group order
        int orderIndex1 = row1.getHeaderNum();
        int orderIndex2 = row2.getHeaderNum();

        if ( orderIndex1 != orderIndex2 )
        {
            // Plain subtraction can overflow when the header numbers are far apart, which would
            // flip the sign of the result.
            return orderIndex1-orderIndex2;
        }

        String col1 = "";
        String col2 = "";
		if (order == 0)
        {
            col1 = row1.getColumns()[sortColumn].toLowerCase();
            col2 = row2.getColumns()[sortColumn].toLowerCase();
		}
		else
        {
            col1 = row2.getColumns()[sortColumn].toLowerCase();
            col2 = row1.getColumns()[sortColumn].toLowerCase();
		}

        //need to strip href
		if ( col1.indexOf("href") != -1 )
		{
			col1 = StringUtils.removeHTML(col1);
		}
		if ( col2.indexOf("href") != -1 )
		{
			col2 = StringUtils.removeHTML(col2);
		}

		if ( col1.equals(col2) ) //& if they are both equal
		{
			// Equal cells return 0, so compare(a, b) and compare(b, a) agree
			// and equals above reports equal rows.
			return 0; //return this as neither row is greater (the stable sort keeps their order)
		}
		return col1.compareTo(col2) ;
	}
}
