/*
 * Builds and checks signed login tokens that are appended to relative URLs, and also holds
 * hex-encoding and MD5 digest helpers. getFullLoginString looks up a user in the context's company
 * and appends a trigo_login parameter. The parameter holds the hex user id, the hex absolute
 * password hash code and the hex expiry millis, joined by 'h', followed by an HMAC-SHA256 of the
 * whole URL so far, keyed by the stored password. initializeContextUsingLoginInfo reverses this:
 * it parses the last such parameter, reloads the user and company, recomputes the signature over
 * the same prefix, checks expiry and then asks the context's security system to validate. Both
 * token methods catch every Throwable and return null or false.
 */
package common.util;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/*
 ***********************************************************************************************
 *  EncryptionUtil contains static shared logic of encryption for sharing data across sessions.
 *
 */
public class EncryptionUtil
{
    public static final String copyright = "Licensed Material - Property of Example Corp, 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Used only by initializeContextUsingLoginInfo, which logs each outcome once.
     */
    private static Logger logger = Logger.getLogger (EncryptionUtil.class.getName());

    ///////////////////////////////////////////////////////////////////////
    // the parameter name to supply the encryption token for request URL's
    ///////////////////////////////////////////////////////////////////////
    public static final String TRIGO_LOGIN = "trigo_login";

    ///////////////////////////////////////////////////////////
    // arbitrary delimiter for segments in a TRIGO_LOGIN string
    ///////////////////////////////////////////////////////////
    private static final char TRIGO_LOGIN_DELIMITER = 'h';

    ///////////////////////////////////////////////////////////////////////////////////////
    // convertByteArrayToHexString will convert a byte array into a Hex String equivalent.
    //
    public static String convertByteArrayToHexString(byte[] encrypted)
    {
        StringBuffer hexString = new StringBuffer("");
        int num = 0;
        // Each byte always yields exactly two lowercase hex digits, so leading zeros survive: 0x05
        // gives "05" and an empty array gives "".
        for (int i=0; i<encrypted.length; i++)
        {
            // Masking with 0xf0 before the shift drops the sign extension from byte-to-int
            // promotion. For byte 0xA5 (-91), 0xA5 & 0xf0 is 160, and shifting right by 4 gives
            // 10, so "a" is appended, then the low nibble 5 gives "5".
            int high = encrypted[i] & 0xf0;
            int low = encrypted[i] & 0xf;
            num = high >> 4;
            hexString.append(Integer.toHexString(num));
            hexString.append(Integer.toHexString(low));
        }
        return hexString.toString();
    }

    public static String convertStringToHex(String plainText)
    {
        // String.getBytes() uses the platform default charset, so non-ASCII text can encode
        // differently on different machines.
        return convertByteArrayToHexString(plainText.getBytes());
    }

