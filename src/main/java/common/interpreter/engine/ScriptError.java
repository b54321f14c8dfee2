/*
 * Records one script problem as a description, a line number and begin and end offsets, with -1
 * used where a position is unknown. toString reports only the description and the line.
 */
package common.interpreter.engine;

public class ScriptError {
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/engine/ScriptError.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public String m_sDesc;
    public int    m_nLine;
    public int    m_nBeginOffset;
    public int    m_nEndOffset;

    /**
     * Sets the line and both offsets to -1, so toString ends with "at line -1".
     */
    public ScriptError(String sDesc) {
        this(sDesc, -1, -1, -1);
    }

    public ScriptError(String sDesc, int nLine, int nBeginOffset, int nEndOffset) {
        m_sDesc = sDesc;
        m_nLine = nLine;
        m_nBeginOffset = nBeginOffset;
        m_nEndOffset = nEndOffset;
    }

    public String toString() {
        return(new StringBuffer().append(m_sDesc).append(" at line ").append(m_nLine).toString());
    }
}
