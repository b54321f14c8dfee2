/*
 * Renders its value as read-only text in a readonly textarea. The box is sized by rows and either
 * a column count or an inline width, and carries optional help text.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.util.StringUtils;

public class LabelCtrl extends InputCtrl {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// RCS Strings for CVS
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/LabelCtrl.java#1 $";
	private static final String cvsTagName = "$" + "Name:  $";

   /**
    * Defaults used when the setters are not called: 3 rows by 40 columns.
    */
   int _rows = 3;
   int _cols = 40;
   String _span = null;
   
	public LabelCtrl(AustinContext ctx, String name, String value) {
		super(ctx, name);
		setValue(value);
	}

	/**
	 * Same rule as defaultInit: the first parameter or an empty string.
	 */
	public void init(String[] params) {
		if (params != null && params.length > 0)
			_value = params[0];
		else
			_value = "";
	}

	public String getJSName() {
		return "label_ctrl";
	}

   public void setSpan(String span) {
      _span = span;
   }

   public void setRows(int rows) {
      _rows = rows;
   }
   
   public void setCols(int cols) {
      _cols = cols;
   }
   
   public String toString(){
		StringBuffer s = new StringBuffer("<textarea name=\"");
		s.append(StringUtils.escapeForHTML(getName()));
      s.append("\" rows=");
      s.append(_rows);
      // A span replaces the cols attribute with an inline width, for example span 80% gives
      // style='width=80%'. cols is written only while span is null.
      s.append(null == _span ? " cols=" + _cols : " style='width=" + _span + "'");
      s.append(" readonly");
      s.append(getHelpTextJS()).append(">");
      // A null value renders an empty textarea; otherwise the text is HTML-escaped.
      s.append(getValue() == null ? "" : StringUtils.escapeForHTML(getValue()));
		s.append("</textarea>");
		
		return s.toString();
	}

	
}