    /**
     * Computes the one-way MD5 digest of msg as 32 hex characters; any failure, including a null
     * msg, is rethrown wrapped in AustinException.
     */
    public static String encrypt(String msg) throws AustinException
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(msg.getBytes());
            return convertByteArrayToHexString(md.digest());
        }
        catch (Exception e)
        {
            throw new AustinException( "Failed to generate an encrypted msg.", e );
        }
    }

    /**
     * The digest cannot be reversed, so the caller supplies the candidate plaintext. This method
     * digests token and returns it when the result equals cryptedMsg, otherwise "". A null
     * cryptedMsg just gives "".
     */
    public static String decrypt(String cryptedMsg, String token)
        throws AustinException
    {
        try
        {
            if (encrypt(token).equals(cryptedMsg))
            {
                return token;
            }
            return "";
        }
        catch (Exception e)
        {
            throw new AustinException( "Failed to decrypt the crypted msg.", e );
        }
    }

    // sign gives the HMAC-SHA256 of msg keyed by key (the user's stored password), as a Hex String.
    private static String sign(String key, String msg) throws Exception
    {
        Mac mac = Mac.getInstance("HmacSHA256");
        // Key and message are both encoded as UTF-8, so signatures match across platforms. The
        // 32-byte result becomes 64 hex characters, and exceptions propagate to the callers'
        // Throwable handlers.
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
        return convertByteArrayToHexString(mac.doFinal(msg.getBytes("UTF-8")));
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // getFullLoginString takes a relative URL, for example:
    //
    //      /AustinCs/pages/reporting/AddReport.jsp?id=17&whatever=5
    //
    // and creates a login string based on the user and the URL:
    //
    //      /AustinCs/pages/reporting/AddReport.jsp?id=17&whatever=5&trigo_login=<userId>h<passHash>h<expires>h<urlHash>
    //
    // where <urlHash> is the sign of everything before it, keyed by the user's stored password.
    //
    public static String getFullLoginString(
        AustinContext   context,
        String          url,
        Date            expires,
        String          userID)
    {
        // Stays null when the user is unknown or when anything below throws.
        String s = null;
        try
        {
            // The lookup is scoped to the context's company, so a user id from another company
            // yields no token.
            GenSecScuUser user = GenSecScuUserTable.getByUserCompany(
                context,
                userID,
                context.getCompanyId());

            if (null == user)
            {
                s = null;
            }
            else
            {
                int userId = user.getUserId();
                // Only a hash code of the stored password goes into the URL. The verifier
                // recomputes it and keys the signature with the current password, so changing the
                // password invalidates outstanding tokens.
                int passHash = Math.abs(user.getPassword().hashCode());
                // A null expiry is encoded as 0, which the verifier treats as never expiring.
                long expiresMsec = (null == expires ? 0L : expires.getTime());
                // 'h' is not a hex digit, so it cannot appear inside a field. For example, userId
                // 26, passHash 255 and no expiry give "1ahffh0".
                String loginTokenUnsigned =
                    new StringBuffer()
                        .append(Integer.toHexString(userId))
                        .append(TRIGO_LOGIN_DELIMITER)
                        .append(Integer.toHexString(passHash))
                        .append(TRIGO_LOGIN_DELIMITER)
                        .append(Long.toHexString(expiresMsec))
                        .toString();
                // Uses "?" when the URL has no query yet and "&" otherwise, so "/a.jsp" becomes
                // "/a.jsp?trigo_login=1ahffh0".
                String URLwLoginTokenUnsigned =
                    new StringBuffer()
                        .append(url)
                        .append(url.indexOf("?")==-1?"?":"&")
                        .append(TRIGO_LOGIN)
                        .append("=")
                        .append(loginTokenUnsigned)
                        .toString();
                // The signature covers the path, every earlier query parameter and the token
                // fields, so changing any of them breaks verification. The verifier recomputes it
                // over exactly this prefix.
                String URLHash = sign(user.getPassword(), URLwLoginTokenUnsigned);
                // The final 'h' plus the 64-character hash gives four 'h'-separated fields after
                // the '='.
                String loginTokenSigned =
                    new StringBuffer()
                        .append(URLwLoginTokenUnsigned)
                        .append(TRIGO_LOGIN_DELIMITER)
                        .append(URLHash)
                        .toString();
                s = loginTokenSigned;
            }
        }
        catch(Throwable t)
        {
            // Catches lookup failures, a null password or a null url, and reports all of them as
            // null.
            s = null;
        }
        return s;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // initializeContextUsingLoginInfo will try to match up a login token string with
    // a set of credentials and initialize the AustinContext object which it is passed
    //
    // returns true/false depending on success.
    //
    public static boolean initializeContextUsingLoginInfo(
        AustinContext   ctx,
        String          loginURLandToken)
    {
        // Logged as is on failures that happen before the user and company are found; replaced
        // with a fuller message afterwards.
        String loginMessage = new StringBuffer()
            .append("autologin to [")
            .append(loginURLandToken)
            .append("]")
            .toString();
        String loginURLwOutTokenUnsigned = null;
        int userId;
        String urlHash;
        int passHash;
        long expires;
        // Defaults to false, and the finally block chooses the log level from it.
        boolean success = false;
        try
        {
            // Only the last occurrence of the parameter counts. A token present after both "&" and
            // "?" is rejected as ambiguous.
            int lastIndexAmpersandLogin =
                loginURLandToken.lastIndexOf("&"+TRIGO_LOGIN+"=");
            int lastIndexQmarkLogin =
                loginURLandToken.lastIndexOf("?"+TRIGO_LOGIN+"=");
            if (-1 == lastIndexAmpersandLogin && -1 == lastIndexQmarkLogin)
            {
                // no login info found
                success = false;
            }
            else if (-1 != lastIndexAmpersandLogin && -1 != lastIndexQmarkLogin)
            {
                // two conflicting login params found, should only be one
                success = false;
            }
            else
            {
                // the lastIndexOf the & or ? char is the reported value
                int lastIndexLogin =
                    (-1 != lastIndexAmpersandLogin
                        ? lastIndexAmpersandLogin
                        : lastIndexQmarkLogin);

                // parse the String from the last occurance of the login or &login
                //  string to the end of the String
                //  ( + 2 accounts for the leading & or ? and the trailing = )
                String loginStr1 =
                    loginURLandToken.substring(
                        lastIndexLogin + TRIGO_LOGIN.length() + 2);

                // and look for everything BEFORE as another possible url
                loginURLwOutTokenUnsigned =
                    loginURLandToken.substring(0, lastIndexLogin);

                // An empty value means the URL ends right after "trigo_login=".
                if (null == loginStr1 || 0 == loginStr1.length())
                {
                    // there is no login token provided
                    success = false;
                }
                else
                {
                    // Expects user id, password hash, expiry and signature. The token must be the
                    // final parameter, as getFullLoginString emits it, because any trailing text
                    // lands in these fields and fails the checks below.
                    ArrayList loginItems = Separator.split(loginStr1, "h");
                    if (4 != loginItems.size())
                    {
                        success = false;
                    }
                    else
                    {
                        // Fields are parsed as base 16; malformed hex throws
                        // NumberFormatException, which is caught below and yields false.
                        userId   = Integer.parseInt((String)loginItems.get(0), 16);
                        passHash = Integer.parseInt((String)loginItems.get(1), 16);
                        expires  = Long.parseLong((String)loginItems.get(2), 16);
                        urlHash  = (String)loginItems.get(3);

                        // Looked up by id alone, not by company; the company is then taken from
                        // the user's own record.
                        GenSecScuUser user = GenSecScuUserTable.getById(
                            ctx, userId);

                        if (null == user)
                        {
                            success = false;
                        }
                        else
                        {
                            GenSecCmpCompany company = GenSecCmpCompanyTable.getById(
                                ctx, user.getCompanyId());

                            if (null == company)
                            {
                                success = false;
                            }
                            else
                            {
                                // Names the user, company code and expiry, and shows the URL
                                // without the token.
                                loginMessage =
                                    new StringBuffer()
                                        .append("autologin to [")
                                        .append(loginURLwOutTokenUnsigned)
                                        .append("] as [")
                                        .append(user.getUsername())
                                        .append("/")
                                        .append(company.getCompanyCode())
                                        .append("], exp [")
                                        .append(
                                            expires==0L
                                                ?"no expiration"
                                                :new StringBuffer()
                                                    .append("")
                                                    .append(new Date(expires))
                                                    .toString()
                                        )
                                        .append("]")
                                        .toString();

                                // the signed part is everything before the final delimiter and url hash
                                String loginStrUnsigned =
                                    loginURLandToken.substring(
                                        0,
                                        loginURLandToken.length()
                                            - 1
                                            - loginItems.get(3).toString().length());

                                // Both the password hash and the signature must match. Stripping
                                // 65 characters (the 'h' plus 64 hex digits) from
                                // "/a.jsp?trigo_login=1ahffh0h<hash>" leaves
                                // "/a.jsp?trigo_login=1ahffh0", the exact string that was signed.
                                // MessageDigest.isEqual compares the full length regardless of
                                // where the bytes first differ.
                                if (
                                    !(
                                        passHash ==
                                            Math.abs(user.getPassword().hashCode())
                                        && MessageDigest.isEqual(urlHash.getBytes(),
                                            sign(user.getPassword(), loginStrUnsigned).getBytes())
                                     )
                                   )
                                {
                                    success = false;
                                }
                                else
                                {
                                    // Expiry 0 never expires; otherwise the current millis must
                                    // not exceed it. Only a token that passes every check reaches
                                    // the security context's validate, whose boolean becomes the
                                    // result.
                                    if (expires != 0L && new Date().getTime() > expires)
                                    {
                                        // the login token has expired
                                        success = false;
                                    }
                                    else
                                    {
                                        // validate using the restored ctx's security system
                                        success =
                                            ctx.getSecurityContext().validate(
                                                user.getUsername(),
                                                user.getPassword(),
                                                company.getCompanyCode(),
                                                true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Throwable t)
        {
            // Any Throwable, such as a parse error, a failed lookup or a signing failure, counts
            // as a failed login.
            success = false;
        }
        finally
        {
            // Logging in finally records each outcome exactly once: success at debug and failure
            // at error.
            if (success)
            {
                logger.debug(new StringBuffer()
                    .append("success: ")
                    .append(loginMessage)
                    .toString());
            }
            else
            {
                logger.error(new StringBuffer()
                    .append("failure: ")
                    .append(loginMessage)
                    .toString());
            }
        }
        return success;
    }
}
