/*
 * Builds HTML fragments and lookups for help pages from an AustinContext. Page URLs and titles
 * come from the context, and related links come from the locale context's help relations map.
 * search scans page ids from zero up to ResourceList.LAST_PAGE. All methods are static and keep no
 * state between calls.
 */
package common.help;

import common.context.AustinContext;
import common.locale.AustinHelpPage;
import common.locale.AustinPage;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.Iterator;

public class HelpTools {
    public static final String copyright
    = "Licensed Material - Property of Sample Vendor Inc. , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/help/HelpTools.java#1 $";
    private static final String cvsTagName="$Name$";

    public static String getURL (AustinContext ctx, int webpageId)
    {
        String sUrl = ctx.getPageURL(webpageId);
        return sUrl;
    }

    public static String getLink(AustinContext ctx, int webpageId) {
        // Uses the context's page title as the link text, giving for example <a
        // href='url'>title</a>.
        return getLink(ctx, webpageId, ctx.getPageTitle(webpageId));
    }

    public static String getLink(AustinContext ctx, int webpageId,
            String strTitle) {
        String sUrl = getURL(ctx, webpageId);
        return "<a href='" + sUrl + "'>" + strTitle + "</a>";
    }

    /**
     * Scans every relation group. Any group that contains this page contributes all its other
     * pages as italic links, each followed by "|". A page that shares two groups with this one is
     * listed twice. When no other page is found, the result is an empty string rather than a
     * heading with no links.
     */
    public static String getRelated(AustinContext ctx, int webpageId) {
        boolean exist = false;
        AustinHelpPage item = (AustinHelpPage) ctx.getPage(webpageId);
        StringBuffer strUrls = new StringBuffer(200);
        Iterator it = ctx.getLocaleContext().getHelpRelations().keySet().iterator();
        while (it.hasNext()) {
            Object strKey = it.next();
            ArrayList listRelated = (ArrayList) ctx.getLocaleContext().getHelpRelations().get(strKey);
            if (listRelated != null) {
                if (listRelated.contains(item)) {
                    for (int i = 0; i < listRelated.size(); i++) {
                        AustinPage pageRelated = (AustinHelpPage) listRelated.get(i);
                        if (pageRelated != item) {
                            exist = true;
                            strUrls.append("&nbsp;&nbsp;<a href='" + pageRelated.getURL() + "'><i>" + pageRelated.getTitle() + "</i></a>&nbsp;&nbsp;|");
                        }
                    }

                }
            }
        }
        if (exist){
            return "<b> Related Links</b>: " + strUrls.toString();
        }
        return "";

    }


// searches for match among titles and descriptions
    public static ArrayList search(AustinContext ctx, String strKey, boolean bAllResources) {
        ArrayList list = new ArrayList();
        // Matching is a case-insensitive substring search over title and description. Only help
        // pages are considered, and results keep page-id order.
        for (int i=0; i<ResourceList.LAST_PAGE; i++){
            AustinPage item = ctx.getPage(i);
            if (item instanceof AustinHelpPage){
                String strTitle = item.getTitle();
                String strDesc = item.getDescription();
                int iTitleIndex = -1;
                int iDescIndex = -1;
                try {
                    strTitle = strTitle.toUpperCase();
                    strDesc = strDesc.toUpperCase();
                    strKey = strKey.toUpperCase();
                    iTitleIndex = strTitle.indexOf(strKey);
                    iDescIndex = strDesc.indexOf(strKey);

                }
                catch (Exception e) {
                }

                if (iTitleIndex >=0 || iDescIndex >=0 ){
                    list.add(item);
                }
            }
        }
        return list;
    }

    public static String getHelpReference(AustinContext ctx,
            int iPageid) {
        int iHelp = ctx.getLocaleContext().getHelpPageReference(iPageid);
        if (iHelp > 0) {
            return "/help/help_intro.jsp";
        }
        else {
            return "/help/help_intro.jsp";
        }

    }

}
