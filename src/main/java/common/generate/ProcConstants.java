/*
 * Holds shared string names for the elements, attributes and attribute values of a procedure
 * description document, plus an indent unit and integer direction codes.
 */
package common.generate;

public class ProcConstants {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/generate/ProcConstants.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Common constants
     */
    public static final String TAB = "  ";

    /**
     * Constants for document elements
     */
    public static final String PROC = "procedure";
    /**
     * Each constant is the literal tag or attribute text, so a changed value breaks matching
     * against existing documents.
     */
    public static final String PROC_NAME = "name";
    public static final String PROC_PARAMS = "params";
    public static final String PROC_PARAM = "param";
    public static final String PROC_QUERY = "query";

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_SEMANTICS = "semantics";
    public static final String QUERY_PARAM = "queryparam";
    public static final String QUERY_REF = "ref";

    /**
     * Constants for document attribute values
     */
    public static final String _IN = "in";
    public static final String _OUT = "out";

    /**
     * Constants as integers
     */
    public static final int IN = 0;
    /**
     * Integer codes 0 and 1 sit beside the strings "in" and "out" above; the two pairs are kept in
     * the same order.
     */
    public static final int OUT = 1;

}
