package common.interpreter.operation.generated;

import com.ibm.ccd.content.impexp.XMLDBBridgeFactory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation: ImportXMLOperation
 *
 * Params:
 *   Name of XML file
 *
 * Description:
 *   This operation gets the bridge for the XML file name
 * that is passed and imports it into the DB.
 *
 * Returns:
 *   the result of the import
 *
 */
public class GenImportXMLOperation  extends COperation
{

	/** the name of the XML file */
	protected IOperation m_iopFilename = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// The single operand at position zero holds the XML file name.
		int iParamCount = 0;

		this.m_iopFilename = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	}
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
                                                          ScriptContextEnum.CTX_ENUM.db );


		String sFilename = ( this.m_iopFilename != null ) ? ( String ) this.m_iopFilename.invoke( p_hmContext ) : null;

        // The factory picks the bridge from the context and file name; toDB performs the import
        // and its result is returned unchanged.
        Object m_ret = XMLDBBridgeFactory.getBridge( ctx, sFilename ).toDB();

		return m_ret;
	}
}
