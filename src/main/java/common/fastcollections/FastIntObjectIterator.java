/*
 * Cursor over the entries of a FastIntObjectHashMap: advance moves to the next entry, after which
 * key, value and setValue act on that entry. Calling key or value before the first advance throws
 * NullPointerException, because m_next starts as null.
 */
package common.fastcollections;

import java.util.Iterator;
import java.util.Map;

public class FastIntObjectIterator {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	
	private final Iterator m_iterator;
	
	private Map.Entry m_next;
	
	
	public FastIntObjectIterator(FastIntObjectHashMap originalMap) {
		m_iterator = originalMap.entrySet().iterator();
	}
	
	
	public void advance()  {
		m_next = (Map.Entry)(m_iterator.next());
	}

	
	public int key()  {
		return ((Integer) m_next.getKey()).intValue();
	}
	
	
	public Object value() {
		return m_next.getValue();
	}
	
	/**
	 * @return the old value
	 **/
	public Object setValue(Object value) {
		Object ret = m_next.getValue();
		// Writes straight through the entry, so the map sees the new value.
		m_next.setValue(value);
		return ret;
	}
}
