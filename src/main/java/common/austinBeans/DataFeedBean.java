/*
 * Holds the generic settings of one data feed: its name, feed type, feed semantics, file spec id
 * and document store path, all kept as public strings. Field initializers and init() set the same
 * defaults, so a bean that is reused can be reset before it is filled again. The getters and
 * setters read and write these fields directly. getName and getType let INamed users list the feed
 * by its name under the fixed type "data feed".
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.enum_.gen.FeedTypeEnum;

/**
* This class has the generic details of the Data feed.
* This class is used in jsp as a bean.
*
*/
public class DataFeedBean implements INamed
{
    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DataFeedBean.java#1 $";
    
    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name:  $";
    

    public String feed_name = "";
    /**
     * The default feed type is the db name of the item feed value of FeedTypeEnum.
     */
    public String feed_type = FeedTypeEnum.ITEM_FEED_ENUM.db;
    public String feed_semantics = "0";
    public String file_spec_id = "-1";
    public String doc_store_path = "";

    /**
     * Sets every field back to the same value as its initializer, so a default changed in one
     * place must also be changed in the other.
     */
    public void init()
    {
            feed_name = "";
            feed_type = FeedTypeEnum.ITEM_FEED_ENUM.db;
            feed_semantics = "0";
            file_spec_id = "-1";
            doc_store_path = "";
    }

    public String getFeedName()
    {
            return feed_name;
    }
    /**
     * The setters store the value as given, with no null check, so a null set here comes back from
     * the matching getter.
     */
    public void setFeedName( String s)
    {
            feed_name = s;
    }
    public String getFeedType()
    {
            return feed_type;
    }
    public void setFeedType( String s)
    {
            feed_type = s;
    }
    public String getFeedSemantics()
    {
            return feed_semantics;
    }
    public void setFeedSemantics( String s)
    {
            feed_semantics = s;
    }
    public String getFileSpecId()
    {
            return file_spec_id;
    }
    public void setFileSpecId( String s)
    {
            file_spec_id = s;
    }
    public String getDocStorePath()
    {
            return doc_store_path;
    }
    public void setDocStorePath( String s)
    {
            doc_store_path = s;
    }

    public String getType()
    {
            return "data feed";
    }
    /**
     * Returns the feed name, the same value as getFeedName().
     */
    public String getName()
    {
            return feed_name;
    }
    
}
