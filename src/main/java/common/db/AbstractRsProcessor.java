/*
 * Turns every row of a JDBC result set into an object through the subclass's processRecord and
 * returns the non-null ones as an array. The array's runtime type comes from the template passed
 * to the constructor. process always calls preProcess first and postProcess in its finally block.
 * The perf-log iteration is ended only on the normal path.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Const;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the non-null results of processRecord for each row of a result set into an array.
 */
public abstract class AbstractRsProcessor implements IRsProcessor, IRecordProcessor {
    public static final String copyright = "Licensed Material - Property of Example Holdings" +
    " , 5724-I68. (C) Copyright Example Holdings 2000, 2004 - All Rights Reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Example Holdings.";
    // Auto CVS Info
    // ===========================
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/AbstractRsProcessor.java#1 $";
    private final static String cvsTagName= "$Name$";
    
    /**
     * Stays an empty Object array when the no-argument constructor is used, so results come back
     * as Object[].
     */
    private Object[] _arrayTypeObj = Const.JAVA_LANG_OBJECT_EMPTY_ARRAY;
    
    public AbstractRsProcessor(Object[] arrayTypeObj) {
        _arrayTypeObj = arrayTypeObj;
    }
    public AbstractRsProcessor() {
        
    }
    
    public abstract Object processRecord(AustinContext ctx, ResultSet rs)  throws AustinException, SQLException;
    
    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException{
        try{
            preProcess(ctx);
            
            List l = new ArrayList();
            ctx.getPerfLog().beginIteration("AbstractRsProcessor::ReadingResultSet");
            while (rs.next()){
                Object obj = processRecord(ctx, rs);
                // Returning null from processRecord skips that row, so the result can be shorter
                // than the row count.
                if (null != obj){
                    l.add(obj);
                }
            }
            Object o[] = _arrayTypeObj;
            // A template with room for all results is filled and returned itself, with a null
            // after the last result. Otherwise a new array of the template's runtime type is made,
            // sized to the list.
            o = l.toArray(o);
            ctx.getPerfLog().endIteration("AbstractRsProcessor::ReadingResultSet");
            return o;
        }finally{
            postProcess(ctx);
        }
    }    
    
    public void preProcess(AustinContext ctx) throws AustinException {
        // to be overridden by subclasses
    }
    public void postProcess(AustinContext ctx) throws AustinException {
        // to be overridden by subclasses
    }
}
