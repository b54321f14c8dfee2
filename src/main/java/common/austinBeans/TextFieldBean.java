/*
 * Describes one text input on a form (its element name and value, label, owning form, action URL
 * and doit value), with isValid reporting whether a value has been entered.
 */
package common.austinBeans;

public class TextFieldBean
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
				"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
   				"US Government Users Restricted Rights - Use, duplication or disclosure"+
    			" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/TextFieldBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
	
    @SuppressWarnings("all")
    public String elementName, elementValue, displayString, formName, url, doit;

    public TextFieldBean(String name, String formName, String url, String displayString, String doit)
    {
        // Clearing first and then copying the arguments leaves elementValue empty, since no
        // argument supplies it, so a new bean is invalid until a value is written to the public
        // field.
        invalidate();
        this.elementName = name;
        this.formName = formName;
        this.displayString = displayString;
        this.url = url;
        this.doit = doit;
    }

    public String getDisplayString()
    {
        // A null, empty or blank label such as "  " falls back to the literal "textfield".
        if (null == this.displayString || this.displayString.trim().equals(""))
        {
            return "textfield";
        }
        else
        {
            return this.displayString;
        }
    }

    public String getElementValue()
    {
        return elementValue;
    }

    public String getElementName()
    {
        return elementName;
    }

    public String getFormName()
    {
        return formName;
    }

    public String getActionURL()
    {
        return url;
    }

    public String getDoitValue()
    {
        return doit;
    }

    public void invalidate()
    {
        this.elementName = "";
        this.elementValue = "";
        this.formName = "";
        this.displayString = "";
        this.url = "";
        this.doit = "";
    }

    public boolean isValid()
    {
        // A value of only spaces counts as missing: " " trims to "" and yields false.
        return null != this.elementValue && !elementValue.trim().equals("");
    }
}
