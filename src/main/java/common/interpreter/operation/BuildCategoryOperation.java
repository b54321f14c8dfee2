/*
 * Creates a category in a category tree from a delimited path and updates script progress as it
 * goes. _invoke first sets the progress percentage from the input-read and input-size variables.
 * It then evaluates the tree and path, picks the delimiter, parses the path against the tree's
 * path attribute with Utils.parsePath and passes the tree name plus the path to
 * scriptBuildCategory. The delimiter and primary key arguments are optional, and their fields stay
 * null when the argument list is too short.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.Utils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.HashMap;

/** Builds a category in the given tree with the specified 
 *  path.
 */

public class BuildCategoryOperation extends COperation{
	
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildCategoryOperation.java#1 $";
		
	private static final String cvsTagName = 
		"$Name$";
		
	IOperation m_iopCtr = null;
	IOperation m_iopFullPath = null;
	IOperation m_iopDelim = null;
	IOperation m_iopPrimaryKey = null;

	/**
	 * @see COperation#_init(ArrayList)
	 */
	protected void _init(ArrayList alParms) throws AustinException {
		m_iopCtr = (IOperation) alParms.get(0);
		m_iopFullPath = (IOperation) alParms.get(1);
		
		// Two arguments are required; a third gives the delimiter and a fourth the primary key.
		if (alParms.size() > 2) {
			m_iopDelim = (IOperation) alParms.get(2);		
		}
		if (alParms.size() > 3) {
			m_iopPrimaryKey = (IOperation) alParms.get(3);		
		}
	}

	/**
	 * @see COperation#_invoke(HashMap)
	 */
	protected Object _invoke(HashMap mapArgs) throws AustinException {
		AustinContext context = 
			(AustinContext) getVariable(mapArgs,ScriptContextEnum.CTX_ENUM.db);
		context.getPerfLog()
			.beginIteration("Script::run::BuildCategoryOperation"); 
		updateProgress(mapArgs);
		
		ICategoryTree ctr = (ICategoryTree) m_iopCtr.invoke(mapArgs);
		String fullPath = (String) m_iopFullPath.invoke(mapArgs);

		String strDelim;
		
		// Delimiter precedence: the explicit argument, then the script's category delimiter
		// variable, then "/".
		if (m_iopDelim != null) {
			strDelim = (String) m_iopDelim.invoke(mapArgs);
		}
		else {
			strDelim = (String) getVariable(mapArgs, ScriptContextEnum.CAT_DELIMITER_ENUM.db); 
			if (strDelim == null) {
				strDelim = "/";
			}
		}
		
		String path =
			Utils.parsePath(context, ctr.getPathAttribute(), fullPath, strDelim);
		
		// The tree name is prefixed with the same delimiter: tree Products and path Tools/Saws
		// give Products/Tools/Saws. Without a primary key argument, null is passed.
		ICategory newCat =
			ctr.scriptBuildCategory(
			ctr.getName() + strDelim + path,  
			strDelim,
			m_iopPrimaryKey != null ? (String) m_iopPrimaryKey.invoke(mapArgs) : null );		

		context.getPerfLog().endIteration("Script::run::BuildCategoryOperation");
		return newCat;
	}
	
	/** 
	 * updateProgress()
	 *
	 * Sets the progress percentage from the amount of input read so far.
	 */
	protected static void updateProgress(HashMap mapArgs) {
		// A missing read count counts as 0 and a missing total as 1, so neither value is ever null
		// below.
		Long lIn = (Long) getVariable(mapArgs, ScriptContextEnum.IN_READ_ENUM.db);
		long currentRead = null == lIn ? 0 : lIn.longValue();
		
		lIn = (Long) getVariable(mapArgs, ScriptContextEnum.IN_SIZE_ENUM.db);
		long totalSize = null == lIn ? 1 : lIn.longValue();
		
		// Update the progress
		IProgress oProgress = (IProgress) getVariable(mapArgs, ScriptContextEnum.PROGRESS_ENUM.db);
		
		// A zero total skips the division, and an absent progress object skips the update.
		if (totalSize > 0 && null != oProgress) {
			// Multiplying before dividing keeps integer precision: 250 read of 1000 gives 25000 /
			// 1000 = 25.
			int iPercentage = (int) (currentRead * 100 / totalSize);
			// Guard against any possible caller error
			if (iPercentage > 0 && iPercentage <= 100) { 
				oProgress.setPercentCompleted(iPercentage);
			}
		}
	}
}
