package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class SetAttrOperation extends COperation
{
    public final static String copyright = 
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SetAttrOperation.java#1 $";
                                                
    private static final String cvsTagName = "$Name$";
 
    IOperation m_iopObj,m_iopAttr,m_iopValue; 
        
    /************************************************/
    /* 
	SetAttrOperation
		- constructor; sets up parameters and children 
		
		Parameters:
			opObj - this is the object which holds the values that have
				been retrieved. These values will be a hashMap, which
				has the attributes as the keys, and values as the data.
			opAttr - the name of the attribute for which we are getting
				the value
			opValue - the value we are going to set into the attribute from
				the object.
    */
    /***********************************************/
    public SetAttrOperation(IOperation opObj, IOperation opAttr, IOperation opValue) 
        throws AustinException
    {
        // Child order matches the constructor arguments: object, attribute, value.
        m_alChildren = new ArrayList();
        m_alChildren.add( opObj );
        m_alChildren.add( opAttr );
        m_alChildren.add( opValue );

        m_iopObj = opObj;
        m_iopAttr = opAttr;
        m_iopValue = opValue;        
    }
    
    /************************************************/
    /*
	_invoke - performs the set of the attribute
	
		Parameters:
			hCxt - hashMap of the running of the operations of the script
				It also holds all the variables built up in the running of
				the script. 
		Returns:
			the value that was set
    */
    /***********************************************/
    protected Object _invoke(HashMap hCxt) 
        throws AustinException 
    {	
    	HashMap hmItem = getHm( m_iopObj, hCxt );
        // Concatenation turns any value into a key, so a null attribute becomes the key "null" and
        // sAttr is never null.
        String sAttr = "" + m_iopAttr.invoke( hCxt );
        Object oData = m_iopValue.invoke(hCxt);
    	// Only hmItem can be null here, when a plain operation yields no map. Nothing is stored
    	// then, but the value is still returned.
    	if ( null != sAttr && null != hmItem )
        {
    		hmItem.put( sAttr, oData );
        }
        
        return oData;
    }

    // Resolves the map holding the attributes, creating missing maps on the way
    public HashMap getHm( IOperation iop, HashMap hCxt ) 
        throws AustinException
    {
        HashMap hm = null;
	    if ( iop instanceof GetOperation )
	    {
	    	String s = ((GetOperation)iop).getObjName();
	        hm = ( HashMap )COperation.getVariable( hCxt, s );
	        if ( null == hm )
	        {
	        	hm = new HashMap();
	        	COperation.setVariable( hCxt, s, hm );
	        }
	    }
	    else if ( iop instanceof GetAttrOperation )
	    {
	    	HashMap hmParent = getHm( ((GetAttrOperation)iop).getObj(), hCxt );
	        IOperation opAttr = ((GetAttrOperation)iop).getAttr();
	        String sAttr = "" + opAttr.invoke( hCxt );	        
	        // An existing attribute that is not a HashMap makes this cast throw
	        // ClassCastException.
	        hm = (HashMap)hmParent.get( sAttr );
	        if ( null == hm )
	        {
	        	hm = new HashMap();
	        	hmParent.put( sAttr, hm );
	        }
	    }
	    else
	    	hm = (HashMap)iop.invoke( hCxt );
	    return hm;
    }
}
