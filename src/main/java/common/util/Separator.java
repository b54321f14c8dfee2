package common.util;

import java.util.ArrayList;

/**
 * Splits a string such as host:this is a test at the first unescaped delimiter.
 * First is host, second is this is a test
 */
public class Separator
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/Separator.java#1 $";
	private static final String cvsTagName = "$Name$";

  /**
   * -1 means no delimiter was found. For null input, iIndex stays 0 and both parts stay "".
   */
  public int iIndex;
  public String sBefore = "";
  public String sAfter = "";

  public Separator(String a_s,char a_cDelim)
  {
    if(null != a_s)
    {
      // Splits at the first unescaped delimiter and keeps the backslashes: "a\|b|c" gives "a\|b"
      // and "c".
      iIndex = indexOf(a_s,a_cDelim);

      if ( -1 == iIndex )
      {
        sBefore = a_s;
        sAfter="";
      }
      else
      {
        sBefore = a_s.substring(0,iIndex);
        sAfter=a_s.substring(iIndex+1);
      }
    }
  }

  /**
   * Method ignores escaped delimter characters.
   *
   */
  public Separator(String a_s,String a_delim)
  {
    if(null != a_s)
    {
      iIndex = indexOf(a_s,a_delim);

      if ( -1 == iIndex )
      {
        sBefore = a_s;
        sAfter="";
      }
      else
      {
        sBefore = a_s.substring(0,iIndex);
        // Skips the full delimiter: "a||b" split on "||" gives "a" and "b".
        sAfter=a_s.substring(iIndex+a_delim.length());
      }
    }
  }

  /**
   * Method ignores escaped delimter characters.
   *
   */
  public int indexOf( String a_s, char a_cDelim )
  {
    final char cSlash = '\\';
    char c;

    for(int i=0;i<a_s.length();i++)
    {
      c = a_s.charAt(i);

      // A backslash makes the next char literal, so "\\" escapes itself and "\\|" leaves the '|'
      // as a real delimiter.
      if( cSlash == c )
      {
        // skip over the next char
        i++;
      }
      else
      {
        if( a_cDelim == c)
        {
          return i;
        }
      }
    }

    return -1;
  }


  /**
   * Method ignores escaped delimter characters.
   *
   */
  public int indexOf( String a_s, String a_delim )
  {
    // we must make sure we do not begin parsing in the middle of
    // the delim, in case the delim is an escaped character, e.g.
    // //|

    final char cSlash = '\\';
    char c;

    for(int i=0;i<a_s.length();i++)
    {
      c = a_s.charAt(i);

      if( cSlash == c )
      {
        // skip over the next char
        i++;
      }
      else
      {
        // Matches only where the whole delimiter starts exactly at i, not at a later occurrence.
        if( (a_delim.charAt(0) == c) &&
            (a_s.indexOf(a_delim,i) == i) ) // it might be the beginning of a multi-char delim, so lets' see!
        {
          return i;
        }
      }
    }

    return -1;
  }

  // format is [ qualifier1 delim qualifier2 delim ...]
  public static ArrayList split( String a_s, String a_sDelim )
  {
    // Each piece is kept as is, spaces included. "aaa, bbbbbb , cccc" gives ["aaa", " bbbbbb ", "
    // cccc"], and a trailing delimiter adds a final "".
    ArrayList al = new ArrayList();
    Separator sep;
		boolean bUseSingleCharMethod = false;

		// A one-char delimiter uses the char scan, which never calls a_s.indexOf.
		if( 1 == a_sDelim.length() )
		{
			bUseSingleCharMethod = true;
		}

    while(true)
    {
			if(bUseSingleCharMethod)
			{
				sep = new Separator(a_s,a_sDelim.charAt(0));
			}
    	else
    	{
      	sep = new Separator(a_s,a_sDelim);
			}

      al.add( sep.sBefore );

      if( -1 == sep.iIndex )
      {
        break;
      }

      a_s = sep.sAfter;
    }

    return al;
  }

  public static void main(String[] args)
  {
    String sService="hello\\|vik||didier";
    String sServiceEscaped="hello\\\\|vik||didier";
    Separator sep;

    sep=new Separator(sService,"|");
    System.out.println("sep1. String");
    System.out.println("sep1.sBefore ["+sep.sBefore+"]");
    System.out.println("sep1.sAfter ["+sep.sAfter+"]");

    sep=new Separator(sServiceEscaped,"|");
    System.out.println("sep2. String");
    System.out.println("sep2.sBefore ["+sep.sBefore+"]");
    System.out.println("sep2.sAfter ["+sep.sAfter+"]");

    sep=new Separator(sService,'|');
    System.out.println("sep3. Char");
    System.out.println("sep3.sBefore ["+sep.sBefore+"]");
    System.out.println("sep3.sAfter ["+sep.sAfter+"]");

    sep=new Separator(sServiceEscaped,'|');
    System.out.println("sep4. Char");
    System.out.println("sep4.sBefore ["+sep.sBefore+"]");
    System.out.println("sep4.sAfter ["+sep.sAfter+"]");

    System.out.println(split("aaa, bbbbbb , cccc",","));
  }
}
