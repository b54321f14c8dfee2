package common.db;

/**
 * Holds empty static tables of call stubs and call semantics, and LAST is zero.
 */
class ProcXML 
{
    static String[] callStubs = new String[0]; 
    static int[][] callSemantics = new int[0][];
    
    static int LAST = 0;
}
