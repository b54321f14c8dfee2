package common.generate;

import java.util.Date;

/**
 * Type helpers for GenQueryExec; the db type to Java type mapping is the schema generator's.
 */
public class Utils extends common.generate.schema.Utils {

    /**
     * Name of the method that turns a value of the given type into its bind string; the generated
     * QueryExec methods have an AustinContext named ctx.
     */
    public static String getStringConversionMtdForType(Class type) {
        // Strings are bound as they are, so no conversion method name is returned.
        if (type == String.class) {
            return "";
        } else if (type == Date.class) {
            // Dates are written in the context's database date-time format.
            return "ctx.getDateContext().formatJava4DBDateTime";
        }
        return "String.valueOf";
    }
}
