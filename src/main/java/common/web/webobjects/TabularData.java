/*
 * Presents either a rectangular Object[][] or an array of ILinearDataSource rows as an
 * ITabularDataSource. Each constructor rejects empty input and any row whose width differs from
 * row 0's, then stores exactly one of _tabularSrc or _linearSrc. getItemAt checks bounds and reads
 * from whichever source is non-null. Column names are optional, and when they are absent
 * getColumnName returns null.
 */
package common.web.webobjects;

import common.error.AustinException;

/** Tabular data source */
public class TabularData implements ITabularDataSource {
   public static final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/TabularData.java#1 $";
	private static final String cvsTagName = "$Name$";

	private Object[][] _tabularSrc;
	private ILinearDataSource[] _linearSrc;
	private int _rowCount;
	private int _colCount;
	private String[] _columnNames;

	public TabularData(Object[][] src, String[] colnames) throws AustinException
	{
		// The assignment inside the condition records _rowCount before the zero-length test, so a
		// null array or an empty array both throw.
		if( src == null || (_rowCount = src.length) == 0)
			throw new AustinException("data source cannot be empty: got "+
                                   (src == null ? "null array." : "array w/ size 0."));
		// Row 0 fixes the column count and later rows are compared against it. For example,
		// {{a,b},{c}} throws at row 1, reporting 2 columns against 1.
		_colCount = src[0].length;
		for(int i=1; i<src.length; i++) {
			if(src[i] == null)
				throw new AustinException("Row "+i+" in Object[][] is null.");
			if(src[i].length != _colCount)
				throw new AustinException("Object[][] is not tabular row 0 has: "+_colCount
                                      +" columns and row "+i+" has "+src[i].length+" columns.");
		}
		// This must come after _colCount is set, because setColNames checks the names' length
		// against it.
		setColNames(colnames);
		_tabularSrc = src;
	}

	public TabularData(Object[][] src) throws AustinException {
		this(src, null);
	}

	public TabularData(ILinearDataSource[] src, String[] colnames) throws AustinException {
		if( src == null || (_rowCount = src.length) == 0)
			throw new AustinException("data source cannot be empty: got "+
                                    (src == null ? "null array." : "array w/ size 0."));
		// Applies the same width checks as the array constructor, with each row's width taken from
		// size().
		_colCount = src[0].size();
		for(int i=1; i<src.length; i++) {
			if(src[i] == null)
				throw new AustinException("Row "+i+" in ILinearDataSource[] is null.");
			if(src[i].size() != _colCount)
				throw new AustinException("ILinearDataSource[] is not tabular row 0 has: "+_colCount
                                     +" columns and row "+i+" has "+src[i].size()+" columns.");
		}
		setColNames(colnames);
		_linearSrc = src;
	}

	public TabularData(ILinearDataSource[] src) throws AustinException {
		this(src, null);
	}

	/**
	 * A null array is accepted and means the table has no column names. Otherwise the array length
	 * must equal _colCount exactly.
	 */
	private void setColNames(String[] colnames) throws AustinException {
		if(colnames != null && colnames.length != _colCount)
			throw new AustinException("colnames doesn't have same "
                                  +"size as colCount: got "+colnames.length
                                  +", expected "+_colCount);
		_columnNames = colnames;
	}

	/**
	 * For a table of 3 rows and 2 columns, [3,0] and [0,2] throw, while [2,1] passes.
	 */
	public void checkBounds(int row, int col) throws AustinException {
		if(row < 0 || col < 0 || row >= _rowCount || col >= _colCount)
			throw new AustinException("Tabular data access out of bounds: ["
                                   +row+","+col+"].");
	}
	public int getRowCount() {
		return _rowCount;
	}
	public int getColumnCount() {
		return _colCount;
	}

	public String getColumnName(int i) throws AustinException {
		if(_columnNames != null) {
			// Row 0 always exists because empty sources are rejected, so this call checks only the
			// column index.
			checkBounds(0, i);
			return _columnNames[i];
		}
		else return null;
	}

	public Object getItemAt(int row, int col) throws AustinException {
		checkBounds(row,col);
		if(_tabularSrc != null)
			return _tabularSrc[row][col];
		else
			return _linearSrc[row].get(col);
	}
}
