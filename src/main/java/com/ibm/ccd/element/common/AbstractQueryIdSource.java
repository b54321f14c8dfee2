/*
 * Serves ids by running queries that subclasses supply. The count query gives size(), and the main
 * query, narrowed by getRangeQuery, gives each range of ids. Both results are read as int arrays
 * through Int1DProcessor.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;

import common.db.IQuery;
import common.db.Int1DProcessor;
import common.error.AustinException;

abstract public class AbstractQueryIdSource implements IIdSource {
 
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public AbstractQueryIdSource() {
	}
	
	abstract public IQuery getQuery();
	abstract public IQuery getCountQuery();
	
	public int size() throws AustinException {
		IQuery query = getCountQuery();
		int[] iarr = (int[])query.execute(Int1DProcessor.inst());	
		// The first value of the count result is taken as the number of ids.
		return iarr[0];
	}

	public int[] getIds(int startRange, int endRange) throws AustinException {
		// A negative start, or an end below the start, is rejected before any query runs; a start
		// equal to the end passes.
		if (startRange < 0) {
			throw new IndexOutOfBoundsException("[start: " + startRange + 
							" end: " + endRange + "]");
		}
		else if (endRange < startRange) {
			throw new IllegalArgumentException("end must be > start [start: "
						+ startRange + " end:" + endRange + "]");
		}
		IQuery query = getQuery();
		query = query.getRangeQuery(startRange, endRange);
		int[] iarr = (int[])query.execute(Int1DProcessor.inst());
		return iarr;
	}

	public int[] getIds() throws AustinException {
		return getIds(0, this.size());
	}
}
