package common.db;

import java.util.List;

/**
 * A POJO containing the result sets, update counts, and out parameter values
 * of a stored procedure
 */
public class StoredProcRes {
    public static final String  copyright        = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private static final String cvsHeader        = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/StoredProcRes.java#1 $";
	private static final String cvsTagName       = "$Name:  $";
    
	/**
	 * The lists are kept as given, not copied, so changes made by the caller show through the
	 * getters.
	 */
	private List _resSets, _updateCnts, _outParamValues;

	/**
	 * 
	 * @param resSets         List
	 * @param updateCnts      List
	 * @param outParamValues  List
	 */
	public StoredProcRes(List resSets, List updateCnts, List outParamValues) {
		_resSets = resSets;
		_updateCnts = updateCnts;
		_outParamValues = outParamValues;
	}

	public List getResultSets() {
		return _resSets;
	}

	public List getUpdateCnts() {
		return _updateCnts;
	}

	public List getOutParamValues() {
		return _outParamValues;
	}
}
