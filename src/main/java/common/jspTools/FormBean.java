/*
 * Holds an HTML form's method, name and action, a list of inputs and a buffer of raw content.
 * Callers append markup to the buffer, and toString() returns only that buffer.
 */
package common.jspTools;

import java.util.LinkedList;
import java.util.List;

public class FormBean
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/FormBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private String _method;
    private String _name;
    private String _action;
    private List _inputElements;
    private StringBuffer _content;

    public FormBean(String method, String name, String action)
    {
        _inputElements = new LinkedList();
        _content = new StringBuffer();
        _method = method;
        _name = name;
        _action = action;

    }

    public String getMethod()
    {
        return _method;
    }

    public String getName()
    {
        return _name;
    }

    public String getAction()
    {
        return _action;
    }

    public void setMethod(String method)
    {
        _method = method;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public void setAction(String action)
    {
        _action = action;
    }

    public void addInput(String name, String value, String size)
    {
        // Each input is stored as a three-element array of name, value and size, in the order
        // added.
        String[] input = new String[3];
        input[0] = name;
        input[1] = value;
        input[2] = size;
        _inputElements.add(input);
    }

    public void addContent(String content)
    {
        _content.append(content);
    }

    public String toString()
    {
        return _content.toString();
    }

    public void resetContent()
    {
        // Replaces the buffer, so earlier appended content is dropped while method, name, action
        // and inputs stay.
        _content = new StringBuffer();
    }
}
