/*
 * Turns command-line arguments into a name-to-value map and gives test programs two small helpers:
 * leave prints a message and ends the JVM with status 1, and main prints the parsed map.
 */
package common.util;

import java.util.HashMap;

public class TestUtils {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/TestUtils.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static HashMap parseInputParameters( String[] args ){
        HashMap retval = new HashMap();

        // expect 'name=val' OR '-[name]=val' (dash optional)
        for( int i=0; i<args.length; i++ ){
            String tmpArg = args[i];
            int posEquals = tmpArg.indexOf("=");
            // With no '=', the whole argument is the name and its value is null. Only the first
            // '=' splits, so "a=b=c" gives "a" -> "b=c", and a repeated name keeps its last value.
            posEquals = (posEquals < 0 ) ? tmpArg.length() : posEquals;
            int pos = 0;
            // Leading dashes are skipped, so "--port=80" gives "port" -> "80". An empty argument,
            // or one made only of dashes, makes charAt throw StringIndexOutOfBoundsException.
            while( tmpArg.charAt( pos ) == '-' ) { pos++; }
            retval.put( tmpArg.substring( pos, posEquals ), ((posEquals == tmpArg.length() ) ? null : tmpArg.substring(posEquals + 1)) );
        }

        return retval;
    }

    public static void leave( String msg ){
        System.out.println( " -- " + msg + " -- " );
        System.exit( 1 );
    }

    public static void main( String[] _args ){
        System.out.println( TestUtils.parseInputParameters( _args ) );
    }
}
