/*
 * Lists script documents that match name, user and type criteria in a paged table with one
 * clickable link per script. Criteria changes set both m_bBuildQuery and m_bRunQuery, so the SQL
 * and the total count are rebuilt. Ordering and window-size changes only rerun the query and reset
 * the window. A window change only reruns the query. Rendering runs the query lazily while
 * m_bRunQuery is set, then builds a fresh link widget per row. Clicking a link reaches _onchange,
 * which copies that link's path into the selected-path property.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.MultiPagerWidget;
import com.ibm.ccd.rendering.widgets.PostbackWidget;

import common.db.IQuery;
import common.db.String2DProcessor;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.AustinException;
import common.interpreter.util.ScriptManager;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class ScriptsListWidget extends AbstractWidget
{
	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. " +
		"(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected static Logger logger= Logger.getLogger( ScriptsListWidget.class.getName() );

	public static final IPropertyName PROPERTY_SELECTED_PATH = new PropertyName( "selectedPath" );
	public static final IPropertyName PROPERTY_CRITERIA_NAME = new PropertyName( "criteriaName" );
	public static final IPropertyName PROPERTY_CRITERIA_USER = new PropertyName( "criteriaUser" );
	public static final IPropertyName PROPERTY_CRITERIA_TYPE = new PropertyName( "criteriaType" );
	public static final IPropertyName PROPERTY_ORDER_BY = new PropertyName( "orderBy" );
	public static final IPropertyName PROPERTY_ORDER_BY_DIRECTION = new PropertyName( "orderByDirection" );
	public static final IPropertyName PROPERTY_WINDOW = new PropertyName( "window" );
	public static final IPropertyName PROPERTY_WINDOW_SIZE = new PropertyName( "windowSize" );
	public static final IPropertyName PROPERTY_LISTSIZE = new PropertyName( "listSize" );

	public static final int ORDER_BY_PATH = 0;
	public static final int ORDER_BY_DATE = 1;
	public static final int ORDER_BY_USER = 2;

	public static final IWidgetName WIDGET_WPAGER = new WidgetName( "wPager", "PAG", "rendering/MultiPagerWidget" );
	public static final IWidgetName WIDGET_WLINK = new WidgetName( "wLink", "LNK", "rendering/PostbackWidget" );

	/**
	 * Rows of path, last-modified timestamp and last-modified user for the current window only.
	 * m_cResults holds the total count over all pages.
	 */
	protected String[][] m_aasResults = null; 
	protected MultiPagerWidget wPager = null;
	protected IQuery m_query = null;
	protected int m_cResults = 0;
	protected boolean m_bBuildQuery = true;
	protected boolean m_bRunQuery = true;
	protected ArrayList m_alLinks = new ArrayList();

	/**
	 * @param start
	 * @param end
	 */
	public void setWindow( int start, int end )
	{
		// The window is stored as a map from "0" to the start and "1" to the end, with both held
		// as strings.
		HashMap map = new HashMap();
		map.put("0", ""+start);
		map.put("1", ""+end);
		setProperty(PROPERTY_WINDOW, map);
		
	}

	public int getWindowStart()
	{
		HashMap map = (HashMap) getProperty(PROPERTY_WINDOW);
		// Defaults to 0 when no window has been set.
		return map != null ? extractInt(map.get("0")) : 0;
	}

	public int getWindowEnd()
	{
		HashMap map = (HashMap) getProperty(PROPERTY_WINDOW);
		// Defaults to -1 when no window has been set.
		return map != null ? extractInt(map.get("1")) : -1;
	}

	/**
	 * @throws AustinException
	 */
	public void runQuery() throws AustinException
	{
		// The SQL and count query are rebuilt only when criteria changed or no query exists yet.
		// Ordering and paging reuse the existing query.
		if ( m_query == null || m_bBuildQuery ) {
			m_query = m_ctx.getDBContext().newQuery( getQuery() ); 
			// Falls back to "0" through checkString, but a non-numeric count would make parseInt
			// throw.
			m_cResults = Integer.parseInt(StringUtils.checkString(((String[][]) m_query.getCountQuery().execute())[0][0], "0"));
			wPager.setProperty( MultiPagerWidget.PROPERTY_LISTSIZE, m_cResults );
			// A new result set always restarts paging at the first window.
			resetWindow();
			m_bBuildQuery = false;
		}

		// Orders by the ORDER_BY_* index and the direction flag, then fetches only the rows
		// between the window's start and end.
		m_aasResults = (String[][]) m_query.getOrderByQuery(getPropertyAsInt( PROPERTY_ORDER_BY), getPropertyAsBoolean(PROPERTY_ORDER_BY_DIRECTION)).
							getRangeQuery(getWindowStart(), getWindowEnd()).execute(String2DProcessor.inst());

		// clear the run query flag
		m_bRunQuery = false;
	}

	public void resetWindow()
	{
		// Sets the pager's window, which flows back into the window property. For example, 3
		// results with size 10 give 0..3, and 25 results give 0..10.
		wPager.setWindow( 0, Math.min( m_cResults, getPropertyAsInt( PROPERTY_WINDOW_SIZE ) ) );
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
	 */
	protected void _init() throws Exception
	{
		// The pager must exist before the setProperty calls below, because _setProperty calls
		// resetWindow, which uses wPager.
		wPager = (MultiPagerWidget) buildWidget( WIDGET_WPAGER );
		wPager.setProperty( MultiPagerWidget.PROPERTY_SHOW_TEXT_BOXES, false );
		wPager.setProperty( MultiPagerWidget.PROPERTY_WINDOWSIZE, getPropertyAsInt(PROPERTY_WINDOW_SIZE) );
		pullPropertyFromWidget( PROPERTY_WINDOW, wPager, MultiPagerWidget.PROPERTY_WINDOW );

		// Empty criteria become "%" in getCriteria, so the initial list matches every name and
		// user.
		setProperty(PROPERTY_CRITERIA_NAME, "");
		setProperty(PROPERTY_CRITERIA_USER, "");
		setProperty(PROPERTY_CRITERIA_TYPE, "");
		setProperty(PROPERTY_ORDER_BY, ORDER_BY_PATH );
		setProperty(PROPERTY_ORDER_BY_DIRECTION, true );
		setProperty(PROPERTY_WINDOW_SIZE, 10 );
	}

	/**
	 * @param path
	 * @throws Exception
	 */
	protected void _onchange(String path) throws Exception
	{
		// Only a change to the clicked property of one of this list's own links updates the
		// selection. Other owners and properties are ignored.
		IWidget changedWidget = m_rend.getWidgetsManager().getWidgetOwningPath(path);
		if (m_alLinks.contains(changedWidget) && changedWidget.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED))
		{
			setProperty(PROPERTY_SELECTED_PATH, changedWidget.getPropertyAsString(PROPERTY_SELECTED_PATH));
		}
	}

	/**
	 * @param property The property name from the interface
	 * @param value
	 * @param propertyFlag
	 * @throws Exception
	 */
	protected void _setProperty(IPropertyName property, Object value,
			ISetPropertyFlag propertyFlag) throws Exception
	{

		// Criteria affect the WHERE clause, so the query is rebuilt as well as rerun. Ordering and
		// window size keep the same SQL.
		if ( property.equals( PROPERTY_CRITERIA_NAME ) || property.equals( PROPERTY_CRITERIA_USER ) || property.equals( PROPERTY_CRITERIA_TYPE )) {
			m_bRunQuery = true;
			m_bBuildQuery = true;
			resetWindow();
			invalidate();
		} else if ( property.equals( PROPERTY_ORDER_BY ) || property.equals( PROPERTY_ORDER_BY_DIRECTION ) || property.equals( PROPERTY_WINDOW_SIZE )) {
			m_bRunQuery = true;
			resetWindow();
			invalidate();
		}else if ( property.equals( PROPERTY_WINDOW)) {
			m_bRunQuery = true;
			invalidate();
		}
	}

	/**
	 * @param writer
	 * @throws Exception
	 */
	protected void _render(Writer writer) throws Exception
	{
		// If the result is dirty run the query
		if ( m_bRunQuery ) {
			runQuery();
		}

		// With no results, a paragraph with a "no matching scripts" message is written instead of
		// the table.
		if ( m_cResults != 0 ) {
			// Free old widgets
			WidgetsManager.freeWidgetsInCollection( m_alLinks );

			String[] widths = new String[] {"20%","50%","20%","10%"};
			String[] columns = new String[] {"Type","Path","Last Modified","Username"};
			TableBean table = new TableBean(null, m_ctx, m_rend.getSubMenu(), m_ctx.getMessage(ResourceList.DOCSTORE_INFO_MATCHING_SCRIPTS).toString(), 0, columns, widths, "width=100%");
			for ( int i=0; i < m_aasResults.length; i++ ) {
				addResultRow( table, i );
			}

			// Add the footer to display the pager
			addFooterRow( table );

			// Display the table
			writer.write( table.displayTable() );

			// Add a hidden value for the script link
			writer.write("<input type=hidden id='"+computeAbsolutePath(PROPERTY_SELECTED_PATH)+"' value=''>");
		} else {
			writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(), m_ctx.getMessage(ResourceList.DOCSTORE_INFO_MATCHING_SCRIPTS).toString(), -1));
			writer.write( m_ctx.getMessage( ResourceList.DOCSTORE_INFO_NO_MATCHING_SCRIPTS_FOUND ).toString() );
			writer.write(m_ctx.getGUIContext().getLook().endParagraph());
		}
	}

	/**
	 * @param table
	 * @param index
	 * @throws AustinException
	 */
	protected void addResultRow( TableBean table, int index ) throws AustinException
	{
		// Column order follows the SELECT: 0 is the path, 1 the timestamp alias d, and 2 the user
		// alias u.
		String path = m_aasResults[index][0]; // path with leading '/'
		String user = m_aasResults[index][2];
		String modified = m_aasResults[index][1];
		// The type is looked up by directory. For example, a parent of "/x/y" becomes "x/y/".
		String pathWithoutLeadingSlash = StringUtils.getParentPath( path ).substring( 1 ) + "/";// strip leading '/' and add trailing '/'

		String name = StringUtils.getNameFromPath( path );
		common.enum_.Enum scriptTypeEnum = ScriptManager.getScriptTypeByDirectory( pathWithoutLeadingSlash );
		String type = scriptTypeEnum == null ? "Unknown" : scriptTypeEnum.toString( m_ctx );

		// The row index is added to the widget name so that each row's link is distinct. The link
		// keeps its own path and reports clicks back to this widget.
		PostbackWidget link = (PostbackWidget) buildWidget( new WidgetName( WIDGET_WLINK, "" + index) );
		link.setProperty( PostbackWidget.PROPERTY_LABEL, name );
		link.setProperty( PostbackWidget.PROPERTY_TOOLTIP, path );
		link.setProperty( PROPERTY_SELECTED_PATH, path );
		link.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		m_alLinks.add( link);

		String[] data = new String[4];
		data[0] = type;
		// The link is rendered to HTML so it can sit in the table like the text cells.
		data[1] = renderAsString( link );
		data[2] = modified;
		data[3] = user;

		table.addRow( data );
	}

	/**
	 * @param table
	 */
	protected void addFooterRow( TableBean table ) throws Exception
	{
		StringWriter sw = new StringWriter();
		wPager.render( sw, this );

		// The pager is placed in a single footer cell spanning all four columns.
		table.addRow( new String[] {sw.toString()}, new int[] {4}, true );
	}

	/**
	 * @return The query that is used to populate the list.
	 */
	protected String getQuery() throws AustinException
	{
		// The name and user criteria are SQL-escaped, and an empty value becomes "%".
		String sqlNamePattern = getCriteria( PROPERTY_CRITERIA_NAME );
		String sqlUserPattern = getCriteria( PROPERTY_CRITERIA_USER );
		String sqlType = getPropertyAsString( PROPERTY_CRITERIA_TYPE );
		ScriptTypeEnum type = ScriptTypeEnum.getEnumFromDbName( sqlType );

		// A type of "%", or one with no matching enum, searches everything under "/scripts/".
		// Otherwise the search is limited to that type's directory, and the name pattern is
		// appended to the directory.
		String pathPattern = sqlType.equals("%") || type == null ? "/scripts/%" : ScriptManager.getScriptDirectoryByType( type );
		pathPattern = StringUtils.concatPath("/", StringUtils.concatPath(pathPattern, sqlNamePattern));

		// The DOA table is joined twice, once for the last-modified user and once for the
		// timestamp. Both joins are restricted to the current company. The user filter is left out
		// when the pattern is "%".
		String query = "SELECT DHI_DOC_PATH, doa_for_date.DOA_VALUE as d, doa_for_user.DOA_VALUE as u "+
				"FROM DHI, DOA doa_for_user, DOA doa_for_date " +
				"WHERE DHI_DOC_PATH LIKE '"+ pathPattern +"' escape '"+'\\'+"'" +
				"AND DHI_CMP_ID = " + m_ctx.getCompanyId() +
				"AND DHI_DOC_ID = doa_for_user.DOA_DOC_ID " +
				"AND doa_for_user.DOA_CMP_ID = " + m_ctx.getCompanyId() +
				"AND doa_for_user.DOA_NAME = '" + DocAttrsEnum.LAST_MODIFIED_USERNAME_ENUM.db + "' " +
				(sqlUserPattern.equals("%") ? "" : "AND doa_for_user.DOA_VALUE LIKE '"+ sqlUserPattern + "' escape '"
					+ '\\' + "'") +
				"AND DHI_DOC_ID = doa_for_date.DOA_DOC_ID " +
				"AND doa_for_date.DOA_CMP_ID = " + m_ctx.getCompanyId() +
				"AND doa_for_date.DOA_NAME = '" + DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM.db + "' ";

		return query;
	}

	/**
	 * @param property
	 * @return
	 */
	protected String getCriteria( IPropertyName property )
	{
		String pattern = StringUtils.escapeSqlSearch( getPropertyAsString( property ), false );
		// An empty criterion becomes "%" so that LIKE matches any value.
		if ( pattern.equals( "" )) {
			pattern = "%";
		}
		return pattern;
	}
}
