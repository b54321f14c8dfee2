/*
 * Adds one node-to-node mapping to a spec map, using two attribute paths. _invoke reads the script
 * context, evaluates the map and both path operations, and looks up each spec by the name before
 * the first slash. It then resolves the node ids from the full paths and lets the map's type
 * decide which spec ids are recorded before calling addMapping.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMapOperation extends COperation 
{
	protected IOperation m_iopMap = null;
	protected IOperation m_iopSSrcPath = null;
	protected IOperation m_iopSDstPath = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopMap = ( IOperation )arLParams.get(0);
		m_iopSSrcPath = ( IOperation )arLParams.get(1);
		m_iopSDstPath = ( IOperation )arLParams.get(2);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		AustinContext ctx = ( AustinContext )
			COperation.getVariable( hmSParams,
									ScriptContextEnum.CTX_ENUM.db ); 
		ISpecMap map = ( ISpecMap )
			( ( null != m_iopMap ) ? ( m_iopMap.invoke( hmSParams ) ) : null );
		String sSrcPath = ( String ) 
			( ( null != m_iopSSrcPath ) ? (m_iopSSrcPath.invoke( hmSParams )) : null );
		String sDstPath = ( String )
			( ( null != m_iopSDstPath ) ? (m_iopSDstPath.invoke( hmSParams )) : null );
 		
		// Build Specs
		String spSrcSpecName = sSrcPath.substring( 0, (sSrcPath.indexOf( "/" )) );
		String spDstSpecName = sDstPath.substring( 0, (sDstPath.indexOf( "/" )) );

		ISpec spSSrcSpec = 
            ctx.getCatalogMgr().getMutableSpecByName(spSrcSpecName, ctx.getCompanyId());
		
		ISpec spSDstSpec = 
            ctx.getCatalogMgr().getMutableSpecByName(spDstSpecName, ctx.getCompanyId());
		
        int idSrcSpecId = spSSrcSpec.getId();
        int idDstSpecId = spSDstSpec.getId();
        
        int idSrcNodeId = spSSrcSpec.getNodeIdFromPath( sSrcPath );
        int idDstNodeId = spSDstSpec.getNodeIdFromPath( sDstPath );

        // Node ids always come from the path specs. For file-to-catalog maps the destination spec
        // id, for catalog-to-market maps the source spec id, and for catalog-to-catalog maps both
        // ids are taken from the map's own endpoint objects; any other map type keeps both
        // path-spec ids.
        if ( map.getType() == SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db )
        {            
        	idDstSpecId = map.getDstObject().getId();
        }
        else if ( map.getType() == SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db )
        {            
        	idSrcSpecId = map.getSrcObject().getId();
        }
        else if ( map.getType() == SpecMapType.CATALOG_CATALOG_MAP_ENUM.db )
        {            
        	idSrcSpecId = map.getSrcObject().getId();
        	idDstSpecId = map.getDstObject().getId();
        }

		map.addMapping( idSrcSpecId, idSrcNodeId, idDstSpecId, idDstNodeId );	
	
		return null;
	}
}
