/*
 * Script operation that imports a spec from an XSD file by resolving eight positional operands to
 * strings, passing them to a new SpecXSDBridge and returning that bridge's toDB() result. _init
 * binds the operands in a fixed order, and _invoke evaluates them in the same order against the
 * script variables. It then adds the context and a file type from SpecFileTypeEnum.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.impexp.SpecXSDBridge;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation: ImportXSDOperation
 *
 * Imports a spec from the given XSD file through a new bridge
 * and returns the result of the import.
 */
public class GenImportXSDOperation extends COperation
{

	/** the name of the XSD file */
	protected IOperation m_iopFilename = null;

	/**
	 * Spec name and spec type, operands 1 and 2.
	 */
	protected IOperation m_iopSpecName = null;
	protected IOperation m_iopSpecType = null;
	
	/**
	 * Primary key path and maximum ancestors, operands 3 and 4. The maximum is carried as a
	 * string, not a number.
	 */
	protected IOperation m_iopPrimaryKeyPath = null;
	protected IOperation m_iopMaxAncestors = null;

	/**
	 * Top-level namespace and top-level name, operands 5 and 6.
	 */
	protected IOperation m_iopTopLevelNamespace = null;
	protected IOperation m_iopTopLevelName = null;
	
	/**
	 * Archived file name, operand 7 and the last one read.
	 */
	protected IOperation m_iopArchivedFilename = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// All eight positions are read unconditionally, so a list with fewer than eight operands
		// fails in get() with IndexOutOfBoundsException. A null entry leaves its field null, so
		// the matching value becomes null.
		this.m_iopFilename = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		this.m_iopSpecName = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
	
		this.m_iopSpecType = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
			
		this.m_iopPrimaryKeyPath = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		this.m_iopMaxAncestors = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		this.m_iopTopLevelNamespace = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
		
		this.m_iopTopLevelName = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
		
		this.m_iopArchivedFilename = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	}

	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
                                                          ScriptContextEnum.CTX_ENUM.db );


		String sFilename = ( this.m_iopFilename != null ) ? ( String ) this.m_iopFilename.invoke( p_hmContext ) : null;

		String sSpecName = ( this.m_iopSpecName != null ) ? ( String ) this.m_iopSpecName.invoke( p_hmContext ) : null;
		
		String sSpecType = ( this.m_iopSpecType != null ) ? ( String ) this.m_iopSpecType.invoke( p_hmContext ) : null;

		String sPrimaryKeyPath = ( this.m_iopPrimaryKeyPath != null ) ? ( String ) this.m_iopPrimaryKeyPath.invoke( p_hmContext ) : null;
		// Every operand result is cast to String, including the ancestor limit, so an operand that
		// yields an Integer fails here with ClassCastException.
		String sMaxAncestors = ( this.m_iopMaxAncestors != null ) ? ( String ) this.m_iopMaxAncestors.invoke( p_hmContext ) : null;
		
		String sTopLevelNamespace = ( this.m_iopTopLevelNamespace != null ) ? ( String ) this.m_iopTopLevelNamespace.invoke( p_hmContext ) : null;
		String sTopLevelName = ( this.m_iopTopLevelName != null ) ? ( String ) this.m_iopTopLevelName.invoke( p_hmContext ) : null;

		String sArchivedFilename = ( this.m_iopArchivedFilename != null ) ? ( String ) this.m_iopArchivedFilename.invoke( p_hmContext ) : null;
		
		// The argument order must match the bridge constructor. The file type is fixed to
		// SpecFileTypeEnum.XML_ENUM instead of being taken from an operand.
		return new SpecXSDBridge( ctx, sFilename, sSpecName, sSpecType,
									sPrimaryKeyPath, sMaxAncestors,
									sTopLevelNamespace, sTopLevelName, 
									sArchivedFilename, SpecFileTypeEnum.XML_ENUM.db ).toDB();
	}
}
