/*
 * Holds one rule on data source types: every type counts as schedulable except the web push type.
 */
package com.ibm.ccd.connectivity.common;

import common.enum_.gen.DataSourceTypeEnum;

public class DataSource {

    public final static String copyright =
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    private final static String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/DataSource.java#1 $";
        private final static String cvsTagName
    = "$Name:  $";

    public DataSource() {

    }
    
    /**
     * Compares the exact, case-sensitive database value by calling equals on the argument, so a
     * null type throws a NullPointerException.
     */
    public static boolean isTypeScheduleable(String type) {
        if(type.equals(DataSourceTypeEnum.PUSH_WWW_ENUM.db)) {
            return false;
        }
        else {
            return true;
        }
    }

}
