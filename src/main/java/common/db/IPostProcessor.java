package common.db;

public interface IPostProcessor
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    
	/**
	 * Post process the database object after it has been deployed
	 */
    public void postProcess();
}
