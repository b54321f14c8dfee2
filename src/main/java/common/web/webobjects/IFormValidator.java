package common.web.webobjects;

/** Interface for form validators */
public interface IFormValidator {
   public static final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
   /**
    * Renders the validator into the StringBuffer.
    * @param sb The StringBuffer to render to.
    */
   public void render(StringBuffer sb);

}
