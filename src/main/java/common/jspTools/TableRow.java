/*
 * Carries one display row's cells, arguments, extra markup and collapse settings for a table
 * renderer, and builds the clickable header cell for a collapsible row. All values come from the
 * constructors and are read back through getters. Only showAllColumns can change after
 * construction.
 */
package common.jspTools;

import common.context.AustinContext;
import common.locale.ResourceList;

/**
 * Contains data for a row that will be displayed in the table 
 *
 */
class TableRow 
{
    // body columns
    String extra_data_before;
    String extra_data_after;
    String[] columns;
    String args[];
    String[] columnsExtraData;
    int headerNum;
    boolean bCollapsible;
    String collapsibleRowTitle;
	AustinContext ctx;
	
	boolean showAllColumns;


    public TableRow (AustinContext ctx, String[] columns,
                     String[] args,
                     int headerNum,
                     String extra_data_before, String extra_data_after )
    {
        // Rows made this way have no per-column extra data, are not collapsible and have an empty
        // collapsible title.
        this( ctx, columns, args, null, headerNum, extra_data_before, extra_data_after, false, "" );	
    }

    public TableRow (AustinContext ctx, String[] columns,
                     String[] args, 
                     String[] columnsExtraData,
                     int headerNum,
                     String extra_data_before, String extra_data_after,
                     boolean bCollapsible,
                     String collapsibleRowTitle )
    {
        this.columns = columns;        
        this.args = args;
        this.columnsExtraData = columnsExtraData;
        this.headerNum = headerNum;
        this.extra_data_before = extra_data_before;
        this.extra_data_after = extra_data_after;
        this.bCollapsible = bCollapsible;
        this.collapsibleRowTitle = collapsibleRowTitle;
        // showAllColumns always starts false whichever constructor is used. setShowAllColumns is
        // the only way to change it.
        this.showAllColumns = false;
        this.ctx = ctx;
    }

    public int getHeaderNum()	{ return headerNum; }

    public String[] getColumns(){ return columns; }

    public String[] getArgs(){ return args; }

	public String[] getColumnsExtraData()	{ return columnsExtraData;	}
    
    public String getExtraDataBefore(){ return extra_data_before; }

    public String getExtraDataAfter(){ return extra_data_after; }

    public boolean getCollapsible(){ return bCollapsible; }

    public String getCollapsibleTitle(){ return collapsibleRowTitle; }

    public String getCollapsibleRow( int nCollumns, String hideMessage, int rowIndex )
    {
        StringBuffer sb = new StringBuffer();
		// The emitted script defines getLabelMsg to return hideMessage verbatim inside a
		// double-quoted JavaScript string, so the click handler can pass it on.
		sb.append("<script>\n" );
		sb.append("  function getLabelMsg(){\n   return \"");
        sb.append(hideMessage).append("\";\n");
		sb.append(" }\n");
		sb.append("</script>\n");

        sb.append( "" );
        // The cell spans nCollumns columns, and its onClick calls toggleNextTableRow with the cell
        // itself, the label and rowIndex. For example, nCollumns 4 and rowIndex 2 yield
        // colspan='4' and toggleNextTableRow(this, getLabelMsg(), 2).
        sb.append( "<td colspan='" + nCollumns + "' style='cursor:hand;"
				   + " font-size:8pt"
				   + "; color:#000000"
				   + "; font-weight:bold;'"
				   + " align='left'"
				   + " onClick=\"toggleNextTableRow(this, getLabelMsg(), " + rowIndex + ");\">"
			       + "<font face='webdings'>"
				   + "6</font>");
        // The visible text is the GENERAL_JAVASCRIPT_SHOW message with hideMessage as its
        // argument, placed after the glyph.
        sb.append(ctx.getMessage( ResourceList.GENERAL_JAVASCRIPT_SHOW, new String[] { hideMessage }).toString() );
        sb.append( "</td>" );

        return sb.toString();
    }

  	public boolean getShowAllColumns() { return showAllColumns; }
    public void setShowAllColumns( boolean b ) { showAllColumns = b; } 
};
