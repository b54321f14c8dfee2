package common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
* This class extends HashMap, providing bi-directional (i.e. two-way) retrieval from the map.
* 
* Besides the usual Map methods, reverseGet() and reverseKeySet() allow retrieval of the keys
* having a given value.
* 
* The reverse map computation is performed lazily, on the first reverse access after a change.
* 
* The reverse map contains an array of objects rather than a single object, so that a given value
* maps to all the keys that have it. A one-element array is returned when a single key has a given value.
*/

public class TwoWayMap extends HashMap {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/TwoWayMap.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Maps each forward value to an array of every key holding it; rebuilt on demand while
     * isReverseMapValid is false.
     */
    private Map reverseMap;
    private boolean isReverseMapValid = true;


    public static class UnitTest01 {
        public static void main( String [] _args ) {
            TwoWayMap hm = new TwoWayMap();

            hm.put("1", "a");
            hm.put("2", "b");
            hm.put("3", "c");
            hm.put("4", "a");

            System.out.println( "hm is [" + hm + "]" );

            System.out.print( "hmRev is [" );
            for( Iterator iter = hm.reverseKeySet().iterator(); iter.hasNext(); ) {
                Object key = iter.next();
                System.out.print( key + "=>" );
                Object[] values = hm.reverseGet( key );

                System.out.print( "{" );
                for( int i=0; i<values.length; i++ ) {
                    System.out.print( ((i==0)?"":",") + values[i] );
                }
                System.out.print( "}" );

                System.out.print( "," );
            }

            System.err.println( "]" );
        }
    }

    public TwoWayMap() {
        super();
        // The reverse map starts null, so it must be marked invalid to be built on first reverse
        // access.
        isReverseMapValid = false;
    }

    public TwoWayMap( Map _map ) {
        super( _map );
        // HashMap(Map) adds entries without going through this class's put, so the flag has to be
        // cleared here.
        isReverseMapValid = false;
    }

    /**
    * Perform a get on the reverse map,
    * where the key is actually the "value" object for forward mapping
    * and the value is the key object for forward mapping
    * @param _key - in forward map this would be called "value"
    *
    * @returns array of objects which were the "key" values in this map
    */
    public Object[] reverseGet( Object _key ) {
        if( !this.isReverseMapValid ) {
            this.recomputeReverseMap();
        }
        // Returns null for a value no key holds. With 1->a and 4->a, reverseGet("a") gives both
        // keys in HashMap iteration order, which is not fixed.
        return (Object[]) this.reverseMap.get( _key );
    }

    /**
    * Return a set of all possible "value" keys that exist in this map
    *
    * @returns Set of objects which might be passed as a parameter to reverseGet()
    */
    public Set reverseKeySet() {
        if( !this.isReverseMapValid ) {
            this.recomputeReverseMap();
        }
        // The set is backed by the current reverse map; a later rebuild replaces that map, and
        // this set does not follow.
        return this.reverseMap.keySet();
    }

    /**
    * Clear  this map
    *
    */
    public void clear() {
        // After clearing, the valid flag is left unchanged; if valid, the emptied reverse map
        // still matches the empty forward map.
        super.clear();
        if( this.reverseMap != null ) {
            this.reverseMap.clear();
        }
    }

    /**
    * Put may invalidate the reverse map
    *
    */
    public Object put( Object _key, Object _value ) {
        // Invalidated on every put, even when the value does not change, so the next reverse call
        // rebuilds everything.
        this.isReverseMapValid = false;
        return super.put( _key, _value );
    }


    /**
    * putAll may invalidate the reverse map
    *
    */
    public void putAll( Map _map ) {
        this.isReverseMapValid = false;
        super.putAll( _map );
    }

    /**
    * remove may invalidate the reverse map
    *
    */
    public Object remove( Object _key ) {
        this.isReverseMapValid = false;
        return super.remove( _key );
    }

    /**
    * Recompute the reverse map
    *
    */
    private void recomputeReverseMap(){
        // A full rebuild, O(n); each shared value grows its array by one copy per extra key.
        this.reverseMap = new HashMap();
        for( Iterator keyIter = this.keySet().iterator(); keyIter.hasNext(); ) {
            Object k = keyIter.next();
            Object v = this.get( k );
            Object [] ovArray = (Object[]) this.reverseMap.get( v );
            if ( null == ovArray ) {
                ovArray = new Object [1];
                ovArray[0] = k;
                this.reverseMap.put( v, ovArray );
            } else {
                // The key array grows one slot at a time, so a value held by k keys costs O(k^2)
                // copying.
                ovArray = growArray( ovArray, ovArray.length + 1 );
                ovArray[ ovArray.length - 1 ] = k;
                this.reverseMap.put( v, ovArray );
            }
        }
        this.isReverseMapValid = true;
    }

    private static Object [] growArray( Object[] _oa, int _size ) {
        Object [] retVal = new Object[ _size ];
        System.arraycopy( _oa, 0, retVal, 0, _oa.length );
        return retVal;
    }
}
