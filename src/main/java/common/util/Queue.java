/*
 * First-in first-out queue over an ArrayList. put appends an item and wakes one waiting thread,
 * pull blocks until an item exists and then removes the head, and get returns null at once when
 * the queue is empty.
 */
package common.util;

import java.util.ArrayList;

public class Queue
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ArrayList m_al = new ArrayList();

	public synchronized void put(Object a_o)
	{
		this.m_al.add(a_o);
		notify();
	}

	public synchronized Object pull()
	{
		// The loop rechecks after every wakeup, and an interrupt is swallowed so the thread keeps
		// waiting.
		while(this.isEmpty())
		{
			try
			{
				wait();
			}
			catch(InterruptedException a_ie)
			{
			}
		}

		return this.get();
	}

	public synchronized Object get()
	{
		Object o = this.peek();

		if(o != null)
		{
			this.m_al.remove(0);
		}

		return o;
	}

	public Object peek()
	{
		if(this.isEmpty())
		{
			return null;
		}

		return this.m_al.get(0);
	}

	public boolean isEmpty()
	{
		return this.m_al.isEmpty();
	}

	public int size()
	{
		return this.m_al.size();
	}
}
