/*
 * Turns values into readable strings and writes them to standard error, each line prefixed with
 * elapsed milliseconds and the current thread name while timing display is on. toStr(Object)
 * checks the runtime type and hands maps, collections, enumerations and arrays to matching
 * overloads; these call toStr(Object) again for each element, so nested containers are expanded
 * too. Every print overload builds getPrefix() plus a toStr result. The static fields m_lStart and
 * m_bDisplayTime are shared by all callers: displayTime changes what every later getPrefix call
 * returns.
 */
package common.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public class Debug {

public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Caching time stamp for use to display elapsed time.
	public static long m_lStart = System.currentTimeMillis();
	/**
	 * Starts true, so every print line carries the time and thread prefix until displayTime(false)
	 * is called; when false, getPrefix returns an empty string.
	 */
	static boolean m_bDisplayTime = true;
    
    /**
     * The flag is static, so this setting affects print output from every thread and caller, not
     * just the one that calls it.
     */
    public static void displayTime(boolean b) {
        m_bDisplayTime = b;
    }

    /**
     * Measures against m_lStart, which is set when the class loads. For example, with m_lStart at
     * 1000 and a current time of 1250 on thread "main", the result is "[250 ms][main] ". Math.abs
     * keeps the figure non-negative even if the wall clock is set back below m_lStart.
     */
    public static String getPrefix() {
        if (m_bDisplayTime) {
            // Elapsed time since the cached time stamp, and the current thread name.
            long lStart = System.currentTimeMillis();
            return "[" + Math.abs(lStart - m_lStart) + " ms][" + Thread.currentThread().getName() + "] ";
        } else {
            return "";
        }
    }
    
  public static final String toStr( int i ) {
    return "" + i ;
  }

  public static final String toStr( char v ) {
    return "" + v ;
  }

  public static final String toStr( boolean b ) {
    return "" + b ;
  }

  public static final String toStr( long l ) {
    return "" + l ;
  }

  public static final String toStr( double d ) {
    return "" + d ;
  }

  public static final String toStr( float f ) {
    return "" + f ;
  }

  /**
   * Null gives "<null>". The order of checks matters: a String[] also matches Object[], so it is
   * tested first, and each primitive array type needs its own check because none of them is an
   * Object[]. Any other type falls back to its own toString(). A call whose static type is Object,
   * such as a List passed as Object, still reaches the Collection overload through this dispatch.
   */
  public static final String toStr( Object o ) {
    if (null == o)
      return "<null>" ;

    if (o instanceof Map) // java.util.Map ?
      return toStr((Map)o) ; 

    if (o instanceof Collection) // java.util.Collection ?
      return toStr((Collection)o) ; 

    if (o instanceof Enumeration) // java.util.Enumeration ?
      return toStr((Enumeration)o) ; 

    if (o instanceof int []) // int array ?
      return toStr((int [])o) ;

    if (o instanceof char []) // char array ?
      return toStr((char [])o) ;

    if (o instanceof boolean []) // boolean array ?
      return toStr((boolean [])o) ;

    if (o instanceof long []) // long array ?
      return toStr((long [])o) ;

    if (o instanceof double []) // double array ?
      return toStr((double [])o) ;

    if (o instanceof float []) // float array ?
      return toStr((float [])o) ;

    if (o instanceof String []) // String array ?
      return toStr((String [])o) ;

    // This test stays last among the arrays because every reference array, not just Object[],
    // passes it.
    if (o instanceof Object []) // Object array ?
      return toStr((Object [])o) ;

    return o.toString() ;
  }

  /**
   * Writes a size header, then one indented line per entry. For example, a map holding a=1 gives
   * "[{key size: 1, value size: 1}\n  [a] -> [1]\n]". Keys and values go through toStr(Object), so
   * a map stored as a value is expanded in turn.
   */
  public static final String toStr( Map c ) {
    if (null == c)
      return "<null>" ;

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{key size: " + c.keySet ().size () + ", value size: " + c.values ().size () + "}\n") ;

    for (
        Iterator entries = c.entrySet ().iterator () ;
        entries.hasNext () ;
        ) {

      Map.Entry entry = (Map.Entry) entries.next();

      Object key = entry.getKey () ;
      Object value = entry.getValue () ;

      sb.append ("  [" + toStr (key) + "] -> [" + toStr (value) + "]\n") ;
    }

    sb.append("]") ;

    return sb.toString();
  }

  /**
   * Elements are separated by ", " after the size header. For example, a list of "x" and "y" gives
   * "[{size: 2} x, y]", and an empty collection gives "[{size: 0} ]".
   */
  public static final String toStr( Collection c ) {
    if (null == c) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000);
    sb.append("[{size: " + c.size() + "} ") ;

    boolean first = true ;
    for (
        Iterator entries = c.iterator() ;
        entries.hasNext() ;
        ) {

      if (first == false) {
        sb.append(", ") ;
      }

      first = false ;
      sb.append(toStr(entries.next())) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  /**
   * There is no size header, because an Enumeration's count is only known after it has been
   * walked. The walk uses up the enumeration, so the caller cannot iterate it again afterwards.
   */
  public static final String toStr( Enumeration e ) {
    if (null == e) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000);
    sb.append("[") ;

    boolean first = true ;
    while (e.hasMoreElements ()) {

      if (first == false) {
        sb.append(", ") ;
      }

      first = false ;
      sb.append(toStr(e.nextElement())) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  /**
   * All the array overloads share this shape. For example, {3, 4} gives "[{size: 2} 3, 4]". The
   * separator is added before every element except the one at index 0.
   */
  public static final String toStr( int [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000);
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString();
  }

  public static final String toStr( char [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  public static final String toStr( boolean [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  public static final String toStr( long [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  public static final String toStr( double [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  public static final String toStr( float [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  public static final String toStr( String [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }

  /**
   * Elements go through toStr(Object), so an array nested inside an Object[] is expanded with its
   * own size header.
   */
  public static final String toStr( Object [] a ) {
    if (null == a) {
        return "<null>" ;
    }

    // call String [] overload for String array.
    if (a instanceof String []) // String array ?
      return toStr ((String [])a) ;

    final StringBuffer sb = new StringBuffer(1000) ;
    sb.append("[{size: " + a.length + "} ") ;

    for (int i=0; i<a.length; i++) {
      if (0 != i) {
        sb.append(", ") ;
      }

      sb.append(toStr(a[i])) ;
    }

    sb.append("]") ;

    return sb.toString() ;
  }


  /**
   * Writes "prefix + title is [value]", for example "[12 ms][main] count is [5]". The titled
   * overloads below use the same format.
   */
  public static final void print( String title, int v ) {
    System.err.println(
    	Debug.getPrefix() +
	   title + " is [" + toStr(v) + "]") ;
  }

  public static final void print( String title, boolean v ) {
    System.err.println(
    	Debug.getPrefix() +
	   title + " is [" + toStr(v) + "]") ;
  }

  public static final void print( String title, Object v ) {
    System.err.println(
    	Debug.getPrefix() +
	   title + " is [" + toStr(v) + "]") ;
  }

  public static final void print( String title, Object [] v ) {
    System.err.println(
    	Debug.getPrefix() +
	   title + " is [" + toStr(v) + "]") ;
  }


  /**
   * The untitled overloads print only the prefix followed by the toStr result, with no title or
   * brackets around the value.
   */
  public static final void print( int v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( char v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( boolean v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( long v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( double v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( float v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( Object v ) {
    System.err.println(
    	Debug.getPrefix() +
	toStr(v)) ;
  }

  public static final void print( Object [] v ) {
    System.err.println(
    	 Debug.getPrefix() +
	   toStr(v)) ;
  }

  /**
   * Writes to standard output rather than standard error, with no prefix. Its lines therefore
   * carry no timing or thread details, and they may appear out of order next to print output
   * because the two streams are separate.
   */
  public static final void debugPrintln( String x ) {
    System.out.println(x) ;
  }

}
