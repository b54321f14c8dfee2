/*
 * Tells whether an entry is checked out by looking it up by primary key in a container, rather
 * than through an entry object. The container is asked for the entry's collaboration info, and any
 * non-empty answer counts as checked out.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AbstractContainer;
import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsEntryCheckedOutForPrimaryKeyOperation extends COperation
{
    protected IOperation m_iopContainer = null;
    protected IOperation m_iopSPrimaryKey = null;

    protected void _init(ArrayList p_alParams)
    
        throws AustinException
    {
        m_iopContainer = (IOperation)(p_alParams.get(0));
        m_iopSPrimaryKey = (IOperation)(p_alParams.get(1));
    }

    protected Object _invoke(HashMap p_hmBindings)
    
        throws AustinException
    {
        IContainer container = null;
        String primaryKey = null;
        Boolean result = Boolean.FALSE;

        container = (IContainer)((m_iopContainer == null)? null : m_iopContainer.invoke(p_hmBindings));
        primaryKey = (String)((m_iopSPrimaryKey == null)? null : m_iopSPrimaryKey.invoke(p_hmBindings));        

        // A null container, a null key or an empty key skips the lookup and returns false; for
        // example the key "" gives false without touching the container.
        if (null != container && null != primaryKey && !"".equals(primaryKey))
        {
        	// The container is cast to AbstractContainer because the lookup by primary key is
        	// called on that class; a container of another implementation fails the cast.
        	AbstractContainer abstractContainerF_elementContainer = (AbstractContainer)container;
	        String entryCollabInfo = abstractContainerF_elementContainer.getEntryCollabInfoByPrimaryKey(primaryKey);
	        // Null and empty info both count as not checked out, leaving the result at false.
	        if (entryCollabInfo != null && !"".equals(entryCollabInfo))
	        {
	           result = Boolean.TRUE;
	        }        
        }

        return (result);
    }

}
