package common.util;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.selectBeans.BackLink;

import java.util.ArrayList;

/**
* This class is used to contain the text buttons along 
* with any text and new forms if required within a cell.
*/

public class ButtonList {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/ButtonList.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * alNewLine stores, as strings, the indexes of buttons after which a new table starts.
     */
    private ArrayList     alButton;
    private ArrayList     alNewLine;
    private StringBuffer  sbTxt;
    private boolean       m_bVertical;

    public ButtonList() {
        this.alButton  = new ArrayList();
        this.alNewLine = new ArrayList();
        this.sbTxt     = new StringBuffer(100);
        this.m_bVertical = false;
    }

    public void addButton(AustinContext context, BackLink obj)
		 								  throws AustinException {
        addButton(obj.displayBackButton(context));
    }

    /**
     * This method adds the specified button to the list of buttons.
     */
    public void addButton(String sButton) {
        // Empty strings are skipped so they do not render as empty cells.
        if (!"".equals(sButton)) {
            this.alButton.add(sButton);
        }
    }

    /**
     * this method adds a "&nbsp" to the alButton arrayList.
     */
    public void addSpace() {
        alButton.add("&nbsp");
    }
    
    public void addSeparator(AustinContext context) {
        alButton.add("<table height=100% border=0 cellspacing=0 cellpadding=0><tr><td width=1>"+
                                             context.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,1,22,"")+
                                             "</td><td width=1 bgcolor='#545454'>" + context.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,1,1,"")+
                                             "</td><td width=1 bgcolor='#ffffff'>" + context.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,1,22,"")+
                                             "</td><td width=1>" + context.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,1,1,"")+"</td></tr></table>");
    }
    
    /**
     * Marks a line break after the button added last; the buttons
     * added afterwards start in a new table.
     */
    public void newLine() {
        // Records the index of the last button added. If no button has been added yet it records
        // -1, which display never matches.
        this.alNewLine.add(Integer.toString(this.alButton.size() -1));
    }
    /**
     * This method adds the specified button at the
     * specified index in the alButton ArrayList.
     */
    public void addButton(String sButton, int index) {
        // Inserting shifts the later buttons, but indexes already stored in alNewLine do not move.
        // A break recorded before this call therefore ends up after a different button.
        if (!"".equals(sButton)) {
            this.alButton.add(index, sButton);
        }
    }

    /**
     * This method adds the specified button at Index 0
     * i.e. the first button.
     */
    public void addFirstButton(String sButton) {
        addButton(sButton, 0);
    }

    /**
     * This method adds the specified script/form to the text shown after the buttons.
     */
    public void addFormOrJsAfterButtons(String sForm) {
        this.sbTxt.append(sForm);
    }


    /**
     * This method displays a HTML table along with other
     * elements like buttons and forms.
     */
    public StringBuffer display() {
        StringBuffer sb = new StringBuffer(5000);
        String        sButton;
        sb.append("<table border='0' cellspacing='0' cellpadding='0'>");
        // In horizontal layout every cell shares one row. In vertical layout each cell gets its
        // own row.
        if (m_bVertical == false) {
            sb.append("<tr>");
        }
        for (int i = 0; i < this.alButton.size(); i++) {
            sButton = (String)this.alButton.get(i);
            if (m_bVertical == true) {
                sb.append("<tr>");
            }
            sb.append("<td valign='top'>");
            sb.append(sButton);
            sb.append("</td>");
            if (m_bVertical == true) {
                sb.append("</tr>");
            }
            // Closes the current table and opens a new one, so the buttons after the break start
            // on a new row.
            if (this.alNewLine.contains(Integer.toString(i))) {
                sb.append("</tr></table><table border='0' cellspacing='0' cellpadding='0'>")
                  .append("<tr valign='top'>")
                  .append("<script>vertDockHeight = 58</script>");

            }
        }
        if (m_bVertical == false) {
            sb.append("</tr>");
        }
        sb.append("</table>");
        // Scripts and forms added through addFormOrJsAfterButtons are placed after the closing
        // table tag.
        sb.append(this.sbTxt);
        return sb;
    }

    public String toString() {
        return this.display().toString();
    }

    /**
     * There is no method to switch back to horizontal layout once this is set.
     */
    public void setVerticalButtons() {
        m_bVertical = true;
    }

    /**
     * This method returns the number of elements in the alButton ArrayList
     * i.e. the number of buttons in ButtonList.
     */
    public int size() {
        return this.alButton.size();
    }
}
