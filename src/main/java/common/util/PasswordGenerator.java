package common.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * A password generator to create random passwords.
 * Utilizes a cryptographically strong random number generator.
 */
public class PasswordGenerator
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/PasswordGenerator.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    /**
     * Shared by all callers. Each generate(seed, length) call overwrites it, so a later generate()
     * or generate(seed) uses the most recent length, starting from 8.
     */
    static int size = 8;

    /**
     * Generates a password string of length determined by the 
     * integer length.  The given length also becomes the class 
     * level size used by the other generate methods.
     * @param seed Not used to seed the generator
     * @param length The length of the generated password
     * @return A password String
     */
    public static String generate(String seed, int length)
    {
        size = length;

        // A new SecureRandom is made on every call. The seed argument is never passed to it.
        Random gen = new SecureRandom();

        StringBuffer passwd = new StringBuffer("");
        
        for (int i = 0; i < size; i++)
        {
            // The remainder of nextInt keeps its sign, so values range from -127 to 127. Negative
            // values have their sign removed below, after the alphanumeric test.
            int passwdChar = gen.nextInt() % 128;
            while (!isAlphaNumeric((char)passwdChar))
            {
                passwdChar = gen.nextInt() % 128;
            }
            if(passwdChar < 0 )
            {
                passwdChar *= -1;
            }
            passwd.append((char)passwdChar);
        }
        return passwd.toString();
    }

    /**
     * Returns a password string where the length is determined by the
     * class variable size.
     * @param seed Not used to seed the generator
     * @return A password String
     */
    public static String generate(String seed)
    {
        return generate(seed, size);
    }

    /**
     * Returns a password string where the length is determined by the
     * passed in integer.
     * @param length The length of the generated password
     * @return A password String
     */
    public static String generate(int length)
    {
        return generate(" ", length);
    }

    /**
     * Returns a password string where the length is determined by the
     * class level size variable.
     * @return A password String.
     */
    public static String generate()
    {
        return generate(" ", size);
    }

    /**
     * Uses the Unicode categories from Character, so beyond ASCII, other letters and digits also
     * pass.
     */
    public static boolean isAlphaNumeric(char done)
    {
        return ((Character.isDigit(done))
            ||(Character.isLowerCase(done))) 
            || Character.isUpperCase(done);
    }

    static void printChars()
    {
        for (int i = 0; i < 128; i++)
        {
            System.out.println(i + " = " + (char)i);
        }
    }

    public static void main(String [] args)
    {
      String pwd = PasswordGenerator.generate("va", 12);
      System.out.println("pwd="+pwd);     
    }

}
