/*
 * Calls a named public method on a script object by reflection: the first child yields the target,
 * and later children yield the arguments, whose runtime classes select the method.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ObjectAdapter extends COperation {
	public static final String copyright = "Licensed Material - Property of Acme " + //Austin-Ignore
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + //Austin-Ignore
	"Reserved. US Government Users Restricted Rights - Use, duplication" + //Austin-Ignore
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + //Austin-Ignore
	" Corp."; //$NON-NLS-1$

	public static final String SCRIPT_PREFIX = "";
	
	private String m_sMethodName;
	
	public ObjectAdapter(String sMethodName) {
		m_sMethodName = SCRIPT_PREFIX + sMethodName;
	}
	
	//------------------------------------------------------------------------------
	// Catches all Unloved Exceptions from the Object Adapter
	//------------------------------------------------------------------------------

	protected Object _invoke(HashMap hMap) throws AustinException {
		
		try {
	        Object o = ((IOperation) m_alChildren.get(0)).invoke(hMap);

	        int nArgs = m_alChildren.size() - 1;	// First child is the target object
	        
	        Object[]	args = new Object[nArgs];
	        Class[]		argTypes = new Class[nArgs];
	        
	        for (int i=0; i < nArgs; i++) {
	        	args[i] = ((IOperation) m_alChildren.get(i+1)).invoke(hMap);
	        	// Parameter types come from the actual argument classes, so getMethod needs an
	        	// exact match: a method declared with Object or int is not found for a String or
	        	// Integer argument, and a null argument fails at getClass.
	        	argTypes[i] = args[i].getClass();
	        }
	        
	        Method m = o.getClass().getMethod(m_sMethodName, argTypes);
         
	        System.out.println("o.getClass() is [" + o.getClass() + "]");
	        System.out.println("method is [" + m + "]");
	        
			return m.invoke(o, args);
			
		} catch (AustinException e) {
			// AustinException is rethrown as is so it is not wrapped twice; anything else,
			// including reflection failures, becomes a new AustinException.
			throw e;
		
		} catch (Throwable t) {
	       	t.printStackTrace();
	       	throw new AustinException("Adapted Object Invokation Failed", t);
		}
	}
}
