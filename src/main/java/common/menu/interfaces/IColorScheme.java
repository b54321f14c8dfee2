/*
 * Declares the contract a color scheme implements: three string lookups that take an
 * AustinContext, for the header image source, suite image source and separator image tag, and ten
 * string accessors that take no arguments, whose values each implementation decides.
 */
package common.menu.interfaces;

import common.context.AustinContext;

public interface IColorScheme {

  public static final String copyright = "Licensed Material - Property of Acme Labs , 5724-I68. " +
      "(C) Copyright Acme Labs 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Acme Labs.";

  public String getHeaderImgSrc(AustinContext c);

  public String getSuiteImgSrc(AustinContext c);

  public String getSeparatorImgTag(AustinContext c);

  public String getC1();

  public String getC2();

  public String getC3();

  public String getC4();

  public String getC5();

  public String getC6();

  public String getC7();

  public String getC8();

  public String getC9();

  public String getC0();
}
