/*
 * Holds a piece of text that toString returns unchanged. Action classes store it under a parameter
 * name and write that text in place of the numeric value when they build their onclick call.
 */
package common.web.webactions;

public class Exp {

  public static final String copyright = "Licensed Material - Property of IBM "
  + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
  + "All Rights Reserved. US Government Users Restricted "
  + "Rights - Use, duplication or disclosure restricted by GSA "
  + "ADP Schedule Contract with IBM Corp.";

  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webactions/Exp.java#1 $";
  private final static String cvsTagName = "$Name$";

  private String _exp = "";

  protected Exp() {
  }

  public Exp(String val) {
    _exp = val;
  }

  public String toString() {
    return _exp;
  }
}
