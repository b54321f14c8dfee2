package common.interpreter.operation;

/**
 * CATEGORY: Austin
 * 
 * Holds the text of a script comment.
 */
public class CommentOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or "
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
        ;
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CommentOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * The text builds up across appendComment calls and is never cleared.
     */
    protected StringBuffer m_sbComment = new StringBuffer();    

    /**
    * Append a string to the comment.
    *
    * @param str string to append to the comment.
    */
    public void appendComment(String str) {
        m_sbComment.append(str);
    }
    
    /**
    * retrieve the comment.
    *
    * @return String comment.
    */
    public String getComment() {

        return m_sbComment.toString();
    }

}
