package common.security.gui;

import com.ibm.ccd.content.common.CategoryTree;

import common.context.AustinContext;
import common.db.QueryExec;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UserParentOrganizationsTable {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	/**
	 * 
	 * @param request Http request
	 * @param context The context
	 * @param table_id Table id
	 * @param UserId Source entry of the user
	 * @param scheme_id Organization scheme id
	 * @return HTML table of the organizations of the user
	 */
	public StringBuffer getHtml(
			HttpServletRequest request,AustinContext context,
			int table_id, int UserId,int scheme_id) throws Exception{
		StringBuffer output = new StringBuffer ();
		
		String [][] records = QueryExec.getDstEntriesForSrcEntry(
				context, context.getCompanyId(), UserId, -1, scheme_id, scheme_id);

		int columnCount = 1;
		String tableTitle = context.getMessage(ResourceList.SECURITY_INFO_ORGANIZATIONS_FOR_CURRENT_USER).toString();
		TableBean table = new TableBean(request, context, table_id,
				tableTitle, columnCount, null, null, "");
		ArrayList cat_ids = new ArrayList(records.length);
		String [] row = null;
		for (int ii = 0; ii < records.length; ii++) {
			row = records[ii];	
			int catId = Integer.parseInt(row[0]);
			cat_ids.add(new StringBuffer().append(catId).append("").toString());
		}
            
		prepareOrgList(context, cat_ids,scheme_id,table,output);
              
		return output;
	}
    private void prepareOrgList(AustinContext context, ArrayList cat_ids, int schemeId, TableBean table, StringBuffer output) {	
        //Get the category display paths from Categories
		String pathDelimitor = context.getCategoryDisplayPathDelimiter();
		List dispPathTexts =
			CategoryTree.getDisplayPathsForCategories(
				context,
				cat_ids,
				schemeId,
				pathDelimitor,
				"/",
				"/" );
        

		for (Iterator it = dispPathTexts.iterator(); it.hasNext();) {

			String [] displayPaths = (String []) it.next();
            String categ_id = displayPaths[0];
			/* wrap each organization in a map element titled with its display path */
			String displayValue = displayPaths[1];
			String displayValue_mapDetail =
				"<map title='" + StringUtils.escapeForHTML(displayValue) + "'>" + categ_id + "</map>";
			table.addRow(new String[] { displayValue_mapDetail });
		}
		output.append(table.displayTable());
		output.append("<p>\n");
	}
	public StringBuffer getHtmlforNewUser(
			HttpServletRequest request, AustinContext context,
			int table_id, int newUserid, int schemeId) throws Exception {

		StringBuffer output = new StringBuffer ("");
		int RootCatId = 999999999;


		int columnCount = 1;
		String tableTitle = context.getMessage(ResourceList.SECURITY_INFO_ORGANIZATIONS_FOR_CURRENT_USER).toString();
        TableBean table = new TableBean(request, context, table_id,
					tableTitle, columnCount, null, null, "");
		int schemed_id = schemeId;
		int userid=newUserid;
		
		// the organizations the user is mapped to; RootCatId (999999999) is the current version, which
		// prepareOrgList takes too
		String [][] records = QueryExec.getDstEntriesForSrcEntry(
				context, context.getCompanyId(), userid, -1, RootCatId, RootCatId);
		ArrayList cat_ids = new ArrayList(records.length);
		for (int ii = 0; ii < records.length; ii++) {
			cat_ids.add(records[ii][0]);
		}
            
		prepareOrgList(context, cat_ids,RootCatId,table,output);
		return output;
	}	
}
