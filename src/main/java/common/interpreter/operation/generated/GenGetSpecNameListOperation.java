package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Query;
import common.db.String1DProcessor;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.AustinTokenizer;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation that searches spec names in the current company, with optional PATTERN,
 * CONTAINER, SPECTYPE and LOCALIZED filters, and returns at most 100 names.
 */
public class GenGetSpecNameListOperation extends COperation
{
  protected IOperation m_iopFilters = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopFilters = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    // The filters map must be present: a null map throws inside the try, the error is only
    // printed, and the result is built from null.
    HashMap filters = ( m_iopFilters == null ) ? null : (HashMap) m_iopFilters.invoke( localVariables );
    String [] result = null;
    
    try
    {
    	
      // The default pattern of "*" matches every name once it is turned into the SQL wildcard.
      String pattern = "*"; // wild card character to determine search type
      if ( filters.get("PATTERN") != null )
      {
        pattern = (String)filters.get("PATTERN");
      }
      IContainer parentSpec = null; // the container whose associated secondary specs we want to filter by
      Object parent = filters.get("CONTAINER");
      // A CONTAINER value that is not an IContainer is ignored instead of failing.
      if ( parent != null && parent instanceof IContainer)
      {
        parentSpec = (IContainer) parent; // this represents the parent spec we want to filter by
      }
      ArrayList specTypes = new ArrayList(); //list of spec types that we want to filter search on
      if ( filters.get("SPECTYPE") != null )
      {
        //get the list of spec types we want to filter by in this search 
        //and turn them into their DB equivalent enum value
        String sType = (String)filters.get("SPECTYPE");
        // SPECTYPE is a comma-separated list; each token is trimmed and mapped to its quoted
        // database value.
        AustinTokenizer stokens = new AustinTokenizer(sType, ',');
        while( stokens.hasMoreTokens() )
        {
          String tok = stokens.nextToken().trim();
          if ( "SUB_SPEC".equals(tok) )
          {
            specTypes.add("'"+SpecTypeEnum.SUB_SPEC_ENUM.db+"'");
          }
          else if ( "PRIMARY_SPEC".equals(tok) )
          {
            specTypes.add("'"+SpecTypeEnum.PRIMARY_SPEC_ENUM.db+"'");
          }
          else if ( "SECONDARY_SPEC".equals(tok) )
          {
            specTypes.add("'"+SpecTypeEnum.SECONDARY_SPEC_ENUM.db+"'");
          }
          else if ( "LOOKUPTABLE_SPEC".equals(tok) )
          {
            specTypes.add("'"+SpecTypeEnum.LKP_SPEC_ENUM.db+"'");
          }
          else if ( "FILE_SPEC".equals(tok) )
          {
            specTypes.add("'"+SpecTypeEnum.FILE_SPEC_ENUM.db+"'");
          }
          else
          {
            // An unknown token adds a literal that matches no spec type, so it narrows the result
            // instead of being dropped.
            specTypes.add("'INVALID_SPEC_TYPE'");
          }
        }
      }
      String sLocalizedStr = "";
      if ( filters.get("LOCALIZED") != null )
      {
        String sLocalized = (String)filters.get("LOCALIZED");
        // The check ignores case; any value other than yes or no adds no localization clause.
        if( sLocalized.equalsIgnoreCase("yes"))
        {
          // A spec counts as localized only if its current LOCALIZED attribute row, with the
          // next-version sentinel, has the value yes.
          sLocalizedStr = 
            "\n  AND EXISTS ( SELECT 1 \n" +
            "                 FROM TCTG_SPA_SPEC_ATTRIBUTES A \n" +
            "                WHERE A.SPA_COMPANY_ID = " + ctx.getCompanyId() + "\n" +
            "                  AND A.SPA_NAME = 'LOCALIZED' " + "\n" +
            "                  AND A.SPA_VALUE = 'yes' " + "\n" +
            "                  AND A.SPA_NEXT_VERSION_ID = " + 999999999 + "\n" +
            "                  AND A.SPA_SPEC_ID = SPC_ID) ";
        }
        else if( sLocalized.equalsIgnoreCase("no"))
        {
          sLocalizedStr =
            "\n  AND NOT EXISTS ( SELECT 1 \n" +
            "                     FROM TCTG_SPA_SPEC_ATTRIBUTES A\n" +
            "                    WHERE A.SPA_COMPANY_ID = " + ctx.getCompanyId() + "\n" +
            "                      AND A.SPA_NAME = 'LOCALIZED' " + "\n" +
            "                      AND A.SPA_VALUE = 'yes' " + "\n" +
            "                      AND A.SPA_NEXT_VERSION_ID = " + 999999999 + "\n" +
            "                      AND A.SPA_SPEC_ID = SPC_ID) ";
        }
      }
      
      // Only each spec's TYPE attribute row is joined, and the version bounds keep just the
      // current row, so each spec appears once.
      String sql = 
        "\nselect spc_name\n" +
        "from tctg_spc_specification, spa\n" +
        "where spa_spec_id = spc_id \n" +
        "  and spa_name = 'TYPE' \n" +
        "  and spc_company_id = " + ctx.getCompanyId() + "\n" +
        "  and spa_company_id = " + ctx.getCompanyId() + "\n" +
        "  and spa_version_id <= " + 999999999 + "\n" +
        "  and spa_next_version_id >= " + 999999999 + 
        sLocalizedStr;
       
      //if we passed a pattern we want to filter search results with the pattern let's add it to our query.
      //"*" is special character for wild card in String constants.
      if ( !StringUtils.isEmpty( pattern ) )
      {
        // single quotes are doubled so the pattern stays inside the SQL literal
        sql += "\n" +
               "  AND spc_name like '" + 
               StringUtils.replaceString( StringUtils.replaceString( pattern, "'", "''" ), "*", "%" ) + 
               "' ";
      }
      //if we need to filter by spec types do it now.  If you need to add multiple spec types in to the filter
      //just create a comma delimited list and tokenize the string.  Example 'primary spec', 'table spec'
      //will search for both.
      if ( specTypes != null && specTypes.size() > 0 )
      {
        // The spec type values are already quoted, so joining them with commas gives a valid IN
        // list, for example 'A','B'.
        sql += "\n" +
               "  AND spa_value in( " + 
               DelimitedStringTools.arrayListToDelim( specTypes , "," ) +
               ") ";
      }
      
      //if we pass parent spec filter, let's filter for any associated secondary spec values that match
      if ( parentSpec != null )
      {
        // The CONTAINER filter applies only when the container has secondary specs; otherwise
        // every spec stays in the result.
        ArrayList specIds = parentSpec.getSecondarySpecIds();
        if ( specIds != null && specIds.size() > 0 )
        {
          //also add the spec id that was passed for self
          specIds.add(""+parentSpec.getSpecId());
          sql += "\n" +
                 "  AND spc_id in( " + 
                 DelimitedStringTools.arrayListToDelim( specIds , "," ) +
                 ") ";
        }
      }
      
      // At most 100 names are returned; any further matches are dropped with no notice.
      int iLimit = 100;
      String sql2 = sql + "\n" + DBConst.getLimitRowsClause2(iLimit);
      IQuery query = new Query( ctx, sql2, null );
      query.setErrMsg( "Failed to execute Spec Name Search query");
      
      result = (String[]) query.execute( String1DProcessor.inst() );
    }
    catch (Exception ex)
    {
      // Any failure is printed and swallowed, so the caller gets the result of building from a
      // null array, not an exception.
      ex.printStackTrace();
    }
    
    return ScriptUtils.buildHashMapFromArray(result);
  }
}
