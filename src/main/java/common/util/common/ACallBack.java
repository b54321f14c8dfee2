/*
 * Abstract base that redeclares callBack from ICallBack as abstract, so every concrete subclass
 * must supply the callback action.
 */
package common.util.common;

import common.util.interfaces.ICallBack;

public abstract class ACallBack implements ICallBack
{
	public abstract void callBack();

	private static final String cvsHeader =
	        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/" + "common/util/common/ACallBack.java#1 $";
	private static final String cvsTagName = "$" + "Name$";

}
