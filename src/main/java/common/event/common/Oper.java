/*
 * Compares an attribute value with a given value using an operator index: indexes 0 to 3 compare
 * both strings parsed as doubles, 4 tests for a substring and 5 tests exact string equality. A
 * failed parse, a null attribute or an unknown index gives false. The constructor that takes a
 * context fills Operations with localized operator labels in the same index order.
 */
package common.event.common;

import common.context.AustinContext;
import common.locale.ResourceList;

public class Oper {

	/** Copyright*/
	public static final String copyright = Copyright.copyright;

	/** Austin SandBox TIM */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/common/Oper.java#1 $";
	
	/** Austin SandBox TIM tag*/
	private static final String cvsTagName = "$Name:  $";
	
	/**
	 * Labels indexed like the operator constants; stays null with the no-argument constructor.
	 */
	public String Operations[];

	// int operator types
	public static int IntOper[] = {0,1,2,3};
	// String operator types
	public static int StringOper[] = {4,5} ;

	/**
	 * These values are the operIdx codes that check accepts.
	 */
	public static int INT_GREATER_THAN = 0;
	public static int INT_LESS_THAN= 1;
	public static int INT_EQUAL_TO= 2;
	public static int INT_NOT_EQUAL_TO = 3;
	public static int STR_CONTAINS = 4;
	public static int STR_EQUALS = 5;
	public AustinContext ctx;

	/**
	 * Prints true, because 149.99 parses as greater than 2.
	 */
	public static void main(String arg[])
	{
		Oper op = new Oper();
		System.out.println( op.check("149.99",0,"2"));
	}
	
	public Oper()
	{
	
	}
	
	public Oper(AustinContext ctx)
	{
		this.ctx = ctx;
		this.Operations = new String[]{	ctx.getMessage(ResourceList.GENERAL_INFO_GREATER_THAN).toString(), //INT_GREATER_THAN
										ctx.getMessage(ResourceList.GENERAL_INFO_LESS_THAN).toString(), 
										ctx.getMessage(ResourceList.GENERAL_INFO_EQUAL_TO).toString(), 
										ctx.getMessage(ResourceList.GENERAL_INFO_NOT_EQUAL_TO).toString(), 
										ctx.getMessage(ResourceList.GENERAL_INFO_CONTAINS).toString(), 
										ctx.getMessage(ResourceList.GENERAL_INFO_EQUALS).toString()};
	}

	/**
	 * Each case catches its own exception and breaks with false, so check never throws. Example:
	 * check("10", 2, "10.0") is true because both parse to 10.0, while check("10", 5, "10.0") is
	 * false because the strings differ.
	 */
	public boolean check(String attVal, int operIdx,String val1)
	{
		boolean res=false;
		switch(operIdx) {
			case 0:
				try
				{
					res = (Double.parseDouble(attVal) >
									Double.parseDouble(val1));
					break;
				}
				catch(Exception e)
				{
					res = false;
					break;
				}

			case 1:
						try
						{
							res = (Double.parseDouble(attVal) <
									Double.parseDouble(val1));
							break;
						}
						catch(Exception e)
						{
							res = false;
							break;
						}


			case 2:
						try
						{
							// Exact double equality, so "0.1" and "0.10" count as equal.
							res = (Double.parseDouble(attVal) ==
									Double.parseDouble(val1));
							break;
						}
						catch(Exception e)
						{
							res = false;
							break;
						}

			case 3:	try
						{
							res = (Double.parseDouble(attVal) !=
									Double.parseDouble(val1));
							break;
						}
						catch(Exception e)
						{
							res = false;
							break;
						}

			case 4:	try
						{
							// An empty val1 always matches, since indexOf("") returns 0.
							res =  (attVal.indexOf(val1) >= 0);
							break;
						}
						catch(Exception e)
						{
							res = false;
							break;
						}


			case 5:	try
						{
							res =  (attVal.equals(val1));
							break;
						}
						catch(Exception e)
						{
							res = false;
							break;
						}

			}

		return res;

	}
}
