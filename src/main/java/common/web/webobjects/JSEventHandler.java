package common.web.webobjects;

import common.web.webactions.Exp;

/**
 * An action handler that will run some JS
 * when an event for that control occurs (onChange say).
 */
public class JSEventHandler {
   static public final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/JSEventHandler.java#1 $";
	private static final String cvsTagName = "$Name$";
	
	/**Represents the onChange event.*/
	public static final int ONCHANGE = 0;
	/**Represents an onDoubleClick action.*/
	public static final int ONDBLCLICK = 1;

	/**Represents that an expression has been selected in the expression builder control.*/
	public static final int EXPRESSION_BUILDER_CTRL_ON_EXPRESSION_SELECTED = 2 ;
	
   /**Represents a button click.*/
   public static final int ON_BUTTON_CLICK = 3 ;
   
   /** Represents the onFocus JS event. */
   public static final int ONFOCUS = 4;
	
	/**Represents the onKeyPress JS event.*/
	public static final int ONKEYPRESS = 5 ;
	
	/**Represents the onPaste JS event.*/
	public static final int ONPASTE = 6;
	
   /**Represents the onKeyUp JS event.*/
   public static final int ONKEYUP  = 7 ;
	
	
	/**
	 * Defaults to empty text, so a handler made with no arguments renders nothing.
	 */
	private String _str = "";
	
	private Exp _exp;
	
	/**Creates a new instance of JSEventHandler that renders the supplied text.
	 * @param e the JS text
	 */
	public JSEventHandler(String e){
		super();
		_str = e;
	}
	
	/**Creates a new instance of JSEventHandler with empty text.*/
	public JSEventHandler(){
		super();
	}
	
	/**Creates a new instance of JSEventHandler from an expression.
	 * @param exp the expression to render
	 */
	public JSEventHandler(Exp exp){
		super();
		_exp = exp;
	}
	
	public void render(StringBuffer buf){
		buf.append(this.toString());
	}
	
	/**
	 * An expression, when set, always wins over the plain text.
	 */
	public String toString(){
		if(_exp!= null){
			return _exp.toString();
		} else
			return _str;
	}
}
